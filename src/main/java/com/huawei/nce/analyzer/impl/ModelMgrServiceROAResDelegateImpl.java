/*
 * Spring component that forwards resource specification queries to an injected IModelMgrService
 * and returns its string results and exceptions unchanged.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.inv.nbi.modle.inf.IModelMgrService;
import com.huawei.nce.analyzer.delegate.ModelMgrServiceROAResDelegate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ModelMgrServiceROAResDelegateImpl implements ModelMgrServiceROAResDelegate
{

   @Autowired
   private IModelMgrService iModelMgrService;

   public IModelMgrService getiModelMgrService()
   {
      return this.iModelMgrService;
   }

   /**
    * The setter lets the service be supplied without autowiring.
    */
   public void setiModelMgrService(IModelMgrService iModelMgrService)
   {
      this.iModelMgrService = iModelMgrService;
   }

   public String queryPropertySpecListByResSpecID(HttpContext httpContext, int resourceSpecId)
         throws ServiceException
   {
      return this.iModelMgrService.queryPropertySpecListByResSpecID(httpContext, resourceSpecId);
   }

   public String queryResourceSpecByID(HttpContext httpContext, int resSpecId)
         throws ServiceException
   {
      return this.iModelMgrService.queryResourceSpecByID(httpContext, resSpecId);
   }

   /**
    * The solution ID is passed to the service's differently named title-list query, and the HTTP
    * context goes along with it as with the other queries.
    */
   public String queryResourceSpecificationTitleListBySolutionID(HttpContext httpContext,
         int solutionId) throws ServiceException
   {
      return this.iModelMgrService.queryResourceSpecTitleListBySlnID(httpContext, solutionId);
   }
}
