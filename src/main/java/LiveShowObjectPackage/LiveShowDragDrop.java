//  framework: drag and drop of object descriptions from the views onto a timeline
package LiveShowObjectPackage;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorMap;
import java.awt.datatransfer.Transferable;
import java.util.HashMap;
import java.util.Map;

public class LiveShowDragDrop
{
	//  the view a drag comes from, and what it drags
	private static Object s_Source;
	private static LiveShowTransferable s_LiveShowTransferable;

	//  ##########################################################################
	/**
	*  the view a drag starts from
	*  @param  p_Source the view
	*  @return void
	*/
	public static synchronized void setSource(Object p_Source)
	{
		s_Source = p_Source;
	}

	//  ##########################################################################
	/**
	*  a drag ended without a drop: the dragged description goes back to its pool
	*  @param  void
	*  @return void
	*/
	public static synchronized void notifyDropCancelled()
	{
		if (s_LiveShowTransferable != null)
		{
			s_LiveShowTransferable.m_LiveShowObjectDescription.close(true);
		}
		notifyDropDone();
	}

	//  ##########################################################################
	/**
	*  a drag ended with a drop
	*  @param  void
	*  @return void
	*/
	public static synchronized void notifyDropDone()
	{
		s_Source = null;
		s_LiveShowTransferable = null;
	}

	//  a dragged object description
	public static class LiveShowTransferable implements Transferable
	{
		public final static DataFlavor DMXOBJECTFLAVOUR = new DataFlavor(LiveShowObjectDescription.class, "LiveShow DMX object");

		private final LiveShowObjectDescription m_LiveShowObjectDescription;
		private final DataFlavor m_DataFlavor;

		//  ##########################################################################
		/**
		*  constructor: the transferable of the running drag
		*  @param  p_LiveShowObjectDescription the dragged description
		*  @param  p_DataFlavor its flavor
		*/
		public LiveShowTransferable(LiveShowObjectDescription p_LiveShowObjectDescription, DataFlavor p_DataFlavor)
		{
			m_LiveShowObjectDescription = p_LiveShowObjectDescription;
			m_DataFlavor = p_DataFlavor;
			synchronized (LiveShowDragDrop.class)
			{
				s_LiveShowTransferable = this;
			}
		}

		//  ##########################################################################
		/**
		*  flavor map of DMX objects: the flavor under its own name
		*  @param  void
		*  @return FlavorMap the map
		*/
		public static FlavorMap getFlavorMapDMX()
		{
			return new FlavorMap()
			{
				//  ##########################################################################
				/**
				*  get the natives for flavors
				*  @param  p_DataFlavors data flavors
				*  @return Map<DataFlavor, String> the native name of the DMX flavor
				*/
				public Map<DataFlavor, String> getNativesForFlavors(DataFlavor[] p_DataFlavors)
				{
					HashMap<DataFlavor, String> o_Map = new HashMap<DataFlavor, String>();
					o_Map.put(DMXOBJECTFLAVOUR, DMXOBJECTFLAVOUR.getHumanPresentableName());
					return o_Map;
				}

				//  ##########################################################################
				/**
				*  get the flavors for natives
				*  @param  p_Natives natives
				*  @return Map<String, DataFlavor> the DMX flavor of its native name
				*/
				public Map<String, DataFlavor> getFlavorsForNatives(String[] p_Natives)
				{
					HashMap<String, DataFlavor> o_Map = new HashMap<String, DataFlavor>();
					o_Map.put(DMXOBJECTFLAVOUR.getHumanPresentableName(), DMXOBJECTFLAVOUR);
					return o_Map;
				}
			};
		}

		//  ##########################################################################
		/**
		*  get the transfer data flavors
		*  @param  void
		*  @return DataFlavor[] the transfer data flavors
		*/
		public DataFlavor[] getTransferDataFlavors()
		{
			return new DataFlavor[] { m_DataFlavor };
		}

		//  ##########################################################################
		/**
		*  is data flavor supported
		*  @param  p_DataFlavor data flavor
		*  @return boolean the data flavor supported
		*/
		public boolean isDataFlavorSupported(DataFlavor p_DataFlavor)
		{
			return m_DataFlavor.equals(p_DataFlavor);
		}

		//  ##########################################################################
		/**
		*  the dragged description
		*  @param  p_DataFlavor the flavor
		*  @return Object the description
		*/
		public Object getTransferData(DataFlavor p_DataFlavor)
		{
			return m_LiveShowObjectDescription;
		}
	}
}
