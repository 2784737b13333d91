/*
 * Converts lists read from a collect service into what monitor callers receive, keeping the same
 * element types on both sides.
 */
package com.huawei.nce.pm.support.adaptor.tom;

import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;

import java.util.List;

public interface ToMonitorModelMapper {

    List<MonitorResourceType> toMonitorResourceTypes(List<MonitorResourceType> collectResourceTypes);

    List<GroupIndicatorDo> toMonitorGroupIndicators(List<GroupIndicatorDo> groupIndicatorDos);
}
