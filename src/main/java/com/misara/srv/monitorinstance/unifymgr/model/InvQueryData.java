/*
 * Carries an inventory query result: error fields, a record total, a last sync time and four
 * nested maps of added, deleted, modified and relation data, with Lombok generating the accessors.
 */
package com.misara.srv.monitorinstance.unifymgr.model;

import com.google.common.collect.Maps;

import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class InvQueryData {

    private int errorCode;
    private String errorMsg;
    private String endItr;
    private long totalRecords;
    private long lastSynchTime;

    /**
     * key为资源类型Id
     * value：key为设备IP，value：指定key的value数据队列
     */
    private Map<String, Map<String, List<String>>> invAddedData = Maps.newHashMap();

    /**
     * Uses the same nesting as invAddedData and starts as an empty map, so it is not null unless a
     * setter replaces it.
     */
    private Map<String, Map<String, List<String>>> invDeletedData = Maps.newHashMap();

    private Map<String, Map<String, List<String>>> invModifyData = Maps.newHashMap();

    private Map<String, Map<String, List<String>>> relData = Maps.newHashMap();

}
