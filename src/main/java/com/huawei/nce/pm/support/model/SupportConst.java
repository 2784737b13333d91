/*
 * Groups three shared string keys as implicitly public static final interface constants.
 */
package com.huawei.nce.pm.support.model;

public interface SupportConst {

    String LEGACY_ADAPTOR = "support.legacy.adaptor";

    String TELEMETRY_ADAPTOR = "support.telemetry.adaptor";

    String MONITOR_STATIC = "monitor.static";
}
