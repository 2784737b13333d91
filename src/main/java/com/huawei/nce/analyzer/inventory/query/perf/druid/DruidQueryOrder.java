package com.huawei.nce.analyzer.inventory.query.perf.druid;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.huawei.nce.analyzer.common.repository.EnumOrderType;

/**
 * Druid查询Order
 *
 */
@JsonIgnoreProperties
public class DruidQueryOrder {

    // Order类型
    private EnumOrderType type;

    // 查询字段
    private DruidQueryColumn column;

    /**
     * 获取类型
     * @return 类型
     */
    public EnumOrderType getType() {
        // Type and column are set independently and nothing checks that both are present.
        return type;
    }

    /**
     * 获取查询字段
     * @return 查询字段 {@link DruidQueryColumn}
     */
    public DruidQueryColumn getColumn() {
        return column;
    }

    /**
     * 设置类型
     * @param type 类型
     */
    public void setType(EnumOrderType type) {
        this.type = type;
    }

    /**
     * 设置查询字段
     * @param column 查询字段
     */
    public void setColumn(DruidQueryColumn column) {
        this.column = column;
    }
}
