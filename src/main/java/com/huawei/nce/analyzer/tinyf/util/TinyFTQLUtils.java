package com.huawei.nce.analyzer.tinyf.util;

import java.util.List;
import java.util.Locale;

/**
 * TQL构造工具类; 封装了语句中经常出现且通用的解析操作
 * <p>
 *
 */
public final class TinyFTQLUtils {

    /**
     * 常量数字2
     */
    private static final int LENGTH = 2;

    /**
     * 构造函数
     */
    private TinyFTQLUtils() {
    }

    /**
     * TQL中实际使用的数据源表名
     *
     * @param datasetName 库表名
     * @return String
     */
    public static String getTQLDatasetName(String datasetName) {
        return datasetName;
    }

    /**
     * join函数中构造数据源类型的resourceId的字段
     *
     * @param resourceType 资源类型
     * @return join函数中构造数据源类型的resourceId的字段
     */
    public static String createRelationProperty(String resourceType) {
        // The type is upper-cased before ".id" is appended, so "ne" gives "NE.id".
        return getTQLDatasetName(resourceType.toUpperCase(Locale.ENGLISH)) + ".id";
    }

    /**
     * select字句中需要select的基础字段，以逗号分隔
     *
     * @param datasetName 库表名
     * @param propertys   字段的list
     * @return select字句中需要select的基础字段，以逗号分隔
     */
    public static String createSelects(String datasetName, List<String> propertys) {
        String tqlDatasetName = getTQLDatasetName(datasetName);
        StringBuffer sb = new StringBuffer();
        for (String property : propertys) {
            sb.append(tqlDatasetName + '.' + property + ", ");
        }
        // Removes the trailing ", " (LENGTH). For example, "T" with [a, b] gives "T.a, T.b". An
        // empty list makes this substring(0, -2) call throw StringIndexOutOfBoundsException.
        return sb.substring(0, sb.length() - LENGTH);
    }

    /**
     * select，group by，order by字句中需要select的基础字段，以first()聚集, 以逗号分隔
     *
     * @param datasetName 库表名
     * @param propertys   字段的list
     * @return 字句中需要select的基础字段，以逗号分隔
     */
    public static String createSelectFirsts(String datasetName, List<String> propertys) {
        String tqlDatasetName = getTQLDatasetName(datasetName);
        StringBuffer sb = new StringBuffer();
        for (String property : propertys) {
            // Each aggregate is aliased back to the bare name, for example "first(T.a) as a".
            sb.append("first(" + tqlDatasetName + '.' + property + ") as " + property + ", ");
        }
        // The same trailing-separator trim applies here, and an empty list throws in the same way.
        return sb.substring(0, sb.length() - LENGTH);
    }
}
