/*
 * Answers a paged query for the service issues linked to one network issue. It looks up the issue
 * by csn, reads one page of service-issue relations that share the issue's hash key, posts their
 * distinct service issue ids to the related-issues REST endpoint, and merges the returned incident
 * data into one DTO per relation. The total count comes from the local relation table, not from
 * the remote reply. If the issue is missing, only a zero total is returned. A non-200 status or a
 * client exception gives an empty list, and a non-OK result keeps the rows but with empty info
 * strings.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.QueryRelatedIssueResult;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.QueryRelatedIssuesReq;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.QueryRelatedIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerRelatedIssueService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueParameterUtil;
import com.huawei.nce.anlydiagnoseservice.model.RelatedServiceIssueDto;
import com.huawei.nce.anlydiagnoseservice.model.RelatedServiceIssuesResponse;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 网络故障时间关联相似事件信息查询实现
 *
 */
@Component
public class NetworkissueInnerRelatedIssueServiceImpl implements NetworkIssueInnerRelatedIssueService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueInnerQueryServiceImpl.class);

    /**
     * Relative path that HttpRestClient.post sends the JSON request body to.
     */
    private static final String QUERY_RELATED_ISSUES_URL =
            "/rest/anlyissueservice/v1/inner/issue-incident/related-issues";

    /**
     * The remote query is always sent with this page number and the page size below, whatever page
     * the caller asked for locally.
     */
    private static final int DEFAULT_CURRENT_PAGE = 1;

    private static final int MAX_PAGE_SIZE = 100;

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private ServiceIssueRelationDao serviceIssueRelationDao;

    @Override
    public RelatedServiceIssuesResponse queryRelatedServiceIssues(Long csn, Integer pageSize, Integer currentPage)
            throws ServiceException {
        RelatedServiceIssuesResponse result = new RelatedServiceIssuesResponse();
        // If no issue matches the csn, the relatedServiceIssues list is never set on the response.
        NetworkIssueInfo issuePojo = issueInfoDao.queryIssueByCsn(csn);
        if (Objects.isNull(issuePojo)) {
            LOGGER.warn("[queryIssueById] do not find issue. issueCsn: {}", csn);
            result.setTotalNum(0L);
            return result;
        }

        // The caller's page size and page number are normalised first; the second value is used as
        // a row offset into the relation table, not as a page number.
        int newPageSize = NetworkIssueParameterUtil.fillPageSize(pageSize);
        int offset = NetworkIssueParameterUtil.fillCurrentPage(newPageSize, currentPage);

        // This counts every relation with the hash key, so it can exceed the size of the page
        // returned below.
        Long totalNum = serviceIssueRelationDao.selectRelationsNumByHashKey(issuePojo.getHashKey());
        result.setTotalNum(totalNum);

        List<ServiceIssueRelation> serviceIssueRelations = serviceIssueRelationDao
                .selectRelationsByHashKey(issuePojo.getHashKey(), offset, newPageSize);
        LOGGER.info("pageSize {}, offset {}, total num {}", newPageSize, offset, totalNum);

        // An empty page still produces a request, with an empty issue id list.
        QueryRelatedIssuesReq request = buildQueryParam(serviceIssueRelations);

        try {
            RestfulResponse response = HttpRestClient.post(QUERY_RELATED_ISSUES_URL, JsonUtil.toJson(request));
            // On a non-200 status the relation rows read above are dropped, but totalNum stays
            // set.
            if (response.getStatus() != 200) {
                result.setRelatedServiceIssues(Collections.emptyList());
                LOGGER.error("query related service issues error, the error code is {}", response.getStatus());
                return result;
            }
            QueryRelatedIssuesResponse relatedIssues =
                    JsonUtil.fromJson(response.getResponseContent(), QueryRelatedIssuesResponse.class);
            // A non-OK result still returns one DTO per relation, each with an empty info string,
            // so the caller sees the ids without details.
            if (!QueryRelatedIssuesResponse.ResultEnum.OK.equals(relatedIssues.getResult())) {
                LOGGER.error("query related service issues error, the message is {}", relatedIssues.getMessage());
                result.setRelatedServiceIssues(buildRelatedServiceIssueDtoList(serviceIssueRelations,
                        Collections.emptyList()));
                return result;
            }
            result.setRelatedServiceIssues(
                    buildRelatedServiceIssueDtoList(serviceIssueRelations, relatedIssues.getIncidentData()));
        } catch (AnlyServiceException e) {
            LOGGER.error("get related service issues error, {}", e.getMessage());
            result.setRelatedServiceIssues(Collections.emptyList());
        }
        return result;
    }

    private QueryRelatedIssuesReq buildQueryParam(List<ServiceIssueRelation> serviceIssueRelations) {
        // Duplicate ids are sent once, e.g. relations with ids A, A, B send [A, B].
        List<String> serviceIssueIds = serviceIssueRelations.stream().map(ServiceIssueRelation::getServiceIssueId)
                .distinct().collect(Collectors.toList());
        QueryRelatedIssuesReq request = new QueryRelatedIssuesReq();
        request.setIssues(serviceIssueIds);
        request.setCurrentPage(DEFAULT_CURRENT_PAGE);
        request.setPageSize(MAX_PAGE_SIZE);
        LOGGER.info("the request is {}", JsonUtil.toJson(request));
        return request;
    }

    /**
     * Builds one DTO per relation in relation order, keeping duplicates, and then fills each DTO's
     * info with the raw JSON of the incident entry whose issueId equals its service issue id.
     */
    private List<RelatedServiceIssueDto> buildRelatedServiceIssueDtoList(List<ServiceIssueRelation> issueRelations,
            List<Object> relatedIssueInfos) {
        List<RelatedServiceIssueDto> relatedServiceIssueDtos = Lists.newArrayList();
        issueRelations.forEach(serviceIssueRelation -> {
            RelatedServiceIssueDto relatedServiceIssueDto = new RelatedServiceIssueDto();
            relatedServiceIssueDto.setCsn(serviceIssueRelation.getIssueCsn());
            relatedServiceIssueDto.setRelatedServiceIssueId(serviceIssueRelation.getServiceIssueId());
            relatedServiceIssueDtos.add(relatedServiceIssueDto);
        });
        // When the remote data is null or empty, every DTO gets an empty string as its info rather
        // than a lookup result.
        if (CollectionUtils.isEmpty(relatedIssueInfos)) {
            LOGGER.info("the related service issue info is empty");
            relatedServiceIssueDtos.forEach(relatedServiceIssueDto -> relatedServiceIssueDto.setRelatedServiceIssueInfo(
                    ""));
            return relatedServiceIssueDtos;
        }
        relatedServiceIssueDtos.forEach(relatedServiceIssueDto -> {
            // Each incident is serialised and parsed again for every DTO, so the work grows as
            // relations times incidents. If several entries match, the last one wins, and a DTO
            // with no match keeps its initial info.
            for (Object serviceIssueData : relatedIssueInfos) {
                String issueJson = JsonUtil.toJson(serviceIssueData);
                QueryRelatedIssueResult relatedIssueResult = JsonUtil.fromJson(issueJson,
                        QueryRelatedIssueResult.class);
                if (StringUtils.equals(relatedServiceIssueDto.getRelatedServiceIssueId(),
                        relatedIssueResult.getIssueId())) {
                    relatedServiceIssueDto.setRelatedServiceIssueInfo(issueJson);
                }
            }
        });
        return relatedServiceIssueDtos;
    }
}
