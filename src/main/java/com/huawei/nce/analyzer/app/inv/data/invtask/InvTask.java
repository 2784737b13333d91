/*
 * Pairs a resource type string with an inventory data model for one queued task. Both start
 * non-null, as an empty string and a freshly built model, until a setter replaces them.
 */
package com.huawei.nce.analyzer.app.inv.data.invtask;

import com.huawei.nce.analyzer.model.InvDataModel;

public class InvTask {
    InvDataModel invDataModel = new InvDataModel();
    private String resType = "";

    public InvDataModel getInvDataModel() {
        return invDataModel;
    }

    public String getResType() {
        return resType;
    }

    public void setInvDataModel(InvDataModel invDataModel) {
        this.invDataModel = invDataModel;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }
}
