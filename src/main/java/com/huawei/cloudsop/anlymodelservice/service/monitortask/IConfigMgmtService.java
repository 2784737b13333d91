package com.huawei.cloudsop.anlymodelservice.service.monitortask;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;

/**
 * IConfigMgmt service.
 *
 */
public interface IConfigMgmtService {

    /**
     * configs service.
     *
     * @param configReq request.
     * @return String
     * @throws ServiceException ServiceException
     */
    String configs(ConfigReq configReq) throws ServiceException;

}
