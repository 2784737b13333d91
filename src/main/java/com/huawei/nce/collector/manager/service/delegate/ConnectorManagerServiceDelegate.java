package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.BaseResponse;
import com.huawei.nce.collector.manager.service.model.ConnectorHeartbeat;
import com.huawei.nce.collector.manager.service.model.ConnectorRegisterParams;
import com.huawei.nce.collector.manager.service.model.MgrConnectorResponse;

import java.util.Map;

/**
 * Connector管理
 */
public interface ConnectorManagerServiceDelegate {

/**
 * GET nce-inventory-collector-manager-service/conn-mgr/checkconnectors
 *
 * @param context context
 * @return BaseResponse
 * @throws ServiceException ServiceException
 */
    BaseResponse checkConnectorStatus(HttpContext context) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/conn-mgr/connector
     *
     * @param httpContext          httpContext
     * @param inConnectorRegParams inConnectorRegParams
     * @return MgrConnectorResponse
     * @throws ServiceException ServiceException
     */
    MgrConnectorResponse registerConnector(HttpContext httpContext, ConnectorRegisterParams inConnectorRegParams)
        throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/conn-mgr/connector/action/refresh
     *
     * @param httpContext       httpContext
     * @param heartbeatInfo heartbeatInfo
     * @return BaseResponse
     * @throws ServiceException ServiceException
     */
    BaseResponse refreshConnector(HttpContext httpContext, ConnectorHeartbeat heartbeatInfo) throws ServiceException;

    /**
     * GET nce-inventory-collector-manager-service/conn-mgr/connectors
     *
     * @param httpContext      httpContext
     * @param connId      connId
     * @param connIp        connIp
     * @return Map<String, String>
     * @throws ServiceException ServiceException
     */
    Map<String, String> getConnectorsInfo(HttpContext httpContext, final String connId, final String connIp)
        throws ServiceException;
}
