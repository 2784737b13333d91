/*
 * Telemetry module mapper; it takes on DefaultModelMapper's behaviour without changes.
 */
package com.huawei.nce.pm.uni.adaptor.transfer.mapper;

public class TelemetryModelMapper extends DefaultModelMapper {
}
