package com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice;

import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectParamDto;

/**
 * Interface for collect param configuration.
 */
public interface CollectParamConfigService {
    /**
     * Get param config information by dataType.
     *
     * @param dataType collect data type
     * @return CollectParamDto for data operation
     */
    CollectParamDto getParamConfig(String dataType);
}
