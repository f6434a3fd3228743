/*
 * Carries one print-job log record of forty fields: job and document text such as title, printer,
 * port, user and PC; start and end dates with an integer start time; page counts; paper size,
 * media, color, resolution, duplex, collate and orientation codes; four toner values; and a client
 * type and user. It is filled either positionally through the forty-argument constructor or field
 * by field through the setters, and each getter returns the stored value untouched. Nothing here
 * converts or validates the numbers, so their units and ranges are set by whoever fills the
 * object.
 */
package com.epson.epsonnet.lms.data;

import java.util.Date;

public class PrintLog {
	private int id;
	private String title;
	private String LType;
	private String app;
	private String os;
	private int jobID;
	private String printer;
	private String port;
	private String doc;
	private String user;
	private Date sDate;
	private int sTime;
	private Date eDate;
	private int pages;
	private String pc;
	private String drv;
	private String proc;
	private String data;
	private String pType;
	private int hPages;
	private int duplex;
	private int size;
	private int sizeX;
	private int sizeY;
	private int media;
	private int color;
	private int res;
	private int collate;
	private int orient;
	private int faces;
	private int sizeE;
	private int sizeEX;
	private int sizeEY;
	private int pageE;
	private int tonerK;
	private int tonerC;
	private int tonerY;
	private int tonerM;
	private int clientType;
	private String clientUser;

	/**
	 * Leaves every int field at 0 and every String and Date field null until setters run.
	 */
	public PrintLog() {
	}
	/**
	 * Arguments are positional, and many neighbouring ones share the int type, so swapping two of
	 * them still compiles and silently lands values in the wrong fields. The toner arguments come
	 * in the order K, C, Y, M.
	 */
	public PrintLog(
			int id_,
			String title_,
			String LType_,
			String app_,
			String os_,
			int jobID_,
			String printer_,
			String port_,
			String doc_,
			String user_,
			Date sDate_,
			int sTime_,
			Date edate_,
			int pages_,
			String pc_,
			String drv_,
			String proc_,
			String data_,
			String pType_,
			int hPages_,
			int duplex_,
			int size_,
			int sizeX_,
			int sizeY_,
			int media_,
			int color_,
			int res_,
			int collate_,
			int orient_,
			int faces_,
			int sizeE_,
			int sizeEX_,
			int sizeEY_,
			int pageE_,
			int tonerK_,
			int tonerC_,
			int tonerY_,
			int tonerM_,
			int clientType_,
			String clientUser_) {
		// The assignments run in alphabetical field order, not parameter order, which works
		// because each of the forty fields is assigned exactly once. When adding a field, add both
		// the parameter and its assignment, or the field keeps its default.
		app = app_;
		clientType = clientType_;
		clientUser = clientUser_;
		collate = collate_;
		color = color_;
		data = data_;
		doc = doc_;
		drv = drv_;
		duplex = duplex_;
		// The parameter spelled edate_ feeds the eDate field that getEDate returns.
		eDate = edate_;
		faces = faces_;
		hPages = hPages_;
		id = id_;
		jobID = jobID_;
		LType = LType_;
		media = media_;
		orient = orient_;
		os = os_;
		pageE = pageE_;
		pages = pages_;
		pc = pc_;
		port = port_;
		printer = printer_;
		proc = proc_;
		pType = pType_;
		res = res_;
		// Dates are kept by reference, so later changes to the caller's Date object show through
		// getSDate and getEDate.
		sDate = sDate_;
		size = size_;
		sizeE = sizeE_;
		sizeEX = sizeEX_;
		sizeEY = sizeEY_;
		sizeX = sizeX_;
		sizeY = sizeY_;
		sTime = sTime_;
		title = title_;
		tonerC = tonerC_;
		tonerK = tonerK_;
		tonerM = tonerM_;
		tonerY = tonerY_;
		user = user_;
	}

	public String getApp() {
		return app;
	}

	public int getClientType() {
		return clientType;
	}

	public String getClientUser() {
		return clientUser;
	}

	public int getCollate() {
		return collate;
	}

	public int getColor() {
		return color;
	}

	public String getData() {
		return data;
	}

	public String getDoc() {
		return doc;
	}

	public String getDrv() {
		return drv;
	}

	public int getDuplex() {
		return duplex;
	}

	public Date getEDate() {
		return eDate;
	}

	public int getFaces() {
		return faces;
	}

	public int getHPages() {
		return hPages;
	}

	public int getId() {
		return id;
	}

	public int getJobID() {
		return jobID;
	}

	/**
	 * Accessors such as getLType, getSDate, getSTime, getPType and getHPages give JavaBeans
	 * properties LType, SDate, STime, PType and HPages, because a leading pair of capitals keeps
	 * its case. For example, getSDate maps to SDate, not to the field name sDate.
	 */
	public String getLType() {
		return LType;
	}

	public int getMedia() {
		return media;
	}

	public int getOrient() {
		return orient;
	}

	public String getOs() {
		return os;
	}

	public int getPageE() {
		return pageE;
	}

	public int getPages() {
		return pages;
	}

	public String getPc() {
		return pc;
	}

	public String getPort() {
		return port;
	}

	public String getPrinter() {
		return printer;
	}

	public String getProc() {
		return proc;
	}

	public String getPType() {
		return pType;
	}

	public int getRes() {
		return res;
	}

	public Date getSDate() {
		return sDate;
	}

	public int getSize() {
		return size;
	}

	public int getSizeE() {
		return sizeE;
	}

	public int getSizeEX() {
		return sizeEX;
	}

	public int getSizeEY() {
		return sizeEY;
	}

	public int getSizeX() {
		return sizeX;
	}

	public int getSizeY() {
		return sizeY;
	}

	public int getSTime() {
		return sTime;
	}

	public String getTitle() {
		return title;
	}

	public int getTonerC() {
		return tonerC;
	}

	public int getTonerK() {
		return tonerK;
	}

	public int getTonerM() {
		return tonerM;
	}

	public int getTonerY() {
		return tonerY;
	}

	public String getUser() {
		return user;
	}

	public void setApp(String string) {
		app = string;
	}

	public void setClientType(int i) {
		clientType = i;
	}

	public void setClientUser(String string) {
		clientUser = string;
	}

	public void setCollate(int i) {
		collate = i;
	}

	public void setColor(int i) {
		color = i;
	}

	public void setData(String string) {
		data = string;
	}

	public void setDoc(String string) {
		doc = string;
	}

	public void setDrv(String string) {
		drv = string;
	}

	public void setDuplex(int i) {
		duplex = i;
	}

	public void setEDate(Date date) {
		eDate = date;
	}

	public void setFaces(int i) {
		faces = i;
	}

	public void setHPages(int i) {
		hPages = i;
	}

	/**
	 * The property here is id with a lower-case d, unlike the ID property that getID gives in
	 * CollectionServer and MonitorServer.
	 */
	public void setId(int i) {
		id = i;
	}

	public void setJobID(int i) {
		jobID = i;
	}

	public void setLType(String string) {
		LType = string;
	}

	public void setMedia(int i) {
		media = i;
	}

	public void setOrient(int i) {
		orient = i;
	}

	public void setOs(String string) {
		os = string;
	}

	public void setPageE(int i) {
		pageE = i;
	}

	public void setPages(int i) {
		pages = i;
	}

	public void setPc(String string) {
		pc = string;
	}

	public void setPort(String string) {
		port = string;
	}

	public void setPrinter(String string) {
		printer = string;
	}

	public void setProc(String string) {
		proc = string;
	}

	public void setPType(String string) {
		pType = string;
	}

	public void setRes(int i) {
		res = i;
	}

	public void setSDate(Date date) {
		sDate = date;
	}

	public void setSize(int i) {
		size = i;
	}

	public void setSizeE(int i) {
		sizeE = i;
	}

	public void setSizeEX(int i) {
		sizeEX = i;
	}

	public void setSizeEY(int i) {
		sizeEY = i;
	}

	public void setSizeX(int i) {
		sizeX = i;
	}

	public void setSizeY(int i) {
		sizeY = i;
	}

	public void setSTime(int i) {
		sTime = i;
	}

	public void setTitle(String string) {
		title = string;
	}

	public void setTonerC(int i) {
		tonerC = i;
	}

	public void setTonerK(int i) {
		tonerK = i;
	}

	public void setTonerM(int i) {
		tonerM = i;
	}

	public void setTonerY(int i) {
		tonerY = i;
	}

	public void setUser(String string) {
		user = string;
	}

}
