package Voting;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import stubs.ClerkServer;

class GrabHouseVotesTest {

	@Test
	void writesEveryVoteOfTheYearTrimmed(@TempDir Path dir) throws Exception {
		HttpServer server = ClerkServer.start("stubs", 0);
		try {
			System.setProperty("http.proxyHost", "localhost");
			System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
			Path file = dir.resolve("House2010.xml");
			new GrabHouseVotes(new String[] {"2010", file.toString()}).getVotes();

			String xml = Files.readString(file);
			assertTrue(xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<houseyear2010>\n<rollcall-vote>\n"), xml);
			assertTrue(xml.endsWith("</rollcall-vote>\n</houseyear2010>\n"), xml);
			assertTrue(xml.contains("<rollcall-num>1</rollcall-num>") && xml.contains("<rollcall-num>2</rollcall-num>"), xml);
			assertEquals(2, xml.split("<rollcall-vote>").length - 1);
			assertEquals(1, xml.split("<\\?xml").length - 1);
			assertFalse(xml.contains("DOCTYPE") || xml.contains("xml-stylesheet") || xml.contains("vote-totals") || xml.contains("404"), xml);
			assertTrue(xml.contains("Vel?"), xml);
			assertTrue(GrabHTML.isPureAscii(xml));
		}
		finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			server.stop(0);
		}
	}
}
