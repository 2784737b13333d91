/*
 * Static helpers that turn text query pieces into the perf-inventory model and validate request
 * objects. Select strings are split on commas and grouped by table alias into
 * PerfInvSelectFilelds, with aggregate calls parsed into PerfInvAggregation; filter bodies become
 * PerfInvExpression values; join bodies, conditions, select maps, requests and REST responses are
 * checked by boolean validators. The three lookup lists are filled once in the static block and
 * wrapped unmodifiable; the class holds no other state and cannot be instantiated.
 */
package com.huawei.nce.anly.inv.cbb.anlyinv.perfinvquery;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public final class PerfInvQueryCommon {
    private static final Logger LOG = LoggerFactory.getLogger(PerfInvQueryCommon.class);

    /**
     * Largest page size that checkRequestPara accepts.
     */
    public static final int INTERFACE_RETURN_NUM = 3000;

    public static final String REST_QUERY_INVENTORY = "/rest/perfinvolapanlyservice/v2/inv";

    public static final String REST_QUERY_LINK = "/rest/perfinvolapanlyservice/v2/link";

    public static final String JOINSPLIT_JOIN = "join";

    public static final String JOINSPLIT_ON = "on";

    public static final String JOINSPLIT_AND = "and";

    /**
     * Map key for select items without a table alias prefix, such as "status" instead of
     * "t.status".
     */
    public static final String KEY_NONTABLEALAINS = "nontablealains";

    /**
     * Upper-case names; callers upper-case the word before '(' before lookup, so "count(x)" and
     * "COUNT(x)" both match.
     */
    public static final List<String> AGGFUNCTIONLIST;

    public static final List<String> OPERATORLIST;

    public static final List<String> JOINLIST;

    /**
     * Regex for a literal dot; a bare "." in String.split would match every character.
     */
    public static final String SPLIT_POINT = "\\.";

    public static final String SPLIT_SPACE = " ";

    public static final String SPLIT_COMMA = ",";

    public static final int MAX_INPUT_LENGTH = 2;
    /**
     * Most space-separated tokens checkFromInput allows, as in "tbl as t".
     */
    private static final int SPLIT_LENGTH = 3;
    private static final String DISTINCT = "distinct";

    private static final int RESPONSE_OK = 200;
    private static final int RESPONSE_ACCEPT = 200;

    private PerfInvQueryCommon() {
    }

    static {
        List<String> tempAggFuncList = new ArrayList<>();
        tempAggFuncList.add("AVG");
        tempAggFuncList.add("COUNT");
        tempAggFuncList.add("MAX");
        tempAggFuncList.add("MIN");
        tempAggFuncList.add("SUM");
        tempAggFuncList.add("FIRST");
        tempAggFuncList.add("LAST");
        tempAggFuncList.add("UCASE");
        tempAggFuncList.add("LCASE");
        tempAggFuncList.add("LEN");
        tempAggFuncList.add("ROUND");
        AGGFUNCTIONLIST = Collections.unmodifiableList(tempAggFuncList);

        List<String> tempOperatorList = new ArrayList<>();
        tempOperatorList.add("IN");
        tempOperatorList.add("NOT IN");
        OPERATORLIST = Collections.unmodifiableList(tempOperatorList);

        List<String> tempJoinList = new ArrayList<>();
        tempJoinList.add("INNER JOIN");
        tempJoinList.add("LEFT JOIN");
        tempJoinList.add("RIGHT JOIN");
        tempJoinList.add("FULL JOIN");
        tempJoinList.add("OUTER JOIN");
        JOINLIST = Collections.unmodifiableList(tempJoinList);
    }

    /**
     * Upper-cases first, so "not in" matches, but an operator with extra spaces does not.
     */
    public static boolean isInOperatorList(String input) {
        return StringUtils.isNotEmpty(input) && OPERATORLIST.contains(input.toUpperCase(Locale.ENGLISH));
    }

    public static List<PerfInvExpression> convertFiltrBodyToExprList(List<PerfInvFilterBody> filterBodyList) {
        List<PerfInvExpression> expressions = new ArrayList<>();
        filterBodyList.forEach(item -> {
            expressions.add(convertFilterToExpr(item));
        });
        return expressions;
    }

    /**
     * For IN or NOT IN the value is inColumnValue when non-empty, else columnValue split on commas
     * without trimming, so "1, 2" yields "1" and " 2"; columnValue must then be non-null. Other
     * operators get a one-element list holding columnValue, even if it is null.
     */
    public static PerfInvExpression convertFilterToExpr(PerfInvFilterBody filterBody) {
        PerfInvExpression expression = new PerfInvExpression();
        expression.setName(filterBody.getColumName());
        expression.setId(filterBody.getCriteriaFlag());
        expression.setOperator(filterBody.getOperator());
        expression.setAggFun(filterBody.getAggFun());
        expression.setAliasName(filterBody.getTableAsName());
        if (isInOperatorList(filterBody.getOperator())) {
            expression.setValue(CollectionUtils.isEmpty(filterBody.getInColumnValue())
                ? Arrays.asList(filterBody.getColumnValue().split(",")) : filterBody.getInColumnValue());
        } else {
            expression.setValue(Collections.singletonList(filterBody.getColumnValue()));
        }

        return expression;
    }

    /**
     * Needs a non-empty owner name and a joinExpress containing both "join" and "on" ignoring
     * case, as plain substring tests, before the filter check runs; each && stops at the first
     * failure, so a null body is never dereferenced.
     */
    public static boolean checkJoinBody(PerfInvQueryJoinBody joinBody) {
        boolean result = joinBody != null && joinBody.getOwner() != null
            && StringUtils.isNotEmpty(joinBody.getOwner().name());
        result = result && StringUtils.isNotEmpty(joinBody.getJoinExpress())
            && joinBody.getJoinExpress().toLowerCase(Locale.ENGLISH).contains(JOINSPLIT_JOIN);
        result = result && joinBody.getJoinExpress().toLowerCase(Locale.ENGLISH).contains(JOINSPLIT_ON);
        return result && checkJoinBodyFilter(joinBody);
    }

    /**
     * No filter bodies passes without a filterRelation; otherwise every body needs column, value,
     * criteria flag, operator and table alias, and filterRelation must be set.
     */
    private static boolean checkJoinBodyFilter(PerfInvQueryJoinBody joinBody) {
        if (CollectionUtils.isEmpty(joinBody.getFilterBodyList())) {
            return true;
        }
        AtomicBoolean isNotEmpty = new AtomicBoolean(true);
        // findAny stops the scan at the first failing body; its result is discarded and the flag
        // carries the outcome.
        joinBody.getFilterBodyList().stream().filter(body -> {
            boolean result = StringUtils.isNotEmpty(body.getColumName()) && StringUtils.isNotEmpty(body.getColumnValue());
            result = result && StringUtils.isNotEmpty(body.getCriteriaFlag()) && StringUtils.isNotEmpty(body.getOperator());
            result = result && StringUtils.isNotEmpty(body.getTableAsName());
            if (!result) {
                isNotEmpty.set(false);
                return true;
            }
            return false;
        }).findAny();
        return isNotEmpty.get() && StringUtils.isNotEmpty(joinBody.getFilterRelation());
    }

    /**
     * One table with at most two spaces passes, e.g. "perf t" or "perf as t"; "a, b" fails the
     * comma test, and each extra space adds a token, so "perf as  t" fails.
     */
    public static boolean checkFromInput(String from) {
        return StringUtils.isNotEmpty(from) && from.split(SPLIT_COMMA).length == 1
            && from.split(SPLIT_SPACE).length <= SPLIT_LENGTH;
    }

    /**
     * Each filter needs id, name, operator and a non-empty value list, checked with the same
     * first-failure scan.
     */
    public static boolean checkCondition(PerfInvCondition condition) {
        return condition != null && !StringUtils.isEmpty(condition.getCriteria())
            && !CollectionUtils.isEmpty(condition.getFilters()) && checkEachConditionEmpty(condition.getFilters());
    }

    private static boolean checkEachConditionEmpty(List<PerfInvExpression> filters) {
        AtomicBoolean isNotEmpty = new AtomicBoolean(true);
        filters.stream().filter(item -> {
            boolean result = StringUtils.isNotEmpty(item.getId()) && StringUtils.isNotEmpty(item.getName());
            result = result && StringUtils.isNotEmpty(item.getOperator()) && !CollectionUtils.isEmpty(item.getValue());
            if (!result) {
                isNotEmpty.set(result);
                return true;
            }
            return false;
        }).findAny();
        return isNotEmpty.get();
    }

    /**
     * An empty map fails, as does any alias entry with neither plain names nor aggregates; one
     * kind alone is enough.
     */
    public static boolean checkSelectParameter(Map<String, PerfInvSelectFilelds> instance) {
        if (CollectionUtils.isEmpty(instance)) {
            return false;
        }
        AtomicBoolean isNotEmpty = new AtomicBoolean(true);
        instance.entrySet().stream().filter(item -> {
            boolean tempResult = CollectionUtils.isEmpty(item.getValue().getName()) && CollectionUtils
                .isEmpty(item.getValue().getStats());
            if (tempResult) {
                isNotEmpty.set(false);
                return true;
            }
            return false;
        }).findAny();

        return isNotEmpty.get();
    }

    /**
     * Routes each trimmed item by the word before its first '(': aggregate names go to
     * updateSelectStats, the rest to updateSelectNames. Example: "a.id, count(b.x) cnt, status"
     * yields key a with name id, key b with one aggregation, and KEY_NONTABLEALAINS with name
     * status. Blank items, as in "a,,b", are skipped.
     */
    public static Map<String, PerfInvSelectFilelds> convertSelectInputToInstance(String selectInput) {
        Map<String, PerfInvSelectFilelds> result = new HashMap<>();
        if (StringUtils.isEmpty(selectInput)) {
            return result;
        }

        List<String> nameList = Arrays.asList(selectInput.split(SPLIT_COMMA));
        nameList.forEach(item -> {
            if (StringUtils.isEmpty(item.trim())) {
                return;
            }
            if (AGGFUNCTIONLIST.contains(item.split("\\(")[0].trim().toUpperCase(Locale.ENGLISH))) {
                updateSelectStats(result, item.trim());
            } else {
                updateSelectNames(result, item.trim());
            }
        });

        return result;
    }

    /**
     * Files the parsed aggregation under its trimmed table alias, or under KEY_NONTABLEALAINS when
     * there is none, creating the entry on first use and appending to its stats afterward.
     */
    private static void updateSelectStats(Map<String, PerfInvSelectFilelds> result, String item) {
        PerfInvSelectFilelds instance = new PerfInvSelectFilelds();
        PerfInvAggregation aggregation = convertStringToAggInstance(item);
        String key = aggregation.getTableAliasName();
        if (!result.containsKey(StringUtils.isNotEmpty(key) ? key.trim() : KEY_NONTABLEALAINS)) {
            instance.getStats().add(aggregation);
            result.put(StringUtils.isNotEmpty(key) ? key.trim() : KEY_NONTABLEALAINS, instance);
        } else {
            if (StringUtils.isNotEmpty(key)) {
                result.get(key.trim()).getStats().add(aggregation);
            } else {
                result.get(KEY_NONTABLEALAINS).getStats().add(aggregation);
            }
        }
    }

    /**
     * Only the text after the first dot is kept, so "a.b.c" records b under key a; when the key
     * already exists, including one created by updateSelectStats, the name joins that entry.
     */
    private static void updateSelectNames(Map<String, PerfInvSelectFilelds> result, String item) {
        PerfInvSelectFilelds instance = new PerfInvSelectFilelds();
        String[] array = item.split(SPLIT_POINT);
        String key = array[0].trim();
        if (!result.containsKey(array.length > 1 ? key : KEY_NONTABLEALAINS)) {
            //new
            if (array.length > 1) {
                instance.getName().add(array[1].trim());
                result.put(key, instance);
            } else {
                instance.getName().add(key);
                result.put(KEY_NONTABLEALAINS, instance);
            }
        } else {
            //update
            if (array.length > 1) {
                // The entry's name list may be missing; the item is then logged and skipped.
                if (!checkResultKeyEmpty(result, key)) {
                    LOG.error("get key from result is null");
                    return;
                }
                result.get(key).getName().add(array[1].trim());
            } else {
                result.get(KEY_NONTABLEALAINS).getName().add(key);
            }
        }
    }

    private static boolean checkResultKeyEmpty(Map<String, PerfInvSelectFilelds> result, String key) {
        return result.get(key) != null && result.get(key).getName() != null;
    }

    /**
     * Example "count(distinct a.id) as cnt": splitting on ')' leaves "count(distinct a.id" and "
     * as cnt"; spaces inside the call are removed, "as" is skipped so name is cnt, formal is
     * count, distinct is stripped from "distinct a.id", and the dot split gives tableAliasName a
     * and cloumn id. "sum(x) total" names the result total; "max(v)" leaves name and
     * tableAliasName null.
     */
    private static PerfInvAggregation convertStringToAggInstance(String strAgg) {
        PerfInvAggregation aggregation = new PerfInvAggregation();
        String[] array = strAgg.split("\\)");
        String field = array[0].replace(" ", "") + ")";
        if (array.length > 1) {
            field += array[1];
        }
        String[] inputArray = field.split(" ");
        int index = 1;
        if (inputArray.length > 1) {
            if (inputArray.length > 2 && inputArray[1].equalsIgnoreCase("as")) {
                index = 2;
            }
            aggregation.setName(inputArray[index].trim());
        }

        String item = inputArray[0].trim();
        String aggFunName = item.substring(0, item.indexOf('('));
        String aggField = array[0].substring(array[0].indexOf('(') + 1).trim();

        boolean distinct = false;
        String fieldName = aggField;
        // Detection is a case-insensitive substring test; removal drops only a whole
        // space-separated word equal to distinct.
        if (aggField.toLowerCase(Locale.ENGLISH).contains(DISTINCT)) {
            fieldName = replaceKeyInExpress(aggField, DISTINCT, "");
            distinct = true;
        }
        String[] aggFieldArray = fieldName.split(SPLIT_POINT);
        if (aggFieldArray.length > 1) {
            fieldName = aggFieldArray[1].trim();
            aggregation.setTableAliasName(aggFieldArray[0].trim());
        }

        aggregation.setFormal(aggFunName);
        aggregation.setCloumn(fieldName);
        aggregation.setEnableDistinct(distinct);
        return aggregation;
    }

    /**
     * Splits on single spaces, swaps each token equal to key ignoring case for exp, and joins the
     * tokens with no separator, so ("distinct a.id", "distinct", "") returns "a.id". An empty
     * express or key returns express unchanged.
     */
    public static String replaceKeyInExpress(String express, String key, String exp) {
        if (StringUtils.isEmpty(express) || StringUtils.isEmpty(key)) {
            return express;
        }
        String[] spaceArray = express.split(" ");
        StringBuffer buffer = new StringBuffer();
        for (String item : spaceArray) {
            if (item.trim().equalsIgnoreCase(key)) {
                buffer.append(exp);
            } else {
                buffer.append(item);
            }
        }
        return buffer.toString();
    }

    /**
     * Dereferences request and its row filter without null checks, so both must be non-null;
     * pageSize may equal INTERFACE_RETURN_NUM.
     */
    public static boolean checkRequestPara(PerfInvQueryRequest request) {
        return StringUtils.isNotEmpty(request.getOwner()) && request.getPageSize() <= INTERFACE_RETURN_NUM
            && StringUtils.isNotEmpty(request.getRowFilter().getResType()) && checkRequestMappingParamEmpty(request);
    }

    /**
     * Without mappings nothing more is needed; with mappings the request's alias must be set and
     * every mapping needs alias, resource type, operator, type and owner.
     */
    private static boolean checkRequestMappingParamEmpty(PerfInvQueryRequest request) {
        if (CollectionUtils.isEmpty(request.getMapping())) {
            return true;
        }
        return StringUtils.isNotEmpty(request.getAliasName()) && checkEachRequestNotEmpty(request);
    }

    private static boolean checkEachRequestNotEmpty(PerfInvQueryRequest request) {
        AtomicBoolean isNotEmpty = new AtomicBoolean(true);
        request.getMapping().stream().filter(item -> {
            boolean tempResult = StringUtils.isNotEmpty(item.getAliasName()) && StringUtils.isNotEmpty(item.getResType());
            tempResult = tempResult && StringUtils.isNotEmpty(item.getOperator())
                && StringUtils.isNotEmpty(item.getType()) && StringUtils.isNotEmpty(item.getOwner());
            if (!tempResult) {
                isNotEmpty.set(tempResult);
                return true;
            }
            return false;
        }).findAny();
        return isNotEmpty.get();
    }

    /**
     * A null response returns false instead of throwing; any status other than 200 fails.
     */
    public static boolean checkResponse(RestfulResponse response) {
        return response != null && response.getResponseContent() != null
            && response.getStatus() == RESPONSE_OK;
    }
}
