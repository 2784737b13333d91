// Stand-in for the device-driver framework's NETCONF driver base (outside platform code): the
// hooks that a device driver overrides. The framework that loads drivers and calls these hooks is
// not part of this program; the defaults describe a driver that offers nothing.
package com.huawei.ncecommon.aocdriver.api;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos;
import com.huawei.ncecommon.aocdriver.config.NetconfMsgProtos;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;

public abstract class NetconfSND {
    public ConnectInfoProtos.ConnectInfos getConnectInfo(AocContext context) {
        return ConnectInfoProtos.ConnectInfos.newBuilder().build();
    }

    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        return SysoidInfoProtos.SysoidInfo.newBuilder().build();
    }

    public EcsDriverInfoProtos.CommonDriverInfo getCommonDriverInfo(AocContext context) {
        return EcsDriverInfoProtos.CommonDriverInfo.newBuilder().build();
    }

    public EcsDriverInfoProtos.NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        return EcsDriverInfoProtos.NetconfDriverInfo.newBuilder().build();
    }

    public NetconfMsgProtos.NetconfMsg netconfTransformer(AocContext context, AtomicConfigProtos.AtomicConfig config) {
        return NetconfMsgProtos.NetconfMsg.newBuilder().build();
    }

    /**
     * By default the configuration goes to the device unchanged.
     */
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPreprocess(AocContext context,
        NetconfAtomicConfigProtos.NetconfAtomicConfig config) {
        return config;
    }

    /**
     * By default the device's answer comes back unchanged.
     */
    public NetconfAtomicConfigProtos.NetconfAtomicConfig netconfPostprocess(AocContext context,
        NetconfAtomicConfigProtos.NetconfAtomicConfig config) {
        return config;
    }
}
