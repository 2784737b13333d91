/*
 * Describes one router model to the NetconfSND driver framework through fixed, stateless answers.
 * A connection policy, a sysoid identity entry and NETCONF driver settings are built from
 * constants. Common driver info combines a constant delete strategy and parameter with an optional
 * path-to-operation map loaded through ReaderXPath. The transform, preprocess and postprocess
 * hooks ignore their inputs and return messages holding fixed strings. No fields are shared
 * between methods apart from the logger, so the overrides can be called in any order.
 */
package com.huawei.nce.ne40ex8ar11;

import com.huawei.nce.cx600x2m8a.ReaderXPath;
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
 * Holds no instance state, so every override builds a new protobuf object on each call.
 */
public class NE40EX8A extends NetconfSND {
    private static final Logger LOGGER = LoggerFactory.getLogger(NE40EX8A.class);

    /**
     * 提供连接策略
     * @param context  上下文
     * @return  连接策略
     */
    @Override
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        // The result always holds exactly one connection entry, and that entry sets only the
        // compatible connect policy.
        ConnectInfoProtos.ConnectInfo.Builder connection = ConnectInfoProtos.ConnectInfo.newBuilder();
        connection.setConnectPolicy(ConnectInfoProtos.ConnectPolicy.COMPATIBLE_CONNECT);
        ConnectInfoProtos.ConnectInfos.Builder connectInfos = ConnectInfoProtos.ConnectInfos.newBuilder();
        connectInfos.addConnectInfo(connection);

        return connectInfos.build();
    }

    /**
     * 描述设备的 Sysoid
     * @param context  上下文
     * @return  设备 Sysoid
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        // Builds a single sysoid entity that ties the fixed OID string to a device type, model and
        // vendor.
        SysoidInfoProtos.SysoidInfo.Builder newBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        SysoidInfoProtos.SysoidEntity.Builder ne40eX8A = SysoidInfoProtos.SysoidEntity.newBuilder();

        ne40eX8A.setSysoid("1.3.6.1.4.1.2011.2.62.2.18.1");
        ne40eX8A.setDeviceType("ROUTER");
        ne40eX8A.setDeviceModel("NE40E-X8A(V8)");
        ne40eX8A.setDeviceVendor("HUAWEI");
        newBuilder.addSysoidEntity(ne40eX8A.build());

        return newBuilder.build();
    }

    /**
     * 获取 CommonDriver 信息
     *
     * @param context 上下文
     * @return COMMON类型  Driver信息
     */
    @Override
    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        LOGGER.info("Begin getCommonDriverInfo");
        // Holds one key/value pair, "sync-to-del-enable" set to "false". Both values are strings,
        // as the para message requires.
        List<EcsDriverInfoProtos.EcsDeviceDriverPara> EcsDeviceDriverPara = new LinkedList<>();
        EcsDriverInfoProtos.EcsDeviceDriverPara build = EcsDriverInfoProtos.EcsDeviceDriverPara.newBuilder()
                    .setKey("sync-to-del-enable")
                    .setValue("false")
                    .build();
        EcsDeviceDriverPara.add(build);

        // A new reader is created on every call, so the map is loaded again each time rather than
        // cached.
        ReaderXPath readerXPath = new ReaderXPath();
        Map<String, String> pathUnsupportedOperations = readerXPath.reader();
        EcsDriverInfoProtos.CommonDriverInfo unSupportOperation;
        // A null map is never passed to putAllPathUnsupportedOperations, since protobuf map
        // builders throw NullPointerException on null. Both branches set the same delete strategy
        // and parameter list. They differ only in whether the unsupported-operations map is added,
        // so a null result gives info with an empty map.
        if (pathUnsupportedOperations == null) {
            LOGGER.info("{} and {}", this.getClass().getName(), "getCommonDriverInfo() | pathUnsupportedOperations is null");
            unSupportOperation = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                    .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                    .addAllPara(EcsDeviceDriverPara)
                    .build();
        } else {
            LOGGER.info("{} and {}", this.getClass().getName(), "getCommonDriverInfo() | pathUnsupportedOperations is success");
            unSupportOperation = EcsDriverInfoProtos.CommonDriverInfo.newBuilder()
                    .putAllPathUnsupportedOperations(pathUnsupportedOperations)
                    .setDeleteStrategy(EcsDriverInfoProtos.CommonDriverInfo.DeleteStrategy.CONTAINER_WITH_PRESENCE)
                    .addAllPara(EcsDeviceDriverPara)
                    .build();
        }
        LOGGER.info("End getCommonDriverInfo");
        return unSupportOperation;
    }

    /**
     * 获取 NetconfDriver 信息
     *
     * @param context 上下文
     * @return netconf信息
     */
    @Override
    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        LOGGER.info("Begin getNetconfDriverInfo");
        // Returns constant classification, phase and test-option strings. The context is not read,
        // so every call returns an equal message.
        EcsDriverInfoProtos.NetconfDriverInfo netconfDriverInfo = EcsDriverInfoProtos.NetconfDriverInfo.newBuilder()
                .setClassification("huawei-v5")
                .setPhase("two")
                .setTestOption("set")
                .build();
        LOGGER.info("End getNetconfDriverInfo");
        return netconfDriverInfo;
    }

    /**
     * 自定义编码转换方式数据
     *
     * @param context       上下文
     * @param atomicConfig  原子配置（未使用）
     * @return              固定内容的消息
     */
    @Override
    public NetconfMsgProtos.NetconfMsg netconfTransformer(AocContext context, AtomicConfigProtos.AtomicConfig atomicConfig) {
        // Neither the context nor atomicConfig is read, so the returned message always carries the
        // same fixed text.
        LOGGER.info("Begin netconfTransformer set info");
        NetconfMsgProtos.NetconfMsg.Builder builder = NetconfMsgProtos.NetconfMsg.newBuilder();
        builder.setMsg("netconfTransformerMsg");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * 下发前预处理
     *
     * @param context           上下文
     * @param atomicconfig      原子
     * @return                  自定义内容
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess (AocContext context,
                                                                            NetconfAtomicConfigProtos.NetconfAtomicConfig atomicconfig) {
        // Builds a new config rather than changing the incoming one. Only the data field is set,
        // to a fixed string, so no other field of atomicconfig reaches the result.
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPreprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }

    /**
     * 网元返回后处理
     *
     * @param context           上下文
     * @param netconfConfig     网元返回
     * @return                  自定义内容
     */
    @Override
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
                                        NetconfAtomicConfigProtos.NetconfAtomicConfig netconfConfig) {
        // Like preprocessing, this discards the device's reply in netconfConfig and returns a new
        // config whose data field is a fixed string.
        LOGGER.info("Begin netconfTransformer set info");
        NetconfAtomicConfigProtos.NetconfAtomicConfig.Builder builder = NetconfAtomicConfigProtos.NetconfAtomicConfig.newBuilder();
        builder.setData("netconfPostprocessData");
        LOGGER.info("End netconfTransformer set info");
        return builder.build();
    }
}
