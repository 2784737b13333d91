/*
 * Serves packet-count statistics through one GET endpoint on the v3 path and returns the
 * PacketStatistic list built by the Spring-injected delegate. Every query parameter is optional,
 * and the two numeric parameters fall back to defaults, so a request with no parameters is valid.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.StatisticMonitorServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.PacketStatistic;

import java.util.List;

import javax.validation.constraints.Pattern;
import javax.validation.constraints.Size;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.StatisticMonitorService")
@Path("/unicollectopsmaintservice/v3/statistic/packet-count")
@Target("StatisticMonitorService")
public class StatisticMonitorService {

  @Autowired
  private StatisticMonitorServiceDelegate delegate;

  /**
   * 查询指标分组数据统计信息
   */

  @GET
  @Consumes("application/json")
  @Produces("application/json")
  public List<PacketStatistic> queryPacketCount(HttpContext context,
      @Size(max = 128) @Pattern(regexp = "^[\\u4e00-\\u9fa5_\\-a-zA-Z0-9]+$") @QueryParam("groupId") String groupId,
      @QueryParam("interval") @DefaultValue("60000") Long interval,
      @QueryParam("beforeTime") @DefaultValue("0") Long beforeTime,
      @Pattern(regexp = "^((25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)\\.){3}(25[0-5]|2[0-4]\\d|[0-1]?\\d\\d?)$") @QueryParam("ip") String ip) throws ServiceException {

    return delegate.queryPacketCount(context, groupId, interval, beforeTime, ip);
  }

}
