/*
 * Reports instance counts and NBI configuration state for iFit monitoring. getMonitorInstanceCount
 * asks InstanceDao for a row count over instance tables chosen by domain and wraps it as JSON.
 * getNbiTextConfigResultById fetches the analyzer REST NBI configuration and searches its text for
 * the given id. On the unhappy path each returns a neutral value: a JSON total, or a response
 * whose configed flag is 0.
 */
package com.huawei.nce.analyzer.collectoradapter.service;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlymodelservice.model.NbiTextConfigRsp;
import com.huawei.nce.analyzer.collectoradapter.dao.InstanceDao;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * 其他基础服务:ifit实例信息处理类。
 */
@Service
public class IFitInstanceHandler {

    private static final Logger LOGGER = OssLogFactory.getLogger(IFitInstanceHandler.class);

    private static final String DOMAIN_IPRAN = "ipran";

    private static final String TABLE_IFIT = "TBL_INSTANCE_IFIT";

    private static final String TABLE_FLOW_ESQMTCP = "TBL_INSTANCE_ESQMTCP";

    private static final String TABLE_FLOW_ESQMGTP = "TBL_INSTANCE_ESQMGTP";

    private static final String RESULT_TOTAL = "total";

    /**
     * Values written to NbiTextConfigRsp.configed: 0 when the id is not found or the lookup fails,
     * 1 when it is found.
     */
    private static final int CONFIGED_FALSE = 0;

    private static final int CONFIGED_TRUE = 1;

    @Autowired
    InstanceDao instanceDao;

    /**
     * 获取单个网络层的实例数量: 包括TCP&GTP实例,非IPRAN时还包括ifit实例
     *
     * @param domain 网络分类
     * @return 网络实例数量
     */
    public String getMonitorInstanceCount(String domain) {
        List<String> tables = new ArrayList<>();
        int count;
        // This is an exact, case-sensitive match, so a null or any other domain takes the else
        // branch.
        if (DOMAIN_IPRAN.equals(domain)) {
            LOGGER.debug("Domain is IPRAN");
            tables.add(TABLE_FLOW_ESQMTCP);
            tables.add(TABLE_FLOW_ESQMGTP);
            count = instanceDao.queryInstanceCountByTables(tables);
        } else {
            LOGGER.debug("Domain is PTN");
            tables.add(TABLE_FLOW_ESQMTCP);
            tables.add(TABLE_FLOW_ESQMGTP);
            int flowBoardCount = instanceDao.queryInstanceCountByTables(tables);
            // A nonzero TCP/GTP count makes the result 0, and TBL_INSTANCE_IFIT is then never
            // queried.
            if (flowBoardCount > 0) {
                LOGGER.warn("Flow board instance count larger than 0, it means this env is ipran env, "
                    + "so ptn ifit instance should be 0");
                count = 0;
            } else {
                // Reached only when the TCP/GTP count is 0; the list now names all three tables
                // for one more query.
                tables.add(TABLE_IFIT);
                count = instanceDao.queryInstanceCountByTables(tables);
            }
        }
        LOGGER.debug("The number of instance is: {} for domain: {}", count, domain);
        // The result is serialized as an object with one key; for example, a count of 5 becomes
        // {"total":5}.
        Map<String, Integer> result = new HashMap<>();
        result.put(RESULT_TOTAL, count);
        return JsonUtils.toJson(result);
    }

    /**
     * 根据id查询NBI配置信息，并判断是否已配置
     *
     * @param id Nbi配置任务id
     * @return NbiTextConfig
     */
    public NbiTextConfigRsp getNbiTextConfigResultById(String id) {
        try {
            RestfulResponse restfulResponse = HttpRestClient.get(
                    "/restconf/nbiperformanceservice/v1/restconfig?domain=analyzer");
            String responseContent = restfulResponse.getResponseContent();
            // Both 200 and 202 count as success; any other status returns configed 0 without
            // inspecting the body.
            if (restfulResponse.getStatus() != HttpStatus.OK.value()
                    && restfulResponse.getStatus() != HttpStatus.ACCEPTED.value()) {
                LOGGER.error("HttpStatus is not 200 or 202.status:{},responseContent：{}", restfulResponse.getStatus(),
                        responseContent);
                return buildNbiResult(id, CONFIGED_FALSE);
            }
            // The Java literal yields backslash-escaped quotes, so the search targets
            // \"id\":\"<id>\" inside JSON that is itself embedded as a string. It is a plain
            // substring search, not a parse.
            String key = "\\\"id\\\":\\\"" + id + "\\\"";
            if (responseContent.contains(key)) {
                return buildNbiResult(id, CONFIGED_TRUE);
            }
        } catch (AnlyServiceException e) {
            LOGGER.error("getConfigResultByNbiTextId error.", e);
        }
        return buildNbiResult(id, CONFIGED_FALSE);
    }

    /**
     * Only the configed flag is set on the response; the id is used for logging alone.
     */
    private NbiTextConfigRsp buildNbiResult(String id, int configed) {
        NbiTextConfigRsp rsp = new NbiTextConfigRsp();
        rsp.setConfiged(configed);
        LOGGER.info("getConfigResultByNbiTextId id:{}，result:{}", id, configed);
        return rsp;
    }

}
