/*
 * getTreeObjectList takes the same inputs as getTotalTreeObject plus page number and size, both
 * passed as strings. Both methods filter by a SearchRule list and return a raw String.
 */
package com.huawei.nce.analyzer.inv.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.inv.service.model.SearchRule;

import java.util.List;

public interface PerfInvOLAPgroupanyqueryDelegate {

    String getTotalTreeObject(HttpContext httpContext, String attrtype, String dsrctype, String resSpecType, String sortCriter, List<SearchRule> searchRules) throws ServiceException;

    String getTreeObjectList(HttpContext httpContext, String attrtype, String dsrctype, String resSpecType, String sortCriter, String pagenumber, String pagesize, List<SearchRule> searchRules) throws ServiceException;
}
