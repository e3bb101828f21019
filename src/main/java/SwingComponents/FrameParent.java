//  framework: a frame that shows a panel living in it like a child
package SwingComponents;

public interface FrameParent
{
	//  ##########################################################################
	/**
	*  shows the frame (and brings it to the front)
	*/
	public void showFrame();
}
