package com.misara.app.monitorinstance.pon.mgr.inf;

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

/**
 * 拼接构建资源查询请求参数
 *
 */
public class InventoryCriteria {

    private final ObjectMapper mapper = new ObjectMapper();

    protected final Map<String, String> map = new HashMap<>();

    private final List<Map<String, String>> joins = new ArrayList<>();

    protected final Map<String, Object> paramMap = new HashMap<>();

    private final Map<String, Object> filter = new HashMap<>();

    /**
     * Rebuilds "joinAttr" and "filter" from the current joins and params and returns the live map,
     * not a copy. "filter" is written when a where() clause or a param is set.
     */
    public Map<String, String> toMap() throws ServiceException {
        if (!joins.isEmpty()) {
            map.put("joinAttr", toJson(joins));
        }
        if (!paramMap.isEmpty()) {
            filter.put("filterData", toJson(paramMap));
        }
        if (!filter.isEmpty()) {
            map.put("filter", toJson(filter));
        }
        return map;
    }

    /**
     * join条件
     *
     * @param joinCriteria join条件
     * @return InventoryCriteria
     * @throws ServiceException serviceException
     */
    public InventoryCriteria join(InventoryCriteria joinCriteria) throws ServiceException {
        // The joined criteria's map is held by reference and serialized only when this object's
        // toMap runs. Its own "joinAttr" and "filter" entries reflect its state at this call.
        joins.add(joinCriteria.toMap());
        return this;
    }

    public InventoryCriteria select(String... columns) throws ServiceException {
        // Fields go out as one comma-joined string, unlike sort, which is sent as a JSON array.
        map.put("fields", StringUtils.join(columns, ","));
        return this;
    }

    /**
     * 增加查询条件
     *
     * @param param 参数
     * @return InventoryCriteria
     */
    public InventoryCriteria where(String param) {
        filter.put("filterDsc", param);
        return this;
    }

    /**
     * 参数
     *
     * @param column 参数key
     * @param value  参数value
     * @return inventoryCriteria
     */
    public InventoryCriteria setParam(String column, Object value) {
        paramMap.put(column, value);
        return this;
    }

    /**
     * 移除参数
     *
     * @param param 参数
     * @return InventoryCriteria
     */
    public InventoryCriteria removeParam(String param) {
        paramMap.remove(param);
        return this;
    }

    public InventoryCriteria sort(String... columns) throws ServiceException {
        // Sort columns are serialized as a JSON array in the order given.
        map.put("sort", toJson(Arrays.asList(columns)));
        return this;
    }

    public InventoryCriteria pageNum(int pageNum) {
        map.put("pagenum", String.valueOf(pageNum));
        return this;
    }

    public InventoryCriteria pageSize(int pageSize) {
        map.put("pagesize", String.valueOf(pageSize));
        return this;
    }

    /**
     * Any Jackson write failure surfaces as a ServiceException, and the cause is not attached.
     */
    protected String toJson(Object obj) throws ServiceException {
        try {
            return mapper.writeValueAsString(obj);
        } catch (IOException e) {
            throw new ServiceException("Error occurred when write json.");
        }
    }

    public InventoryCriteria delete(Collection<String> uuids) throws ServiceException {
        // Ids are sent as a single comma-joined string under "ids".
        map.put("ids", StringUtils.join(uuids, ","));
        return this;
    }
}
