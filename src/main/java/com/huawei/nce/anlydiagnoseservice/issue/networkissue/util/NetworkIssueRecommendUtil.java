/*
 * Builds the recommendation groups and group items offered for network issues, combining alarm
 * groups from the fault REST service with two fixed KPI groups. doGetRecommendGroup fetches alarm
 * groups, keeps whitelisted ones and splits them into IP and PTN lists. doGetRecommendItems routes
 * a group tag either to the alarm path or to the KPI path. The alarm path posts a JSON query to
 * the alarm-definition list endpoint; the KPI path builds items from configuration maps held by
 * CategoryConfigMapUtil. Failed or non-200 REST calls are logged and become empty results rather
 * than exceptions, and all fields and methods are static.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.bsp.util.StringEscapeUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.model.DomainTypeEnum;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.LicenseUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig.AlarmDefinition;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig.AlarmDefinitionQueryResult;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig.AlarmGroupResult;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.recommendconfig.NetWorkIssueRecommendGroupWhiteList;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;

/**
 * network issue recommend util
 *
 */
public final class NetworkIssueRecommendUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueRecommendUtil.class);
    /**
     * Queried with GET; its category=1 parameter has the same value as CATEGORY_ALARM in the item
     * query body.
     */
    private static final String REQ_ALARM_GROUP_URL = "/rest/fault/v1/alarm-definitions/alarm-groups?category=1";
    /**
     * Posted to with a JSON body from buildQueryAlarmItemParam; the PTN and OSS paths of
     * doGetAlarmItems post to it twice for one request.
     */
    private static final String REQ_ALARM_ITEM_URL = "/rest/fault/v1/alarm-definitions/list";
    /**
     * I18n keys for the display names of the two KPI groups, resolved with the current locale each
     * time a group or KPI item is built.
     */
    private static final String IP_KPI_EVENT_GROUP_NAME = "IP.KPI.EVENT.GROUP.NAME";
    private static final String PTN_KPI_EVENT_GROUP_NAME = "PTN.KPI.EVENT.GROUP.NAME";
    /**
     * Compared by string equality with fetched alarmGroupId values and caller tags; it selects the
     * PTN list, the four-severity query and the PTN domain type.
     */
    private static final String PTN_ALARM_GROUP_TAG = "268374017";
    /**
     * Together with PTN_ALARM_GROUP_TAG, selects the fetch-all, filter and page-locally branch of
     * doGetAlarmItems.
     */
    private static final String OSS_ALARM_GROUP_TAG = "100000";
    /**
     * Severity codes sent in the "severities" list of the alarm query body.
     */
    private static final int ALARM_SEVERITY_CRITICAL = 1;
    private static final int ALARM_SEVERITY_MAJOR = 2;
    private static final int ALARM_SEVERITY_MINOR = 3;
    private static final int ALARM_SEVERITY_TIPS = 4;
    /**
     * Substring searched in group names; a name containing it is cut so that it starts at the
     * first occurrence.
     */
    private static final String PTN_ALARM_GROUP_NAME = "PTN";
    private static final int CATEGORY_ALARM = 1;

    private NetworkIssueRecommendUtil() {
    }

    /**
     * doGetRecommendGroup
     *
     * @return List<RecommendGroupDto>
     */
    public static List<RecommendGroupDto> doGetRecommendGroup() {
        // The tags "kpi-ptn" and "kpi-ip" set here are the same ones that route
        // doGetRecommendItems to the KPI path.
        RecommendGroupDto ptnKpiGroup = new RecommendGroupDto();
        RecommendGroupDto ipKpiGroup = new RecommendGroupDto();
        ptnKpiGroup.setGroupName(I18nUtil.getI18nValue(PTN_KPI_EVENT_GROUP_NAME, I18nUtil.getLocale()));
        ptnKpiGroup.setGroupTag("kpi-ptn");

        ipKpiGroup.setGroupName(I18nUtil.getI18nValue(IP_KPI_EVENT_GROUP_NAME, I18nUtil.getLocale()));
        ipKpiGroup.setGroupTag("kpi-ip");

        // An empty list here, from any REST failure, still lets the KPI groups through when the
        // license check passes.
        List<AlarmGroupResult> alarmGroupResults = doGetAlarmGroup();
        // keep only whitelisted groups
        List<RecommendGroupDto> recommendGroupList = alarmGroupResults.stream()
                .filter(alarmGroupResult -> NetWorkIssueRecommendGroupWhiteList.getInstance()
                        .getRecommendGroupSet()
                        .contains(alarmGroupResult.getAlarmGroupId()))
                .distinct()
                .map(NetworkIssueRecommendUtil::transferToRecommendGroup)
                .collect(Collectors.toList());
        // Every group not carrying PTN_ALARM_GROUP_TAG lands in the IP list, the OSS group
        // included, so each kept group appears in exactly one of the two lists.
        List<RecommendGroupDto> ptnRecommendGroupList = recommendGroupList.stream()
                .filter(recommendGroup -> isPtnAlarmGroup(recommendGroup.getGroupTag()))
                .collect(Collectors.toList());
        List<RecommendGroupDto> ipRecommendGroupList = recommendGroupList.stream()
                .filter(recommendGroup -> isIpAlarmGroup(recommendGroup.getGroupTag()))
                .collect(Collectors.toList());
        // KPI groups are appended after the alarm groups of their domain. Example: IP groups A, B
        // and PTN group P give A, B, kpi-ip, P, kpi-ptn with the license, and A, B, P without it.
        if (LicenseUtil.isAdvLicenseExist()) {
            ipRecommendGroupList.add(ipKpiGroup);
            ptnRecommendGroupList.add(ptnKpiGroup);
        }
        List<RecommendGroupDto> result = Lists.newArrayList();

        result.addAll(ipRecommendGroupList);
        result.addAll(ptnRecommendGroupList);
        LOGGER.info("the recommend group size is {}", result.size());
        return result;
    }

    /**
     * A null response, a non-200 status or an AnlyServiceException raised inside the try each
     * yield an empty list, so doGetRecommendGroup never sees null from here.
     */
    private static List<AlarmGroupResult> doGetAlarmGroup() {
        try {
            RestfulResponse response = HttpRestClient.get(REQ_ALARM_GROUP_URL);
            if (response == null) {
                LOGGER.error("doGetAlarmGroup get alarm group null");
                return Collections.emptyList();
            }
            if (response.getStatus() != 200) {
                LOGGER.error("doGetAlarmGroup get alarm group fail, error code is {}", response.getStatus());
                return Collections.emptyList();
            }
            List<AlarmGroupResult> alarmGroupResults
                    = JsonUtil.fromJson(response.getResponseContent(), new TypeReference<List<AlarmGroupResult>>() {
            });
            LOGGER.info("the alarm group is {}", response.getResponseContent());
            return alarmGroupResults;
        } catch (AnlyServiceException e) {
            LOGGER.error("doGetAlarmGroup get alarm group error, message is {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * doGetRecommendItems
     *
     * @param groupTag GROUP_TAG
     * @param offset OFFSET
     * @param pageSize PAGE_SIZE
     * @param filter FILTER
     * @return RecommendGroupItemsResponse
     * @throws ServiceException ServiceException
     */
    public static RecommendGroupItemsResponse doGetRecommendItems(String groupTag, int offset, int pageSize,
            String filter) throws ServiceException {
        // Only the exact tags "kpi-ip" and "kpi-ptn" take the KPI path; any other value, null
        // included, is sent to the alarm service as an alarm group id.
        if (!isKpiGroupTag(groupTag)) {
            // alarm
            LOGGER.info("get the alarm group items.");
            return doGetAlarmItems(groupTag, offset, pageSize, filter);
        } else {
            LOGGER.info("get the kpi group items");
            return doGetKpiItems(groupTag, offset, pageSize, filter);
        }
    }

    /**
     * For most groups the server pages the result, and its totalCount is reported as is. For the
     * PTN and OSS tags, only alarms present in the category config map may be shown, so server
     * paging cannot be used. The first response then only supplies the total, and
     * getNeedFilteredAlarm refetches, filters and counts before paging here.
     */
    private static RecommendGroupItemsResponse doGetAlarmItems(String groupTag, int offset, int pageSize, String filter)
            throws ServiceException {
        String param = buildQueryAlarmItemParam(groupTag, offset, pageSize, filter);
        try {
            RestfulResponse response = HttpRestClient.post(REQ_ALARM_ITEM_URL, param);
            if (response == null) {
                LOGGER.error("doGetAlarmItems get alarm items null");
                return buildEmptyResponse();
            }
            if (response.getStatus() != 200) {
                LOGGER.error("doGetAlarmItems get alarm items fail, error code is {}", response.getStatus());
                return buildEmptyResponse();
            }
            LOGGER.info("the message is {}", JsonUtil.toJson(response.getResponseContent()));
            AlarmDefinitionQueryResult alarmDefinitionQueryResult = JsonUtil.fromJson(response.getResponseContent(),
                    new TypeReference<AlarmDefinitionQueryResult>() {
                    });
            List<AlarmDefinition> alarmDefinitions = alarmDefinitionQueryResult.getDefinitions();
            Integer totalNum = alarmDefinitionQueryResult.getTotalCount();
            LOGGER.info("the message num {}", totalNum);
            RecommendGroupItemsResponse recommendGroupItemsResponse = new RecommendGroupItemsResponse();
            List<RecommendGroupItem> recommendGroupItems;
            // Server-paged branch; each item's tag and group name are decoded from backslash-x
            // escapes before returning.
            if (!PTN_ALARM_GROUP_TAG.equals(groupTag) && !OSS_ALARM_GROUP_TAG.equals(groupTag)) {
                recommendGroupItems = alarmDefinitions.stream()
                        .map(alarmDefinition -> {
                            // transfer alarm group item
                            RecommendGroupItem recommendGroupItem = transferToRecommendGroupItem(alarmDefinition);
                            recommendGroupItem.setItemTag(decodeUTF8Str(recommendGroupItem.getItemTag()));
                            recommendGroupItem.setGroupName(decodeUTF8Str(recommendGroupItem.getGroupName()));
                            return recommendGroupItem;
                        })
                        .collect(Collectors.toList());
                recommendGroupItemsResponse.setTotalNum((long) totalNum.intValue());
                recommendGroupItemsResponse.setRecommendGroupItems(recommendGroupItems);
            } else {
                // The first query's totalCount becomes the limit of the second query at offset 0,
                // with the same filter and severities, so the second fetch covers the whole
                // matching group.
                recommendGroupItems = getNeedFilteredAlarm(totalNum, groupTag, filter);
                // The reported total becomes the count after config filtering, so it can be
                // smaller than the server's total.
                totalNum = recommendGroupItems.size();
                recommendGroupItemsResponse.setTotalNum((long) totalNum.intValue());
                int newSize = pageSize;
                // Example: 25 filtered items, offset 20 and pageSize 10 give newSize 5, so
                // subList(20, 25). An offset beyond the item count gives an empty page.
                int start = Math.min(offset, totalNum);
                if (start + pageSize > totalNum) {
                    newSize = totalNum - start;
                }
                recommendGroupItemsResponse.setRecommendGroupItems(recommendGroupItems.subList(start, start + newSize));
            }
            LOGGER.info("the group item size is {}", recommendGroupItems.size());
            return recommendGroupItemsResponse;
        } catch (AnlyServiceException e) {
            LOGGER.error("doGetAlarmItems get alarm items error, message is {}", e.getMessage());
            return buildEmptyResponse();
        }
    }

    /**
     * Shared fallback for every failure branch of the alarm path: total 0 and an empty item list,
     * so callers get a usable response instead of null.
     */
    private static RecommendGroupItemsResponse buildEmptyResponse() {
        RecommendGroupItemsResponse recommendGroupItemsResponse = new RecommendGroupItemsResponse();
        recommendGroupItemsResponse.setTotalNum(0L);
        recommendGroupItemsResponse.setRecommendGroupItems(Collections.emptyList());
        LOGGER.info("build empty response");
        return recommendGroupItemsResponse;
    }

    private static List<RecommendGroupItem> getNeedFilteredAlarm(Integer limit, String groupTag, String filter) {
        // query all items of the group, then keep only configured alarms
        String param = buildQueryAlarmItemParam(groupTag, 0, limit, filter);
        LOGGER.info("the request param is {}", param);
        try {
            RestfulResponse response = HttpRestClient.post(REQ_ALARM_ITEM_URL, param);
            if (response == null) {
                LOGGER.error("getNeedFilteredAlarm get alarm items null");
                return Collections.emptyList();
            }
            if (response.getStatus() != 200) {
                LOGGER.error("getNeedFilteredAlarm get alarm items fail, error code is {}", response.getStatus());
                return Collections.emptyList();
            }
            AlarmDefinitionQueryResult alarmDefinitionQueryResult = JsonUtil.fromJson(response.getResponseContent(),
                    new TypeReference<AlarmDefinitionQueryResult>() {
                    });
            List<AlarmDefinition> alarmDefinitions = alarmDefinitionQueryResult.getDefinitions();

            List<RecommendGroupItem> recommendGroupItems = alarmDefinitions.stream()
                    .filter(alarmDefinition -> {
                        return filterAlarm(alarmDefinition.getAlarmGroupId(), alarmDefinition.getAlarmId());
                    })
                    .map(alarmDefinition -> {
                        // transfer alarm group item
                        RecommendGroupItem recommendGroupItem = transferToRecommendGroupItem(alarmDefinition);
                        recommendGroupItem.setItemTag(decodeUTF8Str(recommendGroupItem.getItemTag()));
                        recommendGroupItem.setGroupName(decodeUTF8Str(recommendGroupItem.getGroupName()));
                        return recommendGroupItem;
                    })
                    .collect(Collectors.toList());
            LOGGER.info("the group item size is {}", recommendGroupItems.size());
            return recommendGroupItems;
        } catch (AnlyServiceException e) {
            LOGGER.error("getNeedFilteredAlarm get alarm items error, message is {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * Key example: group "G" and alarm "7" give "G_7"; an alarm is kept only if the alarm category
     * config map has that exact key.
     */
    private static boolean filterAlarm(String groupID, String alarmId) {
        String key = StringUtils.joinWith("_", groupID, alarmId);
        return CategoryConfigMapUtil.getInstance().getAlarmCategoryConfigMap()
                .containsKey(key);
    }

    /**
     * Items come from configuration rather than a REST call, so both filtering and paging happen
     * in memory, and the total reflects the filtered count.
     */
    private static RecommendGroupItemsResponse doGetKpiItems(String groupTag, int offset, int pageSize, String filter)
            throws ServiceException {
        if (StringUtils.isEmpty(groupTag)) {
            LOGGER.error("the groupTag is empty");
            throw new ServiceException("the groupTag is empty", 400);
        }
        List<RecommendGroupItem> kpiRecommendItems = buildKpiItemList(groupTag);

        List<RecommendGroupItem> filterRecommendItems;
        // A null or empty filter keeps every item; otherwise doFilter decides per item.
        if (StringUtils.isNotEmpty(filter)) {
            filterRecommendItems = kpiRecommendItems.stream()
                    .filter(item -> doFilter(filter, item))
                    .collect(Collectors.toList());
        } else {
            filterRecommendItems = kpiRecommendItems;
        }
        RecommendGroupItemsResponse recommendGroupItemsResponse = new RecommendGroupItemsResponse();
        recommendGroupItemsResponse.setTotalNum((long) filterRecommendItems.size());
        // if query items out of total size, the end is the last item
        int newSize = pageSize;
        // Example: 12 items, offset 10 and pageSize 5 give start 10 and newSize 2, so subList(10,
        // 12); offset 15 gives start 12, newSize 0 and an empty page while the total stays 12.
        int start = Math.min(offset, filterRecommendItems.size());
        if ((start + newSize) > filterRecommendItems.size()) {
            newSize = filterRecommendItems.size() - start;
        }

        LOGGER.info("the query offset is {}, size is {}", offset, newSize);
        recommendGroupItemsResponse.setRecommendGroupItems(filterRecommendItems.subList(start, start + newSize));
        return recommendGroupItemsResponse;
    }

    /**
     * Builds the JSON body for the alarm-definition list endpoint; searchKey carries the caller's
     * filter unchanged, and a HashMap accepts it even when null.
     */
    private static String buildQueryAlarmItemParam(String groupTag, int offset, int pageSize, String filter) {
        Map<String, Object> body = new HashMap<>();
        body.put("category", CATEGORY_ALARM);
        body.put("alarmGroupIds", Collections.singletonList(groupTag));
        body.put("offset", offset);
        body.put("limit", pageSize);
        body.put("searchKey", filter);

        if (PTN_ALARM_GROUP_TAG.equals(groupTag)) {
            // PTN取全部告警
            body.put("severities", Arrays.asList(ALARM_SEVERITY_CRITICAL, ALARM_SEVERITY_MAJOR, ALARM_SEVERITY_MINOR,
                    ALARM_SEVERITY_TIPS));
        } else {
            // Every other group, the OSS group included, is limited to critical and major; both
            // queries of the filtered path build their body here, so the count from the first
            // matches the scope of the second.
            body.put("severities", Arrays.asList(ALARM_SEVERITY_CRITICAL, ALARM_SEVERITY_MAJOR));
        }

        LOGGER.info("the request param is {}", body);
        return JsonUtil.toJson(body);
    }

    /**
     * getDomainType
     *
     * @param groupTag GROUP_TAG
     * @return String
     */
    public static String getDomainType(String groupTag) {
        // Any other tag, including "kpi-ip" and null, maps to the IP RAN domain.
        if ("kpi-ptn".equals(groupTag) || PTN_ALARM_GROUP_TAG.equals(groupTag)) {
            return DomainTypeEnum.PTN.getDomainName();
        }
        return DomainTypeEnum.IP_RAN.getDomainName();
    }

    private static boolean isKpiGroupTag(String groupTag) {
        return "kpi-ip".equals(groupTag) || "kpi-ptn".equals(groupTag);
    }

    private static boolean isPtnAlarmGroup(String groupTag) {
        return PTN_ALARM_GROUP_TAG.equals(groupTag);
    }

    /**
     * Defined as the negation of isPtnAlarmGroup, so a null or unknown tag counts as IP.
     */
    private static boolean isIpAlarmGroup(String groupTag) {
        return !isPtnAlarmGroup(groupTag);
    }

    /**
     * Rewrites each literal backslash-x pair to a percent sign so hex byte escapes become URL
     * escapes, then decodes the bytes as UTF-8. Example: "\x41\x42" becomes "%41%42" and decodes
     * to "AB". URLDecoder also turns '+' into a space. The checked exception arises only for an
     * unsupported charset name, and then the input is returned unchanged.
     */
    private static String decodeUTF8Str(String sourceStr) {
        try {
            return URLDecoder.decode(sourceStr.replaceAll("\\\\x", "%"), "utf-8");
        } catch (UnsupportedEncodingException e) {
            // if decode failed, use the source string replace
            LOGGER.info("decodeUTF8Str error {}", e.getMessage());
            return sourceStr;
        }
    }


    /**
     * Maps one alarm definition to an item: group id to group tag, alarm id to item tag, and the
     * alarm name with HTML entities unescaped. Group name example: "Transport PTN Alarm" becomes
     * "PTN Alarm", while a name without "PTN" is kept.
     */
    private static RecommendGroupItem transferToRecommendGroupItem(AlarmDefinition alarmDefinition) {
        RecommendGroupItem recommendGroupItem = new RecommendGroupItem();
        recommendGroupItem.setGroupTag(alarmDefinition.getAlarmGroupId());
        // PTN告警特殊处理
        String groupName = alarmDefinition.getAlarmGroupName();
        recommendGroupItem.setGroupName(groupName.contains(PTN_ALARM_GROUP_NAME)
                ? groupName.substring(groupName.indexOf(PTN_ALARM_GROUP_NAME))
                : groupName);
        recommendGroupItem.setItemTag(alarmDefinition.getAlarmId());
        recommendGroupItem.setItemName(StringEscapeUtils.unescapeHtml4(alarmDefinition.getAlarmName()));
        return recommendGroupItem;
    }

    /**
     * Unlike transferToRecommendGroupItem, the name trimming here applies only when the group id
     * equals PTN_ALARM_GROUP_TAG; other groups keep their fetched name.
     */
    private static RecommendGroupDto transferToRecommendGroup(AlarmGroupResult alarmGroupResult) {
        RecommendGroupDto recommendGroupDto = new RecommendGroupDto();
        // PTN告警特殊处理
        if (isPtnAlarmGroup(alarmGroupResult.getAlarmGroupId())) {
            String groupName = alarmGroupResult.getAlarmGroupName();
            LOGGER.info("the group name is {}", groupName);
            recommendGroupDto.setGroupName(groupName.contains(PTN_ALARM_GROUP_NAME)
                    ? groupName.substring(groupName.indexOf(PTN_ALARM_GROUP_NAME))
                    : groupName);
        } else {
            recommendGroupDto.setGroupName(alarmGroupResult.getAlarmGroupName());
        }

        recommendGroupDto.setGroupTag(alarmGroupResult.getAlarmGroupId());
        return recommendGroupDto;
    }

    /**
     * Group and item names match case-insensitively through root-locale lowercasing, while the
     * item tag must contain the filter exactly as typed. Example: filter "cpu" matches item name
     * "CPU Usage" but not tag "CPU_01".
     */
    private static boolean doFilter(String filter, RecommendGroupItem item) {
        return item.getGroupName().toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))
                || item.getItemName().toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT))
                || item.getItemTag().contains(filter);
    }

    /**
     * buildKpiItemList
     *
     * @param groupTag GROUP_TAG
     * @return List<RecommendGroupItem>
     */
    private static List<RecommendGroupItem> buildKpiItemList(String groupTag) {
        // Each map entry key becomes the item tag, and its pair holds the item names: the right
        // one is used for English and the left one otherwise. Item order follows the map's
        // iteration order, which fixes the order that paging slices.
        List<RecommendGroupItem> kpiItemTargetList = Lists.newArrayList();
        Map<String, Pair<String, String>> ipKpiSourceMap =
                CategoryConfigMapUtil.getInstance().getIpKpiRecommendInfoMap();
        Map<String, Pair<String, String>> ptnKpiSourceMap =
                CategoryConfigMapUtil.getInstance().getPtnKpiRecommendInfoMap();
        // getDomainType returns PTN only for "kpi-ptn" or the PTN alarm tag, so "kpi-ip" takes the
        // IP branch and "kpi-ptn" takes the PTN branch.
        if (DomainTypeEnum.IP_RAN.getDomainName().equals(getDomainType(groupTag))) {
            for (Map.Entry<String, Pair<String, String>> entry : ipKpiSourceMap.entrySet()) {
                RecommendGroupItem recommendGroupItem = new RecommendGroupItem();
                recommendGroupItem.setGroupName(I18nUtil.getI18nValue(IP_KPI_EVENT_GROUP_NAME, I18nUtil.getLocale()));
                recommendGroupItem.setItemName(
                        I18nUtil.isEnglish() ? entry.getValue().getRight() : entry.getValue().getLeft());
                recommendGroupItem.setGroupTag("kpi-ip");
                recommendGroupItem.setItemTag(entry.getKey());
                kpiItemTargetList.add(recommendGroupItem);
            }
        } else {
            for (Map.Entry<String, Pair<String, String>> entry : ptnKpiSourceMap.entrySet()) {
                RecommendGroupItem recommendGroupItem = new RecommendGroupItem();
                recommendGroupItem.setGroupName(I18nUtil.getI18nValue(PTN_KPI_EVENT_GROUP_NAME, I18nUtil.getLocale()));
                recommendGroupItem.setItemName(
                        I18nUtil.isEnglish() ? entry.getValue().getRight() : entry.getValue().getLeft());
                recommendGroupItem.setGroupTag("kpi-ptn");
                recommendGroupItem.setItemTag(entry.getKey());
                kpiItemTargetList.add(recommendGroupItem);
            }
        }
        return kpiItemTargetList;
    }
}
