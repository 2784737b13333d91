/*
 * Manages collection whitelists under /unicollectmanagerservice/v1/collect/whitelist. GET reads a
 * hash, PUT applies an incremental update, POST performs a full refresh and DEL removes entries,
 * while PUT on /whitelist-check compares a hash. Every method forwards its arguments unchanged to
 * the injected delegate, so the four verbs on one path are told apart only by HTTP method. The
 * full refresh also carries a sequence number and a last-request flag, whose handling lies with
 * the delegate.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.ManagerWhitelistMgrDelegate;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.WhitelistHash;
import com.huawei.nce.collector.manager.service.model.WhitelistHashCodeResponse;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ManagerWhitelistMgr
 */
@Service("com.huawei.nce.collector.manager.service.service.ManagerWhitelistMgr")
@Path("/unicollectmanagerservice/v1/collect")
@Target("ManagerWhitelistMgr")
public class ManagerWhitelistMgr {

    /**
     * Injected by Spring and shared by all five endpoints; no other state is kept here.
     */
    @Autowired
    private ManagerWhitelistMgrDelegate delegate;

    /**
     * 查询白名单哈希值接口
     *
     * @param httpContext httpContext
     * @param agentGroupId agentGroupId
     * @param taskType taskType
     * @return com.huawei.nce.collector.manager.service.model.WhitelistHashCodeResponse
     * @throws ServiceException ServiceException
     */
    @GET
    @Path("/whitelist")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public WhitelistHashCodeResponse getWhitelistHashCode(HttpContext httpContext,
        @Size(max = 1024) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull @QueryParam("task_type") String taskType,
        @Size(max = 30, min = 0) @Pattern(regexp = "^[^\\/\\\\]+$") @QueryParam("agentGroupId") String agentGroupId)
        throws ServiceException {
        // task_type is required and at most 1024 characters, and agentGroupId is optional up to
        // 30. Both patterns need at least one character and reject any forward or back slash, so
        // "group-1" passes and "a/b" fails. Arguments are forwarded with taskType first, as in the
        // signature.
        return delegate.getWhitelistHashCode(httpContext, taskType, agentGroupId);
    }

    /**
     * 增量同步白名单内容接口
     *
     * @param httpContext httpContext
     * @param agentGroupId agentGroupId
     * @param whitelistStr whitelistStr
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    @PUT
    @Path("/whitelist")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse whitelistUpgrade(HttpContext httpContext,
        @Valid @NotNull String whitelistStr,
        @Size(max = 30, min = 0) @QueryParam("agentGroupId") String agentGroupId) throws ServiceException {
        // Here agentGroupId has only the 0..30 length bound and no slash pattern. whitelistStr is
        // an unannotated non-null string passed through as received.
        return delegate.whitelistUpgrade(httpContext, whitelistStr, agentGroupId);
    }

    /**
     * 全量刷新白名单内容接口
     *
     * @param httpContext httpContext
     * @param agentGroupId agentGroupId
     * @param isLastRequest isLastRequest
     * @param sequenceNumber sequenceNumber
     * @param whitelistStr whitelistStr
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    @POST
    @Path("/whitelist")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse whitelistRefresh(HttpContext httpContext,
        @Valid @NotNull String whitelistStr,
        @NotNull @QueryParam("isLastReq") Boolean isLastRequest,
        @Max(1000) @Min(0) @NotNull @QueryParam("seqNum") Integer sequenceNumber,
        @Size(max = 30, min = 0) @QueryParam("agentGroupId") String agentGroupId) throws ServiceException {
        // seqNum must be 0 to 1000 and isLastReq is required. Both are passed along with the
        // content and the optional agentGroupId in signature order.
        return delegate.whitelistRefresh(httpContext, whitelistStr, isLastRequest, sequenceNumber, agentGroupId);
    }

    /**
     * 白名单删除接口
     *
     * @param httpContext httpContext
     * @param isDeleteAll isDeleteAll
     * @param agentGroupId agentGroupId
     * @param whitelistStr whitelistStr
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    @DEL
    @Path("/whitelist")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse whitelistDelete(HttpContext httpContext,
        @Size(max = 2 * 1024 * 1024) @NotNull @QueryParam("whitelistStr") String whitelistStr,
        @QueryParam("all") @DefaultValue("false") Boolean isDeleteAll,
        @Size(max = 30, min = 0) @QueryParam("agentGroupId") String agentGroupId) throws ServiceException {
        // Unlike the other verbs, the whitelist text arrives as a query parameter limited to
        // 2,097,152 characters. The all parameter falls back to false when absent, so delete-all
        // is requested only by an explicit all=true.
        return delegate.whitelistDelete(httpContext, whitelistStr, isDeleteAll, agentGroupId);
    }

    /**
     * 采集agent定时校验白名单哈希值接口
     *
     * @param httpContext httpContext
     * @param whitelistHash whitelistHash
     * @return com.huawei.nce.collector.manager.service.model.RestResponse
     * @throws ServiceException ServiceException
     */
    @PUT
    @Path("/whitelist-check")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public RestResponse whitelistCheck(HttpContext httpContext,
        @Valid @NotNull WhitelistHash whitelistHash) throws ServiceException {
        // The hash model is declared for nested validation before it is handed on, and the
        // RestResponse comes from the delegate.
        return delegate.whitelistCheck(httpContext, whitelistHash);
    }

}
