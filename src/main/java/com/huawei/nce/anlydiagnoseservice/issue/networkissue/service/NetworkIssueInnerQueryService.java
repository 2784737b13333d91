package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.AlterNativeIssuesResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkEventsResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueDetailResponse;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssuesResponse;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.QueryAlternativeDataReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssueDetailReqDto;
import com.huawei.nce.anlydiagnoseservice.model.QueryNetworkIssuesReqDto;
import com.huawei.nce.anlydiagnoseservice.model.SuggestionResponse;

import java.util.List;

/**
 * 内部接口【查询】
 */
public interface NetworkIssueInnerQueryService {
    
    /**
     * 查询NetworkIssue的详细信息
     */
    NetworkIssueDetailResponse queryNetworkIssueDetail(QueryNetworkIssueDetailReqDto queryIssueDetailReqDto) throws ServiceException;
    
    /**
     * 通过事件查询替代事件列表
     */
    NetworkEventsResponse queryAlternativeNetworkEvents(QueryAlternativeDataReqDto reqDto) throws ServiceException;
    
    /**
     * 查询NetworkIssue的替代方案
     */
    AlterNativeIssuesResponse queryAlternativeNetworkIssues(QueryAlternativeDataReqDto alternativeIssuesReqDto) throws ServiceException;
    
    /**
     * 查询重复NetworkIssue列表
     *
     * @param pageNo   页数(页号)
     * @param pageSize 页大小(一页的内容数)
     * @return NetworkIssuesResponse
     */
    NetworkIssuesResponse queryRepeatNetworkIssues(Long issueCsn, Integer pageNo, Integer pageSize) throws ServiceException;
    
    /**
     * 通过业务id、在线/离线、时间范围查询NetworkIssue列表
     *
     * @param networkIssuesReqDto NetworkIssue查询请求
     * @return NetworkIssue列表信息
     */
    NetworkIssuesResponse queryNetworkIssues(QueryNetworkIssuesReqDto networkIssuesReqDto) throws ServiceException;
    
    /**
     * 查询单个issue的处理建议
     *
     * @param issueCsn 网络问题标识Csn
     * @return SuggestionResponse 处理建议
     */
    SuggestionResponse queryNetworkIssueSuggestion(Long issueCsn) throws ServiceException;
    
    /**
     * 根据issuecsn查询deviceId列表
     */
    List<String> queryDeviceIdsByIssueCsn(Long issueCsn);
}
