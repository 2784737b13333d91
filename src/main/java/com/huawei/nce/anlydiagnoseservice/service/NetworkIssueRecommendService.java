package com.huawei.nce.anlydiagnoseservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.delegate.NetworkIssueRecommendServiceDelegate;
import com.huawei.nce.anlydiagnoseservice.model.RecommendConfigItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupDto;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItem;
import com.huawei.nce.anlydiagnoseservice.model.RecommendGroupItemsResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * REST resource for recommendation groups and their config items. Every method forwards its
 * arguments to the delegate unchanged.
 */
@Service
@Path("/anlydiagnoseservice/v1/network-issue/recommend")
@Target(value = "NetworkIssueRecommendService")
public class NetworkIssueRecommendService {

    @Autowired
    private NetworkIssueRecommendServiceDelegate delegate;

    /**
     * 获取配置项。
     *
     * @param httpContext httpContext
     * @param filter      Filter condition
     * @param currentPage Number of the page to query, which starts from 1
     * @param pageSize    Size of the page to query
     * @return RecommendGroupItemsResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/config-items")
    @Consumes("application/json")
    @Produces("application/json")
    public RecommendGroupItemsResponse queryRecommendConfigItems(HttpContext httpContext, @Size(max = 256, min = 0) @QueryParam(value = "filter") String filter, @Max(value = 21474836L) @Min(value = 1L) @QueryParam(value = "currentPage") Integer currentPage, @Max(value = 100L) @Min(value = 0L) @QueryParam(value = "pageSize") Integer pageSize) throws ServiceException {
        // currentPage is capped at 21474836 and pageSize at 100, so their product is at most
        // 2147483600, which fits in an int (Integer.MAX_VALUE is 2147483647). None of these query
        // parameters is @NotNull, and @Size, @Min and @Max accept null, so each may be null.
        // pageSize may also be 0.
        return delegate.queryRecommendConfigItems(httpContext, filter, currentPage, pageSize);
    }

    /**
     * 推荐关联配置项。
     *
     * @param httpContext                   httpContext
     * @param configRecommendGroupItemReq configRecommendGroupItemReq
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/config-items")
    @Consumes("application/json")
    @Produces("application/json")
    public void configRecommendGroupItems(HttpContext httpContext, @Valid @NotNull List<RecommendGroupItem> configRecommendGroupItemReq) throws ServiceException {
        delegate.configRecommendGroupItems(httpContext, configRecommendGroupItemReq);
    }

    /**
     * 删除关联配置项。
     *
     * @param httpContext                   httpContext
     * @param configRecommendGroupItemReq configRecommendGroupItemReq
     * @throws ServiceException ServiceException.
     */
    @POST
    @Path("/config-items/batch/delete")
    @Consumes("application/json")
    @Produces("application/json")
    public void delRecommendConfigGroupItems(HttpContext httpContext, @Valid @NotNull List<RecommendConfigItem> configRecommendGroupItemReq) throws ServiceException {
        // Deletion is a POST to /config-items/batch/delete. It takes RecommendConfigItem, not the
        // RecommendGroupItem type used to add items.
        delegate.delRecommendConfigGroupItems(httpContext, configRecommendGroupItemReq);
    }

    /**
     * 获取关联的配置项。
     *
     * @param httpContext httpContext
     * @param groupTag    Service function group tag
     * @param filter      Filter condition
     * @param pageSize    Size of the page to query
     * @param currentPage Number of the page to query, which starts from 1
     * @return RecommendGroupItemsResponse
     * @throws ServiceException ServiceException.
     */
    @GET
    @Path("/group-items")
    @Consumes("application/json")
    @Produces("application/json")
    public RecommendGroupItemsResponse queryRecommendGroupItems(HttpContext httpContext, @Size(max = 64, min = 0) @NotNull @QueryParam(value = "groupTag") String groupTag, @Size(max = 256, min = 0) @QueryParam(value = "filter") String filter, @Max(value = 100L) @Min(value = 0L) @QueryParam(value = "pageSize") Integer pageSize, @Max(value = 21474836L) @Min(value = 1L) @QueryParam(value = "currentPage") Integer currentPage) throws ServiceException {
        // pageSize comes before currentPage here, the reverse of queryRecommendConfigItems. Both
        // are Integer, so swapping them at a call site still compiles. groupTag is required and at
        // most 64 characters, but an empty string passes.
        return delegate.queryRecommendGroupItems(httpContext, groupTag, filter, pageSize, currentPage);
    }

    @GET
    @Path("/groups")
    public List<RecommendGroupDto> queryRecommendGroups(HttpContext httpContext) throws ServiceException {
        return delegate.queryRecommendGroups(httpContext);
    }
}
