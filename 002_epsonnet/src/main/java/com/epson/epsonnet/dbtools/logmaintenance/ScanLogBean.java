package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;

import java.sql.Timestamp;

/**
 * Holds one scan log record and can parse one exported text line back into it. String fields start
 * as empty strings, so their getters return "" rather than null until a setter stores something
 * else. result, sdate, stime and edate start as null.
 */
public class ScanLogBean {

    private int id;
    private String formName = "";
    private int formVer;
    private int logType;
    private String sender = "";
    private Timestamp sdate;
    /**
     * stime is a boxed Short and may be null; etime is a primitive short and defaults to 0.
     */
    private Short stime;
    private Timestamp edate;
    private short etime;
    private int jobID;
    private String compID = "";
    private String scannerName = "";
    private String ip = "";
    private String macAddr = "";
    private String modelName = "";
    private String serial = "";
    private String accountName = "";
    private String userName = "";
    private int pageCount = 0;
    private int color;
    private int res;
    private int dataSizeUpper;
    private int dataSizeLower;
    private String paperSize = "";
    private int paperSizeV;
    private int paperSizeH;
    private int files;
    private String fileName = "";
    private String fileType = "";
    private int conNums;
    private String mail = "";
    private String addName = "";
    private String address = "";
    private String title = "";
    private int code;
    private String result;

    /**
     * @return Returns the accountName.
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * @return Returns the addName.
     */
    public String getAddName() {
        return addName;
    }

    /**
     * @return Returns the address.
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return Returns the code.
     */
    public int getCode() {
        return code;
    }

    /**
     * @return Returns the color.
     */
    public int getColor() {
        return color;
    }

    /**
     * @return Returns the compID.
     */
    public String getCompID() {
        return compID;
    }

    /**
     * @return Returns the conNums.
     */
    public int getConNums() {
        return conNums;
    }

    /**
     * @return Returns the dataSizeLower.
     */
    public int getDataSizeLower() {
        return dataSizeLower;
    }

    /**
     * @return Returns the edate.
     */
    public Timestamp getEdate() {
        return edate;
    }

    /**
     * @return Returns the fileName.
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * @return Returns the files.
     */
    public int getFiles() {
        return files;
    }

    /**
     * @return Returns the fileType.
     */
    public String getFileType() {
        return fileType;
    }

    /**
     * @return Returns the formName.
     */
    public String getFormName() {
        return formName;
    }

    /**
     * @return Returns the formVer.
     */
    public int getFormVer() {
        return formVer;
    }

    /**
     * @return Returns the id.
     */
    public int getId() {
        return id;
    }

    /**
     * @return Returns the ip.
     */
    public String getIp() {
        return ip;
    }

    /**
     * @return Returns the jobID.
     */
    public int getJobID() {
        return jobID;
    }

    /**
     * @return Returns the logType.
     */
    public int getLogType() {
        return logType;
    }

    /**
     * @return Returns the macAddr.
     */
    public String getMacAddr() {
        return macAddr;
    }

    /**
     * @return Returns the mail.
     */
    public String getMail() {
        return mail;
    }

    /**
     * @return Returns the modelName.
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * @return Returns the pageCount.
     */
    public int getPageCount() {
        return pageCount;
    }

    /**
     * @return Returns the paperSize.
     */
    public String getPaperSize() {
        return paperSize;
    }

    /**
     * @return Returns the paperSizeH.
     */
    public int getPaperSizeH() {
        return paperSizeH;
    }

    /**
     * @return Returns the paperSizeV.
     */
    public int getPaperSizeV() {
        return paperSizeV;
    }

    /**
     * @return Returns the dataSizeUpper.
     */
    public int getDataSizeUpper() {
        return dataSizeUpper;
    }

    /**
     * @return Returns the res.
     */
    public int getRes() {
        return res;
    }

    /**
     * @return Returns the result.
     */
    public String getResult() {
        return result;
    }

    /**
     * @return Returns the scannerName.
     */
    public String getScannerName() {
        return scannerName;
    }

    /**
     * @return Returns the sdate.
     */
    public Timestamp getSdate() {
        return sdate;
    }

    /**
     * @return Returns the sender.
     */
    public String getSender() {
        return sender;
    }

    /**
     * @return Returns the serial.
     */
    public String getSerial() {
        return serial;
    }

    /**
     * @return Returns the stime.
     */
    public Short getStime() {
        return stime;
    }

    /**
     * @return Returns the title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return Returns the userName.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * @return Returns the etime.
     */
    public short getEtime() {
        return etime;
    }

    /**
     * @param accountName The accountName to set.
     */
    public void setAccountName(String accountName) {

        this.accountName = accountName;
    }

    /**
     * @param addName The addName to set.
     */
    public void setAddName(String addName) {

        this.addName = addName;
    }

    /**
     * @param address The address to set.
     */
    public void setAddress(String address) {

        this.address = address;
    }

    /**
     * @param code The code to set.
     */
    public void setCode(int code) {

        this.code = code;
    }

    /**
     * @param color The color to set.
     */
    public void setColor(int color) {

        this.color = color;
    }

    /**
     * @param compID The compID to set.
     */
    public void setCompID(String compID) {

        this.compID = compID;
    }

    /**
     * @param conNums The conNums to set.
     */
    public void setConNums(int conNums) {

        this.conNums = conNums;
    }

    /**
     * @param dataSizeLower The dataSizeLower to set.
     */
    public void setDataSizeLower(int dataSizeLower) {

        this.dataSizeLower = dataSizeLower;
    }

    /**
     * @param edate The edate to set.
     */
    public void setEdate(Timestamp edate) {

        this.edate = edate;
    }

    /**
     * @param fileName The fileName to set.
     */
    public void setFileName(String fileName) {

        this.fileName = fileName;
    }

    /**
     * @param files The files to set.
     */
    public void setFiles(int files) {

        this.files = files;
    }

    /**
     * @param fileType The fileType to set.
     */
    public void setFileType(String fileType) {

        this.fileType = fileType;
    }

    /**
     * @param formName The formName to set.
     */
    public void setFormName(String formName) {

        this.formName = formName;
    }

    /**
     * @param formVer The formVer to set.
     */
    public void setFormVer(int formVer) {

        this.formVer = formVer;
    }

    /**
     * @param id The id to set.
     */
    public void setId(int id) {

        this.id = id;
    }

    /**
     * @param ip The ip to set.
     */
    public void setIp(String ip) {

        this.ip = ip;
    }

    /**
     * @param jobID The jobID to set.
     */
    public void setJobID(int jobID) {

        this.jobID = jobID;
    }

    /**
     * @param logType The logType to set.
     */
    public void setLogType(int logType) {

        this.logType = logType;
    }

    /**
     * @param macAddr The macAddr to set.
     */
    public void setMacAddr(String macAddr) {

        this.macAddr = macAddr;
    }

    /**
     * @param mail The mail to set.
     */
    public void setMail(String mail) {

        this.mail = mail;
    }

    /**
     * @param modelName The modelName to set.
     */
    public void setModelName(String modelName) {

        this.modelName = modelName;
    }

    /**
     * @param pageCount The pageCount to set.
     */
    public void setPageCount(int pageCount) {

        this.pageCount = pageCount;
    }

    /**
     * @param paperSize The paperSize to set.
     */
    public void setPaperSize(String paperSize) {

        this.paperSize = paperSize;
    }

    /**
     * @param paperSizeH The paperSizeH to set.
     */
    public void setPaperSizeH(int paperSizeH) {

        this.paperSizeH = paperSizeH;
    }

    /**
     * @param paperSizeV The paperSizeV to set.
     */
    public void setPaperSizeV(int paperSizeV) {

        this.paperSizeV = paperSizeV;
    }

    /**
     * @param pataSizeUpper The dataSizeUpper to set.
     */
    public void setDataSizeUpper(int pataSizeUpper) {

        this.dataSizeUpper = pataSizeUpper;
    }

    /**
     * @param res The res to set.
     */
    public void setRes(int res) {

        this.res = res;
    }

    /**
     * @param result The result to set.
     */
    public void setResult(String result) {

        this.result = result;
    }

    /**
     * @param scannerName The scannerName to set.
     */
    public void setScannerName(String scannerName) {

        this.scannerName = scannerName;
    }

    /**
     * @param sdate The sdate to set.
     */
    public void setSdate(Timestamp sdate) {

        this.sdate = sdate;
    }

    /**
     * @param sender The sender to set.
     */
    public void setSender(String sender) {

        this.sender = sender;
    }

    /**
     * @param serial The serial to set.
     */
    public void setSerial(String serial) {

        this.serial = serial;
    }

    /**
     * @param stime The stime to set.
     */
    public void setStime(Short stime) {

        this.stime = stime;
    }

    /**
     * @param title The title to set.
     */
    public void setTitle(String title) {

        this.title = title;
    }

    /**
     * @param userName The userName to set.
     */
    public void setUserName(String userName) {

        this.userName = userName;
    }

    /**
     * @param etime The etime to set.
     */
    public void setEtime(short etime) {

        this.etime = etime;
    }

    public ScanLogBean() {

    }

    /**
     * Expects 27 unquoted comma fields, then quoted fileName, fileType and conNums, then quoted
     * mail, addName, address and title, then code and quoted result. Every failure becomes
     * LogMaintenanceException 9511 with no arguments, whatever its cause: a null line, a missing
     * segment, or a bad number or date.
     */
    public ScanLogBean(String recordLine) throws LogMaintenanceException {

        try {

            // Splitting on double quotes puts the quoted values at odd indexes 1 to 11 and the
            // text between them at even indexes. The -1 limit keeps empty segments, so an empty
            // quoted value still holds its slot. Example: a,"x",b,"" gives ["a,", "x", ",b,", "",
            // ""].
            String[] quoteProperties = recordLine.split("\"", -1);

            // A line with fewer than 11 quote characters has no element 11, and the resulting
            // index exception becomes error 9511.
            if (quoteProperties[1] != null) {

                // Tabs inside quoted values stand for double quotes, which undoes the substitution
                // made when writing. A tab that was in the original text also comes back as a
                // quote.
                this.fileName = quoteProperties[1].replace('\t', '"');
            }

            if (quoteProperties[3] != null) {

                this.mail = quoteProperties[3].replace('\t', '"');
            }

            if (quoteProperties[5] != null) {

                this.addName = quoteProperties[5].replace('\t', '"');
            }

            if (quoteProperties[7] != null) {

                this.address = quoteProperties[7].replace('\t', '"');
            }

            if (quoteProperties[9] != null) {

                this.title = quoteProperties[9].replace('\t', '"');
            }

            if (quoteProperties[11] != null) {

                this.result = quoteProperties[11].replace('\t', '"');
            }

            // Segment 0 ends with the comma before the first quote, so its split has one extra
            // empty element after index 26. Segments 2 and 10 start and end with commas, so their
            // element 0 is empty and values begin at index 1. Example: ",PDF,3," gives ["", "PDF",
            // "3", ""]. Segments 4, 6 and 8 should hold only separating commas and are not read.
            String[] preQuoteCommaProperties = quoteProperties[0].split(",", -1);
            String[] postQuoteCommaPropertiesOne = quoteProperties[2].split(",", -1);
            String[] postQuoteCommaPropertiesTwo = quoteProperties[10].split(",", -1);

            // An empty or non-numeric value in any numeric column throws, and the whole line is
            // rejected.
            this.id = Integer.valueOf(preQuoteCommaProperties[0]);
            this.formName = preQuoteCommaProperties[1];
            this.formVer = Integer.valueOf(preQuoteCommaProperties[2]);
            this.logType = Integer.valueOf(preQuoteCommaProperties[3]);
            this.sender = preQuoteCommaProperties[4];

            // An empty date leaves the field null. A non-empty date must be in the yyyy-mm-dd
            // hh:mm:ss[.f...] form that Timestamp.valueOf accepts, which is the form
            // Timestamp.toString produces.
            if (preQuoteCommaProperties[5] != null
                && preQuoteCommaProperties[5].length() != 0) {

                this.sdate = Timestamp.valueOf(preQuoteCommaProperties[5]);
            }

            // STIME and ETIME have no empty check like the dates, so an empty value throws
            // NumberFormatException and the line is rejected.
            this.stime = Short.valueOf(preQuoteCommaProperties[6]);

            if (preQuoteCommaProperties[7] != null
                && preQuoteCommaProperties[7].length() != 0) {

                this.edate = Timestamp.valueOf(preQuoteCommaProperties[7]);
            }

            this.etime = Short.valueOf(preQuoteCommaProperties[8]);
            this.jobID = Integer.valueOf(preQuoteCommaProperties[9]);
            this.compID = preQuoteCommaProperties[10];
            this.scannerName = preQuoteCommaProperties[11];
            this.ip = preQuoteCommaProperties[12];
            this.macAddr = preQuoteCommaProperties[13];
            this.modelName = preQuoteCommaProperties[14];
            this.serial = preQuoteCommaProperties[15];
            this.accountName = preQuoteCommaProperties[16];
            this.userName = preQuoteCommaProperties[17];
            this.pageCount = Integer.valueOf(preQuoteCommaProperties[18]);
            this.color = Integer.valueOf(preQuoteCommaProperties[19]);
            this.res = Integer.valueOf(preQuoteCommaProperties[20]);
            this.dataSizeUpper = Integer.valueOf(preQuoteCommaProperties[21]);
            this.dataSizeLower = Integer.valueOf(preQuoteCommaProperties[22]);
            this.paperSize = preQuoteCommaProperties[23];
            this.paperSizeV = Integer.valueOf(preQuoteCommaProperties[24]);
            this.paperSizeH = Integer.valueOf(preQuoteCommaProperties[25]);
            this.files = Integer.valueOf(preQuoteCommaProperties[26]);
            this.fileType = postQuoteCommaPropertiesOne[1];
            this.conNums = Integer.valueOf(postQuoteCommaPropertiesOne[2]);
            this.code = Integer.valueOf(postQuoteCommaPropertiesTwo[1]);

        } catch (Exception e) {

            throw new LogMaintenanceException(new EpsonNetError(
                                                                    9511,
                                                                    null));
        }

    }

}// end of class
