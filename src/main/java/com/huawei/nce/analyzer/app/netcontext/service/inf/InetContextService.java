package com.huawei.nce.analyzer.app.netcontext.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.netcontext.model.TopoContextModel;
import com.puer.framework.base.service.IService;

import java.util.Map;

/**
 * 设备拓扑上下文服务类
 *
 */
public interface InetContextService extends IService {

    /**
     * 更新设备拓扑上下文
     *
     * @param context
     * @param topoContextModel
     * @throws ServiceException
     */
    public void updateTopoNetContext(HttpContext context, TopoContextModel topoContextModel)
            throws ServiceException;

    /**
     * 获取设备拓扑上下文参数
     *
     * @return Map
     * @throws ServiceException
     */
    public Map<String, Object> getTopoNetContext() throws ServiceException;
}
