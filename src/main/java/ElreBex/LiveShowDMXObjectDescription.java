/*
 * Keeps the mapping settings of a DMX object, mainly a DMXFadeDescription, and recycles instances
 * through two static pools guarded by one lock. A description covers either all devices or, via
 * the device-ID constructor, only one device. poolAddEmpty files a closed instance into the pool
 * matching that flag, and the matching poolGet takes it back and reactivates it. clone draws its
 * target from the same pool, copies the base fields and fade settings, and recomputes whether they
 * equal every device type's defaults. Serialization writes the base object first and then the fade
 * description.
 */
package ElreBex;

import JalviDex.DMXDevice;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;

import LiveShowObjectPackage.LiveShowObjectDescription;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

/*********************************************************************************************
 * 
 * Mapping description for DMX object.
 * 
 ********************************************************************************************/
public class LiveShowDMXObjectDescription extends LiveShowObjectDescription
{
    @LiveLanguageString public static String DEFAULTNAME = "DMXObject";
 
    /**
     * Recycled all-device descriptions: poolAddEmpty adds them, up to 500, and poolGet(boolean)
     * takes them from the end.
     */
    static public ArrayList<LiveShowDMXObjectDescription> s_LiveShowDMXObjectDescriptionsPool = new ArrayList<LiveShowDMXObjectDescription>();
    /**
     * Recycled single-device descriptions, up to 5000; the flag deciding the pool is fixed at
     * construction, so an instance never moves between the two pools.
     */
    static public ArrayList<LiveShowDMXObjectDescription> s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice = new ArrayList<LiveShowDMXObjectDescription>();
    
    /**
     * Lock for both pools; every pool method holds it, so a size check and the following get,
     * remove or add happen as one step.
     */
    static public final Object s_SyncDescriptions = new Object();

    /**
     * Takes the last pooled instance, the most recently returned one, and reactivates it before
     * removing it, all under the lock; with an empty pool it builds a new all-device description
     * instead.
     */
    static public LiveShowDMXObjectDescription poolGet( boolean p_SetToDefault )
    {
        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = null;
        synchronized( s_SyncDescriptions )
        {
            if ( s_LiveShowDMXObjectDescriptionsPool.size() > 0 )
            {
                int intIndex = s_LiveShowDMXObjectDescriptionsPool.size() - 1;
                o_LiveShowDMXObjectDescription = s_LiveShowDMXObjectDescriptionsPool.get( intIndex );
                o_LiveShowDMXObjectDescription.reactivate( p_SetToDefault );
                s_LiveShowDMXObjectDescriptionsPool.remove( intIndex );
            }
            else
                o_LiveShowDMXObjectDescription = new LiveShowDMXObjectDescription( p_SetToDefault );
        }
        return o_LiveShowDMXObjectDescription;
    }
    
    /**
     * The device ID is set before reactivate(true) because reactivate hands m_DMXDeviceID to the
     * fade description; a reused instance is always reset to defaults here, whatever it held
     * before.
     */
    static public LiveShowDMXObjectDescription poolGet( String p_DMXDeviceID )
    {
        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription = null;
        synchronized( s_SyncDescriptions )
        {
            if ( s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.size() > 0 )
            {
                int intIndex = s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.size() - 1;
                o_LiveShowDMXObjectDescription = s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.get( intIndex );
                o_LiveShowDMXObjectDescription.setDMXDeviceID( p_DMXDeviceID );
                o_LiveShowDMXObjectDescription.reactivate( true );
                s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.remove( intIndex );
            }
            else
                o_LiveShowDMXObjectDescription = new LiveShowDMXObjectDescription( p_DMXDeviceID );
        }
        return o_LiveShowDMXObjectDescription;
    }
    
    /**
     * Returns false when the matching pool already holds 500 or 5000 entries; the instance is then
     * not kept anywhere by this class.
     */
    static public boolean poolAddEmpty( LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription )
    {
        synchronized( s_SyncDescriptions )
        {
            if ( p_LiveShowDMXObjectDescription.getOnlyOneDMXDevice() == false )
            {
                if ( s_LiveShowDMXObjectDescriptionsPool.size() < 500 )
                {
                    s_LiveShowDMXObjectDescriptionsPool.add( p_LiveShowDMXObjectDescription );
                    return true;
                }
            }
            else
            {
                if ( s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.size() < 5000 )
                {
                    s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.add( p_LiveShowDMXObjectDescription );
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Drops the pooled instances of both kinds; instances already handed out are unaffected.
     */
    static public void poolClear()
    {
        synchronized( s_SyncDescriptions )
        {
            s_LiveShowDMXObjectDescriptionsPool.clear();
            s_LiveShowDMXObjectDescriptionsPool_OnlyOneDevice.clear();
        }
    }
    
    private String m_DMXDeviceID;
    private boolean m_OnlyOneDMXDevice;
    /**
     * Null after close(false); reactivate creates a fresh one in that case.
     */
    private DMXFadeDescription m_DMXFadeDescription;
    
    public LiveShowDMXObjectDescription()
    {
        this( false );
    }
    
    /**
     * Only this constructor registers a language listener; the device-ID constructor does not.
     */
    public LiveShowDMXObjectDescription( boolean p_SetToDefault )
    {
        initMembers();
        LiveLanguage.addLanguageListener( this, null );

        m_OnlyOneDMXDevice = false;
        super.setObjectType( 11 );
        m_DMXFadeDescription = new DMXFadeDescription( p_SetToDefault  );
    }
    
    /**
     * A null ID becomes the empty string, and the fade description is built for that single ID
     * rather than from defaults.
     */
    public LiveShowDMXObjectDescription( String p_DMXDeviceID )
    {
        initMembers();
        if ( p_DMXDeviceID == null )
            m_DMXDeviceID = "";
        else
            m_DMXDeviceID = p_DMXDeviceID;
        
        m_OnlyOneDMXDevice = true;
        super.setObjectType( 11 );
        m_DMXFadeDescription = new DMXFadeDescription( m_DMXDeviceID );
    }
    
    /**
     * Resets ID and flag; each constructor calls it first and may then overwrite both.
     */
    private void initMembers()
    {
        m_DMXDeviceID = "";
        m_OnlyOneDMXDevice = false;
    }
    

    ///Externalizable
    /***********************************************************************************************
     * write
     * 
     **********************************************************************************************/
    @Override
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        // readExternal reads in the same order, base object first, so the two methods must change
        // together.
        super.writeExternal( out );
        m_DMXFadeDescription.writeExternal( out );
    }

    /***********************************************************************************************
     * read
     * 
     **********************************************************************************************/
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        super.readExternal( in );
            m_DMXFadeDescription.readExternal( in );
        // The default-equality flag is not read from the stream, so it is recomputed from the fade
        // settings just loaded.
        checkEqualsFadeSettingsToDefault();
    }
    ///Externalizable
    
    /***********************************************************************************************
     * get disk space estimated
     * 
     ***********************************************************************************************/
    public long getDiskSpaceEstimated()
    {
        // Sum of the base estimate and, when present, the fade description's estimate.
        long longBytesCount = 0;
        
        longBytesCount += super.getDiskSpaceEstimated();
        
        if ( m_DMXFadeDescription != null )
            longBytesCount += m_DMXFadeDescription.getDiskSpaceEstimated();

        return longBytesCount;
    }
     
    
    /**
     * The base close always receives false; p_Final only decides whether the fade description is
     * kept for pooling or dropped.
     */
    public void close( boolean p_Final )
    {
        super.close( false );
        
        if ( m_DMXFadeDescription != null )
            m_DMXFadeDescription.close( p_Final );

        if ( p_Final == true )
        {
            // m_Closed, checked and set under m_SyncObject, makes a second final close do nothing,
            // so one instance cannot enter a pool twice.
            synchronized( m_SyncObject )
            {
                if ( m_Closed == false )
                {
                    m_Closed = true;
                    if ( poolAddEmpty( this ) == false )
                    {
                    }
                }
            }
        }
        else
            m_DMXFadeDescription = null;
    }

    /***********************************************************************************************
    * Re-activate object.
    * 
    * @param p_SetToDefault true: set to default values
    */
    @Override
    public void reactivate(boolean p_SetToDefault) 
    {
        super.reactivate( p_SetToDefault );
        
        // Both branches reuse an existing fade description and create a new one only when it is
        // null; the single-device branch first pushes the current ID into it, so a pooled instance
        // follows its new device.
        if ( m_OnlyOneDMXDevice == false )
        {
            DMXFadeDescription o_DMXFadeDescription = getDMXFadeDescription();
            if ( o_DMXFadeDescription == null )
            {
                m_DMXFadeDescription = new DMXFadeDescription( p_SetToDefault );
            }
            else
                o_DMXFadeDescription.reactivate( p_SetToDefault );
        }
        else
        {
            DMXFadeDescription o_DMXFadeDescription = getDMXFadeDescription();
            if ( o_DMXFadeDescription == null )
            {
                m_DMXFadeDescription = new DMXFadeDescription( getDMXDeviceID() );
            }
            else
            {
                o_DMXFadeDescription.setDMXDeviceID( m_DMXDeviceID );
                o_DMXFadeDescription.reactivate( p_SetToDefault );
            }
        }
    }

    
    public DMXFadeDescription getDMXFadeDescription()
    {
        return m_DMXFadeDescription;
    }
    
    ////////////////////////////////
    //interface LiveShowObjectDescription
    /***********************************************************************************************
     * clone
     * 
     * @param p_LiveShowObjectDescription must be LiveShowDMXObjectDescription if used
     * @return object
     **********************************************************************************************/
    @Override
    public LiveShowObjectDescription clone( LiveShowObjectDescription p_LiveShowObjectDescription )
    {
        LiveShowDMXObjectDescription o_LiveShowDMXObjectDescription;
        // Without a target, one of the same kind comes from the matching pool; a given target is
        // cast and throws ClassCastException if it is another description type.
        if ( m_OnlyOneDMXDevice == false )
        {
            if ( p_LiveShowObjectDescription == null )
                o_LiveShowDMXObjectDescription = poolGet( false );
            else
                o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription )p_LiveShowObjectDescription;
        }
        else
        {
            if ( p_LiveShowObjectDescription == null )
                o_LiveShowDMXObjectDescription = poolGet( getDMXDeviceID() );
            else
                o_LiveShowDMXObjectDescription = (LiveShowDMXObjectDescription )p_LiveShowObjectDescription;
        }
        super.clone( o_LiveShowDMXObjectDescription );
        // Copies into the target's own fade description, so that must not be null; pooled and new
        // targets get one from reactivate or the constructor.
        m_DMXFadeDescription.copyTo( o_LiveShowDMXObjectDescription.getDMXFadeDescription() );
        o_LiveShowDMXObjectDescription.checkEqualsFadeSettingsToDefault();
        
        return o_LiveShowDMXObjectDescription;
    }
    //interface LiveShowObjectDescription
    ////////////////////////////////
    
    public boolean checkEqualsFadeSettingsToDefault()
    {
        boolean boolEquals = true;
        // For each existing device, compares its type's default fade description with this
        // object's entry for the device ID, stopping at the first difference; null devices are
        // skipped and zero devices give true. Example: with three devices where only the second
        // differs, the loop ends at index 1 and stores false.
        for ( int intDMXDevice = 0; intDMXDevice < DMXDevice.getDMXDeviceCount(); intDMXDevice++ )
        {
            DMXDevice o_DMXDevice = DMXDevice.getDMXDevice( intDMXDevice );
            if ( o_DMXDevice != null )
            {
                DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_Default = o_DMXDevice.getDMXDeviceType().getDefaultDMXDeviceFadeDescription();
                // Needs m_DMXFadeDescription to be present, so this must not run between
                // close(false) and reactivate.
                DMXFadeDescription.DMXDeviceFadeDescription o_DMXDeviceFadeDescription_New = m_DMXFadeDescription.getDMXDeviceFadeDescription( o_DMXDevice.getID() );
                if ( o_DMXDeviceFadeDescription_Default .equals( o_DMXDeviceFadeDescription_New ) == false )
                {
                    boolEquals = false;
                    break;
                }
            }
        }
        m_EqualDefaultSettings = boolEquals;
        return boolEquals;
    }
    
    /***********************************************************************************************
     * check if two descriptions are totally equal
     * 
     * @param p_LiveShowDMXObjectDescription description to be checked
     * 
     * @return true two descriptions are equal
     *
     **********************************************************************************************/
    public boolean isEqual( LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription )
    {
        // The base fields are checked first; the fade descriptions are compared only when those
        // match.
        if ( super.isEqual( (LiveShowObjectDescription )p_LiveShowDMXObjectDescription ) == false )
            return false;
        
        if ( m_DMXFadeDescription.isEqual( p_LiveShowDMXObjectDescription.getDMXFadeDescription() ) == false )
            return false;
        
        return true;
    }
    
    public boolean getOnlyOneDMXDevice()
    {
        return m_OnlyOneDMXDevice;
    }
    
    public String getDMXDeviceID()
    {
        return m_DMXDeviceID;
    }
    
    public void setDMXDeviceID( String p_DMXDeviceID )
    {
        // Null is stored as the empty string, matching the device-ID constructor.
        if ( p_DMXDeviceID == null )
            p_DMXDeviceID = "";
        m_DMXDeviceID = p_DMXDeviceID;
    }
    
    public DMXDevice getDMXDevice()
    {
        // Looks the device up by the stored ID on each call instead of holding a reference.
        return DMXDevice.getDMXDevice( m_DMXDeviceID );
    }
}
