package com.epson.epsonnet.dbtools.logmaintenance;

import com.epson.epsonnet.util.EpsonNetError;

import java.sql.Timestamp;

/**
 * <pre>
 * 
 * ﾛｸﾞ情報(印刷)更新用Beanクラス
 * 
 *</pre>
 */
public class PrintLogBean {
	
	/** 印刷ログID */
	private int id;
	
	/** ﾀｲﾄﾙ（printername） */	
	private String title = "";
	
	/** ﾛｸﾞ種別（＃分析情報を出力）（"PRINT"固定） */
	private String ltype = "";
	
	/** ｱﾌﾟﾘｹｰｼｮﾝ名 */
	private String app = "";

	/** OS */
	private String os = "";
	
	/** 印刷ジョブID */
	private int jobId;
	
	/** ﾌﾟﾘﾝﾀﾌﾟﾛｾｯﾄ名	 */
	private String printer = "";
	
	/** 接続URL */
	private String port = "";
	
	/** 文書名 */
	private String doc = "";
	
	/** ﾕｰｻﾞID */
	private String userId = "";
	
	/** 印刷開始日 */
	private Timestamp sdate;
	
	/** 印刷開始時刻 */
	private short stime;
	
	/** 印刷終了日 */
	private Timestamp edate;
	
	/** 総印刷ﾍﾟｰｼﾞ数 （＃分析情報を出力）（通常は0固定） */
	private int pageCount;
	
	/** PC名 */
	private String pc = "";
	
	/** ﾌﾟﾘﾝﾀﾄﾞﾗｲﾊﾞ名 */
	private String drv = "";
	
	/** ﾌﾟﾛｾｯｻ */
	private String process = "";
	
	/** 印刷ﾃﾞｰﾀ形式 NULLでもいい  */
	private String data = "";
	
	/** ﾌﾟﾘﾝﾀﾀｲﾌﾟ（機種情報）（当てはまる文字列が存在しない場合は""） */
	private String ptype = "";
	
	/** 印刷ﾍﾟｰｼﾞ数（通常は0） */
	private int hpages;
	
	/** 両面ﾌﾗｸﾞ 1:片面、2:両面、3:小冊子  */
	private short duplex;
	
	/** 用紙サイズ（未定で0固定） */
	private short paperSize;
	
	/** 用紙幅 */
	private int sizeX;
	
	/** 用紙高さ  */
	private int sizeY;
	
	/** 用紙種類（未定で0固定） */
	private int media;
	
	/** ｶﾗｰﾌﾗｸﾞ 1:ﾓﾉｸﾛ、2:ｶﾗｰ */
	private short color;
	
	/** 解像度（未定で0固定） */
	private int res;
	
	/** 部単位フラグ 1:ﾊﾟｸﾞﾜｲｽﾞ 2:ｾｯﾄﾜｲｽﾞ  */
	private short collateSetwise;
	
	/** 用紙の向き（未定で0固定） */
	private short orient;
	
	/** Ｎ面(０＝指定なし、N=１、２、４、６、９、１６）（DB:NOT NULL） */
	private short faces;
	
	/** エラー看板番号（通常0固定）（DB:NOT NULL） */
	private short sizeE;
	
	/** 表紙用紙幅（通常0固定） */
	private int sizeEx;
	
	/** 表紙用紙高さ（通常0固定）*/
	private int sizeEy;
	
	/** 表紙に印刷（通常0固定） */
	private int pageE;
	
	/** 印刷後消費トナー量,-1は未取得 */
	private int tonerK;
	
	/** 印刷後消費トナー量,-1は未取得 */
	private int tonerC;
	
	/** 印刷後消費トナー量,-1は未取得 */
	private int tonerY;
	
	/** 印刷後消費トナー量,-1は未取得 */
	private int tonerM;
	
	/** ｸﾗｲｱﾝﾄ種別（0:rwmonitor.dll、1:EpsonNetRWMonitor） */
	private int clientType;
	
	/** 印刷実行ﾕｰｻﾞ */
	private String clientUser = "";
	
	/**
	 * appを返す。
	 * 
	 * @return　app
	 */
	public String getApp() {
		return app;
	}
	
	/**
	 * clientTypeを返す。
	 * 
	 * @return　clientType
	 */
	public int getClientType() {
		return clientType;
	}
	
	/**
	 * clientUserを返す。
	 * 
	 * @return String clientUser
	 */
	public String getClientUser() {
		return clientUser;
	}
	
	/**
	 * collateSetwiseを返す。
	 * 
	 * @return　collateSetwise
	 */
	public short getCollateSetwise() {
		return collateSetwise;
	}
	
	/**
	 * colorを返す。
	 * 
	 * @return　color
	 */
	public short getColor() {
		return color;
	}
	
	/**
	 * dataを返す。
	 * 
	 * @return　data
	 */
	public String getData() {
		return data;
	}
	
	/**
	 * docを返す。
	 * 
	 * @return　doc
	 */
	public String getDoc() {
		return doc;
	}
	
	/**
	 * drvを返す。
	 * 
	 * @return　drv
	 */
	public String getDrv() {
		return drv;
	}
	
	/**
	 * duplexを返す。
	 * 
	 * @return　duplex
	 */
	public short getDuplex() {
		return duplex;
	}
	
	/**
	 * edateを返す。
	 * 
	 * @return　edate
	 */
	public Timestamp getEdate() {
		return edate;
	}
	
	/**
	 * facesを返す。
	 * 
	 * @return　faces
	 */
	public short getFaces() {
		return faces;
	}
	
	/**
	 * hpagesを返す。
	 * 
	 * @return　hpages
	 */
	public int getHpages() {
		return hpages;
	}
	
	/**
	 * idを返す。
	 * 
	 * @return　id
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * jobIdを返す。
	 * 
	 * @return　jobId
	 */
	public int getJobId() {
		return jobId;
	}
	
	/**
	 * ltypeを返す。
	 * 
	 * @return　ltype
	 */
	public String getLtype() {
		return ltype;
	}
	
	/**
	 * mediaを返す。
	 * 
	 * @return　media
	 */
	public int getMedia() {
		return media;
	}
	
	/**
	 * orientを返す。
	 * 
	 * @return　orient
	 */
	public short getOrient() {
		return orient;
	}
	
	/**
	 * osを返す。
	 * 
	 * @return　os
	 */
	public String getOs() {
		return os;
	}
	
	/**
	 * pageCountを返す。
	 * 
	 * @return　pageCount
	 */
	public int getPageCount() {
		return pageCount;
	}
	
	/**
	 * pageEを返す。
	 * 
	 * @return　pageE
	 */
	public int getPageE() {
		return pageE;
	}
	
	/**
	 * paperSizeを返す。
	 * 
	 * @return　paperSize
	 */
	public short getPaperSize() {
		return paperSize;
	}
	
	/**
	 * pcを返す。
	 * 
	 * @return　pc
	 */
	public String getPc() {
		return pc;
	}
	
	/**
	 * portを返す。
	 * 
	 * @return　port
	 */
	public String getPort() {
		return port;
	}
	
	/**
	 * printerを返す。
	 * 
	 * @return　printer
	 */
	public String getPrinter() {
		return printer;
	}
	
	/**
	 * processを返す。
	 * 
	 * @return　process
	 */
	public String getProcess() {
		return process;
	}
	
	/**
	 * ptypeを返す。
	 * 
	 * @return　ptype
	 */
	public String getPtype() {
		return ptype;
	}
	
	/**
	 * resを返す。
	 * 
	 * @return　res
	 */
	public int getRes() {
		return res;
	}
	
	/**
	 * sdateを返す。
	 * 
	 * @return　sdate
	 */
	public Timestamp getSdate() {
		return sdate;
	}
	
	/**
	 * sizeEを返す。
	 * 
	 * @return　sizeE
	 */
	public short getSizeE() {
		return sizeE;
	}
	
	/**
	 * sizeExを返す。
	 * 
	 * @return　sizeEx
	 */
	public int getSizeEx() {
		return sizeEx;
	}
	
	/**
	 * sizeEyを返す。
	 * 
	 * @return　sizeEy
	 */
	public int getSizeEy() {
		return sizeEy;
	}
	
	/**
	 * sizeXを返す。
	 * 
	 * @return　　sizeX
	 */
	public int getSizeX() {
		return sizeX;
	}
	
	/**
	 * sizeYを返す。
	 * 
	 * @return　sizeY
	 */
	public int getSizeY() {
		return sizeY;
	}
	
	/**
	 * stimeを返す。
	 * 
	 * @return　stime
	 */
	public short getStime() {
		return stime;
	}
	
	/**
	 * titleを返す。
	 * 
	 * @return　title
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * tonerCを返す。
	 * 
	 * @return　tonerC
	 */
	public int getTonerC() {
		return tonerC;
	}
	
	/**
	 * tonerKを返す。
	 * 
	 * @return　tonerK
	 */
	public int getTonerK() {
		return tonerK;
	}
	
	/**
	 * tonerMを返す。
	 * 
	 * @return　tonerM
	 */
	public int getTonerM() {
		return tonerM;
	}
	
	/**
	 * tonerYを返す。
	 * 
	 * @return　tonerY
	 */
	public int getTonerY() {
		return tonerY;
	}
	
	/**
	 * userIdを返す。
	 * 
	 * @return　userId
	 */
	public String getUserId() {
		return userId;
	}
	
	/**
	 * appを設定する。
	 * 
	 * @param app
	 *            セットする　app
	 */
	public void setApp(String app) {
		this.app = app;
	}
	
	/**
	 * clientTypeを設定する。
	 * 
	 * @param clientType
	 *            セットする　clientType
	 */
	public void setClientType(int clientType) {
		this.clientType = clientType;
	}
	
	/**
	 * clientUserを設定する。
	 * 
	 * @param clientUser
	 *            セットする　clientUser
	 */
	public void setClientUser(String clientUser) {
		this.clientUser = clientUser;
	}
	
	/**
	 * collateSetwiseを設定する。
	 * 
	 * @param collateSetwise
	 *            セットする　collateSetwise
	 */
	public void setCollateSetwise(short collateSetwise) {
		this.collateSetwise = collateSetwise;
	}
	
	/**
	 * colorを設定する。
	 * 
	 * @param color
	 *            セットする　color
	 */
	public void setColor(short color) {
		this.color = color;
	}
	
	/**
	 * dataを設定する。
	 * 
	 * @param data
	 *            セットする　data
	 */
	public void setData(String data) {
		this.data = data;
	}
	
	/**
	 * docを設定する。
	 * 
	 * @param doc
	 *            セットする　doc
	 */
	public void setDoc(String doc) {
		this.doc = doc;
	}
	
	/**
	 * drvを設定する。
	 * 
	 * @param drv
	 *            セットする　drv
	 */
	public void setDrv(String drv) {
		this.drv = drv;
	}
	
	/**
	 * duplexを設定する。
	 * 
	 * @param duplex
	 *            セットする　duplex
	 */
	public void setDuplex(short duplex) {
		this.duplex = duplex;
	}
	
	/**
	 * edateを設定する。
	 * 
	 * @param edate
	 *            セットする　edate
	 */
	public void setEdate(Timestamp edate) {
		this.edate = edate;
	}
	
	/**
	 * facesを設定する。
	 * 
	 * @param faces
	 *            セットする　faces
	 */
	public void setFaces(short faces) {
		this.faces = faces;
	}
	
	/**
	 * hpagesを設定する。
	 * 
	 * @param hpages
	 *            セットする　hpages
	 */
	public void setHpages(int hpages) {
		this.hpages = hpages;
	}
	
	/**
	 * idを設定する。
	 * 
	 * @param id
	 *            セットする　id
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * jobIdを設定する。
	 * 
	 * @param jobId
	 *            セットする　jobId
	 */
	public void setJobId(int jobId) {
		this.jobId = jobId;
	}
	
	/**
	 * ltypeを設定する。
	 * 
	 * @param ltype
	 *            セットする　ltype
	 */
	public void setLtype(String ltype) {
		this.ltype = ltype;
	}
	
	/**
	 * mediaを設定する。
	 * 
	 * @param media
	 *            セットする　media
	 */
	public void setMedia(int media) {
		this.media = media;
	}
	
	/**
	 * orientを設定する。
	 * 
	 * @param orient
	 *            セットする　orient
	 */
	public void setOrient(short orient) {
		this.orient = orient;
	}
	
	/**
	 * osを設定する。
	 * 
	 * @param os
	 *            セットする　os
	 */
	public void setOs(String os) {
		this.os = os;
	}
	
	/**
	 * pageCountを設定する。
	 * 
	 * @param pageCount
	 *            セットする　pageCount
	 */
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	
	/**
	 * pageEを設定する。
	 * 
	 * @param pageE
	 *            セットする　pageE
	 */
	public void setPageE(int pageE) {
		this.pageE = pageE;
	}
	
	/**
	 * paperSizeを設定する。
	 * 
	 * @param paperSize
	 *            セットする　paperSize
	 */
	public void setPaperSize(short paperSize) {
		this.paperSize = paperSize;
	}
	
	/**
	 * pcを設定する。
	 * 
	 * @param pc
	 *            セットする　pc
	 */
	public void setPc(String pc) {
		this.pc = pc;
	}
	
	/**
	 * portを設定する。
	 * 
	 * @param port
	 *            セットする　port
	 */
	public void setPort(String port) {
		this.port = port;
	}
	
	/**
	 * printerを設定する。
	 * 
	 * @param printer
	 *            セットする　printer
	 */
	public void setPrinter(String printer) {
		this.printer = printer;
	}
	
	/**
	 * processを設定する。
	 * 
	 * @param process
	 *            セットする　process
	 */
	public void setProcess(String process) {
		this.process = process;
	}
	
	/**
	 * ptypeを設定する。
	 * 
	 * @param ptype
	 *            セットする　ptype
	 */
	public void setPtype(String ptype) {
		this.ptype = ptype;
	}
	
	/**
	 * resを設定する。
	 * 
	 * @param res
	 *            セットする　res
	 */
	public void setRes(int res) {
		this.res = res;
	}
	
	/**
	 * sdateを設定する。
	 * 
	 * @param sdate
	 *            セットする　sdate
	 */
	public void setSdate(Timestamp sdate) {
		this.sdate = sdate;
	}
	
	/**
	 * sizeEを設定する。
	 * 
	 * @param sizeE
	 *            セットする　sizeE
	 */
	public void setSizeE(short sizeE) {
		this.sizeE = sizeE;
	}
	
	/**
	 * sizeExを設定する。
	 * 
	 * @param sizeEx
	 *            セットする　sizeEx
	 */
	public void setSizeEx(int sizeEx) {
		this.sizeEx = sizeEx;
	}
	
	/**
	 * sizeEyを設定する。
	 * 
	 * @param sizeEy
	 *            セットする　sizeEy
	 */
	public void setSizeEy(int sizeEy) {
		this.sizeEy = sizeEy;
	}
	
	/**
	 * sizeXを設定する。
	 * 
	 * @param sizeX
	 *            セットする　sizeX
	 */
	public void setSizeX(int sizeX) {
		this.sizeX = sizeX;
	}
	
	/**
	 * sizeYを設定する。
	 * 
	 * @param sizeY
	 *            セットする　sizeY
	 */
	public void setSizeY(int sizeY) {
		this.sizeY = sizeY;
	}
	
	/**
	 * stimeを設定する。
	 * 
	 * @param stime
	 *            セットする　stime
	 */
	public void setStime(short stime) {
		this.stime = stime;
	}
	
	/**
	 * titleを設定する。
	 * 
	 * @param title
	 *            セットする　title
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * tonerCを設定する。
	 * 
	 * @param tonerC
	 *            セットする　tonerC
	 */
	public void setTonerC(int tonerC) {
		this.tonerC = tonerC;
	}
	
	/**
	 * tonerKを設定する。
	 * 
	 * @param tonerK
	 *            セットする　tonerK
	 */
	public void setTonerK(int tonerK) {
		this.tonerK = tonerK;
	}
	
	/**
	 * tonerMを設定する。
	 * 
	 * @param tonerM
	 *            セットする　tonerM
	 */
	public void setTonerM(int tonerM) {
		this.tonerM = tonerM;
	}
	
	/**
	 * tonerYを設定する。
	 * 
	 * @param tonerY
	 *            セットする　tonerY
	 */
	public void setTonerY(int tonerY) {
		this.tonerY = tonerY;
	}
	/**
	 * userIdを設定する。
	 * 
	 * @param userId
	 *            セットする　userId
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	/**
	 * コンストラクタ。
	 */
	public PrintLogBean() {
		
	}
	
	/**
	 * <pre>
	 * コンストラクタ
	 * 引数さけたログの各属性値によってメンバーを設定する。
	 * </pre>
	 * 
	 * @param line
	 *            読み取るCSVファイルの各行のデータ
	 * @throws LogMaintenanceException
	 *             フォーマットエラーが発生したとき        
	 */
	public PrintLogBean(String line) throws LogMaintenanceException {
		try {
			// The line must hold exactly one quoted field, the document name: piece 0 is the text
			// before it, piece 1 the name and piece 2 the text after. A limit of -1 keeps trailing
			// empty pieces. A line with no quote yields one piece, so reading piece 2 throws and
			// the line is rejected as 9511. Further quotes split the line into more pieces, and
			// only pieces 0 to 2 are read.
			String[] quoteProperties = line.split("\"", -1);
			// The text before the quote ends with the comma that precedes it, so this gives 9
			// pieces with an empty last one. Only indexes 0 to 7 are read.
			String[] preQuoteCommaProperties = quoteProperties[0].split(",", -1);
			// The text after the quote starts with the comma that follows it, so piece 0 is the
			// empty text before that comma and fields start at index 1. At least 32 pieces
			// (indexes 0 to 31) are needed. With fewer, the line is rejected as 9511; extra pieces
			// are ignored.
			String[] postQuoteCommaProperties = quoteProperties[2].split(",", -1);
			
			if (quoteProperties[1] != null) {
				// A tab inside the quoted name stands for a literal double quote, because a raw
				// quote would split the line. For example, the name A, tab, B is stored as A"B.
				this.doc = quoteProperties[1].replace('\t', '"');
			}
			
			// Numeric columns must hold a plain decimal integer. An empty value, spaces or a value
			// out of int range throw NumberFormatException and reject the whole line.
			this.id = Integer.valueOf(preQuoteCommaProperties[0]);
			// Text columns outside the quoted name cannot contain a comma or a double quote, since
			// neither is escaped there.
			this.title = preQuoteCommaProperties[1];
			this.ltype = preQuoteCommaProperties[2];
			this.app = preQuoteCommaProperties[3];
			this.os = preQuoteCommaProperties[4];
			this.jobId = Integer.valueOf(preQuoteCommaProperties[5]);
			this.printer = preQuoteCommaProperties[6];
			this.port = preQuoteCommaProperties[7];

			this.userId = postQuoteCommaProperties[1];
			
			// An empty start date leaves sdate null instead of failing. A non-empty one must be in
			// Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss with an optional fraction, or the line
			// is rejected.
			if (postQuoteCommaProperties[2] != null && postQuoteCommaProperties[2].length() != 0) {
				this.sdate = Timestamp.valueOf(postQuoteCommaProperties[2]);
			}
			
			// Unlike the dates, stime may not be empty. Short columns also reject values outside
			// -32768 to 32767.
			this.stime = Short.valueOf(postQuoteCommaProperties[3]);
			
			// Same rule as sdate: an empty end date leaves edate null.
			if (postQuoteCommaProperties[4] != null && postQuoteCommaProperties[4].length() != 0) {
				this.edate = Timestamp.valueOf(postQuoteCommaProperties[4]);
			}
			
			this.pageCount = Integer.valueOf(postQuoteCommaProperties[5]);
			this.pc = postQuoteCommaProperties[6];
			this.drv = postQuoteCommaProperties[7];
			this.process = postQuoteCommaProperties[8];
			// The value is copied as is, so an empty column gives an empty string, not null.
			this.data = postQuoteCommaProperties[9];
			this.ptype = postQuoteCommaProperties[10];
			this.hpages = Integer.valueOf(postQuoteCommaProperties[11]);
			this.duplex = Short.valueOf(postQuoteCommaProperties[12]);
			this.paperSize = Short.valueOf(postQuoteCommaProperties[13]);
			this.sizeX = Integer.valueOf(postQuoteCommaProperties[14]);
			this.sizeY = Integer.valueOf(postQuoteCommaProperties[15]);
			this.media = Integer.valueOf(postQuoteCommaProperties[16]);
			this.color = Short.valueOf(postQuoteCommaProperties[17]);
			this.res = Integer.valueOf(postQuoteCommaProperties[18]);
			this.collateSetwise = Short.valueOf(postQuoteCommaProperties[19]);
			this.orient = Short.valueOf(postQuoteCommaProperties[20]);
			this.faces = Short.valueOf(postQuoteCommaProperties[21]);
			this.sizeE = Short.valueOf(postQuoteCommaProperties[22]);
			this.sizeEx = Integer.valueOf(postQuoteCommaProperties[23]);
			this.sizeEy = Integer.valueOf(postQuoteCommaProperties[24]);
			this.pageE = Integer.valueOf(postQuoteCommaProperties[25]);
			this.tonerK = Integer.valueOf(postQuoteCommaProperties[26]);
			this.tonerC = Integer.valueOf(postQuoteCommaProperties[27]);
			this.tonerY = Integer.valueOf(postQuoteCommaProperties[28]);
			this.tonerM = Integer.valueOf(postQuoteCommaProperties[29]);
			this.clientType = Integer.valueOf(postQuoteCommaProperties[30]);
			this.clientUser = postQuoteCommaProperties[31];
			
		} catch (Exception e) {
			// Any failure is reported as 9511 with no arguments, and the cause is not kept. This
			// covers a null line, a missing field, and a bad number or timestamp. Because the
			// constructor throws, the partly filled bean never reaches the caller.
			throw new LogMaintenanceException(new EpsonNetError(9511, null));
		}
	}
}
