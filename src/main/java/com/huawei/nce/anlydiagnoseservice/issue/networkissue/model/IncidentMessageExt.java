/*
 * Message type that stores and reads incidents as IncidentExt. New incidents are added to the list
 * returned by the inherited getIncidents. Reading back passes IncidentExt.class to the inherited
 * listOfExtIncidents.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.huawei.cloudsop.aifm.databind.IncidentAction;
import com.huawei.cloudsop.aifm.databind.IncidentMessage;

import java.util.List;

public class IncidentMessageExt extends IncidentMessage {
    public IncidentMessageExt(IncidentAction action) {
        super(action);
    }

    public IncidentMessageExt() {

    }

    public List<IncidentExt> fetchAllIncident() {
        return listOfExtIncidents(IncidentExt.class);
    }

    public void addIncident(IncidentExt incident) {
        this.getIncidents().add(incident);
    }

    /**
     * Adds every element of lstIncident, so the argument must be non-null.
     */
    public void addAllIncident(List<IncidentExt> lstIncident) {
        this.getIncidents().addAll(lstIncident);
    }
}
