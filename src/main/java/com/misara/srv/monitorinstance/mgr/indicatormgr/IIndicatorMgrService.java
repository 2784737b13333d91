package com.misara.srv.monitorinstance.mgr.indicatormgr;

import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.monitorinstance.model.ResIndicators;

import java.util.Map;
import java.util.Set;

/**
 * Service behind IndicatorMgrResource for reading and changing supported indicators.
 * IndicatorMgrResource calls modifySupportedInd while holding the application write lock.
 */
public interface IIndicatorMgrService {
    /**
     * Query all supported indicators.
     *
     * @return All supported indicators collection
     * @throws OSSException query failure
     */
    Map<String, Map<String, Set<Integer>>> querySupportedInds() throws OSSException;

    /**
     * Modify network element supported indicators.
     *
     * @param indicators indicators with module
     * @param operId operator user id
     * @param ip operation IP address
     * @return Modified result map
     */
    Map<String, Object> modifySupportedInd(ResIndicators indicators, String operId, String ip)
            throws ServiceException, OSSException;
}
