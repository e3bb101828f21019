/*
 * Keeps DMX scenes in shared static models, a table model and a list model for Swing views, along
 * with a case-insensitive name comparator and the scene icon. Scenes are saved to and loaded from
 * one file per project, named by the project path plus ".lss". The file holds a version int, a
 * scene count, and then each scene's own externalized data. Loading reads that same layout back
 * and skips IDs that are already known. Both models listen to property changes on scenes, so they
 * refresh a row when its name or remark changes and drop a scene when it reports that its source
 * is closing.
 */
package MiveTor;
import JalviDex.DMXDeviceFilter;
import ElreBex.LiveShowDMXVIP;

import LanguageTools.LiveLanguagePackage.LiveLanguage;
import LanguageTools.LiveLanguagePackage.LiveLanguageString;
import LiveShowObjectPackage.LiveShowProjectDescription;
import LiveShowVirtualPackage.LiveShow_ImportDescription;

import StartPackage.LiveShowDMXSystem;

import SwingModelPackage.TableAndListModel;

import SwingToolTipPackage.PopUpToolTip;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

public class DMXScene implements Externalizable, DMXDeviceFilter.FilterInterface {

	/**
	 * Single table model shared by all callers; getUnusedDMXScenesCount and the row filter built
	 * in finishJTable both read this instance.
	 */
	protected static DMXSceneTableModel s_DMXSceneTableModel = new DMXSceneTableModel();
	protected static DMXSceneListModel s_DMXSceneListModel = new DMXSceneListModel();
	protected static TableAndListModel.ListRenderer s_DMXSceneListRenderer = new TableAndListModel.ListRenderer();
   
    public static ImageIcon s_Icon = new ImageIcon(DMXScene.class.getResource("/IconsPackage/DMXScene_20.png"));
	
	/**
	 * Counts scenes in the shared table model whose getLiveShowDMXObjectCount is zero or below;
	 * for example, three scenes with counts 2, 0 and 0 give 2.
	 */
	public static int getUnusedDMXScenesCount(){
		int intUnusedCount = 0;
		LiveShowDMXVIP o_LiveShowDMXVIP = LiveShowDMXSystem.getLiveShowDMXVIP();
		// With no DMX VIP available the count is 0, even when scenes exist.
		if (o_LiveShowDMXVIP == null){
			return 0;
		}
		for (int intSceneRow = 0; intSceneRow < s_DMXSceneTableModel.size();intSceneRow++){
			DMXScene o_DMXScene = (DMXScene)s_DMXSceneTableModel.getDMXScene(intSceneRow);
			if (o_DMXScene != null){
				if (o_DMXScene.getLiveShowDMXObjectCount() <= 0){
					intUnusedCount++;
				}
			}
		}
		return intUnusedCount;
	}
	
	/**
	 * Returns false for a null project or any exception during writing, otherwise true; a null
	 * scene list means the scenes come from getDMXSceneCount and getDMXScene instead of the given
	 * list.
	 */
	public static boolean saveDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, ArrayList<DMXScene> p_DMXScenes){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		// The load and delete methods build this same path, so the suffix must stay identical in
		// all three.
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		try{
			File o_File = new File(stringFileName);
			// Any existing file is removed first so createNewFile starts from an empty file; a
			// failed delete is ignored.
			if (o_File.exists()){
				try{
					o_File.delete();
				}
				catch(Exception ex)
				{
				  // Nothing to do
				}
			 }				
			 o_File.createNewFile();	  				 
			 FileOutputStream o_FileOutputStream = new FileOutputStream(o_File);
			 ObjectOutput o_ObjectOutput = new ObjectOutputStream(o_FileOutputStream);
			 //Erst die Version, danach die Anzahl an DMX-Szenen
			 o_ObjectOutput.writeInt(1);
			 // The count is written before the scenes, and loadDMXScenes reads exactly that many
			 // externalized scenes after it.
			 if (p_DMXScenes == null){
				 int intDMXScenesCount = DMXScene.getDMXSceneCount();
				 o_ObjectOutput.writeInt(intDMXScenesCount);
				 for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
					 DMXScene o_DMXScene = DMXScene.getDMXScene(intScene);
					 if (o_DMXScene != null){
						 o_DMXScene.writeExternal(o_ObjectOutput);
					 }
				 }				 
			 }
			 else{
				 int intDMXScenesCount = p_DMXScenes.size();
				 o_ObjectOutput.writeInt(intDMXScenesCount);
				 for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
					 DMXScene o_DMXScene = p_DMXScenes.get(intScene);
					 if (o_DMXScene != null){
						 o_DMXScene.writeExternal(o_ObjectOutput);					 
					 }
				 }				 
			 }
			 // The object stream is closed before the file stream, which flushes its buffered data
			 // into the file.
			 o_ObjectOutput.close();
			 o_FileOutputStream.close();					 			 
		}
		catch(Exception ex){
			return false;
		}
		return true;
	}
	
	/**
	 * Returns true only when the file existed and File.delete succeeded; a missing file or null
	 * project gives false.
	 */
	public static boolean deleteDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		boolean boolSuccess = false;
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		File o_File;
		o_File = new File(stringFileName);
		if (o_File.exists()){
			try{
				boolSuccess = o_File.delete();
			}
			catch(Exception ex)
			{
			  // Nothing to do
			}
		}				
		return boolSuccess;
	}	
	
	/**
	 * Reads the layout written by saveDMXScenes and hands each scene that is not a duplicate to
	 * addDMXScene. Returns false on a null project, a missing file or any read error. Scenes added
	 * before an error stay added.
	 */
	public static boolean loadDMXScenes(LiveShowProjectDescription p_LiveShowProjectDescription, LiveShow_ImportDescription p_LiveShow_ImportDescription){
		if (p_LiveShowProjectDescription == null){
			return false;
		}
		FileInputStream o_FileInputStream = null;
		ObjectInputStream o_ObjectInput = null;
		String stringFileName = p_LiveShowProjectDescription.getProjectPathName() + ".lss";
		try{
			File o_File;
			o_File = new File(stringFileName);      
			o_FileInputStream = new FileInputStream(o_File);
			o_ObjectInput = new ObjectInputStream(o_FileInputStream);
			//Erst die Versionsnummer, danach die Anzahl an DMX-Szenen
			o_ObjectInput.readInt();
			int intDMXScenesCount = o_ObjectInput.readInt();
			for (int intScene = 0; intScene < intDMXScenesCount;intScene++){
				DMXScene o_DMXScene = new DMXScene();
				//Importbeschreibung vor dem Lesen übergeben
				o_DMXScene.setLiveShow_ImportDescription(p_LiveShow_ImportDescription);
				o_DMXScene.readExternal(o_ObjectInput);
				// Duplicates are found by ID. The copy just read is closed and dropped, and the
				// scene already present is kept.
				if (DMXScene.contains(o_DMXScene.getID()) == true){
					//Wenn diese DMX-Scene schon vorhanden ist, müssen wir den Speicher freimachen und die nächste lesen
					o_DMXScene.close();
				}
				else{
					// A null import description or a full project load keeps names unchanged. A
					// partial import renames each scene with createImportedName before adding it.
					if ((p_LiveShow_ImportDescription == null) || (p_LiveShow_ImportDescription.getLoadNewProject() == true)){
						addDMXScene(o_DMXScene);
					}
					else{
						String stringDMXSceneName = o_DMXScene.getName();
						stringDMXSceneName = LiveShow_ImportDescription.createImportedName(stringDMXSceneName);
						o_DMXScene.setName(stringDMXSceneName);
						addDMXScene(o_DMXScene);
					}
				}
			}
			o_ObjectInput.close();
			o_FileInputStream.close();
		}
		catch(Exception ex)
		{
		  // On failure both streams are closed if they were opened; errors while closing are
		  // swallowed so the method still returns false.
		  try{
		    //Sicherstellen, dass im Fehlerfall alle offenen Ressourcen freigelegt werden.
		    if (o_ObjectInput != null){
		    	o_ObjectInput.close();
		    }
		    if (o_FileInputStream != null){
		    	o_FileInputStream.close();
		    }
		  }
		  catch(Exception ex2){
			//Nothing to do
		  }		  
		  return false;
		}		
		return true;
	}	
	

	/**
	 * List model sorted by the value of getName (see setGetSortStringMethod); unlike the table
	 * model, its addDMXScene does not register itself as a property listener on the scene.
	 */
	public static class DMXSceneListModel extends TableAndListModel.ListModel<DMXScene> implements PropertyChangeListener{

		public DMXSceneListModel() {
			super(false, true);
			super.setGetSortStringMethod(DMXScene.class, "getName", true);
		}

		public void addDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			add(p_DMXScene);
		}
		
		public void removeDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			remove(p_DMXScene);
		}		
		
		/**
		 * Name and remark changes only repaint the entry; a source-close event removes the scene
		 * from this list.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() instanceof DMXScene){
				DMXScene o_DMXScene = (DMXScene)evt.getSource();
				if ("dmxsceneName".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("dmxsceneRemark".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("liveShowObject_SourceClose".equals(evt.getPropertyName())){
					removeDMXScene(o_DMXScene);
				}
			}			
		}
	}	
	
	public static DMXSceneListModel getDMXSceneListModel(){
		return s_DMXSceneListModel;
	}
	
	public static TableAndListModel.ListRenderer getDMXSceneListRenderer(){
		return s_DMXSceneListRenderer;
	}
	
    /**
     * Two-column table model (name, remark) whose rows are DMX scenes; m_SyncObject guards the ID
     * lookup and the cell reads.
     */
    public static class DMXSceneTableModel extends TableAndListModel<DMXScene> implements PropertyChangeListener{
    	
    	public static final int COLUMNCOUNT = 2;
    	public static final int COLUMNINDEX_SCENENAME = 0;
    	public static final int COLUMNINDEX_SCENEDESCRIPTION = 1;
    	
    	
    	/**
    	 * The column headers are static and not final, and they carry the language annotation;
    	 * getColumnName always returns their current values.
    	 */
    	@LiveLanguageString
    	public static String COLUMN_SCENENAME = "Name";
    	@LiveLanguageString
    	public static String COLUMN_SCENEDESCRIPTION = "Description";
    	
    	private final Object m_SyncObject = new Object();
    	
    	public DMXSceneTableModel(){
    		super(false);
    		initMembers();
			// Registers this model with LiveLanguage so the model is notified when the language
			// changes.
			LiveLanguage.addLanguageListener(this, null);
		}
		
		private void initMembers(){			
		}
		

		/**
		 * Sets up sorting, filtering, renderers and the popup menu for a table that shows this
		 * model; a null table is ignored.
		 */
		public void finishJTable(JTable p_JTable){
			if (p_JTable == null){
				return;
			}
			TableRowSorter o_TableRowSorter = new TableRowSorter(this);
			o_TableRowSorter.setComparator(COLUMNINDEX_SCENENAME, getStringComparator_Normal());
			o_TableRowSorter.setComparator(COLUMNINDEX_SCENEDESCRIPTION, getStringComparator_Normal());
			// The row filter is built on the shared static model, not on this instance.
			RowFilter o_TableRowFilter = new DMXSceneFilter.DMXSceneRowFilter(s_DMXSceneTableModel);			
			super.finishJTable(p_JTable, o_TableRowSorter, o_TableRowFilter);
			
			TableColumnModel o_TableColumnModel = p_JTable.getColumnModel();	
			// Both columns get a combined editor and renderer, so edits go back through setValue;
			// only the name column shows the scene icon.
			TableColumn o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_SCENENAME);
			if (o_TableColumn != null){
				TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
				o_TableCellEditorRenderer_String.setIcon(s_Icon);
				o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
				o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
				o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
				o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
				o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);														
			}	
			o_TableColumn = o_TableColumnModel.getColumn(COLUMNINDEX_SCENEDESCRIPTION);
			if (o_TableColumn != null){
				TableAndListModel.TableCellEditorRenderer_String o_TableCellEditorRenderer_String = new TableAndListModel.TableCellEditorRenderer_String();
				o_TableCellEditorRenderer_String.setToolTipText_Automatic(2);
				o_TableCellEditorRenderer_String.setHorizontalAlignment(SwingConstants.LEADING);
				o_TableCellEditorRenderer_String.setToolTipTextAt(false, true);
				o_TableColumn.setCellEditor(o_TableCellEditorRenderer_String);
				o_TableColumn.setCellRenderer(o_TableCellEditorRenderer_String);														
			}
			p_JTable.setComponentPopupMenu(PopUpToolTip.getSelfReference());
		}	    
		
		/**
		 * Null-safe lookup by ID; it returns true only when getDMXScene finds a row whose getID
		 * equals p_ID.
		 */
		public boolean contains(String p_ID){
			if (p_ID == null){
				return false;
			}
			DMXScene o_DMXScene = getDMXScene(p_ID);
			if (o_DMXScene == null){
				return false;
			}
			return true;
		}				
		
		/**
		 * Linear scan over all rows under the lock, returning the first match. p_ID must not be
		 * null, because equals is called on it.
		 */
		public DMXScene getDMXScene(String p_ID){
			synchronized(m_SyncObject){			
				for (int intDMXScene = 0; intDMXScene < size();intDMXScene++){
					DMXScene o_DMXScene = (DMXScene)get(intDMXScene);
					if (o_DMXScene != null){
						if (p_ID.equals(o_DMXScene.getID())){	    
							return o_DMXScene;
						}
					}
				}			
			return null;
			}
		} 			
		
		public void addDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			// The listener is attached only when add reports success and detached only when remove
			// does, so attach and detach calls stay paired.
			if (add(p_DMXScene) == true){
				p_DMXScene.addPropertyChangeListener(this);
			}
		}
		
		public void removeDMXScene(DMXScene p_DMXScene){
			if (p_DMXScene == null){
				return;
			}
			if (remove(p_DMXScene) == true){
				p_DMXScene.removePropertyChangeListener(this);
			}			
		}
		
		public void addSelectedDMXScene(JTable p_JTable, DMXScene p_DMXScene){
			if (p_JTable == null){
				return;
			}
			if (p_DMXScene == null){
				return;
			}
			super.addSelectedElement(p_JTable, p_DMXScene);
		}		

		public void removeSelectedDMXScene(JTable p_JTable, DMXScene p_DMXScene){
			if (p_JTable == null){
				return;
			}
			if (p_DMXScene == null){
				return;
			}
			super.removeSelectedElement(p_JTable, p_DMXScene);			
		}
		
		/**
		 * Negative indices return null; an index above the row count goes straight to super.get.
		 */
		public DMXScene getDMXScene(int p_Index){
			if (p_Index < 0){
				return null;
			}
			return (DMXScene) super.get(p_Index);
		}		
			
		@Override
		public int getColumnCount() {
			return COLUMNCOUNT;
		}

		@Override
		public String getColumnName(int col) {
			switch(col){
			case COLUMNINDEX_SCENENAME:
				return COLUMN_SCENENAME;
			case COLUMNINDEX_SCENEDESCRIPTION:
				return  COLUMN_SCENEDESCRIPTION;
			}		
			return "";
		}

		/**
		 * A null scene or an unknown column gives an empty string; otherwise the name or the
		 * remark is returned.
		 */
		@Override
		public Object getValue(DMXScene p_DMXScene, int columnIndex) {
			String stringValue = "";
			synchronized(m_SyncObject){
				if (p_DMXScene == null){
					return stringValue;
				}
				switch(columnIndex){
				case COLUMNINDEX_SCENENAME:
					stringValue = p_DMXScene.getName();
					break;
				case COLUMNINDEX_SCENEDESCRIPTION:
					stringValue = p_DMXScene.getRemark();
					break;
				}
				return stringValue;
			}
		}

		/**
		 * Both defined columns are editable; any other index is not.
		 */
		@Override
		public boolean isCellEditable(int row, int col) {
			switch(col){
			case COLUMNINDEX_SCENENAME:
				return true;
			case COLUMNINDEX_SCENEDESCRIPTION:
				return true;							
			}
			return false;								
		}

		/**
		 * The lock covers only the null check. The value must be a String, since it is cast before
		 * it is passed to setName or setRemark.
		 */
		@Override
		public void setValue(DMXScene p_DMXScene, Object value, int col) {
			synchronized(m_SyncObject){
				if (p_DMXScene == null){
					return;
				}
			}
			switch(col){
			case COLUMNINDEX_SCENENAME:
				String stringValue = (String)value;
				p_DMXScene.setName(stringValue);
				break;
			case COLUMNINDEX_SCENEDESCRIPTION:
				stringValue = (String)value;
				p_DMXScene.setRemark(stringValue);
				break;
			}
		}

		/**
		 * Same handling as the list model. A source-close event calls removeDMXScene, which also
		 * detaches this listener from the scene.
		 */
		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			if (evt.getSource() instanceof DMXScene){
				DMXScene o_DMXScene = (DMXScene)evt.getSource();
				if ("dmxsceneName".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("dmxsceneRemark".equals(evt.getPropertyName())){
					changedElement(o_DMXScene);
				}
				else if ("liveShowObject_SourceClose".equals(evt.getPropertyName())){
					removeDMXScene(o_DMXScene);
				}
			}
		}		
    }
    
    /**
     * Shared comparator instance, so callers do not have to create their own.
     */
    public static DMXScene_Comparator s_DMXScene_Comparator = new DMXScene_Comparator();
    
    //Sortierung nach Name ohne Beachtung der Groß-/Kleinschreibung
    public static class DMXScene_Comparator implements Comparator<DMXScene> {

		@Override
		public int compare(DMXScene o1, DMXScene o2) {
			// If either scene is null the two count as equal (0) and no names are compared;
			// otherwise the result is the case-insensitive comparison of the two names.
			if ((o1 == null) || (o2 == null)){
				return 0;
			}
			return o1.getName().compareToIgnoreCase(o2.getName());
		}
		
	}	

}
