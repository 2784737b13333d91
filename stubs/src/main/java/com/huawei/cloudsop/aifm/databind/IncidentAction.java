// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// what an incident message asks the engine to do.
package com.huawei.cloudsop.aifm.databind;

public enum IncidentAction {
    CREATE,
    UPDATE_RANK,
    UPDATE_RCA,
    UPDATE_FIELDS
}
