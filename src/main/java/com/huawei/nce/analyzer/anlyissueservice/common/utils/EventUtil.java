/*
 * Turns an event's JSON payload into an EventData, fills in the metric id and numeric value it
 * uses, copies those fields onto EventInfo records, and decides whether an event is a suspend-loss
 * event. Most readers go through parseEventDataToClass, which runs JsonUtil.fromJson and then
 * setMetricValue, so metricIdActual and eventValue are set before anyone reads them.
 * getStaticFlowType is the exception: it parses the JSON directly and skips that step. Parse
 * failure shows up as IllegalArgumentException. isSuspendLossEvent(EventDto) and getResourceType
 * catch it and return fallbacks, while fillDbShortProps lets it reach the caller.
 */
package com.huawei.nce.analyzer.anlyissueservice.common.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.EventDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.model.EventData;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 事件工具类
 */
public final class EventUtil {

    private static final Logger LOGGER = OssLogFactory.getLog(EventUtil.class.getName());

    /**
     * Stored as the region id when the region id chosen from the payload is not made only of
     * digits.
     */
    private static final String INVALID_REGION_ID = "1";

    private EventUtil() {

    }

    /**
     * True when the metric is avg_traffic_rate and the value is exactly 0, or when the metric is
     * the SCTP shutdown count, whatever its value. It reads the EventInfo fields as they stand and
     * parses nothing.
     */
    public static boolean isSuspendLossEvent(EventInfo eventInfo) {
        String metricId = eventInfo.getThresholdResultMetricId();
        return ((IssueConstants.AVG_TRAFFIC_RATE.equals(metricId) && eventInfo.getEventValue() == 0)
                || IssueConstants.MOBILECARRIER_SCTPFLOW_SHUTDOWN_COUNT.equals(metricId));
    }

    /**
     * Reads the rewritten metric id. For example, a suspend-loss event with the GTP loss-rate
     * metric, a non-numeric metricValue and avgTrafficRate "0" becomes avg_traffic_rate with value
     * 0, so this returns true.
     */
    public static boolean isSuspendLossEvent(EventDto eventInfo) {
        try {
            EventData eventData = parseEventDataToClass(eventInfo.getEventType(), eventInfo.getEventData());
            String metricId = eventData.getMetricIdActual();
            return ((IssueConstants.AVG_TRAFFIC_RATE.equals(metricId) && eventData.getEventValue() == 0)
                    || IssueConstants.MOBILECARRIER_SCTPFLOW_SHUTDOWN_COUNT.equals(metricId));
        } catch (IllegalArgumentException ex) {
            // On a bad payload the event is logged and counted as not suspend-loss rather than
            // failing the caller.
            LOGGER.error("Illegal eventData: {}", eventInfo.getEventData());
            return false;
        }
    }

    /**
     * Expects eventData to come from parseEventDataToClass, because metricIdActual and eventValue
     * are only set there. Status is reset to 0 and the start time is stamped with the current
     * time, so each call restamps the record.
     */
    public static void copyPropertyFromEventData(EventInfo eventInfo, EventData eventData) {
        eventInfo.setThresholdResultMetricId(eventData.getMetricIdActual());
        eventInfo.setEventValue(eventData.getEventValue());
        eventInfo.setStatus(0);
        eventInfo.setStartTime(System.currentTimeMillis());
        eventInfo.setBaseStationId(eventData.getBaseStationId());
        eventInfo.setBasestationIp(eventData.getBaseStationIp());
        eventInfo.setBasestationName(eventData.getNodeBName());
        eventInfo.setDirection(String.valueOf(eventData.getFlowDirection()).trim());
        // Only a direction of exactly "SD" takes the source region; "DS" and any other text take
        // the destination region.
        String regionId = IssueConstants.DIRECTION_SD.equals(eventInfo.getDirection()) ? eventData.getSrcRegionId()
                : eventData.getDstRegionId();
        // StringUtils.isNumeric is false for null, empty, "-1" and "1.5", so all of those become
        // "1", while "12" is kept.
        if (StringUtils.isNumeric(regionId)) {
            eventInfo.setRegionId(regionId);
        } else {
            eventInfo.setRegionId(INVALID_REGION_ID);
        }
        eventInfo.setDomainType(eventData.getDomainType());
        eventInfo.setVpnName(eventData.getVpnName());
        eventInfo.setVpnType(eventData.getVpnType());
        eventInfo.setInstanceName(eventData.getInstanceName());
        eventInfo.setSrcNodeId(eventData.getSrcNodeId());
        eventInfo.setSrcNodeRssuuid(eventData.getSrcNodeRssuuid());
        eventInfo.setSrcInterfaceId(eventData.getSrcInterfaceId());
        eventInfo.setSrcInterfaceRssuuid(eventData.getSrcInterfaceRssuuid());
        eventInfo.setDstNodeId(eventData.getDstNodeId());
        eventInfo.setDstNodeRssuuid(eventData.getDstNodeRssuuid());
        eventInfo.setDstInterfaceId(eventData.getDstInterfaceId());
        eventInfo.setDstInterfaceRssuuid(eventData.getDstInterfaceRssuuid());
        eventInfo.setPeerLocatorAddr(eventData.getPeerLocatorAddr());
        eventInfo.setLocatorMaskLen(eventData.getLocatorMaskLen());
        eventInfo.setManualMode(eventData.getManualMode());
        eventInfo.setStaticFlowType(eventData.getStaticFlowType());
        // The resource type is replaced only when it holds the generic Flow class name; a more
        // specific type already on the record is kept.
        if (IssueConstants.IFIT_OBJECT_TYPE.equals(eventInfo.getResourceType())) {
            eventInfo.setResourceType(eventData.getResourceType());
        }
    }

    /**
     * Refreshes these six fields from the stored JSON payload. Parse errors are not caught here.
     */
    public static void fillDbShortProps(EventInfo eventInfo) {
        EventData eventData = parseEventDataToClass(eventInfo.getEventType(), eventInfo.getEventData());
        eventInfo.setBaseStationId(eventData.getBaseStationId());
        eventInfo.setDstNodeRssuuid(eventData.getDstNodeRssuuid());
        eventInfo.setDstInterfaceId(eventData.getDstInterfaceId());
        eventInfo.setDstInterfaceRssuuid(eventData.getDstInterfaceRssuuid());
        eventInfo.setDomainType(eventData.getDomainType());
        eventInfo.setStaticFlowType(eventData.getStaticFlowType());
    }

    /**
     * The order matters: the JSON must be parsed before setMetricValue can derive metricIdActual
     * and eventValue from it.
     */
    public static EventData parseEventDataToClass(String eventType, String data) throws IllegalArgumentException {
        EventData eventData = JsonUtil.fromJson(data, EventData.class);
        setMetricValue(eventType, eventData);
        return eventData;
    }

    /**
     * Uses the same rewriting as setMetricValue: both loss-rate metrics become avg_traffic_rate,
     * and the SCTP restran radio becomes the shutdown count. Any other id, null included, comes
     * back unchanged.
     */
    public static String convertMetricId(String origin) {
        if (IssueConstants.MOBILECARRIER_GTPFLOW_MAX_PKT_LOSS_RATE.equals(origin) ||
                IssueConstants.MOBILECARRIER_SCTPFLOW_MAX_PKT_LOSS_RATE.equals(origin)) {
            return IssueConstants.AVG_TRAFFIC_RATE;
        } else if (IssueConstants.MOBILECARRIER_SCTPFLOW_MAX_RESTRAN_RADIO.equals(origin)) {
            return IssueConstants.MOBILECARRIER_SCTPFLOW_SHUTDOWN_COUNT;
        }
        return origin;
    }

    /**
     * A parsable metricValue wins for every event type: "12.5" gives 12.5 and keeps the raw metric
     * id. Otherwise, a suspend-loss event with a loss-rate metric takes avgTrafficRate
     * (non-numeric gives 0) and switches the id to avg_traffic_rate. Recover and no-flow events
     * get 0. A suspend-loss event with another metric keeps whatever eventValue the JSON carried.
     */
    private static void setMetricValue(String eventType, EventData eventData) {
        String metricId = eventData.getThresholdResultMetricId();
        String metricValue = eventData.getMetricValue();
        // Defaults the actual id to the raw id, so readers get a value even when nothing is
        // rewritten.
        eventData.setMetricIdActual(metricId);
        if (NumberUtils.isParsable(metricValue)) {
            eventData.setEventValue(NumberUtils.toDouble(metricValue, 0));
        } else if (IssueConstants.SUSPENDLOSS_EVENT.equals(eventType)) {
            if (IssueConstants.MOBILECARRIER_GTPFLOW_MAX_PKT_LOSS_RATE.equals(metricId) ||
                    IssueConstants.MOBILECARRIER_SCTPFLOW_MAX_PKT_LOSS_RATE.equals(metricId)) {
                eventData.setEventValue(NumberUtils.toDouble(eventData.getAvgTrafficRate(), 0));
                eventData.setMetricIdActual(IssueConstants.AVG_TRAFFIC_RATE);
            }
        } else if (IssueConstants.RECOVER_EVENT.equals(eventType) || IssueConstants.NO_FLOW_EVENT.equals(eventType)) {
            eventData.setEventValue(0);
        } else {
            LOGGER.warn("Strange event! eventType: {}, metricId: {}, metricValue: {}", eventType, metricId,
                    metricValue);
        }
    }

    /**
     * Returns "" for null. The stored type is kept unless it is empty or the generic Flow type; in
     * that case the payload's type is used, and "" is returned if the payload can't be parsed.
     */
    public static String getResourceType(EventInfo eventInfo) {
        if (eventInfo == null) {
            return "";
        }
        String ret = eventInfo.getResourceType();
        if (StringUtils.isEmpty(ret) || IssueConstants.IFIT_OBJECT_TYPE.equals(ret)) {
            try {
                EventData eventData = parseEventDataToClass(eventInfo.getEventType(), eventInfo.getEventData());
                ret = eventData.getResourceType();
            } catch (IllegalArgumentException ex) {
                LOGGER.error("Illegal eventData:{}, eventType:{}", eventInfo.getEventData(), eventInfo.getEventType());
                ret = "";
            }
        }
        return ret;
    }

    /**
     * Only the static flow type is needed, so the JSON is parsed without setMetricValue. A null
     * DTO, a parse failure and an empty value all return defaultValue.
     */
    public static String getStaticFlowType(EventDto eventInfo, String defaultValue) {
        if (eventInfo == null) {
            return defaultValue;
        }
        String ret = null;
        try {
            EventData eventData = JsonUtil.fromJson(eventInfo.getEventData(), EventData.class);
            ret = eventData.getStaticFlowType();
        } catch (IllegalArgumentException ex) {
            LOGGER.error("Illegal EventDto:{}", JsonUtil.toJson(eventInfo));
        }
        if (StringUtils.isEmpty(ret)) {
            ret = defaultValue;
        }
        return ret;
    }
}
