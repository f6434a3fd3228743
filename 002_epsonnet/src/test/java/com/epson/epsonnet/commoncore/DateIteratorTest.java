package com.epson.epsonnet.commoncore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

/**
 * The first run of a periodic job whose base time lies far back (the timer's minimum year,
 * as jobs that set only an interval get) is the next interval boundary after now.
 */
public class DateIteratorTest {

    @Test
    public void firstScheduledDateOfOldBaseTimeIsWithinOneInterval() throws Exception {
        TimerJob job = new TimerJob();
        job.setJobType(2);
        job.setInterval(5);
        Calendar base = Calendar.getInstance();
        base.set(TimerConstant.YEAR_MIN_VALUE, 0, 1, 0, 0, 0);
        job.setBaseTime(base.getTime());
        long now = System.currentTimeMillis();
        long first = new DateIterator(job).getFirstScheduledDate().getTime();
        assertTrue(first >= now - 1000 && first <= now + 5 * 60 * 1000);
    }

    /** A day-of-week job repeats every week, whichever day it runs on (Saturday is 7). */
    @Test
    public void dayOfWeekJobRepeatsWeekly() throws Exception {
        TimerJob job = new TimerJob();
        job.setJobType(5);
        job.setInterval(7);
        job.setBaseTime(new java.util.Date());
        assertEquals(7L * 24 * 3600 * 1000, new DateIterator(job).getInterval());
    }
}
