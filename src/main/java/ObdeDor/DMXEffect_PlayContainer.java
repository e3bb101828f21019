package ObdeDor;

import ElreBex.LiveShowDMXObject;
import ElreBex.LiveShowDMXSceneBridge;

import WelvoLor.PlayDMX;

import java.util.ArrayList;

public class DMXEffect_PlayContainer {
    
      
    /**
     * Pool shared by every container. Objects come back through reset() and are handed out
     * last-in-first-out.
     */
    private static ArrayList<DMXEffectObject> s_PoolDMXEffectObjects = new ArrayList<>(); // ArrayList used as a pool of DMXEffectObjects.
    private static final Object s_SyncPool = new Object(); // Sync-object for s_PoolDMXEffectObjects.
    
    /**
     * Moves every object into the pool and empties the caller's list, so no object is left both
     * pooled and still held by a container.
     */
    private static void addPool(ArrayList<DMXEffectObject> p_DMXEffectObjects) {
        // Store DMXEffectObjects into pool again.
        if(p_DMXEffectObjects==null){ return; }
        if(p_DMXEffectObjects.size()<=0){ return; }
        synchronized(s_SyncPool){
            s_PoolDMXEffectObjects.addAll(p_DMXEffectObjects);
            p_DMXEffectObjects.clear();
        }
    }
    
    private static DMXEffectObject getPool(){
        // Get a DMXEffectObject out of the pool. It will be created if necessary.
        DMXEffectObject o_DMXEffectObject;
        synchronized(s_SyncPool){
            int intSize = s_PoolDMXEffectObjects.size();
            if(intSize>0){
                // Taking the last element keeps removal cheap, because no elements have to shift.
                o_DMXEffectObject = s_PoolDMXEffectObjects.get(intSize-1);
                s_PoolDMXEffectObjects.remove(intSize-1);
            }
            else {
                // An empty pool only means a new object is made, so this method never returns
                // null.
                o_DMXEffectObject = new DMXEffectObject();
            }
        }
        return o_DMXEffectObject;
    }
    
    
    /**
     * Container of DMXEffect Functions.
     * DMXEffect_PlayContainer is used to apply all DMXEffects of the PlayDMX. There will be one DMXEffect_Object for every LiveShowDMXObject with DMXEffect. 
     */
   
    private PlayDMX m_PlayDMX; // PlayDMX this container belongs to
    private ArrayList<DMXEffectObject> m_DMXEffectObjects; 
    private final Object m_SyncObject = new Object();
        
        
    public DMXEffect_PlayContainer(PlayDMX p_PlayDMX) {
        initMembers();
        m_PlayDMX = p_PlayDMX; // Store reference to the PlayDMX.
    } 
    
    private void initMembers() {
        m_DMXEffectObjects = new ArrayList<>();
    }    
    
    
    /**
     * Returned objects may be handed to another container later. References obtained from
     * addDMXEffectObject must not be used after reset.
     */
    public void reset(){
        // Get rid of m_DMXEffectObjects.
        synchronized(m_SyncObject){
            addPool(m_DMXEffectObjects); // Get rid of DMXEffectObjects and store them in the DMXEffectObject pool.
            m_DMXEffectObjects.clear();
        }
    }
    
    
    public int getDMXEffectObjectCount(){
        // Return the number of DMXEffectObjects of this container.
        return m_DMXEffectObjects.size();
    }
    
    
    public void read(boolean p_MixIn, long p_FramePosition, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, PlayDMX.DMXPlayObject p_PlayObjectPre,  PlayDMX.DMXPlayObject p_DMXPlayObjectPre_StartStatus, float p_VolumeFactor, double p_FadeProgress, boolean p_FadeIn, boolean p_FadeOut ){
        if(p_LiveShowDMXSceneBridge==null) { return; }
        if(p_PlayObjectPre==null) { return; }
        if(p_DMXPlayObjectPre_StartStatus==null) { return; }
        if(m_DMXEffectObjects.size()<=0){ return; }
        // Holding the container lock keeps objects from being added or returned to the pool while
        // they are applied.
        synchronized(m_SyncObject){
            for(int intEffect=0; intEffect<m_DMXEffectObjects.size(); intEffect++){
                DMXEffectObject o_DMXEffectObject = m_DMXEffectObjects.get(intEffect);
                o_DMXEffectObject.read(p_MixIn, p_FramePosition, p_LiveShowDMXSceneBridge, p_PlayObjectPre, p_DMXPlayObjectPre_StartStatus, p_VolumeFactor, p_FadeProgress, p_FadeIn, p_FadeOut);
            }
        } 
    }
    
    
    /**
     * Returns null if the LiveShowDMXObject is null, has no DMXEffect, or already has an object
     * here. At most one object exists per LiveShowDMXObject.
     */
    public DMXEffectObject addDMXEffectObject(LiveShowDMXObject p_LiveShowDMXObject){
        if(p_LiveShowDMXObject==null){ return null; }
        DMXEffect o_DMXEffect = p_LiveShowDMXObject.getDMXEffect();
        if(o_DMXEffect == null) { return null; }
         
        DMXEffectObject o_DMXEffectObject = getDMXEffectObject(p_LiveShowDMXObject);
        if(o_DMXEffectObject!=null){ return null; } // This DMXEffect_Object already exists!
        
        // A pooled object may still hold an earlier LiveShowDMXObject, so its content is
        // overwritten next.
        o_DMXEffectObject = getPool(); // Get a DMXEffect_Object out of the DMXEffect_Object Pool.
        if(o_DMXEffectObject == null) { return null; }
        
        o_DMXEffectObject.setDMXEffectObjectContent(p_LiveShowDMXObject, o_DMXEffect); // Store content in the DMXEffect_Object.
        synchronized(m_SyncObject){
            m_DMXEffectObjects.add(o_DMXEffectObject); // Store DMXEffect_Object into the Container.
        }
        return o_DMXEffectObject;
    }
    
    
    public DMXEffectObject getDMXEffectObject(LiveShowDMXObject p_LiveShowDMXObject){
        if(p_LiveShowDMXObject==null){ return null; }        
        synchronized(m_SyncObject){
            for(int intDMXEffectObject = 0; intDMXEffectObject < m_DMXEffectObjects.size(); intDMXEffectObject++){
                DMXEffectObject o_DMXEffectObject = m_DMXEffectObjects.get(intDMXEffectObject);
                // Matches by reference identity, not equals(). Two equal but distinct
                // LiveShowDMXObjects get separate entries.
                if(o_DMXEffectObject.getLiveShowDMXObject() == p_LiveShowDMXObject){
                    return o_DMXEffectObject; // Found! Return this DMXEffect_Object.
                }
            }
        }
        return null; // Not found! DMXEffect_Object not found!
    }
    
      
    
    
    
    // DMXEffect_Object
    // This is the class of the DMXEffect_Objects stored in the DMXEffect_PlayContainer.
    
    public static class DMXEffectObject {
        
        private LiveShowDMXObject m_LiveShowDMXObject;
        private boolean m_OnlyAdjustment;
        
        public DMXEffectObject(){
            initMembers();
        }
        
        public void setDMXEffectObjectContent(LiveShowDMXObject p_LiveShowDMXObject, DMXEffect p_DMXEffect) {
            // Resets m_OnlyAdjustment to false, because a reused pooled object keeps the value
            // from its last use. The passed DMXEffect is not stored. read() fetches it again from
            // the LiveShowDMXObject.
            initMembers();
            m_LiveShowDMXObject = p_LiveShowDMXObject; // Reference to the LiveShowDMXObject this DMXEffect_Object belongs to.
        }
        
        private void initMembers() {
            m_OnlyAdjustment = false;
        }
        
        public LiveShowDMXObject getLiveShowDMXObject(){
            return m_LiveShowDMXObject; // Return reference to LiveShowDMXObject belonging to this DMXEffect_Object.
        }
        
        public DMXEffect getDMXEffect(){
            if(m_LiveShowDMXObject==null) { return null; }
            return m_LiveShowDMXObject.getDMXEffect();  // Return reference to the DMXEffect.
        }
        
        public void setOnlyAdjustment(boolean p_OnlyForAdjustment){
            m_OnlyAdjustment = p_OnlyForAdjustment;
        }
        
        public boolean getOnlyAdjustment(){
            return m_OnlyAdjustment;
        }

        
        public void read(boolean p_MixIn, long p_FramePosition, LiveShowDMXSceneBridge p_LiveShowDMXSceneBridge, PlayDMX.DMXPlayObject p_PlayObjectPre, PlayDMX.DMXPlayObject p_DMXPlayObjectPre_StartStatus, float p_VolumeFactor, double p_FadeProgress, boolean p_FadeIn, boolean p_FadeOut ){
            if(p_LiveShowDMXSceneBridge==null) { return; }
            if(p_DMXPlayObjectPre_StartStatus==null) { return; }
            if(m_LiveShowDMXObject==null) { return; }
            DMXEffect o_DMXEffect = m_LiveShowDMXObject.getDMXEffect();
            if(o_DMXEffect==null) { return; }
            
            // The position comes from the start status, not from p_FramePosition. Example: 1000 -
            // FrameStart 400 = 600 inside.
            long longFramePosition = p_DMXPlayObjectPre_StartStatus.getFramePosition(); // Read the current position for the DMXEffect.                      
            long longFramePositionInside = longFramePosition - m_LiveShowDMXObject.getFrameStart(); // Calculate position relative to FrameStart of the LiveShowDMXObject.
            if(longFramePositionInside<0) { return; }
            // Both bounds are inclusive. With FrameLength 600, position 600 is still applied and
            // 601 is skipped.
            if(longFramePositionInside>m_LiveShowDMXObject.getFrameLength()) { return; }
            
            // The caller's factor is scaled by the object's own factor, for example 0.5 * 0.8 =
            // 0.4.
            float floatVolumeFactor = p_VolumeFactor * m_LiveShowDMXObject.getVolumeFactor();
            
            o_DMXEffect.readFunctionsLiveShowDMXObject(m_OnlyAdjustment, p_MixIn, p_PlayObjectPre, m_LiveShowDMXObject, m_LiveShowDMXObject.getDMXFadeDescription(), p_DMXPlayObjectPre_StartStatus, floatVolumeFactor, p_FadeProgress, longFramePositionInside);
        }
        
            
    }
    
}
