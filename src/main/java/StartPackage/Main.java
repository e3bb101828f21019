/*
 * Starts the program with the system look and feel, then either opens the main window when given
 * no arguments or, on the event thread, parses the GDTF file named by the first argument and
 * exits.
 */
package StartPackage;

import PrivoVik.GDTF_Parser;

import java.awt.Color;
import java.awt.EventQueue;
import java.io.File;

public class Main {

	public static void main(String[] p_args) 
	{
		try {
			// A failure here is only printed, so startup goes on with the default look and feel.
			javax.swing.UIManager.setLookAndFeel (javax.swing.UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	   
		if (p_args.length == 0)
		{
			EventQueue.invokeLater(() -> new LiveShowDMXMainFrame().setVisible(true));
			return;
		}
		EventQueue.invokeLater(new Runnable() 
	    {
	      public void run() 
	      {
	  
	    	Color o_Color = GDTF_Parser.convertCIE_To_sRGB( 0.306373, 0.316511, 100);
	    	//white point 
	    	o_Color = GDTF_Parser.convertCIE_To_sRGB( 0.640000f, 0.330000f, 21.267300f);
	    	// red
	    	o_Color =  GDTF_Parser.convertCIE_To_sRGB( 0.300000f, 0.600000f, 71.520000f);
	    	// green
	    	o_Color =  GDTF_Parser.convertCIE_To_sRGB( 0.150000f, 0.060000f, 7.220000f);
	    	// blue
	    	
	    	File o_GDTFFile = new File(p_args[0]);
			GDTF_Parser o_GDTF_Parser = new GDTF_Parser();
			o_GDTF_Parser.interpreteGDTFFile(o_GDTFFile);
			
			// Ends the process once parsing returns, because this path opens no window.
			System.exit(0);
		  }
	    });
	}
}
