/*
 * Forwards iFit flow-instance create and delete requests to REST operations and chooses the
 * endpoint by trigger flow type. The caller passes a prebuilt JSON body, which is posted
 * unchanged. The reply is deserialized into the matching output model, and null is returned if the
 * request throws AnlyServiceException.
 */
package com.huawei.nce.analyzer.collectoradapter.service;

import com.huawei.cloudsop.anlymodelservice.model.CreateFlowInstancOutput;
import com.huawei.cloudsop.anlymodelservice.model.DeleteFlowInstancOutput;
import com.huawei.cloudsop.anlymodelservice.model.IfitFlowMonitorInstance;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;

import java.util.Objects;

import org.springframework.stereotype.Service;

/**
 * iFit流实例创建与删除的适配服务
 */
@Service
public class UniConfigAdapterService {
    private static final Logger LOGGER = LoggerFactory.getLogger(UniConfigAdapterService.class);

    private static final String IPRAN_CREATE_INSTANCE_URL = "/rest/operations/ifit/create-flow-instance";

    /**
     * ESQM flows use separate create and delete endpoints; every other flow type, including null,
     * uses this single set-dynamicflow-measure endpoint for both.
     */
    private static final String PTN_CHANGE_INSTANCE_URL = "/rest/operations/ifit/set-dynamicflow-measure";

    private static final String IPRAN_DELETE_INSTANCE_URL = "/rest/operations/ifit/delete-flow-instance";

    private static final IfitFlowMonitorInstance.TriggerEventFlowTypeEnum ESQM =
            IfitFlowMonitorInstance.TriggerEventFlowTypeEnum.ESQM;

    /**
     * Objects.equals accepts a null type, and a null type then selects the PTN URL.
     */
    private String getCreateInstanceUrl(IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowTypeEnum) {
        return Objects.equals(triggerEventFlowTypeEnum, ESQM) ? IPRAN_CREATE_INSTANCE_URL : PTN_CHANGE_INSTANCE_URL;
    }

    private String getDeleteInstanceUrl(IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowTypeEnum) {
        return Objects.equals(triggerEventFlowTypeEnum, ESQM) ? IPRAN_DELETE_INSTANCE_URL : PTN_CHANGE_INSTANCE_URL;
    }

    /**
     * 创建NCE实例
     *
     * @param param    参数体
     * @param domainType   domainType
     * @param triggerEventFlowTypeEnum TriggerEventFlowTypeEnum
     * @return 创建实例结果
     */
    public CreateFlowInstancOutput createInstances(String param, String domainType,
        IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowTypeEnum) {
        // This stays null when the post fails, so callers must handle a null result.
        CreateFlowInstancOutput createFlowInstancOutput = null;
        try {
            LOGGER.info("begin createInstances:{}", param);
            // The reply is taken as a raw String first so it can be logged before it is parsed.
            String result = HttpRestClient.postParamWithBody(getCreateInstanceUrl(triggerEventFlowTypeEnum),
                    param,
                String.class);
            LOGGER.info("createInstances result:{}", result);
            createFlowInstancOutput = JsonUtils.fromJson(result, CreateFlowInstancOutput.class);
        } catch (AnlyServiceException e) {
            // The HTTP code carried by the exception is logged alongside the stack trace.
            LOGGER.error("createInstance error,httpCode:{},", e.getHttpCode(), e);
        }
        return createFlowInstancOutput;
    }

    /**
     * 删除NCE实例
     *
     * @param param    参数体
     * @param domainType   domainType
     * @param triggerEventFlowTypeEnum TriggerEventFlowTypeEnum
     * @return 删除实例结果
     */
    public DeleteFlowInstancOutput deleteInstances(String param, String domainType,
        IfitFlowMonitorInstance.TriggerEventFlowTypeEnum triggerEventFlowTypeEnum) {
        // This mirrors createInstances with the delete URL and DeleteFlowInstancOutput; a null
        // result again signals a failed request.
        DeleteFlowInstancOutput deleteFlowInstancOutput = null;
        try {
            LOGGER.info("begin deleteInstances:{}", param);
            // Delete is also sent as a POST to an operations path, not as an HTTP DELETE.
            String result = HttpRestClient.postParamWithBody(getDeleteInstanceUrl(triggerEventFlowTypeEnum),
                    param,
                String.class);
            LOGGER.info("deleteInstances result:{}", result);
            deleteFlowInstancOutput = JsonUtils.fromJson(result, DeleteFlowInstancOutput.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("deleteInstances error,httpCode:{},", e.getHttpCode(), e);
        }
        return deleteFlowInstancOutput;
    }
}
