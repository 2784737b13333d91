package com.huawei.nce.analyzer.app.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.puer.framework.base.service.IService;

/**
 * 获取链路的服务接口类
 *
 */

public interface ITopolinkService extends IService {




    /**
     * 从inv 获取拓扑链路结果等，供前端使用
     *
     * @param context api调用context
     * @return InvResp
     * @throws ServiceException 业务异常
     */

    InvResp getTopolinkResp(HttpContext context) throws ServiceException;

    /**
     * @brief 根据id获取名称
     * @param url 调用url
     * @param id id
     * @return 名称
     * @throws ServiceException
     */
    String getNameById(String url,String id) throws ServiceException;
}
