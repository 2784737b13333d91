/*
 * Base for per-port LAN items. buildAllCollectData walks the item OID to create Port entities,
 * picks the ports typed FE or GE, and reads each one's value by SNMP GET under the item OID. When
 * no entity has those types, port indexes are built from board tables instead. Each value goes to
 * setFieldValue, which the admin status, status and speed subclasses override to fill one field.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 脚本采集GetMA5100V1LanPortInfo
 *
 */
public class GetMA5100V1LanPortInfo extends GetPortIndex
{
    /**
     * Walked only when no FE/GE entity exists; each returned OID ends in a frame component and a
     * slot component.
     */
    private static final String LANBOARD = "1.3.6.1.4.1.2011.2.6.5.5.3.3.1.1";
    
    /**
     * Walked in the same fallback, where only OIDs whose last component is 7 or 8 are used.
     */
    private static final String BOARD = "1.3.6.1.4.1.2011.2.6.5.1.6.3.2.1.6";
    
    /**
     * 执行采集端口某些信息
     * 
     * @param neUtil 网元持久化工具类
     * @param entitys 存放实例的Map，其中key是主键，value是实体
     * @param deviceAgent 设备代理
     * @param enviroment 采集周期环境变量
     */
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, Map<Object, Object> entitys, DeviceAgent deviceAgent,
                                    ITaskEnviroment enviroment)
    {
        Map<String, String> result = deviceAgent.walkOidInfo(getOid().getValue());
        // Entities must exist before getLanPorts runs, because it scans them for the FE/GE types.
        this.createEntities(neUtil, entitys, enviroment, result);
        List<String> lanPorts = getLanPorts(entitys, deviceAgent);
        dealPortInfo(neUtil, entitys, deviceAgent, enviroment, lanPorts);
    }
    
    private List<String> getLanPorts(Map<Object, Object> entitys, DeviceAgent deviceAgent)
    {
        List<String> lanPorts = new ArrayList<>();
        for (Object obj : entitys.values())
        {
            Port port = (Port) obj;
            // Every value in entitys is cast to Port, so the map must hold only Port entities.
            if (getGEPortTypeCode().equals(port.getPortType()) || getFEPortTypeCode().equals(port.getPortType()))
            {
                lanPorts.add(port.getPortIndex());
            }
        }
        // 实体中没有GE/FE端口时，根据单板信息构造端口索引
        if (lanPorts.isEmpty())
        {
            // 按LAN单板构造 框/槽/端口 格式的端口索引，每块单板8个端口
            Map<String, String> result = deviceAgent.walkOidInfo(LANBOARD);
            for (Map.Entry<String, String> entry : result.entrySet())
            {
                String resultOID = entry.getKey();
                String[] temp = resultOID.split("\\.");
                // Example: an OID ending .0.4 gives frame 0 and slot 4, which yields ports 0/4/0
                // through 0/4/7.
                String frameID = temp[temp.length - 2];
                String slotID = temp[temp.length - 1];
                String fsp = "";
                for (int portID = 0; portID < 8; portID++)
                {
                    fsp = frameID + "/" + slotID + "/" + portID;
                    lanPorts.add(fsp);
                }
            }
            // 按槽位为7或8的单板构造 框/槽/端口 格式的端口索引，每块单板4个端口
            result = deviceAgent.walkOidInfo(BOARD);
            for (Map.Entry<String, String> entry : result.entrySet())
            {
                String resultOID = entry.getKey();
                // Matching .7 or .8 checks the whole slot component, so a slot such as 17 ends in
                // .17 and is not matched.
                if (resultOID.endsWith(".7") || resultOID.endsWith(".8"))
                {
                    String[] temp = resultOID.split("\\.");
                    String frameID = temp[temp.length - 2];
                    String slotID = temp[temp.length - 1];
                    String fsp = "";
                    for (int portID = 0; portID < 4; portID++)
                    {
                        fsp = frameID + "/" + slotID + "/" + portID;
                        lanPorts.add(fsp);
                    }
                }
            }
        }
        // The list is not de-duplicated, so a board returned by both walks yields its ports twice.
        return lanPorts;
    }
    
    private void dealPortInfo(NeDataPersistentUtil neUtil, Map<Object, Object> entitys, DeviceAgent deviceAgent,
                              ITaskEnviroment enviroment, List<String> lanPorts)
    {
        for (String fsp : lanPorts)
        {
            // The fsp is turned into OID components, so port 0/7/2 is read from the item OID
            // followed by .0.7.2; the GET is sent even when no entity is found.
            String value = getOidValue(deviceAgent, fsp.replace("/", "."));
            Object entity = getEntity(fsp, entitys, neUtil, enviroment);
            // A null entity skips the port, and its fetched value is dropped.
            if (entity != null)
            {
                Port port = (Port) entity;
                setFieldValue(port, fsp, value);
            }
        }
    }
    
    /**
     * 通过GET获取指定端口的OID值
     * 
     * @param deviceAgent 设备代理对象
     * @param portFsp 端口FSP
     * @return 从OID获取的数值
     */
    public String getOidValue(DeviceAgent deviceAgent, String portFsp)
    {
        return deviceAgent.fetchOidInfoByGet(getOid().getValue() + "." + portFsp);
    }
    
    /**
     * 重写基类方法
     * 
     * @param key 原OID key 值
     * @param deviceType 设备型号
     * @param deviceVersion 设备版本
     * @return 格式化后的key
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion)
    {
        String[] temp = key.split("\\.");
        
        return PortUtil.getPortID(temp);
    }
    
    /**
     * 获取FEPortTypeCode
     * @return String 返回FE的编码
     */
    public String getFEPortTypeCode()
    {
        // getLanPorts matches both codes and the speed subclass writes them, so changing one
        // affects entity selection and type assignment together.
        return "507";
    }
    
    /**
     * 获取GEPortTypeCode
     * @return String 返回GE的编码
     */
    public String getGEPortTypeCode()
    {
        return "573";
    }

}
