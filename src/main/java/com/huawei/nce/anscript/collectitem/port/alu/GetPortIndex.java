/*
 * Builds Port entities for one network element by walking a single OID. The last dotted segment of
 * each returned key is mapped by PortUtil to a slash-separated port name, and each accepted name
 * becomes a Port whose frame and board IDs are parsed from that name. Ports go into the shared
 * result map keyed by name. Boards derived from the same ports are stored under the Board class
 * name.
 */
package com.huawei.nce.anscript.collectitem.port.alu;

import com.huawei.nce.anscript.collectitem.port.PortInfoCollectScript;
import com.huawei.nce.anscript.model.entity.Board;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetPortIndex extends PortInfoCollectScript {
    @Override
    public boolean isWalkKeyInfo() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void collect(
            DeviceAgent deviceAgent,
            NeDataPersistentUtil neUtil,
            ScriptParameter parameter,
            ITaskEnviroment enviroment) {
        Map<Object, Object> entitys = getResultMap(neUtil);
        List<Object> ports = new ArrayList<>();
        String curOid = getOid().getValue();
        // Only the keys of the walk result are used; the walked values are ignored here.
        Map<String, String> result = deviceAgent.walkOidInfo(curOid);
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String key = entry.getKey();
            String[] temp = key.split("\\.");
            // A key ending in ".1234" yields "1234"; a key with no dots is used whole.
            String portIndex = temp[temp.length - 1];
            String portName = PortUtil.getALUPortIndex(portIndex);
            // Indexes the PortUtil mapping can't convert get no Port and contribute no board.
            if (portName == null || portName.isEmpty()) {
                continue;
            }
            Object obj = createNewEntity(portName, neUtil, enviroment);
            // A repeated name replaces the earlier map entry, but both objects stay in the ports
            // list used for board generation.
            entitys.put(portName, obj);
            ports.add(obj);
        }
        // Boards are derived only from the ports found in this walk.
        List<Object> boards = generateBoardByPorts(neUtil, enviroment, ports);
        neUtil.putResult(Board.class.getName(), boards);
    }

    @Override
    public Object createNewEntity(
            Object key,
            NeDataPersistentUtil neUtil,
            ITaskEnviroment enviroment) {
        // The cast assumes the DEVICE resource of the task environment is a Device.
        Device device = (Device)enviroment.getResource(ResourceKey.DEVICE);
        Port port = new Port();
        port.setNeID(neUtil.getNeID());
        port.setDeviceIP(device.getDeviceIP());
        port.setDeviceName(device.getDeviceName());
        port.setTaskID(neUtil.getTaskID());
        port.setPortIndex(key.toString());
        // The name needs at least two numeric slash-separated parts: "0/3/5" gives frame 0 and
        // board 3, "7" throws ArrayIndexOutOfBoundsException and "a/3" throws
        // NumberFormatException.
        String[] temp = key.toString().split("/");
        String frameID = temp[0];
        String boardID = temp[1];
        port.setFrameId(Integer.parseInt(frameID));
        port.setBoardId(Integer.parseInt(boardID));
        return port;
    }

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        Port port = (Port)entry;
        // The raw OID key is stored even when value is empty; only a non-empty value overwrites
        // the port type.
        port.setOidKey(key);
        if (value != null && !value.isEmpty()) {
            port.setPortType(value);
        }
    }
}
