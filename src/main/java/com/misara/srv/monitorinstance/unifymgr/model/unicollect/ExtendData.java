package com.misara.srv.monitorinstance.unifymgr.model.unicollect;

import com.google.common.collect.Maps;

import lombok.Data;

import java.util.Map;

/**
 * Description: extend data
 */
@Data
public class ExtendData
{
    /**
     * extend data map.
     */
    private Map<String, String> extendDataMap = Maps.newHashMap();
}
