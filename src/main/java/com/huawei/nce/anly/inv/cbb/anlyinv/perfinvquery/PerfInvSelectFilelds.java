package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import java.util.ArrayList;
import java.util.List;

/**
 * Class description 查询字段对象
 */
public class PerfInvSelectFilelds {

    /**
     * 查询字段
     */
    private List<String> name = new ArrayList<>();
    /**
     * 统计信息
     */
    private List<PerfInvAggregation> stats = new ArrayList<>();

    /**
     * 设置查询字段
     *
     * @param name 设置查询字段
     */
    public void setName(List<String> name) {
        // Replaces the list, which starts empty. A null here is returned as null by getName().
        this.name = name;
    }

    /**
     * 设置统计信息
     *
     * @param stats 统计信息
     */
    public void setStats(List<PerfInvAggregation> stats) {
        this.stats = stats;
    }

    /**
     * 获取查询字段
     *
     * @return 查询字段
     */
    public List<String> getName() {
        // Returns the stored list itself, so added names become part of this object.
        return name;
    }

    /**
     * 获取统计信息
     *
     * @return 统计信息
     */
    public List<PerfInvAggregation> getStats() {
        return stats;
    }
}
