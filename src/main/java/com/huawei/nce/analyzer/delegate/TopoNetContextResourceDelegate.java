package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.TopoContextModel;

/**
 * One TopoContextModel is read and written. Neither call takes an id. The update outcome comes
 * back in OperationResult.
 */
public interface TopoNetContextResourceDelegate {
    /**
     * getTopoContextNet
     * @param ctx context
     * @return TopoContextModel
     * @throws ServiceException ServiceException
     */
    TopoContextModel getTopoNetContext(HttpContext ctx) throws ServiceException;

    /**
     * updateTopoContextNet
     * @param ctx Context
     * @param context TopoContextModel
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult updateTopoNetContext(HttpContext ctx, TopoContextModel context) throws ServiceException;
}
