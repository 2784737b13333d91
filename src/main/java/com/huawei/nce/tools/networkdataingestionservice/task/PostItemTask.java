/*
 * Runs as a periodic job that finds collection tasks in RUNNING or STOPPING state and, for tasks
 * with UNICOLLECTOR templates, hands their POST-priority one-shot items to SubTaskExecuteInstance.
 * run resolves the two DAOs lazily, then periodScheduleTask fetches task ids by status and feeds
 * each list to dispatchPostCheckCollectItemByTaskList, which builds the sub-task and lets
 * dispatchPostCheckCollectItem2DataSource choose the network elements. Two static structures carry
 * state across runs and instances: neListExistTaskMap records the NEs already dispatched per task,
 * and taskListExist marks stopping tasks that have had their final dispatch. A running task gets
 * only NEs whose post items are waiting and not blocked; a stopping task gets one last batch of
 * its remaining NEs.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.collection.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.springframework.dao.DataAccessException;

/**
 * Check collection task periodically, dispatch post check collection item to task.
 **/
public class PostItemTask implements Runnable {
    private static final Logger LOGGER = NICLogFactory.getLogger(PostItemTask.class);

    /**
     * Per task id, the NE ids already handed out while the task was running; static so the record
     * survives across runs, and emptied wholesale when no task is running or stopping.
     */
    private static Map<String, List<String>> neListExistTaskMap = new ConcurrentHashMap<>();

    /**
     * Ids of STOPPING tasks whose remaining NEs were already dispatched once; a task leaves this
     * list again whenever it is seen RUNNING.
     */
    private static List<String> taskListExist = new ArrayList<>();

    /**
     * Set only when both DAO lookups returned non-null, so init retries on each run until both
     * beans are obtained.
     */
    private boolean hasInit;

    private CollectTaskItemDao collectTaskItemDao;

    private CollectTaskDao collectTaskDao;

    @Override
    public void run() {
        // Only DataAccessException is caught and logged here; any other runtime exception
        // propagates out of run.
        try {
            // 初始化
            init();
            // 查询数据
            periodScheduleTask();
        } catch (DataAccessException e) {
            LOGGER.error("database access error", e);
        }
    }

    /**
     * 初始化
     */
    private void init() {
        if (hasInit) {
            return;
        }
        collectTaskItemDao = SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class);
        collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        hasInit = collectTaskDao != null && collectTaskItemDao != null;
    }

    /**
     * Check Task
     */
    private void periodScheduleTask() {
        // The DAO is queried with enum names as strings, once for RUNNING and once for STOPPING.
        List<String> runningTaskIdList = collectTaskDao
                .selectByStatus(CollectStatusEnum.RUNNING.name())
                .stream()
                .map(CollectTaskPO::getUuid)
                .collect(Collectors.toList());
        List<String> stoppingTaskIdList = collectTaskDao
                .selectByStatus(CollectStatusEnum.STOPPING.name())
                .stream()
                .map(CollectTaskPO::getUuid)
                .collect(Collectors.toList());
        // With neither running nor stopping tasks, every per-task NE record is stale, so the whole
        // map is cleared; taskListExist is left as it is.
        if (CollectionUtil.isEmpty(runningTaskIdList) && CollectionUtil.isEmpty(stoppingTaskIdList)) {
            LOGGER.info("no collect item task to dispatch");
            if (MapUtils.isNotEmpty(neListExistTaskMap)) {
                //no running or stopping task, clear redundancy cache
                LOGGER.error("clear redundancy NE_LIST_EXIST content.");
                neListExistTaskMap.clear();
            }
            return;
        }
        // Running tasks are handled before stopping tasks, each list on its own.
        dispatchPostCheckCollectItemByTaskList(runningTaskIdList);
        dispatchPostCheckCollectItemByTaskList(stoppingTaskIdList);
    }

    /**
     * Grouping collect items.
     *
     * @param taskIdList List of task ID
     */
    private void dispatchPostCheckCollectItemByTaskList(List<String> taskIdList) {
        if (CollectionUtil.isEmpty(taskIdList)) {
            return;
        }
        taskIdList.forEach(collectTaskId -> {
            LOGGER.info("handling this taskId: {}", collectTaskId);
            // Only the first row is used; the id comes from the status query just made, and an
            // empty result would throw out of run, which catches only DataAccessException.
            CollectTaskPO collectTaskPO = collectTaskDao.selectByUuid(collectTaskId).get(0);
            // Templates are grouped by data source, and only the UNICOLLECTOR group is dispatched,
            // so tasks with only other data sources are skipped.
            Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap = CollectTemplateUtil
                    .groupTemplateUuidByDataSource(collectTaskPO);
            //The task contain unicollect template, then dispatch this item to unicollector
            if (!CollectionUtil
                    .isEmpty(dsType2TemplateIdsMap.get(EnumDatasourceType.UNICOLLECTOR))) {
                LOGGER.info("post item handling UNICOLLECTOR dataSource this taskId: {}", collectTaskId);
                dispatchPostCheckCollectItem2DataSource(collectTaskPO, EnumDatasourceType.UNICOLLECTOR,
                        dsType2TemplateIdsMap.get(EnumDatasourceType.UNICOLLECTOR));
            }
        });
    }

    /**
     * Dispatch post check to datasource
     *
     * @param collectTaskPO  collect task
     * @param datasourceType datasource type
     * @param templateIds    template ids
     */
    private void dispatchPostCheckCollectItem2DataSource(CollectTaskPO collectTaskPO,
            EnumDatasourceType datasourceType, List<String> templateIds) {
        String taskId = collectTaskPO.getUuid();
        LOGGER.info("taskId:{} dispatch post item task.... dataSource:{}", taskId, datasourceType.name());
        // Describes a one-shot (ONCE) sub-task at POST priority for just these templates;
        // groupSubTaskByTemplateIds turns it into per-data-source sub-task infos, and an empty map
        // ends the dispatch.
        SubTaskInfo subTaskInfo = SubTaskInfo.builder()
                .collectTaskPO(collectTaskPO)
                .itemTypeEnum(TemplateItemTypeEnum.ONCE)
                .priority(EnumPriority.POST)
                .templateIds(templateIds)
                .datasourceType(datasourceType)
                .build();
        Map<EnumDatasourceType, CollectSubTaskInfo> subOnceTaskInfoMap = CollectTaskUtil
                .groupSubTaskByTemplateIds(subTaskInfo);
        if (MapUtils.isEmpty(subOnceTaskInfoMap)) {
            return;
        }
        // neList stays empty for any status other than RUNNING or STOPPING, and for a STOPPING
        // task already in taskListExist, which ends the method below.
        List<String> neList = new ArrayList<>();
        int taskStatus = collectTaskPO.getStatus().getValue();
        // A running task's newly eligible NEs are appended to its dispatched record, and the task
        // is dropped from taskListExist so a later STOPPING state triggers a fresh final dispatch.
        if (taskStatus == CollectStatusEnum.RUNNING.getValue()) {
            neList = getNeListByCollectItemPriority(taskId);
            neListExistTaskMap.computeIfAbsent(taskId, value -> new ArrayList<>()).addAll(neList);
            taskListExist.remove(taskId);
        }
        // A stopping task gets every NE of the task except those already dispatched while running,
        // e.g. NEs {A,B,C} with {A} recorded gives {B,C}; adding the id to taskListExist stops
        // later runs from dispatching it again.
        if (taskStatus == CollectStatusEnum.STOPPING.getValue() && !taskListExist.contains(taskId)) {
            neList = collectTaskItemDao.selectNeIdsByTaskId(taskId);
            if (CollectionUtil.isNotEmpty(neListExistTaskMap.get(taskId))) {
                neList.removeAll(neListExistTaskMap.get(taskId));
            }
            taskListExist.add(taskId);
        }
        if (CollectionUtil.isEmpty(neList)) {
            return;
        }
        // Only the entry for this data source receives the NE list, while executeSubTasks then
        // submits every entry of the map.
        CollectSubTaskInfo collectSubTaskInfo = subOnceTaskInfoMap.get(datasourceType);
        collectSubTaskInfo.setNeUuidList(neList);
        SubTaskExecuteInstance.getInstance().executeSubTasks(subOnceTaskInfoMap, collectTaskPO);
        LOGGER.info("dispatch post item to task, taskId:{}, status:{}, neList:{}",
                taskId, collectTaskPO.getStatus(), neList);
    }

    /**
     * Computes the NEs of a running task whose POST items may start now. Example: common
     * WAITING/RUNNING = {A}, post WAITING = {A,B,C,D}, pre FAILED = {C}, already dispatched = {D};
     * removing A, then C, then D leaves {B}.
     */
    private List<String> getNeListByCollectItemPriority(String taskId) {
        List<String> statusList = new ArrayList<>();
        statusList.add(CollectStatusEnum.WAITING.name());
        statusList.add(CollectStatusEnum.RUNNING.name());
        List<String> neIdCommList = collectTaskItemDao.selectNeListByPriorityStatus(taskId,
                EnumPriority.COMMON.name(), statusList);
        // An NE that again has pending common items is removed from the dispatched record, so its
        // post items can be picked again once those common items are done.
        if (CollectionUtil.isNotEmpty(neListExistTaskMap.get(taskId))) {
            neListExistTaskMap.get(taskId).removeAll(neIdCommList);
        }
        //Query the network elements whose status is Waiting with priority is Post
        statusList.clear();
        statusList.add(CollectStatusEnum.WAITING.name());
        List<String> neIdPostWaitingList = collectTaskItemDao.selectNeListByPriorityStatus(taskId,
                EnumPriority.POST.name(), statusList);

        // NEs whose common items are still waiting or running are held back from post dispatch.
        neIdPostWaitingList.removeAll(neIdCommList);

        statusList.clear();
        statusList.add(CollectStatusEnum.FAILED.name());
        List<String> neIdPreFailedList = collectTaskItemDao.selectNeListByPriorityStatus(taskId,
                EnumPriority.PRE.name(), statusList);
        // NEs whose PRE-priority items failed get no post items.
        neIdPostWaitingList.removeAll(neIdPreFailedList);

        List<String> neList = new ArrayList<>();
        // skip the NEs already dispatched for this task
        if (CollectionUtil.isNotEmpty(neListExistTaskMap.get(taskId))) {
            neIdPostWaitingList.removeAll(neListExistTaskMap.get(taskId));
        }
        neList.addAll(neIdPostWaitingList);
        return neList;
    }
}
