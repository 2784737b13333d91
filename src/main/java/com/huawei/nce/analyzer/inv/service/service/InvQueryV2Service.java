/*
 * Serves the v2 inventory API as two POST endpoints, /inv and /link. Both accept a
 * PerfInvQueryRequest JSON body and return InvDataResponse. Each forwards the HTTP context and the
 * request to its own delegate method.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.InvQueryV2ServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.InvDataResponse;
import com.huawei.nce.analyzer.inv.service.model.PerfInvQueryRequest;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/perfinvolapanlyservice/v2")
@Target("InvQueryV2Service")
public class InvQueryV2Service
{

  @Autowired
  private InvQueryV2ServiceDelegate delegate;

  /**
   *
   * 查询资源库存通用方法，查询实例信息，查询关系信息.
   */
  @POST
  @Path("/inv")
  @Consumes("application/json")
  @Produces("application/json")
  public InvDataResponse queryInvData(HttpContext context,
                                      @Valid @NotNull PerfInvQueryRequest request)
          throws ServiceException {
    // The body here is marked both @Valid and @NotNull, whereas /link marks it only @Valid, so
    // only this endpoint declares that a body is required.
    return delegate.queryInvData(context, request);
  }

  /**
   *
   * 查询资源库存通用方法，查询关系信息.
   */
  @POST
  @Path("/link")
  @Produces("application/json")
  @Consumes("application/json")
  public InvDataResponse queryLinkData(HttpContext context, @Valid PerfInvQueryRequest invQueryRequest)
          throws ServiceException{
    // Takes the same request model as /inv; how the two queries differ is decided by the
    // delegate's queryLinkData.
    return delegate.queryLinkData(context,invQueryRequest);
  }

}
