/*
 * Base collection flow for uplink port traffic. run loads the existing port entities,
 * buildAllCollectData appends each ifIndex from INTERFACE_INFO to the script's OID, and
 * calcCollectDatas reads those OIDs by getBulk twice, 10 seconds apart. retCollectData then
 * resolves each first-sample OID to a port ID, gets or creates the matching entity, and passes the
 * first value to setFieldValue and the same OID's second value to setSpeed. Subclasses change this
 * by overriding getIndex, setFieldValue, setSpeed, buildAllCollectData or calcCollectDatas. One
 * ports list is shared through the run and grows as getEntity creates entities for port IDs it has
 * not seen.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;
import com.huawei.nce.anscript.util.CalculatePortRateUtil;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.CycleParseScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 以太网流量脚本
 *
 */
public class UpLinkPortTrafficInfoCollectScript extends CycleParseScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpLinkPortTrafficInfoCollectScript.class);

    /**
     * 获取上行端口ID
     * @param key 采集端口OID值
     * @param deviceType 采集上行端口设备类型
     * @param deviceVersion 采集上行端口设备版本号
     * @return portID
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // Only the last dot-separated OID component is used as the ifIndex, and it must be numeric
        // or Long.parseLong throws; callers skip a null fsp. Example: a key ending in ".5" looks
        // up the fsp for ifIndex 5 on this device type.
        String[] temp = key.split("\\.");
        long ifIndex = Long.parseLong(temp[temp.length - 1]);
        return PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
    }

    /**
     * 获取端口实例列表并调用buildAllCollectData()方法
     * @param deviceAgent 代理设备对象
     * @param neUtil    北向持久化工具类
     * @param parameter 脚本周期、码率、采集任务基本信息、SNMP访问、CLI模式
     * @param enviroment 环境变量，包含用户信息、安全模式等
     */
    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        // This list is the one getEntity searches and appends to, so entities created during the
        // run join it.
        List<Object> ports = getResult(neUtil);
        buildAllCollectData(neUtil, ports, deviceAgent, enviroment);
    }

    /**
     * 构造需要采集的上行端口的OID值并调用calcCollectDatas()方法
     * @param neUtil 北向数据持久化代理对象
     * @param ports 实例列表
     * @param deviceAgent 代理设备对象
     * @param enviroment 环境变量对象
     */
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        // 从resourceMap里面提取上行端口索引ID值
        List<Object> result = (List<Object>) enviroment.getResource(ResourceKey.INTERFACE_INFO);
        // With no stored uplink indexes, nothing is read from the device.
        if (CollectionUtils.isEmpty(result)) {
            LOGGER.info("uplink port list is null");
            return;
        }

        //获取设备类型
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String baseOid = getOid().getValue();

        List<String> oidValueList  = new ArrayList<>();
        for (Object object : result) {
            // Each element is cast to String, so the stored list must hold ifIndex strings, as
            // GetUpPortType stores them.
            String ifIndex = (String) object;
            String oidValue = buildOidValue(baseOid, ifIndex, deviceType);
            oidValueList.add(oidValue);
        }
        calcCollectDatas(neUtil, ports, deviceAgent, enviroment, oidValueList);
    }

    /**
     * 通过getBulk采集OID并计算流量
     * @param neUtil   北向数据持久化工具类
     * @param ports    存放已采集到的端口信息中
     * @param deviceAgent   代理设备对象
     * @param enviroment   环境变量，包含用户信息、安全模式等
     * @param oidValueList  需要采集的上行端口的OID值列表
     */
    public void calcCollectDatas(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment, List<String> oidValueList) {
        // 从设备代理获取getBulk采集的到的数值存放到upLinkValueMap里面
        Map<String, String> upLinkValueMap = deviceAgent.fetchOidInfoByGetBulk(oidValueList);

        // A null first sample ends the run without waiting or writing anything.
        if (upLinkValueMap != null) {
            try {
                // 线程休眠10S
                Thread.sleep(10000L);
            }
            catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the second sample is then taken at
                // once.
                LOGGER.error("An error occurred while getting port traffic");
            }

            // 对同一OID通过getBulk采集两次，先后放入upLinkValueMap和upLinkValueMap1里面
            Map<String, String> upLinkValueMap1 = deviceAgent.fetchOidInfoByGetBulk(oidValueList);

            // 将采集的到信息放入实例类
            retCollectData(neUtil, ports, enviroment, upLinkValueMap, upLinkValueMap1);
        }
    }

    /**
     * 根据两次采集结果设置以太网流量
     * @param neUtil  持久化工具
     * @param ports   端口信息实例列表
     * @param enviroment 环境变量
     * @param upLinkValueMap  第一次采集到的数据
     * @param upLinkValueMap1  第二次采集到的数据
     */
    private void retCollectData(NeDataPersistentUtil neUtil, List<Object> ports, ITaskEnviroment enviroment,
        Map<String, String> upLinkValueMap, Map<String, String> upLinkValueMap1) {
        // 获取设备类型、版本
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        for (Map.Entry<String, String> upLinkValues : upLinkValueMap.entrySet()) {
            String upLinkValue = upLinkValues.getValue();
            String key = upLinkValues.getKey();
            // Entries whose OID gives no port ID are skipped before any entity is touched.
            String portId = getIndex(key, deviceType, deviceVersion);
            Object  entity = null;
            if (portId == null) {
                continue;
            }
            // 获取实例类
            if (upLinkValue != null) {
                // Only a non-null first value fetches or creates the entity. When the value is
                // null, entity stays null and the speed step below is skipped for this OID.
                entity = getEntity(portId, ports, neUtil, enviroment);

                // 将portID信息和第一次采集到的MIB值塞入实例类
                setFieldValue(entity, portId, upLinkValue);
            }

            // 第二次采集结果为空时不计算速率
            if (null == upLinkValueMap1 ) {
                continue;
            }

            // 计算速率波动
            for (Map.Entry<String, String> upLinkValues1 : upLinkValueMap1.entrySet()) {
                // 判断第二次采集到的MIB值索引与第一次采集到的MIB值索引是否相同
                if (!key.equals(upLinkValues1.getKey())) {
                    // The whole second map is scanned for each first-sample entry, and only the
                    // entry with the identical OID key is used. setSpeed thus always runs after
                    // setFieldValue for the same entity.
                    continue;
                }
                // 获取第二次MIB值
                String upLinkValue1 = upLinkValues1.getValue();
                if (upLinkValue1 != null && entity != null) {
                    // 将速率波动MIB值放入实例类
                    setSpeed(entity, upLinkValue1);
                }
            }
        }
    }

    /**
     * 配合上面getBulk采集两次值信息，设置第二次采集速率值信息
     * @param entity   取上行端口速率信息的实例
     * @param upLinkValue1   待设置的采集值
     */
    public void setSpeed(Object entity, String upLinkValue1) {
    }

    /**
     * 获取上行端口实例类信息
     *
     * @param fsp 设备框槽号
     * @param ports  已采集到的端口信息集合
     * @param neUtil  持久化适配接口
     * @param env  场景执行过程中的现场
     * @return 上行端口实例类信息
     */
    public UpLinkPortTrafficInfo getEntity(String fsp, List<Object> ports, NeDataPersistentUtil neUtil,
        ITaskEnviroment env) {
        UpLinkPortTrafficInfo portInfo = null;
        for (Object xdslPort : ports) {
            UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) xdslPort;
            // The first entity whose stored port ID equals fsp is reused; null list elements are
            // passed over.
            if (port != null && port.getPortId().equals(fsp)) {
                portInfo = port;
                break;
            }
        }
        // When nothing matches, a new entity is created and appended to ports, so a later lookup
        // of the same port ID in this run reuses it instead of creating a duplicate.
        if (portInfo == null) {
            portInfo = createNewEntity(fsp, neUtil, env);
            ports.add(portInfo);
        }
        return portInfo;
    }

    /**
     * 根据索引ID实例化上行端口类，并将非OID值的信息放入该实例类中
     * @param key 采集端口OID值
     * @param neUtil 持久化适配接口
     * @param env 场景执行过程中的现场
     * @return portInfo
     */
    @Override
    public UpLinkPortTrafficInfo createNewEntity(Object key, NeDataPersistentUtil neUtil,
        ITaskEnviroment env) {
        UpLinkPortTrafficInfo portInfo = new UpLinkPortTrafficInfo();
        portInfo.setNeID(neUtil.getNeID());
        portInfo.setTaskID(neUtil.getTaskID());
        portInfo.setRotationId(neUtil.getRotationId());
        // The port ID is String.valueOf(key), so an fsp string is stored unchanged.
        portInfo.setPortId(String.valueOf(key));

        // 采集上行端口的任务开始时间和当前时间
        String startTaskTimeDate = String.valueOf(env.getResource(ResourceKey.PERIOD_START_TIME));
        // PERIOD_START_TIME is turned into text and parsed as a long, which is formatted the same
        // way as the millisecond value from Date.getTime. A missing resource becomes "null", and
        // Long.parseLong then throws NumberFormatException.
        portInfo.setTaskStartTime(CalculatePortRateUtil.formatDate(Long.parseLong(startTaskTimeDate)));
        // This records when the entity was created, that is when its port was first seen in this
        // run.
        portInfo.setTime(CalculatePortRateUtil.formatDate(new Date().getTime()));

        // 设置设备IP
        Device device = (Device) env.getResource(ResourceKey.DEVICE);
        portInfo.setDeviceIP(device.getDeviceIP());

        return portInfo;
    }

    /**
     * 将mib值索引与获取mib值的基础OID拼接成一个完整的OID值。
     * @param oidValue 采集数据的OID
     * @param ifIndex mib值索引
     * @param deviceType  获取mib值的设备类型
     * @return oidValue需要采集的上行端口的OID值
     */
    public String buildOidValue(String oidValue, String ifIndex, String deviceType) {
        return oidValue + "." + ifIndex;
    }
}
