package ElreBex;

import JalviDex.DMXDevice;

import ObdeDor.LiveShowDMXObjectEffectPanel;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObjectDescription;
import LiveShowObjectPackage.LiveShowObjectInterface;
import LiveShowObjectPackage.LiveShowObjectPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;

/*****************************************************************************************
 * Online DMX object.
 * 
 ****************************************************************************************/
public class LiveShowDMXObjectPanel extends LiveShowObjectPanel implements PropertyChangeListener
{
    public static int DMXDEVICES_PER_COLUMN = 25;
    
    private Rectangle m_RectangleVisible;
    private LiveShowDMXObjectEffectPanel m_LiveShowDMXObjectEffectPanel;
    
    /*************************************************************************************
    * Constructor.
    * 
    * @param p_LiveShowDMXObject parent object.
    * @param p_Resizable true: panel can be resized.
    */
    public LiveShowDMXObjectPanel( LiveShowDMXObject p_LiveShowDMXObject, boolean p_Resizable )
    {
        super( p_LiveShowDMXObject, p_Resizable );
        
        //initialize data ///
        initMembers();
        
        // Listens for device list changes; close unregisters, so every panel that is built must be
        // closed.
        DMXDevice.addPropertyChangeListenerDMXDeviceList( this );
        
        ///initialize components ///
        initComponents();
    }
    
    
    private void initMembers()
    {
        m_RectangleVisible = new Rectangle();
        setBackground( new Color( 150, 150, 0 ) );
    }
    
    private void initComponents()
    {
        // The effect panel is placed with its own constraints and filled once right away.
        m_LiveShowDMXObjectEffectPanel = new LiveShowDMXObjectEffectPanel( this ); 
        add( m_LiveShowDMXObjectEffectPanel, m_LiveShowDMXObjectEffectPanel.getConstraints() );
        m_LiveShowDMXObjectEffectPanel.refresh();
    }

    public void close()
    {
        // The effect panel is removed from the container before it is closed, and the device
        // listener goes last.
        super.close();
        
        remove( m_LiveShowDMXObjectEffectPanel );
        m_LiveShowDMXObjectEffectPanel.close();
        
        DMXDevice.removePropertyChangeListenerDMXDeviceList( this );
    }
    
    /**********************************************************************************************
     * Calculate paint values and pass the constraints to the effect panel.
     * 
     * @param p_ViewVisibleFrameStart frame start visible
     * @param p_ViewVisibleFrameEnd forma end visible
     * @param p_ViewWidth view width
     * @param p_ViewHeight view height
     */
    @Override
    protected void calculatePaint( long p_ViewVisibleFrameStart, long p_ViewVisibleFrameEnd, int p_ViewWidth, int p_ViewHeight )
    {
        // The base class computes this panel's constraints first; the effect panel then follows
        // them.
        super.calculatePaint( p_ViewVisibleFrameStart, p_ViewVisibleFrameEnd, p_ViewWidth, p_ViewHeight );
        
        AbsoluteConstraints o_AbsoluteConstraints = super.getAbsoluteConstraints();
        m_LiveShowDMXObjectEffectPanel.setConstraintsParent( o_AbsoluteConstraints );
    }
    
    /*****************************************************************************************
    * Paint data graphics.
    *
    * @param p_Graphics2D graphics.
    * @param p_ContainerViewWidth code container width.
    * @param p_Height height.
    * @param p_VisibleStartX visible start x.
    * @param p_VisibleEndX visible end x.
    * @param p_VisibleStartFrame visible start frame.
    * @param p_VisibleEndFrame visible end frame.
    * @param p_RedrawWidth true: container width has been newly set.
    * @param p_RedrawHeight true: container height has been newly set.
    */
    public void paintData( Graphics2D p_Graphics2D, int p_ContainerViewWidth, int p_Height, int p_VisibleStartX, int p_VisibleEndX, long p_VisibleStartFrame, long p_VisibleEndFrame, boolean p_RedrawWidth, boolean p_RedrawHeight )
    {
        if ( p_Graphics2D == null )
            return;

        // The scene stays null unless the interface is a LiveShowDMXObject that returns a scene.
        DMXScene o_DMXScene = null;
        LiveShowObjectInterface o_LiveShowObjectInterface = getLiveShowObjectInterface();
        if ( ( o_LiveShowObjectInterface instanceof LiveShowDMXObject ) && ( o_LiveShowObjectInterface != null ) )
        {
            LiveShowDMXObject o_LiveShowDMXObject = (LiveShowDMXObject )o_LiveShowObjectInterface;
            o_DMXScene = o_LiveShowDMXObject.getDMXScene();
        }
        
        //draw object area//
        Color o_Color = m_ColorOutline;
        p_Graphics2D.setColor( o_Color );
        // The outline spans only the visible part, taken from the fields set by calculatePaint.
        p_Graphics2D.drawRect( m_VisibleStartX, 0, m_VisibleEndX - m_VisibleStartX, p_Height );
        
        // A red cross marks an object without a scene.
        if ( o_DMXScene == null )
        {
            p_Graphics2D.setColor( Color.RED );
            p_Graphics2D.drawLine( m_VisibleStartX, p_Height, m_VisibleEndX, 0 );
            p_Graphics2D.drawLine( m_VisibleStartX, 0, m_VisibleEndX, p_Height );
        }
    }
    //interface PropertyChangeListener
    ////////////////////////////////////////////

    @Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
        // Device list events carry the DMXDevice class itself as source, so only those rebuild the
        // tooltip.
        if ( evt.getSource() == DMXDevice.class )
            createToolTipText();
    }
    ////////////////////////////////////////////
    //interface PropertyChangeListener

    @Override
    public void eventObjectParameterChanged( LiveShowObjectInterface p_LiveShowObjectInterface, LiveShowObjectDescription p_LiveShowObjectDescription )
    {
        super.eventObjectParameterChanged( p_LiveShowObjectInterface, p_LiveShowObjectDescription );
        
        // The effect panel is told after the base class has handled the change.
        m_LiveShowDMXObjectEffectPanel.eventObjectParameterChanged( p_LiveShowObjectInterface, p_LiveShowObjectDescription );
    }
}
