package Voting;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GrabHTMLTest {

	@TempDir
	Path dir;

	String page(String name, String text) throws Exception {
		return Files.writeString(dir.resolve(name), text).toUri().toString();
	}

	@Test
	void getPageToFileStringAndWriter() throws Exception {
		String url = page("page.html", "<p>one</p>\n<p>two</p>\n");
		Path out = dir.resolve("copy.html");
		GrabHTML.getPage(url, out.toString());
		assertEquals("<p>one</p>\n<p>two</p>\n", Files.readString(out));

		assertEquals("<p>one</p><p>two</p>", GrabHTML.getPage(url));

		StringWriter text = new StringWriter();
		BufferedWriter writer = new BufferedWriter(text);
		writer.write("<pages>\n");
		GrabHTML.getPage(url, writer);
		writer.close();
		assertEquals("<pages>\n<p>one</p>\n<p>two</p>\n", text.toString());
	}

	@Test
	void appendPageWritesOnlyCompleteSenateVotes() throws Exception {
		String vote = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><roll_call_vote>\n<document>S. 1</document>\n"
				+ "<amendment>none</amendment>\n</roll_call_vote>\n";
		StringWriter text = new StringWriter();
		BufferedWriter writer = new BufferedWriter(text);
		GrabHTML.appendPage(page("vote1.xml", vote), writer);
		assertEquals(vote.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""), text.toString());

		GrabHTML.appendPage(page("vote2.xml", vote.replace("</amendment>", "</amendment>\n<document>S. 2</document>")), writer);
		assertEquals(vote.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", ""), text.toString());
	}

	@Test
	void existsTellsWhetherThePageIsThere() throws Exception {
		assertTrue(GrabHTML.exists(page("there.html", "<p>here</p>\n")));
		assertFalse(GrabHTML.exists(dir.resolve("missing.html").toUri().toString()));
	}

	@Test
	void isPureAsciiRejectsNonAsciiLetters() {
		assertTrue(GrabHTML.isPureAscii("Velazquez"));
		assertFalse(GrabHTML.isPureAscii("Vel\u00e1zquez"));
	}
}
