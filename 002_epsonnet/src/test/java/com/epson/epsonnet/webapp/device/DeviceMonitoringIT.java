package com.epson.epsonnet.webapp.device;

import static org.junit.Assert.*;

import com.epson.epsonnet.device.common.DMCException;
import com.epson.epsonnet.device.management.DeviceManager;
import com.epson.epsonnet.device.trap.TrapPoller;
import com.epson.epsonnet.webapp.device.beans.NotificationMailSettingBean;
import com.icegreen.greenmail.util.*;

import java.io.InputStream;
import java.nio.file.*;
import java.util.*;

import javax.mail.internet.MimeMessage;

import org.htmlunit.html.*;
import org.junit.*;

import stubs.applet.StatusAppletStandIn;

/**
 * The background parts against stand-in printers: failure and consumable monitoring with their
 * mails (GreenMail on 127.0.0.1 at the port of the mail settings), traps forwarded to a
 * stand-in status applet and the trap poller.
 */
public class DeviceMonitoringIT extends DeviceITBase {

	static final String TRAPS = "1.3.6.1.4.1.1248.1.1.3.1.2.16.1."; // the printer's trap table
	static Object[] saved = new Object[2];
	static GreenMail smtp;

	@BeforeClass
	public static void setUp() throws Exception {
		start();
		exec("DELETE FROM DMC_NETWORKSETTINGS WHERE NETWORKADDRESS = '127.0.0.0'");
		exec("INSERT INTO DMC_NETWORKSETTINGS (NETWORKADDRESS, SUBNETMASK, TRAPIP) VALUES ('127.0.0.0', '255.255.255.0', '127.0.0.1')");
		printer("127.0.0.129", "mono"); // not registered
		for (int type = 0; type < 2; type++) {
			saved[type] = sql.queryForObject("selectNotificationDetails", type);
		}
		Properties settings = new Properties(); // data/Mail.properties, as the mail settings screen left it
		try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("EPSONNET_ROOT"), "data/Mail.properties"))) {
			settings.load(in);
		}
		smtp = new GreenMail(new ServerSetup(Integer.parseInt(settings.getProperty("epsonnet.mail.Port")), "127.0.0.1", "smtp"));
		smtp.start();
		// The monitoring settings come first, so the first poll of the printers already follows them. The
		// monitoring pages make the monitor functions and their timer jobs; registering the
		// printers then adds them to both (REGISTEREVENT).
		HtmlPage failure = page("/pages/device/failureInformation.jsf");
		choose(failure, "conditionForm:paperDelivery", "error");
		choose(failure, "conditionForm:consumablesLife", "warning");
		mailSettings(click(failure, "conditionForm:saveCondition"), "devit failure");
		Calendar at = Calendar.getInstance();
		at.add(Calendar.MINUTE, 2);
		HtmlPage consumable = page("/pages/device/consumableInformation.jsf");
		choose(consumable, "scheduleForm:type", "3");
		choose(consumable, "scheduleForm:hourDay", "1");
		choose(consumable, "scheduleForm:hour", "" + at.get(Calendar.HOUR_OF_DAY));
		type(consumable, "scheduleForm:minute", "" + at.get(Calendar.MINUTE));
		consumable = click(consumable, "scheduleForm:saveSchedule");
		type(consumable, "conditionForm:level", "10");
		mailSettings(click(consumable, "conditionForm:saveCondition"), "devit supplies");
		exec("UPDATE DMC_DEVICE SET DEVICESTATE = 'DISCOVER' WHERE PK_DEVICEID IN (" + colour + ", " + mono + ")");
		new DeviceManager().registerDevices(new HashSet<Integer>(Arrays.asList(colour, mono)));
	}

	@AfterClass
	public static void tearDown() throws Exception {
		for (Object b : saved) {
			if (b != null) {
				sql.update("updateNotification", (NotificationMailSettingBean) b);
			}
		}
		smtp.stop();
		stop();
		exec("DELETE FROM DMC_NETWORKSETTINGS WHERE NETWORKADDRESS = '127.0.0.0'");
	}

	static HtmlPage mailSettings(HtmlPage page, String subject) throws Exception {
		type(page, "mailForm:mailSubject", subject);
		type(page, "mailForm:toAddress", "devit@localhost");
		choose(page, "mailForm:toAdmins", "1");
		choose(page, "mailForm:toManagers", "1");
		return click(page, "mailForm:saveMail");
	}

	/** The texts of the mails received with the subject. */
	static String mails(String subject) throws Exception {
		StringBuilder text = new StringBuilder();
		for (MimeMessage m : smtp.getReceivedMessages()) {
			text.append(subject.equals(m.getSubject()) ? GreenMailUtil.getBody(m) : "");
		}
		return text.toString();
	}

	static String trapRow(int printer, String column) throws Exception {
		return printers.get(printer).get(TRAPS + column + ".1").toString();
	}

	/** Conditions, schedule and mails are saved (set up above); the timer jobs poll the printers,
	 *  write the error and consumable logs and mail; a subject longer than the settings hold is refused. */
	@Test
	public void failureAndConsumableMonitoring() throws Exception {
		HtmlPage failure = page("/pages/device/failureInformation.jsf");
		assertEquals("warning", ((HtmlSelect) failure.getHtmlElementById("conditionForm:consumablesLife"))
				.getSelectedOptions().get(0).getValueAttribute());
		assertEquals("devit failure", ((HtmlInput) failure.getHtmlElementById("mailForm:mailSubject")).getValue());
		assertEquals("Error", mailSettings(failure, new String(new char[300]).replace('\0', 'x')).getTitleText());

		for (long end = System.currentTimeMillis() + 200000; !(mails("devit failure").contains("127.0.0.122")
				&& mails("devit supplies").contains("127.0.0.121")) && System.currentTimeMillis() < end;) {
			smtp.waitForIncomingEmail(5000, smtp.getReceivedMessages().length + 1);
		}
		String text = mails("devit failure");
		assertTrue(text, text.contains("Stand-in Mono Laser M1 127.0.0.122") && text.contains("Status level : Error"));
		text = mails("devit supplies");
		assertTrue(text, text.contains("127.0.0.121") && text.contains("Yellow Toner Cartridge"));
		assertTrue(exec("SELECT COUNT(*) FROM DMC_ERROR_LOGS WHERE FK_DEVICE_ID = " + mono) > 0);
		assertTrue(exec("SELECT COUNT(*) FROM DMC_CONSUMABLE_LOGS WHERE FK_DEVICE_ID = " + colour) > 0);
	}

	/** Turns a printer's traps on through its information page (trap row 1 then points at this server). */
	static void trapsOn(int printer, int deviceId) throws Exception {
		page("/pages/device/Details.jsf?fromPage=list&deviceId=" + deviceId);
		HtmlPage info = page("/pages/device/Information.jsf");
		choose(info, "infoForm:info_0:trapSet", "On");
		click(info, "infoForm:info_0:update");
		assertEquals("1", trapRow(printer, "3"));
	}

	/** A registered printer's trap reaches the registered status applet and makes the printer
	 *  be polled (its new alert is logged); a trap from an unknown address is dropped, the listener goes on. */
	@Test
	public void traps() throws Exception {
		trapsOn(0, colour);
		String host = trapRow(0, "4");
		int port = Integer.parseInt(trapRow(0, "8"));
		assertEquals("127.0.0.1", host);
		StatusAppletStandIn applet = new StatusAppletStandIn(URL, "" + colour);
		try {
			assertTrue(applet.register().contains("\"errorcode=\""));
			assertEquals(2, printers.get(2).sendTrap(host, port));
			String a = "\n1.3.6.1.2.1.43.18.1.1."; // a new alert (paper jam at input 2) for the poll the trap causes
			Files.write(tables.get(0), (a + "2.1.2 INTEGER 3" + a + "3.1.2 INTEGER 3" + a + "4.1.2 INTEGER 8" + a + "5.1.2 INTEGER 2"
					+ a + "6.1.2 INTEGER 0" + a + "7.1.2 INTEGER 8" + a + "8.1.2 OCTETSTRING Paper jam\n").getBytes(),
					StandardOpenOption.APPEND);
			assertEquals(2, printers.get(0).sendTrap(host, port));
			StatusAppletStandIn.Packet trap = applet.next(3, 20000);
			assertNotNull(trap);
			assertEquals("127.0.0.121", trap.fields.get(6));
			assertTrue(trap.fields.get(10).toString(), trap.fields.get(10).toString().contains("1.3.6.1.2.1.43.18.1.1.7.1.1"));
			String jams = "SELECT COUNT(*) FROM DMC_ERROR_LOGS WHERE CODE = '8' AND FK_DEVICE_ID = " + colour;
			for (int i = 0; i < 40 && exec(jams) == 0; i++) {
				Thread.sleep(500);
			}
			assertTrue(exec(jams) > 0);
			// a trap sent to another address of this server (the trap host of another network) arrives too
			while (applet.next(2000) != null) { // the second trap sent above
			}
			assertEquals(2, printers.get(0).sendTrap("127.0.0.2", port));
			assertNotNull(applet.next(3, 20000));
			applet.cancel();
		} finally {
			applet.close();
		}
	}

	/** When its timer event fires, the trap poller sets the trap again on the printer that lost
	 *  it and removes the trap switched off while the printer did not answer; a deleted printer
	 *  with traps on does not stop the poll; a second registration of the poller's timer job is
	 *  refused (2806). */
	@Test
	public void trapPoller() throws Exception {
		printer("127.0.0.123", "mono");
		int deleted = device("127.0.0.123", "Stand-in Mono Laser M2", "Mono");
		trapsOn(3, deleted); // then deleted through the system settings, its trap row left as it is
		HtmlPage delete = page("/pages/system/DevDelete.jsf");
		type(delete, "searchForm:ipAddress", "127.0.0.123");
		delete = click(delete, "searchForm:search");
		select(delete, "listForm:devices", "127.0.0.123");
		click(delete, "listForm:delete");
		assertEquals(1, exec("SELECT COUNT(*) FROM DMC_DEVICE WHERE DEVICESTATE = 'DELETE' AND PK_DEVICEID = " + deleted));

		trapsOn(1, mono);
		setValue(1, TRAPS + "3.1", "INTEGER 2"); // the printer forgets the setting (a changed file
		trapRow(1, "3"); // value replaces the value set)
		setValue(1, TRAPS + "3.1", "INTEGER 0");
		assertEquals("0", trapRow(1, "3"));
		trapsOn(0, colour);
		HtmlPage info = page("/pages/device/Information.jsf");
		choose(info, "infoForm:info_0:trapSet", "Off");
		printers.get(0).stop(); // the setting is stored, the printer keeps its trap
		assertEquals("Error", click(info, "infoForm:info_0:update").getTitleText());
		printers.get(0).start();
		assertEquals("1", trapRow(0, "3"));
		for (int i = 0; i < 150 && ("1".equals(trapRow(0, "3")) || "0".equals(trapRow(1, "3"))); i++) {
			Thread.sleep(1000);
		}
		assertEquals("0", trapRow(0, "3"));
		assertEquals("1", trapRow(1, "3"));
		assertEquals("127.0.0.1", trapRow(1, "4"));
		String jobs = "SELECT COUNT(*) FROM TIMER_JOB WHERE EVENT_TYPE = 'DMC_POLLEREVENT'";
		int before = exec(jobs);
		try {
			new TrapPoller().registWithTimer();
			fail("registered twice");
		} catch (DMCException e) {
			assertEquals(2806, e.getEpsonNetError().getErrorCode());
		}
		assertEquals(before, exec(jobs));
	}
}
