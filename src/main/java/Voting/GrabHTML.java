package Voting;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;

public class GrabHTML {

	public static void getPage(String urlstring, String outputfile) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();

		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String strLine = "";

		BufferedWriter out = new BufferedWriter(new FileWriter(new File(outputfile)));
		
		try {
			while ((strLine = in.readLine()) != null)
			{
				out.write(strLine + "\n");
			}
		}
		finally {
			out.close();
			in.close();
		}
	}
	
	// returns the page within a string
	public static String getPage(String urlstring) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();

		String lines = "";
		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String strLine = "";
		while ((strLine = in.readLine()) != null)
		{
			lines += strLine;
		}
		in.close();
		return lines;
	}
	
	// Appends the page to an existing writer
	public static void getPage(String urlstring, BufferedWriter out) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();

		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String strLine = "";
		while ((strLine = in.readLine()) != null)
		{
			out.write(strLine + "\n");
		}
		in.close();
	}
	
	// Appends the page to an existing writer
	public static void appendPage(String urlstring, BufferedWriter out) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();

		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String strPage = "";
		String strLine = "";
		
		// drop XML declaration lines, keeping only the roll_call_vote opening tag
		while ((strLine = in.readLine()) != null)
		{
			if (strLine.contains("<?xml")) {
				if (!strLine.contains("roll_call_vote"))
					strLine = "";
				else
					strLine = "<roll_call_vote>";				
			}
			strPage += strLine + "\n";
		}
		in.close();
		
		// only write the vote if it looks complete
		ArrayList<String> uniquetags = getUniqueTags();
		
		boolean write = true;
		// check if all tags only appear once
		for (int i = 0; i < uniquetags.size(); i++) {
			if (strPage.split(uniquetags.get(i)).length != 2) {
				write = false;
				break;
			}
		}
		
		if (write) {
			out.write(strPage);
			out.flush();
		}
		else {
			System.out.println("	skipping vote " + urlstring);
		}
	}
	
	public static ArrayList<String> getUniqueTags() {
		// tags that should only appear once in the document
		ArrayList<String> list = new ArrayList<String>();
		list.add("<document>");
		list.add("<amendment>");
		return list;
	}
	
	public static boolean exists(String urlstring) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();
		try {
			connection.getInputStream();
			return true;
		}
		catch (FileNotFoundException e) {
			return false;
		}
	}
	
	// appendHousePage removes some of the lines in the house vote files
	public static boolean appendHousePage(String urlstring, BufferedWriter out) throws Exception {
		URL url = new URL(urlstring);
		URLConnection connection = url.openConnection();

		BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String strPage = "";
		String strLine = "";
		
		int linecount = 0;
		boolean invotetotals = false;
		boolean exists = true;

		// fix the House document to include only the tags we want; removing other spurious stuff
		while ((strLine = in.readLine()) != null)
		{
			if (strLine.contains("Office of the Clerk of the U.S. House of Representatives - 404")) {
				exists = false;
				break;
			}
			
			// skip the first 3 lines
			if (++linecount <= 3) 
				strLine = "";
			
			// just skip if we're in the vote totals
			if (strLine.contains("<vote-totals>"))
				invotetotals = true;
			if (!strLine.isEmpty() && !invotetotals)
				strPage += strLine + "\n";
			if (strLine.contains("</vote-totals>")) 
				invotetotals = false;
		}
		in.close();
		
		// replace non-ASCII characters with '?'
		strPage = strPage.replaceAll("[^\\p{ASCII}]","?");
		
		if (exists) {
			out.write(strPage);
			out.flush();
		}
		return exists;
	}
	
	public static boolean isPureAscii(String v) {
		byte[] bytearray = v.getBytes();
		CharsetDecoder d = Charset.forName("US-ASCII").newDecoder();
		try {
			d.decode(ByteBuffer.wrap(bytearray));
		}
		catch(CharacterCodingException e) {
			return false;
		}
		return true;
	}
	

}
