/*
 * Provides two GET endpoints for Ne data. Each checks its query parameters against declared
 * constraints and then hands them to the Spring-injected delegate.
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
import com.huawei.nce.unicollectopsmaintservice.delegate.NeMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.NeInfoMonitor;

import java.util.List;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.NeMonitor")
@Path("/unicollectopsmaintservice/v1/monitor/ne")
@Target("NeMonitor")
public class NeMonitor {

  @Autowired
  private NeMonitorDelegate delegate;

  /**
   * 查看采集数据的网元
   */

  @GET
  @Path("/collecting-ne")
  @Consumes("application/json")
  @Produces("application/json")
  public List<NeInfoMonitor> getNes(HttpContext context,
      @Size(max = 128) @Pattern(regexp = "^[a-zA-Z_]+$") @QueryParam("metricGroupId") String metricGroupId,
      @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$") @QueryParam("ip") String ip,
      @QueryParam("isShowProperties") Boolean isShowProperties) throws ServiceException {

    return delegate.getNes(context, metricGroupId, ip, isShowProperties);
  }

  @GET
  @Path("/metric-group-ne")
  @Consumes("application/json")
  @Produces("application/json")
  public String getDevices(HttpContext context,
      @Size(max = 1024) @Pattern(regexp = "^[a-zA-Z0-9-_]+$") @NotNull @QueryParam("dataSetId") String dataSetId)
      throws ServiceException {

    return delegate.getDevices(context, dataSetId);
  }

}
