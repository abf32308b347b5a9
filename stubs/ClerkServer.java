// Stand-in for the House Clerk's web server (clerk.house.gov), which this machine can't reach.
// Serves the files under a folder by the request's path; a missing file gets the Clerk's
// not-found page with status 200, as the site answers a vote number past the last.
// Run: java stubs/ClerkServer.java stubs 8080, then start the program with
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8080
package stubs;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class ClerkServer {

	public static HttpServer start(String folder, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			// through a proxy the request carries an absolute URI: route by its path
			Path file = Path.of(folder, exchange.getRequestURI().getPath());
			byte[] body;
			if (Files.isRegularFile(file))
				body = Files.readAllBytes(file);
			else
				body = ("<html>\n<head>\n<title>Office of the Clerk of the U.S. House of Representatives - 404</title>\n"
						+ "</head>\n<body>Page not found</body>\n</html>\n").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args[0], Integer.parseInt(args[1]));
		System.out.println("Clerk stand-in serving " + args[0] + " on port " + server.getAddress().getPort());
	}
}
