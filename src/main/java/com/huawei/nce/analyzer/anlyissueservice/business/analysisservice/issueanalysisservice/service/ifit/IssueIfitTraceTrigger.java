/*
 * Singleton that starts and stops iFit performance traces for events and issues, splitting events
 * into dynamic flows and static flows by their static flow type. Dynamic flows become
 * AutoMonitorInstance requests built by TraceUtil and sent through the AutoMonitorClient. Static
 * flows become StaticFlowMonitorInstance requests, posted one by one to the static-flow deploy
 * REST path. traceAndsendIssue is the enable path: it may raise northbound incidents, may enable
 * traces and record per-issue results, then sends the issues to the diagnose producer.
 * disableIfitTrace is the matching stop path for recovered events.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.IncidentObject;
import com.huawei.nce.analyzer.anlycommon.nbi.model.incident.Notification;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueNorthBoundEnableService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.StaticFlowMonitorInstance;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.TraceUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.IssueDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.producer.v2.OdaeIssueProducer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.EventDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.common.utils.EventUtil;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.DispatchAdditionCondition;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorClient;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstanceRsp;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;

/**
 * 开启及关闭性能任务
 *
 */
public final class IssueIfitTraceTrigger {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueIfitTraceTrigger.class);

    private static final String RESOURCE_TYPE = "resourceType";    // 资源类型字段名
    private static final String OP_TYPE_ENABLE = "enable";        // 性能日志开启标识
    private static final String OP_TYPE_DISABLE = "disable";    // 性能日志关闭标识
    private static final String DYNAMIC_FLOW = "0";                // 动态流
    private static final String STATIC_BASIC_FLOW = "1";        // 静态基础流
    private static final String STATIC_EXPANSION_FLOW = "2";    // 静态扩展流

    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static final IssueIfitTraceTrigger INSTANCE = new IssueIfitTraceTrigger();

    private IssueIfitTraceTrigger() {
    }

    public static IssueIfitTraceTrigger getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭性能任务
     *
     * @param removeTraceEventList 自愈的事件列表
     * @param dispatchAdditionCondition 事件调度中间结构
     */
    public void disableIfitTrace(List<EventInfo> removeTraceEventList,
                                 DispatchAdditionCondition dispatchAdditionCondition) {
        // A null or empty list ends the call before any request is built.
        if (CollectionUtils.isEmpty(removeTraceEventList)) {
            LOGGER.error("");
            return;
        }
        List<EventDto> dynamicFlowEvents = new ArrayList<>();
        List<EventDto> staticFlowEvents = new ArrayList<>();
        for (EventInfo eventInfo : removeTraceEventList) {
            // The DTO copies only event data, time and resource id from the event; the flow type
            // lookup below reads from it.
            EventDto eventDto = new EventDto();
            eventDto.setEventData(eventInfo.getEventData());
            eventDto.setEventTime(eventInfo.getEventTime());
            eventDto.setResourceId(eventInfo.getResourceId());
            // Type 1 (static basic) or 2 (static expansion) sends the event to the static list;
            // any other result sends it to the dynamic list.
            String staticFlowType = EventUtil.getStaticFlowType(eventDto, DYNAMIC_FLOW);
            boolean differStaticFlowTypeEvents =
                    !(STATIC_BASIC_FLOW.equals(staticFlowType) || STATIC_EXPANSION_FLOW.equals(staticFlowType));
            if (differStaticFlowTypeEvents) {
                dynamicFlowEvents.add(eventDto);
            } else {
                staticFlowEvents.add(eventDto);
            }
        }

        LOGGER.warn("RecoverStrategy: {}, e2eRecoverTime: {}",
                dispatchAdditionCondition.getRecoverStrategy(), dispatchAdditionCondition.getE2eRecoverTime());
        // Defaults to 3; only the e2e recover strategy replaces it with the configured e2e recover
        // time, e.g. strategy e2e with time 10 gives 10, any other strategy keeps 3.
        int recoverPeriod = 3;
        if (Objects.equals("e2e", dispatchAdditionCondition.getRecoverStrategy())) {
            recoverPeriod = dispatchAdditionCondition.getE2eRecoverTime();
        }
        List<AutoMonitorInstance> instances =
                TraceUtil.getAutoMonitorInstances(dynamicFlowEvents, OP_TYPE_DISABLE, recoverPeriod);
        // The client gets a null callback, so the outcomes of the dynamic disable requests are not
        // inspected here.
        if (CollectionUtils.isNotEmpty(instances)) {
            AutoMonitorClient client = SpringBeanHelper.getBean(AutoMonitorClient.class);
            LOGGER.info("start trigger trace...");

            // 异步触发trace
            instances.forEach(instance -> client.startIfitMonitor(instance, null));
            LOGGER.info("async send trigger trace request...");
        }
        // Static disables always use period 3, whatever the recover strategy, and their responses
        // are discarded.
        staticFlowAutoMonitorInstance(staticFlowEvents, OP_TYPE_DISABLE, 3);
    }

    /**
     * 静态流性能任务下发
     *
     * @param staticFlowEvents
     * @param operatorType
     * @param reoverPeriod     恢复周期
     */
    private List<AutoMonitorInstanceRsp> staticFlowAutoMonitorInstance(
            List<EventDto> staticFlowEvents,
            String operatorType,
            int reoverPeriod) {
        // Each static request is deployed synchronously in list order, and its response is
        // appended in the same order; no instances means an empty response list.
        List<StaticFlowMonitorInstance> staticInstances =
                TraceUtil.getStaticFlowMonitorInstances(staticFlowEvents, operatorType, reoverPeriod);
        List<AutoMonitorInstanceRsp> staticRsp = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(staticInstances)) {
            for (StaticFlowMonitorInstance instance : staticInstances) {
                AutoMonitorInstanceRsp rsp = deployIfitMonitor(instance);
                staticRsp.add(rsp);
            }
        }
        return staticRsp;
    }

    private AutoMonitorInstanceRsp deployIfitMonitor(StaticFlowMonitorInstance staticInstance) {
        // Starts as an empty response, so a failed post still returns a non-null object for the
        // caller's list.
        AutoMonitorInstanceRsp response = new AutoMonitorInstanceRsp();
        try {
            LOGGER.info("static flow request deploy data start:{}, req={}",
                    "/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy", JsonUtils.toJson(staticInstance));
            response = HttpRestClient.postParamWithBody("/rest/sqmipranservice/v1/staticflow/ifitMonitor/deploy",
                    staticInstance, AutoMonitorInstanceRsp.class);
            LOGGER.warn("static flow deploy response resultInfo: {}", JsonUtils.toJson(response.getResultInfo()));
        } catch (AnlyServiceException e) {
            // The exception is logged and not rethrown, so the empty response created above is
            // what gets returned.
            LOGGER.error("static flow request deploy data ex: {}.", new Object[]{e});
        } finally {
            LOGGER.info("static flow request deploy data end");
        }
        return response;
    }

    /**
     * 生成问题诊断任务发送至nc
     *
     * @param issues
     */
    public void traceAndsendIssue(List<IssueDto> issues, DispatchAdditionCondition dispatchAdditionCondition) {
        // Incidents are built and notified only when the northbound feature is on; an issue whose
        // incident cannot be built yields an empty Optional and is dropped, so the logged count
        // can be smaller than the issue count.
        IssueNorthBoundEnableService issueNorthBoundEnableService =
                SpringBeanHelper.getBean(IssueNorthBoundEnableService.class);
        if (issueNorthBoundEnableService.isFeatureEnabled()) {
            IssueDataHandler issueDataHandler = SpringBeanHelper.getBean(IssueDataHandler.class);
            // 北向特性开关开启时，才去生成及发送工单
            List<IncidentObject> incidentObjects = issues.stream()
                    .map(issue -> issueDataHandler.buildIncident(issue.getIssueId()))
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .collect(Collectors.toList());
            LOGGER.info("Generate incident size : {}", incidentObjects.size());
            Notification.notify(incidentObjects);
            LOGGER.info("Finish send incidentObjects to north");
        }
        // The flag must be the exact string "true"; any other value, including null, skips trace
        // enabling.
        if ("true".equals(dispatchAdditionCondition.getIfitAutoMonitor())) {
            // Runs before the producer send, so the issues sent below already carry the
            // ifitDeployed flag and the result parameters set during enabling.
            enableIFitMonitor(issues, dispatchAdditionCondition);
            LOGGER.warn("ifitAutoMonitor is true, finish enable ifit enable.");
        }
        OdaeIssueProducer.getInstance().send(issues);
        LOGGER.info("==>!!!!!!!!completely send issues to diagnose kafka....");
    }

    /**
     * 触发trace
     *
     * @param issues
     */
    private void enableIFitMonitor(List<IssueDto> issues,
                                   DispatchAdditionCondition dispatchAdditionCondition) {
        // 获取Trace范围
        String flowRange = dispatchAdditionCondition.getFlowRange();
        // e2e uses Integer.MAX_VALUE as the recover period; any other strategy uses the configured
        // hop-by-hop recover time.
        String recoverStrategy = dispatchAdditionCondition.getRecoverStrategy();
        // 恢复周期
        int reoverPeriod = ("e2e".equals(recoverStrategy)) ?
                Integer.MAX_VALUE : dispatchAdditionCondition.getHopbyhopReoverTime();

        List<EventDto> dynamicFlowEvents = new ArrayList<>();
        List<EventDto> staticFlowEvents = new ArrayList<>();

        // Top events are always considered, and remaining diagnose events join only when the flow
        // range is "all". An issue is marked deployed when either call classifies at least one
        // event. The two shared lists collect events from all issues, so the requests built below
        // cover every issue at once.
        issues.forEach(issue -> {
            if (differStaticFlowTypeEvents(issue.getTopEvents(), dynamicFlowEvents, staticFlowEvents)) {
                issue.setIfitDeployed(true);
            }
            if ("all".equals(flowRange)) {
                if (differStaticFlowTypeEvents(issue.getRemainDiagnoseEvents(), dynamicFlowEvents, staticFlowEvents)) {
                    issue.setIfitDeployed(true);
                }
            }
        });

        List<AutoMonitorInstance> instances =
                TraceUtil.getAutoMonitorInstances(dynamicFlowEvents, OP_TYPE_ENABLE, reoverPeriod);
        List<AutoMonitorInstanceRsp> flowRsp = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(instances)) {
            AutoMonitorClient client = SpringBeanHelper.getBean(AutoMonitorClient.class);
            LOGGER.info("start trigger trace...");

            // 异步触发trace
            for (AutoMonitorInstance instance : instances) {
                // A null response is skipped, so only real responses reach the matching step.
                AutoMonitorInstanceRsp rsp = client.startIfitMonitor(instance, null);
                if (rsp != null) {
                    flowRsp.add(rsp);
                }
            }
            LOGGER.info("async send trigger trace request...");
        }
        // Static responses are appended after the dynamic ones, and the combined list is matched
        // back to issues by flow id.
        flowRsp.addAll(staticFlowAutoMonitorInstance(staticFlowEvents, OP_TYPE_ENABLE, reoverPeriod));
        fillTopnFlowEnableRet(issues, flowRsp);
    }

    private boolean differStaticFlowTypeEvents(List<EventDto> allEvents, List<EventDto> dynamicFlowEvents,
                                               List<EventDto> staticFlowEvents) {
        // A null or empty list returns false and leaves both output lists untouched.
        if (CollectionUtils.isEmpty(allEvents)) {
            return false;
        }
        // 只要传进来的有一条就表示需要部署
        boolean hasEventsToDeployIfit = false;
        for (EventDto allEvent : allEvents) {
            // Suspend-loss events are skipped entirely: they are not classified and do not count
            // toward deployment.
            if (EventUtil.isSuspendLossEvent(allEvent) == true) {
                continue;
            }
            String staticFlowType = EventUtil.getStaticFlowType(allEvent, DYNAMIC_FLOW);
            boolean differStaticFlowTypeEvents =
                    !(STATIC_BASIC_FLOW.equals(staticFlowType) || STATIC_EXPANSION_FLOW.equals(staticFlowType));
            if (differStaticFlowTypeEvents) {
                dynamicFlowEvents.add(allEvent);
            } else {
                staticFlowEvents.add(allEvent);
            }
            // Set after any classified event, so a single non-suspend-loss event is enough to
            // return true.
            hasEventsToDeployIfit = true;
        }
        return hasEventsToDeployIfit;
    }

    /**
     * Reads the resourceType field from the event's JSON data and stores it as the resource type;
     * if the map has no such key, String.valueOf turns the missing value into the text "null".
     */
    public static void resetEventResType(EventDto eventDto) {
        String json = eventDto.getEventData();
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(json, RESOURCE_TYPE);
        String resType = String.valueOf(resMap.get(RESOURCE_TYPE));
        eventDto.setResourceType(resType);
    }

    private void fillTopnFlowEnableRet(List<IssueDto> issues, List<AutoMonitorInstanceRsp> flowRsp) {
        // With no responses, or with none that carry result parameters, the method returns early
        // and issues keep the result parameters they already had.
        if (CollectionUtils.isEmpty(flowRsp)) {
            LOGGER.error("startIfitMonitor result is empty.");
            return;
        }
        List<ResultPara> resultParas = new ArrayList<>();
        for (AutoMonitorInstanceRsp rsp : flowRsp) {
            // Result parameters from all responses are pooled into one list; they are matched to
            // issues below by object id only.
            if (rsp.getResultInfo() != null && CollectionUtils.isNotEmpty(rsp.getResultInfo().getResultPara())) {
                List<ResultPara> rets = rsp.getResultInfo().getResultPara();
                resultParas.addAll(rets);
            }
        }
        if (CollectionUtils.isEmpty(resultParas)) {
            LOGGER.error("startIfitMonitor result is empty.");
            return;
        }

        for (IssueDto issueDto : issues) {
            List<ResultPara> topnFlowIdRet = new ArrayList<>();

            // Matching is by substring: a parameter goes to an issue when its object id contains
            // any top-event resource id. For example, object id "f12_a" contains both "f12" and
            // "f1", so one parameter can land on several issues. Parameters with an empty object
            // id never match.
            List<String> topNflowIds = issueDto.getTopEvents().stream()
                    .map(EventDto::getResourceId).collect(Collectors.toList());
            for (ResultPara param : resultParas) {
                if (StringUtils.isNotEmpty(param.getObjectId()) && topNflowIds.stream()
                        .anyMatch(flowId -> param.getObjectId().contains(flowId))) {
                    topnFlowIdRet.add(param);
                }
            }
            issueDto.setResultPara(topnFlowIdRet);
        }
    }
}
