/*
 * Tracks one pool: the pipelines assigned to it by name, the sum of their time ratios from
 * PipelineUtil, and a size. addPipeline and removePipeline keep pipelineMap and timeRatio in step.
 * For batch pools only, they then recompute size from the ratio sum plus a reserve and clamp it in
 * refindSize. setArea loads minSize and maxSize but does not recompute size, so new limits apply
 * from the next add or remove.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.pool;

import com.huawei.nce.analyzer.odae.optimizer.model.IndicatorWithArea;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;
import com.huawei.nce.analyzer.odae.optimizer.util.PipelineUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * PoolInstance类.
 * PoolInstance类的详细描述.
 *
 */
public class PoolInstance {
    private String name;
    private PoolDefinition definition;
    private PoolArea area;
    private int size;
    private int minSize = 1;
    /**
     * A maxSize of -1 means no upper limit, because refindSize skips that check.
     */
    private int maxSize = -1;
    private double timeRatio;
    private final Map<String, Pipeline> pipelineMap = new HashMap<>();
    private long memoryUsage;
    /**
     * A maxPoolRatio of 0.8 gives a reserve of 0.2, which is added to the time ratio sum before
     * rounding up.
     */
    private final double reservePoolRatio;
    private PoolPeriod poolPeriod;

    /**
     * PoolInstance构造函数
     *
     * @param name      名称
     * @param definition 定义
     * @param maxPoolRatio 最大资源占用比例
     * @param poolPeriod   Pool 周期（小时，分钟）
     */
    public PoolInstance(String name, PoolDefinition definition, double maxPoolRatio, PoolPeriod poolPeriod) {
        this.name = name;
        this.definition = definition;
        // Starts at 1; for pools that are not batch, adding and removing pipelines never changes
        // it.
        size = 1;
        reservePoolRatio = 1.0 - maxPoolRatio;
        this.poolPeriod = poolPeriod;
    }

    /**
     * PoolInstance添加到pool
     *
     * @param pipeline 待添加的pipeline
     */
    public void addPipeline(Pipeline pipeline) {
        pipelineMap.put(pipeline.getName(), pipeline);
        timeRatio += PipelineUtil.getTimeRatio(pipeline);
        if (definition.isBatch()) {
            // Subtracting 1e-06 stops floating-point noise from adding a whole unit: ratios of 1.8
            // plus reserve 0.2 that come out as 2.0000000001 still give 2. Ratios of 1.3 plus 0.2
            // give ceil(1.499999) = 2.
            size = (int) Math.ceil(timeRatio + reservePoolRatio - 1e-06);
            refindSize();
        }
    }

    /**
     * PoolInstance从pool中删除
     *
     * @param pipeline 待删除的pipeline
     */
    public void removePipeline(Pipeline pipeline) {
        // An unknown pipeline leaves timeRatio untouched, but a batch pool's size is still
        // recomputed below.
        if (pipelineMap.containsKey(pipeline.getName())) {
            timeRatio -= PipelineUtil.getTimeRatio(pipeline);
            pipelineMap.remove(pipeline.getName());
        }
        if (definition.isBatch()) {
            size = (int) Math.ceil(timeRatio + reservePoolRatio - 1e-06);
            refindSize();
        }
    }

    /**
     * Caps size at the pipeline count, then applies minSize, or failing that maxSize. minSize wins
     * over the cap, so two pipelines with minSize 3 give size 3.
     */
    private void refindSize() {
        if (size > pipelineMap.size()) {
            size = pipelineMap.size();
        }

        // With no pipelines the cap has already cut a positive size to 0, and returning here keeps
        // minSize from raising it.
        if (pipelineMap.isEmpty()) {
            return;
        }

        if (size < minSize) {
            size = minSize;
        } else if (-1 != maxSize && size > maxSize) {
            size = maxSize;
        }

    }

    /**
     * PoolInstance setArea
     *
     * @param area 区域配置
     */
    public void setArea(PoolArea area) {
        this.area = area;
        // 如果area中设置了size相关值，则刷新此值
        if ((null != area) && (!area.getDetail().isEmpty())) {
            // A non-integer value makes Integer.parseInt throw NumberFormatException, and a
            // missing key keeps the earlier limit.
            if (area.getDetail().containsKey("ni.max.size")) {
                maxSize = Integer.parseInt(area.getDetail().get("ni.max.size").getValue());
            }

            if (area.getDetail().containsKey("ni.min.size")) {
                this.minSize = Integer.parseInt(area.getDetail().get("ni.min.size").getValue());
            }
        }
    }

    /**
     * getname
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * setname
     *
     * @param name 名称
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * getDefinition
     *
     * @return definition
     */
    public PoolDefinition getDefinition() {
        return definition;
    }

    /**
     * getarea
     *
     * @return area
     */
    public PoolArea getArea() {
        return area;
    }

    /**
     * getsize
     *
     * @return size
     */
    public int getSize() {
        return size;
    }

    /**
     * getTimeRatio
     *
     * @return timeRatio
     */
    public double getTimeRatio() {
        return timeRatio;
    }

    /**
     * getPipelineMap
     *
     * @return pipelineMap
     */
    public Map<String, Pipeline> getPipelineMap() {
        // Returns the live map, so edits made through it skip the timeRatio and size updates.
        return pipelineMap;
    }

    /**
     * getMemoryUsage
     *
     * @return memoryUsage
     */
    public long getMemoryUsage() {
        return memoryUsage;
    }

    /**
     * setMemoryUsage
     *
     * @param memoryUsageIn 内存使用量
     */
    public void setMemoryUsage(long memoryUsageIn) {
        this.memoryUsage = memoryUsageIn;
    }

    /**
     * getPoolPeriod
     *
     * @return poolPeriod
     */
    public PoolPeriod getPoolPeriod() {
        return poolPeriod;
    }

    /**
     * PoolInstance中的枚举类型.
     * PoolInstance中的枚举类型的详细描述.
     *
     */
    public enum PoolPeriod {
        /**
         * Set through the constructor and only returned by getPoolPeriod.
         */
        HOUR, MIN
    }
}
