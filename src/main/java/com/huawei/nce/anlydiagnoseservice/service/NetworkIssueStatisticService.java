package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueStatisticServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.NetworkIssueTopNResultItemDto;
import com.huawei.nce.anlydiagnoseservice.model.StatisticsOfCategoryItemDto;
import com.huawei.nce.anlydiagnoseservice.model.TotalStatisticsOfCategoriesResponse;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * REST resource for network issue statistics. All four GET endpoints take the same timeRange and
 * regionId query parameters and forward them unchanged.
 */
@Service
@Path("/anlydiagnoseservice/v1/network-issue/statistic")
@Target(value = "NetworkIssueStatisticService")
public class NetworkIssueStatisticService {

    @Autowired
    private NetworkIssueStatisticServiceDelegate delegate;

    /**
     * 查询说明: 网络问题分类统计信息。
     *
     * @param httpContext httpContext
     * @param timeRange   Time range.
     * @param regionId    The region id.
     * @return List
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/statistics-of-categories")
    @Consumes("application/json")
    @Produces("application/json")
    public List<StatisticsOfCategoryItemDto> getNetworkIssueStatisticsOfCategory(HttpContext httpContext, @NotNull @QueryParam(value = "timeRange") String timeRange, @QueryParam(value = "regionId") String regionId) throws ServiceException {
        // timeRange is required, but its format is not checked here; it reaches the delegate as a
        // plain String. regionId has no constraint and is null when omitted.
        return delegate.getNetworkIssueStatisticsOfCategory(httpContext, timeRange, regionId);
    }

    /**
     * 查询说明: 网络问题TopN统计信息-故障问题。
     *
     * @param httpContext httpContext
     * @param timeRange   Time range.
     * @param regionId    The region id.
     * @return List
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/topn-fault")
    @Consumes("application/json")
    @Produces("application/json")
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfFault(HttpContext httpContext, @NotNull @QueryParam(value = "timeRange") String timeRange, @QueryParam(value = "regionId") String regionId) throws ServiceException {
        // The fault and risk TopN endpoints share NetworkIssueTopNResultItemDto as their item
        // type. They differ only in which delegate method they call.
        return delegate.getTopNNetworkIssueOfFault(httpContext, timeRange, regionId);
    }

    /**
     * 查询说明: 网络问题TopN统计信息-风险问题。
     *
     * @param httpContext httpContext
     * @param timeRange   Time range.
     * @param regionId    The region id.
     * @return List
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/topn-risk")
    @Consumes("application/json")
    @Produces("application/json")
    public List<NetworkIssueTopNResultItemDto> getTopNNetworkIssueOfRisk(HttpContext httpContext, @NotNull @QueryParam(value = "timeRange") String timeRange, @QueryParam(value = "regionId") String regionId) throws ServiceException {
        return delegate.getTopNNetworkIssueOfRisk(httpContext, timeRange, regionId);
    }

    /**
     * 查询说明: 网络问题分类总体统计信息。
     *
     * @param httpContext httpContext
     * @param timeRange   Time range.
     * @param regionId    The region id.
     * @return TotalStatisticsOfCategoriesResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/total-statistics-of-categories")
    @Consumes("application/json")
    @Produces("application/json")
    public TotalStatisticsOfCategoriesResponse getNetworkIssueTotalStatisticsOfCategories(HttpContext httpContext, @NotNull @QueryParam(value = "timeRange") String timeRange, @QueryParam(value = "regionId") String regionId) throws ServiceException {
        // This returns a single summary object, whereas statistics-of-categories returns a list of
        // per-category items.
        return delegate.getNetworkIssueTotalStatisticsOfCategories(httpContext, timeRange, regionId);
    }

}
