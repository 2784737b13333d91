/*
 * Serves the v1 inventory REST API: service info, instance counts, paged instance queries,
 * incremental queries, relation queries, file exports and session status. Each endpoint binds path
 * and query parameters and hands them positionally to the matching InvQueryServiceDelegate method,
 * returning that method's result unchanged. Path parameters are marked @NotNull, while query
 * parameters carry no such mark. Filtering, paging and sorting are all done by the delegate. The
 * two file-export endpoints and the session-status endpoint share the PerfInventoryFileResponse
 * return type.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.InvQueryServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.InvCountResponse;
import com.huawei.nce.analyzer.inv.service.model.InvQueryData;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryFileResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInventoryResponse;
import com.huawei.nce.analyzer.inv.service.model.RelDataResponse;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 库存统计
 *
 */
@Service
@Path("/perfinvolapanlyservice/v1")
@Target("InvQueryService")
public class InvQueryService
{

  /**
   * Injected by Spring; every endpoint in this class forwards to it.
   */
  @Autowired
  private InvQueryServiceDelegate delegate;

  /**
   * 返回服务信息。
   */
  @GET
  @Produces("application/json")
  public String getServiceInfo(HttpContext context)
          throws ServiceException {
    // Has no @Path of its own, so it answers GET on the class path /perfinvolapanlyservice/v1 and
    // returns the delegate's string as-is.
    return delegate.getServiceInfo(context);
  }

  /**
   * 根据导出资源规格导出文件。
   */
  @GET
  @Path("/fileinvdata/solutiontype/{solutionTypeID}/resspec/{resSpecName}")
  @Consumes("application/json")
  @Produces("application/json")
  public PerfInventoryFileResponse queryInvByFile(HttpContext context,
                                                  @NotNull @PathParam("resSpecName") String resSpecName,
                                                  @NotNull @PathParam("solutionTypeID") String solutionTypeID,
                                                  @QueryParam("propertyList") String[] propertyList,
                                                  @QueryParam("dsrcIDList") String[] dsrcIDList,
                                                  @QueryParam("orderByProps") String[] orderByProps,
                                                  @QueryParam("order") String order,
                                                  @QueryParam("filterMap") String filterMap)
          throws ServiceException {

    // Java parameter order is resSpecName then solutionTypeID, the reverse of their order in the
    // URL. Because the delegate takes arguments by position, keep this order when editing.
    // filterMap is forwarded as a raw string, and parsing it is left to the delegate.
    return delegate.queryInvByFile(context, resSpecName, solutionTypeID, propertyList, dsrcIDList, orderByProps, order,
                                   filterMap);
  }


  /**
   * 根据导出资源规格导出关系文件。
   */
  @GET
  @Path("/filereldata/resspec/{resSpecName}")
  @Consumes("application/json")
  @Produces("application/json")
  public PerfInventoryFileResponse queryRelationByFile(HttpContext context,
                                                       @NotNull @PathParam("resSpecName") String resSpecName,
                                                       @QueryParam("srcIDList") String[] srcIDList,
                                                       @QueryParam("dstIDList") String[] dstIDList,
                                                       @QueryParam("dstResType") String dstResType,
                                                       @QueryParam("dsrcIDList") String[] dsrcIDList)
          throws ServiceException {

    // Relation export takes no solutionTypeID and filters by source IDs, destination IDs,
    // destination resource type and data-source IDs.
    return delegate.queryRelationByFile(context, resSpecName, srcIDList, dstIDList, dstResType, dsrcIDList);
  }

  /**
   * 根据过滤条件查询相关指定资源实例数总数。
   */
  @GET
  @Path("/invcount/solutiontype/{solutionTypeID}/resspec/{resSpecName}")
  @Consumes("application/json")
  @Produces("application/json")
  public InvCountResponse queryInvCount(HttpContext context,
                                        @NotNull @PathParam("resSpecName") String resSpecName,
                                        @NotNull @PathParam("solutionTypeID") String solutionTypeID,
                                        @QueryParam("dsrcIDList") String[] dsrcIDList,
                                        @QueryParam("filterMap") String filterMap) throws ServiceException {

    // Takes the same resSpecName, solutionTypeID, dsrcIDList and filterMap inputs as
    // queryInventory but no property list, paging or sorting.
    return delegate.queryInvCount(context, resSpecName, solutionTypeID, dsrcIDList, filterMap);
  }

  /**
   * 根据过滤条件获取一页指定资源实例库存。
   */
  @GET
  @Path("/invdata/solutiontype/{solutionTypeID}/resspec/{resSpecName}")
  @Consumes("application/json")
  @Produces("application/json")
  public PerfInventoryResponse queryInventory(HttpContext context,
                                              @NotNull @PathParam("resSpecName") String resSpecName,
                                              @NotNull @PathParam("solutionTypeID") String solutionTypeID,
                                              @QueryParam("propertyList") String[] propertyList,
                                              @QueryParam("dsrcIDList") String[] dsrcIDList,
                                              @QueryParam("pageNumber") int pageNumber,
                                              @QueryParam("sizePerPage") int sizePerPage,
                                              @QueryParam("orderByProps") String[] orderByProps,
                                              @QueryParam("order") String order,
                                              @QueryParam("filterMap") String filterMap)
          throws ServiceException {

    // The page size arrives as query parameter sizePerPage, not pageSize as in the v2 request
    // body. pageNumber and sizePerPage are primitive ints, so they can never be null.
    return delegate.queryInventory(context, resSpecName, solutionTypeID, propertyList, dsrcIDList, pageNumber,
                                   sizePerPage, orderByProps, order, filterMap);
  }

  /**
   * 查询增量库存。
   */
  @POST
  @Path("/inventory")
  @Consumes("application/json")
  @Produces("application/json")
  public InvQueryData queryIncrInventory(HttpContext context,
                                         @Valid InvQueryRequest invQueryRequest) throws ServiceException {

    // The only endpoint here that reads a JSON body; InvQueryRequest is marked @Valid for bean
    // validation before being passed on.
    return delegate.queryIncrInventory(context, invQueryRequest);
  }

  /**
   * 获取一页资源关系。
   */
  @GET
  @Path("/reldata/resspec/{resSpecName}")
  @Consumes("application/json")
  @Produces("application/json")
  public RelDataResponse queryRelation(HttpContext context,
                                       @NotNull @PathParam("resSpecName") String resSpecName,
                                       @QueryParam("srcIDList") String[] srcIDList,
                                       @QueryParam("dstIDList") String[] dstIDList,
                                       @QueryParam("dstResType") String dstResType,
                                       @QueryParam("servicetype") String servicetype,
                                       @QueryParam("queryTime") long queryTime,
                                       @QueryParam("status") @DefaultValue("0") long status,
                                       @QueryParam("dsrcIDList") String[] dsrcIDList) throws ServiceException {

    // status falls back to 0 through @DefaultValue when omitted, while queryTime has no default.
    // The service-type key is lowercase "servicetype".
    return delegate.queryRelation(context, resSpecName, srcIDList, dstIDList, dstResType, servicetype, queryTime,
                                  status, dsrcIDList);
  }

  /**
   * 按sessionID查询会话信息。
   */
  @GET
  @Path("/sessionstatus/sessionid/{sessionID}")
  @Consumes("application/json")
  @Produces("application/json")
  public PerfInventoryFileResponse querySessionStatus(HttpContext context,
                                                      @NotNull @PathParam("sessionID") String sessionID)
          throws ServiceException {

    // Looks up one session by its ID from the path and returns the same response type as the
    // file-export endpoints.
    return delegate.querySessionStatus(context, sessionID);
  }

}
