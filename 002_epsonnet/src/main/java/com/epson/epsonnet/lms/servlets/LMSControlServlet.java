/*
 * Answers plain-text control requests from print servers, choosing the action from the "pid"
 * request parameter and writing bracketed "[key=value]" lines or a bare OK/NG to the response.
 * SVR0100 reports a user's allowed time windows, page limits with carry-forward, copy-restriction
 * code and pages printed in the current restriction period. SVR0101 sends a warning mail for a
 * reason code. SVR0201 and SVR0202 auto-register collection and monitoring servers with the log
 * management server. The private helpers look up users, administrators and restrictions, and each
 * returns null or throws LMSException so that doPost can log the failure and still keep writing
 * its other output.
 */
package com.epson.epsonnet.lms.servlets;

import com.epson.epsonnet.commoncore.INotifier;
import com.epson.epsonnet.commoncore.NotificationException;
import com.epson.epsonnet.commoncore.NotificationConstant;
import com.epson.epsonnet.commoncore.NotificationFactory;
import com.epson.epsonnet.commoncore.NotifierData;
import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.lms.data.CollectionServer;
import com.epson.epsonnet.lms.data.MonitorServer;
import com.epson.epsonnet.lms.data.PrintRestrictionSettings;
import com.epson.epsonnet.lms.servers.LogManagementServer;
import com.epson.epsonnet.mail.MailProperties;
import com.epson.epsonnet.mail.MailSettings;
import com.epson.epsonnet.usermanagement.UmcConstant;
import com.epson.epsonnet.usermanagement.UmcException;
import com.epson.epsonnet.usermanagement.UmcSearchCriteria;
import com.epson.epsonnet.usermanagement.User;
import com.epson.epsonnet.usermanagement.UserManager;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;
import com.epson.epsonnet.webapp.common.TimeZoneBean;
import com.epson.epsonnet.webapp.user.managers.AppUserManager;
import com.epson.epsonnet.webapp.user.restrictions.beans.PagesInfoBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.PrintFunctionRestrictionBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.RestrictionTimePeriodBean;
import com.epson.epsonnet.webapp.user.restrictions.beans.StartAndEndDateBean;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsManager;
import com.epson.epsonnet.webapp.user.restrictions.common.RestrictionsUtil;
import com.epson.epsonnet.webapp.user.restrictions.user.UserRestrictionManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.ServerException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class LMSControlServlet extends HttpServlet {
	/** Logger */
	private static Logger logger = Logger
			.getLogger(com.epson.epsonnet.lms.servlets.LMSControlServlet.class);

	private static final long serialVersionUID = 1L;

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse response)
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServerException, IOException {
		// GET requests take the same path as POST, so every action can be called either way.
		doPost(request, response);
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse response)
	 */
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws ServerException, IOException {

		// Initialization
		PrintFunctionRestrictionBean prtFuncRestBean = null;
		PagesInfoBean pagesInfoBean = null;
		PagesInfoBean printedPagesInfoBean = null;
		PagesInfoBean carryFwdPagesInfoBean = null;
		// A missing "pid" makes the equals calls below throw NullPointerException, and a pid
		// matching none of the four branches writes nothing to the response.
		String pid = request.getParameter("pid");
		PrintWriter out = response.getWriter();

		if (pid.equals("SVR0100")) {

			// Logic to calculate the Pages Information (for Both Registered & Unregistered users)
			logger.info("Obtaining Print Restrictions");
			String userId = request.getParameter("username");
			// The parameter's characters are turned back into their ISO-8859-1 bytes and decoded
			// again as UTF-8, which recovers a UTF-8 username that the container read as Latin-1.
			userId = new String(userId.getBytes("iso-8859-1"), "UTF-8");
			logger.info("user: " + userId);
			int monoL = 0;
			int colorL = 0;
			int total = 0;

			// Removing the last char of the user id
			userId = userId.substring(0, userId.length() - 1);
			
			// The upper-cased id is used for every later lookup: registration, restrictions,
			// carry-forward and printed pages. An empty or missing username parameter makes the
			// substring call above throw before this line.
			userId = userId.toUpperCase();
			// The LMSException caught below covers only the registration check, so the
			// carry-forward, page and copy sections still run even when it fails, using a null
			// restriction bean.
			try {
				// Check if a user is registered or not
				if (isRegisteredUser(userId)) {
					logger.info("inside isRegisteredUser");
					prtFuncRestBean = getRegisteredUserPrintRestrictions(userId);
					out.println("[RegistUser=1]");
					logger.info("[RegistUser=1]");
					try {
						UserRestrictionManager userRestManager = new UserRestrictionManager();
						RestrictionTimePeriodBean restTimePeriodBean = userRestManager
								.getBaseTimeZoneRestrictions(userId);
						if (restTimePeriodBean != null) {
							List timePeriods = restTimePeriodBean.getTimeZones();

							for (int i = 0; i < timePeriods.size(); i++) {
								TimeZoneBean timeZone = (TimeZoneBean) timePeriods.get(i);
								// Packs one window into an int, one byte per field:
								// ((startHour*256+startMin) << 16) | (endHour*256+endMin).
								// Additive binds tighter than shift, so for 9:30 to 17:45 the
								// value is (2334 << 16) | 4397 = 152965421.
								int packedTime = (timeZone.getStartTimeHour() << 8)
										+ timeZone.getStartTimeMin() << 16
										| (timeZone.getEndTimeHour() << 8) + timeZone.getEndTimeMin();
								out.println("[Time_" + i + "=" + packedTime + "]");
								logger.info("[Time_" + i + "=" + packedTime + "]");
							}
						} else {
							logger.error("RestrictionTimePeriodBean is null");
						}

					} catch (EpsonnetAppException ex) {
						logger
								.error("Error in getting Timezone info for user: "
										+ userId);
					}

				} else {
					logger.info("inside NonRegisteredUser");
					// The bean built here comes from the non-registered mode in the LMS
					// properties. Time windows below are printed only for mode 2, where the
					// unregistered user's own settings apply.
					prtFuncRestBean = getNonRegisteredUserPrintRestrictions(userId);
					out.println("[RegistUser=0]");
					logger.info("[RegistUser=0]");
					try {
						LMSProperties lmsProp = LMSProperties.getInstance();
						PrintRestrictionSettings printRestrictSettings = lmsProp
								.getPrintRestrictSettings();
						if (printRestrictSettings != null) {
							int nonRegistUser = printRestrictSettings
									.getNonRegistUser();
							if (nonRegistUser == 2) {
								RestrictionsManager restManager = new RestrictionsManager();
								RestrictionTimePeriodBean restTimePeriodBean = restManager
										.getUnregisteredTimeZoneRestrictions();
								if (restTimePeriodBean != null) {
									List timePeriods = restTimePeriodBean.getTimeZones();

									for (int i = 0; i < timePeriods.size(); i++) {
										TimeZoneBean timeZone = (TimeZoneBean) timePeriods.get(i);
										// Same packing as the registered branch: start hour and
										// minute in the upper 16 bits, end hour and minute in the
										// lower 16 bits.
										int packedTime = (timeZone
												.getStartTimeHour() << 8)
												+ timeZone.getStartTimeMin() << 16
												| (timeZone.getEndTimeHour() << 8)
												+ timeZone.getEndTimeMin();
										out.println("[Time_" + i + "=" + packedTime + "]");
										logger.info("[Time_" + i + "=" + packedTime + "]");
									}
								} else {
									logger.error("RestrictionTimePeriodBean is null");
								}
							}
						}

					} catch (EpsonnetAppException ex) {
						logger.error("Error in getting Timezone info for user: " + userId);
					}
				}
			} catch (LMSException lmxEx) {
				logger.error(lmxEx.getError());
			}

			// The bean is null when the registration check threw, when the restriction lookup
			// failed, or when the non-registered mode is not 0, 1 or 2. In those cases no limits
			// are printed.
			if (prtFuncRestBean != null) {
				pagesInfoBean = prtFuncRestBean.getPagesInfo();
			}

			// Get the designated carry foward information for the user
			try {
				AppUserManager appUserManager = new AppUserManager();
				// A failure here leaves carryFwdPagesInfoBean null, so the limits fall through to
				// the plain branch with no carry-forward added.
				carryFwdPagesInfoBean = appUserManager.getUserCarryForwardInfo(userId);

			} catch (EpsonnetAppException ex) {
				logger.error("Error in getting carry forward info for user: " + userId);
			}

			// Calculating the Mono, Color and Total Pages
			if (pagesInfoBean != null) {
				// if there is a carry forward available
				if (carryFwdPagesInfoBean != null) {
					// -1 is the unlimited value (the allow-all mode sets it), so it is passed on
					// as it is. Any other limit is added to the carried-forward pages; for example
					// a mono limit of 100 with 20 carried forward gives MonoL=120.
					if (pagesInfoBean.getMonoPages() != -1) {
						monoL = pagesInfoBean.getMonoPages() + carryFwdPagesInfoBean.getMonoPages();
					} else {
						monoL = pagesInfoBean.getMonoPages();
					}
					if (pagesInfoBean.getColorPages() != -1) {
						colorL = pagesInfoBean.getColorPages() + carryFwdPagesInfoBean.getColorPages();
					} else {
						colorL = pagesInfoBean.getColorPages();
					}
					if (pagesInfoBean.getTotalPages() != -1) {
						total = pagesInfoBean.getTotalPages() + carryFwdPagesInfoBean.getTotalPages();
					} else {
						total = pagesInfoBean.getTotalPages();
					}
				} // if carry forward is not available
				else {
					// With no carry-forward record the configured limits, including any -1
					// unlimited value, are sent unchanged.
					monoL = pagesInfoBean.getMonoPages();
					colorL = pagesInfoBean.getColorPages();
					total = pagesInfoBean.getTotalPages();
				}

				/* print in the response */
				out.println("[ColorL=" + colorL + "]");
				out.println("[MonoL=" + monoL + "]");
				out.println("[Total=" + total + "]");
				logger.info("[ColorL=" + colorL + "]");
				logger.info("[MonoL=" + monoL + "]");
				logger.info("[Total=" + total + "]");
			} else {
				logger.error("pagesInfoBean is null");
			}

			// Copy restriction Information
			if (prtFuncRestBean != null) {
				// copy_refusal is encoded from the two flags: copies Y with repetitive Y gives 0,
				// N with Y gives 1, Y with N gives 2, and N with N gives 3. Any other flag value
				// prints no line at all.
				String copiesPrint = prtFuncRestBean.getCopiesPrint();
				String repetitivePrint = prtFuncRestBean.getRepetitivePrint();
				if (copiesPrint != null && !copiesPrint.equals("")) {
					if (repetitivePrint != null && !repetitivePrint.equals("")) {
						if (copiesPrint.compareToIgnoreCase("Y") == 0 && repetitivePrint.compareToIgnoreCase("Y") == 0) {
							out.println("[copy_refusal=0]");
							logger.info("[copy_refusal=0]");
						} else if (copiesPrint.compareToIgnoreCase("N") == 0 && repetitivePrint.compareToIgnoreCase("Y") == 0) {
							out.println("[copy_refusal=1]");
							logger.info("[copy_refusal=1]");
						} else if (copiesPrint.compareToIgnoreCase("Y") == 0 && repetitivePrint.compareToIgnoreCase("N") == 0) {
							out.println("[copy_refusal=2]");
							logger.info("[copy_refusal=2]");
						} else if (copiesPrint.compareToIgnoreCase("N") == 0 && repetitivePrint.compareToIgnoreCase("N") == 0) {
							out.println("[copy_refusal=3]");
							logger.info("[copy_refusal=3]");
						}
					} else {
						logger.error("repetitivePrint is null or empty");
					}
				} else {
					logger.error("copiesPrint is null or empty");
				}
			} else {
				logger.error("prtFuncRestBean is null");
			}

			// Logic for Printed Pages Calculation
			try {
				// Print the Color Pages and Mono Pages
				AppUserManager appUserMgr = new AppUserManager();
				// The restriction period that contains the current time sets the date range over
				// which printed pages are counted.
				StartAndEndDateBean startAndEndDate = RestrictionsUtil.getRestrictionPeriod(new Date());
				if (startAndEndDate == null) {
					logger.error("startAndEndDateBean is null");
				} else {
					// Only Color and Mono counts are reported here; no printed total is sent.
					printedPagesInfoBean = appUserMgr.getPrintedPagesForUser(userId.toUpperCase(), startAndEndDate.getStartDate(), startAndEndDate.getEndDate());
					if (printedPagesInfoBean == null) {
						logger.error("printedPagesInfoBean is null");
					} else {
						out.println("[Color=" + printedPagesInfoBean.getColorPages() + "]");
						out.println("[Mono=" + printedPagesInfoBean.getMonoPages() + "]");
						logger.info("[Color=" + printedPagesInfoBean.getColorPages() + "]");
						logger.info("[Mono=" + printedPagesInfoBean.getMonoPages() + "]");
					}
				}
			} catch (EpsonnetAppException ex) {
				logger.error("Error in getting printed pages for user: " + userId);
			}

		} else
		// Send Real Time Mail request from Collection Server
		if (pid.equals("SVR0101")) {
			// "sid" is the warning reason code that sendMail maps to a message; the username goes
			// through the same re-decode, trim-last-character and upper-case steps as SVR0100.
			String sid = request.getParameter("sid");
			String uid = request.getParameter("username");
			uid = new String(uid.getBytes("iso-8859-1"), "UTF-8");
			// removing the last char of the username
			uid = uid.substring(0, uid.length() - 1);
			uid = uid.toUpperCase();
			logger.info("Sending mail to " + uid + " for reason:" + sid);
			int iSid = 0;
			try {
				// A non-numeric or missing sid answers NG before any mail work starts.
				iSid = Integer.parseInt(sid);
			} catch (NumberFormatException nfEx) {
				out.println("NG");
				logger.error("Error occurred while converting sid to number");
				return;
			}

			try {
				// OK is written only after sendMail returns without throwing. That includes the
				// case where it returned early because there were no recipients or the sid was not
				// 0 to 4.
				sendMail(uid, iSid);
				out.println("OK");
			} catch (LMSException lmsEx) {
				logger.error("Error while sending Email");
				out.println("NG");
				return;
			}
		} else
		// Auto Registration for CS
		if (pid.equals("SVR0201")) {
			String serverAddr = request.getParameter("server_addr");
			if (serverAddr == null || serverAddr.equals("")) {
				logger.error("Server Address is null or empty");
				out.println("NG");
				return;
			}
			try {
				// The steps run in order: add the server, push the current print-restriction
				// settings to it, set its log storage period, then apply manager settings. A
				// failure at any step answers NG, but the steps already done are not undone.
				LogManagementServer lms = new LogManagementServer();

				CollectionServer colServer = new CollectionServer();
				LMSProperties lmsProperties = LMSProperties.getInstance();
				// Add the collection server
				colServer = lms.addCollectionServer(serverAddr);

				int id = colServer.getID();

				// SETTING PRS TO COLLECTION SERVER
				PrintRestrictionSettings prs = lmsProperties
						.getPrintRestrictSettings();
				lms.setPrintRestrictionSettings(id, prs);

				// Setting Log Storage Period TO Added Collection Server
				Vector vecStoragePeriod = lms
						.getLogStoragePeriodForCollectionServer();
				// The storage period is read as element 1 of the returned vector and parsed as a
				// number of days. A non-numeric value ends up in the NumberFormatException
				// handler.
				int poolDays = Integer
						.parseInt (vecStoragePeriod.elementAt(1)
								.toString ());
				lms.setLogStoragePeriodToCollectionServer (id , poolDays);

				lms.setManServerSettings(id, colServer.getServerName());

				out.println ("OK");
			} catch (LMSException lmsEx) {
				out.println("NG");
				logger.error(
						"Error occurred while registering PMS :" + serverAddr);
				return;
			} catch (NullPointerException exNP) {
				out.println ("NG");
				logger.error ("Error in reading the LMS properties file");
				return;
			}catch (NumberFormatException exNF) {
				out.println ("NG");
				logger.error ("Cannot parse String to Number");
				return;
			}

		} else
		// Auto Registration for PS
		if (pid.equals("SVR0202")) {
			// This branch takes the address from "subject", not "server_addr" as SVR0201 does.
			String serverAddr = request.getParameter("subject"); // the server address is sent in the subject field
			if (serverAddr == null || serverAddr.equals(""))
			{
				logger.error("Server Address is null or empty");
				out.println("NG");
				return;
			}
			try {
				LogManagementServer lms = new LogManagementServer();
				MonitorServer monServer = new MonitorServer();

				monServer.setServerName(serverAddr);
				// Add the monitoring server
				monServer = lms.addAvailableMonitorServer(serverAddr);

				// SETTING LOG STORAGE PERIOD FOR AUTO REGISTERED MONITORING SERVER
				Vector vecStoragePeriod = lms.getLogStoragePeriodForMonitoringServer();
				// Element 1 of the monitoring-server storage vector is parsed as days, in the same
				// way as for collection servers.
				int poolDays = Integer.parseInt(vecStoragePeriod.elementAt(1).toString());
				lms.setLogStoragePeriodToMonitoringServer(monServer.getID(), poolDays);

				out.println("OK");
			} catch (LMSException lmsEx) {
				out.println("NG");
				logger.error("Error occurred while registering PMS :" + serverAddr);
				return;
			} catch (NumberFormatException exNF) {
				out.println("NG");
				logger.error("Cannot parse String to Number");
				return;
			}
		}

	}

	/**
	 * This method is called to send the mail to user and administrator
	 * @param userId
	 * @param sid
	 * @throws LMSException
	 */
	public void sendMail(String userId, int sid) throws LMSException {
		// count tracks how many recipients were added across all sources. When it stays zero the
		// method returns quietly without checking mail settings.
		logger.debug("sendMail");
		int count = 0;
		try {
			INotifier notifier = NotificationFactory.getNotifier(NotificationConstant.NOT_EMAIL);
			NotifierData data = new NotifierData(NotificationConstant.NOT_EMAIL);

			// Getting EmailId for User
			String emailId = getEmailId(userId);
			if (emailId != null && !emailId.equals("")) {
				InternetAddress mailAddress = new InternetAddress(emailId);
				data.addToAddress(mailAddress);
				count++;
			}

			// GETTING MAIL ADDRESS FOR SYSTEM ADMINISTRATOR

			PrintRestrictionSettings prSettings = LMSProperties.getInstance().getPrintRestrictSettings();
			// A non-zero flag turns on the copy to the system administrator. If that lookup fails,
			// only this recipient is skipped and the rest of the mail still goes out.
			if (prSettings.getMailToSystemAdmin() != 0) {
				try {
					String sysAdminAddress = getSysAdminEMailId();
					if (sysAdminAddress != null && !sysAdminAddress.equals("")) {
						count++;
						data.addToAddress(new InternetAddress(sysAdminAddress));
					}
				} catch (LMSException lmsEx) {
					logger.error("Error in getting sysadmin Email-id");
				}
			}

			// GETTING MAIL ADDRESSES FOR USER ADMIN(S)
			if (prSettings.getMailToAdmin() != 0) {
				try {
					List adminAddress = getAdminEMailIds();
					if (adminAddress != null && adminAddress.size() > 0) {
						Iterator iter = adminAddress.iterator();
						while (iter.hasNext()) {
							// count goes up before the address is added, so an admin address that
							// the notifier rejects is still counted. An LMSException from the
							// admin lookup is ignored and sending carries on.
							count++;
							try {
								data.addToAddress(new InternetAddress((String) iter.next()));
							} catch (NotificationException notifyEx) {
								logger.error("Error occurred while setting the Admin Mail IDs. Mail may not be sent to some Administrators", notifyEx);
							}
						}
					}
				} catch (LMSException e) {
				}
			}

			// GETTING ADDITIONAL TO & CARBON COPY ADDRESSES FROM
			// PRINTRESTRICTION SETTINGS OBJECT's SETTINGS
			String toAddress = prSettings.getFromAddress();
			if (toAddress != null && !toAddress.trim().equals("")) {
				List addresses = parseMailIds(toAddress.trim());
				for (int k = 0; k < addresses.size(); k++) {
					data.addToAddress((InternetAddress) addresses.get(k));
					count++;
				}
			}

			String ccAddress = prSettings.getCcAddress();
			if (ccAddress != null && !ccAddress.trim().equals("")) {
				List addresses = parseMailIds(ccAddress.trim());
				for (int k = 0; k < addresses.size(); k++) {
					data.addCcAddress((InternetAddress) addresses.get(k));
					count++;
				}
			}

			// If no users to send Warning mail then exit
			if (count == 0) {
				logger.info("No users to send Warning notification mail");
				return;
			}

			// Choosing the message for Warning based on SID
			String message = "";
			// Reason codes 0 to 4 choose the under-number, number, timer, quantity and repeat
			// warning text. Any other code logs an error and returns without sending.
			switch (sid) {
			case 0:
				message = prSettings.getWarningUnderNumberMessage();
				break;
			case 1:
				message = prSettings.getWarningNumberMessage();
				break;
			case 2:
				message = prSettings.getWarningTimerMessage();
				break;
			case 3:
				message = prSettings.getWarningQuantityMessage();
				break;
			case 4:
				message = prSettings.getWarningRepeatMessage();
				break;

			default:
				logger.error("Invalid Sid :" + sid);
				return;
			}

			// CHECKING SMTP & SENDER ADDRESS
			MailSettings settings = MailProperties.getInstance().getMailSettings();
			// This check comes only after the recipients and message are known. A missing SMTP
			// host or sender then raises LMSException, which the SVR0101 branch turns into NG.
			if (settings.getSmtpAddress() == null || settings.getSmtpAddress().equals("") || settings.getSenderAddress() == null || settings.getSenderAddress().equals("")) {
				logger.error("SMTP Server OR Sender Address has not been set. Can not send mail");
				throw new LMSException("SMTP Server OR Sender Address has not been set. Can not send mail");
			}

			String encoding = settings.getEncoding();
			logger.info("Encoding: " + encoding);

			// Set FROM ADDRESS
			data.setFromAddress(new InternetAddress(settings.getSenderAddress()));

			// GETTING REPLY TO ADDRESS FROM MAIL SETTINGS
			InternetAddress replyTo[] = new InternetAddress[1];
			String replyAddress = settings.getReplyToAddress();
			if (replyAddress != null && !replyAddress.equals("")) {
				replyTo[0] = new InternetAddress(replyAddress);
				data.setReplyTo(replyTo);
			}
			// SETTING SUBJECT of the mail
			data.setSubject(prSettings.getMailTitle(), encoding);
			logger.info("Subject: " + prSettings.getMailTitle());

			// SETTING BODY OF THE MAIL
			data.setBody(message, encoding);
			logger.info("Body: " + message);

			// Set SMTP DATA
			data.setSMTPData(settings.getSmtpAddress(), settings.getPortNo());

			// SENDING THE MAIL
			notifier.sendMessage(data);

		} catch (AddressException aEx) {
			// A malformed user, sysadmin, sender or reply address ends the whole send with error
			// e114, while delivery failures map to e121.
			logger.error("Invalid Address: ", aEx);
			throw new LMSException("e114", aEx);
		} catch (NotificationException nEx) {
			logger.error("Notification Failure: " + nEx.getMessage());
			throw new LMSException("e121", nEx);
		}
	}

	/**
	 * This method is used to get the EmailId for the given userId
	 * @param userId
	 * @return String
	 * @throws LMSException
	 */
	private String getEmailId(String userId) throws LMSException {

		// Returns null when the user does not exist or has no email, and the caller treats that
		// the same as an empty address. User-store errors become LMSException e122.
		logger.debug("getEmailId");
		UserManager userManager = null;
		String emailId = "";
		try {
			userManager = new UserManager();

			User user = userManager.getUserProperties(userId);
			if (user != null) {
				if (user.getEmail() != null) {
					emailId = user.getEmail();
				} else {
					logger.error("Failure in getting Email Id for user " + userId);
					return null;
				}
			} else {
				logger.error("user " + userId + " does not exist");
				return null;
			}
		} catch (UmcException umsEx) {
			logger.error("Failure in getting user information for " + userId);
			throw new LMSException("e122", umsEx);
		}
		return emailId;
	}

	/**
	 * This method is used to get the EmailId of system administrator.
	 * @return String
	 * @throws LMSException
	 */
	private String getSysAdminEMailId() throws LMSException {
		// Searches by the administrator role and expects exactly one match. A list of any other
		// size, including an empty one, throws LMSException, which sendMail catches so the mail
		// goes out without this recipient.
		logger.debug("getSysAdminEMailId");
		UserManager userManager = null;
		String emailId = "";
		try {
			userManager = new UserManager();

			// Get the Sys Admin using UmcSearchCriteria
			UmcSearchCriteria searchCr = new UmcSearchCriteria();
			searchCr.setRole(UmcConstant.ADM_ROLE);
			List adminUsers = userManager.searchUser(searchCr);
			if (adminUsers == null) {
				logger.error("Sys Admin does not exist");
				throw new LMSException("Sys Admin does not exist");
			}

			if (adminUsers.size() != 1) {
				logger.error("Multiple System Administrators");
				throw new LMSException("Multiple System Administrators");
			}
			User admin = (User) adminUsers.get(0);
			if (admin != null) {
				if (admin.getEmail() != null) {
					emailId = admin.getEmail();
				} else {
					logger.error("Failure in getting Email Id for admin");
					return null;
				}
			} else {
				logger.error("Sys Admin does not exist");
				return null;
			}
		} catch (UmcException umcEx) {
			logger.error("Failure in getting User information");
			throw new LMSException("e122", umcEx);
		}
		return emailId;
	}

	/**
	 * This method is used to get the Email Addresses of the user administrators
	 * @return List
	 * @throws LMSException
	 */
	private List getAdminEMailIds() throws LMSException {
		// Collects the non-empty addresses of every user with the special-user role, so admins
		// without mail are skipped. The result may be empty, and then sendMail adds nothing.
		logger.debug("getAdminEMailIds");
		UserManager userManager = null;
		List emailIds = new ArrayList();
		try {
			userManager = new UserManager();

			// get the User Admin using UmcSearchCriteria
			UmcSearchCriteria searchCr = new UmcSearchCriteria();
			searchCr.setRole(UmcConstant.SPECIAL_USR_ROLE);
			List adminUsers = userManager.searchUser(searchCr);
			if (adminUsers == null) {
				logger.error("Admin users do not exist");
				throw new LMSException("Admin users do not exist");
			}

			Iterator iter = adminUsers.iterator();
			while (iter.hasNext()) {
				User admin = (User) iter.next();

				// Get EMail ID for the admin
				String emailId = admin.getEmail();
				if (emailId != null && !emailId.equals("")) {
					emailIds.add(emailId);
				}
			}
		} catch (UmcException umcEx) {
			logger.error("Failure in getting User information");
			throw new LMSException("e122", umcEx);
		}
		return emailIds;
	}

	/**
	 * This method is called to get the Restrictions of Registered User
	 * @param userId
	 * @return PrintFunctionRestrictionBean
	 */
	private PrintFunctionRestrictionBean getRegisteredUserPrintRestrictions(String userId) {
		// Returns null when the effective restrictions cannot be read. doPost then omits the limit
		// and copy_refusal lines.
		logger.debug("getRegisteredUserPrintRestrictions");
		try {
			UserRestrictionManager userRestMgr = new UserRestrictionManager();
			return userRestMgr.getEffectiveUserRestrictions(userId);
		} catch (EpsonnetAppException ex) {
			logger.error("Error while getting registered user print restrictions for " + userId);
		}
		return null;
	}

	/**
	 * This method is called to Nonregitered user print restrictions and returns the effective
	 * Restrictions.
	 * @param userId
	 * @return PrintFunctionRestrictionBean
	 */
	private PrintFunctionRestrictionBean getNonRegisteredUserPrintRestrictions(String userId) {

		// Builds the restriction from the non-registered mode in the LMS properties. It returns
		// null when the settings are absent, when the mode is anything but 0, 1 or 2, or when a
		// lookup fails.
		logger.debug("getNonRegisteredUserPrintRestrictions");
		try {
			LMSProperties lmsProp = LMSProperties.getInstance();

			PrintRestrictionSettings printRestrictSettings = lmsProp.getPrintRestrictSettings();
			PagesInfoBean pageInfoBean = new PagesInfoBean();
			if (printRestrictSettings == null) {
				return null;
			}

			int nonRegistUser = printRestrictSettings.getNonRegistUser();
			PrintFunctionRestrictionBean prtFunResBean = new PrintFunctionRestrictionBean();

			// Allow all
			if (nonRegistUser == 0) {
				logger.info("nonRegistUser = Allow All");
				// Allow-all uses -1 for every limit, which doPost passes on unchanged as
				// unlimited, and Y for every flag, so copy_refusal becomes 0.
				pageInfoBean.setTotalPages(-1);
				pageInfoBean.setMonoPages(-1);
				pageInfoBean.setColorPages(-1);
				prtFunResBean.setPagesInfo(pageInfoBean);
				prtFunResBean.setCarryForward("Y");
				prtFunResBean.setRepetitivePrint("Y");
				prtFunResBean.setCopiesPrint("Y");
				return prtFunResBean;
			} else
			// Reject all
			if (nonRegistUser == 1) {
				logger.info("nonRegistUser = Reject All");
				// Reject-all uses zero limits and N flags, so the printer is sent 0 pages and
				// copy_refusal=3.
				pageInfoBean.setTotalPages(0);
				pageInfoBean.setMonoPages(0);
				pageInfoBean.setColorPages(0);
				prtFunResBean.setPagesInfo(pageInfoBean);
				prtFunResBean.setCarryForward("N");
				prtFunResBean.setRepetitivePrint("N");
				prtFunResBean.setCopiesPrint("N");
				return prtFunResBean;
			} else
			// As per UnRegist User settings

			if (nonRegistUser == 2) {
				logger.info("nonRegistUser = As per non-Regist user settings");
				RestrictionsManager RestMgr = new RestrictionsManager();
				// Mode 2 hands over to the stored unregistered-user restrictions, and those same
				// settings supply the time windows printed in doPost.
				return RestMgr.getUnregisteredPrintFunctionRestrictions();
			}
		} catch (EpsonnetAppException ex) {
			logger.error("Error while getting Unregistered user print restrictions for " + userId);
		} catch (LMSException LmsEx) {
			logger.error("Error while getting Unregistered user print restrictions for " + userId);
		}
		return null;
	}

	/**
	 * This method is called to check for registered user
	 * @param userId
	 * @return true (If registered user) OR false (If unregistered user)
	 * @throws LMSException
	 */
	private boolean isRegisteredUser(String userId) throws LMSException {

		// A user counts as registered exactly when the user store returns properties for the id.
		// Lookup errors become LMSException e101, which doPost logs before it skips the time and
		// restriction section.
		logger.debug("isRegisteredUser");
		try {
			User user = new UserManager().getUserProperties(userId);
			if (user != null) {
				return true;
			} else {
				return false;
			}
		} catch (UmcException umcEx) {
			logger.error("Error while getting user properties for userId: " + userId);
			throw new LMSException("e101", umcEx);
		}
	}

	/**
	 * This method is used to get the mail addresses.
	 * @param ids
	 * @return List
	 */
	private List parseMailIds(String ids) {
		List addressList = new ArrayList();
		if (ids.indexOf(",") > 0 || ids.indexOf(";") > 0) {
			StringTokenizer tokenizer = new StringTokenizer(ids, ";, ");
			while (tokenizer.hasMoreTokens()) {
				String address = tokenizer.nextToken();
				try {
					// Each malformed token is logged and skipped, so the returned list can be
					// shorter than the number of tokens, or even empty.
					addressList.add(new InternetAddress(address.trim()));
				} catch (AddressException ex) {
					logger.error("Invalid format of mail Id:" + address + ". Ignoring this mail ID", ex);
				}
			}
		} else {
			try {
				addressList.add(new InternetAddress(ids.trim()));
			} catch (AddressException ex) {
				logger.error("Invalid format of mail Id:" + ids + ". Ignoring this mail ID", ex);
			}
		}
		return addressList;
	}
}
