package com.huawei.nce.fan.poorquality;

/**
 * Codes rise as delimiting proceeds, from 0 for NONE to 3 for LOCATED.
 */
public enum PoorQualityStatus {
    /**
     * To not start or no clean data, should has a delimiter
     */
    NONE(0),

    /**
     * Not delimiter
     */
    NOT_DELIMITER(1),

    /**
     * to start delimiter, and > NONE status
     */
    START_DELIMITER(2),

    /**
     * Abnormal segment has located
     */
    LOCATED(3);

    private int status;

    /**
     * Yields the numeric code, for example "3" for LOCATED.
     */
    @Override
    public String toString() {
        return  String.valueOf(status);
    }

    PoorQualityStatus(int i) {
        status = i;
    }

    public int getStatus() {
        return status;
    }
}
