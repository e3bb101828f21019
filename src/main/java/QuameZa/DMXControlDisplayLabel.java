/*
 * Shows one control as a Swing panel: four child labels share one grid cell, with a coloured or
 * image background, a dimmer percentage or a small "on" square, and a list-index badge. setSurface
 * takes a control's colour, image, dimensions and values, picks the value display by the type of
 * the attached component, and records the largest linked byte resolution that getValueString uses
 * to format HTML value text. Mouse events from the panel and its children pass through one adapter
 * that sets the source to this panel and sends them to listeners held in private lists under one
 * lock, because the add/remove listener overrides never register with Swing. Tooltips are either a
 * single foreign text or a centred text built from control and list-value parts, and close()
 * undoes the listener and popup wiring.
 */
package QuameZa;

import MiveTor.DMXScene;

import LiveShowControlModels.ControlLabelModel;

import LiveShowControlObjects.ControlObject;

import SwingToolTipPackage.PopUpToolTip;

import ToolsGraphics.JLabelBackground;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class DMXControlDisplayLabel extends javax.swing.JPanel
{
	
	/**
	 * Shared image shown in place of the normal background while deactivated; it is loaded once,
	 * at class initialisation, from the classpath relative to DMXScene.
	 */
	public static Image s_IconDeactivated = new ImageIcon(DMXScene.class.getResource("/IconsPackage/Deactivated.png")).getImage();
	/**
	 * Foreground colours for the dimmer percentage; setSurface uses Low below 45 percent and High
	 * from 45 up.
	 */
	public static final Color s_DimmerColor_Low = Color.WHITE;
	public static final Color s_DimmerColor_Middle = new Color(0, 127, 0);
	public static final Color s_DimmerColor_High = new Color(0, 0, 0);
	
	// ----------------------------
	private DMXControlComponent m_DMXControlComponent;
	// ----------------------------
	private ArrayList<ControlObject.ControlDimension> m_ControlDimensions;
	/**
	 * One value per control dimension, in the same order as m_ControlDimensions; setSurface stores
	 * the caller's list reference, so setValue writes into that same list.
	 */
	private ArrayList<Double> m_Values;
	/**
	 * Largest linked byte resolution across the current dimensions, recomputed by setSurface; it
	 * is 0 when there is no component or no dimension, and then getValueString returns an empty
	 * string.
	 */
	private int m_BytesResolution_Linked_Max;

	// ----------------------------
	
	private ControlLabelModel.ControlLabelList m_LastControlLabelList;
	private ControlLabelModel.ControlLabelDescription m_LastControlLabelDescription;
	
	
	// ----------------------------
	
	private String m_ToolTipText_Foreign;
	/**
	 * Tooltip parts: while m_ToolTipText_Foreign is non-null it replaces the built text, otherwise
	 * the control part and, if non-empty, the list-value part are centred on separate lines.
	 */
	private String m_ToolTipText_DMXControl;
	private String m_ToolTipText_ListValue;
	/**
	 * Reused buffers, emptied before each build so old text never carries over.
	 */
	private StringBuffer m_ToolTipTextStringBuffer;
	private StringBuffer m_ToolTipText_ListStringBuffer;
	
	/**
	 * Last image, colour and style asked for; refreshLabel re-applies them when the label leaves
	 * the deactivated state.
	 */
	private Image m_Image;
	private Color m_Color;
	private int m_BackgroundStyle;
	private boolean m_Deactivated;
	
	// ----------------------------
	
	private MouseAdapter m_MouseAdapterRedirect;
	/**
	 * The three listener lists are read and written only while holding m_SyncMouseListeners, and
	 * dispatch keeps the lock while the listeners run.
	 */
	private ArrayList<MouseListener> m_MouseListeners;
	private ArrayList<MouseMotionListener> m_MouseMotionListeners;
	private ArrayList<MouseWheelListener> m_MouseWheelListeners;
	private final Object m_SyncMouseListeners = new Object();

	// ----------------------------
	
	public DMXControlDisplayLabel()
	{
		super();

		// initMembers runs first so the lists and buffers exist; initComponentsFurther must follow
		// initComponents because it wires up the child labels that initComponents creates.
		initMembers();
	    initComponents();
	    initComponentsFurther();
	}
	
	private void initMembers()
	{
		m_DMXControlComponent = null;
		
		m_Values = new ArrayList<Double>();
		m_ControlDimensions = new ArrayList<ControlObject.ControlDimension>();

		m_ToolTipTextStringBuffer = new StringBuffer();
		m_ToolTipText_Foreign = null;
		m_ToolTipText_ListStringBuffer =  new StringBuffer();
		m_ToolTipText_DMXControl = "";
		m_ToolTipText_ListValue = "";
		m_Deactivated = false;
		m_BackgroundStyle = 0;
		
		// -----------------------------
		
		m_MouseListeners = new ArrayList<MouseListener>();
		m_MouseMotionListeners = new ArrayList<MouseMotionListener>();
		m_MouseWheelListeners = new ArrayList<MouseWheelListener>();
		
		
	}
	
	private void initComponentsFurther()
	{
		jLabelBackground1.setText("");
		jLabelBackground1.setBackgroundOpaque(true);
		
		// The value label, the on square and the list badge stay hidden until setSurface or
		// setListCount decides to show them.
		jLabel_List.setVisible(false);
		jLabelValueIsOn.setVisible(false);
		jLabel_Value.setVisible(false);
		
		
		// The panel and its value label share one popup menu; close() clears both again.
		setComponentPopupMenu(PopUpToolTip.getSelfReference());
		jLabel_Value.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		
		// -----------------------
		
		// Forwards mouse events of the child labels to the listeners registered on this panel
		m_MouseAdapterRedirect = new MouseAdapter()
		{
			 public void mouseClicked(MouseEvent e) 
			 {
				 sendMouseClicked(e);
			 }

			 public void mousePressed(MouseEvent e) 
			 {
				 sendMousePressed(e);
			 }

			 public void mouseReleased(MouseEvent e) 
			 {
				 sendMouseReleased(e);
			 }

			 public void mouseEntered(MouseEvent e)
			 {
				 sendMouseEntered(e);
			 }

			public void mouseExited(MouseEvent e) 
			{
				sendMouseExited(e);
			}

			public void mouseWheelMoved(MouseWheelEvent e) 
			{
				sendMouseWheelMoved(e);
			}

			@Override
			public void mouseDragged(MouseEvent e)
			{
				sendMouseDragged(e);
			}

			@Override
			public void mouseMoved(MouseEvent e)
			{
				sendMouseMoved(e);
			}
		 };
		 
		 // super is called because the overridden addMouseListener only stores into the private
		 // list; this is what makes Swing deliver the panel's own mouse events to the adapter.
		 super.addMouseListener(m_MouseAdapterRedirect);
		 
		 // Each child label receives its own events, so the panel would not see them; the adapter
		 // forwards them as if they came from the panel.
		 jLabel_Value.addMouseListener(m_MouseAdapterRedirect);
		 jLabel_Value.addMouseMotionListener(m_MouseAdapterRedirect);
		 jLabel_Value.addMouseWheelListener(m_MouseAdapterRedirect);
		 
		 jLabelBackground1.addMouseListener(m_MouseAdapterRedirect);
		 jLabelBackground1.addMouseMotionListener(m_MouseAdapterRedirect);
		 jLabelBackground1.addMouseWheelListener(m_MouseAdapterRedirect);
		 
		 jLabelValueIsOn.addMouseListener(m_MouseAdapterRedirect);
		 jLabelValueIsOn.addMouseMotionListener(m_MouseAdapterRedirect);
		 jLabelValueIsOn.addMouseWheelListener(m_MouseAdapterRedirect);
		 
	}
	
	
	
	/**
	 * Undoes each registration made in initComponentsFurther and empties the listener lists, so
	 * events that still arrive reach no one; listeners added through addMouseListener_List stay on
	 * jLabel_List.
	 */
	public void close()
	{
		setComponentPopupMenu(null);
		jLabel_Value.setComponentPopupMenu(null);
		
		
		super.removeMouseListener(m_MouseAdapterRedirect);
		
		jLabel_Value.removeMouseListener(m_MouseAdapterRedirect);
		jLabel_Value.removeMouseMotionListener(m_MouseAdapterRedirect);
		jLabel_Value.removeMouseWheelListener(m_MouseAdapterRedirect);
		 
		jLabelBackground1.removeMouseListener(m_MouseAdapterRedirect);
		jLabelBackground1.removeMouseMotionListener(m_MouseAdapterRedirect);
		jLabelBackground1.removeMouseWheelListener(m_MouseAdapterRedirect);
		 
		jLabelValueIsOn.removeMouseListener(m_MouseAdapterRedirect);
		jLabelValueIsOn.removeMouseMotionListener(m_MouseAdapterRedirect);
		jLabelValueIsOn.removeMouseWheelListener(m_MouseAdapterRedirect);
		
		synchronized(m_SyncMouseListeners)
		{
			m_MouseListeners.clear();
			m_MouseMotionListeners.clear();
			m_MouseWheelListeners.clear();
		}
		
		m_DMXControlComponent = null;
	}
	
	/**
	 * Only the source is changed to this panel; the point stays in the coordinates of the
	 * component that received the event. The loop reads the size on each pass while holding the
	 * lock.
	 */
	public void sendMouseClicked(MouseEvent p_MouseEvent) 
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseListeners.size(); ++intListener)
			{
				MouseListener o_MouseListener = m_MouseListeners.get(intListener);
				o_MouseListener.mouseClicked(p_MouseEvent);
			}
		}
	}

	public void sendMousePressed(MouseEvent p_MouseEvent) 
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseListeners.size(); ++intListener)
			{
				MouseListener o_MouseListener = m_MouseListeners.get(intListener);
				o_MouseListener.mousePressed(p_MouseEvent);
			}
		}
	}

	public void sendMouseReleased(MouseEvent p_MouseEvent) 
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseListeners.size(); ++intListener)
			{
				MouseListener o_MouseListener = m_MouseListeners.get(intListener);
				o_MouseListener.mouseReleased(p_MouseEvent);
			}
		}
	}
	
	public void sendMouseEntered(MouseEvent p_MouseEvent)
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseListeners.size(); ++intListener)
			{
				MouseListener o_MouseListener = m_MouseListeners.get(intListener);
				o_MouseListener.mouseEntered(p_MouseEvent);
			}
		}
	}

	public void sendMouseExited(MouseEvent p_MouseEvent) 
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseListeners.size(); ++intListener)
			{
				MouseListener o_MouseListener = m_MouseListeners.get(intListener);
				o_MouseListener.mouseExited(p_MouseEvent);
			}
		}
	}

	/**
	 * Wheel events go only to listeners added with addMouseWheelListener.
	 */
	public void sendMouseWheelMoved(MouseWheelEvent p_MouseWheelEvent) 
	{
		if (p_MouseWheelEvent== null)
			return;
		
		p_MouseWheelEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseWheelListeners.size(); ++intListener)
			{
				MouseWheelListener o_MouseListener = m_MouseWheelListeners.get(intListener);
				o_MouseListener.mouseWheelMoved(p_MouseWheelEvent);
			}
		}
	}

	/**
	 * Drag and move events go only to listeners added with addMouseMotionListener.
	 */
	public void sendMouseDragged(MouseEvent p_MouseEvent) 
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseMotionListeners.size(); ++intListener)
			{
				MouseMotionListener o_MouseListener = m_MouseMotionListeners.get(intListener);
				o_MouseListener.mouseDragged(p_MouseEvent);
			}
		}
	}
	
	public void sendMouseMoved(MouseEvent p_MouseEvent)
	{
		if (p_MouseEvent == null)
			return;
		
		p_MouseEvent.setSource(this);
		
		synchronized(m_SyncMouseListeners)
		{
			for(int intListener=0; intListener < m_MouseMotionListeners.size(); ++intListener)
			{
				MouseMotionListener o_MouseListener = m_MouseMotionListeners.get(intListener);
				o_MouseListener.mouseMoved(p_MouseEvent);
			}
		}
	}
	
	// ---------------------------	
	
	@Override
	public void addMouseListener(MouseListener p_MouseListener)
	{
		if (p_MouseListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			if (m_MouseListeners.contains(p_MouseListener))
				return;
			
			m_MouseListeners.add(p_MouseListener);
		}
	}
	  
	/**
	 * Because adding blocks duplicates, removing the first equal entry removes the listener
	 * completely; an unknown listener is a no-op.
	 */
	@Override
	public void removeMouseListener(MouseListener p_MouseListener)
	{
		if (p_MouseListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			m_MouseListeners.remove(p_MouseListener);
		}
	}
	
	/**
	 * Same rules as addMouseListener: null and duplicates are ignored.
	 */
	@Override
	public void addMouseMotionListener(MouseMotionListener p_MouseMotionListener)
	{
		if (p_MouseMotionListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			if (m_MouseMotionListeners.contains(p_MouseMotionListener))
				return;
			
			m_MouseMotionListeners.add(p_MouseMotionListener);
		}
	}
	  
	@Override
	public void removeMouseMotionListener(MouseMotionListener p_MouseMotionListener)
	{
		if (p_MouseMotionListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			m_MouseMotionListeners.remove(p_MouseMotionListener);
		}
	}

	/**
	 * Same rules as addMouseListener: null and duplicates are ignored.
	 */
	@Override
	public void addMouseWheelListener(MouseWheelListener p_MouseWheelListener)
	{
		if (p_MouseWheelListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			if (m_MouseWheelListeners.contains(p_MouseWheelListener))
				return;
			
			m_MouseWheelListeners.add(p_MouseWheelListener);
		}
	}
	  
	@Override
	public void removeMouseWheelListener(MouseWheelListener p_MouseWheelListener)
	{
		if (p_MouseWheelListener == null)
			return;
		
		synchronized(m_SyncMouseListeners)
		{
			m_MouseWheelListeners.remove(p_MouseWheelListener);
		}
	}

	
	/**
	 * Registers straight on the list badge, bypassing the redirect, so these listeners see
	 * jLabel_List as the source and get only the badge's events.
	 */
	public void addMouseListener_List(MouseListener p_MouseListener)
	{
		jLabel_List.addMouseListener(p_MouseListener);
	}
	
	
	/**
	 * The style is stored so that refreshLabel can bring it back after deactivation; the
	 * background label is kept opaque so the style is painted.
	 */
	public void setBackgroundStyle(int p_BackgroundStyle)
	{
		m_BackgroundStyle = p_BackgroundStyle;
		
		jLabelBackground1.setText("");
		jLabelBackground1.setBackgroundStyle(m_BackgroundStyle);
		jLabelBackground1.setBackgroundOpaque(true);
	}
	
	public void setDMXControlComponent(DMXControlComponent p_DMXControlComponent)
	{
		m_DMXControlComponent = p_DMXControlComponent;
	}
	
	public DMXControlComponent getDMXControlComponent()
	{
		return m_DMXControlComponent;
	}
	
	
	
	/**
	 * Font calls go to the value label, the only text the panel shows; the null check covers calls
	 * made before initComponents has created jLabel_Value.
	 */
	public void setFont(Font p_Font)
	{
		if (jLabel_Value == null)
		{
			super.setFont(p_Font);
		}
		else
		{
			jLabel_Value.setFont(p_Font);
		}
	}
	
	public Font getFont()
	{
		if (jLabel_Value == null)
		{
			return super.getFont();
		}
		else
		{
			return jLabel_Value.getFont();
		}
	}
	
	
	/**
	 * A null colour or image keeps the previous one. The dimmer display reads m_Values.get(0), so
	 * a dimmer that is on needs at least one value. The list tooltip is rebuilt only when a
	 * different list reference arrives; a null list is remembered but leaves the old badge tooltip
	 * in place.
	 */
	public void setSurface(ControlLabelModel.ControlLabelList p_ControlLabelList, ControlLabelModel.ControlLabelDescription p_ControlLabelDescription, Color p_Color, Image p_Image, ArrayList<ControlObject.ControlDimension> p_ControlDimensions, ArrayList<Double> p_Values, boolean p_IsOn)
	{
		if (p_Color != null)
			setColor(p_Color);
			
		if (p_Image != null)
			setImage(p_Image);
		
		m_ControlDimensions = p_ControlDimensions;
		m_Values = p_Values;
		
		
		// False when no component is set, so a missing component gets the on-square display.
		if (m_DMXControlComponent instanceof DMXControl_Dimmer)
		{
			jLabelValueIsOn.setVisible(false);
			
			if (p_IsOn == true)
			{
				jLabel_Value.setVisible(true);
			
				// -----------------
	
				int intValue = (int)((m_Values.get(0) / 65535.0 * 100.0) + 0.5);
			
				// The first value (0..65535) becomes a rounded percent: 29491 gives 45.0003 + 0.5,
				// truncated to 45, which is not below 45 and so uses the High colour.
				if (intValue < (int)(100.0 * 0.45))
				{
					jLabel_Value.setForeground(s_DimmerColor_Low);
				}
				else
				{
					jLabel_Value.setForeground(s_DimmerColor_High);
				}
			
				jLabel_Value.setText(String.valueOf(intValue));
			}
			else
			{
				jLabel_Value.setVisible(false);
			}
		}
		else
		{
			jLabel_Value.setVisible(false);

			if (p_IsOn == true)
			{
				jLabelValueIsOn.setVisible(true);
			}
			else
			{
				jLabelValueIsOn.setVisible(false);
			}
		}


		// Reset before the scan so that a new set of dimensions can also lower the maximum; with
		// no component each dimension counts as 0.
		m_BytesResolution_Linked_Max = 0;
		
		for(int intControlDimension=0; intControlDimension < m_ControlDimensions.size(); ++intControlDimension)
		{
			ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(intControlDimension);
			
			int intByteResolution_Linked;
			
			if (m_DMXControlComponent == null)
			{
			 	intByteResolution_Linked = 0;
			}
			 else
			 {
					intByteResolution_Linked = m_DMXControlComponent.getByteResolution_Linked(o_ControlDimension);
			 }
			
			if (intByteResolution_Linked > m_BytesResolution_Linked_Max)
			{
				m_BytesResolution_Linked_Max = intByteResolution_Linked;
			}
		}
		
		
		// A reference comparison, so an equal but different list object still rebuilds the
		// tooltip.
		if (p_ControlLabelList != m_LastControlLabelList)
		{
			m_LastControlLabelList = p_ControlLabelList;
			
			if (p_ControlLabelList != null)
			{
				setToolTipText_PartList(p_ControlLabelList.getListDescription());
			}
		}
	}
	
	
	/**
	 * Does nothing when the state is unchanged, which avoids a needless repaint of the background.
	 */
	public void setDeactivated(boolean p_Deactivated)
	{
		if (m_Deactivated == p_Deactivated)
			return;
		
		m_Deactivated = p_Deactivated;
		
		refreshLabel();
	}
	
	public boolean getDeactivated()
	{
		return m_Deactivated;
	}
	
	
	public int getValuesCount()
	{
		return m_Values.size();
	}
	
	public ArrayList<Double> getValues()
	{
		return m_Values;
	}
	
	/**
	 * An index out of range gives -1 instead of throwing.
	 */
	public double getValue(int p_Index)
	{
		if ((p_Index < 0) || (p_Index >= m_Values.size()))
			return -1;
		
		return m_Values.get(p_Index);
	}
	
	/**
	 * Out-of-range indices are ignored, so the list never grows here.
	 */
	public void setValue(int p_Index, double p_Value)
	{
		if ((p_Index < 0) || (p_Index >= m_Values.size()))
			return;
		
		m_Values.set(p_Index, p_Value);
	}
	
	
	/**
	 * The value is truncated to an int and split into a high and a low byte, and the largest
	 * linked resolution picks the format. For 4660: high 18, low 52; case 1 gives 20% and 52, case
	 * 2 gives 7% and 18, case 3 gives 7%, 18 and 52. Any other resolution gives an empty string.
	 */
	public String getValueString(int p_Index)
	{
		if ((p_Index < 0) || (p_Index >= m_Values.size()))
			return "";
		
		ControlObject.ControlDimension o_ControlDimension = m_ControlDimensions.get(p_Index);

		StringBuffer o_StringBuffer = new StringBuffer();
		
		Double doubleValue = m_Values.get(p_Index);
		
		int intValue = doubleValue.intValue();
		// Integer division by 256 gives the high byte; the remainder gives the low byte.
		int intValueHigh = intValue / 256;
		int intValueLow = intValue - (intValueHigh * 256);
		int intValuePercent;
		
		
		switch (m_BytesResolution_Linked_Max)
		{
			case 1:
				// The percent is taken from the low byte out of 255, rounded by adding 0.5 before
				// truncation.
				intValuePercent = (int)((intValueLow / 255.0 * 100.0) + 0.5);
				o_StringBuffer.append("<font color=\"#00cc00\">");
				o_StringBuffer.append(intValuePercent);
				o_StringBuffer.append("% ");
				o_StringBuffer.append("</font>");
				
				// -------------
				
				o_StringBuffer.append("<font color=\"#cccc00\">");
				o_StringBuffer.append(intValueLow);
				o_StringBuffer.append("</font>");
				break;
				
			case 2:
				// With two linked bytes, the percent and the number shown come from the high byte
				// only.
				intValuePercent = (int)((intValueHigh / 255.0 * 100.0) + 0.5);
				o_StringBuffer.append("<font color=\"#00cc00\">");
				o_StringBuffer.append(intValuePercent);
				o_StringBuffer.append("% ");
				o_StringBuffer.append("</font>");
				
				// -------------
				
				o_StringBuffer.append("<font color=\"#cccccc\">");
				o_StringBuffer.append(" ");
				o_StringBuffer.append(intValueHigh);
				o_StringBuffer.append("</font>");
				break;

			case 3:
				// The percent here uses the full 16-bit value out of 65535, and both bytes are
				// listed.
				intValuePercent = (int)((intValue / 65535.0 * 100.0) + 0.5);
				o_StringBuffer.append("<font color=\"#00cc00\">");
				o_StringBuffer.append(intValuePercent);
				o_StringBuffer.append("% ");
				o_StringBuffer.append("</font>");
				
				// -------------
				
				o_StringBuffer.append("<font color=\"cccccc\">");
				o_StringBuffer.append(" ");
				o_StringBuffer.append(intValueHigh);
				o_StringBuffer.append("</font>");
				
				// -------------
				
				o_StringBuffer.append("<font color=\"#cccc00\">");
				o_StringBuffer.append(" ");
				o_StringBuffer.append(intValueLow);
				o_StringBuffer.append("</font>");
				break;

		}
		
		
		return o_StringBuffer.toString();
	}
	
	
	public int getControlDimensionsCount()
	{
		return m_ControlDimensions.size();
	}
	
	public ControlObject.ControlDimension getControlDimension(int p_Index)
	{
		if ((p_Index < 0) || (p_Index >= m_ControlDimensions.size()))
			return null;
		
		return m_ControlDimensions.get(p_Index);
	}
	
	/**
	 * Uses equals and returns -1 when the dimension is not present.
	 */
	public int getIndexOf(ControlObject.ControlDimension p_ControlDimension)
	{
		return m_ControlDimensions.indexOf(p_ControlDimension);
	}
	
	
	
	/**
	 * An index out of range gives an empty name instead of throwing.
	 */
	public String getControlName(int p_Index)
	{
		if ((p_Index < 0) || (p_Index >= m_ControlDimensions.size()))
			return "";
		
		return m_ControlDimensions.get(p_Index).getDimensionName();
	}
	

	
	
	
	public int getBytesResolution_LinkedMax()
	{
		return m_BytesResolution_Linked_Max;
	}
	
	/**
	 * Compared by reference; unlike setSurface, this also accepts null and then clears the image
	 * on refresh.
	 */
	public void setImage(Image p_BackgroundImage)
	{
		if (m_Image == p_BackgroundImage)
			return;
		
		m_Image = p_BackgroundImage;
		
		refreshLabel();
	}
	
	/**
	 * Compared with equals and skipped when nothing changed, which also covers null to null;
	 * setting null stores null, but refreshLabel then leaves the current background colour as it
	 * is.
	 */
	public void setColor(Color p_Color)
	{
		if (m_Color == null)
		{
			if (p_Color == null)
				return;
		}
		else
		{
			if (m_Color.equals(p_Color))
				return;
		}
		
		m_Color = p_Color;
		
		refreshLabel();
	}
	
	/**
	 * Returns the colour actually painted, not m_Color: it is black before any colour has been
	 * set, as set up in initComponents.
	 */
	public Color getColor()
	{
		return jLabelBackground1.getBackground();
	}
	
	/**
	 * The deactivated state forces style 2 and the shared icon but keeps the colour; leaving it
	 * restores the stored style, colour and image.
	 */
	private void refreshLabel()
	{
		if (m_Deactivated == true)
		{
			jLabelBackground1.setBackgroundStyle(2);
			jLabelBackground1.setBackgroundImage(s_IconDeactivated);
		}
		else
		{
			jLabelBackground1.setBackgroundStyle(m_BackgroundStyle);

			if (m_Color != null)
			{
				jLabelBackground1.setBackground(m_Color);
			}

			jLabelBackground1.setBackgroundImage(this.m_Image);
		}
	}
	
	
	
	
	/**
	 * Passing null switches back to the tooltip built from the parts.
	 */
	public void setToolTipText_Foreign(String p_ToolTipText)
	{
		m_ToolTipText_Foreign = p_ToolTipText;
		
		refreshToolTipText();
	}
	
	public void setToolTipText_PartDMXControl(String p_ToolTipText)
	{
		m_ToolTipText_DMXControl = p_ToolTipText;
		
		refreshToolTipText();
	}
	
	/**
	 * Null is ignored and equal text skips the refresh; an empty string drops the second line.
	 */
	public void setToolTipText_PartListValue(String p_ToolTipText)
	{
		if (p_ToolTipText == null)
			return;
		
		if (m_ToolTipText_ListValue.equals(p_ToolTipText) == true)
			return;
		
		m_ToolTipText_ListValue = p_ToolTipText;
		
		refreshToolTipText();
	}
	
	/**
	 * Applies only to the list badge, which none of the other tooltip setters touch.
	 */
	public void setToolTipText_PartList(String p_ToolTipText)
	{
		m_ToolTipText_ListStringBuffer.delete(0, m_ToolTipText_ListStringBuffer.length());
		m_ToolTipText_ListStringBuffer.append("<html>");
		m_ToolTipText_ListStringBuffer.append(p_ToolTipText);
		m_ToolTipText_ListStringBuffer.append("</html>");
		
		jLabel_List.setToolTipText(m_ToolTipText_ListStringBuffer.toString());
	}
	
	
	
	/**
	 * The same text goes to the panel and to each child label except the badge, so the tooltip
	 * does not change as the pointer moves over children.
	 */
	private void refreshToolTipText()
	{
		if (m_ToolTipText_Foreign != null)
		{
			setToolTipText(m_ToolTipText_Foreign);
			jLabelBackground1.setToolTipText(m_ToolTipText_Foreign);
			jLabelValueIsOn.setToolTipText(m_ToolTipText_Foreign);
			
			if (jLabel_Value != null)
			{
				jLabel_Value.setToolTipText(m_ToolTipText_Foreign);
			}
		}
		else
		{
			m_ToolTipTextStringBuffer.delete(0, m_ToolTipTextStringBuffer.length());
			m_ToolTipTextStringBuffer.append("<html>");
			
			m_ToolTipTextStringBuffer.append("<center>");
			m_ToolTipTextStringBuffer.append(m_ToolTipText_DMXControl);
			
			if (m_ToolTipText_ListValue.length() > 0)
			{
				m_ToolTipTextStringBuffer.append("<br>");
				m_ToolTipTextStringBuffer.append(m_ToolTipText_ListValue);
			}
			
			m_ToolTipTextStringBuffer.append("</center>");
			m_ToolTipTextStringBuffer.append("</html>");
			
			String stringToolTipText = m_ToolTipTextStringBuffer.toString();
			jLabelBackground1.setToolTipText(stringToolTipText);
			jLabelValueIsOn.setToolTipText(stringToolTipText);
			setToolTipText(stringToolTipText);
			
			if (jLabel_Value != null)
			{
				jLabel_Value.setToolTipText(stringToolTipText);
			}
		}
	}
	
	
	
	
	/**
	 * The badge is shown only when there are two or more list entries.
	 */
	public void setListCount(int p_ListCount)
	{
		if (p_ListCount < 2)
		{
			jLabel_List.setVisible(false);
		}
		else
		{
			jLabel_List.setVisible(true);
		}
	}
	
	/**
	 * The zero-based index is shown one-based: 0 shows "1".
	 */
	public void setListIndex(int p_Index)
	{
		jLabel_List.setText(String.valueOf(p_Index + 1));
	}
	
	
	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // All four labels share cell 0,0; the background fills it with weight 1 and the others are
        // anchored on top of it. Swing paints children added earlier above later ones, so the
        // background, added last, lies beneath. The on square is 5x5 at top-left, the badge 16x16
        // at bottom-right, and the value is centred.
        java.awt.GridBagConstraints gridBagConstraints;

        jLabel_Value = new JLabel();
        jLabelValueIsOn = new javax.swing.JLabel();
        jLabel_List = new JLabel();
        jLabelBackground1 = new JLabelBackground();

        setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED, null, new java.awt.Color(0, 0, 0)));
        setLayout(new java.awt.GridBagLayout());

        jLabel_Value.setFont(new java.awt.Font("Tahoma", 0, 12)); // NOI18N
        jLabel_Value.setText("100");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel_Value, gridBagConstraints);

        jLabelValueIsOn.setBackground(new java.awt.Color(255, 255, 0));
        jLabelValueIsOn.setIconTextGap(0);
        jLabelValueIsOn.setMaximumSize(new java.awt.Dimension(5, 5));
        jLabelValueIsOn.setMinimumSize(new java.awt.Dimension(5, 5));
        jLabelValueIsOn.setName(""); // NOI18N
        jLabelValueIsOn.setOpaque(true);
        jLabelValueIsOn.setPreferredSize(new java.awt.Dimension(5, 5));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(jLabelValueIsOn, gridBagConstraints);

        jLabel_List.setBackground(new java.awt.Color(255, 255, 255));
        jLabel_List.setBorder(javax.swing.BorderFactory.createEtchedBorder(null, new java.awt.Color(0, 0, 0)));
        jLabel_List.setMaximumSize(new java.awt.Dimension(16, 16));
        jLabel_List.setMinimumSize(new java.awt.Dimension(16, 16));
        jLabel_List.setOpaque(true);
        jLabel_List.setPreferredSize(new java.awt.Dimension(16, 16));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
        add(jLabel_List, gridBagConstraints);

        // Black background, white text until setColor or refreshLabel changes it.
        jLabelBackground1.setBackground(new java.awt.Color(0, 0, 0));
        jLabelBackground1.setForeground(new java.awt.Color(255, 255, 255));
        jLabelBackground1.setToolTipText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jLabelBackground1, gridBagConstraints);
    }//</editor-fold>//GEN-END:initComponents
	
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JLabelBackground jLabelBackground1;
	private JLabel jLabelValueIsOn;
	private JLabel jLabel_List;
	private JLabel jLabel_Value;
	// End of variables declaration//GEN-END:variables
	

}
