package com.misara.srv.monitorinstance.db;

import java.util.List;
import java.util.Map;

/**
 * netstream config mapper
 */
public interface NetStreamTopNConfigMapper {
    /**
     * query configs
     *
     * @return list configs
     */
    List<Map<String, Object>> queryTopNCofigs();
}
