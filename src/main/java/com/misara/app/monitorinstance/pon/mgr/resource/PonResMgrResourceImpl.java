/*
 * Service wrappers that log an incoming NE query or resource-tree query, pass it to
 * PonResMgrService and return its map as is. On a ServiceException they log the failure with the
 * exception and rethrow it wrapped in a new ServiceException. Any other exception passes through
 * untouched.
 */
package com.misara.app.monitorinstance.pon.mgr.resource;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.app.monitorinstance.common.LogUtil;
import com.misara.app.monitorinstance.nechooser.NEChooserReq;
import com.misara.app.monitorinstance.pon.mgr.service.PonResMgrService;
import com.misara.cbb.common.util.JsonUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PonResMgrResourceImpl implements PonResMgrResource {

    @Autowired
    private PonResMgrService service;

    private static final Logger LOGGER = OssLogFactory.getLog(PonResMgrResourceImpl.class);

    /**
     * 查询网元列表
     *
     * @param req 查询请求
     * @return 网元列表
     */
    @Override
    public Map<String, Object> queryPonNe(NEChooserReq req) throws ServiceException {
        try {
            // The request is serialized to JSON and passed through LogUtil.reduceLogLength before
            // it is logged at warn level.
            LOGGER.warn("Got query pon ne request:{}", LogUtil.reduceLogLength(JsonUtil.toJson(req)));
            return service.queryPonNE(req);
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance][Pon] NEChooser ROA: Query NE failed", e);
            throw new ServiceException(e);
        }
    }

    /**
     * 查询资源树列表
     *
     * @param req 查询请求
     * @return 资源树列表
     */
    @Override
    public Map<String, Object> queryPonResource(NEChooserReq req) throws ServiceException {
        try {
            // Same flow as queryPonNe, step for step. Only the called service method and the text
            // of the request log line differ.
            LOGGER.warn("Got query pon resource request:{}", LogUtil.reduceLogLength(JsonUtil.toJson(req)));
            return service.queryPonResource(req);
        } catch (ServiceException e) {
            LOGGER.error("[MonitorInstance][Pon] NEChooser ROA: Query NE failed", e);
            throw new ServiceException(e);
        }
    }
}
