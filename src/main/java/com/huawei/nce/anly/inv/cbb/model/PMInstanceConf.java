/*
 * Describes one entry as a strResId, an iResTypeId, a strIndicators string and an iGranularity,
 * all package-private behind plain accessors.
 */
package com.huawei.nce.anly.inv.cbb.model;

public class PMInstanceConf {

    String strResId;
    int iResTypeId; 
    String strIndicators;
    int iGranularity;
    
    /**
     * The int getters keep a lowercase i (getiResTypeId, getiGranularity), so bean properties
     * resolve to iResTypeId and iGranularity.
     */
    public int getiResTypeId() {
        return iResTypeId;
    }
    public void setiResTypeId(int iResTypeId) {
        this.iResTypeId = iResTypeId;
    }
    public int getiGranularity() {
        return iGranularity;
    }
    public void setiGranularity(int iGranularity) {
        this.iGranularity = iGranularity;
    }
    public String getStrResId() {
        return this.strResId;
    }

    public String getStrIndicators() {
        return this.strIndicators;
    }

    public void setStrResId(String strResId) {
        this.strResId = strResId;
    }

    public void setStrIndicators(String strIndicators) {
        this.strIndicators = strIndicators;
    }
}
