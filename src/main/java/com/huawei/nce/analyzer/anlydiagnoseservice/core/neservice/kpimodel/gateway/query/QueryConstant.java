/*
 * Holds the SQL fragments the repository code concatenates into a query. Fragments containing '*'
 * are templates whose every '*' is replaced by a property name. Most start and end with a blank so
 * they can be joined without adding spacing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query;

public final class QueryConstant {
    /**
     * The two placeholders take the range start and then the range end, in that order.
     */
    public static final String DRUID_TIME_RANGE = " where __time >= ? and __time <= ? ";

    /**
     * 查询参数
     */
    public static final String DRUID_DEFAULT_PARAM = " ? ";

    /**
     * ORDER BY
     */
    public static final String ORDER_BY = " order by ";

    /**
     * SELECT
     */
    public static final String SELECT = "select ";

    /**
     * FROM
     */
    public static final String FROM = " from ";

    /**
     * GROUP_BY
     */
    public static final String GROUP_BY = " group by ";

    /**
     * LIMIT
     */
    public static final String LIMIT = " limit ?,? ";

    /**
     * ， 追加符
     */
    public static final String COMMA = ", ";

    /**
     * %
     */
    public static final String PERCENT_SIGN = "%";

    /**
     * 空格
     */
    public static final String BLANK = " ";

    /**
     * *
     */
    public static final String REPLACE_SIGN = "*";

    /**
     * 占位参数
     */
    public static final String PLACEHOLDER = " %s ";

    /**
     * 公式：*, count(*)
     */
    public static final String FORMULA_PROPERTY_COUNT = " *, count(*) as count ";

    /**
     * 公式：count(*)
     */
    public static final String FORMULA_COUNT = " count(*) as count ";

    /**
     * 公式:count(distinct *)
     */
    public static final String FORMULA_DISTINCT_COUNT = " count(distinct *) as * ";

    /**
     * 公式:count(distinct *) as count
     */
    public static final String FORMULA_DISTINCT_PROPERTY_COUNT = " count(distinct *) as count ";

    /**
     * 公式:first_value(*)
     */
    public static final String FORMULA_FIRST_VALUE = " first_value(*) as * ";

    /**
     * 公式:last_value(*)
     */
    public static final String FORMULA_LAST_VALUE = " last_value(*) as * ";

    /**
     * 公式:distinct *
     */
    public static final String FORMULA_DISTINCT = " distinct * ";

    /**
     * For property t, replacing every '*' gives " timebin(t,1h) as t ", so the result column keeps
     * the property name.
     */
    public static final String FORMULA_TIME_BIN_HOUR = " timebin(*,1h) as * ";

    /**
     * Same template as the hourly one, with one-day bins.
     */
    public static final String FORMULA_TIME_BIN_DAY = " timebin(*,1d) as * ";

    public static final String FAULT_KPI_TABLE_NAME = "tbl_data_res_nehealth_fault_kpi";

    /**
     * The private constructor stops instantiation; the class only holds constants.
     */
    private QueryConstant() {
    }
}
