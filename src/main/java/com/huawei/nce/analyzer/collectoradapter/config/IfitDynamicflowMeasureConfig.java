/*
 * Turns a dynamic-flow measurement command into a monitor resource, then into a collector config
 * request that carries one flow-measure definition as JSON. convert2MonitorInstanceResource
 * records the NE identity, the feature tag and the raw command parameter string.
 * convert2ConfigRequest later re-parses that stored string, so the two must be called in that
 * order on the same resource. Neither method uses the node DAO or the operation type, so create
 * and delete build the same request.
 */
package com.huawei.nce.analyzer.collectoradapter.config;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.DynamicFlowConfigParam;
import com.huawei.nce.analyzer.collectoradapter.model.FlowMeasure;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.util.ParseConfig;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Map;
import java.util.Optional;

public class IfitDynamicflowMeasureConfig extends ConfigInterface {
    /**
     * Literal text treated as absent: numeric parameters equal to it in any letter case are sent
     * as null instead of being parsed.
     */
    public static final String NULL = "null";

    private static final Logger LOGGER = LoggerFactory.getLogger(IfitDynamicflowMeasureConfig.class);

    private static final String IFIT_MEASURE_ENABLE = "ifit-dynamicflow-measure";

    /**
     * convert command to resource
     * @param command The command we need to transmit
     * @param neInfoUtils  The NeInfo Utils
     * @param nodeDao the node dao
     * @param operationType The operation type
     * @return MonitorInstanceResource
     */
    @Override
    public  MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils,
            NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        LOGGER.info("IFIT_MEASURE_ENABLE: {}", command.getParam());
        Map<String, Object> param = Maps.newHashMap();
        ParseConfig.initParamMap(command.getParam(), param);

        // Only the neIP entry of the lookup is used here; the NE UUID comes from the parsed
        // neResId parameter instead.
        Map<String, String> neInfo = neInfoUtils.getNeUuid(command.getSolution(), command.getOwner());

        MonitorInstanceResource resource = new MonitorInstanceResource();
        //To which object the point belongs
        resource.setUuid(command.getResId());
        // This is a cast, not a conversion: a non-string neResId value would throw
        // ClassCastException.
        resource.setNeUUID((String) param.get("neResId"));
        resource.setNeIp(neInfo.get("neIP"));
        resource.setConfigFeature(IFIT_MEASURE_ENABLE);
        //Will go down with this mark
        resource.addindicatorMapper(command.getCommandId(), IFIT_MEASURE_ENABLE);

        // The unparsed parameter string is kept because convert2ConfigRequest rebuilds its map
        // from it.
        resource.setParam(command.getParam());
        return resource;
    }

    /**
     * convert resource to config request
     * @param source   need be transmit
     * @param nodeDao  node dao
     * @param operationType The operation type
     * @return config request
     */
    @Override
    public ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao,
            BatchInstanceWorker.OperationType operationType) {
        Map<String, Object> paramMap = Maps.newHashMap();
        ParseConfig.initParamMap(source.getParam(), paramMap);

        ConfigInstanceParam neResInstance = new ConfigInstanceParam();
        neResInstance.setNeIp(source.getNeIp());
        neResInstance.setNeUUID(source.getNeUUID());
        neResInstance.setNeResources(Lists.newArrayList());
        // Extend data is passed through as is; this class never fills it.
        neResInstance.setExtendData(source.getExtendData());

        ConfigRequest request = new ConfigRequest();
        // The request always targets exactly one NE instance with an empty resource list.
        request.setNeResInstances(Lists.newArrayList(neResInstance));

        DynamicFlowConfigParam dynamicFlowConfigParam = new DynamicFlowConfigParam();
        dynamicFlowConfigParam.setNeUUID(source.getNeUUID());
        FlowMeasure flowMeasure = new FlowMeasure();
        flowMeasure.setIpVersion((String) paramMap.get("addressFamily"));
        flowMeasure.setSrcIp((String) paramMap.get("srcNodeIp"));
        flowMeasure.setDestIp((String) paramMap.get("dstNodeIp"));
        // Each optional numeric field follows the same rule: a missing value or "null" becomes
        // null, otherwise Integer.valueOf parses it, e.g. "24" gives 24, while non-numeric text
        // throws NumberFormatException.
        flowMeasure.setSrcMask(Optional.ofNullable((String) paramMap.get("srcIPAddrMask"))
                .filter(value -> !NULL.equalsIgnoreCase(value))
                .map(Integer::valueOf).orElse(null));
        flowMeasure.setDestMask(Optional.ofNullable((String) paramMap.get("dstIPAddrMask"))
                .filter(value -> !NULL.equalsIgnoreCase(value))
                .map(Integer::valueOf).orElse(null));
        flowMeasure.setProtocol(Optional.ofNullable((String) paramMap.get("protocolId"))
                .filter(value -> !NULL.equalsIgnoreCase(value))
                .map(Integer::valueOf).orElse(null));
        // Ports are taken from the interface-id parameters: outgoingIfcId feeds the source port
        // and incomingIfcId the destination port.
        flowMeasure.setSrcPort(Optional.ofNullable((String) paramMap.get("outgoingIfcId"))
                .filter(value -> !NULL.equalsIgnoreCase(value))
                .map(Integer::valueOf).orElse(null));
        flowMeasure.setDestPort(Optional.ofNullable((String) paramMap.get("incomingIfcId"))
                .filter(value -> !NULL.equalsIgnoreCase(value))
                .map(Integer::valueOf).orElse(null));
        flowMeasure.setVrfName((String) paramMap.get("vpn"));
        // The interface UUID is the resource uuid, which convert2MonitorInstanceResource set from
        // the command resId.
        flowMeasure.setInterfaceUUID(source.getUuid());
        flowMeasure.setMeasureType((String) paramMap.get("measureType"));

        dynamicFlowConfigParam.setFlowMeasures(Lists.newArrayList(flowMeasure));
        // Config params are a JSON array holding this single dynamic-flow entry.
        request.setConfigParams(JsonUtils.toJson(Lists.newArrayList(dynamicFlowConfigParam)));
        return request;
    }
}
