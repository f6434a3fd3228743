package com.epson.epsonnet.report.format;

import java.awt.Color;

/**
 * Mutable holder of chart settings with defaults. Colours are hex digit strings without a prefix.
 */
public class ChartFormat {

	//Graph type.
	protected String graphType = null;

	//Graph global paramerters.
	protected int    gWidth    = 540;
	protected int    gHeight   = 600;
	/**
	 * Getters prepend "0x" and call Color.decode. A bad string is accepted here and fails only
	 * when the colour is read.
	 */
	protected String gBgCol    = "FFFFFF";

	//Plot paramerters.
	protected String  plotBgCol      = "FFFFFF";
	protected String  gridDomainCol  = "000000";
	protected String  gridRangeCol   = "000000";
	protected boolean griddVisible   = true;
	protected boolean gridrVisible   = true;
	protected boolean plotOutline    = false;

	//Graph font paremeters.
	protected String  gfname         = "SansSerif";
	/**
	 * Values 0, 1 and 2 match java.awt.Font PLAIN, BOLD and ITALIC, which is how the bar chart
	 * uses them.
	 */
	protected int     gfstyle        = 0;
	protected int     gfsize         = 9;

	//Plot shape parementers.
	protected boolean pshpVisible    = true;
	protected boolean pline          = true;
	protected boolean pshpFill       = true;

	//Graph label parementers.
	protected int labelCount  = 0;
	/**
	 * When null, the bar chart leaves colours at their defaults. The time chart needs a non-null
	 * array.
	 */
	protected String[] gLabelColor = null;

	//Graph area parementer(offset:Table to Grapg).
	protected int offsetCol  = 0;
	/**
	 * First table row read as data.
	 */
	protected int offsetRow  = 0;

	/**
	 * Column indexes that the time chart reads for date, item name and value.
	 */
	protected int offsetDate = 0;
	protected int offsetItem = 1;
	protected int offsetVal  = 2;


	/**
	 * @param  width  Graph width.
	 */
	public void setGraphWidth(int width){
		this.gWidth = width;
	}

	/**
	 * @param  height Graph height.
	 */
	public void setGraphHeight(int height){
		this.gHeight = height;
	}

	/**
	 * @param  color Graph background color.
	 */
	public void setGrapBgcolor(String color){
		this.gBgCol = color;
	}

	/**
	 * @param  color Plot background color.
	 */
	public void setPlotBgcolor(String color){
		this.plotBgCol = color;
	}


	/**
	 * @param  color Grid domain color.
	 */
	public void setGridDomainCol(String color){
		this.gridDomainCol = color;
	}

	/**
	 * @param  color Grid range color.
	 */
	public void setGridRangeCol(String color){
		this.gridRangeCol = color;
	}

	/**
	 * @param  flg Visible.
	 */
	public void setGridDmVisible(boolean flg){
		this.griddVisible = flg;
	}

	/**
	 * @param  flg Visible.
	 */
	public void setGridRgVisible(boolean flg){
		this.gridrVisible = flg;
	}

	/**
	 * @param  flg plot outline.
	 */
	public void setPlotOutline(boolean flg){
		this.plotOutline = flg;
	}

	/**
	 * @param  name Font type.
	 */
	public void setFontName(String name){
		this.gfname = name;
	}

	/**
	 * @param  style Font style.
	 */
	public void setFontStyle(int style){
		// Goes through setFontStyle, so any style other than 0 to 2 is stored as plain (0).
		this.gfstyle = ReportFormatUtil.setFontStyle(style);
	}

	/**
	 * @param  size Font size.
	 */
	public void setFontSize(int size){
		this.gfsize = size;
	}

	/**
	 * @param  flg Plot Different Shapes by Series.
	 */
	public void setPlotShapeVisible(boolean flg){
		this.pshpVisible = flg;
	}

	/**
	 * @param  flg Plot connect lines.
	 */
	public void setPlotLine(boolean flg){
		this.pline = flg;
	}

	/**
	 * @param  flg Plot Shape Fill.
	 */
	public void setPlotShapeFill(boolean flg){
		this.pshpFill = flg;
	}

	/**
	 * @param  count label count.
	 */
	public void setLabelCount(int count){
		// TimeChartCreater may raise this to the length of the colour array.
		this.labelCount = count;	
	}

	/**
	 * @param  color label colors.
	 */
	public void setGraphLabelColor(String[] color){
		// The array is stored by reference. The getter returns the same array, so later changes by
		// the caller show through.
		this.gLabelColor = color;
	}

	/**
	 * @param  type graph type.
	 */
	public void setGraphType(String type){
		this.graphType = type;
	}

	/**
	 * @param  osx offset column.
	 */
	public void setOffsetColumn(int osx){
		this.offsetCol = osx;
	}

	/**
	 * @param  osy offset row.
	 */
	public void setOffsetRow(int osy){
		this.offsetRow = osy;
	}

	/**
	 * @param  sdate Start date.
	 */
	public void setOffsetDate(int sdate){
		this.offsetDate = sdate;
	}

	/**
	 * @param  sitem Start item.
	 */
	public void setOffsetItem(int sitem){
		this.offsetItem = sitem;
	}

	/**
	 * @param  sval Start value.
	 */
	public void setOffsetValue(int sval){
		this.offsetVal = sval;
	}
 

	/**
	 * @return chart width.
	 */
	public int getGraphWidth(){
		return this.gWidth;
	}

	/**
	 * @return chart height.
	 */
	public int getGraphHeight(){
		return this.gHeight;
	}

	/**
	 * @return Chart baclground color.
	 */
	public Color getGraphBgcolor(){
		return Color.decode("0x" + this.gBgCol);
	}

	/**
	 * @return Plot baclground color.
	 */
	public Color getPlotBgcolor(){
		return Color.decode("0x" + this.plotBgCol);
	}

	/**
	 * @return Grid domain color.
	 */
	public Color getGridDomainCol(){
		return Color.decode("0x" + this.gridDomainCol);
	}

	/**
	 * @return Grid range color.
	 */
	public Color getGridRangeCol(){
		return Color.decode("0x" + this.gridRangeCol);
	}

	/**
	 * @return Grid Domain Visible.
	 */
	public boolean getGridDmVisible(){
		return this.griddVisible;
	}

	/**
	 * @return Grid Range Visible.
	 */
	public boolean getGridRgVisible(){
		return this.gridrVisible;
	}

	/**
	 * @return Plot outline.
	 */
	public boolean getPlotOutline(){
		return plotOutline;
	}

	/**
	 * @return Font type.
	 */
	public String getFontName(){
		return this.gfname;
	}

	/**
	 * @return Font style.
	 */
	public int getFontStyle(){
		return this.gfstyle;
	}

	/**
	 * @return Font size.
	 */
	public int getFontSize(){
		return this.gfsize;
	}

	/**
	 * @return Plot Different shapes by series.
	 */
	public boolean getPlotShapeVisible(){
		return this.pshpVisible;
	}

	/**
	 * @return Plot connect lines.
	 */
	public boolean getPlotLine(){
		return this.pline;
	}

	/**
	 * @return Plot shape fill.
	 */
	public boolean getPlotShapeFill(){
		return this.pshpFill;
	}

	/**
	 * @return Graph Label count.
	 */
	public int getLabelCount(){
		return this.labelCount;
	}

	/**
	 * @return Graph Label colors.
	 */
	public String[] getLabelColor(){
		return this.gLabelColor;
	}

	/**
	 * @return Chart Type.
	 */
	public String getGraphType(){
		return this.graphType;
	}

	/**
	 * @return Start Column.
	 */
	public int getOffsetColumn(){
		return this.offsetCol;
	}

	/**
	 * @return Start Row.
	 */
	public int getOffsetRow(){
		return this.offsetRow;
	}

	/**
	 * @return Start date.
	 */
	public int getOffsetDate(){
		return this.offsetDate;
	}

	/**
	 * @return Start item.
	 */
	public int getOffsetItem(){
		return this.offsetItem;
	}

	/**
	 * @return Start value.
	 */
	public int getOffsetValue(){
		return this.offsetVal;
	}

}
