/*
 * Answers inventory queries from historical performance data in Druid. After the inherited
 * parameter checks, it turns the filter, time range and property names into a Druid request
 * through the TinyF performance parser. It then queries at the MIN1 period and returns the rows of
 * one time group. Every failure step, including a result with no time groups, yields a FAIL
 * response with a fixed message.
 */
package com.huawei.cloudsop.anlymodelservice.service.invquerymgr;

import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.nce.analyzer.common.constant.EnumPeriod;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFPerfQuery;
import com.huawei.nce.analyzer.inventory.query.HistoryQueryResult;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidHistoryPerfQuery;
import com.huawei.nce.analyzer.inventory.query.perf.druid.DruidQueryRequest;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 历史性能查询接口
 *
 **/
@Service
public class PerfInvQuery extends AbstractInvQuery {
    @Autowired
    private DruidHistoryPerfQuery druidHistoryPerfQuery;

    @Autowired
    private ITinyFPerfQuery iTinyFPerfQuery;

    private static final Logger LOGGER = LoggerFactory.getLogger(PerfInvQuery.class);

    @Override
    public InvQueryResp queryInvData(InvQueryReq invReq) {
        InvQueryResp invResp = new InvQueryResp();
        // 参数检查
        String errorInfo = this.checkParams(invReq);
        if (!AnlyStringUtils.isEmpty(errorInfo)) {
            LOGGER.error("Check parameters error:{}", errorInfo);
            invResp = loadErrorData(InvQueryResp.StatusEnum.FAIL, errorInfo);
            return invResp;
        }

        // 构造DruidQueryRequest类，调用历史性能查询
        DruidQueryRequest druidQueryRequest = iTinyFPerfQuery.parseQuerySql(invReq.getSolution(),
            invReq.getQueryObj(), invReq.getFilter(), invReq.getStartTime(),
            invReq.getEndTime(), invReq.getQueryPropertyName());
        if (Objects.isNull(druidQueryRequest)) {
            String errMsg = "druidQueryRequest is null !";
            LOGGER.error(errMsg);
            invResp = loadErrorData(InvQueryResp.StatusEnum.FAIL, errMsg);
            return invResp;
        }

        HistoryQueryResult historyQueryResult = druidHistoryPerfQuery.findInvs(invReq.getSolution(),
                EnumPeriod.MIN1, druidQueryRequest);
        if (null == historyQueryResult) {
            String errMsg = "Query inventory data is null from druid!";
            LOGGER.error(errMsg);
            invResp = loadErrorData(InvQueryResp.StatusEnum.FAIL, errMsg);
            return invResp;
        }
        Map<Long, List<Map<String, Object>>> time2RawsMap = historyQueryResult.getDatasGroupByTime();
        // An empty time grouping counts as a failure here, whereas the MySQL query reports SUCCESS
        // with no rows.
        if (MapUtils.isEmpty(time2RawsMap)) {
            String errMsg = "Query inventory data is empty from druid!";
            LOGGER.error(errMsg);
            invResp = loadErrorData(InvQueryResp.StatusEnum.FAIL, errMsg);
            return invResp;
        }

        invResp.setStatus(InvQueryResp.StatusEnum.SUCCESS);
        invResp.setResultType(invReq.getQueryObj());
        // totalNum comes from the Druid result's total size, not from the rows of the single group
        // returned below.
        invResp.setTotalNum(historyQueryResult.getTotalSize());
        // Only the first entry of the time-grouped map is used, so with several timestamps just
        // one group's rows are returned. Which group that is depends on the map's iteration order.
        List<Map<String, Object>> tmpInvList = time2RawsMap.entrySet()
                .iterator()
                .next()
                .getValue();
        fillInvList(invResp, tmpInvList);
        return invResp;
    }
}
