/*
 * Exposes REST lookups of data-source mappings under /perfinvolapanlyservice/v1/dsrc, one by
 * numeric ID and one by name. Each method passes the HTTP context and the path value to the
 * injected delegate and returns its result unchanged. Lookup logic and any ServiceException
 * therefore come from the delegate.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.InvDsrcMappingServiceDelegate;
import com.huawei.nce.analyzer.inv.service.model.DsrcMapping;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/perfinvolapanlyservice/v1/dsrc")
@Target("InvDsrcMappingService")
public class InvDsrcMappingService
{

  /**
   * Injected by Spring; both endpoints depend on it.
   */
  @Autowired
  private InvDsrcMappingServiceDelegate delegate;

  /**
   * 根据DsrcID查询数据源映射
   * @param dsrcID 数据源id
   * @return 数据源映射
   * @throws ServiceException
   */
  @POST
  @Path("/id/{dsrcID}")
  @Consumes("application/json")
  @Produces("application/json")
  public List<DsrcMapping> queryDsrcById(HttpContext context, @NotNull @PathParam("dsrcID") Long dsrcID)
          throws ServiceException {

    // Mapped as POST with no request body and returns a list, unlike the name lookup, which is GET
    // and returns one mapping.
    return delegate.queryDsrcById(context, dsrcID);
  }

  /**
   * 根据DsrcName查询数据源映射。
   * @param dsrcName 数据源名称
   * @return 数据源映射
   * @throws ServiceException
   */
  @GET
  @Path("/name/{dsrcName}")
  @Consumes("application/json")
  @Produces("application/json")
  public DsrcMapping queryDsrcByName(HttpContext context, @NotNull @PathParam("dsrcName") String dsrcName)
          throws ServiceException {

    // The name arrives as a path segment and is passed on as-is; the result is a single
    // DsrcMapping rather than a list.
    return delegate.queryDsrcByName(context, dsrcName);
  }

}
