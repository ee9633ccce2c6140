/*
 * Stand-in for the app's HTTP servers, which can't be had here: the joke feed (jokes.example), the
 * ad server (ads.example, AdUrl) and the package host (packages.example). All three names map to
 * this machine through stubs/hosts, and one server on port 6767 answers for them.
 *   /{productId}/json/{width}  that product's ad, data/ads/{productId}.json, or 404
 *   any other path              the file under data/, or 404
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpStandIn {

	public static final int PORT = 6767;

	private static final Pattern AD_PATH = Pattern.compile("/(\\d+)/json/\\d+");

	private final File data;
	private final HttpServer server;
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

	public HttpStandIn(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", this::handle);
	}

	public HttpStandIn start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** How many times path was asked for. */
	public int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		hits.merge(path, 1, Integer::sum);
		Matcher ad = AD_PATH.matcher(path);
		File file = ad.matches() ? new File(data, "ads/" + ad.group(1) + ".json") : new File(data, path);
		boolean found = file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		new HttpStandIn(new File(args.length > 0 ? args[0] : "stubs/data")).start();
		System.out.println("HTTP stand-in on port " + PORT);
	}
}
