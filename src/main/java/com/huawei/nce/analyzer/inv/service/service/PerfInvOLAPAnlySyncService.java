/*
 * Receives a POST with a JSON array of integer resource IDs and passes the list to the delegate's
 * pushInv. The method returns nothing, so a caller learns only whether the call completed or threw
 * ServiceException.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPAnlySyncServiceDelegate;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Path("/perfinvolapanlyservice/v1/analyzer/inventory/push")
@Target("PerfInvOLAPAnlySyncService")
public class PerfInvOLAPAnlySyncService
{

  @Autowired
  private PerfInvOLAPAnlySyncServiceDelegate delegate;

  /**
   * 推送库存。
   */
  @POST
  @Consumes("application/json")
  @Produces("application/json")
  public void pushInv(HttpContext context, @Valid List<Integer> resIDList)
          throws ServiceException {
    // The list is forwarded as received, with no filtering or de-duplication here.
    delegate.pushInv(context, resIDList);
  }

}
