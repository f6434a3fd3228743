/*
 * Builds a time-series chart from ReportSource rows, each holding a date, an item name and a value
 * at the ChartFormat's column offsets. createDataset groups the rows into one TimeSeries per
 * distinct item name. It reads a trailing block of rows, as many as there are label colours,
 * before the remaining rows from the row offset, so those items get the lowest series indexes.
 * createChart then styles the XY plot and replaces the renderer with a StandardXYItemRenderer.
 * setSeriesColor then paints series by index. createDataset may raise labelCount on the caller's
 * ChartFormat, and setSeriesColor reads the raised value.
 */
package com.epson.epsonnet.report.chart;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;
import com.epson.epsonnet.report.ReportSource;
import com.epson.epsonnet.report.format.ChartFormat;

import java.awt.Color;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Hashtable;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.StandardXYItemRenderer;
import org.jfree.data.Range;
import org.jfree.data.time.Second;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.xy.XYDataset;

public class TimeChartCreater extends ChartCreater{

	@Override
	public JFreeChart createChart(ReportSource data, ChartFormat gformat, ReportResource resource) throws ReportException {
		
		// Unlike the bar version, building this dataset raises no ReportException; bad rows are
		// dropped silently.
		XYDataset dataset = createDataset(data,gformat);
		// jfreechart部分
		JFreeChart chart = ChartFactory.createTimeSeriesChart(
				resource.getGraphTitle(),
				resource.getGraphDomain(),
				resource.getGraphRange(),
				dataset,
				true,
				true,
				true
				);

		//Graph back ground color.
		chart.setBackgroundPaint(gformat.getGraphBgcolor());

		// Plot 全体部分の設定
		XYPlot xyPlot = chart.getXYPlot();
		xyPlot.setDomainGridlinesVisible(gformat.getGridDmVisible()); // 縦罫線の有効化
		xyPlot.setDomainGridlinePaint(gformat.getGridDomainCol()); // 縦罫線の色
		xyPlot.setRangeGridlinesVisible(gformat.getGridRgVisible()); // 横罫線の有効化
		xyPlot.setRangeGridlinePaint(gformat.getGridRangeCol()); // 横罫線の色
		
		// 横軸
		DateAxis xAxis = (DateAxis)xyPlot.getDomainAxis();
		xAxis.setAutoRange(true); // 勝手に最大最小値を設定
		
		// A SHORT date format in the default locale puts only dates on the tick labels, not times.
		DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
		xAxis.setDateFormatOverride(df);
		
		// 縦軸
		ValueAxis yAxis = xyPlot.getRangeAxis();
		// A fixed range turns off auto-ranging on this axis, so values outside 0 to 100 fall
		// outside the visible plot.
		yAxis.setRange(new Range(0, 100)); // 範囲を0-100に設定
		yAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits()); // 目盛を整数のみに
		
		// 各要素（属性で区分けされた線）の設定
		StandardXYItemRenderer renderer = new StandardXYItemRenderer();
		renderer.setBaseShapesVisible(gformat.getPlotShapeVisible()); // マークの表示有無
		renderer.setPlotLines(gformat.getPlotLine()); // 線の描画有無
		renderer.setShapesFilled(gformat.getPlotShapeFill()); // マークの塗りつぶし有無
		xyPlot.setRenderer(renderer); // レンダラーを変更

		// The series count caps the colour loop, so colours beyond the number of distinct items
		// are never applied.
		setSeriesColor(renderer, dataset.getSeriesCount(),gformat.getLabelCount(),gformat.getLabelColor());

		return chart;
	}

	private XYDataset createDataset(ReportSource data,ChartFormat gformat) {
		
		
		TimeSeriesCollection tsc = new TimeSeriesCollection();
		// Maps each item name to its series. Lookup uses the exact string, so "A" and "A " become
		// separate series.
		Hashtable items = new Hashtable();	//要素の名前と器をマッピングする
		DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.MEDIUM);

		//データが有効な行数分繰返す 

		//FormatSetのLabelColorの数とラベルの数を調整する。（通常左から何枚目までの値かで判断するため）
		if(gformat.getLabelCount() < gformat.getLabelColor().length){
			// The caller's ChartFormat is changed here: with labelCount 2 and 3 colours,
			// labelCount becomes 3 for setSeriesColor. The colour array must not be null, since it
			// is dereferenced here.
			gformat.setLabelCount(gformat.getLabelColor().length);
		}

		//ラベル箇所は最後にあるから
		for(int i = data.rowSize() - gformat.getLabelColor().length; i < data.rowSize(); i++) {
			// This first pass covers only the last rows: with rowSize 10 and 3 colours it reads
			// rows 7, 8 and 9. Unlike the second pass, it ignores the row offset and does not skip
			// empty values or names.
			String value = data.getValue(i,gformat.getOffsetValue()); //値
			
			//FormatSetのOffsetDate=0から、N列めのデータ
			String sdate = data.getValue(i,gformat.getOffsetDate()); //時間

			//FormatSetのOffsetItem=1から、N列目
			String itemname = data.getValue(i,gformat.getOffsetItem()); //要素名;
			
			// 要素名に応じて、それぞれの器を取り出す
			TimeSeries ts = (TimeSeries)items.get(itemname);
			// A series is added to the collection the first time its name appears, so series
			// indexes follow first appearance. Items in the trailing rows therefore line up with
			// colours 0, 1 and so on.
			if(ts == null) {
				// 見つからないときは新規器を作って登録する
				ts = new TimeSeries(itemname, "Time", "Remain", Second.class);
				//TimeSeries(要素名, x軸の単位, y軸の単位, クラス)
				tsc.addSeries(ts);
				items.put(itemname, ts); // 要素名と器を結びつけてマップに登録
			}
			try {
				// The date cell gets ":00" appended and is parsed in the default locale's MEDIUM
				// date-time form. A parse failure, a non-numeric value or a second already in the
				// series drops only that row, but a series created for it stays in the collection.
				Date date = df.parse(sdate + ":00");
				//要素名に応じて、種類数、プロットする。
				ts.add(new Second(date), Integer.parseInt(value)); // 要素をプロット
				items.put(itemname, ts); // 要素名と器を結びつけてマップに登録
			} catch(ParseException e) {
			} catch(Throwable e) {
			}
		}
		
		// The second pass covers the rows from the row offset up to the trailing block that the
		// first pass already read.
		for(int i = gformat.getOffsetRow(); i < data.rowSize() - gformat.getLabelColor().length; i++) {
			//データの存在チェック

			String value = data.getValue(i,gformat.getOffsetValue()); //値
			// Rows with no value are skipped before any series is created for them.
			if("".equals(value))
				continue;

			//FormatSetのOffsetDate=0から、N列めのデータ
			String sdate = data.getValue(i,gformat.getOffsetDate()); //時間

			//FormatSetのOffsetItem=1から、N列目
			String itemname = data.getValue(i,gformat.getOffsetItem()); //要素名;
			// Blank or whitespace-only item names are skipped, so they never become a series.
			if("".equals(itemname.trim()))
				continue;

			// 要素名に応じて、それぞれの器を取り出す
			TimeSeries ts = (TimeSeries)items.get(itemname);
			if(ts == null) {
				// 見つからないときは新規器を作って登録する
				ts = new TimeSeries(itemname, "Time", "Remain", Second.class);
				//TimeSeries(要素名, x軸の単位, y軸の単位, クラス)
				tsc.addSeries(ts);
				items.put(itemname, ts); // 要素名と器を結びつけてマップに登録
			}
			try {
				// Same handling as the first pass: any failure while parsing or adding drops just
				// this row.
				Date date = df.parse(sdate + ":00");
				//要素名に応じて、種類数、プロットする。
				ts.add(new Second(date), Integer.parseInt(value)); // 要素をプロット
				items.put(itemname, ts); // 要素名と器を結びつけてマップに登録
			} catch(ParseException e) {
			} catch(Throwable e) {
			}

		}

		return tsc;

	}

	/**
	 * レンダラーに有効なシリーズのカラーを設定する
	 * @param renderer
	 * @param seriesCount 実際に登録されているシリーズ数
	 * @param lblCount    凡例の数
	 * @param colors      色の配列
	 */
	private void setSeriesColor(StandardXYItemRenderer renderer, int seriesCount,int lblCount, String[] colors) {
		
		// Without a colour array, every series keeps the renderer's default paint.
		if(colors == null) return;
		
		// The loop is bounded by the series count and the label count but not by the array length.
		// An index past the colour array throws and is skipped by the catch.
		for(int i=0; i < seriesCount && i < lblCount ; i++) {
			try {
				// Colours are prefix-less hex digits, and "0x" is added before decoding; an
				// undecodable entry leaves that series with its default paint.
				renderer.setSeriesPaint(i, Color.decode("0x"+colors[i]));
			} catch(Exception e) {
				continue;
			}
		}

	}
}
