package com.epson.epsonnet.report;

import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.FontMapper;

import java.awt.Font;

/**
 * Maps the AWT fonts a chart draws with to the report's PDF base font, so that every chart
 * label (Japanese text included) is written with a font the PDF can show.
 */
public class ReportFontMapper implements FontMapper {

	private BaseFont baseFont = null;

	/**
	 * コンストラクタ
	 * @param baseFont the PDF font used for every AWT font
	 */
	public ReportFontMapper(BaseFont baseFont)
	{
		this.baseFont = baseFont;
	}

	/**
	 * Every AWT font, whatever its name or style, becomes the one base font.
	 */
	public BaseFont awtToPdf(Font font)
	{
		return baseFont;
	}

	/**
	 * Returns a plain AWT font named after the PDF font, in the given size.
	 */
	public Font pdfToAwt(BaseFont font, int size)
	{
		return new Font(font.getPostscriptFontName(), Font.PLAIN, size);
	}
}
