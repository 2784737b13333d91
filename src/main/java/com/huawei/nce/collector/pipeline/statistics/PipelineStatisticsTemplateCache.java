package com.huawei.nce.collector.pipeline.statistics;

import java.util.HashMap;
import java.util.Map;

/**
 * statistics template cache manager.
 *
 */
public final class PipelineStatisticsTemplateCache {
    /**
     * Built eagerly at class load, so every caller shares one cache of templates across all
     * pipelines.
     */
    private static final PipelineStatisticsTemplateCache INSTANCE = new PipelineStatisticsTemplateCache();

    /**
     * Keyed by pipeline id. Adding a template for an existing id replaces the earlier one and
     * drops its counts.
     */
    private final Map<String, StatisticTemplate> statisticTemplateMap = new HashMap<String, StatisticTemplate>();

    private PipelineStatisticsTemplateCache() {

    }

    /**
     * get PipelineStatisticsTemplateCache instance.
     *
     * @return PipelineStatisticsTemplateCache
     */
    public static PipelineStatisticsTemplateCache getInstance() {
        return INSTANCE;
    }

    /**
     * add StatisticTemplate to cache.
     *
     * @param pipelineId pipeline id.
     * @param statisticTemplate StatisticTemplate.
     */
    public void addStatisticTemplate(String pipelineId, StatisticTemplate statisticTemplate) {
        statisticTemplateMap.put(pipelineId, statisticTemplate);
    }

    /**
     * get StatisticTemplate by pipeline id.
     *
     * @param pipelineId pipeline id.
     * @return StatisticTemplate.
     */
    public StatisticTemplate getStatisticTemplateByPipelineId(String pipelineId) {
        // Returns null when no template was added for the id. The StatisticDataEventUtil counters
        // dereference the result directly, so the template must be added first.
        return statisticTemplateMap.get(pipelineId);
    }

    /**
     * get statisticTemplateMap.
     *
     * @return statisticTemplateMap.
     */
    public Map<String, StatisticTemplate> getStatisticTemplateMap() {
        // Returns the live map, so changes made through it change the cache itself.
        return statisticTemplateMap;
    }
}
