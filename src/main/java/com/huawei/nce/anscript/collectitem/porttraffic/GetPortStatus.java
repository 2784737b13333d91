/*
 * Reads each port's status from the device and stores it on port records. During a walk, getIndex
 * turns each OID key into a port ID and setFieldValue turns the returned value into a PortStatus.
 * For a single port, getOidValue rebuilds a four-part OID index from the slash-separated port ID
 * and fetches only that value.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.cimgr.script.util.OIDInfoGetter;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Locale;

/**
 * 端口状态
 *
 */
public class GetPortStatus extends PortTrafficInfoCollectScript {
    @Override
    public String getIndex(String key, String deviceType, String version) {
        // MA5300支持SCU上的件盘，fsp和其它板卡一样，旁路板卡在NCE上的端口ID的fsp格式为7/0/0,8/0/0,去掉/0/0
        if (deviceType.equals(DeviceType.MA5300.toString())) {
            String seven = "7";
            String eight = "8";
            String[] temp = key.split("\\.");
            // The board number is the third part from the end of the key. Boards 7 and 8 take the
            // full port ID form; every other board takes the short form.
            String boardID = temp[temp.length - 3];
            if (boardID.equals(seven) || boardID.equals(eight)) {
                return PortUtil.getFullPortID(getOid().getValue(), key);
            }
            return PortUtil.getPortID(getOid().getValue(), key);
        }
        return PortUtil.getPortID(getOid().getValue(), key);
    }

    @Override
    public void setFieldValue(Object item, String string, String value) {
        PortTrafficInfo portItem = (PortTrafficInfo) item;
        // The returned text is read as an integer code, and PortStatus maps that code to a status.
        PortStatus portStatus = PortStatus.getPortStatus(MathUtils.toInt(value));
        portItem.setPortStatus(portStatus);
    }

    @Override
    public String getOidValue(NeDataPersistentUtil neUtil, DeviceAgent da, ITaskEnviroment env) {
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        // MA5605, MA5615 and MA5105 are grouped here; together with MA5300, they get sub-board 0
        // for three-part port IDs.
        boolean isMA5605Device = deviceType.equals(DeviceType.MA5605.toString()) || deviceType.equals(
                DeviceType.MA5615.toString()) || deviceType.equals(DeviceType.MA5105.toString());
        String leftPortID = neUtil.getPortID();
        String baseOid = getOid().getValue();
        String[] fsp = leftPortID.split("/");
        String subBoard = "0";
        String ifIndex = "";
        int fspNum = fsp.length;
        // Four-part IDs carry the sub-board in their third part: text containing subBoard1 gives 1
        // and any other text gives 2. For example, 0/3/subBoard1/5 becomes 0.3.1.5.
        if (fspNum == 4) {
            if (fsp[2].contains("subBoard1")) {
                subBoard = "1";
            } else {
                subBoard = "2";
            }
            ifIndex = String.format(Locale.ROOT, "%s.%s.%s.%s", fsp[0], fsp[1], subBoard, fsp[3]);
        } else {
            // Three-part IDs get sub-board 0 on the grouped devices and MA5300, and 65535 on every
            // other type. For example, 0/3/5 on another type becomes 0.3.65535.5.
            if (isMA5605Device || deviceType.equals(DeviceType.MA5300.toString())) {
                subBoard = "0";
            } else {
                subBoard = "65535";
            }
            ifIndex = String.format(Locale.ROOT, "%s.%s.%s.%s", fsp[0], fsp[1], subBoard, fsp[2]);
        }
        return OIDInfoGetter.getOIDInfo(baseOid, ifIndex, da, "");
    }
}
