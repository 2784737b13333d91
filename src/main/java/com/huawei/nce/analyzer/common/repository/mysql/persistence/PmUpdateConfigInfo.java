/*
 * Collects, for one config table, batches of property changes to be applied to MySQL.
 */
package com.huawei.nce.analyzer.common.repository.mysql.persistence;

import com.huawei.nce.analyzer.common.model.base.delta.ConfigPropertyChangeItem;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class PmUpdateConfigInfo {
    private String tableName;

    /**
     * Each inner list is one batch of changes added through addPropertyChangemItems.
     */
    private List<List<ConfigPropertyChangeItem>> propertyChangeItems;

    public PmUpdateConfigInfo(String tableName) {
        // Prefixes the given name, so "cell" becomes "tbl_domain_config_cell".
        this.tableName = "tbl_domain_config_" + tableName;
        this.propertyChangeItems = new ArrayList<>(10);
    }

    public void addPropertyChangemItems(List<ConfigPropertyChangeItem> item) {
        this.propertyChangeItems.add(item);
    }
}
