package stubs.applet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the browser status applet that shows one device and receives its traps. It
 * registers with the web application's {@code TrapRegistrar} servlet (its IP as 8 hex digits,
 * its UDP port, the device id), then receives the server's UDP packets: one BER SEQUENCE each,
 * an alive check (type 2) or a forwarded trap (type 3) whose fields are
 * {@code [INTEGER seq, OCTET notificationId, OCTET version, OCTET "1_1", INTEGER type,
 * INTEGER ackPort, ...]}. Every packet is acknowledged with {@code [INTEGER seq, OCTET
 * notificationId]} to the sender's address at ackPort, unless acknowledging is switched off.
 * <p>
 * {@code main}: {@code baseUrl deviceId} (e.g. {@code http://localhost:8080/epsonnet 3})
 * registers and prints the packets it receives until stopped.
 */
public class StatusAppletStandIn implements Runnable {

	/** One received packet: its decoded fields (Long, String or List of fields). */
	public static class Packet {
		public final List<Object> fields;

		Packet(List<Object> fields) {
			this.fields = fields;
		}

		public String notificationId() { return (String) fields.get(1); }
		public String version() { return (String) fields.get(2); }
		public long type() { return (Long) fields.get(4); }
		public int ackPort() { return ((Long) fields.get(5)).intValue(); }
		public String toString() { return fields.toString(); }
	}

	private final String baseUrl;
	private final String deviceId;
	private final DatagramSocket socket;
	private final BlockingQueue<Packet> received = new LinkedBlockingQueue<Packet>();
	private volatile boolean acknowledge = true;

	/** Opens the UDP socket on 127.0.0.1 (a free port). */
	public StatusAppletStandIn(String baseUrl, String deviceId) throws SocketException, IOException {
		this.baseUrl = baseUrl;
		this.deviceId = deviceId;
		this.socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread(this, "status applet stand-in");
		t.setDaemon(true);
		t.start();
	}

	public int getPort() {
		return socket.getLocalPort();
	}

	public void setAcknowledge(boolean acknowledge) {
		this.acknowledge = acknowledge;
	}

	/** Registers for the device's traps; returns the servlet's answer. */
	public String register() throws IOException {
		return post("0");
	}

	/** Cancels the registration; returns the servlet's answer. */
	public String cancel() throws IOException {
		return post("1");
	}

	private String post(String processing) throws IOException {
		byte[] a = socket.getLocalAddress().getAddress();
		String cip = String.format("%02X%02X%02X%02X", a[0] & 255, a[1] & 255, a[2] & 255, a[3] & 255);
		String body = "cip=" + cip + "&cudpport=" + getPort() + "&processing=" + processing + "&did=" + deviceId;
		HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/TrapRegistrar").openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(body.getBytes(StandardCharsets.UTF_8));
		out.close();
		InputStream in = c.getInputStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		byte[] b = new byte[1024];
		for (int n; (n = in.read(b)) > 0;) {
			text.write(b, 0, n);
		}
		in.close();
		return new String(text.toByteArray(), StandardCharsets.UTF_8);
	}

	/** The next packet received within the timeout, or null. */
	public Packet next(long timeoutMillis) throws InterruptedException {
		return received.poll(timeoutMillis, TimeUnit.MILLISECONDS);
	}

	/** The next packet of the given type (2 alive check, 3 trap) within the timeout, or null. */
	public Packet next(long type, long timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		for (Packet p; (p = next(Math.max(1, end - System.currentTimeMillis()))) != null;) {
			if (p.type() == type) {
				return p;
			}
		}
		return null;
	}

	public void close() {
		socket.close();
	}

	public void run() {
		byte[] buf = new byte[4096];
		while (!socket.isClosed()) {
			try {
				DatagramPacket dp = new DatagramPacket(buf, buf.length);
				socket.receive(dp);
				List<Object> fields = decode(dp.getData(), dp.getOffset(), dp.getLength());
				List<Object> top = cast(fields.get(0));
				Packet p = new Packet(top);
				if (acknowledge) {
					byte[] ack = tlv(0x30, concat(tlv(0x02, integer((Long) top.get(0))),
							tlv(0x04, p.notificationId().getBytes(StandardCharsets.UTF_8))));
					socket.send(new DatagramPacket(ack, ack.length, dp.getAddress(), p.ackPort()));
				}
				received.add(p);
			} catch (IOException e) {
				if (!socket.isClosed()) {
					System.err.println("status applet stand-in: " + e);
				}
			} catch (RuntimeException e) {
				System.err.println("status applet stand-in: undecodable packet: " + e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static List<Object> cast(Object o) {
		return (List<Object>) o;
	}

	/** Decodes the TLVs in b[from, to): INTEGER as Long, SEQUENCE as List, others as String. */
	static List<Object> decode(byte[] b, int from, int to) {
		List<Object> out = new ArrayList<Object>();
		int i = from;
		while (i < to) {
			int tag = b[i++] & 255;
			int len = b[i++] & 255;
			if (len > 127) {
				int n = len - 128;
				len = 0;
				while (n-- > 0) {
					len = len * 256 + (b[i++] & 255);
				}
			}
			if (tag == 0x30) {
				out.add(decode(b, i, i + len));
			} else if (tag == 0x02) {
				long v = len > 0 && b[i] < 0 ? -1 : 0;
				for (int k = 0; k < len; k++) {
					v = (v << 8) | (b[i + k] & 255);
				}
				out.add(v);
			} else {
				out.add(new String(b, i, len, StandardCharsets.UTF_8));
			}
			i += len;
		}
		return out;
	}

	private static byte[] integer(long v) {
		return java.math.BigInteger.valueOf(v).toByteArray();
	}

	private static byte[] tlv(int tag, byte[] value) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(tag);
		if (value.length < 128) {
			out.write(value.length);
		} else {
			out.write(0x82);
			out.write(value.length >> 8);
			out.write(value.length & 255);
		}
		out.write(value, 0, value.length);
		return out.toByteArray();
	}

	private static byte[] concat(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];
		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);
		return c;
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: StatusAppletStandIn baseUrl deviceId");
			System.exit(2);
		}
		StatusAppletStandIn applet = new StatusAppletStandIn(args[0], args[1]);
		System.out.println("registered on port " + applet.getPort() + ": " + applet.register());
		for (;;) {
			Packet p = applet.next(60000);
			if (p != null) {
				System.out.println((p.type() == 3 ? "trap " : "alive check ") + p);
			}
		}
	}
}
