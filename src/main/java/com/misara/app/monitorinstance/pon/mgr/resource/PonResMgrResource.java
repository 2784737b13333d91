package com.misara.app.monitorinstance.pon.mgr.resource;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.app.monitorinstance.nechooser.NEChooserReq;

import java.util.Map;

/**
 * Pon资源管理器ROA请求接口
 */
public interface PonResMgrResource {

    /**
     * 查询网元列表
     *
     * @param req 查询请求
     * @return 网元列表
     */
    Map<String, Object> queryPonNe(NEChooserReq req) throws ServiceException;

    /**
     * 查询资源树列表
     *
     * @param req 查询请求
     * @return 资源树列表
     */
    Map<String, Object> queryPonResource(NEChooserReq req) throws ServiceException;
}
