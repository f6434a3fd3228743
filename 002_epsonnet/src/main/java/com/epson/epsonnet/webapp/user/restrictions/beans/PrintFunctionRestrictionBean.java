/*
 * Groups the print-function limits for one class of user: three string options that default to
 * "Y", a current-period flag, a PagesInfoBean of page limits, a RestrictionSettingBean, and three
 * string markers that shadow the page limits. The setters for the string options and the two
 * nested beans replace null or empty input with a default, so once the bean is constructed those
 * getters never return null. PrintLimitationSettingBean.setPagesInfo fills the markers, and the
 * update methods read them back before saving.
 */
package com.epson.epsonnet.webapp.user.restrictions.beans;

import java.util.ArrayList;
import java.util.List;

public class PrintFunctionRestrictionBean {

	/**
	 * PrintFunctionRestriction Information Bean Class
	 */
	private String    carryForward;
	private String    copiesPrint;
	private String    repetitivePrint;
	private boolean   enableCurrentPeriod;
	private PagesInfoBean             pagesInfo;
	private RestrictionSettingBean    functionRestSettingBean;
	private String totalPagesInfo;
	private String colorPagesInfo;
	private String monoPagesInfo;

	private List pagesInfoList;
	private int totalCount;

	public PrintFunctionRestrictionBean(){
		super();
		carryForward = "Y";
		repetitivePrint = "Y";
		copiesPrint = "Y";
		pagesInfoList = new ArrayList();
		enableCurrentPeriod = false;
		// The markers start at "-1", matching the -1 page values of the new PagesInfoBean created
		// below, so every limit begins unset.
		totalPagesInfo = "-1";
		colorPagesInfo = "-1";
		monoPagesInfo = "-1";
		pagesInfo = new PagesInfoBean();
		functionRestSettingBean = new RestrictionSettingBean();
	}
	public String getCarryForward() {
		return carryForward;
	}
	public void setCarryForward(String carryForward) {
		// equalsIgnoreCase("") matches only the empty string, so " " is kept as given while null
		// or "" fall back to "Y"; setCopiesPrint and setRepetitivePrint follow the same rule.
		if(carryForward != null && !carryForward.equalsIgnoreCase("")) {
			this.carryForward = carryForward;
		} else {
			this.carryForward = "Y";
		}
	}
	public String getColorPagesInfo() {
		return colorPagesInfo;
	}
	public void setColorPagesInfo(String colorPagesInfo) {
		this.colorPagesInfo = colorPagesInfo;
	}
	public String getCopiesPrint() {
		return copiesPrint;
	}
	public void setCopiesPrint(String copiesPrint) {
		if(copiesPrint != null && !copiesPrint.equalsIgnoreCase("")) {
			this.copiesPrint = copiesPrint;
		} else {
			this.copiesPrint = "Y";
		}
	}
	public boolean isEnableCurrentPeriod() {
		return enableCurrentPeriod;
	}
	public void setEnableCurrentPeriod(boolean enableCurrentPeriod) {
		this.enableCurrentPeriod = enableCurrentPeriod;
	}
	public RestrictionSettingBean getFunctionRestSettingBean() {
		return functionRestSettingBean;
	}

	public void setFunctionRestSettingBean(RestrictionSettingBean functionRestSettingBean) {
		// Null is replaced by a fresh bean so callers can use getFunctionRestSettingBean() without
		// a null check.
		if(functionRestSettingBean == null) {
			this.functionRestSettingBean = new RestrictionSettingBean();
		} else {
			this.functionRestSettingBean = functionRestSettingBean;
		}
	}

	public String getMonoPagesInfo() {
		return monoPagesInfo;
	}

	public void setMonoPagesInfo(String monoPagesInfo) {
		this.monoPagesInfo = monoPagesInfo;
	}

	public PagesInfoBean getPagesInfo() {
		return pagesInfo;
	}

	public void setPagesInfo(PagesInfoBean pagesInfo) {
		// PrintLimitationSettingBean dereferences getPagesInfo() in every page getter and setter,
		// so null is replaced by a bean whose limits are all -1.
		if(pagesInfo == null) {
			this.pagesInfo = new PagesInfoBean();
		} else {
			this.pagesInfo = pagesInfo;
		}
	}

	public List getPagesInfoList() {
		return pagesInfoList;
	}

	public void setPagesInfoList(List pagesInfoList) {
		// Unlike the other object setters, this one stores null as given.
		this.pagesInfoList = pagesInfoList;
	}

	public String getRepetitivePrint() {
		return repetitivePrint;
	}

	public void setRepetitivePrint(String repetitivePrint) {
		if(repetitivePrint != null && !repetitivePrint.equalsIgnoreCase("")) {
			this.repetitivePrint = repetitivePrint;
		} else {
			this.repetitivePrint = "Y";
		}
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public String getTotalPagesInfo() {
		return totalPagesInfo;
	}

	public void setTotalPagesInfo(String totalPagesInfo) {
		this.totalPagesInfo = totalPagesInfo;
	}
}
