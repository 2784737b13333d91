package com.huawei.cloudsop.anlymodelservice.model;

import lombok.Data;

/**
 * The changes of one config (by name).
 */
@Data
public class ConfigChangeRecords {
    private String configName;

    private ConfigItems configItems = new ConfigItems();
}
