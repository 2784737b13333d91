/*
 * Fetches the detail of one base station. It first asks for the newest data time of the base
 * station table, then builds a query for that time and node through BasestationFlowDataAdaptor. It
 * posts the query to the OLAP endpoint and has the same adaptor parse the reply using the same
 * time.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.sqm.cbb.common.api.RestSender;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Service;

/**
 * 基站详情服务
 */
@Service
public class BasestationDetailInfoService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(BasestationDetailInfoService.class);

    private static final String URL_FOR_DRUID = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * 查询某个表最新的数据时间
     */
    private static final String QUERY_TABLE_LATEST_TIME_URL = "/rest/perfolapservice/v2/lastdatatime/tablename/";

    private static final String BASESTATION_TABLE = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";

    /**
     * 获取基站详情
     *
     * @param nodebId 基站ID
     * @return BasestationDetailInfo
     */
    public BasestationDetailInfo getBasestationDetail(String nodebId) {
        BasestationFlowDataAdaptor flowDataAdaptor = new BasestationFlowDataAdaptor();
        // The time is fetched first because both the request and the parser need it; it is -1 when
        // the lookup fails.
        long requestTime = getTimeOfLastestData();
        NewModelRequest requestEntity = flowDataAdaptor.createRequest(requestTime, nodebId);
        NewModelResponse response = new NewModelResponse();
        try {
            // On ServiceException the error is only logged. The empty NewModelResponse made above
            // is parsed instead, so the caller gets the parser's result rather than an exception.
            response = RestSender.postParamWithBody(URL_FOR_DRUID, requestEntity, NewModelResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("query flow data error");
        }

        return flowDataAdaptor.parseResponse(response, requestTime);

    }

    private long getTimeOfLastestData() {
        Map<String, Object> paras = new HashMap<>();
        // -1 stays the result whenever the remote call throws.
        Long time = -1L;
        try {
            // The table name is appended to the path, and no query parameters are sent.
            time = RestSender.get(QUERY_TABLE_LATEST_TIME_URL + BASESTATION_TABLE,paras, Long.class);
        } catch (ServiceException serviceException) {
            LOGGER.error("get lastest time of BASESTATION error");
        }
        return time;
    }
}
