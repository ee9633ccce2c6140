/*
 * Drives NetConnection.processPackageList end to end against loopback peers. In one test a raw
 * ServerSocket reads a whole request package and answers with an oversized JSON reply. The test
 * then checks both the parsed reply and the request bytes that were sent. The other test fakes an
 * active mobile network and serves the same exchange from an HttpServer that the http.proxy system
 * properties name as proxy. Both share request(), answer() and readPackage(), which frame traffic
 * by the total length stored at offset 4 of the 22-byte package header.
 */
package com.quanorio.android.pad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanorio.android.pad.common.NetConnection;
import com.quanorio.android.pad.common.Utility;
import com.quanorio.android.pad.model.BodyList;
import com.quanorio.android.pad.model.po.StockCode;
import com.quanorio.android.pad.model.req.RtReq;
import com.quanorio.android.pad.model.resp.JsonIndexDataGroupResp;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class NetConnectionTest {

	/** Loopback ports that fit NetConnection's short. */
	static final short PORT = 18601;

	/**
	 * Half of RECV_BUFFER_SIZE copies of one CJK character; unicode() writes each as two UTF-16BE
	 * bytes, so the name alone fills the receive buffer and the whole answer, with its JSON and
	 * headers around it, must exceed it.
	 */
	static final String LONG_NAME = String.join("", java.util.Collections.nCopies(Utility.RECV_BUFFER_SIZE / 2, "指"));

	static Context context() {
		// Robolectric's application serves as the Context that processPackageList is given.
		return RuntimeEnvironment.getApplication();
	}

	/** One RtReq, as the library's caller sends it. */
	static BodyList request() {
		BodyList list = new BodyList();
		RtReq req = ProtocolTest.rtReq("600000", (short) 3);
		// 77 is what assertAnswered expects back, because both peers copy the clientObjId from the
		// request into their answer.
		req.setClientObjId(77);
		list.addBody(req);
		return list;
	}

	/** An answer larger than the receive buffer, so it is read into a growing one. */
	static byte[] answer(int clientObjId) throws Exception {
		String json = "{\"IdxGroups\":[{\"Name\":\"" + LONG_NAME + "\",\"Idxs\":[]}]}";
		// Body id 40075 is parsed as JsonIndexDataGroupResp, as ProtocolTest also checks; encrypt
		// 0 keeps the payload plain, so the peers need no DES key.
		return ProtocolTest.respPackage(0, ProtocolTest.body(40075, clientObjId, 1, ProtocolTest.unicode(json)));
	}

	/** Reads one request package from in and returns it whole. */
	static byte[] readPackage(InputStream in) throws Exception {
		DataInputStream data = new DataInputStream(in);
		// The fixed 22-byte header comes first because its int at offset 4 holds the full package
		// length, header included. copyOf then grows the array to that length, and the second
		// readFully fills only bytes 22 onward. A length below 22 would truncate the copy and make
		// the second read fail.
		byte[] head = new byte[22];
		data.readFully(head);
		byte[] whole = Arrays.copyOf(head, Utility.utilFuncByte2int(head, 4));
		data.readFully(whole, 22, whole.length - 22);
		return whole;
	}

	static void assertAnswered(BodyList resp) {
		// Only the first body is checked; its clientObjId shows the reply was matched to the
		// request, and the long name shows it was read past one receive buffer.
		JsonIndexDataGroupResp groups = (JsonIndexDataGroupResp) resp.getBody(0);
		assertEquals(77, groups.getClientObjId());
		assertEquals(LONG_NAME, groups.idxGroups.get(0).name);
	}

	@Test
	public void processPackageListOverADirectSocket() throws Exception {
		// Carries the request bytes from the peer thread to the test thread for the assertions
		// after join.
		AtomicReference<byte[]> received = new AtomicReference<byte[]>();
		// The server socket is closed by try-with-resources before the last assertion, so
		// connecting afterwards is refused.
		try (ServerSocket server = new ServerSocket(PORT, 1, InetAddress.getLoopbackAddress())) {
			Thread peer = new Thread(() -> {
				try (Socket socket = server.accept()) {
					byte[] req = readPackage(socket.getInputStream());
					received.set(req);
					OutputStream out = socket.getOutputStream();
					// No session is set, so the first body starts right after the 22-byte header,
					// and 22 + 8 skips its id and size to reach its clientObjId.
					out.write(answer(Utility.utilFuncByte2int(req, 22 + 8)));
					out.flush();
					// Blocks until the client closes its end in disconnect, so the peer never
					// closes the socket while the answer is still being read.
					socket.getInputStream().read();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			peer.start();
			NetConnection nc = new NetConnection("localhost", PORT);
			BodyList resp = nc.processPackageList(request(), context());
			nc.disconnect();
			// The 5-second limit keeps a stuck peer from hanging the test; a missing request then
			// fails the assertions below.
			peer.join(5000);
			assertAnswered(resp);
			// With no session, the body id sits at offset 22 and the stock code at 34, after the
			// 12-byte body header, compared as 6 ASCII bytes.
			assertEquals(40001, Utility.utilFuncByte2int(received.get(), 22));
			assertEquals(new StockCode("600000", (byte) 1).code, Utility.utilFuncBytes2AsciiString(received.get(), 34, 6));
		}
		// Nothing listens on PORT any more, so processPackageList returns null instead of
		// throwing.
		assertNull(new NetConnection("localhost", PORT).processPackageList(request(), context()));
	}

	@Test
	public void processPackageListThroughTheHttpProxyOnAMobileNetwork() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected TYPE_MOBILE network is the state under which the test expects getConnectType
		// to report CONNECT_PROXY.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// Listens on PORT + 1, the port that http.proxyPort names below.
		HttpServer proxy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT + 1), 0);
		AtomicReference<String> target = new AtomicReference<String>();
		proxy.createContext("/", exchange -> {
			try {
				// Records the method and URI so the test can check that the client sent the proxy
				// an absolute target URL.
				target.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
				byte[] req = readPackage(exchange.getRequestBody());
				byte[] body = answer(Utility.utilFuncByte2int(req, 22 + 8));
				// The length is declared up front, so the client gets a fixed-length body.
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		proxy.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(PORT + 1));
		try {
			// Only the proxy on loopback is contacted, and the request line it records must carry
			// this host and PORT.
			NetConnection nc = new NetConnection("stats.example", PORT);
			assertAnswered(nc.processPackageList(request(), context()));
			assertEquals(NetConnection.CONNECT_PROXY, nc.getConnectType());
			assertEquals("POST http://stats.example:" + PORT + "/", target.get());
		} finally {
			// Cleared in finally, whatever the outcome, so later tests in the same JVM do not go
			// through a stopped proxy.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			proxy.stop(0);
		}
	}
}
