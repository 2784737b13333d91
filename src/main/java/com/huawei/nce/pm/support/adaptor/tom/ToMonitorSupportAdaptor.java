/*
 * Declares the monitor-facing support queries: resource types, and indicator groups selected
 * either by resource type id or by collection period.
 */
package com.huawei.nce.pm.support.adaptor.tom;

import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;

import java.util.List;

public interface ToMonitorSupportAdaptor {
    List<MonitorResourceType> getResourceTypes();

    List<GroupIndicatorDo> getGroupIndicators(String typeId);

    List<GroupIndicatorDo> getGroupIndicators(int period);
}
