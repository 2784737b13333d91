/*
 * MyBatis mapper that returns ID mapping rows for a filter map.
 */
package com.misara.srv.monitorinstance.db;

import java.util.List;
import java.util.Map;

/**
 * id mapper
 */
public interface InvIdsMapper {
    List<Map<String, Object>> queryIdMapping(Map<String, Object> filter);
}
