/*
 * Holds a daylight-saving rule made of an integer offset plus a start date and an end date, each
 * an EamGeneralDayLightDate. The no-argument constructor fills in defaults: offset 60, and dates
 * from EamGeneralDayLightDate's factories (month 4 for the start, month 10 for the end). The other
 * constructor and the setters store caller values as given. hasSameDSTInfo compares two rules by
 * value, checking the offset and then each date through hasSameRules.
 */
package com.beldatra.external.eam.client.util.timelocalization;

public class EamGeneralDSTInfo
{
    
	
    
    /**
     * Default offset stored by the no-argument constructor; nothing here converts or checks it.
     */
    public static final int DST_OFFSET = 60;
    

    private int offset;
    
    private EamGeneralDayLightDate startDayLightDate;
    
    private EamGeneralDayLightDate endDayLightDate;
    
    public EamGeneralDSTInfo()
    {
        offset = DST_OFFSET;
        // Each factory call builds a fresh object, so two default instances share no date objects
        // yet still compare equal in hasSameDSTInfo.
        startDayLightDate = EamGeneralDayLightDate.getStartDayLightDate();
        endDayLightDate = EamGeneralDayLightDate.getEndDayLightDate();
    }
    
    public EamGeneralDSTInfo(int offset, EamGeneralDayLightDate startDayLightTimeDate, EamGeneralDayLightDate endDayLightTimeDate)
    {
        // The date references are stored without copying, so later changes made through the
        // caller's objects show through this instance.
        this.offset = offset;
        this.startDayLightDate = startDayLightTimeDate;
        this.endDayLightDate = endDayLightTimeDate;
    }
    
    /**
     * True only when the offsets match and both the start and end dates agree on every field
     * checked by hasSameRules. The argument and all four date objects must be non-null, or a
     * NullPointerException is thrown.
     */
    public boolean hasSameDSTInfo(EamGeneralDSTInfo tLDSTInfo){
    	boolean hasSameDSTInfo = false;
    	if(offset == tLDSTInfo.offset && 
    			startDayLightDate.hasSameRules(tLDSTInfo.getStartDayLightDate()) &&
    			endDayLightDate.hasSameRules(tLDSTInfo.getEndDayLightDate())){
    		hasSameDSTInfo = true;
    	}
    	return hasSameDSTInfo;
    }
    
    
    public int getOffset()
    {
        return offset;
    }
    
    public void setOffset(int offset)
    {
        this.offset = offset;
    }
    
    public EamGeneralDayLightDate getStartDayLightDate()
    {
        return startDayLightDate;
    }
    
    public void setStartDayLightDate(EamGeneralDayLightDate startDayLightDate)
    {
        this.startDayLightDate = startDayLightDate;
    }
    
    public EamGeneralDayLightDate getEndDayLightDate()
    {
        return endDayLightDate;
    }
    
    public void setEndDayLightDate(EamGeneralDayLightDate endDayLightDate)
    {
        this.endDayLightDate = endDayLightDate;
    }
    
    @Override
    public String toString()
    {
    	// Yields, for defaults, offset=60StartTime:[...],EndTime:[...]; the empty append adds
    	// nothing between the offset and the start label.
    	StringBuffer sb = new StringBuffer();
        sb.append("offset=" + offset).append("")
        		.append("StartTime:[" + startDayLightDate + "],EndTime:[" +endDayLightDate + "]");
        return sb.toString();
    }
    
}
