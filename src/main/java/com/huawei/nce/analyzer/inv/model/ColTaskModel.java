/*
 * Carries the settings of one collection task: a sync type, an hfsPath string, the reCollect flag
 * and a CollectorModel. All are set once through the constructor and read back through getters
 * only.
 */
package com.huawei.nce.analyzer.inv.model;

import com.huawei.nce.anly.inv.cbb.model.CollectorModel;

public class ColTaskModel {

    private String syncType;
    private String hfsPath;
    private boolean reCollect;//indicates whether to collect the data entirely
    private CollectorModel model;

    public ColTaskModel(String syncType, String hfsPath, boolean reCollect, CollectorModel model) {
        this.syncType = syncType;
        this.hfsPath = hfsPath;
        this.reCollect = reCollect;
        this.model = model;
    }

    public String getSyncType() {
        return syncType;
    }

    public String getHfsPath() {
        return hfsPath;
    }

    public boolean isReCollect() {
        return reCollect;
    }

    public CollectorModel getModel() {
        return model;
    }
}
