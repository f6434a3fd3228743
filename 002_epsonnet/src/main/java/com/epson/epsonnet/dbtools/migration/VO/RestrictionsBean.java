package com.epson.epsonnet.dbtools.migration.VO;

import java.util.ArrayList;

/**
 * @Desription To Store Values Of A Restriction.
 */
public class RestrictionsBean {

	/**
	 * Every value is kept as a String and stored exactly as given, null included. Nothing here
	 * parses, trims or validates, so bad values only show up where callers convert them.
	 */
	private String id;

	private String restriction_Type;

	/**
	 * st_Time and end_Time are separate, unchecked strings. Nothing here ensures the start comes
	 * before the end.
	 */
	private String st_Time;

	private String end_Time;

	/**
	 * The three limits are stored unparsed. A non-numeric or negative value is accepted here
	 * without error.
	 */
	private String printLimit;

	private String colorLimit;

	private String monoLimit;

	private String func_RID;

	private String option_Function;

	private String option_Timezone;

	/**
	 * These share one declaration. Each stays null until its setter runs, so readers must allow
	 * for null.
	 */
	private String
		repetitive_Printing,
		copies,
		carry_Farward,
		period_Type,
		attribute_UserRestrictions,
		attribute_UserRestTime,
		user,
		groupId;

	/**
	 * This is a raw list, so the element type is not enforced and reads need a cast. It is null
	 * until setTimeRestrictions is called; no empty list is created by default.
	 */
	private ArrayList timeRestrictions;

		/**
		 * @return Returns the user.
		 */
		public String getUser() {
			return user;
		}
		/**
		 * @param user The user to set.
		 */
		public void setUser(String user) {
			this.user = user;
		}
	/**
	 * @return Returns the end_Time.
	 */
	public String getEnd_Time() {
		return end_Time;
	}
	/**
	 * @param end_Time The end_Time to set.
	 */
	public void setEnd_Time(String end_Time) {
		this.end_Time = end_Time;
	}
	/**
	 * @return Returns the option_Function.
	 */
	public String getOption_Function() {
		return option_Function;
	}
	/**
	 * @param option_Function The option_Function to set.
	 */
	public void setOption_Function(String option_Function) {
		this.option_Function = option_Function;
	}
	/**
	 * @return Returns the option_Timezone.
	 */
	public String getOption_Timezone() {
		return option_Timezone;
	}
	/**
	 * @param option_Timezone The option_Timezone to set.
	 */
	public void setOption_Timezone(String option_Timezone) {
		this.option_Timezone = option_Timezone;
	}
	/**
	 * @return Returns the period_Type.
	 */
	public String getPeriod_Type() {
		return period_Type;
	}
	/**
	 * @param period_Type The period_Type to set.
	 */
	public void setPeriod_Type(String period_Type) {
		this.period_Type = period_Type;
	}
	/**
	 * @return Returns the restriction_Type.
	 */
	public String getRestriction_Type() {
		return restriction_Type;
	}
	/**
	 * @param restriction_Type The restriction_Type to set.
	 */
	public void setRestriction_Type(String restriction_Type) {
		this.restriction_Type = restriction_Type;
	}
	/**
	 * @return Returns the st_Time.
	 */
	public String getSt_Time() {
		return st_Time;
	}
	/**
	 * @param st_Time The st_Time to set.
	 */
	public void setSt_Time(String st_Time) {
		this.st_Time = st_Time;
	}
	/**
	 * @return Returns the carry_Farward.
	 */
	public String getCarry_Farward() {
		return carry_Farward;
	}
	/**
	 * @param carry_Farward The carry_Farward to set.
	 */
	public void setCarry_Farward(String carry_Farward) {
		this.carry_Farward = carry_Farward;
	}
	/**
	 * @return Returns the colorLimit.
	 */
	public String getColorLimit() {
		return colorLimit;
	}
	/**
	 * @param colorLimit The colorLimit to set.
	 */
	public void setColorLimit(String colorLimit) {
		this.colorLimit = colorLimit;
	}
	/**
	 * @return Returns the copies.
	 */
	public String getCopies() {
		return copies;
	}
	/**
	 * @param copies The copies to set.
	 */
	public void setCopies(String copies) {
		this.copies = copies;
	}
	/**
	 * @return Returns the monoLimit.
	 */
	public String getMonoLimit() {
		return monoLimit;
	}
	/**
	 * @param monoLimit The monoLimit to set.
	 */
	public void setMonoLimit(String monoLimit) {
		this.monoLimit = monoLimit;
	}
	/**
	 * @return Returns the printLimit.
	 */
	public String getPrintLimit() {
		return printLimit;
	}
	/**
	 * @param printLimit The printLimit to set.
	 */
	public void setPrintLimit(String printLimit) {
		this.printLimit = printLimit;
	}
	/**
	 * @return Returns the repetitive_Printing.
	 */
	public String getRepetitive_Printing() {
		return repetitive_Printing;
	}
	/**
	 * @param repetitive_Printing The repetitive_Printing to set.
	 */
	public void setRepetitive_Printing(String repetitive_Printing) {
		this.repetitive_Printing = repetitive_Printing;
	}

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return Returns the func_RID.
	 */
	public String getFunc_RID() {
		return func_RID;
	}

	/**
	 * @param func_RID
	 *            The func_RID to set.
	 */
	public void setFunc_RID(String func_RID) {
		this.func_RID = func_RID;
	}

	/**
	 * @return Returns the attribute_UserRestrictions.
	 */
	public String getAttribute_UserRestrictions() {
		return attribute_UserRestrictions;
	}

	/**
	 * @param attribute_UserRestrictions
	 *            The attribute_UserRestrictions to set.
	 */
	public void setAttribute_UserRestrictions(
			String attribute_UserRestrictions) {
		this.attribute_UserRestrictions = attribute_UserRestrictions;
	}

	/**
	 * @return Returns the attribute_UserRestTime.
	 */
	public String getAttribute_UserRestTime() {
		return attribute_UserRestTime;
	}

	/**
	 * @param attribute_UserRestTime
	 *            The attribute_UserRestTime to set.
	 */
	public void setAttribute_UserRestTime(String attribute_UserRestTime) {
		this.attribute_UserRestTime = attribute_UserRestTime;
	}

	/**
	 * @return Returns the timeRestrictions.
	 */
	public ArrayList getTimeRestrictions() {
		// Returns the stored reference itself, so changes made through it change this bean's list.
		// Returns null if the list was never set.
		return timeRestrictions;
	}

	/**
	 * @param timeRestrictions
	 *            The timeRestrictions to set.
	 */
	public void setTimeRestrictions(ArrayList timeRestrictions) {
		// Keeps the caller's list reference, so later changes the caller makes to that list are
		// seen here.
		this.timeRestrictions = timeRestrictions;
	}
	/**
	 * @return Returns the groupId.
	 */
	public String getGroupId() {
		return groupId;
	}
	/**
	 * @param groupId The groupId to set.
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}


}
