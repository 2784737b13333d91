/*
 * Reads and writes global configuration parameters by fetching GlobalConfigParamMapper through
 * DaoHelper on every call and returning its results unchanged.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.GlobalConfigParamMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.GlobalConfigParamMapperEntityPO;

import java.util.List;

import org.springframework.stereotype.Component;

@Component("dataGlobalConfigParamDao")
public class GlobalConfigParamDao {

    /**
     * The lookup uses type and key together.
     */
    public String selectConfigValue(String type, String paramkey) {
        return DaoHelper.getInstance().getMapper(GlobalConfigParamMapper.class).selectConfigValue(type, paramkey);
    }

    public List<GlobalConfigParamMapperEntityPO> selectAllConfig() {
        return DaoHelper.getInstance().getMapper(GlobalConfigParamMapper.class).selectAllConfig();
    }

    /**
     * Only the key and value are passed, not the type that selectConfigValue and insertConfig
     * take. The boolean comes straight from the mapper.
     */
    public boolean updateConfig(String configKey, String configValue) {
        return DaoHelper.getInstance().getMapper(GlobalConfigParamMapper.class).updateConfig(configKey, configValue);
    }

    public void insertConfig(String type, String configKey, String configValue) {
        DaoHelper.getInstance().getMapper(GlobalConfigParamMapper.class).insertConfig(type, configKey, configValue);
    }
}
