/*
 * MyBatis mapper for 4K monitor instance rows; the filtered queries take a Map whose keys the SQL
 * reads, while create, update and delete pass lists straight to their statements.
 */
package com.misara.srv.monitorinstance.db;

import java.util.List;
import java.util.Map;

/**
 * Instance info Temp mapper
 */
public interface K4MonitorInstanceMapper {
    List<Map<String, Object>> query4kInstance(Map<String, Object> filter);

    int query4kInsCount(Map<String, Object> filter);

    void create4kInstance(List<Map<String, Object>> params);

    void update4kInstance(List<Map<String, Object>> params);

    void delete4kInstance(List<String> uuids);

    List<String> getDsrcResID(Map<String, Object> filter);

    List<Map<String, Object>> getDsrcResIDAndDevID(Map<String, Object> filter);

    List<Map<String, Object>> getUuidByUuidOrDevID(Map<String, Object> filter);

    List<Map<String, Object>> get4kInstanceByDsrcResID(Map<String, Object> filter);
}
