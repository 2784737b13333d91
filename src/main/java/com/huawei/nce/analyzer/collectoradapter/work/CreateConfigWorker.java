/*
 * Sends a configuration-create request for each monitor instance in the worker's list and builds a
 * per-instance success or failure record. For each instance, convert2ConfigRequest picks a
 * converter class by the instance's config feature and builds the request reflectively.
 * doInBackground then sends that request through an InstanceManagementProxy and checks the
 * response code and every per-item status. The per-instance details are gathered into a single
 * WorkResult whose error code is 1 if any instance failed and 0 otherwise. A service exception
 * during sending aborts the loop and is rethrown as OSSException.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import com.huawei.bsp.deploy.util.StringUtil;
import com.huawei.bsp.exception.OSSException;
import com.huawei.cloudsop.anlymodelservice.model.MetricDto;
import com.huawei.nce.analyzer.collectoradapter.config.ConfigInterface;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.model.NeConfigItemModel;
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
import java.util.List;
import java.util.Locale;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * 
 * Worker for creating Config instance
 *
 */
public class CreateConfigWorker extends MonitorInstanceWorker {

    private static final Logger RUNLOGGER = LoggerFactory.getLogger(CreateConfigWorker.class);

    /**
     * serial uid
     */
    private static final long serialVersionUID = 357315345885325298L;

    /**
     * 
     * Creating Config instance
     * 
     * @param deloyerInstances
     *            Deploy instances
     * @param appName
     *            Application name
     * @param persistentType
     *            Persistent type
     */
    public CreateConfigWorker(List<MonitorInstanceResource> deloyerInstances, String appName,
            MetricDto.PersistentTypeEnum persistentType) {
        // The first argument is the worker name handed to the parent worker.
        super("CreateConfigWorker", deloyerInstances, appName, persistentType);
    }

    /**
     * 
     * Creating Config instance
     * 
     * @throws OSSException
     *             The exception class
     * @return WorkResult<MonitorInstanceResource>
     */
    @Override
    protected WorkResult<MonitorInstanceResource> doInBackground() throws OSSException {
        RUNLOGGER.warn("[ConfigInstance] CREATE WORKER: enter.");
        WorkResult<MonitorInstanceResource> results = new WorkResult<MonitorInstanceResource>();
        // The result starts marked as failed and is only given the aggregate code after every
        // instance has been processed.
        results.setErrorCode(1);
        TaskConfigResult response = null;
        // 初始化结果
        List<WorkDetail<MonitorInstanceResource>> result = new ArrayList<WorkDetail<MonitorInstanceResource>>(
                deloyerInstances.size());
        // Aggregate code for the whole batch: it stays 0 only while every instance succeeds, and
        // any single failure sets it to 1 for good.
        int errorCode = 0;
        try {
            RUNLOGGER.warn("[ConfigInstance] CREATE WORKER: deloyerInstances size is : {}", deloyerInstances.size());
            for (MonitorInstanceResource instance : deloyerInstances) {
                InstanceManagementProxy proxy = new InstanceManagementProxy();

                ConfigRequest configRequest = convert2ConfigRequest(instance);
                // When no request could be built, the instance is recorded as failed with code
                // "300" and an empty reason, and nothing is sent for it.
                if (configRequest == null) {
                    errorCode = 1;
                    WorkDetail<MonitorInstanceResource> failedDetails = new WorkDetail<>();
                    failedDetails.setData(instance);
                    failedDetails.setErrorCode("300");
                    failedDetails.setErrReason("");
                    result.add(failedDetails);
                    results.setDetails(result);
                    continue;
                }
                response = proxy.sendConfigRequestToUniConfig(configRequest, instance.getConfigFeature());
                boolean hasError = false;
                String resErrorCode = "";
                List<String> instanceErrorMsg = new ArrayList<>();

                // A response code other than "200" marks the instance failed, but its item
                // statuses are still scanned so their messages are collected.
                if (!"200".equals(response.getErrorCode())) {
                    hasError = true;
                }
                List<NeConfigItemModel> neConfigItemStatus = response.getNeConfigItemStatus();
                if (CollectionUtils.isNotEmpty(neConfigItemStatus)) {
                    for (NeConfigItemModel model : neConfigItemStatus) {
                        // A status entry with no item map counts as a failure without adding a
                        // message.
                        if (MapUtils.isEmpty(model.getConfigItem2StatusMap())) {
                            hasError = true;
                        } else {
                            for (String key : model.getConfigItem2StatusMap().keySet()) {
                                // Each item status must contain "success" in any letter case.
                                // English locale keeps lowercasing independent of the default
                                // locale. For example, "Config SUCCESS" passes, while "failed"
                                // marks an error and adds "failed" to the messages. A null status
                                // also marks an error and adds null.
                                if (model.getConfigItem2StatusMap().get(key) == null
                                        || !model.getConfigItem2StatusMap().get(key).toLowerCase(Locale.ENGLISH)
                                                .contains("success")) {
                                    hasError = true;
                                    instanceErrorMsg.add(model.getConfigItem2StatusMap().get(key));
                                }
                            }
                        }
                    }
                } else {
                    // A response with no item statuses at all is treated as a failure.
                    hasError = true;
                }

                if (hasError) {
                    errorCode = 1;
                    // "300" marks a failed detail, and an empty string marks a successful one.
                    resErrorCode = "300";
                } else {
                    resErrorCode = "";
                }
                RUNLOGGER.debug("[ConfigInstance] CREATE WORKER: The response of creating Config instances reponse is {}",
                        response);
                WorkDetail<MonitorInstanceResource> details = new WorkDetail<>();
                details.setData(instance);
                details.setErrorCode(resErrorCode);
                // Collected item messages are joined with commas, so ["timeout","denied"] becomes
                // "timeout,denied". The reason is empty when only the top-level code failed.
                details.setErrReason(StringUtil.join(instanceErrorMsg, ","));
                result.add(details);
                results.setDetails(result);
            }

            results.setErrorCode(errorCode);
            return results;
        } catch (AnlyServiceException e) {
            errorCode = 1;
            results.setErrorCode(errorCode);
            RUNLOGGER.warn("[ConfigInstance] CREATE WORKER: An exception occurred when creating Config instances.", e);
            throw new OSSException("app.monitorinstance.CreateInsError",
                    "An exception occurred when creating Config instances.", e);
        }
    }
    /**
     * Loads a class from the config package whose name is derived from the instance's config
     * feature. It calls that class's convert2ConfigRequest on a new instance, passing the
     * resource, the shared node DAO and the CREATE operation. Any reflective failure is logged and
     * yields null, which doInBackground records as a failed instance.
     */
    private ConfigRequest convert2ConfigRequest(MonitorInstanceResource source) {
        try {
            Class<? extends ConfigInterface> clazz = (Class<? extends ConfigInterface>) Class
                    .forName("com.huawei.nce.analyzer.collectoradapter.config."
                            + ParseConfig.editClassName(source.getConfigFeature()));
            Method printMethod = clazz.getMethod("convert2ConfigRequest", MonitorInstanceResource.class, NodeDao.class,
                    BatchInstanceWorker.OperationType.class);
            ConfigRequest request = (ConfigRequest) printMethod.invoke(clazz.newInstance(), source,
                    CollectorAdaptorService.getNodeDao(), BatchInstanceWorker.OperationType.CREATE);
            // Overrides whatever operation type the converter set, so every request built here
            // asks to enable.
            request.setOperationType("ENABLE");
            return request;
        } catch (ClassNotFoundException | NoSuchMethodException | SecurityException | IllegalAccessException
                | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
            RUNLOGGER.error("[convert2ConfigRequest] error.", e);
        }
        return null;
    }

}
