package com.misara.app.monitorinstance.nechooser;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Map;

/**
 * Same operations as INEChooserService; NEChooserRoaResImpl delegates each call to that service.
 */
public interface NEChooserRoaRes {

    /**
     * 查询网元接口
     *
     * @param req the request
     * @return the map
     * @throws ServiceException the service exception
     */
    Map<String, Object> queryNE(com.misara.cbb.monitorinstance.model.NEChooserReq req) throws ServiceException;

    /**
     * 查询网元下的接口
     *
     * @param req the request
     * @return the map
     * @throws ServiceException the service exception
     */
    Map<String, Object> queryInterfaces(com.misara.cbb.monitorinstance.model.NEChooserReq req)
            throws ServiceException;
}
