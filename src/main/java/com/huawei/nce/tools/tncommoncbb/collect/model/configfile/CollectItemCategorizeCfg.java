/*
 * Mutable holder that keys a function module and a product group by collect item id. All three
 * values are set and returned exactly as given, with no checks.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/CollectItemCategorizeConfig.csv: the function module (FAULT/INSPECT) and
 * product group of a collect item.
 */
public class CollectItemCategorizeCfg {
    private String collectItemId;

    /**
     * Plain strings, so texts such as FAULT or INSPECT are stored as written, with no case folding
     * and no enum lookup.
     */
    private String functionModule;

    private String productGroup;

    public String getCollectItemId() {
        return collectItemId;
    }

    public String getFunctionModule() {
        return functionModule;
    }

    public String getProductGroup() {
        return productGroup;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public void setFunctionModule(String functionModule) {
        this.functionModule = functionModule;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }
}
