package com.epson.epsonnet.webapp.device;

import static org.junit.Assert.*;

import com.epson.epsonnet.device.management.*;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.group.common.GroupProperties;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.*;
import java.nio.file.Files;
import java.util.*;

import org.htmlunit.WebClient;
import org.htmlunit.html.*;
import org.junit.*;

/** The device screens and servlets through the running application, against stand-in printers. */
public class DeviceScreensIT extends DeviceITBase {

	/**
	 * Image bytes that are uploaded as a map background and served as a printer's console image;
	 * responses are compared with them byte for byte.
	 */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	@BeforeClass
	public static void setUp() throws Exception {
		start();
	}

	@AfterClass
	public static void tearDown() throws Exception {
		stop();
	}

	/**
	 * Creates the group directly, passing the device ids as strings and ADMIN, and returns the new
	 * id for groupId parameters; with no ids the group starts empty.
	 */
	static int group(String name, String... ids) throws Exception {
		return GroupManager.getInstance().createGroup(name, GroupProperties.DMC_SETGROUP, Device.class.getName(), new ArrayList<String>(Arrays.asList(ids)),
				"ADMIN", "g_01.gif", "").getId();
	}

	/** The status image of a device row, once the page's script has filled it (within 20 s). */
	static String statusImage(HtmlPage page, int deviceId) throws Exception {
		// Starts from the placeholder the page script replaces and polls while it is still shown,
		// for at most 40 rounds with 500 ms between them, which gives the 20 s.
		String src = "connection.gif";
		for (int i = 0; i < 40 && src.endsWith("connection.gif"); i++, Thread.sleep(500)) {
			for (DomElement img : page.getElementsByTagName("img")) {
				// Each pass scans every img and keeps the src of the last one titled "d" plus the
				// id; if none matches, src stays unchanged, and a result still ending in
				// connection.gif fails the caller's asserts.
				src = ("d" + deviceId).equals(img.getAttribute("title")) ? img.getAttribute("src") : src;
			}
		}
		return src;
	}

	/**
	 * Returns the whole body as text whatever its content type, so servlet answers in XML or plain
	 * text can be searched.
	 */
	static String get(WebClient client, String path) throws Exception {
		return client.getPage(URL + path).getWebResponse().getContentAsString();
	}

	/**
	 * Uses the shared client web, so the request carries the logged-in session.
	 */
	static byte[] bytes(String url) throws Exception {
		return web.getPage(url).getWebResponse().getContentAsStream().readAllBytes();
	}

	static HtmlPage upload(HtmlPage page, String id, String name, String type, byte[] data) throws Exception {
		// A fresh temp directory per call lets the file keep exactly the given name, whose
		// extension the upload sees; only the file is marked for deletion on exit.
		File f = Files.write(Files.createTempDirectory("devit").resolve(name), data).toFile();
		f.deleteOnExit();
		((HtmlFileInput) page.getHtmlElementById(id)).setFiles(f);
		((HtmlFileInput) page.getHtmlElementById(id)).setContentType(type);
		// Returns the same page so the call can sit inside click(...).
		return page;
	}

	/** List tabs of a group: the tab links open their tab for the group (User defined also
	 *  without fromPage after Status, its view restored from the session), status images,
	 *  sorting, paging, the user's chosen columns. */
	@Test
	public void deviceListTabs() throws Exception {
		// The pair group holds both devices: on Status the colour one shows yellow and the mono
		// one red, sorted by IP ascending at first.
		int pair = group("devit-pair", "" + colour, "" + mono);
		HtmlPage status = page("/pages/device/Status.jsf?fromPage=status&groupId=" + pair);
		assertEquals("2", text(status, "deviceForm:count"));
		assertTrue(statusImage(status, colour).endsWith("/images/device/yellow.gif"));
		assertTrue(statusImage(status, mono).endsWith("/images/device/red.gif"));
		assertEquals(Arrays.asList("127.0.0.121", "127.0.0.122"), column(status, "deviceForm:devices", 4));
		status = click(click(status, "deviceForm:devices:sort_ipAddress"), "deviceForm:devices:sort_ipAddress");
		assertEquals(Arrays.asList("127.0.0.122", "127.0.0.121"), column(status, "deviceForm:devices", 4));
		// Each tab link is clicked from the same Status page; a count of 2 on every tab shows that
		// each opens the pair group.
		for (String tab : new String[] { "List", "Manage", "User defined", "Status" }) {
			assertEquals(tab, "2", text(status.getAnchorByText(tab).click(), "deviceForm:count"));
		}
		assertEquals("2", text(page("/pages/device/UserDefined.jsf"), "deviceForm:count"));

		String[] many = new String[12];
		for (int i = 0; i < 12; i++) {
			// Slots 0 and 1 reuse colour and mono, and slots 2 to 11 are new devices Filler 2 to
			// Filler 11, which makes 12 devices: 10 on the first page and Filler 10 and Filler 11
			// on the next.
			many[i] = "" + (i < 2 ? (i == 0 ? colour : mono) : device("127.0.1." + i, "Filler " + i, "Mono"));
		}
		HtmlPage list = page("/pages/device/List.jsf?fromPage=list&groupId=" + group("devit-big", many));
		assertEquals("12", text(list, "deviceForm:count"));
		assertEquals(10, column(list, "deviceForm:devices", 1).size());
		list = click(list, "deviceForm:scrollernext");
		assertEquals(Arrays.asList("Filler 10", "Filler 11"), column(list, "deviceForm:devices", 1));

		// The administrator's device list columns (display item settings): IP address, model.
		String where = " WHERE USR_ID = 'ADMIN' AND ITEM_TYPE = '3'";
		// Keeps the administrator's current setting for item type 3 (null when no row exists) so
		// that it can be put back afterwards.
		Object items = sql.queryForObject("getDisplayItems", new HashMap<String, String>() {{ put("userId", "ADMIN"); put("item", "3"); }});
		// Upserts the row keyed by user and item type; with '3,2' the page shows IP address and
		// then Model name after the image column.
		exec("UPDATE OR INSERT INTO USER_DISPLAY_ITEMS VALUES ('ADMIN', '3', '3,2') MATCHING (USR_ID, ITEM_TYPE)");
		HtmlPage user = page("/pages/device/UserDefined.jsf?fromPage=usrdef&groupId=" + pair);
		// Restores the setting before any assert runs, so a failing assert cannot leave it
		// changed: the row is deleted when there was none, otherwise the old value is written
		// back.
		exec(items == null ? "DELETE FROM USER_DISPLAY_ITEMS" + where : "UPDATE USER_DISPLAY_ITEMS SET DISPLAY_ITEMS = '" + items + "'" + where);
		assertEquals("Image\tIP address\tModel name", ((HtmlTable) user.getHtmlElementById("deviceForm:devices")).getHeader().getRows().get(0).asNormalizedText().trim());
		// With the chosen columns the IP address moves to column 1.
		assertEquals(Arrays.asList("127.0.0.121", "127.0.0.122"), column(user, "deviceForm:devices", 1));
	}

	/** Device groups are created, edited and deleted; a name in use is refused. */
	@Test
	public void deviceGroups() throws Exception {
		// devit-a comes twice, so the third round gets the Error page and its back button returns
		// to the create form.
		for (String name : new String[] { "devit-a", "devit-b", "devit-a" }) {
			HtmlPage create = page("/pages/device/CreateGroup.jsf?fromPage=list");
			type(create, "groupForm:groupName", name);
			type(create, "groupForm:description", name + " printers");
			HtmlPage next = click(create, "groupForm:create");
			if (next.getTitleText().equals("Error")) { // the second devit-a
				assertFalse(text(next, "errorForm:errorMessage").isEmpty());
				assertEquals("Devices - Create group", click(next, "errorForm:back").getTitleText());
			} else {
				assertTrue(next.asNormalizedText().contains("Group " + name));
			}
		}
		HtmlPage details = page("/pages/device/GroupDetails.jsf?fromPage=list"); // devit-b, the last made
		type(details, "groupForm:groupName", "devit-c");
		type(details, "groupForm:description", "renamed");
		// The details row reads name, description and creator, separated by tabs.
		assertTrue(text(click(details, "groupForm:save"), "details").contains("devit-c\trenamed\tADMIN"));

		HtmlPage delete = page("/pages/device/DeleteGroup.jsf?fromPage=list&refresh=refresh");
		// devit-c is devit-b after the rename above.
		select(delete, "groupForm:groups", "devit-a", "devit-c");
		assertEquals("Devices - Device list", click(delete, "groupForm:delete").getTitleText());
		assertFalse(page("/pages/device/DeleteGroup.jsf?fromPage=list&refresh=refresh").asNormalizedText().contains("devit-"));
	}

	/** Devices are added to, moved between and deleted from groups, and merged; a search that
	 *  finds nothing says so. */
	@Test
	public void devicesInGroups() throws Exception {
		// Both groups start empty.
		int one = group("devit-one"), two = group("devit-two");
		// The add, move and delete pages below carry no groupId; the counts show they act on this
		// group, which the visit stores in the session.
		page("/pages/device/List.jsf?fromPage=list&groupId=" + one);
		HtmlPage add = page("/pages/device/AddDevice.jsf?fromPage=list&refresh=refresh");
		// A pattern that matches no device gives a count of 0 and a non-empty message.
		type(add, "deviceForm:ipAddress", "10.99.99.*");
		add = click(add, "deviceForm:search");
		assertEquals("0", text(add, "deviceForm:count"));
		assertFalse(text(add, "deviceForm:message").isEmpty());
		type(add, "deviceForm:ipAddress", "127.0.0.12*");
		add = click(add, "deviceForm:search");
		select(add, "deviceForm:devices", "127.0.0.121", "127.0.0.122");
		assertEquals("2", text(click(add, "deviceForm:add"), "deviceForm:count"));

		HtmlPage move = page("/pages/device/MoveDevice.jsf?fromPage=list&refresh=refresh");
		select(move, "deviceForm:devices", "127.0.0.121");
		// The destination is chosen by its value, the group id.
		choose(move, "deviceForm:destinationGroup", "" + two);
		assertEquals(Arrays.asList("127.0.0.122"), column(click(move, "deviceForm:move"), "deviceForm:devices", 2));
		HtmlPage delete = page("/pages/device/DeleteDevice.jsf?fromPage=list&refresh=refresh");
		select(delete, "deviceForm:devices", "127.0.0.122");
		assertEquals("0", text(click(delete, "deviceForm:delete"), "deviceForm:count"));
		assertEquals("1", text(page("/pages/device/List.jsf?fromPage=list&groupId=" + two), "deviceForm:count"));

		// Two new devices that no test group holds are merged.
		int a = device("127.0.1.21", "Merge A", "Mono"), b = device("127.0.1.22", "Merge B", "Mono");
		move = page("/pages/device/MoveDevice.jsf?fromPage=list&groupId=-1&refresh=refresh");
		select(move, "deviceForm:devices", "127.0.1.21", "127.0.1.22");
		HtmlPage merge = click(move, "deviceForm:merge");
		type(merge, "mergeForm:parentNickName", "devit-merged");
		click(merge, "mergeForm:merge");
		// After the merge both devices point to the same parent device, which carries the nickname
		// typed on the merge form.
		DeviceManager dm = new DeviceManager();
		int parent = dm.getDevice(a).getParentMergeDeviceId();
		assertEquals(parent, dm.getDevice(b).getParentMergeDeviceId());
		assertEquals("devit-merged", dm.getDevice(parent).getNickName());
	}

	/** Details, consumables (a level changed in the printer's table shows changed), the error
	 *  log, information edited and saved, load device; an unknown device is refused. */
	@Test
	public void deviceDetails() throws Exception {
		// Opening the details by id and address makes this the current device for the Consumables,
		// StatusInfo, Information and LoadDevice pages opened below without ids.
		HtmlPage details = page("/pages/device/Details.jsf?fromPage=list&deviceId=" + colour + "&ipAddress=127.0.0.121");
		assertTrue(text(details, "general").contains("C1SN000123"));
		assertTrue(text(details, "input").contains("Cassette 1"));
		assertTrue(text(page("/pages/device/Consumables.jsf"), "consumables").contains("Yellow Toner Cartridge\tYellow\t5\t100"));
		// Changes the Yellow supply level in the printer's table from 5 to 55; the page fetched
		// again shows the new level.
		setValue(0, "1.3.6.1.2.1.43.11.1.1.9.1.3", "INTEGER 55");
		assertTrue(text(page("/pages/device/Consumables.jsf"), "consumables").contains("Yellow Toner Cartridge\tYellow\t55\t100"));

		// An alert with code 8 in group 8 shows as Error, Paper input, Paper jam (ReportsIT uses
		// group 13 and gets Paper path).
		Map<String, Object> log = new HashMap<String, Object>();
		log.put("FK_DEVICE_ID", colour);
		log.put("ERROR_LEVEL", "error");
		log.put("CODE", "8");
		log.put("ERROR_GROUP", "8");
		sql.insert("mf_InsertErrorLogs", log);
		assertTrue(text(page("/pages/device/StatusInfo.jsf"), "errorLog").contains("Error\tPaper input\tPaper jam"));

		HtmlPage info = page("/pages/device/Information.jsf");
		type(info, "infoForm:info_0:nickName", "devit-nick");
		type(info, "infoForm:info_0:description", "by the window");
		// The edited row 0 keeps its nickname after the round trip, and the description read back
		// through DeviceManager shows it was stored.
		info = click(info, "infoForm:info_0:update");
		assertEquals("devit-nick", ((HtmlInput) info.getHtmlElementById("infoForm:info_0:nickName")).getValue());
		assertEquals("by the window", new DeviceManager().getDevice(colour).getDynamicDescription());
		assertEquals("Devices - Device list", click(page("/pages/device/LoadDevice.jsf"), "loadForm:load").getTitleText());
		// There is no device 6999, so the details page answers with the Error page.
		assertEquals("Error", page("/pages/device/Details.jsf?fromPage=list&deviceId=6999").getTitleText());
	}

	/** A map is made with its image, devices are added (through the map's link) and placed; the
	 *  DeviceMap servlet gives them with the image, which the browser can load; the selected map
	 *  shows them at their places; an image of the wrong type is refused. */
	@Test
	public void maps() throws Exception {
		HtmlPage map = page("/pages/device/Map.jsf?fromPage=map");
		type(map, "createForm:mapName", "devit-floor");
		type(map, "createForm:mapDescription", "ground floor");
		// The upload is attached first and the create click then sends it with the form.
		map = click(upload(map, "createForm:upFile", "floor.png", "image/png", PNG), "createForm:create");
		assertEquals("devit-floor", text(map, "mapName"));
		// The map just made is the next id minus one, which holds as long as nothing else makes a
		// map in between.
		int mapId = ((Integer) sql.queryForObject("getNextMapId", null)) - 1;
		try {
			HtmlPage devices = map.getAnchorByText("Devices").click();
			type(devices, "addForm:ipAddress", "127.0.0.12*");
			devices = click(devices, "addForm:search");
			select(devices, "addForm:toAdd", "127.0.0.121", "127.0.0.122");
			devices = click(devices, "addForm:add");
			assertEquals("2", text(devices, "mapDevicesForm:inMapCount"));
			select(devices, "mapDevicesForm:inMap", "127.0.0.122");
			devices = click(devices, "mapDevicesForm:remove");
			assertEquals(Arrays.asList("127.0.0.121"), column(devices, "mapDevicesForm:inMap", 2));

			// pid ja/4 stores the positions given as param values and answers "0"; pid ja/13 on
			// the next line reads them back as quoted fields.
			assertEquals("0", get(web, "/DeviceMap?pid=ja/4&gid=" + mapId + "&param=1," + colour + ",40,60&param=4,150"));
			String data = get(web, "/DeviceMap?pid=ja/13&gid=" + mapId);
			assertTrue(data, data.contains("\"1\",\"" + colour + "\",\"40\",\"60\"") && data.contains("\"4\",\"150\""));
			// The image path lies between "background=" (11 characters) and the last quote; it is
			// resolved against the application URL.
			String image = data.substring(data.indexOf("background=") + 11, data.lastIndexOf('"'));
			assertArrayEquals(PNG, bytes(new URL(new URL(URL), image).toString()));
			map = page("/pages/device/Map.jsf?fromPage=map").getAnchorByText("devit-floor").click();
			// mapData is filled by the page's script, so the test waits for background scripts
			// before reading it.
			web.waitForBackgroundJavaScript(5000);
			assertTrue(text(map, "mapData").contains("\"1\",\"" + colour + "\",\"40\",\"60\""));
			assertEquals("Devices - Edit map", ((HtmlPage) map.getAnchorByText("Edit").click()).getTitleText());

			// One byte sent as text/plain is not an accepted image type, so the upload ends on the
			// Error page.
			HtmlPage change = upload(map.getAnchorByText("Change image").click(), "imageForm:upFile", "notes.txt", "text/plain", new byte[1]);
			assertEquals("Error", click(change, "imageForm:upload").getTitleText());
		} finally {
			// Removes the image file the application wrote for this map id, resolved from basedir
			// or else the current directory.
			new File(System.getProperty("basedir", "."), "src/main/webapp/images/map/mapImage_" + mapId + ".png").delete();
		}
	}

	/** The device servlets answer from the printers' data (status panel, supplies and status
	 *  image, the console image from the printer's web server, the device page of a map); without a
	 *  session the status panel servlet answers with its error. */
	@Test
	public void deviceServlets() throws Exception {
		// Visits Status first so the session holds page state; the client without a session at the
		// end gets error DM421 instead.
		page("/pages/device/Status.jsf?fromPage=status&groupId=-1");
		String panel = get(web, "/DeviceStatusInfoServlet?pid=ja/15&did=" + mono);
		assertTrue(panel, panel.contains("\"model=Stand-in Mono Laser M1\"") && panel.contains("papernothing_red.gif,\"Out of paper\"")
				&& panel.contains("Toner almost empty") && panel.contains("\"1:Load paper in MP Tray\""));
		String xml = get(web, "/DeviceConsumablesInfo?pid=consumables,status&did=" + colour);
		assertTrue(xml, xml.contains("<toner>Yellow Toner Cartridge[") && xml.contains("<status>/images/device/yellow.gif</status>"));

		// The server binds to the mono device's address on a free port (0), so the servlet is
		// asked to fetch from a device host.
		HttpServer lcd = HttpServer.create(new InetSocketAddress("127.0.0.122", 0), 0);
		lcd.createContext("/lcd.png", x -> { // the printer serves its console image to GET only
			boolean ok = "GET".equals(x.getRequestMethod());
			// A length of -1 sends headers with no body for any method except GET.
			x.sendResponseHeaders(ok ? 200 : 405, ok ? PNG.length : -1);
			x.getResponseBody().write(ok ? PNG : new byte[0]);
			x.close();
		});
		lcd.start();
		try {
			String uri = "http://127.0.0.122:" + lcd.getAddress().getPort() + "/lcd.png";
			assertArrayEquals(PNG, bytes(URL + "/DeviceStatusDisplayServlet?uriString=" + uri));
			// a host that is no device is not asked
			assertEquals(500, web.getPage(URL + "/DeviceStatusDisplayServlet?uriString=" + URL + "/pages/login.jsf").getWebResponse().getStatusCode());
		} finally {
			// Stops at once without waiting for open exchanges.
			lcd.stop(0);
		}
		// The loader redirects to the device's Details page, which shows the same serial number as
		// in deviceDetails.
		HtmlPage details = web.getPage(URL + "/StatusAppletLoader?deviceId=" + colour + "&backPage=map");
		assertTrue(details.getUrl().toString().contains("Details.jsf?deviceId=" + colour));
		assertTrue(text(details, "general").contains("C1SN000123"));
		// A fresh client has no session cookie.
		try (WebClient stranger = new WebClient()) {
			assertTrue(get(stranger, "/DeviceStatusInfoServlet?pid=ja/15&did=" + mono).contains("<errorCode>DM421</errorCode>"));
		}
	}
}
