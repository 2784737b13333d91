/*
 * Stand-in for the collector query adapter's QueryRemoteBackupProfileNameRsp (outside code): remote backup
 * profiles.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

import java.util.List;

public class QueryRemoteBackupProfileNameRsp extends com.puer.col.cbb.collector.queryadapter.model.ErrCodeBo {
    private List<QueryRemoteBackupProfileNameRspBean> profileNameList;

    public List<QueryRemoteBackupProfileNameRspBean> getProfileNameList() {
        return profileNameList;
    }

    public void setProfileNameList(List<QueryRemoteBackupProfileNameRspBean> profileNameList) {
        this.profileNameList = profileNameList;
    }
}
