/*
 * Periodically scans collect tasks in RUNNING status and dispatches their collect items, per task
 * and per data source, in three stages: pre-check once items, then common once items, then period
 * items. A stage is dispatched only after the earlier stages have no waiting or running items in
 * the item DAO, so one task may need several scans to reach the period stage. A static map shared
 * by every instance records, for each "datasource type_item kind" key, which task IDs have already
 * been dispatched, so repeated scans don't dispatch the same stage twice. DAO beans are fetched
 * from Spring on first use.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.monitoring;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.dao.CollectTaskItemDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumDatasourceType;
import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.collect.template.TemplateItemTypeEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusEnum;
import com.huawei.nce.tools.networkdataingestionservice.model.SubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.SubTaskExecuteInstance;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTaskUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.CollectTemplateUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.SpringBeanUtil;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.springframework.dao.DataAccessException;

/**
 * 定时任务，定时任务拉取所有需要调度的Task，进行调度
 */
public class PeriodicScanTask implements Runnable {

    /**
     * 定义日志变量
     */
    private static final Logger LOGGER = NICLogFactory.getLogger(PeriodicScanTask.class);

    /**
     * 调度内容缓存
     * 用于确保不重复调度。key为：数据源类型_CI类型，value为采集任务ID集合
     */
    private static final Map<String, HashSet<String>> DISPATCH_CI_CACHE = new ConcurrentHashMap<>();

    /**
     * key连接符号
     */
    private static final String KEY_CONNECTOR_SYMBOL = "_";

    /**
     * spring bean 是否初始化
     */
    private boolean hasInit;

    /**
     * 依赖任务项的操作类
     */
    private CollectTaskItemDao collectTaskItemDao;

    /**
     * 依赖任务的操作类
     */
    private CollectTaskDao collectTaskDao;

    /**
     * Only DataAccessException is caught and logged, which ends this scan quietly on a database
     * error; any other runtime exception propagates to whoever calls run.
     */
    @Override
    public void run() {
        try {
            // init must come first because both DAO fields stay null until the Spring lookup has
            // succeeded.
            init();
            periodScheduleTask();
        } catch (DataAccessException e) {
            LOGGER.error("database access error", e);
        }
    }

    private void init() {
        if (hasInit) {
            return;
        }
        collectTaskItemDao = SpringBeanUtil.getInstance().getBean(CollectTaskItemDao.class);
        collectTaskDao = SpringBeanUtil.getInstance().getBean(CollectTaskDao.class);
        // If either bean is missing, hasInit stays false, so the next run repeats the lookup
        // instead of keeping a half-initialised state.
        hasInit = collectTaskDao != null && collectTaskItemDao != null;
    }

    /**
     * 定时拉取任务，如果任务是running状态，则开始调度，否则跳过
     */
    private void periodScheduleTask() {
        // Only the UUIDs of running tasks are kept here; each task is reloaded by UUID below, just
        // before it is handled.
        List<String> taskIdList = collectTaskDao.selectByStatus(CollectStatusEnum.RUNNING.name())
                .stream().map(CollectTaskPO::getUuid).collect(Collectors.toList());

        if (CollectionUtil.isEmpty(taskIdList)) {
            LOGGER.debug("no collect item task to dispatch");
            return;
        }

        taskIdList.forEach(collectTaskId -> {
            LOGGER.info("handling this taskId: {}", collectTaskId);
            // The task may have disappeared between the status query and this lookup, hence the
            // empty check; when several rows share the UUID, only the first is used.
            List<CollectTaskPO> collectTaskPOs = collectTaskDao.selectByUuid(collectTaskId);
            if (CollectionUtils.isEmpty(collectTaskPOs)) {
                LOGGER.info("taskId: {} not found, skip", collectTaskId);
                return;
            }
            CollectTaskPO collectTaskPO = collectTaskPOs.get(0);
            // Each data source type of the task is dispatched on its own, with just the template
            // IDs grouped under it, so one data source can be at the period stage while another is
            // still waiting on pre-check items.
            Map<EnumDatasourceType, List<String>> dsType2TemplateIdsMap =
                    CollectTemplateUtil.groupTemplateUuidByDataSource(collectTaskPO);
            dsType2TemplateIdsMap.forEach((type, items) -> {
                LOGGER.info("handling {} dataSource this taskId: {}", type, collectTaskId);
                dispatchCollectItem2DataSource(collectTaskPO, type, items);
            });
        });
    }

    /**
     * 遵循规则约束，按其顺序来调度数据源的任务：
     * 1.调度预检查CI（如果有非终态（waiting，running），则检查是否已经调度过。如果调度过，则不在重复调度）
     * 2.调度一次性Ci（同预检查CI）
     * 3.调度周期性CI（如果调度过，则不再重复调度）
     * @param collectTaskPO 采集任务
     * @param datasourceType 数据源
     * @param templateIds 数据源下的CI集合
     */
    private void dispatchCollectItem2DataSource(CollectTaskPO collectTaskPO,
                                                EnumDatasourceType datasourceType, List<String> templateIds) {
        // A false result means pre-check items for this task and data source are still waiting or
        // running, or were just dispatched, so the once and period stages wait for a later scan.
        // Example: scan 1 dispatches the pre-check items and stops here; scan 2 sees them still
        // running and stops again; scan 3 finds none left, clears the cache entry and moves on to
        // the once stage.
        if (!dispatchPreCheckCollectItem2DataSource(collectTaskPO, datasourceType,
                                                templateIds)) {
            return;
        }

        LOGGER.info("complete dataSource:{} PRECHECK CI, taskId: {}", datasourceType.name(), collectTaskPO.getUuid());

        if (!dispatchOnceCollectItem2DataSource(collectTaskPO, datasourceType, templateIds)) {
            return;
        }

        LOGGER.info("complete dataSource:{} ONCE CI, taskId: {}", datasourceType.name(), collectTaskPO.getUuid());

        dispatchPeriodCollectItem2DataSource(collectTaskPO, datasourceType, templateIds);
    }

    /**
     * 调度预检查任务
     * @param collectTaskPO 采集任务
     * @param datasourceType 数据源
     * @param templateIds 数据源下的CI集合
     * @return true 表示数据源下的预检查CI已终态，否则返回false
     */
    private boolean dispatchPreCheckCollectItem2DataSource(CollectTaskPO collectTaskPO,
                                                           EnumDatasourceType datasourceType, List<String> templateIds) {
        // 获取指定CI的执行状态，预检查CI运行于一次性CI
        List<String> waitingPreTaskList = new ArrayList<>();
        // Pre-check items are stored as ONCE items with PRE priority, so that pair is queried,
        // even though the cache key below uses the PRECHECK name.
        String taskId = collectTaskPO.getUuid();
        for (String templateId: templateIds) {
            // Results from every template are concatenated; only whether the list is empty
            // matters, not which template the items came from.
            waitingPreTaskList.addAll(collectTaskItemDao.findWaitingAndRunningTaskListByType(
                    taskId,
                    templateId,
                    TemplateItemTypeEnum.ONCE.name(),
                    EnumPriority.PRE.name()));
        }
        // Key has the form "<datasource name>_PRECHECK" and is shared by all tasks; the set under
        // it holds the task IDs already dispatched for that stage.
        String preCheckCIKey = datasourceType.name() + KEY_CONNECTOR_SYMBOL + TemplateItemTypeEnum.PRECHECK.name();
        // 任务已终止
        if (CollectionUtils.isEmpty(waitingPreTaskList)) {
            LOGGER.info("taskId:{} current has no dataSource:{} PRECHECK CI in waiting status", taskId,
                    datasourceType.name());
            // Removing the task ID once its items have finished allows a later batch of pre-check
            // items for the same task and data source to be dispatched again.
            if (hasAlreadyCacheCIKeyByTaskId(preCheckCIKey, taskId)) {
                DISPATCH_CI_CACHE.get(preCheckCIKey).remove(taskId);
            }
            return true;
        }

        // Items exist and this stage was already dispatched, so the scan only waits; the method
        // still returns false to hold back the later stages.
        if (hasAlreadyCacheCIKeyByTaskId(preCheckCIKey, taskId)) {
            LOGGER.info("taskId:{} precheck collect item task has dispatched, no need to dispatch again", taskId);
        } else {
            // 分发
            LOGGER.info("taskId:{} dispatch precheck item task.... dataSource:{}", taskId,
                    datasourceType.name());
            SubTaskInfo subTaskInfo = SubTaskInfo.builder().collectTaskPO(collectTaskPO)
                    .itemTypeEnum(TemplateItemTypeEnum.ONCE)
                    .priority(EnumPriority.PRE)
                    .templateIds(templateIds)
                    .datasourceType(datasourceType)
                    .build();
            //获取数据中属于同一data source的服务
            Map<EnumDatasourceType, CollectSubTaskInfo> subPreTaskInfoMap =
                    CollectTaskUtil.groupSubTaskByTemplateIds(subTaskInfo);

            // The task ID is recorded only after sub-tasks were actually executed; when grouping
            // yields nothing, the cache is left untouched and the next scan tries again, while
            // false still blocks the later stages.
            if (MapUtils.isNotEmpty(subPreTaskInfoMap)) {
                SubTaskExecuteInstance.getInstance().executeSubTasks(subPreTaskInfoMap, collectTaskPO);
                DISPATCH_CI_CACHE.computeIfAbsent(preCheckCIKey, value -> new HashSet<>()).add(taskId);
            }
        }
        // Reached whenever items remain waiting or running, whether they were just dispatched or
        // dispatched on an earlier scan.
        return false;
    }

    /**
     * 调度一次性任务
     * @param collectTaskPO 采集任务
     * @param datasourceType 数据源
     * @param templateIds 数据源下的CI集合
     * @return true标识任务已经终态，否则返回false
     */
    private boolean dispatchOnceCollectItem2DataSource(CollectTaskPO collectTaskPO,
                                                       EnumDatasourceType datasourceType, List<String> templateIds) {
        List<String> waitingOnceTaskList = new ArrayList<>();
        for (String templateId: templateIds) {
            // Same check as the pre-check stage, but with COMMON priority, so pre-check items are
            // not counted again here.
            waitingOnceTaskList.addAll(collectTaskItemDao.findWaitingAndRunningTaskListByType(
                    collectTaskPO.getUuid(),
                    templateId,
                    TemplateItemTypeEnum.ONCE.name(),
                    EnumPriority.COMMON.name()));
        }

        // Separate "<datasource name>_ONCE" key, so clearing or setting this stage does not touch
        // the pre-check or period entries.
        String onceCIKey = datasourceType.name() + KEY_CONNECTOR_SYMBOL + TemplateItemTypeEnum.ONCE.name();
        // 任务已终止
        if (CollectionUtils.isEmpty(waitingOnceTaskList)) {
            LOGGER.info("taskId:{} current has no dataSource:{} ONCE CI in waiting status", collectTaskPO.getUuid(),
                    datasourceType.name());
            if (hasAlreadyCacheCIKeyByTaskId(onceCIKey, collectTaskPO.getUuid())) {
                DISPATCH_CI_CACHE.get(onceCIKey).remove(collectTaskPO.getUuid());
            }
            // True only when no common once items are waiting or running, which lets the period
            // stage run in the same scan.
            return true;
        }
        if (hasAlreadyCacheCIKeyByTaskId(onceCIKey, collectTaskPO.getUuid())) {
            LOGGER.info("taskId:{} once collect item task has dispatched, no need to dispatch again",
                    collectTaskPO.getUuid());
        } else {
            // 分发
            LOGGER.info("taskId:{} dispatch once item task.... dataSource:{}", collectTaskPO.getUuid(),
                    datasourceType.name());
            SubTaskInfo subTaskInfo = SubTaskInfo.builder().collectTaskPO(collectTaskPO)
                    .itemTypeEnum(TemplateItemTypeEnum.ONCE)
                    .priority(EnumPriority.COMMON)
                    .datasourceType(datasourceType)
                    .templateIds(templateIds)
                    .build();
            //获取数据中属于同一data source的服务
            Map<EnumDatasourceType, CollectSubTaskInfo> subOnceTaskInfoMap =
                    CollectTaskUtil.groupSubTaskByTemplateIds(subTaskInfo);
            // An empty grouping leaves the task unrecorded, so the stage is looked at again on
            // every scan while its items stay waiting.
            if (MapUtils.isNotEmpty(subOnceTaskInfoMap)) {
                SubTaskExecuteInstance.getInstance().executeSubTasks(subOnceTaskInfoMap, collectTaskPO);
                DISPATCH_CI_CACHE.computeIfAbsent(onceCIKey, value -> new HashSet<>())
                        .add(collectTaskPO.getUuid());
            } else {
                LOGGER.info("taskId:{} once collect item task is empty,dataSource:{}",
                        collectTaskPO.getUuid(), datasourceType.name());
            }
        }
        return false;
    }



    /**
     * Unlike the earlier stages, no waiting or running check is made: the period stage is
     * dispatched once per task and data source, and the cache entry is only cleared through
     * removeCollectItemStatusFromCache.
     */
    private void dispatchPeriodCollectItem2DataSource(CollectTaskPO collectTaskPO,
                                                      EnumDatasourceType datasourceType, List<String> templateIds) {
        // 如果周期性CI已经调度过，则不再重复分发
        String periodCIKey = datasourceType.name() + KEY_CONNECTOR_SYMBOL +
                TemplateItemTypeEnum.PERIOD.name();
        // Once recorded, every later scan of a running task stops here for this data source.
        if (hasAlreadyCacheCIKeyByTaskId(periodCIKey, collectTaskPO.getUuid())) {
            LOGGER.info("taskId:{} period collect item task has dispatched, no need to dispatch again",
                    collectTaskPO.getUuid());
            return;
        }
        // 分发
        LOGGER.info("taskId:{} dispatch period item task dataSource:{}....", collectTaskPO.getUuid(),
                datasourceType.name());
        SubTaskInfo subTaskInfo = SubTaskInfo.builder().collectTaskPO(collectTaskPO)
                .itemTypeEnum(TemplateItemTypeEnum.PERIOD)
                .priority(EnumPriority.COMMON)
                .templateIds(templateIds)
                .datasourceType(datasourceType)
                .build();
        //获取数据中属于同一data source的服务
        Map<EnumDatasourceType, CollectSubTaskInfo> subPeriodTaskInfoMap =
                CollectTaskUtil.groupSubTaskByTemplateIds(subTaskInfo);
        if (MapUtils.isNotEmpty(subPeriodTaskInfoMap)) {
            SubTaskExecuteInstance.getInstance().executeSubTasks(subPeriodTaskInfoMap, collectTaskPO);
            // Recording happens after executeSubTasks returns normally; if that call throws, the
            // task stays unrecorded and a later scan dispatches the period items again.
            DISPATCH_CI_CACHE.computeIfAbsent(periodCIKey, value -> new HashSet<>())
                    .add(collectTaskPO.getUuid());
        } else {
            LOGGER.info("taskId:{}  period collect item task is empty,dataSource:{}",
                    collectTaskPO.getUuid(), datasourceType.name());
        }
    }

    private boolean hasAlreadyCacheCIKeyByTaskId(String ciKey, String taskId) {
        // True only when the key exists and its set holds the task ID; a missing key counts as not
        // dispatched.
        return DISPATCH_CI_CACHE.containsKey(ciKey) &&
                DISPATCH_CI_CACHE.get(ciKey).contains(taskId);
    }

    /**
     * 任务完成或者删除时，移除缓存信息
     *
     * @param taskId 采集任务ID
     */
    public static void removeCollectItemStatusFromCache(String taskId) {
        // Static so that task completion or deletion can clear entries without an instance; the
        // task ID is removed from every stage and data source key, and empty sets stay in the map.
        Set<Map.Entry<String, HashSet<String>>> entries = DISPATCH_CI_CACHE.entrySet();
        for (Map.Entry<String, HashSet<String>> entry : entries) {
            // Null sets are skipped; a task ID absent from a set leaves it unchanged.
            if ((entry.getValue() != null) && entry.getValue().contains(taskId)) {
                entry.getValue().remove(taskId);
            }
        }
    }

}
