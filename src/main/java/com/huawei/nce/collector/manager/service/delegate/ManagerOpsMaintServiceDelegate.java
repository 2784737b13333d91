package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.DefaultOperResult;
import com.huawei.nce.collector.manager.service.model.NeMetricInfo;

import java.util.List;

/**
 * 采集运维接口
 */
public interface ManagerOpsMaintServiceDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/get-task-list
     *
     * @param restContext context
     * @return String
     * @throws ServiceException ServiceException
     */
    String getTaskList(HttpContext restContext) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/get-system-config
     *
     * @param restContext context
     * @param param  param
     * @return com.huawei.nce.collector.manager.service.model.DefaultOperResult
     * @throws ServiceException ServiceException
     */
    DefaultOperResult getSystemConfig(HttpContext restContext, String param) throws ServiceException;

    /**
     * PUT /ops-maintenance-mgr/set-system-config
     *
     * @param restContext context
     * @param key   key
     * @param value value
     * @return DefaultOperResult
     * @throws ServiceException ServiceException
     */
    DefaultOperResult updateSystemConfig(HttpContext restContext, String key, String value) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/get-ne-list
     *
     * @param restContext      context
     * @param neSearchType    neSearchType
     * @param keWords keyWords
     * @param isFuzzyQuery     isFuzzyQuery
     * @return String
     * @throws ServiceException ServiceException
     */
    String getNeList(HttpContext restContext, final String neSearchType, final String keWords, Boolean isFuzzyQuery)
            throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/batch-get-ne-collect-task-by-neip
     *
     * @param restContext context
     * @param neIpList  param
     * @return String
     * @throws ServiceException ServiceException
     */
    String getCollectNeInfoByNeIp(HttpContext restContext, String neIpList) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/get-collect-instance-list
     *
     * @param restContext context
     * @param keyWords keyWords
     * @return String
     * @throws ServiceException ServiceException
     */
    String getCollectInstanceList(HttpContext restContext, String keyWords) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/defect/neinfo
     *
     * @param restContext      context
     * @return List<NeMetricInfo>
     * @throws ServiceException ServiceException
     */
    List<NeMetricInfo> getNeMetricInfo(HttpContext restContext) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/ops-maintenance-mgr/get-agent-list
     *
     * @param restContext context
     * @return String
     * @throws ServiceException ServiceException
     */
    String getAgentList(HttpContext restContext) throws ServiceException;

    /**
     * PUT /ops-maintenance-mgr/set-system-config-switch
     *
     * @param restContext context
     * @param sw switch
     * @return Boolean
     * @throws ServiceException ServiceException
     */
    Boolean setMaintSwitch(HttpContext restContext, Boolean sw) throws ServiceException;
}
