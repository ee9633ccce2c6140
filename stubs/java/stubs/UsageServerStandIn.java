/*
 * Stand-in for the usage server (stats.example:8600), which can't be had here. It speaks the quote
 * protocol over TCP: each package list is a 22-byte header, the session, then one 12-byte header
 * (id, size, clientObjId) and its body for each request. It records the device string of each
 * LoginReq (41001) and answers every body with a LoginResp whose retSucc is 1. Numbers are in
 * network byte order.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class UsageServerStandIn implements Runnable {

	public static final int PORT = 8600;

	private static final int LOGIN = 41001;
	/** Where a LoginReq body keeps its device string's length: after name, password, phone, version. */
	private static final int DEVICE_ID_LENGTH_AT = 21 + 17 + 12 + 4;

	private final ServerSocket serverSocket;
	private final List<String> deviceIds = new ArrayList<String>();

	public UsageServerStandIn() throws IOException {
		serverSocket = new ServerSocket(PORT, 50, InetAddress.getLoopbackAddress());
	}

	public UsageServerStandIn start() {
		Thread thread = new Thread(this, "usage-stand-in");
		thread.setDaemon(true);
		thread.start();
		return this;
	}

	public void stop() throws IOException {
		serverSocket.close();
	}

	/** The device strings of the LoginReqs received so far. */
	public synchronized List<String> deviceIds() {
		return new ArrayList<String>(deviceIds);
	}

	@Override
	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket), "usage-stand-in-client").start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket s = socket) {
			DataInputStream in = new DataInputStream(s.getInputStream());
			DataOutputStream out = new DataOutputStream(s.getOutputStream());
			while (true) {
				byte[] head = new byte[22];
				in.readFully(head);
				DataInputStream h = new DataInputStream(new ByteArrayInputStream(head));
				h.readInt(); // head tag
				h.readInt(); // length
				h.skipBytes(4); // push, compress, encrypt, platform
				int productId = h.readInt();
				int packageNum = h.readUnsignedByte();
				h.readInt(); // bulletin id
				in.skipNBytes(h.readUnsignedByte()); // session
				List<int[]> answered = new ArrayList<int[]>();
				for (int i = 0; i < packageNum; i++) {
					int id = in.readInt();
					int size = in.readInt();
					int clientObjId = in.readInt();
					byte[] body = new byte[size - 12];
					in.readFully(body);
					if (id == LOGIN) {
						DataInputStream b = new DataInputStream(new ByteArrayInputStream(body));
						b.skipNBytes(DEVICE_ID_LENGTH_AT);
						byte[] deviceId = new byte[b.readInt()];
						b.readFully(deviceId);
						synchronized (this) {
							deviceIds.add(new String(deviceId, StandardCharsets.US_ASCII));
						}
					}
					answered.add(new int[] { id, clientObjId });
				}
				writeLoginResps(out, productId, answered);
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** One package list of LoginResps: status, expiry date, version, session[129], memo length 0. */
	private static void writeLoginResps(DataOutputStream out, int productId, List<int[]> answered) throws IOException {
		int bodySize = 13 + 1 + 4 + 4 + 129 + 4;
		out.writeInt(52417);
		out.writeInt(22 + bodySize * answered.size());
		out.write(new byte[] { 0, 0, 0, 6 }); // push, compress, encrypt, platform
		out.writeInt(productId);
		out.writeByte(answered.size());
		out.writeInt(0); // bulletin id
		out.writeByte(0); // session length
		for (int[] a : answered) {
			out.writeInt(a[0]);
			out.writeInt(bodySize);
			out.writeInt(a[1]);
			out.writeByte(1); // retSucc
			out.writeByte(1); // status
			out.writeInt(0);
			out.writeInt(0);
			out.write(new byte[129]);
			out.writeInt(0);
		}
		out.flush();
	}

	public static void main(String[] args) throws IOException {
		UsageServerStandIn standIn = new UsageServerStandIn();
		System.out.println("usage server stand-in on port " + PORT);
		standIn.run();
	}
}
