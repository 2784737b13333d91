/*
 * Sends a disable request to the configuration service for each monitor instance in the batch, as
 * a background work job. Each instance becomes a ConfigRequest through a converter class that is
 * found by name from the instance's config feature and called by reflection. Instances that cannot
 * be converted are only logged and left out. The remaining requests go one at a time through
 * InstanceManagementProxy, and each response adds a detail row pairing the instance with the
 * response's error message. The batch error code starts at 0 and becomes 1 when any response code
 * differs from "200".
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.exception.OSSException;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.config.ConfigInterface;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.TaskConfigResult;
import com.huawei.nce.analyzer.collectoradapter.model.WorkDetail;
import com.huawei.nce.analyzer.collectoradapter.model.WorkResult;
import com.huawei.nce.analyzer.collectoradapter.service.CollectorAdaptorService;
import com.huawei.nce.analyzer.collectoradapter.util.ParseConfig;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 配置删除任务下发执行
 */
public class DeleteConfigWorker extends MonitorInstanceWorker {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeleteConfigWorker.class);
    private static final long serialVersionUID = 1244622233178615411L;

    /**
     * Passes a fixed worker name to the base class and keeps the batch, application name and
     * persistence type for doInBackground.
     */
    public DeleteConfigWorker(List<MonitorInstanceResource> deloyerInstances, String appName,
                              MetricDto.PersistentTypeEnum persistentType) {
        super("DeleteConfigWorker", deloyerInstances, appName, persistentType);
    }

    @Override
    protected WorkResult<MonitorInstanceResource> doInBackground() throws OSSException {
        InstanceManagementProxy proxy = new InstanceManagementProxy();
        WorkResult<MonitorInstanceResource> results = new WorkResult<>();
        List<WorkDetail<MonitorInstanceResource>> result = new ArrayList<>();
        // 该worker标识：该批次worker目前没有有问题的instance,标记为成功
        results.setErrorCode(0);
        try {
            // 方法名为delete但是下发的是disable请求
            List<ConfigRequest> configRequests = new ArrayList<>();
            List<MonitorInstanceResource> convertedInstances = new ArrayList<>();
            // Each instance is converted on its own through a singleton list, so the result holds
            // either zero or one request. A failed conversion drops that instance from both lists,
            // which keeps configRequests and convertedInstances aligned by index.
            for (MonitorInstanceResource instance : deloyerInstances) {
                List<ConfigRequest> converted = convert2ConfigRequestList(Collections.singletonList(instance));
                if (!converted.isEmpty()) {
                    configRequests.add(converted.get(0));
                    convertedInstances.add(instance);
                }
            }
            // 通过指令全配置任务发送配置变更请求
            TaskConfigResult response = null;
            // Requests are paired with convertedInstances by position: request i is sent with the
            // config feature of instance i, which selects the target URL.
            for (int i = 0; i < configRequests.size(); i++) {
                try {
                    // An AnlyServiceException here leaves the loop, including one raised after the
                    // proxy's single timeout retry. The outer catch turns it into an OSSException,
                    // so the requests after it are not sent.
                    response = proxy.sendConfigRequestToUniConfig(configRequests.get(i),
                            convertedInstances.get(i).getConfigFeature());
                    // A code other than "200", including a null code, marks the whole batch as
                    // failed. The flag is never reset, so it stays 1 for the rest of the run.
                    if (!"200".equals(response.getErrorCode())) {
                        results.setErrorCode(1);
                    }
                    LOGGER.debug("[DeleteConfig] DELETE WORKER: The response of deleting config reponse is {}",
                            response);
                } finally {
                    // 记录该实例的返回错误描述
                    if (response != null) {
                        WorkDetail<MonitorInstanceResource> details = new WorkDetail<>();
                        details.setData(convertedInstances.get(i));
                        // The detail's error code field receives the response's error message, not
                        // its numeric code.
                        details.setErrorCode(response.getErrorMsg());
                        result.add(details);
                    }
                }
            }
            // 设置任务的执行结果
            results.setDetails(result);

        } catch (AnlyServiceException e) {
            LOGGER.warn("[DeleteConfig] DELETE WORKER: An exception occurred when deleting config .", e);
            // Callers see every service failure as an OSSException with the original exception
            // kept as its cause.
            throw new OSSException("app.monitorinstance.CreateInsError",
                    "An exception occurred when delete config instances.", e);
        }

        // With an empty batch, or when no instance converts, no request is sent and the result has
        // error code 0 and an empty details list.
        return results;
    }


    /**
     * convert to ConfigRequest from MonitorInstanceResource
     *
     * @param monitorInstanceResources 监控实例
     * @return List ConfigRequest
     */
    private List<ConfigRequest> convert2ConfigRequestList(List<MonitorInstanceResource> monitorInstanceResources) {

        List<ConfigRequest> configRequests = new ArrayList<>();
        monitorInstanceResources.forEach(monitorInstanceResource -> {
            ConfigRequest request = null;
            Class<? extends ConfigInterface> clazz = null;
            try {
                // The converter class name is the fixed config package plus the text
                // ParseConfig.editClassName derives from the config feature. If no such class
                // exists, the error is logged, clazz stays null and this instance yields no
                // request.
                clazz = (Class<? extends ConfigInterface>) Class.forName(
                        "com.huawei.nce.analyzer.collectoradapter.config." + ParseConfig
                                .editClassName(monitorInstanceResource.getConfigFeature()));
            } catch (ClassNotFoundException e) {
                LOGGER.error("[ClassLoader] error", e);
            }
            Method printMethod = null;
            try {
                if (clazz != null) {
                    // The lookup needs a public method with exactly these three parameter types.
                    // If it is absent, NoSuchMethodException is caught below and the instance is
                    // skipped.
                    printMethod = clazz.getMethod("convert2ConfigRequest",
                            MonitorInstanceResource.class, NodeDao.class, BatchInstanceWorker.OperationType.class);
                    if (printMethod != null) {
                        // The converter runs on a new instance made through its no-argument
                        // constructor. It receives the shared node DAO and the DELETE operation
                        // type.
                        request = (ConfigRequest) printMethod
                                .invoke(clazz.newInstance(), monitorInstanceResource,
                                        CollectorAdaptorService.getNodeDao(), BatchInstanceWorker.OperationType.DELETE);

                        // 删除需要将operation设置为DISABLE
                        request.setOperationType("DISABLE");
                        // Whatever operation type the converter set has already been replaced by
                        // "DISABLE" before the request is collected.
                        configRequests.add(request);
                    }
                }

            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException
                    | InstantiationException e) {
                // Only these four reflection exceptions are caught, each logged and the instance
                // skipped. The loop then goes on with the next resource.
                LOGGER.error("[convert2ConfigRequest] error", e);
            }

        });

        return configRequests;
    }


}
