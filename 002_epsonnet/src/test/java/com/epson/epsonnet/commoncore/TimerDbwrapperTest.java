package com.epson.epsonnet.commoncore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

/**
 * A timer job written and read back through the timer's data access class; a second job with the
 * same id is refused as the duplicate key the error descriptor maps from the database's code.
 */
public class TimerDbwrapperTest {

    @Test
    public void jobRoundTripAndDuplicateKey() throws Exception {
        Timer.getTimer(); // loads the timer bundles, as the program does first
        TimerDbwrapper db = new TimerDbwrapper();
        int id = db.getMaxTimerIdValue() + 1000;
        TimerJob job = new TimerJob();
        job.setTimerId(id);
        job.setEventType("TimerDbwrapperTest");
        job.setJobType(2);
        job.setInterval(5);
        job.setStatus(1);
        job.setBaseTime(new Date());
        db.createJobDetails(job);
        try {
            TimerJob read = db.retrieveJobDetails(id);
            assertEquals("TimerDbwrapperTest", read.getEventType());
            assertEquals(5, read.getInterval());
            try {
                db.createJobDetails(job);
                fail("the same timer id twice");
            } catch (TimerException e) {
                assertEquals(3601, e.getEpsonNetError().getErrorCode());
            }
        } finally {
            db.deleteJobDetails(id);
        }
        assertNull(db.retrieveJobDetails(id));
    }
}
