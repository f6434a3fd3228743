/*
 * Drives DBTool in a child JVM, importing users and devices from CSV files it writes and exporting
 * them back. importFile writes its lines to a temp CSV, answers the file dialog with it and checks
 * the summary text. export answers with a new name, reads back "<name>.csv" and returns the
 * matching lines sorted. The user export after a re-import must equal the first one, and the
 * "Overwrite group settings" toggle is checked both ways. Device import is checked with a bad ID
 * and with a quoted value that holds a comma.
 */
package com.epson.epsonnet.dbtools.ui;

import static com.epson.epsonnet.dbtools.ToolDriver.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

/**
 * DB Tool: imports users and devices from CSV files (one line of each is wrong), exports them to
 * files that do not exist yet, imports the exported users again and gets the same export.
 */
public class DBToolTest {

	@Test
	public void importExportUsersAndDevices() throws Exception {
		run(DBToolTest.class, MODULE, Collections.<String, String>emptyMap());
	}

	public static void main(String[] args) {
		child(DBToolTest::scenario);
	}

	static void scenario() throws Exception {
		File dir = Files.createTempDirectory("dbtool").toFile();
		for (String table : new String[] {"USR_BASIC_INFO WHERE USR_ID", "USER_EXTRA_INFO WHERE USR_ID", "GRP_DETAILS WHERE NAME"})
			sql("DELETE FROM " + table + " LIKE 'DBT%'");
		sql("DELETE FROM DMC_DEVICE WHERE DEVICEADDRESS LIKE '127.0.0.20_'");
		String head = "UserID,Password,UserName,NickName,RoleID,Mail,Code,Designation,Description,Phone,R1,R2,Groups";
		DBTool.main(new String[0]);
		// DBT4 has three columns and is the one line refused; DBT2 with no password and DBT3 with
		// no role or groups still import.
		importFile("User Import", "Users in the file: 4 | Users imported: 3 | Records not imported: 1", head,
				"DBT1,pw1,Alice,al,2,alice@example.com,C1,Manager,First user,111,,,DBTG1,DBTG2",
				"DBT2,,Bob,bo,4,bob@example.com,C2,Staff,Second user,222,,,DBTG1",
				"DBT3,pw3,Carol,ca,,carol@example.com,C3,Lead,Third user,333,,,",
				"DBT4,pw4,Dave");
		// ROOT/ImportExportSummary.txt holds each refused line followed by its reason.
		String errors = new String(Files.readAllBytes(new File(ROOT, "ImportExportSummary.txt").toPath()));
		assertTrue(errors, errors.contains("DBT4,pw4,Dave - The user line has fewer than 12 columns."));
		rows(2, "GRP_ELEMENTS JOIN GRP_DETAILS ON PK_GRPID = FK_GRPID WHERE ELE_ID = 'DBT1' AND NAME LIKE 'DBTG_'");

		// Only DBT lines are kept. The DBT1 pattern expects the password column empty and lets the
		// two R columns hold anything.
		List<String> first = export("User Export", new File(dir, "first"), "user(s) exported", "DBT");
		assertEquals(3, first.size());
		assertTrue(first.get(0), first.get(0).matches(
				"DBT1,,Alice,al,2,alice@example.com,C1,Manager,First user,111,[^,]*,[^,]*,DBTG1,DBTG2,"));
		// Only the users are deleted, so the re-import must rebuild them into an export identical
		// to the first.
		sql("DELETE FROM USR_BASIC_INFO WHERE USR_ID LIKE 'DBT%'");
		List<String> again = new ArrayList<String>(first);
		again.add(0, head);
		importFile("User Import", "Users imported: 3", again.toArray(new String[0]));
		assertEquals(first, export("User Export", new File(dir, "second"), "user(s) exported", "DBT"));
		// In this line Bob is in DBTG2 only, while he already belongs to DBTG1.
		String bob = "DBT2,,Bob,bo,4,bob@example.com,C2,Staff,Second user,222,,,DBTG2", groups = "GRP_ELEMENTS WHERE ELE_ID = 'DBT2'";
		click("Overwrite group settings");   // off: the file's groups are added to the user's
		importFile("User Import", "Users imported: 1", head, bob);
		// With the option off, DBTG1 plus DBTG2 give 2 rows; after the second click only DBTG2
		// remains, 1 row.
		rows(2, groups);
		click("Overwrite group settings");   // on: the user is in the file's groups only
		importFile("User Import", "Users imported: 1", head, bob);
		rows(1, groups);

		importFile("Device Import", "Devices in the file: 3 | Devices imported: 2", "ID,Address,Model,Nick,MAC,Serial,Text,Groups",
				",127.0.0.201,LP-S100,Front desk,00:00:48:00:00:01,SN0001,First floor,DBTD1",
				",127.0.0.202:1,LP-S200,Back office,00:00:48:00:00:02,SN0002,Second floor,DBTD1,DBTD2",
				"x,127.0.0.203,LP-S300,Bad id,00:00:48:00:00:03,SN0003,Third floor");
		List<String> devices = export("Device Export", new File(dir, "devices"), "device(s) exported", "");
		// Other devices in the database are dropped; sorting on the text after the first comma
		// puts .201 before .202.
		devices.removeIf(line -> !line.contains(",127.0.0.20"));
		assertEquals(2, devices.size());
		assertTrue(devices.get(0), devices.get(0).matches(
				"[0-9]+,127.0.0.201,LP-S100,Front desk,00:00:48:00:00:01,SN0001,First floor,DBTD1,"));
		assertTrue(devices.get(1), devices.get(1).matches(
				"[0-9]+,127.0.0.202,LP-S200,Back office,00:00:48:00:00:02,SN0002,Second floor,DBTD1,DBTD2,"));

		// a value with a comma is exported in quotes, and the import refuses that line instead of shifting its columns
		sql("UPDATE DMC_DEVICE SET NICKNAME = 'Front, desk' WHERE DEVICEADDRESS = '127.0.0.201'");
		devices = export("Device Export", new File(dir, "comma"), "device(s) exported", "");
		devices.removeIf(line -> !line.contains(",127.0.0.201,"));
		assertTrue(devices.toString(), devices.get(0).contains(",LP-S100,\"Front, desk\",00:00:48:00:00:01,"));
		// The quoted line imports nothing, and no group named "First floor" may appear, as it
		// would if the columns shifted into Groups.
		importFile("Device Import", "Devices imported: 0", "ID,Address,Model,Nick,MAC,Serial,Text,Groups", devices.get(0));
		rows(0, "GRP_DETAILS WHERE NAME = 'First floor'");
	}

	static void importFile(String button, String summary, String... lines) throws Exception {
		// The file write returns is handed to answer for the next file dialog.
		answer(write(File.createTempFile("import", ".csv"), lines));
		click(button);
		String shown = await("in the file");
		assertTrue(shown, shown.contains(summary));
	}

	/** Exports to a file that does not exist yet (".csv" is added); its lines starting with prefix, by address/name. */
	static List<String> export(String button, File file, String message, String prefix) throws Exception {
		answer(file);
		click(button);
		await(message);
		List<String> lines = new ArrayList<String>();
		for (String line : Files.readAllLines(new File(file + ".csv").toPath()))
			if (line.startsWith(prefix))
				lines.add(line);
		// Sorting on the text from the first comma orders devices by address and users, whose
		// passwords export empty, by name: Alice, Bob, Carol.
		lines.sort(Comparator.comparing((String line) -> line.substring(line.indexOf(','))));
		return lines;
	}
}
