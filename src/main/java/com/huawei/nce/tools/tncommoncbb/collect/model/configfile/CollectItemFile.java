package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of collect_item_path_rule*.csv: the file holding the atom list of a collect item.
 */
public class CollectItemFile {
    private String collectItemId;

    private String collectFilePath;

    public String getCollectItemId() {
        return collectItemId;
    }

    public String getCollectFilePath() {
        return collectFilePath;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public void setCollectFilePath(String collectFilePath) {
        this.collectFilePath = collectFilePath;
    }
}
