package QuameZa;

/**
 * This interface declares methods that must be implemented by all classes
 * which are considered as pools of DMXControlComponent objects.
 * @see DMXControlComponent
 */
public interface DMXControlComponentPool {

    /**
     * This method returns a DMXControlComponent object with the given ID.
     * @param   p_DMXComponentID DMXControlComponent ID
     * @return  found DMXControlComponent or null
     */
    public DMXControlComponent getDMXControlComponentByID(String p_DMXComponentID);

    /**
     * This method links the label lists of all existing
     * DMXControlComponent objects stored in this
     * DMXControlComponentPool object.
     * This method is for use after loading projects from the file system.
     */
    public void linkLabelListConditions();

    /**
     * This method unlinks the label lists of all existing
     * DMXControlComponent objects stored in this
     * DMXControlComponentPool object.
     * This method is for use before saving projects to the file system.
     */
    public void unlinkLabelListConditions();

    /**
     * This method returns a DMXControlComponentList object with all
     * DMXControlComponent objects stored in this object.
     * @return  list object with refs to DMXControlComponent objects
     */
    public DMXControlComponent.DMXControlComponentList getListModelDMXControlComponents();
    
} // interface DMXControlComponentPool
