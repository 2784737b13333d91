/*
 * Polls the status of one collection instance every two seconds until it finishes, fails or passes
 * a configured time limit, then returns either the collected resource list or the failure's error
 * code and message. When the instance finishes, getNeResourceInfo fetches the shared HFS
 * directory, parses the item's text file as a JSON list and deletes the file. On failure or an
 * exception, deleteHfsFile removes that same file without reading it. However polling ends, the
 * remote instance is asked to stop, either from the exception handler or at the end of call.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.resourcecollect;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.networkdataingestionservice.collector.CollectInstanceSupport;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectStatusInfo;
import com.huawei.nce.tools.networkdataingestionservice.model.CollectionOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.DetailStatus;
import com.huawei.nce.tools.networkdataingestionservice.model.resource.NeResourceInfoResult;
import com.huawei.nce.tools.networkdataingestionservice.util.hfs.HFSConstant;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;
import com.huawei.nce.tools.networkdataingestionservice.util.task.TaskConfigUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.poi.ss.formula.functions.T;

/**
 * query Ne resource status thread
 */
public class ResourceCollectStatusThread implements Callable<NeResourceInfoResult<T>> {
    private static final Logger LOGGER = NICLogFactory.getLogger(ResourceCollectStatusThread.class);

    /**
     * Pause between status polls, in milliseconds; it is also the step by which the elapsed-time
     * counter in call grows.
     */
    private static final Long TIME = 2000L;

    /**
     * Read once when the class loads and used as the limit for item names containing "board"; it
     * is compared with a millisecond counter, so the configured value acts as milliseconds.
     */
    private static final Long TOTAL_TIME = TaskConfigUtil.getInstance().getNeQueryResourceTimeoutInterval();
    /**
     * Limit for every other item name, also read once at class load and compared in milliseconds.
     */
    private static final Long QUERY_LOG_TOTAL_TIME = TaskConfigUtil.getInstance().getNeQueryLogResourceTimeoutInterval();

    /**
     * Id of the remote collection instance that is polled and later stopped.
     */
    private final String instanceId;

    /**
     * Picks the time limit and gives the base name of the ".txt" file that is read or deleted
     * under the HFS resource directory.
     */
    private final String collectItemName;

    /**
     * ResourceCollectStatusThread
     *
     * @param instanceId instanceId
     * @param collectItemName collectItemName
     */
    public ResourceCollectStatusThread(String instanceId, String collectItemName) {
        this.instanceId = instanceId;
        this.collectItemName = collectItemName;
    }

    /**
     * The result holds the resource list on finish and the error code and message on failure; it
     * stays empty when the time limit or an exception ends the loop.
     */
    @Override
    public NeResourceInfoResult<T> call() {
        LOGGER.info("Start to ResourceCollectStatusThread");
        NeResourceInfoResult<T> neResourceInfoResult = new NeResourceInfoResult<>();
        // Despite its name this flag means "stop polling": it turns true on finish, on failure and
        // on timeout alike, and it then decides whether stopInstance really sends the stop
        // request.
        boolean isSuccess = false;
        // The match is case-sensitive, so "boardInfo" gets TOTAL_TIME while "BoardInfo" gets
        // QUERY_LOG_TOTAL_TIME.
        long timeout = collectItemName.contains("board") ? TOTAL_TIME : QUERY_LOG_TOTAL_TIME;

        try {
            long time = 0L;
            while (!isSuccess) {
                // Only the first entry of the returned status list is examined.
                List<DetailStatus> detailStatuses = CollectInstanceSupport.getNeDetailStatuses(instanceId);
                if (detailStatuses.get(0).getStatus().equals(CollectStatusInfo.StatusEnum.FINISHED)) {
                    neResourceInfoResult.setResourceList(getNeResourceInfo());
                    isSuccess = true;
                } else if (detailStatuses.get(0).getStatus().equals(CollectStatusInfo.StatusEnum.FAILED)) {
                    LOGGER.error("ResourceCollectStatusThread -> call: collect failed: {}",
                            detailStatuses.get(0).getErrorMsg());
                    isSuccess = true;
                    neResourceInfoResult.setErrorCode(detailStatuses.get(0).getErrorCode());
                    neResourceInfoResult.setErrorMsg(detailStatuses.get(0).getErrorMsg());
                    deleteHfsFile();
                } else {
                    // Only this still-running branch advances the counter. With a 60000 limit the
                    // loop sleeps 30 times (30 × 2000 = 60000) before giving up, and the time
                    // spent in status queries is not counted.
                    Thread.sleep(TIME);
                    time += TIME;
                }
                // On timeout the result keeps neither a list nor an error, and the instance is
                // stopped as after a normal end.
                if (time >= timeout) {
                    isSuccess = true;
                }
            }
        } catch (InterruptedException | ServiceException e) {
            // Either exception leaves isSuccess false. That is why the file is removed and the
            // instance stopped here, and why the stopInstance(isSuccess) call after this block
            // then only logs.
            LOGGER.error("ResourceCollectStatusThread exception: {}", e.getMessage());
            deleteHfsFile();
            stopInstance(true);
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag that the InterruptedException cleared, so code
                // running this callable can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        stopInstance(isSuccess);
        return neResourceInfoResult;
    }

    /**
     * Sends the stop request only when isSuccess is true; false only logs. A failed stop or a
     * ServiceException is logged and not rethrown, so call still returns its result.
     */
    private void stopInstance(boolean isSuccess) {
        LOGGER.info("stopInstance: isSuccess={}, instanceId={}", isSuccess, instanceId);
        if (isSuccess) {
            try {
                CollectionOperResult collectionOperResult = CollectInstanceSupport.stopInstance(instanceId);
                boolean status = collectionOperResult.getStatus();
                LOGGER.info("stopInstance: Stop instance status, status={}", status);
                if (!status) {
                    LOGGER.error("stopInstance: Stop instance failed, errorcode: {}",
                            collectionOperResult.getErrorCode());
                }
            } catch (ServiceException e) {
                LOGGER.error("stopInstance: there are service exception when call stop instance {}", e.getMessage());
            }
        }
    }

    private void deleteHfsFile() {
        LOGGER.info("deleteHfsFile start");
        // This is the same path that getNeResourceInfo reads: FAULT_HFS_PATH + "/neresourceinfo/"
        // + item name + ".txt".
        String resourceHfsPath = HFSConstant.FAULT_HFS_PATH + "/" + "neresourceinfo" +
                "/" + collectItemName + ".txt";
        HFSFile hfsFile = new HFSFile(resourceHfsPath);
        // A false return, for example for a file that is absent, is only logged.
        if (!hfsFile.delete()) {
            LOGGER.error("delete hfs file {} error.", hfsFile.getName());
        }
    }

    /**
     * Returns an empty list when fetching, reading or parsing throws IOException, and deletes the
     * file whether or not it was read.
     */
    private List<?> getNeResourceInfo() {
        LOGGER.info("getNeResourceInfo start");
        List<?> neBoardResource = new ArrayList<>();
        String boardHfsPath = HFSConstant.FAULT_HFS_PATH + "/" + "neresourceinfo"
                + "/";
        HFSFile hfsFile = new HFSFile(boardHfsPath + collectItemName + ".txt");
        try {
            // Must run before the read so that the file is read only after the directory has been
            // synced from the HFS server.
            HFSUtil.syncFromServer(boardHfsPath, true);
            String neBoardResourceStr = FileUtils.readFileToString(hfsFile, StandardCharsets.UTF_8);
            // The element type is left open, so the parsed elements are returned without mapping
            // to a model class.
            neBoardResource = JsonUtil.unMarshal(neBoardResourceStr,
                    new TypeReference<List<?>>() {});
        } catch (IOException e) {
            LOGGER.error("getResContent IOException: {}", e.getMessage());
        }
        if (!hfsFile.delete()) {
            LOGGER.error("delete hfs file {} error.", hfsFile.getName());
        }
        return neBoardResource;
    }
}
