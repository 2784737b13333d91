package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.model;

/**
 * What a scan did with a found device. The search detail table stores the ordinal.
 */
public enum MOEnumSearchOperation {
    ADD,
    UPDATE,
    DELETE;

    /**
     * The operation stored under that ordinal, null for an unknown one. The built-in
     * valueOf(String) looks up by name instead.
     */
    public static MOEnumSearchOperation valueOf(int ordinal) {
        for (MOEnumSearchOperation operation : values()) {
            if (operation.ordinal() == ordinal) {
                return operation;
            }
        }
        return null;
    }
}
