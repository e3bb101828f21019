/*
 * Draws one DMX device on a stage view as a small panel with the device image, its name below, a
 * strip of control labels above, and corner controls for active, mute, solo and scale plus an
 * address failure marker. The view listens to its DMXDevice and calls refresh() on property
 * changes. refresh() works out each child's size and absolute position from the device type's icon
 * size and the stage view's zoom. Mouse input on the image selects the device, opens its settings
 * or drags it through the stage view, while the corner controls write straight back to the device.
 * close() detaches the device and leaves the container, after which setDMXDevice refuses any
 * device.
 */
package JalviDex;

import NorneVia.LiveShowDMXStageView;

import QuameZa.DMXControlComponent;

import LanguageTools.LiveLanguagePackage.LiveLanguage;

import SwingComponents.MouseAdapter_Delayed;

import SwingTextPackage.DocumentFilter_Integer;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 *
 * 
 * Represents an DMXDevice instance.
 * 
 * 
 */
public class DMXDeviceView extends JPanel implements PropertyChangeListener
{

    public final static String PROP_DMXDEVICEVIEW_DMXDEVICETYPE = "dmxdeviceviewDMXDeviceType";

    /**
     * Static borders shared by every view: a thin grey frame for the scale field and a 2 pixel
     * blue frame drawn around the whole view while it is selected.
     */
    public static Border s_ScaleBorder = new LineBorder(new Color(100, 100, 100), 1);
    public static Border s_SelectedBorder = new LineBorder(Color.BLUE, 2);

    private DMXDevice m_DMXDevice;
    private JLabelBackground m_LabelDevice;
    private JLabel m_LabelDeviceName;
    private JLabel m_LabelDeviceActive;
    private JLabel m_LabelDeviceMute;
    private JLabel m_LabelDeviceSolo;
    private JLabel m_LabelDeviceFailure;
    /**
     * Not a label in practice but an editable field showing the scale percentage; it is left blank
     * whenever the scale is 100, so only non-default scales show a number.
     */
    private JTextField m_LabelDeviceScale;
    /**
     * Device scale captured when a press lands on the scale field; drags add half the vertical
     * pointer travel to it.
     */
    private int m_LabelScaleDragStart;
    /**
     * Pointer y, in field coordinates, at that press.
     */
    private int m_LabelScaleDragStart_Y;
    private MouseAdapter_Delayed m_MouseAdapter_Delayed;
    /**
     * Clamped, unzoomed stage position; the same pair is written to the device's stage view
     * position by setNormPosition.
     */
    private int m_PositionX;
    private int m_PositionY;

    /**
     * This view's own place in the stage container, in zoomed pixels. refreshPosition writes x and
     * y, refresh writes width and height, and externalMouseEnter reads all of them as the hit
     * area.
     */
    private AbsoluteConstraints m_AbsoluteConstraints;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDevice;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDeviceName;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDeviceActive;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDeviceMute;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDeviceSolo;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelDeviceFailure;
    private AbsoluteConstraints m_AbsoluteConstraints_LabelScale;
    /**
     * One Dimension kept and resized in place by refresh, then handed again to setPreferredSize
     * for the scale field.
     */
    private Dimension m_Dimension_TextFieldScale;
    /**
     * Reused buffer for getBounds so hit tests do not allocate a new Rectangle each call.
     */
    private Rectangle m_Bounds;

    private LiveShowDMXStageView m_LiveShowDMXStageView;
    private JComponent m_Container;

    private DisplayLabelContainer m_DisplayLabelContainer;

    /**
     * Screen coordinates of the press that started a drag; screen coordinates keep the delta
     * correct while the view itself moves under the pointer.
     */
    private Point m_MouseDragStart;
    /**
     * Unzoomed position the view had at that press, passed to the stage view with each drag delta.
     */
    private Point m_OldPosition;
    private boolean m_Selected;

    /**
     * Lets the anonymous listeners below refer to this view, since inside them this names the
     * listener object.
     */
    private DMXDeviceView m_SelfReference;

    /**
     * True while an externally tracked pointer path is inside this view, so externalMouseEnter
     * reports entry only once.
     */
    private boolean m_ExternalMouseInside;

    /**
     * Icon size after zoom, refilled by each refresh and used as the base for every child's
     * position.
     */
    private Dimension m_DimensionDeviceIcon;

    /**
     * Components are built before the stage view is used, because m_AbsoluteConstraints must exist
     * when the view is added at index 0 of the stage's device container.
     */
    public DMXDeviceView(LiveShowDMXStageView p_LiveShowDMXStageView)
    {
        super();
        initMembers();
        initComponents();

        m_LiveShowDMXStageView = p_LiveShowDMXStageView;
        m_Container = m_LiveShowDMXStageView.getDeviceViewComponent();
        // Index 0 puts this view first in the container's child order, which Swing paints on top
        // of the other children.
        m_Container.add(this, m_AbsoluteConstraints, 0);
        m_SelfReference = this;

        // Registers for language changes; close() removes the registration again.
        LiveLanguage.addLanguageListener(this, null);
    }

    private void initMembers()
    {
        m_DMXDevice = null;

        m_DimensionDeviceIcon = new Dimension();

        m_MouseDragStart = new Point();
        m_OldPosition = new Point();

        m_Selected = false;
        m_ExternalMouseInside = false;
    }

    /**
     * All child positions start at 0,0 here; refresh() later moves and sizes each one once a
     * device is attached. Children added at index 0 are painted above the device image, which is
     * added first without an index.
     */
    private void initComponents()
    {

        setLayout(new AbsoluteLayout());
        setOpaque(false);
        setFocusable(true);
        setComponentPopupMenu(PopUpToolTip.getSelfReference());

        m_AbsoluteConstraints = new AbsoluteConstraints(0, 0);

        m_LabelDevice = new JLabelBackground();
        m_LabelDevice.setBackgroundStyle(3);
        m_LabelDevice.setBackgroundOpaque(true);
        m_LabelDevice.setPreferredSize(new Dimension(100, 100));
        m_LabelDevice.setVisible(true);
        m_AbsoluteConstraints_LabelDevice = new AbsoluteConstraints(0, 0);
        add(m_LabelDevice, m_AbsoluteConstraints_LabelDevice);
        setVisible(true);

        // Shared by the device image and the name label. The click handler branches on the click
        // count as the delayed adapter reports it.
        m_MouseAdapter_Delayed = new MouseAdapter_Delayed()
        {
            @Override
            public void mouseClicked_Delayed(MouseEvent e)
            {
                if (m_LiveShowDMXStageView != null)
                {
                    // Plain click: clears the stage view's whole selection, then adds this device
                    // only if the flag, read after the clear, is still false. Shift or Control
                    // click toggles this device in or out of the selection without touching the
                    // others.
                    if (e.getClickCount() == 1)
                    {
                        if (!e.isShiftDown() && !e.isControlDown())
                        {
                            LiveShowDMXStageView.clearSelectedDMXDevices();
                            if (m_Selected == false)
                                m_LiveShowDMXStageView.addSelectedDMXDevice(m_SelfReference.getDMXDevice());
                        } else
                        {
                            if (m_Selected == false)
                                m_LiveShowDMXStageView.addSelectedDMXDevice(m_SelfReference.getDMXDevice());
                            else
                                m_LiveShowDMXStageView.removeSelectedDMXDevice(m_SelfReference.getDMXDevice());
                        }

                    } else if (e.getClickCount() == 2)
                    {
                        if (m_DMXDevice != null)
                        {
                            m_LiveShowDMXStageView.showDMXDeviceSettings(m_DMXDevice);
                        }
                    } else if (e.getClickCount() > 2)
                    {
                        if (m_DMXDevice != null)
                            LiveShowDMXStageView.clearSelectedDMXDevices();
                    }
                    // Consumed only when a stage view is present; with no stage view the click is
                    // ignored and not consumed.
                    e.consume();
                }
            }

            @Override
            public void mousePressed_Delayed(MouseEvent e)
            {
                // Records where the drag starts, both as pointer screen position and as the view's
                // unzoomed position, so every later drag event is measured from the same origin.
                m_LabelDevice.requestFocus();
                m_MouseDragStart.x = e.getXOnScreen();
                m_MouseDragStart.y = e.getYOnScreen();
                m_OldPosition.x = getNormPositionX();
                m_OldPosition.y = getNormPositionY();
            }

            public void mouseDragged_Delayed(MouseEvent e)
            {
                // Deltas are in screen pixels from the press. The boolean sent to the stage view
                // tells it whether this view is currently selected; the start position and deltas
                // are passed unchanged.
                int intMouseDiffx = e.getXOnScreen() - m_MouseDragStart.x;
                int intMouseDiffy = e.getYOnScreen() - m_MouseDragStart.y;
                if (m_Selected == true)
                    m_LiveShowDMXStageView.movePosition_DMXDeviceViews(
                            m_SelfReference,
                            true,
                            m_OldPosition,
                            intMouseDiffx,
                            intMouseDiffy);
                else
                    m_LiveShowDMXStageView.movePosition_DMXDeviceViews(
                            m_SelfReference,
                            false,
                            m_OldPosition,
                            intMouseDiffx,
                            intMouseDiffy);
            }
        };

        m_LabelDevice.addMouseListener(m_MouseAdapter_Delayed);
        m_LabelDevice.addMouseMotionListener(m_MouseAdapter_Delayed);
        m_LabelDevice.setFocusable(true);

        m_LabelDeviceName = new JLabel();
        m_LabelDeviceName.setHorizontalAlignment(JLabel.CENTER);
        Font o_Font = new Font(m_LabelDeviceName.getFont().getFamily(), Font.PLAIN, 9);
        m_LabelDeviceName.setFont(o_Font);
        m_LabelDeviceName.setPreferredSize(new Dimension(100, 12));
        m_LabelDeviceName.setForeground(Color.WHITE);
        m_AbsoluteConstraints_LabelDeviceName = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceName, m_AbsoluteConstraints_LabelDeviceName, 0);
        m_LabelDeviceName.addMouseListener(m_MouseAdapter_Delayed);
        m_LabelDeviceName.addMouseMotionListener(m_MouseAdapter_Delayed);

        m_LabelDeviceActive = new JLabel();
        m_LabelDeviceActive.setOpaque(true);
        // Toggles the device's active flag. Clicks are ignored while the label is disabled, which
        // refresh does when zoom falls below 0.3.
        m_LabelDeviceActive.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (m_DMXDevice != null)
                {
                    if (m_LabelDeviceActive.isEnabled() == false)
                        return;
                    m_DMXDevice.setActive(!m_DMXDevice.getActive());

                    // With the whole view disabled, refresh shows the Active label only for
                    // inactive devices, so turning the device active hides it at once.
                    if (!m_SelfReference.isEnabled())
                    {
                        if (m_DMXDevice.getActive() == true)
                        {
                            m_LabelDeviceActive.setVisible(false);
                        }
                    }
                }
            }
        });
        m_LabelDeviceActive.setToolTipText("Active");
        m_LabelDeviceActive.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_LabelDeviceActive.setBorder(new EtchedBorder(EtchedBorder.RAISED));
        m_LabelDeviceActive.setPreferredSize(new Dimension(16, 16));
        m_AbsoluteConstraints_LabelDeviceActive = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceActive, m_AbsoluteConstraints_LabelDeviceActive, 0);

        m_LabelDeviceMute = new JLabel();
        m_LabelDeviceMute.setOpaque(true);
        // Toggles mute, under the same zoom-disabled guard as the Active label.
        m_LabelDeviceMute.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (m_LabelDeviceMute.isEnabled() == false)
                    return;
                if (m_DMXDevice != null)
                {
                    m_DMXDevice.setMute(!m_DMXDevice.getMute());

                    // While the view is disabled, refresh shows the Mute label only when the
                    // device is muted, so unmuting hides it.
                    if (!m_SelfReference.isEnabled())
                    {
                        if (m_DMXDevice.getMute() == false)
                        {
                            m_LabelDeviceMute.setVisible(false);
                        }
                    }

                }
            }
        });
        m_LabelDeviceMute.setToolTipText("Mute");
        m_LabelDeviceMute.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_LabelDeviceMute.setBorder(new LineBorder(Color.PINK, 1));
        m_LabelDeviceMute.setPreferredSize(new Dimension(16, 16));
        m_AbsoluteConstraints_LabelDeviceMute = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceMute, m_AbsoluteConstraints_LabelDeviceMute, 0);

        m_LabelDeviceSolo = new JLabel();
        m_LabelDeviceSolo.setOpaque(true);
        // Toggles solo; the disabled-view rule mirrors mute, hiding the label when solo is turned
        // off.
        m_LabelDeviceSolo.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (m_LabelDeviceSolo.isEnabled() == false)
                    return;
                if (m_DMXDevice != null)
                {
                    m_DMXDevice.setSolo(!m_DMXDevice.getSolo());

                    if (!m_SelfReference.isEnabled())
                    {
                        if (m_DMXDevice.getSolo() == false)
                        {
                            m_LabelDeviceSolo.setVisible(false);
                        }
                    }
                }
            }
        });
        m_LabelDeviceSolo.setToolTipText("Solo");
        m_LabelDeviceSolo.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_LabelDeviceSolo.setBorder(new LineBorder(Color.YELLOW, 1));
        m_LabelDeviceSolo.setPreferredSize(new Dimension(16, 16));
        m_AbsoluteConstraints_LabelDeviceSolo = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceSolo, m_AbsoluteConstraints_LabelDeviceSolo, 0);

        m_LabelDeviceFailure = new JLabel();
        m_LabelDeviceFailure.setOpaque(false);
        m_LabelDeviceFailure.setPreferredSize(new Dimension(16, 16));
        // Failure marker stays hidden unless refresh finds the device's address invalid.
        m_LabelDeviceFailure.setIcon(new ImageIcon(getClass().getResource("/IconsPackage/Failure_16.png")));
        m_AbsoluteConstraints_LabelDeviceFailure = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceFailure, m_AbsoluteConstraints_LabelDeviceFailure, 0);

        m_LabelDeviceScale = new JTextField();
        m_LabelDeviceScale.setComponentPopupMenu(PopUpToolTip.getSelfReference());
        m_LabelDeviceScale.setToolTipText("Scale");
        m_LabelDeviceScale.setOpaque(false);
        m_LabelDeviceScale.setForeground(Color.ORANGE);
        m_LabelDeviceScale.setHorizontalAlignment(JTextField.CENTER);
        m_LabelDeviceScale.setBorder(s_ScaleBorder);
        // The north-south resize cursor hints that dragging the field up or down changes the
        // scale.
        m_LabelDeviceScale.setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
        DocumentFilter_Integer o_DocumentFilter_Integer = new DocumentFilter_Integer(m_LabelDeviceScale);
        // Empty text is allowed because an empty field stands for scale 100 in every handler
        // below.
        o_DocumentFilter_Integer.setAllowEmptyString(true);
        m_LabelDeviceScale.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent e)
            {
                // Scale editing needs a device; with none attached key presses are ignored.
                if (m_DMXDevice == null)
                    return;

                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    // Enter commits the field. Empty text sets 100; unparsable text, such as a
                    // number too large for an int, leaves the scale unchanged and puts the current
                    // value back into the field.
                    if (m_LabelDeviceScale.getText().length() <= 0)
                        m_DMXDevice.setScale(100);
                    else
                        try
                        {
                            m_DMXDevice.setScale(Integer.parseInt(m_LabelDeviceScale.getText()));
                        } catch (Exception error)
                        {
                            m_LabelDeviceScale.setText(String.valueOf(m_DMXDevice.getScale()));
                        }

                    // After a commit that lands on 100, the field is blanked to keep the
                    // blank-means-100 display rule.
                    if (m_DMXDevice.getScale() == 100)
                    {
                        m_LabelDeviceScale.setText("");
                    }
                } else if (e.getKeyCode() == KeyEvent.VK_DELETE)
                {
                    // keyPressed fires before the character is removed from the document, so
                    // reading the text is deferred until the deletion has been applied.
                    EventQueue.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Caret position is saved before setScale and restored after, so that
                            // if the change reaches refresh, which rewrites the text, the caret
                            // stays where the user left it. A position past the new text length
                            // throws, and the catch then restores the current scale as text.
                            int intCaretPosition = m_LabelDeviceScale.getCaretPosition();
                            try
                            {
                                // Deleting the last digit resets the scale to 100 rather than
                                // leaving it at the old value.
                                if (m_LabelDeviceScale.getText().length() <= 0)
                                    m_DMXDevice.setScale(100);
                                else
                                {
                                    m_DMXDevice.setScale(Integer.parseInt(m_LabelDeviceScale.getText()));
                                    m_LabelDeviceScale.setCaretPosition(intCaretPosition);
                                }

                            } catch (Exception error)
                            {
                                m_LabelDeviceScale.setText(String.valueOf(m_DMXDevice.getScale()));
                            }
                        }
                    });

                } else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE)
                {
                    // Same deferred read as Delete, since Backspace also edits the document only
                    // after keyPressed returns.
                    EventQueue.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            int intCaretPosition = m_LabelDeviceScale.getCaretPosition();
                            try
                            {
                                if (m_LabelDeviceScale.getText().length() <= 0)
                                    m_DMXDevice.setScale(100);
                                else
                                {
                                    m_DMXDevice.setScale(Integer.parseInt(m_LabelDeviceScale.getText()));
                                    m_LabelDeviceScale.setCaretPosition(intCaretPosition);
                                }
                            } catch (Exception error)
                            {
                                m_LabelDeviceScale.setText(String.valueOf(m_DMXDevice.getScale()));
                            }
                        }
                    });
                }
            }
        });
        // Shared by mouse and motion events on the scale field: double click shows the exact value
        // for editing, press and drag change the scale by vertical movement.
        MouseAdapter o_MouseAdapter = new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                if (m_DMXDevice == null)
                    return;
                if (m_LabelDeviceScale.isEnabled() == false)
                    return;
                // A double click fills in the real number, even 100 which is normally blank, and
                // selects it all so typing replaces it.
                if (e.getClickCount() > 1)
                {
                    if (m_DMXDevice == null)
                        return;
                    m_LabelDeviceScale.setText(String.valueOf(m_DMXDevice.getScale()));
                    m_LabelDeviceScale.selectAll();
                    // While the view is disabled, refresh shows the scale field only for a
                    // non-default scale, so a field left at 100 is hidden.
                    if (!m_SelfReference.isEnabled())
                    {
                        if (m_DMXDevice.getScale() == 100)
                        {
                            m_LabelDeviceScale.setVisible(false);
                        }
                    }
                }
            }

            @Override
            public void mousePressed(MouseEvent e)
            {
                if (m_DMXDevice == null)
                    return;
                if (m_LabelDeviceScale.isEnabled() == false)
                    return;
                // Stores the pointer y and the scale at press; drags are computed from these, not
                // from the previous drag event.
                m_LabelScaleDragStart_Y = e.getY();
                m_LabelScaleDragStart = m_DMXDevice.getScale();
            }

            @Override
            public void mouseDragged(MouseEvent e)
            {
                if (m_DMXDevice == null)
                    return;
                if (m_LabelDeviceScale.isEnabled() == false)
                    return;
                int intY = e.getY();
                // Upward movement raises the scale, two pixels per step, with integer division
                // truncating toward zero. Example: pressed at y 50 with scale 100, dragging to y
                // 30 gives diff 20 and scale 110; dragging to y 55 gives diff -5, -5 / 2 = -2,
                // scale 98.
                int intDiff = (m_LabelScaleDragStart_Y - intY);
                m_DMXDevice.setScale(m_LabelScaleDragStart + (intDiff / 2));
                if (!m_SelfReference.isEnabled())
                {
                    if (m_DMXDevice.getScale() == 100)
                    {
                        m_LabelDeviceScale.setVisible(false);
                    }
                }
            }
        };

        FocusListener o_FocusListener = new FocusListener()
        {
            @Override
            public void focusGained(FocusEvent e)
            {
            }

            // Leaving the field blanks it again when the scale is 100, undoing the number shown by
            // a double click.
            @Override
            public void focusLost(FocusEvent e)
            {
                if (m_DMXDevice == null)
                    return;
                if (m_DMXDevice.getScale() == 100)
                {
                    m_LabelDeviceScale.setText("");
                }
            }
        };

        m_LabelDeviceScale.addMouseListener(o_MouseAdapter);
        m_LabelDeviceScale.addMouseMotionListener(o_MouseAdapter);
        m_LabelDeviceScale.addFocusListener(o_FocusListener);
        m_Dimension_TextFieldScale = new Dimension(16, 16);
        m_LabelDeviceScale.setPreferredSize(m_Dimension_TextFieldScale);
        m_AbsoluteConstraints_LabelScale = new AbsoluteConstraints(0, 0);
        add(m_LabelDeviceScale, m_AbsoluteConstraints_LabelScale, 0);

        // Strip of control labels placed above the device image; its width tracks the zoomed icon
        // width through refresh.
        m_DisplayLabelContainer = new DisplayLabelContainer(this);
        m_DisplayLabelContainer.setPreferredSize(new Dimension(100, 18));
        AbsoluteConstraints o_AbsoluteConstraints = new AbsoluteConstraints(0, 0);
        add(m_DisplayLabelContainer, o_AbsoluteConstraints, 0);

    }

    /**
     * Order matters: the device is closed and detached through setDMXDevice(null) while
     * m_Container is still set, because setDMXDevice does nothing once the container is null. Only
     * then is the view hidden and removed from the container.
     */
    public void close()
    {
        setComponentPopupMenu(null);
        m_LabelDeviceActive.setComponentPopupMenu(null);
        m_LabelDeviceMute.setComponentPopupMenu(null);
        m_LabelDeviceSolo.setComponentPopupMenu(null);
        m_LabelDeviceScale.setComponentPopupMenu(null);
        LiveLanguage.removeLanguageListener(this);
        if (m_DMXDevice != null)
        {
            m_DMXDevice.close();
        }
        setDMXDevice(null);
        if (m_Container != null)
        {
            setVisible(false);
            m_Container.remove(this);
        }
        m_Container = null;
        m_SelfReference = null;
        LiveLanguage.removeLanguageListener(this);
    }

    /**
     * Swaps the displayed device. Returns false only after close() has cleared the container, and
     * true otherwise, including for a null device.
     */
    public boolean setDMXDevice(DMXDevice p_DMXDevice)
    {
        if (m_Container == null)
        {
            return false;
        }

        // The old device loses this listener and its control labels are removed before the new one
        // is stored, so events from the old device stop reaching this view.
        if (m_DMXDevice != null)
        {
            m_DMXDevice.removePropertyChangeListener(this);
            m_DisplayLabelContainer.clear();
        }
        m_DMXDevice = p_DMXDevice;

        refresh();
        refreshPosition();

        setDMXControlComponents();
        if (m_DMXDevice != null)
        {
            // Writes the device's own stage position back through setNormPosition, which also
            // clamps negative coordinates to 0 and stores them on the device again.
            Point o_Position = m_DMXDevice.getStageViewPosition();
            setNormPosition(o_Position.x, o_Position.y);

            m_DMXDevice.addPropertyChangeListener(this);
            setToolTipText(m_DMXDevice.getToolTipText());

        } else
        {
            setToolTipText(null);
        }

        return true;
    }

    public DMXDevice getDMXDevice()
    {
        return m_DMXDevice;
    }

    public Container getContainer()
    {
        return m_Container;
    }

    /**
     * Negative coordinates clamp to 0, so a device can never sit left of or above the stage
     * origin. Example: (-5, 40) is stored as (0, 40) both here and on the device.
     */
    public void setNormPosition(int p_PositionX, int p_PositionY)
    {
        if (p_PositionX < 0)
            p_PositionX = 0;
        if (p_PositionY < 0)
            p_PositionY = 0;

        m_PositionX = p_PositionX;
        m_PositionY = p_PositionY;

        if (m_DMXDevice != null)
            m_DMXDevice.setStageViewPosition(p_PositionX, p_PositionY);

        refreshPosition();
    }

    public int getNormPositionX()
    {
        return m_PositionX;
    }

    public int getNormPositionY()
    {
        return m_PositionY;
    }

    /**
     * Unzoomed width taken from the device type's icon; 0 when no device is attached. The height
     * getter below follows the same rule.
     */
    public int getNormWidth()
    {
        if (m_DMXDevice == null)
            return 0;
        else
            return m_DMXDevice.getDMXDeviceType().getDeviceIconWidth();
    }

    public int getNormHeight()
    {
        if (m_DMXDevice == null)
            return 0;
        else
            return m_DMXDevice.getDMXDeviceType().getDeviceIconHeight();
    }

    /**
     * Converts the device's unzoomed stage position to container pixels, truncating. Example:
     * position (200, 150) at zoom 0.5 gives constraints (100, 75). Returns early without a device
     * or stage view, leaving the old constraints in place.
     */
    public void refreshPosition()
    {
        if (m_DMXDevice == null)
            return;
        if (m_LiveShowDMXStageView == null)
            return;

        double doubleZoom = m_LiveShowDMXStageView.getZoom();

        Point o_Position = m_DMXDevice.getStageViewPosition();
        m_AbsoluteConstraints.x = (int) (o_Position.x * doubleZoom);
        m_AbsoluteConstraints.y = (int) (o_Position.y * doubleZoom);

        if (m_Container != null)
        {
            // The absolute layout reads the changed constraints only when the container is laid
            // out again, so it is revalidated here.
            m_Container.revalidate();
        }

    }

    /**
     * Hit test for a pointer path tracked outside this view's own listeners, in container
     * coordinates. The path is treated as outside only when both the last and the current point
     * lie beyond the same edge; otherwise the view counts as entered. Returns true only on the
     * first such call; later calls return false until the path leaves or externalMouseReleased
     * resets the flag. Example: with the view at x 100 and width 50, last x 90 and x 95 are both
     * left of it, so the result is false.
     */
    public boolean externalMouseEnter(int p_LastX, int p_LastY, int p_X, int p_Y)
    {
        m_Bounds = getBounds(m_Bounds);

        if ((p_LastX < m_AbsoluteConstraints.x) && (p_X < m_AbsoluteConstraints.x)
                || (p_LastX > m_AbsoluteConstraints.x + m_Bounds.width) && (p_X > m_AbsoluteConstraints.x + m_Bounds.width)
                || (p_LastY < m_AbsoluteConstraints.y) && (p_Y < m_AbsoluteConstraints.y)
                || (p_LastY > m_AbsoluteConstraints.y + m_Bounds.height) && (p_Y > m_AbsoluteConstraints.y + m_Bounds.height))
        {
            m_ExternalMouseInside = false;
            return false;
        }

        if (m_ExternalMouseInside)
            return false;

        m_ExternalMouseInside = true;

        return true;
    }

    public void externalMouseReleased(int p_X, int p_Y)
    {
        m_ExternalMouseInside = false;
    }

    /**
     * Rebuilds the whole visual state from the device. Without a device, the image and name are
     * hidden and the corner buttons turn grey. If the device has no type, it returns before the
     * revalidate and the label strip refresh at the end.
     */
    public void refresh()
    {
        DMXDevice o_DMXDevice = m_DMXDevice;

        if (m_DMXDevice == null)
        {
            m_LabelDevice.setIcon(null);
            m_LabelDevice.setBackgroundImage(null);
            m_LabelDevice.setToolTipText(null);
            m_LabelDevice.setVisible(false);
            m_LabelDeviceName.setVisible(false);
            m_LabelDeviceActive.setBackground(Color.GRAY);
            m_LabelDeviceMute.setBackground(Color.GRAY);
            m_LabelDeviceSolo.setBackground(Color.GRAY);
            m_LabelDeviceScale.setVisible(false);
            setToolTipText(null);
        } else
        {
            DMXDeviceType o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();
            if (o_DMXDeviceType == null)
                return;

            // Corner buttons are 16 pixels at zoom 1 and above and shrink with zoom below it.
            // Example: zoom 0.5 gives 8, zoom 0.3 gives 4.8 truncated to 4.
            int intDisplayLabelHeight = DisplayLabelContainer.s_LabelSize;
            int intActionLabelSize = 16;

            double doubleZoom = m_LiveShowDMXStageView.getZoom();
            if (doubleZoom < 1.0)
                intActionLabelSize = (int) (16.0 * doubleZoom);
            else
                intActionLabelSize = 16;

            setToolTipText(o_DMXDevice.getToolTipText());

            o_DMXDeviceType = o_DMXDevice.getDMXDeviceType();

            m_LabelDevice.setBackgroundImage(o_DMXDevice.getDeviceImage());
            m_LabelDevice.setToolTipText(o_DMXDevice.getToolTipText());

            // Icon size is scaled by zoom through Dimension.setSize(double, double), which rounds
            // each side up. Example: a 100 by 80 icon at zoom 0.5 becomes 50 by 40.
            m_DimensionDeviceIcon.setSize(o_DMXDeviceType.getDeviceIconWidth(), o_DMXDeviceType.getDeviceIconHeight());
            m_DimensionDeviceIcon.setSize(m_DimensionDeviceIcon.width * doubleZoom, m_DimensionDeviceIcon.height * doubleZoom);

            m_DisplayLabelContainer.setPreferredSize(new Dimension(m_DimensionDeviceIcon.width, DisplayLabelContainer.s_LabelSize + 2));
            m_DisplayLabelContainer.setMinimumSize(new Dimension(m_DimensionDeviceIcon.width, DisplayLabelContainer.s_LabelSize + 2));

            m_LabelDeviceName.setText(o_DMXDevice.getName());
            m_LabelDeviceName.setPreferredSize(new Dimension(m_DimensionDeviceIcon.width, 14));
            m_LabelDeviceName.setMinimumSize(new Dimension(m_DimensionDeviceIcon.width, 14));

            m_AbsoluteConstraints_LabelDeviceName.x = 0;
            // The name sits below the image, which itself starts below the label strip. With a 40
            // pixel high zoomed icon and 20 pixel labels, the name starts at y 60.
            m_AbsoluteConstraints_LabelDeviceName.y = m_DimensionDeviceIcon.height + intDisplayLabelHeight;
            m_LabelDeviceName.setVisible(true);

            if (o_DMXDevice.getActive() == true)
            {
                m_LabelDeviceActive.setBackground(Color.GREEN);
            } else
            {
                m_LabelDeviceActive.setBackground(Color.RED);
            }
            // Active sits in the bottom right corner of the image. Example with a 50 by 40 zoomed
            // icon and size 8: x 42, y 40 - 8 + 20 = 52.
            m_AbsoluteConstraints_LabelDeviceActive.x = m_DimensionDeviceIcon.width - intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceActive.y = m_DimensionDeviceIcon.height - intActionLabelSize + intDisplayLabelHeight;
            m_AbsoluteConstraints_LabelDeviceActive.width = intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceActive.height = intActionLabelSize;

            // A disabled view shows the Active label only for inactive devices, so only the
            // exception stays visible; an enabled view always shows it.
            if (isEnabled() == false)
            {
                if (o_DMXDevice.getActive() == true)
                    m_LabelDeviceActive.setVisible(false);
                else
                    m_LabelDeviceActive.setVisible(true);
            }
            else m_LabelDeviceActive.setVisible(true);

            if (o_DMXDevice.getMute() == true)
            {
                m_LabelDeviceMute.setBackground(Color.PINK);
                m_LabelDeviceMute.setOpaque(true);
            } else
            {
                m_LabelDeviceMute.setOpaque(false);
                m_LabelDeviceMute.setBackground(Color.DARK_GRAY);
            }
            m_AbsoluteConstraints_LabelDeviceMute.x = 0;
            m_AbsoluteConstraints_LabelDeviceMute.y = m_DimensionDeviceIcon.height - intActionLabelSize + intDisplayLabelHeight;
            m_AbsoluteConstraints_LabelDeviceMute.width = intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceMute.height = intActionLabelSize;
            // && binds tighter than ||, so Mute is visible when the view is enabled and the device
            // is dimmable, or whenever the device is muted. A muted device therefore keeps its
            // marker even when disabled or not dimmable.
            if (isEnabled() == true && o_DMXDevice.getIsDimmable() == true || o_DMXDevice.getMute() == true)
            {
                m_LabelDeviceMute.setVisible(true);
            } else
            {
                m_LabelDeviceMute.setVisible(false);
            }

            if (o_DMXDevice.getSolo() == true)
            {
                m_LabelDeviceSolo.setBackground(Color.YELLOW);
                m_LabelDeviceSolo.setOpaque(true);
            } else
            {
                m_LabelDeviceSolo.setOpaque(false);
                m_LabelDeviceSolo.setBackground(Color.DARK_GRAY);
            }
            m_AbsoluteConstraints_LabelDeviceSolo.x = 0;
            // Solo stacks one button above Mute in the left column, and the failure marker stacks
            // above Active on the right, both at icon height minus two buttons plus the strip
            // height.
            m_AbsoluteConstraints_LabelDeviceSolo.y = m_DimensionDeviceIcon.height - (2 * intActionLabelSize) + intDisplayLabelHeight;
            m_AbsoluteConstraints_LabelDeviceSolo.width = intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceSolo.height = intActionLabelSize;
            if (isEnabled() == true && o_DMXDevice.getIsDimmable() == true || o_DMXDevice.getSolo() == true)
            {
                m_LabelDeviceSolo.setVisible(true);
            } else
            {
                m_LabelDeviceSolo.setVisible(false);
            }

            m_AbsoluteConstraints_LabelDeviceFailure.x = m_DimensionDeviceIcon.width - intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceFailure.y = m_DimensionDeviceIcon.height - (2 * intActionLabelSize) + intDisplayLabelHeight;
            m_AbsoluteConstraints_LabelDeviceFailure.width = intActionLabelSize;
            m_AbsoluteConstraints_LabelDeviceFailure.height = intActionLabelSize;
            // The failure marker appears only for an invalid address, with the device class's
            // invalid-address text as its tooltip.
            if (o_DMXDevice.getValidAddress() == true)
            {
                m_LabelDeviceFailure.setVisible(false);
            } else
            {
                m_LabelDeviceFailure.setToolTipText(DMXDevice.INVALIDADDRESS);
                m_LabelDeviceFailure.setVisible(true);
            }

            // The scale field fills the bottom row between Mute and Active. Example: a 50 pixel
            // wide icon with 8 pixel buttons gives x 8 and width 50 - 16 = 34.
            m_AbsoluteConstraints_LabelScale.x = intActionLabelSize;
            m_AbsoluteConstraints_LabelScale.y = m_DimensionDeviceIcon.height - intActionLabelSize + intDisplayLabelHeight;
            if (o_DMXDevice.getIsDimmable() == true)
                m_LabelDeviceScale.setVisible(true);
            else
            {
                m_LabelDeviceScale.setVisible(false);
            }
            m_Dimension_TextFieldScale.width = m_DimensionDeviceIcon.width - (intActionLabelSize * 2);
            m_Dimension_TextFieldScale.height = intActionLabelSize;
            m_LabelDeviceScale.setPreferredSize(m_Dimension_TextFieldScale);
            if (o_DMXDevice.getScale() == 100)
            {
                m_LabelDeviceScale.setText("");
            } else
            {
                m_LabelDeviceScale.setText(String.valueOf(o_DMXDevice.getScale()));
            }

            // The outer panel spans the zoomed icon plus the 20 pixel name row, 2 pixels, and the
            // label strip height. Example: a 40 pixel icon gives 40 + 20 + 2 + 20 = 82.
            m_AbsoluteConstraints.width = m_DimensionDeviceIcon.width;
            m_AbsoluteConstraints.height = m_DimensionDeviceIcon.height + 20 + 2 + DisplayLabelContainer.s_LabelSize;

            m_AbsoluteConstraints_LabelDevice.height = m_DimensionDeviceIcon.height;
            m_AbsoluteConstraints_LabelDevice.width = m_DimensionDeviceIcon.width;
            m_AbsoluteConstraints_LabelDevice.x = 0;
            m_AbsoluteConstraints_LabelDevice.y = intDisplayLabelHeight;

            // This later check decides the scale field's final visibility: shown when the view is
            // enabled and the device is dimmable, or whenever the scale differs from 100.
            if (isEnabled() == true
                    && o_DMXDevice.getIsDimmable() == true
                    || o_DMXDevice.getScale() != 100)
            {
                m_LabelDeviceScale.setVisible(true);
            } else
            {
                m_LabelDeviceScale.setVisible(false);
            }

            // The border is set here too, so the selection frame survives refreshes triggered by
            // device events.
            if (m_Selected)
            {
                setBorder(s_SelectedBorder);
            } else
            {
                setBorder(null);
            }

            // Below zoom 0.3 the corner controls are disabled. Their click, key and drag handlers
            // check isEnabled and ignore input on buttons this small.
            if (doubleZoom < 0.3)
            {
                m_LabelDeviceActive.setEnabled(false);
                m_LabelDeviceMute.setEnabled(false);
                m_LabelDeviceScale.setEnabled(false);
                m_LabelDeviceSolo.setEnabled(false);
            } else
            {
                m_LabelDeviceActive.setEnabled(true);
                m_LabelDeviceMute.setEnabled(true);
                m_LabelDeviceScale.setEnabled(true);
                m_LabelDeviceSolo.setEnabled(true);
            }

        }

        if (m_Container != null)
        {
            m_Container.revalidate();
        }

        m_DisplayLabelContainer.refresh();

    }

    /**
     * Rebuilds the control label strip from the current device. Removal runs from last to first,
     * so no following labels need their column shifted, and the emptied strip is then refilled.
     */
    private void setDMXControlComponents()
    {
        for (int intDMXControl = m_DisplayLabelContainer.getDisplayLabelCount() - 1; intDMXControl >= 0; intDMXControl--)
        {
            JComponent o_DisplayLabel = m_DisplayLabelContainer.getDisplayLabel(intDMXControl);
            m_DisplayLabelContainer.removeDisplayLabel(o_DisplayLabel);
        }

        if (m_DMXDevice != null)
        {
            ArrayList<DMXControlComponent> o_DMXControlComponents = m_DMXDevice.getDMXControlComponents();

            // Labels are appended in the device's component order, so each label's column matches
            // its index in that list. The tooltip of each component is refreshed as its label is
            // added.
            for (int intDMXControl = 0; intDMXControl < o_DMXControlComponents.size(); intDMXControl++)
            {
                DMXControlComponent o_DMXControlComponent = o_DMXControlComponents.get(intDMXControl);
                JComponent o_DisplayLabel = o_DMXControlComponent.getDisplayLabelCopy();
                o_DMXControlComponent.refreshToolTipText_PartDMXControl();
                m_DisplayLabelContainer.addDisplayLabel(o_DisplayLabel);
            }
        }

    }

    /**
     * The early return on an unchanged state also prevents the same delayed mouse adapter from
     * being registered twice on the image, since AWT accepts duplicate listeners.
     */
    @Override
    public void setEnabled(boolean p_Enabled)
    {

        if (super.isEnabled() == p_Enabled)
            return;

        m_LabelDevice.setEnabled(p_Enabled);

        m_LabelDeviceName.setEnabled(p_Enabled);

        // A disabled view hides the control strip entirely and drops the image's mouse adapter.
        // Selecting and dragging then stop until the view is enabled again.
        m_DisplayLabelContainer.setVisible(p_Enabled);

        super.setEnabled(p_Enabled);

        if (p_Enabled)
        {
            m_LabelDevice.addMouseListener(m_MouseAdapter_Delayed);
            m_LabelDevice.addMouseMotionListener(m_MouseAdapter_Delayed);
        } else
        {
            m_LabelDevice.removeMouseListener(m_MouseAdapter_Delayed);
            m_LabelDevice.removeMouseMotionListener(m_MouseAdapter_Delayed);
        }
        // refresh applies the enabled-dependent visibility rules for the Active, Mute, Solo and
        // Scale controls.
        refresh();
    }

    /**
     * Only the flag and the border are updated; the stage view's own selection list is not touched
     * here.
     */
    public void setSelected(boolean p_Selected)
    {
        boolean boolChanged = false;
        if (m_Selected != p_Selected)
            boolChanged = true;

        m_Selected = p_Selected;

        if (m_Selected == true)
        {
            setBorder(s_SelectedBorder);
        } else
        {
            setBorder(null);
        }
    }

    public boolean getSelected()
    {
        return m_Selected;
    }

    /**
     * Name, active, mute and solo changes each run refresh and notify the stage view as
     * independent checks. The remaining names form one else-if chain starting at scale; some of
     * them notify the stage view and some only refresh.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getSource() instanceof DMXDevice)
        {
            DMXDevice o_DMXDevice = (DMXDevice) evt.getSource();

            if ("dmxdeviceDeviceName".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            }
            if ("dmxdeviceDeviceActive".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            }
            if ("dmxdeviceDeviceMute".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            }
            if ("dmxdeviceDeviceSolo".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            }
            if ("dmxdeviceDeviceScale".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceTypeManufactureer".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceTypeName".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceTypeDescription".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceTypeImage".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceDMXDeviceType".equals(evt.getPropertyName()))
            {
                if (m_LiveShowDMXStageView != null)
                    m_LiveShowDMXStageView.removeSelectedDMXDevice(o_DMXDevice);
                refresh();
                setDMXControlComponents();
                if (m_LiveShowDMXStageView != null)
                    m_LiveShowDMXStageView.changedDMXDevice(o_DMXDevice);
            } else if ("dmxdeviceUniverse".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            } else if ("dmxdeviceUniverseName".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            } else if ("dmxdeviceStartAddress".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            } else if ("dmxdeviceValidAddress".equals(evt.getPropertyName()))
            {
                refresh();
                LiveShowDMXStageView.notifyDMXDeviceViewChanged(this);
            } else if ("dmxdeviceAdjustedSceneBridge".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdeviceDimmerValue".equals(evt.getPropertyName()))
            {
                refresh();
            } else if ("dmxdevicePowerSource".equals(evt.getPropertyName()))
            {
                refresh();
            }

        }
    }

    /**
     * Scroll pane holding one row of fixed-size control labels. Both scrollbars are hidden, so the
     * row is scrolled only by dragging across it, and the inner panel's preferred width is kept in
     * step with the label count.
     */
    public static class DisplayLabelContainer extends JScrollPane
    {

        /**
         * Each label is this many pixels square; the view also uses it as the strip height when
         * placing the image and name.
         */
        public static int s_LabelSize = 20;
        private DMXDeviceView m_DMXDeviceView;

        private JPanel m_JPanelLabels;
        /**
         * Preferred size of the inner panel, grown and shrunk in place by 22 pixels per label (20
         * plus 1 pixel insets on each side). Example: 3 labels make it 66 wide, so in a 50 pixel
         * strip the last 16 pixels are only reachable by dragging.
         */
        private Dimension m_JPabelLabelsDimension;
        private ArrayList<JComponent> m_DisplayLabels;

        private MouseInputListener m_MouseInputListener;

        public DisplayLabelContainer(DMXDeviceView p_DMXDeviceView)
        {
            super();
            initMembers();
            m_DMXDeviceView = p_DMXDeviceView;
            initComponents();
        }

        private void initMembers()
        {
            m_DisplayLabels = new ArrayList<JComponent>();
        }

        private void initComponents()
        {
            setPreferredSize(new Dimension(100, s_LabelSize + 2));
            setBorder(new LineBorder(Color.BLACK, 1));
            setOpaque(false);
            setVisible(true);
            setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
            getHorizontalScrollBar().setSize(0, 2);

            m_JPanelLabels = new JPanel();
            m_JPanelLabels.setBackground(Color.DARK_GRAY);
            m_JPanelLabels.setOpaque(true);
            m_JPabelLabelsDimension = new Dimension(0, s_LabelSize);
            m_JPanelLabels.setLayout(new GridBagLayout());
            setViewportView(m_JPanelLabels);

            // Dragging over the labels scrolls the row horizontally
            m_MouseInputListener = new MouseInputAdapter()
            {
                private int m_MousePositionX;
                private boolean m_IsPressed = false;

                @Override
                public void mouseMoved(MouseEvent e)
                {

                }

                @Override
                public void mouseDragged(MouseEvent e)
                {
                    if (m_IsPressed)
                    {
                        // The scroll value moves against the pointer so the row follows the
                        // pointer. Adding the delta back makes the stored x equal the current
                        // screen x for the next event. The scrollbar model clamps values outside
                        // its range.
                        int intDeltaX = (e.getXOnScreen() - m_MousePositionX);
                        getHorizontalScrollBar().setValue(getHorizontalScrollBar().getValue() - intDeltaX);
                        m_MousePositionX += intDeltaX;
                    }
                }

                @Override
                public void mouseClicked(MouseEvent e)
                {
                }

                @Override
                public void mouseEntered(MouseEvent e)
                {
                }

                @Override
                public void mouseExited(MouseEvent e)
                {
                }

                @Override
                public void mousePressed(MouseEvent e)
                {
                    m_MousePositionX = e.getXOnScreen();
                    m_IsPressed = true;
                }

                @Override
                public void mouseReleased(MouseEvent e)
                {
                    m_IsPressed = false;
                }
            };
        }

        public void refresh()
        {
            revalidate();
        }

        /**
         * Walks from the end so removing by index does not skip entries. Each removed label loses
         * the drag listener and takes its 22 pixels off the inner panel width.
         */
        public void clear()
        {
            for (int intLabel = m_DisplayLabels.size() - 1; intLabel >= 0; intLabel--)
            {
                JComponent o_DisplayLabel = m_DisplayLabels.get(intLabel);
                if (o_DisplayLabel != null)
                {
                    o_DisplayLabel.removeMouseListener(m_MouseInputListener);
                    o_DisplayLabel.removeMouseMotionListener(m_MouseInputListener);
                    o_DisplayLabel.setVisible(false);
                    m_JPanelLabels.remove(o_DisplayLabel);
                    m_DisplayLabels.remove(intLabel);
                    m_JPabelLabelsDimension.width -= s_LabelSize + 2;
                }
            }
            m_JPanelLabels.setPreferredSize(m_JPabelLabelsDimension);
            revalidate();
        }

        /**
         * Null is ignored. The new label goes in the column equal to its list index and is forced
         * to s_LabelSize square, which is what keeps the 22 pixel width bookkeeping correct.
         */
        public void addDisplayLabel(JComponent p_DisplayLabel)
        {
            if (p_DisplayLabel == null)
            {
                return;
            }

            m_DisplayLabels.add(p_DisplayLabel);
            GridBagConstraints o_GridBagConstraints = new GridBagConstraints();
            o_GridBagConstraints.gridx = m_DisplayLabels.size() - 1;
            o_GridBagConstraints.gridy = 0;
            o_GridBagConstraints.insets.right = 1;
            o_GridBagConstraints.insets.left = 1;
            p_DisplayLabel.setPreferredSize(new Dimension(s_LabelSize, s_LabelSize));
            p_DisplayLabel.setMinimumSize(new Dimension(s_LabelSize, s_LabelSize));
            Font o_Font = p_DisplayLabel.getFont();
            Font o_FontNew = o_Font.deriveFont(10.1f);
            p_DisplayLabel.setFont(o_FontNew);
            p_DisplayLabel.setVisible(true);
            p_DisplayLabel.addMouseListener(m_MouseInputListener);
            p_DisplayLabel.addMouseMotionListener(m_MouseInputListener);
            m_JPanelLabels.add(p_DisplayLabel, o_GridBagConstraints);
            m_JPabelLabelsDimension.width += s_LabelSize + 2;
            m_JPanelLabels.setPreferredSize(m_JPabelLabelsDimension);

            revalidate();
        }

        public void removeDisplayLabel(JComponent p_DisplayLabel)
        {
            if (p_DisplayLabel == null)
            {
                return;
            }

            // A label not in the list is ignored, so removing the same label twice changes
            // nothing.
            int intIndex = m_DisplayLabels.indexOf(p_DisplayLabel);

            if (intIndex < 0)
                return;

            // Shift the following labels one column to the left
            for (int intLabel = intIndex + 1; intLabel < m_DisplayLabels.size(); intLabel++)
            {
                GridBagLayout o_GridBagLayout = (GridBagLayout) m_JPanelLabels.getLayout();
                JComponent o_FollowingLabel = m_DisplayLabels.get(intLabel);
                GridBagConstraints o_GridBagConstraints = o_GridBagLayout.getConstraints(o_FollowingLabel);
                if (o_GridBagConstraints != null)
                {
                    o_GridBagConstraints.gridx--;
                    o_GridBagLayout.setConstraints(o_FollowingLabel, o_GridBagConstraints);
                }
            }

            m_DisplayLabels.remove(intIndex);
            p_DisplayLabel.setVisible(false);
            p_DisplayLabel.removeMouseListener(m_MouseInputListener);
            p_DisplayLabel.removeMouseMotionListener(m_MouseInputListener);
            m_JPanelLabels.remove(p_DisplayLabel);
            m_JPabelLabelsDimension.width -= s_LabelSize + 2;
            m_JPanelLabels.setPreferredSize(m_JPabelLabelsDimension);

            revalidate();
        }

        public int getDisplayLabelCount()
        {
            return m_DisplayLabels.size();
        }

        public JComponent getDisplayLabel(int p_Index)
        {
            if (p_Index >= 0 && p_Index < m_DisplayLabels.size())
                return m_DisplayLabels.get(p_Index);
            else
                return null;
        }

        /**
         * Enables or disables every control label along with the pane itself.
         */
        @Override
        public void setEnabled(boolean p_Enabled)
        {
            for (int intDisplay = 0; intDisplay < m_DisplayLabels.size(); intDisplay++)
            {
                JComponent o_DisplayLabel = m_DisplayLabels.get(intDisplay);
                if (o_DisplayLabel != null)
                    o_DisplayLabel.setEnabled(p_Enabled);
            }
            super.setEnabled(p_Enabled);
        }

    }

}
