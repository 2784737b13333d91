/*
 * Publishes JSON REST operations for network-element records, their connections and their protocol
 * settings under the base path /unicollectmanagerservice/v3/ne. Every method works the same way.
 * It receives the HTTP context plus parameters bound from the path, query string or JSON body, and
 * hands them unchanged to the identically named method of one injected delegate. It then returns
 * whatever that method returns. The class holds no state besides that delegate and imposes no
 * order on calls. Input rules live only in the validation annotations on the parameters, and a
 * ServiceException from the delegate passes straight out to the caller.
 */
package com.huawei.nce.collector.manager.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.delegate.NeServiceDelegate;
import com.huawei.nce.collector.manager.service.model.BaseProtocolParam;
import com.huawei.nce.collector.manager.service.model.ConnectionCheckResult;
import com.huawei.nce.collector.manager.service.model.NeAndConnectionInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseFieldValuesInfo;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoPagedResult;
import com.huawei.nce.collector.manager.service.model.NeBaseInfoWithExt;
import com.huawei.nce.collector.manager.service.model.NeBaseInfosResult;
import com.huawei.nce.collector.manager.service.model.NeConnectionStatusParam;
import com.huawei.nce.collector.manager.service.model.NeModifyInfo;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoBatchUpateParam;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfoForV3;
import com.huawei.nce.collector.manager.service.model.NeProtocolInfosResult;
import com.huawei.nce.collector.manager.service.model.NeSelectedAllParam;
import com.huawei.nce.collector.manager.service.model.NeStatisticResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseFieldParam;
import com.huawei.nce.collector.manager.service.model.QueryNeBaseInfoPageParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
*<p> @功能描述: NCE 网元信息和协议相关业务批量接口</p>
*/
@Service("com.huawei.nce.collector.manager.service.service.NeService")
@Path("/unicollectmanagerservice/v3/ne")
@Target("NeService")
public class NeService {
    /**
     * Injected by Spring and the only collaborator, so any handling of duplicates, unknown UUIDs
     * or partial failures is decided inside the delegate, not in this class.
     */
    @Autowired
    private NeServiceDelegate delegate;

    /**
     *批量修改网元及其连接信息
     */
    @PUT
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult batchUpdateNeInfos(HttpContext context, @Valid @NotNull List<NeModifyInfo> neInfos)
            throws ServiceException {
        // PUT on the bare base path; the body must be a non-null list, and @Valid asks for each
        // NeModifyInfo to be checked against its own constraints, while an empty list still passes
        // these declarations and reaches the delegate.
        return delegate.batchUpdateNeInfos(context, neInfos);
    }

    /**
     *批量新增或更新网元信息
     */
    @PUT
    @Path("/base")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult addOrUpdateNeBaseInfos(HttpContext context, @Valid @NotNull List<NeBaseInfoWithExt> neBaseInfos)
            throws ServiceException {
        // Shares the path /base with queryNeBaseInfoByPage; the PUT verb selects this upsert while
        // POST selects the paged query, and the list must be non-null with each element cascaded
        // for validation.
        return delegate.addOrUpdateNeBaseInfos(context, neBaseInfos);
    }

    /**
     *分页查询网元和连接信息
     */
    @POST
    @Path("/base")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeBaseInfoPagedResult queryNeBaseInfoByPage(HttpContext context, @Valid QueryNeBaseInfoPageParam pageParam)
            throws ServiceException {
        // A read served by POST, with the paging filter carried in the JSON body; the parameter
        // has @Valid but no @NotNull, so an absent body is not rejected by these declarations and
        // the delegate receives null.
        return delegate.queryNeBaseInfoByPage(context, pageParam);
    }

    /**
     *批量更新网元连接状态信息
     */
    @POST
    @Path("/base/connection")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult updateNeConnection(HttpContext context,
                                         @Valid @NotNull List<NeConnectionStatusParam> neConnectionStatus)
            throws ServiceException {
        // POST on /base/connection updates status for many elements at once, whereas DEL on the
        // same path removes one connection and takes its UUID from the query string instead of a
        // body.
        return delegate.updateNeConnection(context, neConnectionStatus);
    }

    /**
     *删除网元连接对象
     */
    @DEL
    @Path("/base/connection")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult deleteNeConnection(HttpContext context,
        @Size(max = 50) @Pattern(regexp = "^[a-fA-F0-9-]{36}$") @NotNull @QueryParam("neUuid") String neUuid)
        throws ServiceException {
        // The neUuid query parameter must be present and consist of exactly 36 characters drawn
        // from hex digits and hyphens, so the usual 8-4-4-4-12 form fits, while a 32-digit value
        // written without hyphens fails the pattern.
        return delegate.deleteNeConnection(context, neUuid);
    }

    /**
     *查询采集网元中显示字段
     */
    @POST
    @Path("/base/field")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeBaseFieldValuesInfo queryNeBaseFields(HttpContext context,
                                                   @Valid @NotNull QueryNeBaseFieldParam queryParam)
            throws ServiceException {
        // Unlike queryNeTotal, which takes the same parameter type, this endpoint also declares
        // the body @NotNull, so a missing body violates a constraint here but not there.
        return delegate.queryNeBaseFields(context, queryParam);
    }

    /**
     *查询采集管理网元总数
     */
    @POST
    @Path("/base/statistic")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeStatisticResult queryNeTotal(HttpContext context, @Valid QueryNeBaseFieldParam queryParam)
            throws ServiceException {
        // The body is cascaded for validation when present but is not required, so null can reach
        // the delegate.
        return delegate.queryNeTotal(context, queryParam);
    }

    /**
     *分页查询网元信息
     */
    @GET
    @Path("/baseinfo/all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeBaseInfosResult queryAllNeBaseInfoByPage(HttpContext context,
                                                      @Min(0L) @NotNull @QueryParam("offset") Integer offset,
                                                      @Min(1L) @NotNull @QueryParam("limit") Integer limit)
            throws ServiceException {
        // Both paging values are required query parameters: offset must be at least 0 and limit at
        // least 1, so offset=0&limit=20 is accepted while limit=0 or a missing offset breaks a
        // constraint; no upper bound on limit is declared.
        return delegate.queryAllNeBaseInfoByPage(context, offset, limit);
    }

    /**
     *批量网元协议添加或者更新
     */
    @PUT
    @Path("/batchprotocol")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult batchAddOrUpdateNeProtocols(HttpContext context,
        @Valid @NotNull List<NeProtocolInfoBatchUpateParam> neProtocolInfoBatchUpdateParam) throws ServiceException {
        // Takes a list of the same parameter type that addOrUpdateNeProtocolsInBatch takes singly
        // at PUT /protocol; each element is cascaded for validation.
        return delegate.batchAddOrUpdateNeProtocols(context, neProtocolInfoBatchUpdateParam);
    }

    /**
     *批量删除网元连接
     */
    @POST
    @Path("/clean/connect")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult batchDeleteConnection(HttpContext context, @Valid @NotNull List<String> neUuids)
            throws ServiceException {
        // A removal sent as POST to /clean/connect with the UUID list in the JSON body; the list
        // must be non-null, but its strings carry no format constraint, unlike the single-UUID
        // delete on /base/connection.
        return delegate.batchDeleteConnection(context, neUuids);
    }

    /**
     *分页查询网元Telnet和SSH协议
     */
    @GET
    @Path("/cliprotocol/all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeProtocolInfosResult queryAllNeCliProtocolByPage(HttpContext context,
                                                             @Min(0L) @NotNull @QueryParam("offset") Integer offset,
                                                             @Min(1L) @NotNull @QueryParam("limit") Integer limit)
            throws ServiceException {
        // Same offset and limit rules as queryAllNeBaseInfoByPage: both mandatory, offset from 0,
        // limit from 1, no maximum.
        return delegate.queryAllNeCliProtocolByPage(context, offset, limit);
    }

    /**
     *批量设备连接检测
     */
    @POST
    @Path("/connection/batchcheck")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public ConnectionCheckResult batchNeConnectCheck(HttpContext context,
        @Valid @NotNull NeSelectedAllParam batchNeConnectTestParam) throws ServiceException {
        // The whole selection arrives as one non-null object, cascaded for validation, and the
        // delegate's check result is returned unchanged.
        return delegate.batchNeConnectCheck(context, batchNeConnectTestParam);
    }

    /**
     *根据网元UUID获取网元及其连接信息
     */
    @POST
    @Path("/connection/info")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public List<NeAndConnectionInfo> getNeAndConnectionInfo(HttpContext context, @Valid @NotNull List<String> neUuids)
            throws ServiceException {
        // Returns a bare list rather than a wrapper object; its order and content, including for
        // UUIDs that match nothing, come entirely from the delegate.
        return delegate.getNeAndConnectionInfo(context, neUuids);
    }

    /**
     *添加或更新单个网元的多种协议信息
     */
    @PUT
    @Path("/protocol")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult addOrUpdateNeProtocolsInBatch(HttpContext context,
        @Valid @NotNull NeProtocolInfoBatchUpateParam neProtocolInfoBatchUpdateParam) throws ServiceException {
        // PUT on /protocol with a single object, as opposed to the list accepted at
        // /batchprotocol; the object must be present and is cascaded for validation.
        return delegate.addOrUpdateNeProtocolsInBatch(context, neProtocolInfoBatchUpdateParam);
    }

    /**
     *批量获取网元的协议
     */
    @POST
    @Path("/protocol/batch")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Map<String, NeProtocolInfoForV3> batchGetNeAllProtocol(HttpContext context, @Valid @NotNull List<String> neUuids)
            throws ServiceException {
        // The response is a map from string key to protocol object exactly as built by the
        // delegate; this method neither filters nor reshapes it.
        return delegate.batchGetNeAllProtocol(context, neUuids);
    }

    /**
     *批量删除网元的全部协议
     */
    @POST
    @Path("/protocol/batch/clean")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult batchDeleteAllNeProtocols(HttpContext context, @Valid @NotNull List<String> neUuids)
            throws ServiceException {
        // Bulk counterpart of the DEL on /protocol/{neUuid}, issued as POST with the UUIDs listed
        // in the body; only the list itself is required to be non-null.
        return delegate.batchDeleteAllNeProtocols(context, neUuids);
    }

    /**
     *检查指定网元的协议
     */
    @POST
    @Path("/protocol/uuids/check")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public Boolean checkNeProtocols(HttpContext context, @Valid @NotNull List<String> uuids)
            throws ServiceException {
        // Whatever Boolean the delegate returns, null included, goes back to the caller unchanged.
        return delegate.checkNeProtocols(context, uuids);
    }

    /**
     *获取单个网元的多种协议的信息
     */
    @GET
    @Path("/protocol/{neUuid}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeProtocolInfoForV3 getAllNeProtocols(HttpContext context,
                                                 @Size(max = 50) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull
                                                 @PathParam("neUuid") String neUuid) throws ServiceException {
        // The path segment must be 1 to 50 characters containing no slash or backslash; for
        // instance abc-123 passes, while a value containing a backslash fails the pattern.
        return delegate.getAllNeProtocols(context, neUuid);
    }

    /**
     *添加或更新单个网元的多种协议信息
     */
    @PUT
    @Path("/protocol/{neUuid}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult addOrUpdateNeProtocols(HttpContext context,
        @Size(max = 50) @NotNull @PathParam("neUuid") String neUuid,
        @Valid @NotNull NeProtocolInfoForV3 protocolInfos) throws ServiceException {
        // Same path as the GET and DEL around it, chosen by the PUT verb; here neUuid is declared
        // only non-null and at most 50 characters, without the slash and backslash pattern the
        // neighbouring methods apply, and the protocol body is required and cascaded.
        return delegate.addOrUpdateNeProtocols(context, neUuid, protocolInfos);
    }

    /**
     *删除单个网元的全部协议
     */
    @DEL
    @Path("/protocol/{neUuid}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult deleteAllNeProtocols(HttpContext context,
        @Size(max = 50) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull @PathParam("neUuid") String neUuid)
        throws ServiceException {
        // Removes all protocols of one element through the delegate; neUuid follows the same
        // 50-character, no-slash, no-backslash rules as the GET on this path.
        return delegate.deleteAllNeProtocols(context, neUuid);
    }

    /**
     *获取单个网元的特定协议信息
     */
    @GET
    @Path("/protocol/{neUuid}/{protocolType}")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public BaseProtocolParam getNeProtocol(HttpContext context,
        @Size(max = 50) @Pattern(regexp = "^[^\\/\\\\]+$") @NotNull @PathParam("neUuid") String neUuid,
        @NotNull @PathParam("protocolType") String protocolType) throws ServiceException {
        // Two path segments are bound: neUuid with the usual length and character rules, and
        // protocolType, which is only required to be non-null and is passed through with no
        // declared format.
        return delegate.getNeProtocol(context, neUuid, protocolType);
    }

    /**
     *分页查询网元SNMP协议参数
     */
    @GET
    @Path("/snmpprotocol/all")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public NeProtocolInfosResult queryAllNeSnmpProtocolByPage(HttpContext context,
                                                              @Min(0L) @NotNull @QueryParam("offset") Integer offset,
                                                              @Min(1L) @NotNull @QueryParam("limit") Integer limit)
            throws ServiceException {
        // Third paged listing with the shared rules: both values required, offset at least 0,
        // limit at least 1.
        return delegate.queryAllNeSnmpProtocolByPage(context, offset, limit);
    }

    /**
     *批量删除网元的Telnet或者SSH协议
     */
    @POST
    @Path("/telnetssh/batch/clean")
    @Consumes({"application/json"})
    @Produces({"application/json"})
    public OperResult batchDeleteTelnetSshProtocols(HttpContext context, @Valid @NotNull List<String> neUuids)
            throws ServiceException {
        // Like the other bulk removals, a POST whose body is a non-null list of UUID strings,
        // forwarded without inspection.
        return delegate.batchDeleteTelnetSshProtocols(context, neUuids);
    }
}
