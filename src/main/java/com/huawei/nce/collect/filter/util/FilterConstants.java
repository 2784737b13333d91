/*
 * Holds the header keys and sensor xpaths shared by the filters; the private constructor prevents
 * instances.
 */
package com.huawei.nce.collect.filter.util;

/**
 * 常量类
 * 
 */
public final class FilterConstants {
    public static final String TIME_ID = "time_id";

    public static final String PEROID = "peroid";

    public static final String POSITION = "position";

    public static final String ENTINDEX = "entIndex";

    public static final String RES_ID = "res_id";

    public static final String IFNAME = "ifName";

    public static final String PERIOD = "period";

    public static final String IP_ADDRESS = "ipAddress";
    /**
     * Key of the module ID header that KpiDataFilter reads and also embeds in its alias parameter,
     * for example "[moduleId=5]".
     */
    public static final String MOUDLE_ID = "moduleId";

    public static final String MOUDLE_NAME = "moduleName";

    public static final String DATA = "data";

    /**
     * These xpaths are compared by exact equality in FilterManager, so any change in spelling or
     * separators stops them matching.
     */
    public static final String KPI_XPATH = "huawei-kpi:kpi/kpiDatas/kpiData";
    public static final String ESQM_TCP_XPATH = "huawei-esqm:esqm/esqmTcps/esqmTcp";
    public static final String ESQM_GTP_XPATH = "huawei-esqm:esqm/esqmGtps/esqmGtp";
    public static final String FLOW_STATISTIC_XPATH = "huawei-ifit:ifit/flowStatistics/flowStatistic";
    public static final String FLOW_HOP_STATISTIC_XPATH = "huawei-ifit:ifit/flowHopStatistics/flowHopStatistic";

    private FilterConstants() {

    }

}
