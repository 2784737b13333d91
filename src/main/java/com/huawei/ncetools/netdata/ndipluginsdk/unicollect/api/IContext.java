/*
 * Read-only view a collection script gets of its run: item name, task id, element info, resources
 * by type, two cache scopes, and bid and atom lists.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumResourceType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ResourceEntity;

import java.util.List;

public interface IContext {
    String getCollectItemName();

    String getTaskId();

    NeBaseInfo getNeInfo();

    List<ResourceEntity> getResources(EnumResourceType resourceType);

    /**
     * Two separate ICollectCache instances are exposed, one per element and one per task, so data
     * must go into the scope that matches how long it should be shared.
     */
    ICollectCache getNeLevelCache();

    ICollectCache getTaskLevelCache();

    List<String> getBids();

    List<String> getCollectAtomList();
}
