//  framework: status of a remote (SPIT) play event: the play value, 0 to 1000000 of the range
package SPITActionPackage;

public class SPIT_ActionStatus
{
	private final int m_PlayValue;

	//  ##########################################################################
	/**
	*  @param  p_PlayValue the play value, 0 to 1000000
	*/
	public SPIT_ActionStatus(int p_PlayValue)
	{
		m_PlayValue = p_PlayValue;
	}

	//  ##########################################################################
	/**
	*  @return int the play value, 0 to 1000000
	*/
	public int getPlayValue()
	{
		return m_PlayValue;
	}
}
