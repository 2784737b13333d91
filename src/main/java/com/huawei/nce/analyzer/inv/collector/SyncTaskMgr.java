/*
 * Tracks inventory synchronization progress in the database as one parent sync task plus one
 * detail record per resource type, all read and written through the InvConfigDao bean looked up on
 * each call. Callers create the parent with buildSyncTask and one detail per resource type with
 * buildSyncTaskDetail, both RUNNING at progress 0. Each detail update through
 * refreshSyncTaskDetail then recomputes the parent's progress and final status in refreshSyncTask.
 * The periodic collector task is found through an ID kept in a shared static map, which the
 * period-task methods read.
 */
package com.huawei.nce.analyzer.inv.collector;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.ConfigManager;
import com.huawei.nce.analyzer.inv.handler.pluginmgr.model.Resource;
import com.huawei.nce.analyzer.inv.model.ColTaskModel;
import com.huawei.nce.analyzer.inv.model.SyncTask;
import com.huawei.nce.analyzer.inv.model.SyncTaskDetail;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.InvCxtAware;
import com.huawei.nce.analyzer.inv.util.StrUtil;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.misara.cbb.common.util.JsonUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public enum SyncTaskMgr {
    /**
     * 单例类
     */
    INSTANCE;

    /**
     * Shared, unsynchronized map whose "collectorPeriodTaskId" entry holds the ID of the periodic
     * sync task; callers fill it through getCollectorPeriodTask, and refreshPeriodSyncTask and
     * validatePeriodTask read it.
     */
    private static final Map<String, String> COLLECTOR_PERIOD_TASK = new HashMap<>();

    private static final Logger LOGGER = OssLogFactory.getLogger(SyncTaskMgr.class);

    /**
     * Progress value that marks a detail as finished; refreshSyncTask counts finished details by
     * comparing against it.
     */
    private static final int COMPLETE_PROCESS = 100;

    /**
     * Returns the field itself, so entries the caller puts in are seen by every method here.
     */
    public static Map<String, String> getCollectorPeriodTask() {
        return COLLECTOR_PERIOD_TASK;
    }

    /**
     * 创建同步任务详情
     *
     * @param taskId  任务Id
     * @param resType 待同步资源类型
     */
    public void buildSyncTaskDetail(String taskId, String resType) {
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        SyncTaskDetail syncTaskDetail = new SyncTaskDetail(taskId);
        syncTaskDetail.setStatus(Constants.STATUS.RUNNING.name());
        syncTaskDetail.setProgress(0);
        syncTaskDetail.setResType(resType);
        // The details text starts with this timestamped line, and refreshSyncTaskDetail appends
        // each later line after a CRLF.
        syncTaskDetail.setDetails(System.currentTimeMillis() + ": start sync task success");
        dao.insertSyncTaskDetail(syncTaskDetail);
    }

    /**
     * 更新指定资源的同步进度
     *
     * @param taskId   任务ID
     * @param resType  待同步资源类型
     * @param status   待同步资源类型状态
     * @param progress 待同步资源类型进度
     * @param detail   待同步资源类型详情信息
     */
    public void refreshSyncTaskDetail(String taskId, String resType, String status, int progress, String detail) {
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        SyncTaskDetail syncTaskDetail = dao.getSyncTaskDetail(taskId, resType);
        // When no detail matches, the lookup is retried with every "ANLY." removed from the
        // resource type, e.g. "ANLY.X" becomes "X".
        if (null == syncTaskDetail) {
            String newResType = resType.replace(InvModelSource.ANLY.name() + ".", "");
            LOGGER.info("rename resType:  {}", newResType);
            syncTaskDetail = dao.getSyncTaskDetail(taskId, newResType);
        }
        // Only a detail still RUNNING is changed, so a detail already finished or cancelled keeps
        // its status and the parent is not recomputed; a missing detail is only logged.
        if (null != syncTaskDetail && Constants.STATUS.RUNNING.name().equalsIgnoreCase(syncTaskDetail.getStatus())) {
            syncTaskDetail.setStatus(status);
            syncTaskDetail.setProgress(progress);
            String details = syncTaskDetail.getDetails();
            StringBuilder sb = new StringBuilder(details);
            syncTaskDetail.setDetails(sb.append("\r\n").append(detail).toString());
            LOGGER.info("resfresh detail: {}", JsonUtil.toJson(syncTaskDetail));
            dao.updateSyncTaskDetails(syncTaskDetail);
            // The parent is re-read and recomputed after every detail update, which is how the
            // parent's progress follows its details.
            refreshSyncTask(dao.getSyncTask(taskId));
        } else {
            LOGGER.error("not found any resType: {} sync task details", resType);
        }
    }


    /**
     * 创建同步任务
     *
     * @param taskId   同步任务ID
     * @param syncType 同步类型
     */
    public void buildSyncTask(String taskId, int syncType) {
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        SyncTask task = new SyncTask(taskId);
        task.setStartTime(System.currentTimeMillis());
        task.setStatus(Constants.STATUS.RUNNING.name());
        task.setTaskType(syncType);
        task.setProgress(0);
        dao.insertSyncTask(task);
    }


    /**
     * 更新同步任务的状况同时更新进度
     *
     * @param syncTask        MAIN 同步任务
     * @param syncTaskDetails DETAIL 同步任务详情列表
     * @param status          当前任务的状态
     * @param progress        当前任务的进度
     */
    public void refreshUI(SyncTask syncTask, List<SyncTaskDetail> syncTaskDetails, String status, int progress) {
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        syncTask.setStatus(status);
        syncTask.setEndTime(System.currentTimeMillis());
        syncTask.setProgress(progress);
        dao.updateSyncTask(syncTask);
        // Each detail still RUNNING (case-sensitive match) takes the same status and progress, and
        // its details text is replaced, not appended, with a cancel line.
        syncTaskDetails.stream()
                .filter(t -> Constants.STATUS.RUNNING.name().equals(t.getStatus()))
                .forEach(t -> {
                    t.setStatus(status);
                    t.setProgress(progress);
                    t.setDetails(System.currentTimeMillis() + ": sync resType task cancel");
                    dao.updateSyncTaskDetails(t);
                });
    }


    /**
     * 定时collector任务结束后更新同步任务的状态
     *
     * @param model  模型
     * @param status 状态
     */
    public void refreshPeriodSyncTaskByCollectorModel(ColTaskModel model, String status) {
        String syncType = model.getSyncType();
        // Only incremental syncs update the period task; any other sync type does nothing.
        if ("incr_sync".equals(syncType)) {
            String result = "";
            // Collector codes 1001, 1002 and 1003 map to SUCCESS, FAIL and RUNNING; any other code
            // leaves the result blank, and progress is passed as 100 in every case.
            switch (status) {
                case "1001":
                    result = Constants.STATUS.SUCCESS.name();
                    break;
                case "1002":
                    result = Constants.STATUS.FAIL.name();
                    break;
                case "1003":
                    result = Constants.STATUS.RUNNING.name();
                    break;
                default:
                    break;
            }
            refreshPeriodSyncTask(StrUtil.formatName(model.getModel().getOwner(), model.getModel().getResType())
                    , result, COMPLETE_PROCESS);
        }
    }


    /**
     * 定时collector任务结束后更新同步任务的状态
     *
     * @param resType  资源类型
     * @param status   状态
     * @param progress 进度条
     */
    public void refreshPeriodSyncTask(String resType, String status, int progress) {
        // Targets the task whose ID is stored under "collectorPeriodTaskId" and appends a
        // timestamped finish line to the detail's history.
        refreshSyncTaskDetail(COLLECTOR_PERIOD_TASK.get("collectorPeriodTaskId")
                , resType, status, progress, System.currentTimeMillis() + ": collector task finish");

    }

    /**
     * 更新同步任务的状态
     *
     * @param syncTask MAIN 同步任务
     */
    public synchronized void refreshSyncTask(SyncTask syncTask) {
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        if (StringUtils.isEmpty(syncTask.getTaskId())) {
            LOGGER.error("sync task id is empty");
            return;
        }
        List<SyncTaskDetail> syncTaskDetails = dao.getSyncTaskDetails(syncTask.getTaskId());
        int totalResTypeNum = syncTaskDetails.size();
        int finishResTypeNum = (int) syncTaskDetails.stream()
                .filter(t -> COMPLETE_PROCESS == t.getProgress())
                .count();
        // With no details, the parent is left unchanged and not written.
        if (totalResTypeNum == 0) {
            return;
        }
        // Progress is the finished share rounded to two decimals with BigDecimal rounding mode 4
        // (half-up), times 100: 1 of 3 finished gives 0.33 and progress 33, and 1 of 2 gives 50.
        syncTask.setProgress((int) (new BigDecimal((float) finishResTypeNum / totalResTypeNum).setScale(2, 4)
                .doubleValue() * 100));
        // The final status is set only when every detail is finished and the parent is still
        // RUNNING; a parent already ended through refreshUI keeps its status.
        if (totalResTypeNum == finishResTypeNum && syncTask.getStatus().equals(Constants.STATUS.RUNNING.name())) {
            long success = syncTaskDetails.stream()
                    .filter(task -> Constants.STATUS.SUCCESS.name().equalsIgnoreCase(task.getStatus()))
                    .count();
            String status;
            // No SUCCESS detail gives FAIL, all SUCCESS gives SUCCESS, and any mix gives
            // PARTIAL_SUCCESS; for example, 3 finished with 2 successes is PARTIAL_SUCCESS.
            if (success == 0) {
                status = Constants.STATUS.FAIL.name();
            } else if (success == finishResTypeNum) {
                status = Constants.STATUS.SUCCESS.name();
            } else {
                status = Constants.STATUS.PARTIAL_SUCCESS.name();
            }
            syncTask.setStatus(status);
            syncTask.setEndTime(System.currentTimeMillis());
        }
        dao.updateSyncTask(syncTask);
    }

    /**
     * 获取全部模型名称
     *
     * @return 模型list的数据
     */
    public List<String> getAllModels() {
        ConfigManager configManager = InvCxtAware.getBean(ConfigManager.class);
        // Duplicate resource names are dropped, keeping the order in which each name first
        // appears.
        return configManager.getResources().stream().map(Resource::getName).distinct().collect(Collectors.toList());
    }

    /**
     * 验证是否有定时同步任务，并且处于非完成状态
     *
     * @return 是否存在未完成的定时同步任务
     */
    public boolean validatePeriodTask() {
        // Without a stored period task ID, there is no period task to wait for.
        if (StringUtils.isEmpty(COLLECTOR_PERIOD_TASK.get("collectorPeriodTaskId"))) {
            return false;
        }
        InvConfigDao dao = InvCxtAware.getBean(InvConfigDao.class);
        SyncTask periodTask = dao.getSyncTask(COLLECTOR_PERIOD_TASK.get("collectorPeriodTaskId"));
        // True only while the task exists and its progress is not yet 100.
        return null != periodTask && periodTask.getProgress() != COMPLETE_PROCESS;
    }

}
