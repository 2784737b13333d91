/*
 * Creates monitor instances in batches and waits for the remote side to finish them.
 * doInBackground first sends one create request per batch in instances and keeps each response
 * under its session id. It then sleeps three seconds at a time and re-queries every unfinished
 * session until all report finished, or until more than 3600 seconds of sleep have passed. Once
 * all are finished, startCreateInstances builds the work result from the responses and adds a
 * success detail for each resource returned by Validator.filterOutCollectorUnsupported during
 * sending. thirdPartyInstanceResources is reset and filled while sending and read only afterwards,
 * so sending must come before result building.
 */
package com.misara.srv.monitorinstance.worker;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.fourk.WorkDetail;
import com.misara.cbb.monitorinstance.fourk.WorkResult;
import com.misara.cbb.monitorinstance.model.K4MonitorInstance;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceRequest;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;
import com.misara.cbb.monitorinstance.model.MonitorInstanceResponse;
import com.misara.srv.monitorinstance.common.Validator;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;
import com.misara.srv.monitorinstance.proxy.InstanceManagementProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 实例创建worker
 *
 *
 */
public class CreateInstanceWorker extends MonitorInstanceWorker {
    private static final Logger RUN_LOGGER = MisaraLogFactory.getRunLogger();

    /**
     * 构造器
     *
     * @param instanceResources 资源实例集合
     * @param autoSave          autoSave
     */
    public CreateInstanceWorker(List<Collection<K4MonitorInstance>> instanceResources, boolean autoSave) {
        super(instanceResources, "CreateInstanceWorker", autoSave);
    }

    @Override
    protected WorkResult<K4MonitorInstanceResource> doInBackground() throws OSSException {
        InstanceManagementProxy proxy = new InstanceManagementProxy();
        try {
            RUN_LOGGER.warn("Begin to create monitor instance, size: {}", instances.size());
            // Every create request is sent before polling starts, so each polling round covers all
            // sessions together.
            Map<String, MonitorInstanceResponse> responsesMap = loopCreateMonitorInstance(proxy);

            // 处理请求响应信息
            int interval = 3; // 每次轮询间隔3s
            // The start time is taken after sending, so the logged cost covers only the waiting
            // phase.
            long beginWaitTime = System.currentTimeMillis();
            int totalTime = 0;
            // Each round sleeps before querying, so even responses that were already finished when
            // returned cost one 3-second wait.
            while (true) {
                RUN_LOGGER.warn("Sleep {} seconds, and then check create instance request process status", interval);
                TimeUnit.SECONDS.sleep(interval);
                // totalTime counts only sleep, not the time spent in progress queries, so the real
                // wait can run past the limit.
                totalTime += interval;

                boolean isAllFinished = true;
                for (Map.Entry<String, MonitorInstanceResponse> entry : responsesMap.entrySet()) {
                    // A null stored response is treated as unfinished and queried again.
                    MonitorInstanceResponse response = entry.getValue();

                    // 请求已完成则跳过
                    if (response != null && response.isFinished()) {
                        continue;
                    }

                    // 查询请求处理进度
                    String sessionID = entry.getKey();
                    RUN_LOGGER.info("Query progress of creating monitor instances session ");
                    response = proxy.getMonitorInstanceProgress(sessionID);
                    // Replacing the value of an existing key is not a structural change to the
                    // HashMap, so this put does not disturb the entrySet iteration.
                    responsesMap.put(sessionID, response);
                    // 判断返回状态
                    RUN_LOGGER.warn("The brief response is [finished={}, errorCode={}, sessionInfo.size={}]",
                            response.isFinished(), response.getErrorCode(),
                            response.getSessionInfo() == null ? 0 : response.getSessionInfo().size());

                    // A single unfinished session keeps the whole round unfinished.
                    if (!response.isFinished()) {
                        isAllFinished = false;
                    }
                }

                // 循环结束条件判断
                if (isAllFinished) {
                    // The completion check runs before the timeout check, so a round that finishes
                    // everything returns a result even once the limit has passed.
                    return startCreateInstances(beginWaitTime, responsesMap);
                }

                // 超时等待判断，总等待时间上限3600s
                if (totalTime > 3600) {
                    // With 3-second steps the limit is crossed at 3603 seconds, on the 1201st
                    // round that still has an unfinished session.
                    RUN_LOGGER.warn("Creating monitor instances times out.");
                    throw new OSSException("app.monitorinstance.CreateTimeOutError",
                            "Creating monitor instances times out.", new Object[] {3600});
                }

                RUN_LOGGER.warn("Create instance request still not finished yet, try again later");
            }
        } catch (ServiceException | InterruptedException e) {
            // Service failures and interrupts from any send, query or sleep are rewrapped in one
            // OSSException carrying the cause's message.
            RUN_LOGGER.error("An exception occurred when creating monitor instances.", e);
            throw new OSSException("app.monitorinstance.CreateInsError",
                    "An exception occurred when creating monitor instances.", new Object[]{e.getMessage()});
        }
    }

    private WorkResult<K4MonitorInstanceResource> startCreateInstances(Long beginWaitTime,
            Map<String, MonitorInstanceResponse> responsesMap) throws OSSException {
        // Guarding on isWarnEnabled skips serialising all responses to JSON when warnings are off.
        if (RUN_LOGGER.isWarnEnabled()) {
            RUN_LOGGER.warn("Creating monitor instances ALL finished, cost time is {} milliseconds. {}",
                    System.currentTimeMillis() - beginWaitTime, LogUtil.reduceLogLength(JsonUtil.toJson(responsesMap)));
        }

        // 解析响应结果
        WorkResult<K4MonitorInstanceResource> res = getWorkResult(responsesMap);


        // This holds the filter results of all batches.
        if (!thirdPartyInstanceResources.isEmpty()) {
            // Each resource is wrapped in its own one-element list, so each gets one detail with
            // error code 0, appended after the details parsed from responses.
            for (K4MonitorInstanceResource resource : thirdPartyInstanceResources) {
                ArrayList<K4MonitorInstanceResource> temp = new ArrayList<>();
                temp.add(resource);
                res.getDetails().addAll(createWorkDetailsForThirdPartyRes(temp));
            }
        }

        processResultToInvRaw(res, 1);
        RUN_LOGGER.warn("Create instances end");
        return res;
    }

    private Map<String, MonitorInstanceResponse> loopCreateMonitorInstance(InstanceManagementProxy proxy)
            throws ServiceException {
        // One request object is reused for every batch; only its resource list is replaced each
        // time.
        K4MonitorInstanceRequest request = new K4MonitorInstanceRequest();
        // 处理请求响应信息
        Map<String, MonitorInstanceResponse> responsesMap = new HashMap<>(instances.size());
        // Reset on every call, so resources from an earlier run are not reported again.
        thirdPartyInstanceResources = new ArrayList<>();
        for (Collection<K4MonitorInstance> instance : instances) {

            request.setResInfoList(new ArrayList<>(instance));
            proxy.updateResLongId(request);

            RUN_LOGGER.warn("after process request is: {}", LogUtil.reduceLogLength(JsonUtil.toJson(request)));

            // The filter receives its own copy of the batch, so the list already set on the
            // request is not changed by it; every resource it returns is kept for a success detail
            // later.
            thirdPartyInstanceResources.addAll(Validator.filterOutCollectorUnsupported(new ArrayList<>(instance)));

            // 创建监控实例
            RUN_LOGGER.warn("Send creating monitor instances request. size:{}", instance.size());
            MonitorInstanceResponse response = proxy.createMonitorInstance(request);
            // 判断返回状态
            RUN_LOGGER.warn("The brief response is [finished={}, errorCode={}, sessionInfo.size={},]",
                    response.isFinished(), response.getErrorCode(),
                    response.getSessionInfo() == null ? 0 : response.getSessionInfo().size());
            // Responses are keyed by session id, so if two batches returned the same id, only the
            // later response would be kept.
            responsesMap.put(response.getSessionID(), response);
        }
        return responsesMap;
    }

    private Collection<WorkDetail<K4MonitorInstanceResource>> createWorkDetailsForThirdPartyRes(
            Collection<K4MonitorInstanceResource> thirdPartyResources) {
        Collection<WorkDetail<K4MonitorInstanceResource>> details = new ArrayList<>(thirdPartyResources.size());
        for (K4MonitorInstanceResource successedResource : thirdPartyResources) {
            WorkDetail<K4MonitorInstanceResource> detail = new WorkDetail<>(successedResource);
            // Error code 0 marks each of these details as a success.
            detail.setErrorCode(0);
            details.add(detail);
        }
        return details;
    }
}
