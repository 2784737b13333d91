/*
 * Data holder that ties a config table name to its property change items; objectId is filled in
 * later through the Lombok setter.
 */
package com.huawei.nce.analyzer.common.repository.pm;

import com.huawei.nce.analyzer.common.model.base.delta.ConfigPropertyChangeItem;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class ConfigPm {
    private String objectId;
    private String configTableName;
    private List<ConfigPropertyChangeItem> configPropertyChangeItem = new ArrayList<>(10);

    /**
     * As the only constructor, it stops Lombok adding a no-arg one; the given list replaces the
     * empty default, so passing null leaves the field null.
     */
    public ConfigPm(String configTableName, List<ConfigPropertyChangeItem> configPropertyChangeItem) {
        this.configTableName = configTableName;
        this.configPropertyChangeItem = configPropertyChangeItem;
    }

    @Override
    public String toString() {
        return "ConfigPm [" + objectId + "," + configTableName + "]";
    }
}
