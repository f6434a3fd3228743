/*
 * Builds an old LogBrowser and WebManager installation under the temp folder, then drives
 * MigrationTool in a child JVM. makeOldInstallation writes the Access database (through table),
 * the INI and .ELU/.ELG files, WMBackup.xml (through file) and the device map. emptyDatabase
 * removes what a migration adds, so each run starts from the same tables. The scenario migrates
 * LogBrowser, then WebManager into the same database, then both at once after emptying it,
 * checking users, groups, devices, restrictions, logs, maps and property files. Its last step
 * reopens the tool on the filled database, and the JUnit test looks for that refusal in run's
 * output.
 */
package com.epson.epsonnet.dbtools.migration.ui;

import static com.epson.epsonnet.dbtools.ToolDriver.*;
import static org.junit.Assert.*;

import io.github.spannm.jackcess.*;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.Test;

/**
 * Migration Tool on an old installation folder made here: LogBrowser (an Access .ELD file built
 * with Jackcess, its INI files, the .ELU/.ELG files the LBCPJNI stand-in reads), then WebManager
 * (WMBackup.xml, a device map, the SMTP file) into the same database; both at once into an
 * emptied database; a folder without the product's children; a database that holds data.
 */
public class MigrationToolTest {

	/**
	 * OLD holds the old installation; ROOT is the new product root, passed as MIGR_ROOT, whose
	 * data and images folders the migration writes to.
	 */
	static final File OLD = new File(System.getProperty("java.io.tmpdir"), "migration-old");
	static final File ROOT = new File(System.getProperty("java.io.tmpdir"), "migration-root");
	/**
	 * SQL fragments: GROUP ends in "NAME = " and needs a quoted group name after it; LIMIT needs a
	 * restriction table and a join; DEVICES is appended to a table name.
	 */
	static final String GROUP = "GRP_ELEMENTS JOIN GRP_DETAILS ON PK_GRPID = FK_GRPID WHERE NAME = ";
	static final String LIMIT = "SELECT TOTAL_PAGES FROM FUNCTION_RESTRICTION_INFO f JOIN ";
	static final String DEVICES = " WHERE DEVICEADDRESS IN ('127.0.0.211', '127.0.0.212')";
	/** The LogBrowser database: table|columns|rows (times are hour * 256 + minute). */
	static final String[] ELD = {"PrinterGroup|ID:LONG ParentID:LONG Group Comment ReserveN:LONG|1,0,Floor1,,2",
			"Printer|ID:LONG GroupID:LONG Port Printer Type:LONG Comment ReserveN:LONG|"
					+ "1,1,127.0.0.211,LP-S100,0,front,11;2,1,127.0.0.212,LP-S200,0,back,12",
			"SamePrinter|PrinterID:LONG Port Attribute:LONG|1,LPT_FRONT,0",
			"UserGroup|ID:LONG ParentID:LONG Group Comment|1,0,Sales,;2,1,East,",
			"Users|ID:LONG GroupID:LONG User Name No Post Mail Comment|1,1,Alice,Alice,A1,Manager,alice@example.com,;"
					+ "2,2,BOB,Bob,B2,Staff,bob@example.com,;3,0,CAROL,Carol,C3,Guest,carol@example.com,",
			"Restriction|ID:LONG Kind:LONG Attribute:LONG PrintLimit:LONG ColorLimit:LONG MonoLimit:LONG|"
					+ "0,0,0,50,10,40;1,0,16,500,200,300;2,0,1,400,100,300;1,1,32,100,40,60",
			"TimeZone|ID:LONG Kind:LONG StartTime:LONG EndTime:LONG Attribute:LONG|1,0,2304,4608,0;1,1,2078,4352,0",
			"PrintLog|ID:LONG Title User Port Pages:LONG SDate:SHORT_DATE_TIME|1,migrated,ALICE,127.0.0.211,3,;2,migrated,BOB,127.0.0.212,1,",
			"ScannerLog|ID:LONG Title UserName Pages:LONG JobID:DOUBLE SDate:SHORT_DATE_TIME|1,migrated,ALICE,2,1,;2,migrated,BOB,4,2,"};

	@Test
	public void migrateLogBrowserThenWebManagerThenBoth() throws Exception {
		// The tool opens its settings and LogBrowser SqlMap relative to the working folder.
		assertTrue(run(MigrationToolTest.class, new File(MODULE, "target/classes"), Collections.<String, String>emptyMap(),
				"-DMIGR_ROOT=" + ROOT + "/").contains("MESSAGE: The EpsonNet database already holds"));
	}

	public static void main(String[] args) {
		child(MigrationToolTest::scenario);
	}

	static void scenario() throws Exception {
		// Emptying first keeps the counts below free of earlier runs.
		emptyDatabase();
		makeOldInstallation();
		MigrationTool.main(new String[0]);
		click("LogBrowser Migration");
		// This subfolder exists but lacks the product's other children, so the tool must refuse
		// it.
		migrate(new File(OLD, "EpsonNet HTTP Server"), "is not an installation folder");
		migrate(OLD, "The LogBrowser data was migrated.");
		// The ELD user "Alice" is expected as ALICE, next to BOB and CAROL.
		rows(3, "USR_BASIC_INFO WHERE USR_ID IN ('ALICE', 'BOB', 'CAROL')");
		// BOB is in user group 2, East, whose parent is 1, Sales, so his group is named by the
		// path "Sales/East".
		rows(1, GROUP + "'Sales/East' AND ELE_ID = 'BOB'");
		rows(2, "DMC_DEVICE" + DEVICES);
		// Both Printer rows have GroupID 1, which is Floor1.
		rows(2, GROUP + "'Floor1'");
		// 500 is the PrintLimit of the Restriction row with ID 1 and Kind 0, which goes with user
		// group 1, Sales.
		assertEquals(500, sql(LIMIT + "GROUP_FUNCTION_RESTRICTION_INFO r ON f.FUNC_RID = r.FUNC_RID"
				+ " JOIN GRP_DETAILS ON PK_GRPID = GRP_ID WHERE NAME = 'Sales' AND RESTRICTION_TYPE = 0"));
		// Type 0 expects 100, the PrintLimit of the Restriction row with ID 1 and Kind 1 (user 1,
		// Alice); type 1 expects 300, the total in LOGDB.ELU record "1=0,300,...".
		for (int type = 0; type < 2; type++)   // LogBrowser's "Alice": the base limit, then the current period one (.ELU)
			assertEquals(100 + 200 * type, sql(LIMIT + "USER_FUNCTION_RESTRICTION_INFO r ON f.FUNC_RID = r.FUNC_RID"
					+ " WHERE USR_ID = 'ALICE' AND RESTRICTION_TYPE = " + type));
		// TimeZone row ID 1, Kind 1 runs from 2078 = 8*256 + 30 (08:30) to 4352 = 17*256 (17:00).
		rows(1, "USER_TIMEZONE_INFO WHERE USR_ID = 'ALICE'");
		// The one PERIODPROC.INI setting gives a single PERIODICPROCESSING row.
		rows(1, "PERIODICPROCESSING WHERE FILE_TYPE = 32");
		rows(2, "PRINTLOG WHERE TITLE = 'migrated'");
		rows(2, "SCANNERLOG WHERE TITLE = 'migrated'");
		// The SMTP host comes from the [SMTPSERVER] section of LMSSetting.ini; copyInterval comes
		// from copy_interval in Restrictions.ini.
		assertTrue(read("data/Mail.properties").contains("epsonnet.mail.SMTP=smtp.lb.example"));
		assertTrue(read("data/Restrictions.properties").contains("RESTRICTION.copyInterval=5"));

		// The WebManager run replaces the SMTP host with smtp.wm.example from common.xml.
		migrate(OLD, "The WebManager data was migrated.");
		assertMap();
		assertTrue(read("data/Mail.properties").contains("epsonnet.mail.SMTP=smtp.wm.example"));

		// Disposing the window and calling main again gives a fresh tool for the run with "Both".
		window(MigrationTool.class).dispose();
		emptyDatabase();
		MigrationTool.main(new String[0]);
		click("Both");
		migrate(OLD, "The LogBrowser and WebManager data was migrated.");
		assertMap();   // on the LogBrowser printers, whose ReserveN is the WebManager device id
		rows(2, "DMC_DEVICE" + DEVICES);
		// WMBackup.xml DeviceIds 11 and 12 equal the ReserveN of the two Printer rows, so each map
		// entry must join to a LogBrowser device.
		rows(2, "DM_MAP_DEVICE JOIN DMC_DEVICE ON PK_DEVICEID = FK_DEVICEID" + DEVICES);
		System.out.println("SCENARIO PASSED");
		window(MigrationTool.class).dispose();
		// This third start meets a database that holds data; the "already holds" text is what the
		// JUnit test checks.
		MigrationTool.main(new String[0]);
		await("already holds");
		Thread.sleep(10000);   // the tool exits
	}

	static void migrate(File folder, String message) throws Exception {
		answer(folder);
		click("Migrate");
		await(message);
	}

	static void assertMap() throws Exception {
		// Floor2 is WebManager group 2, and AGNIFICATION comes from zoom value='150%' in
		// applet.xml. XCOORD 10 and 30 are the x values of devices 11 and 12. The three column
		// rows are the name and ip columns of the detail table plus the name column of the list
		// table.
		rows(1, "DM_MAP WHERE MAP_NAME = 'Floor2' AND AGNIFICATION = '150%'");
		rows(2, "DM_MAP_DEVICE WHERE XCOORD IN (10, 30)");
		rows(3, "DM_MAP_TABLECOLUMNDATA");
		assertTrue(new File(ROOT, "images/map/" + sql("SELECT BGIMAGE FROM DM_MAP")).isFile());
	}

	static String read(String file) throws Exception {
		// Reads a file under ROOT as UTF-8 text, for contains checks.
		return new String(Files.readAllBytes(new File(ROOT, file).toPath()), "UTF-8");
	}

	static void emptyDatabase() throws Exception {
		// Each entry is a table with an optional WHERE; the rows those conditions exclude (ROLE_ID
		// 1, ADMIN, FUNC_RID 0) are kept.
		for (String table : ("USR_BASIC_INFO WHERE ROLE_ID <> 1;USER_EXTRA_INFO WHERE USR_ID <> 'ADMIN';"
				+ "USER_RESTRICTIONS;USER_FUNCTION_RESTRICTION_INFO;USER_TIMEZONE_INFO;USER_GROUP_INFO;"
				+ "GROUP_RESTRICTIONS;GROUP_FUNCTION_RESTRICTION_INFO;GROUP_TIMEZONE_INFO;GRP_DETAILS;DMC_DEVICE;"
				+ "FUNCTION_RESTRICTION_INFO WHERE FUNC_RID > 0;DM_MAP;PERIODICPROCESSING;"
				+ "PRINTLOG WHERE TITLE = 'migrated';SCANNERLOG WHERE TITLE = 'migrated'").split(";"))
			sql("DELETE FROM " + table);
	}

	static void makeOldInstallation() throws Exception {
		// The folder names the tool looks for under OLD; the HTTP Server folder is also the one
		// the first migrate call must refuse.
		File lms = new File(OLD, "EpsonNet LogManagement Server"), web = new File(OLD, "EpsonNet Web Pages Service");
		for (File dir : new File[] {new File(lms, "database"), new File(OLD, "EpsonNet HTTP Server"), new File(web, "images"),
				new File(web, "devicemap/Floor_2"), new File(OLD, "common/conf"), new File(ROOT, "data/reports"),
				new File(ROOT, "images/map")})
			dir.mkdirs();
		// The property files the migration updates are created under ROOT/data, with the keys the
		// later checks read left empty or at defaults.
		write(new File(ROOT, "data/Mail.properties"), "epsonnet.mail.SMTP=");
		write(new File(ROOT, "data/reports/Log.properties"), "PRINT_LOG=", "SCAN_LOG=");
		write(new File(ROOT, "data/TimezoneRestrictions.properties"), "default_TimeZones=", "unreg_Timezones=");
		write(new File(ROOT, "data/Restrictions.properties"), "RESTRICTION.unRegistUser=0");
		write(new File(ROOT, "data/printrestrictions.properties"), "period_Type=1");

		// DBName1=LOGDB matches the LOGDB.ELD, .ELU and .ELG files written below.
		write(new File(lms, "LMSSetting.ini"), "Active=1", "DBName1=LOGDB", "[SMTPSERVER]", "Server=smtp.lb.example");
		write(new File(lms, "Restrictions.ini"), "un_regist_user=2", "copy_interval=5");
		write(new File(lms, "PERIODPROC.INI"), "OutputFile=true", "OutputType=CSV", "OutputInterval=month",
				"IntervalSub=5", "OutputTime=3", "MailTo=admin@example.com", "Title=Monthly print log");
		// LBCPJNI stand-in records: id=setting,total,color,mono,copies,currentPeriod
		write(new File(lms, "database/LOGDB.ELU"), "1=0,300,100,200,1,1");
		// Group record 1 with a total of 1000, the counterpart of the user record above.
		write(new File(lms, "database/LOGDB.ELG"), "1=0,1000,400,600,0,1");
		File eld = new File(lms, "database/LOGDB.ELD");
		// Deleted first, so each run builds the Access file anew.
		eld.delete();
		try (Database db = DatabaseBuilder.create(Database.FileFormat.V2000, eld)) {
			for (String table : ELD)
				table(db, table.split("\\|"));
		}
		write(new File(OLD, "common/conf/common.xml"), "<common><smtp><addr>smtp.wm.example</addr></smtp></common>");
		// IpAddress: 4 bytes in hex, lowest first (D300007F = 127.0.0.211)
		write(new File(OLD, "WMBackup.xml"), "<?xml version='1.0' encoding='UTF-8'?>", "<exportdata version='1'>",
				file("device", "DeviceId=11,IpAddress=D300007F,DeviceType=0,IpxAddress=,MacAddress=000048000211,DeviceIndex=1|"
						+ "DeviceId=12,IpAddress=D400007F,DeviceType=0,IpxAddress=,MacAddress=000048000212,DeviceIndex=1"),
				file("group", "GroupId=2,GroupName=Floor2"), file("subgrp", ""),
				file("gpdev", "GrpDevId=1,GroupId=2,DeviceId=11|GrpDevId=2,GroupId=2,DeviceId=12"),
				file("grppty", "GroupId=2,Key=description,Value=second floor"),
				file("devpty", "DeviceId=11,Owner=0,Key=ModelName,Value=LP-S100|DeviceId=12,Owner=0,Key=serial,Value=SN12"),
				"</exportdata>");
		// The same name column goes into the device table of both settings blocks.
		String name = "<column key='name' width='100' position='1'/>";
		write(new File(web, "devicemap/Floor_2/applet.xml"), "<wm>", "<iconPosition>",
				"<devices><device did='11' x='10' y='20'/><device did='12' x='30' y='40'/></devices><groups/></iconPosition>",
				"<detaileSettings>", "<deviceTable>" + name + "<column key='ip' width='80' position='2'/></deviceTable><groupTable/></detaileSettings>",
				"<listSettings>", "<deviceTable>" + name + "</deviceTable><groupTable/></listSettings>",
				"<zoom value='150%'/>", "</wm>");
		// A background flag with the png type, plus grp_2_bg.png for group 2, give the map the
		// image that assertMap looks for under ROOT/images/map.
		write(new File(web, "devicemap/Floor_2/bg.xml"), "<bg><bg_flg>true</bg_flg><img-type>png</img-type></bg>");
		write(new File(web, "images/grp_2_bg.png"), "PNG");
	}

	/** A WMBackup.xml file element: records split by '|', fields by ',' as name=value. */
	static String file(String name, String records) {
		// Each "N=V" becomes a field element: replacing "=" with "'>" and "," with "</field><field
		// name='" turns "GroupId=2,GroupName=Floor2" into "<field name='GroupId'>2</field><field
		// name='GroupName'>Floor2</field>", so values must contain neither character.
		String s = "<file name='" + name + "'>\n";
		// Splitting an empty string would give one empty record, so "" is mapped to no records, as
		// for subgrp.
		for (String record : records.isEmpty() ? new String[0] : records.split("\\|"))
			s += "<record><field name='" + record.replace("=", "'>").replace(",", "</field><field name='") + "</field></record>\n";
		return s + "</file>";
	}

	/** An Access table: name, "Column[:TYPE]" list (TEXT by default), rows split by ';' of values split by ','. */
	static void table(Database db, String[] spec) throws Exception {
		TableBuilder builder = new TableBuilder(spec[0]);
		for (String col : spec[1].split(" "))
			builder.addColumn(new ColumnBuilder(col.split(":")[0], DataType.valueOf((col + ":TEXT").split(":")[1])));
		Table table = builder.toTable(db);
		for (String row : spec[2].split(";")) {
			String[] v = row.split(",", -1);
			Object[] values = new Object[v.length];
			for (int i = 0; i < v.length; i++) {
				DataType type = table.getColumns().get(i).getType();
				// Values are converted by the column type in column order; every SHORT_DATE_TIME
				// column gets the same fixed Date, whatever its text.
				values[i] = type == DataType.LONG ? Integer.valueOf(v[i]) : type == DataType.DOUBLE ? Double.valueOf(v[i])
						: type == DataType.SHORT_DATE_TIME ? new Date(1262304000000L) : v[i];
			}
			table.addRow(values);
		}
	}
}
