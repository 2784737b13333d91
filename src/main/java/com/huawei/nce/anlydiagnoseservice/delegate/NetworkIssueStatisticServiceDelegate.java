package com.huawei.nce.anlydiagnoseservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueTopNResultItemDto;
import com.huawei.nce.anlydiagnoseservice.model.StatisticsOfCategoryItemDto;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoriesResponse;

import java.util.List;

/**
 * NetworkIssueStatisticServiceDelegate
 *
 */
public interface NetworkIssueStatisticServiceDelegate {
    /**
     * getNetworkIssueStatisticsOfCategory
     *
     * @param context HttpContext
     * @param startTime String
     * @param endTime String
     * @return StatisticsOfCategoryItemDto
     * @throws ServiceException ServiceException
     */
    List<StatisticsOfCategoryItemDto> getNetworkIssueStatisticsOfCategory(HttpContext context,
        String startTime, String endTime)
        throws ServiceException;

    /**
     * getTopNNetworkIssueOfFault
     *
     * @param context HttpContext
     * @param startTime String
     * @param endTime String
     * @return NetworkIssueTopNResultItemDto
     * @throws ServiceException ServiceException
     */
    List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfFault(HttpContext context,
        String startTime, String endTime)
        throws ServiceException;

    /**
     * getTopNNetworkIssueOfRisk
     *
     * @param context HttpContext
     * @param startTime String
     * @param endTime String
     * @return NetworkIssueTopNResultItemDto
     * @throws ServiceException ServiceException
     */
    List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfRisk(HttpContext context,
        String startTime, String endTime)
        throws ServiceException;

    /**
     * getNetworkIssueTotalStatisticsOfCategories
     *
     * @param context HttpContext
     * @param startTime String
     * @param endTime String
     * @return TotalStatisticsOfCategoriesResponse
     * @throws ServiceException ServiceException
     */
    TotalStatisticsOfCategoriesResponse getNetworkIssueTotalStatisticsOfCategories(
        HttpContext context, String startTime, String endTime)
        throws ServiceException;
}
