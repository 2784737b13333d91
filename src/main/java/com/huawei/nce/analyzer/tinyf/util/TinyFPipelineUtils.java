/*
 * Builds upper-case dataset names for the TinyF pipeline by joining a namespace prefix with the
 * solution, resource type and further parts, separated by underscores. Inventory, input metric,
 * output OLAP and threshold datasets each have their own prefix constant. Each builder formats its
 * parts with the English locale and then upper-cases the whole string, so callers may pass parts
 * in any case and still get matching names. OLAP field names are the exception and pass through as
 * given.
 */
package com.huawei.nce.analyzer.tinyf.util;

import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.pipeline.model.common.EnumPipelineNamespace;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * pipeline工具类
 *
 */
public final class TinyFPipelineUtils {

    /**
     * INVENTORYDATASETNAME_PREFIX
     */
    public static final String INVENTORYDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString()
        .toUpperCase(Locale.ENGLISH) + "_INV_";

    /**
     * metricDatasetName的前缀
     */
    public static final String METRICDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString()
        .toUpperCase(Locale.ENGLISH) + "_MET_";

    /**
     * OutPutOlapDataSetName的前缀
     */
    public static final String OUTPUTOLAPDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString()
        .toUpperCase(Locale.ENGLISH) + "_OLAP_";

    /**
     * TH_DataSetName Prefix.
     */
    public static final String THRESHOLDDATASETNAME_PREFIX = EnumPipelineNamespace.TINYF.toString()
        .toUpperCase(Locale.ENGLISH) + "_TH_";

    /**
     * 私有构造函数
     */
    private TinyFPipelineUtils() {
    }

    /**
     * 创建Inventory的库表名
     *
     * @param solution         模型数据
     * @param resourceTypeName 资源类型
     * @return String
     */
    public static String createInventoryDatasetName(String solution, String resourceTypeName) {
        // Example: solution "net" and type "port" give the inventory prefix followed by NET_PORT.
        return String.format(Locale.ENGLISH, "%s%s_%s",
            INVENTORYDATASETNAME_PREFIX, solution, resourceTypeName)
            .toUpperCase(Locale.ENGLISH);
    }

    /**
     * 创建metric库表名
     *
     * @param solution         模型数据
     * @param resourceTypeName 资源类型
     * @param domainType       资源域名
     * @return String
     */
    public static String createInputMetricDatasetName(String solution, String resourceTypeName,
        String... domainType) {
        // Only the first domain type is used. With solution a, domain d and type r the name is the
        // metric prefix plus A_D_R; with a null or empty domain array it is the prefix plus A_R.
        if ((domainType == null) || (domainType.length == 0)) {
            return String.format(Locale.ENGLISH, "%s%s_%s",
                METRICDATASETNAME_PREFIX, solution,
                resourceTypeName)
                .toUpperCase(Locale.ENGLISH);
        } else {
            return String.format(Locale.ENGLISH, "%s%s_%s_%s",
                METRICDATASETNAME_PREFIX, solution,
                domainType[0], resourceTypeName)
                .toUpperCase(Locale.ENGLISH);
        }
    }

    /**
     * 创建输出olap的库表名
     *
     * @param solution         模型名
     * @param resourceTypeName 资源类型
     * @param period           周期
     * @return String
     */
    public static String createOutputOlapDatasetName(String solution, String resourceTypeName,
        EnumPeriod period) {
        // period.toString() supplies the last segment, so a null period throws
        // NullPointerException here.
        return String.format(Locale.ENGLISH, "%s%s_%s_%s",
            OUTPUTOLAPDATASETNAME_PREFIX, solution, resourceTypeName, period.toString())
            .toUpperCase(Locale.ENGLISH);
    }

    /**
     * 创建输出olap的库表名
     *
     * @param solution          模型名
     * @param period            时间周期
     * @param resourceTypeNames 资源类型,主要是关系资源
     * @return String
     */
    public static String createOutputOlapDatasetName(String solution, EnumPeriod period, String... resourceTypeNames) {
        // A null or empty list of resource types gives null rather than a name, so callers must
        // check the result.
        if ((resourceTypeNames != null) && (resourceTypeNames.length != 0)) {
            List<String> resouceTypeNameList = Arrays.asList(resourceTypeNames);
            // Sorting makes the name independent of argument order: types ("b", "a") and ("a",
            // "b") both give the prefix plus S_A_B_ and the period. Arrays.asList is backed by the
            // varargs array, so this sort also reorders an array the caller passed in.
            Collections.sort(resouceTypeNameList);
            return String.format(Locale.ENGLISH, "%s%s_%s_%s",
                OUTPUTOLAPDATASETNAME_PREFIX, solution, String.join("_", resouceTypeNameList), period.toString())
                .toUpperCase(Locale.ENGLISH);
        }
        return null;
    }

    /**
     * 创建阈值的库表名
     *
     * @param solution         模型名
     * @param resourceTypeName 资源类型
     * @param metricName       指标名
     * @return String
     */
    public static String createThresholdDatasetName(String solution, String resourceTypeName, String metricName) {
        // The metric name is the last segment: solution s, type r and metric m give the threshold
        // prefix plus S_R_M.
        return String.format(Locale.ENGLISH, "%s%s_%s_%s",
            THRESHOLDDATASETNAME_PREFIX, solution, resourceTypeName, metricName)
            .toUpperCase(Locale.ENGLISH);
    }

    /**
     * 获取Olap库表字段名
     *
     * @param fieldName 字段
     * @return TQL中的字段名
     */
    public static String getOutputOlapDatasetFieldName(String fieldName) {
        // Field names keep the caller's case, unlike the dataset names built above.
        return fieldName;
    }
}
