/*
 * Graph query request bean holding query text, parameters, queried properties and an optional
 * per-type projection, with type defaulting to "gremlin" and limit to 5000. Lombok adds accessors,
 * equality and a no-arg constructor, and each other constructor fills a subset of fields.
 */
package com.huawei.nce.anly.inv.cbb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
public class GremlinRequest {


    private static final int LIMIT = 5000;

    private String queryText;

    private Map<String, List<String>> pathProjector = new HashMap<>();

    private List<String> contentselector;

    private String type = "gremlin";

    private String dstResType;

    private Map<String, Object> params;

    private int limit = LIMIT;

    private List<String> queryProperties;

    public GremlinRequest(String queryText, Map<String, Object> params, List<String> queryProperties) {
        this.queryText = queryText;
        this.params = params;
        this.queryProperties = queryProperties;
    }

    public GremlinRequest(String queryText, List<String> contentselector, String dstResType){
        this.queryText = queryText;
        // With both a type and a list, it appends class_Name to the caller's list. contentselector
        // gets a copy, while pathProjector keeps the caller's list, so later edits show only
        // there.
        if (StringUtils.isNotEmpty(dstResType) && null != contentselector) {
            contentselector.add("class_Name");
            this.contentselector = new ArrayList<>(contentselector);
            this.pathProjector.put(dstResType, contentselector);
        }
    }

    public GremlinRequest(String queryText) {
        this.queryText = queryText;
    }

    public GremlinRequest(String queryText, List<String> contentselector) {
        this.queryText = queryText;
        this.contentselector = contentselector;
    }

}
