/*
 * Mutable holder for an inventory response: an error code and message, a batch count and a total
 * record count, and a two-level string map of data. Every accessor is final, so a subclass cannot
 * override it, and getData returns the same map that setData stored.
 */
package com.huawei.nce.model;

import java.util.Map;

public class GPInvResponse
{
    
    private int errorCode;
    
    private String errorMessage;
    
    /**
     * Kept separately from totalRecords, and no check here ties the two together or keeps this
     * count at or below the total.
     */
    private int currentBatchCount;
    
    private int totalRecords;
    
    /**
     * Stored by reference, so changes made to the map by the caller after setData are visible
     * through getData.
     */
    private Map<String, Map<String, String>> data;
    
    public final int getErrorCode()
    {
        return errorCode;
    }
    
    public final void setErrorCode(final int errorCode)
    {
        this.errorCode = errorCode;
    }
    
    public final String getErrorMessage()
    {
        return errorMessage;
    }
    
    public final void setErrorMessage(final String errorMessage)
    {
        this.errorMessage = errorMessage;
    }
    
    public final int getCurrentBatchCount()
    {
        return currentBatchCount;
    }
    
    public final void setCurrentBatchCount(final int currentBatchCount)
    {
        this.currentBatchCount = currentBatchCount;
    }
    
    public final int getTotalRecords()
    {
        return totalRecords;
    }
    
    public final void setTotalRecords(final int totalRecords)
    {
        this.totalRecords = totalRecords;
    }
    
    public final Map<String, Map<String, String>> getData()
    {
        return data;
    }
    
    public final void setData(final Map<String, Map<String, String>> data)
    {
        this.data = data;
    }
    
}
