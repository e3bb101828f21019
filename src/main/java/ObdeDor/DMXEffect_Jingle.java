/*
 * Drives one DMX effect, a "jingle", over a chosen DMX scene. It builds a LiveShowDMXObject, plays
 * it through its own PlayDMX and PlaySynchronizer, and listens to that play's events. The setters
 * store the scene, the effect and the duration here, then pass them on to the current DMX object.
 * Setting the scene to null drops that object, and the next non-null scene builds a fresh one from
 * the stored effect and duration. While a play runs, its scene value container is registered with
 * DMXScene as a jingle container, and it is cleared and unregistered again when the play stops.
 */
package ObdeDor;

import MiveTor.DMXScene;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXObjectDescription;
import ElreBex.LiveShowDMXVIP;

import LiveShowObjectPackage.LiveShowObject;

import LiveShowPlayPackage.Play;
import LiveShowPlayPackage.PlayListener;

import WelvoLor.PlayDMX;

public class DMXEffect_Jingle implements PlayListener
{
  public static final int SOFTWAREVERSION=1;

  /**
   * The whole timeline is 120000 units long, two minutes if the unit is milliseconds; it is turned
   * into a frame count by dividing by the frame time.
   */
  public static final long PLAYLENGTH_MS=120000l;

  /**
   * The bounds that setDuration clamps to; they share a unit with PLAYLENGTH_MS, since both are
   * divided by the frame time.
   */
  public static final long DMXEFFECT_DURATION_MIN=100;
  public static final long DMXEFFECT_DURATION_MAX=10000;
  public static final long DMXEFFECT_DURATION_DEFAULT=4000;

  private LiveShowDMXObjectDescription m_LiveShowDMXObjectDescription;
  private LiveShowDMXObject            m_LiveShowDMXObject;
  private PlayDMX                      m_PlayDMX;
  private Play.PlaySynchronizer      m_PlaySynchronizer;

  /**
   * Set once by close and never cleared, so a second close call does nothing.
   */
  private boolean                      m_Closing;
  private DMXScene                     m_DMXScene;
  private DMXEffect                    m_DMXEffect;
  /**
   * Kept in time units rather than frames, so a rebuilt DMX object in setDMXScene can be given the
   * same duration again.
   */
  private long                         m_DMXEffectDuration;

  /**
   ***************************************************************
   *
   * Constructor
   *
   ***************************************************************
   */
  public DMXEffect_Jingle()
  {

    initMembers();
  }

  private void initMembers()
  {


    m_Closing=false;
    m_DMXScene=null;
    m_LiveShowDMXObjectDescription=new LiveShowDMXObjectDescription(true);
    m_LiveShowDMXObject=new LiveShowDMXObject(m_LiveShowDMXObjectDescription);
    // With a frame time of 40, for example, 120000/40 gives a frame length of 3000; the double
    // division is truncated by the long cast.
    m_LiveShowDMXObject.setFrameLength((long)((double)PLAYLENGTH_MS/LiveShowDMXVIP.getFRAMETIME()));
    m_PlayDMX=new PlayDMX(m_LiveShowDMXObject,2);
    m_PlayDMX.createOutputLine();
    m_PlaySynchronizer=new Play.PlaySynchronizer();
    m_PlayDMX.setPlaySynchronizer(m_PlaySynchronizer);
    // The listener is registered here, so eventPlayStart and eventPlayStop handle every play of
    // this PlayDMX.
    m_PlayDMX.addPlayListener(this);
    m_PlayDMX.setOverwriteManualValues(true);

    m_DMXEffectDuration=DMXEFFECT_DURATION_DEFAULT;
  }


  public void close()
  {

    // The guard makes close idempotent, which matters because the play and the synchronizer are
    // closed below.
    if(m_Closing==true)
    {
      return;
    }//if(m_Closing==true)

    m_Closing=true;

    if(m_PlayDMX!=null)
    {
      if(m_PlaySynchronizer!=null)
      {
        // The stop is sent through the synchronizer, and stopAndWaitFor then blocks until the play
        // has stopped. Only after that is the listener removed and the play closed, so any stop
        // event sent during the wait still reaches eventPlayStop.
        m_PlaySynchronizer.addPlayTriggerStop(m_PlayDMX);
      }//if(m_PlaySynchronizer!=null)
      m_PlayDMX.stopAndWaitFor();
      m_PlayDMX.removePlayListener(this);
    }//if(m_PlayDMX!=null)
    if(m_PlayDMX!=null)
    {
      m_PlayDMX.close();
    }
    if(m_PlaySynchronizer!=null)
    {
      m_PlaySynchronizer.close();
    }
  }

  public void refresh(){}

  /*****************************************************************
   *
   * Set a LiveShowDMXObject to be edited
   *
   * @param p_LiveShowObject is the new LiveShowDMXObject
   *
   *****************************************************************/
  public void setLiveShowObject(LiveShowObject p_LiveShowObject)
  {

    // A null argument only drops the object reference; the PlayDMX keeps whatever playable it had.
    if(p_LiveShowObject==null)
    {
      m_LiveShowDMXObject=null;
    }//if(p_LiveShowObject==null)
    else
    {
      // The cast throws ClassCastException for any other LiveShowObject type.
      m_LiveShowDMXObject=(LiveShowDMXObject)p_LiveShowObject;
      // An object passed in from outside is stretched to the fixed play length here. Its effect
      // and duration are not reapplied.
      m_LiveShowDMXObject.setFrameLength((long)((double)PLAYLENGTH_MS/LiveShowDMXVIP.getFRAMETIME()));

      //Set the new LiveShowObject in the Play object if needed
      if(m_PlayDMX!=null)
      {
        m_PlayDMX.setPlayable(p_LiveShowObject,2);
      }
    }
  }

  /*****************************************************************
   *
   * Get the LiveShowDMXObject instance
   *
   * @return Returns the LiveShowDMXObject instance
   *
   *****************************************************************/
  public LiveShowObject getLiveShowObject()
  {
    return(m_LiveShowDMXObject);
  }

  /*****************************************************************
   *
   * Get the assigned PlaySynchronizer instance.
   *
   * @return Returns the PlaySynchronizer used by DMXEffect_Jingle
   *
   *****************************************************************/
  public Play.PlaySynchronizer getPlaySynchronizer()
  {
    return(m_PlaySynchronizer);
  }

  /*****************************************************************
   *
   * Get the PlayDMX instance
   *
   * @return Returns the PlayDMX instance
   *
   *****************************************************************/
  public Play getPlay()
  {
    return(m_PlayDMX);
  }


  /*****************************************************************
   *
   * Get the current play status.
   *
   * @return Status of the PlayDMX instance, or 9 if there is no
   *         PlayDMX instance
   *
   *****************************************************************/
  public int getPlayStatus()
  {
    if(m_PlayDMX==null)
    {
      return(9);
    }
    return(m_PlayDMX.getStatus());
  }

  public void setDMXScene(DMXScene p_DMXScene)
  {
    // Play is stopped before every scene change, even when the same scene is passed again and the
    // method returns at once.
    m_PlaySynchronizer.actionPlayStop();

    if(p_DMXScene==m_DMXScene)
    {
      return;
    }
    // A null scene closes the DMX object and detaches it from the play. The stored effect and
    // duration remain for the next non-null scene.
    if(p_DMXScene==null)
    {
      m_LiveShowDMXObject.close(false);
      m_PlayDMX.setPlayable(null,2);
      m_LiveShowDMXObject=null;
      m_DMXScene=null;
      return;
    }
    m_DMXScene=p_DMXScene;

    //maybe first time constructor
    if(m_LiveShowDMXObject==null)
    {
      // The object is rebuilt only after a null scene (or setLiveShowObject(null)) has dropped it.
      // The effect and the duration are copied in before it is handed to the play.
      m_LiveShowDMXObjectDescription=new LiveShowDMXObjectDescription(true);
      m_LiveShowDMXObject=new LiveShowDMXObject(m_LiveShowDMXObjectDescription);
      m_LiveShowDMXObject.setFrameLength((long)((double)PLAYLENGTH_MS/LiveShowDMXVIP.getFRAMETIME()));
      //set dmxeffect for new dmxobject
      m_LiveShowDMXObject.setDMXEffect(m_DMXEffect);
      //replace duration for new dmxobject
      m_LiveShowDMXObject.setDMXEffectDuration((long)((double)m_DMXEffectDuration/LiveShowDMXVIP.getFRAMETIME()));
      //set new dmxobject in the play object
      m_PlayDMX.setPlayable(m_LiveShowDMXObject,2);
    }


    m_LiveShowDMXObject.setDMXScene(m_DMXScene);
  }

  public void setDMXEffect(DMXEffect p_DMXEffect)
  {
    // Only a different reference counts as a change. An identical one returns without stopping
    // play.
    if(m_DMXEffect==p_DMXEffect)
    {
      return;
    }
    m_DMXEffect=p_DMXEffect;
    // The effect is stored even with no DMX object, so a later rebuild in setDMXScene picks it up.
    m_PlaySynchronizer.actionPlayStop();
    if(m_LiveShowDMXObject!=null)
    {
      m_LiveShowDMXObject.setDMXEffect(m_DMXEffect);
    }
  }

  public void setDuration(long p_Duration)
  {
    // Out-of-range values are clamped, not rejected: 50 becomes 100 and 20000 becomes 10000. The
    // equality check comes after clamping, so 20000 while 10000 is already set does nothing.
    if(p_Duration<DMXEFFECT_DURATION_MIN)
    {
      p_Duration=DMXEFFECT_DURATION_MIN;
    }
    if(p_Duration>DMXEFFECT_DURATION_MAX)
    {
      p_Duration=DMXEFFECT_DURATION_MAX;
    }
    if(m_DMXEffectDuration==p_Duration)
    {
      return;
    }
    m_DMXEffectDuration=p_Duration;
    if(m_LiveShowDMXObject!=null)
    {
      // The object gets the duration in frames. With a frame time of 40, the default 4000 becomes
      // 100 frames.
      m_LiveShowDMXObject.setDMXEffectDuration((long)((double)m_DMXEffectDuration/LiveShowDMXVIP.getFRAMETIME()));
    }
  }

  public void eventPlayStart(Play p_Play){
    if(p_Play instanceof PlayDMX){
      PlayDMX o_PlayDMX=(PlayDMX)p_Play;
      PlayDMX.DMXPlayObject o_DMXPlayObject=(PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
      if(o_DMXPlayObject!=null){
        DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer=o_DMXPlayObject.getDMXSceneValueContainer();
        // The container stays registered with DMXScene until eventPlayStop removes it.
        DMXScene.addJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
      }//if(o_DMXPlayObject!=null)
    }//if(p_Play instanceof PlayDMX)
  }//eventPlayStart

  public void eventPlayStop(Play p_Play){
    if(p_Play instanceof PlayDMX){
      PlayDMX o_PlayDMX=(PlayDMX)p_Play;
      PlayDMX.DMXPlayObject o_DMXPlayObject=(PlayDMX.DMXPlayObject)o_PlayDMX.getPlayObject();
      if(o_DMXPlayObject!=null){
        DMXScene.DMXSceneValueContainer o_DMXSceneValueContainer=o_DMXPlayObject.getDMXSceneValueContainer();
        if(o_DMXSceneValueContainer!=null){
          // This playable's light values are cleared and all fade progress is zeroed before the
          // main mix runs, so the mix uses the emptied container. Only then is it unregistered.
          o_DMXSceneValueContainer.clearDMXSceneLight(o_PlayDMX.getPlayable());
          o_DMXSceneValueContainer.setFadeInProgress(0.0d);
          o_DMXSceneValueContainer.setFadeOutProgress(0.0d);
          o_DMXSceneValueContainer.setFadeProgress(0.0d);
          DMXScene.mixMain(o_DMXSceneValueContainer);
          DMXScene.removeJingleDMXSceneValueContainer(o_DMXSceneValueContainer);
        }//if(o_DMXSceneValueContainer!=null)
      }//if(o_DMXPlayObject!=null)
    }//if(p_Play instanceof PlayDMX)
  }//eventPlayStop

  //Implements interface when needed
  public void eventPlayPause(Play p_Play){}
  public void eventPlayRewind(Play p_Play){}
  public void eventPlayFastForward(Play p_Play){}
  public void eventPlayFadePossibility(Play p_Play,boolean p_FadeInPossible,boolean p_FadeOutPossible,double p_FadeProgress){}
  public void eventPlayFadedIn(Play p_Play,boolean p_FadedIn,double p_FadeProgress){}
  /**
   * Returning the request unchanged places no limit on how many frames the play reads.
   */
  public long eventPlayCheckRead(Play p_Play,long p_FrameStart,long p_FramesToRead){return(p_FramesToRead);}
  public void eventEditModeOn(Play p_Play,boolean p_EditModeOn){}
  public void eventEditCursorSet(Play p_Play,long p_PlayCursor){}
  public void eventPlayCursorSet(Play p_Play,long p_PlayCursor){}
  public void eventPlayCursor(Play p_Play,long p_OldPlayCursor,long p_PlayCursor){}
  public void eventPlayClosing(Play p_Play){}
  public void eventPlayError(Play p_Play,Exception p_Exception,String p_Remark){}
  public void eventPlayTimelineEnd(Play p_Play){}
}//class DMXEffect_Jingle
