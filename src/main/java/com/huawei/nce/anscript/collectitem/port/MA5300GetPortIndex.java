/*
 * Does the whole build in one pass. It walks using the oid's field type, derives a port key from
 * each returned OID, builds a Port for it and puts that Port into entitys under the key. Frame and
 * board numbers come from fixed positions near the end of each OID, and the board number decides
 * which PortUtil routine builds the key.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.Map;

public class MA5300GetPortIndex extends GetPortIndex
{
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, Map<Object, Object> entitys,
            DeviceAgent deviceAgent, ITaskEnviroment enviroment)
    {
        final String seven = "7";
        final String eight = "8";
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        Map<String, String> result = walkOidInfo(deviceAgent, device, getOid().getFieldType());
        for (Map.Entry<String, String> entry : result.entrySet())
        {
            String resultOID = entry.getKey();
            String[] temp = resultOID.split("\\.");
            String frameID = temp[temp.length - 4];
            String boardID = temp[temp.length - 3];

            String fsp = "";
            // Boards 7 and 8 use getFullPortID, and all other boards use getPortID.
            if (boardID.equals(seven) || boardID.equals(eight))
            {
                fsp = PortUtil.getFullPortID(getOid().getValue(), resultOID);
            }
            else
            {
                fsp = PortUtil.getPortID(getOid().getValue(), resultOID);
            }
            // OIDs for which no key can be built are skipped, so no Port is created for them.
            if (fsp == null || fsp.isEmpty())
            {
                continue;
            }
            Port port = (Port) createNewEntity(fsp, neUtil, enviroment);
            // Integer.parseInt throws NumberFormatException when the frame or board segment is not
            // numeric, which ends the whole pass.
            port.setFrameId(Integer.parseInt(frameID));
            port.setBoardId(Integer.parseInt(boardID));

            String portType = entry.getValue();
            if (portType != null && !portType.isEmpty())
            {
                port.setPortType(portType);
            }
            // A later OID that yields the same key replaces the earlier Port in the map.
            entitys.put(fsp, port);
        }
    }
}
