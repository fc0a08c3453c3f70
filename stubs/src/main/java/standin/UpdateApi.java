// Stand-in for the update API that the plug-in's Updater asks, which can't be reached here:
// GET ?resource=<id> answers that resource's version as text, and 404 for an unknown one; see README.
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

public class UpdateApi {

	/** Arguments: the port, then <resource>=<version> pairs. */
	public static void main(String[] args) throws IOException {
		start(args);
	}

	public static HttpServer start(String... args) throws IOException {
		Map<String, String> versions = new HashMap<>();
		for (int i = 1; i < args.length; i++) {
			versions.put(args[i].split("=")[0], args[i].split("=")[1]);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getQuery();
			String version = versions.get(query == null ? "" : query.replace("resource=", ""));
			byte[] body = (version == null ? "" : version).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(version == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}
}
