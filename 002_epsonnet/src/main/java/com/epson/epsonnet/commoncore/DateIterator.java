package com.epson.epsonnet.commoncore;

import com.epson.epsonnet.util.EpsonNetError;
import com.epson.epsonnet.util.EpsonNetLogger;

import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

/**
* This class represents a DateIterator class that works out logic for calculating 
* the first scheduled date and next scheduled date, based on the base time.
* 
*/
class DateIterator {

    /**
     * Holds the current scheduled date. Every get*ScheduledDate call moves it, so the calls are
     * not side-effect free.
     */
    private Calendar calendar = null;
    /**
     * Codes as used by the switches: 1 seconds, 2 minutes, 3 hours, 4 days, 5 day of week, 6
     * months, 7 years.
     */
    private int jobType;
    /**
     * For job type 5 this holds a Calendar day-of-week number (Sunday=1 to Saturday=7), not a
     * count of units.
     */
    private int interval;
    /**
     * Base day of the month. It is used to restore the day after Calendar.add has clamped it to a
     * shorter month.
     */
    private int dayValue;
    private int timerId;
    private static Logger logger = null;
   /**
	* constructor to DateIterator
      * @param jobDetails This indicates the instance of TimerJob .
	* @throws TimerException This indicates that an error occurred while creating an instance of DateIterator.
	*/
 public DateIterator(TimerJob jobDetails)throws TimerException{

      if (logger == null)
          logger = EpsonNetLogger.getLogger(this.getClass().getName());
	  
	  if (jobDetails == null) {
    	     EpsonNetError eneObj=new EpsonNetError(3504,null);  
       	     String logObj = TimerConfigLoader.getErrorCodeData(3504);
   	     logger.error(logObj);  

  	  	throw new TimerException(eneObj);
     }
     
      // A base time is required because the calendar starts from it; a null base time is rejected
      // here.
      if(jobDetails.getBaseTime()== null)
			  {	    
                        Object []messageArguments = new Object[1];
                        messageArguments[0] =new Integer(jobDetails.getTimerId());
                        String logObj = TimerConfigLoader.getErrorCodeData(3527);
 		          String logEvent = EpsonNetLogger.getFormatedMessage(logObj, messageArguments);
			  EpsonNetError eneObj=new EpsonNetError(3527,null);
                        logger.error(logEvent);
 		          throw new TimerException(eneObj);
			   }
	   calendar = Calendar.getInstance();
	   calendar.setTime(jobDetails.getBaseTime());
	   jobType=jobDetails.getJobType();
	   interval=jobDetails.getInterval();
	   dayValue=jobDetails.getDay();
	   timerId=jobDetails.getTimerId();	   
        logger.info("THE START DATE OF THE TIMER ID"+timerId+" :"+calendar.getTime());
}

	
  /**
	*This method returns the firstScheduled Date depending on the start Date
	*@return Date returns the date first scheduled
	*@throws TimerException This indicates that an error occured while returning the firstScheduled Date.
	 */
	 public  Date  getFirstScheduledDate() throws TimerException
     {
	  		if(calendar==null)
			{
			  	logger.error(TimerConfigLoader.getErrorCodeData(3525));  	     		
				EpsonNetError eneObj=new EpsonNetError(3525,null);  
				throw new TimerException(eneObj); 
			}
        
        
        // Months and years have varying lengths, so these types step one interval at a time until
        // the date is no longer before now.
        if(jobType==TimerConstant.MONTH_JOB||jobType==TimerConstant.YEAR_JOB){
           Calendar calendarCurrent= Calendar.getInstance();
                  calendarCurrent.setTime(new Date());
                  // The current time takes the calendar's milliseconds, so a difference within the
                  // same second does not count as "in the past".
                  calendarCurrent.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
                  
                  // A base time already at or after now is returned unchanged; otherwise the
                  // result is the first occurrence at or after now.
                  while(calendar.getTimeInMillis()<calendarCurrent.getTimeInMillis()){
                       this.getNextScheduledDate();	             
                  }
	          	 
        }else if(jobType == TimerConstant.SECOND_JOB || jobType == TimerConstant.MINUTE_JOB ||
		         jobType == TimerConstant.HOUR_JOB || jobType == TimerConstant.DAY_JOB || jobType == TimerConstant.WEEK_JOB)
		{
		          
                  //get the number of seconds of whole intervals between the start time and the current time
		      
		   long l=TimerUtil.getIntervalValueTillNow(calendar.getTime(),interval,jobType);
		   Long ll=new Long(l);
		        
		      //add those seconds to the start time
		   if(l!=0)
		        calendar.setTimeInMillis(calendar.getTimeInMillis() + ll.longValue() * 1000);
                  Calendar calendarCurrent= Calendar.getInstance();
		        calendarCurrent.setTime(new Date());
                  calendarCurrent.set(Calendar.MILLISECOND, calendar.get(Calendar.MILLISECOND));
                  
                  //iterate with returned interval till DepTime is less than current system time.
                  
                  while(calendar.getTimeInMillis()<calendarCurrent.getTimeInMillis()){
                           getNextScheduledDate();	             
                  }
        }

         logger.info("THE FIRST SCHEDULED DATE OF THE TIMER ID"+timerId+" :"+calendar.getTime());
         return calendar.getTime();	
    	}
  
  
	/**
	* This method returns the next scheduled Date depending on the previous date 
	* @return Date indicates the next scheduled Date.
	* @throws TimerException This indicates that an error occurred while returning the next Scheduled Date.
	 */
    	public Date getNextScheduledDate()throws TimerException{
			logger.debug("getNextScheduledDate");	
			if(calendar==null)
			{
		    		logger.error(TimerConfigLoader.getErrorCodeData(3525));
			     EpsonNetError eneObj=new EpsonNetError(3525,null);
		    		throw new TimerException(eneObj); 
			}
          
          
		     switch (jobType)
		     {
		          case TimerConstant.SECOND_JOB:       //increment with the seconds  
	                  calendar.add(Calendar.SECOND,interval);
       	       break;
         
         	            case TimerConstant.MINUTE_JOB:    	//increment with the minutes
					calendar.add(Calendar.MINUTE,interval);
		          break;
          
	 	      	 	case TimerConstant.HOUR_JOB:        //increment with the hours
	     	               calendar.add(Calendar.HOUR_OF_DAY,interval);
		          break;
          
			 	case TimerConstant.DAY_JOB:      //increment with the days
                              calendar.add(Calendar.DATE,interval);
                       break;
          
              	case TimerConstant.WEEK_JOB:    //advances to the next matching day of the week
                            {

                        		// Example: target Monday (2) while on Wednesday (4) gives 7+2-4 =
                        		// 5 days ahead. Already on the target day moves a full week.
                        		int dow=calendar.get(Calendar.DAY_OF_WEEK);
		                		if (jobType==TimerConstant.WEEK_JOB && interval != dow) {

                        	  		if (interval > dow)
		                               calendar.add(Calendar.DATE,interval-dow);
                               	else {//Sunday=1		
                        	            calendar.add(Calendar.DATE,7+interval-dow);
				
                                 		}
					}
                    		else {
                         		calendar.add(Calendar.DAY_OF_WEEK, 7);
			    	}
                       }
			break;
		 	 
           	case TimerConstant.MONTH_JOB:  //advances the month
		  		// Calendar.add clamps the day, so Jan 31 plus one month gives Feb 28 or 29.
		  		// Without the reset below, every later month would stay on that shorter day.
		  		calendar.add(Calendar.MONTH,interval);
		        		if(dayValue>28)
                       	{
		        		 	int month=calendar.get(Calendar.MONTH);
		        		 	int year=calendar.get(Calendar.YEAR);
		        		 	this.modifyDayForMonth(month,year);
		        		}
          		break;
              	          		 
       	case TimerConstant.YEAR_JOB:   //advances the year
                   {
	              		calendar.add(Calendar.YEAR,interval);
		        		int month=calendar.get(Calendar.MONTH);
		        		// Only a February date can have been clamped when adding years. It becomes
		        		// the 29th in leap years and the 28th otherwise.
		        		if(dayValue>28&&month==TimerConstant.FEB)
                       	{
		        			 int year=calendar.get(Calendar.YEAR);
		        		     this.modifyDayForYear(year);
		        		 }

	        		}
		 	break;
		  }	
		 logger.info("THE NEXT SCHEDULED DATE OF THE TIMER ID"+timerId+" :"+calendar.getTime());
		 return calendar.getTime();
  	
	}
    	/**
    	* This method sets the day of February to its last day for the given year.
    	* @param year represents current year
    	*/
	private void modifyDayForYear(int year) {
		  logger.debug("modifyDayForYear");
     		 if(TimerUtil.isLeapYear(year)){
      			  calendar.set(Calendar.DATE,29);    //leap year
      		 }else
      		 {
      			calendar.set(Calendar.DATE,28);    //non leap year
      		 }
              
     	}

  /**
* This method adjusts the day of the month towards the base day, limited by the length of the month.
* @param month represents current month.
* @param year represents current year.
**/
	private void modifyDayForMonth(int month, int year) {
		logger.debug("modifyDayForMonth");
		 // Calendar months start at 0, so 1 is February.
		 if(month==TimerConstant.FEB){      	        	 			
                  if(TimerUtil.isLeapYear(year)){         	  			
                        calendar.set(Calendar.DATE,29);    //leap year
          		     }
          		else
                 {       	        	 	
          			calendar.set(Calendar.DATE,28);    //non leap year
          		 }    
          	   
          	}else
          	     {
          	 		// Example: base day 31 gives the 30th in a month TimerUtil reports as 30-day,
          	 		// and the 31st in any other month.
          	 		if(TimerUtil.is30DayMonth(month)){
          	 			  if(dayValue>30){       	 								  
		                   calendar.set(Calendar.DATE,30); //from 31st set to 30
          	 		   }
            	 	else
                   {
		  calendar.set(Calendar.DATE,dayValue); //from 31st set to base
                   }
          		
          	 }
          	   else
                
      	         calendar.set(Calendar.DATE,dayValue); //from 31st set to base

          	  }
            }
	
	
	/**
	* This method advances back the date depending on the previous date 
	* @return Date This indicates the previous scheduled Date.
    */
 public  Date getPreviousScheduledDate() {
				// Undoes one getNextScheduledDate step. For day of week it always steps back
				// exactly seven days.
				logger.debug("getPreviousScheduledDate");	
		switch (jobType)
         {
           case TimerConstant.SECOND_JOB:
		     calendar.add(Calendar.SECOND,-interval);
              break;
    	                 
          case TimerConstant.MINUTE_JOB:    //used to decrement minutes
                calendar.add(Calendar.MINUTE,-interval);
              break;
                        
    	           case TimerConstant.HOUR_JOB:        //used to decrements hours
                   calendar.add(Calendar.HOUR_OF_DAY,-interval);
              break;
                          
    	           case TimerConstant.DAY_JOB:    //used to decrements days
                        calendar.add(Calendar.DATE,-interval);
               break ;
    	                    
          case TimerConstant.WEEK_JOB:          //Retrieving from past 
    	    		     		 calendar.add(Calendar.DAY_OF_WEEK, -7);
              break;
              
         
           case TimerConstant.MONTH_JOB:  	
		     int months=calendar.get(Calendar.MONTH);
			months=months-interval;
		     calendar.add(Calendar.MONTH,-interval);            
              // Month-end days are restored here the same way as when moving forward.
              if(dayValue>28){
				int month=calendar.get(Calendar.MONTH);
				int year=calendar.get(Calendar.YEAR);
    			      	this.modifyDayForMonth(month, year); 
           	       }
    	           break;
          case TimerConstant.YEAR_JOB:
    			calendar.add(Calendar.YEAR,-interval);
                   if(dayValue>28){
                  				int month=calendar.get(Calendar.MONTH);
                  	    		if(dayValue>28&&month==TimerConstant.FEB) {
      				    {
		   		int year=calendar.get(Calendar.YEAR);
		      		this.modifyDayForYear(year); 
      			    }
                            }
              }	   
              break;
         }
         
         return calendar.getTime();
         
		 
    }

 	/**
	* This method returns the interval in millisec.
    * @return long - this indicates the interval value in millisec.
 */
   
	public long getInterval(){
		// Widened to long so the millisecond product is computed in long arithmetic. Example: type
		// 3, interval 2 gives 2*3600*1000 = 7,200,000.
		long interval1=interval;
          
		//converting all units to seconds 
	    switch (jobType)
         {
			// Types 1, 6 and 7 hit no case, so their interval is taken as seconds.
			case TimerConstant.MINUTE_JOB: //increment with the minutes
              	interval1=interval1*60;
                 break;
              
    			case TimerConstant.HOUR_JOB:     //increment with the hours
     	     		interval1=interval1*3600;
              	break;
             
        		case TimerConstant.DAY_JOB:    //increment with the days
				interval1=interval1*(3600*24);
            	break;
              
			case TimerConstant.WEEK_JOB:    //advances the week by one.
				interval1=3600*24*7;
              	break;
        }
   
         //converting all from secs to millis
		 interval1=interval1*1000;
		 return interval1;
	}

}
