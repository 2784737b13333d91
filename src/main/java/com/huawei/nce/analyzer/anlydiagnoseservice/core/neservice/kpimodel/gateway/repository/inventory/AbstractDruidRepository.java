/*
 * Builds one parameterised SQL query from an EntityQueryCondition, posts it through RestUtil and
 * returns the rows as maps. The query is assembled in a fixed order: select list, then table with
 * time range or caller-supplied source SQL, then filters, group by, order by and limit. A parallel
 * parameter list collects the bound values in the same order as their '?' placeholders. Each
 * filter expression gets a fresh FilterSqlBuilder and adds its own values to the shared list as it
 * is built.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.inventory;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EntityFilterExpression;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.EnumExpressionOp;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.Order;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryFormula;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.query.QueryRange;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query.DruidQueryParam;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query.FilterSqlBuilder;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.query.QueryConstant;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.AbstractRepository;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.query.odae.RestUtil;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractDruidRepository extends AbstractRepository {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDruidRepository.class);

    /**
     * 使用druid 实时查询数据
     *
     * @param entityQueryCondition 查询对象
     * @param entityClass          查询类型
     * @return 查询结果
     */
    @Override
    protected List<Map<String, Object>> queryModelData(EntityQueryCondition entityQueryCondition, Class<?> entityClass) {
        // The parameter list becomes an array for positional binding against the placeholders in
        // the SQL.
        DruidQueryParam druidQueryParam = buildDruidRequestParam(entityQueryCondition, entityClass);
        return RestUtil.postWithBodyForODAE(druidQueryParam.getDruidSql(), druidQueryParam.getDruidSqlParams().toArray());
    }

    private DruidQueryParam buildDruidRequestParam(EntityQueryCondition entityQueryCondition, Class<?> entityClass) {
        // Placeholder order in druidSql must match the order values are added here, so each
        // fragment adds its values as soon as it is appended.
        List<Object> druidParams = new ArrayList<>(10);
        StringBuilder druidSql = new StringBuilder();
        // Example: properties [ne, kpi], groups [ne] and no formulas give roughly "select ne,
        // last_value(kpi) as kpi  from T where __time >= ? and __time <= ?  group by  ne  limit
        // ?,? ", with parameters start, end, pageIndex and pageSize.
        druidSql.append(buildSelectString(entityQueryCondition.getProperties(),
                entityQueryCondition.getQueryFormulas(),
                entityQueryCondition.getGroups(),
                getObjectMetaInfo(entityClass).getPropertyNames())).append(" from ");
        // Without source SQL, the entity's table is queried with the time-range condition, so
        // later filters join with "and". With source SQL, that text is used as is and filters open
        // with "where".
        if (AnlyStringUtils.isEmpty(entityQueryCondition.getSourceSql())) {
            druidSql.append(getQueryTableName(entityClass)).append(" where __time >= ? and __time <= ? ");
        }
        else {
            druidSql.append(entityQueryCondition.getSourceSql());
        }

        // Start and end are always the first two parameters, whichever branch ran, so supplied
        // source SQL receives them at its first two placeholders.
        druidParams.add(entityQueryCondition.getQueryRange().getStart());
        druidParams.add(entityQueryCondition.getQueryRange().getEnd());
        if (!Objects.isNull(entityQueryCondition.getEntityFilterCondition())) {
            druidSql.append(buildFilterString(entityQueryCondition.getEntityFilterCondition(),
                    druidParams, entityQueryCondition.getSourceSql()));
        }
        if (!CollectionUtil.isEmpty((entityQueryCondition.getGroups()))) {
            druidSql.append(buildGroupString(entityQueryCondition.getGroups()));
        }
        if (!CollectionUtil.isEmpty((entityQueryCondition.getOrders()))) {
            druidSql.append(buildOrderString(entityQueryCondition.getOrders()));
        }
        // The limit is always appended, and page index then page size fill its two placeholders.
        druidSql.append(QueryConstant.LIMIT);
        druidParams.addAll(Arrays.asList(entityQueryCondition.getPageable().getPageIndex(),
                entityQueryCondition.getPageable().getPageSize()));
        DruidQueryParam druidQueryParam = new DruidQueryParam();
        druidQueryParam.setDruidSql(druidSql.toString());
        LOGGER.info("the druid querySql is ' {} ' and the param is {}",
                druidSql.toString(), Arrays.toString(druidParams.toArray()));
        druidQueryParam.setDruidSqlParams(druidParams);
        return druidQueryParam;
    }

    private String buildSelectString(List<String> properties, List<QueryFormula> queryFormulas,
                                     List<String> groups, Collection<String> classProperties) {
        List<String> selectProperties = new ArrayList<>(10);
        // Collectors.toMap throws IllegalStateException when two formulas share a name, and fails
        // on a null formula value.
        Map<String, String> druidFormula = queryFormulas.stream().collect(Collectors.toMap(QueryFormula::getName,
                QueryFormula::getFormula));
        // With no properties requested, all class property names are added into the caller's own
        // properties list, selecting every column.
        if (CollectionUtil.isEmpty(properties)) {
            properties.addAll(classProperties);
        }
        // A named formula wins. Otherwise, when grouping, a column outside the groups is wrapped
        // in last_value, while grouped columns, and every column when there is no grouping, are
        // selected as is.
        properties.forEach(property -> {
            if (druidFormula.containsKey(property)) {
                selectProperties.add(buildFormulaString(druidFormula.get(property), property));
            }
            else if (!CollectionUtil.isEmpty(groups) && !groups.contains(property)) {
                selectProperties.add(QueryConstant.FORMULA_LAST_VALUE.replace(QueryConstant.REPLACE_SIGN, property));
            }
            else {
                selectProperties.add(property);
            }
        });
        return QueryConstant.SELECT + String.join(QueryConstant.COMMA, selectProperties);
    }

    /**
     * Every '*' is replaced, so " count(distinct *) as * " on kpi gives " count(distinct kpi) as
     * kpi ".
     */
    private String buildFormulaString(String formula, String property) {
        return formula.replace(QueryConstant.REPLACE_SIGN, property);
    }

    private String buildGroupString(List<String> groups) {
        return QueryConstant.GROUP_BY + QueryConstant.BLANK + String.join(QueryConstant.COMMA, groups) + QueryConstant.BLANK;
    }

    /**
     * Each order becomes the property name, a blank and the order type's string, all joined by
     * commas. No trailing blank is needed because the limit fragment starts with one.
     */
    private String buildOrderString(List<Order> orders) {
        StringBuilder orderSql = new StringBuilder(QueryConstant.ORDER_BY);
        List<String> orderStrings = new ArrayList<>(orders.size());
        orders.forEach(x -> {
            orderStrings.add(x.getPropertyName() + QueryConstant.BLANK + x.getOrderType().toString());
        });
        orderSql.append(String.join(QueryConstant.COMMA, orderStrings));
        return orderSql.toString();
    }

    private String buildFilterString(EntityFilterCondition entityFilterCondition, List<Object> params, String sourceSql) {
        if (CollectionUtil.isEmpty(entityFilterCondition.getQueryExpressions())) {
            return "";
        }

        // Expressions are joined with the filter operator's string plus a blank, so "a = ? " and
        // "b != ? " become "a = ? X b != ? " for operator X. The table path already has a where
        // clause from the time range, so it continues with "and".
        if (AnlyStringUtils.isEmpty(sourceSql)) {
            return new FilterSqlBuilder()
                    .buildAndFilter(String.join(entityFilterCondition.getFilterOp().toString()
                            + QueryConstant.BLANK, buildExpressions(entityFilterCondition, params)))
                    .getFilterString();
        }

        return new FilterSqlBuilder()
                .buildWhereFilter(String.join(entityFilterCondition.getFilterOp().toString()
                        + QueryConstant.BLANK, buildExpressions(entityFilterCondition, params)))
                .getFilterString();
    }

    /**
     * Expressions rejected by toFilterExpression are skipped, and their values were never added to
     * params, so placeholders and values stay aligned.
     */
    private List<String> buildExpressions(EntityFilterCondition entityFilterCondition, List<Object> params) {
        List<String> expressions = new ArrayList<>(entityFilterCondition.getQueryExpressions().size());
        for (EntityFilterExpression queryExpression : entityFilterCondition.getQueryExpressions()) {
            Optional<String> filterExpression = toFilterExpression(queryExpression.getPropertyName(),
                    queryExpression.getValue(), queryExpression.getExpressionOp(), params);
            filterExpression.ifPresent(expressions::add);
        }
        return expressions;
    }

    private Optional<String> toFilterExpression(String propertyName, Object value,
                                                EnumExpressionOp enumExpressionOp, List<Object> params) {
        // A fresh builder per call keeps each returned fragment limited to this one expression.
        FilterSqlBuilder filterBuilder = new FilterSqlBuilder();
        switch (enumExpressionOp) {
            case IN:
                // Each list element becomes one placeholder and one parameter; a non-list value
                // drops the expression.
                if (value instanceof List) {
                    List<Object> objectValues = (List<Object>) value;
                    filterBuilder.buildInFilter(propertyName, objectValues.size());
                    params.addAll(objectValues);
                }
                else {
                    LOGGER.error("queryCondition Filter in op but value not list");
                    return Optional.empty();
                }
                break;
            case EQUAL:
                filterBuilder.buildEqualFilter(propertyName);
                params.add(value);
                break;
            case NEQUAL:
                filterBuilder.buildNotEqualFilter(propertyName);
                params.add(value);
                break;
            case BETWEEN:
                // A QueryRange supplies start and end for the two between placeholders; any other
                // value drops the expression.
                if (value instanceof QueryRange) {
                    QueryRange range = (QueryRange) value;
                    filterBuilder.buildBetweenFilter(propertyName);
                    params.add(range.getStart());
                    params.add(range.getEnd());
                }
                else {
                    LOGGER.error("queryCondition Filter between op but value not list");
                    return Optional.empty();
                }
                break;

            case LIKE:
                // An empty pattern drops the filter; otherwise the value is wrapped in % as a
                // contains-match.
                if (!StringUtils.isEmpty(value.toString())) {
                    String likeName = formatLikeValue(value.toString());
                    params.add(likeName);
                    filterBuilder.buildLikeFilter(propertyName, likeName);
                }
                else {
                    return Optional.empty();
                }
                break;
            default:
                // Any operator other than the five handled here aborts the whole query build.
                throw new IllegalStateException("Unexpected value: " + enumExpressionOp);
        }

        return Optional.of(filterBuilder.getFilterString());
    }

    /**
     * Escapes underscore and percent with a backslash, then wraps the value in %, so "a_b" becomes
     * "%a\_b%".
     */
    private String formatLikeValue(String value) {
        return QueryConstant.PERCENT_SIGN + value.replace("_", "\\_")
                .replace("%", "\\%") + QueryConstant.PERCENT_SIGN;
    }
}
