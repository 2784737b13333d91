package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryRange;
import com.huawei.nce.anlymodellib.support.druid.dto.DruidQueryStat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Druid查询请求
 *
 */
@JsonIgnoreProperties
public class DruidQueryRequest {

    // 查询类型
    private String type;

    // 时间范围开始时间
    private final long startTime;

    // 时间范围结束时间
    private final long endTime;

    // 查询字段列表
    private List<String> properties = new ArrayList<>();

    /**
     * Final with no setter, so indicators are added through the list returned by getIndicators.
     */
    private final List<String> indicators = new ArrayList<>();

    // 查询范围
    private DruidQueryRange range;

    // 自定义查询条件
    private final DruidQueryFilter filter;

    // Order条件
    private DruidQueryOrder order;

    /**
     * Stays null until setStat is called.
     */
    private List<DruidQueryStat> stat;

    /**
     * 构造器
     * @param type 类型
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param properties 字段列表
     * @param filter 查询条件
     */
    public DruidQueryRequest(String type, long startTime, long endTime, List<String> properties,
        DruidQueryFilter filter) {

        // The properties argument replaces the initial empty list, so passing null makes
        // getProperties return null.
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.properties = properties;
        // Filter is fixed at construction; startTime and endTime are stored without any order
        // check.
        this.filter = filter;
    }

    /**
     * 获取请求类型
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * 获取开始时间
     * @return 开始时间
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取结束时间
     * @return 结束时间
     */
    public long getEndTime() {
        return endTime;
    }

    /**
     * 获取
     * properties
     * @return properties
     */
    public List<String> getProperties() {
        // Returns the held list itself, so changes through it alter the request.
        return properties;
    }

    /**
     * 获取 指标集合
     * @return 指标集合
     */
    public List<String> getIndicators() {
        return indicators;
    }

    /**
     * 获取 范围类
     * @return 范围类
     */
    public DruidQueryRange getRange() {
        return range;
    }

    /**
     * 获取 {@link DruidQueryFilter}
     * @return {@link DruidQueryFilter}
     */
    public DruidQueryFilter getFilter() {
        return filter;
    }

    /**
     * 获取 {@link DruidQueryOrder}
     * @return {@link DruidQueryOrder}
     */
    public DruidQueryOrder getOrder() {
        return order;
    }

    /**
     * 获取{@link DruidQueryStat} 列表
     * @return {@link DruidQueryStat}列表
     */
    public List<DruidQueryStat> getStat() {
        return stat;
    }

    /**
     * 设置查询类型
     * @param type 类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置查询字段
     * @param properties 字段列表
     */
    public void setProperties(List<String> properties) {
        this.properties = properties;
    }

    /**
     * 设置范围类
     * @param range 范围类
     */
    public void setRange(DruidQueryRange range) {
        this.range = range;
    }

    /**
     * 设置
     * {@link DruidQueryOrder}
     * @param order {@link DruidQueryOrder}
     */
    public void setOrder(DruidQueryOrder order) {
        this.order = order;
    }

    /**
     * 设置{@link DruidQueryStat} 列表
     * @param stat {@link DruidQueryStat}列表
     */
    public void setStat(List<DruidQueryStat> stat) {
        this.stat = stat;
    }
}
