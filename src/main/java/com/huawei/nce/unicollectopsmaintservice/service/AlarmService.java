/*
 * Handles alarms through two POST endpoints. The one on the base path accepts an alarm report, and
 * /all-alarm returns one page of alarms for the given Pager. Both pass the context and the request
 * body straight to the Spring-injected delegate, which builds the response.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.AlarmServiceDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmInfo;
import com.huawei.nce.unicollectopsmaintservice.model.AlarmListResponse;
import com.huawei.nce.unicollectopsmaintservice.model.OperResult;
import com.huawei.nce.unicollectopsmaintservice.model.Pager;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.AlarmService")
@Path("/unicollectopsmaintservice/v1/monitor/alarm")
@Target("AlarmService")
public class AlarmService {

  @Autowired
  private AlarmServiceDelegate delegate;

  @POST
  @Consumes("application/json")
  @Produces("application/json")
  public OperResult reportAlarm(HttpContext context, @Valid @NotNull AlarmInfo alarmInfo)
      throws ServiceException {

    return delegate.reportAlarm(context, alarmInfo);
  }

  /**
   * The query is a POST with a Pager body, so the paging settings arrive as JSON and not as query
   * parameters.
   */
  @POST
  @Path("/all-alarm")
  @Consumes("application/json")
  @Produces("application/json")
  public AlarmListResponse getAlarmPageList(HttpContext context, @Valid @NotNull Pager pager)
      throws ServiceException {

    return delegate.getAlarmPageList(context, pager);
  }
}
