package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.text.MessageFormat;

import org.apache.log4j.Logger;

/**
 * Keeps each timer job's stored record and its scheduled process in Timer in step. Status values
 * used here are 1 (the only status that gets a scheduled process), 2 (paused) and 3 (completed).
 */
class MaintainTimer {

	private static Logger logger = null;
	public MaintainTimer(){
		// The logger is shared by all instances and is set only by the first constructor call.
		if (null == logger) {
			logger = EpsonNetLogger.getLogger(this.getClass().getName());
		}
	}

	/**
	 * This method creates a new job for the specified timer job details.
	 * 
	 * @param jobDetails
	 *            TimerJob contains information that is required for scheduling
	 *            the job.
	 * @throws TimerException
	 */
	public void createJob(TimerJob jobDetails) throws TimerException {
		logger.debug("createJob");

		// Validation runs first, so a rejected job never uses up a timer id.
		TimerUtil.validate(jobDetails);
		TimerUtil.setBaseDate(jobDetails);
		TimerUtil.setDefaultValues(jobDetails);
		
		Timer timer = Timer.getTimer();

		// The new id is the counter value after the increment. The job is only written to the
		// database here, not scheduled.
		timer.incrementTimerCount();
		jobDetails.setTimerId(timer.getTimerCount());
		TimerDbwrapper dbWrapper = new TimerDbwrapper();
		dbWrapper.createJobDetails(jobDetails);
	}

	/**
	 * This method deletes the specified job.
	 * 
	 * @param timerId
	 *            Id of the job to be deleted.
	 * @throws TimerException
	 */
	public void deleteJob(int timerId) throws TimerException {
		logger.debug("deleteJob");
		TimerUtil.validateTimerId(timerId);

		TimerDbwrapper dwbWrapper = new TimerDbwrapper();
		TimerJob timerJob = dwbWrapper.retrieveJobDetails(timerId);
		
		// The lookup comes first so that an unknown id fails with 3604 instead of deleting
		// nothing.
		if (null == timerJob) {
			Object[] params = new Object[1];
			params[0] = new Integer(timerId);
			String error = MessageFormat.format(
					TimerConfigLoader.getErrorCodeData(3604), params);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3604, params);
			throw new TimerException(epsonNetError);
		}
		// Only the stored record is removed here; Timer.removeJob is not called.
		dwbWrapper.deleteJobDetails(timerId);
	}

	/**
	 * This method pause the job
	 * 
	 * @param timerId
	 *            Id of the job to be paused.
	 * @throws TimerException
	 */
	public void pauseJob(int timerId) throws TimerException {
		logger.debug("pauseJob");
		TimerUtil.validateTimerId(timerId);
		String error = null;
		TimerDbwrapper dbWrapper = new TimerDbwrapper();
		TimerJob oldTimerDetails = dbWrapper
				.retrieveJobDetails(timerId);
		if (null == oldTimerDetails) {
			Object[] params = new Object[1];
			params[0] = new Integer(timerId);
			error = MessageFormat.format(TimerConfigLoader.getErrorCodeData(3604),
					params);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3604, params);
			throw new TimerException(epsonNetError);
		} else {
			/*
			 * Cheking the frequency and jobCount. If frequency = jobCount
			 * updating the status as completed(3) and throwing an error
			 */
			if (oldTimerDetails.getFrequency() != 0) {
				// A frequency of 0 means no run limit, so only a limited job can be used up.
				// Status 3 is written before the throw, so it stays stored even though the call
				// fails.
				if (oldTimerDetails.getFrequency() == oldTimerDetails
						.getJobCount()) {
					dbWrapper.updateStatus(oldTimerDetails.getTimerId(),
						TimerConstant.JOB_STATUS_COMPLETE);
					Object[] params = new Object[1];
					params[0] = new Integer(oldTimerDetails.getTimerId());
					error = MessageFormat.format(
							TimerConfigLoader.getErrorCodeData(
									3520), params);
					logger.error(error);
					EpsonNetError epsonNetError = new EpsonNetError(
						3520, params);
					throw new TimerException(epsonNetError);
				}
			}
			/*
			 * Already paused Status(2)
			 */
			if (oldTimerDetails.getStatus() == TimerConstant.JOB_STATUS_PAUSE) {
				// This runs after the used-up check, so a paused job with no runs left reports
				// 3520, not 3652.
				error = TimerConfigLoader.getErrorCodeData(3652);
				logger.error(error);
			    EpsonNetError epsonNetError = new EpsonNetError(
						3652,
						null);
				throw new TimerException(epsonNetError);
			}
			/*
			 * Completed Status(3)
			 */
			if (oldTimerDetails.getStatus() == TimerConstant.JOB_STATUS_COMPLETE) {
				Object[] params = new Object[1];
				params[0] = new Integer(timerId);
				error = MessageFormat.format(
						TimerConfigLoader.getErrorCodeData(
								3520), params);
				logger.error(error);
			    EpsonNetError epsonNetError = new EpsonNetError(
						3520, params);
				throw new TimerException(epsonNetError);
			}
		}
		/*
		 * Removing the JOB from Timer.
		 */
		Timer timer = Timer.getTimer();
		// The in-memory process is dropped first. Status 2 is stored only if that step returns
		// normally.
		timer.removeJob(timerId);
		dbWrapper.updateStatus(timerId, TimerConstant.JOB_STATUS_PAUSE);
	}

	/**
	 * This method restarts the job. A paused job is scheduled again, any
	 * other job is restarted only if its recovery flag is set.
	 * 
	 * @param timerId
	 *            Id of the job to be restarted.
	 * @throws TimerException
	 */
	public void restartJob(int timerId) throws TimerException {
		logger.debug("restartJob");
		TimerUtil.validateTimerId(timerId);
		String error = null;
		TimerDbwrapper dbWrapper = new TimerDbwrapper();
		TimerJob oldTimerDetails = dbWrapper
				.retrieveJobDetails(timerId);
		
		if (oldTimerDetails == null) {
			Object[] params = new Object[1];
			params[0] = new Integer(timerId);
			error = MessageFormat.format(
				TimerConfigLoader.getErrorCodeData(3604), params);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
				3604, params);
			throw new TimerException(epsonNetError);
		} else {
			/*
			 * Cheking the frequency and jobCount. If frequency = jobCount
			 * updating the status as completed(3) and throwing an error
			 */
			if (oldTimerDetails.getFrequency() != 0) {
				// Same used-up rule as pauseJob, but it reports 3672.
				if (oldTimerDetails.getFrequency() == oldTimerDetails
						.getJobCount()) {
					dbWrapper.updateStatus(oldTimerDetails.getTimerId(),
						TimerConstant.JOB_STATUS_COMPLETE);
					Object[] params = new Object[1];
					params[0] = new Integer(oldTimerDetails.getTimerId());
					error = MessageFormat.format(
							TimerConfigLoader.getErrorCodeData(
									3672), params);
					logger.error(error);
					EpsonNetError epsonNetError = new EpsonNetError(
						3672, params);
					throw new TimerException(epsonNetError);
				}
			}
			/*
			 * Completed Status(3)
			 */
			if (oldTimerDetails.getStatus() == TimerConstant.JOB_STATUS_COMPLETE) {
				Object[] params = new Object[1];
				params[0] = new Integer(timerId);
				error = MessageFormat.format(
						TimerConfigLoader.getErrorCodeData(
								3672), params);
				logger.error(error);
			    EpsonNetError epsonNetError = new EpsonNetError(
						3672, params);
				throw new TimerException(epsonNetError);
			}
			/*
			 * Paused Status(2)
			 */
			if (oldTimerDetails.getStatus() == TimerConstant.JOB_STATUS_PAUSE) {
				// A paused job gets status 1 and a fresh process built from its stored details,
				// registered under the same id.
				dbWrapper.updateStatus(timerId, TimerConstant.JOB_STATUS_START);
				TimerProcess timerProcess = new ScheduleTimer().scheduleJob(oldTimerDetails);
				Timer.getTimer().addJob(oldTimerDetails.getTimerId(),timerProcess);
				return;
			}
			/*
			 * Any other status needs the recovery flag
			 */
			if (oldTimerDetails.getRecoveryFlag() == true) {
				// Any status other than 2 or 3 is rescheduled only when the recovery flag is set;
				// otherwise the call fails with 3531.
				ScheduleTimer schedTimer = new ScheduleTimer();
				schedTimer.scheduleRestartJob(oldTimerDetails);
			} else {
				Object[] params = new Object[1];
				params[0] = new Integer(timerId);
				error = MessageFormat.format(
						TimerConfigLoader.getErrorCodeData(
								3531), params);
				logger.error(error);
			    EpsonNetError epsonNetError = new EpsonNetError(
						3531, params);
				throw new TimerException(epsonNetError);
			}
		}
	}

	/**
	 * This method set the modified details of the job to the job queue. If the
	 * job is not found or is completed an error is thrown.
	 * @param jobDetails
	 *            TimerJob contains information that is required for scheduling
	 *            a job.
	 * @throws TimerException
	 */
	public void modifyJob(TimerJob jobDetails) throws TimerException {
		String error = null;
		TimerUtil.validate(jobDetails);
		// The new details must pass validation and carry a valid id before the stored job is read.
		TimerUtil.validateTimerId(jobDetails.getTimerId());
		TimerDbwrapper dbWrapper = new TimerDbwrapper();
		TimerJob oldTimerDetails = dbWrapper.retrieveJobDetails(jobDetails.getTimerId());
		
		/*
		 * Job not found
		 */
		if (oldTimerDetails == null) {
			Object[] params = new Object[1];
			params[0] = new Integer(jobDetails.getTimerId());
			EpsonNetError epsonNetError = new EpsonNetError(
					3604, params);
			error = TimerConfigLoader
					.getErrorCodeData(3604);
			logger.error(error);
			throw new TimerException(epsonNetError);
		}
		
		// Without a stored base time the old and new schedules cannot be compared, so the call
		// fails with 3510.
		if (null == oldTimerDetails.getBaseTime()) {
			error = TimerConfigLoader
					.getErrorCodeData(3510);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3510, null);
			throw new TimerException(epsonNetError);
		}

		/*
		 * Completed status
		 */
		int status = oldTimerDetails.getStatus();
		if(status == TimerConstant.JOB_STATUS_COMPLETE){
			Object[] params = new Object[1];
			params[0] = new Integer(oldTimerDetails.getTimerId());
			error = MessageFormat.format(TimerConfigLoader.getErrorCodeData(
				3519),params);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3519,params);
			throw new TimerException(epsonNetError);
		}
		   
		// A used-up job is marked completed (3) and rejected with 3519, as in pauseJob.
		if ((oldTimerDetails.getFrequency() != 0)
				&& (oldTimerDetails.getFrequency() == oldTimerDetails
						.getJobCount())) {
			dbWrapper.updateStatus(oldTimerDetails.getTimerId(),
					TimerConstant.JOB_STATUS_COMPLETE);
			Object[] params = new Object[1];
			params[0] = new Integer(oldTimerDetails.getTimerId());
			error = MessageFormat.format(TimerConfigLoader.getErrorCodeData(
			3519), params);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3519, params);
			throw new TimerException(epsonNetError);	
		}
		boolean removeAndCreateRequired = false;
		// The base date is set before the comparison below. The new record keeps the stored status
		// and last execution time.
		TimerUtil.setBaseDate(jobDetails);
		jobDetails.setStatus(status);
		jobDetails.setExecutionTime(oldTimerDetails.getExecutionTime());
		Timer timer = Timer.getTimer();
		/*
		 * if baseTime not modified and jobType,interval is not modified
		 * only other fileds are need to modify.
		*/
		if ((TimerUtil.isBaseDateModified(jobDetails.getBaseTime(),oldTimerDetails.getBaseTime())== false)
		   && (jobDetails.getJobType() == oldTimerDetails.getJobType())
		   && (jobDetails.getInterval() == oldTimerDetails.getInterval())) {
			// With an unchanged schedule, the frequency may not drop to or below the runs already
			// done. For example, with 5 runs done, a new frequency of 3 or 5 fails with 3668,
			// while 0 (no limit) passes.
			if ((jobDetails.getFrequency() != 0)
					&& (jobDetails.getFrequency() <= oldTimerDetails
							.getJobCount())) {
				Object[] params = new Object[1];
				params[0] = new Integer(jobDetails.getTimerId());
				error = MessageFormat.format(TimerConfigLoader.getErrorCodeData(
				3668), params);
				logger.error (error);
				EpsonNetError epsonNetError = new EpsonNetError(
				3668,params);
				throw new TimerException(epsonNetError);
			}
			modifyOtherTimerDetails(jobDetails, oldTimerDetails, timer,
					dbWrapper);		
		} else { // baseTime or jobtype or interval modified.
			// With a changed schedule, the count and last execution start over. The old process is
			// always removed, and a new one is added only for status 1, so a paused job stays
			// unscheduled.
			jobDetails.setJobCount(0);
			jobDetails.setExecutionTime(null);
			dbWrapper.modifyJobDetails(jobDetails);
			timer.removeJob(jobDetails.getTimerId());
			if (status == TimerConstant.JOB_STATUS_START) {
				ScheduleTimer schedTimer = new ScheduleTimer();
				TimerProcess timerProcess = schedTimer.scheduleJob(jobDetails);
				timer.addJob(jobDetails.getTimerId(), timerProcess);
			} 
		}
	}
	/**
	 * Updates frequency, event type and recovery flag of a job whose
	 * schedule is unchanged.
	 */
	private void modifyOtherTimerDetails(TimerJob jobDetails,
			TimerJob oldTimerDetails, Timer timer,
			TimerDbwrapper timerDbwrapper) throws TimerException {
		boolean freqModified = false;
		boolean recoveryModified = false;
		boolean eventTypeModified = false;
		String error = null;
		int new_frequency = jobDetails.getFrequency();
		// The stored run count is carried over so the new frequency is measured against runs
		// already done.
		jobDetails.setJobCount(oldTimerDetails.getJobCount());
		if (jobDetails.getFrequency() != oldTimerDetails.getFrequency()) {
			freqModified = true;
		}
		if (jobDetails.getEventType().compareTo(
				oldTimerDetails.getEventType()) != 0) {
			eventTypeModified = true;
		}
		if (jobDetails.getRecoveryFlag() != oldTimerDetails.getRecoveryFlag()) {
			recoveryModified = true;
		}
		/*
		 * frequency is set to infiniti,if it is previously set to non
		 * infiniti.
		 */
		if (freqModified == true && new_frequency == 0) {
			// Switching to no limit (0) resets the run count.
			jobDetails.setJobCount(0);
		}
		// Invalid modify exception
		if (freqModified == false && eventTypeModified == false
			&& recoveryModified == false) {		
			// A request that changes none of frequency, event type or recovery flag is rejected
			// with 3670 before anything is written.
			error = TimerConfigLoader.getErrorCodeData(3670);
			logger.error(error);
			EpsonNetError epsonNetError = new EpsonNetError(
					3670, null);
			throw new TimerException(epsonNetError);			
		}
		// The database is updated before the in-memory process. A recovery flag change is only
		// stored.
		timerDbwrapper.modifyJobDetails(jobDetails);
		if (freqModified == true || eventTypeModified == true) {
			TimerProcess timerProcess = timer
					.getJob(jobDetails.getTimerId());
			if (timerProcess != null) {
				if (freqModified) {
					timerProcess.setFrequency(new_frequency);
					if (new_frequency == 0) {
						timerProcess
								.setNumberOfTimesTobeExecuted(0);
					} else {
						// Runs left are the new frequency minus runs done. For example, frequency
						// 10 with 4 done leaves 6.
						timerProcess
								.setNumberOfTimesTobeExecuted(new_frequency
										- oldTimerDetails
												.getJobCount());						
					}
				}
				if (eventTypeModified) {
					timerProcess.setEventType(jobDetails.getEventType());
				}	
			} else if (jobDetails.getStatus() == TimerConstant.JOB_STATUS_START) {
				// There is no process in Timer, so an active job is scheduled afresh.
				ScheduleTimer schedTimer = new ScheduleTimer();
				timerProcess = schedTimer.scheduleJob(jobDetails);
				timer.addJob(jobDetails.getTimerId(), timerProcess);
			}
		} 
	}
}
