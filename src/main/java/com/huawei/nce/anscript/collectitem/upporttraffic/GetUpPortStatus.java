/*
 * Collects uplink port status with its own flow instead of the inherited two-sample getBulk. It
 * turns the ifIndex list stored under INTERFACE_INFO into fsp strings, walks the status OID once,
 * and keeps only the walked entries whose derived port ID is in that list. Each kept entry is
 * matched or created as a port entity through getEntity and given a status from its numeric code.
 * getIndex is overridden so that MA5300 board IDs 7 and 8 get a full port ID, and the filter only
 * matches when these IDs equal the fsp strings built from the ifIndex list.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.biz.util.JsonUtil;
import com.huawei.nce.anscript.model.traffic.UpLinkPortTrafficInfo;
import com.huawei.nce.anscript.util.MathUtils;
import com.huawei.nce.anscript.util.PortUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 通过OID采集上行端口状态
 *
 */
public class GetUpPortStatus extends UpLinkPortTrafficInfoCollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetUpPortStatus.class);

    /**
     * 上行端口OID按点分割后，单板号位于倒数第三位
     */
    private static final int THREE = 3;

    /**
     * 获取上行端口ID
     * @param key 采集端口OID值
     * @param deviceType 采集上行端口设备类型
     * @param deviceVersion 采集上行端口设备版本号
     * @return portID
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // Only MA5300 keys are examined for a board ID; every other device type goes straight to
        // PortUtil.getPortID. Example: in a key ending in ".7.0.3", "7" is third from the end, so
        // getFullPortID is used.
        if (deviceType.equals(DeviceType.MA5300.toString())) {
            String seven = "7";
            String eight = "8";
            String[] temp = key.split("\\.");
            // A key with fewer than three dot-separated parts throws
            // ArrayIndexOutOfBoundsException here.
            String boardID = temp[temp.length - THREE];

            // 对于特殊OID的索引值的拼接
            if (boardID.equals(seven) || boardID.equals(eight)) {
                return PortUtil.getFullPortID(getOid().getValue(), key);
            }
            else {
                return PortUtil.getPortID(getOid().getValue(), key);
            }
        }
        else {
            return PortUtil.getPortID(getOid().getValue(), key);
        }
    }

    /**
     * 设置上行端口状态信息
     * @param entry 上行端口信息实例
     * @param key 采集到端口ID值
     * @param value 采集到端口状态值
     */
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        // The status is looked up from the numeric code through MathUtils.toInt, whereas the
        // MA5608T script passes the raw string together with a device type.
        UpLinkPortTrafficInfo port = (UpLinkPortTrafficInfo) entry;

        //转化端口状态信息
        PortStatus portStatus = PortStatus.getPortStatus(MathUtils.toInt(value));

        //设置上行端口状态
        port.setPortStatus(portStatus);
    }

    /**
     * 过滤OID采集到的上行端口状态信息（简洁模式）
     * @param neUtil 北向数据持久化代理对象
     * @param ports 实例列表
     * @param deviceAgent 代理设备对象
     * @param enviroment 环境变量对象
     */
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> ports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        // 获取resourceMap里面的上行端口索引ID值
        List<String> result = null;
        try {
            // The resource is round-tripped through JSON so that it comes back as List<String>
            // whatever list type was stored. An IOException is logged and leaves result null,
            // which the empty check below treats as no uplink ports.
            String object = JsonUtil.marshal(enviroment.getResource(ResourceKey.INTERFACE_INFO));
            result = JsonUtil.unMarshal(object, new ListTypeReference());
        }
        catch (IOException e) {
            LOGGER.error("JsonUtil  is error");
        }
        if (CollectionUtils.isEmpty(result)) {
            LOGGER.info("uplink port list is null");
            return;
        }

        // 获取设备类型、版本
        Device device =  (Device) enviroment.getResource(ResourceKey.DEVICE);
        String deviceType = device.getDeviceType();
        String deviceVersion = device.getDeviceVersion();

        List<String> oidValueList  = new ArrayList<>();
        // Each entry must be numeric text, or Long.parseLong throws NumberFormatException; indexes
        // with no fsp for this device type are dropped.
        for (String obj : result) {
            // 根据索引ID计算fsp
            long ifIndex = Long.parseLong(obj);
            String oidValue = PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
            if (oidValue == null) {
                continue;
            }

            // 将采集到的fsp值放到一个list里面
            oidValueList.add(oidValue);
        }

        // 从设备代理获取walk采集的端口状态的这个OID里面采集到的接口状态值放入statusResult里面
        Map<String, String> statusResult = deviceAgent.walkOidInfo(getOid().getValue());

        // The walk returns every instance under the status OID, so the membership test below is
        // what limits the result to uplink ports. contains is a linear scan of oidValueList for
        // each walked entry.
        for (Map.Entry<String, String> upLinkValues : statusResult.entrySet()) {
            Object  entity;
            String upLinkValue = upLinkValues.getValue();
            String key = upLinkValues.getKey();
            String portId = getIndex(key, deviceType, deviceVersion);

            // 过滤采集到的上行端口状态OID信息
            if (!oidValueList.contains(portId) || upLinkValue == null) {
                continue;
            }

            // 获取实例类
            entity = getEntity(portId, ports, neUtil, enviroment);

            // 将portID和状态信息塞入entity里面
            if (entity != null) {
                setFieldValue(entity, portId, upLinkValue);
            }
        }
    }

    /**
     * Passes the full List<String> generic type to unMarshal through Jackson's TypeReference, so
     * the elements are read as strings.
     */
    static class ListTypeReference extends TypeReference<List<String>> {}
}
