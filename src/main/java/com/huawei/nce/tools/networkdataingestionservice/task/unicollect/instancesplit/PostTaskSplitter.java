/*
 * Splits a sub-task's own NE list into batches of at most 3000, each a new sub-task sharing the
 * original item map; no database read is made.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit;

import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务拆分器
 *
 */

public class PostTaskSplitter implements SubTaskSplitter {
    @Override
    public List<CollectSubTaskInfo> splitExecutedSubTask(CollectSubTaskInfo collectSubTaskInfo) {
        List<String> neIds = collectSubTaskInfo.getNeUuidList();
        // Example: 7000 NEs give batches of 3000, 3000 and 1000.
        List<List<String>> splitNeids = Lists.partition(neIds, 3000);
        List<CollectSubTaskInfo> subTasks = new ArrayList<>();
        splitNeids.forEach(nes -> subTasks.add(CollectSubTaskInfo.builder()
                .neUuidList(nes)
                .collectItemPOMap(collectSubTaskInfo.getCollectItemPOMap())
                .build()));

        return subTasks;
    }
}
