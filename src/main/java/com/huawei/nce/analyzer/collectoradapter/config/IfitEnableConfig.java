/*
 * Converts an iFIT enable command into a monitor resource and a bare config request, allocating or
 * releasing a node record for the NE along the way. convert2MonitorInstanceResource calls the node
 * store through NodeCaculate only when the NE lookup returns a UUID, and passes any allocated node
 * id forward in extend data. convert2ConfigRequest just copies the NE identity and that extend
 * data into a single instance with no config params.
 */
package com.huawei.nce.analyzer.collectoradapter.config;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.CaculateContext;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.util.NodeCaculate;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class IfitEnableConfig extends ConfigInterface {
    private static final Logger LOGGER = OssLogFactory.getLogger(IfitEnableConfig.class);

    private static final String IFIT_ENABLE = "ifit-enable";

    /**
     * convert command to resource
     * @param command The command we need to transmit
     * @param neInfoUtils the ne info util
     * @param nodeDao the node dao
     * @param operationType The operation type
     * @return MonitorInstance Resource
     */
    @Override
    public MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils,
        NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        // get ne information
        Map<String, String> neUuidInfo = neInfoUtils.getNeUuid(command.getSolution(), command.getOwner());

        // NodeCaculate wraps the DAO; its create and delete calls are the only node-store side
        // effects in this class.
        CaculateContext caculate = new CaculateContext(new NodeCaculate(nodeDao));
        Map<String, String> extendData = new HashMap<>();
        String neUuid = neUuidInfo.get("neUUID");
        // Without a neUUID entry, no node is created or deleted and extend data stays empty.
        if (Objects.nonNull(neUuid)) {
            // Only CREATE and DELETE touch the node store; DELETE leaves extend data empty, and
            // any other type does nothing here.
            if (BatchInstanceWorker.OperationType.CREATE == operationType) {
                Object nodeId = caculate.createNode(neUuid);
                if (Objects.nonNull(nodeId)) {
                    // The returned id is unboxed as an int and stored as text, e.g. 7 becomes
                    // nodeid "7".
                    int id = (int) nodeId;
                    LOGGER.warn("Node id is: {}", id);
                    extendData.put("nodeid", String.valueOf(id));
                }
            } else if (BatchInstanceWorker.OperationType.DELETE == operationType) {
                // delete node
                caculate.deleteNode(neUuid);

            }
        }

        MonitorInstanceResource resource = new MonitorInstanceResource();
        // The resource NE UUID is the command resId, not the looked-up neUUID, and the uuid is the
        // owner id.
        resource.setNeUUID(command.getResId());
        resource.setNeIp(neUuidInfo.get("neIP"));
        resource.setExtendData(extendData);
        resource.setConfigFeature(IFIT_ENABLE);
        resource.addindicatorMapper(command.getCommandId(), IFIT_ENABLE);
        resource.setUuid(command.getOwner().getId());
        return resource;
    }

    /**
     * convert resource to config request
     * @param source need be transmit
     * @param nodeDao the node dao
     * @param operationType The operation type
     * @return Config Request
     */
    @Override
    public ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao,
        BatchInstanceWorker.OperationType operationType) {
        ConfigInstanceParam param = new ConfigInstanceParam();
        param.setExtendData(source.getExtendData());
        param.setNeIp(source.getNeIp());
        param.setNeUUID(source.getNeUUID());
        param.setNeResources(new ArrayList<>());

        ConfigRequest request = new ConfigRequest();
        // The request holds exactly one instance with an empty resource list and no config params.
        request.setNeResInstances(Arrays.asList(param));
        return request;
    }
}
