/*
 * Builds the pieces of a data query selector (table name, selected columns, where and having text,
 * group by, order by, paging, date range and joined tables) from a performance inventory query
 * request, and turns the returned rows into keyed maps on the response. The alias map from
 * getAliasToList links each table alias, or "master" when the request has none, to a list of
 * resType, owner and table type. Nearly every helper reads that map through getCommonProperty, so
 * it must be built first and hold every alias the request uses. Filter values are not written into
 * the condition text: bindValue adds each one to the selector's filterValues list and leaves a
 * #{filterValues[i]} placeholder, so the numbering follows the order in which filters are built on
 * one selector. Criteria strings are checked to hold only expression ids, AND, OR, NOT and
 * parentheses, and each id is then replaced by the condition built from its expression.
 */
package com.huawei.nce.analyzer.inv.util;

import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.inv.constant.EnumLinkAttr;
import com.huawei.nce.analyzer.inv.constant.EnumStaticColumn;
import com.huawei.nce.analyzer.inv.model.AssociationTable;
import com.huawei.nce.analyzer.inv.model.DataQuerySelector;
import com.huawei.nce.analyzer.inv.model.DataRanges;
import com.huawei.nce.analyzer.inv.model.Order;
import com.huawei.nce.analyzer.inv.model.PageInfo;
import com.huawei.nce.analyzer.inv.model.PropertyModel;
import com.huawei.nce.analyzer.inv.service.model.Aggregation;
import com.huawei.nce.analyzer.inv.service.model.Expression;
import com.huawei.nce.analyzer.inv.service.model.FiledUnit;
import com.huawei.nce.analyzer.inv.service.model.GroupByObject;
import com.huawei.nce.analyzer.inv.service.model.HavingFilter;
import com.huawei.nce.analyzer.inv.service.model.InvDataResponse;
import com.huawei.nce.analyzer.inv.service.model.InvOrder;
import com.huawei.nce.analyzer.inv.service.model.JoinTable;
import com.huawei.nce.analyzer.inv.service.model.PerfInvQueryRequest;
import com.huawei.nce.analyzer.inv.service.model.Range;
import com.huawei.nce.analyzer.inv.service.model.SelectFileds;
import com.huawei.nce.analyzer.inv.service.model.WhereFilter;
import com.huawei.nce.anly.inv.cbb.InvResType;
import com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery.PerfInvQueryCommon;
import com.misara.cbb.common.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * Stateless holder of static helpers; all state lives in the request, selector and response
 * objects passed in.
 */
public final class PerfInvUtil {
    /**
     * Page size used by handleLimit and getResponseMark when the request gives a page size of 0.
     */
    public static final int MAX_RECORD_PER_REQUEST = 3000;
    private static final Logger LOGGER = OssLogFactory.getLog(PerfInvUtil.class);
    /**
     * Table name prefixes: for owner ANLY the numeric resType id is appended, for owner DM the
     * resType name itself, e.g. DM, INV and resType "port" give "tbl_domain_inv_port".
     */
    private static final String LONGJING_INV_TABLE = "tbl_inventory_";
    private static final String NEWMODEL_INV_TABLE = "tbl_domain_inv_";
    private static final String LONGJING_LINK_TABLE = "tbl_link_";
    private static final String NEWMODEL_LINK_TABLE = "tbl_domain_link_";
    private static final String LONGJING_MODEL = "ANLY";
    private static final String NEW_MODEL = "DM";
    private static final char DOUBLE_QUOTATION = '"';
    private static final String SPLIT_DOT = "\\.";
    /**
     * Positions of resType, owner and table type in each alias map entry, as filled by
     * getAliasToList and read back by getCommonProperty.
     */
    private static final int PROPERTYLIST_RESTYPE_INDEX = 0;
    private static final int PROPERTYLIST_OWNER_INDEX = 1;
    private static final int PROPERTYLIST_TABLETYPE_INDEX = 2;
    /**
     * Base filter for the link selector in buildRelationFilter; other conditions are joined to it
     * with " and ".
     */
    private static final String DEFAULT_CONDITION = "status = 0 ";
    /**
     * Words allowed in criteria besides expression ids; checkCriteria compares them upper-cased,
     * so "and" and "Or" pass too.
     */
    private static final List<String> CRITERIA_KEYWORDS = Arrays.asList("AND", "OR", "NOT");

    private PerfInvUtil() {
    }

    /**
     * Only a DST_RESTYPE value on a LINK table written as "ANLY.<resType>" (owner part in any
     * case) is rewritten, to the resType's numeric id as text; e.g. "anly.port" becomes the id
     * ModelMgrUtil gives for "port". All other values come back unchanged.
     */
    private static String transformPropertyValue(Map<String, List<String>> aliasToList, String tableAlias,
            String propertyName, String propertyValue) {
        String[] properties = getCommonProperty(tableAlias, aliasToList);
        String tableType = properties[PROPERTYLIST_TABLETYPE_INDEX];
        if ("LINK".equalsIgnoreCase(tableType) && "DST_RESTYPE".equalsIgnoreCase(propertyName)
                && propertyValue.contains(".") && LONGJING_MODEL.equalsIgnoreCase(
                propertyValue.split(SPLIT_DOT)[PROPERTYLIST_RESTYPE_INDEX])) {
            String resTypeOfValue = propertyValue.split(SPLIT_DOT)[PROPERTYLIST_OWNER_INDEX];
            Integer resTypeId = ModelMgrUtil.INSTANCE.getResTypeID(resTypeOfValue);
            return String.valueOf(resTypeId);
        }
        return propertyValue;
    }

    /**
     * Writes a parenthesised, comma-separated list of placeholders for IN and NOT IN, e.g. values
     * "1" and " 2" on a numeric column give " ( #{filterValues[k]},#{filterValues[k+1]} ) " with 1
     * and 2 bound as BigDecimal.
     */
    private static void handleInFilter(StringBuffer conditionBuffer, String propertName, List<String> valueList,
            Map<String, List<String>> aliasToList, String tableAlias, List<Object> filterValues)
            throws ServiceException {
        conditionBuffer.append(" ( ");
        // 第一个数字不需要都逗号
        boolean islistContain = false;
        // The property type is looked up once for the whole list, since every value belongs to the
        // same property.
        boolean conditionString = isPropertyModelStringType(tableAlias, propertName, aliasToList);
        for (String value : valueList) {
            value = transformPropertyValue(aliasToList, tableAlias, propertName, value);
            if (islistContain) {
                conditionBuffer.append(',');
            }
            // String values are bound as trimmed text, each in its own parentheses; other values
            // go through toNumberValue.
            if (conditionString) {
                conditionBuffer.append(" ( ");
                conditionBuffer.append(bindValue(filterValues, StringUtils.trim(value)));
                conditionBuffer.append(" ) ");
            } else {
                conditionBuffer.append(bindValue(filterValues, toNumberValue(StringUtils.trim(value))));
            }
            islistContain = true;
        }
        conditionBuffer.append(" ) ");
    }

    /**
     * Decides whether a property holds text, by table: on LINK tables from ANLY_REL_MAP keyed by
     * the upper-cased name, for owner DM from the resType's name-to-type map, for owner ANLY from
     * the property model. Returns true only for the type "STRING" in any case; when no type is
     * found it logs and returns false, so the value goes down the numeric path.
     */
    private static boolean isPropertyModelStringType(String tableAlias, String propertName,
            Map<String, List<String>> aliasToList)
            throws ServiceException {
        String[] propertys = getCommonProperty(tableAlias, aliasToList);
        String resType = propertys[PROPERTYLIST_RESTYPE_INDEX];
        String owner = propertys[PROPERTYLIST_OWNER_INDEX];
        String tableType = propertys[PROPERTYLIST_TABLETYPE_INDEX];
        String propertyType = null;
        LOGGER.warn("[InvQueryV2Service] resType is: {}, owner is {}, tableType is {}, propertyName is {}", resType,
                owner, tableType, propertName);
        if ("LINK".equalsIgnoreCase(tableType)) {
            // The upper-cased name must be a key of ANLY_REL_MAP, because the looked-up value is
            // dereferenced at once.
            propertyType = ModelMgrUtil.ANLY_REL_MAP.get(propertName.toUpperCase(Locale.ENGLISH)).name();
        } else if (NEW_MODEL.equalsIgnoreCase(owner)) {
            Map<String, String> propertyNameToTypeMap = ModelMgrUtil.INSTANCE.getPropertyNameToTypeMap(
                    new InvResType(owner, resType));
            propertyType = propertyNameToTypeMap.get(propertName);
        } else if (LONGJING_MODEL.equalsIgnoreCase(owner)) {
            // Static columns on ANLY tables are treated as non-string without a model lookup; only
            // other names need a property model, and a missing one throws.
            if (!EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(propertName))) {
                return false;
            }
            PropertyModel propertyModel = ModelMgrUtil.INSTANCE.getPropertyModelByName(resType, propertName);
            checkPropertyModel(propertyModel);
            propertyType = propertyModel.getType();
        }
        LOGGER.warn("[InvQueryV2Service] propertyType is {}", propertyType);
        if (propertyType == null) {
            LOGGER.error("[InvQueryV2Service] propertyType is null");
        }
        return "STRING".equalsIgnoreCase(propertyType);
    }

    /**
     * LIKE and NOT LIKE bind the value after toLikeStr and declare / as the escape character of
     * the pattern.
     */
    private static void handleLikeFilter(StringBuffer conditionBuffer, String value, List<Object> filterValues) {
        conditionBuffer.append(bindValue(filterValues, PerfInvUtilFunctions.toLikeStr(value)))
                .append(" escape '/' ");
    }

    /**
     * Adds the value to the selector's filter values and gives the text that names it there.
     */
    private static String bindValue(List<Object> filterValues, Object value) {
        // The index is the list size after adding, minus one; with two values already bound, the
        // third gets #{filterValues[2]}. Placeholders stay correct only while earlier entries are
        // neither removed nor reordered.
        filterValues.add(value);
        return "#{filterValues[" + (filterValues.size() - 1) + "]}";
    }

    /**
     * A value for a column that holds no string is compared as a number when it is one.
     */
    private static Object toNumberValue(String value) {
        // "12" becomes BigDecimal 12 and "abc" stays text; the caller binds whichever comes back.
        return NumberUtils.isParsable(value) ? new BigDecimal(value) : value;
    }

    /**
     * The criteria may only combine the expressions' ids with AND, OR, NOT and parentheses.
     */
    private static void checkCriteria(String criteria, List<Expression> expressionList) throws ServiceException {
        // With a null expression list the criteria may hold only keywords and parentheses.
        List<String> ids = new ArrayList<>();
        if (expressionList != null) {
            expressionList.forEach(expression -> ids.add(expression.getId()));
        }
        // Splitting on runs of whitespace and parentheses turns "(a AND b) or NOT c" into "", a,
        // AND, b, or, NOT, c; the empty item from a leading parenthesis is skipped.
        for (String item : criteria.split("[\\s()]+")) {
            if (!item.isEmpty() && !ids.contains(item)
                    && !CRITERIA_KEYWORDS.contains(item.toUpperCase(Locale.ENGLISH))) {
                throw new ServiceException("criteria is not valid", 500);
            }
        }
    }

    /**
     * Replaces the id where it stands as a whole item of the criteria, not inside a condition put
     * in before.
     */
    private static String replaceId(String filterStr, String id, String condition) {
        // The lookarounds need the id to be bounded by the start or end, whitespace or a
        // parenthesis, so with id "a" the text "a AND ab" changes only its first item.
        // Pattern.quote and quoteReplacement keep regex characters in the id and $ or \ in the
        // condition literal.
        return filterStr.replaceAll("(?<![^\\s()])" + Pattern.quote(id) + "(?![^\\s()])",
                Matcher.quoteReplacement(condition));
    }

    /**
     * Builds " ( [agg ( ] field [ ) ] operator value ) " for one expression and binds its values
     * into filterValues. E.g. alias "t", name "age", operator "=" and value " 5 " on a numeric DM
     * column give " ( t.age = #{filterValues[0]} ) " with BigDecimal 5 bound.
     */
    public static String makeFilterCondition(Expression invFilter, Map<String, List<String>> aliasToList,
            List<Object> filterValues)
            throws ServiceException {
        StringBuffer conditionBuffer = new StringBuffer();
        String propertName = invFilter.getName();
        conditionBuffer.append(" ( ");
        String aggFun = invFilter.getAggFun();
        // The aggregate function is checked trimmed and upper-cased against AGGFUNCTIONLIST but
        // written as given.
        if (StringUtils.isNotEmpty(aggFun)
                && !PerfInvQueryCommon.AGGFUNCTIONLIST.contains(aggFun.trim().toUpperCase(Locale.ENGLISH))) {
            throw new ServiceException("aggregate function is not valid", 500);
        }
        if (StringUtils.isNotEmpty(aggFun)) {
            conditionBuffer.append(aggFun).append(" ( ");
        }
        conditionBuffer.append(getInvalidFieldName(invFilter.getAliasName(), propertName, aliasToList));
        if (StringUtils.isNotEmpty(aggFun)) {
            conditionBuffer.append(" ) ");
        }
        String operator = invFilter.getOperator();
        // The operator is checked by isValidOperator and written untrimmed; the trimmed copy is
        // used only for the comparisons below.
        if (!PerfInvUtilFunctions.isValidOperator(operator)) {
            throw new ServiceException("operator is not valid", 500);
        }
        conditionBuffer.append(" ").append(operator).append(" ");
        operator = operator.trim();
        List<String> valueList = invFilter.getValue();
        // With an empty value list only an error is logged, so the condition ends with the
        // operator and has no operand.
        if (valueList.isEmpty()) {
            LOGGER.error("[InvQueryV2Service] valueList is empty");
        } else if ("IN".equalsIgnoreCase(operator)
                || "NOT IN".equalsIgnoreCase(operator)) {
            handleInFilter(conditionBuffer, propertName, valueList, aliasToList, invFilter.getAliasName(),
                    filterValues);
        } else if (valueList.size() != 1) {
            LOGGER.error("[InvQueryV2Service] value list size greater than one,but operator is not 'in' or 'not in'");
            throw new ServiceException("value list size greater than one, but operator is not 'in' or 'not in'",
                    500);
        } else {
            String value = valueList.get(0);
            value = transformPropertyValue(aliasToList, invFilter.getAliasName(), propertName, value);
            value = StringUtils.trim(value);
            // LIKE values are bound as text whatever the column type; the operator match ignores
            // case.
            if ("LIKE".equalsIgnoreCase(operator)
                    || "not like".equalsIgnoreCase(operator)) {
                handleLikeFilter(conditionBuffer, value, filterValues);
            } else {
                // Other operators bind trimmed text for string columns, and a BigDecimal for other
                // columns when the value parses as a number.
                if (isPropertyModelStringType(invFilter.getAliasName(), propertName, aliasToList)) {
                    conditionBuffer.append(bindValue(filterValues, value));
                } else {
                    conditionBuffer.append(bindValue(filterValues, toNumberValue(value)));
                }
            }
        }
        conditionBuffer.append(" ) ");
        return conditionBuffer.toString();
    }

    /**
     * Sorts rows by their STATUS value into added (0), deleted (1) and modified (2) maps, keyed by
     * the record key column's value as text; rows with other status values are left out.
     * LinkedHashMap keeps row order, and a later row with the same key and status replaces an
     * earlier one.
     */
    public static void handleIncrementInvDataList(PerfInvQueryRequest request, List<Map<String, Object>> invDataList, InvDataResponse oRelDataResponse) {
        Map<String, Map<String, Object>> invAddedData = new LinkedHashMap<>();
        Map<String, Map<String, Object>> invDeletedData = new LinkedHashMap<>();
        Map<String, Map<String, Object>> invModifiedData = new LinkedHashMap<>();
        String recordKey = getRecordKey(invDataList, request);
        for (Map<String, Object> invData : invDataList) {
            // STATUS must be present in each row and hold an Integer, since it is cast and
            // unboxed.
            int status = (Integer) invData.get(EnumStaticColumn.STATUS.getKEY().toUpperCase(Locale.ENGLISH));
            // 0: added, 1: deleted, 2: modified
            if (status == 0) {
                invAddedData.put(invData.get(recordKey).toString(), invData);
            } else if (status == 1) {
                invDeletedData.put(invData.get(recordKey).toString(), invData);
            } else if (status == 2) {
                invModifiedData.put(invData.get(recordKey).toString(), invData);
            }
        }
        oRelDataResponse.setInvAddedData(invAddedData);
        oRelDataResponse.setInvModifyData(invModifiedData);
        oRelDataResponse.setInvDeletedData(invDeletedData);
    }

    /**
     * A page size of 0 becomes 3000 and a page number of 0 becomes 1; other values, negative ones
     * included, pass through. The effective values are echoed on the response before PageInfo is
     * built for the selector.
     */
    public static void handleLimit(PerfInvQueryRequest request, DataQuerySelector selector,
            InvDataResponse response) {
        int pageSize = request.getPageSize();
        int pageNo = request.getPageNumber();
        if (pageSize == 0) {
            pageSize = MAX_RECORD_PER_REQUEST;
        }
        if (pageNo == 0) {
            pageNo = 1;
        }
        response.setPageSize(pageSize);
        response.setPageNumber(pageNo);
        PageInfo pageInfo = PageInfo.getPageInfo(pageSize, pageNo);
        selector.setPageInfo(pageInfo);
        LOGGER.warn("[InvQueryV2Service] The pagination condition for query is {}",
                JsonUtil.toJson(selector.getPageInfo()));
    }

    /**
     * Returns "<total>_<next page>" when rows remain after the current page, else "". E.g. total
     * 7000, page size 3000, page 2 leave 1000, giving "7000_3"; total 6000 leaves 0, giving "". It
     * applies the same defaults as handleLimit so both agree on the page.
     */
    public static String getResponseMark(PerfInvQueryRequest request, int totalDataSize) {
        int pageSize = request.getPageSize();
        int pageNo = request.getPageNumber();
        if (pageSize == 0) {
            pageSize = MAX_RECORD_PER_REQUEST;
        }
        if (pageNo == 0) {
            pageNo = 1;
        }
        StringBuilder responseMark = new StringBuilder();
        int remainedSize = totalDataSize - pageSize * pageNo;
        if (remainedSize > 0) {
            responseMark.append(totalDataSize).append("_").append(pageNo + 1);
            return responseMark.toString();
        }
        return "";
    }

    /**
     * Sorts the request's order list in place by fieldOrder, which must parse as an int, then maps
     * each entry to an Order with its resolved column name and the type as given. A null or empty
     * list leaves the selector's orders as they were.
     */
    public static void handleOrderBy(PerfInvQueryRequest request, DataQuerySelector selector,
                                     Map<String, List<String>> aliasToList) {
        List<InvOrder> oderBys = request.getOderBys();
        if (CollectionUtils.isNotEmpty(oderBys)) {
            List<Order> orders = Lists.newArrayList();
            Collections.sort(oderBys,
                    // fieldOrder为选择字段顺序，排序时顺序保持与字段一致。
                    (o1, o2) -> Integer.parseInt(o1.getFieldOrder()) - Integer.parseInt(o2.getFieldOrder()));
            for (InvOrder invOrder : oderBys) {
                Order order = new Order();
                order.setName(getInvalidFieldName(invOrder.getAliasName(), invOrder.getName(), aliasToList));
                order.setType(invOrder.getType());
                orders.add(order);
            }
            selector.setOrders(orders);
        }
        LOGGER.warn("[InvQueryV2Service] handleOrderBy is end.");
    }

    /**
     * Returns "" for empty criteria whatever the expressions are. Otherwise it checks the criteria
     * and, for each expression in list order, binds its values and puts its condition in place of
     * its id; e.g. "a AND b" becomes " ( x = #{filterValues[0]} )  AND  ( y = #{filterValues[1]} )
     * ". Values are bound for every expression, whether or not its id appears.
     */
    private static String replaceFilterString(String filterCondition, List<Expression> expressionList,
            Map<String, List<String>> aliasToList, List<Object> filterValues)
            throws ServiceException {
        if (StringUtils.isEmpty(filterCondition)) {
            return "";
        }
        checkCriteria(filterCondition, expressionList);
        String filterStr =filterCondition;
        if (CollectionUtils.isNotEmpty(expressionList)) {
            for (Expression expression : expressionList) {
                String condition = makeFilterCondition(expression, aliasToList, filterValues);
                if (StringUtils.isEmpty(condition)) {
                    continue;
                }
                filterStr = replaceId(filterStr, expression.getId(), condition);
            }
        }
        return filterStr;
    }

    /**
     * Uses the selector's own filterValues list, so having placeholders carry on the numbering
     * left by the where filter when that was built first. A null having filter leaves the
     * selector's having as it was.
     */
    public static void handleHavingFilter(PerfInvQueryRequest request, DataQuerySelector selector,
            Map<String, List<String>> aliasToList)
            throws ServiceException {
        HavingFilter havings = request.getHavings();
        if (havings != null) {
            String filterCondition = havings.getCriteria();
            List<Expression> expressionList = havings.getFilters();
            String filterStr = replaceFilterString(filterCondition, expressionList, aliasToList,
                    selector.getFilterValues());
            selector.setHaving(filterStr);
        }
        LOGGER.warn("[InvQueryV2Service] handleHavingFilter is end.");
    }

    /**
     * Sorts group-by entries in place by fieldOrder as an int and stores their resolved column
     * names; a null or empty list leaves the selector unchanged.
     */
    public static void handleGroupBy(PerfInvQueryRequest request, DataQuerySelector selector,
            Map<String, List<String>> aliasToList) {
        List<GroupByObject> groupBys = request.getGroupBys();
        if (CollectionUtils.isNotEmpty(groupBys)) {
            Collections.sort(groupBys,
                    // fieldOrder为选择字段顺序，排序时顺序保持与字段一致。
                    (o1, o2) -> Integer.parseInt(o1.getFieldOrder()) - Integer.parseInt(o2.getFieldOrder()));
            List<String> groupList = Lists.newArrayList();
            for (GroupByObject groupByObject : groupBys) {
                String aliasName = groupByObject.getAliasName();
                String groupByString = getInvalidFieldName(aliasName, groupByObject.getName(), aliasToList);
                groupList.add(groupByString);
            }
            selector.setGroupBys(groupList);
        }
        LOGGER.warn("[InvQueryV2Service] handleGroupBy is end.");
    }

    /**
     * Empty filter text gives plain "status=0", with no alias and even with a date range.
     * Otherwise " and [alias.]status=0" is appended only when no date range is set and the text
     * holds neither "status" nor "STATUS". With a date range the status stays open, and
     * handleDefaultField then adds STATUS to the selected columns.
     */
    private static String handleStatusFilter(PerfInvQueryRequest request, String filterStr) {
        String defaultStatus = "status=0";
        if (StringUtils.isEmpty(filterStr)) {
            return defaultStatus;
        }
        if (!ObjectUtils.isNotEmpty(request.getDateRange()) && !filterStr.contains("status") &&
                !filterStr.contains("status".toUpperCase(Locale.ENGLISH))) {
            if (StringUtils.isNotEmpty(request.getAliasName())) {
                defaultStatus = request.getAliasName() + "." + defaultStatus;
            }
            filterStr = filterStr + " and " + defaultStatus;
        }
        return filterStr;
    }

    /**
     * getRowFilter must not be null. Without a where filter and without a date range the filter is
     * the default status condition; without a where filter but with a date range the selector's
     * filter is left as it was.
     */
    public static void handleWhereFilter(PerfInvQueryRequest request, DataQuerySelector selector,
            Map<String, List<String>> aliasToList)
            throws ServiceException {
        WhereFilter filters = request.getRowFilter().getFilters();
        if (filters != null) {
            String filterCondition = filters.getCriteria();
            List<Expression> expressionList = filters.getFilters();
            String filterStr = replaceFilterString(filterCondition, expressionList, aliasToList,
                    selector.getFilterValues());
            // 添加status过滤
            filterStr = handleStatusFilter(request, filterStr);
            selector.setFilterMapper(filterStr);
        } else if (ObjectUtils.isEmpty(request.getDateRange())) {
            String defaultStatus = "status=0";
            if (StringUtils.isNotEmpty(request.getAliasName())) {
                defaultStatus = request.getAliasName() + "." + defaultStatus;
            }
            selector.setFilterMapper(defaultStatus);
        }
    }

    /**
     * Adds to the request's own field list: STATUS when a date range is set, and the record key
     * column getRecordKey looks for on INV tables, commonuuid for owner ANLY or rssUuid for owner
     * DM, so the result rows can be keyed. Each is added only if the exact name is not already
     * listed.
     */
    private static void handleDefaultField(PerfInvQueryRequest request, List<String> selectFiledsList,
            Map<String, List<String>> aliasToList) {
        String[] propertys = getCommonProperty(request.getAliasName(), aliasToList);
        String owner = propertys[PROPERTYLIST_OWNER_INDEX];
        String tableType = propertys[PROPERTYLIST_TABLETYPE_INDEX];
        if (request.getDateRange() != null && !selectFiledsList.contains("STATUS")) {
            selectFiledsList.add("STATUS");
        }
        if ("INV".equalsIgnoreCase(tableType) && LONGJING_MODEL.equalsIgnoreCase(owner)
                && !selectFiledsList.contains("commonuuid")) {
            selectFiledsList.add("commonuuid");
        }
        if ("INV".equalsIgnoreCase(tableType) && NEW_MODEL.equalsIgnoreCase(owner)
                && !selectFiledsList.contains("rssUuid")) {
            selectFiledsList.add("rssUuid");
        }
    }


    public static void handleSelectFileds(PerfInvQueryRequest request, DataQuerySelector selector,
                                          Map<String, List<String>> aliasToList) {
        // The fields object and its name list must not be null, since handleDefaultField adds to
        // the list.
        SelectFileds selectFileds = request.getRowFilter().getFileds();
        List<String> selectFiledsList = selectFileds.getName();
        // 加上默认的字段
        handleDefaultField(request, selectFiledsList, aliasToList);
        // Columns are resolved against the selector's master alias, which appendTableName sets
        // only when the request has mappings.
        String masterAlias = selector.getMasterAlias();
        List<String> cloums = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(selectFiledsList)) {
            for (String selectFiled : selectFiledsList) {
                String commonColumn = getCommonColumn(masterAlias, selectFiled, aliasToList);
                cloums.add(commonColumn);
            }
        }
        List<Aggregation> stats = selectFileds.getStats();
        if (CollectionUtils.isNotEmpty(stats)) {
            for (Aggregation stat : stats) {
                String statColum = getStatColum(masterAlias, stat, aliasToList);
                cloums.add(statColum);
            }
        }
        // This request's columns come first and any columns already on the selector follow them.
        List<String> selectorCloums = selector.getCloums();
        if (CollectionUtils.isEmpty(selectorCloums)) {
            selector.setCloums(cloums);
        } else {
            cloums.addAll(selectorCloums);
            selector.setCloums(cloums);
        }
        LOGGER.warn("[InvQueryV2Service] Column to be queried is {}", JsonUtil.toJson(selector.getCloums()));
    }

    /**
     * The begin time is copied only when positive; the end time only when both times are positive
     * and the end is after the begin. E.g. begin 100 and end 50 set only the begin. A null range
     * leaves the selector without DataRanges.
     */
    public static void handleDateRange(PerfInvQueryRequest request, DataQuerySelector selector) {
        if (request.getDateRange() != null) {
            DataRanges dataRanges = new DataRanges();
            Range range = request.getDateRange();
            if (range != null) {
                if (range.getBeginTime() > 0) {
                    dataRanges.setBeginTime(range.getBeginTime());
                }
                if (range.getEndTime() > 0 && range.getBeginTime() > 0 && range.getEndTime() >
                        range.getBeginTime()) {
                    dataRanges.setEndTime(range.getEndTime());
                }
            }
            selector.setDataRanges(dataRanges);
        }
        LOGGER.warn("[InvQueryV2Service] handleDateRange is completed");
    }

    /**
     * Sets the master table from the request owner; the master alias is set only when mappings
     * exist, and handleMapping returns early without it.
     */
    public static void appendTableName(PerfInvQueryRequest request, String type, DataQuerySelector selector,
            String resType) {
        selector.setTableName(getTableName(request.getOwner(), type, resType));
        if (CollectionUtils.isNotEmpty(request.getMapping())) {
            selector.setMasterAlias(request.getAliasName());
        }
        LOGGER.warn("[InvQueryV2Service] tableName is {} and MasterAlias is {}", selector.getTableName(),
                selector.getMasterAlias());
    }

    /**
     * Owner ANLY gives prefix plus numeric resType id, owner DM gives prefix plus resType, any
     * other owner gives "". A type that is neither INV nor LINK is only logged and then gets the
     * link prefix.
     */
    private static String getTableName(String owner, String type, String resType) {
        String tableName = "";
        if (!"INV".equalsIgnoreCase(type) && !"LINK".equalsIgnoreCase(type)) {
            LOGGER.error("[InvQueryV2Service] the table type is not inv or link");
        }
        if (LONGJING_MODEL.equalsIgnoreCase(owner)) {
            Integer resTypeId = ModelMgrUtil.INSTANCE.getResTypeID(resType);
            if (resTypeId == null) {
                LOGGER.error("[InvQueryV2Service] getTableName resTypeId is null");
            }
            tableName = "INV".equalsIgnoreCase(type) ? LONGJING_INV_TABLE.concat(String.valueOf(resTypeId))
                    : LONGJING_LINK_TABLE.concat(String.valueOf(resTypeId));
        } else if (NEW_MODEL.equalsIgnoreCase(owner)) {
            tableName = "INV".equalsIgnoreCase(type) ? NEWMODEL_INV_TABLE.concat(resType)
                    : NEWMODEL_LINK_TABLE.concat(resType);
        }
        LOGGER.warn("[InvQueryV2Service] The tableName is {}", tableName);
        return tableName;
    }

    /**
     * For each join, builds an AssociationTable with its table name, alias and operator, appends
     * the join's columns to the selector's column list, and sets its filter list to the equality
     * conditions followed by any join where-filter text. Join filter values go into the same
     * filterValues list as the master's.
     */
    public static void handleMapping(PerfInvQueryRequest request, DataQuerySelector selector,
            Map<String, List<String>> aliasToList)
            throws ServiceException {
        if (StringUtils.isEmpty(selector.getMasterAlias())) {
            LOGGER.warn("[InvQueryV2Service] MasterAlias is null.");
            return;
        }
        List<JoinTable> mapping = request.getMapping();
        List<AssociationTable> assocTables = new LinkedList<>();
        for (JoinTable joinTable : mapping) {
            String owner = joinTable.getOwner();
            String type = joinTable.getType();
            String resType = joinTable.getResType();
            String tableName = getTableName(owner, type, resType);
            AssociationTable associationTable = new AssociationTable();
            associationTable.setSecondaryName(tableName);
            associationTable.setSecondaryAlias(joinTable.getAliasName());
            associationTable.setOperator(joinTable.getOperator());
            List<String> columns = new ArrayList<>();
            SelectFileds selectFileds = joinTable.getFileds();
            if (selectFileds != null) {
                List<String> selectFieldsList = selectFileds.getName();
                if (CollectionUtils.isNotEmpty(selectFieldsList)) {
                    for (String  selectField : selectFieldsList) {
                        String fieldAppend = getCommonColumn(joinTable.getAliasName(), selectField, aliasToList);
                        columns.add(fieldAppend);
                    }
                }
                List<Aggregation> stats = selectFileds.getStats();
                if (CollectionUtils.isNotEmpty(stats)) {
                    for (Aggregation stat : stats) {
                        String fieldAppend = getStatColum(joinTable.getAliasName(), stat, aliasToList);
                        columns.add(fieldAppend);
                    }
                }
            }
            if (CollectionUtils.isEmpty(selector.getCloums())) {
                selector.setCloums(columns);
            } else {
                List<String> selectColumns = selector.getCloums();
                selectColumns.addAll(columns);
                selector.setCloums(selectColumns);
            }
            List<String> realList = handleMappingCondition(aliasToList, joinTable);
            handleMappingWhereFilters(joinTable, realList, aliasToList, selector.getFilterValues());
            associationTable.setFilter(realList);
            assocTables.add(associationTable);
        }

        selector.setAssocTables(assocTables);
        LOGGER.warn("[InvQueryV2Service] handleMapping is completed.");
    }

    /**
     * The criteria are checked only when present. Each expression's condition is put in place of
     * its id in the criteria, and the resulting text is added after the equality conditions.
     */
    private static void handleMappingWhereFilters(JoinTable joinTable, List<String> realList,
            Map<String, List<String>> aliasToList, List<Object> filterValues)
            throws ServiceException {
        WhereFilter joinTableFilters = joinTable.getFilters();
        if (joinTableFilters != null) {
            String filterCondition = joinTableFilters.getCriteria();
            List<Expression> filter = joinTableFilters.getFilters();
            if (filterCondition != null) {
                checkCriteria(filterCondition, filter);
            }
            if (LOGGER.isWarnEnabled()) {
                LOGGER.warn("[InvQueryV2Service] joinTableFilters size is " + (filter == null ? 0 : filter.size()));
            }
            if (CollectionUtils.isNotEmpty(filter)) {
                for (Expression expression : filter) {
                    String condition = makeFilterCondition(expression, aliasToList, filterValues);
                    if (StringUtils.isEmpty(condition)) {
                        LOGGER.warn("[InvQueryV2Service] mapping condition is empty!");
                        continue;
                    }
                    filterCondition = filterCondition == null ? condition
                            : replaceId(filterCondition, expression.getId(), condition);
                }
            }
            realList.add(filterCondition);
        }
    }

    /**
     * Each field pair becomes "src.column = dest.column", with both sides resolved through
     * getInvalidFieldName for their own aliases; a null or empty condition list gives an empty
     * list.
     */
    private static List<String> handleMappingCondition(Map<String, List<String>> aliasToList, JoinTable joinTable) {
        List<FiledUnit> joinTableCondition = joinTable.getCondition();
        List<String> realList = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(joinTableCondition)) {
            for (FiledUnit filedUnit : joinTableCondition) {
                String srcAliasName = filedUnit.getSrcAliasName();
                String destAliasName = filedUnit.getDestAliasName();
                StringBuffer conditonBuffer = new StringBuffer();
                String originalFiled = filedUnit.getOriginalFiled();
                conditonBuffer.append(getInvalidFieldName(srcAliasName, originalFiled, aliasToList)).append(" = ");
                String associatedFiled = filedUnit.getAssociateFiled();
                conditonBuffer.append(getInvalidFieldName(destAliasName, associatedFiled, aliasToList));
                realList.add(conditonBuffer.toString());
            }
        }
        return realList;
    }

    /**
     * An empty alias reads the "master" entry; the alias must be a key of the map, since its list
     * is used without a check. Returns resType, owner and table type in that order.
     */
    private static String[] getCommonProperty(String tableAliasName, Map<String, List<String>> aliasToList) {
        List<String> paramList;
        if (StringUtils.isNotEmpty(tableAliasName)) {
            paramList = aliasToList.get(tableAliasName);
        } else {
            paramList = aliasToList.get("master");
        }
        String resType = paramList.get(PROPERTYLIST_RESTYPE_INDEX);
        String owner = paramList.get(PROPERTYLIST_OWNER_INDEX);
        String tableType = paramList.get(PROPERTYLIST_TABLETYPE_INDEX);
        return new String[] {resType, owner, tableType};
    }

    /**
     * 处理字段名，根据不同的数据模型进行处理<br>
     *
     * @param field field
     * @return String
     */
    private static String getInvalidFieldName(String tableAliasName, String field, Map<String, List<String>> aliasToList) {
        // The alias, when present, prefixes the name. On INV tables of owner ANLY, a field that is
        // not a static column becomes "r<resTypeId>_p<propertyId>", e.g. alias t, resType id 12
        // and property id 3 give "t.r12_p3"; every other field is used as given.
        StringBuffer fieldBuffer = new StringBuffer();
        if (StringUtils.isNotEmpty(tableAliasName)) {
            fieldBuffer.append(tableAliasName).append(".");
        }

        String[] propertys = getCommonProperty(tableAliasName, aliasToList);
        String resType = propertys[PROPERTYLIST_RESTYPE_INDEX];
        String owner = propertys[PROPERTYLIST_OWNER_INDEX];
        String tableType = propertys[PROPERTYLIST_TABLETYPE_INDEX];
        if ("INV".equalsIgnoreCase(tableType)
                && EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(field))
                && LONGJING_MODEL.equalsIgnoreCase(owner)) {
            Integer propertyId = ModelMgrUtil.INSTANCE.getpropertyIDFromName(field, resType);
            Integer resTypeId = ModelMgrUtil.INSTANCE.getResTypeID(resType);
            fieldBuffer.append("r").append(resTypeId).append("_p").append(propertyId);
        } else {
            fieldBuffer.append(field);
        }
        return fieldBuffer.toString();
    }

    /**
     * Writes "formal ( [ DISTINCT ] column ) as name"; the function and result name are placed as
     * given, and only the column goes through getInvalidFieldName.
     */
    private static String getStatColum(String alias, Aggregation stat, Map<String, List<String>> aliasToList) {
        String statName = stat.getName();
        String statFormal = stat.getFormal();
        String column = stat.getCloumn();
        boolean enableDistinct = stat.getEnableDistinct();
        StringBuffer fieldAppend = new StringBuffer();
        fieldAppend.append(statFormal).append(" ( ");
        if (enableDistinct) {
            fieldAppend.append(" DISTINCT ");
        }
        fieldAppend.append(getInvalidFieldName(alias, column, aliasToList)).append(" ) ").append(" as ").append(statName);
        return fieldAppend.toString();
    }

    /**
     * The double-quoted result name keeps the field as the request spelled it, so rows carry that
     * name even when the column was mapped, e.g. t.r12_p3 as "name".
     */
    private static String getCommonColumn(String tableAlias, String selectField, Map<String, List<String>> aliasToList) {
        StringBuffer fieldAppend = new StringBuffer();
        fieldAppend.append(getInvalidFieldName(tableAlias, selectField, aliasToList)).append(" as ").append(DOUBLE_QUOTATION)
                .append(selectField).append(DOUBLE_QUOTATION);
        return fieldAppend.toString();
    }

    /**
     * Starts from COMMONUUID for owner ANLY and RSSUUID otherwise, then returns the first row's
     * key that matches it ignoring case, so later map lookups use the exact key spelling; without
     * rows or a match the upper-case name is returned.
     */
    private static String getRecordKey(List<Map<String, Object>> invDataList, PerfInvQueryRequest request) {
        String recordKey;
        if (LONGJING_MODEL.equalsIgnoreCase(request.getOwner())) {
            recordKey = "commonuuid".toUpperCase(Locale.ENGLISH);
        } else {
            // 新模型recordKey已经定义死了
            recordKey = "rssUuid".toUpperCase(Locale.ENGLISH);
        }
        if (CollectionUtils.isNotEmpty(invDataList)) {
            Map<String, Object> invData = invDataList.get(0);
            for (String key : invData.keySet()) {
                if (recordKey.equalsIgnoreCase(key)) {
                    return key;
                }
            }
        }
        if (StringUtils.isEmpty(recordKey)) {
            LOGGER.error("[InvQueryV2Service] recordKey is empty!");
        }
        return recordKey;
    }

    /**
     * Keys rows by the record key's value as text, skipping rows without it; a later row with the
     * same key replaces an earlier one. The list must not be null, since its size is read before
     * the emptiness check.
     */
    public static void handleCommonInvtoryData(PerfInvQueryRequest request, List<Map<String, Object>> invDataList, InvDataResponse oRelDataResponse) {
        Map<String, Map<String, Object>> invDataMap = new LinkedHashMap<>(invDataList.size());
        String recordKey = getRecordKey(invDataList, request);
        if (CollectionUtils.isNotEmpty(invDataList)) {
            for (Map<String, Object> invData : invDataList) {
                Object obj = invData.get(recordKey);
                if (obj == null) {
                    LOGGER.error("[PerfInvUtil] Data queried by recordKey:{} could not be found.", recordKey);
                    continue;
                }
                invDataMap.put(obj.toString(), invData);
            }
        }
        oRelDataResponse.setInvdata(invDataMap);
        LOGGER.warn("[InvQueryV2Service] getCommonInvtoryData is end.");
    }

    /**
     * Replaces the link selector's columns with the three relation columns.
     */
    public static void setRelaCloums(DataQuerySelector linkSelector) {
        List<String> columns = new ArrayList<>();
        columns.add("DST_UUID");
        columns.add("SRC_UUID");
        columns.add("SERVICETYPE");
        linkSelector.setCloums(columns);
    }

    /**
     * For owners other than DM, each selected non-static field whose property model is multivalued
     * adds "(SERVICETYPE = '<name>')", joined by " or ", with the name written into the text
     * rather than bound. Only when such conditions exist and a where filter is present are STATUS
     * expressions added as bound "in" lists; the result follows "status = 0  and ", otherwise the
     * filter is DEFAULT_CONDITION alone.
     */
    public static void buildRelationFilter(PerfInvQueryRequest request, DataQuerySelector linkSelector)
            throws ServiceException {
        List<String> fields = request.getRowFilter().getFileds().getName();
        StringBuffer stringBuffer = new StringBuffer();
        if (CollectionUtils.isNotEmpty(fields)) {
            for (String field : fields) {
                if (NEW_MODEL.equalsIgnoreCase(request.getOwner())) {
                    continue;
                }
                if (EnumStaticColumn.INVALID.equals(EnumStaticColumn.enumByName(field))) {
                    String resType = request.getRowFilter().getResType();
                    PropertyModel propertyModel = ModelMgrUtil.INSTANCE.getPropertyModelByName(resType, field);
                    checkPropertyModel(propertyModel);
                    if (propertyModel.isMultivalued()) {
                        if (0 != stringBuffer.length()) {
                            stringBuffer.append(" or ");
                        }
                        stringBuffer.append("(").append(EnumLinkAttr.SERVICETYPE.name()).append(" = ").append("\'")
                                .append(propertyModel.getName()).append("\'").append(")");
                    }
                }

            }
        }
        WhereFilter whereFilter = request.getRowFilter().getFilters();
        if (whereFilter != null && !stringBuffer.toString().isEmpty()) {
            List<Expression> expressions = whereFilter.getFilters();
            for (Expression expression : expressions) {
                List<String> values = expression.getValue();
                if (EnumLinkAttr.STATUS.getKEY().equals(expression.getName()) && CollectionUtils.isNotEmpty(values)) {
                    if (0 != stringBuffer.length()) {
                        stringBuffer.append(" and ");
                    }
                    List<String> boundValues = new ArrayList<>(values.size());
                    for (String value : values) {
                        boundValues.add(bindValue(linkSelector.getFilterValues(), toNumberValue(value)));
                    }
                    stringBuffer.append("(").append(EnumLinkAttr.STATUS.name()).append(" in ")
                            .append("(").append(Joiner.on(", ").join(boundValues)).append(")")
                            .append(")");
                }
            }
            linkSelector.setFilterMapper(DEFAULT_CONDITION + " and " + stringBuffer.toString());
        } else {
            linkSelector.setFilterMapper(DEFAULT_CONDITION);
        }
    }

    /**
     * A missing property model fails the request with code 500.
     */
    private static void checkPropertyModel(PropertyModel propertyModel) throws ServiceException {
        if (propertyModel == null) {
            throw new ServiceException("propertyModel is not valid", 500);
        }
    }

    /**
     * Builds the alias map every other helper reads: the master entry under the request alias, or
     * "master" when it has none, and each join under its own alias. Each entry lists resType,
     * owner and table type; a join with the master's alias replaces the master entry.
     */
    public static Map<String, List<String>> getAliasToList(PerfInvQueryRequest request, String masterTableType) {
        Map<String, List<String>> aliasMap = new HashMap<>();
        List<String> propertyList = new ArrayList<>(3);
        propertyList.add(request.getRowFilter().getResType());
        propertyList.add(request.getOwner());
        propertyList.add(masterTableType);
        if (StringUtils.isNotEmpty(request.getAliasName())) {
            aliasMap.put(request.getAliasName(), propertyList);
        } else {
            aliasMap.put("master", propertyList);
        }
        if (CollectionUtils.isNotEmpty(request.getMapping())) {
            request.getMapping().forEach(joinTable -> {
                List<String> joinPropertyList = new ArrayList<>(3);
                joinPropertyList.add(joinTable.getResType());
                joinPropertyList.add(joinTable.getOwner());
                joinPropertyList.add(joinTable.getType());
                aliasMap.put(joinTable.getAliasName(), joinPropertyList);
            });
        }
        return aliasMap;
    }
}
