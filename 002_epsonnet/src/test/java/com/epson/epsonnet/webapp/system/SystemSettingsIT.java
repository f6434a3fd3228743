/*
 * Drives the system settings screens of a running web application with HtmlUnit and checks the
 * results in the database, in data files, and in simulated printers and log servers. setUp must
 * run first: it creates an administrator named after this run and logs the shared WebClient in,
 * and every test reuses that session. Devices, groups, users and servers carry RUN in their names,
 * so rows from other runs are not matched by the queries. The helpers below fill forms by element
 * id, wait for background work by polling, and read or change the database directly through the
 * same SqlMapClient. Tests that change global settings read the old values first and write them
 * back at the end.
 */
package com.epson.epsonnet.webapp.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.device.management.Device;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.reports.CostManager;
import com.epson.epsonnet.webapp.reports.custom.beans.CostInformationBean;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.*;

import org.htmlunit.ElementNotFoundException;
import org.htmlunit.Page;
import org.htmlunit.RefreshHandler;
import org.htmlunit.WebClient;
import org.htmlunit.html.*;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.lms.LogServerStandIn;
import stubs.printer.StandInPrinter;

/**
 * The system settings screens through the running application, as an administrator of
 * this run (WSA + run); the devices, groups, users and servers of a run carry the run's name.
 */
public class SystemSettingsIT {

	/**
	 * Base address of the application; the epsonnet.url system property overrides it.
	 */
	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet");
	/**
	 * The milliseconds modulo 36^6, written in base 36, give at most six upper-case characters;
	 * for example, a remainder of 46656 (36^3) prints as "1000".
	 */
	static final String RUN = Long.toString(System.currentTimeMillis() % 2176782336L, 36).toUpperCase();
	static final String ERROR = "An error occurred in the system settings.";
	/**
	 * Both fields are set once in setUp and then shared by every test and helper.
	 */
	static SqlMapClient sql;
	static WebClient web;

	@BeforeClass
	public static void setUp() throws Exception {
		sql = EpsonNetSqlMap.getSqlMap();
		User admin = new User();
		admin.setUserid("WSA" + RUN);
		admin.setPassword("pw");
		admin.setRole(2);
		new UserManager().createUser(admin);
		sql.insert("insertUserExtraInformation", "WSA" + RUN);
		Map<String, String> status = new HashMap<String, String>();
		status.put("userId", "WSA" + RUN);
		status.put("status", "Y");
		sql.update("updateLoginStatus", status);
		web = new WebClient();
		// Script errors and error status codes must not throw, because several tests assert on the
		// error page the application returns.
		web.getOptions().setThrowExceptionOnScriptError(false);
		web.getOptions().setThrowExceptionOnFailingStatusCode(false);
		web.getOptions().setCssEnabled(false);
		// Posting the login form leaves the session cookie in web. Every later get is therefore
		// made as this administrator.
		HtmlPage login = get("/pages/login.jsf");
		set(login, "loginForm:userId", "WSA" + RUN);
		set(login, "loginForm:password", "pw");
		click(login, "loginForm:login");
	}

	/** Discovery of a network and an address, registration, unregistered only into a group; a network without mask. */
	@Test
	public void discoverAndRegister() throws Exception {
		// The simulated printers listen on this port: 161 unless EBAPI_SNMP_PORT names another.
		int port = Integer.parseInt(System.getenv().getOrDefault("EBAPI_SNMP_PORT", "161"));
		List<StandInPrinter> printers = new ArrayList<StandInPrinter>();
		for (String[] p : new String[][] {{"127.0.0.81", "colour"}, {"127.0.0.82", "mono"}, {"127.0.0.90", "mono"}}) {
			// a MAC address of its own: two printers with one MAC are taken for one printer that moved
			File mib = File.createTempFile(p[1], ".mib");
			String table = new String(getClass().getResourceAsStream("/stubs/printer/" + p[1] + ".mib").readAllBytes(), "UTF-8");
			Files.write(mib.toPath(), table.replaceAll("AB:(C1|E1):00:0\\d", "AB:$1:00:" + p[0].substring(8)).getBytes("UTF-8"));
			printers.add(new StandInPrinter(p[0], port, mib));
			printers.get(printers.size() - 1).start();
		}
		// Leftover rows would make these printers registered already and keep them out of the
		// unregistered-only search below.
		exec("DELETE FROM DMC_DEVICE WHERE DEVICEADDRESS IN ('127.0.0.81', '127.0.0.82', '127.0.0.90')");
		int group = group("WS discovered " + RUN, "", Device.class);
		try {
			HtmlPage found = discover(false, "255.255.255.248");
			String t = found.asNormalizedText();
			assertTrue(t, t.contains("127.0.0.81") && t.contains("127.0.0.82") && t.contains("127.0.0.90"));
			// .81 is registered with a nickname and .90 without one. .82 is left unregistered for
			// the second search.
			tick(found, "127.0.0.81", "front desk");
			tick(found, "127.0.0.90", "");
			// With add-to-group off, the register button leads straight back to Device settings.
			check(found, "resultForm:addToGroup", false);
			title("Device settings", click(found, "resultForm:register"));
			assertEquals(Arrays.asList("REGISTER", "front desk"), rows("SELECT DEVICESTATE, NICKNAME FROM DMC_DEVICE WHERE DEVICEADDRESS = '127.0.0.81'"));
			// COALESCE turns a null nickname into an empty string, so both ways of storing "no
			// nickname" compare equal to "".
			assertEquals(Arrays.asList("REGISTER", ""), rows("SELECT DEVICESTATE, COALESCE(NICKNAME, '') FROM DMC_DEVICE WHERE DEVICEADDRESS = '127.0.0.90'"));

			// Only devices not yet registered may appear now, which leaves .82 alone.
			found = discover(true, "255.255.255.248");
			t = found.asNormalizedText();
			assertTrue(t, t.contains("127.0.0.82") && !t.contains("127.0.0.81") && !t.contains("127.0.0.90"));
			tick(found, "127.0.0.82", "back office");
			check(found, "resultForm:addToGroup", true);
			// With add-to-group on, registering opens the group list. Ticking this run's group and
			// adding puts the new device into it.
			HtmlPage groups = click(found, "resultForm:register");
			tick(groups, "WS discovered " + RUN);
			click(groups, "groupForm:add");
			assertEquals(members(group), rows("SELECT CAST(PK_DEVICEID AS VARCHAR(20)) FROM DMC_DEVICE WHERE DEVICEADDRESS = '127.0.0.82'"));

			// A network given without a mask is refused with the general error message.
			assertTrue(discover(false, "").asNormalizedText().contains(ERROR));
		} finally {
			for (StandInPrinter p : printers) {
				p.stop();
			}
		}
	}

	/** A CSV file of devices, one line with an unknown device id; the registered ones then go to a group. */
	@Test
	public void batchRegistration() throws Exception {
		int group = group("WS batch " + RUN, "", Device.class);
		HtmlPage upload = get("/pages/system/DevImport.jsf");
		// The first two lines have no device id and register new devices. The third names id
		// 999999999, which the result message must report as not existing.
		upload(upload, "id,model,mac,address,nickname,host\n,WS Batch " + RUN + ",,WSA" + RUN + ",batch a\n,WS Batch " + RUN + ",,WSB" + RUN
				+ ",batch b\n999999999,WS Batch X,,WSX,unknown\n");
		// With add-to-group on, the OK button of the result page leads to the group list.
		check(upload, "importForm:addToGroup", true);
		HtmlPage result = click(upload, "importForm:register");
		String t = text(result, "batchForm:message");
		assertTrue(t, t.contains("999999999") && t.contains("The device ID does not exist.") && !t.contains("Devices not registered"));
		HtmlPage groups = click(result, "batchForm:ok");
		tick(groups, "WS batch " + RUN);
		click(groups, "groupForm:add");
		// Exactly two rows are expected, because the line with the unknown id registers nothing.
		List<Object> ids = rows("SELECT CAST(PK_DEVICEID AS VARCHAR(20)) FROM DMC_DEVICE WHERE MODELNAME = 'WS Batch " + RUN + "' AND DEVICESTATE = 'REGISTER' ORDER BY 1");
		assertEquals(2, ids.size());
		assertEquals(ids, members(group));
	}

	/** The group list sorted by a column both ways; adding with no group chosen changes nothing. */
	@Test
	public void addToGroupSorted() throws Exception {
		// The descriptions "second" and "first" make the first click on the description header put
		// b before a.
		int a = group("WS sort a " + RUN, "second", Device.class), b = group("WS sort b " + RUN, "first", Device.class);
		// registerUncom with toGroup true lands on the group list, and its description header is
		// clicked to sort.
		HtmlPage sorted = click(registerUncom("WS sorted " + RUN, "none", true), "groupForm:groups:sortDescription");
		String t = sorted.asNormalizedText();
		assertTrue(t, t.indexOf("WS sort b " + RUN) < t.indexOf("WS sort a " + RUN));
		// A second click on the same header reverses the order.
		sorted = click(sorted, "groupForm:groups:sortDescription");
		t = sorted.asNormalizedText();
		assertTrue(t, t.indexOf("WS sort a " + RUN) < t.indexOf("WS sort b " + RUN));
		// Adding with no group ticked returns to Device settings and puts nothing into either
		// group.
		title("Device settings", click(sorted, "groupForm:add"));
		assertEquals(0, rows("SELECT 1 FROM GRP_ELEMENTS WHERE FK_GRPID IN (" + a + ", " + b + ")").size());
		// A second device is registered so that both groups can be ticked at once; each group must
		// then hold exactly that device.
		HtmlPage groups = registerUncom("WS sorted " + RUN, "both", true);
		tick(groups, "WS sort a " + RUN);
		tick(groups, "WS sort b " + RUN);
		click(groups, "groupForm:add");
		List<Object> both = rows("SELECT CAST(PK_DEVICEID AS VARCHAR(20)) FROM DMC_DEVICE WHERE NICKNAME = 'both' AND MODELNAME = 'WS sorted " + RUN + "'");
		assertEquals(both, members(a));
		assertEquals(both, members(b));
	}

	/** A device that cannot communicate, with its port; a nickname too long. */
	@Test
	public void nonCommunicatingDevice() throws Exception {
		title("Device settings", registerUncom("WS uncom " + RUN, "copier", false));
		// The device is stored with CONNECTTYPE 4 and with a job port row that carries the run's
		// port name.
		assertEquals(Arrays.asList((Object) 4, "WSPORT" + RUN), rows("SELECT D.CONNECTTYPE, J.PORTNAME FROM DMC_DEVICE D JOIN DMC_JOBPORT J ON D.PK_DEVICEID = J.FK_DEVICEID WHERE D.MODELNAME = 'WS uncom " + RUN + "'"));
		// A 65-character nickname is refused with the error message, and no device row is left
		// behind.
		assertTrue(registerUncom("WS uncom long " + RUN, "x".repeat(65), false).asNormalizedText().contains(ERROR));
		assertEquals(0, rows("SELECT 1 FROM DMC_DEVICE WHERE MODELNAME = 'WS uncom long " + RUN + "'").size());
	}

	/** Search by model name, two pages, delete a device of each page; any of two conditions; a search that finds nothing. */
	@Test
	public void searchAndDelete() throws Exception {
		// Twelve devices give two pages: ten rows (devices_0 to devices_9) on the first and two on
		// the second.
		for (int i = 0; i < 12; i++) {
			device("WSDEL" + i, "WSDEL " + RUN, "del " + i);
		}
		HtmlPage list = search("WSDEL " + RUN + "*");
		assertEquals("12", text(list, "listForm:listSize"));
		assertTrue(el(list, "listForm:devices_9:selected") != null && list.getElementsByName("listForm:devices_10:selected").isEmpty());
		check(list, "listForm:devices_0:selected", true);
		// Row ids continue across pages, so the second page holds devices_10 and devices_11. The
		// tick on devices_0 from the first page still counts for the delete, as the query below
		// shows.
		list = list.getAnchorByText("Next").click();
		assertTrue(list.asNormalizedText().contains("del 11"));
		check(list, "listForm:devices_11:selected", true);
		title("Device settings", click(list, "listForm:delete"));
		// Deleted devices are no longer counted: 12 − 2 = 10.
		assertEquals("10", text(search("WSDEL " + RUN + "*"), "listForm:listSize"));
		// The deleted rows stay in the table in another state, which is how this query finds them.
		assertEquals(Arrays.asList((Object) "del 0", "del 11"), rows("SELECT NICKNAME FROM DMC_DEVICE WHERE MODELNAME = 'WSDEL " + RUN + "' AND DEVICESTATE <> 'REGISTER' ORDER BY PK_DEVICEID"));
		device("WSANY", "WS any " + RUN, "any " + RUN);
		device("WSANYX", "WS other " + RUN, "other " + RUN);
		HtmlPage any = get("/pages/system/DevDelete.jsf");
		set(any, "searchForm:modelName", "WSDEL " + RUN + "*");
		set(any, "searchForm:nickname", "any " + RUN);
		// With condition 1, a device matching either field is listed. That gives the 10 remaining
		// WSDEL devices plus WSANY, which is 11; WSANYX matches neither field.
		radio(any, "searchForm:searchCondition", "1");
		assertEquals("11", text(click(any, "searchForm:search"), "listForm:listSize"));
		// The two extra devices are removed so that they are not left registered after the test.
		exec("DELETE FROM DMC_DEVICE WHERE MODELNAME IN ('WS any " + RUN + "', 'WS other " + RUN + "')");
		// A model name that matches no device gives a count of 0 rather than an error.
		assertEquals("0", text(search("WSNONE " + RUN), "listForm:listSize"));
	}

	/** Two networks with their trap address; an address too long for its column. */
	@Test
	public void networkSettings() throws Exception {
		HtmlPage edit = get("/pages/system/NetworkEdit.jsf");
		// Ten fields for five networks: index i is network i / 2, with even i its address and odd
		// i its mask. For example, i = 3 is networks_1:subnetMask. The values are written back at
		// the end.
		String[] old = new String[10];
		for (int i = 0; i < 10; i++) {
			old[i] = value(edit, "networkForm:networks_" + i / 2 + (i % 2 == 0 ? ":networkAddress" : ":subnetMask"));
		}
		// The first option of the second network's trap list is expected to be shown beside both
		// saved networks.
		String trap = ((HtmlSelect) el(edit, "networkForm:networks_1:trapAddress")).getOption(0).getValueAttribute();
		// Two networks are filled in and the other three are cleared.
		String[] nets = {"127.0.0.0", "255.255.255.0", "10.10.0.0", "255.255.0.0", "", "", "", "", "", ""};
		HtmlPage view = click(networks(edit, nets), "networkForm:save");
		title("Network settings", view);
		String t = flat(view);
		assertTrue(t, t.contains("127.0.0.0 255.255.255.0 " + trap) && t.contains("10.10.0.0 255.255.0.0 " + trap));
		nets[2] = "192.168.100.1000";
		assertTrue(click(networks(get("/pages/system/NetworkEdit.jsf"), nets), "networkForm:save").asNormalizedText().contains(ERROR));
		assertTrue(flat(get("/pages/system/NetworkView.jsf")).contains("10.10.0.0 255.255.0.0"));
		click(networks(get("/pages/system/NetworkEdit.jsf"), old), "networkForm:save");
	}

	/**
	 * Reload interval (minutes) at which the device pages reload, a currency symbol of one's own and digits, the unit costs
	 * with them; a value the page does not offer refused with a message; the user item labels on my page.
	 */
	@Test
	public void displayOptions() throws Exception {
		// The display options, user item settings and default cost are read first, so the finally
		// block can restore them.
		Object options = sql.queryForObject("selectOptionSettings", null), items = sql.queryForObject("selectUserSettings", null);
		CostInformationBean cost = new CostManager().getDefaultCost();
		try {
			HtmlPage edit = get("/pages/system/ViewOptionEdit.jsf");
			select(edit, "optionForm:reloadInterval", "1");
			select(edit, "optionForm:currencySymbol", "");
			radio(edit, "optionForm:selectedRadio", "2");
			set(edit, "optionForm:newCurrencySymbol", "CHF");
			select(edit, "optionForm:noOfDigits", "3");
			HtmlPage view = click(edit, "optionForm:save");
			// The view shows the three saved values under these element ids.
			assertEquals(Arrays.asList("1", "CHF", "3"), Arrays.asList(text(view, "reloadInterval"), text(view, "currencySymbol"), text(view, "noOfDigits")));
			HtmlPage costEdit = click(get("/pages/reports/PrintCostSetting.jsf"), "costForm:editDefault");
			for (String price : new String[] {"PP", "MS", "MD", "CS", "CD"}) {
				set(costEdit, "costEditForm:price" + price, price.equals("PP") ? "0.5" : "1");
			}
			String costs = flat(click(costEdit, "costEditForm:save"));
			// With three digits, the prices 0.5 and 1 read 0.500 and 1.000, and CHF heads the cost
			// list.
			assertTrue(costs, costs.contains("Currency: CHF Default Paper 0.500 Monochrome simplex 1.000 "));
			List<String> reloads = new ArrayList<String>();
			RefreshHandler browser = web.getRefreshHandler();
			// While this handler is set, a page refresh is not followed; it is recorded as the
			// page name and delay. With the one-minute interval the list page gives "List.jsf 60".
			web.setRefreshHandler((page, url, seconds) -> reloads.add(url.getPath().replaceAll(".*/", "") + " " + seconds));
			for (String page : new String[] {"UserDefined", "Map", "Status", "List", "Manage"}) {
				get("/pages/device/" + page + ".jsf");
			}
			// The previous handler is put back so that later pages refresh as before.
			web.setRefreshHandler(browser);
			assertEquals("[UserDefined.jsf 60, Map.jsf 60, Status.jsf 60, List.jsf 60, Manage.jsf 60]", reloads.toString());
			edit = get("/pages/system/ViewOptionEdit.jsf");
			((DomElement) el(edit, "optionForm:reloadInterval").appendChild(edit.createElement("option"))).setAttribute("value", "120");
			select(edit, "optionForm:reloadInterval", "120");
			HtmlPage refused = click(edit, "optionForm:save");
			assertTrue(flat(refused), refused.getTitleText().equals("Edit the display options") && flat(refused).contains("Validation Error"));
			edit = get("/pages/system/ViewItemEdit.jsf");
			for (int i = 1; i <= 4; i++) {
				set(edit, "itemForm:field" + i, "Label " + i + " " + RUN);
			}
			// field3 of the saved view shows the new label, and My page must show it too.
			assertEquals("Label 3 " + RUN, text(click(edit, "itemForm:save"), "field3"));
			assertTrue(get("/pages/user/MyPage.jsf").asNormalizedText().contains("Label 3 " + RUN));
		} finally {
			// The settings are deleted and reinserted, and only what existed before is inserted
			// again. If there was no default cost before, the row with paper size and type 0 is
			// deleted.
			sql.delete("deleteOptionSettings", null);
			sql.delete("deleteUserItemSettings", null);
			if (options != null) {
				sql.insert("insertOptionSettings", options);
			}
			if (items != null) {
				sql.insert("insertUserItemSettings", items);
			}
			if (cost != null) {
				new CostManager().updateCostInformation(cost);
			} else {
				exec("DELETE FROM PAPERUNITCOST WHERE PAPER_SIZE = 0 AND PAPER_TYPE = 0");
			}
		}
	}

	/** SMTP server, sender and reply-to address in data/Mail.properties; a port that is no number. */
	@Test
	public void mailServer() throws Exception {
		// Leftover test servers are removed first, because the screens send settings to every
		// registered server.
		dropServers();
		HtmlPage view = get("/pages/system/MailManagement.jsf");
		// The current values are read from the view so that they can be saved back at the end.
		String[] old = {text(view, "mailForm:smtpAddress"), text(view, "mailForm:senderAddress"), text(view, "mailForm:replyToAddress")};
		view = mail(view, "127.0.0.1:2525", "ws" + RUN + "@example.com", "reply@example.com");
		assertEquals("ws" + RUN + "@example.com", text(view, "mailForm:senderAddress"));
		String file = new String(Files.readAllBytes(new File(System.getProperty("EPSONNET_ROOT"), "data/Mail.properties").toPath()), StandardCharsets.UTF_8);
		// The host and port, typed as one field, are stored as separate SMTP and Port entries.
		assertTrue(file, file.contains("epsonnet.mail.SMTP=127.0.0.1") && file.contains("epsonnet.mail.Port=2525") && file.contains("epsonnet.mail.ReplyTo=reply@example.com"));
		// A port that is not a number is refused with this message.
		assertTrue(mail(view, "127.0.0.1:smtp", "a@example.com", "b@example.com").asNormalizedText().contains("The mail settings could not be saved."));
		// Saves the old values again and checks that the SMTP address shown is the old one.
		assertEquals(old[0], text(mail(get("/pages/system/MailManagement.jsf"), old[0], old[1], old[2]), "mailForm:smtpAddress"));
	}

	/** Monitoring servers added, one operating with a backup and a printer (each listed once), its mail and save period, deleted while operating. */
	@Test
	public void monitoringServers() throws Exception {
		dropServers();
		File dir = Files.createTempDirectory("ws-pms").toFile();
		// Two log servers on ports 18301 and 18302, each with a folder of its own.
		LogServerStandIn main = new LogServerStandIn(18301, new File(dir, "a")).start(), backup = new LogServerStandIn(18302, new File(dir, "b")).start();
		int printer = device("127.0.0.95", "WS monitored " + RUN, "");
		File xml = new File(System.getProperty("EPSONNET_ROOT"), "data/system/emailtransmission.xml");
		// The mail transmission XML and the save period are shared settings, read here and
		// restored in finally.
		byte[] oldXml = Files.readAllBytes(xml.toPath());
		String[] old = period("SrvMonitoring");
		try {
			HtmlPage list = get("/pages/system/SrvMonitoring.jsf");
			for (String s : new String[] {"127.0.0.1:18301", "127.0.0.1:18302"}) {
				set(list, "serverForm:serverIP", s);
				list = click(list, "serverForm:add");
			}
			// A server that has just been added is listed as not operative until it is set to
			// operate.
			assertTrue(flat(list), flat(list).contains("Not operative 127.0.0.1:18302"));
			HtmlPage edit = list.getAnchorByText("127.0.0.1:18301").click();
			radio(edit, "editForm:operate", "0");
			HtmlSelect b = el(edit, "editForm:backup");
			b.setSelectedAttribute(b.getOptionByText("127.0.0.1:18302"), true);
			// printer + "" selects the option by device id. The addPrinter button then moves that
			// printer into the server's list.
			select(edit, "editForm:others", printer + "");
			el(edit, "addPrinter").click();
			list = click(edit, "editForm:save");
			assertTrue(flat(list), flat(list).contains("Operating 127.0.0.1:18301 127.0.0.1:18302 127.0.0.95") && !flat(list).contains("Not operative 127.0.0.1:1830"));
			// The server receives its printers as a count plus numbered entries: here one printer,
			// at 127.0.0.95.
			assertEquals(Arrays.asList("1", "127.0.0.95"), Arrays.asList(main.settings().get("PrinterCount"), main.settings().get("Printer_0")));

			HtmlPage mail = click(list, "mailForm:edit");
			radio(mail, "mailForm:emailTransmission", "1");
			set(mail, "mailForm:sendToAddress", "ops" + RUN + "@example.com");
			assertEquals("Send", text(click(mail, "mailForm:save"), "emailTransmission"));
			String x = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
			assertTrue(x, x.contains("ops" + RUN + "@example.com</sendToAddress>"));
			// The mail choice reaches the server as Send = 1.
			assertEquals("1", main.settings().get("Send"));

			assertEquals("30", text(period("SrvMonitoring", "1", "30"), "savePeriod"));
			assertEquals("30", main.settings().get("SetPreservationPeriod"));
			// A period that is not a number is refused with this message.
			assertTrue(period("SrvMonitoring", "1", "thirty").asNormalizedText().contains("The log save period could not be saved."));

			// the operating server deleted: its printer's logs are no longer left to it
			HtmlPage delete = click(get("/pages/system/SrvMonitoring.jsf"), "serverForm:delete");
			// The text matches both 18301 and 18302, so both rows are ticked and both servers are
			// deleted.
			tick(delete, "127.0.0.1:1830");
			assertFalse(click(delete, "deleteForm:delete").asNormalizedText().contains("127.0.0.1:1830"));
			// Deleting the operating server also removes its printer from the monitored printers.
			assertFalse(com.epson.epsonnet.lms.servers.LogManagementServer.getAllMonitoredPrinters().contains(printer));

			// a registered server chosen as backup that does not answer stays registered
			LogServerStandIn silent = new LogServerStandIn(18303, new File(dir, "c")).start();
			list = get("/pages/system/SrvMonitoring.jsf");
			for (String s : new String[] {"127.0.0.1:18301", "127.0.0.1:18303"}) {
				set(list, "serverForm:serverIP", s);
				list = click(list, "serverForm:add");
			}
			silent.stop();
			edit = list.getAnchorByText("127.0.0.1:18301").click();
			radio(edit, "editForm:operate", "0");
			b = el(edit, "editForm:backup");
			b.setSelectedAttribute(b.getOptionByText("127.0.0.1:18303"), true);
			click(edit, "editForm:save");
			// Saving with a backup that does not answer must keep that server in the list.
			assertTrue(flat(get("/pages/system/SrvMonitoring.jsf")).contains("127.0.0.1:18303"));
		} finally {
			Files.write(xml.toPath(), oldXml);
			dropServers();
			period("SrvMonitoring", old[0], old[1]);
			main.stop();
			backup.stop();
		}
	}

	/** Collection servers added and removed, an unreachable one, save period, schedule, "collect now". */
	@Test
	public void collectionServers() throws Exception {
		dropServers();
		File dir = Files.createTempDirectory("ws-lcs").toFile(), a = new File(dir, "a");
		LogServerStandIn lcsA = new LogServerStandIn(18311, a).start(), lcsB = new LogServerStandIn(18312, new File(dir, "b")).start();
		String day = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
		// The log line has 38 tab-separated fields. All are "0" except the first thirteen, copied
		// from fields, and indices 14, 18 and 33.
		String[] f = new String[38];
		Arrays.fill(f, "0");
		// fields[2] and fields[9] are the values later looked up in the TITLE and DOC columns of
		// PRINTLOG.
		String[] fields = {"", "", "ws" + RUN, "RAW", "notepad", "WINXP", "1", "LP-S5000", "\\\\PC1\\10.0.0.1:", "ws collected", "WSC" + RUN,
				day + " 10:00:00", day + " 10:01:00"};
		System.arraycopy(fields, 0, f, 0, fields.length);
		f[14] = "PC1";
		f[18] = "PAGE";
		f[33] = "2";
		// The file is named print_ plus today's date without slashes, plus .log. It is placed in
		// server A's folder so that "collect now" picks it up.
		Files.write(new File(a, "print_" + day.replace("/", "") + ".log").toPath(), (String.join("\t", f) + "\n").getBytes(StandardCharsets.UTF_8));
		String[] old = period("SrvCollection");
		try {
			String t = servers("+127.0.0.1:18311", "+127.0.0.1:18312").asNormalizedText();
			assertTrue(t, t.contains("127.0.0.1:18311") && t.contains("127.0.0.1:18312"));
			// Adding a server also sends it the save period.
			assertTrue(lcsB.settings().toString(), lcsB.settings().containsKey("SetPreservationPeriod"));
			assertFalse(servers("-127.0.0.1:18312").asNormalizedText().contains("127.0.0.1:18312"));
			// No server is started on 18319, so saving the list fails with this message.
			assertTrue(servers("+127.0.0.1:18319").asNormalizedText().contains("The log collection servers could not be saved."));

			assertEquals("20", text(period("SrvCollection", "1", "20"), "savePeriod"));
			assertEquals("20", lcsA.settings().get("SetPreservationPeriod"));

			// Option 2 with 30 minutes shows as every 30 minutes, and option 1 with hour 3 shows
			// as a daily run.
			assertTrue(flat(schedule("2", "0", "30")).contains("Every 30 minutes"));
			assertTrue(flat(schedule("1", "3", "30")).contains("Every day 3 hours"));
			assertTrue(flat(schedule("2", "0", "ten")).contains("The print log collection schedule could not be saved."));
			schedule("2", "0", "60");
			click(get("/pages/system/SrvPrintLogSchedule.jsf"), "scheduleForm:collectNow");
			// Collection runs in the background, so the table is polled up to 40 times, 500 ms
			// apart, which is about 20 seconds.
			for (int i = 0; i < 40 && rows("SELECT 1 FROM PRINTLOG WHERE TITLE = 'ws" + RUN + "'").isEmpty(); i++) {
				Thread.sleep(500);
			}
			assertEquals(Collections.singletonList((Object) "ws collected"), rows("SELECT DOC FROM PRINTLOG WHERE TITLE = 'ws" + RUN + "'"));
			assertFalse(servers("-127.0.0.1:18311").asNormalizedText().contains("127.0.0.1:18311"));
		} finally {
			dropServers();
			period("SrvCollection", old[0], old[1]);
			lcsA.stop();
			lcsB.stop();
		}
	}

	/**
	 * A user into a group, the same id again, a CSV file with a name too long and a line without role (the default role), the
	 * print log users since the last run, search and delete with what belongs to the users.
	 */
	@Test
	public void users() throws Exception {
		String ws = "WS" + RUN;
		int group = group("WS users " + RUN, "", User.class);
		HtmlPage form = get("/pages/system/UserRegist.jsf");
		set(form, "userForm:userId", ws.toLowerCase() + "u1");
		set(form, "userForm:name", "One " + RUN);
		select(form, "userForm:roleId", "3");
		check(form, "userForm:addToGroup", true);
		HtmlPage groups = click(form, "userForm:register");
		tick(groups, "WS users " + RUN);
		title("User settings", click(groups, "groupForm:add"));
		assertEquals(Collections.singletonList((Object) (ws + "U1")), members(group));
		form = get("/pages/system/UserRegist.jsf");
		set(form, "userForm:userId", ws + "U1");
		// Registering an existing id again fails with this message.
		assertTrue(click(form, "userForm:register").asNormalizedText().contains("The user could not be registered."));

		HtmlPage upload = get("/pages/system/UserImport.jsf");
		// B3's 65-character name is too long and is the only line reported. B4 has no nickname or
		// role and still gets role 4, as the second query checks.
		upload(upload, "id,password,name,nick,role\n" + ws + "B1,pw,Batch one,b1,4\n" + ws + "B2,pw,Batch two,b2,4\n" + ws + "B3,pw," + "n".repeat(65) + ",b3,4\n"
				+ ws + "B4,pw,Batch four\n");
		check(upload, "importForm:addToGroup", false);
		HtmlPage result = click(upload, "importForm:register");
		String t = text(result, "batchForm:message");
		assertTrue(t, t.contains(ws + "B3") && t.contains("A value is longer than its column allows.") && !t.contains(ws + "B1"));
		title("User settings", click(result, "batchForm:ok"));
		assertEquals(Arrays.asList((Object) (ws + "B1"), ws + "B2", ws + "B4"), rows("SELECT USR_ID FROM USR_BASIC_INFO WHERE USR_ID STARTING WITH '" + ws + "B' ORDER BY 1"));
		assertEquals(Collections.singletonList((Object) 4), rows("SELECT ROLE_ID FROM USR_BASIC_INFO WHERE USR_ID = '" + ws + "B4'"));

		long now = System.currentTimeMillis();
		File lastRun = new File(System.getProperty("EPSON_ROOT"), "data/system/UserAutoRegistLastRun.properties");
		// The last run is set one minute back. P0's log, an hour old, falls before it, so only P1
		// and P2 are registered.
		Files.write(lastRun.toPath(), ("LastRunDate=" + LMSUtil.convertDateToString(new Date(now - 60000)) + "\n").getBytes(StandardCharsets.UTF_8));
		printLog(ws + "P0", new Date(now - 3600000));
		printLog(ws + "P1", new Date(now));
		printLog(ws + "P2", new Date(now));
		HtmlPage auto = get("/pages/system/UserAutoRegist.jsf");
		radio(auto, "autoForm:registFromLastRun", "1");
		click(auto, "autoForm:register");
		assertEquals(Arrays.asList((Object) (ws + "P1"), ws + "P2"), rows("SELECT USR_ID FROM USR_BASIC_INFO WHERE USR_ID STARTING WITH '" + ws + "P' ORDER BY 1"));
		// After the run, the file no longer holds the old last-run date.
		assertFalse(new String(Files.readAllBytes(lastRun.toPath()), StandardCharsets.UTF_8).contains(LMSUtil.convertDateToString(new Date(now - 60000))));

		HtmlPage users = get("/pages/system/UserMenuSelect.jsf");
		set(users, "searchForm:userId", ws + "*");
		users = click(users, "searchForm:search");
		// Six users match: U1, B1, B2, B4, P1 and P2.
		assertEquals("6", text(users, "listForm:dataSetSize"));
		// Rows in four more user tables belong to B1 and must go with the user.
		exec("INSERT INTO USER_BOOKMARK (USR_ID, BOOKMARK_URL) VALUES ('" + ws + "B1', '/pages/support/SupportSelect.jsf')");
		exec("INSERT INTO USER_DISPLAY_ITEMS (USR_ID, ITEM_TYPE, DISPLAY_ITEMS) VALUES ('" + ws + "B1', 'userList', '2,1')");
		exec("INSERT INTO USER_RESTRICTIONS (USR_ID, OPTION_TYPE, OPTION_FUNCTION, OPTION_TIME_ZONE) VALUES ('" + ws + "B1', 0, 1, 1)");
		exec("INSERT INTO USER_TIMEZONE_INFO (USR_ID, START_HOUR, START_MIN, END_HOUR, END_MIN) VALUES ('" + ws + "B1', 8, 0, 18, 0)");
		// ws + "B" appears in the rows of B1, B2 and B4, so all three are ticked.
		tick(users, ws + "B");
		click(users, "listForm:delete");
		assertEquals(Arrays.asList((Object) (ws + "P1"), ws + "P2", ws + "U1"), rows("SELECT USR_ID FROM USR_BASIC_INFO WHERE USR_ID STARTING WITH '" + ws + "' ORDER BY 1"));
		// Each table must be left with no rows for the deleted B users.
		for (String table : new String[] {"USER_EXTRA_INFO", "USER_BOOKMARK", "USER_DISPLAY_ITEMS", "USER_RESTRICTIONS", "USER_TIMEZONE_INFO"}) {
			assertEquals(table, 0, rows("SELECT 1 FROM " + table + " WHERE USR_ID STARTING WITH '" + ws + "B'").size());
		}
	}

	// ------------------------------------------------------------------ helpers

	static HtmlPage discover(boolean unregistered, String mask) throws Exception {
		HtmlPage form = get("/pages/system/DevDiscovery.jsf");
		radio(form, "searchForm:searchLocal", "0");
		for (int i = 1; i <= 5; i++) {
			set(form, "searchForm:networkAddress" + i, i == 1 ? "127.0.0.80" : "");
			set(form, "searchForm:subnetMask" + i, i == 1 ? mask : "");
			set(form, "searchForm:ipAddress" + i, i == 1 ? "127.0.0.90" : "");
		}
		check(form, "searchForm:unregistered", unregistered);
		click(form, "searchForm:searchButton");
		// Results arrive through background script. The loop makes at most 120 waits of up to 500
		// ms and stops at the finished text or at an Error page.
		for (int i = 0; i < 120; i++) {
			web.waitForBackgroundJavaScript(500);
			Page page = web.getCurrentWindow().getEnclosedPage();
			if (page instanceof HtmlPage && (((HtmlPage) page).asNormalizedText().contains("Search finished.") || ((HtmlPage) page).getTitleText().equals("Error"))) {
				return (HtmlPage) page;
			}
		}
		throw new AssertionError("discovery did not finish");
	}

	/**
	 * Registers a device that cannot communicate, of type 20, with the run's port name. With
	 * toGroup set the group list comes back; otherwise the page after registering does.
	 */
	static HtmlPage registerUncom(String model, String nick, boolean toGroup) throws Exception {
		HtmlPage form = get("/pages/system/DevUnComRegist.jsf");
		select(form, "uncomForm:deviceType", "20");
		set(form, "uncomForm:modelName", model);
		set(form, "uncomForm:nickName", nick);
		set(form, "uncomForm:portName", "WSPORT" + RUN);
		check(form, "uncomForm:addToGroup", toGroup);
		return click(form, "uncomForm:register");
	}

	/**
	 * Inserts a registered device directly, with the next value of the device id sequence, and
	 * returns that id.
	 */
	static int device(String address, String model, String nick) throws Exception {
		DeviceBean d = new DeviceBean();
		d.setDeviceId(((Integer) sql.queryForObject("dm_getSequenceDeviceId", null)).intValue());
		d.setDeviceAddress(address);
		d.setFunctionType(1);
		d.setDeviceState("REGISTER");
		d.setModelName(model);
		d.setNickName(nick);
		sql.insert("dm_insertDevice", d);
		return d.getDeviceId();
	}

	/**
	 * Searches the delete screen by model name and returns the list page.
	 */
	static HtmlPage search(String model) throws Exception {
		HtmlPage form = get("/pages/system/DevDelete.jsf");
		set(form, "searchForm:modelName", model);
		return click(form, "searchForm:search");
	}

	static HtmlPage networks(HtmlPage edit, String[] nets) {
		// Uses the same index layout as the reading loop in networkSettings: i / 2 is the network,
		// even i the address and odd i the mask.
		for (int i = 0; i < 10; i++) {
			set(edit, "networkForm:networks_" + i / 2 + (i % 2 == 0 ? ":networkAddress" : ":subnetMask"), nets[i]);
		}
		return edit;
	}

	static HtmlPage mail(HtmlPage view, String smtp, String sender, String replyTo) throws Exception {
		// Opens the edit form from the view, fills the three fields and saves; returns the page
		// that follows the save.
		HtmlPage edit = click(view, "mailForm:edit");
		set(edit, "mailForm:smtpAddress", smtp);
		set(edit, "mailForm:senderAddress", sender);
		set(edit, "mailForm:replyToAddress", replyTo);
		return click(edit, "mailForm:save");
	}

	/** The log save period of a server page: {option, days}. */
	static String[] period(String page) throws Exception {
		HtmlPage edit = click(get("/pages/system/" + page + ".jsf"), "periodForm:edit");
		String checked = null;
		// The value of the checked radio is kept; the result is null if none is checked.
		for (DomElement e : edit.getElementsByName("periodForm:option")) {
			checked = ((HtmlRadioButtonInput) e).isChecked() ? ((HtmlRadioButtonInput) e).getValue() : checked;
		}
		return new String[] {checked, value(edit, "periodForm:days")};
	}

	static HtmlPage period(String page, String option, String days) throws Exception {
		// Sets the option and days on the period form of the given server page and saves them.
		HtmlPage edit = click(get("/pages/system/" + page + ".jsf"), "periodForm:edit");
		radio(edit, "periodForm:option", option);
		set(edit, "periodForm:days", days);
		return click(edit, "periodForm:save");
	}

	/** The collection server list after adding (+address) and removing (-address) servers. */
	static HtmlPage servers(String... changes) throws Exception {
		HtmlPage edit = click(get("/pages/system/SrvCollection.jsf"), "serverForm:edit");
		// The list is read once. A removal selects the option by its text before pressing remove.
		HtmlSelect list = el(edit, "editForm:servers");
		for (String c : changes) {
			if (c.startsWith("+")) {
				set(edit, "newServer", c.substring(1));
				el(edit, "add").click();
			} else {
				list.setSelectedAttribute(list.getOptionByText(c.substring(1)), true);
				el(edit, "remove").click();
			}
		}
		return click(edit, "editForm:save");
	}

	static HtmlPage schedule(String option, String hour, String minutes) throws Exception {
		// Sets the schedule option, hour and minutes on the edit form and returns the page after
		// saving.
		HtmlPage edit = click(get("/pages/system/SrvPrintLogSchedule.jsf"), "scheduleForm:edit");
		radio(edit, "scheduleForm:option", option);
		select(edit, "scheduleForm:hour", hour);
		set(edit, "scheduleForm:minutes", minutes);
		return click(edit, "scheduleForm:save");
	}

	static void printLog(String user, Date start) throws Exception {
		PrintLog log = new PrintLog();
		// The next id is one above the table's largest, or 1 for an empty table; the job id
		// repeats it.
		Integer max = (Integer) sql.queryForObject("getMaxIDPrintLog", null);
		log.setId(max == null ? 1 : max.intValue() + 1);
		log.setJobID(log.getId());
		log.setUser(user);
		log.setDoc("ws auto");
		log.setSDate(start);
		log.setEDate(start);
		log.setLType("0");
		log.setPages(1);
		log.setPageE(1);
		sql.insert("insertPrintLog", log);
	}

	static void upload(HtmlPage page, String csv) throws Exception {
		// The CSV is written to a temporary file and attached to the page's file input.
		File file = File.createTempFile("wsys", ".csv");
		Files.write(file.toPath(), csv.getBytes(StandardCharsets.UTF_8));
		((HtmlFileInput) el(page, "importForm:file")).setFiles(file);
	}

	static int group(String name, String description, Class<?> type) throws Exception {
		// Creates an empty group owned by the run's administrator, with the class name as its
		// type, and returns the new group id.
		return GroupManager.getInstance().createGroup(name, GroupProperties.DMC_SETGROUP, type.getName(), new ArrayList(), "WSA" + RUN, "", description).getId();
	}

	/** Ticks the first input (a check box) of each table row that shows the text; the second one gets the value. */
	static void tick(HtmlPage page, String text, String... value) {
		for (DomElement row : page.getElementsByTagName("tr")) {
			if (row.asNormalizedText().contains(text)) {
				((HtmlCheckBoxInput) row.getElementsByTagName("input").get(0)).setChecked(true);
				for (String v : value) {
					((HtmlInput) row.getElementsByTagName("input").get(1)).setValue(v);
				}
			}
		}
	}

	static List<Object> members(int group) throws Exception {
		// The element ids of the group in ascending order, in the form rows returns them.
		return rows("SELECT ELE_ID FROM GRP_ELEMENTS WHERE FK_GRPID = " + group + " ORDER BY 1");
	}

	/** Stand-in log servers (127.0.0.1:18xxx) left in the database by the tests; the screens send settings to every server. */
	static void dropServers() throws Exception {
		// The subquery needs the MONITORSERVER rows, so the printer links are deleted before the
		// servers themselves.
		String mine = " WHERE SERVERNAME STARTING WITH '127.0.0.1:18'";
		exec("DELETE FROM PRTMONITOR WHERE SERVERID IN (SELECT ID FROM MONITORSERVER" + mine + ")");
		exec("DELETE FROM MONITORSERVER" + mine);
		exec("DELETE FROM COLLECTIONSERVER" + mine);
	}

	static HtmlPage get(String path) throws Exception {
		return web.getPage(URL + path);
	}

	static HtmlPage click(HtmlPage page, String id) throws Exception {
		// Returns the page the click leads to, which may be the same page.
		return el(page, id).click();
	}

	/** The element of that id; the page's text in the failure when there is none. */
	static <E extends HtmlElement> E el(HtmlPage page, String id) {
		try {
			return page.getHtmlElementById(id);
		} catch (ElementNotFoundException e) {
			// A missing element becomes a test failure whose message carries the page text.
			throw new AssertionError(id + " not on: " + flat(page));
		}
	}

	static void title(String expected, HtmlPage page) {
		// The page's text is the failure message.
		assertEquals(flat(page), expected, page.getTitleText());
	}

	static String flat(HtmlPage page) {
		return page.asNormalizedText().replaceAll("\\s+", " ");
	}

	static String text(HtmlPage page, String id) {
		return el(page, id).asNormalizedText();
	}

	static String value(HtmlPage page, String id) {
		return ((HtmlInput) el(page, id)).getValue();
	}

	static void set(HtmlPage page, String id, String value) {
		((HtmlInput) el(page, id)).setValue(value);
	}

	static void check(HtmlPage page, String id, boolean on) {
		((HtmlCheckBoxInput) el(page, id)).setChecked(on);
	}

	static void select(HtmlPage page, String id, String value) {
		((HtmlSelect) el(page, id)).setSelectedAttribute(value, true);
	}

	static void radio(HtmlPage page, String name, String value) {
		// Every radio of the group is set, so only the one with that value ends up checked.
		for (DomElement e : page.getElementsByName(name)) {
			((HtmlRadioButtonInput) e).setChecked(((HtmlRadioButtonInput) e).getValue().equals(value));
		}
	}

	/** The values of a query's first row, or the first column of all rows when there is one column. */
	static List<Object> rows(String query) throws Exception {
		List<Object> r = new ArrayList<Object>();
		try (Connection c = sql.getDataSource().getConnection(); ResultSet rs = c.createStatement().executeQuery(query)) {
			int columns = rs.getMetaData().getColumnCount();
			// With more than one column the loop stops after the first row, and with one column it
			// reads every row. For example, SELECT DEVICESTATE, NICKNAME gives [REGISTER, front
			// desk].
			while (rs.next() && (columns == 1 || r.isEmpty())) {
				for (int i = 1; i <= columns; i++) {
					Object o = rs.getObject(i);
					// Strings are trimmed, so values from fixed-length CHAR columns compare
					// without their padding.
					r.add(o instanceof String ? ((String) o).trim() : o);
				}
			}
		}
		return r;
	}

	static void exec(String statement) throws Exception {
		try (Connection c = sql.getDataSource().getConnection()) {
			c.createStatement().executeUpdate(statement);
			// Commits only when auto-commit is off, so the change is committed in either mode
			// before the connection closes.
			if (!c.getAutoCommit()) {
				c.commit();
			}
		}
	}
}
