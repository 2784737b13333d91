/*
 * Describes one daylight-saving boundary as integers for month, day, week of month, day of week,
 * hour, minute and second, tagged with an int type code whose constants run from 0 to 2. Nothing
 * validates ranges or branches on the type, so constructors and setters store values unchanged.
 * The two static factories give the default start and end boundaries that EamGeneralDSTInfo uses,
 * and these differ only in month. hasSameRules compares all eight fields, and toString prints them
 * with labels.
 */
package com.beldatra.external.eam.client.util.timelocalization;

public class EamGeneralDayLightDate
{
    
    /**
     * Type codes meant for dayLightType; this class only stores and compares them, never
     * interprets them.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD = 0;
    
    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_MM_WW_DD = 1;

    public static final int TL_DAYLIGHT_SAVING_TIME_TYPE_DATE_WEEK = 2;
    
    /**
     * Months set by getStartDayLightDate and getEndDayLightDate respectively.
     */
    public static final int TL_DAYLIGHT_SAVING_TIME_STARTMONTH = 4;

    public static final int TL_DAYLIGHT_SAVING_TIME_ENDMONTH = 10;
    
    /**
     * Fill value the no-argument constructor puts in every field except the type and the second.
     */
    public static final int DEFAULT_INT = 1;
    
    public static final int DEFAULT_SECOND = 0;
    

    /**
     * Set here and again by the no-argument constructor; the eight-argument constructor overwrites
     * it with its first argument.
     */
    private int dayLightType = TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD;
    
    private int dayOfWeek;
    
    private int iHour;
    
    private int iMinute;
    
    private int iMonth;
    
    private int iDay;
    
    private int iSecond;
    
    private int iWeekOfMonth ;
        
    /**
     * Every default instance reads type 0, month 1, day 1, week 1, day-of-week 1 and time
     * 01:01:00, so hasSameRules treats any two defaults as equal.
     */
    public EamGeneralDayLightDate()
    {
        dayLightType = TL_DAYLIGHT_SAVING_TIME_TYPE_MM_DD;
        dayOfWeek = DEFAULT_INT;
        iHour = DEFAULT_INT;
        iMinute = DEFAULT_INT;
        iMonth = DEFAULT_INT;
        iDay = DEFAULT_INT;
        iSecond = DEFAULT_SECOND;
        iWeekOfMonth = DEFAULT_INT;
    }
    
    /**
     * Returns a new default instance with only the month changed to 4; because each call makes a
     * new object, mutating one result does not affect later calls.
     */
    public static EamGeneralDayLightDate getStartDayLightDate(){
    	EamGeneralDayLightDate EamGeneralDayLightDate = new EamGeneralDayLightDate();
    	EamGeneralDayLightDate.setMonth(TL_DAYLIGHT_SAVING_TIME_STARTMONTH);
    	return EamGeneralDayLightDate;
    }
    
    /**
     * Same as getStartDayLightDate but with month 10, so the default start and end boundaries
     * differ only in month.
     */
    public static EamGeneralDayLightDate getEndDayLightDate(){
    	EamGeneralDayLightDate EamGeneralDayLightDate = new EamGeneralDayLightDate();
    	EamGeneralDayLightDate.setMonth(TL_DAYLIGHT_SAVING_TIME_ENDMONTH);
    	return EamGeneralDayLightDate;
    }
    
    
    /**
     * Arguments are stored as given; note the parameter order is type, month, day, weekOfMonth,
     * dayOfWeek, then hour, minute, second.
     */
    public EamGeneralDayLightDate(int dayLightType, int month, int day, int weekOfMonth, int dayOfWeek, int hour, int minute, int second)
    {
        this.dayLightType = dayLightType;
        this.iMonth = month;
        this.iDay = day;
        this.iWeekOfMonth = weekOfMonth;
        this.dayOfWeek = dayOfWeek;
        this.iHour = hour;
        this.iMinute = minute;
        this.iSecond = second;
    }
    
    /**
     * Field-by-field equality over all eight ints regardless of dayLightType, so the same month
     * and day with a different weekOfMonth gives false. A null argument throws a
     * NullPointerException.
     */
    public boolean hasSameRules(EamGeneralDayLightDate lDayLightDate){
    	boolean hasSameRules = false;
    	if(this.getDayLightType()  == lDayLightDate.getDayLightType() && 
    			this.getDay() == lDayLightDate.getDay() &&
    			this.getDayOfWeek() == lDayLightDate.getDayOfWeek() &&
    			this.getHour() == lDayLightDate.getHour() &&
    			this.getMinute() == lDayLightDate.getMinute() &&
    			this.getMonth() == lDayLightDate.getMonth() &&
    			this.getSecond() == lDayLightDate.getSecond() &&
    			this.getWeekOfMonth() == lDayLightDate.getWeekOfMonth()){
    		hasSameRules = true;
    	}	
    	return hasSameRules;
    }
    
    
    
    public int getDayLightType()
    {
        return dayLightType;
    }
    
    public void setDayLightType(int dayLightType)
    {
        this.dayLightType = dayLightType;
    }
    
    public int getDayOfWeek()
    {
        return dayOfWeek;
    }
    
    public void setDayOfWeek(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }
    
    public int getHour()
    {
        return iHour;
    }
    
    public void setHour(int hour)
    {
        this.iHour = hour;
    }
    
    public int getMinute()
    {
        return iMinute;
    }
    
    public void setMinute(int minute)
    {
        this.iMinute = minute;
    }
    
    public int getMonth()
    {
        return iMonth;
    }
    
    public void setMonth(int month)
    {
        this.iMonth = month;
    }
    
    public int getDay()
    {
        return iDay;
    }
    
    public void setDay(int day)
    {
        this.iDay = day;
    }
    
    public int getSecond()
    {
        return iSecond;
    }
    
    public void setSecond(int second)
    {
        this.iSecond = second;
    }
    
    public int getWeekOfMonth()
    {
        return iWeekOfMonth;
    }
    
    public void setWeekOfMonth(int weekOfMonth)
    {
        this.iWeekOfMonth = weekOfMonth;
    }
    
    @Override
    public String toString()
    {
    	// Labels use a g_ prefix unlike the field names, and each value is followed by a space,
    	// e.g. g_iDayLightType=0 g_iMonth=4 ... g_iSecond=0 with a trailing blank.
    	StringBuffer sb = new StringBuffer();
    	sb.append("g_iDayLightType=" + dayLightType)
    			.append(" ")
    			.append("g_iMonth=" + iMonth)
    			.append(" ")
    			.append("g_iWeekOfMonth=" + iWeekOfMonth)
    			.append(" ")
    			.append("g_iDayOfWeek=" + dayOfWeek)
    			.append(" ")
    			.append("g_iDay=" + iDay)
    			.append(" ")
    			.append("g_iHour=" + iHour)
    			.append(" ")
    			.append("g_iMinute=" + iMinute)
    			.append(" ")
    			.append("g_iSecond=" + iSecond)
    			.append(" ");
    	return sb.toString();
    }
}
