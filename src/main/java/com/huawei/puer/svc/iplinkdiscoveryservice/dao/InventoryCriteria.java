/*
 * Builds the request parameters for an inventory query as a flat map of strings, where nested
 * parts are written as JSON text. Fluent calls fill in the fields, the filter condition and its
 * parameters, joins, sorting, paging or delete ids. toMap then folds the joins, parameters and
 * condition into the map and returns it.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class InventoryCriteria {
    /**
     * Instance-level JSON writer used by toJson for every nested value.
     */
    private final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * Joined criteria maps, held as live references and serialized only when this criteria's toMap
     * runs.
     */
    private final List<Map<String, String>> JOINS = new ArrayList<>();
    protected final Map<String, String> MAP = new HashMap<>();
    protected final Map<String, Object> PARAM_MAP = new HashMap<>();
    /**
     * Holds the condition text and, once toMap runs, the parameters as a JSON string; the whole
     * map is serialized as the value of the filter key.
     */
    private final Map<String, Object> FILTER = new HashMap<>();

    /**
     * 关联查询
     */
    public InventoryCriteria join(InventoryCriteria joinCriteria) throws ServiceException {
        JOINS.add(joinCriteria.toMap());
        return this;
    }

    /**
     * Returns the live MAP, not a copy, so later builder calls still change it. "filter" is
     * written when a where() condition or a param is set.
     */
    public Map<String, String> toMap() throws ServiceException {
        if (!JOINS.isEmpty()) {
            MAP.put("joinAttr", toJson(JOINS));
        }
        // Example: where("meId = :id").setParam("id", "m1") gives a filter value that is a JSON
        // object whose filterData is itself the JSON text {"id":"m1"}.
        if (!PARAM_MAP.isEmpty()) {
            FILTER.put("filterData", toJson(PARAM_MAP));
        }
        if (!FILTER.isEmpty()) {
            MAP.put("filter", toJson(FILTER));
        }
        return MAP;
    }

    /**
     * 查询条件
     */
    public InventoryCriteria where(String condition) {
        FILTER.put("filterDsc", condition);
        return this;
    }

    /**
     * 需要查询的属性名列表
     */
    public InventoryCriteria select(String... attr) throws ServiceException {
        // select("uuid", "meId") stores fields as uuid,meId.
        MAP.put("fields", StringUtils.join(attr, ","));
        return this;
    }

    /**
     * 删除filter中的参数
     */
    public InventoryCriteria removeParam(String key) {
        PARAM_MAP.remove(key);
        return this;
    }

    /**
     * 保存查询参数
     */
    public InventoryCriteria setParam(String key, Object param) {
        PARAM_MAP.put(key, param);
        return this;
    }

    /**
     * 用于排序的属性名列表
     */
    public InventoryCriteria sort(String... sort) throws ServiceException {
        // Unlike fields, sort is sent as a JSON array, e.g. ["name"].
        MAP.put("sort", toJson(Arrays.asList(sort)));
        return this;
    }

    /**
     * 每页数据条数
     */
    public InventoryCriteria pageSize(int pageSize) {
        MAP.put("pagesize", String.valueOf(pageSize));
        return this;
    }

    /**
     * 返回数据页码
     */
    public InventoryCriteria pageNum(int pageNum) {
        MAP.put("pagenum", String.valueOf(pageNum));
        return this;
    }

    /**
     * 删除ids
     */
    public InventoryCriteria delete(Collection<String> ids) throws ServiceException {
        MAP.put("ids", StringUtils.join(ids, ","));
        return this;
    }

    /**
     * Any write failure becomes a ServiceException, and the cause is dropped.
     */
    protected String toJson(Object obj) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (IOException e) {
            throw new ServiceException("Error occurred when write json.");
        }
    }

}
