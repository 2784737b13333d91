/*
 * Sends auto-monitor tasks to a REST deploy endpoint in batches and reports the outcome. Both
 * start and stop call deployIfitMonitor, which posts the instance's flows 100 at a time and merges
 * the replies into one AutoMonitorInstanceRsp. executeCallBack then maps that result to a status
 * and notifies the optional callback. The instance passed in is modified during deployment, so
 * afterwards it holds only the last batch of flows.
 */
package com.huawei.nce.anlymodellib.automonitor;

import com.google.common.collect.Lists;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

/**
 * 自动监控任务下发处理类
 *
 */
@Component
public class AutoMonitorClient {
    /**
     * 日志记录器
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AutoMonitorClient.class);
    /**
     * 分批下发请求的数量
     */
    private static final int GROUPSIZE = 100;
    /**
     * 自动监控任务下发URL
     */
    private static final String AUTOMONITOR_URL = "/rest/anlymodelservice/v1/automonitor/deploy";

    /**
     * startIfitMonitor
     *
     * @param autoMonitorInstance 自动监控任务实例
     * @param autoMonitorCallBack 结果通知回调
     * @return AutoMonitorInstanceRsp
     */
    public AutoMonitorInstanceRsp startIfitMonitor(AutoMonitorInstance autoMonitorInstance,
                                          AutoMonitorCallBack autoMonitorCallBack) {
        LOGGER.info("startIfitMonitor AutoMonitorInstance = {}", JsonUtils.toJson(autoMonitorInstance));
        // Start and stop share the same deploy and callback path. Only start returns the merged
        // response.
        AutoMonitorInstanceRsp result = deployIfitMonitor(autoMonitorInstance);
        executeCallBack(result, autoMonitorInstance, autoMonitorCallBack);
        return result;
    }

    /**
     * stopIfitMonitor
     *
     * @param autoMonitorInstance 自动监控任务实例
     * @param autoMonitorCallBack 结果通知回调
     */
    public void stopIfitMonitor(AutoMonitorInstance autoMonitorInstance, AutoMonitorCallBack autoMonitorCallBack) {
        LOGGER.info("stopIfitMonitor AutoMonitorInstance = {}", JsonUtils.toJson(autoMonitorInstance));
        AutoMonitorInstanceRsp result = deployIfitMonitor(autoMonitorInstance);
        executeCallBack(result, autoMonitorInstance, autoMonitorCallBack);
    }

    /**
     * executeCallBack
     *
     * @param result              请求结果
     * @param autoMonitorInstance 自动监控任务实例
     * @param autoMonitorCallBack 结果通知回调
     */
    private void executeCallBack(AutoMonitorInstanceRsp result, AutoMonitorInstance autoMonitorInstance,
                                 AutoMonitorCallBack autoMonitorCallBack) {
        Map<EnumOperStatus, AutoMonitorInstance> flowsMap = new HashMap<>(16);
        // Any failed batch yields PARTIAL_SUCCESS, even when every batch failed. getAllSuccess is
        // never null here, because deployIfitMonitor sets it before anything else.
        if (result.getAllSuccess()) {
            flowsMap.put(EnumOperStatus.SUCCESS, autoMonitorInstance);
            LOGGER.info("return success result = {}", JsonUtils.toJson(flowsMap));
        } else {
            flowsMap.put(EnumOperStatus.PARTIAL_SUCCESS, autoMonitorInstance);
            LOGGER.info("return fail result = {}", JsonUtils.toJson(flowsMap));
        }
        // The callback is optional. When given, it receives the same instance that deployment
        // modified.
        if (autoMonitorCallBack != null) {
            autoMonitorCallBack.getResult(flowsMap);
        }
    }

    /**
     * deployIfitMonitor
     *
     * @param autoMonitorInstance 自动监控任务实例
     * @return AutoMonitorInstanceRsp
     */
    private AutoMonitorInstanceRsp deployIfitMonitor(AutoMonitorInstance autoMonitorInstance) {
        AutoMonitorInstanceRsp rsp = new AutoMonitorInstanceRsp();
        // Starts as success, so an empty flow list returns true with no request sent and
        // resultInfo left null.
        rsp.setAllSuccess(true);
        if (CollectionUtils.isEmpty(autoMonitorInstance.getFlows())) {
            return rsp;
        }

        // Guava's partition returns consecutive sublist views of the original list. That original
        // list keeps being iterated even after the instance's flows field is replaced below.
        List<List<IfitFlowMonitorInstance>> flowPartitions = Lists.partition(autoMonitorInstance.getFlows(), GROUPSIZE);
        int batch = 1;
        long startTime = System.currentTimeMillis();
        for (List<IfitFlowMonitorInstance> flows : flowPartitions) {
            LOGGER.info("deploy ifit,batch={},GROUPSIZE：{}", batch, GROUPSIZE);
            // Reuses the caller's instance as the request body, swapping in the current batch and
            // a fresh createTime. The last batch stays set after the loop ends.
            autoMonitorInstance.setFlows(flows);
            autoMonitorInstance.setCreateTime(System.currentTimeMillis());
            try {
                LOGGER.info("request deploy data start:{}, req={}", AUTOMONITOR_URL, JsonUtils.toJson(autoMonitorInstance));
                AutoMonitorInstanceRsp response = HttpRestClient.postParamWithBody(
                        AUTOMONITOR_URL,
                        autoMonitorInstance,
                        AutoMonitorInstanceRsp.class);
                if (!response.getAllSuccess()) {
                    rsp.setAllSuccess(false);
                }

                // ResultInfo is created on the first successful reply. Result parameters from all
                // later batches accumulate in that same list.
                if (null == rsp.getResultInfo()) {
                    rsp.setResultInfo(new ResultInfo());
                }

                rsp.getResultInfo().getResultPara().addAll(response.getResultInfo().getResultPara());
            } catch (AnlyServiceException e) {
                rsp.setAllSuccess(false);
                LOGGER.error("request deploy data ex.", e);
            } finally {
                // Measured from before the loop, so each logged time is cumulative across batches.
                long cost = System.currentTimeMillis() - startTime;
                LOGGER.info("request deploy data end,useTime={}(ms), rsp = {}", cost, JsonUtils.toJson(rsp));
            }
            batch++;
        }
        return rsp;
    }
}
