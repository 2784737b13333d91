package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.OperResult;
import com.huawei.nce.collector.manager.service.model.QueryResult;
import com.huawei.nce.collector.manager.service.model.SystemConfigByTypeResult;

/**
 * systemservice
 */
public interface SystemServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/system-mgr/system-configs
     *
     * @param httpContext         httpContext
     * @param systemConfigKeyWord systemConfigKeyWord
     * @return SystemConfigByTypeResult
     * @throws ServiceException ServiceException
     */
    SystemConfigByTypeResult getSystemConfigByType(HttpContext httpContext, String systemConfigKeyWord)
            throws ServiceException;

    /**
     * PUT /v3/nce-inventory-collector-manager-service/system-mgr/system-configs
     *
     * @param httpContext              httpContext
     * @param systemConfigTypeKeyWord  systemConfigTypeKeyWord
     * @param systemConfigName         systemConfigName
     * @param systemConfigKeyWordValue systemConfigKeyWordValue
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult updateSystemConfig(HttpContext httpContext, String systemConfigTypeKeyWord,
                                  String systemConfigName, String systemConfigKeyWordValue) throws ServiceException;

    /**
     * GET /v3/nce-inventory-collector-manager-service/system-mgr/system-configuration-passwd
     *
     * @param httpContext          httpContext
     * @param systemConfigTypeName systemConfigTypeName
     * @return QueryResult
     * @throws ServiceException ServiceException
     */
    QueryResult getSystemConfig4Passwd(HttpContext httpContext, String systemConfigTypeName) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/system-mgr/system-configuration-passwd
     *
     * @param httpContext             httpContext
     * @param systemConfigKeyWordType systemConfigKeyWordType
     * @param systemConfigValue       systemConfigValue
     * @return OperResult
     * @throws ServiceException ServiceException
     */
    OperResult updateSystemConfig4Passwd(HttpContext httpContext, String systemConfigKeyWordType,
                                         char[] systemConfigValue) throws ServiceException;

    /**
     * 查询系统配置
     *
     * @param context context
     * @param param   param
     * @return DefaultOperResult
     * @throws ServiceException ServiceException
     */
    DefaultOperResult getSystemConfig(HttpContext context, String param) throws ServiceException;
}
