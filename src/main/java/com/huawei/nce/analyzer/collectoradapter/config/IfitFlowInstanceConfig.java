/*
 * Converts iFIT flow-instance commands into monitor resources and collector config requests,
 * keeping a stored flow-instance record in step through InstanceNameCaculate and the node DAO.
 * Parameters are parsed from the command string and widened by reSetMap with alias keys before
 * every store access. On create, convert2MonitorInstanceResource stores the instance and
 * convert2ConfigRequest later reads it back to build the full instance definition. On delete, the
 * stored instance name travels in extend data, and deleteNeInstance is a separate call that
 * removes the stored record.
 */
package com.huawei.nce.analyzer.collectoradapter.config;

import com.huawei.nce.analyzer.collectoradapter.dao.NodeDao;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigInstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigParams;
import com.huawei.nce.analyzer.collectoradapter.model.ConfigRequest;
import com.huawei.nce.analyzer.collectoradapter.model.CreateFlowInstancesInput;
import com.huawei.nce.analyzer.collectoradapter.model.InstanceParam;
import com.huawei.nce.analyzer.collectoradapter.model.MonitorInstanceResource;
import com.huawei.nce.analyzer.collectoradapter.util.CaculateContext;
import com.huawei.nce.analyzer.collectoradapter.util.InstanceNameCaculate;
import com.huawei.nce.analyzer.collectoradapter.util.NeInfoUtils;
import com.huawei.nce.analyzer.collectoradapter.util.ParseConfig;
import com.huawei.nce.analyzer.collectoradapter.work.BatchInstanceWorker;
import com.huawei.nce.analyzer.common.model.base.command.Command;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.MapUtils;

public class IfitFlowInstanceConfig extends ConfigInterface {
    private static final String IFIT_DETECTION_FLOW = "ifit-flow-instance";

    private static final Logger LOGGER = LoggerFactory.getLogger(IfitFlowInstanceConfig.class);

    /**
     * Sent unchanged as the interval of every created instance.
     */
    private static final String INTERVAL_PERIOD_10 = "0";

    /**
     * convert command to resource
     * @param command         cmd
     * @param neInfoUtils     info utils
     * @param nodeDao         node dao
     * @param operationType   operation type
     * @return MonitorInstanceResource
     */
    @Override
    public MonitorInstanceResource convert2MonitorInstanceResource(Command command, NeInfoUtils neInfoUtils,
                                                                   NodeDao nodeDao, BatchInstanceWorker.OperationType operationType) {
        CaculateContext caculate = new CaculateContext(new InstanceNameCaculate(nodeDao));
        Map<String, Object> param = new HashMap<>();
        Map<String, String> extendDatas = new HashMap<>();

        ParseConfig.initParamMap(command.getParam(), param);
        // Aliases are added before the calculator sees the map, so both original and aliased keys
        // are present.
        reSetMap(param);

        if (BatchInstanceWorker.OperationType.CREATE == operationType) {
            // On create, the map is replaced by what createNode returns; a null result leaves the
            // NE UUID empty below.
            param = (Map<String, Object>) caculate.createNode(param);
        } else if (BatchInstanceWorker.OperationType.DELETE == operationType) {
            Map<String, Object> map = (Map<String, Object>) caculate.getDeleteInfo(param);

            // With no stored instance, the method logs and returns null, so the caller gets no
            // resource for this delete.
            if (MapUtils.isEmpty(map)){
                LOGGER.warn("Cannot get NE information from tbl_ne_instance, select param: {}", JsonUtils.toJson(param));
                return null;
            }

            // The instance name is wrapped as a one-element JSON array string, e.g. flow1 gives
            // ["flow1"].
            extendDatas.put("instanceIdList", "[\"" + map.get("instance_name") + "\"]");
        }

        // 构造资源信息
        MonitorInstanceResource resource = new MonitorInstanceResource();
        // 构造资源查询参数
        resource.setNeUUID(Objects.isNull(param) ? "" : (String) param.get("neResId"));
        // Only the neIP entry of the owner lookup is used.
        Map<String, String> neuuid = neInfoUtils.getNeUuid(command.getSolution(), command.getOwner());
        resource.setNeIp(neuuid.get("neIP"));
        resource.setExtendData(extendDatas);
        resource.setConfigFeature(IFIT_DETECTION_FLOW);
        resource.addindicatorMapper(command.getCommandId(), IFIT_DETECTION_FLOW);
        // The raw parameter string is kept so convert2ConfigRequest can re-parse and re-alias it.
        resource.setParam(command.getParam());
        resource.setUuid(command.getOwner().getId());

        return resource;
    }

    /**
     * delete ne instance
     * @param command  cmd
     * @param nodeDao  node dao
     */
    public void deleteNeInstance(Command command, NodeDao nodeDao) {
        // Separate from the convert methods, which never remove the stored record themselves.
        CaculateContext caculate = new CaculateContext(new InstanceNameCaculate(nodeDao));
        Map<String, Object> param = new HashMap<>();
        ParseConfig.initParamMap(command.getParam(), param);

        reSetMap(param);
        // 删除创建的instanceId
        caculate.deleteNode(param);
    }

    @Override
    public ConfigRequest convert2ConfigRequest(MonitorInstanceResource source, NodeDao nodeDao,
                                               BatchInstanceWorker.OperationType operationType) {
        ConfigRequest request = new ConfigRequest();
        ConfigInstanceParam param = new ConfigInstanceParam();

        param.setNeIp(source.getNeIp());
        param.setNeUUID(source.getNeUUID());
        param.setNeResources(new ArrayList<>());

        // Only CREATE builds config params; the values come from the row that
        // nodeDao.getInstanceName returns for the aliased parameters, not from the command
        // directly.
        if (BatchInstanceWorker.OperationType.CREATE == operationType) {
            ConfigParams params = new ConfigParams();

            CreateFlowInstancesInput input = new CreateFlowInstancesInput();

            Map<String, Object> paramMap = new HashMap<>();
            ParseConfig.initParamMap(source.getParam(), paramMap);
            reSetMap(paramMap);
            Map<String, String> map = nodeDao.getInstanceName(paramMap);
            input.setConfigInstanceId(map.get("instance_name"));

            InstanceParam instanceParam = new InstanceParam();
            instanceParam.setSourceIp(map.get("srcIpAddr"));
            instanceParam.setSourceMask(map.get("srcIpAddrMask"));
            instanceParam.setSourcePort(map.get("srcPort"));
            instanceParam.setDestinationIp(map.get("dstIpAddr"));
            instanceParam.setDestinationMask(map.get("dstIpAddrMask"));
            instanceParam.setDestinationPort(map.get("dstPort"));
            instanceParam.setVrfName(map.get("vpnId"));
            // Direction, interval, both measurement switches, IP version and test type are fixed
            // for every created instance.
            instanceParam.setDirection("unidirectional");
            instanceParam.setProtocol(map.get("protocol"));
            instanceParam.setInterval(INTERVAL_PERIOD_10);

            List<String> bindInterfaces = new ArrayList<>();
            // Exactly one bind interface is sent, taken from the stored row.
            bindInterfaces.add(map.get("bindInterface"));

            instanceParam.setBindInterface(bindInterfaces);
            instanceParam.setPlrMeasureEnable("enable");
            instanceParam.setDelayMeasureEnable("enable");
            instanceParam.setIpVersion("ipv4");
            instanceParam.setTestType("trace");

            input.setInstanceParam(instanceParam);
            input.setNeUUID(source.getNeUUID());
            params.setFlowInstanceInputList(Arrays.asList(input));
            request.setConfigParams(JsonUtils.toJson(params));
        } else {
            // Other operations send no config params and only reset the feature tag on the source
            // resource.
            source.setConfigFeature(IFIT_DETECTION_FLOW);
        }

        // For a delete, this carries the instanceIdList set during conversion.
        param.setExtendData(source.getExtendData());
        request.setNeResInstances(Arrays.asList(param));

        return request;
    }


    /**
     * Copies each value to its alias without removing the original, and a missing source key
     * stores null under the alias; e.g. vpn v1 also appears as vpnId v1, and incomingIfcId becomes
     * dstPort.
     */
    private void reSetMap(Map<String, Object> param) {
        param.put("srcIpAddr", param.get("srcNodeIp"));
        param.put("dstIpAddr", param.get("dstNodeIp"));
        param.put("vpnId", param.get("vpn"));
        param.put("dstPort", param.get("incomingIfcId"));
        param.put("srcPort", param.get("outgoingIfcId"));
        param.put("neuuid", param.get("neResId"));
    }
}
