/*
 * Builds telemetry subscription commands for a network element and sends them through a connector.
 * The create, delete and update methods each rebuild the pipeline's NE record as an NeInfo and a
 * ConnectorNeInfo, take the first protocol config as the connection protocol, render a script with
 * SubscriptionScriptMgr, split it into commands with splitCmdList and pass them to
 * getSubscriptionResult. That method opens a connection for each command, sends it, closes it and
 * turns the outcome into a SubscriptionResult. When a request has no sensor paths,
 * assembleSubConfig fills them from designParams, which only initialize loads, so initialize has
 * to run before subscriptions are built.
 */
package com.huawei.nce.collector.plugin.subscription;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.collector.common.connector.exception.ConnectorServiceException;
import com.huawei.nce.collector.common.connector.model.ConnectorNeInfo;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.model.EnumVendor;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.model.ne.NeInfo;
import com.huawei.nce.collector.common.model.protocol.BaseNeProtocolConfig;
import com.huawei.nce.collector.common.protocol.exception.ProtocolConnectionException;
import com.huawei.nce.collector.common.util.CommonUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CollectionModelSupport;
import com.huawei.nce.collector.pipeline.api.mdt.SubscriptionCapabilitySupport;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.collector.pipeline.model.PluginConfigurableParam;
import com.huawei.nce.collector.pipeline.model.subscription.DestinationGroup;
import com.huawei.nce.collector.pipeline.model.subscription.SensorGroup;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionModel;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionRequest;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionResult;
import com.huawei.nce.collector.pipeline.model.subscription.SubscriptionStatus;
import com.huawei.nce.collector.pipeline.spi.subscription.AbstractCollectionSubscription;
import com.huawei.nce.collector.plugin.subscription.model.SensorPathDesignParam;
import com.huawei.nce.collector.plugin.subscription.model.SubscriptionConfig;
import com.huawei.nce.collector.plugin.subscription.script.SubscriptionScriptMgr;
import com.huawei.nce.collector.plugin.subscription.util.ConnectorOperationHelper;
import com.huawei.nce.collector.plugin.subscription.util.DesignParamConvertUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class BuiltInSubscriptionPlugin extends AbstractCollectionSubscription {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BuiltInSubscriptionPlugin.class);
    private static final String SENSOR_PATH_MAPPING_KEY = "SensorPath";
    /**
     * Sensor-path mapping rows loaded by initialize and read by assembleSubConfig. Nothing here
     * clears the list, so each initialize call adds to what earlier calls loaded.
     */
    private final List<SensorPathDesignParam> designParams = new LinkedList<>();
    private static class DesignParamTypeReference extends TypeReference<List<SensorPathDesignParam>> {
    }

    @Override
    public CollectionModelSupport getModelSupport() {
        return null;
    }

    @Override
    public SubscriptionCapabilitySupport getSubscriptionCapabilitySupport() {
        return null;
    }

    @Override
    public SubscriptionResult createSubscription(PipelinePluginContext pipelinePluginContext, SubscriptionRequest subReq) {
        // The destination group is passed so that its VPN instance ends up in the NE base info
        // used to render the script.
        NeInfo neInfo = assembleNeInfo(pipelinePluginContext.getNeInfo(), subReq.getSubscriptionModel().getDestinationGroup());
        // assembleNeInfo puts exactly one protocol config in the list, so index 0 is the
        // pipeline's own protocol config.
        EnumProtocol connectProtocol = neInfo.getProtocols().get(0).getType();
        SubscriptionConfig subConfig = assembleSubConfig(subReq);
        // The script is rendered from the connection protocol, the NE base info, the assembled
        // config and the name of the destination's report-protocol enum constant.
        String subscriptionXml = SubscriptionScriptMgr.getInstance().buildSubscriptionXml(connectProtocol,
            neInfo.getBaseInfo(), subConfig, subReq.getSubscriptionModel().getDestinationGroup()
                .getDestination().getReportProtocol().name());
        ConnectorNeInfo connectorNeInfo = assembleCollectorNeInfo(pipelinePluginContext.getNeInfo(), connectProtocol);
        // The connector address is looked up in the connectors map by the protocol's enum name, so
        // the map keys must match those names.
        return this.getSubscriptionResult(subReq, neInfo.getConnectors().get(connectProtocol.name()),
                splitCmdList(subscriptionXml, connectProtocol), connectorNeInfo);
    }

    /**
     * 根据协议将命令拆分为命令列表
     * @param subscriptionXml 命令
     * @param protocol 协议类型
     * @return 命令列表
     */
    private List<String> splitCmdList(String subscriptionXml, EnumProtocol protocol) {
        // A NETCONF script is sent as one payload. Other protocols send each non-blank line as its
        // own trimmed command, so "a\n  b\n\n" becomes ["a", "b"].
        if (protocol == EnumProtocol.NETCONF) {
            return Collections.singletonList(subscriptionXml);
        }
        List<String> cmdList = new LinkedList<>();
        for (String cmd : subscriptionXml.split("\\n")) {
            if (StringUtils.isNotBlank(cmd)) {
                cmdList.add(cmd.trim());
            }
        }
        return cmdList;
    }

    /**
     * Sends the commands in order, opening and closing a connection for each one. Only the reply
     * to the last command is kept in sendResult. Any exception marks the result UNSUBSCRIBED with
     * the exception's message, but the loop still sends the remaining commands.
     */
    private SubscriptionResult getSubscriptionResult(SubscriptionRequest subscriptionRequest, String connectorIp,
        List<String> configContents, ConnectorNeInfo connectorNeInfo) {
        SubscriptionResult res = new SubscriptionResult();
        // updateDestinationGroup passes a null request, so that result carries no subscription id.
        if (subscriptionRequest != null) {
            res.setSubscriptionId(subscriptionRequest.getSubscriptionModel().getSubscriptionId());
        }
        String sendResult = null;
        String connectionId = null;
        boolean failed = false;
        for (String configContent : configContents) {
            try {
                connectionId = ConnectorOperationHelper.createConnection(connectorIp, connectorNeInfo);
                sendResult = ConnectorOperationHelper.sendCommandToConnector(connectorIp, configContent.trim(),
                    connectionId, connectorNeInfo.getProtocol());
            } catch (ProtocolConnectionException | ConnectorServiceException | IOException e) {
                LOGGER.error("subscribe ne:{} failed", connectorNeInfo.getIp(), e);
                res.setErrorMsg(e.getMessage());
                res.setSubscriptionStatus(SubscriptionStatus.UNSUBSCRIBED);
                failed = true;

            } finally {
                // The finally block closes the connection whether the send succeeded or threw.
                if (StringUtils.isNotEmpty(connectionId)) {
                    ConnectorOperationHelper.closeConnection(connectorIp, connectionId, EnumProtocol.NETCONF);
                }
            }
        }

        // 下发失败时保留失败状态和错误信息
        if (failed) {
            return res;
        }
        // On success the error-message field holds the raw reply of the last command, whatever it
        // says.
        res.setErrorMsg(sendResult);
        // 校验返回结果
        if (StringUtils.contains(sendResult, "success")
                || !EnumProtocol.NETCONF.equals(connectorNeInfo.getProtocol())) {
            res.setSubscriptionStatus(SubscriptionStatus.SUBSCRIBED);
            return res;
        }
        res.setSubscriptionStatus(SubscriptionStatus.UNSUBSCRIBED);
        return res;
    }

    /**
     * Copies the NE identity fields into the form the connector helper expects, with the chosen
     * protocol attached. EnumVendor.valueOf throws IllegalArgumentException when the vendor string
     * does not match a constant name exactly.
     */
    private ConnectorNeInfo assembleCollectorNeInfo(PipelineNeInfo neInfo, EnumProtocol protocol) {
        ConnectorNeInfo res = new ConnectorNeInfo();
        res.setIp(neInfo.getIp());
        res.setUuid(neInfo.getUuid());
        res.setProductType(neInfo.getProductType());
        res.setProductVersion(neInfo.getProductVersion());
        res.setSysname(neInfo.getSysname());
        res.setVendor(EnumVendor.valueOf(neInfo.getVendor()));
        res.setGateWayFlag(neInfo.getGateWayFlag());
        res.setGroupId(neInfo.getGroupId());
        res.setLocalSrcIps(neInfo.getLocalSrcIps());
        res.setProtocol(protocol);
        return res;
    }

    /**
     * Builds the NeInfo that the script manager renders against. It differs from the connector
     * view by adding the destination's VPN instance and carrying the protocol config and the
     * connectors map.
     */
    private NeInfo assembleNeInfo(PipelineNeInfo neInfo, DestinationGroup destinationGroup) {
        NeBaseInfo baseInfo = new NeBaseInfo();
        baseInfo.setUuid(neInfo.getUuid());
        baseInfo.setGroupId(neInfo.getGroupId());
        baseInfo.setGateWayFlag(neInfo.getGateWayFlag());
        baseInfo.setIp(neInfo.getIp());
        baseInfo.setLocalSrcIps(neInfo.getLocalSrcIps());
        baseInfo.setVendor(EnumVendor.valueOf(neInfo.getVendor()));
        baseInfo.setProductType(neInfo.getProductType());
        baseInfo.setProductVersion(neInfo.getProductVersion());
        baseInfo.setSysname(neInfo.getSysname());
        baseInfo.setVpnInstance(destinationGroup.getDestination().getVpnInstance());
        NeInfo res = new NeInfo();
        res.setBaseInfo(baseInfo);
        // A single-element list, which is why callers read the protocol with get(0).
        List<BaseNeProtocolConfig> protocolConfigs = new ArrayList<>(1);
        protocolConfigs.add(neInfo.getProtocolConfig());
        res.setProtocols(protocolConfigs);
        res.setConnectors(neInfo.getConnectors());
        return res;
    }

    /**
     * Gathers destination, sensor group, sample interval and subscription id into the config the
     * script templates read.
     */
    private SubscriptionConfig assembleSubConfig(SubscriptionRequest subReq) {
        SubscriptionConfig res = new SubscriptionConfig();
        DestinationGroup destinationGroup = subReq.getSubscriptionModel().getDestinationGroup();
        res.setDestinationName(destinationGroup.getName());
        res.setDestinationIp(destinationGroup.getDestination().getIp());
        res.setDestinationPort(destinationGroup.getDestination().getPort());
        SensorGroup sensorGroup = subReq.getSubscriptionModel().getSensorGroup();
        res.setSensorGroupName(sensorGroup.getSensorGroupName());
        // Design-param fallback, used only when the request names no sensor paths. A row matches
        // when the request's object type equals its object case-insensitively and the request's
        // metric groups contain its metric group. For example, object type "interface" matches a
        // row for "Interface" whose metric group is in the request.
        if (CollectionUtils.isEmpty(sensorGroup.getSensorPaths())) {
            for (SensorPathDesignParam designParam : designParams) {
                if (StringUtils.equalsIgnoreCase(subReq.getObjectType(), designParam.getOpmObject())
                        && subReq.getMetricGroups().contains(designParam.getOpmMetricGroup())) {
                    // Matching paths are added straight into the request's own sensor-path list,
                    // so the request is changed and later reads of it see them.
                    sensorGroup.getSensorPaths().add(designParam.getSensorPath());
                }
            }
        }
        res.setSensorPaths(sensorGroup.getSensorPaths());
        res.setSampleInterval(subReq.getSubscriptionModel().getSampleInterval());
        // The subscription id is used as the subscription name in the generated script.
        res.setSubscriptionName(subReq.getSubscriptionModel().getSubscriptionId());
        return res;
    }

    @Override
    public SubscriptionResult deleteSensorPaths(PipelinePluginContext pipelinePluginContext, SubscriptionRequest subReq) {
        // Differs from deleteSubscription only in the flag passed to buildUnSubscriptionXml (true
        // here) and in not deleting the destination group.
        NeInfo neInfo = assembleNeInfo(pipelinePluginContext.getNeInfo(), subReq.getSubscriptionModel().getDestinationGroup());
        EnumProtocol connectProtocol = neInfo.getProtocols().get(0).getType();
        SubscriptionConfig subConfig = assembleSubConfig(subReq);
        String unSubscriptionXml = SubscriptionScriptMgr.getInstance().buildUnSubscriptionXml(connectProtocol, subConfig, true);
        List<String> cmdList = splitCmdList(unSubscriptionXml, connectProtocol);
        return this.getSubscriptionResult(subReq, neInfo.getConnectors().get(connectProtocol.name()),
                cmdList, this.assembleCollectorNeInfo(pipelinePluginContext.getNeInfo(), connectProtocol));
    }

    @Override
    public SubscriptionResult deleteSubscription(PipelinePluginContext pipelinePluginContext, SubscriptionRequest subReq) {
        NeInfo neInfo = assembleNeInfo(pipelinePluginContext.getNeInfo(), subReq.getSubscriptionModel().getDestinationGroup());
        EnumProtocol connectProtocol = neInfo.getProtocols().get(0).getType();
        SubscriptionConfig subConfig = assembleSubConfig(subReq);
        String unSubscriptionXml = SubscriptionScriptMgr.getInstance().buildUnSubscriptionXml(connectProtocol, subConfig, false);
        // The list is copied because splitCmdList returns an immutable singleton list for NETCONF,
        // and the add below would then throw UnsupportedOperationException.
        List<String> cmdList = new ArrayList<>(splitCmdList(unSubscriptionXml, connectProtocol));
        // For NETCONF the destination group is deleted by an extra command sent after the
        // unsubscription command.
        if (EnumProtocol.NETCONF.equals(connectProtocol)) {
            cmdList.add(SubscriptionScriptMgr.getInstance().buildDeleteDestinationGroupXml(
                    subReq.getSubscriptionModel().getDestinationGroup().getName(), connectProtocol));
        }
        return this.getSubscriptionResult(subReq, neInfo.getConnectors().get(connectProtocol.name()),
                cmdList, this.assembleCollectorNeInfo(pipelinePluginContext.getNeInfo(), connectProtocol));
    }

    @Override
    public SubscriptionResult updateDestinationGroup(PipelinePluginContext pipelinePluginContext, DestinationGroup srcDest, DestinationGroup targetDest) {
        // The NE info is built from the source destination, so the VPN instance comes from the old
        // destination, not the new one.
        NeInfo neInfo = assembleNeInfo(pipelinePluginContext.getNeInfo(), srcDest);
        EnumProtocol connectProtocol = neInfo.getProtocols().get(0).getType();
        // Only the target destination's address, name and report protocol are set; no sensor or
        // subscription fields are filled.
        SubscriptionConfig subConfig = new SubscriptionConfig();
        subConfig.setDestinationIp(targetDest.getDestination().getIp());
        subConfig.setDestinationPort(targetDest.getDestination().getPort());
        subConfig.setDestinationName(targetDest.getName());
        subConfig.setReportProtocolType(targetDest.getDestination().getReportProtocol().getValue());
        // The source destination's IP is passed to the script builder alongside the target
        // settings in subConfig.
        String unSubscriptionXml = SubscriptionScriptMgr.getInstance()
                .buildUpdateUploadIpXml(connectProtocol, neInfo.getBaseInfo(), subConfig,
                        srcDest.getDestination().getIp());
        List<String> cmdList = splitCmdList(unSubscriptionXml, connectProtocol);
        // A null request is passed because no subscription is involved, so the result has no
        // subscription id.
        return this.getSubscriptionResult(null, neInfo.getConnectors().get(connectProtocol.name()),
                cmdList, this.assembleCollectorNeInfo(pipelinePluginContext.getNeInfo(), connectProtocol));
    }

    @Override
    public List<SubscriptionModel> querySubscription(PipelinePluginContext pipelinePluginContext, String clientId) {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getDesigningParamItems() {
        return null;
    }

    @Override
    public List<PluginConfigurableParam> getRunningParamItems() {
        return null;
    }

    @Override
    public void initialize(Map<String, Object> initParam) throws PipelineTaskRunException {
        // The mapping comes from the "SensorPath" init entry, cast to a String and converted into
        // design-param rows.
        Object sensorPathMappings = initParam.get(SENSOR_PATH_MAPPING_KEY);
        LOGGER.info("input param:{}", sensorPathMappings);
        try {
            designParams.addAll(DesignParamConvertUtil.convert(CommonUtils.cast(sensorPathMappings, String.class)));
        } catch (IOException e) {
            LOGGER.info("initialize subscription plugin init fail", e);
            throw new PipelineTaskRunException("subscription plugin fail please check param");
        }

        LOGGER.info("subscription plugin init success");
    }

    /**
     * Starting needs no work beyond the state set by initialize, so this method only logs.
     */
    @Override
    public void start() throws PipelineTaskRunException {
        LOGGER.info("subscription plugin start success");
    }

    /**
     * Stopping releases nothing, because connections are opened and closed for each command.
     */
    @Override
    public void stop() throws PipelineTaskRunException {
        LOGGER.info("subscription plugin stop success");
    }
}
