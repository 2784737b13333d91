/*
 * Exposes four REST operations under /unicollectopsmaintservice/v1/configuration/mgr: posting
 * collector records to /sample-data, reading and setting a switch, and reading a time value. Each
 * method forwards the request context and any body to the injected delegate and returns the
 * delegate's result unchanged, so all behaviour lives there. This class keeps no state beyond the
 * delegate reference.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.CollecterInfo;
import com.huawei.nce.unicollectopsmaintservice.delegate.SampleMgrDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.RestResponse;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.SampleMgr")
@Path("/unicollectopsmaintservice/v1/configuration/mgr")
@Target("SampleMgr")
public class SampleMgr {

  /**
   * Spring injects this bean, and every endpoint calls it.
   */
  @Autowired
  private SampleMgrDelegate delegate;

  @POST
  @Path("/sample-data")
  @Consumes("application/json")
  @Produces("application/json")
  public RestResponse sampleData(HttpContext context,
      @Valid @NotNull List<CollecterInfo> collecterInfos) throws ServiceException {

    return delegate.sampleData(context, collecterInfos);
  }

  /**
   * GET and POST share /sample-switch. The HTTP method alone decides whether the switch is read or
   * written.
   */
  @GET
  @Path("/sample-switch")
  @Consumes("application/json")
  @Produces("application/json")
  public Boolean getSwitch(HttpContext context) throws ServiceException {

    return delegate.getSwitch(context);
  }

  @POST
  @Path("/sample-switch")
  @Consumes("application/json")
  @Produces("application/json")
  public RestResponse setSwitch(HttpContext context, @Valid @NotNull Boolean maintSwitch)
      throws ServiceException {

    return delegate.setSwitch(context, maintSwitch);
  }

  /**
   * Returns the delegate's Long unchanged. Nothing here converts or formats the time.
   */
  @GET
  @Path("/system/time")
  @Consumes("application/json")
  @Produces("application/json")
  public Long getSystemTime(HttpContext context) throws ServiceException {

    return delegate.getSystemTime(context);
  }

}
