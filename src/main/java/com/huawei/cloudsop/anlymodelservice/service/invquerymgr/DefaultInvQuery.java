/*
 * Answers inventory queries against the MySQL-backed query domain service. A request first passes
 * the inherited parameter checks. It is then turned into an InvQueryCondition: the filter text is
 * parsed through the TinyF query parser, and limit and order become a Pageable. The query runs,
 * and the result rows are copied into the response. Parameter errors and a null query result give
 * a FAIL response. Any non-null result gives SUCCESS, even one with no rows.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.LimitCondition;
import com.huawei.cloudsop.anlymodelservice.model.OrderCondition;
import com.huawei.nce.analyzer.common.domainservice.QueryDomainService;
import com.huawei.nce.analyzer.common.repository.EnumOrderType;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryResult;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * query inv from mysql
 *
 **/
@Service
public class DefaultInvQuery extends AbstractInvQuery {
    @Autowired
    private ITinyFInvQuery iTinyFInvQuery;

    @Autowired
    private QueryDomainService queryDomainService;

    @Autowired
    private PmMysqlConverter pmMysqlConverter;

    private static final Logger LOGGER = LoggerFactory.getLogger(DefaultInvQuery.class);

    /**
     * The invResp created first is used only on the success and null-result paths. A parameter
     * failure returns a separate response built by loadErrorData.
     */
    @Override
    public InvQueryResp queryInvData(InvQueryReq invReq) {
        InvQueryResp invResp = new InvQueryResp();
        // 检查查询参数
        String errorInfo = this.checkParams(invReq);
        if (!AnlyStringUtils.isEmpty(errorInfo)) {
            LOGGER.error("Check parameters error:{}", errorInfo);
            invResp = loadErrorData(InvQueryResp.StatusEnum.FAIL, errorInfo);
            return invResp;
        }

        InvQueryCondition invQueryCondition = composeInvQueryCondition(invReq);
        InvQueryResult queryResult = queryDomainService.queryInvData(invQueryCondition);
        // A null result sets FAIL directly rather than through loadErrorData, with a fixed
        // message.
        if (queryResult == null) {
            invResp.setStatus(InvQueryResp.StatusEnum.FAIL);
            invResp.setErrMsg("Query result is null.");
            return invResp;
        }
        invResp.setStatus(InvQueryResp.StatusEnum.SUCCESS);
        // The result type echoes the requested queryObj, and totalNum comes from the service's
        // total size, not from the number of rows copied.
        invResp.setResultType(invReq.getQueryObj());
        invResp.setTotalNum(queryResult.getTotalSize());
        List<Map<String, Object>> tmpInvList = queryResult.getInvs();
        fillInvList(invResp, tmpInvList);
        return invResp;
    }

    /**
     * Get InvQueryCondition param
     * @param invReq invReq
     * @return InvQueryCondition
     */
    private InvQueryCondition composeInvQueryCondition(InvQueryReq invReq) {
        // Relies on checkParams having run, because limit and order are dereferenced without null
        // checks. The solution, queryObj and filter feed the parser, and the property names select
        // the returned columns.
        String solutionId = invReq.getSolution();
        String queryObj = invReq.getQueryObj();
        String filter = invReq.getFilter();
        TinyFQuerySQL querySql = iTinyFInvQuery.parseQuerySql(solutionId, queryObj, filter);
        List<String> queryPpyNameList = invReq.getQueryPropertyName();
        LimitCondition limit = invReq.getLimit();
        List<OrderCondition> orderList = invReq.getOrder();
        InvQueryCondition invQueryCondition = new InvQueryCondition(solutionId, queryObj,
            queryPpyNameList, pmMysqlConverter);
        invQueryCondition.setTinyFQuerySql(querySql);
        // startTime is passed through unchecked; a null start time is not rejected by checkParams.
        invQueryCondition.setTimestamp(invReq.getStartTime());
        // Start index is at least 1 and count at least 1 after checkParams. For example, a limit
        // of (0, 20) becomes a Pageable of (1, 20).
        Pageable pageable = new Pageable(limit.getStartIndex(), limit.getCount(), Collections.emptyList());
        // With no order conditions, the orders are set to a new ArrayList in place of the
        // immutable Collections.emptyList given to the constructor.
        if (orderList.isEmpty()) {
            pageable.setOrders(new ArrayList<>());
        }
        for (OrderCondition reqOrder : orderList) {
            // Orders without a property name are skipped silently rather than failing the request.
            if (AnlyStringUtils.isEmpty(reqOrder.getPropertyName())) {
                continue;
            }
            // Only "asc" in any letter case gives ASC. Null, "ascending" or any other value gives
            // DESC.
            EnumOrderType orderType = "asc".equalsIgnoreCase(reqOrder.getOrderType())
                ? EnumOrderType.ASC : EnumOrderType.DESC;
            pageable.addOrder(reqOrder.getPropertyName(), orderType);
        }
        invQueryCondition.setPageable(pageable);
        return invQueryCondition;
    }
}
