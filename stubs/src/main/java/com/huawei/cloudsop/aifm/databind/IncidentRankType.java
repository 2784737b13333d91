// Stand-in for the AI fault-management engine's data model (com.huawei.cloudsop.aifm.databind):
// how the user ranks an incident, by name.
package com.huawei.cloudsop.aifm.databind;

import java.util.Locale;

public enum IncidentRankType {
    DEFAULT,
    UNFOLLOWED,
    FOLLOWED;

    /**
     * The constant with that name (any case); null for no name.
     */
    public static IncidentRankType of(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        return valueOf(name.toUpperCase(Locale.ENGLISH));
    }
}
