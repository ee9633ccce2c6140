/*
 * Stand-in for the app's HTTP servers, which can't be had here: the joke feed (jokes.example), the
 * ad server (ads.example, AdUrl) and the package host (packages.example). All three names map to
 * this machine through stubs/hosts, and one server on port 6767 answers for them. The ad server
 * also answers over TLS on port 6768, with the certificate for ads.example in tls/ads.p12 beside
 * the data folder; the JVM that fetches ads takes the same file as its trust store.
 *   /{productId}/json/{width}  that product's ad, data/ads/{productId}.json, over TLS only, or 404
 *   any other path              the file under data/, or 404
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class HttpStandIn {

	public static final int PORT = 6767;
	public static final int TLS_PORT = 6768;
	private static final char[] KEY_STORE_PASSWORD = "standin".toCharArray();

	private static final Pattern AD_PATH = Pattern.compile("/(\\d+)/json/\\d+");

	private final File data;
	private final HttpServer server;
	private final HttpsServer tlsServer;
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();

	public HttpStandIn(File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
		server.createContext("/", exchange -> handle(exchange, false));
		tlsServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
		tlsServer.setHttpsConfigurator(new HttpsConfigurator(tls(new File(data.getParentFile(), "tls/ads.p12"))));
		tlsServer.createContext("/", exchange -> handle(exchange, true));
	}

	private static SSLContext tls(File keyStore) throws IOException {
		try (InputStream in = new FileInputStream(keyStore)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_STORE_PASSWORD);
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, KEY_STORE_PASSWORD);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public HttpStandIn start() {
		server.start();
		tlsServer.start();
		return this;
	}

	public void stop() {
		server.stop(0);
		tlsServer.stop(0);
	}

	/** How many times path was asked for. */
	public int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	private void handle(HttpExchange exchange, boolean tls) throws IOException {
		String path = exchange.getRequestURI().getPath();
		hits.merge(path, 1, Integer::sum);
		Matcher ad = AD_PATH.matcher(path);
		File file = ad.matches() ? new File(data, "ads/" + ad.group(1) + ".json") : new File(data, path);
		boolean found = (tls || !ad.matches()) && file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath());
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "not found".getBytes("UTF-8");
		exchange.sendResponseHeaders(found ? 200 : 404, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		new HttpStandIn(new File(args.length > 0 ? args[0] : "stubs/data")).start();
		System.out.println("HTTP stand-in on port " + PORT + ", ads over TLS on port " + TLS_PORT);
	}
}
