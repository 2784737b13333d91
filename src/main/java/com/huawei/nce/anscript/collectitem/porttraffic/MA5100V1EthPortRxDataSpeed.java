/*
 * Fills the transmit and receive speeds on port traffic records for this device by reading two
 * per-port rate OIDs. When the whole device is polled, buildAllCollectData walks the script's
 * configured OID and turns each returned key into a frame and a slot. It then fetches rates for
 * online ports 0 to 7 of that slot, and afterwards for online ports whose ID starts with "_7_" or
 * "_8_". When one port is requested, buildSpecificPortData handles only that port. Every path ends
 * in calcPortRate, which writes both speeds onto the record.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.List;
import java.util.Map;

/**
 * 该脚本用于获取轮询端口流量中的以太网网口端口接收速率
 *
 */
public class MA5100V1EthPortRxDataSpeed extends PortTrafficInfoCollectScript {
    /**
     * calcPortRate appends a port's frame.slot.port to this base OID and stores the fetched value
     * as the transmit speed; the next OID is handled the same way for the receive speed.
     */
    private static final String LANPORTSENDRATEOID = "1.3.6.1.4.1.2011.2.6.5.1.7.3.1.1";

    private static final String LANPORTRECEIVERATEOID = "1.3.6.1.4.1.2011.2.6.5.1.7.3.1.2";

    /**
     * 获取数据保存到端口流量表中
     *
     * @param neUtil 网元数据持久层工具类
     * @param ports 端口数据List
     * @param deviceAgent 设备代理
     * @param enviroment 任务环境
     */
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        // Only the keys of this walk are used, to locate frames and slots; the walked values are
        // ignored.
        Map<String, String> result = deviceAgent.walkOidInfo(getOid().getValue());
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            structEthPortRate(ports, deviceAgent, resultOID);
        }
        for (Object tempPort : ports) {
            PortTrafficInfo port = (PortTrafficInfo) tempPort;
            if (port.getPortId() == null) {
                continue;
            }
            String fsp = port.getPortId();
            // Ports in the loop above were matched by "frame/slot/port" IDs, while this pass picks
            // up only records whose ID starts with "_7_" or "_8_", and only when they are online.
            if (!(fsp.startsWith("_7_") || fsp.startsWith("_8_"))) {
                continue;
            }
            if (PortStatus.ONLINE.equals(port.getPortStatus())) {
                calcPortRate(deviceAgent, port, fsp);
            }
        }
    }

    private void structEthPortRate(List<Object> ports, DeviceAgent deviceAgent, String resultOID) {
        // The last two dot-separated parts of the returned OID are taken as frame and slot, so a
        // key ending in ".0.3" tries the IDs "0/3/0" through "0/3/7".
        String[] temp = resultOID.split("\\.");
        String frameID = temp[temp.length - 2];
        String slotID = temp[temp.length - 1];
        for (int portID = 0; portID < 8; portID++) {
            String fsp = frameID + "/" + slotID + "/" + portID;
            for (Object tempPort : ports) {
                PortTrafficInfo port = (PortTrafficInfo) tempPort;
                if (fsp.equals(port.getPortId()) && port.getPortStatus().equals(PortStatus.ONLINE)) {
                    calcPortRate(deviceAgent, port, fsp);
                }
            }
        }
    }

    /**
     * 获取指定端口数据保存到端口流量表中
     *
     * @param neUtil 网元数据持久层工具类
     * @param ports 端口数据List
     * @param deviceAgent 设备代理
     * @param enviroment 任务环境
     */
    @Override
    public void buildSpecificPortData(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        for (Object tempPort : ports) {
            PortTrafficInfo port = (PortTrafficInfo) tempPort;
            // Only the record whose ID equals the requested port and whose status prints as
            // "online" is updated; its NE and task IDs are set before the rate is fetched.
            if (port.getPortId().equals(neUtil.getPortID())
                && port.getPortStatus().toString().equals("online")) {
                port.setNeID(neUtil.getNeID());
                port.setTaskID(neUtil.getTaskID());
                calcPortRate(deviceAgent, port, neUtil.getPortID());
            }
        }
    }

    private void calcPortRate(DeviceAgent deviceAgent, PortTrafficInfo port, String fsp) {
        // An FSP of "0/3/5" becomes "0.3.5" and is appended to both base OIDs. Each fetched string
        // goes through MathUtils.toLong and is integer-divided by 1000, so a reading of 12345 is
        // stored as 12.
        String portFsp = fsp.replaceAll("/", ".");
        String lanSendRate = deviceAgent.fetchOidInfoByGet(LANPORTSENDRATEOID + "." + portFsp);
        String lanReceiveRate = deviceAgent.fetchOidInfoByGet(LANPORTRECEIVERATEOID + "." + portFsp);
        Long lanPortSendRate = MathUtils.toLong(lanSendRate) / 1000;
        Long lanPortReceiveRate = MathUtils.toLong(lanReceiveRate) / 1000;
        port.setTxDataSpeed(lanPortSendRate);
        port.setRxDataSpeed(lanPortReceiveRate);
    }
}
