/*
 * Reads and saves non-gateway NE configuration directly through the DAO. get serializes the first
 * config the DAO returns for the neId, or returns null when there is none. save parses the JSON
 * body and reports true only when the DAO returns a positive count; a body that parses to null
 * returns false without calling the DAO.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.NonGatewayNEConfigResourceDelegate;
import com.huawei.nce.analyzer.model.NonGatewayNEConfig;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl.NonGatewayNEConfigDao;
import com.misara.cbb.common.util.JsonUtil;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NonGatewayNEConfigResourceDelegateImpl implements NonGatewayNEConfigResourceDelegate{
    @Autowired
    private NonGatewayNEConfigDao dao;
    
    @Override
    public String get(HttpContext context, String neId) throws ServiceException {
        List<NonGatewayNEConfig> configs = dao.get(neId);
        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }
        // When the DAO returns several configs, only the first one is sent back.
        return JsonUtil.toJson(configs.get(0));
    }

    @Override
    public Boolean save(HttpContext context, String configStr) throws ServiceException {
        NonGatewayNEConfig config = (NonGatewayNEConfig)JsonUtil.fromJson(configStr, NonGatewayNEConfig.class);
        if (null == config) {
            return false;
        }
        // A count of zero or less from the DAO is reported as false.
        return dao.save(config) > 0;
    }

}
