/*
 * Holds query time constants. 900 seconds equals 900000 ms, the UI gap of 6 hours is 21600000 ms,
 * and the diagnosis gap of 30 minutes is 1800000 ms; all fit in an int.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.constant;

public final class QueryPeriod {


    private QueryPeriod() {
    }

    public static final int DEFAULT_MONITOR_INSTANCE_PERIOD_SECOND = 900;

    public static final int DEFAULT_MONITOR_INSTANCE_PERIOD_MILI = 900*1000;

    public static final int UI_QUERY_GAP = 6 * 3600 * 1000;

    public static final int DIAG_QUERY_GAP = 30 * 60 * 1000;

}
