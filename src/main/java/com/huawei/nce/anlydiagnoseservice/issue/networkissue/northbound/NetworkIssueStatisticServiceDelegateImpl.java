/*
 * Implements the northbound network-issue statistics interface as a Spring component. Each method
 * passes timeRange and regionId unchanged to the inner statistic service and returns its result as
 * is. Two methods log the parameters first, and the HttpContext argument is never used.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.northbound;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueStatisticServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerStatisticService;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueTopNResultItemDto;
import com.huawei.nce.anlydiagnoseservice.model.StatisticsOfCategoryItemDto;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoriesResponse;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * NetworkIssueStatisticService北向接口实现
 *
 */
@Component
public class NetworkIssueStatisticServiceDelegateImpl implements NetworkIssueStatisticServiceDelegate {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueStatisticServiceDelegateImpl.class);

    @Autowired
    private NetworkIssueInnerStatisticService networkIssueStatisticService;

    @Override
    public List<StatisticsOfCategoryItemDto> getNetworkIssueStatisticsOfCategory(HttpContext httpContext,
                                                                                 String timeRange, String regionId)
            throws ServiceException {
        // Logs the raw parameters before delegating; no parsing or checking of timeRange or
        // regionId happens in this class.
        LOGGER.info("getNetworkIssueStatisticsOfCategory, timeRange = {}, regionId = {}", timeRange, regionId);
        return networkIssueStatisticService.getNetworkIssueStatisticsOfCategories(timeRange, regionId);
    }

    @Override
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfFault(HttpContext context, String timeRange,
                                                                          String regionId)
            throws ServiceException {
        // The fault ranking is served by the inner service's affected-service ranking, so both
        // names refer to the same result here.
        return networkIssueStatisticService.getTopNNetworkIssueOfAffectedService(timeRange, regionId);
    }

    @Override
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfRisk(HttpContext httpContext, String timeRange,
                                                                         String regionId)
            throws ServiceException {
        // The risk ranking is forwarded without logging, unlike the category statistics methods.
        return networkIssueStatisticService.getTopNNetworkIssueOfRisk(timeRange, regionId);
    }

    @Override
    public TotalStatisticsOfCategoriesResponse getNetworkIssueTotalStatisticsOfCategories(HttpContext httpContext,
                                                                                          String timeRange,
                                                                                          String regionId)
            throws ServiceException {
        // Logs the raw parameters, then returns the inner service's category totals without
        // further processing.
        LOGGER.info("start getNetworkIssueTotalStatisticsOfCategories, timeRange={}, regionId={}", timeRange, regionId);
        return networkIssueStatisticService.getNetworkIssueTotalStatisticsOfCategories(timeRange, regionId);
    }
}
