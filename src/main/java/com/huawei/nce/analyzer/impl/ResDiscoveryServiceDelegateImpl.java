/*
 * Handles the resource-collection REST calls: starting a collection task, receiving its progress
 * reports and accepting published files. startCollectorTask builds an UploadParam, creates the
 * task through UploadService and queues its id in UploadTaskQueue. Progress reports are accepted
 * only for ids present in UploadService.RSS_COL_TASK_MAP, whose values are last-update times.
 * updatePubFiles drops entries with an empty name or value and passes the remaining file names to
 * PubFileDispatcher.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.impl.NeScanService;
import com.huawei.nce.analyzer.delegate.ResDiscoveryServiceDelegate;
import com.huawei.nce.analyzer.model.CollectorResult;
import com.huawei.nce.analyzer.model.NetRange;
import com.huawei.nce.analyzer.model.ProgressMoudle;
import com.huawei.nce.analyzer.model.PubResult;
import com.huawei.nce.analyzer.model.SyncTask;
import com.huawei.nce.analyzer.model.UploadParam;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.RestTools;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload.UploadTaskQueue;
import com.huawei.nce.analyzer.resdiscovery.pub.PubFileDispatcher;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResDiscoveryServiceDelegateImpl implements ResDiscoveryServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(ResDiscoveryServiceDelegateImpl.class);
    @Autowired
    private PubFileDispatcher dispatcher;
    @Autowired
    private UploadService uploadService;
    @Autowired
    private NeScanService neScanService;
    @Autowired
    private UploadTaskQueue uploadTaskQueue;

    @Override
    public CollectorResult startCollectorTask(HttpContext context, SyncTask request) throws ServiceException {
        final UploadParam uploadParam = new UploadParam();
        // Tasks started here are never whole-network; they cover either the listed NEs, the listed
        // resource types, or neither.
        uploadParam.setWholeNetRange(false);
        // Only the exact string "full_sync" selects a full sync, which carries its HFS path; any
        // other value gives an incremental sync.
        if (request.getSyncType().equals("full_sync")) {
            uploadParam.setIsFullSync(true);
            uploadParam.setFullSyncHfsPath(request.getHfsPath());
        } else {
            uploadParam.setIsFullSync(false);
        }
        // Sync NEs take precedence over sync resource types.
        if (!request.getSyncNEs().isEmpty()) {
            //manual collection
            final NetRange netRange = new NetRange();
            // Manual collection puts the chosen ids into one range of type "ME". When NEs are
            // given, the resource-type filter is not applied.
            netRange.setType("ME");
            netRange.setIds(request.getSyncNEs());
            uploadParam.setNetRange(Arrays.asList(netRange));
            uploadParam.setManualUpload(true);
        } else if (!request.getSyncResType().isEmpty()) {
            uploadParam.setSyncResType(request.getSyncResType());
        }
        // Collecting physical resources
        uploadParam.setColPhysicalInv(true);

        // The task is created before it is queued, and later progress reports must carry the id
        // returned here.
        final String taskId = uploadService.createTask(uploadParam);
        uploadTaskQueue.addTask(taskId);
        CollectorResult collectorResult = new CollectorResult();
        collectorResult.setTaskUuid(taskId);
        return collectorResult;
    }

    @Override
    public void updateTaskProgress(HttpContext context, ProgressMoudle request) throws ServiceException {
        String taskId = request.getTaskUuid();
        if (StringUtils.isEmpty(taskId)) {
            LOGGER.warn("[RSSCollect] request taskId is empty.");
            throw new ServiceException("invalid taskId", 400);
        }
        // Ids missing from the cache are rejected with 400; this includes tasks already removed
        // after a 100 report.
        if (!UploadService.RSS_COL_TASK_MAP.containsKey(taskId)) {
            LOGGER.warn("[RSSCollect] Current RSS collect cache does not contains taskId: {}", taskId);
            throw new ServiceException("Current RSS collect cache does not contains task",
                    400);
        } else {
            // Any progress below 100 is forwarded as 90 (for example, a report of 40 notifies 90)
            // and refreshes the cache timestamp. Only 100 forwards 100 and removes the task, so
            // later reports for that id fail.
            if (request.getProgress() == 100) {
                RestTools.notifyProgress(taskId, 100, request.getErrcode());
                LOGGER.warn("[RSSCollect] notify progress to Traffic success. remove task from cache. taskId: {}", taskId);
                UploadService.RSS_COL_TASK_MAP.remove(taskId);
            } else {
                RestTools.notifyProgress(taskId, 90, request.getErrcode());
                LOGGER.warn("[RSSCollect] notify progress to Traffic success. refresh task update time. taskId: {}", taskId);
                UploadService.RSS_COL_TASK_MAP.put(taskId, System.currentTimeMillis());
            }
        }
    }

    @Override
    public String updatePubFiles(HttpContext context, PubResult request) throws ServiceException {
        LOGGER.warn("updatePubFiles start");
        // Only the keys are dispatched; the values matter only for the emptiness filter.
        Map<String, String> filterNullFiles = filterEmptyValue(request.getFiles());
        dispatcher.dispacth(new ArrayList<>(filterNullFiles.keySet()), false);
        return "";
    }

    /**
     * Keeps entries whose key and value are both non-null and non-empty; for example,
     * {"a":"x","b":""} becomes {"a":"x"}. The result is a new map built by the stream, and the
     * input map is not changed.
     */
    public static Map<String, String> filterEmptyValue(Map<String, String> map) {
        return map.entrySet().stream()
                .filter(m -> !StringUtils.isEmpty(m.getKey()) && !StringUtils.isEmpty(m.getValue()))
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));
    }

}
