/*
 * Holds two parallel, process-wide lists of schema maps, one for target schemas and one for old
 * ones, addressed by a shared index.
 */
package com.huawei.nce.common.database.init.dict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * class for Dict
 *
 */
public final class Dict {
    private static final List<Map<String, Schema>> TARGET_SCHEMA_MAP = new ArrayList<Map<String, Schema>>();

    private static final List<Map<String, Schema>> OLD_SCHEMA_MAP = new ArrayList<Map<String, Schema>>();

    private Dict() {
    }

    public static void clearSchemaMapList() {
        TARGET_SCHEMA_MAP.clear();
        OLD_SCHEMA_MAP.clear();
    }

    /**
     * Appends one map to each list, so an index refers to a matching pair; the getters throw
     * IndexOutOfBoundsException for an index not yet added.
     */
    public static void addSchemaMapIntoList() {
        TARGET_SCHEMA_MAP.add(new HashMap<String, Schema>());
        OLD_SCHEMA_MAP.add(new HashMap<String, Schema>());
    }

    public static Map<String, Schema> getTargetSchemaMap(int idx) {
        return TARGET_SCHEMA_MAP.get(idx);
    }

    public static Map<String, Schema> getOldSchemaMap(int idx) {
        return OLD_SCHEMA_MAP.get(idx);
    }
}
