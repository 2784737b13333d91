/*
 * Looks up the collection parameter configuration stored for a data type through the injected DAO,
 * and converts the stored entity into a DTO for the caller.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectParamConfigService;
import com.huawei.nce.anlydiagnoseservice.necollect.db.dao.CollectParamDao;
import com.huawei.nce.anlydiagnoseservice.necollect.db.entity.CollectParamEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectParamDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The service implement class for collect param configuration.
 */
@Component
public class CollectParamConfigServiceImpl implements CollectParamConfigService {
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectParamConfigServiceImpl.class);

    @Autowired
    CollectParamDao collectParamDao;

    @Override
    public CollectParamDto getParamConfig(String dataType) {
        CollectParamEntity collectParamEntity = collectParamDao.getParamConfig(dataType);
        // When no row exists for the data type, the code logs an error and returns an empty DTO
        // instead of null. Callers therefore always get an object, but its fields are unset in
        // that case.
        if (collectParamEntity == null) {
            LOGGER.error("have no param config data by dataType:{}.", dataType);
            return new CollectParamDto();
        } else {
            return collectParamEntity.toCollectParamDto();
        }
    }
}
