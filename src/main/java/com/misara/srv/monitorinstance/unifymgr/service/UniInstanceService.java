/*
 * Sends collector-instance create and delete requests to the unified collection manager's v2 REST
 * API and parses the reply into a TaskOperResult. An ADD first checks capacity against the
 * inventory's current instance count and the configured maximum, then merges the request with
 * NetStream TopN configs into the create body. Any other action deletes by collector instance id.
 */
package com.misara.srv.monitorinstance.unifymgr.service;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.idgen.CommonUtil;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.proxy.InvGPServiceProxy;
import com.misara.srv.monitorinstance.proxy.NetStreamTopNConfigProxy;
import com.misara.srv.monitorinstance.unifymgr.common.UniCollectUtil;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.CollectorInstanceParam;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.NeResInstance;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.TaskOperResult;
import com.misara.srv.monitorinstance.unifymgr.model.unicollect.UniInstanceRequest;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class UniInstanceService {

    private static final Logger LOG = LoggerFactory.getLogger(UniInstanceService.class);

    /**
     * Supplies the current instance count for the capacity check.
     */
    @Autowired
    private InvGPServiceProxy invGPServiceProxy;

    /**
     * Supplies the TopN configs merged into every create request.
     */
    @Autowired
    private NetStreamTopNConfigProxy netStreamTopNConfigProxy;

    /**
     * Returns a failed TaskOperResult without calling the manager when an ADD would reach the
     * limit; otherwise parses the reply after passing URL and response to
     * CommonUtil.checkResponse.
     */
    public TaskOperResult sendRequestToSBMgr(UniInstanceRequest instanceRequest) throws ServiceException {
        List<NeResInstance> resInstances = instanceRequest.getResInstances();
        // The check runs only for ADD with a non-null list; an empty list adds nothing to the
        // count, but the check still runs.
        if ("ADD".equals(instanceRequest.getAction()) && null != resInstances) {
            long instanceNum = invGPServiceProxy.queryInstanceNum();
            for (NeResInstance resInstance : resInstances) {
                // Each resource value counts as one instance, e.g. 95 existing plus lists of 3 and
                // 2 gives 100.
                instanceNum += resInstance.getNeResource().getNeResourceValues().size();
            }
            int maxInstanceNumLimit = UniCollectUtil.getInstanceMaxNum();
            // Uses >=, so reaching the limit exactly is refused: 100 against a limit of 100 is
            // rejected.
            if (instanceNum >= maxInstanceNumLimit) {
                String errorMsg = "The instance number will be " + instanceNum
                        + " and it beyond the upper limitation " + maxInstanceNumLimit;
                LOG.error(errorMsg);
                TaskOperResult taskOperResult = new TaskOperResult();
                taskOperResult.setStatus(false);
                taskOperResult.setErrorMsg(errorMsg);
                return taskOperResult;
            }
        }
        String url;
        RestfulParametes restfulParametes = new RestfulParametes();
        restfulParametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
        RestfulResponse response;
        if ("ADD".equals(instanceRequest.getAction())) {
            url = "/rest/unicollectmanagerservice/v2/collector-instance";
            List<Map<String, Object>> topNConfigList = netStreamTopNConfigProxy.queryTopNCofigs();
            try {
                // The full JSON is sent, while the log gets UniCollectUtil.maskData's version of
                // the same object.
                CollectorInstanceParam rawData = UniCollectUtil.combineSBCreateRequest(instanceRequest, resInstances, topNConfigList);
                restfulParametes.setRawData(JsonUtil.toJson(rawData));
                LOG.warn("Send rawData is {}", UniCollectUtil.maskData(rawData));
                response = HttpUtil.getRestfulProxy().post(url, restfulParametes);
            } finally {
                // Clears the raw body from the parameter object after the post, whether it
                // succeeded or threw.
                restfulParametes.setRawData(null);
            }
        } else {
            // Any action other than ADD, null included, is sent as a DELETE of the given collector
            // instance.
            url = "/rest/unicollectmanagerservice/v2/collector-instance/{collectorInstanceId}"
                    .replace("{collectorInstanceId}", instanceRequest.getCollectorInstanceId());
            response = HttpUtil.getRestfulProxy().delete(url, restfulParametes);
        }
        LOG.warn("response:{}", JSON.toJSONString(response));
        CommonUtil.checkResponse(url, response);
        return JsonUtil.fromJson(response.getResponseContent(), TaskOperResult.class);
    }

}
