package com.epson.epsonnet.report.format;

/**
 * Document-wide settings: text font, header and footer, page breaks, and graph or table
 * visibility.
 */
public class DocumentFormat{

	//Dcument parameters.
	protected String  rpTFname      = "HeiseiKakuGo-W5";
	protected String  rpTFencoding  = "UniJIS-UCS2-H";

	//Header parameters.
	protected boolean hdFlag        = false;
	protected int     hdBorder      = 0;

	//Footer parameters.
	protected boolean ftFlag        = false;
	protected int     ftBorder      = 0;

	//Document parameters.
	protected boolean newPage       = false;	//デフォルトは２ページ目から打ち出しは打ち出さない。
	protected boolean graphFlag 	  = false;
	protected boolean tableFlag 	  = false;


	/**
	 * @param  name Font name.
	 */
	public void setTFontName(String name){
		// An empty string keeps the current value. A null throws NullPointerException.
		if(!name.equals(""))
			this.rpTFname = name;
	}

	/**
	 * @param  enc Font enconding.
	 */
	public void setTFontEncoding(String enc){
		if(!enc.equals(""))
			this.rpTFencoding = enc;
	}

	/**
	 * @param  flg Vis of header.
	 */
	public void setHeaderVisible(boolean flg){
		this.hdFlag = flg;
	}

	/**
	 * @param  border Border of header.
	 */
	public void setHeaderBorder(int border){
		// Stored through setRectangleAlign: 0 to 7 become border bit values, and anything else
		// becomes -1.
		this.hdBorder = ReportFormatUtil.setRectangleAlign(border);
	}

	/**
	 * @param  flg Vis of footer.
	 */
	public void setFooterVisible(boolean flg){
		this.ftFlag = flg;
	}

	/**
	 * @param  border Border of footer.
	 */
	public void setFooterBorder(int border){
		this.ftBorder = ReportFormatUtil.setRectangleAlign(border);
	}

	/**
	 * @param  flg New page.
	 */
	public void setNewPage(boolean flg){
		this.newPage = flg;
	}	

	/**
	 * @param  flg Vis of graph.
	 */
	public void setGraphVisible(boolean flg){
		this.graphFlag = flg;
	}	

	/**
	 * @param  flg Vis of table.
	 */
	public void setTableVisible(boolean flg){
		this.tableFlag = flg;
	}	

	/**
	 * @return Font name.
	 */
	public String getTFontName(){
		return this.rpTFname;
	}

	/**
	 * @return Font Encoding.
	 */
	public String getTFontEncoding(){
		return this.rpTFencoding;
	}

	/**
	 * @return header visible.
	 */
	public boolean getHeaderVisible(){
		return this.hdFlag;
	}

	/**
	 * @return header border.
	 */
	public int getHeaderBorder(){
		return this.hdBorder;
	}

	/**
	 * @return footer visible.
	 */
	public boolean getFooterVisible(){
		return this.ftFlag;
	}

	/**
	 * @return footer border.
	 */
	public int getFooterBorder(){
		return this.ftBorder;
	}

	/**
	 * @return new page.
	 */
	public boolean getNewPage(){
		return this.newPage;
	}

	/**
	 * @return Graph visible.
	 */
	public boolean getGraphVisible(){
		return this.graphFlag;
	}

	/**
	 * @return Table visible.
	 */
	public boolean getTableVisible(){
		return this.tableFlag;
	}
}
