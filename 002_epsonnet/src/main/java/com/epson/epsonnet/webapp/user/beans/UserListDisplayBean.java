package com.epson.epsonnet.webapp.user.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * Bean Class holding the column data of the user list.
 */
public class UserListDisplayBean {

	// List of User entered fields information
	public List column0 = new ArrayList();
	/**
	 * There are thirteen columns, column0 to column12. Each starts as an empty list, so a getter
	 * returns null only after a setter has stored null.
	 */
	public List column1 = new ArrayList();
	public List column2 = new ArrayList();
	public List column3 = new ArrayList();
	public List column4 = new ArrayList();
	public List column5 = new ArrayList();
	public List column6 = new ArrayList();
	public List column7 = new ArrayList();
	public List column8 = new ArrayList();
	public List column9 = new ArrayList();
	public List column10 = new ArrayList();
	public List column11 = new ArrayList();
	public List column12 = new ArrayList();

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn0() {
		// Returns the stored list itself, so changes made by the caller show up in this bean.
		return column0;
	}

	/**
	 * @param column0
	 *            A list of information obtained for this field column.
	 */
	public void setColumn0(List column0) {
		// Stores the given list as is; it does not make a copy.
		this.column0 = column0;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn1() {
		return column1;
	}

	/**
	 * @param column1
	 *            A list of information obtained for this field column.
	 */
	public void setColumn1(List column1) {
		this.column1 = column1;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn10() {
		return column10;
	}

	/**
	 * @param column10
	 *            A list of information obtained for this field column.
	 */
	public void setColumn10(List column10) {
		this.column10 = column10;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn11() {
		return column11;
	}

	/**
	 * @param column11
	 *            A list of information obtained for this field column.
	 */
	public void setColumn11(List column11) {
		this.column11 = column11;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn12() {
		return column12;
	}

	/**
	 * @param column12
	 *            A list of information obtained for this field column.
	 */
	public void setColumn12(List column12) {
		this.column12 = column12;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn2() {
		return column2;
	}

	/**
	 * @param column2
	 *            A list of information obtained for this field column.
	 */
	public void setColumn2(List column2) {
		this.column2 = column2;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn3() {
		return column3;
	}

	/**
	 * @param column3
	 *            A list of information obtained for this field column.
	 */
	public void setColumn3(List column3) {
		this.column3 = column3;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn4() {
		return column4;
	}

	/**
	 * @param column4
	 *            A list of information obtained for this field column.
	 */
	public void setColumn4(List column4) {
		this.column4 = column4;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn5() {
		return column5;
	}

	/**
	 * @param column5
	 *            A list of information obtained for this field column.
	 */
	public void setColumn5(List column5) {
		this.column5 = column5;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn6() {
		return column6;
	}

	/**
	 * @param column6
	 *            A list of information obtained for this field column.
	 */
	public void setColumn6(List column6) {
		this.column6 = column6;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn7() {
		return column7;
	}

	/**
	 * @param column7
	 *            A list of information obtained for this field column.
	 */
	public void setColumn7(List column7) {
		this.column7 = column7;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn8() {
		return column8;
	}

	/**
	 * @param column8
	 *            A list of information obtained for this field column.
	 */
	public void setColumn8(List column8) {
		this.column8 = column8;
	}

	/**
	 * @return a list of information obtained for this field column.
	 */
	public List getColumn9() {
		return column9;
	}

	/**
	 * @param column9
	 *            A list of information obtained for this field column.
	 */
	public void setColumn9(List column9) {
		this.column9 = column9;
	}

}
