/*
 * Response wrapper holding a list of CommParameter entries; the list is null until set and is
 * stored as given.
 */
package com.huawei.nce.anly.collector.interaction.inf;

import java.util.List;

public class CommParamsListRsp {
    private List<CommParameter> commParamsList;

    public List<CommParameter> getCommParamsList() {
        return commParamsList;
    }

    public void setCommParamsList(List<CommParameter> commParamsList) {
        this.commParamsList = commParamsList;
    }
}
