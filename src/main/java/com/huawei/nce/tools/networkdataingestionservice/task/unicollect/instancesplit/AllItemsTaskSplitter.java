/*
 * Splits a collect sub-task into batches of NE IDs. It loads every NE ID stored for the task, item
 * priority and data source, then cuts the list into chunks, and each chunk becomes a new sub-task
 * that shares the original item map.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit;

import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务拆分器
 *
 */

public class AllItemsTaskSplitter implements SubTaskSplitter {
    @Override
    public List<CollectSubTaskInfo> splitExecutedSubTask(CollectSubTaskInfo collectSubTaskInfo) {
        List<String> neIds = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectNeIdsByTaskIdAndPriority(collectSubTaskInfo.getTaskId(),
                        collectSubTaskInfo.getItemPriority().name(), collectSubTaskInfo.getDataSourceType().name());
        // Guava partition gives consecutive views of at most 100 IDs, the last one shorter: 250
        // IDs give 100, 100 and 50, and no IDs give no sub-tasks.
        List<List<String>> splitNeids = Lists.partition(neIds,
                100);
        List<CollectSubTaskInfo> subTasks = new ArrayList<>();
        // Only the NE chunk and the item map are set on each new sub-task; the map is the same
        // instance for every chunk.
        splitNeids.forEach(nes -> subTasks.add(CollectSubTaskInfo.builder()
                .neUuidList(nes)
                .collectItemPOMap(collectSubTaskInfo.getCollectItemPOMap())
                .build()));
        return subTasks;
    }
}
