/*
 * Builds a vertical stacked 3D bar chart from a table held in a ReportSource, styled by a
 * ChartFormat and titled by a ReportResource. createChart first calls createDataset, which reads
 * getLabelCount() columns starting at the format's column offset. It reads every row from the row
 * offset to the end and uses column 0 of each row as the category name. createChart then styles
 * the plot, axes and font, and finally calls setLabelColor to give each series its hex colour.
 */
package com.epson.epsonnet.report.chart;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;
import com.epson.epsonnet.report.ReportSource;
import com.epson.epsonnet.report.format.ChartFormat;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class BarChartCreater extends ChartCreater{


	@Override
	public JFreeChart createChart(ReportSource data, ChartFormat gformat, ReportResource resource) throws ReportException{	
		// The dataset is built before any styling, so a ReportException from createDataset ends
		// the call before a chart object exists.
		CategoryDataset dataset = createDataset(data,gformat,resource);
		JFreeChart chart = ChartFactory.createStackedBarChart3D(
				resource.getGraphTitle(), //グラフのタイトルを指定
				resource.getGraphDomain(), //x軸を指定
				resource.getGraphRange(), //y軸を指定
				dataset, //データを指定
				PlotOrientation.VERTICAL, //グラフの向きを指定(HORIZONTAL)なら横向きになる
				true, // 凡例を表示する場合はtrue、表示しない場合はfalseを指定
				true, // ツールチップを表示する場合はtrue、表示しない場合はfalseを指定
				false // URL表記を使う場合はtrue、表示しない場合はfalseを指定
				);

		//Graph back ground color.
		chart.setBackgroundPaint(gformat.getGraphBgcolor());

		//CategoryPlotを取得
		CategoryPlot plot = chart.getCategoryPlot();

		//Plot back grond color.
		plot.setBackgroundPaint(gformat.getPlotBgcolor());

		//setting grid(Domain)
		plot.setDomainGridlinePaint(gformat.getGridDomainCol());
		plot.setDomainGridlinesVisible(gformat.getGridDmVisible());

		//setting grid(Range)
		plot.setRangeGridlinePaint(gformat.getGridRangeCol());

		//ステップを指定 
		NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis(); 
		// Integer tick units keep the range axis on whole numbers, matching the int counts that
		// createDataset adds.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits()); 

		//バーの外線をなくす
		BarRenderer renderer = (BarRenderer)plot.getRenderer(); 
		// The cast holds because the stacked 3D factory installs a renderer derived from
		// BarRenderer.
		renderer.setDrawBarOutline(false);

		//x軸ラベルの角度を36度にする
		CategoryAxis domainAxis = plot.getDomainAxis();
		domainAxis.setCategoryLabelPositions(
				CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 5.0) );

		/**フォント設定**/
		Font itemFont 
			= new Font(gformat.getFontName(), gformat.getFontStyle(), gformat.getFontSize()); //フォントの種別、スタイル、大きさ調整
		// Only the domain tick labels use the configured font; the title, legend and range axis
		// keep their defaults.
		domainAxis.setTickLabelFont(itemFont);
		
		//色設定
		//ラベルデータの数に合わせる。
		setLabelColor(renderer, gformat.getLabelCount(),gformat.getLabelColor());
		
		
		return chart;

	}

	
	/**
	 * 棒グラフ作成のためのデータ作成
	 * @param data
	 * @param gformat
	 * @param resource
	 * @return
	 */
	private CategoryDataset createDataset(
			ReportSource data,
			ChartFormat gformat,
			ReportResource resource) throws ReportException{

		DefaultCategoryDataset dataset 
			= new DefaultCategoryDataset();

		// A label count of zero or less is rejected with the GRAPH_LABEL_CONUT code, because no
		// series could be built.
		if(gformat.getLabelCount() > 0){
			//カラム数分ループをすべての棒でかく
			for(int i = 0; i < gformat.getLabelCount(); i++){//カラム
				// Any ArrayIndexOutOfBoundsException raised while reading this column's rows or
				// label is rethrown as a ReportException with the GRAPH_ARRAY code.
				try{
					//行数分ループをすべての棒でかく
					for(int j = gformat.getOffsetRow(); j < data.rowSize(); j++){//行

						//空値の場合はカウントを0にする。
						int sheetcnt = 0;
						// An empty cell counts as 0. A non-numeric cell makes parseInt throw
						// NumberFormatException, which is not caught here and leaves createChart.
						if(!data.getValue(j,i + gformat.getOffsetColumn()).equals("")){
							// The series index is shifted by the column offset: with labelCount 3
							// and offset 1, series 0 to 2 read columns 1, 2 and 3.
							sheetcnt = Integer.parseInt(data.getValue(j,i + gformat.getOffsetColumn()));
						}
						// If two rows share the same column-0 name, the later row's value replaces
						// the earlier one for that series.
						dataset.addValue(
								sheetcnt, //数値
								resource.getGraphLabel(i), //系列名（ABC）
								data.getValue(j, 0)); //タイトル名（Win,Linux,Macなど）
					}
				}catch(ArrayIndexOutOfBoundsException e){
					ReportException re = new ReportException("Graph label is insufficient.");
					re.setCode(ReportException.GRAPH_ARRAY);
					throw re;
				}
			}
		}else{
			ReportException re = new ReportException(
					"For input labelcount : \"" + gformat.getLabelCount() + "\"" +  
					"\nInput labelcount should be larger than 0.");
			re.setCode(ReportException.GRAPH_LABEL_CONUT);
			throw re;
		}

		return dataset;
	}
	
	
	/**
	 * ラベルカラー設定処理
	 * @param renderer
	 * @param lblCount
	 * @param colors
	 */
	private void setLabelColor(BarRenderer renderer, int lblCount, String[] colors) {
		
		// With no colour array, every series keeps the renderer's default paint.
		if(colors == null) return;
		
		// The loop stops at the shorter of the label count and the colour array: with 4 labels and
		// 2 colours, only series 0 and 1 are painted.
		for(int i=0; i < lblCount && i < colors.length ; i++) {
			try {
				// Colours are hex digits without a prefix, so "0x" is added before decoding. A bad
				// entry throws and is skipped, and that series keeps its default paint.
				renderer.setSeriesPaint(i, Color.decode("0x"+colors[i]));
			} catch(Exception e) {
				continue;
			}
		}

	}
}
