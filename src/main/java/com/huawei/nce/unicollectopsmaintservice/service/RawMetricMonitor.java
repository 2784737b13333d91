/*
 * Offers two GET endpoints that return raw metric data as strings built by the Spring-injected
 * delegate. /infos takes only the request context, and /xpaths also takes a dataSetId.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.RawMetricMonitorDelegate;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.RawMetricMonitor")
@Path("/unicollectopsmaintservice/v1/monitor/raw-metric")
@Target("RawMetricMonitor")
public class RawMetricMonitor {

  @Autowired
  private RawMetricMonitorDelegate delegate;

  /**
   * The String return type means the delegate supplies the response body already formatted; this
   * layer adds no parsing or wrapping.
   */
  @GET
  @Path("/infos")
  @Consumes("application/json")
  @Produces("application/json")
  public String getNeMetricInfo(HttpContext context) throws ServiceException {

    return delegate.getNeMetricInfo(context);
  }

  /**
   * dataSetId is mandatory and limited to 1024 characters of letters, digits, '-' and '_'. An
   * empty value, or one with spaces or dots, therefore fails validation.
   */
  @GET
  @Path("/xpaths")
  @Consumes("application/json")
  @Produces("application/json")
  public String getXpaths(HttpContext context,
      @Size(max = 1024) @Pattern(regexp = "^[a-zA-Z0-9-_]+$") @NotNull @QueryParam("dataSetId") String dataSetId)
      throws ServiceException {

    return delegate.getXpaths(context, dataSetId);
  }
}
