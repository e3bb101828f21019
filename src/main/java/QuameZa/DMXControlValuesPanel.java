/*
 * Shows one DMX control dimension's value as a header label plus percent, high-byte and low-byte
 * text fields, and turns typing, arrow keys and mouse wheel in those fields into value changes on
 * the bound dimension. setControlDimensionType binds a dimension type and a dimension and
 * subscribes to property changes of the type, the dimension and its control object. propertyChange
 * feeds new values through setValue, which clamps them and caches them in m_Value. Display work
 * goes through refreshTextFields, usually queued via EventQueueHandler; it sets field visibility
 * from the global unit-mixer settings, highlights the active byte and splits m_Value into texts.
 * The constructor registers the panel with static listener lists, and close undoes that.
 */
package QuameZa;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import LiveShowControlObjects.ControlObject;

import StartPackage.LiveShowDMXSystem;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import SynchronizationPackage.EventQueueHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class DMXControlValuesPanel extends JPanel implements PropertyChangeListener, LiveShowDMXSystem.UnitMixerListener
  {
  private DMXControlComponent.ControlType m_ControlType;
  private ControlObject m_ControlObject;
  private DMXControlComponent.ControlDimensionType m_ControlDimensionType;
  private ControlObject.ControlDimension m_ControlDimension;
  /**
   * Dimension the control object last reported through the adjusterActiveDimension property; only
   * when it equals this panel's own dimension does refreshTextFields mark a byte field in yellow.
   */
  private         ControlObject.ControlDimension                    m_ActiveControlDimension;
  private String m_Name;
  /**
   * Number of leading bytes that map to device channels, set by checkByteResolution;
   * refreshTextFields uses it to decide which byte fields are visible.
   */
  private int m_ByteResolution;
  /**
   * Resolution last applied to field visibility; starting at -1 makes the first refreshTextFields
   * always run its visibility pass.
   */
  private int m_ByteResolutionOld;
  /**
   * Mirrors the control object's master flag; while set, plain value events are ignored and the
   * value comes from valueFactor events instead.
   */
  private boolean m_IsMaster;
  /**
   * Cached raw value shown in the fields, kept between 0 and the type's maximum by setValue; the
   * arrow-key handlers step from this cached value.
   */
  private double m_Value;
  private int m_ByteIndex;                                        // -1=not active, 0=low, 1=high
  /**
   * Unit-mixer settings last applied to visibility, compared against LiveShowDMXSystem in
   * refreshTextFields to detect a change.
   */
  private boolean m_VisibleByteValues;
  private boolean m_VisiblePercent;

  /**
   * One shared runnable, so every deferred refresh runs the same refreshTextFields.
   */
  private Runnable m_RunnableRefreshTextFields;

  /**
   * The order matters: initMembers creates the refresh runnable, and initComponentsFurther wires
   * up fields that initComponents creates. No dimension type is bound yet, so this first refresh
   * formats for one byte.
   */
  public DMXControlValuesPanel()
    {
    initMembers();
    initComponents();
    initComponentsFurther();
    LiveShowDMXSystem.addUnitMixerListener(this);
    LiveLanguage.addLanguageListener(this, null);
    // Field updates belong on the event dispatch thread, so off it the refresh is queued rather
    // than run directly.
    if (!SwingUtilities.isEventDispatchThread())
      {
      EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
      }
    else
      {
      refreshTextFields();
      }
    }

  private void initMembers()
    {
    m_ByteResolution = 1;
    m_ByteResolutionOld = -1;
    m_Name = "";
    m_IsMaster = false;
    m_Value = 0.0;
    // With no dimension bound, both m_ActiveControlDimension and m_ControlDimension are null and
    // compare equal, so index 0 makes the low field yellow until a binding changes it.
    m_ByteIndex = 0;
    m_ActiveControlDimension = null;
    m_ControlObject = null;
    m_ControlDimension = null;
    m_VisibleByteValues = false;
    m_VisiblePercent = false;

    m_RunnableRefreshTextFields = new Runnable(){
                                               @Override
                                                public void run()
                                                  {
                                                  refreshTextFields();
                                                  }
                                               };
    }

  /**
   * Installs integer filters on the byte fields, select-all on focus, and key, wheel and mouse
   * handlers on all three fields. It then hides every field until refreshTextFields decides which
   * ones to show.
   */
  private void initComponentsFurther()
    {
    DocumentFilter_Integer o_DocumentFilter_Integer;

    o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_High);
    o_DocumentFilter_Integer.setAllowNegativeNumbers(false);
    o_DocumentFilter_Integer = new DocumentFilter_Integer(jTextField_Low);
    o_DocumentFilter_Integer.setAllowNegativeNumbers(false);

    jTextField_High.addFocusListener(new java.awt.event.FocusListener()
      {
      public void focusGained(java.awt.event.FocusEvent e)
        {
        jTextField_High.selectAll();
        }

      public void focusLost(java.awt.event.FocusEvent e)
        {
        }
      });
    jTextField_Low.addFocusListener(new java.awt.event.FocusListener()
      {
      public void focusGained(java.awt.event.FocusEvent e)
        {
        jTextField_Low.selectAll();
        }

      public void focusLost(java.awt.event.FocusEvent e)
        {
        }
      });
    jTextField_Percent.addFocusListener(new java.awt.event.FocusListener()
      {
      public void focusGained(java.awt.event.FocusEvent e)
        {
        jTextField_Percent.selectAll();
        }

      public void focusLost(java.awt.event.FocusEvent e)
        {
        }
      });

    // Enter commits the typed high byte through calculateTextValue. Up and Down change the cached
    // value by one raw unit whichever field has focus, and each change is reported as ready on the
    // owning control object.
    jTextField_High.addKeyListener(new java.awt.event.KeyAdapter()
      {
      public void keyPressed(java.awt.event.KeyEvent e)
        {
        if (m_ControlDimension == null)
          {
          return;
          }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
          calculateTextValue(false);
          }
        else if (e.getKeyCode() == KeyEvent.VK_DOWN
              || e.getKeyCode() == KeyEvent.VK_KP_DOWN)
          {
          m_ControlDimension.setValue(m_Value - 1.0, -1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        else if (e.getKeyCode() == KeyEvent.VK_UP
              || e.getKeyCode() == KeyEvent.VK_KP_UP)
          {
          m_ControlDimension.setValue(m_Value + 1.0, 1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        }
      });
    // Same key handling as the high field; Enter reads both byte fields in calculateTextValue.
    jTextField_Low.addKeyListener(new java.awt.event.KeyAdapter()
      {
      public void keyPressed(java.awt.event.KeyEvent e)
        {
        if (m_ControlDimension == null)
          {
          return;
          }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
          calculateTextValue(false);
          }
        else if (e.getKeyCode() == KeyEvent.VK_DOWN
              || e.getKeyCode() == KeyEvent.VK_KP_DOWN)
          {
          m_ControlDimension.setValue(m_Value - 1.0, -1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        else if (e.getKeyCode() == KeyEvent.VK_UP
              || e.getKeyCode() == KeyEvent.VK_KP_UP)
          {
          m_ControlDimension.setValue(m_Value + 1.0, 1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        }
      });
    // Enter here parses the percent text instead of the byte texts.
    jTextField_Percent.addKeyListener(new java.awt.event.KeyAdapter()
      {
      public void keyPressed(java.awt.event.KeyEvent e)
        {
        if (m_ControlDimension == null)
          {
          return;
          }

        if (e.getKeyCode() == KeyEvent.VK_ENTER)
          {
          calculateTextValue(true);
          }
        else if (e.getKeyCode() == KeyEvent.VK_DOWN
              || e.getKeyCode() == KeyEvent.VK_KP_DOWN)
          {
          m_ControlDimension.setValue(m_Value - 1.0, -1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        else if (e.getKeyCode() == KeyEvent.VK_UP
              || e.getKeyCode() == KeyEvent.VK_KP_UP)
          {
          m_ControlDimension.setValue(m_Value + 1.0, 1.0, 2);
          m_ControlDimension.getControlObject().setValueManuallyIsReady();
          }
        }
      });

    // Guards on m_ControlObject, which setControlDimensionType sets only after m_ControlDimension
    // is non-null, so the dimension is present below. setActive runs first so that the step read
    // next matches the byte being scrolled.
    jTextField_High.addMouseWheelListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent e)
        {
        if (m_ControlObject == null)
          {
          return;
          }
        setActive(1);
        // getWheelRotation is negative when the wheel turns away from the user, so the negation
        // makes that an increase; a rotation of -1 with step 256 gives +256.
        double doubleValueDiff = -(e.getWheelRotation() * m_ControlDimension.getMouseWheelStep());
        m_ControlDimension.setValue(m_ControlDimension.getValue() + doubleValueDiff, doubleValueDiff, 8);
        m_ControlDimension.getControlObject().setValueManuallyIsReady();
        EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
        }
      });
    jTextField_Low.addMouseWheelListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent e)
        {
        if (m_ControlObject == null)
          {
          return;
          }
        // Activating the low byte sets step 1, so each notch moves the value by one raw unit.
        setActive(0);
        double doubleValueDiff = -(e.getWheelRotation() * m_ControlDimension.getMouseWheelStep());
        m_ControlDimension.setValue(m_ControlDimension.getValue() + doubleValueDiff, doubleValueDiff, 8);
        m_ControlDimension.getControlObject().setValueManuallyIsReady();
        EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
        }
      });
    jTextField_Percent.addMouseWheelListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseWheelMoved(java.awt.event.MouseWheelEvent e)
        {
        if (m_ControlObject == null)
          {
          return;
          }
        // The percent field activates the high byte, so in a two-byte type one notch moves the
        // value by 256, about 0.4 percent of 65535.
        setActive(1);

        double doubleValueDiff = -(e.getWheelRotation() * m_ControlDimension.getMouseWheelStep());
        m_ControlDimension.setValue(m_ControlDimension.getValue() + doubleValueDiff, doubleValueDiff, 8);
        m_ControlDimension.getControlObject().setValueManuallyIsReady();
        EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
        }
      });

    // Pressing a field makes its byte the active one. selectAll is deferred so that it runs after
    // the press has placed the caret, which would otherwise clear the selection.
    jTextField_High.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mousePressed(java.awt.event.MouseEvent e)
        {
        setActive(1);
        EventQueueHandler.invokeLater(new Runnable(){
                               @Override
                               public void run()
                                 {
                                 jTextField_High.selectAll();
                                 }
                               });
        }
      });
    // Entering the field sets the control object's mouse-pressed flag and the exit listener below
    // clears it, so hovering alone toggles the flag.
    jTextField_High.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseEntered(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(true);
          }
        }
      });
    jTextField_High.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseExited(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(false);
          }
        }
      });

    jTextField_Low.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mousePressed(java.awt.event.MouseEvent e)
        {
        setActive(0);
        EventQueueHandler.invokeLater(new Runnable()
                               {
                               @Override
                               public void run()
                                 {
                                 jTextField_Low.selectAll();
                                 }
                               });
        }
      });
    jTextField_Low.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseEntered(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(true);
          }
        }
      });
    jTextField_Low.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseExited(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(false);
          }
        }
      });

    jTextField_Percent.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mousePressed(java.awt.event.MouseEvent e)
        {
        // Clicking the percent field marks the high byte active, as its wheel handler does.
        setActive(1);
        EventQueueHandler.invokeLater(new Runnable()
                               {
                               @Override
                               public void run()
                                 {
                                 jTextField_Percent.selectAll();
                                 }
                               });
        }
      });
    jTextField_Percent.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseEntered(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(true);
          }
        }
      });
    jTextField_Percent.addMouseListener(new java.awt.event.MouseAdapter()
      {
      @Override
      public void mouseExited(java.awt.event.MouseEvent e)
        {
        if (m_ControlObject != null)
          {
          m_ControlObject.setMousePressed(false);
          }
        }
      });

    // Transparent fields and panel let the parent's background show through.
    jTextField_High.setOpaque(false);
    jTextField_Low.setOpaque(false);
    jTextField_Percent.setOpaque(false);
    this.setOpaque(false);

    // All fields start hidden; refreshTextFields shows them according to the unit-mixer settings
    // and the byte resolution.
    jTextField_Low.setVisible(false);
    jTextField_High.setVisible(false);
    jTextField_Percent.setVisible(false);

    // All three fields share the single PopUpToolTip instance as their popup menu; close detaches
    // it again.
    jTextField_Percent.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_High.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    jTextField_Low.setComponentPopupMenu(PopUpToolTip.getSelfReference());
    }

  /**
   * Unregisters from the static unit-mixer and language listener lists that the constructor
   * joined, so it is needed when the panel is discarded.
   */
  public void close()
    {
    jTextField_Percent.setComponentPopupMenu(null);
    jTextField_High.setComponentPopupMenu(null);
    jTextField_Low.setComponentPopupMenu(null);
    LiveShowDMXSystem.removeUnitMixerListener(this);
    LiveLanguage.removeLanguageListener(this);
    }

  /**
   * Detaches from the previous type, dimension and control object before clearing the references,
   * so the old objects stop reaching propertyChange. A null dimension argument means the type's
   * getInstance() is used. Any early return leaves m_ControlObject null, which makes the wheel
   * handlers and setActive do nothing.
   */
  public void setControlDimensionType(DMXControlComponent.ControlDimensionType p_ControlDimensionType, ControlObject.ControlDimension p_ControlDimension)
    {
    if (m_ControlDimensionType != null)
      {
      m_ControlDimensionType.removePropertyChangeListener(this);
      }
    if (m_ControlDimension != null)
      {
      m_ControlDimension.getControlObject().removePropertyChangeListener(this);
      m_ControlDimension.removePropertyChangeListener(this);
      }
    m_ControlObject = null;
    m_ControlType = null;
    m_ControlDimension = null;

    m_ControlDimensionType = p_ControlDimensionType;
    if (m_ControlDimensionType == null)
      {
      return;
      }

    m_ControlType = m_ControlDimensionType.getControlType();
    if (m_ControlType == null)
      {
      return;
      }


    if (p_ControlDimension == null)
      {
      m_ControlDimension = m_ControlDimensionType.getInstance();
      }
    else
      {
      m_ControlDimension = p_ControlDimension;
      }
    if (m_ControlDimension == null)
      {
      return;
      }

    m_ControlObject = m_ControlDimension.getControlObject();
    if (m_ControlObject == null)
      {
      return;
      }
    // The master flag is read once here; later changes arrive as controlMaster events in
    // propertyChange.
    if (m_ControlDimension.getControlObject().getControlMaster())
      {
      m_IsMaster = true;
      }
    else
      {
      m_IsMaster = false;
      }

    // Subscriptions are added only once every reference of the binding is non-null.
    m_ControlDimensionType.addPropertyChangeListener(this);
    m_ControlDimension.addPropertyChangeListener(this);
    m_ControlDimension.getControlObject().addPropertyChangeListener(this);

    // checkByteResolution runs first, so m_ByteIndex and the wheel step match the new type before
    // the value is cached.
    checkByteResolution();
    setValue(m_ControlDimension.getValue());

    // This refresh is queued explicitly because setValue skips its own refresh when the new value
    // equals the cached one.
    EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
    }

  /**
   * Records the active byte, tells the control object this dimension is active, and sets the wheel
   * step on the dimension and on its partner. The step is 256 when index 1 (high) of a type with
   * two or more bytes is active, and 1 otherwise, including index -1. The byte count comes from
   * the type's getByteResolution, not from m_ByteResolution.
   */
  private void setActive(int p_ByteIndex)
    {
    int intMouseWheelStep;

    if (m_ControlObject == null)
      {
      return;
      }
    if (m_ControlDimension == null)
      {
      return;
      }

    m_ByteIndex = p_ByteIndex;

    m_ControlObject.setActiveDimension(m_ControlDimension);

    if (m_ByteIndex >= 1)
      {
      if (m_ControlDimensionType.getByteResolution() < 2)
        {
        intMouseWheelStep = 1;
        }
      else
        {
        intMouseWheelStep = 256;
        }
      }
    else
      {
      intMouseWheelStep = 1;
      }
    m_ControlDimension.setMouseWheelStep(intMouseWheelStep);
    if (m_ControlDimension.getPartnerControlDimension() != null)
      {
      m_ControlDimension.getPartnerControlDimension().setMouseWheelStep(intMouseWheelStep);
      }

    EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
    }

  /**
   * Counts how many leading bytes of each device link map to a channel and passes the largest
   * count to setByteResolution; with no links the result is 2. Example: a link of resolution 2
   * whose byte 0 maps to channel 5 and byte 1 to -1 counts 1, so the panel treats the dimension as
   * one byte.
   */
  private void checkByteResolution()
    {
    int intLink;
    int intByteResolutionMax;

    intByteResolutionMax = 0;
    if (m_ControlDimensionType.getDeviceControlLinkCount() == 0)
      {
      intByteResolutionMax = 2;
      }
    else
      {
      for (intLink = 0; intLink < m_ControlDimensionType.getDeviceControlLinkCount(); intLink++)
        {
        DMXControlComponent.DeviceControlLink o_DeviceControlLink;
        int intByte;
        int intByteCount;

        o_DeviceControlLink = m_ControlDimensionType.getDeviceControlLink(intLink);
        intByteCount = o_DeviceControlLink.getByteResolution();
        // count the bytes that are mapped to a device channel
        for (intByte = 0; intByte < intByteCount; intByte = intByte + 1)
          {
          // A negative channel ends the count, so bytes after the first unmapped byte are not
          // counted; if every byte maps, the count equals the link's resolution.
          if (o_DeviceControlLink.getDeviceInternalChannel(intByte) < 0)
            {
            break;
            }
          }
        if (intByte > intByteResolutionMax)
          {
          intByteResolutionMax = intByte;
          }
        }
      }

    setByteResolution(intByteResolutionMax);
    }

  /**
   * Picks the default active byte. Two or more bytes selects the low byte (0). One byte selects
   * the high byte (1) and writes 0 into the unused low text. Zero or fewer bytes zeroes both texts
   * and selects none (-1). setActive then applies the choice, including the wheel step.
   */
  public void setByteResolution(int p_ByteResolution)
    {
    m_ByteResolution = p_ByteResolution;
    if (m_ByteResolution >= 2)
      {
      m_ByteIndex = 0;
      }
    else
      {
      if (m_ByteResolution >= 1)
        {
        jTextField_Low.setText("0");
        m_ByteIndex = 1;
        }
      else
        {
        jTextField_High.setText("0");
        jTextField_Low.setText("0");
        m_ByteIndex = -1;
        }
      }
    setActive(m_ByteIndex);
    }

  /**
   * Overrides Component.setName so the name also appears in the header label. initComponents calls
   * it only after jLabel_Header exists, which this override needs.
   */
  @Override
  public void setName(String p_Name)
    {
    if (p_Name == null)
      {
      m_Name = "";
      }
    else
      {
      m_Name = p_Name;
      }
    jLabel_Header.setText(m_Name);
    }

  /**
   * Clamps to the range 0 to the type maximum, so 300 with a maximum of 255 becomes 255. It queues
   * a refresh only when the clamped value differs from m_Value, and it reads
   * m_ControlDimensionType, so a type must already be bound.
   */
  public void setValue(double p_Value)
    {
    if (p_Value < 0.0)
      {
      p_Value = 0.0;
      }
    if (p_Value > m_ControlDimensionType.getValueMaximum())
      {
      p_Value = m_ControlDimensionType.getValueMaximum();
      }
    if (m_Value == p_Value)
      {
      return;
      }
    m_Value = p_Value;
    EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
    }

  /**
   * Works in two stages: visibility is recomputed only when the unit-mixer settings or
   * m_ByteResolution have changed since the last pass, while colours and texts are rewritten on
   * every call.
   */
  public void refreshTextFields()
    {
    int intByteResolution;
    int intValueLow, intValueHigh;   // new values
    int intValuePercent;

    intByteResolution = 1;

    if (LiveShowDMXSystem.getShowUnitMixer_Percent() != m_VisiblePercent
     || LiveShowDMXSystem.getShowUnitMixer_ByteValues() != m_VisibleByteValues
     || m_ByteResolution != m_ByteResolutionOld)
      {
      m_VisiblePercent = LiveShowDMXSystem.getShowUnitMixer_Percent();
      m_VisibleByteValues = LiveShowDMXSystem.getShowUnitMixer_ByteValues();
      if (m_VisiblePercent)
        {
        jTextField_Percent.setVisible(true);
        }
      else
        {
        jTextField_Percent.setVisible(false);
        }
      if (m_VisibleByteValues)
        {
        // The high field shows from one byte up, the low field only from two bytes up.
        if (m_ByteResolution >= 1)
          {
          jTextField_High.setVisible(true);
          }
        else
          {
          jTextField_High.setVisible(false);
          }
        if (m_ByteResolution >= 2)
          {
          jTextField_Low.setVisible(true);
          }
        else
          {
          jTextField_Low.setVisible(false);
          }
        }
      else
        {
        jTextField_High.setVisible(false);
        jTextField_Low.setVisible(false);
        }
      m_ByteResolutionOld = m_ByteResolution;
      // revalidate makes the GridBagLayout reflow the row after visibility changes.
      this.revalidate();
      if (!SwingUtilities.isEventDispatchThread())
        {
        System.out.println("DMXControlValuesPanel refreshTextFields");
        }
      this.repaint();
      }

    // Yellow marks the field of m_ByteIndex, 0 for low and 1 for high, only while this panel's
    // dimension is the control object's active one; with index -1 neither field is marked.
    if (m_ActiveControlDimension == m_ControlDimension)
      {
      if (m_ByteIndex < 0)
        {
        jTextField_High.setForeground(Color.WHITE);
        jTextField_Low.setForeground(Color.WHITE); 
        }
      else if (m_ByteIndex == 0)
        {
        jTextField_High.setForeground(Color.WHITE);
        jTextField_Low.setForeground(Color.YELLOW); 
        }
      else
        {
        jTextField_High.setForeground(Color.YELLOW);
        jTextField_Low.setForeground(Color.WHITE);
        }
      }
    else
      {
      jTextField_High.setForeground(Color.WHITE);
      jTextField_Low.setForeground(Color.WHITE);
      }
    
    
    // Texts are formatted with the type's byte resolution, falling back to one byte while no type
    // is bound, as happens right after construction.
    if (m_ControlDimensionType == null)
      {
      intByteResolution = 1;
      }
    else
      {
      intByteResolution = m_ControlDimensionType.getByteResolution();
      }

    // With one byte the high field carries the whole value and percent is taken of 255; for
    // example 128 gives (int)(50.2 + 0.5) = 50. The low text is left as it is.
    if (intByteResolution < 2)
      {
      intValueHigh = (int)m_Value;

      intValuePercent = (int)((m_Value / 255.0 * 100.0) + 0.5);

      jTextField_High.setText(String.valueOf(intValueHigh));
      jTextField_Percent.setText(String.valueOf(intValuePercent));
      }
    else
      {
      // Two bytes: 1000 splits into high 3 and low 1000 - 768 = 232, and the percent is (int)(1.53
      // + 0.5) = 2 out of 65535.
      intValueHigh = (int)(m_Value / 256.0);
      intValueLow = (int)(m_Value - (intValueHigh * 256));

      intValuePercent = (int)((m_Value / 65535.0 * 100.0) + 0.5);

      jTextField_High.setText(String.valueOf(intValueHigh));
      jTextField_Low.setText(String.valueOf(intValueLow));
      jTextField_Percent.setText(String.valueOf(intValuePercent));
      }

    }

  /**
   * Parses either the percent field or the byte fields, treating an empty field as 0, and converts
   * the result to a raw value using the type's byte resolution. It then sends the value along with
   * its difference from the current value, and reports the manual change as ready.
   */
  public void calculateTextValue(boolean p_Percent)
    {
    double doubleNewValue;
    double doubleValueDiff;
    int intValuePercent;
    int intValueLow;
    int intValueHigh;

    if (m_ControlDimension == null)
      {
      return;
      }

    if (p_Percent == true)
      {
      if (jTextField_Percent.getText().length() <= 0)
        {
        intValuePercent = 0;
        }
      else
        {
        intValuePercent = Integer.valueOf(jTextField_Percent.getText());
        }
      // Percent 50 gives 127.5 for a one-byte type and 32767.5 for a two-byte type.
      if (m_ControlDimensionType.getByteResolution() < 2)
        {
        doubleNewValue = 255.0 * (intValuePercent / 100.0);
        }
      else
        {
        doubleNewValue = 65535.0 * (intValuePercent / 100.0);
        }
      }
    else
      {
      if (m_ControlDimensionType.getByteResolution() < 2)
        {
        if (jTextField_High.getText().length() <= 0)
          {
          intValueHigh = 0;
          }
        else
          {
          intValueHigh = Integer.valueOf(jTextField_High.getText());
          }
        doubleNewValue = intValueHigh;
        }
      else
        {
        if (jTextField_High.getText().length() <= 0)
          {
          intValueHigh = 0;
          }
        else
          {
          intValueHigh = Integer.valueOf(jTextField_High.getText());
          }
        if (jTextField_Low.getText().length() <= 0)
          {
          intValueLow = 0;
          }
        else
          {
          intValueLow = Integer.valueOf(jTextField_Low.getText());
          }
        // High 3 and low 232 give 3 * 256 + 232 = 1000.
        doubleNewValue = (intValueHigh * 256) + intValueLow;
        }
      }

    // The difference is taken against the dimension's live value, not against the cached m_Value.
    doubleValueDiff = doubleNewValue - m_ControlDimension.getValue();
    m_ControlDimension.setValue(doubleNewValue, doubleValueDiff, 2);
    m_ControlDimension.getControlObject().setValueManuallyIsReady();
    }

  /**
   * Lays out a single row: header label in column 0, percent in column 1, high byte in column 2
   * and low byte in column 3. The two byte fields split the spare width through equal weightx, and
   * refreshTextFields overwrites the initial texts set here.
   */
  private void initComponents()
    {
    GridBagConstraints gridBagConstraints;

    jTextField_High = new JTextField();
    jTextField_Low = new JTextField();
    jLabel_Header = new JLabel();
    jTextField_Percent = new JTextField();

    setMinimumSize(new Dimension(36, 15));
    setName("");
    setOpaque(false);
    setPreferredSize(new Dimension(36, 15));
    setLayout(new GridBagLayout());

    jTextField_High.setFont(new Font("Tahoma", 0, 10));
    jTextField_High.setHorizontalAlignment(JTextField.CENTER);
    jTextField_High.setText("255");
    jTextField_High.setToolTipText("High Byte Value");
    jTextField_High.setBorder(null);
    jTextField_High.setMinimumSize(new Dimension(17, 15));
    jTextField_High.setOpaque(false);
    jTextField_High.setPreferredSize(new Dimension(17, 15));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(jTextField_High, gridBagConstraints);

    jTextField_Low.setFont(new Font("Tahoma", 0, 10));
    jTextField_Low.setForeground(new Color(255, 255, 0));
    jTextField_Low.setHorizontalAlignment(JTextField.CENTER);
    jTextField_Low.setText("255");
    jTextField_Low.setToolTipText("Low Byte Value");
    jTextField_Low.setBorder(null);
    jTextField_Low.setMinimumSize(new Dimension(17, 15));
    jTextField_Low.setName("");
    jTextField_Low.setOpaque(false);
    jTextField_Low.setPreferredSize(new Dimension(17, 15));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.weightx = 0.5;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(jTextField_Low, gridBagConstraints);

    jLabel_Header.setFont(new Font("Tahoma", 0, 10));
    jLabel_Header.setForeground(new Color(255, 255, 255));
    jLabel_Header.setHorizontalAlignment(JLabel.LEFT);
    jLabel_Header.setToolTipText("");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.EAST;
    add(jLabel_Header, gridBagConstraints);

    jTextField_Percent.setBackground(new Color(0, 0, 0));
    jTextField_Percent.setFont(new Font("Tahoma", 0, 12));
    jTextField_Percent.setForeground(new Color(0, 255, 0));
    jTextField_Percent.setHorizontalAlignment(JTextField.CENTER);
    jTextField_Percent.setText("100");
    jTextField_Percent.setToolTipText("Value in percentage");
    jTextField_Percent.setBorder(null);
    jTextField_Percent.setMaximumSize(new Dimension(20, 15));
    jTextField_Percent.setMinimumSize(new Dimension(20, 15));
    jTextField_Percent.setOpaque(false);
    jTextField_Percent.setPreferredSize(new Dimension(20, 15));
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.WEST;
    gridBagConstraints.insets = new Insets(1, 1, 1, 1);
    add(jTextField_Percent, gridBagConstraints);
    }

      /**
       * Dispatches by event source. Any ControlObject source reports active-dimension and
       * master-flag changes. Events from the bound dimension update the cached value: value events
       * are ignored for a master, while valueFactor events apply only to a master and scale the
       * dimension maximum, so 255 * 0.5 = 127.5 shows as 127. Link changes on the bound type
       * recompute the byte resolution.
       */
      public void propertyChange(PropertyChangeEvent evt)
        {
        if (evt.getSource() instanceof ControlObject)
          {
          if ("adjusterActiveDimension".equals(evt.getPropertyName()))
            {
            m_ActiveControlDimension = (ControlObject.ControlDimension)evt.getNewValue();
            EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
            }
          else if ("controlMaster".equals(evt.getPropertyName()))
            {
            m_IsMaster = (Boolean)evt.getNewValue();
            }
          }
        else if (evt.getSource() == m_ControlDimension)
          {
          if (m_ControlDimension == null)
            {
            return;
            }

          if ("value".equals(evt.getPropertyName()))
            {
            if (m_IsMaster == true)
              {
              return;
              }
            setValue(m_ControlDimension.getValue());
            }
          else if ("valueAdjustedManually".equals(evt.getPropertyName()))
            {
            if (m_IsMaster == true)
              {
              return;
              }
            setValue(m_ControlDimension.getValue());
            }
          else if ("valueFactor".equals(evt.getPropertyName()))
            {
            if (m_IsMaster != true)
              {
              return;
              }
            setValue(m_ControlDimension.getValueMaximum() * (Double)evt.getNewValue());
            }
          }
        else if (evt.getSource() == m_ControlDimensionType)
          {
          if ("controldimensiontypeDeviceControlLink".equals(evt.getPropertyName()))
            {
            checkByteResolution();
            }
          else if ("controldimensiontypeDeviceControlLinkByte".equals(evt.getPropertyName()))
            {
            checkByteResolution();
            }
          }
        }

      /**
       * The flags passed in are not used; refreshTextFields reads the current settings from
       * LiveShowDMXSystem itself.
       */
      @Override
      public void eventDMXShowUnitMixer(boolean p_ShowPercent, boolean p_ShowByteValues)
        {
        EventQueueHandler.invokeLater(m_RunnableRefreshTextFields);
        }

      // Variables declaration - do not modify//GEN-BEGIN:variables
      private JLabel jLabel_Header;
      private JTextField jTextField_High;
      private JTextField jTextField_Low;
      private JTextField jTextField_Percent;
      // End of variables declaration//GEN-END:variables
      }
