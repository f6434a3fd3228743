/*
 * Holds an id plus a start and end time, each kept as separate hour and minute ints, and turns
 * them into one display string whose separator is looked up by resource key. The setters store
 * values unchecked and getString reads whatever they hold.
 */
package com.epson.epsonnet.webapp.common;

public class TimeZoneBean {
    
    private int id;
    private int startTimeHour;
    private int startTimeMin;
    private int endTimeHour;
    private int endTimeMin;

    /**
     * Builds "h:mm" + separator + "h:mm" when isDisplayMin is true, otherwise just the two hours
     * around the separator. Hours are never padded. For example, start 9:05 and end 17:30 give
     * "9:05", the separator, then "17:30", while isDisplayMin false gives "9", the separator,
     * "17".
     */
    public String getString( boolean isDisplayMin ) {
        
        String timeSeparator = EpsonnetAppUtil.getResourceString( EpsonnetAppConstants.UM_RES, "common.time.seperator" );

        if ( isDisplayMin ){
            
            String startTimeMinString = "";
            String endTimeMinString = "";
            
            // Only minute values 0 and 5 get a leading zero ("00", "05"); any other value is
            // printed in plain decimal form by String.valueOf.
            if ( startTimeMin == 0 ){
                startTimeMinString = "00";
            }
            else if ( startTimeMin == 5 ){
                startTimeMinString = "05";
            }
            else {
                startTimeMinString = String.valueOf( startTimeMin );

            }

            if ( endTimeMin == 0 ){
                endTimeMinString = "00";
            }
            else if ( endTimeMin == 5 ){
                endTimeMinString = "05";
            }
            else {
                endTimeMinString = String.valueOf( endTimeMin );
            }
            return startTimeHour + ":"+ startTimeMinString + timeSeparator + endTimeHour + ":"+ endTimeMinString;
        }
        else {
            return startTimeHour + timeSeparator + endTimeHour;
        }
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getEndTimeHour() {
        return endTimeHour;
    }
    public void setEndTimeHour(int endTimeHour) {
        this.endTimeHour = endTimeHour;
    }
    public int getEndTimeMin() {
        return endTimeMin;
    }
    public void setEndTimeMin(int endTimeMin) {
        this.endTimeMin = endTimeMin;
    }
    public int getStartTimeHour() {
        return startTimeHour;
    }
    public void setStartTimeHour(int startTimeHour) {
        this.startTimeHour = startTimeHour;
    }
    public int getStartTimeMin() {
        return startTimeMin;
    }
    public void setStartTimeMin(int startTimeMin) {
        this.startTimeMin = startTimeMin;
    }
}
