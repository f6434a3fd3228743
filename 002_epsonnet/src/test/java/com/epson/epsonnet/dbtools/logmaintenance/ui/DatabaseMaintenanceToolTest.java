/*
 * Drives the log maintenance window in a child JVM. The JUnit test prepares an EPSONNET_ROOT
 * folder and hands the class to ToolDriver.run, and main passes scenario to child. The scenario
 * seeds two February 2001 rows in each of four log tables, plus a user and a device. It checks the
 * main-screen figures against the database, then for each log deletes those rows with a backup and
 * restores them from the CSV. It ends by backing up the system data to a ZIP and restoring it. The
 * database is shared between runs, so the scenario clears its own rows before inserting them.
 */
package com.epson.epsonnet.dbtools.logmaintenance.ui;

import static com.epson.epsonnet.dbtools.ToolDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.*;
import org.junit.Test;

/**
 * Database Maintenance Tool: main screen figures (the drive from the DISKINFO stand-in), then for
 * each log the count, delete with backup and restore of February 2001, a bad log file; system
 * backup to a ZIP and restore from it, and a ZIP without the three files.
 */
public class DatabaseMaintenanceToolTest {

	/**
	 * Each row holds the button that opens the log's screen, the table, its date column and the
	 * main-screen field with its record count; inFeb and the loops read these by position, so the
	 * column order must stay.
	 */
	static final String[][] LOGS = {{"Print Log DB", "PRINTLOG", "SDATE", "txtPLRecords"},
			{"Scan Log DB", "SCANNERLOG", "SDATE", "txtSLRecords"},
			{"Error Log DB", "DMC_ERROR_LOGS", "RECORD_DATE", "txtELRecords"},
			{"Consumable Log DB", "DMC_CONSUMABLE_LOGS", "RECORD_DATE", "txtCLRecords"}};

	@Test
	public void maintainLogsAndSystemData() throws Exception {
		// The tool runs "${EPSONNET_ROOT}EpsonNet Application Server\DISKINFO.exe", which
		// Runtime.exec splits at the spaces: the stand-in is linked as ${EPSONNET_ROOT}EpsonNet.
		File root = Files.createTempDirectory("epsonnet-root").toFile();
		// getCanonicalFile makes the link target absolute, so it resolves whatever folder the link
		// sits in.
		Files.createSymbolicLink(new File(root, "EpsonNet").toPath(),
				new File(MODULE, "../stubs/src/main/sh/diskinfo.sh").getCanonicalFile().toPath());
		// The trailing slash is needed because the tool appends the folder name directly to the
		// variable's value.
		run(DatabaseMaintenanceToolTest.class, MODULE, Collections.singletonMap("EPSONNET_ROOT", root + "/"));
	}

	public static void main(String[] args) {
		child(DatabaseMaintenanceToolTest::scenario);
	}

	/**
	 * Builds a table-plus-condition fragment that works both after DELETE FROM and as a rows
	 * argument, e.g. "DMC_ERROR_LOGS WHERE RECORD_DATE BETWEEN '2001-02-01' AND '2001-02-28
	 * 23:59'"; a bare '2001-02-28' bound would stop at midnight and leave out daytime rows of the
	 * 28th.
	 */
	static String inFeb(String[] log) {
		return log[1] + " WHERE " + log[2] + " BETWEEN '2001-02-01' AND '2001-02-28 23:59'";
	}

	static void scenario() throws Exception {
		File dir = Files.createTempDirectory("maintenance").toFile();
		// Clears February 2001 first, so each log holds exactly the two rows inserted below, as
		// the "Number of records: 2" check requires.
		for (String[] log : LOGS)
			sql("DELETE FROM " + inFeb(log));
		// Deleting before inserting keeps a rerun from inserting DBM1 and device 990001 a second
		// time.
		sql("DELETE FROM USR_BASIC_INFO WHERE USR_ID = 'DBM1'");
		sql("DELETE FROM DMC_DEVICE WHERE PK_DEVICEID = 990001");
		sql("INSERT INTO USR_BASIC_INFO (USR_ID, USR_PWD, USR_NAME, ROLE_ID) VALUES ('DBM1', 'x', 'Maintained', 4)");
		sql("INSERT INTO DMC_DEVICE (PK_DEVICEID, DEVICEADDRESS, DEVICEINDEX, DEVICESTATE) VALUES (990001, '127.0.0.231', '1', 'REGISTER')");
		for (int i = 1; i <= 2; i++) {
			// For i = 1 and 2, day is '2001-02-11 10:00:00' and '2001-02-12 10:00:00'; the id
			// subquery gives the highest existing ID plus one, which is 1 on an empty table.
			String day = "'2001-02-1" + i + " 10:00:00'", id = "(SELECT COALESCE(MAX(ID), 0) + 1 FROM ";
			sql("INSERT INTO PRINTLOG (ID, TITLE, USERNAME, PAGES, STIME, SDATE, EDATE) VALUES (" + id + "PRINTLOG),"
					+ " 'kept', 'DBM1', 2, 10, " + day + ", " + day + ")");
			sql("INSERT INTO SCANNERLOG (ID, TITLE, USERNAME, PAGES, JOBID, STIME, SDATE, EDATE) VALUES (" + id + "SCANNERLOG),"
					+ " 'kept', 'DBM1', 3, " + i + ", 10, " + day + ", " + day + ")");
			// The error and consumable rows point at device 990001, inserted above; i makes codes
			// 101/102 and levels 41/42.
			sql("INSERT INTO DMC_ERROR_LOGS (FK_DEVICE_ID, ERROR_LEVEL, CODE, ERROR_CONTENTS, RECORD_DATE)"
					+ " VALUES (990001, 'error', '10" + i + "', 'paper jam', " + day + ")");
			sql("INSERT INTO DMC_CONSUMABLE_LOGS (FK_DEVICE_ID, SUPPLIER_INDEX, COLOR, DEVICE_LEVEL, RECORD_DATE)"
					+ " VALUES (990001, '" + i + "', 'black', 4" + i + ", " + day + ")");
		}
		DatabaseMaintananceTool.main(new String[0]);
		// main opens the window, and window then finds that instance so its fields can be read by
		// name.
		DatabaseMaintananceTool tool = window(DatabaseMaintananceTool.class);
		// Both drive figures must be two-decimal GB values such as "465.76GB"; joined together,
		// they must match that pattern twice in a row.
		assertTrue(text(tool, "txtDDMaxSize") + " / " + text(tool, "txtDDFree"),
				(text(tool, "txtDDMaxSize") + text(tool, "txtDDFree")).matches("([0-9]+\\.[0-9]{2}GB){2}"));
		// Each count on the main screen must equal the row count of its table.
		rows(Integer.parseInt(text(tool, "txtSDUsers")), "USR_BASIC_INFO");
		for (String[] log : LOGS)
			rows(Integer.parseInt(text(tool, log[3])), log[1]);
		// Records times 1200 bytes, in whole KB and at least 1: e.g. 3000 records give
		// 3000*1200/1024 = 3515 KB, which is 1024 or more, so the expected text is 3515/1024 = "3
		// MB".
		int kb = Math.max(1, Integer.parseInt(text(tool, "txtPLRecords")) * 1200 / 1024);   // LogDbConfig printLogRecordSize
		assertEquals(kb < 1024 ? kb + " KB" : kb / 1024 + " MB", text(tool, "txtPLSize"));

		for (String[] log : LOGS) {
			click(log[0]);
			// FEB-2001 is the month of the seeded rows.
			select("FEB-2001");
			click("Record Count");
			await("Number of records: 2");
			// The backup is named here; the restore below answers the same name with ".csv" added.
			answer(new File(dir, log[1]));
			click("Execute Delete");   // "Backup deleted records" is checked
			await("The operation finished.");
			// The delete must leave no February rows, and the restore must bring back both.
			rows(0, inFeb(log));
			answer(new File(dir, log[1] + ".csv"));
			click("Execute Restore");
			await("The operation finished.");
			rows(2, inFeb(log));
			if (log[1].equals("PRINTLOG")) {
				// A CSV whose header and row do not fit a print log; only PRINTLOG gets this
				// check.
				answer(write(new File(dir, "bad.csv"), "ID,TITLE", "not,a,print,log"));
				click("Execute Restore");
				await("The file does not hold valid records.");
			}
			// Back returns to the main screen, where the next log's button is clicked.
			click("Back");
		}

		answer(new File(dir, "system"));
		click("Backup");
		await("The operation finished.");
		try (ZipFile zip = new ZipFile(new File(dir, "system.zip"))) {
			// Three entries, matching the three files that the last restore message names.
			assertEquals(3, zip.size());
		}
		// Removing the user and device means the rows checked below can only come back from the
		// ZIP.
		sql("DELETE FROM USR_BASIC_INFO WHERE USR_ID = 'DBM1'");
		sql("DELETE FROM DMC_DEVICE WHERE PK_DEVICEID = 990001");
		answer(new File(dir, "system.zip"));
		click("Restore");
		// Waits for any message with a period, because the restore may end with either of two
		// texts.
		String restored = await(".");
		assertTrue(restored, restored.contains("finished") || restored.contains("was restored"));
		rows(1, "USR_BASIC_INFO WHERE USR_ID = 'DBM1'");
		rows(1, "DMC_DEVICE WHERE PK_DEVICEID = 990001 AND DEVICEADDRESS = '127.0.0.231'");
		// A ZIP that holds only an empty USER.CSV, so DEVICE.CSV and GROUP.CSV are missing.
		File bad = new File(dir, "bad.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bad))) {
			zip.putNextEntry(new ZipEntry("USER.CSV"));
		}
		answer(bad);
		click("Restore");
		await("does not hold USER.CSV, DEVICE.CSV and GROUP.CSV");
	}
}
