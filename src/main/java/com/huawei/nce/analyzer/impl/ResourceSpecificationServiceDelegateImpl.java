/*
 * Spring component that passes batch resource specification queries to an injected
 * IModelMgrService.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.inv.nbi.modle.inf.IModelMgrService;
import com.huawei.nce.analyzer.delegate.ResourceSpecificationServiceDelegate;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ResourceSpecificationServiceDelegateImpl implements ResourceSpecificationServiceDelegate
{

   @Autowired
   private IModelMgrService iModelMgrService;

   public String queryResourceSpecificationBatchly(HttpContext httpContext,
         List<Integer> solutionSrvIdList) throws ServiceException
   {
      // Only the ID list is forwarded; the HTTP context is not passed to the service.
      return this.iModelMgrService.queryResourceSpecificationBatchly(solutionSrvIdList);
   }
}
