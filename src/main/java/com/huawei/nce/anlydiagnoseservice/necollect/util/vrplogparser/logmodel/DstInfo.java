package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

@Data
public class DstInfo {
    /**
     * Whether to use the daylight saving.
     */
    private int ucIsDstTime;

    private int ucTimeZoneFlag;

    private int ucZoneHour;

    private int ucZoneMinute;
}
