/*
 * Turns a command into a monitor-instance resource for the port-enable feature, then turns that
 * resource into a config request for the collector. convert2MonitorInstanceResource looks up the
 * NE's id and IP through NeInfoUtils, wraps the id in a one-entry list of JSON text, and tags the
 * resource with the feature key. convert2ConfigRequest copies the NE IP, UUID and that list into a
 * single instance parameter.
 */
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

public class IfitPortEnableConfig extends ConfigInterface {
    /**
     * Used both as the config feature and as the indicator mapped to the command id, so one key
     * names the feature in both places.
     */
    private static final String IFIT_TRACING_PORT = "ifit-port-enable";

    @Override
    public MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils, NodeDao nodeDao,
                                                                   BatchInstanceWorker.OperationType operationType) {
        // The returned map must be non-null; only its "id" and "neIP" entries are read.
        Map<String, String> neModel = neInfoUtils.getNeUuid(command.getSolution(), command.getOwner());

        MonitorInstanceResource resource = new MonitorInstanceResource();
        List<String> neResources = new ArrayList<>();
        // Built by plain concatenation: an id of p-1 gives {"portUUID":"p-1"}, and a missing id
        // puts the text null between the quotes.
        String portUUID = "{\"portUUID\":\"" +
                neModel.get("id") + "\"" + "}";
        neResources.add(portUUID);
        resource.setNeResources(neResources);
        // The NE UUID comes from the command's resource id, not from the looked-up id.
        resource.setNeUUID(command.getResId());

        resource.setNeIp(neModel.get("neIP"));
        resource.setConfigFeature(IFIT_TRACING_PORT);
        resource.addindicatorMapper(command.getCommandId(), IFIT_TRACING_PORT);
        resource.setUuid(command.getOwner().getId());
        return resource;
    }

    @Override
    public ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        ConfigInstanceParam param = new ConfigInstanceParam();
        param.setExtendData(new HashMap<>());
        param.setNeIp(source.getNeIp());
        param.setNeUUID(source.getNeUUID());
        param.setNeResources(source.getNeResources());
        ConfigRequest request = new ConfigRequest();
        request.setNeResInstances(Arrays.asList(param));
        return request;
    }
}
