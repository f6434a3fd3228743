/*
 * Holds one report row of page counts split by paper size (A3, A4, B4, B5 or other) and by color
 * or mono, with a day or a month as the row label. Counts are kept as Integer so an unset count is
 * null, and each getter turns null into 0. The total, the three IReportBean outputs and add all
 * read through those getters, so missing counts act as zero. The CSV line, PDF table row and PDF
 * graph row share one column order and differ only in how a month label is written.
 */
package com.epson.epsonnet.webapp.reports.standard.beans;

import com.epson.epsonnet.webapp.common.EpsonnetAppConstants;
import com.epson.epsonnet.webapp.common.EpsonnetAppUtil;
import com.epson.epsonnet.webapp.reports.IReportBean;

/*
 * StandardPrintReport.java : Page counts per paper size and color mode
 * for one day or one month.
 */
 
public class StandardPrintReport implements IReportBean {

    private Integer        totalA4ColorPrint;
    private Integer        totalA3ColorPrint;
    private Integer        totalB4ColorPrint;
    private Integer        totalB5ColorPrint;
    private Integer        totalOtherColorPrint;
    private Integer        totalA4MonoPrint;
    private Integer        totalA3MonoPrint;
    private Integer        totalB4MonoPrint;
    private Integer        totalB5MonoPrint;
    private Integer        totalOtherMonoPrint;
    private Integer        totalPageCount;
    
    // -1 means "not set": a row has either a day or a month
    private int            day            = -1;
    /**
     * setDay and setMonth do not reset each other, so a caller that sets both leaves the row with
     * two labels, which each output method handles as noted at its label branch.
     */
    private int            month          = -1;
    

	/**
     * getDay
     * 
     * @return int
     */
    public int getDay()
    {
        // Returns -1 until setDay is called.
        return day;
        
    }


    /**
     * setDay
     * 
     * @param day (Integer)
     */
    public void setDay(Integer day)
    {
        // Unboxing means a null argument throws NullPointerException here.
        this.day = day.intValue(); 
    }


    /**
     * getMonth
     * 
     * @return int
     */
    public int getMonth()
    {
        // Returns -1 until setMonth is called.
        return month;
        
    }


    /**
     * setMonth
     * 
     * @param month (Integer)
     */
    public void setMonth(Integer month)
    {
        this.month = month.intValue();
    }


    /**
	 * @return Returns the totalA3ColorPrint.
	 */
    public int getTotalA3ColorPrint()
    {
        // Null maps to 0, the same rule every count getter below follows, so outputs and sums
        // never see a null count.
        if (totalA3ColorPrint != null)
        {
            return totalA3ColorPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
	 * @param totalA3ColorPrint The totalA3ColorPrint to set.
	 */
    public void setTotalA3ColorPrint(Integer totalA3ColorPrint)
    {
        // Passing null puts the count back into the unset state, which reads as 0.
        this.totalA3ColorPrint = totalA3ColorPrint;
    }


    /**
	 * @return Returns the totalA3MonoPrint.
	 */
    public int getTotalA3MonoPrint()
    {
        if (totalA3MonoPrint != null)
        {
            return totalA3MonoPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
	 * @param totalA3MonoPrint The totalA3MonoPrint to set.
	 */
    public void setTotalA3MonoPrint(Integer totalA3MonoPrint)
    {
        this.totalA3MonoPrint = totalA3MonoPrint;
    }


    /**
	 * @return Returns the totalA4ColorPrint.
	 */
    public int getTotalA4ColorPrint()
    {
        if (totalA4ColorPrint != null)
        {
            return totalA4ColorPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
	 * @param totalA4ColorPrint The totalA4ColorPrint to set.
	 */
    public void setTotalA4ColorPrint(Integer totalA4ColorPrint)
    {
        this.totalA4ColorPrint = totalA4ColorPrint;
    }


    /**
	 * @return Returns the totalA4MonoPrint.
	 */
    public int getTotalA4MonoPrint()
    {
        if (totalA4MonoPrint != null)
        {
            return totalA4MonoPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
	 * @param totalA4MonoPrint The totalA4MonoPrint to set.
	 */
    public void setTotalA4MonoPrint(Integer totalA4MonoPrint)
    {
        this.totalA4MonoPrint = totalA4MonoPrint;
    }


    /**
     * @return Returns the totalB4ColorPrint.
     */
    public int getTotalB4ColorPrint()
    {
        if (totalB4ColorPrint != null)
        {
            return totalB4ColorPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalB4ColorPrint The totalB4ColorPrint to set.
     */
    public void setTotalB4ColorPrint(Integer totalB4ColorPrint)
    {
        this.totalB4ColorPrint = totalB4ColorPrint;
    }


    /**
     * @return Returns the totalB4MonoPrint.
     */
    public int getTotalB4MonoPrint()
    {
        if (totalB4MonoPrint != null)
        {
            return totalB4MonoPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalB4MonoPrint The totalB4MonoPrint to set.
     */
    public void setTotalB4MonoPrint(Integer totalB4MonoPrint)
    {
        this.totalB4MonoPrint = totalB4MonoPrint;
    }


    /**
     * @return Returns the totalB5ColorPrint.
     */
    public int getTotalB5ColorPrint()
    {
        if (totalB5ColorPrint != null)
        {
            return totalB5ColorPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalB5ColorPrint The totalB5ColorPrint to set.
     */
    public void setTotalB5ColorPrint(Integer totalB5ColorPrint)
    {
        this.totalB5ColorPrint = totalB5ColorPrint;
    }


    /**
     * @return Returns the totalB5MonoPrint.
     */
    public int getTotalB5MonoPrint()
    {
        if (totalB5MonoPrint != null)
        {
            return totalB5MonoPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalB5MonoPrint The totalB5MonoPrint to set.
     */
    public void setTotalB5MonoPrint(Integer totalB5MonoPrint)
    {
        this.totalB5MonoPrint = totalB5MonoPrint;
    }


    /**
     * @return Returns the totalOtherColorPrint.
     */
    public int getTotalOtherColorPrint()
    {
        if (totalOtherColorPrint != null)
        {
            return totalOtherColorPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalOtherColorPrint The totalOtherColorPrint to set.
     */
    public void setTotalOtherColorPrint(Integer totalOtherColorPrint)
    {
        this.totalOtherColorPrint = totalOtherColorPrint;
    }


    /**
     * @return Returns the totalOtherMonoPrint.
     */
    public int getTotalOtherMonoPrint()
    {
        if (totalOtherMonoPrint != null)
        {
            return totalOtherMonoPrint.intValue();
        }
        else
        {
            return 0;
        }
    }


    /**
     * @param totalOtherMonoPrint The totalOtherMonoPrint to set.
     */
    public void setTotalOtherMonoPrint(Integer totalOtherMonoPrint)
    {
        this.totalOtherMonoPrint = totalOtherMonoPrint;
    }
    
    /**
     * getTotalPageCount : Sum of all page counts
     * 
     * 
     * @return int
     */
    public int getTotalPageCount()
    {
        // Recomputed from the ten counts on each call rather than stored, so it always matches the
        // current counts, including after add.
        return calculateTotal();
    }


    /**
     * calculateTotal :
     * 
     * @return int
     */
    private int calculateTotal()
    {
        // Example: A4 color 5, A4 mono 7 and eight unset counts give 12; int addition wraps
        // silently past Integer.MAX_VALUE.
        return  getTotalA3ColorPrint() + getTotalA3MonoPrint() +
                getTotalA4ColorPrint() + getTotalA4MonoPrint() +
                getTotalB4ColorPrint() + getTotalB4MonoPrint() +
                getTotalB5ColorPrint() + getTotalB5MonoPrint() + 
                getTotalOtherColorPrint() + getTotalOtherMonoPrint();
    }
    
    
	/* (non-Javadoc)
	 * @see com.epson.epsonnet.webapp.reports.IReportBean#toCSVString()
	 */
	public String toCSVString() {
		StringBuffer data = null;
		
        // Label branch: a set day gives the day number, a set month gives the localized month
        // name, and a row with neither set takes this first branch and prints -1.
        if (getMonth() == -1) 
        {
            // Date
            data = new StringBuffer(new Integer(getDay()).toString());
        }
        else if (getDay() == -1) 
        {
            // Month
            String resourceKey = "report.Month." + new Integer(getMonth()).toString();
            // The key is built from the month number, e.g. month 3 looks up report.Month.3 through
            // EpsonnetAppUtil.getResourceString.
            data = new StringBuffer(EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, resourceKey));
        } 
        // If both day and month are set, neither branch runs, data is still null and this append
        // throws NullPointerException. The columns then follow: total, then the A4, A3, B4, B5 and
        // other color counts, then the same five sizes in mono, ending with a newline.
        data
        	.append(",")            
            .append(new Integer(getTotalPageCount()).toString())
            .append(",")
            .append(new Integer(getTotalA4ColorPrint()).toString())
            .append(",")
            .append(new Integer(getTotalA3ColorPrint()).toString())
            .append(",")
            .append(new Integer(getTotalB4ColorPrint()).toString())
            .append(",")
            .append(new Integer(getTotalB5ColorPrint()).toString())
            .append(",")
            .append(new Integer(getTotalOtherColorPrint()).toString())
            .append(",")            
            .append(new Integer(getTotalA4MonoPrint()).toString())
            .append(",")
            .append(new Integer(getTotalA3MonoPrint()).toString())
            .append(",")
            .append(new Integer(getTotalB4MonoPrint()).toString())
            .append(",")
            .append(new Integer(getTotalB5MonoPrint()).toString())
            .append(",")
            .append(new Integer(getTotalOtherMonoPrint()).toString())
            .append("\n");     
		// Each call builds a fresh line from the getters, so calling it after add reflects the
		// summed counts.
		return data.toString();
	}


	/* (non-Javadoc)
	 * @see com.epson.epsonnet.webapp.reports.IReportBean#toPDFTableString()
	 */
	public String[] toPDFTableString()
	{
		// Twelve slots: 0 is the label, 1 the total, 2 to 6 the color counts and 7 to 11 the mono
		// counts, in the CSV column order.
		String tData[] = new String[12];
		
        // When both day and month are set, slot 0 stays null instead of failing.
        if (getMonth() == -1) 
        {
            // Date
            tData[0] = new Integer(getDay()).toString();
        }
        else if (getDay() == -1) 
        {
            // Month
            String resourceKey = "report.Month." + new Integer(getMonth()).toString();
            tData[0] = EpsonnetAppUtil.getResourceString(EpsonnetAppConstants.RP_RES_REPGEN, resourceKey);
        }
        
        // Counts are read through the getters, so slots 1 to 11 always hold numbers even for unset
        // counts.
        tData[1] = new Integer(getTotalPageCount()).toString();
        tData[2] = new Integer(getTotalA4ColorPrint()).toString();
        tData[3] = new Integer(getTotalA3ColorPrint()).toString();
        tData[4] = new Integer(getTotalB4ColorPrint()).toString();
        tData[5] = new Integer(getTotalB5ColorPrint()).toString();
        tData[6] = new Integer(getTotalOtherColorPrint()).toString();
        tData[7] = new Integer(getTotalA4MonoPrint()).toString();
        tData[8] = new Integer(getTotalA3MonoPrint()).toString();
        tData[9] = new Integer(getTotalB4MonoPrint()).toString();
        tData[10] = new Integer(getTotalB5MonoPrint()).toString();
        tData[11] = new Integer(getTotalOtherMonoPrint()).toString();
        
		return tData;
	}


	/* (non-Javadoc)
	 * @see com.epson.epsonnet.webapp.reports.IReportBean#toPDFGraphString()
	 */
	public String[] toPDFGraphString()
	{
		// Fills the same twelve slots as toPDFTableString.
		String tData[] = new String[12];
		
        if (getMonth() == -1) 
        {
            // Date
            tData[0] = new Integer(getDay()).toString();
        }
        else if (getDay() == -1) 
        {
            // Month
            tData[0] = new Integer(getMonth()).toString();
        }
        
        tData[1] = new Integer(getTotalPageCount()).toString();
        tData[2] = new Integer(getTotalA4ColorPrint()).toString();
        tData[3] = new Integer(getTotalA3ColorPrint()).toString();
        tData[4] = new Integer(getTotalB4ColorPrint()).toString();
        tData[5] = new Integer(getTotalB5ColorPrint()).toString();
        tData[6] = new Integer(getTotalOtherColorPrint()).toString();
        tData[7] = new Integer(getTotalA4MonoPrint()).toString();
        tData[8] = new Integer(getTotalA3MonoPrint()).toString();
        tData[9] = new Integer(getTotalB4MonoPrint()).toString();
        tData[10] = new Integer(getTotalB5MonoPrint()).toString();
        tData[11] = new Integer(getTotalOtherMonoPrint()).toString();
        
		return tData;
	}


	/* (non-Javadoc)
	 * @see com.epson.epsonnet.webapp.reports.IReportBean#toXMLString()
	 */
	public String toXMLString()
	{
		// Always null; no XML form exists for this row.
		return null;
	}
    
    /**
     * Adds every count of printSheet into this row; a null count on either side counts as 0, and
     * afterwards all ten counts here are non-null. Day and month are left as they were, so the row
     * keeps its own label. A null printSheet throws NullPointerException.
     */
    public void add(StandardPrintReport printSheet)
    {
        // Example: this A3 color count unset and the other row's 4 give 4; 6 and 4 give 10.
        totalA3ColorPrint = new Integer(getTotalA3ColorPrint() + printSheet.getTotalA3ColorPrint());
        totalA3MonoPrint = new Integer(getTotalA3MonoPrint() + printSheet.getTotalA3MonoPrint());
        totalA4ColorPrint = new Integer(getTotalA4ColorPrint() + printSheet.getTotalA4ColorPrint());
        totalA4MonoPrint = new Integer(getTotalA4MonoPrint() + printSheet.getTotalA4MonoPrint());
        totalB4ColorPrint = new Integer(getTotalB4ColorPrint() + printSheet.getTotalB4ColorPrint());
        totalB4MonoPrint = new Integer(getTotalB4MonoPrint() + printSheet.getTotalB4MonoPrint());
        totalB5ColorPrint = new Integer(getTotalB5ColorPrint() + printSheet.getTotalB5ColorPrint());
        totalB5MonoPrint = new Integer(getTotalB5MonoPrint() + printSheet.getTotalB5MonoPrint());
        totalOtherColorPrint = new Integer(getTotalOtherColorPrint() + printSheet.getTotalOtherColorPrint());
        // printSheet is only read, never changed, and passing this row to itself doubles every
        // count.
        totalOtherMonoPrint = new Integer(getTotalOtherMonoPrint() + printSheet.getTotalOtherMonoPrint());
    }
}
