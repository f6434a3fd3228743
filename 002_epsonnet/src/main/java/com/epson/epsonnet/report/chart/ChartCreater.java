/*
 * Contract for chart builders: each subclass turns a ReportSource, a ChartFormat and a
 * ReportResource into a JFreeChart or throws ReportException.
 */
package com.epson.epsonnet.report.chart;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;
import com.epson.epsonnet.report.ReportSource;
import com.epson.epsonnet.report.format.ChartFormat;

import org.jfree.chart.JFreeChart;

public abstract class ChartCreater {
	public abstract JFreeChart createChart(ReportSource data, ChartFormat gformat, ReportResource resource)throws ReportException;
}
