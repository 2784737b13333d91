/*
 * Reports fixed driver metadata for one device model to the NetconfSND framework: connection
 * policy, sysoid mapping, common and NETCONF driver settings, and the results of three message
 * hooks. No override reads its context, and the three message hooks ignore their input, returning
 * builds filled with constant strings. Only getCommonDriverInfo depends on outside data, through
 * ReaderXPath, so its result varies with the operation_customization.xml resource.
 */
package com.huawei.nce.vne9000;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfMsgProtos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * VNE9000 Vne9000 netconf session driver
 *
 */
public class VNE9000 extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(VNE9000.class);

    /**
     * getConnectInfo()
     *
     * @param context Aoc context
     * @return Return the connection policy of the message result of the unified
     * framework report
     */
    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        ConnectInfoProtos.ConnectInfo.Builder connection = ConnectInfoProtos.ConnectInfo.newBuilder();
        // One connection entry is returned, carrying only the compatible connect policy; nothing
        // else about the connection is set.
        connection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        connectInfos.addConnectInfo(connection);
        return connectInfos.build();
    }

    /**
     * getSysoidInfo()
     *
     * @param context Aoc context
     * @return Return to the report unified framework
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        SysoidInfoProtos.SysoidInfo.Builder newBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        SysoidInfoProtos.SysoidEntity.Builder vne9000 = SysoidInfoProtos.SysoidEntity.newBuilder();
        // Exactly one sysoid entity is reported, pairing this OID with the router type, model and
        // vendor strings set below.
        vne9000.setSysoid("1.3.6.1.4.1.2011.2.314.3");
        vne9000.setDeviceType("ROUTER");
        vne9000.setDeviceModel("VNE 9000(vBRAS-CP)");
        vne9000.setDeviceVendor("huawei");
        newBuilder.addSysoidEntity(vne9000.build());
        return newBuilder.build();
    }

    /**
     * getCommonDriverInfo()
     *
     * @param context Aoc context
     * @return Returns the General Default Summary Information for the Huawei Device
     */
    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");

        // Driver parameters are key/value pairs; this list ends up holding the single entry
        // sync-to-del-enable=false, shared by both result branches.
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> ecsDeviceDriverParas = new LinkedList<>();

        EcsDriverInfoProtos.EcsDeviceDriverPara syncToDel =
                EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder().setKey("sync-to-del-enable")
                        .setValue("false").build();

        ecsDeviceDriverParas.add(syncToDel);

        ReaderXPath readerXPath = new ReaderXPath();

        // The XML resource is re-read and re-parsed on every call, since no result is cached on
        // this class.
        Map<String, String> pathUnsupportedOperations = readerXPath.reader();

        EcsDriverInfoProtos.CommonDriverInfo unSupportOperation;

        // Null comes only from a failed parse of the resource (missing, unreadable or malformed),
        // so the result then leaves out the path map; a parser setup failure instead returns an
        // empty map and takes the other branch.
        if (pathUnsupportedOperations == null) {
            LOGGER.info("{} getCommonDriverInfo() | pathUnsupportedOperations is null", getClass().getName());

            unSupportOperation =
                    EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                            .setDeleteStrategy(
                                    EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                            .addAllPara(ecsDeviceDriverParas)
                            .build();
        } else {
            LOGGER.info("{} getCommonDriverInfo() | pathUnsupportedOperations is success", getClass().getName());

            // Beyond the copied path map, this branch sets the same delete strategy and parameter
            // list as the null branch; an empty map adds no entries.
            unSupportOperation =
                    EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                            .putAllPathUnsupportedOperations(pathUnsupportedOperations)
                            .setDeleteStrategy(
                                    EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                            .addAllPara(ecsDeviceDriverParas)
                            .build();
        }

        LOGGER.info("End getCommonDriverInfo");
        // Callers always receive a built CommonDriverInfo; the XML outcome only decides whether
        // path entries are present.
        return unSupportOperation;
    }

    /**
     * getNetconfDriverInfo()
     *
     * @param context Aoc context
     * @return Returns the default information of netconf
     */
    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");

        // Classification, phase and test option are fixed strings, so every device handled by this
        // driver gets the same NETCONF settings.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo =
                EcsDriverInfoProtos.NetconfDriverInfo.newBuilder().setClassification("huawei-v5")
                        .setPhase("two").setTestOption("set").build();

        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    /**
     * netconfTransformer()
     *
     * @param context Aoc context
     * @param input   input
     * @return Return to unified message format processing framework
     */
    @Override
    public NetconfMsgProtos.NetconfMsg netconfTransformer(AocContext context, AtomicConfigProtos.AtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");

        NetconfMsgProtos.NetconfMsg.Builder builder = NetconfMsgProtos.NetconfMsg.newBuilder();
        // The input config is not read; every call returns a message whose msg field is set to
        // this constant text and nothing else.
        builder.setMsg("netconfTransformerMsg");

        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * netconfPreprocess()
     *
     * @param context Aoc context
     * @param input   input
     * @return Carry out unified framework preprocessing
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(
            AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");

        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder =
                NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        // The result is a new config rather than a copy of input, so none of the incoming data
        // survives preprocessing; only this constant data field is set.
        builder.setData("netconfPreprocessData");

        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * netconfPostprocess()
     *
     * @param context Aoc context
     * @param input   input
     * @return Unified framework to perform post-processing
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(
            AocContext context, NetconfAtomicConfigProtos.NetconfAtomicConfig input) {
        LOGGER.info("Begin netconfTransformer set info");

        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder =
                NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        // Post-processing likewise discards input and returns a fresh config whose only set field
        // is this constant data.
        builder.setData("netconfPostprocessData");

        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
