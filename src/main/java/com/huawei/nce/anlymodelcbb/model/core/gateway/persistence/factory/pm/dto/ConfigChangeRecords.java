/*
 * Pairs one config name with its create, modify and delete item lists. Both fields start non-null,
 * an empty name and empty ConfigItems, so allEmpty works on a new instance.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.factory.pm.dto;

public class ConfigChangeRecords {
    private String configName = "";

    private ConfigItems configItems = new ConfigItems();

    /**
     * Delegates to ConfigItems.allEmpty, so the result depends only on the three item lists and
     * not on configName.
     */
    public boolean allEmpty() {
        return this.configItems.allEmpty();
    }

    public String getConfigName() {
        return configName;
    }

    public ConfigItems getConfigItems() {
        return configItems;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigItems(ConfigItems configItems) {
        this.configItems = configItems;
    }
}
