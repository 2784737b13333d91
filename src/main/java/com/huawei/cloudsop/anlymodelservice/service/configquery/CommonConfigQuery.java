/*
 * Answers inventory queries that can be narrowed by configuration. A request becomes one condition
 * carrying the parsed filter, projected properties, optional relation config, config filters,
 * paging and ordering. That condition is run twice against the monitor inventory DAO: once to
 * count all matches and once to fetch the current page. Rows come back as maps and are copied into
 * the response unchanged.
 */
package com.huawei.cloudsop.anlymodelservice.service.configquery;

import com.huawei.cloudsop.anlymodelservice.model.ConfigInvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.InvResMap;
import com.huawei.cloudsop.anlymodelservice.model.LimitCondition;
import com.huawei.cloudsop.anlymodelservice.model.OrderCondition;
import com.huawei.nce.analyzer.common.repository.EnumOrderType;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.ITinyFInvQuery;
import com.huawei.nce.analyzer.inventory.query.InvAndConfigsQueryCondition;
import com.huawei.nce.analyzer.inventory.query.RelationConfig;
import com.huawei.nce.analyzer.inventory.query.dao.MonitorInvQueryDao;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonConfigQuery {

    private static final Logger LOGGER = LoggerFactory.getLogger(CommonConfigQuery.class);

    @Autowired
    protected ITinyFInvQuery iTinyFInvQuery;

    @Autowired
    private MonitorInvQueryDao monitorInvQuery;

    @Autowired
    private PmMysqlConverter pmMysqlConverter;

    /**
     * 根据configName查询实例
     *
     * @param configQueryReq 查询命令
     * @return InvQueryResp的返回结果
     */
    public InvQueryResp queryInvsByConfigNames(ConfigInvQueryReq configQueryReq) {
        InvQueryResp resp = new InvQueryResp();
        InvAndConfigsQueryCondition condition = composeInvQueryCondition(configQueryReq);
        // Count and page query share the same condition, so totalNum is the full match count while
        // items holds only the current page.
        long invCount = monitorInvQuery.countInvsByConfigNames(condition);
        List<Map<String, Object>> invs = monitorInvQuery.queryInvsByConfigNames(condition);
        List<InvResMap> invResMapList = new ArrayList<>(invs.size());
        // Each row's entries are copied into a new InvResMap in query order.
        invs.forEach(map -> {
            InvResMap invResMap = new InvResMap();
            invResMap.putAll(map);
            invResMapList.add(invResMap);
        });

        resp.setTotalNum(invCount);
        // Status is SUCCESS whenever both DAO calls return, even with no rows.
        resp.setStatus(InvQueryResp.StatusEnum.SUCCESS);
        resp.setItems(invResMapList);
        resp.setResultType(configQueryReq.getMeasurableType());
        LOGGER.warn("queryInvsByConfigNames, size={}", invResMapList.size());
        return resp;
    }

    private InvAndConfigsQueryCondition composeInvQueryCondition(ConfigInvQueryReq configQueryReq) {
        String solutionId = configQueryReq.getSolution();
        String measurableType = configQueryReq.getMeasurableType();
        TinyFQuerySQL querySql = iTinyFInvQuery.parseQuerySql(solutionId, measurableType, configQueryReq.getFilter());
        // The limit's startIndex is later turned into a 1-based page number by integer division:
        // startIndex 20 with count 10 gives page 3, startIndex 25 also gives page 3, and a count
        // of 0 throws ArithmeticException.
        LimitCondition limit = configQueryReq.getLimit();
        List<OrderCondition> orderList = configQueryReq.getOrder();

        // The projected properties come from the request rather than from a fixed column list.
        InvAndConfigsQueryCondition condition = new InvAndConfigsQueryCondition(solutionId, measurableType,
            configQueryReq.getQueryPropertyName(), pmMysqlConverter);
        condition.setTinyFQuerySql(querySql);
        // The relation config is optional; when present, its configured value is passed in string
        // form, so that value must be non-null.
        if (configQueryReq.getRelationConfig() != null) {
            condition.setRelationConfig(new RelationConfig(configQueryReq.getRelationConfig().getConfigName(),
                configQueryReq.getRelationConfig().getRelationKey(),
                configQueryReq.getRelationConfig().getConfigured().toString()));
        }

        // startIndex转换为页码
        Pageable pageable = new Pageable(limit.getStartIndex() / limit.getCount() + 1, limit.getCount(), Collections.emptyList());
        if (orderList.isEmpty()) {
            pageable.setOrders(new ArrayList<>());
        }
        for (OrderCondition reqOrder : orderList) {
            if (!AnlyStringUtils.isEmpty(reqOrder.getPropertyName())) {
                // Orders with an empty property name are skipped; the order type is lower-cased
                // with an English locale, so it must be non-null, and only asc sorts ascending, so
                // "Asc" gives ASC and "down" gives DESC.
                EnumOrderType orderType = "asc".equals(reqOrder.getOrderType().toLowerCase(Locale.ENGLISH)) ? EnumOrderType.ASC : EnumOrderType.DESC;
                pageable.addOrder(reqOrder.getPropertyName(), orderType);
            }
        }

        condition.setPageable(pageable);
        // Config filters are attached last and travel with the condition into both DAO calls.
        condition.setConfigFilter(configQueryReq.getConfigFilters());
        return condition;
    }
}
