/*
 * Serves grouped-statistics queries as two POST endpoints under
 * /perfinvolapanlyservice/v1/analyzer/inventory/group. Both take a resource ID, search key, search
 * formula and condition as query strings, plus a JSON array of SearchRule as the body. Each
 * returns the delegate's result as a plain String, so the delegate builds the response text.
 * getTreeObjectList adds begin and pageSize for paging.
 */
package com.huawei.nce.analyzer.inv.service.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Consumes;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.delegate.PerfInvOLAPgroupanyqueryDelegate;
import com.huawei.nce.analyzer.inv.service.model.SearchRule;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 分组统计
 *
 */
@Service
@Path("/perfinvolapanlyservice/v1/analyzer/inventory/group")
@Target("PerfInvOLAPgroupanyquery")
public class PerfInvOLAPgroupanyquery
{

  /**
   * Injected by Spring and shared by both endpoints.
   */
  @Autowired
  private PerfInvOLAPgroupanyqueryDelegate delegate;

  /**
   *
   * 分组查询。
   */
  @POST
  @Path("/getTotalTreeObject")
  @Consumes("application/json")
  @Produces("application/json")
  public String getTotalTreeObject(HttpContext context,
                                   @QueryParam("resourceID") String resourceID,
                                   @QueryParam("searchKey") String searchKey,
                                   @QueryParam("searchFormula") String searchFormula,
                                   @QueryParam("condition") String condition,
                                   @Valid List<SearchRule> searchInfo) throws ServiceException {
    // Takes the same filter inputs as getTreeObjectList but no begin or pageSize, and passes them
    // to the delegate in this fixed positional order.
    return delegate.getTotalTreeObject(context, resourceID, searchKey, searchFormula, condition, searchInfo);
  }

  /**
   *
   * 获取分组查询结果。
   */
  @POST
  @Path("/getTreeObjectList")
  @Consumes("application/json")
  @Produces("application/json")
  public String getTreeObjectList(HttpContext context,
                                  @QueryParam("resourceID") String resourceID,
                                  @QueryParam("searchKey") String searchKey,
                                  @QueryParam("searchFormula") String searchFormula,
                                  @QueryParam("begin") String begin,
                                  @QueryParam("pageSize") String pageSize,
                                  @QueryParam("condition") String condition,
                                  @Valid List<SearchRule> searchInfo) throws ServiceException {
    // begin and pageSize are bound as Strings, not numbers, so converting them and checking their
    // range is left to the delegate. They sit between searchFormula and condition in the argument
    // order.
    return delegate.getTreeObjectList(context, resourceID, searchKey, searchFormula, begin, pageSize, condition,
                                      searchInfo);
  }

}
