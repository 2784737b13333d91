/*
 * Rebuilds the sub-tasks of a collect task that is being continued. It loads the stored items for
 * the task's priority, NEs and data source, groups them by NE, and sorts each NE into one of two
 * cases: every item still WAITING, or a mix. NEs where every item is waiting are batched 100 at a
 * time under one shared item map. For mixed NEs only the waiting items are kept and regrouped by
 * item name, so each such item becomes its own sub-task over the NEs that still need it.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit;

import com.google.common.collect.Lists;
import com.huawei.nce.tools.networkdataingestionservice.dao.DaoHelper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.CollectTaskItemMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.bo.CollectTaskItemBO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskItemPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.item.CollectItemExtendPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;

/**
 * 任务拆分器
 *
 */

public class ContinueTaskSplitter implements SubTaskSplitter {
    @Override
    public List<CollectSubTaskInfo> splitExecutedSubTask(CollectSubTaskInfo collectSubTaskInfo) {
        // 判断是否有部分网元有暂停项，有的话，单独组装子任务
        List<CollectTaskItemBO> taskItems = DaoHelper.getInstance().getMapper(CollectTaskItemMapper.class)
                .selectTaskItems(collectSubTaskInfo.getTaskId(),
                        collectSubTaskInfo.getItemPriority().name(),
                        collectSubTaskInfo.getNeUuidList(),
                        collectSubTaskInfo.getDataSourceType().name());
        // groupingBy returns a hash map, so the order in which NEs are visited, and so which NE
        // fills the shared item map, is not fixed.
        Map<String, List<CollectTaskItemBO>> neMaps = taskItems.stream().collect(
                Collectors.groupingBy(CollectTaskItemPO::getNeUuid));
        List<String> allWaitingNeids = new ArrayList<>();
        List<CollectTaskItemBO> pauseNeItems = new ArrayList<>();
        Map<String, CollectItemExtendPO> collectItemPOMap = new HashMap<>();
        neMaps.forEach((neId, items) -> {
            // Starts true and turns false on the first non-WAITING item, while neItems keeps only
            // the waiting items for the mixed case.
            boolean isAllWaiting = true;
            List<CollectTaskItemBO> neItems = new ArrayList<>();
            for (CollectTaskItemBO item : items) {
                if (item.getStatus() == CollectStatusEnum.WAITING) {
                    neItems.add(item);
                } else {
                    isAllWaiting = false;
                }
            }

            if (isAllWaiting) {
                allWaitingNeids.add(neId);
                // The shared map is filled once, from the first all-waiting NE visited; later ones
                // only add their ID and reuse those item names, which are stored with null values.
                if (MapUtils.isNotEmpty(collectItemPOMap)) {
                    return; // continue
                }
                items.forEach(item -> collectItemPOMap.put(item.getItemName(), null));
            } else {
                // Example: NE A with item x WAITING and item y paused adds only its x row; an NE
                // with no waiting item adds nothing and gets no sub-task.
                pauseNeItems.addAll(neItems);
            }
        });

        return assembleSubTask(allWaitingNeids, pauseNeItems, collectItemPOMap);
    }

    private List<CollectSubTaskInfo> assembleSubTask(List<String> allWaitingNeids, List<CollectTaskItemBO> pauseNeItems,
                                                     Map<String, CollectItemExtendPO> collectItemPOMap) {
        List<CollectSubTaskInfo> subTasks = new ArrayList<>();
        if (!CollectionUtils.isEmpty(pauseNeItems)) {
            // Each item name becomes one sub-task whose map holds only that name: x waiting on NEs
            // A and B yields a task over [A, B] with {x}.
            Map<String, List<CollectTaskItemBO>> items = pauseNeItems.stream().collect(
                    Collectors.groupingBy(CollectTaskItemBO::getItemName));
            items.forEach((itemName, neIdVals) -> {
                List<String> neUuids = neIdVals.stream()
                        .map(CollectTaskItemPO::getNeUuid).collect(Collectors.toList());
                Map<String, CollectItemExtendPO> itemMap = new HashMap<>();
                itemMap.put(itemName, null);
                subTasks.add(CollectSubTaskInfo.builder()
                        .neUuidList(neUuids)
                        .collectItemPOMap(itemMap)
                        .build());
            });
        }

        // Per-item sub-tasks are added before the all-waiting batches, so they come first in the
        // result.
        if (!CollectionUtils.isEmpty(allWaitingNeids)) {
            // Batches of at most 100 IDs, and every batch shares the single collectItemPOMap
            // instance.
            List<List<String>> splitNeids = Lists.partition(allWaitingNeids,
                    100);

            splitNeids.forEach(nes -> subTasks.add(CollectSubTaskInfo.builder()
                    .neUuidList(nes)
                    .collectItemPOMap(collectItemPOMap)
                    .build()));
        }

        return subTasks;
    }
}
