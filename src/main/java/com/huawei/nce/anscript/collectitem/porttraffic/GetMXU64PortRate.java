/*
 * Collects port traffic rates from the 64-bit counters and, on first use, decides whether the
 * device supports them. run skips when TRAFFIC64_FLAG is "false", while GetMXU32PortRate skips on
 * "true", so the stored flag picks one of the two. When the flag is still null,
 * buildAllCollectData computes rates and measures how many normal ports show traffic. It stores
 * the verdict in the environment before writing any values.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class GetMXU64PortRate extends GetPortRate {
    /**
     * Minimum share of normal ports that must report positive traffic for 64-bit counters to count
     * as supported.
     */
    private static final double VALIDRATERADIO = 0.3;

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil,
            ScriptParameter parameter, ITaskEnviroment enviroment) {
        String trafficFlag = (String) enviroment
                .getResource(ResourceKey.TRAFFIC64_FLAG);
        // if trafficFlag equals 'false', not collect traffic data
        if ("false".equals(trafficFlag)) {
            return;
        }
        
        List<Object> ports = getResult(neUtil);
        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            buildSpecificPortData(neUtil, ports, deviceAgent, enviroment);
        } else {
            buildAllCollectData(neUtil, ports, deviceAgent, enviroment);
        }
    }



    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil,
            List<Object> ports, DeviceAgent deviceAgent,
            ITaskEnviroment enviroment) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        int unit = getUnit(deviceType, deviceVersion);
        String trafficFlag = (String) enviroment
                .getResource(ResourceKey.TRAFFIC64_FLAG);
        // Rates are calculated before the support check because the check itself inspects the
        // collected traffic values.
        Map<String, PortTrafficCollectinfo> collectInfoMap = calculatePortRate(
                neUtil, deviceAgent, unit);
        boolean isSupport = true;
        // Only a missing flag triggers the check; any stored flag leaves isSupport true.
        if (trafficFlag == null) {
            isSupport = setEnvTrafficFlag(neUtil, ports, enviroment,
                    collectInfoMap);
        }
        if (!isSupport) {
            return;
        }
        setCollectRateValue(neUtil, ports, enviroment, device, collectInfoMap);
    }

    private boolean setEnvTrafficFlag(NeDataPersistentUtil neUtil,
            List<Object> ports, ITaskEnviroment enviroment,
            Map<String, PortTrafficCollectinfo> collectInfoMap) {
        Iterator<Map.Entry<String, PortTrafficCollectinfo>> iter = collectInfoMap.entrySet().iterator();
        boolean isSupport64 = true;
        int normalPortNum = 0;
        int normalTrafficNum = 0;
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        
        while (iter.hasNext()) {
            Map.Entry<String, PortTrafficCollectinfo> entry = iter.next();
            String fsp = getIndex(entry.getKey(), deviceType, deviceVersion);
            // Keys that do not map to a port id are ignored and count toward neither total.
            if (StringHelper.isBlank(fsp)) {
                continue;
            }
            PortTrafficInfo port = getEntity(fsp, ports, neUtil, enviroment);
            if (port != null && isNormalPort(port)) {
                PortTrafficCollectinfo newCollectedValue = entry.getValue();
                BigInteger traffic = newCollectedValue.getStrTraffic();
                // Only a non-null, positive counter counts as traffic; ports showing zero still
                // count as normal ports.
                if (traffic != null && traffic.longValue() > 0L) {
                    normalTrafficNum++;
                }
                //统计正常端口的数目
                normalPortNum++;
            }
        }
        
        // With no normal ports the flag is left unset, so this run writes nothing and the next run
        // repeats the check.
        if (normalPortNum == 0) {
            return false;
        }
        //有流量的端口数在正常端口数中占比低于阈值时，认为不支持64位，并在环境变量中记录该标志
        if ((double) normalTrafficNum / normalPortNum < VALIDRATERADIO) {
            isSupport64 = false;
        }
        enviroment.putResource(ResourceKey.TRAFFIC64_FLAG,
                String.valueOf(isSupport64));
        return isSupport64;
    }

    /**
     * A port qualifies when its status is NORMAL, LINKUP or ONLINE and its type is none of EPON,
     * GPON, AUTO or PSTN.
     */
    private boolean isNormalPort(PortTrafficInfo port) {
        boolean isNormalStatus = PortStatus.NORMAL.equals(port.getPortStatus())
                || PortStatus.LINKUP.equals(port.getPortStatus())
                || PortStatus.ONLINE.equals(port.getPortStatus());
        boolean isPonType = PortType.EPON.equals(port.getPortType())
                || PortType.GPON.equals(port.getPortType())
                || PortType.AUTO.equals(port.getPortType())
                || PortType.PSTN.equals(port.getPortType());
        return isNormalStatus && !isPonType;
    }
}
