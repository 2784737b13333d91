package com.huawei.nce.unic.cimgr.script.util;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Locale;

public class OIDInfoGetterEx extends OIDInfoGetter {

    /**
     * Low bits OR-ed into every index built by getOidValue.
     */
    private static final int PORT_SUFFIX = 0x5e;

    /**
     * @Description get value of XDSL channel index
     * @return String
     */
    public static String getXDSLChannelOIDInfo(String oid, String fsp, PortType portType, DeviceAgent deviceAgent,
            ITaskEnviroment taskEnv) {
        return OIDInfoGetter.getOIDInfo(oid, fsp, portType, deviceAgent, taskEnv);
    }

    /**
     * @Description get oid with suffix order based arithmetic rule
     * @return String
     */
    public static String getOidValue(String oid, String fsp, DeviceAgent deviceAgent) {
        //arithmetic rule for suffix
        String[] portinfo = fsp.split("_");
        // fsp must be "frame_slot_port" with three integer parts. Anything else makes parseInt or
        // the array access throw.
        int frame = Integer.parseInt(portinfo[0]);
        int slot = Integer.parseInt(portinfo[1]);
        int port = Integer.parseInt(portinfo[2]);
        // Frame goes from bit 28, slot from bit 24, port from bit 8, and PORT_SUFFIX fills the low
        // byte. "0_1_2" gives 16777216 + 512 + 94 = 16777822. Shifts are done in int before
        // widening, so a frame of 8 or more gives a negative index.
        long ifIndex = frame << 28 | slot << 24 | port << 8 | PORT_SUFFIX;

        String portOID = String.format(Locale.ROOT, "%s.%s", oid, ifIndex);
        //get oid info via Get
        return deviceAgent.fetchOidInfoByGet(portOID);
    }
}
