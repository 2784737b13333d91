/*
 * Singleton callback that switches off every iFit performance trace, dynamic and static, by
 * sending disable requests whose only flow id is the ALL marker. disableAllIfit first hands a
 * dynamic-flow instance to the AutoMonitorClient asynchronously, with this object as the callback.
 * It then posts a static-flow instance synchronously to the static-flow deploy REST path.
 * getResult only logs once the asynchronous side reports back, and a failed static post is logged
 * and swallowed, so the call returns normally either way.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.StaticFlowMonitorInstance;
import com.huawei.nce.analyzer.anlyissueservice.common.cache.SpringBeanHelper;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorCallBack;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.nce.anlymodellib.automonitor.IfitFlowMonitorInstance;
import com.huawei.nce.anlymodellib.support.EnumOperStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class IssueDisableTraceTrigger implements AutoMonitorCallBack {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueDisableTraceTrigger.class);

    /**
     * Created eagerly at class load; with the private constructor this is the only instance,
     * reached through getInstance.
     */
    private static final IssueDisableTraceTrigger INSTANCE = new IssueDisableTraceTrigger();

    private static final String SOLUTION = "MobileCarrier";

    private static final String MEASURABLETYPE = "Flow";

    private static final String OPETYPE_DISABLE = "disable";

    /**
     * Value is 60000 and is set as the activate duration on both disable requests.
     */
    private static final long ONE_MINUTE_MILLSECOND = 60000;

    // 60秒,1分钟
    private static final String DEFAULT_PERIOD = "MIN1";

    // 关闭全量性能任务标识
    private static final String CLEAR_ALL_TRACE_FLAG = "ALL";

    private IssueDisableTraceTrigger() {

    }

    public static IssueDisableTraceTrigger getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭全量性能任务
     */
    public void disableAllIfit() {
        // The dynamic disable is only started asynchronously here, so the static disable below is
        // sent without waiting for it to finish.
        clearAllDynamicTrace();

        clearAllStaticTrace();
    }

    private void clearAllStaticTrace() {

        StaticFlowMonitorInstance instance = new StaticFlowMonitorInstance();
        // 操作类型
        instance.setOpeType(OPETYPE_DISABLE);
        // 设置失效时间，单位为：毫秒
        instance.setActivateSeconds(ONE_MINUTE_MILLSECOND);
        instance.setCreateTime(System.currentTimeMillis());

        //关闭全量性能任务
        StaticFlowMonitorInstance.StaticFlowResource flowResource = new StaticFlowMonitorInstance.StaticFlowResource();
        // A single-element list holding the ALL marker targets every static flow rather than named
        // ones.
        flowResource.setFlowIds(Collections.singletonList(CLEAR_ALL_TRACE_FLAG));
        instance.setFlowMonitorResource(Collections.singletonList(flowResource));
        // AnlyServiceException from the post is logged and not rethrown, so disableAllIfit
        // completes even when the static disable fails.
        try {
            LOGGER.info("disable all static flow request deploy data start:{}, req={}",
                    "/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy", JsonUtils.toJson(instance));
            AutoMonitorInstanceRsp response = HttpRestClient
                    .postParamWithBody("/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy",
                            instance, AutoMonitorInstanceRsp.class);
            LOGGER.info("response resultInfo:{}", response.getResultInfo());
        } catch (AnlyServiceException e) {
            LOGGER.error("request deploy data exit", e);
        }
    }

    private void clearAllDynamicTrace() {
        // Builds one dynamic disable request that covers all flows; flow timestamp and create time
        // both take the current clock in milliseconds.
        AutoMonitorInstance instance = new AutoMonitorInstance();
        //设置场景
        instance.setSolution(SOLUTION);
        //设置操作类型
        instance.setOpeType(OPETYPE_DISABLE);
        //设置测量类型
        instance.setMeasurableType(MEASURABLETYPE);
        // 性能上报周期
        instance.setPeriod(DEFAULT_PERIOD);
        instance.setFlowTimestamp(System.currentTimeMillis());
        instance.setActivateSeconds(ONE_MINUTE_MILLSECOND);
        instance.setCreateTime(System.currentTimeMillis());

        List<IfitFlowMonitorInstance> flowResList = new ArrayList<>();
        // 关闭全量性能任务
        IfitFlowMonitorInstance flowResource = new IfitFlowMonitorInstance();
        flowResource.setFlowId(CLEAR_ALL_TRACE_FLAG);
        flowResList.add(flowResource);
        instance.setFlows(flowResList);
        // Fetched from the Spring context on each call because this class is built with new and is
        // not itself a managed bean.
        AutoMonitorClient client = SpringBeanHelper.getBean(AutoMonitorClient.class);

        // 异步触发trace
        client.startIfitMonitor(instance, this);

    }

    @Override
    public void getResult(Map<EnumOperStatus, AutoMonitorInstance> map) {
        // The per-status results in the map are ignored; this callback only records that the
        // asynchronous disable has reported back.
        LOGGER.warn("AutoMonitorClient disableAllIfit end.");
    }
}
