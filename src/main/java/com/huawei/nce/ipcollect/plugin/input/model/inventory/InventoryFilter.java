/*
 * Wrapper holding one InventoryCondition under the property name filter, null until setFilter is
 * called.
 */
package com.huawei.nce.ipcollect.plugin.input.model.inventory;

public class InventoryFilter {
    private InventoryCondition filter;

    public InventoryCondition getFilter() {
        return this.filter;
    }
    public void setFilter(final InventoryCondition filter) {
        this.filter = filter;
    }
}
