package stubs.lms;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for a remote log collection server (LCS) or printer monitoring server (PMS), the
 * programs the log management server talks to over HTTP (lms.servers.LogManagementServer,
 * lms.log_storage.LogProcessor) and that call its LMSControlServlet. One HTTP server on
 * 127.0.0.1:port answers the URLs of data/LogManagementServer.properties, for either role:
 * <ul>
 * <li>POST /cgi-bin/PrtLogCheck.cgi, /cgi-bin/PrtMonCheck.cgi (common URL), one field each:
 * {@code SetPreservationPeriod=n} (keeps the period), {@code Date=} (first day of the print log,
 * with Check=1, and of the scanner log as DateScn/CheckScn; Check=0 when there is none),
 * {@code Check=}, {@code CheckScn=} (Date = now), {@code Restrict=} (Restriction = 1, Date).</li>
 * <li>POST /cgi-bin/PrtLogConfig.cgi {@code Section=Restrict} + restriction fields, or
 * {@code Section=ManServer Address=}; /cgi-bin/PrtMonConfig.cgi {@code Section=Sendmail} + mail
 * fields; /cgi-bin/PrtMon.cgi {@code SetPrinterList= PrinterCount=n Printer_i=}: keeps the
 * fields and answers them back (PrtMon.cgi: Result = 1, PrintCount).</li>
 * <li>GET /log/print_YYYYMMDD.log, /log/scan_YYYYMMDD.log: that file of the log folder (404 if
 * absent); one record a line, TAB separated. GET /settings: every setting kept.</li>
 * </ul>
 * Replies are {@code Key = Value} lines ending in CRLF, the status under the key "Stauts" as the
 * program reads it: 200, or the number in the file {@code <folder>/status} when it exists.
 * Settings are kept in memory and written to {@code <folder>/settings.properties}.
 * <p>
 * {@code main}: {@code serve port folder} | {@code register lcs|pms port lmsURL} |
 * {@code limits user lmsURL} | {@code mail sid user lmsURL}; the last three call the servlet
 * (e.g. http://127.0.0.1:8080/epsonnet/LMSControlServlet) as the remote server does and print the
 * reply.
 */
public class LogServerStandIn {

	private static final String DATE_FORMAT = "yyyy/MM/dd HH:mm:ss";

	private final File folder;
	private final HttpServer server;
	private final Map<String, String> settings = new TreeMap<String, String>();

	public LogServerStandIn(int port, File folder) throws IOException {
		this.folder = folder;
		folder.mkdirs();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
	}

	public LogServerStandIn start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** Settings received so far (field name to value). */
	public synchronized Map<String, String> settings() {
		return new TreeMap<String, String>(settings);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		int code = 200;
		byte[] body;
		if (path.startsWith("/log/")) {
			File f = new File(folder, path.substring(5));
			if (f.isFile()) {
				body = Files.readAllBytes(f.toPath());
			} else {
				code = 404;
				body = "not found".getBytes(StandardCharsets.UTF_8);
			}
		} else {
			Map<String, String> form = parseForm(ex.getRequestBody());
			body = reply(path, form).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String reply(String path, Map<String, String> form) throws IOException {
		StringBuilder sb = new StringBuilder();
		int status = status();
		line(sb, "Stauts", status + "");
		String now = new SimpleDateFormat(DATE_FORMAT).format(new Date());
		if (path.endsWith("Check.cgi")) {
			if (form.containsKey("SetPreservationPeriod")) {
				keep(form);
				line(sb, "Check", "1");
				line(sb, "SetPreservationPeriod", settings.get("SetPreservationPeriod"));
			} else if (form.containsKey("Date")) {
				firstDay(sb, "print_", "Check", "Date", "File");
				firstDay(sb, "scan_", "CheckScn", "DateScn", "FileScn");
			} else if (form.containsKey("Restrict")) {
				line(sb, "Restriction", "1");
				line(sb, "Date", now);
			} else {
				line(sb, "Check", "1");
				line(sb, "Date", now);
			}
		} else if (path.equals("/settings")) {
			for (Map.Entry<String, String> e : settings.entrySet()) {
				line(sb, e.getKey(), e.getValue());
			}
		} else {
			// PrtLogConfig.cgi, PrtMonConfig.cgi, PrtMon.cgi: keep the fields and answer them back
			if (status == 200) {
				keep(form);
			}
			if (form.containsKey("SetPrinterList")) {
				line(sb, "Result", status == 200 ? "1" : "0");
				line(sb, "PrintCount", settings.get("PrinterCount"));
			} else {
				for (String key : form.keySet()) {
					if (!key.equals("Section")) {
						line(sb, key, settings.get(key));
					}
				}
			}
		}
		return sb.toString();
	}

	/** Date of the oldest log file with that prefix, at 00:00:00. */
	private void firstDay(StringBuilder sb, String prefix, String check, String date, String file) {
		String first = null;
		String[] names = folder.list();
		for (String n : names == null ? new String[0] : names) {
			if (n.startsWith(prefix) && n.endsWith(".log") && (first == null || n.compareTo(first) < 0)) {
				first = n;
			}
		}
		line(sb, check, first == null ? "0" : "1");
		if (first != null) {
			String d = first.substring(prefix.length(), prefix.length() + 8);
			line(sb, date, d.substring(0, 4) + "/" + d.substring(4, 6) + "/" + d.substring(6) + " 00:00:00");
			line(sb, file, first);
		}
	}

	private void keep(Map<String, String> form) throws IOException {
		if (form.containsKey("SetPrinterList")) {
			settings.keySet().removeIf(k -> k.startsWith("Printer_"));
		}
		for (Map.Entry<String, String> e : form.entrySet()) {
			if (!e.getKey().equals("Section") && !e.getKey().equals("SetPrinterList")) {
				settings.put(e.getKey(), e.getValue().replace("\r\n", ""));
			}
		}
		Properties p = new Properties();
		p.putAll(settings);
		try (OutputStream out = new FileOutputStream(new File(folder, "settings.properties"))) {
			p.store(out, "settings received by the log server stand-in");
		}
	}

	private int status() throws IOException {
		File f = new File(folder, "status");
		return f.isFile() ? Integer.parseInt(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim()) : 200;
	}

	private static void line(StringBuilder sb, String key, String value) {
		sb.append(key).append(" = ").append(value).append("\r\n");
	}

	private static Map<String, String> parseForm(InputStream in) throws IOException {
		Map<String, String> form = new TreeMap<String, String>();
		for (String pair : new String(readAll(in), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toByteArray();
	}

	/**
	 * Posts the fields (name, value, name, value ...) UTF-8 form encoded to the control servlet,
	 * as the remote server does, and returns the reply text.
	 */
	public static String call(String lmsUrl, String... fields) throws IOException {
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		HttpURLConnection con = (HttpURLConnection) new URL(lmsUrl).openConnection();
		con.setDoOutput(true);
		con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = con.getOutputStream()) {
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = con.getInputStream()) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		}
	}

	public static void main(String[] args) throws Exception {
		switch (args.length == 0 ? "" : args[0]) {
		case "serve":
			new LogServerStandIn(Integer.parseInt(args[1]), new File(args[2])).start();
			System.out.println("log server stand-in on 127.0.0.1:" + args[1] + ", logs in " + args[2]);
			return;
		case "register":
			// an LCS registers with server_addr, a PMS with subject
			System.out.print(call(args[3], "pid", args[1].equals("pms") ? "SVR0202" : "SVR0201",
					args[1].equals("pms") ? "subject" : "server_addr", "127.0.0.1:" + args[2]));
			return;
		case "limits":
			// the user name goes with its string terminator, which the servlet drops
			System.out.print(call(args[2], "pid", "SVR0100", "username", args[1] + "\0"));
			return;
		case "mail":
			System.out.print(call(args[3], "pid", "SVR0101", "sid", args[1], "username", args[2] + "\0"));
			return;
		default:
			System.err.println("usage: serve port folder | register lcs|pms port lmsURL | limits user lmsURL"
					+ " | mail sid user lmsURL");
			System.exit(2);
		}
	}
}
