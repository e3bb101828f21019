//  framework: export of a table (e.g. the stage view's device list) to an HTML file
package Text;

import FileToolPackage.FileSelection;
import LiveShowObjectPackage.LiveShowProjectDescription;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

public class Export_HTML
{
	//  the file being written, null outside an export
	private static PrintWriter s_PrintWriter;

	//  format of each column: 0 text, 2 number (right aligned), 4 detail (italic)
	private static List<Integer> s_ColumnFormats;

	//  ##########################################################################
	/**
	*  ask for the file (proposed: project path + "_" + name + ".html") and write the head of the page
	*  @param  p_LiveShowProjectDescription the project, may be null
	*  @param  p_Name the name of the export, e.g. "DMX"
	*  @return boolean false if the user cancelled or the file cannot be written
	*/
	public static boolean export_Start(LiveShowProjectDescription p_LiveShowProjectDescription, String p_Name)
	{
		String stringTitle = p_Name;
		File o_File = new File(p_Name + ".html");
		if (p_LiveShowProjectDescription != null)
		{
			stringTitle = p_LiveShowProjectDescription.getProjectName() + " - " + p_Name;
			o_File = new File(p_LiveShowProjectDescription.getProjectPathName() + "_" + p_Name + ".html");
		}
		o_File = FileSelection.showSave(null, "Export HTML", o_File, FileSelection.createFileNameExtensionFilter("HTML (.html)", new String[] {".html"}), false, false);
		if (o_File == null)
		{
			return false;
		}
		try
		{
			s_PrintWriter = new PrintWriter(o_File, "UTF-8");
		}
		catch (IOException e_Exception)
		{
			System.err.println("Export_HTML: " + o_File + " " + e_Exception);
			return false;
		}
		s_PrintWriter.println("<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + escape(stringTitle) + "</title>");
		s_PrintWriter.println("<style>table{border-collapse:collapse} th,td{border:1px solid #999;padding:2px 6px} .f2{text-align:right} .f4{font-style:italic}</style>");
		s_PrintWriter.println("</head><body><h1>" + escape(stringTitle) + "</h1>");
		return true;
	}

	//  ##########################################################################
	/**
	*  start the table with its header row
	*  @param  p_Labels the column labels
	*  @param  p_ColumnFormats the format of each column: 0 text, 2 number, 4 detail
	*  @return void
	*/
	public static void export_TableStart(List<?> p_Labels, List<Integer> p_ColumnFormats)
	{
		s_ColumnFormats = p_ColumnFormats;
		s_PrintWriter.print("<table>\n<tr>");
		for (Object o_Label : p_Labels)
		{
			s_PrintWriter.print("<th>" + escape(o_Label) + "</th>");
		}
		s_PrintWriter.println("</tr>");
	}

	//  ##########################################################################
	/**
	*  add a row to the table
	*  @param  p_Cells the cells of the row, null cells stay empty
	*  @return void
	*/
	public static void export_TableAddRow(List<?> p_Cells)
	{
		s_PrintWriter.print("<tr>");
		for (int intColumn = 0; intColumn < p_Cells.size(); intColumn++)
		{
			s_PrintWriter.print("<td class=\"f" + s_ColumnFormats.get(intColumn) + "\">" + escape(p_Cells.get(intColumn)) + "</td>");
		}
		s_PrintWriter.println("</tr>");
	}

	//  ##########################################################################
	/**
	*  close the table and the file
	*  @param  void
	*  @return void
	*/
	public static void export_End()
	{
		s_PrintWriter.println("</table>\n</body></html>");
		s_PrintWriter.close();
		s_PrintWriter = null;
	}

	//  ##########################################################################
	/**
	*  get the HTML text of a value
	*  @param  p_Value the value, may be null
	*  @return String the escaped text, empty for null
	*/
	private static String escape(Object p_Value)
	{
		return p_Value == null ? "" : p_Value.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
