/*
 * Turns analysed network issues into port alarm records and posts them to the platform's alarm
 * receiver. buildAlarmRecord raises alarms and buildClearAlarmRecord clears them. Each builder
 * reloads an issue's stored data through the DAOs and the query service, starts from
 * getAlaramRecordWithDefaultValue, then calls fillAlarmRecordIndicator. That method picks delay or
 * packet loss from the issue appearance, fills the measured value through AlarmProcessUtils, fills
 * port and network-element fields through fillPortInfo and fillAlarmMeDn, and writes the MOI text
 * last. Issues that lack required data map to null and are filtered out, so a returned list can be
 * shorter than its input; sendAlarm then posts such a list as JSON.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.utils.I18nUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.FaultDetailDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.InvInterfaceDao;
import com.huawei.nce.analyzer.anlydiagnoseservice.dao.entity.FaultDetailEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.modle.IfitFlowAlarmIndicator;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueCode;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueTopoQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.sqm.cbb.alarm.AlarmRecord;
import com.sqm.cbb.common.api.RestSender;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
class AlarmService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AlarmService.class);
    /**
     * Relative REST path that RestSender posts the serialized alarm list to.
     */
    private static final String SEND_ALARM_URL = "/rest/perfalarmmgmtservice/v1/receiver";

    /**
     * Upper bound on the events returned by topEventSelect; their resource IDs become the flow IDs
     * of the indicator query.
     */
    private static final int TOP_3_EVENT = 3;

    /**
     * Used both as the clear category and as the service-affected type of raised alarms.
     */
    private static final int AFFECT_SERVICE = 1;

    /**
     * Service-resume status meaning the issue is still active; buildAlarmRecord skips issues with
     * any other status, and the same 0 serves as the clear time of a non-cleared record.
     */
    private static final long NOT_SERVICE_RESUMED = 0L;

    /**
     * Written into the origin system fields and the product name of every default record.
     */
    private static final String OSS_SYS = "OSS";

    /**
     * Supplies the base-station IPs tied to an issue, which are joined into the affected-service
     * field.
     */
    @Autowired
    private IssueNodebRelationDao issueNodebRelationDao;

    /**
     * Resolves a fault location's interface ID to an interface whose name and FDN become the
     * native MO fields.
     */
    @Autowired
    private InvInterfaceDao invInterfaceDao;

    /**
     * Source of the issue events ranked by topEventSelect.
     */
    @Autowired
    private EventInfoDao eventInfoDao;

    /**
     * Provides the fault detail whose event time and diagnosis end time bound the indicator window
     * of a cleared alarm.
     */
    @Autowired
    private FaultDetailDao faultDetailDao;

    /**
     * Returns an issue's raw fault-location JSON strings when clear records are built.
     */
    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;

    /**
     * Reloads the full stored issue by ID; its appearance and resume status drive the alarm type
     * and the filtering.
     */
    @Autowired
    private IssueDataQueryService issueDataQueryService;

    /**
     * 发送告警
     *
     * @param list List<AlarmRecord> list
     */
    public void sendAlarm(List<AlarmRecord> list) {
        // A null or empty list returns before any request is built, so no empty post is sent.
        if (CollectionUtils.isEmpty(list)) {
            LOGGER.warn("AlarmRecordList is empty");
            return;
        }

        Map<String, Object> param = new HashMap<>();
        // The whole list goes as one JSON string under the alarmMsgs key, not as one request per
        // alarm.
        String json = JsonUtil.toJson(list);
        param.put("alarmMsgs", json);
        LOGGER.error("start send alarms {}", json);
        // A ServiceException from the post is logged and not rethrown, so a failed send does not
        // reach the caller.
        try {
            RestSender.post(SEND_ALARM_URL, param);
        } catch (ServiceException e) {
            LOGGER.error("Send diagnose alarm to platform error, exception={}", e);
        }
        LOGGER.error("success to push alarms");
    }

    /**
     * 构建清除告警
     *
     * @param issuePojos issuePojos
     * @return List<AlarmRecord>
     */
    List<AlarmRecord> buildClearAlarmRecord(List<IssuePojo> issuePojos) {
        LOGGER.warn("Begin to process clear issue alarm");
        // Null or empty input yields a new empty list rather than null.
        if (CollectionUtils.isEmpty(issuePojos)) {
            LOGGER.warn("No issue alarm to clear.");
            return new ArrayList<>();
        }

        // Each issue maps either to one cleared record or to null, and the nulls are filtered out
        // before collecting.
        return issuePojos.stream()
                .map(issuePojo -> {
                    String issueId = issuePojo.getIssueId();
                    // Only the first fault detail is used later, so a missing or null first entry
                    // stops this issue.
                    List<FaultDetailEntity> faultDetailEntitys = faultDetailDao.queryFaultDetailsByIssueIds(
                            Collections.singletonList(issueId));
                    if (CollectionUtils.isEmpty(faultDetailEntitys) || faultDetailEntitys.get(0) == null) {
                        LOGGER.warn("No fault detail in issue, will not clear issue alarm, issueId={}", issueId);
                        return null;
                    }
                    List<String> locations = diagnoseInfoDao.queryFaultLocationByIssueId(
                            Collections.singletonList(issueId));
                    if (CollectionUtils.isEmpty(locations)) {
                        LOGGER.warn("No fault location detail in issue, will not clear issue alarm, issueId={}",
                                issueId);
                        return null;
                    }
                    // Every location string is parsed, but the variable keeps only the last
                    // result, so the null check below depends on the last entry; all strings are
                    // still passed on to fillAlarmRecordIndicator.
                    FaultLocationInfo locationInfo = null;
                    for (String location : locations) {
                        locationInfo = JsonUtils.fromJson(location, FaultLocationInfo.class);
                    }
                    if (locationInfo == null) {
                        return null;
                    }
                    List<IssueNodebRelation> issueNodebRelationList = issueNodebRelationDao.queryBastationByIssueIds(
                            Collections.singletonList(issueId));
                    LOGGER.warn("issueNodebRelationList = {}", issueNodebRelationList);
                    // IPs are joined with commas, so relations with a and b give "a,b", and no
                    // relations give an empty string.
                    String baseStationIpList = issueNodebRelationList.stream().map(node -> node.getBasestationIp())
                            .collect(Collectors.joining(","));
                    // Always built as a cleared record: category 2, cleared flag 1 and the current
                    // time as clear time.
                    AlarmRecord alarmRecord = getAlaramRecordWithDefaultValue(true);
                    alarmRecord.setAffectedService(baseStationIpList);
                    LOGGER.warn("Print alarmRecord = {} befor fill indicator.", alarmRecord);
                    // A fresh DiagnoseInfo carries only the time window for the indicator query,
                    // taken from the first fault detail.
                    DiagnoseInfo diagnoseInfo = new DiagnoseInfo();
                    diagnoseInfo.setStartTime(faultDetailEntitys.get(0).getEventTime());
                    diagnoseInfo.setEndTime(faultDetailEntitys.get(0).getDiagEndTime());
                    // The issue is reloaded from storage because fillAlarmRecordIndicator needs
                    // its appearance to choose between delay and loss.
                    List<IssuePojo> issuePojosInDb = issueDataQueryService.batchQueryIssueById(
                            Collections.singletonList(issueId));
                    fillAlarmRecordIndicator(issuePojosInDb.get(0), diagnoseInfo, alarmRecord, locations);
                    return alarmRecord;
                }).filter(element -> element != null)
                .collect(Collectors.toList());
    }

    /**
     * 构建告警
     *
     * @param issueInners issueInners
     * @param isClearAlarm isClearAlarm
     * @return List<AlarmRecord>
     */
    List<AlarmRecord> buildAlarmRecord(List<IssueInner> issueInners, boolean isClearAlarm) {
        // Null or empty input yields an empty list.
        if (CollectionUtils.isEmpty(issueInners)) {
            return new ArrayList<>();
        }
        // 根据issueid从数据库里面取出完整的记录
        return issueInners.stream()
                .map(issueInner -> {
                    // Only diagnose infos with a non-null fault location are kept; the first one
                    // kept later supplies the end time and the fault reason.
                    List<DiagnoseInfo> diagnoseInfos = issueInner.getDiagnoseInfos().stream()
                            .filter(element -> element != null && element.getFaultLocation() != null)
                            .collect(Collectors.toList());

                    // Empty location strings are also dropped, so locations can be shorter than
                    // diagnoseInfos, and its first entry need not come from diagnoseInfos.get(0).
                    List<String> locations = diagnoseInfos.stream()
                            .map(diagnoseInfo -> diagnoseInfo.getFaultLocation())
                            .filter(element -> StringUtils.isNotEmpty(element))
                            .collect(Collectors.toList());
                    if (CollectionUtils.isEmpty(locations)) {
                        return null;
                    }
                    String location = locations.get(0);
                    if (StringUtils.isEmpty(location)) {
                        return null;
                    }
                    String issueId = issueInner.getIssueId();
                    List<IssuePojo> issuePojos = issueDataQueryService.batchQueryIssueById(
                            Collections.singletonList(issueId));
                    // The stored issue decides, not the incoming one: a missing issue, or any
                    // resume status other than 0, means the service recovered, so no alarm is
                    // built.
                    if (CollectionUtils.isEmpty(issuePojos)
                            || issuePojos.get(0).getServiceResumeStatus() != NOT_SERVICE_RESUMED) {
                        LOGGER.warn("Issue has been resumed, issueid={}.", issueId);
                        return null;
                    }
                    // The appearance is required because it selects the delay or loss branch in
                    // fillAlarmRecordIndicator.
                    if (issuePojos.get(0).getIssueAppearance() == null) {
                        LOGGER.warn("Issue appearance is null, issueid={}.", issueId);
                        return null;
                    }

                    List<IssueNodebRelation> issueNodebRelationList = issueNodebRelationDao.queryBastationByIssueIds(
                            Collections.singletonList(issueId));
                    String baseStationIpList = issueNodebRelationList.stream().map(node -> node.getBasestationIp())
                            .collect(Collectors.joining(","));
                    // isClearAlarm only chooses the cleared flags set by the default builder; all
                    // other fields are filled the same way.
                    AlarmRecord alarmRecord = getAlaramRecordWithDefaultValue(isClearAlarm);
                    alarmRecord.setAffectedService(baseStationIpList);
                    alarmRecord.setClearCategory(AFFECT_SERVICE);

                    DiagnoseInfo diagnoseInfo = diagnoseInfos.get(0);
                    // The occurrence time is the diagnosis end time of the first located diagnose
                    // info.
                    long diagnoseEndTime = diagnoseInfo.getEndTime();
                    alarmRecord.setOccurUtc(diagnoseEndTime);
                    // The fault reason is an i18n key that is resolved into the probable-cause
                    // text; an empty reason gives an empty text.
                    alarmRecord.setProbableCause(getResourceMessage(diagnoseInfo.getFaultReason()));
                    alarmRecord.setServiceAffectedType(AFFECT_SERVICE);
                    IssuePojo issuePojo = issuePojos.get(0);
                    fillAlarmRecordIndicator(issuePojo, diagnoseInfo, alarmRecord, locations);
                    LOGGER.warn("Build alarmRecord = {}", alarmRecord);

                    return alarmRecord;
                }).filter(element -> element != null)
                .collect(Collectors.toList());
    }

    /**
     * Fills network-element fields from the node found for the ID; an empty ID returns at once,
     * and an unknown node is only logged and leaves the fields unset.
     */
    private void fillAlarmMeDn(AlarmRecord alarmRecord, String neResInsId) {
        if (StringUtils.isEmpty(neResInsId)) {
            return;
        }
        Optional<Node> nodeOptional = NeInfoUtil.getDistrictRegionId(neResInsId);
        if (!nodeOptional.isPresent()) {
            LOGGER.warn("Query ne empty when create issue alarm, neResId={}.", neResInsId);
        } else {
            alarmRecord.setMeName(nodeOptional.get().getName());
            String fdnWithEM = nodeOptional.get().getFdn();
            String nativeMeDn = "";
            if (StringUtils.isNotEmpty(fdnWithEM)) {
                // The native ME DN is the second comma-separated segment of the FDN, so "X,Y,Z"
                // gives "Y"; an FDN without a comma leaves it empty.
                String[] temp = fdnWithEM.split(",");
                if (temp.length > 1) {
                    nativeMeDn = temp[1];
                }
            }
            alarmRecord.setNativeMeDn(nativeMeDn);
            alarmRecord.setRegion(nodeOptional.get().getRegionName());
            alarmRecord.setRegion(nodeOptional.get().getRegionId());
            alarmRecord.setMeDn(neResInsId);
            alarmRecord.setAzoneName(nodeOptional.get().getRegionName());
            alarmRecord.setAddress(nodeOptional.get().getManagementIp());
        }
    }

    /**
     * The key is trimmed before lookup, so surrounding spaces in stored fault reasons still match.
     */
    private String getResourceMessage(String key) {
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        return I18nUtil.getMessage(key.trim());
    }

    /**
     * Picks the best event of each base station by the shared metric comparator, sorts those
     * winners again and keeps at most three; for example, events at five stations give five
     * candidates, of which the first three are returned.
     */
    private List<EventInfo> topEventSelect(String issueId) {
        // 获取issue下eventinfo
        List<EventInfo> eventInfoList = eventInfoDao.queryEventsByIssueId(issueId);
        // 按照基站名称分组，每组选取一个
        Map<String, List<EventInfo>> eventGroupByBasestation = eventInfoList.stream()
                .collect(Collectors.groupingBy(EventInfo::getBasestationName));
        List<EventInfo> topEventList = new ArrayList<>(eventGroupByBasestation.size());
        eventGroupByBasestation.forEach((bsName, eventList) -> {
            // Sorting in place puts the group's preferred event first, and only that event is
            // kept.
            eventList.sort(new IssueTopoQueryService.EventMetricCompartor());
            topEventList.add(eventList.get(0));
        });
        topEventList.sort(new IssueTopoQueryService.EventMetricCompartor());
        return topEventList.stream().limit(TOP_3_EVENT).collect(Collectors.toList());
    }

    /**
     * Any appearance other than the four loss codes, an unknown one included, falls into the delay
     * branch below.
     */
    private void fillAlarmRecordIndicator(IssuePojo issuePojo, DiagnoseInfo diagnoseInfo, AlarmRecord alarmRecord,
                                          List<String> locations) {
        String issueId = issuePojo.getIssueId();
        List<EventInfo> eventInfos = topEventSelect(issueId);
        List<String> flowIds = eventInfos.stream()
                .map(EventInfo::getResourceId)
                .collect(Collectors.toList());
        String appearance = issuePojo.getIssueAppearance();
        LOGGER.warn("Get appearance from issue, appearance={}", appearance);
        String indicatorName = "";
        String neId = "";
        DecimalFormat df = new DecimalFormat("0.00");
        // Locations that fail to parse are dropped; their node IDs, together with the top events'
        // resource IDs as flow IDs, scope the indicator query.
        List<FaultLocationInfo> faultLocations = locations.stream()
                .map(location -> JsonUtils.fromJson(location, FaultLocationInfo.class)).filter(e -> e != null)
                .collect(Collectors.toList());
        List<String> neIds = faultLocations.stream()
                .map(e -> e.getNodeId())
                .collect(Collectors.toList());
        if (!IssueCode.SingleIssueCode.BAD_QUALITY_LOSS.getEventCode().equalsIgnoreCase(appearance)
                && !IssueCode.SingleIssueCode.SUSPEND_LOSS.getEventCode().equalsIgnoreCase(appearance)
                && !IssueCode.MultiIssueCode.BAD_QUALITY_LOSS.getEventCode().equalsIgnoreCase(appearance)
                && !IssueCode.MultiIssueCode.SUSPEND_LOSS.getEventCode().equalsIgnoreCase(appearance)) {
            alarmRecord.setAlarmId("660069");
            // The delay branch passes true as the last flag, and the loss branch passes false.
            List<IfitFlowAlarmIndicator> indicators = AlarmProcessUtils.queryFlowIndicator(neIds,
                    flowIds, diagnoseInfo.getStartTime(), diagnoseInfo.getEndTime(), true);

            if (CollectionUtils.isNotEmpty(indicators)) {
                // The flow with the largest maximum delay is reported to two decimals with a us
                // suffix, so 1234.5 becomes "1234.50us", and its NE ID then steers fillPortInfo;
                // with no indicators, the additional information stays unset and neId stays empty.
                Optional<IfitFlowAlarmIndicator> ifitFlowAlarmIndicator =
                        indicators.stream().max(Comparator.comparing(IfitFlowAlarmIndicator::getMaxDelay));
                alarmRecord.setAdditionalInformation(df.format(ifitFlowAlarmIndicator.get().getMaxDelay()) + "us");
                neId = ifitFlowAlarmIndicator.get().getNeId();
            }

            alarmRecord.setAlarmName("端口时延告警");
            indicatorName = "时延";
            // The match key joins the issue ID, alarm group ID, alarm ID and a fixed suffix, so a
            // raise and a clear built for the same issue and branch get the same key.
            alarmRecord.setMatchKey(issueId + alarmRecord.getAlarmGroupId() + alarmRecord.getAlarmId()
                    + "Delay_ifit");
        } else {
            alarmRecord.setAlarmId("660070");
            List<IfitFlowAlarmIndicator> indicators = AlarmProcessUtils.queryFlowIndicator(neIds,
                    flowIds, diagnoseInfo.getStartTime(), diagnoseInfo.getEndTime(), false);
            if (CollectionUtils.isNotEmpty(indicators)) {
                // Same selection by the maximum loss rate instead, so 0.5 becomes "0.50%".
                Optional<IfitFlowAlarmIndicator> ifitFlowAlarmIndicator = indicators.stream()
                        .max(Comparator.comparing(IfitFlowAlarmIndicator::getMaxPkgLossRate));
                alarmRecord.setAdditionalInformation(
                        df.format(ifitFlowAlarmIndicator.get().getMaxPkgLossRate()) + "%");
                neId = ifitFlowAlarmIndicator.get().getNeId();
            }
            alarmRecord.setAlarmName("端口丢包告警");
            indicatorName = "丢包率";
            alarmRecord.setMatchKey(issueId + alarmRecord.getAlarmGroupId() + alarmRecord.getAlarmId()
                    + "PKT_LOSS_RATE_ifit");
        }
        // Port info must be filled before buildMoi, which reads the native MO name and DN set
        // here.
        fillPortInfo(alarmRecord, neId, faultLocations);
        buildMoi(alarmRecord, alarmRecord.getMeType(), indicatorName);
        // The merge key simply repeats the match key.
        alarmRecord.setMergeKey(alarmRecord.getMatchKey());
    }

    /**
     * Picks one fault location for the port fields: with an NE ID, the first location on that
     * node; with no NE ID or no match, the first parsed location.
     */
    private void fillPortInfo(AlarmRecord alarmRecord, String neId, List<FaultLocationInfo> faultLocations) {
        List<FaultLocationInfo> locations;
        String tempNeid = neId;
        if (StringUtils.isEmpty(tempNeid)) {
            locations = faultLocations.stream()
                    .filter(e -> e != null)
                    .collect(Collectors.toList());
        } else {
            locations = faultLocations.stream()
                    .map(faultLocationInfo -> {
                        // Non-matching entries become null here instead of being dropped, so the
                        // list keeps its length for the fallback below.
                        if (neId.equals(faultLocationInfo.getNodeId())) {
                            return faultLocationInfo;
                        }
                        return null;
                    }).collect(Collectors.toList());
            List<FaultLocationInfo> tempFaultLocations = locations.stream()
                    .filter(e -> e != null)
                    .collect(Collectors.toList());

            // The filtered list replaces the null-padded one only when some location matches the
            // NE.
            if (CollectionUtils.isNotEmpty(tempFaultLocations)) {
                locations = tempFaultLocations;
            }
        }
        // The list is empty only when no fault location parsed, and then no NE or port field is
        // set.
        if (CollectionUtils.isEmpty(locations)) {
            LOGGER.warn("No parsable fault location, port info is not filled.");
            return;
        }
        FaultLocationInfo faultLocation = locations.get(0);
        // Reached when an NE ID matched nothing: the first entry is null, so the first parsed
        // location is used instead.
        if (faultLocation == null) {
            faultLocation = faultLocations.get(0);
        }
        // Without an indicator NE, the chosen location's node ID feeds the NE fields.
        if (StringUtils.isEmpty(neId)) {
            tempNeid = faultLocation.getNodeId();
        }

        fillAlarmMeDn(alarmRecord, tempNeid);
        // Only the first interface found is used; if none is found, the name and DN stay unset.
        List<Interface> interFaces = invInterfaceDao.findInterfaces(Collections.singletonList(faultLocation.getInterfaceId()));
        if (CollectionUtils.isNotEmpty(interFaces)) {
            String fdn = interFaces.get(0).getFdn();
            String portName = interFaces.get(0).getName();
            alarmRecord.setNativeMoName(portName);
            // An interface without an FDN keeps its name but leaves the native MO DN unset.
            if (StringUtils.isEmpty(fdn)) {
                LOGGER.error("Get interface fdn error, portName = {}, resId = {}", portName,
                        faultLocation.getInterfaceId());
                return;
            }
            // An FDN without "EM=" is stored whole, while one with it keeps the part after the
            // first comma, so "EM=a,NE=b" gives "NE=b".
            if (!fdn.contains("EM=")) {
                LOGGER.warn("Get interface fdn error, fdn = {}, resId = {}", fdn, faultLocation.getInterfaceId());
                alarmRecord.setNativeMoDn(fdn);
                return;
            }
            // 第一个逗号代表EM和NE的分隔
            alarmRecord.setNativeMoDn(fdn.substring(fdn.indexOf(',') + 1));
        }

    }
    /**
     * Fills fixed origin, tenant and data-center values, and meType follows the system locale.
     * isClearAlarm picks the cleared flags: true gives category 2, cleared 1 and the current time;
     * false gives category 1, cleared 0 and clear time 0.
     */
    private AlarmRecord getAlaramRecordWithDefaultValue(boolean isClearAlarm) {
        AlarmRecord alarmRecord = new AlarmRecord();
        alarmRecord.setSeverity(2);
        alarmRecord.setOriginSystem(OSS_SYS);
        alarmRecord.setOriginSystemType(OSS_SYS);
        alarmRecord.setOriginSystemName(OSS_SYS);
        alarmRecord.setAlarmGroupId("268382464");
        alarmRecord.setEventType(4);
        alarmRecord.setManufacturer("HUAWEI");
        alarmRecord.setProductName(OSS_SYS);
        alarmRecord.setMeCategory("");
        alarmRecord.setTenant("DefaultOrganization");
        alarmRecord.setTenantId("");
        alarmRecord.setDcName("1");
        alarmRecord.setDcId("1");
        alarmRecord.setAzoneId(1L);
        alarmRecord.setLogicalRegionId(1L);
        alarmRecord.setLogicalRegionName("1");
        alarmRecord.setResPoolId(1L);
        alarmRecord.setResPoolName("1");
        alarmRecord.setVdcId("1");
        alarmRecord.setVdcName("1");
        // Only the exact locale string zh_CN selects the Chinese label, so zh or zh_TW fall back
        // to Port.
        if ("zh_CN".equals(SysEnvironment.getLocale().toString())) {
            alarmRecord.setMeType("端口");
        } else {
            alarmRecord.setMeType("Port");
        }
        LOGGER.warn("current me Type is {}", alarmRecord.getMeType());
        if (isClearAlarm) {
            alarmRecord.setCategory(2);
            alarmRecord.setCleared(1);
            alarmRecord.setClearTime(System.currentTimeMillis());
        } else {
            alarmRecord.setCategory(1);
            alarmRecord.setCleared(0);
            alarmRecord.setClearTime(NOT_SERVICE_RESUMED);
        }
        return alarmRecord;
    }

    /**
     * Builds the MOI as comma-separated name, resource, indicator and resource-ID pairs with
     * labels in the locale's language, such as Name=p,Resource=Port,Indicator=x,ResourceID=d; a
     * name or DN left unset by fillPortInfo is appended as the text null.
     */
    private void buildMoi(AlarmRecord record, String resource, String indicator) {
        StringBuilder sb = new StringBuilder();
        if ("zh_CN".equals(SysEnvironment.getLocale().toString())) {
            sb.append("名称=");
            sb.append(record.getNativeMoName());
            sb.append(",资源=");
            sb.append(resource);
            sb.append(",指标=");
            sb.append(indicator);
            sb.append(",资源ID=");
            sb.append(record.getNativeMoDn());
        } else {
            sb.append("Name=");
            sb.append(record.getNativeMoName());
            sb.append(",Resource=");
            sb.append(resource);
            sb.append(",Indicator=");
            sb.append(indicator);
            sb.append(",ResourceID=");
            sb.append(record.getNativeMoDn());
        }
        record.setMoi(sb.toString());
    }

}
