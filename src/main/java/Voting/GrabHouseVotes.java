package Voting;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class GrabHouseVotes {
	public int year;
	public String outputfile;
	
	public static void main(String[] args) throws Exception {
		GrabHouseVotes ghv = new GrabHouseVotes(args);
		ghv.getVotes();
	}

	// Arguments: year and outputfile - year can only be numbers, i.e. "2010"
	public GrabHouseVotes(String args[]) {
		try {
			year = Integer.parseInt(args[0]);
			outputfile = args[1];			
		}
		catch (Exception e) {
			printUsage();
			System.out.flush();
			e.printStackTrace();
			System.exit(0);
		}
		System.out.println("Pulling votes from the year " + year + " and writing to XML file " + outputfile);
		System.out.println("This may take a few minutes...");
	}
	
	// prints out all the usage parameters here:
	public void printUsage() {
		System.out.println("GrabHouseVotes.jar: pulls all votes from the House website and puts them in a single XML file.");
		System.out.println("It increments the vote number until there's no web page with that number.");
		System.out.println("\nUsage: java -jar GrabHouseVotes.jar <year> <output_file>");
		System.out.println("Arguments:");
		System.out.println("	<year> the desired year.");
		System.out.println("	<output_file> the name of the output file (should have a '.xml' extension).");
		System.out.println("An example run to get the House votes from 2010:");
		System.out.println("java -jar GrabHouseVotes.jar 2010 House2010.xml");
		System.out.println("");
	}
	
	// creates a URL, adding 0s to pad it
	public String getURLString(int votenum) {
		String votenumstr = votenum + "";
		while (votenumstr.length() < 3)
			votenumstr = "0" + votenumstr;
			
		String url = "http://clerk.house.gov/evs/" + year + "/roll" + votenumstr + ".xml";
		return url;
	}
	
	// get all the votes
	public void getVotes() throws Exception {
		BufferedWriter out = new BufferedWriter(new FileWriter(new File(outputfile)));
		try {
			out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			out.write("<houseyear" + year + ">\n");

			// just get all the house votes by adding until it reaches 404
			boolean exists = true;
			int votenum = 1;
			String urlstring = getURLString(votenum);
			while (exists) {
				// send some message every so many votes
				if (votenum == 1 || votenum % 10 == 0) {
					System.out.println("  pulling vote #" + votenum + ": " + urlstring);
				}	
				exists = GrabHTML.appendHousePage(urlstring, out);
				if (exists) {
					votenum++;
					urlstring = getURLString(votenum);
				}
			}
			votenum--;
			System.out.println(" There were " + votenum + " votes.");
			out.write("</houseyear" + year + ">\n");
		}
		finally {
			out.close();
		}
	}
	

}
