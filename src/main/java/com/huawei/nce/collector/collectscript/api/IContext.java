/*
 * Per-run context given to scripts: item name, task id, NE info, resources selected by
 * EnumResourceType, and NE-level and task-level ICollectCache instances.
 */
package com.huawei.nce.collector.collectscript.api;

import com.huawei.nce.collector.collectscript.model.EnumResourceType;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;

import java.util.List;

public interface IContext {
    String getCollectItemName();

    String getTaskId();

    NeBaseInfo getNeInfo();

    List<AbsResourceEntity> getResources(EnumResourceType type);

    ICollectCache getNeLevelCache();

    ICollectCache getTaskLevelCache();
}
