/*
 * Collects the parts of a history data query and turns them into a Request. Setters return the
 * builder for chaining. For ids, indicators and properties they add to hash sets, so repeats are
 * dropped and order is lost. build copies those sets into lists and wraps the key ids in a single
 * 'in' expression on the chosen key field. It can be called repeatedly, giving Requests with the
 * same content.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.sdkwrapper.ljquery;

import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ReqBuilder {
    private String resName;
    private String key;
    private long startTime;
    private long endTime;
    /**
     * These sets grow across calls and nothing removes entries, so reusing a builder for another
     * query would keep the old ids.
     */
    private final Set<String> keyIds = new HashSet<>();
    private final Set<String> indicators = new HashSet<>();
    private final Set<String> properties = new HashSet<>();

    /**
     * 构建请求结构体
     *
     * @return 请求体
     */
    public Request build() {
        Request request = new Request();

        // The period is fixed at 900 for every request; no setter changes it.
        request.setPeriod(900);
        request.setType(this.resName);
        request.setEndTime(this.endTime);
        request.setStartTime(this.startTime);

        // Fresh ArrayLists mean later builder changes do not alter a Request already built.
        request.setProperties(new ArrayList<>(this.properties));
        request.setIndicators(new ArrayList<>(this.indicators));

        // The key is passed through unchecked, so a null key becomes a null expression name.
        request.setFilter(constructFilter(new ArrayList<>(this.keyIds), this.key));
        return request;
    }

    /**
     * setResName
     *
     * @param resName resName
     * @return ReqBuilder
     */
    public ReqBuilder setResName(String resName) {
        this.resName = resName;
        return this;
    }

    /**
     * setKey
     *
     * @param key key
     * @return ReqBuilder
     */
    public ReqBuilder setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * setStartTime
     *
     * @param startTime startTime
     * @return ReqBuilder
     */
    public ReqBuilder setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    /**
     * setEndTime
     *
     * @param endTime endTime
     * @return ReqBuilder
     */
    public ReqBuilder setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    /**
     * setKeyIds
     *
     * @param keyIds keyIds
     * @return ReqBuilder
     */
    public ReqBuilder setKeyIds(List<String> keyIds) {
        // Passing a null list throws NullPointerException from addAll.
        this.keyIds.addAll(keyIds);
        return this;
    }

    /**
     * setKeyId
     *
     * @param keyId keyId
     * @return ReqBuilder
     */
    public ReqBuilder setKeyId(String keyId) {
        this.keyIds.add(keyId);
        return this;
    }

    /**
     * setIndicators
     *
     * @param indicators indicators
     * @return ReqBuilder
     */
    public ReqBuilder setIndicators(List<String> indicators) {
        this.indicators.addAll(indicators);
        return this;
    }

    /**
     * setIndicator
     *
     * @param indicator indicator
     * @return ReqBuilder
     */
    public ReqBuilder setIndicator(String indicator) {
        this.indicators.add(indicator);
        return this;
    }

    /**
     * setProperties
     *
     * @param properties properties
     * @return ReqBuilder
     */
    public ReqBuilder setProperties(List<String> properties) {
        this.properties.addAll(properties);
        return this;
    }

    /**
     * setProperty
     *
     * @param property property
     * @return ReqBuilder
     */
    public ReqBuilder setProperty(String property) {
        this.properties.add(property);
        return this;
    }

    /**
     * Builds one Condition holding one Expression whose name is the key, whose operator is in, and
     * whose value is the parenthesised quoted ids, then sets it as the Filter's invFilter.
     */
    private Filter constructFilter(List<String> filterValues, String filterKey) {
        Condition invCondition = new Condition();
        invCondition.setCriteria("100");
        Expression invExpression = new Expression();
        invExpression.setId("100");
        invExpression.setName(filterKey);
        invExpression.setOperator("in");

        // Example: ids a and b give ('a','b') or ('b','a'); an empty list gives ().
        String value = "(" + listToValueString(filterValues) + ")";

        invExpression.setValue(value);
        invCondition.setCondList(Collections.singletonList(invExpression));
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }

    private String listToValueString(List<String> flowIdList) {
        // Wraps each id in single quotes and joins them with commas and no spaces; the ids are
        // inserted verbatim.
        return flowIdList.stream().map(flowId -> "'" + flowId + "'").collect(Collectors.joining(","));
    }
}
