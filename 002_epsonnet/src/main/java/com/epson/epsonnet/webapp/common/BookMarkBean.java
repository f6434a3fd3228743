/*
 * Backing bean that saves the bookmark URL set on it for the logged-in user through
 * AppUserManager. A failure is logged and sent to the error page before being rethrown.
 */
package com.epson.epsonnet.webapp.common;

import com.epson.epsonnet.webapp.user.managers.AppUserManager;

import javax.faces.event.ActionEvent;

import org.apache.log4j.Logger;

public class BookMarkBean {
	private String bookmarkUrl;
	private String bookmarkPage;
	private static Logger logger = Logger.getLogger(BookMarkBean.class);

	public String getBookmarkUrl() {
		return bookmarkUrl;
	}

	public void setBookmarkUrl(String bookmarkUrl) {
		this.bookmarkUrl = bookmarkUrl;
	}

	public String getBookmarkPage() {
		return bookmarkPage;
	}

	public void setBookmarkPage(String bookmarkPage) {
		this.bookmarkPage = bookmarkPage;
	}
	
	public void bookmarkThisPage(ActionEvent event) throws EpsonnetAppException {
		
		try {
			AppUserManager appMgr = new AppUserManager();
			appMgr.setBookmarkUrl(getBookmarkUrl(), EpsonnetAppUtil.getLoggedinUserId());
		}catch (EpsonnetAppException epsonnetEx) {
			logger.error("Error occurred while setting bookmark", epsonnetEx);
			// The error page is prepared with the bookmark URL as context, and the exception is
			// then rethrown so the caller still sees the failure.
			EpsonnetAppUtil.gotoErrorPage(epsonnetEx, getBookmarkUrl());
			throw epsonnetEx;
		}
		
	}

}
