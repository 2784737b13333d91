/*
 * Front layer for the NE chooser that hands each request to the injected INEChooserService and
 * returns its result map unchanged. When the service throws a ServiceException, the error is
 * logged with the operation name and rethrown wrapped in a new ServiceException.
 */
package com.misara.app.monitorinstance.nechooser;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("websiteNEChooserRoaRes")
public class NEChooserRoaResImpl implements NEChooserRoaRes {

    private static final Logger LOGGER = OssLogFactory.getLog(NEChooserRoaResImpl.class);

    @Autowired
    private INEChooserService service;

    @Override
    public Map<String, Object> queryNE(com.misara.cbb.monitorinstance.model.NEChooserReq aRequest)
            throws ServiceException {
        try {
            // Overwrites any NE type on the caller's request with ALL before delegating, so the
            // caller's own setting is discarded.
            aRequest.setNeType("ALL");
            return service.queryNE(aRequest);
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance] NEChooser ROA: Query NE failed", e);
            throw new ServiceException(e);
        }
    }

    @Override
    public Map<String, Object> queryInterfaces(com.misara.cbb.monitorinstance.model.NEChooserReq aRequest)
            throws ServiceException {
        try {
            return service.queryInterfaces(aRequest);
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance] NEChooser ROA: Query ipinterface failed", e);
            throw new ServiceException(e);
        }
    }
}
