/*
 * Eager singleton that routes per-data-source collection sub-tasks to executors. executeSubTasks
 * copies start time, task id and user id from the collect task into each CollectSubTaskInfo, then
 * switches on the data source. Inventory work is split into one InventoryTask per collect item,
 * UNICOLLECTOR and NCEXSYNDATA sub-tasks go to their own ten-thread pools, and PMSCOLLECTOR starts
 * a PMS sync system task after a computed delay. Each pool names its threads by kind and logs
 * uncaught exceptions, and the status handler bean shared by inventory tasks is looked up once
 * when the singleton is built.
 */
package com.huawei.nce.tools.networkdataingestionservice.task;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskBase;
import com.huawei.nce.tools.networkdataingestionservice.model.SystemTaskViewInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;
import com.huawei.nce.tools.networkdataingestionservice.task.inventorycollect.NCETNSynDataTask;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.UniCollectTask;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.JsonFormatParser;
import com.huawei.nce.tools.networkdataingestionservice.util.PmsUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.apache.commons.collections4.CollectionUtils;

public final class SubTaskExecuteInstance {
    private static final Logger LOGGER = NICLogFactory.getLogger(SubTaskExecuteInstance.class);

    private static SubTaskExecuteInstance subTaskExecInstance = new SubTaskExecuteInstance();

    private static final int MAX_THREAD_NUM = 10;

    /**
     * A ScheduledThreadPoolExecutor used only through submit keeps at most its ten core threads
     * and an unbounded queue, so extra submissions wait instead of being rejected.
     */
    private final ExecutorService inventoryTaskExecutor = new ScheduledThreadPoolExecutor(MAX_THREAD_NUM,
            new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, ex) -> LOGGER.error(
                    "unexpected exceptions: ",
                    ex)).setNameFormat("InventoryTask-%d").build());

    private final ExecutorService uniCollectTaskExecutor = new ScheduledThreadPoolExecutor(MAX_THREAD_NUM,
            new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, ex) -> LOGGER.error(
                    "unexpected exceptions: ",
                    ex)).setNameFormat("UniCollectTask-%d").build());

    private final ExecutorService nceXSyncDataTaskExecutor = new ScheduledThreadPoolExecutor(MAX_THREAD_NUM,
            new ThreadFactoryBuilder().setUncaughtExceptionHandler((thread, ex) -> LOGGER.error(
                    "unexpected exceptions: ",
                    ex)).setNameFormat("NCETNSynDataTask-%d").build());

    /**
     * Looked up by bean name while the singleton is built during class initialization, and passed
     * to every InventoryTask.
     */
    private final CommonTaskStatusHandler commonTaskStatusHandler = SpringBeanUtil.getInstance()
            .getBean("CommonTaskStatusHandler", CommonTaskStatusHandler.class);

    private SubTaskExecuteInstance() {
    }

    public static SubTaskExecuteInstance getInstance() {
        return subTaskExecInstance;
    }

    public void executeSubTasks(Map<EnumDatasourceType, CollectSubTaskInfo> subTaskInfoMap,
            CollectTaskPO collectTaskPO) {
        // Each entry gets the same start time, task id and user id before routing, whatever the
        // caller set.
        subTaskInfoMap.forEach((datasourceType, collectSubTaskInfo) -> {
            collectSubTaskInfo.setCreateTime(collectTaskPO.getStartTime());
            collectSubTaskInfo.setTaskId(collectTaskPO.getUuid());
            collectSubTaskInfo.setUserId(collectTaskPO.getUserId());
            // Data sources without a case here are only logged; nothing is submitted for them.
            switch (datasourceType) {
                case INVENTORY:
                    dispatchInventoryTask(collectSubTaskInfo);
                    break;
                case UNICOLLECTOR:
                    LOGGER.info("UNICOLLECTOR datasource begin execute");
                    uniCollectTaskExecutor.submit(new UniCollectTask(collectSubTaskInfo));
                    break;
                case NCEXSYNDATA:
                    LOGGER.info("NCEXSYNDATA datasource begin execute");
                    nceXSyncDataTaskExecutor.submit(new NCETNSynDataTask(collectSubTaskInfo, collectTaskPO.getStatus(),
                            collectTaskPO.getResContent(), collectTaskPO.getScene()));
                    break;
                case PMSCOLLECTOR:
                    LOGGER.info("PMSCOLLECTOR datasource begin execute");
                    // The PMS path reads only the collect task and ignores the sub-task info.
                    startupSyncPmsDataTask(collectTaskPO);
                    break;
                default:
                    LOGGER.error("datasource {} is not supported", datasourceType.name());
                    break;
            }
        });
    }

    /**
     * 将巡检任务拆分为以巡检项为粒度的多个巡检任务
     *
     * @param collectSubTaskInfo 采集子任务信息
     */
    private void dispatchInventoryTask(CollectSubTaskInfo collectSubTaskInfo) {
        // The DAO bean is fetched on each call rather than held in a field.
        CollectTaskDao collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        List<String> neUuidList = collectSubTaskInfo.getNeUuidList();
        String taskId = collectSubTaskInfo.getTaskId();
        String userId = collectSubTaskInfo.getUserId();
        collectSubTaskInfo.getCollectItemPOMap().values().forEach(collectItemPO -> {
            // The task row is re-read for every collect item, so a stop seen partway through the
            // loop halts the remaining items.
            List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUserIdAndTaskId(userId, taskId);
            if (CollectionUtils.isEmpty(collectTaskPOs)) {
                return;
            }
            // A task already marked STOPPED submits no further items.
            if (collectTaskPOs.get(0).getStatus() == CollectStatusEnum.STOPPED) {
                return;
            }
            // The first item that sees STOPPING moves the task to STOPPED and is not submitted;
            // later items then see STOPPED and return at the check above.
            if (collectTaskPOs.get(0).getStatus() == CollectStatusEnum.STOPPING) {
                collectTaskDao.updateStatusByTaskId(taskId, CollectStatusEnum.STOPPED.name());
                return;
            }
            // Each InventoryTask gets a fresh sub-task with all NEs but a single collect item
            // keyed by its name, e.g. three items and five NEs give three tasks of five NEs each;
            // user id and create time are not copied.
            CollectSubTaskInfo subTaskInfo = new CollectSubTaskInfo();
            subTaskInfo.setTaskId(collectSubTaskInfo.getTaskId());
            subTaskInfo.getNeUuidList().addAll(neUuidList);
            subTaskInfo.getCollectItemPOMap().put(collectItemPO.getItemName(), collectItemPO);
            subTaskInfo.setPeriodic(collectSubTaskInfo.isPeriodic());
            subTaskInfo.setExecRoundTime(collectSubTaskInfo.getExecRoundTime());
            inventoryTaskExecutor.submit(
                    new InventoryTask(subTaskInfo, collectTaskPOs.get(0).getScene(), commonTaskStatusHandler));
        });
    }

    /**
     * start sync pms data task
     *
     * @param collectTaskPO collect task
     */
    private void startupSyncPmsDataTask(CollectTaskPO collectTaskPO) {
        // Delay is the sync interval minus the time since the task started, floored at zero: with
        // interval 600000 and a start 200000 ago the delay is 400000, and with a start 700000 ago
        // it is 0.
        long currentTime = System.currentTimeMillis();
        List<Long> metricGroupIds = CollectTaskUtil.getMetricGroupIdList(collectTaskPO);
        long timeRange = currentTime - collectTaskPO.getStartTime();
        long delay = 0L;
        if ((TaskConfigUtil.getInstance().getTaskSyncPmsdataInterval() - timeRange) > 0) {
            delay = (TaskConfigUtil.getInstance().getTaskSyncPmsdataInterval() - timeRange);
        }
        PmsUtil.startSyncPmsDataTask(new SystemTaskDO(collectTaskPO.getUuid(), SystemTaskBase.TypeEnum.SYNCPMSDATA,
                SystemTaskViewInfo.StatusEnum.DEFAULT, JsonFormatParser.parse(metricGroupIds)), delay);
    }
}
