//  framework: jingles: objects played on their own beside the timeline, shown in a container (e.g. a mixer)
package LiveShowObjectPackage;

/**
 * Only interfaces live here. A container counts and indexes its jingles in two separate lists:
 * getJingleView uses an index over all jingles, and getSelectedJingleView uses an index among the
 * selected ones only. An index from one list therefore does not fit the other. Both getters may
 * return null, so callers must check what they get back.
 */
public class LiveShowJingle
{
	//  a jingle as shown in a container
	public interface JingleInterface
	{
		//  ##########################################################################
		/**
		*  the object the jingle plays
		*  @param  void
		*  @return LiveShowObjectInterface the object
		*/
		public LiveShowObjectInterface getLiveShowObject();
	}

	//  creates the jingles of a module
	public interface JingleCreatorInterface
	{
		//  ##########################################################################
		/**
		*  create a jingle from a description
		*  @param  p_LiveShowObjectDescription the settings
		*  @return JingleInterface the jingle
		*/
		public JingleInterface createJingle(LiveShowObjectDescription p_LiveShowObjectDescription);

		//  ##########################################################################
		/**
		*  create a jingle for an object
		*  @param  p_LiveShowObjectInterface the object
		*  @return JingleInterface the jingle
		*/
		public JingleInterface createJingle(LiveShowObjectInterface p_LiveShowObjectInterface);
	}

	//  the container that shows the jingles
	public interface JingleContainerInterface
	{
		//  ##########################################################################
		/**
		*  number of jingles
		*  @param  void
		*  @return int the count
		*/
		public int getJingleViewCount();

		//  ##########################################################################
		/**
		*  a jingle
		*  @param  p_Index its index
		*  @return JingleInterface the jingle or null
		*/
		public JingleInterface getJingleView(int p_Index);

		//  ##########################################################################
		/**
		*  number of selected jingles
		*  @param  void
		*  @return int the count
		*/
		public int getSelectedJingleViewCount();

		//  ##########################################################################
		/**
		*  a selected jingle
		*  @param  p_Index its index among the selected
		*  @return JingleInterface the jingle or null
		*/
		public JingleInterface getSelectedJingleView(int p_Index);
	}
}
