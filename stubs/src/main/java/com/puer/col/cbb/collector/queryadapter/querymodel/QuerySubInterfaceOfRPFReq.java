/*
 * Stand-in for the collector query adapter's QuerySubInterfaceOfRPFReq (outside code): which remote backup
 * profile's sub-interfaces to query.
 */
package com.puer.col.cbb.collector.queryadapter.querymodel;

public class QuerySubInterfaceOfRPFReq {
    private String meId;

    private String profileName;

    public String getMeId() {
        return meId;
    }

    public void setMeId(String meId) {
        this.meId = meId;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
