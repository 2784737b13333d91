/*
 * Turns raw alarm JSON and abnormal-KPI records into NetworkEventInfo events and hands each
 * resulting list to EventClusterJobHandler for clustering. Alarms are filtered first: by the
 * configured ignore list, by the NCE/OSS source rule, by AlarmClusterChecker, and by a cap of 100
 * per batch. Open alarms are then matched to NE records queried in slices by meDn, given event
 * CSNs in one batch and built into events, while cleared alarms skip the NE lookup. KPI records
 * are mapped field by field, with categories and localized names taken from CategoryConfigMapUtil.
 * The ignore list is filled in init, which must run before any alarm is filtered, and
 * DataAccessException from either path is rethrown as ServiceException with HTTP code 500.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.google.common.collect.Lists;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.util.StringEscapeUtils;
import com.huawei.nce.anlydiagnoseservice.common.csngen.CsnModuleNameEnum;
import com.huawei.nce.anlydiagnoseservice.common.csngen.ModuleCsnGenerator;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.DevTimezoneCache;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventSeverityEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.SourceSystemEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkEventAdapterHandler;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.ServiceUnavailableJudger;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.EventClusterJobHandler;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.AlarmClusterChecker;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.CategoryConfigMapUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.IssueConfig;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 事件适配器服务实现类
 *
 */
@Component
public class NetworkEventAdapterHandlerImpl implements NetworkEventAdapterHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NetworkEventAdapterHandlerImpl.class);

    /**
     * Separator between the level-2 and level-3 region names; it is also the whole region name
     * when both levels are empty.
     */
    private static final String REGION_NAME_JOINER = "-";
    /**
     * Joins group id and alarm id into the "groupId_alarmId" keys that are matched against the
     * configured ignore list.
     */
    private static final String ALARM_ID_JOINER = "_";
    /**
     * Config key whose value is a comma-separated list of groupId_alarmId entries whose alarms are
     * dropped.
     */
    private static final String IGNORE_ALARM_ID_CONFIG = "event.alarm.ignored";

    // 告警类别：已清除
    private static final int ALARM_CATEGORY_CLEARED = 2;
    // 最大可接受消息到达时间的间隔，ms
    private static final int MAX_ARRIVE_TIME_GAP = 0;
    /**
     * Origin system types whose alarms are dropped unless they carry OSS_GROUP_ID and an id from
     * NOT_IGNORE_ALARM_IDS.
     */
    private static final List<String> IGNORE_ALARM_SOURCES = Arrays.asList("NCE", "OSS");
    // 不做忽略处理的告警ID
    private static final List<String> NOT_IGNORE_ALARM_IDS = Arrays.asList("1", "2", "4");
    /**
     * The only alarm group from NCE or OSS sources that can pass filtering, and then only with an
     * id listed in NOT_IGNORE_ALARM_IDS.
     */
    private static final String OSS_GROUP_ID = "100000";

    // 从网管查询NE信息的切片大小
    private static final int QUERY_NE_INFO_SLICE_SIZE = 100;
    // 每批次处理告警的最大数量
    private static final int MAX_SIXZE_PER_BATCH = 100;

    @Autowired
    private EventClusterJobHandler eventClusterJobHandler;

    @Autowired
    private ModuleCsnGenerator moduleCsnGenerator;

    @Autowired
    private NodeQuerier nodeQuerier;

    /**
     * Set by init; it stays an empty list when the config key is absent or empty, so
     * isAlarmNeedIgnore never reads null here.
     */
    private List<String> ignoredAlarmIds;

    @PostConstruct
    public void init() {
        String ignoredAlarmIdsConfig = IssueConfig.getProperty(IGNORE_ALARM_ID_CONFIG).orElse("");
        ignoredAlarmIds = Lists.newArrayList();
        if (StringUtils.isNotEmpty(ignoredAlarmIdsConfig)) {
            // Entries are compared exactly as split, with no trimming, so in "1_2, 3_4" the second
            // entry keeps its leading space.
            ignoredAlarmIds = Arrays.asList(ignoredAlarmIdsConfig.split(","));
        }
    }

    /**
     * An empty result, for example when every alarm was filtered out, is logged and nothing is
     * clustered. Only DataAccessException is turned into a ServiceException with HTTP 500; other
     * runtime exceptions propagate unchanged.
     */
    @Override
    public void handleAlarm(String alarms) throws ServiceException {
        LOGGER.debug("alarm events are {}", alarms);
        try {
            List<NetworkEventInfo> events = buildAlarmEventInfo(alarms);
            if (CollectionUtils.isEmpty(events)) {
                LOGGER.error("alarm events is empty");
                return;
            }
            eventClusterJobHandler.handleNetworkEvents(events);
        } catch (DataAccessException e) {
            LOGGER.error("handle alarm EventInfo error", e);
            ServiceException ex = new ServiceException("handle alarm EventInfo error");
            ex.setHttpCode(500);
            throw ex;
        }
    }

    /**
     * Notifications are only logged at debug level; no events are built from them.
     */
    @Override
    public void handleNotification(String notifications) throws ServiceException {
        LOGGER.debug("notification events are {}", notifications);
    }

    /**
     * Returns early on null or empty input; otherwise it builds one event per non-null record and
     * clusters the whole list.
     */
    @Override
    public void handleKpi(List<AbnormalKpiRecordDto> kpiEventRecords) throws ServiceException {
        if (CollectionUtils.isEmpty(kpiEventRecords)) {
            LOGGER.error("kpi record size is 0");
            return;
        }
        LOGGER.info("start to trans kpi records, kpi record is {}", JsonUtil.toJson(kpiEventRecords));
        try {
            List<NetworkEventInfo> eventInfos = buildKpiEvents(kpiEventRecords);
            // 进行事件聚类
            eventClusterJobHandler.handleNetworkEvents(eventInfos);
        } catch (DataAccessException e) {
            LOGGER.error("handle kpi EventInfo error", e);
            ServiceException ex = new ServiceException("handle kpi EventInfo error");
            ex.setHttpCode(500);
            throw ex;
        }
    }

    /**
     * 解析告警，生成所需要的格式，清除事件不分配csn
     *
     * @param alarms 告警
     * @return 事件列表
     */
    private List<NetworkEventInfo> buildAlarmEventInfo(String alarms) {
        List<NetworkEventInfo> events = new ArrayList<>();
        List<AlarmInfo> alarmInfos = getFilterdAlarmInfos(alarms);
        LOGGER.info("received num of alarms is {}", alarmInfos.size());

        // A set, so that many alarms on the same NE lead to one meDn in the NE query.
        Set<String> alarmMeDns = new HashSet<>();
        List<AlarmInfo> openAlarmInfos = new ArrayList<>();
        // Cleared alarms (category 2) are built at once with an empty NeInfo and skip the meDn
        // check. Open alarms need a non-empty meDn and wait until NE data is known.
        for (AlarmInfo alarmInfo : alarmInfos) {
            if (alarmInfo.getCategory() == ALARM_CATEGORY_CLEARED) {
                events.add(buildEvent(alarmInfo, new NeInfo(), null));
            } else {
                if (StringUtils.isEmpty(alarmInfo.getAlarmMeDn())) {
                    LOGGER.error("meDn is empty");
                    continue;
                }
                alarmMeDns.add(alarmInfo.getAlarmMeDn());
                openAlarmInfos.add(alarmInfo);
            }
        }
        Map<String, NeInfo> neInfoMap = buildNeInfoMapByAlarmInfos(alarmMeDns);

        // Open alarms whose meDn found no NE record are dropped before CSNs are requested, so the
        // CSN count equals the number of alarms that become events.
        List<AlarmInfo> effectiveAlarmInfos = openAlarmInfos.stream()
                .filter(alarmInfo -> {
                    if (!neInfoMap.containsKey(alarmInfo.getAlarmMeDn())) {
                        LOGGER.error("NeInfo is null and meDn is {}.", alarmInfo.getAlarmMeDn());
                        return false;
                    }
                    return true;
                }).collect(Collectors.toList());

        // CSNs are allocated in a single call, and eventCsns[i] belongs to
        // effectiveAlarmInfos.get(i), so the two must stay index-aligned.
        long[] eventCsns = moduleCsnGenerator.applyModuleCsn(CsnModuleNameEnum.EVENT.getModuleName(),
                effectiveAlarmInfos.size());
        for (int i = 0; i < effectiveAlarmInfos.size(); i++) {
            AlarmInfo alarmInfo = effectiveAlarmInfos.get(i);
            String alarmMeDn = alarmInfo.getAlarmMeDn();
            NeInfo queriedNeInfo = neInfoMap.get(alarmMeDn);
            // A meDn containing both "EM" and "NE" is replaced on the alarm by the meDn that
            // nodeQuerier maps it to. If no mapping is found, the alarm's meDn becomes null.
            if (alarmMeDn.contains("EM") && alarmMeDn.contains("NE")) {
                alarmMeDn = nodeQuerier.getMeDnByFakeMeDn(alarmMeDn).orElse(null);
                alarmInfo.setAlarmMeDn(alarmMeDn);
            }
            // The NE is looked up under the replaced meDn first and falls back to the one found
            // under the original, so neInfo is non-null here. Its resId keys the device timezone
            // cache update that follows, fed with the alarm's occur time, UTC and DST values.
            NeInfo neInfo = neInfoMap.getOrDefault(alarmMeDn, queriedNeInfo);

            // 更新设备时区缓存
            DevTimezoneCache
                    .getInstance()
                    .update(neInfo.getResId(),
                            alarmInfo.getOccurTime(),
                            alarmInfo.getOccurUtc(),
                            alarmInfo.getOccurDst());

            LOGGER.debug("neInfo is {}", JsonUtil.toJson(neInfo));
            events.add(buildEvent(alarmInfo, neInfo, eventCsns[i]));
        }
        return events;
    }

    /**
     * Removes ignored alarms. If more than 100 remain, it also drops alarms whose name is null or
     * starts, in any case, with "mpls", "pw" or "tunnel_", then keeps at most the first 100.
     * Example: 150 pass the first filter and 30 are MPLS/PW/tunnel alarms; 120 remain, and the
     * last 20 are discarded.
     */
    private List<AlarmInfo> getFilterdAlarmInfos(String alarms) {
        List<AlarmInfo> filteredAlarm = JsonUtil
                .fromJson(alarms, new AlarmInfoReference()).stream()
                .filter(alarmInfo -> !isAlarmNeedIgnore(alarmInfo))
                .collect(Collectors.toList());

        if (filteredAlarm.size() <= MAX_SIXZE_PER_BATCH) {
            return filteredAlarm;
        }

        LOGGER.info("received num of alarms before second filter is {}", filteredAlarm.size());

        List<AlarmInfo> alarmInfos = filteredAlarm.stream()
                .filter(alarmInfo -> alarmInfo.getAlarmName() != null
                        && !alarmInfo.getAlarmName().toLowerCase(Locale.ROOT).startsWith("mpls")
                        && !alarmInfo.getAlarmName().toLowerCase(Locale.ROOT).startsWith("pw")
                        && !alarmInfo.getAlarmName().toLowerCase(Locale.ROOT).startsWith("tunnel_"))
                .collect(Collectors.toList());
        LOGGER.info("received num of alarms after second filter is {}", alarmInfos.size());
        if (alarmInfos.size() > MAX_SIXZE_PER_BATCH) {
            alarmInfos = alarmInfos.subList(0, MAX_SIXZE_PER_BATCH);
        }
        return alarmInfos;
    }

    /**
     * Queries NE display info in slices of 100 meDns and indexes the results by commonUuid, which
     * buildAlarmEventInfo looks up with meDn values. Example: 250 meDns are queried as [0,100),
     * [100,200) and [200,250). An empty set makes no query and yields an empty map.
     * Collectors.toMap throws IllegalStateException if two records share a commonUuid.
     */
    private Map<String, NeInfo> buildNeInfoMapByAlarmInfos (Set<String> alarmMeDns) {
        List<NeInfo> neInfos = new ArrayList<>();
        int start = 0;
        List<String> meDns = new ArrayList<>(alarmMeDns);
        while (start < meDns.size()) {
            // start is advanced before slicing, so each slice runs from the previous start to the
            // new one, capped at the list size.
            start += QUERY_NE_INFO_SLICE_SIZE; // NOSONAR
            List<String> subMeDns = meDns
                    .subList(start - QUERY_NE_INFO_SLICE_SIZE, Math.min(start, meDns.size()));
            List<NeInfo> subNeInfos = NeInfoUtil.queryNeDisplayInfoByMeDns(subMeDns);
            neInfos.addAll(subNeInfos);
        }
        return neInfos.stream().collect(Collectors.toMap(NeInfo::getCommonUuid, Function.identity()));
    }

    /**
     * Checks run in this order: null alarm, configured groupId_alarmId list, NCE/OSS source rule,
     * then AlarmClusterChecker on the moi. The first check that matches logs its reason and
     * returns true.
     */
    private boolean isAlarmNeedIgnore(AlarmInfo alarmInfo) {
        if (Objects.isNull(alarmInfo)) {
            LOGGER.error("alarmInfo is null");
            return true;
        }

        if (ignoredAlarmIds.contains(
                StringUtils.joinWith(ALARM_ID_JOINER, alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId()))
        ) {
            LOGGER.info("ignored alarmId is {}, csn is {}.", alarmInfo.getAlarmId(), alarmInfo.getCsn());
            return true;
        }

        if (ignoreAlarmFromNCE(alarmInfo)) {
            LOGGER.info(
                    "ignored alarm csn is {}, alarmGroupId = {}, alarmId = {}, alarmName is {}.",
                    alarmInfo.getCsn(), alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId(), alarmInfo.getAlarmName()
            );
            return true;
        }

        if (AlarmClusterChecker.getInstance().isIgnored(alarmInfo.getMoi())) {
            LOGGER.warn("alarm ignored. alarm csn: {}, alarmId: {}, alarm ip: {}, moi: {}.",
                    alarmInfo.getCsn(), alarmInfo.getAlarmId(), alarmInfo.getAddress(), alarmInfo.getMoi());
            return true;
        }

        return false;
    }

    /**
     * Alarms from other origin systems pass. From NCE or OSS, only group "100000" with alarm id
     * "1", "2" or "4" passes. Example: OSS, group "100000", id "2" is kept, while id "3", or any
     * id in another group, is ignored.
     */
    private boolean ignoreAlarmFromNCE(AlarmInfo alarmInfo) {
        if (!IGNORE_ALARM_SOURCES.contains(alarmInfo.getOriginSystemType())) {
            return false;
        }

        return !OSS_GROUP_ID.equals(alarmInfo.getAlarmGroupId())
                || !NOT_IGNORE_ALARM_IDS.contains(alarmInfo.getAlarmId());
    }

    /**
     * Fields common to both states are set first. Open alarms then get category, times, region and
     * source objects, and closed ones get recover and clear times. The CSN is set in the first
     * chain so that constructAlarmSourceObjects can read it back through eventInfo.getCsn().
     */
    private NetworkEventInfo buildEvent(AlarmInfo alarmInfo, NeInfo neInfo, Long eventCsn) {
        NetworkEventInfo eventInfo = new NetworkEventInfo();
        long currentTime = System.currentTimeMillis();
        EventStatusEnum status = (alarmInfo.getCategory() != ALARM_CATEGORY_CLEARED)
                ? EventStatusEnum.OPENED : EventStatusEnum.CLOSED;
        eventInfo
                .setCsn(EventStatusEnum.CLOSED.equals(status) ? null : eventCsn)
                .setName(StringEscapeUtils.unescapeHtml4(alarmInfo.getAlarmName()))
                .setSeverity(EventSeverityEnum.forValueInt(alarmInfo.getSeverity()).getSeverityStr())
                .setEventType(EventTypeEnum.ALARM.getValue())
                .setSourceObjId(neInfo.getResId())
                .setSourceObjType(StringEscapeUtils.unescapeHtml4(alarmInfo.getProductName()))
                .setSourceObjName(StringEscapeUtils.unescapeHtml4(alarmInfo.getMeName()))
                .setDescription(rebuildDescription(alarmInfo.getMoi(), alarmInfo.getAdditionalInformation()))
                .setStatus(status.getStatusStr())
                .setSourceSystem(SourceSystemEnum.ALARM.getValue())
                .setSourceCsn(alarmInfo.getCsn());
        if (EventStatusEnum.OPENED.equals(status)) {
            // A missing reason id is passed as "" to the category lookup, which takes group id,
            // alarm id and reason id.
            String reasonId = alarmInfo.getReasonId() != null ? String.valueOf(alarmInfo.getReasonId()) : "";
            EventCategoryInfo eventCategoryInfo = CategoryConfigMapUtil.getInstance()
                    .getAlarmEventCategoryConfig(alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId(), reasonId);

            // 计算到达时间
            long arriveUtcTime = getArriveUtcTime(alarmInfo.getArriveUtc(), currentTime);

            // The arrive time comes from getArriveUtcTime, the region id is left empty, and the
            // region name is built from the NE's area2 and area3.
            eventInfo
                    .setCategory(eventCategoryInfo.getL1CategoryEnum().getStrValue())
                    .setSubCategory(eventCategoryInfo.getL2CategoryEnum().getStrValue())
                    .setFaultMode(eventCategoryInfo.getFaultModeEnum().getStrValue())
                    .setOccurTime(alarmInfo.getOccurUtc())
                    .setArriveTime(arriveUtcTime)
                    .setRawEventData(JsonUtil.toJson(alarmInfo))
                    .setRegionId("") // 当前告警无地市id
                    .setRegionName(getRegionName(neInfo.getArea2(), neInfo.getArea3()))
                    .setDomain(neInfo.getDomainType())
                    .setSourceObjects(NetworkIssueParameterUtil.constructAlarmSourceObjects(alarmInfo,
                            eventInfo.getCsn()))
                    .setLimited(eventCategoryInfo.isLimited())
                    .setNeedJudge(ServiceUnavailableJudger.isNeedJudge(alarmInfo));
        } else {
            // For cleared alarms, recoverTime is the alarm's clear UTC and clearTime is the moment
            // this service built the event.
            eventInfo
                    .setRecoverTime(alarmInfo.getClearUtc())
                    .setClearTime(currentTime);
        }
        return eventInfo;
    }

    /**
     * Unescapes HTML in both strings. It appends the interface item found in the additional
     * information to the moi only when the moi has none. Example: moi "NE=10" with no match, plus
     * additional info containing "If Name=GE0/0/1", gives "NE=10 If Name=GE0/0/1". A moi that
     * already matches is returned alone.
     */
    private String rebuildDescription(String moi, String addInformation) {
        String unescapedMoi = StringEscapeUtils.unescapeHtml4(moi);
        String unescapedAddInformation = StringEscapeUtils.unescapeHtml4(addInformation);

        // 部分告警的接口信息在附加信息中
        String intfNameInMoi = getInterfaceNameItemByRegex(unescapedMoi);
        String intfNameInAddInformation = getInterfaceNameItemByRegex(unescapedAddInformation);
        if (StringUtils.isEmpty(intfNameInMoi) && StringUtils.isNotEmpty(intfNameInAddInformation)) {
            return StringUtils.joinWith(" ", unescapedMoi, intfNameInAddInformation);
        }
        return unescapedMoi;
    }

    /**
     * Returns the first match including its label, such as "PortName=GE1/0/1", or an empty string
     * for empty input or no match. After the label, the name must start with a digit, G or F, or
     * be Eth-Trunk followed by one to three digits.
     */
    private static String getInterfaceNameItemByRegex(String str) {
        if (StringUtils.isEmpty(str)) {
            return StringUtils.EMPTY;
        }
        Pattern pattern = Pattern.compile("(机框[0-9]\\-[0-9]\\(|接口名称=|端口名称=|物理实体名称=|监控接口名=|If Name=|PortName=|PhysicalName=)([0-9GF]{1}[a-zA-Z0-9\\-|/]+|Eth-Trunk[0-9]{1,3})");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            return matcher.group().trim();
        }
        return StringUtils.EMPTY;
    }

    /**
     * 计算更实际的arriveTime
     * 逻辑: 当前时间与到达时间的间隔超过最大间隔时，使用当前时间
     */
    private long getArriveUtcTime(Long arriveNceTime, long currentTime) {
        // With MAX_ARRIVE_TIME_GAP at 0, the reported arrive time is kept only when it is not
        // earlier than currentTime. Example: current 1000 and arrive 900 give a gap of 100, so
        // 1000 is returned; arrive 1000 gives a gap of 0 and is returned. A null arrive time
        // yields a gap equal to currentTime, so currentTime is returned.
        long timeGap = currentTime - (Objects.isNull(arriveNceTime) ? 0 : arriveNceTime);
        if (timeGap > MAX_ARRIVE_TIME_GAP) {
            LOGGER.warn("The gap time too long, use currentTime. current={}, arrive={}, timeGap={}.",
                    currentTime, arriveNceTime, timeGap);
            return currentTime;
        }
        LOGGER.debug("The gap time info: current={}, arrive={}, timeGap={}.",
                currentTime, arriveNceTime, timeGap);
        return arriveNceTime;
    }

    /**
     * All events in the batch share one currentTime as arrive or clear time. Null records are
     * skipped. Each open record gets its own CSN from a separate allocation, and closed records
     * get none.
     */
    private List<NetworkEventInfo> buildKpiEvents(List<AbnormalKpiRecordDto> kpiEventRecords) {
        List<NetworkEventInfo> events = new ArrayList<>(kpiEventRecords.size());
        long currentTime = System.currentTimeMillis();
        for (AbnormalKpiRecordDto kpiEventRecord : kpiEventRecords) {
            if (Objects.isNull(kpiEventRecord)) {
                LOGGER.error("kpi raw record is null.");
                continue;
            }
            NetworkEventInfo eventInfo = new NetworkEventInfo();
            // The record's integer status decides which branch below fills the event and whether a
            // CSN is allocated.
            EventStatusEnum status = EventStatusEnum.forIntValue(kpiEventRecord.getStatus());
            eventInfo
                    .setCsn(EventStatusEnum.CLOSED.equals(status) ? null : moduleCsnGenerator.applyModuleCsn(
                            CsnModuleNameEnum.EVENT.getModuleName()))
                    .setSeverity(EventSeverityEnum.forValueInt(kpiEventRecord.getPriority()).getSeverityStr())
                    .setEventType(EventTypeEnum.ABNORMAL_KPI.getValue())
                    .setSourceObjId(kpiEventRecord.getDeviceId())
                    .setSourceObjType(kpiEventRecord.getDeviceType())
                    .setSourceObjName(kpiEventRecord.getDeviceName())
                    .setDescription(kpiEventRecord.getKpiObjectName())
                    .setStatus(status.getStatusStr())
                    .setSourceSystem(SourceSystemEnum.ABN_KPI.getValue())
                    .setSourceCsn(kpiEventRecord.getEventKey());
            // The category config is looked up for every record, not only open ones, because the
            // event name set at the end comes from it in both states.
            EventCategoryInfo eventCategoryInfo = CategoryConfigMapUtil.getInstance()
                    .getKpiEventCategoryConfig(kpiEventRecord.getKpiNameIdentify());
            if (EventStatusEnum.OPENED.equals(status)) {
                // Open KPI events take region id and names from the record and always set limited
                // and needJudge to false. Source objects are built after the CSN is already on
                // eventInfo.
                eventInfo
                        .setCategory(eventCategoryInfo.getL1CategoryEnum().getStrValue())
                        .setSubCategory(eventCategoryInfo.getL2CategoryEnum().getStrValue())
                        .setFaultMode(eventCategoryInfo.getFaultModeEnum().getStrValue())
                        .setClusterName(eventCategoryInfo.getEventClusterName())
                        .setOccurTime(kpiEventRecord.getOccurTimeUtc())
                        .setArriveTime(currentTime)
                        .setRawEventData(JsonUtil.toJson(kpiEventRecord))
                        .setRegionId(kpiEventRecord.getRegionId())
                        .setRegionName(getRegionName(kpiEventRecord.getRegionName2(), kpiEventRecord.getRegionName3()))
                        .setDomain(kpiEventRecord.getDomainType())
                        .setSourceObjects(NetworkIssueParameterUtil.constructKpiSourceObjects(kpiEventRecord,
                                eventInfo.getCsn()))
                        .setLimited(false)
                        .setNeedJudge(false);
            } else {
                // Closed KPI events take the record's clear time as recoverTime and the batch time
                // as clearTime.
                eventInfo
                        .setRecoverTime(kpiEventRecord.getClearTime())
                        .setClearTime(currentTime);
            }

            // 按语言设置事件名称
            eventInfo.setName(getEventName(eventCategoryInfo));
            events.add(eventInfo);
        }
        return events;
    }

    /**
     * 拼接地市名称
     * @param regionNameLevel2 二级区域名称
     * @param regionNameLevel3 三级区域名称
     */
    private String getRegionName(String regionNameLevel2, String regionNameLevel3) {
        if (StringUtils.isNotEmpty(regionNameLevel2) && StringUtils.isNotEmpty(regionNameLevel3)) {
            return StringUtils.joinWith(REGION_NAME_JOINER, regionNameLevel2, regionNameLevel3);
        }
        if (StringUtils.isEmpty(regionNameLevel2) && StringUtils.isEmpty(regionNameLevel3)) {
            return REGION_NAME_JOINER;
        }
        if (StringUtils.isNotEmpty(regionNameLevel2)) {
            return regionNameLevel2;
        }
        return regionNameLevel3;
    }

    /**
     * Returns the English name when I18nUtil reports English, otherwise the Chinese name.
     */
    private String getEventName(EventCategoryInfo eventCategoryInfo) {
        if (I18nUtil.isEnglish()) {
            return eventCategoryInfo.getEventNameEn();
        }
        return eventCategoryInfo.getEventNameCn();
    }

    // 用于告警json字符串转list
    private static class AlarmInfoReference extends TypeReference<List<AlarmInfo>> {
    }
}
