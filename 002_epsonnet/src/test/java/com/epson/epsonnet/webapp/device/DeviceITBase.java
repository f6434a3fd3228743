package com.epson.epsonnet.webapp.device;

import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.File;
import java.nio.file.*;
import java.sql.*;
import java.util.*;

import org.htmlunit.WebClient;
import org.htmlunit.html.*;

import stubs.printer.StandInPrinter;

/**
 * Shared set-up of the device tests: stand-in printers on 127.0.0.12x (SNMP port EBAPI_SNMP_PORT,
 * as the application's device access), their rows as registered printers (ids 7000-7999, below the
 * generated ones), the administrator's browser and page helpers.
 */
public abstract class DeviceITBase {

	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet");
	static final int SNMP_PORT = Integer.parseInt(System.getenv().getOrDefault("EBAPI_SNMP_PORT", "161"));
	static final List<StandInPrinter> printers = new ArrayList<StandInPrinter>();
	static final List<Path> tables = new ArrayList<Path>();
	static final SqlMapClient sql = EpsonNetSqlMap.getSqlMap();
	static WebClient web;
	static int colour, mono;

	/** A colour printer with a toner warning (127.0.0.121), a monochrome one out of paper (.122). */
	static void start() throws Exception {
		cleanUp();
		printer("127.0.0.121", "colour");
		printer("127.0.0.122", "mono");
		colour = device("127.0.0.121", "Stand-in Colour Laser C1", "Color");
		mono = device("127.0.0.122", "Stand-in Mono Laser M1", "Mono");
		web = new WebClient();
		web.getOptions().setThrowExceptionOnScriptError(false);
		web.getOptions().setThrowExceptionOnFailingStatusCode(false);
		web.getOptions().setCssEnabled(false);
		for (int i = 0; i < 5; i++, Thread.sleep(2000)) { // other tests may change the password for a moment
			HtmlPage login = page("/pages/login.jsf");
			type(login, "loginForm:userId", "ADMIN");
			type(login, "loginForm:password", "admin");
			if (!click(login, "loginForm:login").getUrl().getPath().endsWith("login.jsf")) {
				break;
			}
		}
	}

	static void stop() throws Exception {
		web.close();
		for (StandInPrinter p : printers) {
			p.stop();
		}
		printers.clear();
		tables.clear();
		cleanUp();
	}

	/** Starts a stand-in printer on the address with a copy of a stubs table (colour or mono). */
	static void printer(String address, String table) throws Exception {
		File f = File.createTempFile(table, ".mib");
		f.deleteOnExit();
		Files.copy(DeviceITBase.class.getResourceAsStream("/stubs/printer/" + table + ".mib"), f.toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		StandInPrinter p = new StandInPrinter(address, SNMP_PORT, f);
		p.start();
		printers.add(p);
		tables.add(f.toPath());
	}

	/** Gives an object of a printer's table a new type and value. */
	static void setValue(int printer, String oid, String typeAndValue) throws Exception {
		Path t = tables.get(printer);
		Files.write(t, new String(Files.readAllBytes(t), "UTF-8")
				.replaceAll("(?m)^" + oid.replace(".", "\\.") + " .*$", oid + " " + typeAndValue).getBytes("UTF-8"));
	}

	/** Stores a registered printer as discovery leaves it (id 7000 + address part 4, 7500 + it for 127.0.1.x). */
	static int device(String address, String model, String colorMono) throws Exception {
		String[] a = address.split("\\.");
		DeviceBean d = new DeviceBean();
		d.setDeviceId(7000 + Integer.parseInt(a[2]) * 500 + Integer.parseInt(a[3]));
		d.setDeviceAddress(address);
		d.setPhysicalAddress("0026AB0000" + a[3]);
		d.setDeviceIndex("1");
		d.setDeviceType(4);
		d.setFunctionType(1);
		d.setChannelInfo(1);
		d.setDeviceState("REGISTER");
		d.setManagedState("Y");
		d.setModelName(model);
		d.setColorMono(colorMono);
		d.setConnectInfo(1);
		sql.insert("dm_insertDevice", d);
		return d.getDeviceId();
	}

	/** Runs a statement; for a SELECT gives the first column of the first row. */
	static int exec(String statement) throws Exception {
		try (Connection c = sql.getDataSource().getConnection()) {
			c.setAutoCommit(true); // the pool hands connections back as the last transaction left them
			if (statement.startsWith("SELECT")) {
				ResultSet r = c.createStatement().executeQuery(statement);
				return r.next() ? r.getInt(1) : 0;
			}
			return c.createStatement().executeUpdate(statement);
		}
	}

	/** Removes the tests' devices (with the rows referring to them and the devices merged from them), groups and maps. */
	static void cleanUp() throws Exception {
		String ids = " IN (SELECT CAST(PK_DEVICEID AS VARCHAR(20)) FROM DMC_DEVICE WHERE PK_DEVICEID BETWEEN 7000 AND 7999)";
		for (String t : new String[] { "DM_MAP_DEVICE WHERE FK_DEVICEID", "DMC_TRAP WHERE FK_DEVICEID", "MF_DEVICEGROUP WHERE TYPE = 'D' AND ID",
				"DMC_ERROR_LOGS WHERE FK_DEVICE_ID", "DMC_CONSUMABLE_LOGS WHERE FK_DEVICE_ID", "GRP_ELEMENTS WHERE ELE_ID" }) {
			exec("DELETE FROM " + t + ids);
		}
		exec("DELETE FROM DMC_DEVICE WHERE PK_DEVICEID IN (SELECT MERGEPARENTDEVICEID FROM DMC_DEVICE"
				+ " WHERE PK_DEVICEID BETWEEN 7000 AND 7999 AND MERGEPARENTDEVICEID > 0)");
		exec("DELETE FROM DMC_DEVICE WHERE PK_DEVICEID BETWEEN 7000 AND 7999");
		exec("DELETE FROM GRP_DETAILS WHERE NAME LIKE 'devit%'");
		exec("DELETE FROM DM_MAP WHERE MAP_NAME LIKE 'devit%'");
	}

	static HtmlPage page(String path) throws Exception {
		HtmlPage p = web.getPage(URL + path);
		web.waitForBackgroundJavaScript(5000);
		return p;
	}

	static HtmlPage click(HtmlPage page, String id) throws Exception {
		HtmlPage next = page.getHtmlElementById(id).click();
		web.waitForBackgroundJavaScript(5000);
		return next;
	}

	static void type(HtmlPage page, String id, String text) {
		((HtmlInput) page.getHtmlElementById(id)).setValue(text);
	}

	static void choose(HtmlPage page, String id, String value) {
		((HtmlSelect) page.getHtmlElementById(id)).setSelectedAttribute(value, true);
	}

	/** Ticks the check box of each row of the table whose text contains one of the texts. */
	static void select(HtmlPage page, String tableId, String... texts) {
		for (HtmlTableRow row : ((HtmlTable) page.getHtmlElementById(tableId)).getBodies().get(0).getRows()) {
			for (String t : texts) {
				if (row.asNormalizedText().contains(t)) {
					((HtmlCheckBoxInput) row.getElementsByTagName("input").get(0)).setChecked(true);
				}
			}
		}
	}

	static List<String> column(HtmlPage page, String tableId, int col) {
		List<String> values = new ArrayList<String>();
		for (HtmlTableRow row : ((HtmlTable) page.getHtmlElementById(tableId)).getBodies().get(0).getRows()) {
			values.add(row.getCell(col).asNormalizedText());
		}
		return values;
	}

	/** The text of an element; a missing element fails showing the page. */
	static String text(HtmlPage page, String id) {
		if (page.getElementById(id) == null) {
			throw new AssertionError("no " + id + " on " + page.getUrl() + ":\n" + page.asNormalizedText());
		}
		return page.getHtmlElementById(id).asNormalizedText();
	}
}
