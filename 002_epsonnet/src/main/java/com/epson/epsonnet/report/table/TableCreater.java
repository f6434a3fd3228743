/*
 * Builds a PDF Table with the iText (com.lowagie) API from the rows and columns of a ReportSource,
 * and takes the font, widths, alignments and colours from a TableFormat. createTable walks every
 * row and cell. When the format has more than one header row, those rows become merged header
 * cells: empty neighbours are absorbed into row and column spans and marked in a shared flag grid,
 * so they are not added again. All other rows get per-column alignment, colouring by percentage
 * thresholds and optional striping.
 */
package com.epson.epsonnet.report.table;

import com.epson.epsonnet.report.ReportException;
import com.epson.epsonnet.report.ReportResource;
import com.epson.epsonnet.report.ReportSource;
import com.epson.epsonnet.report.format.ReportFormatUtil;
import com.epson.epsonnet.report.format.TableFormat;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;

import java.awt.Color;
import java.io.IOException;

public class TableCreater {
	
	ReportSource data;
	
	TableFormat tformat;

	ReportResource resource;
	
	public TableCreater(ReportSource data, TableFormat tformat, ReportResource resource) {
		this.data = data;
		this.tformat = tformat;
		this.resource = resource;
	}

	public Table createTable() throws BadElementException, DocumentException, IOException, ReportException {
		BaseFont bf = BaseFont.createFont(tformat.getFontName(), tformat.getFontEncoding(), false);
		Font font = new Font(bf, tformat.getFontSize());

		Table tbl = new Table(tformat.getColumnCount());
		tbl.setWidth(tformat.getTableWidth());

		int[] colsize  = tformat.getColumnSize();
		// Relative widths are applied only when there is exactly one per column; otherwise the
		// Table keeps its default widths.
		if (colsize != null && tformat.getColumnCount() == colsize.length) {
			tbl.setWidths(colsize);
		}

		tbl.setDefaultHorizontalAlignment(Element.ALIGN_LEFT);
		tbl.setDefaultVerticalAlignment(Element.ALIGN_MIDDLE);
		tbl.setPadding(1.0f);

		// Holds one flag per header position. A 1 marks a cell already covered by an earlier
		// cell's row or column span, so the loop skips it instead of adding a duplicate.
		int[][] colFlag = new int[tformat.getHeaderCount()][tformat.getColumnCount()];
		for( int i=0; i<data.rowSize(); i++ ) {
			Cell cell=null;
			try {
				for( int j=0; j<data.colSize(); j++ ) {
					
					if(tformat.getHeaderCount() > 1 && i < tformat.getHeaderCount()) {

						if(colFlag[i][j] != 1) {

							cell = new Cell(new Phrase(data.getValue(i, j), font));
	
							// Spans are worked out before the cell is added, because the span
							// helpers also flag the covered positions that later iterations must
							// skip. Example: with header rows A,B and (empty),C, cell A gets a row
							// span of 2 and position (1,0) is skipped.
							setRowSpan(cell, colFlag, i + 1, j);
							setColSpan(cell, colFlag, i, j + 1);
	
							setAlignment(cell, j, tformat.getHeaderValign(), tformat.getHeaderHalign());
	
							cell.setBackgroundColor(getHeaderColor(tformat.getHeaderValuesColor(),i,j));
								
							tbl.addCell(cell);
	
						}
	
					} else {
						cell = new Cell(new Phrase(data.getValue(i, j), font));
						boolean bgFlg = true;

						// Threshold colouring compares this cell with the next column's value.
						// Cells that do not parse as integers get no threshold colour and can
						// still be striped.
						if (tformat.getCalcFlag() && tformat.getCalcs() != null && tformat.getCalcs()[j] > 0 ) {
							try {
								int num1 = Integer.parseInt(data.getValue(i, j));
								int num2 = Integer.parseInt(data.getValue(i, j+1));
								Color bgcolor = null;
								bgcolor = getCalcBackgroundColor(num1, num2);
								if (bgcolor != null) {
									cell.setBackgroundColor(bgcolor);
									bgFlg = false;
								}
							} catch (NumberFormatException e) {}
						}
	
						// Row 0 always takes the header colour, which replaces any threshold
						// colour set above.
						if(i == 0) {
							setAlignment(cell, j, tformat.getHeaderValign(), tformat.getHeaderHalign());
							cell.setBackgroundColor(tformat.getTableHeaderColor());
						} else {
							setAlignment(cell, j, tformat.getColumnValign(), tformat.getColumnHalign());

							// Odd data rows are striped only when no threshold colour was applied.
							if (tformat.getOddColFlag() && bgFlg == true && (i % 2) != 0) {
								cell.setBackgroundColor(tformat.getOddTblColor());
							}
						}

						tbl.addCell(cell);

						if( i == tformat.getHeaderCount() - 1 ) {
							tbl.endHeaders();
						}
					}
				}
				
			} catch (ArrayIndexOutOfBoundsException e) {
				// ArrayIndexOutOfBoundsException has to be caught before its superclass
				// IndexOutOfBoundsException. Each is rethrown as a ReportException with its own
				// code.
				ReportException re = new ReportException("Column is insufficient.");
				re.setCode(ReportException.TABLE_ARRAY);
				throw (re);
			} catch (IndexOutOfBoundsException e) {
				ReportException re = new ReportException("Column count is not conformable.");
				re.setCode(ReportException.TABLE_ARRAY_INDEX);
				throw (re);
			}
		}

		return tbl;
	}

	private Color getHeaderColor(String[] colors, int row, int column) {

		// Only the configured colour row uses per-column colours, written as hex digits without a
		// prefix; for example, FF0000 decodes to red. A null array, a missing entry or bad hex
		// falls back to the table header colour.
		if (row == tformat.getHeaderColorRow()) {
			try {
				return Color.decode("0x" + colors[column]);
			} catch (Exception e) {
			}
		}

		return tformat.getTableHeaderColor();
	}

	private Color getCalcBackgroundColor(int num1, int num2) {
		Color color = null;
		
		// Calculate percentage
		long par= 0;
		// A zero denominator counts as 100 percent when num1 is positive and as 0 otherwise.
		if ( num2 == 0 ) {
			if ( num1 > 0 ) par = 100;
			else            par = 0;
		}
		else {
			// Widening to long keeps num1 * 100 from overflowing int. Integer division truncates:
			// 45 and 50 give 90, which picks the error colour when the error limit is 90 or less.
			par = ((long) num1 * 100) / num2;
		}
		
		// Determine coloring specification
		if (par >= tformat.getLmtError()) {
			color = tformat.getLmtErrColor();
		} else if (par >= tformat.getLmtWaning()) {
			color = tformat.getLmtWngColor();
		}

		// Null means the value is below the warning limit, so the caller leaves the cell
		// uncoloured.
		return color;
	}

	private void setAlignment(Cell cell, int column, int[] vertical, int[] horizontal) {

		// A null array leaves that direction at the table default; otherwise the array needs an
		// entry for every column index that is used.
		if (vertical != null) {
			int valign = ReportFormatUtil.setElementAlign(vertical[column]);
			cell.setVerticalAlignment(valign);
		}

		if (horizontal != null) {
			int falign = ReportFormatUtil.setElementAlign(horizontal[column]);
			cell.setHorizontalAlignment(falign);
		}

	}

	private void setRowSpan(Cell cell, int[][] colFlag, int row, int column) {
		int rowSpan = 1;

		// Walks down from the row below the cell while the value is empty and not already covered,
		// and flags each absorbed position. The scan stops at the last header row.
		for (int k=row; k < tformat.getHeaderCount(); k++) {
			String[] nextRow = data.getRecord(k);

			if(!nextRow[column].equals("")) {
				break;
			} else {
				if (colFlag[k][column] == 1) {
					break;
				}
			}

			colFlag[k][column] = 1;
			rowSpan++;
		}

		if(rowSpan != 1) {
			cell.setRowspan(rowSpan);
		}
	}

	private void setColSpan(Cell cell, int[][] colFlag, int row, int column) {
		int colSpan = 1;

		// Walks right from the next column in the same way. For example, a header row
		// X,(empty),(empty) gives X a column span of 3 and flags both empty positions.
		for (int k=column; k < data.colSize() && 
			 (data.getValue(row, k).equals("") && (colFlag[row][k] != 1)); k++) {
			colFlag[row][k] = 1;
			colSpan++;
		}

		if(colSpan != 1) {
			cell.setColspan(colSpan);
		}
	}
	
}
