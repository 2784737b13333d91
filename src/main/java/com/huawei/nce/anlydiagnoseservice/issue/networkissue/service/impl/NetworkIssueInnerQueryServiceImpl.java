/*
 * Answers internal queries about network issues and their events: issue detail with a page of
 * related events, alternative events and issues filtered by device and time window, repeat issues
 * sharing a hash key, filtered issue lists, repair suggestions and the device ids of an issue.
 * Each paged method turns the requested page size and page into rows and index through
 * NetworkIssueParameterUtil, reads through the injected DAOs and maps entity rows to DTOs with the
 * same util. Bad input ends as a ServiceException with HTTP 400, and four of the query methods
 * rewrap DataAccessException as a ServiceException with HTTP 500. The only static state is the
 * sort-column map, filled once in the static block.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerQueryService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.CategoryConfigMapUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParamChecker;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.AlterNativeIssueDto;
import com.huawei.nce.anlydiagnoseservice.model.AlterNativeIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventsResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssuesResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.QueryAlternativeDataReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssueDetailReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.SuggestionResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalLong;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

@Component
public class NetworkIssueInnerQueryServiceImpl implements NetworkIssueInnerQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueInnerQueryServiceImpl.class);

    /**
     * Maps event attribute names used in a sort string to table column names; it is handed to the
     * sort checker in queryEventsPageByIssueCsn together with the ascending and descending lists,
     * so a sort on severity can be ordered by the PRIORITY column.
     */
    private static final Map<String, String> EVENT_ATTR_TO_TBL_COL_MAP = Maps.newHashMap();
    /**
     * Used as a descending order item when the caller gives no sort string.
     */
    private static final String DEFAULT_EVENT_ORDER_ITEM = "OCCUR_TIME";
    /**
     * Filter key whose value, when it is a list holding exactly one numeric string, switches
     * queryNetworkIssues to a direct lookup by that csn.
     */
    private static final String FILTER_CSN_PARAM = "csn";
    /**
     * Compared with the category's English RCA type; on a match the shown root event name also
     * takes in the issue's diagnose result type.
     */
    private static final String NE_UNREACHABLE_RCA_TYPE_EN = "NE Unreachable";
    static {
        EVENT_ATTR_TO_TBL_COL_MAP.put("occurTime", "OCCUR_TIME");
        EVENT_ATTR_TO_TBL_COL_MAP.put("severity", "PRIORITY");
    }

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkEventIssueRelationDao eventIssueRelationDao;

    @Autowired
    private NetworkEventInfoDao eventInfoDao;

    /**
     * Same DAO type as eventInfoDao; this field is read only by queryDeviceIdsByIssueCsn.
     */
    @Autowired
    private NetworkEventInfoDao networkEventInfoDao;

    /**
     * Resolves the issue csn first, from the request directly or through its event source, then
     * fills the issue, one page of its events and the total event count as three separate reads.
     * Invalid identifiers or paging and sort parameters surface as HTTP 400 from the helpers; only
     * DataAccessException is turned into HTTP 500 here.
     */
    @Override
    public NetworkIssueDetailResponse queryNetworkIssueDetail(QueryNetworkIssueDetailReqDto condition) throws ServiceException {
        NetworkIssueDetailResponse result = new NetworkIssueDetailResponse();
        try {
            Long issueCsn = getNetworkIssueCsn(condition);
            // A null csn can only come from the event-source lookup finding nothing, because bad
            // source parameters already threw in getNetworkIssueCsn; the caller then gets an empty
            // issue, zero events and a count of 0 instead of an error.
            if (Objects.isNull(issueCsn)) {
                LOGGER.warn("[queryNetworkIssueDetail] Key of network issue is empty.");
                result.setNetworkIssue(new NetworkIssueDto());
                result.setEventsNum(0L);
                result.setEvents(Collections.emptyList());
                return result;
            }
            // query network issue
            result.setNetworkIssue(queryIssueByKey(issueCsn, condition.getNeedIssueInfo()));
            result.setEvents(queryEventsPageByIssueCsn(issueCsn, condition.getSort(),
                    condition.getCurrentPage(), condition.getPageSize()));
            // The count is read separately from the page, so it gives the number of events for the
            // issue rather than the length of the returned page.
            result.setEventsNum(eventIssueRelationDao.queryEventCountByIssueCsn(issueCsn));
            return result;
        } catch (DataAccessException e) {
            LOGGER.error("[queryNetworkIssueDetail] internal service error.", e);
            ServiceException ex = new ServiceException(null, "query network issue info failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
    }

    /**
     * Pages events by device ids and a time window; rows and index come from the util and the same
     * filter map drives both the page query and the total count, so both use the same filter
     * values. DataAccessException is not caught in this method and leaves it unchanged.
     */
    @Override
    public NetworkEventsResponse queryAlternativeNetworkEvents(QueryAlternativeDataReqDto reqDto) throws ServiceException {
        int rows = NetworkIssueParameterUtil.fillPageSize(reqDto.getPageSize());
        int index = NetworkIssueParameterUtil.fillCurrentPage(rows, reqDto.getCurrentPage());
        // 过滤条件
        Map<String, Object> filters = Maps.newHashMap();
        filters.put("sourceObjIds", reqDto.getDeviceIds());
        filters.put("timeStart", reqDto.getTimeStart());
        filters.put("timeEnd", reqDto.getTimeEnd());
        List<NetworkEventInfoExt> events = eventInfoDao.queryEventsPageByFilter(filters, index, rows);
        List<NetworkEventDto> networkEventDtos = events.stream()
                .map(NetworkIssueParameterUtil::transferEventInfoToDto).collect(Collectors.toList());
        NetworkEventsResponse response = new NetworkEventsResponse();
        response.setNetworkEvents(networkEventDtos);
        response.setTotalNum(eventInfoDao.countEventsByFilter(filters));
        return response;
    }

    /**
     * Same filter shape as queryAlternativeNetworkEvents, but returns issues with a root event csn
     * attached. The page read, the count and the root-csn extraction all sit inside one try, so a
     * DataAccessException from them becomes HTTP 500 before any DTO is built.
     */
    @Override
    public AlterNativeIssuesResponse queryAlternativeNetworkIssues(QueryAlternativeDataReqDto reqDto) throws ServiceException {
        int rows = NetworkIssueParameterUtil.fillPageSize(reqDto.getPageSize());
        int index = NetworkIssueParameterUtil.fillCurrentPage(rows, reqDto.getCurrentPage());
        // 过滤条件
        Map<String, Object> filters = Maps.newHashMap();
        filters.put("sourceObjIds", reqDto.getDeviceIds());
        filters.put("timeStart", reqDto.getTimeStart());
        filters.put("timeEnd", reqDto.getTimeEnd());
        List<NetworkIssueInfo> networkIssueInfos;
        long count;
        Map<Long, Long> eventCsnMap;
        try {
            // 查询网络问题
            networkIssueInfos = issueInfoDao.queryAlternativeNetworkIssues(filters, index, rows);
            count = issueInfoDao.countAlternativeNetworkIssues(filters);
            // Built before the loop so each DTO can look up its root event csn by its issue csn.
            eventCsnMap = extractEventCsn(networkIssueInfos);
        } catch (DataAccessException e) {
            LOGGER.error("[queryAlternativeNetworkIssues] Query networkIssues by deviceId failed.");
            ServiceException ex = new ServiceException(null, "query paged network issues failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
        List<AlterNativeIssueDto> networkIssues = Lists.newArrayList();
        List<String> issueLoggerInfos = Lists.newArrayList();
        networkIssueInfos.forEach(issueInfo -> {
            NetworkIssueDto networkIssueDto = NetworkIssueParameterUtil.transferIssuePojoToDto(issueInfo);
            AlterNativeIssueDto alterNativeIssueDto = new AlterNativeIssueDto();
            // Spring BeanUtils copies the properties whose names and types match; the two root
            // event fields are set explicitly afterwards.
            BeanUtils.copyProperties(networkIssueDto, alterNativeIssueDto);
            // Gives null for an issue whose source objects held no event csn, since
            // extractEventCsn leaves such issues out of the map.
            alterNativeIssueDto.setRootEventCsn(eventCsnMap.get(issueInfo.getCsn()));
            // The root event name is taken from the issue's own name; no event row is read for it.
            alterNativeIssueDto.setRootEventName(issueInfo.getName());
            networkIssues.add(alterNativeIssueDto);

            // One summary string per issue is gathered so the whole result is logged in a single
            // info line after the loop, together with the request serialized by JsonUtil.
            String resultDesc = "csn=" + alterNativeIssueDto.getCsn()
                    + ", createTime=" + alterNativeIssueDto.getCreateTime()
                    + ", clearTime=" + alterNativeIssueDto.getClearTime()
                    + ", occurTime=" + alterNativeIssueDto.getOccurTime()
                    + ", recoverTime=" + alterNativeIssueDto.getRecoverTime()
                    + ", deviceId=" + alterNativeIssueDto.getSourceObjId()
                    + ", rootEventName=" + alterNativeIssueDto.getRootEventName();
            issueLoggerInfos.add(resultDesc);
        });
        LOGGER.info("[queryAlternativeNetworkIssues] request info: {}, results: {}.",
                JsonUtil.toJson(reqDto), issueLoggerInfos);
        AlterNativeIssuesResponse response = new AlterNativeIssuesResponse();
        response.setNetworkIssues(networkIssues);
        response.setTotalNum(count);
        return response;
    }

    /**
     * Maps each issue csn to the event csn parsed from its source objects; issues without one are
     * skipped, so a lookup for them returns null. If two issues share a csn, the later one in the
     * list wins.
     */
    private Map<Long, Long> extractEventCsn(List<NetworkIssueInfo> issueInfos) {
        Map<Long, Long> eventCsnMap = Maps.newHashMap();
        issueInfos.forEach(issueInfo -> NetworkIssueParameterUtil
                .getEventCsnFromSourceObjects(issueInfo.getSourceObjects()).ifPresent(eventCsn ->
                        eventCsnMap.put(issueInfo.getCsn(), eventCsn)));
        return eventCsnMap;
    }

    /**
     * Lists issues that repeat the given one: the issue's hash key serves as the repeat id for
     * both the page query and the total. The checks in checkIssueIdForRepeatIssueQuery throw HTTP
     * 400 before any paging query runs.
     */
    @Override
    public NetworkIssuesResponse queryRepeatNetworkIssues(Long csn, Integer pageSize, Integer currentPage) throws ServiceException {
        int rows = NetworkIssueParameterUtil.fillPageSize(pageSize);
        int index = NetworkIssueParameterUtil.fillCurrentPage(rows, currentPage);
        try {
            NetworkIssueInfo issuePojo = checkIssueIdForRepeatIssueQuery(csn);
            String repeatId = issuePojo.getHashKey();
            List<NetworkIssueInfo> repeatIssuePojos = issueInfoDao.queryPagedIssuesByRepeatId(repeatId, index, rows);
            // The repeat times stored for the hash key are used as the total count of the paged
            // list.
            long count = issueInfoDao.queryRepeatTimesByHashKey(repeatId).intValue();
            NetworkIssuesResponse response = new NetworkIssuesResponse();
            response.setNetworkIssues(repeatIssuePojos.stream()
                    .map(NetworkIssueParameterUtil::transferIssuePojoToDto).collect(Collectors.toList()));
            response.setTotalNum(count);
            return response;
        } catch (DataAccessException e) {
            LOGGER.error("[queryRepeatNetworkIssues] Query repeat issues by issueId failed.");
            ServiceException ex = new ServiceException(null, "query failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
    }

    /**
     * Precondition for repeat queries: csn non-null, the issue present and its hash key non-empty,
     * otherwise HTTP 400. An empty hash key counts the same as a missing issue, since the repeat
     * lookup needs it.
     */
    private NetworkIssueInfo checkIssueIdForRepeatIssueQuery(Long issueCsn) throws ServiceException {
        if (Objects.isNull(issueCsn)) {
            LOGGER.error("[checkIssueIdForRepeatIssueQuery] illegal params. issueCsn: {}", issueCsn);
            ServiceException ex = new ServiceException("Parameter illegal");
            ex.setHttpCode(400);
            throw ex;
        }
        NetworkIssueInfo issuePojo = issueInfoDao.queryIssueByCsn(issueCsn);
        if (Objects.isNull(issuePojo) || StringUtils.isEmpty(issuePojo.getHashKey())) {
            LOGGER.error("[checkIssueIdForRepeatIssueQuery] Issue data of {} not exist.", issueCsn);
            ServiceException ex = new ServiceException("Issue not exist");
            ex.setHttpCode(400);
            throw ex;
        }
        return issuePojo;
    }

    /**
     * A direct csn takes priority; the event source pair is used only when csn is null. Both parts
     * of the pair must pass, a non-null source csn and a system accepted by checkEvenSourceSystem,
     * else HTTP 400. Example: csn null, eventSourceCsn 42 and an accepted system return whatever
     * issue csn the relation DAO links to that event, which may be null.
     */
    private Long getNetworkIssueCsn(QueryNetworkIssueDetailReqDto condition) throws ServiceException {
        Long issueCsn = condition.getCsn();
        if (Objects.nonNull(issueCsn)) {
            return issueCsn;
        }
        Long eventSourceCsn = condition.getEventSourceCsn();
        String eventSourceSystem = condition.getEventSourceSystem();
        // query by eventSource
        if (eventSourceCsn != null && NetworkIssueParamChecker.checkEvenSourceSystem(eventSourceSystem)) {
            LOGGER.warn("[getNetworkIssueCsn] query paramters: eventSourceCsn: {}, eventSourceSystem: {}",
                    eventSourceCsn, eventSourceSystem);
            return eventIssueRelationDao.queryNetworkIssueCsnByEventSource(eventSourceSystem, eventSourceCsn);
        }
        LOGGER.error("[getNetworkIssueCsn] illegal params. eventSourceCsn: {}, eventSourceSystem: {}",
                eventSourceCsn, eventSourceSystem);
        ServiceException ex = new ServiceException("Parameter sourceCsn illegal");
        ex.setHttpCode(400);
        throw ex;
    }

    /**
     * Returns an empty DTO rather than null both when issue data was not asked for (a null flag
     * counts as not asked) and when no row has that csn.
     */
    private NetworkIssueDto queryIssueByKey(Long issueCsn, Boolean needIssueInfo) {
        if (!Boolean.TRUE.equals(needIssueInfo)) {
            return new NetworkIssueDto();
        }
        NetworkIssueInfo issuePojo = issueInfoDao.queryIssueByCsn(issueCsn);
        if (Objects.isNull(issuePojo)) {
            LOGGER.warn("[queryIssueById] do not find issue. issueCsn: {}", issueCsn);
            return new NetworkIssueDto();
        }
        return NetworkIssueParameterUtil.transferIssuePojoToDto(issuePojo);
    }

    /**
     * Validates the page number and the sort string before any query; the two empty lists go to
     * checkAndRetriveSortStr with EVENT_ATTR_TO_TBL_COL_MAP and then to the DAO as ascending and
     * descending column lists. currentPage and pageSize are wrapped as Optional, so null values
     * reach the DAO as empty. A failed check gives HTTP 400.
     */
    private List<NetworkEventDto> queryEventsPageByIssueCsn(Long issueCsn, String sort, Integer currentPage,
                                                            Integer pageSize) throws ServiceException {
        List<String> ascOderStrs = Lists.newArrayList();
        List<String> descOderStrs = Lists.newArrayList();
        // param check
        if (NetworkIssueParamChecker.checkCurrentPage(currentPage, false)
                && NetworkIssueParamChecker.checkAndRetriveSortStr(sort, false, ascOderStrs, descOderStrs,
                EVENT_ATTR_TO_TBL_COL_MAP)) {
            // set default order item
            if (StringUtils.isEmpty(sort)) {
                // Without a sort string the events are ordered by OCCUR_TIME descending.
                descOderStrs.add(DEFAULT_EVENT_ORDER_ITEM);
            }

            List<NetworkEventInfoExt> events = eventInfoDao.queryEventsPageByIssueCsn(issueCsn,
                    ascOderStrs, descOderStrs, Optional.ofNullable(currentPage),
                    Optional.ofNullable(pageSize));
            LOGGER.warn("[queryNetworkIssueDetail] event size: {}", events.size());
            return events.stream().map(NetworkIssueParameterUtil::transferEventInfoToDto)
                    .collect(Collectors.toList());
        }
        LOGGER.error("[queryNetworkIssueDetail] illegal params. currentPage: {}, sort: {}", currentPage, sort);
        ServiceException ex = new ServiceException("Parameter illegal");
        ex.setHttpCode(400);
        throw ex;
    }

    /**
     * Parses filter and sort first, turning IllegalArgumentException from the util into HTTP 400,
     * then computes paging. A single csn in the filter skips the other filters, the sort and the
     * paging and reads just that issue, with the count set to the number of rows returned.
     */
    @Override
    public NetworkIssuesResponse queryNetworkIssues(QueryNetworkIssuesReqDto queryNetworkIssuesReq)
            throws ServiceException {
        Map<String, Object> filters;
        Map<String, Boolean> sorts;
        try {
            filters = NetworkIssueParameterUtil.fillFilter(queryNetworkIssuesReq.getFilter());
            sorts = NetworkIssueParameterUtil.fillSort(queryNetworkIssuesReq.getSort());
        } catch (IllegalArgumentException e) {
            LOGGER.error("[queryNetworkIssues] parameter illegal.");
            ServiceException ex = new ServiceException("parameter illegal");
            ex.setHttpCode(400);
            throw ex;
        }

        int rows = NetworkIssueParameterUtil.fillPageSize(queryNetworkIssuesReq.getPageSize());
        int index = NetworkIssueParameterUtil.fillCurrentPage(rows, queryNetworkIssuesReq.getCurrentPage());
        List<NetworkIssueInfo> issueInfos;
        long count;
        try {
            OptionalLong issueCsn = getQueryParamCsn(filters);
            if (issueCsn.isPresent()) {
                // Here the remaining filters, the sorts, index and rows are not used.
                issueInfos = issueInfoDao.batchQueryIssueByCsns(Collections.singletonList(issueCsn.getAsLong()));
                count = issueInfos.size();
            } else {
                // 查所有
                issueInfos = issueInfoDao.queryAllNetworkIssues(filters, sorts, index, rows);
                count = issueInfoDao.countAllNetworkIssues(filters);
            }
        } catch (DataAccessException e) {
            LOGGER.error("[queryAllNetworkIssues] Query all networkIssues failed.");
            ServiceException ex = new ServiceException(null, "query paged network issues failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
        return buildNetworkIssuesResponse(issueInfos, count);
    }

    /**
     * Maps each entity to a DTO in list order; count is passed through unchanged, so it can be
     * larger than the page.
     */
    private NetworkIssuesResponse buildNetworkIssuesResponse(List<NetworkIssueInfo> issueInfos, long count) {
        NetworkIssuesResponse response = new NetworkIssuesResponse();
        List<NetworkIssueDto> networkIssues = Lists.newArrayList();
        issueInfos.forEach(issueInfo ->
                networkIssues.add(NetworkIssueParameterUtil.transferIssuePojoToDto(issueInfo)));
        response.setNetworkIssues(networkIssues);
        response.setTotalNum(count);
        return response;
    }

    /**
     * Accepts the csn filter only as a list of exactly one parsable long string. Example: ["1001"]
     * gives 1001, while ["1001", "1002"], ["abc"] or a value that is not a List give empty, and
     * the normal filtered query runs.
     */
    private OptionalLong getQueryParamCsn(Map<String, Object> filters) {
        if (!filters.containsKey(FILTER_CSN_PARAM) || !(filters.get(FILTER_CSN_PARAM) instanceof List)) {
            return OptionalLong.empty();
        }
        List<String> csns = (List<String>)filters.get(FILTER_CSN_PARAM);
        if (Objects.isNull(csns) || csns.size() != 1) {
            return OptionalLong.empty();
        }
        try {
            long csn = Long.parseLong(csns.get(0));
            return OptionalLong.of(csn);
        } catch (NumberFormatException e) {
            return OptionalLong.empty();
        }
    }

    /**
     * Builds a suggestion in stages and returns early with whatever is filled so far: issue fields
     * always, root event csn and name when the source objects reference an event, and the
     * alarm-based name, causes and repair action only for ALARM issues. A referenced root event
     * that cannot be read throws, while a missing reference only logs a warning.
     */
    @Override
    public SuggestionResponse queryNetworkIssueSuggestion(Long csn) throws ServiceException {
        NetworkIssueParamChecker.checkIssueCsn(csn);
        NetworkIssueInfo issueInfo = issueInfoDao.queryIssueByCsn(csn);
        // An unknown csn is a client error with HTTP 400, not an empty response.
        if (issueInfo == null) {
            ServiceException exception = new ServiceException("Csn must be exist");
            exception.setHttpCode(400);
            throw exception;
        }
        SuggestionResponse suggestionResponse = new SuggestionResponse();
        suggestionResponse.setCsn(csn);
        suggestionResponse.setDescription(issueInfo.getDescription());
        suggestionResponse.setSourceNeId(issueInfo.getSourceObjId());
        suggestionResponse.setSourceNeName(issueInfo.getSourceObjName());

        String sourceObjects = issueInfo.getSourceObjects();
        OptionalLong rootEventCsn = NetworkIssueParameterUtil.getEventCsnFromSourceObjects(sourceObjects);
        if (!rootEventCsn.isPresent()) {
            LOGGER.warn("rootEvent not found for csn : {}, eventCsn not exist.", csn);
            return suggestionResponse;
        }
        List<NetworkEventInfo> networkEventInfos = eventInfoDao.queryEventsByEventCsns(
                Collections.singletonList(rootEventCsn.getAsLong()));
        if (CollectionUtils.isEmpty(networkEventInfos)) {
            LOGGER.error("Not support suggestion for csn : {}, can not find the root event.", csn);
            throw new ServiceException("Can not find the root event");
        }
        // Only the first returned event is used as the root event.
        NetworkEventInfo rootEventInfo = networkEventInfos.get(0);
        suggestionResponse.setRootEventCsn(rootEventInfo.getCsn());
        suggestionResponse.setRootEventName(rootEventInfo.getName());
        // Issues of any other type keep the stored event name; only alarm raw data is parsed
        // further.
        if (!IssueTypeEnum.ALARM.getTypeStr().equals(issueInfo.getIssueType())) {
            LOGGER.warn("Not support suggestion for csn : {}, issueType : {}.", csn, issueInfo.getIssueType());
            return suggestionResponse;
        }
        setAlarmSuggestionInfo(
                suggestionResponse,
                issueInfo.getDiagnoseResultType(),
                rootEventInfo.getRawEventData());
        return suggestionResponse;
    }

    /**
     * Parses the root event's raw data as AlarmInfo and looks up its category config by group id,
     * alarm id and reason id, a null reason id being passed as an empty string. A non-empty RCA
     * type derived from the category replaces the root event name; for the NE Unreachable category
     * it is combined with the diagnose result type. Causes and repair action are set only when the
     * helper returns a suggestion.
     */
    private void setAlarmSuggestionInfo(SuggestionResponse suggestionResponse,
                                        String diagnoseResultType,
                                        String rootEventRawData) {
        AlarmInfo alarmInfo = JsonUtil.fromJson(rootEventRawData, AlarmInfo.class);
        String reasonId = alarmInfo.getReasonId() != null ? String.valueOf(alarmInfo.getReasonId()) : "";
        EventCategoryInfo eventCategoryInfo =
                CategoryConfigMapUtil.getInstance().getAlarmEventCategoryConfig(
                        alarmInfo.getAlarmGroupId(), alarmInfo.getAlarmId(), reasonId);
        String rcaType = NetworkIssueParameterUtil.getDiagnosedRootEventName(eventCategoryInfo);
        if (StringUtils.isNotEmpty(rcaType)) {
            if (NE_UNREACHABLE_RCA_TYPE_EN.equals(eventCategoryInfo.getRcaTypeEn())) {
                suggestionResponse.setRootEventName(
                        NetworkIssueParameterUtil.getDiagnosedRootEventName(diagnoseResultType, rcaType));
            } else {
                suggestionResponse.setRootEventName(rcaType);
            }
        }
        NetworkIssueHelper.doGetAlarmSuggestion(alarmInfo).ifPresent(
                alarmReasonInfo -> {
                    suggestionResponse.setCauses(alarmReasonInfo.getCauses());
                    suggestionResponse.setRepairAction(alarmReasonInfo.getRepairAction());
                }
        );
    }

    /**
     * Hands the csn straight to the event DAO; no check on csn is made here, unlike the other
     * csn-based queries.
     */
    @Override
    public List<String> queryDeviceIdsByIssueCsn(Long csn) {
        return networkEventInfoDao.queryDeviceIdsByIssueCsn(csn);
    }
}
