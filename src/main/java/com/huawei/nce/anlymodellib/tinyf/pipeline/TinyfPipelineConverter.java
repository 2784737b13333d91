/*
 * Builds pipeline, dataflow and dataset names from solution, resource type, metric and period
 * parts, and classifies dataset names by prefix. Pipeline names are lowercase with the
 * "tinyf_pipeline_" prefix, while dataset names are uppercase with a "TINYF_<kind>_" prefix.
 * Callers must therefore pass names produced by the create methods to the isXxxDataset checks. It
 * also converts EnumPeriod values to pipeline interval strings and parses a '|'-separated period
 * list.
 */
package com.huawei.nce.anlymodellib.tinyf.pipeline;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.model.base.EnumPeriod;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * pipeline转换器,包括创建pipelineName，datasetName等
 *
  */
public abstract class TinyfPipelineConverter {

    /**
     * Length limits for V2 names. The create methods in this class neither check nor truncate
     * against them.
     */
    public static final int MAX_DATASET_NAME_V2 = 128;
    public static final int MAX_DATASET_SCHEMA_NAME_V2 = 64;
    public static final int MAX_PARTITION_POLICY_NAME_V2 = 20;

    /**
     * The namespace constant name is lowercased, giving "tinyf_pipeline_". The dataset prefixes
     * below are uppercased instead, for example "TINYF_INV_".
     */
    public static final String PIPELINENAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toLowerCase(Locale.ENGLISH) + "_pipeline_";
    public static final String DATAFLOWNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toLowerCase(Locale.ENGLISH) + "_dataflow_";
    public static final String INVENTORYDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_INV_";
    public static final String METRICDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_MET_";
    public static final String OUTPUTOLAPDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_OLAP_";
    public static final String MAPPINGDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_MAP_";
    public static final String THRESHOLDDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_TH_";
    public static final String TMPDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString().toUpperCase(Locale.ENGLISH) + "_TMP_";

    private static final Logger LOGGER = LoggerFactory.getLogger(TinyfPipelineConverter.class);

    public static String createPipelineName(String solution, String resourceType, String metric, EnumPipelineType type) {
        // The whole result is lowercased. For example, s1, NE, cpu and STREAM give
        // "tinyf_pipeline_stream_s1_ne_cpu".
        return String.format("%s%s_%s_%s_%s", PIPELINENAME_PREFIX, type.toString(), solution, resourceType, metric).toLowerCase(Locale.ENGLISH);
    }

    public static String createInventoryDatasetName(String solution, String resourceType) {
        return String.format("%s%s_%s", INVENTORYDATASETNAME_PREFIX, solution, resourceType).toUpperCase(Locale.ENGLISH);
    }

    /**
     *
     * @param solution 当前解决方案的唯一编号
     * @param resourceType 资源编码
     * @param domainType 域别名称, 仅使用第一个值
     * @return InputDateset名称
     */
    public static String createInputMetricDatasetName(String solution, String resourceType, String... domainType) {
        if (domainType == null || domainType.length == 0) {
            return String.format("%s%s_%s", METRICDATASETNAME_PREFIX, solution, resourceType).toUpperCase(Locale.ENGLISH);
        }

        // Only the first domain value is used, and it goes between solution and resource type. For
        // example, s1, NE and d1 give "TINYF_MET_S1_D1_NE".
        return String.format("%s%s_%s_%s", METRICDATASETNAME_PREFIX, solution, domainType[0], resourceType).toUpperCase(Locale.ENGLISH);
    }

    public static String createOutputTmpDatasetName(String solution, String resourceType, EnumPeriod period) {
        return String.format("%s%s_%s_%s", TMPDATASETNAME_PREFIX, solution, resourceType, period.toString()).toUpperCase(Locale.ENGLISH);
    }

    public static String createOutputOlapDatasetName(String solution, String resourceType, EnumPeriod period) {
        return String.format("%s%s_%s_%s", OUTPUTOLAPDATASETNAME_PREFIX, solution, resourceType, period.toString()).toUpperCase(Locale.ENGLISH);
    }

    public static String createOutputInvDatasetName(String solution, String resourceType) {
        // This name uses the OLAP prefix with an "_INV" suffix, so isInventoryDataset returns
        // false for it.
        return String.format("%s%s_%s_INV", OUTPUTOLAPDATASETNAME_PREFIX, solution, resourceType).toUpperCase(Locale.ENGLISH);
    }

    // 资源类型排序后拼接，无资源类型时返回null
    public static String createOutputOlapDatasetName(String solution, EnumPeriod period, String... resourceTypes) {
        if (resourceTypes == null || resourceTypes.length == 0) {
            return null;
        }

        List<String> types = Arrays.asList(resourceTypes);
        // The types are sorted so that the same set yields the same name in any order, for example
        // b and a give "..._A_B_...". Arrays.asList is backed by the varargs array, so this sort
        // also reorders a caller-supplied array.
        Collections.sort(types);

        return String.format("%s%s_%s_%s", OUTPUTOLAPDATASETNAME_PREFIX, solution, String.join("_", types), period.toString()).toUpperCase(Locale.ENGLISH);
    }

    public static String getOutputOlapDatasetFieldName(String fieldName) {
        // Field names pass through unchanged, with no prefix and no case change, unlike the
        // dataset names.
        return fieldName;
    }

    public static String createMappingDatasetName(String solution, String resourceType){
        return String.format("%s%s_%s", MAPPINGDATASETNAME_PREFIX, solution, resourceType).toUpperCase(Locale.ENGLISH);
    }

    public static String createThresholdDatasetName(String solution, String resourceType, String metricName){
        return String.format("%s%s_%s_%s", THRESHOLDDATASETNAME_PREFIX, solution, resourceType, metricName).toUpperCase(Locale.ENGLISH);
    }

    // 获取中间存储数据集名称
    public static String createTmpDatasetName(String solution, String resourceType, String... storageType) {
        if (storageType == null || storageType.length == 0) {
            return String.format("%s%s_%s", TMPDATASETNAME_PREFIX, solution, resourceType).toUpperCase(Locale.ENGLISH);
        }

        // Storage types are joined with '_' after the resource type. For example, s1, NE, hot and
        // day give "TINYF_TMP_S1_NE_HOT_DAY".
        return String.format("%s%s_%s_%s", TMPDATASETNAME_PREFIX, solution, resourceType, String.join("_", storageType)).toUpperCase(Locale.ENGLISH);
    }

    // 判断datasetName是不是资源的dataset
    public static boolean isInventoryDataset(String datasetName) {
        // The prefix match is case-sensitive and works because the create methods uppercase their
        // names. A null name throws NullPointerException.
        return datasetName.startsWith(INVENTORYDATASETNAME_PREFIX);
    }

    // 判断datasetName是不是ME指标的dataset
    public static boolean isMetricDataset(String datasetName) {
        // This matches only the uppercase "TINYF_MET_" prefix that createInputMetricDatasetName
        // produces.
        return datasetName.startsWith(METRICDATASETNAME_PREFIX);
    }

    //period转换，pipeline需要转换为pipeline的语法
    public static String toPipelineInterval(EnumPeriod period) {
        // Switching on a null period throws NullPointerException before any case is reached.
        switch (period) {
            case SEC30:
                return "30s";
            case MIN5:
                return "5m";
            case MIN15:
                return "15m";
            case MIN30:
                return "30m";
            case HOUR:
                return "1H";
            case DAY:
                return "1d";
            case WEEK:
                return "1W";
            case MONTH:
                return "1M";
            case YEAR:
                return "1Y";
            default: {
                // An unlisted period is logged and then falls through to the same "1H" that HOUR
                // returns.
                LOGGER.error("invalid period definition:{}", period);
            }
        }
        return "1H";
    }

    public static EnumPeriod getDefaultPeriod(String period) {
        // The split uses a literal '|' and only the first entry is used. For example, "min5|hour"
        // is uppercased to MIN5.
        String[] periods = period.split("\\|");

        EnumPeriod enumPeriod = EnumPeriod.HOUR;
        try {
            enumPeriod = EnumPeriod.valueOf(periods[0].toUpperCase(Locale.ENGLISH));
        } catch (IllegalArgumentException e) {
            // A first entry that is not an EnumPeriod constant name is logged and the result stays
            // HOUR. A null period string throws earlier, at split.
            LOGGER.error("invalid period : {}", periods[0], e);
        }
        return enumPeriod;
    }
}
