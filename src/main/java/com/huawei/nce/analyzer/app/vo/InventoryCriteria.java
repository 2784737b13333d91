package com.huawei.nce.analyzer.app.vo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 通用接口条件
 */
public class InventoryCriteria {

    private final ObjectMapper OBJECT_MAPPER = new ObjectMapper();
    protected final Map<String, String> MAP = new HashMap<String, String>();
    private final List<Map<String, String>> JOINS = new ArrayList<Map<String, String>>();
    protected final Map<String, Object> PARAM_MAP = new HashMap<String, Object>();
    private final Map<String, Object> FILTER = new HashMap<String, Object>();

    /**
     * 转换为map
     * @return map
     * @throws ServiceException 转换json失败
     */
    public Map<String, String> toMap() throws ServiceException {
        // Writes into and returns the internal MAP itself, not a copy. Calling it again rewrites
        // joinAttr and filter from the current state.
        if (!JOINS.isEmpty()) {
            MAP.put("joinAttr", toJson(JOINS));
        }

        // filter is written when a where() condition or parameters are set; filterData only
        // when PARAM_MAP has entries.
        if (!PARAM_MAP.isEmpty()) {
            FILTER.put("filterData", toJson(PARAM_MAP));
        }
        if (!FILTER.isEmpty()) {
            MAP.put("filter", toJson(FILTER));
        }

        return MAP;
    }

    /**
     * 联合查询
     * @param joinCriteria 联合查询条件
     * @return 当前查询条件
     * @throws ServiceException 转换json失败
     */
    public InventoryCriteria join(final InventoryCriteria joinCriteria) throws ServiceException {
        // joinCriteria.toMap() runs now, and its map object is stored by reference. Later
        // select/sort/page calls on joinCriteria still change what this join serializes.
        JOINS.add(joinCriteria.toMap());
        return this;
    }

    /**
     * 查询字段列表
     * @param columns 字段列表
     * @return 当前查询条件
     * @throws ServiceException 返回服务异常
     */
    public InventoryCriteria select(final String... columns) throws ServiceException {
        // Comma-joined, e.g. select("a", "b") gives "a,b".
        MAP.put("fields", StringUtils.join(columns, ","));
        return this;
    }

    /**
     * 过滤条件
     * @param condition 过滤语句
     * @return 当前条件
     */
    public InventoryCriteria where(final String condition) {
        FILTER.put("filterDsc", condition);
        return this;
    }

    /**
     * 设置参数
     * @param param 参数名
     * @param value 参数值
     * @return 设置结果
     */
    public InventoryCriteria setParam(final String param, final Object value) {
        PARAM_MAP.put(param, value);
        return this;
    }

    /**
     * 移除参数
     * @param param 参数名
     * @return 设置结果
     */
    public InventoryCriteria removeParam(final String param) {
        PARAM_MAP.remove(param);
        return this;
    }

    /**
     * 设置排序字段
     * @param columns 列表
     * @return 当前设置结果
     * @throws ServiceException 服务抛出异常
     */
    public InventoryCriteria sort(final String... columns) throws ServiceException {
        // Stored as a JSON array, e.g. ["name","id"], unlike fields, which is comma-joined.
        MAP.put("sort", toJson(Arrays.asList(columns)));
        return this;
    }

    /**
     * 设置分页
     * @param pageNum 页码
     * @return 当前设置结果
     */
    public InventoryCriteria pageNum(final int pageNum) {
        // Stored as a decimal string with no range check; 0 or negatives pass through.
        MAP.put("pagenum", String.valueOf(pageNum));
        return this;
    }

    /**
     * 设置分页访问条目
     * @param pageSize 每页条目数
     * @return 当前设置结果
     */
    public InventoryCriteria pageSize(final int pageSize) {
        MAP.put("pagesize", String.valueOf(pageSize));
        return this;
    }

    /**
     * 转换为json
     * @param obj 对象
     * @return json串
     * @throws ServiceException 服务异常
     */
    protected String toJson(final Object obj) throws ServiceException {
        try {
            return OBJECT_MAPPER.writeValueAsString(obj);
        } catch (final IOException e) {
            // The original IOException is not attached as the cause.
            throw new ServiceException("Error occurred when write json.");
        }
    }

    /**
     * 删除数据
     * @param uuids 待删除列表
     * @return 当前设置结果
     * @throws ServiceException 服务异常
     */
    public InventoryCriteria delete(final Collection<String> uuids) throws ServiceException {
        // Comma-joined under "ids", e.g. ["u1","u2"] gives "u1,u2".
        MAP.put("ids", StringUtils.join(uuids, ","));
        return this;
    }

    /**
     * A read-only live view. filterData appears in it only after toMap has run with parameters
     * set.
     */
    public Map<String, Object> getFILTER() {
        return Collections.unmodifiableMap(FILTER);
    }
}
