/*
 * Holds the reply for print restriction settings: status, a section name, six int switches and
 * limits, five warning message strings and a percent value. The fields follow, in the same order,
 * the thirteen request fields that LogCollectionServer.getParamsForSetPrintRestrictSettings
 * builds. Like RespNotificationSetting it has status accessors but does not implement IResponse.
 */
package com.epson.epsonnet.lms.response;

/**
 * All properties for Response object
 * for setting print restriction
 */
public class RespPrintRestrictSettings {

    private int status;
    private String section;
    /**
     * mode, printRefusal, copyRefusalInterval, mailWarning, wmsWarning and nonRegistUser are kept
     * as raw ints; this class gives them no range or meaning and returns exactly what was set.
     */
    private int mode;
    private int printRefusal;
    private int copyRefusalInterval;
    private int mailWarning;
    private int wmsWarning;
    private int nonRegistUser;
    
    /**
     * Messages are stored by number only; the constructor maps warning_under_number_message_ to
     * message_0, number to 1, timer to 2, quantity to 3 and repeat to 4, matching Message_0 to
     * Message_4 in the request, so callers must keep that mapping themselves.
     */
    private String message_0;
    private String message_1;
    private String message_2;
    private String message_3;
    private String message_4;
    
    private int percent;

    public RespPrintRestrictSettings() {
    }

    /**
     * All fourteen arguments are positional and neighbouring ones share a type, so reordering the
     * int flags or the five message strings at a call site compiles but fills the wrong fields.
     */
    public RespPrintRestrictSettings(int status_, String section_, int mode_, int printRefusal_,
                                     int copyRefusalInterval_, int mailWarning_, int wmsWarning_, int nonRegistUser_,
                                     String warning_under_number_message_, String warning_number_message_, String warning_timer_message_,
                                     String warning_quantity_message_, String warning_repeat_message_, int percent_) {
        status = status_;
        section = section_;
        mode = mode_;
        printRefusal = printRefusal_;
        copyRefusalInterval = copyRefusalInterval_;
        mailWarning = mailWarning_;
        wmsWarning = wmsWarning_;
        nonRegistUser = nonRegistUser_;
        
        message_0 = warning_under_number_message_;
        message_1 = warning_number_message_;
        message_2 = warning_timer_message_;
        message_3 = warning_quantity_message_;
        message_4 = warning_repeat_message_;
        
        percent = percent_;
    }

    public int getStatusCode() {
        return status;
    }

    public void setStatusCode(int status_) {
        status = status_;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section_) {
        section = section_;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode_) {
        mode = mode_;
    }

    public int getPrintRefusal() {
        return printRefusal;
    }

    public void setPrintRefusal(int printRefusal_) {
        printRefusal = printRefusal_;
    }

    public int getCopyRefusalInterval() {
        return copyRefusalInterval;
    }

    public void setCopyRefusalInterval(int copyRefusalInterval_) {
        copyRefusalInterval = copyRefusalInterval_;
    }

    public int getMailWarning() {
        return mailWarning;
    }

    public void setMailWarning(int mailWarning_) {
        mailWarning = mailWarning_;
    }

	public String getMessage_0() {
		return message_0;
	}

	public String getMessage_1() {
		return message_1;
	}

	public String getMessage_2() {
		return message_2;
	}

	public String getMessage_3() {
		return message_3;
	}

	public String getMessage_4() {
		return message_4;
	}

	public int getNonRegistUser() {
		return nonRegistUser;
	}

	public int getPercent() {
		return percent;
	}

	public int getWmsWarning() {
		return wmsWarning;
	}

	public void setMessage_0(String string) {
		message_0 = string;
	}

	public void setMessage_1(String string) {
		message_1 = string;
	}

	public void setMessage_2(String string) {
		message_2 = string;
	}

	public void setMessage_3(String string) {
		message_3 = string;
	}

	public void setMessage_4(String string) {
		message_4 = string;
	}

	public void setNonRegistUser(int i) {
		nonRegistUser = i;
	}

	public void setPercent(int i) {
		percent = i;
	}

	public void setWmsWarning(int i) {
		wmsWarning = i;
	}
}
