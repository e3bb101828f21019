package ElreBex;

import JalviDex.DMXDevice;

import MiveTor.DMXScene;

import LiveShowObjectPackage.LiveShowObject;
import LiveShowVirtualPackage.LiveShowVIPListener;
import SynchronizationPackage.LiveCloseSemaphore;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

///Adjusts the scenes of the belonging dmx devices,
///where the preceding or following scene would be mismatching.
public class LiveShowDMXVIPAdjustment implements LiveShowVIPListener, PropertyChangeListener
{
  public static long TIMEFORADKUSTMENT = 10000L;      ///< Upper limit for the crossover of an adjustment, divided by the frame time
  public static long CROSSOVERCORRECTIONFRAMES = 0L;  ///< Frames by which the crossover of an adjustment is corrected
  public static long ADJUSTMENTDELAY = 0L;            ///< Delay of the adjustment objects seen from their crossfade point
  
  private LiveShowDMXVIP m_LiveShowDMXVIP;            ///<  the scene sequence provider
  private LiveCloseSemaphore m_LiveCloseSemaphore;

  /**
   * A dmx object limited to one device that fades toward or away from another object's scene;
   * instances are reused through the static pool, taken with poolGet and put back by close.
   */
  public static class DMXDeviceAdjustObject extends LiveShowDMXObject
  {
    protected DMXDeviceAdjustGroup m_DMXDeviceAdjustGroup;    ///< The parent adjustgroup of this adjustobject -> used for look up at enter of calculateAdjustment() 
    protected DMXDeviceAdjustment m_DMXDeviceAdjustment;      ///<  The adjustment of the parent group -> used for settings at the end of the calculation 
    protected LiveShowDMXVIP m_LiveShowDMXVIP;                ///<  >here< the scene information is kept -> used for correctCrossover()
    protected LiveShowDMXObject m_LiveShowDMXObject;          ///<  The object which the fade ends at for start adjustments or the object which the fade begins at for end adjustments.
    protected LiveShowDMXSceneBridge m_LiveShowDMXSceneBridge;  ///<  The scenebridge which the adjustment belongs to
    protected DMXScene.DMXSceneDeviceValues m_DMXSceneDeviceValues; ///<  the values of the relevant dmxscene of the dmx device 
    protected DMXDevice m_DMXDevice;
    protected boolean m_IsStartAdjustment;                    ///< true for a start (fade_in) adjustment, false for an end (fade_out) adjustment
    protected boolean m_AdjustmentIsActive;
    protected LiveShowDMXSceneBridge m_BelongingToSceneBridge; ///< the scene bridge which a start adjustment belongs to
    protected LiveCloseSemaphore m_LiveCloseSemaphore; 
    
    protected static LiveShowDMXObjectDescription s_StandardLiveShowDMXObjectDescription = new LiveShowDMXObjectDescription( null );  ///< the description shared by all adjustobjects
    public static Object s_SyncDMXDeviceAdjustObjects = new Object();
    /**
     * Every access to this pool must hold s_SyncDMXDeviceAdjustObjects; the list is not
     * synchronized itself.
     */
    public static ArrayList<DMXDeviceAdjustObject> s_DMXDeviceAdjustObjectsPool = new ArrayList<>();
    
    public static void poolClear()
    {
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        s_DMXDeviceAdjustObjectsPool.clear();
      }
    }

  
    /**
    * @param p_DMXDeviceAdjustGroup The parent object (adjustment => group) of this object
    * @param p_LiveShowDMXObject The time frame, at which the adjustment is effected
    * @param p_IsStartAjustment Is it a start (fade_in) or end (fade_out) adjustment
    */
    public static DMXDeviceAdjustObject poolGet( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment)
    {
      DMXDeviceAdjustObject o_DMXDeviceAdjustObject = null;
      String stringDMXDeviceID = "";
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        if( p_DMXDeviceAdjustGroup != null )
        {
          DMXDevice o_DMXDevice = p_DMXDeviceAdjustGroup.getDMXDevice();
          if( o_DMXDevice != null )
          {
            stringDMXDeviceID = o_DMXDevice.getID();
          }
        }
        
        // The shared description is set up under the pool lock, before it is handed to the reused
        // or new object, so concurrent callers cannot interleave device ids.
        s_StandardLiveShowDMXObjectDescription.setDMXDeviceID( stringDMXDeviceID );
        s_StandardLiveShowDMXObjectDescription.reactivate( true );
        
        // Take the last element so the removal below shifts no other entries.
        if( s_DMXDeviceAdjustObjectsPool.size() > 0 )
        {
          int intIndex = s_DMXDeviceAdjustObjectsPool.size() - 1;
          o_DMXDeviceAdjustObject = s_DMXDeviceAdjustObjectsPool.get( intIndex );
          // Reactivate first, because it refreshes the close semaphore of an object that was
          // closed before pooling; setParams then rebinds all fields.
          o_DMXDeviceAdjustObject.reactivate( s_StandardLiveShowDMXObjectDescription );
          o_DMXDeviceAdjustObject.setParams( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
          s_DMXDeviceAdjustObjectsPool.remove( intIndex );
        }
        else
        {        
          o_DMXDeviceAdjustObject = new DMXDeviceAdjustObject( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
        }
      }
      return o_DMXDeviceAdjustObject;
    }
    
    
    public static void poolAddEmpty( DMXDeviceAdjustObject p_DMXDeviceAdjustObject )
    {
      if( p_DMXDeviceAdjustObject == null )
      {
        return;
      }
      
      synchronized( s_SyncDMXDeviceAdjustObjects )
      {   
        // The pool is capped at 5000 entries; further closed objects are not kept.
        if( s_DMXDeviceAdjustObjectsPool.size() < 5000 )
        {
          s_DMXDeviceAdjustObjectsPool.add( p_DMXDeviceAdjustObject );
        }
      }
    }
  
  
  
  /**
   * @param p_DMXDeviceAdjustGroup The parent object (adjustment => group) of this object
   * @param p_LiveShowDMXObject The time frame, at which the adjustment is effected
   * @param p_IsStartAjustment Is it a start (fade_in) or end (fade_out) adjustment
   */
    public DMXDeviceAdjustObject( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment )
    {
      super( s_StandardLiveShowDMXObjectDescription );
      initMembers();
      setParams( p_DMXDeviceAdjustGroup, p_LiveShowDMXObject, p_LiveShowDMXSceneBridge, p_IsStartAjustment );
    }
    

    @Override
    public DMXDevice getOnlyForDMXDevice()
    {
      return m_DMXDevice;
    }

    
    public void setParams( DMXDeviceAdjustGroup p_DMXDeviceAdjustGroup, LiveShowDMXObject p_LiveShowDMXObject, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, boolean p_IsStartAjustment)
    {
      super.setDescription( s_StandardLiveShowDMXObjectDescription );
        
      // A reused object always starts inactive.
      m_AdjustmentIsActive = false;
      
      m_DMXDeviceAdjustGroup = p_DMXDeviceAdjustGroup;
      if( m_DMXDeviceAdjustGroup != null )
      {
        m_DMXDeviceAdjustment = m_DMXDeviceAdjustGroup.getDMXDeviceAdjustment();
        if( m_DMXDeviceAdjustment != null )
        {
          m_LiveShowDMXVIP = m_DMXDeviceAdjustment.getLiveShowDMXVIP();
        }
        m_DMXDevice = m_DMXDeviceAdjustGroup.getDMXDevice();
      }
      else
      {
        m_DMXDevice = null;
      }
      
      m_LiveShowDMXObject = p_LiveShowDMXObject;
      m_LiveShowDMXSceneBridge = p_LiveShowDMXSceneBridge;
      m_IsStartAdjustment = p_IsStartAjustment;
      // This must run last, since it reads the object and device fields set above.
      this.refreshDMXScene();
    }
    
    
    private void initMembers()
    {
      this.setObjectType( 13 );
      m_LiveCloseSemaphore = new LiveCloseSemaphore( this.getClass().getSimpleName() );
    }

    @Override
    public void close( boolean p_Finish )
    {
      // If the close section cannot be entered, nothing is cleared and the object is not pooled.
      if( !m_LiveCloseSemaphore.enterCloseSection() )
      {
        return;
      }
      
      super.close( p_Finish );
      m_LiveShowDMXObject = null;
      m_DMXDevice = null;
      
      m_LiveCloseSemaphore.leaveCloseSection();
      // Scene bridge subclasses stay out of the pool, because poolGet hands pooled entries out as
      // plain adjust objects.
      if( !(this instanceof DMXDeviceAdjustObjectSceneBridge) )
      {
        poolAddEmpty( this );
      }
    }
    
    
    @Override
    public void reactivate( LiveShowDMXObjectDescription p_LiveShowDMXObjectDescription  )
    {
      this.m_LiveCloseSemaphore.refresh();
      super.reactivate( p_LiveShowDMXObjectDescription );
    }    
    
    
    public void refreshDMXScene()
    {
      // Local copies keep a concurrent close, which nulls these fields, from changing them between
      // the check and the use.
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      DMXDevice o_DMXDevice = m_DMXDevice;
      if( o_LiveShowDMXObject == null || o_DMXDevice == null )
      {
        return;
      }
      
      DMXScene o_DMXScene = o_LiveShowDMXObject.getDMXScene();
      if( o_DMXScene == null )
        return;
      
      super.setDMXScene( o_DMXScene );
      
      DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer = null;
      o_DMXSceneValueContainer = o_DMXScene.getDMXSceneValueContainer();
      // Without a value container, the previous device values are kept.
      if( o_DMXSceneValueContainer != null )
      {
        m_DMXSceneDeviceValues = o_DMXSceneValueContainer.getDMXSceneDeviceValues( o_DMXDevice.getID() );
      }
    }
    
    public void setAdjustmentActive( boolean p_Active )
    {
      m_AdjustmentIsActive = p_Active;
    }
    
 
    
    /**
    * @param p_FrameLength the length of the crossover in frames
    */
    public long correctCrossover( long p_FrameLength )
    {
      // limit the crossover to TIMEFORADKUSTMENT divided by the frame time
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
      if( o_LiveShowDMXVIP == null )
      {
        return p_FrameLength;
      }
      double doubleFrameTime = o_LiveShowDMXVIP.getFrameTime();
      
      // A zero or negative frame time would make the limit infinite or negative, so the length is
      // returned unchanged.
      if( doubleFrameTime <= 0 )
      {
        return p_FrameLength;
      }
      // Example: 10000 / 40 gives a limit of 250 frames; with a frame time of 30 the limit 333.3
      // is truncated to 333. Negative lengths pass through unchanged, and callers treat them as
      // inactive.
      if( p_FrameLength > TIMEFORADKUSTMENT / doubleFrameTime )
      {
        p_FrameLength = (long) (TIMEFORADKUSTMENT / doubleFrameTime);
      }
      return p_FrameLength;
    }
    
    
    /**
    * @param p_DistanceFadeRest the frames left between the fades
    */
    public long correctDelay( long p_DistanceFadeRest )
    {
      // Example with a delay of 10 and 2 correction frames: a rest of 20 gives 6, a rest of 5
      // gives 1, and a rest of 3 is clamped to 0.
      if( ADJUSTMENTDELAY <= 0 )
      {
          return 0;
      }

      long longDelay = 0;
      if( p_DistanceFadeRest >= ADJUSTMENTDELAY - 2 * getAdjustmentCrossoverCorrectionFrames() )
      {
        longDelay = ADJUSTMENTDELAY - 2 * getAdjustmentCrossoverCorrectionFrames();
      }
      else
      {
        longDelay = p_DistanceFadeRest - 2 * getAdjustmentCrossoverCorrectionFrames();
      }
      if( longDelay < 0 )
      {
        longDelay = 0;
      }
      return longDelay;
    }
    
    
    /**
    * @param p_StartLiveShowDMXObjects VIP entries whose first object ends an end adjustment (concerns a fade_out)
    * @param p_LastLiveShowDMXObjects VIP entries whose first object starts a start adjustment (concerns a fade_in)
    * @param p_LastLiveShowDMXSceneBridges VIP scene bridge entries
    */
    public void calculateAdjustment( ArrayList<LiveShowObject> p_StartLiveShowDMXObjects, ArrayList<LiveShowObject> p_LastLiveShowDMXObjects, ArrayList<LiveShowObject> p_LastLiveShowDMXSceneBridges )
    {
      // Every return after this point must call leaveWorkerSection.
      if( !m_LiveCloseSemaphore.enterWorkerSection() )
      {
        return;
      }
      
      DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
      if( o_DMXDeviceAdjustGroup == null )
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }
      
      DMXDeviceAdjustment o_DMXDeviceAdjustment = o_DMXDeviceAdjustGroup.getDMXDeviceAdjustment();
      if( o_DMXDeviceAdjustment == null )
      {
        m_LiveCloseSemaphore.leaveWorkerSection();
        return;
      }

      if( m_IsStartAdjustment ) // the adjustment starts at the end of the first last object or right at the begin (if none)
      {
        long longFrameStart = 0;
        // Only the first entry of each list is used.
        if( p_LastLiveShowDMXObjects.size() > 0 )
        {
          LiveShowObject o_LiveShowObject_Last = p_LastLiveShowDMXObjects.get( 0 );
          if( o_LiveShowObject_Last != null )
          {
            longFrameStart = o_LiveShowObject_Last.getFrameEnd();
          }
        }
        
        calculateAdjustmentStart( longFrameStart );
      }
      else // the adjustment ends at the start of the first start object or at the end of the VIP (if none)
      {
        LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
        if( o_LiveShowDMXVIP == null )
        {
          m_LiveCloseSemaphore.leaveWorkerSection();
          return;
        }
        
        LiveShowObject o_LiveShowObject_Start = null;
        long longFrameEnd = o_LiveShowDMXVIP.getFrameEnd();
        
        if( p_StartLiveShowDMXObjects.size() > 0 )
        {
          o_LiveShowObject_Start = p_StartLiveShowDMXObjects.get( 0 );
          if( o_LiveShowObject_Start != null )
          {
            longFrameEnd = o_LiveShowObject_Start.getFrameStart();
          }
        }
        
        calculateAdjustmentEnd( longFrameEnd );
      }
      m_LiveCloseSemaphore.leaveWorkerSection();
    }


    /**
     * @param p_FrameStart Start time for the growing fade
     * 
     * The end time is always at the end of the fade in of the new liveShowDMXObject.
     */
    public void calculateAdjustmentStart( long p_FrameStart )
    {
      DMXDeviceAdjustGroup o_DMXDeviceAdjustGroup = m_DMXDeviceAdjustGroup;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      LiveShowDMXVIP o_LiveShowDMXVIP = m_LiveShowDMXVIP;
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      
      if( o_DMXDeviceAdjustGroup == null || o_LiveShowDMXVIP == null || o_DMXDeviceAdjustment == null || o_LiveShowDMXObject == null )
      {
        return;
      }
      
      refreshDMXScene();
      
      long longStart = p_FrameStart;		
      // The gap between the given start and the start of the object is the crossover before the
      // limit is applied.
      long longLength = o_LiveShowDMXObject.getFrameStart() - p_FrameStart;
      long longCrossover = correctCrossover( longLength );
      // A negative gap means the object begins before the given start frame, so no adjustment is
      // made.
      if( longCrossover < 0 )
      {
         m_AdjustmentIsActive = false;
         return;
      }
      longLength += o_LiveShowDMXObject.getFrameFadeInLength();    
      long longFadeInLength = longCrossover;
      long longFadeOutLength = o_LiveShowDMXObject.getFrameFadeInLength();    

      // The rest is positive only when the crossover was clamped, i.e. when free frames remain
      // before the fade-in begins.
      long longDistanceFadeRest = o_LiveShowDMXObject.getFrameStart() - p_FrameStart - longFadeInLength - longFadeOutLength;
      long longDelay = correctDelay( longDistanceFadeRest );
      // The delay moves the start later and shortens the length by the same amount, so the end
      // stays fixed.
      longStart += longDelay;
      longLength -= longDelay;
      // shorten the fade in by the crossover correction frames
      if( longCrossover > 2 * CROSSOVERCORRECTIONFRAMES )
      {
        longStart += CROSSOVERCORRECTIONFRAMES;
        longLength -= CROSSOVERCORRECTIONFRAMES;
        longFadeInLength -= 2 * CROSSOVERCORRECTIONFRAMES;
      }

      m_Description.setFrameStart( longStart );
      m_Description.setFrameLength( longLength );
      m_Description.setFrameFadeInLength( longFadeInLength );
      m_Description.setFrameFadeOutLength( longFadeOutLength );
      calculateFadeDescription( true );
      
      m_BelongingToSceneBridge = calculateBelongingSceneBridge( o_LiveShowDMXObject );
      // The group learns the last frame this adjustment covers, which is the end of the object's
      // fade-in.
      o_DMXDeviceAdjustment.setAdjustmentFrameLast( longStart + longLength );
    }
    
    
    /**
     * @param p_FrameEnd End time for the growing fade
     * 
     * The start time is at the beginning of the fade out of the liveShowDMXObject.
     */
    public void calculateAdjustmentEnd( long p_FrameEnd )
    {
      LiveShowDMXObject o_LiveShowDMXObject = m_LiveShowDMXObject;
      DMXDeviceAdjustment o_DMXDeviceAdjustment = m_DMXDeviceAdjustment;
      
      // Negative end frames are ignored.
      if( p_FrameEnd < 0 )
      {
        return;
      }
      
      // An object set up as a start adjustment never computes an end adjustment.
      if( m_IsStartAdjustment )
      {
        return;
      }

      if( o_LiveShowDMXObject == null )
      {
        return;
      }
      
      if( o_DMXDeviceAdjustment == null )
      {
        return;
      }
            
      refreshDMXScene();
          
      // A negative crossover means the following object starts before this one ends, so no
      // adjustment is made.
      long longCrossover = correctCrossover( p_FrameEnd - o_LiveShowDMXObject.getFrameEnd() );
      if( longCrossover < 0 )
      {
         m_AdjustmentIsActive = false;
         return;
      }
      
      long longStart =  o_LiveShowDMXObject.getFrameEnd() - o_LiveShowDMXObject.getFrameFadeOutLength();
      long longLength = o_LiveShowDMXObject.getFrameFadeOutLength() + longCrossover;
      long longFadeInLength = o_LiveShowDMXObject.getFrameFadeOutLength();        
      long longFadeOutLength = longCrossover;

      long longDistanceFadeRest = p_FrameEnd - longStart - longFadeInLength - longFadeOutLength;
      long longDelay = correctDelay( longDistanceFadeRest );
      // Here the delay only extends the length, moving the end later while the start stays at the
      // begin of the fade-out.
      longLength += longDelay;
      // shorten the fade out by the crossover correction frames
      if( longCrossover > 2 * CROSSOVERCORRECTIONFRAMES )
      {
        longLength -= CROSSOVERCORRECTIONFRAMES;
        longFadeOutLength -= 2 * CROSSOVERCORRECTIONFRAMES;
      }

      m_Description.setFrameStart( longStart );
      m_Description.setFrameLength( longLength );
      m_Description.setFrameFadeInLength( longFadeInLength );
      m_Description.setFrameFadeOutLength( longFadeOutLength );
      calculateFadeDescription( false );
      o_DMXDeviceAdjustment.setAdjustmentFrameLast( longStart + longLength );
    }
    
    
  } // endof class DMXDeviceAdjustObject

}
