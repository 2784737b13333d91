/*
 * Shared base for port rate collection scripts. A full run reads device type and version, picks a
 * unit with getUnit and lets CalculatePortRateUtil fill a map of samples for the configured OID.
 * It then converts each key to a port ID with getIndex and passes samples with non-zero traffic to
 * the abstract setFieldValue, which subclasses use to fill receive or send fields. A single-port
 * run samples one port through CalculatePortRateUtil.calcPortRate instead and tags the record with
 * the TRAP_ROTATION data source. getCollectPortType reports XDSL unless a subclass overrides it.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficCollectinfo;
import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.cimgr.scriptintf.DataSource;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GetPortRate extends PortTrafficInfoCollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetPortRate.class);

    /**
     * Multiplier that getUnit uses for 5100 V1 devices: 53 * 8 = 424.
     */
    private static final int CELLTOOCTES = 53;

    @SuppressWarnings("unchecked")
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> result, DeviceAgent agent,
            ITaskEnviroment env) {
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();
        int unit = getUnit(deviceType, version);
        Map<String, PortTrafficCollectinfo> map = calculatePortRate(neUtil, agent, unit);
        setCollectRateValue(neUtil, result, env, device, map);
    }

    public void setCollectRateValue(NeDataPersistentUtil neUtil, List<Object> result, ITaskEnviroment env, Device device,
            Map<String, PortTrafficCollectinfo> map) {
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();
        for (Map.Entry<String, PortTrafficCollectinfo> entry : map.entrySet()) {
            String fsp = getIndex(entry.getKey(), deviceType, version);
            // Keys that give a blank port ID are skipped, so their samples are never applied.
            if (StringHelper.isBlank(fsp)) {
                continue;
            }
            PortTrafficInfo item = getEntity(fsp, result, neUtil, env);
            if (item != null) {
                PortTrafficCollectinfo newCollectedValue = entry.getValue();
                BigInteger newCTra = newCollectedValue.getStrTraffic();
                // A sample whose traffic is null, or whose traffic has a long value of zero or
                // below, leaves the record unchanged.
                if (newCTra != null && newCTra.longValue() > 0) {
                    setFieldValue(item, newCollectedValue);
                }
            }
        }
    }

    /**
     * 特定端口信息场景
     *
     * @param da da
     */
    @Override
    public void buildSpecificPortData(NeDataPersistentUtil neUtil, List<Object> result, DeviceAgent da,
            ITaskEnviroment env) {
        // Returns before contacting the device when no record matches the requested port ID.
        PortTrafficInfo item = getEntity(neUtil.getPortID(), result, neUtil, env);
        if (item == null) {
            return;
        }
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String version = device.getDeviceVersion();
        try {
            PortTrafficCollectinfo obj = new PortTrafficCollectinfo();
            obj.setPortId(neUtil.getPortID());
            obj.setPortType(neUtil.getPortType());
            // calcPortRate fills obj for this port under the configured OID and unit.
            // setFieldValue runs only when it reports success, so a failed sample leaves the
            // record untouched.
            boolean flag = CalculatePortRateUtil.calcPortRate(obj, da, getOid().getValue(),
                    getUnit(deviceType, version), env);
            if (flag) {
                setFieldValue(item, obj);
                // Marks the values as coming from the single-port path rather than the full walk.
                item.setDataSource(DataSource.TRAP_ROTATION);
            }
        } catch (InterruptedException e) {
            // An interruption while sampling is only logged; the method then returns normally and
            // the record stays as it was.
            LOGGER.error("set rx datarate", e);
        }
    }

    public Map<String, PortTrafficCollectinfo> calculatePortRate(NeDataPersistentUtil neUtil, DeviceAgent agent,
            int unit) {
        // The utility fills this fresh map in place; the neUtil argument plays no part here.
        Map<String, PortTrafficCollectinfo> datarateCalculateVo = new HashMap<>();
        CalculatePortRateUtil.calculatePortRate(datarateCalculateVo, agent, getOid().getValue(), unit);
        return datarateCalculateVo;
    }

    /**
     * @param neUtil informationUtil
     * @param agent  agent
     * @param unit   unit of speed
     * @return {@link Map< String, PortTrafficCollectinfo > }
     */
    public Map<String, PortTrafficCollectinfo> getDatarateCalculateVo4UA5000IPMA(NeDataPersistentUtil neUtil,
            DeviceAgent agent, int unit) {
        String queryOID = this.getOid().getValue();
        final Map<String, PortTrafficCollectinfo> datarateCalculateVo = new HashMap<>();
        // Builds one request per active port that has an ifIndex. Entries are keyed by the port's
        // own ID rather than by OID index, so callers need no getIndex step.
        List<Object> result = getResult(neUtil);
        for (Object o : result) {
            PortTrafficInfo portInfo = (PortTrafficInfo) o;
            PortStatus status = portInfo.getPortStatus();
            // 关闭状态不采集
            if (!PortStatus.isPortActive(status)) {
                continue;
            }
            String ifIndex = portInfo.getIfIndex();
            // 该端口无ifIndex则不采集
            if (StringHelper.isBlank(ifIndex)) {
                continue;
            }
            PortTrafficCollectinfo dataRateCalculateVO = new PortTrafficCollectinfo();
            // If the query OID is Q and the ifIndex is 42, the request's port ID becomes Q.42.
            dataRateCalculateVO.setPortId(queryOID + "." + ifIndex);
            dataRateCalculateVO.setPortType(portInfo.getPortType());
            // If two records share a port ID, the later one replaces the earlier entry in the map.
            datarateCalculateVo.put(portInfo.getPortId(), dataRateCalculateVO);
        }// for
        // isPortRate then samples the device for all prepared entries in one call, filling the
        // same map that is returned.
        CalculatePortRateUtil.isPortRate(datarateCalculateVo, agent, queryOID, unit);
        return datarateCalculateVo;
    }

    public abstract void setFieldValue(PortTrafficInfo item, PortTrafficCollectinfo dateRateCalculateVO);

    @Override
    public String getIndex(String key, String deviceType, String version) {

        // On 5100 devices the port ID is built from all of the key's dot-separated parts.
        if (DeviceType.is5100(deviceType)) {
            String[] temp = key.split("\\.");
            return PortUtil.getPortID(temp);
        }

        // ipma上fsp用fsp管理范围内从上到下的连续整数索引表示
        String[] temp = key.split("\\.");
        long ifIndex = Long.parseLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
    }

    @Override
    public PortType getCollectPortType() {
        return PortType.XDSL;
    }

    /**
     * 获取速率方式
     *
     * @return {@link int}
     */
    public int getUnit(String deviceType, String version) {
        // 5100 V1 devices return 53 * 8 = 424; every other device returns 8.
        if (DeviceType.is5100V1(deviceType, version)) {
            return CELLTOOCTES * 8;
        }
        // byte
        return 8;
    }

    @Override
    public boolean isAlwaysCreateNewEntity() {
        return false;
    }
}
