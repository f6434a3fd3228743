package com.epson.epsonnet.report.format;

import com.epson.epsonnet.lms.common.LMSException;
import com.epson.epsonnet.lms.common.LMSProperties;
import com.epson.epsonnet.report.ReportException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * Define Report data for the print properties maintenance.
 *
 */
public class ReportPropertyUtil {

    /**
     * Generate Report Format data from properties.
     * 
     * @param inFile
     *            Property file name.
     * @return Report Format data.
     * @throws FileNotFoundException
     *             Failure to read a property file.
     * @throws IOException
     *             Failure to close a property file.
     * @throws ReportException
     *             Failure to set Report Format.
     */
    public ReportFormatSet getReportFormatSet(String inFile)
            throws FileNotFoundException, IOException, ReportException {

        // The set is only returned once all three formats below are built; a ReportException from
        // any of them leaves the caller with nothing.
        ReportFormatSet formatset = new ReportFormatSet();

        // All properties are loaded before anything is built, so one read of the file serves the
        // document, chart and table formats alike.
        FileInputStream input = new FileInputStream(inFile);
        Properties prop = new Properties();
        try {
            prop.load(input);
        } finally {
            input.close();
        }

        // Each builder reads the same Properties object on its own, so this order only decides
        // which format's bad value is reported first.
        formatset.setDocumentFormat(createDocumentFormat(prop));
        formatset.setChartFormat(createChartFormat(prop));
        formatset.setTableFormat(createTableFormat(prop));

        return formatset;
    }

    /**
     * Generate Document Format data from a property file.
     * 
     * @param inFile
     *            Property file name.
     * @return Document Format data.
     * @throws FileNotFoundException
     *             Failure to read a property file.
     * @throws IOException
     *             Failure to close a property file.
     * @throws ReportException
     *             Failure to set Document Format.
     */
    public DocumentFormat getDocumentFormat(String inFile)
            throws FileNotFoundException, IOException, ReportException {

        FileInputStream input = new FileInputStream(inFile);
        Properties prop = new Properties();
        try {
            prop.load(input);
        } finally {
            input.close();
        }

        return createDocumentFormat(prop);
    }

    /**
     * Generate Chart Format data from a property file.
     * 
     * @param inFile
     *            Property file name.
     * @return Chart Format data.
     * @throws FileNotFoundException
     *             Failure to read a property file.
     * @throws IOException
     *             Failure to close a property file.
     * @throws ReportException
     *             Failure to set Chart Format.
     */
    public ChartFormat getChartFormat(String inFile)
            throws FileNotFoundException, IOException, ReportException {

        FileInputStream input = new FileInputStream(inFile);
        Properties prop = new Properties();
        try {
            prop.load(input);
        } finally {
            input.close();
        }

        return createChartFormat(prop);
    }

    /**
     * Generate Table Format data from a property file.
     * 
     * @param inFile
     *            Property file name.
     * @return Table Format data.
     * @throws FileNotFoundException
     *             Failure to read a property file.
     * @throws IOException
     *             Failure to close a property file.
     * @throws ReportException
     *             Failure to set Table Format.
     */
    public TableFormat getTableFormat(String inFile)
            throws FileNotFoundException, IOException, ReportException {

        FileInputStream input = new FileInputStream(inFile);
        Properties prop = new Properties();
        try {
            prop.load(input);
        } finally {
            input.close();
        }

        return createTableFormat(prop);
    }

    /**
     * Generate Document Format data.
     * 
     * @param prop
     *            Property.
     * @return Document Format data.
     * @throws ReportException
     *             Failure to set Document Format.
     */
    private DocumentFormat createDocumentFormat(Properties prop)
            throws ReportException {

        // Every key falls back to the default already held in the new DocumentFormat, so an absent
        // or empty key leaves that setting unchanged.
        DocumentFormat dformat = new DocumentFormat();
        // Font Type
        dformat.setTFontName(prop.getProperty("doc.font.name", dformat.rpTFname));
        // Font Encoding
        dformat.setTFontEncoding(prop.getProperty("doc.font.encoding", dformat.rpTFencoding));

        // Header Flag
        dformat.setHeaderVisible(parseBoolean(prop, "doc.header.visible", dformat.hdFlag));

        // Header Type
        dformat.setHeaderBorder(parseInt(prop, "doc.header.border", dformat.hdBorder));

        // Footer Flag
        dformat.setFooterVisible(parseBoolean(prop, "doc.footer.visible", dformat.ftFlag));

        // Footer Type
        dformat.setFooterBorder(parseInt(prop, "doc.footer.border", dformat.ftBorder));

        // Page change Flag
        dformat.setNewPage(parseBoolean(prop, "doc.newpage.visible", dformat.newPage));

        // Graph Draw Flag
        dformat.setGraphVisible(parseBoolean(prop, "doc.graph.visible", dformat.graphFlag));

        // Table Draw Flag
        dformat.setTableVisible(parseBoolean(prop, "doc.table.visible", dformat.tableFlag));

        return dformat;
    }

    /**
     * Generate Chart Format data.
     * 
     * @param prop
     *            Property.
     * @return Chart Format data.
     * @throws ReportException
     *             Failure to set Chart Format.
     */
    private ChartFormat createChartFormat(Properties prop)
            throws ReportException {

        ChartFormat gformat = new ChartFormat();
        // A comma list kept as text; split with limit -1, so "FF0000,,00FF00" gives three entries
        // and the empty middle one is kept rather than dropped.
        String[] lblColor = getStringSplit(prop, "graph.label.color", gformat.gLabelColor);
        // Graph Type
        gformat.setGraphType(prop.getProperty("graph.type", gformat.graphType));

        // Graph Width
        gformat.setGraphWidth(parseInt(prop, "graph.width", gformat.gWidth));

        // Graph Height
        gformat.setGraphHeight(parseInt(prop, "graph.height", gformat.gHeight));

        // Graph Background Color
        gformat.setGrapBgcolor(checkColor(prop, "graph.bgcolor", gformat.gBgCol));

        // Plot Background Color
        gformat.setPlotBgcolor(checkColor(prop, "graph.plot.bgcolor", gformat.plotBgCol));

        // Grid parts Color
        gformat.setGridDomainCol(checkColor(prop, "graph.grid.domain.color", gformat.gridDomainCol));
        gformat.setGridRangeCol(checkColor(prop, "graph.grid.range.color", gformat.gridRangeCol));

        // Grid parts Display Flag
        gformat.setGridDmVisible(parseBoolean(prop, "graph.grid.domain", gformat.griddVisible));
        gformat.setGridRgVisible(parseBoolean(prop, "graph.grid.range", gformat.gridrVisible));

        // Bar Outline Flag
        gformat.setPlotOutline(parseBoolean(prop, "graph.bar.outline", gformat.plotOutline));

        // Font Type
        gformat.setFontName(prop.getProperty("graph.font.name", gformat.gfname));

        // Font Style
        gformat.setFontStyle(parseInt(prop, "graph.font.style", gformat.gfstyle));

        // Font Size
        gformat.setFontSize(parseInt(prop, "graph.font.size", gformat.gfsize));

        // Plot Point Visible
        gformat.setPlotShapeVisible(parseBoolean(prop, "graph.plot.shape.visible", gformat.pshpVisible));

        // Plot Line Visible
        gformat.setPlotLine(parseBoolean(prop, "graph.plot.line", gformat.pline));

        // Plot Point Fill
        gformat.setPlotShapeFill(parseBoolean(prop, "graph.plot.shape.fill", gformat.pshpFill));

        // Graph Label Color
        gformat.setGraphLabelColor(lblColor);

        // Displayed Label Count
        gformat.setLabelCount(parseInt(prop, "graph.label.count", gformat.labelCount));

        // Offset Column
        gformat.setOffsetColumn(parseInt(prop, "graph.offset.column", gformat.offsetCol));

        // Offset Row
        gformat.setOffsetRow(parseInt(prop, "graph.offset.row", gformat.offsetRow));

        // Offset Date
        gformat.setOffsetDate(parseInt(prop, "graph.offset.date", gformat.offsetDate));

        // Offset Item
        gformat.setOffsetItem(parseInt(prop, "graph.offset.item", gformat.offsetItem));

        // Offset Value
        gformat.setOffsetValue(parseInt(prop, "graph.offset.value", gformat.offsetVal));

        return gformat;
    }

    /**
     * Generate Table Format data.
     * 
     * @param prop
     *            Property.
     * @return Table Format data.
     * @throws ReportException
     *             Failure to set Table Format.
     */
    private TableFormat createTableFormat(Properties prop)
            throws ReportException {
        TableFormat tformat = new TableFormat();

        // All lists are parsed before any setter runs, so a non-numeric entry in any of them
        // throws before the column count or fonts are applied. When a key is absent the default is
        // the TableFormat field itself, which starts out null.
        int[] colsize = getIntegerSplit(prop, "table.column.size", tformat.tcolsize);
        String[] hdcolors = getStringSplit(prop, "table.header.color.other", tformat.thdOtherCol);
        int[] calcs = getIntegerSplit(prop, "table.calc", tformat.calcVal);
        int[] tvalign = getIntegerSplit(prop, "table.column.valign", tformat.tvalign);
        int[] thalign = getIntegerSplit(prop, "table.column.halign", tformat.thalign);
        int[] hvalign = getIntegerSplit(prop, "table.header.valign", tformat.hvalign);
        int[] hhalign = getIntegerSplit(prop, "table.header.halign", tformat.hhalign);

        // Column Count
        tformat.setColumnCount(parseInt(prop, "table.column.count", tformat.colCount));

        // Font Type
        tformat.setFontName(prop.getProperty("table.font.name", tformat.tfname));

        // Font Encoding
        tformat.setFontEncoding(prop.getProperty("table.font.encoding", tformat.tfencoding));

        // Font Size
        tformat.setFontSize(parseInt(prop, "table.font.size", tformat.tfsize));

        // Column Size
        tformat.setColumnSize(colsize);

        // Table Width
        tformat.setTableWidth(parseInt(prop, "table.width", tformat.twidth));

        // Column V-align
        tformat.setColumnValign(tvalign);

        // Column H-align
        tformat.setColumnHalign(thalign);

        // Table Header Color
        tformat.setTableHeaderColor(checkColor(prop, "table.header.color", tformat.theaderCol));

        // Header values Color
        tformat.setHeaderValuesColor(hdcolors);

        // Header values Color Display Flag
        tformat.setValuesColorVisible(parseBoolean(prop, "table.header.color.other.visible", tformat.tvalColFlag));

        // Header V-align
        tformat.setHeaderValign(hvalign);

        // Header H-align
        tformat.setHeaderHalign(hhalign);

        // Odd Column Color Display Flag
        tformat.setOddColFlag(parseBoolean(prop, "table.odd.color.flag", tformat.oddFlag));

        // Odd Column Color
        tformat.setOddTblColor(checkColor(prop, "table.odd.color", tformat.oddtableCol));

        // Header Count
        tformat.setHeaderCount(parseInt(prop, "table.header.count", tformat.headerCount));

        // Header values Color Display Column
        tformat.setHeaderColColumn(parseInt(prop, "table.header.color.column", tformat.hdColorColumn));

        // Calculation Display Flag
        tformat.setCalcFlag(parseBoolean(prop, "table.calc.flag", tformat.calcFlag));

        // Calculation Values
        tformat.setCalcValue(calcs);

        // Limit Setting Value's Warning Percent, taken from the print restrict settings
        int limit = 100;
        // The warning percent is not read from the property file; it always comes from the print
        // restrict settings, so any value set here replaces the TableFormat default of 80.
        try {
            limit = LMSProperties.getInstance().getPrintRestrictSettings().getPercent();
        } catch (LMSException lmsEx) {
            // If the restrict settings cannot be read, the warning falls back to 100 percent
            // rather than failing the whole table format.
            limit = 100;
        }
        // A stored percent of 0 is also treated as 100, so the warning limit passed on is never 0.
        if (limit == 0) {
            limit = 100;
        }
        tformat.setLmtWaning(limit);

        // Limit Setting Value's Warning Color
        tformat.setLmtWngColor(checkColor(prop, "table.limit.warning.color", tformat.limitwngCol));

        // Limit Setting Value's Error Count
        tformat.setLmtError(parseInt(prop, "table.limit.error", tformat.limiterr));

        // Limit Setting Value's Error Color
        tformat.setLmtErrColor(checkColor(prop, "table.limit.error.color", tformat.limiterrCol));

        return tformat;
    }

    /**
     * Convert the String of the Property value into the Int type.
     * 
     * @param prop
     *            Property.
     * @param key
     *            Key.
     * @param def
     *            Default Value. it is set when Property returns null or "".
     * @return Property value(Int type).
     * @throws ReportException
     *             Failure to set Report Format.
     */
    private int parseInt(Properties prop, String key, int def)
            throws ReportException {

        // A value that is absent or empty takes the default. Any other text must be a plain
        // integer. Properties.load drops leading blanks but keeps trailing ones, so "12 " fails
        // with code 200.
        String str = null;
        int res = 0;

        str = prop.getProperty(key);
        if (str == null || str.equals("")) {
            res = def;
        } else {
            res = parseInt(str, key);
        }

        return res;
    }

    /**
     * Convert the String of the Property value into the boolean type.
     * 
     * @param prop
     *            Property.
     * @param key
     *            Key.
     * @param def
     *            Default Value. it is set when Property returns null or "".
     * @return Property value(boolean type)
     */
    private boolean parseBoolean(Properties prop, String key, boolean def) {

        // Boolean.valueOf never throws and gives true only for "true" in any letter case. "yes" or
        // "1" therefore yield false, not the default; the default is used only for a missing or
        // empty value.
        boolean res = false;

        try {
            String str = prop.getProperty(key);
            if (str == null || str.equals("")) {
                res = def;
            } else {
                res = Boolean.valueOf(str);
            }
        } catch (Exception e) {
            res = def;
        }

        return res;
    }

    /**
     * Acquire an int type array from a property file.
     * 
     * @param prop
     *            Property.
     * @param key
     *            Key.
     * @param def
     *            Default value. it is set when Property returns null or "".
     * @return int array.
     * @throws ReportException
     *             Failure to set Report Format.
     */
    private int[] getIntegerSplit(Properties prop, String key, int[] def)
            throws ReportException {

        // Example: "10,20,30" gives {10, 20, 30}. Limit -1 keeps trailing empties, so "10,20," has
        // a third empty entry, and "10, 20" has a leading blank; both throw a ReportException
        // naming the key.
        int[] res = null;
        String str = prop.getProperty(key);
        if (str == null || str.equals("")) {
            // The default array is returned as is, not copied, and may be null.
            res = def;
        } else {
            String[] buf = str.split(",", -1);
            res = new int[buf.length];
            for (int i = 0; i < buf.length; i++) {
                res[i] = parseInt(buf[i], key);
            }
        }

        return res;
    }

    /**
     * Acquire the String array from the Property file.
     * 
     * @param prop
     *            Property.
     * @param key
     *            Key.
     * @param def
     *            Default Value. it is set when Property returns null or "".
     * @return String array.
     */
    private String[] getStringSplit(Properties prop, String key, String[] def) {

        // No trimming or validation is done; entries are returned exactly as written between the
        // commas, empty ones included.
        String[] res = null;
        String str = prop.getProperty(key);
        if (str == null || str.equals("")) {
            res = def;
        } else {
            res = str.split(",", -1);
        }

        return res;
    }

    /**
     * Acquire a color to display from the Property file.
     * 
     * @param prop
     *            Property.
     * @param key
     *            Key.
     * @param def
     *            Default value. it is set when Property returns null or "".
     * @return Set value.
     */
    private String checkColor(Properties prop, String key, String def) {

        // The text is not checked as a color here. A value that is not hex only fails later, when
        // the TableFormat getter decodes it.
        String str = prop.getProperty(key);
        if (str == null || str.equals("")) {
            return def;
        }

        return str;
    }

    /**
     * Convert the String into int type.
     * 
     * @param str
     *            String to convert.
     * @param key
     *            key.
     * @return Value converted into int type.
     * @throws ReportException
     *             Failure to set Report Format.
     */
    private int parseInt(String str, String key) throws ReportException {

        // Every malformed number is reported as code 200, with the key and the raw value in the
        // message so the bad line in the file can be found.
        int res = 0;

        try {
            res = Integer.parseInt(str);

        } catch (NumberFormatException e) {
            ReportException re = new ReportException("Invalid Value. Key:"
                    + key + " Value:" + str);
            re.setCode(ReportException.FORMAT_NUNBERFORMAT);
            throw re;
        }

        return res;
    }
}
