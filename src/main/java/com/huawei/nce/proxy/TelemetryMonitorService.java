/*
 * Asks the collection-management REST service which network elements match a resource type.
 * getMatchedNeInfo is the entry point; it calls getNeMatchRecords, which gets its request from
 * getRestfulParameters. That helper converts the resource type through TelemetryInstanceProxy into
 * the collector's own type and puts it in a JSON body. The body is POSTed, the response is
 * checked, and the data list of the parsed NeMatchData is returned. A ServiceException anywhere in
 * this path becomes a logged error and an empty list.
 */
package com.huawei.nce.proxy;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.proxy.TelemetryInstanceProxy;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectMetricParam;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TelemetryMonitorService {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelemetryMonitorService.class);

    @Autowired
    private TelemetryInstanceProxy telemetryInstanceProxy;

    /**
     * Never propagates ServiceException; on failure it returns Collections.emptyList(), which
     * cannot be modified, while other runtime exceptions still reach the caller.
     */
    public List<NeMatchRecord> getMatchedNeInfo(String resTypeId) {
        List<NeMatchRecord> matchRecords;
        try {
            matchRecords = getNeMatchRecords(resTypeId);
        } catch (ServiceException e) {
            matchRecords = Collections.emptyList();
            LOGGER.error("get ne matching info failed.", e);
        }
        return matchRecords;
    }

    /**
     * 查询与该资源类型匹配的网元信息，resTypeId会先转换为采集器的资源类型
     * @param resTypeId - 资源类型ID
     * @return - 返回匹配的网元记录
     */
    private List<NeMatchRecord> getNeMatchRecords(String resTypeId) throws ServiceException {
        // Returned as is when the response body is empty or parses to null.
        List<NeMatchRecord> neMatchRecords = new LinkedList<>();

        RestfulParametes restfulParametes = getRestfulParameters(resTypeId);

        final String url = "/rest/unicollectmanagerservice/v2/metric/matched-ne-info";
        RestfulResponse response = HttpUtil.getRestfulProxy().post(url, restfulParametes);
        // Runs before the body is read, so a response this check rejects is never parsed.
        CommonUtil.checkResponse(url, response);
        if (StringUtils.isNotEmpty(response.getResponseContent())) {
            NeMatchData responseContent = JsonUtil.fromJson(response.getResponseContent(), NeMatchData.class);
            if (responseContent != null) {
                neMatchRecords = responseContent.getData();
            }
        }

        return neMatchRecords;
    }

    private RestfulParametes getRestfulParameters(String resTypeId) {
        CollectMetricParam collectMetricParam = new CollectMetricParam();
        // The resource type is converted to the collector's own type before it is serialised; the
        // caller's id itself is not sent.
        collectMetricParam.setNeResType(telemetryInstanceProxy.queryCollectorResType(resTypeId));

        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        restfulParametes.setRawData(JsonUtil.toJson(collectMetricParam));
        return restfulParametes;
    }
}
