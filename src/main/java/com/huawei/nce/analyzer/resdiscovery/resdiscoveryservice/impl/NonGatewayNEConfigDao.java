/*
 * Saves and reads NonGatewayNEConfig entries by NE id through NonGatewayNEConfigMapper. Saving
 * removes the entry for the config's NE id and then inserts the config, so a save replaces it.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.impl;

import com.huawei.nce.analyzer.model.NonGatewayNEConfig;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper.NonGatewayNEConfigMapper;
import com.puer.framework.base.persistence.IBaseDao;

import java.util.List;

public class NonGatewayNEConfigDao extends IBaseDao<NonGatewayNEConfigMapper> {
    public NonGatewayNEConfigDao(){
        super();
    }

    /**
     * 保存
     * @param nonGatewayNEConfig
     * @return
     */
    public int save(NonGatewayNEConfig nonGatewayNEConfig){
        NonGatewayNEConfigMapper mapper = getMapper(NonGatewayNEConfigMapper.class);
        // A null config fails here with a NullPointerException before anything is inserted.
        mapper.remove(nonGatewayNEConfig.getNeId());
        return mapper.insert(nonGatewayNEConfig);
    }
    public List<NonGatewayNEConfig> get(String neId){
        NonGatewayNEConfigMapper mapper = getMapper(NonGatewayNEConfigMapper.class);
        // The mapper's list is returned as is, with no null or empty check.
        return mapper.get(neId);
    }
}
