/*
 * Answers a query for incidents related to a list of issue IDs. It reads one page of incident rows
 * from the issue DAO and maps each into an IssueIncidentInfo, and it takes a total count of
 * matching incidents from a separate count query. Errors found while building the page are
 * gathered as text in a StringBuilder, which the public method then uses to choose between an OK
 * and an ERROR result.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.incident;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.clouddragon.anlyissueservice.model.IssueIncidentInfo;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesReqDto;
import com.huawei.clouddragon.anlyissueservice.model.QueryRelatedIssuesResponse;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueIncidentPojo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

@Component
public class IssueIncidentQueryService {
    private static final Logger LOGGER = OssLogFactory.getLogger(IssueIncidentQueryService.class);

    /**
     * Every returned incident gets this fixed type, whatever the stored row holds.
     */
    private static final String DEFAULT_SERVICE_INCIDENT_TYPE = "Base Station";

    @Autowired
    private IssueInfoDao issueInfoDao;

    /**
     * 根据问题Id查询关联的事件
     *
     * @param relatedIssuesReqDto 查询表单
     * @return 查询结果
     */
    public QueryRelatedIssuesResponse queryIncidentRelationIssues(QueryRelatedIssuesReqDto relatedIssuesReqDto) {
        // With no issue IDs neither query runs, and the response carries only a total of zero,
        // with no result or message set.
        if (CollectionUtils.isEmpty(relatedIssuesReqDto.getIssues())) {
            QueryRelatedIssuesResponse response = new QueryRelatedIssuesResponse();
            response.setTotalNum(0L);
            LOGGER.info("Can not find issues.");
            return response;

        }
        StringBuilder disc = new StringBuilder();
        List<IssueIncidentInfo> incidentData = getIssueIncidentInfoHelper(relatedIssuesReqDto, disc);
        // The count covers all matching incidents for the IDs, not just the returned page.
        long count = issueInfoDao.queryIncidentIssuesCount(relatedIssuesReqDto.getIssues());
        QueryRelatedIssuesResponse.ResultEnum result = QueryRelatedIssuesResponse.ResultEnum.ERROR;
        QueryRelatedIssuesResponse response = new QueryRelatedIssuesResponse();
        // An empty buffer means the helper reported no problem; otherwise its text becomes the
        // message of the ERROR response.
        if (disc.length() == 0) {
            result = QueryRelatedIssuesResponse.ResultEnum.OK;
            disc.append("query success");
        }
        response.setIncidentData(incidentData);
        response.setTotalNum(count);
        response.setResult(result);
        response.setMessage(disc.toString());
        return response;
    }

    /**
     * 查询并丰富incidentInfo信息
     *
     * @param relatedIssuesReqDto 查询表单
     * @param disc                错误信息
     * @return 事件信息列表
     */
    private List<IssueIncidentInfo> getIssueIncidentInfoHelper(QueryRelatedIssuesReqDto relatedIssuesReqDto,
                                                               StringBuilder disc) {
        List<String> issueIds = relatedIssuesReqDto.getIssues();
        // Page size defaults to 10 when missing or not positive.
        int pageSize = IssueParameterUtil.fillPageSize(relatedIssuesReqDto.getPageSize());
        // The returned value is a starting row offset rather than a page number: size 20 with
        // current page 3 gives 40.
        int rows = IssueParameterUtil.fillCurrentPage(pageSize, relatedIssuesReqDto.getCurrentPage());

        // The offset goes in as the DAO's index and the page size as its row count.
        List<IssueIncidentPojo> issueIncidentPojos = queryIncidentIssuesByIds(issueIds, rows, pageSize);

        // This branch is reached only when the DAO returns null; a data access failure yields an
        // empty list instead, which leaves the buffer empty and the result OK.
        if (issueIncidentPojos == null) { //没找到
            LOGGER.error("Can't find issues by ids: {}", issueIds);
            disc.append("Can't find issue by id for incident info");
            return Collections.emptyList();
        }
        //网管业务维度事件均为基站事件
        List<IssueIncidentInfo> issueIncidentInfos = new ArrayList<>();
        issueIncidentPojos.forEach(issueIncidentPojo -> {
            IssueIncidentInfo issueIncidentInfo = new IssueIncidentInfo();
            issueIncidentInfo.setIssueId(issueIncidentPojo.getIssueId());
            issueIncidentInfo.setIssueType(DEFAULT_SERVICE_INCIDENT_TYPE);
            issueIncidentInfo.setIssueName(issueIncidentPojo.getIssueName());
            issueIncidentInfo.setStartTime(issueIncidentPojo.getStartTime());
            issueIncidentInfo.setIssueAppearanceDesc(issueIncidentPojo.getIssueAppearanceDesc());
            issueIncidentInfo.setAffectServiceNum(issueIncidentPojo.getAffectServiceNum());
            // A resume time of zero is left unset on the response object.
            if (issueIncidentPojo.getServiceResumeTime() != 0L) {
                issueIncidentInfo.setServiceResumeTime(issueIncidentPojo.getServiceResumeTime());
            }
            issueIncidentInfo.setServiceResumeStatus(issueIncidentPojo.getServiceResumeStatus());
            issueIncidentInfos.add(issueIncidentInfo);
        });
        return issueIncidentInfos;
    }

    /**
     * 根据问题ID分页查询对应事件
     *
     * @param issueIds 问题ID列表
     * @param index    起始行
     * @param rows     每页条数
     * @return 网管业务维度事件信息
     */
    private List<IssueIncidentPojo> queryIncidentIssuesByIds(List<String> issueIds, int index, int rows) {
        List<IssueIncidentPojo> issuePojos = new ArrayList<>();
        try {
            // A DataAccessException is logged and swallowed, so the method returns the initial
            // empty list.
            issuePojos = issueInfoDao.queryIncidentIssuesByIds(issueIds, index, rows);
        } catch (DataAccessException e) {
            LOGGER.error(e.getMessage());
        }
        return issuePojos;
    }
}
