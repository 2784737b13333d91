/*
 * Spring component that answers issue queries and deletions for the issue analysis service,
 * reading from several DAOs and wrapping most results in RestResponse objects. The list queries
 * map the requested sort key through a fixed UI-to-column table and rewrite the area filter with
 * SqlUtil. They count matching issues before fetching rows, and the plain list query also attaches
 * fault network element info built from diagnose records and one batch inventory lookup. Deletion
 * first calls a REST endpoint for diagnose details, then removes local issue, NodeB, network,
 * diagnose, center-relation, event and entity rows, picking a new center for affected clusters
 * before those relation rows go. Export passes a condition to an export task manager, and file
 * status is read from Redis by file name.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query;

import com.huawei.bsp.biz.common.util.SqlUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.clouddragon.anlyissueservice.model.NodebIssueQueryCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.cloudsop.sys.util.time.DateTimeFormat;
import com.huawei.cloudsop.sys.util.time.FormatException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device.NeInfoUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.EventIssueRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export.ExportTaskManager;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.export.IssueExportDataImpl;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.EventInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.ext.EventInfoExt;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.cleandata.cleanoldissue.action.IssueDataDeleteService;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.AllIssueResp;
import com.huawei.nce.analyzer.anlyissueservice.model.ExportReportCondition;
import com.huawei.nce.analyzer.anlyissueservice.model.IssuTopNflowResp;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueDelReq;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueDetail;
import com.huawei.nce.analyzer.anlyissueservice.model.IssueFaultInfo;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.puer.framework.report.util.ExportReportParamCheckUtils;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

import redis.clients.jedis.commands.JedisCommands;

/**
 * 查询诊断数据相关功能
 */
@Component
public class IssueDataQueryService {

    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueDataQueryService.class);

    @Autowired
    private IssueInfoDao issueInfoDao;
    @Autowired
    private EventInfoDao eventInfoDao;
    @Autowired
    private EventIssueRelationDao eventIssueRelationDao;
    @Autowired
    private IssueNodebRelationDao issueNodebRelationDao;
    @Autowired
    private ExportTaskManager exportTaskManager;
    @Autowired
    private IssueExportDataImpl issueExportData;
    /**
     * Used only by getFileStatus, which reads an export file's status from Redis with the file
     * name as the key.
     */
    @Autowired
    private JedisCommands jedisCommands;
    @Autowired
    private EntityInfoDao entityInfoDao;
    @Autowired
    private EntityRelationDao entityRelationDao;
    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;
    /**
     * Supplies the top-N flow list for queryTop3IfitFlowAndDiagInfo and reports failures by
     * appending to the caller's StringBuilder.
     */
    @Autowired
    private IssueTopoQueryService issueTopoQueryService;
    @Autowired
    private IssueCenterRelationDao issueCenterRelationDao;
    @Autowired
    private IssueDataDeleteService issueDataDeleteService;

    /**
     * 根据issueIds批量查询issue及Event
     *
     * @param issueId issueId集合
     * @return key-issue id, value-event
     */
    public Map<String, List<EventInfoExt>> queryEventsByIssueIds(List<String> issueId) {
        // Null or empty input returns an empty map without touching the DAO.
        if (CollectionUtils.isEmpty(issueId)) {
            return new HashMap<>(0);
        }
        List<EventInfoExt> events = eventIssueRelationDao.selectEventsByIssueIds(issueId);
        // Groups the events by their owning issue id, so an issue with no events has no key in the
        // map at all rather than an empty list.
        return events.stream().collect(Collectors.groupingBy(EventInfoExt::getIssueId));
    }

    /**
     * 查询基站侧指定时间前的指定数量的问题
     *
     * @param endTime 查询截止时间
     * @param nodeName 基站名称
     * @param pageSize 单页数量
     * @param pageNum 页码
     * @return 指定时间前的指定数量的问题
     */
    public List<String> getBsLatestIssues(Long endTime, String nodeName, Integer pageSize, Integer pageNum) {
        // Page numbers are 1-based: pageNum 3 with pageSize 20 gives an offset of 40, so rows 41
        // to 60 are requested.
        Integer startNum = (pageNum - 1) * pageSize;
        return issueInfoDao.queryNodebLatestIssues(endTime, nodeName, startNum, pageSize);
    }

    /**
     * 查询所有问题
     *
     * @param queryCondition 查询条件
     * @return issue 总数和数据集合
     */
    public RestResponse queryAllIssues(AllIssueCondition queryCondition) {
        // The sort key is replaced with a column name from getOrderBy, so the DAO only ever
        // receives one of the mapped columns or the AFFECT_SERVICE_NUM default.
        String orderBy = getOrderBy(queryCondition.getOrderBy());
        queryCondition.setOrderBy(orderBy);
        // The rewritten area value is stored back into the same condition object that both the
        // count and the list query read.
        queryCondition.setArea(SqlUtil.convertStringMatchDbForLike(queryCondition.getArea()));
        LOGGER.warn("queryCondition:{}", JsonUtil.toJson(queryCondition));
        AllIssueResp allIssueResp = new AllIssueResp();
        // The total is taken before the page is fetched, so issueNum reports every match even
        // though the list may hold only one page.
        int issueNum = issueInfoDao.queryIssueInfoCount(queryCondition);
        allIssueResp.setIssueNum(issueNum);
        if (issueNum == 0) {
            // A zero count returns ERROR with issueNum 0 and skips the list query and the fault NE
            // enrichment.
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "find no relation issues", allIssueResp);
        }
        try {
            List<IssueFaultInfo> issuePojoList = issueInfoDao.queryIssueInfo(queryCondition);
            allIssueResp.setIssueFaultInfoList(issuePojoList);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        if (org.springframework.util.CollectionUtils.isEmpty(allIssueResp.getIssueFaultInfoList())) {
            LOGGER.error("cannot find issues.");
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "find no issues", allIssueResp);
        }
        // Enrichment mutates the IssueFaultInfo objects already held in allIssueResp, so no
        // reassignment is needed.
        addFaultNeInfo(allIssueResp.getIssueFaultInfoList());
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success", allIssueResp);
    }

    /**
     * Adds fault network element data to each issue in place. It loads every diagnose record for
     * the listed issues once, turns their fault locations into resource instance ids, and fetches
     * the dsrcResID attribute for all of them in one inventory call. fillFaultNeInfo then runs
     * only for issues with a usable fault location.
     */
    private void addFaultNeInfo(List<IssueFaultInfo> issueFaultInfoList) {
        List<String> issueIds = new ArrayList<String>();
        issueFaultInfoList.forEach(e -> issueIds.add(e.getIssueId()));
        List<DiagnoseInfo> diagnoseInfos = diagnoseInfoDao.queryDiagInfoByIssueIds(issueIds);
        List<String> resInsIds = getResInsIds(diagnoseInfos);

        // 批量查询拓扑信息
        Map<String, Map<String, Object>> mapList =
                NeInfoUtil.queryInvInfoByResInsIds(resInsIds, Collections.singletonList("dsrcResID"));
        // Matches strings made only of spaces, commas and hyphens, for example " - , ", which hold
        // no real location.
        String pattern = "^[ ,-]+$";
        issueFaultInfoList.forEach(issueFaultInfo -> {
            String faultLocation = issueFaultInfo.getFaultLocation();
            // For a blank or placeholder location, the location is cleared to null and no
            // faultNeInfo map is set for that issue.
            if (StringUtils.isBlank(faultLocation) || Pattern.matches(pattern, faultLocation)) {
                issueFaultInfo.setFaultLocation(null);
                return;
            }
            fillFaultNeInfo(diagnoseInfos, issueFaultInfo, mapList);
        });
    }

    /**
     * Parses each diagnose record's fault location JSON and collects its node id, one entry per
     * record in order; duplicates are kept when several records share a node.
     */
    private List<String> getResInsIds(List<DiagnoseInfo> diagnoseInfos) {
        List<String> resInsIds = new ArrayList<String>();
        for (DiagnoseInfo diagnoseInfo : diagnoseInfos) {
            FaultLocationInfo locationInfo =
                    JsonUtils.fromJson(diagnoseInfo.getFaultLocation(), FaultLocationInfo.class);
            resInsIds.add(locationInfo.getNodeId());
        }
        return resInsIds;
    }

    /**
     * Builds a map from display node name to native resource id for one issue. It scans the full
     * diagnose list and keeps only the records whose issue id matches, so its cost grows with
     * issues times diagnose records. Records that yield the same node name overwrite each other,
     * and the last one wins.
     */
    private void fillFaultNeInfo(List<DiagnoseInfo> diagnoseInfos, IssueFaultInfo issueFaultInfo,
            Map<String, Map<String, Object>> mapList) {
        Map<String, String> faultNeInfo = new HashMap<String, String>();
        for (DiagnoseInfo diagnoseInfo : diagnoseInfos) {
            if (StringUtils.equals(issueFaultInfo.getIssueId(), diagnoseInfo.getIssueId())) {
                FaultLocationInfo locationInfo =
                        JsonUtils.fromJson(diagnoseInfo.getFaultLocation(), FaultLocationInfo.class);
                // The inventory map is keyed by the same node id that getResInsIds collected. If
                // the node is missing from it or has no dsrcResID, MapUtils returns null and the
                // native id is null.
                String nativeId = MapUtils.getString(MapUtils.getMap(mapList, locationInfo.getNodeId()), "dsrcResID");

                String interfaceName = locationInfo.getInterfaceName();
                String nodeName = locationInfo.getNodeName();
                // The interface name is appended unless the node name already contains it: node
                // "NE1" with interface "GE0/0/1" becomes "NE1-GE0/0/1", while "NE1-GE0/0/1" with
                // the same interface stays unchanged.
                if (StringUtils.isNotBlank(nodeName) && StringUtils.isNotBlank(interfaceName)
                        && !nodeName.contains(interfaceName)) {
                    nodeName = nodeName + '-' + interfaceName;
                }

                // Ping类故障不填native id
                if (StringUtils.equals(diagnoseInfo.getFaultType(), "Ping")) {
                    faultNeInfo.put(nodeName, null);
                    continue;
                }
                faultNeInfo.put(nodeName, nativeId);
            }
        }
        // faultNeInfo is left unset, not set to an empty map, when no diagnose record matched the
        // issue.
        if (MapUtils.isNotEmpty(faultNeInfo)) {
            issueFaultInfo.setFaultNeInfo(faultNeInfo);
        }
    }

    /**
     * 查询问题详情
     *
     * @param queryCondition 查询条件
     * @return issue总数和数据集合
     */
    public RestResponse queryAllIssuesDetail(AllIssueCondition queryCondition) {
        // Same preparation as queryAllIssues, but without fault NE enrichment; the result also
        // carries the related-issue total for the condition's issue id.
        String orderBy = getOrderBy(queryCondition.getOrderBy());
        queryCondition.setOrderBy(orderBy);
        queryCondition.setArea(SqlUtil.convertStringMatchDbForLike(queryCondition.getArea()));
        LOGGER.warn("queryCondition:{}", JsonUtil.toJson(queryCondition));
        AllIssueResp allIssueResp = new AllIssueResp();
        int issueNum = issueInfoDao.queryIssueInfoCount(queryCondition);
        allIssueResp.setIssueNum(issueNum);
        // The related-issue total is set before the zero-count check, so it is returned even when
        // no issue matches.
        allIssueResp.setAllRelateIssueNum(issueInfoDao.queryRelateIssueTotalCount(queryCondition.getIssueId()));
        if (issueNum == 0) {
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "find no issues", allIssueResp);
        }
        List<IssueFaultInfo> issuePojoList = new ArrayList<IssueFaultInfo>();
        try {
            // On a DataAccessException the empty list from the line above stays in place and leads
            // to the ERROR response below.
            issuePojoList = issueInfoDao.queryIssueInfo(queryCondition);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        if (CollectionUtils.isEmpty(issuePojoList)) {
            LOGGER.error("cannot find issues.");
            return RestUtils.newResponse(RestResponse.ResultEnum.ERROR, "find no issues", allIssueResp);
        }
        allIssueResp.setIssueFaultInfoList(issuePojoList);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query success.", allIssueResp);
    }

    /**
     * 导出所有问题
     *
     * @param context 上下文
     * @param exportReportCondition 查询条件
     * @return 导出的文件名
     * @throws ServiceException 导出失败抛异常
     */
    public String exportIssues(HttpContext context, ExportReportCondition exportReportCondition)
            throws ServiceException {

        // 将前台传过来的排序字段，映射成数据库的字段
        String orderBy = getOrderBy(exportReportCondition.getOrderBy());
        // The column name replaces the UI key on the condition object that is then passed to the
        // export task.
        exportReportCondition.setOrderBy(orderBy);
        LOGGER.warn("queryCondition:{}", JsonUtils.toJson(exportReportCondition));
        try {
            // The date-time format comes from the HTTP request. If it cannot be derived, the
            // failure is only logged and the condition keeps whatever formatter it already had.
            DateTimeFormat formater = DateTimeFormat.fromHttpRequest(context.getHttpServletRequest());
            exportReportCondition.setFormater(formater);
        } catch (FormatException e) {
            LOGGER.error("get time formater failed!");
        }
        // Falls back to a Spring lookup when a field was not injected and stores the bean in the
        // field, so later calls reuse it.
        exportTaskManager = Optional.ofNullable(exportTaskManager)
                .orElseGet(() -> SpringBeanHelper.getBean(ExportTaskManager.class));
        issueExportData = Optional.ofNullable(issueExportData)
                .orElseGet(() -> SpringBeanHelper.getBean(IssueExportDataImpl.class));
        // An empty Optional from the task manager becomes a ServiceException; otherwise the file
        // name is returned wrapped in a one-field JSON string.
        Optional<String> fileName = exportTaskManager.add(exportReportCondition, issueExportData);
        String retFileName = fileName.orElseThrow(() -> new ServiceException("export exception"));
        return "{\"fileName\":\"" + retFileName + "\"}";
    }

    /**
     * 查询故障信息
     *
     * @param issueId 问题id
     * @return 故障信息
     */
    public RestResponse getIssueFaultInfo(String issueId) {
        // The helper appends to disc only on failure, so an empty builder afterwards means
        // success.
        StringBuilder disc = new StringBuilder(); // 描述请求异常信息
        IssueFaultInfo issueFaultInfo = getIssueFaultInfoHelper(issueId, disc);
        RestResponse.ResultEnum result = RestResponse.ResultEnum.ERROR;
        if (disc.length() == 0) {
            result = RestResponse.ResultEnum.OK;
            disc.append("query success");
        }
        return RestUtils.newResponse(result, disc.toString(), issueFaultInfo);
    }

    /**
     * 查询故障信息
     *
     * @param issueId 问题id
     * @param disc 异常时的描述信息
     * @return 故障信息
     */
    public IssueFaultInfo getIssueFaultInfoHelper(String issueId, StringBuilder disc) {
        // On failure the caller still gets a non-null, unfilled IssueFaultInfo together with an
        // error text in disc.
        IssueFaultInfo issueFaultInfo = new IssueFaultInfo();
        // queryIssueById returns an empty IssuePojo on a database error but null when the DAO
        // finds nothing; only the null case is reported as not found here.
        IssuePojo issuePojo = queryIssueById(issueId);
        if (issuePojo == null) {
            LOGGER.error("Can't find issue by id: {}", issueId);
            disc.append("Can't find issue by id for fault info");
            return issueFaultInfo;
        }
        List<String> diagnoses = diagnoseInfoDao.queryFaultLocationByIssueId(Collections.singletonList(issueId));
        // Every fault location stored for the issue is joined with ";", so two diagnose locations
        // "A" and "B" become "A;B", and no locations give an empty string.
        String faultLocation = String.join(";", diagnoses);

        issueFaultInfo.setFaultDescription(issuePojo.getIssueName());
        issueFaultInfo.setFaultType(issuePojo.getIssueAppearance());
        issueFaultInfo.setFaultLocation(faultLocation);
        issueFaultInfo.setArea(issuePojo.getRegionName());
        issueFaultInfo.setOccurTime(issuePojo.getStartTime());
        issueFaultInfo.setTopo(issuePojo.getIssueCommonTopo());
        issueFaultInfo.setAffectBusinessNum(issuePojo.getAffectServiceNum());
        // A resume time of 0 is not copied, so the field keeps its default in IssueFaultInfo.
        if (issuePojo.getServiceResumeTime() != 0) {
            issueFaultInfo.setServiceResumeTime(issuePojo.getServiceResumeTime());
        }
        issueFaultInfo.setServiceResumeStatus(issuePojo.getServiceResumeStatus());
        issueFaultInfo.setStatus(issuePojo.getStatus());
        return issueFaultInfo;
    }

    /**
     * 根据问题id查询问题信息
     *
     * @param issueId 问题id
     * @return 问题信息
     */
    public IssuePojo queryIssueById(String issueId) {
        // A DAO failure is logged and an empty IssuePojo is returned, while a DAO result of null
        // is passed through unchanged, so callers must handle both.
        IssuePojo issuePojo = new IssuePojo();
        try {
            issuePojo = issueInfoDao.queryIssueById(issueId);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        return issuePojo;
    }

    /**
     * 根据id查询问题拓扑信息
     *
     * @param issueId 问题id
     * @return 问题拓扑信息
     */
    public Set<SubTopoEdge> queryIssueSubTopoById(String issueId) {
        // Reads the issue's common topology JSON and returns its sub-topology edges. Any of these
        // gives an empty set: a missing issue, empty topology text, or a path with no edges.
        IssuePojo issuePojo = new IssuePojo();
        try {
            issuePojo = issueInfoDao.queryIssueById(issueId);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        if (issuePojo == null || StringUtils.isEmpty(issuePojo.getIssueCommonTopo())) {
            return Collections.emptySet();
        }
        // The topology column holds an IssueFlowPath serialized as JSON.
        IssueFlowPath flowPath = JsonUtil.fromJson(issuePojo.getIssueCommonTopo(), IssueFlowPath.class);
        if (CollectionUtils.isEmpty(flowPath.getSubTopoEdges())) {
            return Collections.emptySet();
        }
        return flowPath.getSubTopoEdges();
    }

    /**
     * 根据问题ids批量查询
     *
     * @param issueIds 问题ids
     * @return 问题信息
     */
    public List<IssuePojo> batchQueryIssueById(List<String> issueIds) {
        // A database failure is logged and an empty list is returned.
        List<IssuePojo> issuePojos = new ArrayList<>();
        try {
            issuePojos = issueInfoDao.batchQueryIssueById(issueIds);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        return issuePojos;
    }

    /**
     * 删除问题，包括问题及事件
     *
     * @param ids issue id
     * @return 1:成功
     */
    public int deleteIssues(String ids) {
        // The request body is JSON with an issueIds list; an empty or missing list returns 0
        // before any remote or local deletion.
        IssueDelReq issueDelReq = JsonUtil.fromJson(ids, IssueDelReq.class);
        int retCode = 0;
        if (CollectionUtils.isEmpty(issueDelReq.getIssueIds())) {
            LOGGER.error("to delete issueIds is empty.");
            return retCode;
        }
        Map<String, Object> param = new HashMap<>(1);
        // The raw JSON text, not the parsed list, is sent to the remote endpoint under the
        // issueIds parameter.
        param.put("issueIds", ids);
        try {
            // The remote diagnose-detail deletion runs first, and the local rows are removed only
            // after it succeeds.
            Integer ret = (Integer) RestSender.delete("/rest/anlyissueservice/v1/diagnose-detail", param, Integer.class);
            // A return value of 1 from the endpoint is handled here as failure, so the method
            // returns 0 before any local row is touched.
            if (ret == 1) {
                LOGGER.warn("delete diagnose info failed, ret:{}", ret);
                return retCode;
            }
        } catch (ServiceException e) {
            LOGGER.error("delete diagnose info failed, e:{}", e);
            return retCode;
        }
        try {
            // The local deletions below run one after another inside a single try, so a
            // DataAccessException midway leaves the earlier steps applied and returns 0.
            issueInfoDao.deleteIssuesByIssueids(issueDelReq.getIssueIds());
            issueNodebRelationDao.deleteIssuesNodebReleationByIssueids(issueDelReq.getIssueIds());

            // 移除网络资源关联关系
            issueDataDeleteService.removeIssueNetworkRelation(issueDelReq.getIssueIds());

            // 删除诊断结果
            diagnoseInfoDao.deleteByIssueId(issueDelReq.getIssueIds());

            // 当前删除的issue是中心或根问题,需要更新问题关联关系
            updateCenterIssueRelation(issueDelReq);

            // 删除事件信息
            List<EventInfoExt> events = eventIssueRelationDao.selectEventsByIssueIds(issueDelReq.getIssueIds());
            // Events are read before the issue-event relations are deleted, because the read joins
            // through those relations and would find nothing afterwards.
            eventIssueRelationDao.deleteEventIssuesReleationByIssueids(issueDelReq.getIssueIds());
            if (!CollectionUtils.isEmpty(events)) {
                List<String> eventIds = events.stream().map(EventInfo::getEventId).collect(Collectors.toList());
                eventInfoDao.deleteEventById(eventIds);
                // Entities and entity relations are removed by the same event ids as the events
                // themselves.
                entityInfoDao.deleteExpireEntity(eventIds);
                entityRelationDao.deleteExpireEntityRelation(eventIds);
            }
            // The method returns 1 only when the remote call and every local step finished without
            // error.
            retCode = 1;
        } catch (DataAccessException e) {
            LOGGER.error("Delete issues failed. issueId is: {}", issueDelReq.getIssueIds());
        }

        return retCode;
    }


    /**
     * 当前删除的问题涉及到中心关联关系的更新
     *
     * @param issueDelReq 删除请求
     */
    public void updateCenterIssueRelation(IssueDelReq issueDelReq) {
        // 查出当前的要删除的问题在中心问题关联表是否存在
        List<IssueCenterRelationEntity> entities =
                issueCenterRelationDao.querySameClusterRelationsByIssueIds(issueDelReq.getIssueIds());

        // 按集群归类
        Map<String, List<IssueCenterRelationEntity>> clusterId2Entities = entities.stream()
                .collect(Collectors.groupingBy(IssueCenterRelationEntity::getIssueClusterId));

        // 待更新的关联关系
        List<IssueCenterRelationEntity> toUpdateRelationEntities = new ArrayList<>(clusterId2Entities.keySet().size());

        // 遍历需要删除的Issue
        issueDelReq.getIssueIds().forEach(issueId -> {
            // 仅针对需要调整中心关联关系的Issue进行处理
            if (clusterId2Entities.containsKey(issueId)) {
                // 获取同一个集群中的开始时间最晚的问题,新的中心问题,如果是只有自己关联自己,那就不需要处理了，自身再下一轮已经被删除了
                Optional<IssueCenterRelationEntity> latestEntity = clusterId2Entities.get(issueId)
                        .stream()
                        .filter(entity -> !entity.getIssueId().equals(issueId))
                        .max(Comparator.comparingLong(IssueCenterRelationEntity::getStartTime));

                // No other member in the cluster means the cluster held only the deleted issue,
                // and its row is removed by the final delete below.
                if (latestEntity.isPresent()) {
                    // Example: cluster C holds (C,C,start 1), (A,C,start 5) and (B,C,start 9).
                    // Deleting C picks B as latest, and the A and B rows both get cluster id B.
                    LOGGER.debug("After delete issueId {} new latest relation : {}",
                            issueId,
                            JsonUtil.toJson(latestEntity.get()));
                    // 被删除的问题内部，其他所有子问题的新中心问题应视为最晚发生的问题，除了与其是同一个的其他问题
                    List<IssueCenterRelationEntity> relationEntities = clusterId2Entities.get(issueId)
                            .stream()
                            // 剔除同一个集群的对自身的关联
                            .filter(entity -> !entity.getIssueId().equals(entity.getIssueClusterId()))
                            // 剔除需要全部删除的问题
                            .filter(entity -> !issueDelReq.getIssueIds().contains(entity.getIssueId()))
                            .collect(Collectors.toList());
                    // 其他所有子问题的中心问题都更新为最新的问题
                    for (IssueCenterRelationEntity entity : relationEntities) {
                        // Entities are changed in place; they are the same objects grouped in
                        // clusterId2Entities and are then written back through
                        // updateIssueCenterRelation.
                        entity.setIssueClusterId(latestEntity.get().getIssueId());
                    }
                    toUpdateRelationEntities.addAll(relationEntities);
                }
            }
        });
        LOGGER.debug("Need to update center relation : {}", JsonUtil.toJson(toUpdateRelationEntities));
        // Updates are written before the rows of the deleted issues are removed; the update list
        // may be empty when no deleted issue was a cluster center.
        issueCenterRelationDao.updateIssueCenterRelation(toUpdateRelationEntities);
        issueCenterRelationDao.deleteIssueCenterRelationByIssueId(issueDelReq.getIssueIds());
    }

    /**
     * 根据基站信息查询issue
     *
     * @param requestInfo 查询条件
     * @return issue集合
     */
    public List<IssuePojo> queryIssuesByNodebInfo(NodebIssueQueryCondition requestInfo) {
        // Passes the condition straight to the NodeB relation DAO without further filtering.
        return issueNodebRelationDao.selectIssueByNodebInfo(requestInfo);
    }

    /**
     * 获取文件生成状态
     *
     * @param fileName 文件名称
     * @return 文件生成状态
     */
    public String getFileStatus(String fileName) {
        LOGGER.warn("[Commoninfo]: query file status: {}", fileName);
        // A name that fails the export parameter check returns the status "2" directly and skips
        // Redis.
        if (ExportReportParamCheckUtils.isInvalidQueryName(fileName)) {
            return "2";
        }
        // Returns the raw Redis value stored under the file name, which is null when the key does
        // not exist.
        return jedisCommands.get(fileName);
    }

    /**
     * 根据问题id查询受影响基站名称
     *
     * @param issueId 问题id
     * @return issue中基站信息
     */
    public String getServiceInfo(String issueId) {
        // Builds a comma-separated list of the base station names linked to the issue and wraps it
        // in a JSON string.
        List<IssueNodebRelation> issueNodebRelationList = issueInfoDao.queryIssueNodeById(issueId);
        if (CollectionUtils.isEmpty(issueNodebRelationList)) {
            LOGGER.error("Can't find basestation info for issue {}", issueId);
            // With no linked base stations, the field holds the text "null" in quotes, not a JSON
            // null.
            return "{\"serviceIpList\":\"null\"}";
        }
        StringBuilder issueNodesStr = new StringBuilder();
        issueNodebRelationList.forEach(item -> {
            issueNodesStr.append(item.getBasestationName());
            issueNodesStr.append(',');
        });
        // Drops the trailing comma, so stations A and B give "A,B"; the empty case returned
        // earlier, so there is always a comma to remove.
        issueNodesStr.deleteCharAt(issueNodesStr.length() - 1);

        // 多个基站名以英文逗号隔开
        return "{\"serviceIpList\":\"" + issueNodesStr.toString() + "\"}";
    }

    /**
     * 查询高流量节点和诊断信息
     *
     * @param issueId id
     * @param domainType 域名称
     * @return 流量和诊断信息
     */
    public RestResponse queryTop3IfitFlowAndDiagInfo(String issueId, String domainType) {
        // Runs two lookups that share the disc builder. Any text appended by the flow lookup or
        // the fault-info helper ends the method with ERROR, and the partial IssueDetail is still
        // returned.
        IssueDetail issueDetail = new IssueDetail();
        StringBuilder disc = new StringBuilder(); // 描述请求异常信息
        RestResponse.ResultEnum result = RestResponse.ResultEnum.ERROR;

        List<IssuTopNflowResp> issuTopNflowRespList = issueTopoQueryService.getIssuTopNflowRespList(issueId, domainType,
                disc);
        issueDetail.setIssuTopNflowRespList(issuTopNflowRespList);
        if (disc.length() > 0) {
            return RestUtils.newResponse(result, disc.toString(), issueDetail);
        }

        // Reached only when the flow lookup appended nothing, so any text now in disc comes from
        // the fault-info helper.
        IssueFaultInfo issueFaultInfo = getIssueFaultInfoHelper(issueId, disc);
        issueDetail.setIssueFaultInfo(issueFaultInfo);
        if (disc.length() > 0) {
            return RestUtils.newResponse(result, disc.toString(), issueDetail);
        }

        // Control reaches this point only with an empty disc, which is then filled with the
        // success text.
        if (disc.length() == 0) {
            disc.append("query success");
            result = RestResponse.ResultEnum.OK;
        }
        return RestUtils.newResponse(result, disc.toString(), issueDetail);
    }

    /**
     * 获取排序字段，使用uiName2dbName的映射，将前台字段转化为后台字段 默认是AFFECT_SERVICE_NUM
     *
     * @param key 排序字段
     * @return 排序字段
     */
    private String getOrderBy(String key) {
        // The map is rebuilt on every call. Keys are the UI field names and values are database
        // column names.
        Map<String, String> uiName2dbName = new HashMap<>();
        uiName2dbName.put("faultDescription", "ISSUE_NAME");
        uiName2dbName.put("faultName", "ISSUE_APPEARANCE");
        uiName2dbName.put("issueId", "ISSUE_ID");
        uiName2dbName.put("occurTime", "START_TIME");
        uiName2dbName.put("affectBusinessNum", "AFFECT_SERVICE_NUM");
        uiName2dbName.put("cause", "CAUSE");
        uiName2dbName.put("status", "STATUS");
        uiName2dbName.put("serviceResumeStatus", "SERVICE_RESUME_STATUS");
        uiName2dbName.put("serviceResumeTime", "SERVICE_RESUME_TIME");
        uiName2dbName.put("relationCount", "RELATION_COUNT");
        uiName2dbName.put("firstOccurTime", "FIRST_OCCUR_TIME");

        // Any key not in the map, including null, falls back to AFFECT_SERVICE_NUM; for example
        // "occurTime" maps to START_TIME and "foo" to AFFECT_SERVICE_NUM.
        return uiName2dbName.getOrDefault(key, "AFFECT_SERVICE_NUM");
    }
}
