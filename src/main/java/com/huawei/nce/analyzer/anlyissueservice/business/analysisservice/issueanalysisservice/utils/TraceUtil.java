/*
 * Builds monitor-task objects from diagnosis events, in two shapes of output.
 * getAutoMonitorInstances first passes each event through IssueIfitTraceTrigger.resetEventResType.
 * It then groups the events by event time and turns each group into one AutoMonitorInstance, with
 * one flow per event parsed from the event's JSON data. getStaticFlowMonitorInstances runs the
 * same per-event step but keeps only the distinct resource ids, in a single static instance. Both
 * convert recoverPeriod minutes into activate seconds and stamp the current time as the create
 * time, and the private helpers parse and normalise the event-data fields.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.alibaba.fastjson.JSONObject;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.StaticFlowMonitorInstance;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.service.ifit.IssueIfitTraceTrigger;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.EventDto;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.ReflectionUtils;
import com.huawei.nce.anlymodellib.automonitor.AutoMonitorInstance;
import com.huawei.nce.anlymodellib.automonitor.IfitFlowMonitorInstance;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

/**
 * Assembles flow monitor instances from events
 */
public final class TraceUtil {
    /**
     * Minutes are multiplied by this long constant, so the product is computed in long and cannot
     * overflow int: a recoverPeriod of 5 gives 300000 milliseconds, sent as 300 activate seconds.
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(TraceUtil.class);
    private static final String PERIOD = "period";
    private static final String SOLUTION = "MobileCarrier";
    private static final String MEASURABLE_TYPE = "Flow";
    private static final long ONE_MINUTE_MILLSECOND = 60 * 1000L;

    private TraceUtil() {
    }

    /**
     * Assemble AutoMonitorInstance list
     *
     * @param allEvents allEvents
     * @param opeType opeType
     * @param recoverPeriod recoverPeriod
     * @return List<AutoMonitorInstance>
     */
    public static List<AutoMonitorInstance> getAutoMonitorInstances(List<EventDto> allEvents, String opeType,
            int recoverPeriod) {
        // 转换ifitFlowInstance的事件的资源类型
        allEvents.forEach(IssueIfitTraceTrigger::resetEventResType);
        // group by event time
        Map<Long, List<EventDto>> groupedEvents = allEvents.stream()
                .collect(Collectors.groupingBy(EventDto::getEventTime));
        // The map comes from groupingBy, which builds a HashMap, so the returned instances follow
        // hash order of the event times rather than time order; each group holds every event with
        // that exact time.
        Set<Map.Entry<Long, List<EventDto>>> entries = groupedEvents.entrySet();
        List<AutoMonitorInstance> instances = new LinkedList<>();
        // create AutoMonitorInstance
        for (Map.Entry<Long, List<EventDto>> entry : entries) {
            Long eventTime = entry.getKey();
            List<EventDto> eventsGroupedByResType = entry.getValue();
            AutoMonitorInstance instance = new AutoMonitorInstance();

            // Each event becomes one flow whose id is the event's resource id, and its other
            // fields come from the parsed event data.
            List<IfitFlowMonitorInstance> flowResList = eventsGroupedByResType.stream().map(e -> {
                IfitFlowMonitorInstance deployIfitMonitorFlow = new IfitFlowMonitorInstance();
                deployIfitMonitorFlow.setFlowId(e.getResourceId());
                Map<String, String> data = parseEventData(e.getEventData());
                setIfitFlowMonitorInstanceData(deployIfitMonitorFlow, data);
                // Domain type is written on the shared instance once per event, so the last event
                // of the group decides it; any value other than exactly "ip", including a missing
                // key, gives PTN.
                instance.setDomainType(Objects.equals(data.get("domainType"), "ip")
                        ? AutoMonitorInstance.DomainTypeEnum.IP
                        : AutoMonitorInstance.DomainTypeEnum.PTN);
                return deployIfitMonitorFlow;
            }).collect(Collectors.toList());

            instance.setFlows(flowResList);
            instance.setFlowTimestamp(eventTime);
            // recoverPeriod is in minutes and is stored here in seconds, e.g. 2 becomes 120.
            instance.setActivateSeconds(recoverPeriod * ONE_MINUTE_MILLSECOND / 1000L);
            instance.setCreateTime(System.currentTimeMillis());
            if (eventsGroupedByResType.isEmpty()) {
                // the list should not be empty, just add this
                continue;
            }
            Optional<EventDto> firstEventOfGroup = eventsGroupedByResType.stream().findFirst();
            // Period, solution and measurable type come from the first event of the group only;
            // the helper also rewrites the flow timestamp with the same event time and sets the
            // create time a second time, and get() relies on the empty check just above.
            setBasicPropOfAutoMonitorInstance(instance, firstEventOfGroup.get());
            instance.setOpeType(opeType);
            instances.add(instance);
        }
        return instances;
    }

    /**
     * Assemble StaticFlowMonitorInstance list
     *
     * @param allEvents allEvents
     * @param opeType opeType
     * @param recoverPeriod recoverPeriod
     * @return List<StaticFlowMonitorInstance>
     */
    public static List<StaticFlowMonitorInstance> getStaticFlowMonitorInstances(List<EventDto> allEvents, String opeType,
                                                                                int recoverPeriod) {
        // The per-event step runs over every event before any resource id is read below, matching
        // the order used in getAutoMonitorInstances.
        allEvents.forEach(IssueIfitTraceTrigger::resetEventResType);
        // distinct keeps the first-seen order, so resource ids a, b, a give the list [a, b].
        List<String> flowIds = allEvents.stream()
                .map(EventDto::getResourceId)
                .distinct()
                .collect(Collectors.toList());
        StaticFlowMonitorInstance.StaticFlowResource staticFlowResource = new StaticFlowMonitorInstance
                .StaticFlowResource();
        staticFlowResource.setFlowIds(flowIds);
        StaticFlowMonitorInstance instance = new StaticFlowMonitorInstance();
        instance.setActivateSeconds(recoverPeriod * ONE_MINUTE_MILLSECOND / 1000L);
        instance.setCreateTime(System.currentTimeMillis());
        instance.setOpeType(opeType);
        instance.setFlowMonitorResource(Collections.singletonList(staticFlowResource));
        // The result is always a one-element immutable list, even when allEvents is empty, in
        // which case the single resource carries an empty id list.
        return Collections.singletonList(instance);
    }

    /**
     * Null or empty text gives an empty map. Otherwise fastjson parses the text as a JSON object
     * and each value is stored as its String.valueOf form, so a number 10 becomes "10", while JSON
     * nulls stay as null entries.
     */
    private static Map parseEventData(String data) {
        if (StringUtils.isEmpty(data)) {
            return new HashMap<>();
        }
        LOGGER.info("parseEventData {}", data);
        Map<String, String> result = new HashMap<>();
        JSONObject.parseObject(data).forEach((key, value) ->
                result.put(key, value == null ? null : String.valueOf(value)));
        return result;
    }

    private static void setIfitFlowMonitorInstanceData(IfitFlowMonitorInstance deployIfitMonitorFlow,
            Map<String, String> data) {
        deployIfitMonitorFlow.setDstIpAddrMask(data.get("dstIpAddrMask"));
        deployIfitMonitorFlow.setDstNodeIp(data.get("dstNodeIp"));
        // Hop-by-hop is on unless the value is exactly "0", so a missing key or the text "false"
        // both turn it on.
        deployIfitMonitorFlow.setHopByHop(!"0".equals(data.get("hopByHopIsOn")));
        deployIfitMonitorFlow.setIncomingIfcId(data.get("incomingIfcId"));
        deployIfitMonitorFlow.setOutgoingIfcId(data.get("outgoingIfcId"));
        // protocolId is kept as text only when it parses as an int; otherwise the flow gets null.
        deployIfitMonitorFlow.setProtocolId(fixIntVal(data.get("protocolId")));
        deployIfitMonitorFlow.setSrcAccessDetailDeviceSubType(
                fixStringVal(data.get("srcAccessDetailDeviceSubType")));
        deployIfitMonitorFlow.setSrcAccessDetailProductVersion(
                fixStringVal(data.get("srcAccessDetailProductVersion")));
        deployIfitMonitorFlow.setSrcAccessId(data.get("srcAccessId"));
        deployIfitMonitorFlow.setDstIpAddrMask(data.get("dstIpAddrMask"));
        deployIfitMonitorFlow.setSrcAccessIfcId(data.get("srcAccessIfcId"));
        deployIfitMonitorFlow.setSrcAccessIfcName(data.get("srcAccessIfcName"));
        deployIfitMonitorFlow.setSrcAccessIfcRssUuid(data.get("srcAccessIfcRssUuid"));
        deployIfitMonitorFlow.setSrcAccessNativeId(data.get("srcAccessNativeId"));
        deployIfitMonitorFlow.setSrcAccessRealProductVersion(
                fixStringVal(data.get("srcAccessRealProductVersion")));
        deployIfitMonitorFlow.setSrcAccessRssUuid(data.get("srcAccessRssUuid"));
        deployIfitMonitorFlow.setSrcIpAddrMask(data.get("srcIpAddrMask"));
        deployIfitMonitorFlow.setSrcNodeIp(data.get("srcNodeIp"));
        deployIfitMonitorFlow.setVpn(data.get("vpn"));
        // Only a staticFlowType of exactly "10" selects ESQM; any other value, including a missing
        // key, selects IFIT.
        deployIfitMonitorFlow.setTriggerEventFlowType(Objects.equals(data.get("staticFlowType"), "10")
                ? IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM
                : IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.IFIT);
    }

    /**
     * Gives null for null, empty or whitespace-only text, so "  " becomes null, and returns any
     * other text unchanged.
     */
    private static String fixStringVal(String val) {
        if (StringUtils.isBlank(val)) {
            return null;
        }
        return val;
    }

    /**
     * Keeps the text only if Integer.parseInt accepts it: "6" stays "6", while null, " 6", "6.0"
     * or "3000000000" all throw NumberFormatException and give null.
     */
    private static String fixIntVal(String val) {
        try {
            Integer.parseInt(val);
            return val;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void setBasicPropOfAutoMonitorInstance(AutoMonitorInstance instance, EventDto eventDto) {
        String eventData = eventDto.getEventData();
        Map<String, Object> resMap = ReflectionUtils.getFieldsFromJsonObj(eventData, PERIOD);
        instance.setSolution(SOLUTION);
        // If the map has no period entry, String.valueOf receives null and stores the four-letter
        // text "null", not a null reference.
        instance.setPeriod(String.valueOf(resMap.get(PERIOD)));
        instance.setFlowTimestamp(eventDto.getEventTime());
        instance.setCreateTime(System.currentTimeMillis());
        instance.setMeasurableType(MEASURABLE_TYPE);
    }
}
