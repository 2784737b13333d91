/*
 * Exposes a single GET endpoint that returns the agent list as JSON. The Spring-injected delegate
 * does the work, and any ServiceException it throws passes straight to the framework.
 */
package com.huawei.nce.unicollectopsmaintservice.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.unicollectopsmaintservice.delegate.AgentMonitorDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.AgentInfoVO;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("com.huawei.nce.unicollectopsmaintservice.service.AgentMonitor")
@Path("/unicollectopsmaintservice/v1/monitor/agent/agents")
@Target("AgentMonitor")
public class AgentMonitor {

  @Autowired
  private AgentMonitorDelegate delegate;


  /**
   * 查看采集模块代理信息
   */

  @GET
  @Consumes("application/json")
  @Produces("application/json")
  public List<AgentInfoVO> getAgentList(HttpContext context) throws ServiceException {

    // The method has no @Path of its own, so it answers on the class path itself. The HttpContext
    // is handed to the delegate as received, so the delegate can read the request.
    return delegate.getAgentList(context);
  }

}
