/*
 * Declares collect-side support queries, plus a yes-or-no check for one parameter that the support
 * actions combine across a list.
 */
package com.huawei.nce.pm.support.collect;

import com.huawei.nce.pm.support.model.GroupIndicatorDo;
import com.huawei.nce.pm.support.model.MonitorResourceType;
import com.huawei.nce.pm.support.model.SupportParam;

import java.util.List;

public interface CollectSupportService {
    List<MonitorResourceType> getResourceTypes();

    List<GroupIndicatorDo> getGroupIndicators(String typeId);

    List<GroupIndicatorDo> getGroupIndicators(int period);

    boolean isSupport(SupportParam supportParams);
}
