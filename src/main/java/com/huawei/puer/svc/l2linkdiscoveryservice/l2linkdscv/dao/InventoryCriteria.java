/*
 * Builds the string map of parameters for an inventory resource request through chained calls.
 * Each call writes into instance maps: fields, sort, paging, ids, a filter condition with its
 * named parameters, and joins. toMap then serializes the joins, parameters and filter to JSON
 * strings under their keys. Calling a setter of the same kind again replaces the earlier value.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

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

    private final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Holds the final string values. It is protected so the join subclass can write its own keys.
     */
    protected final Map<String, String> MAP = new HashMap<>();

    private final List<Map<String, String>> JOINS = new ArrayList<>();

    /**
     * Named values for the where condition. They end up as the filterData string inside the filter
     * JSON.
     */
    protected final Map<String, Object> PARAM_MAP = new HashMap<>();

    private final Map<String, Object> FILTER = new HashMap<>();

    /**
     * Writes into MAP itself and returns it, not a copy. The filter is emitted when a where()
     * condition or a param is set.
     */
    public Map<String, String> toMap() throws ServiceException {
        // Example: where("a=:x") plus setParam("x",1) gives
        // filter={"filterDsc":"a=:x","filterData":"{\"x\":1}"}. The parameters are encoded first,
        // so filterData is a JSON string nested inside the filter JSON.
        if (!JOINS.isEmpty()) {
            MAP.put("joinAttr", toJson(JOINS));
        }

        if (!PARAM_MAP.isEmpty()) {
            FILTER.put("filterData", toJson(PARAM_MAP));
        }
        if (!FILTER.isEmpty()) {
            MAP.put("filter", toJson(FILTER));
        }

        return MAP;
    }

    /**
     * Stores the joined criteria's own map, not a copy. Later changes to that criteria still
     * appear when this criteria serializes its joins.
     */
    public InventoryCriteria join(InventoryCriteria joinCriteria) throws ServiceException {
        JOINS.add(joinCriteria.toMap());
        return this;
    }

    /**
     * Example: select("name","ip") stores fields="name,ip".
     */
    public InventoryCriteria select(String... columns) throws ServiceException {
        MAP.put("fields", StringUtils.join(columns, ","));
        return this;
    }

    public InventoryCriteria where(String condition) {
        FILTER.put("filterDsc", condition);
        return this;
    }

    public InventoryCriteria setParam(String param, Object value) {
        PARAM_MAP.put(param, value);
        return this;
    }

    public InventoryCriteria removeParam(String param) {
        PARAM_MAP.remove(param);
        return this;
    }

    /**
     * Stored as a JSON array, e.g. sort("name") gives ["name"].
     */
    public InventoryCriteria sort(String... columns) throws ServiceException {
        MAP.put("sort", toJson(Arrays.asList(columns)));
        return this;
    }

    public InventoryCriteria pageNum(int pageNum) {
        MAP.put("pagenum", String.valueOf(pageNum));
        return this;
    }

    public InventoryCriteria pageSize(int pageSize) {
        MAP.put("pagesize", String.valueOf(pageSize));
        return this;
    }

    /**
     * Any Jackson IOException becomes a ServiceException with a fixed message.
     */
    protected String toJson(Object obj) throws ServiceException {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (IOException e) {
            throw new ServiceException("Error occurred when write json.");
        }
    }

    /**
     * The uuids are joined by commas under the ids key.
     */
    public InventoryCriteria delete(Collection<String> uuids) throws ServiceException {
        MAP.put("ids", StringUtils.join(uuids, ","));
        return this;
    }
}
