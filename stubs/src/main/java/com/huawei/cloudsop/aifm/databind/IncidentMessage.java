// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// one message to the engine, an action on a list of incidents.
package com.huawei.cloudsop.aifm.databind;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class IncidentMessage {
    private IncidentAction action;

    private Set<String> fields;

    private List<Incident> incidents = new ArrayList<>();

    public IncidentMessage() {
    }

    public IncidentMessage(IncidentAction action) {
        this.action = action;
    }

    public IncidentAction getAction() {
        return action;
    }

    public IncidentMessage setAction(IncidentAction action) {
        this.action = action;
        return this;
    }

    /**
     * For UPDATE_FIELDS: the incident fields to update.
     */
    public Set<String> getFields() {
        return fields;
    }

    public IncidentMessage setFields(Set<String> fields) {
        this.fields = fields;
        return this;
    }

    public List<Incident> getIncidents() {
        return incidents;
    }

    public IncidentMessage setIncidents(List<Incident> incidents) {
        this.incidents = incidents == null ? new ArrayList<>() : incidents;
        return this;
    }

    /**
     * The held incidents that are of the given subtype.
     */
    protected <T extends Incident> List<T> listOfExtIncidents(Class<T> type) {
        return incidents.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }
}
