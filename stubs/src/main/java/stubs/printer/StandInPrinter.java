package stubs.printer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.Snmp;
import org.snmp4j.CommunityTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * Stand-in for a network printer's SNMP agent (the device the program reaches through the
 * native device access library). An SNMPv1 agent on one address and port that answers GET,
 * GETNEXT (several variable bindings per request) and SET for any community from a MIB table
 * file, and sends SNMPv1 Printer-MIB alert traps.
 * <p>
 * Table file: one object a line, {@code oid type value}; type is INTEGER, OCTETSTRING (value is
 * the rest of the line), HEX (bytes as hex, e.g. {@code 00:26:AB:01:02:03}), OID, IPADDRESS,
 * COUNTER, GAUGE or TIMETICKS; {@code #} starts a comment. The file is read again when it
 * changes; values SET over SNMP are kept in memory on top of it until the file changes them.
 * <p>
 * {@code main}: {@code address port tablefile [address port tablefile ...]} runs one agent per
 * triple; {@code trap address tablefile host port} sends one trap per alert row of the table
 * from that address to host:port.
 */
public class StandInPrinter implements CommandResponder {

	/** prtAlertTable columns sent in a trap: severity, group, group index, location, code. */
	private static final int[] ALERT_TRAP_COLUMNS = { 2, 4, 5, 6, 7 };
	private static final OID PRT_ALERT_ENTRY = new OID("1.3.6.1.2.1.43.18.1.1");
	/** printerV2AlertPrefix: the enterprise of the SNMPv1 form of printerV2Alert. */
	private static final OID PRINTER_ALERT_ENTERPRISE = new OID("1.3.6.1.2.1.43.18.2");
	private static final OID SYS_UPTIME = new OID("1.3.6.1.2.1.1.3.0");

	private final String address;
	private final int port;
	private final File table;
	private final long started = System.currentTimeMillis();
	private SortedMap<OID, Variable> fileValues = new TreeMap<OID, Variable>();
	private final Map<OID, Variable> setValues = new HashMap<OID, Variable>();
	private byte[] tableContent;
	private Snmp snmp;

	public StandInPrinter(String address, int port, File table) {
		this.address = address;
		this.port = port;
		this.table = table;
	}

	/** Starts listening on address:port (UDP). */
	public synchronized void start() throws IOException {
		reload();
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(
				new UdpAddress(InetAddress.getByName(address), port));
		snmp = new Snmp(transport);
		snmp.addCommandResponder(this);
		snmp.listen();
	}

	public synchronized void stop() throws IOException {
		if (snmp != null) {
			snmp.close();
			snmp = null;
		}
	}

	/** The current value of an object (SET values included), or null. */
	public synchronized Variable get(String oid) throws IOException {
		reload();
		return current().get(new OID(oid));
	}

	/** Re-reads the table file if it changed; SET values of objects the file changed are dropped. */
	private void reload() throws IOException {
		byte[] content = Files.readAllBytes(table.toPath());
		if (Arrays.equals(content, tableContent)) {
			return;
		}
		SortedMap<OID, Variable> values = readTable(new String(content, StandardCharsets.UTF_8), table);
		tableContent = content;
		for (Map.Entry<OID, Variable> e : values.entrySet()) {
			Variable old = fileValues.get(e.getKey());
			if (old != null && !old.equals(e.getValue())) {
				setValues.remove(e.getKey());
			}
		}
		fileValues = values;
	}

	private SortedMap<OID, Variable> current() {
		SortedMap<OID, Variable> all = new TreeMap<OID, Variable>(fileValues);
		all.putAll(setValues);
		all.put(SYS_UPTIME, new TimeTicks((System.currentTimeMillis() - started) / 10));
		return all;
	}

	static SortedMap<OID, Variable> readTable(String text, File file) throws IOException {
		SortedMap<OID, Variable> values = new TreeMap<OID, Variable>();
		String[] lines = text.split("\r?\n");
		for (int n = 0; n < lines.length; n++) {
			String line = lines[n].trim();
			if (line.length() == 0 || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\s+", 3);
			if (f.length < 2) {
				throw new IOException(file + ":" + (n + 1) + ": expected 'oid type value'");
			}
			try {
				values.put(new OID(f[0]), parse(f[1], f.length > 2 ? f[2] : ""));
			} catch (RuntimeException e) {
				throw new IOException(file + ":" + (n + 1) + ": " + e.getMessage());
			}
		}
		return values;
	}

	static Variable parse(String type, String value) throws IOException {
		String t = type.toUpperCase();
		if (t.equals("INTEGER")) return new Integer32(Integer.parseInt(value.trim()));
		if (t.equals("OCTETSTRING")) return new OctetString(value.getBytes(StandardCharsets.UTF_8));
		if (t.equals("HEX")) return OctetString.fromHexString(value.trim().replace(' ', ':'));
		if (t.equals("OID")) return new OID(value.trim());
		if (t.equals("IPADDRESS")) return new IpAddress(value.trim());
		if (t.equals("COUNTER")) return new Counter32(Long.parseLong(value.trim()));
		if (t.equals("GAUGE")) return new Gauge32(Long.parseLong(value.trim()));
		if (t.equals("TIMETICKS")) return new TimeTicks(Long.parseLong(value.trim()));
		throw new IOException("unknown type " + type);
	}

	public void processPdu(CommandResponderEvent event) {
		PDU request = event.getPDU();
		if (request == null || (request.getType() != PDU.GET && request.getType() != PDU.GETNEXT
				&& request.getType() != PDU.SET)) {
			return;
		}
		PDU response = answer(request);
		response.setType(PDU.RESPONSE);
		response.setRequestID(request.getRequestID());
		event.setProcessed(true);
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(),
					response, event.getMaxSizeResponsePDU(), event.getStateReference(),
					new StatusInformation());
		} catch (Exception e) {
			System.err.println(address + ": cannot answer: " + e);
		}
	}

	/** SNMPv1 semantics: the first failing binding gives the status and index for the whole PDU. */
	synchronized PDU answer(PDU request) {
		PDU response = request instanceof PDUv1 ? new PDUv1() : new PDU();
		List<? extends VariableBinding> vbs = request.getVariableBindings();
		try {
			reload();
		} catch (IOException e) {
			System.err.println(address + ": cannot read " + table + ": " + e);
		}
		SortedMap<OID, Variable> values = current();
		List<VariableBinding> result = new ArrayList<VariableBinding>();
		for (int i = 0; i < vbs.size(); i++) {
			OID oid = vbs.get(i).getOid();
			Variable value = null;
			OID found = oid;
			int status = 0;
			if (request.getType() == PDU.GETNEXT) {
				SortedMap<OID, Variable> tail = values.tailMap(oid.successor());
				if (!tail.isEmpty()) {
					found = tail.firstKey();
					value = tail.get(found);
				}
				status = value == null ? PDU.noSuchName : 0;
			} else if (request.getType() == PDU.GET) {
				value = values.get(oid);
				status = value == null ? PDU.noSuchName : 0;
			} else {
				Variable old = values.get(oid);
				value = vbs.get(i).getVariable();
				status = old == null ? PDU.noSuchName
						: old.getSyntax() != value.getSyntax() ? PDU.badValue : 0;
			}
			if (status != 0) {
				response.setErrorStatus(status);
				response.setErrorIndex(i + 1);
				response.addAll(vbs.toArray(new VariableBinding[0]));
				return response;
			}
			result.add(new VariableBinding(found, value));
		}
		if (request.getType() == PDU.SET) {
			for (VariableBinding vb : result) {
				setValues.put(vb.getOid(), vb.getVariable());
			}
		}
		response.addAll(result.toArray(new VariableBinding[0]));
		return response;
	}

	/**
	 * Sends one SNMPv1 trap per row of the alert table (printerV2Alert in its v1 form: the
	 * severity, group, group index, location and code of the alert) to host:port, from this
	 * printer's address. Returns the number of traps sent.
	 */
	public int sendTrap(String host, int trapPort) throws IOException {
		SortedMap<OID, Variable> values;
		synchronized (this) {
			reload();
			values = current();
		}
		OID severity = new OID(PRT_ALERT_ENTRY).append(2);
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(
				new UdpAddress(InetAddress.getByName(address), 0));
		Snmp sender = new Snmp(transport);
		int sent = 0;
		try {
			CommunityTarget target = new CommunityTarget(
					new UdpAddress(InetAddress.getByName(host), trapPort), new OctetString("public"));
			target.setVersion(SnmpConstants.version1);
			for (OID row : values.keySet()) {
				if (!row.startsWith(severity) || row.size() <= severity.size()) {
					continue;
				}
				OID index = new OID(row.getValue(), severity.size(), row.size() - severity.size());
				PDUv1 trap = new PDUv1();
				trap.setType(PDU.V1TRAP);
				trap.setEnterprise(PRINTER_ALERT_ENTERPRISE);
				trap.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
				trap.setSpecificTrap(1);
				trap.setAgentAddress(new IpAddress(address));
				trap.setTimestamp((System.currentTimeMillis() - started) / 10);
				for (int column : ALERT_TRAP_COLUMNS) {
					OID oid = new OID(PRT_ALERT_ENTRY).append(column).append(index);
					if (values.containsKey(oid)) {
						trap.add(new VariableBinding(oid, values.get(oid)));
					}
				}
				sender.send(trap, target);
				sent++;
			}
		} finally {
			sender.close();
		}
		return sent;
	}

	public static void main(String[] args) throws Exception {
		if (args.length == 5 && args[0].equals("trap")) {
			StandInPrinter printer = new StandInPrinter(args[1], 0, new File(args[2]));
			int n = printer.sendTrap(args[3], Integer.parseInt(args[4]));
			System.out.println("sent " + n + " trap(s) from " + args[1] + " to " + args[3] + ":" + args[4]);
			return;
		}
		if (args.length == 0 || args.length % 3 != 0) {
			System.err.println("usage: StandInPrinter address port tablefile [address port tablefile ...]\n"
					+ "       StandInPrinter trap address tablefile host port");
			System.exit(2);
		}
		for (int i = 0; i < args.length; i += 3) {
			new StandInPrinter(args[i], Integer.parseInt(args[i + 1]), new File(args[i + 2])).start();
			System.out.println("stand-in printer " + args[i] + ":" + args[i + 1] + " serving " + args[i + 2]);
		}
		Thread.currentThread().join();
	}
}
