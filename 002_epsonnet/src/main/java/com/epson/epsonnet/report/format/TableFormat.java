package com.epson.epsonnet.report.format;

import java.awt.Color;

/**
 * Define the Report Table Format.
 *
 */
public class TableFormat {

    /**
     * Fields are the defaults that ReportPropertyUtil passes back in as fallbacks, so a change
     * here changes what an absent property key means. Colors are held as six-digit hex text
     * without a prefix and are decoded only when read.
     */
    protected String tfname = "HeiseiKakuGo-W5";
    protected String tfencoding = "UniJIS-UCS2-H";
    protected int tfsize = 8;
    protected int colCount = 0;
    /**
     * The array settings start as null and stay null unless the matching property key is given.
     */
    protected int[] tcolsize = null;
    protected int twidth = 100;
    protected int[] tvalign = null;
    protected int[] thalign = null;
    protected int[] hvalign = null;
    protected int[] hhalign = null;
    protected String theaderCol = "999999";
    protected String[] thdOtherCol = null;
    protected boolean tvalColFlag = true;
    protected int headerCount = 1;
    protected int hdColorColumn = 0;
    protected boolean oddFlag = true;
    protected String oddtableCol = "FEFEFE";
    protected boolean calcFlag = false;
    protected int[] calcVal = null;
    /**
     * ReportPropertyUtil always overwrites this with the restrict-settings percent or 100, so 80
     * only applies to a TableFormat built directly.
     */
    protected int limitwng = 80;
    protected String limitwngCol = "FFFF00";
    protected int limiterr = 100;
    protected String limiterrCol = "FF0000";

    /**
     * Set the font name.
     * 
     * @param name
     *            font name.
     */
    public void setFontName(String name) {
        // An empty name is ignored and the current name kept; this is what happens when the
        // property key exists with an empty value. A null name throws NullPointerException.
        if (!name.equals("")) {
            tfname = name;
        }
    }

    /**
     * Set the font encoding.
     * 
     * @param enc
     *            font encoding.
     */
    public void setFontEncoding(String enc) {
        // Same rule as the font name: empty keeps the current encoding, null throws.
        if (!enc.equals("")) {
            tfencoding = enc;
        }
    }

    /**
     * Set the font size.
     * 
     * @param size
     *            font size.
     */
    public void setFontSize(int size) {
        tfsize = size;
    }

    /**
     * Set the column size.
     * 
     * @param column
     *            column size.
     */
    public void setColumnSize(int[] column) {
        // The array is stored by reference, so later changes by the caller show through here.
        tcolsize = column;
    }

    /**
     * Setting value of the table width (%) in the column settings.
     * 
     * @param width
     *            table width.
     */
    public void setTableWidth(int width) {
        twidth = width;
    }

    /**
     * Set the column V-Align.
     * 
     * @param align
     *            column V-Align.
     */
    public void setColumnValign(int[] align) {
        tvalign = align;
    }

    /**
     * Set the column H-Align.
     * 
     * @param align
     *            column H-Align.
     */
    public void setColumnHalign(int[] align) {
        thalign = align;
    }

    /**
     * Set the header V-Align.
     * 
     * @param align
     *            header V-Align.
     */
    public void setHeaderValign(int[] align) {
        hvalign = align;
    }

    /**
     * Set the Header H-Align.
     * 
     * @param align
     *            header H-Align.
     */
    public void setHeaderHalign(int[] align) {
        hhalign = align;
    }

    /**
     * Set the table Header color.
     * 
     * @param color
     *            table Header color.
     */
    public void setTableHeaderColor(String color) {
        theaderCol = color;
    }

    /**
     * Set some Header colors.
     * 
     * @param colors
     *            the Header colors.
     */
    public void setHeaderValuesColor(String[] colors) {
        thdOtherCol = colors;
    }

    /**
     * Set the flag to display Header colors.
     * 
     * @param flg
     *            flag to display color.
     */
    public void setValuesColorVisible(boolean flg) {
        tvalColFlag = flg;
    }

    /**
     * Set the flag to set background colors in the odd line.
     * 
     * @param flg
     *            flag to set.
     */
    public void setOddColFlag(boolean flg) {
        oddFlag = flg;
    }

    /**
     * Set the odd line background color.
     * 
     * @param color
     *            odd line background color.
     */
    public void setOddTblColor(String color) {
        oddtableCol = color;
    }

    /**
     * Set the Header row count.
     * 
     * @param count
     *            the Header row count.
     */
    public void setHeaderCount(int count) {
        headerCount = count;
    }

    /**
     * Set the Header colors column.
     * 
     * @param column
     *            Header color column.
     */
    public void setHeaderColColumn(int column) {
        hdColorColumn = column;
    }

    /**
     * Set the flag to display the calculation line.
     * 
     * @param flg
     *            flag to display calculation line.
     */
    public void setCalcFlag(boolean flg) {
        calcFlag = flg;
    }

    /**
     * Set the calculation values.
     * 
     * @param calc
     *            calculation values.
     */
    public void setCalcValue(int[] calc) {
        calcVal = calc;
    }

    /**
     * Set the warning print count.
     * 
     * @param value
     *            warning print count.
     */
    public void setLmtWaning(int value) {
        limitwng = value;
    }

    /**
     * Set the warning print background color.
     * 
     * @param color
     *            warning print background color.
     */
    public void setLmtWngColor(String color) {
        limitwngCol = color;
    }

    /**
     * Set the error print count.
     * 
     * @param value
     *            error print count.
     */
    public void setLmtError(int value) {
        limiterr = value;
    }

    /**
     * Set the error print background color.
     * 
     * @param color
     *            error print background color.
     */
    public void setLmtErrColor(String color) {
        limiterrCol = color;
    }

    /**
     * Set the column count.
     * 
     * @param count
     *            column count.
     */
    public void setColumnCount(int count) {
        colCount = count;
    }

    /**
     * Get the font name.
     * 
     * @return font name.
     */
    public String getFontName() {
        return tfname;
    }

    /**
     * Get the font encoding.
     * 
     * @return font encoding.
     */
    public String getFontEncoding() {
        return tfencoding;
    }

    /**
     * Get the font size.
     * 
     * @return font size.
     */
    public int getFontSize() {
        return tfsize;
    }

    /**
     * Get the column size.
     * 
     * @return column size.
     */
    public int[] getColumnSize() {
        return tcolsize;
    }

    /**
     * Get the column count.
     * 
     * @return column count.
     */
    public int getColumnCount() {
        return colCount;
    }

    /**
     * Get the table width.
     * 
     * @return table width.
     */
    public int getTableWidth() {
        return twidth;
    }

    /**
     * Get the column V-Align.
     * 
     * @return column V-Align.
     */
    public int[] getColumnValign() {
        return tvalign;
    }

    /**
     * Get the column H-Align.
     * 
     * @return column H-Align.
     */
    public int[] getColumnHalign() {
        return thalign;
    }

    /**
     * Get the header V-Align.
     * 
     * @return header V-Align.
     */
    public int[] getHeaderValign() {
        return hvalign;
    }

    /**
     * Get the header H-Align.
     * 
     * @return header H-Align.
     */
    public int[] getHeaderHalign() {
        return hhalign;
    }

    /**
     * Get the table Header color.
     * 
     * @return table Header color.
     */
    public Color getTableHeaderColor() {
        // Example: "999999" becomes "0x999999", which is RGB (153, 153, 153). Text that is not hex
        // throws NumberFormatException at this point, not when it was set.
        return Color.decode("0x" + theaderCol);
    }

    /**
     * Get the Header colors group.
     * 
     * @return some Header colors.
     */
    public String[] getHeaderValuesColor() {
        return thdOtherCol;
    }

    /**
     * Get the Header colors designated in the specific column.
     * 
     * @param num
     *            column of colors acquisition.
     * @return Header colors.
     */
    public Color getHeaderValuesColor(int num) {
        // An empty entry, such as the middle one of "FF0000,,00FF00", means no color for that
        // column and yields null. Requires the color list to have been set, since it starts as
        // null; num must be within its length.
        if (thdOtherCol[num].equals("")) {
            return null;
        }
        return Color.decode("0x" + thdOtherCol[num]);
    }

    /**
     * Get the flag to display Header colors.
     * 
     * @return flag to display Header colors.
     */
    public boolean getValuesColorVisible() {
        return tvalColFlag;
    }

    /**
     * Get the flag to set the odd line background color.
     * 
     * @return flag to set the odd line background color.
     */
    public boolean getOddColFlag() {
        return oddFlag;
    }

    /**
     * Get the odd line background color.
     * 
     * @return odd line background color.
     */
    public Color getOddTblColor() {
        return Color.decode("0x" + oddtableCol);
    }

    /**
     * Get the Header row count.
     * 
     * @return Header row count.
     */
    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * Get the Header color row.
     * 
     * @return Header color row.
     */
    public int getHeaderColorRow() {
        // Returns the value given to setHeaderColColumn.
        return hdColorColumn;
    }

    /**
     * get the flag to display the calculation line.
     * 
     * @return flag to display the calculation line.
     */
    public boolean getCalcFlag() {
        return calcFlag;
    }

    /**
     * get calculation value for the designated column.
     * 
     * @param num
     *            column of calculation value acquisition.
     * @return calculation value for the designated column.
     */
    public int getCalcValue(int num) {
        // Requires the calculation values to have been set, since they start as null; num must be
        // within the array.
        return calcVal[num];
    }

    /**
     * get calculation values.
     * 
     * @return calculation values.
     */
    public int[] getCalcs() {
        return calcVal;
    }

    /**
     * Get number of calculation.
     * 
     * @return number of calculation.
     */
    public int getCalcCount() {
        // Throws NullPointerException if no calculation values were ever set.
        return calcVal.length;
    }

    /**
     * Get the number of warning counts.
     * 
     * @return number of warning counts.
     */
    public int getLmtWaning() {
        return limitwng;
    }

    /**
     * Get the warning print background color.
     * 
     * @return warning print background color.
     */
    public Color getLmtWngColor() {
        return Color.decode("0x" + limitwngCol);
    }

    /**
     * Get the number of error counts.
     * 
     * @return number of error counts.
     */
    public int getLmtError() {
        return limiterr;
    }

    /**
     * Get the error print background color.
     * 
     * @return error print background color.
     */
    public Color getLmtErrColor() {
        return Color.decode("0x" + limiterrCol);
    }
}
