/*
 * Fills the OLT-side transmit power on PonModuleInfo entities already stored in the task data
 * under the model class name. run gathers those entities and walks the configured OID.
 * buildOltXponTxPower maps each row's trailing index to a port string, finds the entity with that
 * port ID and writes the value scaled down by 100. No entity is created, so a row for a port
 * without a stored entity has no effect.
 */
package com.huawei.nce.anscript.collectitem.pon;

import com.huawei.nce.anscript.model.pon.PonModuleInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.anscript.util.StringUtil;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetOltXponTxPower extends CycleParseScript {

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
            ITaskEnviroment enviroment) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();

        String portClassName = getOrm();
        Map<Object, Object> portMaps = neUtil.getResultMapByKey(portClassName);
        List<Object> ports = new ArrayList<Object>(portMaps.values());

        // 获取所有的值
        Map<String, String> result = deviceAgent.walkOidInfo(getOid().getValue());
        buildOltXponTxPower(neUtil, ports, result, deviceType, enviroment);
    }

    public void buildOltXponTxPower(NeDataPersistentUtil neUtil, List<Object> ports, Map<String, String> result,
            String deviceType, ITaskEnviroment enviroment) {
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String resultOID = entry.getKey();
            String[] mapkey = resultOID.split("\\.");
            // The trailing segment of the row OID is the logical index; it must parse as a long.
            String ponPortLogicalIndex = mapkey[mapkey.length - 1];

            // An empty fsp from PortIndexEngine never equals a port ID, so such rows find no
            // entity.
            String fsp = PortIndexEngine.getInstance().getFsp(Long.parseLong(ponPortLogicalIndex), deviceType);
            PonModuleInfo ponModuleInfo = null;
            // Takes the first entity whose port ID equals fsp; later duplicates are not reached.
            for (Object ponPort : ports) {
                PonModuleInfo port = (PonModuleInfo) ponPort;
                if (StringUtil.isEmpty(fsp) || !fsp.equals(port.getPortId())) {
                    continue;
                }
                ponModuleInfo = port;
                break;
            }
            String value = entry.getValue();
            // Rows with an empty value or no matching entity are skipped without writing anything.
            if (StringUtil.isEmpty(value) || ponModuleInfo == null) {
                continue;
            }
            int ponOptTxPower = 0;
            try {
                ponOptTxPower = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                ponModuleInfo.setXponOltPortTxPower(null);
                continue;
            }
            // A value that MathUtils.isLimitInteger flags is stored as null too.
            if (MathUtils.isLimitInteger(ponOptTxPower)) {
                ponModuleInfo.setXponOltPortTxPower(null);
                continue;
            }
            // Example: raw 312 is stored as 3.12, and -85 as -0.85.
            ponModuleInfo.setXponOltPortTxPower(ponOptTxPower / 100.0);
        }
    }
}
