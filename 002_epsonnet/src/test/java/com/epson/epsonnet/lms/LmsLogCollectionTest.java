package com.epson.epsonnet.lms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.lms.log_storage.LogCollectionServiceStarter;
import com.epson.epsonnet.lms.log_storage.LogProcessor;
import com.epson.epsonnet.lms.log_storage.LogStoreServiceJobHandler;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.reports.ReportManager;
import com.epson.epsonnet.webapp.reports.log.beans.PrintInfoLog;
import com.epson.epsonnet.webapp.reports.log.beans.ScanInfoLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;

import stubs.lms.LogServerStandIn;

/**
 * Scheduled log collection from stand-in collection (LCS) and monitoring (PMS) servers: the timer
 * job of LogCollectionServiceStarter (started as by the web container, then as its own program)
 * and "collect now", down to the rows of the log views.
 */
public class LmsLogCollectionTest {

	static final long DAY = 24L * 3600 * 1000;
	static final SimpleDateFormat FMT = new SimpleDateFormat("yyyy/MM/dd");
	static final String TODAY = FMT.format(new Date()), YESTERDAY = FMT.format(new Date(System.currentTimeMillis() - DAY));

	/** Print log record n (38 fields, 2 pages; a PMS adds the client type as extra). */
	static String print(int n, String user, String ip, String day, String extra) {
		return String.join("\t", "", "", "lmstest", "RAW", "app", "WINXP", "" + n, "LP-S5000", "\\\\PC1\\" + ip + ":",
				"lmstest-" + n, user, day + " 10:00:00", day + " 10:01:00", "0", "PC1", "drv", "proc", "RAW", "PAGE")
				+ "\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t2\t0\t0\t0\t0" + extra + "\n";
	}

	/** Scanner log record n (32 fields). */
	static String scan(int n) {
		return String.join("\t", "0", "0", "0", "0", TODAY + " 11:00:00", TODAY + " 11:00:30", "1" + n, "0", "0",
				"192.168.0.50", "0", "0", "0", "0", "USER1", "3", "0", "0", "1234567890", "0", "0", "0", "0",
				"lmstest-s" + n + ".pdf", "0", "0", "0", "0", "0", "lmstest", "0", "OK") + "\n";
	}

	static void write(File dir, String day, String text) throws Exception {
		dir.mkdirs();
		Files.write(new File(dir, day.replace("/", "") + ".log").toPath(), text.getBytes("UTF-8"),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

	/** Runs a statement; a SELECT gives the first column of each row. */
	static List<Object> sql(String sql) throws Exception {
		List<Object> r = new ArrayList<Object>();
		try (Connection c = EpsonNetSqlMap.getSqlMap().getDataSource().getConnection(); Statement s = c.createStatement()) {
			if (s.execute(sql)) {
				for (ResultSet rs = s.getResultSet(); rs.next();) {
					r.add(rs.getObject(1));
				}
			}
		}
		return r;
	}

	static void waitFor(int prints, int scans) throws Exception {
		String q = "SELECT (SELECT COUNT(*) FROM PRINTLOG WHERE TITLE = 'lmstest') || ',' || COUNT(*) FROM SCANNERLOG WHERE TITLE = 'lmstest'";
		for (int i = 0; i < 60 && !sql(q).get(0).equals(prints + "," + scans); i++) {
			Thread.sleep(500);
		}
		assertEquals(prints + "," + scans, sql(q).get(0));
	}

	@Test
	public void collectsOnTheTimerOnDemandAndFromTheCommand() throws Exception {
		// a root of its own, with one excluded port
		Path root = Files.createTempDirectory("lms-root"), web = Paths.get(System.getProperty("basedir", "."), "src/main/webapp");
		for (String d : new String[] { "config", "commoncore", "usermanagement", "data" }) {
			try (Stream<Path> s = Files.walk(web.resolve(d))) {
				for (Path p : (Iterable<Path>) s::iterator) {
					Files.copy(p, root.resolve(web.relativize(p).toString()));
				}
			}
		}
		Files.write(root.resolve("data/Excluded.properties"), "EXCLUDE.PortCount=1\nEXCLUDE.Port_0=192.168.0.99\n".getBytes(), StandardOpenOption.APPEND);
		String before = System.getProperty("EPSON_ROOT");
		System.setProperty("EPSON_ROOT", root + "/");
		System.setProperty("EPSONNET_ROOT", root + "/");
		for (String t : new String[] { "PRINTLOG WHERE TITLE = 'lmstest'", "SCANNERLOG WHERE TITLE = 'lmstest'",
				"COLLECTIONSERVER WHERE SERVERNAME LIKE '127.0.0.1:1828%'", "MONITORSERVER WHERE SERVERNAME LIKE '127.0.0.1:1828%'" }) {
			sql("DELETE FROM " + t);
		}

		File dir = Files.createTempDirectory("lms-logs").toFile(), l1 = new File(dir, "lcs1"), l2 = new File(dir, "lcs2"), p = new File(dir, "pms");
		write(l1, "print_" + YESTERDAY, print(1, "USER1", "192.168.0.10", YESTERDAY, "") + print(2, "PRN1:*PANEL*:USER2:FAX", "192.168.0.10", YESTERDAY, ""));
		// today: a record, the same again, one with two fields too many, one of the excluded port
		String third = print(3, "DOM:USER3", "192.168.0.11", TODAY, "");
		write(l1, "print_" + TODAY, third + third + third.replace("\n", "\tx\ty\n") + print(4, "USER1", "192.168.0.99", TODAY, ""));
		// two scanner records and one with a field missing
		write(l1, "scan_" + TODAY, scan(1) + scan(2) + scan(3).replaceFirst("\t", ""));
		// a server answering a failing status
		write(l2, "print_" + TODAY, print(9, "USER9", "192.168.0.12", TODAY, ""));
		Files.write(new File(l2, "status").toPath(), "500".getBytes());
		// a monitoring server: a print and a copy job
		write(p, "print_" + YESTERDAY, print(5, "USER5", "192.168.0.20", YESTERDAY, "\t00000004"));
		write(p, "print_" + TODAY, print(6, "USER6", "192.168.0.20", TODAY, "\t0000000C"));
		LogServerStandIn[] servers = { new LogServerStandIn(18281, l1).start(), new LogServerStandIn(18282, l2).start(),
				new LogServerStandIn(18283, p).start() };
		LogManagementServer lms = new LogManagementServer();
		int id1 = lms.addCollectionServer("127.0.0.1:18281").getID(), id2 = lms.addCollectionServer("127.0.0.1:18282").getID();
		lms.addOperatingMonitorServer(lms.addAvailableMonitorServer("127.0.0.1:18283").getID());
		String offsets = "SELECT FILEOFFSET || ',' || FILEOFFSETSCAN || ',' || CAST(LASTACCESSDATE AS DATE) FROM COLLECTIONSERVER WHERE ID = ";
		Process command = null;
		try {
			// started as by the web container; the job then runs every 2 seconds
			new LogCollectionServiceStarter().contextInitialized(null);
			new LogStoreServiceJobHandler().changeSechdule(3, 2);
			waitFor(5, 2);
			Timer.getTimer().stopTimer();
			String who = "SELECT USERNAME || ',' || CLIENTTYPE FROM PRINTLOG WHERE DOC = ";
			assertEquals(Arrays.asList("USER2,3", "USER6,2"), Arrays.asList(sql(who + "'lmstest-2'").get(0), sql(who + "'lmstest-6'").get(0)));
			assertEquals("4,3," + TODAY.replace('/', '-'), sql(offsets + id1).get(0));
			assertEquals(null, sql(offsets + id2).get(0));

			// the log views
			Calendar from = Calendar.getInstance(), to = Calendar.getInstance();
			from.add(Calendar.DATE, -2);
			to.add(Calendar.DATE, 1);
			List<String> shown = new ArrayList<String>();
			for (Object o : new ReportManager().getPrintInformationLog(from, to, 5000)) {
				shown.add(((PrintInfoLog) o).getDocumentName());
			}
			for (Object o : new ReportManager().getScannerUsageLog(from, to, 5000)) {
				shown.add(((ScanInfoLog) o).getFileName());
			}
			assertTrue(shown.toString(), shown.containsAll(Arrays.asList("lmstest-1", "lmstest-2", "lmstest-3", "lmstest-5",
					"lmstest-6", "lmstest-s1.pdf", "lmstest-s2.pdf")));

			// "collect now" takes only the new record
			Thread.sleep(2000);
			write(l1, "print_" + TODAY, print(7, "USER1", "192.168.0.10", TODAY, ""));
			new LogProcessor().processAllLogs();
			waitFor(6, 2);

			// the start command runs the same job in a JVM of its own
			write(l1, "print_" + TODAY, print(8, "USER1", "192.168.0.10", TODAY, ""));
			File log = new File(dir, "command.log");
			command = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-DEPSON_ROOT=" + root + "/",
					"-DEPSONNET_ROOT=" + root + "/", "-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
					LogCollectionServiceStarter.class.getName()).redirectErrorStream(true).redirectOutput(log).start();
			waitFor(7, 2);
			assertTrue(new String(Files.readAllBytes(log.toPath()), "UTF-8").contains("START\t1 : "));
			// the command saves the offset after it has stored the record
			for (int i = 0; i < 60 && !String.valueOf(sql(offsets + id1).get(0)).startsWith("6,"); i++) {
				Thread.sleep(500);
			}
			assertEquals("6,3," + TODAY.replace('/', '-'), sql(offsets + id1).get(0));
		} finally {
			if (command != null) {
				command.destroy();
			}
			new LogStoreServiceJobHandler().changeSechdule(2, 60);
			for (LogServerStandIn s : servers) {
				s.stop();
			}
			if (before != null) {
				System.setProperty("EPSON_ROOT", before);
				System.setProperty("EPSONNET_ROOT", before);
			}
		}
	}
}
