/*
 * Shared constants for netconf get collection: a 7200000 ms (two-hour) wait and keys for common
 * parameters.
 */
package com.huawei.nce.collector.netconf.util;

public final class NetconfGetConstant {

    /**
     * netconf get 等待时长（毫秒）
     */
    public static final long SPARE_RUNNING_WAIT_TIME = 7200000L;

    /**
     * 公共参数用到的key
     */
    public static final String METRIC_GROUP_NAME = "metricGroupName";

    public static final String METRIC_GROUP_ACCESSTABLE_NAME = "accessTable";

    private NetconfGetConstant() {

    }


}
