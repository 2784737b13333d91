/*
 * Stand-in for the collector query adapter's QueryRemoteBackupProfileNameRspBean (outside code): one profile.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QueryRemoteBackupProfileNameRspBean {
    private String profileName;

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
