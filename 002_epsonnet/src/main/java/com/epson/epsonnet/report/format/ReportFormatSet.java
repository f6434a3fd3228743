/*
 * Groups the document, chart and table formats that describe one report, either as fresh default
 * instances or as objects the caller supplies.
 */
package com.epson.epsonnet.report.format;

public class ReportFormatSet {

	private ChartFormat     chartFormat;
	private TableFormat     tableFormat;
	private DocumentFormat  documentFormat;

	public ReportFormatSet(){
		this.documentFormat = new DocumentFormat();
		this.chartFormat    = new ChartFormat();
		this.tableFormat    = new TableFormat();
	}

	/**
	 * The given references are stored as they are, including null, with no defaults put in their
	 * place.
	 */
	public ReportFormatSet(DocumentFormat documentFormat,ChartFormat chartFormat,TableFormat tableFormat){
		this.chartFormat    = chartFormat;
		this.tableFormat    = tableFormat;
		this.documentFormat = documentFormat;
	}

	/**
	 * @param  gformat Agent graph format.
	 */
	public void setChartFormat(ChartFormat gformat){
		// The reference itself is stored, so changes made to this ChartFormat, such as
		// TimeChartCreater raising its labelCount, are seen through this set.
		this.chartFormat = gformat;
	}

	/**
	 * @return Graph format.
	 */
	public ChartFormat getChartFormat(){
		return this.chartFormat;
	}

	/**
	 * @param  tformat Agent table format.
	 */
	public void setTableFormat(TableFormat tformat){
		this.tableFormat = tformat;
	}

	/**
	 * @return Table format.
	 */
	public TableFormat getTableFormat(){
		return this.tableFormat;
	}

	/**
	 * @param  dformat Document format.
	 */
	public void setDocumentFormat(DocumentFormat dformat){
		this.documentFormat = dformat;
	}

	/**
	 * @return Document format.
	 */
	public DocumentFormat getDocumentFormat(){
		return this.documentFormat;
	}

}
