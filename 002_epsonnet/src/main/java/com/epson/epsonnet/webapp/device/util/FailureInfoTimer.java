package com.epson.epsonnet.webapp.device.util;

import com.epson.epsonnet.commoncore.SearchTimerJob;
import com.epson.epsonnet.commoncore.Timer;
import com.epson.epsonnet.commoncore.TimerConstant;
import com.epson.epsonnet.commoncore.TimerException;
import com.epson.epsonnet.commoncore.TimerJob;
import com.epson.epsonnet.webapp.common.EpsonnetAppException;

import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * This Class is to set the Failure Interval.
 * 
 * 
 *         
 */
public class FailureInfoTimer {
	/**
	 * Zero means no error monitoring job has been found yet. The field is not reset between calls,
	 * so an id from an earlier call or from setTimerId prevents a new job from being created.
	 */
	private int timerID = 0;

	/**
	 * {@link Logger} object for logging.
	 */
	private static final Logger logger = Logger
			.getLogger(FailureInfoTimer.class);

	/**
	 * {@link ResourceBundle} object to get error properties.
	 */
	private ResourceBundle bundle = ResourceBundle
			.getBundle(MonitorConstants.DEVICE_MONITOR_PROP_PATH);

	/**
	 * This method will return TimerId of Error monitoring functionality.
	 * 
	 * @return timerId Timer ID
	 * @throws EpsonnetAppException
	 *             Exception
	 */
	public int getTimerId() throws EpsonnetAppException {
		logger.debug("In Getting the Failure TimerID");
		TimerJob errorTimerjob = new TimerJob();
		// The property must be a decimal integer. A NumberFormatException is not caught and goes
		// straight to the caller.
		String interVal = bundle.getString(MonitorConstants.FAILUREINTERVAL);
		SearchTimerJob searchTimerjob = new SearchTimerJob();
		List timerList = null;
		try {
			Timer timer = Timer.getTimer();
			// All timer jobs are listed, and the error monitoring job is picked out by its event
			// type.
			timerList = timer.searchTimerJobs(searchTimerjob);
			if (timerList.size() > 0) {
				logger.info("TimerList Size : " + timerList.size());
				int i = 0;
				while (i < timerList.size()) {
					errorTimerjob = (TimerJob) timerList.get(i);
					if (errorTimerjob.getEventType().equalsIgnoreCase(
							"ERRORMONITORING")) {
						// If several jobs carry this event type, each one is checked, and the id
						// of the last one is returned.
						timerID = errorTimerjob.getTimerId();
						// interval(property) is not equal to interval (DB) then
						// update
						if (Integer.parseInt(interVal) != errorTimerjob
								.getInterval()) {
							// The properties file is the master value. The stored job is changed
							// to match it instead of the other way round.
							logger
									.info("Failure Timer Interval is modified "
											+ interVal);
							errorTimerjob.setInterval(Integer
									.parseInt(interVal));
							timer.modifyJob(errorTimerjob);
							timerID = errorTimerjob.getTimerId();
						}
					}
					i++;
				}
				// this condition will be satisfied when timerjobs are exists in
				// DB but error monitor timer job is not found.
				if (timerID == 0) {
					timerID = createTimer();
				}
			}
			// this condition will be satisfied when timerjobs are not exists in
			// DB.
			else if (timerList.size() == 0) {
				timerID = createTimer();
			}
		} catch (TimerException timerExp) {

			logger.error("Error occured while creating the ErrorMonitor TimerID");

			throw new EpsonnetAppException("DM172", timerExp);
		}

		return timerID;
	}

	/**
	 * This method sets the timer Id to the object.
	 * 
	 * @param timerId
	 *            timer Id
	 */
	public void setTimerId(int timerId) {
		this.timerID = timerId;

	}

	private int createTimer() throws TimerException {
		logger.info("In Creating the ErrorMonitor TimerID");
		String interVal = bundle.getString(MonitorConstants.FAILUREINTERVAL);
		Timer timer = Timer.getTimer();
		TimerJob errorTimerjob = new TimerJob();
		Calendar currentDate = Calendar.getInstance();
		// The job starts at the current hour. The minute is left as the TimerJob default.
		// Calendar.MONTH is already 0-based.
		errorTimerjob.setHour(currentDate.get(Calendar.HOUR_OF_DAY));
		errorTimerjob.setDay(currentDate.get(Calendar.DAY_OF_MONTH));
		// Since the Month scale from epson plugsystem api is 0-11 based scale
		errorTimerjob.setMonth(currentDate.get(Calendar.MONTH));
		errorTimerjob.setYear(currentDate.get(Calendar.YEAR));
		errorTimerjob.setEventType("ERRORMONITORING");
		// Job type 1 combined with the interval from the properties file; this is the only place
		// the job is created.
		errorTimerjob.setJobType(TimerConstant.SECOND_JOB);
		errorTimerjob.setInterval(Integer.parseInt(interVal));
		timerID = timer.createJob(errorTimerjob);
		logger.info("Error Monitor TimerID created : " + timerID);
		return timerID;
	}

}
