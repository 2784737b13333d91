/*
 * Holds int codes for base-station state (0, 1, 2) and event-metric recovery (0, 1), Long recovery
 * flags, and three string period markers.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid;

/**
 * 常量类
 *
 */
public class StatusConstant {

    public static final int BASESTATION_NORMAL = 0;

    public static final int BASESTATION_POOR = 1;

    public static final int BASESTATION_SUSPEND = 2;

    public static final int EVENT_METRIC_UNRECOVER_STATUS = 0;

    public static final int EVENT_METRIC_RECOVER_STATUS = 1;

    public static final Long BASESTATION_UNRECOVERED = 0L;

    /**
     * The recovered value is 2L, not 1L, so callers must compare against this constant instead of
     * assuming a 0/1 pair.
     */
    public static final Long BASESTATION_RECOVERED = 2L;

    public static final String FIRST_PERIOD = "FIRSTPERIOD";

    public static final String REACH_DURATION = "REACHDURATION";

    public static final String EXPIRED = "EXPIRED";
}
