/*
 * Contract for deciding whether a resource's device version is among the versions matched for it.
 */
package com.huawei.nce.pm.support.adaptor.match;

import com.huawei.nce.pm.exception.MonitorException;

import java.util.Set;

public interface DeviceMatchHandler {

    boolean isSupport(String resDeviceVersion, Set<String> matchDeviceVersions) throws MonitorException;
}
