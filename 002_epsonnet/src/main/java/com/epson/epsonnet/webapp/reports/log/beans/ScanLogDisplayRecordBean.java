package com.epson.epsonnet.webapp.reports.log.beans;

/**
 * One row of the scan log table. ReportUtil fills the public fields by reflection, in the order of
 * the logged-in user's display settings: the value of the i-th selected item (its field name comes
 * from report.scanUsageLog.&lt;id&gt;) goes into column<i>i</i>. There is one field for each
 * selectable item (29, UserManagementConstants.MAX_COLS[1]); fields past the selection stay null.
 */
public class ScanLogDisplayRecordBean {

	public String column0, column1, column2, column3, column4, column5, column6, column7, column8, column9;
	public String column10, column11, column12, column13, column14, column15, column16, column17, column18, column19;
	public String column20, column21, column22, column23, column24, column25, column26, column27, column28;

	public String getColumn0() {
		return column0;
	}

	public String getColumn1() {
		return column1;
	}

	public String getColumn2() {
		return column2;
	}

	public String getColumn3() {
		return column3;
	}

	public String getColumn4() {
		return column4;
	}

	public String getColumn5() {
		return column5;
	}

	public String getColumn6() {
		return column6;
	}

	public String getColumn7() {
		return column7;
	}

	public String getColumn8() {
		return column8;
	}

	public String getColumn9() {
		return column9;
	}

	public String getColumn10() {
		return column10;
	}

	public String getColumn11() {
		return column11;
	}

	public String getColumn12() {
		return column12;
	}

	public String getColumn13() {
		return column13;
	}

	public String getColumn14() {
		return column14;
	}

	public String getColumn15() {
		return column15;
	}

	public String getColumn16() {
		return column16;
	}

	public String getColumn17() {
		return column17;
	}

	public String getColumn18() {
		return column18;
	}

	public String getColumn19() {
		return column19;
	}

	public String getColumn20() {
		return column20;
	}

	public String getColumn21() {
		return column21;
	}

	public String getColumn22() {
		return column22;
	}

	public String getColumn23() {
		return column23;
	}

	public String getColumn24() {
		return column24;
	}

	public String getColumn25() {
		return column25;
	}

	public String getColumn26() {
		return column26;
	}

	public String getColumn27() {
		return column27;
	}

	public String getColumn28() {
		return column28;
	}
}
