/*
 * Integration test against an application already running at epsonnet.url. Three LogServerStandIn
 * listeners on ports 18191 to 18193 act as two log collection servers and one monitoring server,
 * and GreenMail takes mail on the port MailProperties gives. start removes servers with these
 * addresses left by earlier runs and creates LMSUSER1 if it is missing. The tests post pid-coded
 * requests to the servlet through call and compare the replies with the settings each listener
 * received. registersServersAndPushesTheirSettings stops lcsB partway through.
 */
package com.epson.epsonnet.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.data.NotificationSetting;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.lms.LogServerStandIn;

/**
 * The control servlet of the running application, called by stand-in log collection (LCS) and
 * printer monitoring (PMS) servers, and the settings the server screens push to them.
 */
public class LmsControlServletIT {

	/**
	 * Defaults to the local base address unless the epsonnet.url property is set.
	 */
	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet") + "/LMSControlServlet";
	static LogServerStandIn lcsA, lcsB, pms;
	static GreenMail smtp;

	@BeforeClass
	public static void start() throws Exception {
		File dir = Files.createTempDirectory("lms-it").toFile();
		lcsA = new LogServerStandIn(18191, new File(dir, "a")).start();
		lcsB = new LogServerStandIn(18192, new File(dir, "b")).start();
		pms = new LogServerStandIn(18193, new File(dir, "p")).start();
		// servers left by an earlier run
		LogManagementServer lms = new LogManagementServer();
		for (int port = 18191; port <= 18193; port++) {
			// Each port is looked up in both server lists; id gives 0 when it is absent, so only
			// present entries are deleted.
			int lcs = id(LogManagementServer.getAllLogCollectionServers(), port), mon = id(LogManagementServer.getAllAvailableMonitoringServers(), port);
			if (lcs > 0) lms.deleteCollectionServer(lcs);
			if (mon > 0) lms.deleteAvailableMonitorServer(mon);
		}
		// Uses the port from the application's mail settings, so its mail lands in this GreenMail
		// on 127.0.0.1.
		smtp = new GreenMail(new ServerSetup(Integer.parseInt(MailProperties.getInstance().getProperty("epsonnet.mail.Port")), "127.0.0.1", "smtp"));
		smtp.start();
		UserManager um = new UserManager();
		// Created once and reused later; the warning test expects this mail address.
		if (um.getUserProperties("LMSUSER1") == null) {
			User u = new User();
			u.setUserid("LMSUSER1");
			u.setPassword("secret");
			u.setRole(4);
			u.setEmail("lmsuser1@example.com");
			um.createUser(u);
		}
	}

	@AfterClass
	public static void stop() {
		for (LogServerStandIn s : new LogServerStandIn[] { lcsA, lcsB, pms }) s.stop();
		smtp.stop();
	}

	/** Id of the server 127.0.0.1:port, or 0. */
	static int id(Map<?, ?> servers, int port) {
		for (Map.Entry<?, ?> e : servers.entrySet()) {
			if (e.getValue().equals("127.0.0.1:" + port)) {
				return (Integer) e.getKey();
			}
		}
		return 0;
	}

	static String call(String... fields) throws Exception {
		// Replies are trimmed before they are compared with OK or NG.
		return LogServerStandIn.call(URL, fields).trim();
	}

	@Test
	public void registersServersAndPushesTheirSettings() throws Exception {
		// SVR0201 registers a collection server by address; the servlet then pushes settings to
		// it, which settings() reads back.
		assertEquals("OK", call("pid", "SVR0201", "server_addr", "127.0.0.1:18191"));
		assertEquals("OK", call("pid", "SVR0201", "server_addr", "127.0.0.1:18192"));
		Map<String, String> a = lcsA.settings();
		assertEquals("365", a.get("SetPreservationPeriod"));
		assertEquals("You have used most of your print limit.", a.get("Message_0"));
		// the manager address it was given is where this servlet answers
		String limits = LogServerStandIn.call(URL.replaceFirst("//[^/]+", "//" + a.get("Address")), "pid", "SVR0100", "username", "nobody\0");
		assertTrue(limits, limits.startsWith("[RegistUser=0]"));
		assertEquals(a, lcsB.settings());
		// a second registration of the same server, and one without an address, are refused
		assertEquals("NG", call("pid", "SVR0201", "server_addr", "127.0.0.1:18191"));
		assertEquals("NG", call("pid", "SVR0201", "server_addr", ""));
		assertEquals("OK", call("pid", "SVR0202", "subject", "127.0.0.1:18193"));
		assertEquals("365", pms.settings().get("SetPreservationPeriod"));

		// what the server screens push: storage period, mail settings, monitored printers
		LogManagementServer lms = new LogManagementServer();
		int idA = id(LogManagementServer.getAllLogCollectionServers(), 18191);
		int idP = id(LogManagementServer.getAllAvailableMonitoringServers(), 18193);
		// Each change returns the updated setting and is pushed to the listener, checked through
		// settings().
		assertEquals(30, lms.setLogStoragePeriodToCollectionServer(idA, 30).getPreservationPeriod());
		assertEquals("30", lcsA.settings().get("SetPreservationPeriod"));
		NotificationSetting ns = new NotificationSetting();
		ns.setSend(1);
		ns.setToAddress("admin@example.com");
		assertEquals("admin@example.com", lms.updatePMSWithNotificationSetting(idP, ns, "127.0.0.1").getToAddress());
		assertEquals("smtp.example.com", lms.updateSMTPAddressForPMS(idP, "smtp.example.com").getSMTPAddress());
		assertEquals(0, lms.deleteNotificationSettingForPMS(idP).getSend());
		assertEquals("0", pms.settings().get("Send"));
		// An empty printer list gives one result, with result 1, and the listener then holds
		// PrinterCount 0.
		assertEquals(1, lms.setPrintersToMonitorServer(idP, Collections.EMPTY_LIST)[0].getResult());
		assertEquals("0", pms.settings().get("PrinterCount"));
		// restriction settings to every LCS: each server that is down counts as a failure
		PrintRestrictionSettings prs = LMSProperties.getInstance().getPrintRestrictSettings();
		prs.setPercent(90);
		LMSProperties.getInstance().setPrintRestrictSettings(prs);
		lcsB.stop();
		// With lcsB down, the expected return is the server count less one.
		assertEquals(LogManagementServer.getAllLogCollectionServers().size() - 1, lms.setPrintRestrictionSettingsToAllLCS(true));
		assertEquals("90", lcsA.settings().get("Percent"));
		prs.setPercent(80);
		LMSProperties.getInstance().setPrintRestrictSettings(prs);
	}

	@Test
	public void answersPrintLimitsAndSendsWarningMail() throws Exception {
		// the remote server sends the user name with its terminator
		String reg = call("pid", "SVR0100", "username", "lmsuser1\0");
		// The \0 ends the name as the remote server sends it. A registered user gets RegistUser=1
		// with a Mono entry; an unknown one gets RegistUser=0, MonoL=-1 and copy_refusal=0.
		assertTrue(reg, reg.startsWith("[RegistUser=1]") && reg.contains("[Mono="));
		String unreg = call("pid", "SVR0100", "username", "nobody\0");
		assertTrue(unreg, unreg.startsWith("[RegistUser=0]") && unreg.contains("[MonoL=-1]") && unreg.contains("[copy_refusal=0]"));

		assertEquals("OK", call("pid", "SVR0101", "sid", "1", "username", "lmsuser1\0"));
		// SVR0101 with sid 1 must mail the user's stored address; GreenMail waits up to 10000 ms
		// for that one message.
		assertTrue(smtp.waitForIncomingEmail(10000, 1));
		MimeMessage m = smtp.getReceivedMessages()[0];
		assertEquals("lmsuser1@example.com", m.getAllRecipients()[0].toString());
		assertEquals("Print limit warning", m.getSubject());
		assertTrue(GreenMailUtil.getBody(m).contains("You have reached your print limit."));
		// a warning number that is not a number
		assertEquals("NG", call("pid", "SVR0101", "sid", "x", "username", "lmsuser1\0"));
	}
}
