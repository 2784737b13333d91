/*
 * Builds a SQL filter fragment in filterString. It appends property comparisons with '?'
 * placeholders, or prefixes a joined expression list with and, or or where, while callers bind the
 * values separately in the same order as the placeholders. Every build call appends to the
 * existing text, so using one builder per expression keeps fragments independent. getFilterString
 * reads the result at the end.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumFilterOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FilterSqlBuilder {

    private static final String RIGHT = ") ";

    /**
     * 过滤条件sql
     */
    private String filterString;

    private static final String NOT_EQUAL = " != ? ";

    private static final String LEFT = "(";

    private static final String BLANK = " ";

    private static final String BETWEEN = " between ? and ? ";

    private static final String PLACEHOLDER = " ? ";

    private static final String LIKE = " like ? ";

    private static final String IN = " in ";

    private static final String EQUAL = " = ? ";

    private static final String WHERE = " where ";

    private static final String ESCAPE = " escape '\\' ";

    private static final String UNDERSCORE = "_";

    private static final String IS_NULL = " is null ";

    public FilterSqlBuilder() {
        this.filterString = "";
    }

    /**
     * 构建where in
     * 
     * @param property 属性
     * @param valueSize 值数量
     */
    public void buildInFilter(String property, int valueSize) {
        // An empty value list yields "property is null" with no placeholders, so the caller must
        // add no parameters for it.
        if (valueSize == 0) {
            filterString += property + IS_NULL;
            return;
        }

        // For three values this yields "prop in ( ? ,  ? ,  ? ) ", one placeholder per value.
        List<String> placeHolders = new ArrayList<>(Collections.nCopies(valueSize, PLACEHOLDER));
        filterString =
                filterString + property + IN + LEFT + String.join(", ", placeHolders) + RIGHT;
    }

    /**
     * 构建like filter
     * 
     * @param property 属性
     * @param likeName like参数
     */
    public void buildLikeFilter(String property, String likeName) {
        // The escape clause is added only when the already-escaped pattern holds an underscore, so
        // the backslash before it matches a literal underscore.
        if (likeName.contains(UNDERSCORE)) {
            filterString = filterString + property + LIKE + ESCAPE;
        }
        else {
            filterString = filterString + property + LIKE;
        }
    }

    public void buildEqualFilter(String property) {
        filterString = filterString + property + EQUAL;
    }

    public void buildNotEqualFilter(String property) {
        filterString = filterString + property + NOT_EQUAL;
    }

    public void buildBetweenFilter(String property) {
        filterString = filterString + property + BETWEEN;
    }

    /**
     * 构建and过滤条件
     *
     * @param expressions 表达式
     * @return FilterSqlBuilder
     */
    public FilterSqlBuilder buildAndFilter(String expressions) {
        // The leading blank keeps the operator from running into text already in filterString; the
        // operator text is EnumFilterOp's string form.
        filterString = filterString + BLANK + EnumFilterOp.AND + BLANK + expressions;
        return this;
    }

    /**
     * 构建WHERE过滤
     *
     * @param expressions 表达式
     * @return FilterSqlBuilder
     */
    public FilterSqlBuilder buildWhereFilter(String expressions) {
        // WHERE already carries surrounding blanks, so the result has extra spaces, which SQL
        // ignores.
        filterString = filterString + BLANK + WHERE + BLANK + expressions;
        return this;
    }

    /**
     * 构建OR过滤条件
     *
     * @param expressions 表达式
     * @return FilterSqlBuilder
     */
    public FilterSqlBuilder or(String expressions) {
        filterString = filterString + BLANK + EnumFilterOp.OR + BLANK + expressions;
        return this;
    }

    public String getFilterString() {
        return filterString;
    }
}
