package com.huawei.nce.analyzer.app.inv.nbi.modle.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;

import java.util.List;

/**
 * 资源定义操作接口
 */
public interface IModelMgrService {
    //通过解决方案ID查询资源规格标题列表
    String queryResourceSpecTitleListBySlnID(HttpContext httpContext, int solutionID) throws ServiceException;
    
    //通过资源规格ID查询资源规格详细数据
    String queryResourceSpecByID(HttpContext httpContext, int resourceSpecID) throws ServiceException;

    //通过资源规格ID查询属性规格列表
    String queryPropertySpecListByResSpecID(HttpContext httpContext, int resourceSpecID) throws ServiceException;

    //批量查询资源规格
    String queryResourceSpecificationBatchly(List<Integer> resourceSpecIDList) throws ServiceException;
}
