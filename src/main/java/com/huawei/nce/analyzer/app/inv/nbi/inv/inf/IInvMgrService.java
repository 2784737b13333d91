package com.huawei.nce.analyzer.app.inv.nbi.inv.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.InvQuery;

/**
 * 资源管理操作接口
 */
public interface IInvMgrService {
    //查询资源列表
    String queryResource(HttpContext httpContext, InvQuery invQuery) throws ServiceException;
    
    //导出资源数据
    String exportExcel(HttpContext httpContext, InvQuery invQuery) throws ServiceException;

    //导入资源数据
    String importExcel(HttpContext httpContext, String type, String token, String fileName) throws ServiceException;
}
