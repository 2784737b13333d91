/*
 * Validates inventory query requests, builds failure responses and copies raw result rows into a
 * response, for subclasses to reuse. checkParams runs two private check steps and stops at the
 * first message it finds, so an empty string means the request passed. It also rewrites a
 * non-positive start index to 1. Subclasses call checkParams first, return loadErrorData on any
 * message, and call fillInvList once they have rows.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.InvResMap;
import com.huawei.cloudsop.anlymodelservice.model.LimitCondition;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyMapUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Interface inventory query
 *
 **/
public abstract class AbstractInvQuery implements IInvQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractInvQuery.class);

    /**
     * These message constants are returned as-is by the check steps and become the errMsg of the
     * failure response.
     */
    private static final String EMPTY_SOLUTION = "solution is empty";

    private static final String EMPTY_APP = "app is empty";

    private static final String EMPTY_QUERY_OBJECT = "queryObj is empty";

    private static final String EMPTY_QUERY_PROPERTY_NAME = "queryPropertyName is empty";

    private static final String EMPTY_FILTER = "filter is empty";

    private static final String EMPTY_ORDER = "order is empty";

    private static final String EMTPY_LIMIT = "limit is empty";

    /**
     * Perform check on parameters, return error string if check failed
     *
     * @param invReq invReq
     * @return String
     */
    protected String checkParams(InvQueryReq invReq) {
        // 第一步校验
        String emptySolution = checkStep1(invReq);
        // With a single argument, isNoneEmpty is true only when the message is non-null and
        // non-empty, so an empty string lets validation continue.
        if (StringUtils.isNoneEmpty(emptySolution)) {
            return emptySolution;
        }

        // 第二步校验
        String emptyFilter = checkStep2(invReq);
        if (StringUtils.isNoneEmpty(emptyFilter)) {
            return emptyFilter;
        }

        // 第三步校验
        if (invReq.getLimit().getStartIndex() <= 0) {
            invReq.getLimit().setStartIndex(1);
        }
        return "";
    }

    /**
     * Checks filter, then order, then limit, and returns the first failure. An empty order list
     * passes because only null is rejected.
     */
    private String checkStep2(InvQueryReq invReq) {
        if (AnlyStringUtils.isEmpty(invReq.getFilter())) {
            return EMPTY_FILTER;
        }
        if (invReq.getOrder() == null) {
            return EMPTY_ORDER;
        }
        LimitCondition limit = invReq.getLimit();
        // A null limit and a count of 0 or less give the same message. This means later code may
        // call limit methods and assume count is at least 1.
        if (limit == null || limit.getCount() <= 0) {
            return EMTPY_LIMIT;
        }
        return "";
    }

    /**
     * Checks solution, app, queryObj and the property name list, in that order. The first empty
     * one decides which message is returned.
     */
    private String checkStep1(InvQueryReq invReq) {
        if (AnlyStringUtils.isEmpty(invReq.getSolution())) {
            return EMPTY_SOLUTION;
        }
        if (AnlyStringUtils.isEmpty(invReq.getApp())) {
            return EMPTY_APP;
        }
        if (AnlyStringUtils.isEmpty(invReq.getQueryObj())) {
            return EMPTY_QUERY_OBJECT;
        }
        if (AnlyCollectionUtils.isEmpty(invReq.getQueryPropertyName())) {
            return EMPTY_QUERY_PROPERTY_NAME;
        }
        return "";
    }

    /**
     * Get InvQueryResp
     * @param status status
     * @param errorInfo errorInfo
     * @return InvQueryResp
     */
    protected InvQueryResp loadErrorData(InvQueryResp.StatusEnum status, String errorInfo) {
        InvQueryResp invResp = new InvQueryResp();
        invResp.setStatus(status);
        // When errorInfo is empty, errMsg stays unset and only the status is carried.
        if (!AnlyStringUtils.isEmpty(errorInfo)) {
            invResp.setErrMsg(errorInfo);
        }
        return invResp;
    }

    /**
     * Copies each non-empty row map into an InvResMap, in order. A null list is logged and gives
     * an empty items list, not null.
     */
    void fillInvList(InvQueryResp invResp, List<Map<String, Object>> tmpInvList) {
        if (tmpInvList == null) {
            LOGGER.error("Query result invList is null");
            invResp.setItems(new ArrayList<>());
            return;
        }
        List<InvResMap> invList = new ArrayList<>(tmpInvList.size());
        tmpInvList.forEach(map -> {
            // Null or empty rows are dropped, so items can be shorter than the input list while
            // totalNum is set separately by the caller.
            if (AnlyMapUtils.isEmpty(map)) {
                return;
            }
            InvResMap invResMap = new InvResMap();
            invResMap.putAll(map);
            invList.add(invResMap);
        });
        invResp.setItems(invList);
    }
}
