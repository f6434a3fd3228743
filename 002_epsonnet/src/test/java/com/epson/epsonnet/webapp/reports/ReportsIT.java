/*
 * Checks reports and logs through the running application, logged in as admin, against rows that
 * setUp writes once through the program's sqlMap statements. setUp first removes what an earlier
 * run left (print logs of rpt users, the job port, the RPT-A device marked DELETE, the two unit
 * cost rows, periodic settings 30 and 32 and the named condition) and then inserts a device, its
 * job port, print jobs, alerts and supply rows. Each test gets a fresh logged-in WebClient in
 * @Before, kept in the static web field that the helpers use, and closed in @After. Expected
 * report text is worked out from the seeded sheets and prices, so a change to the seed data means
 * changing those strings.
 */
package com.epson.epsonnet.webapp.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.TimerEvent;
import com.epson.epsonnet.device.management.DeviceBean;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.reports.log.beans.PeriodicProcessingBean;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.mail.internet.MimeMessage;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Reports and logs through the running application: standard reports (PDF, CSV), the total
 * report with unit costs, the log views with their CSV export, and the periodic log output.
 * Rows are written through the program's sqlMap statements: a printer with job port RPTPORT_A,
 * print jobs in February and March 2011 and in the last days, alerts and supplies of today.
 */
public class ReportsIT {

	/**
	 * Overridable by the epsonnet.url system property.
	 */
	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet");
	static SqlMapClient sql;
	static WebClient web;
	/**
	 * The device setUp inserts; its id ties the job port, alerts and supply rows together.
	 */
	static int deviceId;

	@BeforeClass
	public static void setUp() throws Exception {
		sql = EpsonNetSqlMap.getSqlMap();
		// rows of an earlier run of this test
		try (Connection db = sql.getDataSource().getConnection(); Statement st = db.createStatement()) {
			st.executeUpdate("DELETE FROM PRINTLOG WHERE USERNAME LIKE 'rpt%'");
			st.executeUpdate("DELETE FROM DMC_JOBPORT WHERE PORTNAME = 'RPTPORT_A'");
			// The old device is marked DELETE, not removed, so that it drops out of the reports.
			st.executeUpdate("UPDATE DMC_DEVICE SET DEVICESTATE = 'DELETE' WHERE MODELNAME = 'RPT-A'");
			// AND binds before OR, so this removes the size 0/type 0 row and the size 9/type 2
			// row, which totalReport writes as the default costs and the A4 Transparency entry.
			st.executeUpdate("DELETE FROM PAPERUNITCOST WHERE PAPER_SIZE = 0 AND PAPER_TYPE = 0 OR PAPER_SIZE = 9 AND PAPER_TYPE = 2");
			// 32 holds the print log settings and 30 the failure log settings, as savePeriodic
			// maps them.
			st.executeUpdate("DELETE FROM PERIODICPROCESSING WHERE FILE_TYPE IN (30, 32)");
			st.executeUpdate("DELETE FROM RPT_CONDITION WHERE CONDITION_NAME = 'rpt condition'");
			if (!db.getAutoCommit()) { // a pooled connection an earlier test class used through iBatis
				db.commit();
			}
		}
		// Takes the next id from the device sequence instead of a fixed value, so reruns do not
		// collide with the device marked DELETE.
		deviceId = ((Integer) sql.queryForObject("dm_getSequenceDeviceId", null)).intValue();
		DeviceBean device = new DeviceBean();
		device.setDeviceId(deviceId);
		device.setDeviceAddress("127.0.9.1");
		device.setDeviceIndex("1");
		device.setFunctionType(1);
		device.setDeviceState("REGISTER");
		device.setModelName("RPT-A");
		device.setColorMono("1");
		device.setConnectInfo(1); // communicating: the error information report lists it
		sql.insert("dm_insertDevice", device);
		// The same bean, now with a port name, gives the job port row; the PDF prints it as the
		// device's address.
		device.setPortName("RPTPORT_A");
		device.setDefaultJobPort(1);
		sql.insert("dm_insertJobPort", device);
		// March 2011: day 5 three colour and two monochrome A4 sheets, day 20 (closing day 31, so the
		// last day of a report window is the 31st) four monochrome A3 sheets.
		printLog(date(2011, 3, 5, 9), "rptuser1", 1, 9, 3);
		// Day 5 thus holds 3 colour and 2 mono sheets of size 9, 5 in all.
		printLog(date(2011, 3, 5, 10), "rptuser1", 0, 9, 2);
		printLog(date(2011, 3, 20, 17), "rptuser2", 0, 8, 4);
		// 22 one-sheet jobs from February 1 to 22 fill 20 rows on the first page of the log view
		// and 2 on the second.
		for (int day = 1; day <= 22; day++) {
			printLog(date(2011, 2, day, 12), "rptpager", 0, 9, 1);
		}
		// One job yesterday and one the day before, which the periodic output is expected to
		// include.
		Calendar now = Calendar.getInstance();
		for (int back = 1; back <= 2; back++) {
			Calendar c = (Calendar) now.clone();
			c.add(Calendar.DATE, -back);
			// Calendar months start at 0, and date() takes them from 1.
			printLog(date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DATE), 11), "rptperiodic", 0, 9, 1);
		}
		// Alert 1 (code 8, group 13) appears as Error, Paper path, Paper jam in the error report
		// and the error log; alert 2 and the two supply rows are not asserted.
		for (int i = 1; i <= 2; i++) {
			Map alert = new HashMap();
			alert.put("FK_DEVICE_ID", new Integer(deviceId));
			alert.put("ERROR_LEVEL", "error");
			alert.put("CODE", i == 1 ? "8" : "1101");
			alert.put("ERROR_GROUP", i == 1 ? "13" : "11");
			alert.put("SEVERITY_LEVEL", new Integer(3));
			alert.put("TRAINING_LEVEL", new Integer(3));
			sql.insert("mf_InsertErrorLogs", alert);
			Map supply = new HashMap();
			supply.put("FK_DEVICE_ID", new Integer(deviceId));
			supply.put("DEVICE_INDEX", "" + i);
			supply.put("CLASSIFICATION", "3");
			supply.put("EXPLANATION", i == 1 ? "Black Toner" : "Cyan Toner");
			supply.put("COLOR", i == 1 ? "black" : "cyan");
			supply.put("DEVICE_LEVEL", new Integer(40));
			supply.put("MAXIMUM_CAPACITY", "100");
			supply.put("RESIDUAL_QUANTITY", "" + (40 + i));
			supply.put("BEFORE_FLAG", new Integer(1));
			sql.insert("mf_InsertConsumableLogs", supply);
		}
	}

	/** Each test in a session of its own. */
	@Before
	public void logIn() throws Exception {
		web = new WebClient();
		// Script errors and failing status codes do not throw, so tests can assert on error pages
		// and on the export's message page.
		web.getOptions().setThrowExceptionOnScriptError(false);
		web.getOptions().setThrowExceptionOnFailingStatusCode(false);
		web.getOptions().setCssEnabled(false);
		HtmlPage login = web.getPage(URL + "/pages/login.jsf");
		((HtmlInput) login.getHtmlElementById("loginForm:userId")).type("admin");
		((HtmlInput) login.getHtmlElementById("loginForm:password")).type("admin");
		// The resulting page is ignored; the session cookie stays in web for the test.
		login.getHtmlElementById("loginForm:login").click();
	}

	@After
	public void logOut() {
		if (web != null) {
			web.close();
		}
	}

	/** Monthly print report by device as PDF (table and chart) and CSV; a month with no data. */
	@Test
	public void standardReports() throws Exception {
		// The output type is appended last, so one URL serves both PDF and CSV.
		String report = URL + "/EpsonnetReportServlet?reportCategory=1&fromMonth=3&fromYear=2011&groupId=-1&reportType=";
		Page pdf = web.getPage(report + "PDF");
		assertEquals("application/pdf", pdf.getWebResponse().getContentType());
		String text;
		try (PDDocument doc = PDDocument.load(pdf.getWebResponse().getContentAsStream())) {
			text = new PDFTextStripper().getText(doc);
		}
		assertTrue(text, text.contains("Monthly print report by device March 2011"));
		assertTrue(text, text.contains("Device: RPT-A  Address: RPTPORT_A"));
		assertTrue(text, text.contains("Printed sheets per day")); // the chart title
		// Day 5: total 5, colour A4 3 and mono A4 2, which shows size 9 counts as A4; on day 20
		// the 4 mono sheets of size 8 fall in the column after Mono A4.
		assertTrue(text, text.contains("5 5 3 0 0 0 0 2 0 0 0 0"));
		assertTrue(text, text.contains("20 4 0 0 0 0 0 0 4 0 0 0"));
		String csv = web.getPage(report + "CSV").getWebResponse().getContentAsString();
		assertTrue(csv, csv.contains("Day,Total,Color A4,Color A3,Color B4,Color B5,Color other,Mono A4"));
		assertTrue(csv, csv.contains("\n5,5,3,0,0,0,0,2,0,0,0,0\n"));
		assertTrue(csv, csv.contains("\n20,4,0,0,0,0,0,0,4,0,0,0\n"));
		// Every day up to the 31st gets a row, even when it has no jobs.
		assertTrue(csv, csv.contains("\n31,0,0,0,0,0,0,0,0,0,0,0\n"));
		// April 2011 holds no print job: the code's message on the error page
		HtmlPage none = web.getPage(report.replace("fromMonth=3", "fromMonth=4") + "PDF");
		assertTrue(none.asNormalizedText(), none.asNormalizedText().contains("There is no data for the report."));
		// the error information CSV of this month: each alert of setUp with its date and time
		Calendar now = Calendar.getInstance();
		// Category 5 is asked for the current month, because setUp's alerts carry today's date.
		String errors = web.getPage(URL + "/EpsonnetReportServlet?reportCategory=5&fromMonth=" + (now.get(Calendar.MONTH) + 1) + "&fromYear="
				+ now.get(Calendar.YEAR) + "&groupId=-1&reportType=CSV").getWebResponse().getContentAsString();
		String today = new SimpleDateFormat("yyyy/MM/dd").format(now.getTime());
		// (?s) lets .* cross line breaks; the time field only has to look like hh:mm:ss.
		assertTrue(errors, errors.matches("(?s).*\n" + today + ",\\d\\d:\\d\\d:\\d\\d,Error,Paper path,Paper jam\n.*"));
	}

	/** A condition made with New and opened with Edit from the Total page; total report per user with unit costs set on the unit cost screen; an end before the start. */
	@Test
	public void totalReport() throws Exception {
		HtmlPage total = web.getPage(URL + "/pages/reports/Total.jsf");
		// New opens the condition form, and create returns to the Total page, which then lists the
		// condition.
		HtmlPage condition = total.getHtmlElementById("conditionForm:createCondition").click();
		((HtmlInput) condition.getHtmlElementById("conditionForm:conditionName")).setValue("rpt condition");
		total = condition.getHtmlElementById("conditionForm:create").click();
		assertEquals("Total report", total.getTitleText()); // listing the new condition
		HtmlSelect edited = total.getHtmlElementById("conditionForm:editedCondition");
		edited.setSelectedAttribute(edited.getOptionByText("rpt condition"), true);
		condition = total.getHtmlElementById("conditionForm:editCondition").click();
		assertEquals("rpt condition", ((HtmlInput) condition.getHtmlElementById("conditionForm:conditionName")).getValue());
		// The condition is deleted again, so the next run can make it anew.
		total = condition.getHtmlElementById("conditionForm:delete").click();
		HtmlPage costs = total.getHtmlElementById("conditionForm:printCostSetting").click();
		HtmlPage edit = costs.getHtmlElementById("costForm:editDefault").click();
		// Default prices: 1 per sheet plus 2 for mono or 10 for colour, so rptuser1 costs 3 × 11 +
		// 2 × 3 = 39 and rptuser2 costs 4 × 3 = 12.
		for (String[] price : new String[][] {{"pricePP", "1"}, {"priceMS", "2"}, {"priceMD", "2"}, {"priceCS", "10"}, {"priceCD", "10"}}) {
			HtmlInput input = edit.getHtmlElementById("costEditForm:" + price[0]);
			input.setValue(price[1]);
		}
		HtmlPage saved = edit.getHtmlElementById("costEditForm:save").click();
		assertTrue(saved.asNormalizedText(), saved.asNormalizedText().contains("Unit costs"));
		// unit costs of one paper size (9) and type (2), listed and deleted
		HtmlPage create = saved.getHtmlElementById("createForm:create").click();
		((HtmlSelect) create.getHtmlElementById("costEditForm:paperSize")).setSelectedAttribute("9", true);
		((HtmlSelect) create.getHtmlElementById("costEditForm:paperType")).setSelectedAttribute("2", true);
		((HtmlInput) create.getHtmlElementById("costEditForm:pricePP")).setValue("7");
		HtmlPage listed = create.getHtmlElementById("costEditForm:save").click();
		// Finds the row with an A4 cell and a Transparency cell; its Delete link is looked up
		// inside that row.
		HtmlElement row = (HtmlElement) listed.getFirstByXPath("//tr[td='A4' and td='Transparency']");
		assertTrue(listed.asNormalizedText(), row != null && row.asNormalizedText().matches("A4\\tTransparency\\t7\\b.*"));
		HtmlPage deleted = ((HtmlElement) row.getFirstByXPath(".//a[text()='Delete']")).click();
		assertTrue(deleted.asNormalizedText(), !deleted.asNormalizedText().contains("Transparency"));
		// Category 8 per user with costs, from 2011-03-05; the end day is appended per request.
		String report = URL + "/EpsonnetReportServlet?reportCategory=8&condition=-1&format=1&includeCost=true"
				+ "&fromYear=2011&fromMonth=3&fromDay=5&toYear=2011&toMonth=3";
		// Ending on the 20th includes rptuser2's job from that day.
		String html = web.getPage(report + "&toDay=20&reportType=HTML").getWebResponse().getContentAsString();
		assertTrue(html, html.contains("/css/style.css"));
		assertTrue(html, html.contains(">rptuser1</td>") && html.contains(">rptuser2</td>"));
		// rptuser1: 3 colour sheets at 1 + 10 and 2 monochrome at 1 + 2; rptuser2 (on the last day): 4 at 1 + 2
		assertTrue(html, html.matches("(?s).*rptuser1</td>.*>5</td>.*>39(\\.0+)?</td>.*rptuser2</td>.*>4</td>.*>12(\\.0+)?</td>.*"));
		String csv = web.getPage(report + "&toDay=20&reportType=CSV").getWebResponse().getContentAsString();
		assertTrue(csv, csv.contains("rptuser1,") && csv.contains("rptuser2,"));
		// An end day of 1 lies before the start day 5, so the report holds no rows.
		String empty = web.getPage(report + "&toDay=1&reportType=HTML").getWebResponse().getContentAsString();
		assertTrue(empty, empty.contains("No data") && !empty.contains("rptuser1"));
	}

	/** Print log view paged by 20 rows with its CSV export; failure log of today; an end before the start. */
	@Test
	public void logViews() throws Exception {
		// February 1 to 28 covers all 22 rptpager jobs.
		HtmlPage log = openLog("printLogLink", "2011", "2", "1", "2011", "2", "28", "DisplayPrintLogReport");
		String first = log.asNormalizedText();
		assertTrue(first, first.contains("1 - 20 / 22") && first.contains("rptpager"));
		HtmlPage second = ((HtmlElement) log.getByXPath("//a[text()='Next']").get(0)).click();
		assertTrue(second.asNormalizedText(), second.asNormalizedText().contains("21 - 22 / 22"));
		// The export carries no dates: it writes the view last shown in the session, here 22 rows
		// plus the header, which gives 23 lines.
		String csv = web.getPage(URL + "/EpsonnetReportServlet?reportCategory=34").getWebResponse().getContentAsString();
		assertTrue(csv, csv.startsWith("Application,OS,Job ID"));
		assertEquals(23, csv.split("\r?\n").length);
		Calendar now = Calendar.getInstance();
		String y = "" + now.get(Calendar.YEAR), m = "" + (now.get(Calendar.MONTH) + 1), d = "" + now.get(Calendar.DATE);
		HtmlPage errors = openLog("errorLogLink", y, m, d, y, m, d, "DisplayErrorLogReport");
		assertTrue(errors.asNormalizedText(), errors.asNormalizedText().contains("Error\tPaper path\tPaper jam"));
		String errorCsv = web.getPage(URL + "/EpsonnetReportServlet?reportCategory=37").getWebResponse().getContentAsString();
		assertTrue(errorCsv, errorCsv.startsWith("Date,Time,Model,Address,Level,Location,Status") && errorCsv.contains(",Error,Paper path,Paper jam"));
		// end before start: an empty view, and the export answers with the code's message
		HtmlPage backwards = openLog("printLogLink", "2011", "2", "28", "2011", "2", "1", "DisplayPrintLogReport");
		assertTrue(backwards.asNormalizedText(), !backwards.asNormalizedText().contains("rptpager"));
		// After the empty backwards view the same export URL finds no data, which shows it follows
		// the latest view.
		HtmlPage noData = web.getPage(URL + "/EpsonnetReportServlet?reportCategory=34");
		assertTrue(noData.asNormalizedText(), noData.asNormalizedText().contains("There is no data for the report."));
	}

	/** Periodic print log output saved on its screen, run as the timer runs it, mailed; an empty failure log. */
	@Test
	public void periodicOutput() throws Exception {
		File folder = Files.createTempDirectory("periodic").toFile();
		GreenMail mail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		mail.start();
		try {
			// the settings page returns to the log selection page, whose links open the next one
			HtmlPage selection = savePeriodic(logSelection(), "PrintInfoProcessLink", folder, "1", "1");
			savePeriodic(selection, "FailureInfoProcessLink", folder, "2", "2");
			// Reads back the job ids that saving gave the two settings, so they can be fired.
			int printJob = new PeriodicProcessingManager().getPeriodicSettings(32).getJobId();
			int failureJob = new PeriodicProcessingManager().getPeriodicSettings(30).getJobId();
			// Runs both jobs through EventManager in the test's own process, as the timer would,
			// instead of waiting for the schedule.
			fire("PrintLog", printJob);
			fire("ErrorLog", failureJob);
			File printCsv = new File(folder, "PrintLog.csv");
			File failureXml = new File(folder, "FailureLog.xml");
			// Polls for up to 30 s, every 500 ms, until both files are non-empty and a mail has
			// arrived.
			for (int i = 0; i < 60 && !(printCsv.length() > 0 && failureXml.length() > 0 && mail.getReceivedMessages().length > 0); i++) {
				Thread.sleep(500);
			}
			// The print log CSV is read as MS932.
			String csv = new String(Files.readAllBytes(printCsv.toPath()), "MS932");
			assertTrue(csv, csv.startsWith("Application,OS,Job ID"));
			// Splitting yields one more piece than there are matches, so 2 means the two recent
			// rptperiodic jobs.
			assertEquals(2, csv.split("rptperiodic").length - 1);
			String xml = new String(Files.readAllBytes(failureXml.toPath()), StandardCharsets.UTF_8);
			// The failure output is expected to hold no record.
			assertTrue(xml, xml.contains("<LogRecords></LogRecords></PeriodicReport>"));
			assertTrue(mail.waitForIncomingEmail(10000, 1));
			MimeMessage sent = mail.getReceivedMessages()[0];
			assertEquals("Periodic print log", sent.getSubject());
			assertTrue(com.icegreen.greenmail.util.GreenMailUtil.getWholeMessage(sent).contains("rptperiodic"));
		} finally {
			mail.stop();
		}
	}

	/**
	 * Fills the settings page by option values, saves, and checks interval type 4 and interval 3
	 * back in the stored settings.
	 */
	private static HtmlPage savePeriodic(HtmlPage selection, String link, File folder, String format, String mailIt) throws Exception {
		HtmlPage page = selection.getHtmlElementById("logSelection:" + link).click();
		String[][] values = {{"createAutoOutput", "1"}, {"intervalType", "4"}, {"outputTime", "0"}, {"outputFormat", format},
				{"outputMethod", "1"}, {"mailTransmissionStatus", mailIt}, {"attachFile", "1"}, {"deleteOutputFile", "2"}};
		for (String[] v : values) {
			((HtmlSelect) page.getHtmlElementById("periodicForm:" + v[0])).setSelectedAttribute(v[1], true);
		}
		((HtmlInput) page.getHtmlElementById("periodicForm:periodInterval")).setValue("3");
		((HtmlInput) page.getHtmlElementById("periodicForm:outputFolder")).setValue(folder.getAbsolutePath());
		((HtmlInput) page.getHtmlElementById("periodicForm:toAddress")).setValue("reports@localhost");
		((HtmlInput) page.getHtmlElementById("periodicForm:mailSubject")).setValue("Periodic print log");
		HtmlPage saved = page.getHtmlElementById("periodicForm:SaveOutputSetting").click();
		assertTrue(saved.asNormalizedText(), saved.asNormalizedText().contains("Periodic output"));
		// The print log link keeps its settings under 32 and the failure log link under 30.
		PeriodicProcessingBean settings = new PeriodicProcessingManager().getPeriodicSettings("PrintInfoProcessLink".equals(link) ? 32 : 30);
		assertEquals(4, settings.getIntervalType());
		assertEquals(3, settings.getInterval());
		return saved;
	}

	/** The event the timer raises when the job is due. */
	private static void fire(String type, int jobId) throws Exception {
		// A timer event for the job id, with the type string the job expects.
		TimerEvent event = new TimerEvent(jobId);
		event.setEventType(type);
		new EventManager().processEvent(event);
	}

	private static HtmlPage logSelection() throws Exception {
		return web.getPage(URL + "/pages/reports/LogSelection.jsf");
	}

	/**
	 * Sets the date range by option values, where months and days are plain numbers, and clicks
	 * the given display button.
	 */
	private static HtmlPage openLog(String link, String fy, String fm, String fd, String ty, String tm, String td, String button)
			throws Exception {
		HtmlPage page = logSelection().getHtmlElementById("logSelection:" + link).click();
		String[][] values = {{"fromYear", fy}, {"fromMonth", fm}, {"fromDay", fd}, {"toYear", ty}, {"toMonth", tm}, {"toDay", td}};
		for (String[] v : values) {
			((HtmlSelect) page.getHtmlElementById("logForm:" + v[0])).setSelectedAttribute(v[1], true);
		}
		return page.getHtmlElementById("logForm:" + button).click();
	}

	private static Calendar date(int year, int month, int day, int hour) {
		Calendar c = Calendar.getInstance();
		// clear() zeroes minutes, seconds and milliseconds, so each job starts exactly on the
		// given hour.
		c.clear();
		c.set(year, month - 1, day, hour, 0, 0);
		return c;
	}

	private static void printLog(Calendar start, String user, int color, int size, int sheets) throws Exception {
		// The next id is the current maximum plus 1, or 1 when the table is empty; the job id
		// takes the same value.
		Integer max = (Integer) sql.queryForObject("getMaxIDPrintLog", null);
		PrintLog log = new PrintLog();
		log.setId(max == null ? 1 : max.intValue() + 1);
		log.setJobID(log.getId());
		log.setUser(user);
		log.setPrinter("RPT-A");
		log.setPort("RPTPORT_A");
		log.setDoc("report test");
		// Start and end share one moment, and the size and page counts are set the same for both
		// of their fields.
		log.setSDate(start.getTime());
		log.setEDate(start.getTime());
		log.setSTime(start.get(Calendar.HOUR_OF_DAY));
		log.setLType("0");
		log.setColor(color);
		log.setDuplex(0);
		log.setSize(size);
		log.setSizeE(size);
		log.setMedia(1);
		log.setPages(sheets);
		log.setPageE(sheets);
		sql.insert("insertPrintLog", log);
	}
}
