/*
 * Writes an A4 PDF report with iText to the given stream. Each ReportSourceSet becomes one section
 * made of its title paragraphs, an optional JFreeChart chart drawn as a PDF template, and an
 * optional table, with a page break between sections. Layout comes from the document, chart and
 * table parts of a ReportFormatSet, and text comes from ReportResource. The chart class is looked
 * up by graph type through ReportLoaderUtil and loaded by reflection. The private helpers read the
 * document, writer and current-set fields that createReport assigns, so they only work during that
 * call.
 */
package com.epson.epsonnet.report;

import com.epson.epsonnet.report.chart.ChartCreater;
import com.epson.epsonnet.report.format.ChartFormat;
import com.epson.epsonnet.report.format.DocumentFormat;
import com.epson.epsonnet.report.format.ReportFormatSet;
import com.epson.epsonnet.report.format.TableFormat;
import com.epson.epsonnet.report.table.TableCreater;
import com.epson.epsonnet.report.util.ReportLoaderUtil;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.HeaderFooter;
import com.lowagie.text.ImgTemplate;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.OutputStream;

import org.jfree.chart.JFreeChart;

/**
 * レポート(PDF)を作成するクラス
 */
public class ReportCreater{

	private DocumentFormat dformat = null;
	private ChartFormat gformat = null;
	private TableFormat tformat = null;
	private OutputStream opstream = null;
	private ReportResource resource = null;

	/**
	 * Sections to render in order; the single-set constructor wraps its argument in a one-element
	 * array.
	 */
	private ReportSourceSet[] rsa = null;
	/**
	 * The section being rendered, set at the top of each loop pass and read by addChart and
	 * addTable.
	 */
	private ReportSourceSet rss = null;

	private Document document = null;
	private PdfWriter writer = null;



	/**
	 * コンストラクタ(集計データ複数)
	 * 引数としてReportSourceSet[]を必要とする
	 * @param rsSetArray
	 * @param rfSet
	 * @param rResource
	 * @param opStream
	 */
	public ReportCreater(ReportSourceSet[] rsSetArray,
						 ReportFormatSet rfSet,
						 ReportResource rResource,
						 OutputStream opStream)
	{
		// rfSet must be non-null; only its three format parts are kept.
		this.dformat = rfSet.getDocumentFormat();
		this.gformat = rfSet.getChartFormat();
		this.tformat = rfSet.getTableFormat();
		this.opstream = opStream;
		this.resource = rResource;

		this.rsa = rsSetArray;
	}

	/**
	 * コンストラクタ(集計データ単数)
	 * 引数としてReportSourceSetを必要とする
	 * @param rsSet
	 * @param rfSet
	 * @param rResource
	 * @param opStream
	 */
	public ReportCreater(ReportSourceSet rsSet,
						 ReportFormatSet rfSet,
						 ReportResource rResource,
						 OutputStream opStream)
	{
		this.dformat = rfSet.getDocumentFormat();
		this.gformat = rfSet.getChartFormat();
		this.tformat = rfSet.getTableFormat();
		this.opstream = opStream;
		this.resource = rResource;

		// Wrapping the single set lets createReport use one loop for both constructors.
		rsa = new ReportSourceSet[1];
		rsa[0] = rsSet;
	}



	/**
	 * レポートの作成
	 * @throws ReportException
	 */
	public void createReport() throws ReportException
	{
		// A4 page with margins of 30 points on the left and 20 on the right, top and bottom.
		document = new Document(PageSize.A4, 30, 20, 20, 20);
		try
		{
			// The writer, the metadata, the header and the footer are all set before document.open
			// so that they apply from the first page.
			writer = PdfWriter.getInstance(document, opstream);

			// タイトルを書き込む
			document.addTitle(resource.getPDFDocTitle());
			// 作成者を書き込む
			document.addAuthor(resource.getPDFDocAuthor());
			// サブジェクトを書き込む
			document.addSubject(resource.getPDFDocSubject());

			// ヘッダを書き込む
			addHeader();
			// フッタを書き込む
			addFooter();

			// ドキュメントを開く
			document.open();

			// The default label colors are read once before the loop; any section without its own
			// colors is given these through setGraphLabelColor on the shared ChartFormat.
			String[] cols = gformat.getLabelColor();

			for(int i=0; i<rsa.length; i++)
			{
				rss = rsa[i];

				// A page break is added only before the second and later sections, so the first
				// page is not left blank.
				if(i != 0)
				{
					// 改ページ
					document.newPage();
				}


				// タイトルを書き込む
				addTitle(rss.getTitleSource());
				// チャートを書き込む
				if(dformat.getGraphVisible())
				{
					// グラフごとにラベルの色を変更する
					String[] bufCols = rss.getTitleSource().getGraphColor();

					if(bufCols == null)
					{
						// デフォルトの色を設定
						gformat.setGraphLabelColor(cols);
					}
					else
					{
						// ReportTitleSourceにsetされている場合は代入する
						gformat.setGraphLabelColor(bufCols);
					}

					// グラフを作成する
					addChart();
				}
				// 改ページ
				if(dformat.getNewPage())
				{
					// When the new-page flag is set, the table starts on a fresh page and the
					// section title is repeated there.
					document.newPage();
					// タイトルを書き込む
					addTitle(rss.getTitleSource());
				}
				// テーブルを書き込む
				addTable();
			}

			// ドキュメントを閉じる
			document.close();

			writer.flush();
			writer.close();

		}

		catch (DocumentException e)
		{
			// DocumentException maps to code 100 and IOException to 101, and only the message is
			// carried over. A ReportException thrown by the helpers passes through unchanged.
			ReportException re = new ReportException(e.getMessage());
			re.setCode(ReportException.REPOER_DOCUMENT);

			throw re;
		}
		catch (IOException e)
		{
			ReportException re = new ReportException(e.getMessage());
			re.setCode(ReportException.REPORT_IO);

			throw re;
		}
	}




	/**
	 * タイトルの書き込み
	 * @param title
	 * @throws DocumentException
	 * @throws IOException
	 */
	private void addTitle(ReportTitleSource title)
	throws DocumentException, IOException
	{
		// A null title source writes nothing. Each of the four slots is checked, and null slots
		// are skipped; for example, if only slots 1 and 3 are set, two left-aligned paragraphs are
		// added.
		if(title != null)
		{
			// フォントの作成
			BaseFont bf = BaseFont.createFont(dformat.getTFontName(),
				dformat.getTFontEncoding(),false);

			Font tfont = null;
			Paragraph para = null;
			// 指定されているタイトルの個数のループ処理
			for(int i=0; i<title.titles.length; i++)
			{
				if(title.titles[i] != null)
				{
					// The int size stored for the slot is widened to float for the font size.
					tfont = new Font(bf,title.getTitleFont(i));
					// タイトルのセット
					para = new Paragraph(title.getTitles(i),tfont);
					// 段落を左寄せにする
					para.setAlignment(Element.ALIGN_LEFT);
					// ドキュメントに追加
					document.add(para);
				}
			}
		}
	}

	/**
	 * ドキュメントにヘッダーを追加
	 */
	private void addHeader()
	{
		// The false argument creates a header without a page number.
		if(dformat.getHeaderVisible())
		{
			HeaderFooter header = new HeaderFooter(new Phrase(resource.getHeader()),
				false);
			header.setBorder(dformat.getHeaderBorder());
			document.setHeader(header);
		}
	}

	/**
	 * ドキュメントにフッタを追加<br>
	 * フッタは前後の文字列の間にページ番号を挟んで右寄せで表示する
	 */
	private void addFooter()
	{
		if(dformat.getFooterVisible())
		{
			// With two phrases, iText puts the page number between the before and after texts,
			// with the whole footer right-aligned.
			HeaderFooter footer = new HeaderFooter(new Phrase(resource.getBeforeFooter()),
												   new Phrase(resource.getAfterFooter()));        // 下段右

			footer.setAlignment(Element.ALIGN_RIGHT);
			footer.setBorder(dformat.getFooterBorder());
			document.setFooter(footer);

			// The page counter is reset before the document opens, so numbering starts at the
			// beginning of this report.
			document.setPageCount(0);
		}
	}

	/**
	 * チャートの書き込み
	 * @throws DocumentException
	 * @throws IOException
	 * @throws ReportException
	 */
	private void addChart()
	throws DocumentException, IOException, ReportException
	{
		// フォントの作成
		BaseFont bf = BaseFont.createFont(dformat.getTFontName(),
			dformat.getTFontEncoding(),false);

		// Graph data is the first source of type 1, or a type-0 source shared with the table; when
		// it has no rows, the no-graph message is printed instead of a chart.
		ChartCreater cc =null;
		// 1 = グラフ用データ
		if(rss.getSource(1).rowSize()>0)
		{
			// レポートの種類による、クラスファイル名を取得
			String calssName = ReportLoaderUtil.getPropData(gformat.getGraphType());
			// クラスのロード
			cc = loadChartClass(calssName);
			// A graph type with no mapped class name yields a null name, which loadChartClass
			// reports as CLASS_NAME.
			try
			{
				// チャートの作成
				JFreeChart objCht = cc.createChart(rss.getSource(1),
						gformat, resource);
				// The template's size in points is the chart format's width and height, and the
				// chart is drawn to fill that rectangle.
				int width = gformat.getGraphWidth();
				int height = gformat.getGraphHeight();

				// コンテントバイトを取得
				PdfContentByte pcb = writer.getDirectContent();
				// 描画テンプレート作成
				PdfTemplate ptpl = pcb.createTemplate(width, height);
				// ReportFontMapper receives the same base font as the titles, for mapping the
				// chart's text fonts.
				Graphics2D g2d = ptpl.createGraphics(width, height,
					new ReportFontMapper(bf));
				Rectangle2D r2d = new Rectangle2D.Double(0, 0, width, height);
				objCht.draw(g2d, r2d);
				// Graphics2D must be disposed so the drawing is written into the template before
				// the template is added as an image.
				g2d.dispose();
				// 描画を行う
				document.add(new ImgTemplate(ptpl));
			}
			catch (NumberFormatException e)
			{
				// A NumberFormatException raised while building the chart is reported as
				// GRAPH_NUNBERFORMAT (310).
				ReportException re = new ReportException(e.getMessage());
				re.setCode(ReportException.GRAPH_NUNBERFORMAT);

				throw re;
			}
		}else{
			document.add(new Paragraph(resource.getNoGraphDataMsg(), new Font(bf, 10)));
		}
	}

	/**
	 * テーブルの書き込み
	 * @throws DocumentException
	 * @throws IOException
	 * @throws ReportException
	 */
	private void addTable()
	throws DocumentException, IOException, ReportException
	{
		// A hidden table returns before any font is created or any source is read.
		if(!dformat.getTableVisible())
		{
			return;
		}

		// フォントの作成
		BaseFont bf = BaseFont.createFont(dformat.getTFontName(),
			dformat.getTFontEncoding(),false);

		// 2 = テーブル用データ
		if(rss.getSource(2).rowSize()>0)
		{
			TableCreater tblCreater;
			try
			{
				// Table data is the first source of type 2, or a type-0 shared source, as selected
				// by ReportSourceSet.getSource.
				tblCreater = new TableCreater(rss.getSource(2),tformat,resource);
				document.add(tblCreater.createTable());
			}
			catch(NumberFormatException e)
			{
				// The message is prefixed with "Can not convert." and the code is
				// TABLE_NUNBERFORMAT (402).
				ReportException re = new ReportException("Can not convert.\n" + e.getMessage());
				re.setCode(ReportException.TABLE_NUNBERFORMAT);

				throw re;
			}
		}else{
			document.add(new Paragraph(resource.getNoTableDataMsg(), new Font(bf, 10)));
		}
	}


	/**
	 * クラスファイルのロード
	 * @param className
	 * @return ChartCreater
	 * @throws ReportException
	 */
	private ChartCreater loadChartClass(String className)
	throws ReportException
	{


		ChartCreater cc = null;
		if(className != null)
		{
			try
			{
				// 同一クラスローダ下でインスタンスを生成する
				ClassLoader loader = this.getClass().getClassLoader();
				// newInstance needs an accessible no-argument constructor. Failure to instantiate
				// gives code 300, a class that is not found gives 301, and blocked access gives
				// 302.
				cc = (ChartCreater)loader.loadClass(className).newInstance();
			}
			catch (InstantiationException e)
			{
				ReportException re = new ReportException(e.getMessage());
				re.setCode(ReportException.CLASS_INSTANTIATION);
				throw re;
			}
			catch (ClassNotFoundException e)
			{
				ReportException re = new ReportException(e.getMessage());
				re.setCode(ReportException.CLASS_NOTFOUND);

				throw re;
			}
			catch (IllegalAccessException e)
			{
				ReportException re = new ReportException(e.getMessage());
				re.setCode(ReportException.CLASS_ILLEGALACCESS);

				throw re;
			}
		}
		else
		{
			// A null class name gives code 303, with a message that names the requested type and
			// lists "bar" and "time".
			ReportException re = new ReportException("For input GraphType: \"" +
			gformat.getGraphType() + "\" " + '\n' + "Input GraphType should be \"bar\" or \"time\".");
			re.setCode(ReportException.CLASS_NAME);

			throw re;
		}

		return cc;
	}

}
