/*
 * Deletes monitor instances in batches and waits for the deletions to finish. deleteMonitorInst
 * sends one delete request per batch through a single proxy and collects the responses in a map
 * keyed by session id. doInBackground then polls that same map, replacing each unfinished entry
 * with a fresh progress query, until every entry is null or finished. It then builds the work
 * result from the map, records it with flag 0 and returns it. Service errors and interrupted
 * sleeps become an OSSException, and so does running past the wait limit.
 */
package com.misara.srv.monitorinstance.worker;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceRequest;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.MonitorInstanceResponse;
import com.misara.cbb.monitorinstance.model.MonitorInstanceSession;
import com.misara.srv.monitorinstance.common.Validator;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.proxy.InstanceManagementProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;

/**
 * 实例删除worker
 *
 *
 */
public class DeleteInstanceWorker extends MonitorInstanceWorker {
    private static final Logger LOGGER = MisaraLogFactory.getRunLogger();

    /**
     * Passed with every delete request.
     */
    private boolean isForcibleDeletionType = false;

    /**
     * 构造器
     *
     * @param instanceResources 资源实例集合
     * @param autoSave          autoSave
     */
    public DeleteInstanceWorker(List<Collection<K4MonitorInstance>> instanceResources,
                                boolean autoSave, boolean isForcibleDeletionType) {
        super(instanceResources, "DeleteInstanceWorker", autoSave);
        this.isForcibleDeletionType = isForcibleDeletionType;
    }

    /**
     * Polls like the create worker: every 3 s, failing after more than 3600 s of counted sleep.
     * Unlike create, a null response counts as finished and is never queried.
     */
    @Override
    protected WorkResult<K4MonitorInstanceResource> doInBackground() throws OSSException {
        // One proxy serves both the delete requests and every later progress query of this run.
        InstanceManagementProxy proxy = new InstanceManagementProxy();
        try {
            LOGGER.warn("Begin stop monitor instances, size: {}", instances.size());
            // Each batch's response goes under its session id, so two responses with the same id
            // leave only the later one to be polled.
            Map<String, MonitorInstanceResponse> responsesMap = deleteMonitorInst(proxy);

            // 处理请求响应信息
            int interval = 3; // 每次轮询间隔3s
            // Used only for the elapsed time in the log; the timeout below counts only slept
            // seconds, so time spent in progress queries does not count toward the 3600 s limit.
            long beginWaitTime = System.currentTimeMillis();
            int totalTime = 0;
            while (true) {
                LOGGER.warn("Sleep {} seconds, and then check delete instance request process status", interval);
                // The sleep comes before the first check, so the method waits at least 3 s even
                // when every delete response is already finished.
                TimeUnit.SECONDS.sleep(interval);
                totalTime += interval;

                // Reset to true each round and cleared only by a queried session that is still
                // running, so a round in which no entry needs a query ends the loop.
                boolean isAllFinished = true;
                for (Map.Entry<String, MonitorInstanceResponse> entry : responsesMap.entrySet()) {
                    MonitorInstanceResponse response = entry.getValue();
                    String sessionID = entry.getKey();

                    // 请求已完成则跳过
                    if (null == response || response.isFinished()) {
                        continue;
                    }


                    // 查询请求处理进度
                    LOGGER.warn("Query progress of deleting monitor instances session ");
                    // Putting a new value under an existing key while iterating the entry set is
                    // not a structural change to the HashMap, so the iteration goes on without a
                    // ConcurrentModificationException.
                    response = proxy.getMonitorInstanceProgress(sessionID);
                    responsesMap.put(sessionID, response);
                    // Only logs the session errors; it does not change the result or the loop.
                    processSessionErr(response);
                    if (!response.isFinished()) {
                        isAllFinished = false;
                    }
                }

                // 循环结束条件判断
                if (isAllFinished) {
                    if (LOGGER.isWarnEnabled()) {
                        LOGGER.warn("Deleting monitor instances ALL finished, cost time is {} milliseconds.",
                                System.currentTimeMillis() - beginWaitTime);
                    }
                    // The result is built from the map as updated by the last round of progress
                    // queries.
                    WorkResult<K4MonitorInstanceResource> res = getWorkResult(responsesMap);
                    // Flag 0 is passed here for delete; the create worker passes 1.
                    processResultToInvRaw(res, 0);
                    LOGGER.warn("Stop monitor instances end");
                    return res;
                }

                // 超时等待判断，总等待时间上限3600s
                if (totalTime > 3600) {
                    LOGGER.error("Deleting monitor instances times out.");
                    throw new OSSException("app.monitorinstance.DeleteTimeOutError",
                            "Deleting monitor instances times out.", new Object[] {3600});
                }
                LOGGER.warn("Delete instance request still not finished yet, try again later");
            }
        } catch (ServiceException | InterruptedException e) {
            LOGGER.warn("An exception occurred when deleting monitor instances.", e);
            throw new OSSException("app.monitorinstance.DeleteInsError",
                    "An exception occurred when deleting monitor instances.", new Object[]{e.getMessage()});
        }
    }

    /**
     * Logs the error-detail count of each session, or a note when there is no session info.
     */
    private void processSessionErr(MonitorInstanceResponse response) {
        // A null session list counts as empty here and takes the info branch.
        if (CollectionUtils.isNotEmpty(response.getSessionInfo())) {
            for (int i = 0; i < response.getSessionInfo().size(); i++) {
                MonitorInstanceSession session = response.getSessionInfo().get(i);
                LOGGER.warn("Response of querying monitor instances process session error size: {}",
                        session.getErrorDetails().size());
            }
        } else {
            LOGGER.info("Response of querying monitor instances process session, no session info");
        }
    }

    /**
     * Sends one delete request per batch, reusing the request object. Unlike create, no long-id
     * update is done before sending.
     */
    private Map<String, MonitorInstanceResponse> deleteMonitorInst(InstanceManagementProxy proxy) throws ServiceException {
        // The request object is created once and its list is replaced for each batch, so each send
        // carries only that batch's instances.
        K4MonitorInstanceRequest request = new K4MonitorInstanceRequest();
        // 处理请求响应信息
        Map<String, MonitorInstanceResponse> responsesMap = new HashMap<>(instances.size());
        for (Collection<K4MonitorInstance> instance : instances) {
            // A copy of the batch is sent, so the request does not share the caller's collection.
            request.setResInfoList(new ArrayList<>(instance));

            // Reassigned for every batch, so it keeps only the last batch's filter result.
            thirdPartyInstanceResources = Validator.filterOutCollectorUnsupported(new ArrayList<>(instance));

            // 删除监控实例
            LOGGER.warn("Send deleting monitor instances request. size:{}", instance.size());
            // The same forcible-deletion flag given to the constructor goes with every batch.
            MonitorInstanceResponse response = proxy.deleteMonitorInstance(request,isForcibleDeletionType);
            LOGGER.warn("Response of deleting monitor instances request is {}", response);
            responsesMap.put(response.getSessionID(), response);
        }
        return responsesMap;
    }

}
