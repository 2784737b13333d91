/*
 * Holds the time-localization settings for one network element: an ID, a time zone string and
 * name, a DST flag, a DST detail object and an offset. Instances are built either with UTC
 * defaults or from all six values. They are then read and changed through plain getters and
 * setters that do no validation, and toString renders them as text.
 */
package com.beldatra.external.eam.client.util.timelocalization;

public class EamGeneralTimeLocalizationInfo
{
    
    /**
     * Values for dstFlag; setDstFlag does not check them.
     */
    public static final int DST_ENABLE = 1;

    public static final int DST_DISABLE = 0;

    /**
     * A third dstFlag value besides 1 and 0, so dstFlag is not a simple boolean.
     */
    public static final int UN_SUPPORABLE = 2;

	/**
	 * Used as the no-argument constructor's timeZoneOffset, which matches the UTC zone strings
	 * below.
	 */
	public static final int OFFSET = 0;
	
    public static final String UTC = "UTC";

	public static final String UTC_TIMEZONE = "(UTC+00:00)";

	public static final int DEFAULT_NE_ID = 10000;

		
    
	private int neID;
	
    private String timeZone;
    
    private String timeZoneName;
    
    private int dstFlag;
    
    private EamGeneralDSTInfo dstInfo;
    
    /**
     * Stored separately from timeZone, and no setter keeps the two consistent, so changing one
     * leaves the other as it was.
     */
    private int timeZoneOffset;
    
    /**
     * Defaults to UTC with offset 0, yet DST is enabled with a default DSTInfo (offset 60, months
     * 4 to 10).
     */
    public EamGeneralTimeLocalizationInfo()
    {
    	neID = DEFAULT_NE_ID;
    	timeZone = UTC_TIMEZONE;
    	timeZoneName = UTC;
    	dstFlag = DST_ENABLE;
    	dstInfo = new EamGeneralDSTInfo();
    	timeZoneOffset = OFFSET;
    }
    
    /**
     * References are stored as given, so dstInfo stays shared with the caller. Null values are not
     * rejected.
     */
    public EamGeneralTimeLocalizationInfo(int neID, String timeZone, String timeZoneName, int dstFlag,
            EamGeneralDSTInfo dstInfo, int timeZoneOffset)
    {
        this.neID = neID;
        this.timeZone = timeZone;
        this.timeZoneName = timeZoneName;
        this.dstFlag = dstFlag;
        this.dstInfo = dstInfo;
        this.timeZoneOffset = timeZoneOffset;        
    }
     
    
	public int getNeID() {
		return neID;
	}


	public void setNeID(int neID) {
		this.neID = neID;
	}


	public String getTimeZone() {
		return timeZone;
	}


	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}


	public String getTimeZoneName() {
		return timeZoneName;
	}


	public void setTimeZoneName(String timeZoneName) {
		this.timeZoneName = timeZoneName;
	}


	public int getDstFlag() {
		return dstFlag;
	}


	public void setDstFlag(int dstFlag) {
		this.dstFlag = dstFlag;
	}


	public EamGeneralDSTInfo getDstInfo() {
		return dstInfo;
	}


	/**
	 * Stores the reference as given and accepts null, in which case toString prints null for
	 * dstInfo.
	 */
	public void setDstInfo(EamGeneralDSTInfo dstInfo) {
		this.dstInfo = dstInfo;
	}


	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}


	public void setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}
     
    
    @Override
    public String toString()
    {
	   // timeZoneName is not printed, and dstInfo starts on a new line.
	   StringBuffer buffer = new StringBuffer();

	   buffer.append(" [neID]=[" + neID + "]");
	   buffer.append(" [timeZone]=[" + timeZone + "]");
	   buffer.append(" [dstFlag]=[" + dstFlag + "]");
	   buffer.append(" [timeZoneOffset]=[" + timeZoneOffset + "]");
	   // The concatenation calls dstInfo's own toString, so its format decides how this section
	   // looks.
	   buffer.append(" \n[dstInfo]=[" + dstInfo + "]");
       return buffer.toString();
    }
}
