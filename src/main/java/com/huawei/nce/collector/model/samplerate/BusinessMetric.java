/*
 * Counts packets and traffic volume for each interval alongside a sample value, using AtomicLong
 * counters whose updates stay atomic under concurrent calls. Callers add through
 * addIntervalPackageCount and addIntervalThroughput, read the counters through the getters, and
 * clear each counter with its own reset method. Clearing one counter leaves the other untouched.
 */
package com.huawei.nce.collector.model.samplerate;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 业务指标
 */
public class BusinessMetric implements Serializable {
    /**
     * A fixed serialization id keeps serialized instances readable after compatible class changes.
     */
    private static final long serialVersionUID = -7189779078110042032L;
    /**
     * 在区间内累计数据包个数
     */
    private AtomicLong intervalPackageCount = new AtomicLong(0);
    /**
     * 在区间内累计数据包的流量
     */
    private AtomicLong intervalThroughput = new AtomicLong(0);
    /**
     * 采样倍率
     */
    private int sampleValue;

    /**
     * BusinessMetric构造函数
     *
     * @param intervalPackageCount 处理的数据包总数
     * @param intervalThroughput   处理的数据包总流量
     * @param sampleValue          采样值
     */
    public BusinessMetric(AtomicLong intervalPackageCount, AtomicLong intervalThroughput, int sampleValue) {
        // Keeps the caller's AtomicLong objects instead of their values, so the caller and this
        // instance share the same counters. A null argument makes later adds and resets on that
        // counter throw NullPointerException.
        this.intervalPackageCount = intervalPackageCount;
        this.intervalThroughput = intervalThroughput;
        this.sampleValue = sampleValue;
    }


    /**
     * 重置统计数量
     */
    public void resetIntervalPackageCount() {
        this.intervalPackageCount.set(0);
    }

    /**
     * 重置流量
     */
    public void resetIntervalThroughput() {
        this.intervalThroughput.set(0);
    }

    /**
     * 无参构造函数
     */
    public BusinessMetric() {
    }

    /**
     * 拼接
     *
     * @return 拼接字符串
     */
    @Override
    public String toString() {
        // For example, after three addIntervalPackageCount calls and three
        // addIntervalThroughput(500) calls with a sample value of 10, this yields
        // BusinessMetric(intervalPackageCount=3, intervalThroughput=1500, sampleValue=10).
        return "BusinessMetric(intervalPackageCount=" + this.getIntervalPackageCount()
                + ", intervalThroughput=" + this.getIntervalThroughput() + ", sampleValue=" + this.getSampleValue()
                + ")";
    }


    /**
     * 获取business包数量
     *
     * @return 流量统计包数量
     */
    public AtomicLong getIntervalPackageCount() {
        return this.intervalPackageCount;
    }

    /**
     * 获取流量统计
     * @return 流量统计
     */
    public AtomicLong getIntervalThroughput() {
        return this.intervalThroughput;
    }

    /**
     * 获取采样值
     *
     * @return 采样值
     */
    public int getSampleValue() {
        return this.sampleValue;
    }

    /**
     * 设置流量统计包数量
     *
     * @param intervalPackageCount 流量统计包数量
     */
    public void setIntervalPackageCount(AtomicLong intervalPackageCount) {
        this.intervalPackageCount = intervalPackageCount;
    }

    /**
     * 设置流量统计量
     *
     * @param intervalThroughput 流量统计
     */
    public void setIntervalThroughput(AtomicLong intervalThroughput) {
        this.intervalThroughput = intervalThroughput;
    }

    /**
     * 设置采样值
     *
     * @param sampleValue 采样值
     */
    public void setSampleValue(int sampleValue) {
        this.sampleValue = sampleValue;
    }

    /**
     * 原子统计包个数
     */
    public void addIntervalPackageCount() {
        this.intervalPackageCount.incrementAndGet();
    }

    /**
     * 原子统计流量
     *
     * @param ithroughput 流量值
     */
    public void addIntervalThroughput(long ithroughput) {
        // Adds atomically; a negative argument lowers the total, and a sum past Long.MAX_VALUE
        // wraps around without an error.
        this.intervalThroughput.addAndGet(ithroughput);
    }
}
