/*
 * Serves the inventory synchronisation web operations: creating, cancelling, listing, inspecting
 * and deleting sync tasks. Task records and their per-resource-type detail rows come from
 * InvConfigDao. Sync work and cancellation go to ResSyncService, while model lists, task refresh
 * and UI progress go to SyncTaskMgr. Results are numeric string codes or fallback values. Only
 * task id validation throws ServiceException(400); other failures are logged, recorded on
 * TrackerExt with 599 and answered with an empty or default value. Creating, cancelling and
 * deleting tasks write a localised operation log through writeOperationLog.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorWebsiteDelegate;
import com.huawei.nce.analyzer.inv.collector.ResSyncService;
import com.huawei.nce.analyzer.inv.collector.SyncTaskMgr;
import com.huawei.nce.analyzer.inv.db.InvConfigDao;
import com.huawei.nce.analyzer.inv.model.SyncTask;
import com.huawei.nce.analyzer.inv.model.SyncTaskDetail;
import com.huawei.nce.analyzer.inv.util.Constants;
import com.huawei.nce.analyzer.inv.util.ModelMgrUtil;
import com.huawei.nce.analyzer.inv.util.VerifyUtil;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.u2020.callchain.extinfo.OpsStatus;
import com.huawei.u2020.callchain.extinfo.TrackerExt;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TrafficInvCollectorWebsiteDelegateImpl implements TrafficInvCollectorWebsiteDelegate
{
    private static final Logger LOGGER = OssLogFactory.getLogger(TrafficInvCollectorWebsiteDelegateImpl.class);

    /**
     * Values of the syncType request parameter. Any other value starts no sync in
     * syncInvByWebsite.
     */
    private static final int FULL_SYNC = 1;

    private static final int INCR_SYNC = 2;

    @Autowired
    private ResSyncService syncService;

    @Autowired
    private InvConfigDao invConfigDao;

    @Override
    public String getServiceInfo(HttpContext context)
    {
        return "";
    }

    @Override
    public String cancelSyncTask(HttpContext context, String taskId) throws ServiceException
    {
        if (VerifyUtil.isIllegalString(taskId))
        {
            throw new ServiceException("taskId has illegal character", 400);
        }
        // A false result from the helper maps to "1000007" and a true result maps to "1000006".
        if (!cancelSyncTaskByWebsite(context, taskId))
        {
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "cancel Sync fail");
            return "1000007";
        }

        return "1000006";
    }

    private boolean cancelSyncTaskByWebsite(HttpContext context, String taskId)
    {
        SyncTask syncTask = invConfigDao.getSyncTask(taskId);
        List<SyncTaskDetail> syncTaskDetails = invConfigDao.getSyncTaskDetails(taskId);
        LOGGER.info("cancel taskId: {}, content: {}", taskId, JsonUtil.toJson(syncTask));
        // A missing task or one with no detail rows counts as cancelled. It returns true without
        // touching the UI or writing an operation log.
        if (syncTask == null || CollectionUtils.isEmpty(syncTaskDetails))
        {
            return true;
        }
        List<InvResType> cancelFailedTypeList = new ArrayList<>();
        // Each detail's resource type is cancelled separately. Failures are collected instead of
        // stopping the loop, so every type still gets a cancel attempt.
        syncTaskDetails.forEach(t -> {
            InvResType resType = ModelMgrUtil.INSTANCE.parseResType(t.getResType());
            if (!syncService.cancelTask(resType))
            {
                cancelFailedTypeList.add(resType);
            }
        });
        boolean cancelResult = cancelFailedTypeList.isEmpty();
        // The UI moves to STOP at 100 only when every type cancelled. A partial cancel leaves the
        // UI unchanged and logs FAILURE.
        if (cancelResult)
        {
            SyncTaskMgr.INSTANCE.refreshUI(syncTask, syncTaskDetails, Constants.STATUS.STOP.name(), 100);
        }
        writeOperationLog(context,
            "com.misara.ui.operator.inventory.CancelSyncTask",
            "com.misara.ui.operator.inventory.CancelTask.success",
            cancelResult ? LogResult.SUCCESSFUL : LogResult.FAILURE);
        return cancelResult;
    }

    @Override
    public String sync(HttpContext context, String taskId, int syncType, List<String> request) throws ServiceException
    {
        if (VerifyUtil.isIllegalString(taskId))
        {
            throw new ServiceException("taskId has illegal character", 400);
        }
        try
        {
            // Codes from syncInvByWebsite are returned unchanged. Any exception there, including
            // one from a null request list, ends with "1000005".
            return syncInvByWebsite(context, taskId, syncType, request);
        }
        catch (Exception e)
        {
            LOGGER.error("sync by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "sendSync fail");
        }
        return "1000005";
    }

    private String syncInvByWebsite(HttpContext context, String taskId, int syncType, List<String> request)
    {
        SyncTask syncTask = invConfigDao.getSyncTask(taskId);
        LOGGER.info("create task: {}, syncType: {}, request: {}", taskId, syncType, request);
        // A task id that already exists returns "1000002" without starting a sync or writing an
        // operation log.
        if (null != syncTask)
        {
            LOGGER.warn("Return task Because task exist");
            return "1000002";
        }
        // An unrecognised syncType keeps this initial value, so the method returns "1000001"
        // without running a sync.
        String result = "1000001";
        switch (syncType)
        {
            case TrafficInvCollectorWebsiteDelegateImpl.FULL_SYNC:
                result = syncService.fullSync(taskId);
                break;
            case TrafficInvCollectorWebsiteDelegateImpl.INCR_SYNC:
                // An empty resource list returns "" before any sync starts and before the
                // operation log.
                if (request.isEmpty())
                {
                    LOGGER.error("request sync task type id null. pls check request:{}", JsonUtil.toJson(request));
                    return "";
                }
                result = syncService.syncByResources(taskId, syncType, request);
                break;
            default:
                break;
        }
        // The log records success only when the result equals "1000001". The detail key picks full
        // sync for type 1 and incremental sync for every other type.
        writeOperationLog(context,
            "com.misara.ui.operator.inventory.CreateSyncTask",
            syncType == TrafficInvCollectorWebsiteDelegateImpl.FULL_SYNC
                ? "com.misara.ui.operator.inventory.CreateFullSyncTask"
                : "com.misara.ui.operator.inventory.CreateIncrSyncTask",
            "1000001".equals(result) ? LogResult.SUCCESSFUL
                : LogResult.FAILURE);
        return result;
    }

    @Override
    public List<String> getAnlyModels(HttpContext context)
    {
        try
        {
            return SyncTaskMgr.INSTANCE.getAllModels();
        }
        catch (Exception e)
        {
            LOGGER.error("get model by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "get model fail");
            return new ArrayList<>();
        }
    }

    @Override
    public List<String> getSyncTaskProgress(HttpContext context, String taskId)
    {
        try
        {
            List<SyncTaskDetail> allSyncDetails = invConfigDao.getSyncTaskDetails(taskId);
            // Each detail row is serialised separately, so the caller gets a list of JSON strings,
            // not one JSON array.
            return allSyncDetails.stream().map(JsonUtil::toJson).collect(Collectors.toList());
        }
        catch (Exception e)
        {
            LOGGER.error("get model by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "get model fail");
        }
        return new ArrayList<>();
    }

    @Override
    public String getSyncDetail(HttpContext context, String taskId, String resType)
    {
        try
        {
            // A missing detail row, or one with null details, throws inside the try, so the caller
            // gets the empty-string fallback.
            return JsonUtil.toJson(
                Optional.of(invConfigDao.getSyncTaskDetail(taskId, resType).getDetails()).orElse(""));
        }
        catch (Exception e)
        {
            LOGGER.error("get sync detail by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "get sync detail fail");
        }
        return "";
    }

    @Override
    public void delHistorySyncTask(HttpContext context, List<String> taskIds) throws ServiceException
    {
        if (VerifyUtil.isIllegalStringList(taskIds))
        {
            throw new ServiceException("taskIds is not valid", 400);
        }
        try
        {
            LOGGER.info("delete history task: {}", JsonUtil.toJson(taskIds));
            // Each id removes the task row and then its detail rows. An exception stops the
            // remaining ids, keeps the deletions already made and skips the operation log.
            taskIds.forEach(taskId -> {
                invConfigDao.deleteSyncTask(taskId);
                invConfigDao.deleteSyncTaskDetail(taskId);
            });
            writeOperationLog(context,
                "com.misara.ui.operator.inventory.DelHisSyncTask",
                "com.misara.ui.operator.inventory.DelHisSyncTask.success",
                LogResult.SUCCESSFUL);
        }
        catch (Exception e)
        {
            LOGGER.error("del history by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "del history fail");
        }
    }

    @Override
    public List<String> getAllTasks(HttpContext context)
    {
        try
        {
            List<SyncTask> allTasks = invConfigDao.getAllSyncTasks();
            for (SyncTask syncTask : allTasks)
            {
                // Running tasks are refreshed through SyncTaskMgr before serialisation, so their
                // status is current when listed.
                if (syncTask.getStatus().equals(Constants.STATUS.RUNNING.name()))
                {
                    SyncTaskMgr.INSTANCE.refreshSyncTask(syncTask);
                }
            }
            // Tasks are sorted by start time with the newest first, then each is serialised to its
            // own JSON string.
            return allTasks.stream()
                .sorted(Comparator.comparing(SyncTask::getStartTime).reversed())
                .map(JsonUtil::toJson)
                .collect(Collectors.toList());
        }
        catch (Exception e)
        {
            LOGGER.error("get all task by user occur error. pls check {}", e);
            TrackerExt.getInstance()
                .addErrorInfo2ExtInfo(OpsStatus.ERROR, 599, "get all task fail");
        }
        return new ArrayList<>();
    }

    private void writeOperationLog(HttpContext httpContext, String operation, String detail, LogResult logRs)
    {
        Locale loc = SysEnvironment.getLocale();
        // The category and subcategory arguments both use the same "sync" message key, resolved in
        // the system locale.
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(),
            LogLevel.MINOR,
            ResourceUtil.getMessage("com.misara.ui.operator.inventory.sync", loc),
            ResourceUtil.getMessage("com.misara.ui.operator.inventory.sync", loc),
            ResourceUtil.getMessage(operation, loc),
            ResourceUtil.getMessage(detail, loc),
            logRs);
    }

}
