package com.huawei.nce.analyzer.collectoradapter.config;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IfitEpLearningConfig extends ConfigInterface {
    private static final String IFIT_TRACING_PORT = "ifit-ep-learning";

    /**
     * convert command to resource
     * @param command The command we need to transmit
     * @param neInfoUtils the ne info util
     * @param nodeDao the node dao
     * @param operationType The operation type
     * @return MonitorInstanceResource
     */
    @Override
    public MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils,
        NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        MonitorInstanceResource resource = new MonitorInstanceResource();

        List<String> neResources = new ArrayList<>();

        // Each entry is JSON object text holding the port id. For example, resId "p1" gives
        // {"portUUID":"p1"}.
        String portUUID = "{\"portUUID\":\"" + command.getResId() + "\"}";
        neResources.add(portUUID);
        resource.setNeResources(neResources);
        // The NE uuid comes from the owner resId. The NE lookup supplies only the IP address.
        resource.setNeUUID(command.getOwnerResId());

        // get neip
        Map<String, String> neModel = neInfoUtils.getNeUuid(command.getSolution(), command.getOwner());
        resource.setNeIp(neModel.get("neIP"));
        resource.setConfigFeature(IFIT_TRACING_PORT);
        //Will go down with this mark
        resource.addindicatorMapper(command.getCommandId(), IFIT_TRACING_PORT);
        // The resource uuid is the owner id.
        resource.setUuid(command.getOwner().getId());
        return resource;
    }

    /**
     * convert resource to config request
     * @param resource need be transmit
     * @param nodeDao node dao
     * @param operationType The operation type
     * @return config request
     */
    @Override
    public ConfigRequest convert2ConfigRequest(MonitorInstanceResource resource, NodeDao nodeDao,
        BatchInstanceWorker.OperationType operationType) {
        ConfigInstanceParam param = new ConfigInstanceParam();
        // The extendData is always an empty map for this feature.
        param.setExtendData(new HashMap<>());
        param.setNeIp(resource.getNeIp());
        param.setNeUUID(resource.getNeUUID());
        // The port entries built in convert2MonitorInstanceResource pass through unchanged.
        param.setNeResources(resource.getNeResources());

        ConfigRequest request = new ConfigRequest();
        request.setNeResInstances(Arrays.asList(param));
        return request;
    }
}
