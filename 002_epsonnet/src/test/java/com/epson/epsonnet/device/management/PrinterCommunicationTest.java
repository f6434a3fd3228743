package com.epson.epsonnet.device.management;

import static org.junit.Assert.*;

import com.epson.epsonnet.communication.core.*;
import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.util.EpsonNetSqlMap;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.Statement;
import java.util.*;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.printer.StandInPrinter;

/**
 * Discovery, registration and reading of printers through the program's own classes, against two
 * stand-in printers on 127.0.0.65 (colour) and 127.0.0.66 (monochrome) and the stand-in native
 * library (its SNMP port, EBAPI_SNMP_PORT, is set by the build).
 */
public class PrinterCommunicationTest {

	/**
	 * All three addresses lie in the .64/29 range that discovery scans, but only the first two
	 * answer.
	 */
	static final String COLOUR = "127.0.0.65", MONO = "127.0.0.66", SILENT = "127.0.0.69";
	static File colourTable, monoTable;
	static StandInPrinter colour, mono;

	@BeforeClass
	public static void startPrinters() throws Exception {
		// Both printers share one port and are told apart by address; 16100 applies when the build
		// sets no EBAPI_SNMP_PORT.
		int port = Integer.parseInt(System.getenv().getOrDefault("EBAPI_SNMP_PORT", "16100"));
		// Temp copies leave the resource tables unchanged when a test rewrites monoTable.
		colourTable = copy("colour");
		monoTable = copy("mono");
		colour = new StandInPrinter(COLOUR, port, colourTable);
		mono = new StandInPrinter(MONO, port, monoTable);
		colour.start();
		mono.start();
		removeDevices();
	}

	@AfterClass
	public static void stopPrinters() throws Exception {
		colour.stop();
		mono.stop();
		removeDevices();
	}

	static void removeDevices() throws Exception {
		sql("DELETE FROM DMC_DEVICE WHERE DEVICEADDRESS IN ('" + COLOUR + "', '" + MONO + "') OR NICKNAME = 'offline copier'");
		sql("DELETE FROM DCC_IINCACHE WHERE DEVICENAME LIKE '127.0.0.6_,%'");
	}

	static File copy(String name) throws Exception {
		File f = File.createTempFile(name, ".mib");
		f.deleteOnExit();
		Files.copy(PrinterCommunicationTest.class.getResourceAsStream("/stubs/printer/" + name + ".mib"),
				f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return f;
	}

	static void sql(String statement) throws Exception {
		// Takes a connection from the program's own data source for each statement and closes it
		// in finally, even when the update throws.
		Connection c = EpsonNetSqlMap.getSqlMap().getDataSource().getConnection();
		try {
			Statement s = c.createStatement();
			s.executeUpdate(statement);
			s.close();
		} finally {
			c.close();
		}
	}

	static CommunicationParams params(String address) {
		CommunicationParams p = new CommunicationParams();
		// The device name "address,1" goes with hrDeviceIndex 1; the timeout test lowers timeout
		// and retry to 1 on its own copy.
		p.setDeviceName(address + ",1");
		p.setHrDeviceIndex(1);
		p.setCommunity("public");
		p.setTimeOut(500);
		p.setRetry(2);
		return p;
	}

	static List<String> values(GetInfoResponse r, String iin) throws DCCException {
		List<String> values = new ArrayList<String>();
		// Each value of the IIN is cast to IndividualInformationName and its text kept in order,
		// so the assertions compare lists by position.
		for (Object v : r.get(iin).getValues()) {
			values.add(((IndividualInformationName) v).getIinValue());
		}
		return values;
	}

	/** Discovery of a loopback range finds the two printers that run, then they are registered. */
	@Test
	public void discoversAndRegistersPrinters() throws Exception {
		Map<String, Device> found = new TreeMap<String, Device>();
		DeviceManager manager = new DeviceManager();
		manager.startDiscovery(new SearchParam(false, false, "IP", Arrays.asList("127.0.0.64"),
				Arrays.asList("255.255.255.248"), null, 1));
		// Devices are drained while discovery reports more, then discovery is ended; the TreeMap
		// keys them by address for the set comparison.
		while (manager.hasMoreDevices()) {
			Device d = manager.getDevice();
			found.put(d.getDefaultCommunicationPort().getAddress().getDeviceAddress(), d);
		}
		manager.terminateDiscovery();
		assertEquals(new TreeSet<String>(Arrays.asList(COLOUR, MONO)), found.keySet());
		assertEquals("0026ABC10002", found.get(COLOUR).getDefaultCommunicationPort().getPhysicalAddress());
		assertEquals("0026ABE10003", found.get(MONO).getDefaultCommunicationPort().getPhysicalAddress());
		assertEquals("Stand-in Colour Laser C1", found.get(COLOUR).getModelName());
		assertEquals("Stand-in Mono Laser M1", found.get(MONO).getModelName());

		Set<Integer> ids = new HashSet<Integer>();
		for (Device d : found.values()) {
			assertEquals("DISCOVER", d.getDeviceState());
			ids.add(d.getDeviceId());
		}
		// A copy is passed, so the set the loop below reads stays as it was.
		manager.registerDevices(new HashSet<Integer>(ids));
		for (int id : ids) {
			assertEquals("REGISTER", manager.getDevice(id).getDeviceState());
		}
		// Only the two found devices are counted, since other registered devices may exist.
		assertEquals(2, manager.getAllDevices("REGISTER").stream()
				.filter(d -> found.containsValue(d)).count());
		try {
			// A second registration of the same ids is expected to throw DMCException with code
			// 2060.
			manager.registerDevices(new HashSet<Integer>(ids));
			fail("registered twice");
		} catch (DMCException e) {
			assertEquals(2060, e.getEpsonNetError().getErrorCode());
		}
	}

	/** A device without address and index is registered as a non-communicating device. */
	@Test
	public void registersNonCommunicatingDevice() throws Exception {
		DeviceBean bean = new DeviceBean();
		bean.setNickName("offline copier");
		bean.setModelName("Copier X");
		bean.setFunctionType(1);
		// The result map pairs the new device id, as text, with "0".
		Map result = new DeviceManager().registerDeviceDetails(new ArrayList<Object>(Arrays.asList(bean)));
		assertEquals(1, result.size());
		Map.Entry e = (Map.Entry) result.entrySet().iterator().next();
		assertEquals("0", e.getValue());
		Device d = new DeviceManager().getDevice(Integer.parseInt((String) e.getKey()));
		assertEquals("REGISTER", d.getDeviceState());
		assertEquals(4, d.getConnectInfo());
		assertEquals("N", d.getManagedState());
	}

	/** General information, consumables, printed pages and alerts come from each printer's table. */
	@Test
	public void readsPrinterInformation() throws Exception {
		DeviceCommunication dc = DeviceCommunication.getInstance();
		GetCategoryResponse categories = dc.getFunctionalInformations(
				new ArrayList<Object>(Arrays.asList("General", "Consumables")), params(COLOUR), 4);
		General general = (General) categories.get("General").get(0);
		assertEquals("Stand-in Colour Laser C1", general.getModelName());
		assertEquals("C1SN000123", general.getSerial());
		List<String> levels = new ArrayList<String>();
		for (Object c : categories.get("Consumables")) {
			levels.add(((Consumables) c).getConsumableLevel());
		}
		// Five levels in the colour table's order; the mono table gives two.
		assertEquals(Arrays.asList("80", "65", "5", "45", "30"), levels);

		ArrayList<Object> iins = new ArrayList<Object>(Arrays.asList("consumableLevel", "markerLifeCount",
				"epPrtMarkerTotalPrinted", "prtAlertCode", "prtAlertSeverityLevel", "colorMono"));
		GetInfoResponse r = dc.getInformations(iins, params(MONO), 4);
		assertEquals(Arrays.asList("15", "70"), values(r, "consumableLevel"));
		assertEquals(Arrays.asList("5000"), values(r, "markerLifeCount"));
		assertEquals(Arrays.asList("5000"), values(r, "epPrtMarkerTotalPrinted"));
		assertEquals(Arrays.asList("808", "1104"), values(r, "prtAlertCode"));
		assertEquals(Arrays.asList("3", "4"), values(r, "prtAlertSeverityLevel"));
		assertEquals(Arrays.asList("Mono"), values(r, "colorMono"));
	}

	/** A level changed in the table is read changed; a SET is kept; a silent address times out. */
	@Test
	public void followsTableChangesKeepsSetsAndTimesOut() throws Exception {
		DeviceCommunication dc = DeviceCommunication.getInstance();
		String text = new String(Files.readAllBytes(monoTable.toPath()), "UTF-8");
		// Changes the first mono level from 15 to 3 on disk; the next read must return 3, not the
		// value the printer started with.
		Files.write(monoTable.toPath(), text.replace("43.11.1.1.9.1.1 INTEGER 15", "43.11.1.1.9.1.1 INTEGER 3")
				.getBytes("UTF-8"));
		ArrayList<Object> level = new ArrayList<Object>(Arrays.asList("consumableLevel"));
		assertEquals(Arrays.asList("3", "70"), values(dc.getInformations(level, params(MONO), 4), "consumableLevel"));

		String trapHost = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1.4.1";
		ArrayList<Object> set = new ArrayList<Object>();
		set.add(new SnmpPduVariableBinding(trapHost, "127.0.0.1", "IPADDRESS"));
		// Status 0 from the SET, then the value is read back through dc.get and straight from the
		// printer object.
		assertEquals(0, dc.set(set, params(COLOUR), 4).getStatus());
		SNMPResponse got = dc.get(new ArrayList<Object>(Arrays.asList(trapHost)), params(COLOUR), 4);
		assertEquals("127.0.0.1", got.get(trapHost));
		assertEquals("127.0.0.1", colour.get(trapHost).toString());

		try {
			dc.getInformations(level, params(SILENT), 4);
			fail("a silent address answered");
		} catch (DCCException e) {
			// 1420 is the code expected when the address never answers.
			assertEquals(1420, e.getEpsonNetError().getErrorCode());
		}
		// each timed-out read gives its channel back, so printers still answer after more
		// timeouts than there are channels
		CommunicationParams silent = params(SILENT);
		// Timeout 1 and retry 1 keep the 300 failing reads short.
		silent.setTimeOut(1);
		silent.setRetry(1);
		for (int i = 0; i < 300; i++) {
			try {
				dc.getInformations(level, silent, 4);
				fail("a silent address answered");
			} catch (DCCException e) {
			}
		}
		// The mono printer must still answer, with the changed level, after all 300 timeouts.
		assertEquals(Arrays.asList("3", "70"), values(dc.getInformations(level, params(MONO), 4), "consumableLevel"));
	}
}
