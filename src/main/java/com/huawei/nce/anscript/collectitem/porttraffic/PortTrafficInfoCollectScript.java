/*
 * Base polling script for port traffic, whose subclasses change the steps through hooks. run
 * chooses a path: with a port ID in neUtil it samples that one port, and otherwise it walks the
 * OID for every port. Either path takes two samples 10 seconds apart. The first sample goes to
 * setFieldValue and the second to setSpeed, so subclasses turn raw values into status or rate
 * through getIndex, getValue, setFieldValue and setSpeed. getEntity finds the record for an FSP in
 * the shared ports list and, by default, creates and appends one when it is missing.
 */
package com.huawei.nce.anscript.collectitem.porttraffic;

import com.huawei.nce.anscript.model.traffic.PortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.cimgr.scriptintf.DataSource;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 端口流量统计轮询脚本
 *
 */
public class PortTrafficInfoCollectScript extends CycleParseScript {

    private static final Logger LOGGER = UniCollectLogFactory
        .getLogger(PortTrafficInfoCollectScript.class);

    /**
     * 判断这个值是否是无效的值
     *
     * @param value value
     * @return boolean
     */
    public static boolean isNotValidValue(BigInteger value) {
        // A value counts as invalid when it is null or equals either of the two fixed sentinels,
        // one given as a decimal string and one as maxInt; any other number, including 0, counts
        // as valid.
        final long maxInt = 4294967295L;
        return value == null
            || value.toString().equals("18446744073709551615")
            || value.compareTo(BigInteger.valueOf(maxInt)) == 0;
    }

    /**
     * 获取轮询OID索引，如果有映射关系，则转换为对应的FSP
     *
     * @param key 采集到的索引
     * @param deviceType 设备系列
     * @param deviceVersion 设备版本
     * @return String 转换的索引
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        String[] temp = key.split("\\.");
        // Only the last dot-separated part of the walked key is used: a key ending in ".17" gives
        // ifIndex 17, which PortIndexEngine maps to an FSP for the device type. A non-numeric last
        // part makes Long.parseLong throw, and a null FSP makes the caller skip the entry.
        long ifIndex = Long.parseLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
    }

    /**
     * 获取对象或者v表采集
     *
     * @param deviceAgent 命令执行器Http或Snmp封装
     * @param neUtil 网元数据持久化工具
     * @param parameter 脚本入参
     * @param enviroment 任务环境
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        // A non-empty port ID in neUtil selects the single-port path; a null or empty one polls
        // every port.
        List<Object> ports = getResult(neUtil);
        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            buildSpecificPortData(neUtil, ports, deviceAgent, enviroment);
        } else {
            buildAllCollectData(neUtil, ports, deviceAgent, enviroment);
        }
    }

    /**
     * 批量执行
     *
     * @param neUtil 网元持久化工具
     * @param ports Port数据
     * @param deviceAgent 命令执行Agent
     * @param enviroment 任务上下文环境
     */
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> ports,
        DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();
        // The BigInteger class name is passed to walkOidInfo for both samples, so the two maps are
        // built alike and can be matched key by key.
        Map<String, String> result = walkOidInfo(deviceAgent, device, BigInteger.class.getName());
        try {
            // This pause separates the two samples. If the thread is interrupted, the error is
            // logged and the second walk starts at once.
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            LOGGER.error("An error occurred while getting port traffic", e);
        }
        Map<String, String> result1 = walkOidInfo(deviceAgent, device,
              BigInteger.class.getName());
        for (Map.Entry<String, String> entry : result.entrySet()) {
            String key = getIndex(entry.getKey(), deviceType, deviceVersion);
            // An entry is dropped when its index maps to no FSP or when its first-sample value
            // fails isValidValue; neither sample is then written for that key.
            if (key == null) {
                continue;
            }
            String value = getValue(entry.getValue(), deviceType, deviceVersion);
            if (!isValidValue(value)) {
                continue;
            }
            Object entity = getEntity(key, ports, neUtil, enviroment);
            if (entity != null) {
                setFieldValue(entity, key, value);
            }
            // The second sample is matched on the raw walked OID key rather than on the FSP. Its
            // value is checked again and passed to setSpeed, so a key missing from the second walk
            // gets a status but no speed.
            for (Map.Entry<String, String> entry1 : result1.entrySet()) {
                if (!entry.getKey().equals(entry1.getKey())) {
                    continue;
                }
                String value1 = getValue(entry1.getValue(), deviceType, deviceVersion);
                if (!isValidValue(value1)) {
                    continue;
                }
                setSpeed(entity, value1);
            }
        }
    }

    /**
     * 获取指定端口数据
     *
     * @param neUtil 网元持久化工具
     * @param ports Port数据
     * @param deviceAgent 命令执行Agent
     * @param enviroment 任务上下文环境
     */
    public void buildSpecificPortData(NeDataPersistentUtil neUtil, List<Object> ports,
        DeviceAgent deviceAgent, ITaskEnviroment enviroment) {
        // The same OID is read twice, 10 seconds apart. Unlike the walk path, neither reading goes
        // through getValue or a validity check before it reaches setFieldValue and setSpeed.
        String strValue = this.getOidValue(neUtil, deviceAgent, enviroment);
        try {
            Thread.sleep(10000);
        } catch (InterruptedException e) {
            LOGGER.error("An error occurred while getting port traffic");
        }
        String strValue1 = this.getOidValue(neUtil, deviceAgent, enviroment);
        PortTrafficInfo portInfo = this.getEntity(neUtil.getPortID(), ports, neUtil, enviroment);
        if (portInfo != null) {
            this.setFieldValue(portInfo, neUtil.getPortID(), strValue);
            this.setSpeed(portInfo, strValue1);
        }
    }

    public PortTrafficInfo getEntity(String fsp, List<Object> ports, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment) {
        PortTrafficInfo portInfo = null;
        for (Object xdslPort : ports) {
            PortTrafficInfo port = (PortTrafficInfo) xdslPort;
            // This is a linear scan that stops at the first record whose port ID equals fsp.
            if (port != null && port.getPortId().equals(fsp)) {
                portInfo = port;
                break;
            }
        }
        if (portInfo == null && isAlwaysCreateNewEntity()) {
            portInfo = createNewEntity(fsp, neUtil, enviroment);
            // The new record is appended to the caller's list, so a later lookup for the same FSP
            // in this run finds it instead of creating another.
            ports.add(portInfo);
        }
        return portInfo;
    }

    @Override
    public PortTrafficInfo createNewEntity(Object key, NeDataPersistentUtil neUtil,
        ITaskEnviroment enviroment) {
        PortTrafficInfo portInfo = new PortTrafficInfo();
        portInfo.setNeID(neUtil.getNeID());
        portInfo.setTaskID(neUtil.getTaskID());
        portInfo.setRotationId(neUtil.getRotationId());
        portInfo.setPortId(String.valueOf(key));
        String startTaskTimeDate = String.valueOf(
              enviroment.getResource(ResourceKey.PERIOD_START_TIME));
        // PERIOD_START_TIME is read as its string form and parsed as epoch milliseconds, so a
        // non-numeric value makes Long.parseLong throw; the record time is simply the current
        // clock.
        portInfo.setTaskStartTime(CalculatePortRateUtil.formatDate(
              Long.parseLong(startTaskTimeDate)));
        portInfo.setTime(CalculatePortRateUtil.formatDate(new Date().getTime()));
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        portInfo.setDeviceIP(device.getDeviceIP());
        // Records created on the single-port path are marked TRAP_ROTATION and those created while
        // polling all ports are marked ROTATION, matching the test in run.
        if (null != neUtil.getPortID() && !neUtil.getPortID().isEmpty()) {
            portInfo.setDataSource(DataSource.TRAP_ROTATION);
        } else {
            portInfo.setDataSource(DataSource.ROTATION);
        }
        return portInfo;
    }

    /**
     * 获取端口值
     * @param value 端口值
     * @param deviceType 设备类型
     * @param version 设备版本
     * @return 端口值
     */
    public String getValue(String value, String deviceType, String version) {
        // By default the value passes through unchanged; subclasses override this to map
        // device-specific codes.
        return value;
    }

    public boolean isAlwaysCreateNewEntity() {
        // Returning true lets getEntity create records for FSPs that are not yet in the list.
        return true;
    }

    /**
     * 设置速率
     * @param entity 端口脚本表数据
     * @param value 速率
     */
    public void setSpeed(Object entity, String value) {

    }
}
