/*
 * Answers GET on /perfinvolapanlyservice/v1/healthcheck with no response body. Health is signalled
 * only by whether the delegate's healthCheck returns normally or throws ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPAnlyServiceHealthDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/perfinvolapanlyservice/v1/healthcheck")
@Target("PerfInvOLAPAnlyServiceHealth")
public class PerfInvOLAPAnlyServiceHealth
{

  @Autowired
  private PerfInvOLAPAnlyServiceHealthDelegate delegate;

  /**
   *
   * 健康检测。
   */
  @GET
  public void healthCheck(HttpContext context) throws ServiceException {
    // Any ServiceException from the delegate propagates out of the endpoint unchanged.
    delegate.healthCheck(context);
  }

}
