/*
 * Loads one metric mapping CSV for a fixed measurable type and publishes each usable row into both
 * caches. Every row becomes a MetricMapper. Rows with a collector metric ID go into
 * RawMetricMappingCache under the solution, a resource-type key and that ID. They also go into
 * AnalyzerMetricMappingCache under the solution, TypeId and the analyzer metric ID.
 */
package com.huawei.nce.analyzer.collectoradapter.mapping.parser;

import com.huawei.nce.analyzer.collectoradapter.mapping.AnalyzerMetricMappingCache;
import com.huawei.nce.analyzer.collectoradapter.mapping.RawMetricMappingCache;
import com.huawei.nce.analyzer.collectoradapter.mapping.record.MetricMapper;
import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.lang3.StringUtils;

public class MetricMappingParser extends MappingParser {
    // 模板列名
    private static final String SOLUTION = "Solution";
    /**
     * Header names are looked up case-insensitively, since readCsvFile ignores header case.
     */
    private static final String TYPE_ID = "TypeId";
    private static final String ANALYZER_METRIC_ID = "AnalyzerMetricID";
    private static final String INDICATOR_ID = "CollectorMetricID";
    private static final String RESOURCE_TYPE_ID = "ResourceTypeID";
    private static final String FORMULA = "Formula";
    private static final String RESOURCE_TYPE = "ResourceType";

    /**
     * Stamped on every record this parser creates; it stays null when the no-argument constructor
     * is used.
     */
    private EnumMeasurableType measureableType = null;

    protected MetricMappingParser() {
    }

    public MetricMappingParser(EnumMeasurableType measureableType) {
        this();
        this.measureableType = measureableType;
    }

    private void addToAnalyzerMetricCache(String solutionId, String measureType, Map<String, MetricMapper> mapping) {
        AnalyzerMetricMappingCache.instance().addMetricMapping(solutionId, measureType, mapping);
    }

    private void addToRawMetricCache(String solutionId, String resourceType, String rawMetricId, MetricMapper metric) {
        RawMetricMappingCache.instance().addMetricMapping(solutionId, resourceType, rawMetricId, metric);
    }

    @Override
    protected void readMappingDatas() {
        // Returns quietly when the file cannot be opened, leaving both caches unchanged.
        CSVParser csvParser = this.readCsvFile(mappingFilePath);
        if (null == csvParser) {
            return;
        }
        String solutionId = "";
        for (CSVRecord csvRecord : csvParser) {
            MetricMapper record = new MetricMapper();
            solutionId = getColumn(csvRecord, SOLUTION);
            String typeId = getColumn(csvRecord, TYPE_ID);
            record.setResourceType(getColumn(csvRecord, RESOURCE_TYPE));
            record.setAnalyzerMetricID(getColumn(csvRecord, ANALYZER_METRIC_ID));
            record.setCollectorMetricId(getColumn(csvRecord, INDICATOR_ID));
            record.setResourceTypeId(getColumn(csvRecord, RESOURCE_TYPE_ID));
            record.setMeasurableType(measureableType);
            record.setFormula(getColumn(csvRecord, FORMULA));
            // A fresh single-entry map per row: the first row for a solution/type pair becomes the
            // stored map, and later rows are merged into it, with a repeated analyzer metric ID
            // replacing the earlier record.
            Map<String, MetricMapper> solutionMetricMapper = new HashMap<>();
            // Rows with an empty or missing CollectorMetricID are skipped entirely and reach
            // neither cache.
            if (StringUtils.isNotEmpty(record.getCollectorMetricId())) {
                // The raw cache key joins resource type ID and name with a dash, so R1 and Router
                // give "R1-Router".
                addToRawMetricCache(solutionId, record.getResourceTypeId() + "-" + record.getResourceType(),
                    record.getCollectorMetricId(), record);
                solutionMetricMapper.put(record.getAnalyzerMetricId(), record);
                addToAnalyzerMetricCache(solutionId, typeId, solutionMetricMapper);
            }
        }
    }
}
