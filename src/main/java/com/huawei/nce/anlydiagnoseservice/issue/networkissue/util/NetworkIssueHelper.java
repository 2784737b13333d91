/*
 * Builds deduplication hash keys for network issues, decides whether an event is recommended or an
 * issue needs syncing, fetches alarm suggestions over REST, and converts stored event records into
 * diagnose events. Source objects are comma-separated "key=value" strings.
 * getValueByParamFromSourceObjects and parseSourceObjects read them. The "alarmGroupId,alarmId"
 * sign built from them drives both the special hash rule in genHashKey and the alarm branch of
 * isRecommended. isRecommended fetches its DAO from the Spring context, so that context must be
 * started before it is called. Every member is static and the class keeps no mutable state.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.common.tokenhelper.util.URIPathUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.CommonStringUtils;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseEvent;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueRecommendDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueRecommendInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmReasonInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Description: NetworkIssue Helper
 */
public final class NetworkIssueHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueHelper.class);

    /**
     * Compared with the event type in constructDiagnoseEvent and parseSourceObjects; only these
     * two types get type-specific fields.
     */
    private static final String EVENT_TYPE_KPI = "kpi";

    private static final String EVENT_TYPE_ALARM = "alarm";

    /**
     * Default domainType written into KPI extendParams when the raw KPI record has an empty one.
     */
    private static final String IP_RAN = "ip";

    /**
     * This key and the following KPI keys name the "key=value" pairs joined into KPI extendParams,
     * in the order chassis, slot, moduleId, kpiObjectId, kpiId, kpiObjectName, domainType.
     */
    private static final String KPI_KEY_CHASSIS = "chassis";

    private static final String KPI_KEY_SLOT = "slot";

    private static final String KPI_KEY_MODULE_ID = "moduleId";

    private static final String KPI_KEY_OBJECT_ID = "kpiObjectId";

    private static final String KPI_INFO_OBJECT_NAME = "kpiObjectName";

    private static final String KPI_KEY_INDICATOR_ID = "kpiId";

    private static final String KPI_KEY_DOMAIN_TYPE = "domainType";

    // "alarmGroupId,alarmId" pairs whose hash key is built from interface name, confirmed flag and meDn
    private static final List<String> EXTRA_RULE_IP_EVENTS = Arrays.asList(
        "268382978,2601500", "268382977,3", "268382977,2505274"
        , "268382977,3074752", "268382978,2606030", "268382977,2610063"
        , "268382978,2601239", "268382977,2610061"
    );

    /**
     * Uses the same "alarmGroupId,alarmId" format as the IP list; a sign found in either list
     * takes the same hash rule.
     */
    private static final List<String> EXTRA_RULE_PTN_EVENTS = Arrays.asList(
            "268374017,12793"
            , "268374017,235"
            , "268374017,135471676"
            , "268374017,14012"
            , "268374017,14015"
            , "268374017,12545"
            , "268374017,12544"
            , "268374017,139591683");

    /**
     * Entries holding any of these texts are dropped before hashing, so time and csn values do not
     * change the key. Matching uses contains, so a value that holds such a text drops its entry
     * too.
     */
    private static final List<String> REMOVE_FIELDS = Arrays.asList("occurUtc", "occurTime", "occurDst", "eventCsn");

    private NetworkIssueHelper() {

    }

    /**
     * Returns "" for a null issue. Example: sourceObjects
     * "alarmId=3,alarmGroupId=268382977,meDn=X" gives sign "268382977,3", which is in the IP list,
     * so the key hashes the interface name, the confirmed flag and "X". Any other issue hashes
     * name, description, confirmed flag and the filtered source objects. The result is the decimal
     * text of an int and may be negative.
     */
    public static String genHashKey(NetworkIssueInfo issue) {
        if (Objects.isNull(issue)) {
            LOGGER.error("issue is null");
            return "";
        }
        HashCodeBuilder builder = new HashCodeBuilder();
        // sourceObjects must be non-null; comma-separated entries without "=" are skipped.
        Map<String, String> sourceObjectMap = getValueByParamFromSourceObjects(issue.getSourceObjects(),
            Arrays.asList("alarmId", "alarmGroupId", "meDn"));
        String alarmSign = getAlarmGroupAndIdFromSourceObjectMap(sourceObjectMap);
        if (EXTRA_RULE_IP_EVENTS.contains(alarmSign) || EXTRA_RULE_PTN_EVENTS.contains(alarmSign)) {
            // The key ignores the issue name and the other source fields, so same-sign issues on
            // one interface and device with the same confirmed flag share a key.
            String interfaceName = CommonStringUtils.parseIntNameFromDescForHashKey(issue.getDescription());
            builder.append(interfaceName).append(issue.getConfirmed()).
                append(sourceObjectMap.getOrDefault("meDn", ""));
            return String.valueOf(builder.toHashCode());
        }
        builder.append(issue.getName())
            .append(issue.getDescription())
            .append(issue.getConfirmed())
            .append(reconstructSourceObjects(issue.getSourceObjects()));
        return String.valueOf(builder.toHashCode());
    }

    /**
     * Each entry is split at its first "=", so a value may hold further "=" signs. Only requested
     * keys are kept, and a repeated key keeps its last value. Example: "alarmId=3,foo,meDn=a=b"
     * with [alarmId, meDn] gives {alarmId=3, meDn=a=b}; "foo" is skipped. A null input throws
     * NullPointerException from split.
     */
    private static Map<String, String> getValueByParamFromSourceObjects(String sourceObjects,
                                                                        List<String> extractParams) {
        String[] sourceInfos = sourceObjects.split(",");
        Map<String, String> sourceObjectMap = new HashMap<>();
        for (String sourceInfo : sourceInfos) {
            int index = sourceInfo.indexOf("=");
            if (index < 0) {
                continue;
            }
            String param = sourceInfo.substring(0, index);
            String value = sourceInfo.substring(index + 1);
            if (extractParams.contains(param)) {
                sourceObjectMap.put(param, value);
            }
        }
        return sourceObjectMap;
    }

    /**
     * Returns the source string without the REMOVE_FIELDS entries, e.g. "name=a,occurUtc=1,meDn=x"
     * becomes "name=a,meDn=x". Empty or null input gives "".
     */
    private static String reconstructSourceObjects(String sourceObjects) {
        if (StringUtils.isEmpty(sourceObjects)) {
            LOGGER.error("sourceFaultDetails is empty");
            return "";
        }
        String[] sourceInfos = sourceObjects.split(",");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < sourceInfos.length; i++) {
            String sourceInfo = sourceInfos[i];
            if (REMOVE_FIELDS.stream().anyMatch(sourceInfo::contains)) {
                LOGGER.debug("sourceInfo is {}", sourceInfo);
                continue;
            }
            if (i != sourceInfos.length - 1) {
                builder.append(sourceInfo).append(",");
            } else {
                builder.append(sourceInfo);
            }
        }
        return builder.toString();
    }

    /**
     * Function Description: eventIssue是否为推荐事件
     *
     * @param selectedRootEvent 事件Issue
     * @return true is recommended event, otherwise is false
     */
    public static Boolean isRecommended(NetworkEventInfo selectedRootEvent) {
        // The DAO is looked up from Spring on every call.
        NetworkIssueRecommendDao recommendDao = SpringBeanHelper.getBean(NetworkIssueRecommendDao.class);

        // Rows with these group tags hold KPI recommendations. KPI events are checked against
        // them, and alarm events against every other row.
        List<String> kpiGroupTags = Lists.newArrayList("kpi-ip", "kpi-ptn");

        // 当前事件来自性能异常
        if (EventTypeEnum.ABNORMAL_KPI.getValue().equals(selectedRootEvent.getEventType())) {
            // 查询推荐表中所有性能异常事件
            List<NetworkIssueRecommendInfo> recommendInfos =
                recommendDao.selectRecommendInfosByGroupTags(kpiGroupTags);
            // A KPI event is recommended when its name equals the item name of a KPI row.
            List<String> kpiRecommendEventNames =
                recommendInfos.stream().map(NetworkIssueRecommendInfo::getItemName).collect(Collectors.toList());
            return kpiRecommendEventNames.contains(selectedRootEvent.getName());
        }

        // 当前事件来自告警
        if (EventTypeEnum.ALARM.getValue().equals(selectedRootEvent.getEventType())) {
            // 查询推荐表中所有告警事件
            List<NetworkIssueRecommendInfo> recommendInfos =
                recommendDao.selectRecommendInfosByNotGroupTags(kpiGroupTags);
            // Each alarm row becomes "groupTag,itemTag" to compare with the event's
            // "alarmGroupId,alarmId". A missing key leaves an empty part, e.g. only alarmId=3
            // gives ",3".
            List<String> alarmRecommendTags = recommendInfos.stream().map(
                recommendInfo -> StringUtils.joinWith(",", recommendInfo.getGroupTag(),
                    recommendInfo.getItemTag())).collect(Collectors.toList());
            Map<String, String> sourceObjectMap = getValueByParamFromSourceObjects(selectedRootEvent.getSourceObjects(),
                Arrays.asList("alarmId", "alarmGroupId"));
            String alarmGroupAndAlarmId = getAlarmGroupAndIdFromSourceObjectMap(sourceObjectMap);
            return alarmRecommendTags.contains(alarmGroupAndAlarmId);
        }
        // Events of any other type are never recommended.
        return false;
    }

    /**
     * No graph identifier means false. Without recommend config, any issue with one syncs.
     * Otherwise only issues whose recommended flag is TRUE sync; null counts as false.
     */
    public static boolean isNeedSync(NetworkIssueInfo networkIssueInfo, boolean recommendConfigExist) {
        // 没有图片的不需要同步
        if (StringUtils.isEmpty(networkIssueInfo.getGraphIdentifier())) {
            return false;
        }
        // 无推荐配置时全部同步
        if (!recommendConfigExist) {
            return true;
        }

        // 通过推荐配置判断是否需要同步
        return Boolean.TRUE.equals(networkIssueInfo.getRecommended());
    }

    /**
     * The group id always comes first. Missing keys become "", so an empty map gives ",".
     */
    private static String getAlarmGroupAndIdFromSourceObjectMap(Map<String, String> sourceObjectMap) {
        String alarmId = sourceObjectMap.getOrDefault("alarmId", "");
        String alarmGroupId = sourceObjectMap.getOrDefault("alarmGroupId", "");
        return StringUtils.joinWith(",", alarmGroupId, alarmId);
    }

    /**
     * 执行获取告警建议
     *
     * @param alarmInfo 告警实体
     * @return 告警错误建议实体
     */
    public static Optional<AlarmReasonInfo> doGetAlarmSuggestion(AlarmInfo alarmInfo) {
        // A missing reasonId, null response, non-200 status, empty body, or a ServiceException or
        // IllegalArgumentException from building or sending the request is logged and returned as
        // Optional.empty() instead of being thrown.
        try {
            if (Objects.isNull(alarmInfo.getReasonId())) {
                LOGGER.error("Get alarm suggestion error with empty reasonId.");
                return Optional.empty();
            }
            // The placeholders are filled in order with group id, alarm id and reason id.
            String reqUrl = URIPathUtil.getUrl(
                "/rest/fault/v1/alarm-reasons/detail/{}/{}/{}",
                alarmInfo.getAlarmGroupId(),
                alarmInfo.getAlarmId(),
                String.valueOf(alarmInfo.getReasonId()));
            LOGGER.info("Get alarm suggestion with reqUrl : {}.", reqUrl);
            RestfulResponse response = HttpRestClient.get(reqUrl);
            if (response == null) {
                LOGGER.error("Get alarm suggestion error with null response.");
                return Optional.empty();
            }
            if (response.getStatus() == 200) {
                LOGGER.info("Alarm suggestion content : {}.", response.getResponseContent());
                if (StringUtils.isEmpty(response.getResponseContent())) {
                    LOGGER.error("Get alarm suggestion with null responseContent.");
                    return Optional.empty();
                }
                // A body that parses to null also yields Optional.empty() through ofNullable.
                AlarmReasonInfo alarmReason = JsonUtil.fromJson(response.getResponseContent(), AlarmReasonInfo.class);
                return Optional.ofNullable(alarmReason);
            } else {
                LOGGER.error("Get alarm suggestion error with httpStatus: {}.", response.getStatus());
                return Optional.empty();
            }
        } catch (ServiceException | IllegalArgumentException e) {
            LOGGER.error("Get alarm suggestion error with exception.", e);
            return Optional.empty();
        }
    }

    /**
     * 根告警详情转换为诊断模块中告警类
     *
     * @param eventInfos 根事件列表
     * @return 诊断告警列表
     */
    public static List<DiagnoseEvent> adapterDiagnoseEvent(List<NetworkEventInfoExt> eventInfos) {
        // Null or empty input gives an empty list. Otherwise it returns one DiagnoseEvent per
        // input, in input order.
        List<DiagnoseEvent> diagnoseEvents = new ArrayList<>(0);
        if (CollectionUtils.isEmpty(eventInfos)) {
            return diagnoseEvents;
        }
        LOGGER.info("[adapterDiagnoseEvent]eventInfos = {}", JsonUtil.toJson(eventInfos));
        eventInfos.forEach(eventInfo -> {
            DiagnoseEvent diagnoseEvent = constructDiagnoseEvent(eventInfo);
            diagnoseEvents.add(diagnoseEvent);
        });
        return diagnoseEvents;
    }

    /**
     * Raw event data takes priority over source objects. If both are empty, only extendParams is
     * set (to ""). Raw data of an unknown type returns an event with no fields set. The other
     * paths fill the type-specific fields first and then the common ones.
     */
    private static DiagnoseEvent constructDiagnoseEvent(NetworkEventInfoExt eventInfo) {
        DiagnoseEvent diagnoseEvent = new DiagnoseEvent();
        if (StringUtils.isEmpty(eventInfo.getRawEventData()) && StringUtils.isEmpty(eventInfo.getSourceObjects())) {
            LOGGER.error("sourceObjects and rawEventData is empty");
            diagnoseEvent.setExtendParams("");
            return diagnoseEvent;
        }
        if (!StringUtils.isEmpty(eventInfo.getRawEventData())) {
            if (eventInfo.getEventType().equals(EVENT_TYPE_KPI)) {
                AbnormalKpiRecordDto kpiInfo = JsonUtil.fromJson(eventInfo.getRawEventData(),
                    AbnormalKpiRecordDto.class);
                // Example: chassis 1 and slot 2 start the string "chassis=1,slot=2,moduleId=…". A
                // null field is written as the text "null". An empty domainType becomes "ip".
                String extendParams = StringUtils.joinWith(",",
                    KPI_KEY_CHASSIS + "=" + kpiInfo.getChassis(),
                    KPI_KEY_SLOT + "=" + kpiInfo.getSlot(),
                    KPI_KEY_MODULE_ID + "=" + kpiInfo.getModuleId(),
                    KPI_KEY_OBJECT_ID + "=" + kpiInfo.getKpiObjectId(),
                    KPI_KEY_INDICATOR_ID + "=" + kpiInfo.getKpiId(),
                    KPI_INFO_OBJECT_NAME + "=" + kpiInfo.getKpiObjectName(),
                    KPI_KEY_DOMAIN_TYPE + "=" + (StringUtils.isEmpty(kpiInfo.getDomainType())
                        ? IP_RAN : kpiInfo.getDomainType())
                );
                diagnoseEvent.setOccurUtc(kpiInfo.getOccurTimeUtc());
                diagnoseEvent.setMeDn(kpiInfo.getMeDn());
                diagnoseEvent.setExtendParams(extendParams);
            } else if (eventInfo.getEventType().equals(EVENT_TYPE_ALARM)) {
                // Alarm events get time and device fields but no extendParams.
                AlarmInfo alarmInfo = JsonUtil.fromJson(eventInfo.getRawEventData(),
                    AlarmInfo.class);
                diagnoseEvent.setOccurUtc(alarmInfo.getOccurUtc());
                diagnoseEvent.setEventTime(alarmInfo.getOccurTime());
                diagnoseEvent.setOccurDst(alarmInfo.getOccurDst());
                diagnoseEvent.setMeDn(alarmInfo.getAlarmMeDn());
            } else {
                LOGGER.warn("Unknown event type, event csn :{}", eventInfo.getCsn());
                return diagnoseEvent;
            }
        } else {
            parseSourceObjects(diagnoseEvent, eventInfo.getSourceObjects(), eventInfo.getEventType());
        }
        // A null csn is stored as 0.
        diagnoseEvent.setEventCsn(eventInfo.getCsn() == null
                ? Long.valueOf(0L) : eventInfo.getCsn());
        diagnoseEvent.setName(eventInfo.getName());
        diagnoseEvent.setResourceId(eventInfo.getSourceObjId());
        diagnoseEvent.setEventType(eventInfo.getEventType());
        diagnoseEvent.setRootEvent(eventInfo.getRootEvent());
        return diagnoseEvent;
    }

    /**
     * Reads the text after the first "=" of each non-empty entry and trims it; an entry with no
     * "=" yields its whole text. The key is matched with contains, so one entry can set more than
     * one field. Example: "occurUtc=5, meDn = NE1" sets occurUtc 5 and meDn "NE1". A non-numeric
     * time value throws NumberFormatException.
     */
    private static void parseSourceObjects(DiagnoseEvent diagnoseEvent, String sourceObjects, String eventType) {
        String[] resourceInfo = sourceObjects.split(",");
        for (String resource : resourceInfo) {
            if (!StringUtils.isEmpty(resource)) {
                String substring = resource.substring(resource.indexOf("=") + 1);
                substring = substring.trim();
                if (resource.contains("occurUtc")) {
                    diagnoseEvent.setOccurUtc(Long.parseLong(substring));
                }
                if (resource.contains("occurTime")) {
                    diagnoseEvent.setEventTime(Long.parseLong(substring));
                }
                if (resource.contains("occurDst")) {
                    diagnoseEvent.setOccurDst(Integer.parseInt(substring));
                }
                if (resource.contains("meDn")) {
                    diagnoseEvent.setMeDn(substring);
                }
            }
        }
        // KPI events keep the whole source-object string as extendParams; other types get none
        // here.
        if (StringUtils.equals(eventType, EVENT_TYPE_KPI)) {
            diagnoseEvent.setExtendParams(sourceObjects);
        }
    }
}
