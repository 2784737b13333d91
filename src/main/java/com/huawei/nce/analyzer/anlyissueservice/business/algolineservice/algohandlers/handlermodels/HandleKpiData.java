package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * KPI数据
 */
public class HandleKpiData {
    /**
     * 时间列表
     */
    private List<Long> times;

    /**
     * 对应的数据值
     */
    private List<Double> values;

    /**
     * 数据间隔
     */
    private long interval;

    /**
     * 在末尾追加一组时间和值
     *
     * @param time  时间戳
     * @param value 对应的数据
     */
    public void addValue(Long time, Double value) {
        // Times and values are appended together so that index i refers to the same sample in both
        // lists. The lists must be set first, because the no-argument constructor leaves them
        // null.
        times.add(time);
        values.add(value);
    }

    /**
     * getter 获取最后一个值的时间戳
     *
     * @return Long 时间戳，无数据时为null
     */
    public Long getLastTime() {
        // A null or empty time list gives null rather than throwing.
        if (CollectionUtils.isEmpty(times)) {
            return null;
        }

        return times.get(times.size() - 1);
    }

    public HandleKpiData() {
    }

    /**
     * The lists are stored by reference, not copied, so later changes made by the caller show up
     * here.
     */
    public HandleKpiData(List<Long> times, List<Double> values, long interval) {
        this.times = times;
        this.values = values;
        this.interval = interval;
    }

    /**
     * getter 方法
     *
     * @return List<Long> 时间列表
     */
    public List<Long> getTimes() {
        return times;
    }

    /**
     * getter 方法
     *
     * @return List<Double> 数据列表
     */
    public List<Double> getValues() {
        return values;
    }

    /**
     * getter 方法
     *
     * @return long 数据间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * setter 方法
     *
     * @param times 时间列表
     */
    public void setTimes(List<Long> times) {
        this.times = times;
    }

    /**
     * setter 方法
     *
     * @param values 值列表
     */
    public void setValues(List<Double> values) {
        this.values = values;
    }

    /**
     * setter 方法
     *
     * @param interval 间隔
     */
    public void setInterval(long interval) {
        this.interval = interval;
    }
}
