/*
 * Describes one router model to the driver framework by overriding NetconfSND hooks, each of which
 * builds and returns a new protobuf message from fixed values. getConnectInfo and getSysoidInfo
 * say how the device is reached and recognised, while getNetconfDriverInfo and getCommonDriverInfo
 * set NETCONF handling. getCommonDriverInfo is the only method that reads outside data, through
 * ReaderXPath. No state is kept between calls apart from the static logger, so the methods can be
 * called in any order.
 */
package com.huawei.nce.cx600x2m8a;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos.AtomicConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.EcsDeviceDriverPara;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.NetconfDriverInfo;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos.NetconfAtomicConfig;
import com.huawei.ncecommon.aocdriver.config.NetconfMsgProtos.NetconfMsg;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectEntity;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfo;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.HelloEntity;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ProtocolEntity;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidEntity;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidInfo;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * the device driver of the CX600X2M8A
 */
public class CX600X2M8A extends NetconfSND {

    private static final Logger LOGGER = LoggerFactory.getLogger(CX600X2M8A.class);

    /**
     * Returns a single connection option: NETCONF with the extended hello type, reached through
     * the named Java agent class at priority 0. The context argument is not read.
     */
    public ConnectInfos getConnectInfo(AocContext context) {
        final ConnectInfos.Builder connectInfosNewBuilder = ConnectInfos.newBuilder();
        final ConnectInfo.Builder connectInfoNewBuilder = ConnectInfo.newBuilder();
        final HelloEntity.Builder helloEntityNewBuilder = HelloEntity.newBuilder();
        helloEntityNewBuilder.setHelloType(HelloEntity.HelloType.extendType);
        final ProtocolEntity.Builder protocolEntityNewBuilder = ProtocolEntity.newBuilder();
        protocolEntityNewBuilder.setProtocolType(ProtocolEntity.ProtocolType.netconf);
        // Nested messages are built from the inside out, because each parent builder takes the
        // child's finished message, so the hello entity must be complete before the protocol
        // entity is built.
        protocolEntityNewBuilder.setHelloEntity(helloEntityNewBuilder.build());
        connectInfoNewBuilder.setProtocolEntity(protocolEntityNewBuilder.build());
        final ConnectEntity.Builder newBuilder = ConnectEntity.newBuilder();
        newBuilder.setMethodType("java");
        newBuilder.setAgentImpl("com.huawei.enterprise.naas.neagent.service.NeAgentImpl");
        newBuilder.setPriority(0);
        connectInfoNewBuilder.setConnectEntity(newBuilder.build());
        connectInfosNewBuilder.addConnectInfo(connectInfoNewBuilder.build());
        return connectInfosNewBuilder.build();
    }

    /**
     * Maps one sysoid string to the device type, model and vendor labels, so a device that reports
     * that sysoid is matched to this driver.
     */
    public SysoidInfo getSysoidInfo(final AocContext context) {
        SysoidInfo.Builder newBuilder = SysoidInfo.newBuilder();
        SysoidEntity.Builder cx600X2M8a = SysoidEntity.newBuilder();
        cx600X2M8a.setSysoid("1.3.6.1.4.1.2011.2.87.41.1");
        cx600X2M8a.setDeviceType("CX600-X2-M8A(V8)");
        cx600X2M8a.setDeviceModel("ROUTER");
        cx600X2M8a.setDeviceVendor("HUAWEI");
        newBuilder.addSysoidEntity(cx600X2M8a.build());
        return newBuilder.build();
    }

    public CommonDriverInfo getCommonDriverInfo(final AocContext context) {
        CommonDriverInfo unSupportOperation;
        LOGGER.info("Begin getCommonDriverInfo");
        final List<EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();
        // This is the only driver parameter, and its value is the text "false" because parameters
        // are key/value string pairs.
        final EcsDeviceDriverPara syncToDel = EcsDeviceDriverPara.newBuilder().setKey("sync-to-del-enable")
                .setValue("false").build();
        ecsDeviceDriverParas.add(syncToDel);

        final ReaderXPath readerXPath = new ReaderXPath();
        // A new reader parses the resource on every call. It returns null when the file cannot be
        // parsed and an empty map when the parser cannot be set up.
        final Map<String, String> pathUnsupportedOperations = readerXPath.reader();

        // On null the path map is left out, and an empty map takes the other branch but adds
        // nothing, so both give the same parameters and delete strategy.
        if (pathUnsupportedOperations == null) {
            LOGGER.info("{} getCommonDriverInfo() | pathUnsupportedOperations is null", this.getClass().getName());

            unSupportOperation = CommonDriverInfo.newBuilder()
                    .setDeleteStrategy(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                    .addAllPara(ecsDeviceDriverParas).build();

        } else {
            LOGGER.info("{} getCommonDriverInfo() | pathUnsupportedOperations is success", this.getClass().getName());

            unSupportOperation = CommonDriverInfo.newBuilder().putAllPathUnsupportedOperations(pathUnsupportedOperations)
                    .setDeleteStrategy(CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                    .addAllPara(ecsDeviceDriverParas).build();
        }

        LOGGER.info("End getCommonDriverInfo");
        return unSupportOperation;
    }

    /**
     * Holds fixed NETCONF settings that do not depend on the context: classification, phase and
     * the "set" test option.
     */
    public NetconfDriverInfo getNetconfDriverInfo(final AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        final NetconfDriverInfo netconfDriverInfo = NetconfDriverInfo.newBuilder().setClassification("huawei-v5")
                .setPhase("two").setTestOption("set").build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    /**
     * Ignores both arguments and returns a message whose text is a constant, so nothing from the
     * given atomic config reaches the result.
     */
    public NetconfMsg netconfTransformer(final AocContext context, final AtomicConfig data) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfMsg.Builder builder = NetconfMsg.newBuilder();
        builder.setMsg("netconfTransformerMsg");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * Builds a new config that holds only a constant data string instead of a changed copy of the
     * input. The log lines reuse the transformer's wording.
     */
    public NetconfAtomicConfig netconfPreprocess(final AocContext context, final NetconfAtomicConfig data) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfig.Builder builder = NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * Has the same shape as netconfPreprocess but its own constant string, and the input data is
     * not carried over.
     */
    public NetconfAtomicConfig netconfPostprocess(final AocContext context, final NetconfAtomicConfig data) {
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfig.Builder builder = NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
