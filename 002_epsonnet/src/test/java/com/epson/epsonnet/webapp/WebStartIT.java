package com.epson.epsonnet.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.util.EpsonNetSqlMap;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Start, login, passwords, support page and bookmark through the running application.
 * The seeded administrator is ADMIN / admin; a first login with the seeded status
 * "N" passes through the forced password change, which keeps the password.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WebStartIT {

	/**
	 * The base address comes from the epsonnet.url system property, with a local default.
	 */
	static final String URL = System.getProperty("epsonnet.url", "http://localhost:8080/epsonnet");
	/**
	 * Taken when the class loads; w9 accepts only jobs whose execution time is later than this.
	 */
	static final Date STARTED = new Date();
	/**
	 * Includes the /epsonnet context path because path() returns the whole URL path.
	 */
	static final String START = "/epsonnet/pages/device/UserDefined.jsf";

	static WebClient client() {
		WebClient web = new WebClient();
		web.getOptions().setJavaScriptEnabled(false);
		web.getOptions().setCssEnabled(false);
		return web;
	}

	static HtmlPage get(WebClient web, String path) throws Exception {
		return web.getPage(URL + path);
	}

	/**
	 * fields holds id and value pairs: fields[i] is an input's element id and fields[i + 1] its
	 * value. An odd count throws ArrayIndexOutOfBoundsException. The result is the page that the
	 * button's click leads to.
	 */
	static HtmlPage submit(HtmlPage page, String button, String... fields) throws Exception {
		for (int i = 0; i < fields.length; i += 2) {
			((HtmlInput) page.getElementById(fields[i])).setValue(fields[i + 1]);
		}
		return page.getElementById(button).click();
	}

	/** Logs in; the forced change of a first login sets a new password, which is then set back. */
	static HtmlPage login(WebClient web, String user, String password) throws Exception {
		HtmlPage page = submit(get(web, "/pages/login.jsf"), "loginForm:login",
				"loginForm:userId", user, "loginForm:password", password);
		// The change form's button appears only on a forced change. The new password is the old
		// one plus "1", so admin becomes admin1. UserManager then writes the old password back
		// with the id upper-cased, so admin becomes ADMIN.
		if (page.getElementById("changePasswordForm:change") != null) {
			page = submit(page, "changePasswordForm:change", "changePasswordForm:oldPassword", password,
					"changePasswordForm:newPassword", password + "1");
			new UserManager().changePassword(user.toUpperCase(), password);
		}
		return page;
	}

	static String path(HtmlPage page) {
		return page.getUrl().getPath();
	}

	/** Another test's bookmark would change the start page. */
	@Before
	public void noBookmark() throws Exception {
		// Deletes the bookmark row for ADMIN, the user every test logs in as.
		EpsonNetSqlMap.getSqlMap().delete("deleteBookmarkUrl", "ADMIN");
	}

	@Test
	public void w1LoginLandsOnStartPage() throws Exception {
		HtmlPage page = login(client(), "admin", "admin");
		assertEquals(START, path(page));
		assertNotNull(page.getElementById("bookmarkForm:bookmark"));
		assertTrue(page.asNormalizedText().contains("System settings"));
	}

	@Test
	public void w2WrongPasswordShowsLoginError() throws Exception {
		HtmlPage page = login(client(), "admin", "wrong");
		assertEquals("/epsonnet/pages/common/Error.jsf", path(page));
		assertTrue(page.asNormalizedText().contains("Invalid user ID or password."));
		page = page.getElementById("errorForm:back").click();
		assertNotNull(page.getElementById("loginForm:login"));
	}

	@Test
	public void w3PasswordChangeAndReset() throws Exception {
		try {
			WebClient web = client();
			login(web, "admin", "admin");
			HtmlPage page = submit(get(web, "/pages/user/ChangePassword.jsf"), "passwordChangeForm:change",
					"passwordChangeForm:oldPassword", "admin", "passwordChangeForm:newPassword", "admin2");
			assertEquals("My page", page.getTitleText());
			// A fresh client has no session, so this is a real login with the old password, which
			// must now land on the error page.
			assertEquals("/epsonnet/pages/common/Error.jsf", path(login(client(), "admin", "admin")));

			web = client();
			assertEquals(START, path(login(web, "admin", "admin2")));
			// Resets ADMIN's password, confirmed with the current manager password admin2; the
			// page then shows a generated password, which must be non-empty and must work.
			page = submit(get(web, "/pages/user/ResetPassword.jsf"), "resetPasswordForm:reset",
					"resetPasswordForm:userId", "ADMIN", "resetPasswordForm:mgrPassword", "admin2");
			String reset = page.getElementById("resetPasswordForm:newPassword").asNormalizedText();
			assertFalse(reset.isEmpty());
			assertEquals(START, path(login(client(), "admin", reset)));
		} finally {
			// Runs even after a failed assertion, so later tests still log in with the seeded
			// admin password.
			new UserManager().changePassword("ADMIN", "admin");
		}
	}

	@Test
	public void w4SupportPageAndLinks() throws Exception {
		HtmlPage page = get(client(), "/pages/support/SupportSelect.jsf");
		String text = page.asNormalizedText();
		assertTrue(text, text.contains("Print management web application Ver 1.00100"));
		assertTrue(text, text.contains("ADMIN(Administrator)"));

		WebClient web = client();
		login(web, "admin", "admin");
		page = submit(get(web, "/pages/support/LinkEdit.jsf"), "newLinkForm:save",
				"newLinkForm:linkName", "IT link", "newLinkForm:linkURL", "http://www.example.com/it");
		((HtmlInput) page.getElementById(row(page, "IT link") + "linkName")).setValue("IT link 2");
		page.getElementById("linksForm:save").click();
		for (int load = 1; load <= 3; load++) { // each load shows the links and the administrators
			String support = get(web, "/pages/support/SupportSelect.jsf").asNormalizedText();
			assertTrue(load + ": " + support, support.contains("IT link 2") && support.contains("ADMIN(Administrator)"));
		}

		page = get(web, "/pages/support/LinkEdit.jsf");
		((HtmlCheckBoxInput) page.getElementById(row(page, "IT link 2") + "selected")).setChecked(true);
		page.getElementById("linksForm:delete").click();
		assertFalse(get(web, "/pages/support/SupportSelect.jsf").asNormalizedText().contains("IT link 2"));
	}

	/** Client id prefix of the link table row whose name field holds the name. */
	static String row(HtmlPage page, String name) {
		// Walks the row ids linksForm:links_0:linkName, links_1 and on, until an id is missing. It
		// returns a prefix such as "linksForm:links_2:", to which callers append "linkName" or
		// "selected". When no row matches, an AssertionError fails the test.
		for (int i = 0; page.getElementById("linksForm:links_" + i + ":linkName") != null; i++) {
			String row = "linksForm:links_" + i + ":";
			if (name.equals(((HtmlInput) page.getElementById(row + "linkName")).getValue())) {
				return row;
			}
		}
		throw new AssertionError("no link " + name);
	}

	@Test
	public void w5BookmarkedPageBecomesStartPage() throws Exception {
		WebClient web = client();
		login(web, "admin", "admin");
		get(web, "/pages/support/SupportSelect.jsf").getElementById("bookmarkForm:bookmark").click();
		// A new client with a fresh session now lands on the bookmarked page instead of START.
		// noBookmark() then removes the bookmark, so later tests land on START again.
		assertEquals("/epsonnet/pages/support/SupportSelect.jsf", path(login(client(), "admin", "admin")));
		noBookmark();
	}

	@Test
	public void w9StartedTimerRunsTheJobs() throws Exception {
		Set types = new HashSet();
		// Every 5 seconds, for up to 150 seconds, all timer jobs are read. Their event types
		// accumulate across the passes, and the loop stops once any job has run after STARTED or
		// the deadline has passed.
		for (long end = System.currentTimeMillis() + 150000; ; Thread.sleep(5000)) {
			boolean ran = false;
			for (Iterator it = Timer.getTimer().searchTimerJobs(new SearchTimerJob()).iterator(); it.hasNext();) {
				TimerJob job = (TimerJob) it.next();
				types.add(job.getEventType());
				// A job that has never run has a null execution time and does not count.
				ran |= job.getExecutionTime() != null && job.getExecutionTime().after(STARTED);
			}
			if (ran || System.currentTimeMillis() > end) {
				assertTrue("no job ran after " + STARTED, ran);
				break;
			}
		}
		assertTrue(types.toString(), types.contains("LogCollectionService"));
		assertTrue(types.toString(), types.contains("CarryForwardService"));
		assertTrue(types.toString(), types.contains("ERRORMONITORING"));
		assertTrue(types.toString(), types.contains("CONSUMABLEMONITORING"));
	}
}
