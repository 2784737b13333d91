/*
 * Applies a batch configuration request to the config store. configs turns each request entry's
 * create, modify and delete property sets into three lists of ConfigPm, one element per property
 * set, and then hands them to the DAO in the order delete, create, modify. Two private helpers do
 * the conversion: createConfigPms wraps each property set, and createConfigPropertyChangeItems
 * turns each property into a name, old value and new value change item. The method answers with a
 * JSON success response unless a DAO call throws.
 */
package com.huawei.cloudsop.anlymodelservice.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlymodelservice.impl.AnlyModelConfigServiceDelegateImpl;
import com.huawei.cloudsop.anlymodelservice.model.ConfigItems;
import com.huawei.cloudsop.anlymodelservice.model.ConfigProperties;
import com.huawei.cloudsop.anlymodelservice.model.ConfigPropertyItems;
import com.huawei.cloudsop.anlymodelservice.model.ConfigReq;
import com.huawei.cloudsop.anlymodelservice.model.ConfigResp;
import com.huawei.cloudsop.anlymodelservice.service.monitortask.IConfigMgmtService;
import com.huawei.nce.analyzer.common.model.base.delta.ConfigPropertyChangeItem;
import com.huawei.nce.analyzer.common.repository.pm.ConfigPm;
import com.huawei.nce.analyzer.config.IConfigMgmt;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "configMgmtServiceImpl")
public class ConfigMgmtServiceImpl implements IConfigMgmtService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelConfigServiceDelegateImpl.class);

    private static final String CREATE_OPERATION = "create";

    private static final String MODIFY_OPERATION = "modify";

    private static final String DELETE_OPERATION = "delete";

    enum ConfigOperation {
        CREATE, DELETE, MODIFY, NO_OPERATION
    }

    @Autowired
    private IConfigMgmt configMgmtDao;

    @Override
    public String configs(ConfigReq configReq) throws ServiceException {
        // Logs the whole request as JSON at warn level.
        LOGGER.warn("ConfigReq = {}", JsonUtils.toJson(configReq));
        List<ConfigPm> createConfigs = new ArrayList<>(10);
        List<ConfigPm> deleteConfigs = new ArrayList<>(10);
        List<ConfigPm> modifyConfigs = new ArrayList<>(10);
        // Every entry can add to all three lists, and an operation that is absent for an entry
        // leaves its list unchanged.
        configReq.getConfigs().forEach(configDto -> {
            String configName = configDto.getConfigName();
            ConfigItems configItems = configDto.getConfigItems();
            createConfigPms(configName, configItems.get(CREATE_OPERATION), createConfigs);
            createConfigPms(configName, configItems.get(MODIFY_OPERATION), modifyConfigs);
            createConfigPms(configName, configItems.get(DELETE_OPERATION), deleteConfigs);
        });

        // 删除
        configMgmtDao.deleteConfig(deleteConfigs);

        // 新增
        configMgmtDao.createConfig(createConfigs);

        // 修改
        configMgmtDao.modifyConfig(modifyConfigs);

        // Status is SUCCESS whenever the DAO calls return, so failures show up only as exceptions.
        ConfigResp resp = new ConfigResp();
        resp.setStatus(ConfigResp.StatusEnum.SUCCESS);
        return JsonUtils.toJson(resp);
    }

    /**
     * Appends one ConfigPm per property set to configs, keyed by configName; a null set adds
     * nothing.
     */
    private void createConfigPms(String configName, ConfigProperties configsDto, List<ConfigPm> configs) {
        if (null == configsDto) {
            return;
        }
        configsDto.forEach(configItem -> {
            List<ConfigPropertyChangeItem> configPropertyChangeItems = createConfigPropertyChangeItems(configItem);
            ConfigPm configPm = new ConfigPm(configName, configPropertyChangeItems);
            configs.add(configPm);
        });
    }

    /**
     * Copies the name, old value and new value of each property in iteration order; an empty set
     * gives an empty list.
     */
    private List<ConfigPropertyChangeItem> createConfigPropertyChangeItems(ConfigPropertyItems configItem) {
        List<ConfigPropertyChangeItem> list = new ArrayList<>(10);
        configItem.forEach(configPropertyItem -> {
            ConfigPropertyChangeItem item = new ConfigPropertyChangeItem(configPropertyItem.getPropertyName(),
                    configPropertyItem.getOldValue(), configPropertyItem.getNewValue());
            list.add(item);
        });
        return list;
    }
}
