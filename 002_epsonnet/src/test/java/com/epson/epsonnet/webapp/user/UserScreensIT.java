/*
 * Drives the user screens end to end in HtmlUnit browser sessions and checks each result on the
 * page and also through the server-side managers, the SQL map or the property files the pages
 * write. setUp creates one administrator and twelve members whose ids carry the run tag RUN, so
 * repeated runs against the same database do not collide. Each test logs in with its own WebClient
 * through login, then walks pages with the small get, click, set and radio helpers, which look
 * elements up by their JSF client ids. printLimitation and clientInstaller change shared settings
 * and put them back in finally blocks, so the other tests keep the settings they expect.
 */
package com.epson.epsonnet.webapp.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.commoncore.EventManager;
import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerEvent;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.group.Group;
import com.epson.epsonnet.group.GroupManager;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.common.LMSUtil;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.PrintLog;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.ibatis.sqlmap.client.SqlMapClient;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlRadioButtonInput;
import org.htmlunit.html.HtmlSelect;
import org.htmlunit.html.HtmlTable;
import org.htmlunit.html.HtmlTableRow;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user screens through the running application: my page, the columns of the lists, the user
 * list with search, add, remove, move and limits, user details, groups, print limitation settings
 * with the carry-forward job, and the client installer. The users (WU + run + nn) are written
 * through the user management API; everything else goes through the pages.
 */
public class UserScreensIT {

	/**
	 * The system property epsonnet.url overrides the default address; every path given to get and
	 * login is appended to this base.
	 */
	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet");
	/**
	 * 2176782336 is 36 to the sixth power, so the clock modulo it, written in base 36, has at most
	 * six characters; ids such as WU + RUN + 05 stay short yet differ between runs made at
	 * different times.
	 */
	static final String RUN = Long.toString(System.currentTimeMillis() % 2176782336L, 36).toUpperCase();
	/**
	 * Created with role 2 in setUp; the tests that manage groups, limits and the installer log in
	 * as this user.
	 */
	static final String ADMIN = "WUA" + RUN;
	/**
	 * Assigned once in setUp before any test runs; user, printLog and myPage run named statements
	 * of the SQL map through it.
	 */
	static SqlMapClient sql;

	@BeforeClass
	public static void setUp() throws Exception {
		sql = EpsonNetSqlMap.getSqlMap();
		user(ADMIN, "Admin " + RUN, 2);
		// Twelve members are two more than the ten rows one page of the user list shows, which
		// userList relies on to test paging; the zero-padded names Member 01 to Member 12 sort the
		// same as text and as numbers.
		for (int i = 1; i <= 12; i++) {
			user(member(i), String.format("Member %02d", i), 4);
		}
	}

	/** The user's details, pages and quota on the start page; an update and a too long name. */
	@Test
	public void myPage() throws Exception {
		// A user of its own, apart from member(1) even though the display name matches, so the
		// printed and carried-forward counts come only from this test.
		String id = "WUM" + RUN;
		user(id, "Member 01", 4);
		// One colour job of 3 sheets and one mono job of 4 add up to the 7 / 3 / 4 that the page
		// shows as total / colour / mono.
		printLog(id, 1, 3);
		printLog(id, 0, 4);
		// The stored carry-forward of 5 total, 1 colour and 2 mono is expected back on the page in
		// that same order.
		Map carried = new HashMap();
		carried.put("userId", id);
		carried.put("totalPages", 5);
		carried.put("colorPages", 1);
		carried.put("monoPages", 2);
		sql.update("updateCarryForwardPagesInfo", carried);
		HtmlPage my = login(id);
		assertEquals("My page", my.getTitleText());
		assertEquals("Member 01", value(my, "myPageForm:name"));
		assertEquals("7 / 3 / 4", text(my, "myPageForm:printed"));
		assertEquals("5 / 1 / 2", text(my, "myPageForm:carriedForward"));
		assertTrue(text(my, "myPageForm:startDate").length() > 0);
		set(my, "myPageForm:name", "Member One");
		set(my, "myPageForm:mailAddress", "one@example.com");
		// The update reloads the page; the e-mail address is checked through UserManager to show
		// the change reached the user store and not only the form.
		my = click(my, "myPageForm:update");
		assertEquals("Member One", value(my, "myPageForm:name"));
		assertEquals("one@example.com", new UserManager().getUserProperties(id).getEmail());
		set(my, "myPageForm:name", "x".repeat(51));
		HtmlPage error = click(my, "myPageForm:update");
		assertTrue(error.asNormalizedText(), error.asNormalizedText().contains("An error occurred in user management."));
		assertEquals("Member One", new UserManager().getUserProperties(id).getUsername());
	}

	/** The columns and their order of the user list and the print log. */
	@Test
	public void displayItems() throws Exception {
		String admin = "WUB" + RUN; // the columns are this user's own
		user(admin, "Columns " + RUN, 2);
		HtmlPage my = get(login(admin), "/pages/user/MyPage.jsf");
		// The columns page lists shown and hidden items as two selects whose options are chosen by
		// value; the remove, add and up buttons are found by plain element id, not by JSF form id.
		HtmlPage items = click(my, "myPageForm:userListItems");
		choose(items, "itemsForm:displayed", "3", "4");
		items.getHtmlElementById("remove").click();
		choose(items, "itemsForm:notDisplayed", "11");
		items.getHtmlElementById("add").click();
		choose(items, "itemsForm:displayed", "2");
		items.getHtmlElementById("up").click();
		// The expected header order is the combined result of removing items 3 and 4, adding 11
		// and moving 2 up; headers reads the first header row left to right.
		HtmlPage list = click(items, "itemsForm:save");
		assertEquals("Users", list.getTitleText());
		assertEquals("Name,User ID,Group,Role,Printed pages", headers(list, "listForm:users"));
		// The same session opens the print log's columns page, so the user list settings saved
		// above stay in effect.
		items = click(get(list, "/pages/user/MyPage.jsf"), "myPageForm:printLogItems");
		choose(items, "itemsForm:notDisplayed", "2");
		items.getHtmlElementById("add").click();
		choose(items, "itemsForm:displayed", "1");
		items.getHtmlElementById("remove").click();
		HtmlPage selection = click(items, "itemsForm:save");
		assertEquals("Logs", selection.getTitleText());
		// Saving the log columns leads to the log selection page; the report needs two more
		// clicks, and only its first two and last headers are checked.
		HtmlPage log = click(selection, "logSelection:printLogLink");
		log = click(log, "logForm:DisplayPrintLogReport");
		assertTrue(headers(log, "logForm:logTable"), headers(log, "logForm:logTable").startsWith("Printer name,Document name,"));
		assertTrue(headers(log, "logForm:logTable"), headers(log, "logForm:logTable").endsWith(",User group"));
	}

	/** A group's users paged and sorted, searched, added, removed, moved and given the group's limits. */
	@Test
	public void userList() throws Exception {
		HtmlPage start = login(ADMIN);
		HtmlPage users = start.getHtmlElementById("userTab").click();
		assertEquals("Users", users.getTitleText());
		// An empty total makes createGroup choose the unlimited total option.
		String first = createGroup(users, "WU first " + RUN, "");
		String second = createGroup(users, "WU second " + RUN, "");
		HtmlPage list = get(users, "/pages/user/List.jsf").getAnchorByText("WU first " + RUN).click();
		assertEquals("0", text(list, "listForm:count"));
		HtmlPage add = get(list, "/pages/user/AddUsers.jsf");
		set(add, "addForm:userId", "WU" + RUN + "*");
		add = click(add, "addForm:search");
		assertEquals("12", text(add, "addForm:count"));
		// The boxes on page one are checked, Next is clicked, then page two's boxes are checked;
		// the count of 12 after adding shows that the selection made on both pages reached the
		// add.
		for (int page = 0; page < 2; page++) {
			for (HtmlCheckBoxInput box : boxes(add, "addForm:users")) {
				box.setChecked(true);
			}
			if (page == 0) {
				add = clickText(add, "Next");
			}
		}
		list = click(add, "addForm:add");
		assertEquals("12", text(list, "listForm:count"));
		// Ten rows on the first page of twelve users, so members 11 and 12 appear alone on the
		// second page.
		assertEquals(10, rows(list, "listForm:users"));
		assertTrue(column(list, 0).startsWith(member(1) + "," + member(2)));
		list = clickText(list, "Next");
		assertEquals(member(11) + "," + member(12), column(list, 0));
		// The first click on sort1 sorts by name, the second reverses it; the second page then
		// holds the two lowest names in descending order, and First shows 12, 11, 10 at the top.
		list = click(list, "listForm:users:sort1");
		list = click(list, "listForm:users:sort1");
		assertEquals("Member 02,Member 01", column(list, 1));
		list = clickText(list, "First");
		assertTrue(column(list, 1), column(list, 1).startsWith("Member 12,Member 11,Member 10"));
		HtmlPage search = get(list, "/pages/user/SearchUser.jsf");
		set(search, "searchForm:name", "*0" + "5");
		set(search, "searchForm:nickName", "*");
		search = click(search, "searchForm:search");
		assertEquals(member(5), column(search, 1));
		boxes(search, "searchForm:users").get(0).setChecked(true);
		HtmlPage move = click(search, "searchForm:move");
		((HtmlSelect) move.getHtmlElementById("moveForm:group")).setSelectedAttribute(second, true);
		list = click(move, "moveForm:move");
		// Moving one of twelve members out leaves 11 in the first group, and the second group's
		// list then holds only member 5.
		assertEquals("11", text(list, "listForm:count"));
		list = get(list, "/pages/user/List.jsf?groupId=" + second);
		assertEquals(member(5), column(list, 0));
		search = get(list, "/pages/user/SearchUser.jsf");
		// A search with no criteria from the second group's list; the first row's box is expected
		// to be member 5, whose details are checked after the limits are saved.
		search = click(search, "searchForm:search");
		boxes(search, "searchForm:users").get(0).setChecked(true);
		HtmlPage limit = click(search, "searchForm:limit");
		// radio chooses by position on the page while checked reads back the value attribute, so
		// index 1 here and value 0 in the details below describe the same saved setting.
		radio(limit, "limitForm:functionSetting", 1);
		radio(limit, "limitForm:timeZoneSetting", 1);
		click(limit, "limitForm:save");
		HtmlPage details = get(list, "/pages/user/UserDetails.jsf?from=/pages/user/List.jsp&groupId=" + second + "&userId=" + member(5));
		assertEquals("0", checked(details, "detailsForm:restrSetting"));
		assertEquals("0", checked(details, "detailsForm:restrTimeSetting"));
		list = get(list, "/pages/user/List.jsf?groupId=" + first);
		// The delete page is opened straight after listing the first group, whose users it offers;
		// two of its 11 users are removed, leaving 9.
		HtmlPage remove = get(list, "/pages/user/DeleteUsers.jsf");
		boxes(remove, "deleteForm:users").get(0).setChecked(true);
		boxes(remove, "deleteForm:users").get(1).setChecked(true);
		list = click(remove, "deleteForm:delete");
		assertEquals("9", text(list, "listForm:count"));
		// adding to a group deleted meanwhile
		add = get(list, "/pages/user/AddUsers.jsf");
		// The group is deleted through GroupManager after the add page was loaded but before it is
		// submitted, so the add runs against a group that no longer exists.
		GroupManager.getInstance().deleteGroup(Integer.parseInt(first));
		HtmlPage error = click(add, "addForm:add");
		assertTrue(error.asNormalizedText(), error.asNormalizedText().contains("The users could not be added to the group."));
	}

	/** A user's details and restrictions updated from the group's list, back to it; the group's time periods without a group; his password reset. */
	@Test
	public void userDetails() throws Exception {
		HtmlPage start = login(ADMIN);
		String group = createGroup(start, "WU details " + RUN, "");
		// The member joins the group directly through the manager, not through the pages.
		GroupManager.getInstance().getGroup(Integer.parseInt(group)).addElement(member(6));
		HtmlPage list = get(start, "/pages/user/List.jsf?groupId=" + group);
		HtmlPage details = list.getAnchorByText(member(6)).click();
		assertEquals(member(6), text(details, "userId"));
		set(details, "detailsForm:nickName", "Six");
		((HtmlSelect) details.getHtmlElementById("detailsForm:role")).setSelectedAttribute("3", true);
		// By position: restrSetting index 2 reads back as value 1, copies index 1 as N,
		// totalPagesInfo index 1 enables the 100-page total, restrTimeSetting index 2 takes the
		// periods typed in chosenItem.
		radio(details, "detailsForm:restrSetting", 2);
		radio(details, "detailsForm:copies", 1);
		radio(details, "detailsForm:totalPagesInfo", 1);
		set(details, "detailsForm:totalPages", "100");
		radio(details, "detailsForm:restrTimeSetting", 2);
		set(details, "detailsForm:chosenItem", "9:00-12:00, 13:00-17:30");
		details = click(details, "detailsForm:update");
		assertEquals("Six", value(details, "detailsForm:nickName"));
		assertEquals("3", ((HtmlSelect) details.getHtmlElementById("detailsForm:role")).getSelectedOptions().get(0).getValueAttribute());
		assertEquals("1", checked(details, "detailsForm:restrSetting"));
		assertEquals("N", checked(details, "detailsForm:copies"));
		assertEquals("100", value(details, "detailsForm:totalPages"));
		assertEquals("9:00-12:00, 13:00-17:30", value(details, "detailsForm:chosenItem"));
		// Back returns to the group's own user list, where member 6 is the only row.
		list = click(details, "detailsForm:back");
		assertEquals("Users", list.getTitleText());
		assertEquals(member(6), column(list, 0));
		// a user in no group cannot take a group's time periods
		details = get(list, "/pages/user/UserDetails.jsf?from=/pages/user/List.jsp&groupId=-1&userId=" + member(7));
		radio(details, "detailsForm:restrTimeSetting", 1);
		HtmlPage error = click(details, "detailsForm:update");
		assertTrue(error.asNormalizedText(), error.asNormalizedText().contains("The group ID is not valid."));
		// the password reset of the user the details show
		details = get(list, "/pages/user/UserDetails.jsf?from=/pages/user/List.jsp&groupId=-1&userId=" + member(7));
		HtmlPage reset = details.getHtmlElementById("resetPassword").click();
		assertEquals(member(7), value(reset, "resetPasswordForm:userId"));
		set(reset, "resetPasswordForm:mgrPassword", "pw");
		// The new password shown on the reset result page is passed, with the member's id, to
		// UserManager.authenticate.
		new UserManager().authenticate(member(7), text(click(reset, "resetPasswordForm:reset"), "resetPasswordForm:newPassword"));
	}

	/** Groups created with their restrictions, viewed, edited and deleted; a name already in use. */
	@Test
	public void groups() throws Exception {
		HtmlPage start = login(ADMIN);
		// Group one gets a 1000-page total, group two no total limit; both get the 8:00-18:00
		// period and repetitive index 1 from createGroup.
		String one = createGroup(start, "WU group one " + RUN, "1000");
		String two = createGroup(start, "WU group two " + RUN, "");
		HtmlPage details = get(start, "/pages/user/List.jsf?groupId=" + one);
		// The group details page is opened right after listing group one, which is the group it
		// shows.
		details = get(details, "/pages/user/GroupDetails.jsf");
		assertEquals("WU group one " + RUN, value(details, "groupForm:groupName"));
		assertEquals("1000", value(details, "groupForm:totalPages"));
		// Repetitive index 1 in createGroup reads back as N; the creator recorded is the logged-in
		// ADMIN.
		assertEquals("N", checked(details, "groupForm:repetitive"));
		assertEquals("8:00-18:00", value(details, "groupForm:chosenItem"));
		assertEquals(ADMIN, text(details, "groupForm:createdBy"));
		set(details, "groupForm:groupName", "WU group 1 " + RUN);
		set(details, "groupForm:description", "first floor");
		set(details, "groupForm:totalPages", "300");
		set(details, "groupForm:chosenItem", "8:00-12:00, 13:00-18:00");
		details = click(details, "groupForm:save");
		assertEquals("300", value(details, "groupForm:totalPages"));
		assertEquals("8:00-12:00, 13:00-18:00", value(details, "groupForm:chosenItem"));
		// The description is checked through GroupManager because the details page does not assert
		// it.
		assertEquals("first floor", GroupManager.getInstance().getGroup(Integer.parseInt(one)).getDescription());
		HtmlPage create = get(details, "/pages/user/GroupCreate.jsf");
		set(create, "createForm:groupName", "WU group two " + RUN);
		HtmlPage error = click(create, "createForm:create");
		assertTrue(error.asNormalizedText(), error.asNormalizedText().contains("A group with this name already exists."));
		HtmlPage delete = get(start, "/pages/user/GroupDelete.jsf");
		// Group names are read from the manager because group one was renamed; the search for each
		// group clicks Next up to 30 times and the second search starts from the page where the
		// first ended, so both checked boxes have to survive paging.
		for (String id : new String[] {one, two}) {
			String name = GroupManager.getInstance().getGroup(Integer.parseInt(id)).getName();
			HtmlTableRow row = rowWith(delete, "deleteForm:groups", name);
			for (int page = 0; row == null && page < 30; page++) {
				delete = clickText(delete, "Next");
				row = rowWith(delete, "deleteForm:groups", name);
			}
			((HtmlCheckBoxInput) row.getCell(0).getFirstElementChild()).setChecked(true);
		}
		HtmlPage list = click(delete, "deleteForm:delete");
		assertEquals("Users", list.getTitleText());
		// After deleting, neither the new name of group one nor the name of group two appears on
		// the resulting Users page.
		assertTrue(!list.asNormalizedText().contains("WU group 1 " + RUN) && !list.asNormalizedText().contains("WU group two " + RUN));
	}

	/**
	 * Base, unregistered and notification settings saved to their files and read back; the
	 * carry-forward job run as the timer runs it, seen in the user's carried-forward pages; a
	 * quota that is not a number means no limit.
	 */
	@Test
	public void printLimitation() throws Exception {
		// The current base, unregistered, notification and time-zone settings and the raw bytes of
		// the period file are kept so the finally block can restore them for the other tests.
		RestrictionsManager restrictions = new RestrictionsManager();
		PrintFunctionRestrictionBean base = restrictions.getDefaultPrintFunctionRestrictions();
		PrintFunctionRestrictionBean unregistered = restrictions.getUnregisteredPrintFunctionRestrictions();
		PrintRestrictionSettings notifications = LMSProperties.getInstance().getPrintRestrictSettings();
		String zones = props("data/TimezoneRestrictions.properties").getProperty("default_TimeZones");
		byte[] period = Files.readAllBytes(Paths.get(LMSUtil.getAbsolutePath("data/printrestrictions.properties")));
		try {
			HtmlPage page = get(login(ADMIN), "/pages/user/PrintLimitation.jsf");
			radio(page, "baseForm:carryForward", 0);
			radio(page, "baseForm:totalPagesInfo", 1);
			set(page, "baseForm:totalPages", "50");
			radio(page, "baseForm:colorPagesInfo", 0);
			radio(page, "baseForm:monoPagesInfo", 0);
			set(page, "baseForm:chosenItem", "7:00-20:00");
			page = click(page, "baseForm:save");
			assertEquals("50", value(page, "baseForm:totalPages"));
			// The time zones are read from the file itself, which shows that the save writes
			// through to it.
			assertEquals("7:00-20:00", props("data/TimezoneRestrictions.properties").getProperty("default_TimeZones"));
			radio(page, "unregForm:unregSetting", 2);
			radio(page, "unregForm:totalPagesInfo", 1);
			set(page, "unregForm:totalPages", "abc");
			page = click(page, "unregForm:save");
			// unregSetting index 2 is stored in the file as 2.
			assertEquals("2", props("data/Restrictions.properties").getProperty("RESTRICTION.unRegistUser"));
			assertEquals("", value(page, "unregForm:totalPages"));
			assertEquals("-1", checked(page, "unregForm:totalPagesInfo"));
			set(page, "notifyForm:percent", "70");
			set(page, "notifyForm:mailTitle", "Quota " + RUN);
			page = click(page, "notifyForm:save");
			assertEquals("Quota " + RUN, props("data/Restrictions.properties").getProperty("RESTRICTION.mailTitle"));
			assertEquals("70", value(page, "notifyForm:percent"));
			// carry forward: the default limit of 50 with 20 pages printed leaves 30
			String id = member(8);
			printLog(id, 0, 20);
			// Exactly one timer job of type CarryForwardService is expected; an event carrying its
			// timer id is handed to EventManager in the same way the timer fires it.
			SearchTimerJob search = new SearchTimerJob();
			search.setEventType("CarryForwardService");
			List jobs = Timer.getTimer().searchTimerJobs(search);
			assertEquals(1, jobs.size());
			TimerEvent event = new TimerEvent(((TimerJob) jobs.get(0)).getTimerId());
			event.setEventType("CarryForwardService");
			new EventManager().processEvent(event);
			HtmlPage details = null;
			// Polls every 500 ms up to 60 times, about 30 seconds, since the carry-forward may
			// finish after processEvent returns; the loop stops as soon as the total reads 30.
			for (int i = 0; i < 60; i++) {
				Thread.sleep(500);
				details = get(page, "/pages/user/UserDetails.jsf?from=/pages/user/List.jsp&groupId=-1&userId=" + id);
				if (text(details, "detailsForm:carriedForward").startsWith("30 ")) {
					break;
				}
			}
			// Colour and mono were saved with index 0, no limit, so their carried-forward values
			// show as -1.
			assertEquals("30 / -1 / -1", text(details, "detailsForm:carriedForward"));
			// a monthly period from day 29 that starts in January ends on the last day of February
			page = get(page, "/pages/user/PrintLimitation.jsf");
			// periodType index 1 with day 29 makes each period start on the 29th of a month.
			radio(page, "baseForm:periodType", 1);
			set(page, "baseForm:monthDate", "29");
			click(page, "baseForm:save");
			SimpleDateFormat f = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			// The reference day is in February before the 29th, so its period starts on 29
			// January; that February has 28 days, so the period ends on the 28th at 23:59:59.
			StartAndEndDateBean january = RestrictionsUtil.getRestrictionPeriod(f.parse("2025/02/10 12:00:00"));
			assertEquals("2025/01/29 00:00:00 - 2025/02/28 23:59:59", f.format(january.getStartDate()) + " - " + f.format(january.getEndDate()));
		} finally {
			// the settings of the other tests again
			Files.write(Paths.get(LMSUtil.getAbsolutePath("data/printrestrictions.properties")), period);
			restrictions.updateDefaultPrintFunctionRestrictions(base);
			restrictions.updateUnregisteredPrintFunctionRestrictions(unregistered);
			restrictions.updateDefaultTimeZoneRestrictions(zones == null ? "" : zones);
			LMSProperties.getInstance().setPrintRestrictSettings(notifications);
		}
	}

	/** The installer made by the native library with the chosen settings; a regular interval of 0. */
	@Test
	public void clientInstaller() throws Exception {
		// The port is 20000 plus the clock modulo 10000, so 20000 to 29999; the collection server
		// added under this address is deleted by its ID in the finally block.
		String address = "127.0.0.1:" + (20000 + System.currentTimeMillis() % 10000);
		CollectionServer server = new LogManagementServer().addCollectionServer(address);
		try {
			HtmlPage page = get(login(ADMIN), "/pages/user/CreateInstaller.jsf");
			((HtmlSelect) page.getHtmlElementById("installerForm:server")).setSelectedAttribute(address, true);
			((HtmlCheckBoxInput) page.getHtmlElementById("installerForm:printRestriction")).setChecked(true);
			radio(page, "installerForm:transmissionSetting", 1);
			set(page, "installerForm:interval", "30");
			radio(page, "installerForm:outputFileformat", 1);
			page = click(page, "installerForm:create");
			String path = text(page, "installerForm:filePath");
			// The created file's path is shown on the page; its content must list server,
			// restriction, transmission and interval in that order with newline line ends.
			assertTrue(path, path.endsWith("EpsonNetClient-INI.ini"));
			String settings = new String(Files.readAllBytes(Paths.get(path)), "UTF-8");
			assertTrue(settings, settings.contains("Server=" + address + "\nPrintRestriction=1\nTransmissionSetting=1\nInterval=30\n"));
			// The printRestriction choice is also saved to InstallerSettings.properties as 1.
			assertEquals("1", props("data/InstallerSettings.properties").getProperty("ClientInstaller.printRestriction"));
			set(page, "installerForm:interval", "0");
			HtmlPage error = click(page, "installerForm:create");
			assertTrue(error.asNormalizedText(), error.asNormalizedText().contains("The client installer could not be created."));
		} finally {
			new LogManagementServer().deleteCollectionServer(server.getID());
		}
	}

	// ---------------------------------------------------------------------------------------------

	static String member(int i) {
		// Two-digit zero padding, so member(5) is WU + RUN + 05 and the ids sort as text in member
		// order.
		return String.format("WU%s%02d", RUN, i);
	}

	/**
	 * The user is created through UserManager with password pw; its extra-information row and
	 * login status Y are then written straight through the SQL map, keyed by the same id.
	 */
	static void user(String id, String name, int role) throws Exception {
		User user = new User();
		user.setUserid(id);
		user.setUsername(name);
		user.setNickname("nick " + id);
		user.setEmail(id.toLowerCase() + "@example.com");
		user.setPassword("pw");
		user.setRole(role);
		new UserManager().createUser(user);
		sql.insert("insertUserExtraInformation", id);
		Map status = new HashMap();
		status.put("userId", id);
		status.put("status", "Y");
		sql.update("updateLoginStatus", status);
	}

	/**
	 * The new id is the highest id plus one, or 1 on an empty table, for example 41 gives 42; the
	 * job id repeats it. color 1 counts the sheets as colour and 0 as mono, as the myPage totals
	 * show.
	 */
	static void printLog(String user, int color, int sheets) throws Exception {
		Integer max = (Integer) sql.queryForObject("getMaxIDPrintLog", null);
		PrintLog log = new PrintLog();
		log.setId(max == null ? 1 : max.intValue() + 1);
		log.setJobID(log.getId());
		log.setUser(user);
		log.setPrinter("WU printer");
		log.setPort("WUPORT");
		log.setDoc("user test");
		log.setSDate(new Date());
		log.setEDate(new Date());
		log.setLType("0");
		log.setColor(color);
		log.setSize(9);
		log.setSizeE(9);
		log.setMedia(1);
		log.setPages(sheets);
		log.setPageE(sheets);
		sql.insert("insertPrintLog", log);
	}

	/** Logs in; the start page of the user's role. */
	static HtmlPage login(String id) throws Exception {
		// Each login has its own WebClient, so sessions never mix between users; script errors and
		// failing status codes do not throw, so tests can read error pages by their text.
		WebClient web = new WebClient();
		web.getOptions().setThrowExceptionOnScriptError(false);
		web.getOptions().setThrowExceptionOnFailingStatusCode(false);
		web.getOptions().setCssEnabled(false);
		HtmlPage login = web.getPage(URL + "/pages/login.jsf");
		((HtmlInput) login.getHtmlElementById("loginForm:userId")).type(id);
		((HtmlInput) login.getHtmlElementById("loginForm:password")).type("pw");
		// The login click returns whatever page the server sends next, the start page of the
		// user's role.
		return login.getHtmlElementById("loginForm:login").click();
	}

	/** Creates a group on its page (colour and mono unlimited, repeated printing refused); its id. */
	static String createGroup(HtmlPage from, String name, String total) throws Exception {
		// An empty total picks totalPagesInfo index 0 (no limit), any other value index 1; the id
		// is then found by scanning the manager's user groups for an exact name match, and an
		// AssertionError carrying the name is thrown if none matches.
		HtmlPage create = get(from, "/pages/user/GroupCreate.jsf");
		set(create, "createForm:groupName", name);
		radio(create, "createForm:restrSetting", 1);
		radio(create, "createForm:restrTimeSetting", 1);
		radio(create, "createForm:repetitive", 1);
		radio(create, "createForm:totalPagesInfo", total.length() > 0 ? 1 : 0);
		set(create, "createForm:totalPages", total);
		set(create, "createForm:chosenItem", "8:00-18:00");
		HtmlPage details = click(create, "createForm:create");
		// The page text is the failure message, so a rejected create shows why.
		assertEquals(details.asNormalizedText(), "Group details", details.getTitleText());
		for (Object group : GroupManager.getInstance().getGroups(User.class.getName())) {
			if (((Group) group).getName().equals(name)) {
				return ((Group) group).getId() + "";
			}
		}
		throw new AssertionError(name);
	}

	static HtmlPage get(HtmlPage from, String path) throws Exception {
		// Uses the page's own WebClient, so the request keeps the logged-in session.
		return from.getWebClient().getPage(URL + path);
	}

	static HtmlPage click(HtmlPage page, String id) throws Exception {
		return page.getHtmlElementById(id).click();
	}

	static HtmlPage clickText(HtmlPage page, String text) throws Exception {
		return page.getAnchorByText(text).click();
	}

	static String text(HtmlPage page, String id) {
		return page.getHtmlElementById(id).asNormalizedText();
	}

	static String value(HtmlPage page, String id) {
		return ((HtmlInput) page.getHtmlElementById(id)).getValue();
	}

	/**
	 * setValue changes the field without key events, unlike the typing done in login.
	 */
	static void set(HtmlPage page, String id, String value) {
		((HtmlInput) page.getHtmlElementById(id)).setValue(value);
	}

	/**
	 * Picks the index-th element of that name in page order; an index past the last one throws.
	 */
	static void radio(HtmlPage page, String id, int index) {
		((HtmlRadioButtonInput) page.getElementsByName(id).get(index)).setChecked(true);
	}

	/**
	 * Returns the value attribute of the first checked radio of that name, or null when none is
	 * checked.
	 */
	static String checked(HtmlPage page, String id) {
		for (DomElement e : page.getElementsByName(id)) {
			if (((HtmlRadioButtonInput) e).isChecked()) {
				return ((HtmlRadioButtonInput) e).getValue();
			}
		}
		return null;
	}

	/**
	 * Each value is added to the selection; options chosen earlier stay selected.
	 */
	static void choose(HtmlPage page, String id, String... values) {
		HtmlSelect select = page.getHtmlElementById(id);
		for (String v : values) {
			select.setSelectedAttribute(v, true);
		}
	}

	static HtmlTable table(HtmlPage page, String id) {
		return page.getHtmlElementById(id);
	}

	/**
	 * The first header row's cells are joined by commas without spaces, which is the form the
	 * tests compare against.
	 */
	static String headers(HtmlPage page, String id) {
		StringBuilder s = new StringBuilder();
		for (org.htmlunit.html.HtmlTableCell cell : table(page, id).getHeader().getRows().get(0).getCells()) {
			s.append(s.length() > 0 ? "," : "").append(cell.asNormalizedText());
		}
		return s.toString();
	}

	static int rows(HtmlPage page, String id) {
		// Counts the rows of the first table body only, that is the rows of the current page.
		return table(page, id).getBodies().get(0).getRows().size();
	}

	/** The texts of one column of the user table, joined by commas. */
	static String column(HtmlPage page, int col) {
		// The XPath accepts either table id, so the same helper reads the group list and the
		// search result; each cell is trimmed before joining.
		HtmlTable t = page.getFirstByXPath("//table[@id='listForm:users' or @id='searchForm:users']");
		StringBuilder s = new StringBuilder();
		for (HtmlTableRow row : t.getBodies().get(0).getRows()) {
			s.append(s.length() > 0 ? "," : "").append(row.getCell(col).asNormalizedText().trim());
		}
		return s.toString();
	}

	static List<HtmlCheckBoxInput> boxes(HtmlPage page, String table) {
		// Every checkbox inside the table in document order, so get(0) belongs to the first row.
		return table(page, table).getByXPath(".//input[@type='checkbox']");
	}

	/**
	 * Returns the first body row whose text contains the given text, or null, which groups uses to
	 * decide to page on.
	 */
	static HtmlTableRow rowWith(HtmlPage page, String id, String text) {
		for (HtmlTableRow row : table(page, id).getBodies().get(0).getRows()) {
			if (row.asNormalizedText().contains(text)) {
				return row;
			}
		}
		return null;
	}

	/**
	 * The file is read afresh on each call from the path LMSUtil resolves, so it shows what the
	 * server last wrote.
	 */
	static Properties props(String file) throws Exception {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(LMSUtil.getAbsolutePath(file))) {
			p.load(in);
		}
		return p;
	}
}
