package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueTopNResultItemDto;
import com.huawei.nce.anlydiagnoseservice.model.StatisticsOfCategoryItemDto;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoriesResponse;

import java.util.List;

/**
 * 内部接口【统计】
 */
public interface NetworkIssueInnerStatisticService {
    
    /**
     * 根据起始时间，查询总计N个NetworkIssue的分类统计结果和列表
     *
     * @param from 开始时间戳
     * @param to   结束时间戳
     * @return TotalStatisticsOfCategoriesResponse
     * @throws ServiceException 异常
     */
    TotalStatisticsOfCategoriesResponse getNetworkIssueTotalStatisticsOfCategories(String from, String to) throws ServiceException;
    
    /**
     * 根据起始时间，按照类别维度，对NetworkIssue进行分组处理，返回Issue分类统计结果
     *
     * @param from 开始时间戳
     * @param to   结束时间戳
     * @return List<StatisticsOfCategoryItemDto>
     * @throws ServiceException 异常
     */
    List<StatisticsOfCategoryItemDto> getNetworkIssueStatisticsOfCategories(String from, String to) throws ServiceException;
    
    /**
     * 根据起始时间，按照受影响业务范围维度，对Issue进行分组处理，返回Issue的Top N分类统计结果
     *
     * @param from 开始时间戳
     * @param to   结束时间戳
     * @return List<NetworkIssueTopNResultItemDto>
     * @throws ServiceException 异常
     */
    List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfAffectedService(String from, String to) throws ServiceException;
    
    /**
     * 根据起始时间，按照故障风险级别维度，对NetworkIssue进行分组处理，返回Issue的Top N列表
     *
     * @param from 开始时间戳
     * @param to   结束时间戳
     * @return List<NetworkIssueTopNResultItemDto>
     * @throws ServiceException 异常
     */
    List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfRisk(String from, String to) throws ServiceException;
}
