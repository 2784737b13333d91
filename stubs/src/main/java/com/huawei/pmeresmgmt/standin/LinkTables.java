/*
 * Part of the stand-in for the inventory platform's resource store (pmeresmgmt, outside code): the
 * store's topology links are the rows that the link discovery services read directly from the
 * database (TopologyLink in tbl_inv_topologylink, AbnormalTopologyLink in
 * tbl_inv_abnormaltopologylink). The store starts from the rows there (the row's uuid as the id);
 * each such object the store keeps is written there as one row under its id, and each one it
 * removes is deleted there. Objects of other types are neither read nor written.
 */
package com.huawei.pmeresmgmt.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

final class LinkTables {
    private static final Map<String, String> TABLES = new HashMap<>();

    private static final List<String> COLUMNS = Arrays.asList("showname", "linktype", "aend", "aendme", "zend",
        "zendme", "endtype", "speed", "direction", "owner", "source");

    static {
        TABLES.put("TopologyLink", "tbl_inv_topologylink");
        TABLES.put("AbnormalTopologyLink", "tbl_inv_abnormaltopologylink");
    }

    private final JdbcTemplate jdbc;

    LinkTables(DataSource dataSource) {
        this.jdbc = new JdbcTemplate(dataSource);
    }

    /**
     * The rows of the type's table as objects by id, for the store to start from (none for another
     * type).
     */
    Map<String, Map<String, Object>> load(String type) {
        Map<String, Map<String, Object>> objects = new LinkedHashMap<>();
        String table = TABLES.get(type);
        if (table != null) {
            for (Map<String, Object> row : jdbc.queryForList("SELECT * FROM " + table)) {
                Map<String, Object> object = new LinkedHashMap<>();
                object.put("id", row.remove("uuid"));
                row.forEach((column, value) -> {
                    if (value != null) {
                        object.put(column, value);
                    }
                });
                objects.put(object.get("id").toString(), object);
            }
        }
        return objects;
    }

    void save(String type, Map<String, Object> object) {
        String table = TABLES.get(type);
        if (table == null) {
            return;
        }
        List<String> columns = new ArrayList<>(COLUMNS);
        if ("AbnormalTopologyLink".equals(type)) {
            columns.add("errorcode");
        }
        List<Object> values = new ArrayList<>();
        values.add(object.get("id"));
        columns.forEach(column -> values.add(object.get(column)));
        jdbc.update("REPLACE INTO " + table + " (uuid, " + String.join(", ", columns) + ") VALUES (?"
            + ", ?".repeat(columns.size()) + ")", values.toArray());
    }

    void delete(String type, String id) {
        String table = TABLES.get(type);
        if (table != null) {
            jdbc.update("DELETE FROM " + table + " WHERE uuid = ?", id);
        }
    }
}
