/*
 * Static helpers for network-issue requests and results. They turn pipe-delimited filter and sort
 * strings and paging values into maps and a row offset, copy issue and event entities into DTOs,
 * and turn a time-range string into a start/end window in epoch milliseconds. They also build
 * comma-separated "key=value" source-object strings ending in an event csn, which
 * getEventCsnFromSourceObjects reads back, and pick a root-cause name by UI language. The methods
 * share no state beyond the logger and constants. fillCurrentPage needs a non-null page size,
 * which fillPageSize can supply.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.TimeUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfoExt;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.DiagnoseResultTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssuePriorityEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.NetworkIssueStatisticCondition;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.abnormalkpi.AbnormalKpiRecordDto;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.alarmsubscribe.AlarmInfo;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventDto;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.OptionalLong;

import org.apache.commons.lang3.StringUtils;

/**
 * 网络Issue参数校验工具类
 */
public final class NetworkIssueParameterUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueParameterUtil.class);

    /**
     * A leading "-" on a sort column means descending; it is also passed to replaceFirst as a
     * regex, where "-" outside brackets matches itself.
     */
    private static final String ORDER_DESC_MARKER = "-";

    /**
     * String.split takes a regex, so the pipe must be escaped; a bare "|" would match the empty
     * string and split between every character.
     */
    private static final String DIVIDER_MARKER = "\\|";

    /**
     * Negated for "1week": six days back plus the current day gives a seven-day window.
     */
    private static final int QUERY_WEEK_COUNT = 6;

    /**
     * A zero offset makes a single parsed date cover only that day.
     */
    private static final int QUERY_DAY_COUNT = 0;

    private static final int DEFAULT_PAGESIZE = 10;

    private static final int DEFAULT_CURRENT_PAGE = 1;

    private static final String ISSUE_NAME = "name";

    private static final String ISSUE_STATUS = "status";

    private static final String SOURCE_OBJ_TYPE = "sourceObjType";

    private static final String SOURCE_DEV_NAME = "sourceObjName";

    private static final String REGION_NAME = "regionName";

    private static final String FAULT_OR_RISK = "faultOrRisk";

    private static final String FAULT = "fault";

    private static final String RISK = "risk";

    private static final String SOURCE_DEV_ROLE = "sourceObjCategory";

    private static final String CONFIRMED = "confirmed";

    private static final String HAS_ROOT_EVENT = "hasRootEvent";

    private static final String RECOMMENDED = "recommended";

    /**
     * Fixed root-cause names used in place of the previous one when the result type is NE service
     * unavailable.
     */
    private static final String NE_SERVICE_UNAVAILABLE_RCA_TYPE_EN = "NE Service Unavailable";

    private static final String NE_SERVICE_UNAVAILABLE_RCA_TYPE_CN = "网元退服";

    /**
     * All members are static, so instances are never needed.
     */
    private NetworkIssueParameterUtil() {
    }

    /**
     * 填充过滤属性map<br/>
     * 多个条件以|分隔，与操作<br/>
     *
     * @param filter 过滤字段拼接字符串
     * @return 过滤字段map
     */
    public static Map<String, Object> fillFilter(String filter) throws IllegalArgumentException {
        Map<String, Object> filters = new HashMap<>();
        // Null or empty input yields an empty, mutable map rather than null.
        if (StringUtils.isEmpty(filter)) {
            return filters;
        }

        // Values for these keys are comma-separated lists and are stored as List<String>; other
        // keys keep a single String.
        List<String> supportListFilters = Lists
                .newArrayList("csn", "priority", "category", "subCategory", "status", "diagnoseStatus", "rankType",
                        "faultMode");

        // Eight list keys plus eight single-value keys; any other key fails the whole request.
        List<String> allSupportedFilters = Lists.newArrayList(supportListFilters);
        allSupportedFilters
                .addAll(Lists.newArrayList(ISSUE_NAME, SOURCE_OBJ_TYPE, SOURCE_DEV_NAME, REGION_NAME, FAULT_OR_RISK,
                        SOURCE_DEV_ROLE, CONFIRMED, HAS_ROOT_EVENT));

        // Example: "status::1,2|name::a_b" gives status -> ["1","2"] and name -> "a/_b".
        String[] filts = filter.split(DIVIDER_MARKER);
        for (String filt : filts) {
            // "status::" splits to one element because split drops trailing empty strings, so
            // entries with no value are logged and skipped. In "a::b::c", only "b" is used.
            String[] fi = filt.split("::");
            if (fi.length <= 1) {
                LOGGER.warn("filter field format invalid.");
                continue;
            }
            // Throwing here discards the entries already parsed, since the map is never returned.
            if (!allSupportedFilters.contains(fi[0])) {
                LOGGER.error("not supported params {}.", fi[0]);
                throw new IllegalArgumentException("not supported param " + fi[0]);
            }

            // Only these four free-text keys pass through escapeString. sourceObjType is escaped
            // but is still stored as a plain String because it is not a list key.
            if (StringUtils.equals(ISSUE_NAME, fi[0]) || StringUtils.equals(SOURCE_DEV_NAME, fi[0])
                    || StringUtils.equals(REGION_NAME, fi[0]) || StringUtils.equals(SOURCE_OBJ_TYPE, fi[0])) {
                LOGGER.info("filter name is {}", fi[0]);
                fi[1] = escapeString(fi[1]);
            }
            // A repeated key overwrites the earlier entry, so the last occurrence wins.
            if (supportListFilters.contains(fi[0])) {
                filters.put(fi[0], Arrays.asList(fi[1].split(",")));
            } else {
                filters.put(fi[0], fi[1]);
            }
        }
        return filters;
    }

    /**
     * 填充排序字段<br/>
     * 递增直接填写排序字段,以|区分,递减在字段前添加-<br/>
     *
     * @param sort 排序字段拼接字符串
     * @return 排序字段map
     */
    public static Map<String, Boolean> fillSort(String sort) throws IllegalArgumentException {
        Map<String, Boolean> sorts = new HashMap<>();
        if (StringUtils.isEmpty(sort)) {
            return sorts;
        }
        String[] sortColumnNames = sort.split(DIVIDER_MARKER);
        HashSet<String> supportFilters = Sets
                .newHashSet(RECOMMENDED, "csn", "occurTime", "clearTime", "priority", "createTime", "recommendDegree",
                        "repeatTimes", "affectedServiceNum");

        // Example: "-occurTime|priority|foo" gives occurTime -> false and priority -> true, while
        // "foo" is silently ignored rather than rejected as in fillFilter.
        for (String columnName : sortColumnNames) {
            boolean isAscFlag = true;
            if (columnName.startsWith(ORDER_DESC_MARKER)) {
                // Only the first "-" is removed, so "--csn" becomes "-csn", which is unsupported
                // and dropped.
                columnName = columnName.replaceFirst(ORDER_DESC_MARKER, "");
                isAscFlag = false;
            }
            if (supportFilters.contains(columnName)) {
                // The HashMap does not keep the order of sort columns, and a repeated column keeps
                // its last direction.
                sorts.put(columnName, isAscFlag);
            }
        }

        // When no supported column remains, including input made only of unknown names, the sort
        // falls back to createTime descending.
        if (sorts.isEmpty()) {
            sorts.put("createTime", false);
        }
        return sorts;
    }

    /**
     * 获取pagesize
     *
     * @param pageSize 前端传来的每页大小
     * @return 每页大小
     */
    public static Integer fillPageSize(Integer pageSize) {
        // Null, zero and negative sizes become 10; there is no upper bound.
        if (pageSize == null || pageSize <= 0) {
            LOGGER.warn("[fillPageSize] invalid pageSize: {}", pageSize);
            return DEFAULT_PAGESIZE;
        }
        return pageSize;
    }

    /**
     * 获取pageNum<br/>
     * pageNum为空或小于1时取第一页
     *
     * @param pageSize    每页大小，用来辅助转换开始index
     * @param currentPage 前端传来的当前页
     * @return 从哪一行开始查数据
     */
    public static Integer fillCurrentPage(Integer pageSize, Integer currentPage) {
        // Returns a row offset, not a page number. pageSize must be non-null because it is unboxed
        // in the multiplication.
        Integer page = currentPage;
        if (page == null || page < 1) {
            LOGGER.warn("[fillCurrentPage] invalid currentPage: {}", currentPage);
            page = DEFAULT_CURRENT_PAGE;
        }
        // Example: pageSize 10 and currentPage 3 give (3-1)*10 = 20; a null or 0 page gives 0.
        return (page - 1) * pageSize;
    }

    /**
     * Escape underscore characters with /
     *
     * @param specialString string to escape
     * @return escaped string, empty if input is empty
     */
    private static String escapeString(String specialString) {
        // Null is also caught here and mapped to "".
        if (StringUtils.isEmpty(specialString)) {
            return "";
        }
        return specialString.replace("_", "/_");
    }

    /**
     * 将issue实体转换为Dto（平台层到控制层转换）
     *
     * @param issueInfo issue实体
     * @return NetworkIssueDto
     */
    public static NetworkIssueDto transferIssuePojoToDto(NetworkIssueInfo issueInfo) {
        NetworkIssueDto result = new NetworkIssueDto();
        result.setCsn(issueInfo.getCsn());
        result.setName(issueInfo.getName());
        // Priority is stored as a value string and converted to the display string through
        // IssuePriorityEnum.
        result.setPriority(IssuePriorityEnum.forValueStr(issueInfo.getPriority()).getPriorityStr());
        result.setRegionName(issueInfo.getRegionName());
        result.setCategory(issueInfo.getCategory());
        result.setSubCategory(issueInfo.getSubCategory());
        result.setFaultMode(issueInfo.getFaultMode());
        result.setRecommendDegree(issueInfo.getRecommendDegree());
        // Defaults to fault and switches to risk for any issue type other than the alarm type
        // string, including a null type.
        result.setFaultOrRisk(FAULT);
        if (!IssueTypeEnum.ALARM.getTypeStr().equals(issueInfo.getIssueType())) {
            result.setFaultOrRisk(RISK);
        }
        result.setIssueType(issueInfo.getIssueType());
        result.setSourceObjType(issueInfo.getSourceObjType());
        result.setSourceObjId(issueInfo.getSourceObjId());
        result.setSourceObjName(issueInfo.getSourceObjName());
        result.setSourceObjCategory(issueInfo.getSourceObjCategory());
        result.setDescription(issueInfo.getDescription());
        result.setCreateTime(issueInfo.getCreateTime());
        result.setOccurTime(issueInfo.getOccurTime());
        result.setClearTime(issueInfo.getClearTime());
        result.setRecoverTime(issueInfo.getRecoverTime());
        result.setRankType(issueInfo.getRankType());
        result.setStatus(issueInfo.getStatus());
        result.setConfirmed(issueInfo.getConfirmed());
        result.setHashKey(issueInfo.getHashKey());
        result.setRepeatTimes(issueInfo.getRepeatTimes());
        // A null count becomes 0 so the DTO always carries a number.
        result.setAffectedServiceNum(
                issueInfo.getAffectedServiceNum() == null ? 0 : issueInfo.getAffectedServiceNum());
        result.setDiagnoseStatus(issueInfo.getDiagnoseStatus());
        result.setDiagnoseResultType(issueInfo.getDiagnoseResultType());
        // hasRootEvent is derived from whether a graph identifier exists, not read from a stored
        // flag.
        result.setHasRootEvent(Objects.nonNull(issueInfo.getGraphIdentifier()));
        result.setRootCauseCoefficient(issueInfo.getRootCauseCoefficient());
        result.setRecommended(issueInfo.getRecommended());
        return result;
    }

    /**
     * 将EventInfoVo转换为Dto
     *
     * @param vo VO对象
     * @return NetworkEventDto
     */
    public static NetworkEventDto transferEventInfoToDto(NetworkEventInfoExt vo) {
        // Copies fields one to one with no null handling; a null vo throws NullPointerException.
        NetworkEventDto result = new NetworkEventDto();
        result.setCsn(vo.getCsn());
        result.setRootEvent(vo.getRootEvent());
        result.setName(vo.getName());
        result.setEventType(vo.getEventType());
        result.setSeverity(vo.getSeverity());
        result.setArriveTime(vo.getArriveTime());
        result.setOccurTime(vo.getOccurTime());
        result.setRecoverTime(vo.getRecoverTime());
        result.setSourceObjType(vo.getSourceObjType());
        result.setSourceObjId(vo.getSourceObjId());
        result.setSourceObjName(vo.getSourceObjName());
        result.setDescription(vo.getDescription());
        result.setSourceSystem(vo.getSourceSystem());
        result.setSourceCsn(vo.getSourceCsn());
        result.setStatus(vo.getStatus());
        return result;
    }

    /**
     * get transfer time from paraTime
     *
     * @param timeRange yyyyMMdd or 1week
     * @return query condition
     */
    public static NetworkIssueStatisticCondition transferParaToQueryCondition(String timeRange)
            throws ServiceException {
        Date constructDate;
        int queryTimePeriod;
        // A new formatter per call, since SimpleDateFormat is not thread-safe. Parsing is lenient
        // by default, so out-of-range day or month values roll over, and text after the eight
        // digits is ignored.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // The comparison is case-insensitive, so "1WEEK" also selects the week window, anchored at
        // the current time.
        if (StringUtils.equalsIgnoreCase("1week", timeRange)) {
            constructDate = new Date();
            queryTimePeriod = -QUERY_WEEK_COUNT;
        } else {
            try {
                constructDate = sdf.parse(timeRange);
                queryTimePeriod = QUERY_DAY_COUNT;
            } catch (ParseException e) {
                LOGGER.error("timeRange={} parse error", timeRange);
                ServiceException ex = new ServiceException("timeRange is illegal");
                // A parse failure becomes a ServiceException marked as HTTP 400 so callers report
                // a bad request.
                ex.setHttpCode(400);
                throw ex;
            }
        }
        // The start is the day-start queryTimePeriod days from constructDate (-6 or 0), and the
        // end is the end of constructDate's own day.
        Date queryStartDate = TimeUtil.getRelativeDateStart(constructDate, Calendar.DATE, queryTimePeriod);
        Date queryEndDate = TimeUtil.getRelativeDateEnd(constructDate, Calendar.DATE, 0);
        NetworkIssueStatisticCondition condition = new NetworkIssueStatisticCondition();
        // The condition holds both bounds as epoch milliseconds.
        condition.setStartTime(queryStartDate.getTime());
        condition.setEndTime(queryEndDate.getTime());
        return condition;
    }


    /**
     * 拼接告警主订阅构建的SourceObjects，请勿随意更改
     *
     * @param alarmInfo alarmInfo
     * @param eventCsn  活动告警的Csn
     * @return SourceObjects
     */
    public static String constructAlarmSourceObjects(AlarmInfo alarmInfo, Long eventCsn) {
        // Keys are fixed and joined by commas with eventCsn last; getEventCsnFromSourceObjects
        // finds the csn by the "eventCsn" text and the first "=", so renaming that key breaks the
        // lookup. Null fields appear as "null".
        return "address=" + alarmInfo.getAddress() + "," + "moDn=" + alarmInfo.getMoDn() + ","
                + "meDn=" + alarmInfo.getAlarmMeDn() + ","
                + "alarmGroupId=" + alarmInfo.getAlarmGroupId() + ","
                + "alarmId=" + alarmInfo.getAlarmId() + ","
                + "reasonId=" + alarmInfo.getReasonId() + ","
                + "occurUtc=" + alarmInfo.getOccurUtc() + ","
                + "occurDst=" + alarmInfo.getOccurDst() + ","
                + "occurTime=" + alarmInfo.getOccurTime() + ","
                + "eventCsn=" + eventCsn;
    }

    /**
     * 拼接KPI订阅构建的SourceObjects，请勿随意更改
     *
     * @param kpiEventRecord KPI事件信息
     * @param eventCsn       活动KPI的Csn
     * @return SourceObjects
     */
    public static String constructKpiSourceObjects(AbnormalKpiRecordDto kpiEventRecord, Long eventCsn) {
        // Same layout and eventCsn key as the alarm variant, so the same parser reads the csn from
        // both.
        return "kpiObjectId=" + kpiEventRecord.getKpiObjectId() + ","
                + "chassis=" + kpiEventRecord.getChassis() + ","
                + "slot=" + kpiEventRecord.getSlot() + ","
                + "kpiId=" + kpiEventRecord.getKpiId() + ","
                + "moduleId=" + kpiEventRecord.getModuleId() + ","
                + "meDn=" + kpiEventRecord.getMeDn() + ","
                + "domainType=" + kpiEventRecord.getDomainType() + ","
                + "occurUtc=" + kpiEventRecord.getOccurTimeUtc() + ","
                + "eventCsn=" + eventCsn;
    }

    /**
     * 从sourceObjects字符串中获取出事件csn
     *
     * @param sourceObjects sourceObjects字符串
     * @return 事件csn
     */
    public static OptionalLong getEventCsnFromSourceObjects(String sourceObjects) {
        if (StringUtils.isEmpty(sourceObjects)) {
            LOGGER.error("sourceFaultDetails is empty");
            return OptionalLong.empty();
        }
        // Splitting on commas also breaks any value that itself contains commas. Those fragments
        // are harmless unless they contain "eventCsn".
        String[] sourceInfos = sourceObjects.split(",");
        for (String sourceInfo : sourceInfos) {
            // The first segment containing "eventCsn" anywhere, even inside a value, is taken;
            // later segments are not examined.
            if (sourceInfo.contains("eventCsn")) {
                // Takes everything after the first "=". Example: "alarmId=5,eventCsn=42" yields
                // 42, while "eventCsn=null" fails to parse and yields empty.
                String eventCsnStr = sourceInfo.substring(sourceInfo.indexOf("=") + 1);
                try {
                    return OptionalLong.of(Long.parseLong(eventCsnStr));
                } catch (NumberFormatException e) {
                    return OptionalLong.empty();
                }
            }
        }
        return OptionalLong.empty();
    }

    /**
     * 根据不同的国际化语言，从rcaTypeEn或rcaTypeCn中获取诊断出的根原因名称
     *
     * @param eventCategoryInfo 事件分类信息
     * @return 最终的根原因
     */
    public static String getDiagnosedRootEventName(EventCategoryInfo eventCategoryInfo) {
        // English selects rcaTypeEn; every other language falls back to rcaTypeCn.
        if (I18nUtil.isEnglish()) {
            return eventCategoryInfo.getRcaTypeEn();
        } else {
            return eventCategoryInfo.getRcaTypeCn();
        }
    }

    /**
     * 根据不同的国际化语言，从diagnoseResultTypeEnum中获取诊断出的根原因名称，并组装为诊断结果名称
     *
     * @param diagnoseResultType 最终diagnose结果名称
     * @param oldRcaType         原有的根原因
     * @return 最终的根原因
     */
    public static String getDiagnosedRootEventName(String diagnoseResultType, String oldRcaType) {
        // Only the NE service unavailable result type is renamed; any other or null type returns
        // oldRcaType unchanged.
        boolean matchNsu = DiagnoseResultTypeEnum.NE_SERVICE_UNAVAILABLE.getName().equals(diagnoseResultType);
        if (!matchNsu) {
            return oldRcaType;
        }
        if (I18nUtil.isEnglish()) {
            return NE_SERVICE_UNAVAILABLE_RCA_TYPE_EN;
        }
        return NE_SERVICE_UNAVAILABLE_RCA_TYPE_CN;
    }
}
