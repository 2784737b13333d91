/*
 * Holds the PRIMARY and BACKUP path roles. getItem, used by Jackson, picks the constant whose
 * string equals the input exactly and returns null when none does.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum LspRole {
    PRIMARY("PRIMARY"),
    BACKUP("BACKUP");

    String lspRole;

    private LspRole(String role) {
        lspRole = role;
    }

    @JsonCreator
    public static LspRole getItem(String role) {
        for (LspRole r : LspRole.values()) {
            if (r.getLspRole().equals(role)) {
                return r;
            }
        }
        return null;
    }


    public String getLspRole() {
        return lspRole;
    }
}
