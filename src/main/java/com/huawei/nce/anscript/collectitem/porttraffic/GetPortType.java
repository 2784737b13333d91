/*
 * Reads each port's interface type from the device and stores it on the port record as a PortType
 * through PortTypeUtil. In a walk, keys become port IDs through PortUtil.getPortID. For a single
 * port, getOidValue builds a four-part OID index from the slash-separated port ID and fetches only
 * that value.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.PortTypeUtil;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.script.util.OIDInfoGetter;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Locale;

/**
 * 端口类型
 */
public class GetPortType extends PortTrafficInfoCollectScript {
    @Override
    public String getIndex(String key, String deviceType, String version) {
        return PortUtil.getPortID(getOid().getValue(), key);
    }

    @Override
    public void setFieldValue(Object item, String string, String value) {
        PortTrafficInfo portItem = (PortTrafficInfo) item;
        // 通过ifType知道端口类型
        portItem.setPortType(PortTypeUtil.getPortType(value));
    }

    @Override
    public String getOidValue(NeDataPersistentUtil neUtil, DeviceAgent da, ITaskEnviroment env) {
        String leftPortID = neUtil.getPortID();
        String baseOid = getOid().getValue();
        String[] fsp = leftPortID.split("/");
        // 65535 is the default sub-board; it stays for three-part IDs on device types outside the
        // MA5300 and MA5605 group.
        String subBoard = "65535";
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        int fspNum = fsp.length;
        if (fspNum == 4) {
            // In a four-part ID the third part names the sub-board: text containing subBoard1
            // gives 1 and anything else gives 2.
            if (fsp[2].contains("subBoard1")) {
                subBoard = "1";
            } else {
                subBoard = "2";
            }
        } else {
            boolean isMA5605Device = deviceType.equals(DeviceType.MA5605.toString()) ||
                    deviceType.equals(DeviceType.MA5615.toString()) ||
                    deviceType.equals(DeviceType.MA5105.toString());
            if (deviceType.equals(DeviceType.MA5300.toString()) || isMA5605Device) {
                subBoard = "0";
            } else {
                subBoard = "65535";
            }
        }
        // 端口号取fsp的最后一段
        String ifIndex = String.format(Locale.ROOT, "%s.%s.%s.%s", fsp[0], fsp[1], subBoard, fsp[fspNum - 1]);
        return OIDInfoGetter.getOIDInfo(baseOid, ifIndex, da, "");
    }
}
