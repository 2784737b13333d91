/*
 * Adds one string field, affects, to the library Incident, with a plain getter and setter.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.huawei.cloudsop.aifm.databind.Incident;

public class IncidentExt extends Incident {
    private String affects;

    public String getAffects() {
        return affects;
    }

    public void setAffects(String affects) {
        this.affects = affects;
    }
}
