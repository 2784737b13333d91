/*
 * Finds the Ethernet uplink ports once per task environment. It walks the interface-name OID,
 * normalizes each name with getDefaultType, and keeps the last OID component of each entry typed
 * ETHERNET or GIGABITETHERNET. It then stores that index list under INTERFACE_INFO and sets
 * INTERFACE_FLAG to "true". The base collect flow and GetUpPortStatus read INTERFACE_INFO and
 * return early when it is empty, so they collect nothing until this list is stored.
 */
package com.huawei.nce.anscript.collectitem.upporttraffic;

import com.huawei.nce.anscript.model.InterfaceTransition;
import com.huawei.nce.anscript.model.InterfaceTransitionBlack;
import com.huawei.nce.model.SNMPCollectMode;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 获取以太网端口类型
 */
public class GetUpPortType extends UpLinkPortTrafficInfoCollectScript {
    /**
     * 获取上行端口类型及ID
     * @param  neUtil 北向持久化工具类
     * @param  upports 上行端口实例列表
     * @param  deviceAgent 设备代理
     * @param  enviroment 任务执行环境
     */
    @Override
    public void buildAllCollectData(NeDataPersistentUtil neUtil, List<Object> upports, DeviceAgent deviceAgent,
        ITaskEnviroment enviroment) {
        // 获取sessionMap里面的flag值，判断是否已经采集过一次
        String obj  = (String) enviroment.getResource(ResourceKey.INTERFACE_FLAG);
        // Any later call in the same environment returns here, even when the earlier walk found no
        // Ethernet ports and stored an empty list.
        if ("true".equals(obj)) {
            return;
        }

        // 获取以太网端口的接口类型以及采集的MIB值
        Map<String, String> ifNameMap;
        List<String> result = new ArrayList<>();
        ifNameMap = deviceAgent.fetchOidInfo(getOid().getValue(), SNMPCollectMode.WALK);

        // 循环判断上行端口类型是否正确
        for (Map.Entry<String, String> entry : ifNameMap.entrySet()) {
            String key = entry.getKey();
            String typeValue = entry.getValue();
            if (typeValue != null && !typeValue.isEmpty()) {
                // 以太网上行口名称
                String ifType = getDefaultType(typeValue);
                // The comparison ignores case; "Other" and every other normalized type are left
                // out.
                if ("ETHERNET".equalsIgnoreCase(ifType) || "GIGABITETHERNET".equalsIgnoreCase(ifType)) {
                    // 上行端口索引
                    String[] temp = key.split("\\.");
                    // Example: a key ending in ".12" adds "12" to the list.
                    String ifIndex = temp[temp.length - 1];
                    result.add(ifIndex);
                }
            }
        }

        // 设置sessionMap里面得flag值为true，表明已经采集过一次
        enviroment.putResource(ResourceKey.INTERFACE_FLAG, "true");

        // 将以太网上行端口的索引值放到resourceMap里面
        enviroment.putResource(ResourceKey.INTERFACE_INFO, result);
    }

    /**
     * 获取接口默认类型
     *
     * @param intfaceName 接口名称
     * @return 标准接口名
     */
    public static String getDefaultType(String intfaceName) {
        // Both lookups always run. The standard match wins over the black-list match, and "Other"
        // is returned when neither gives a non-empty name.
        String type = InterfaceTransition.matchDefaultType(intfaceName);
        String blackType = InterfaceTransitionBlack.matchDefaultTypeBlack(intfaceName);
        if (StringUtils.isNotEmpty(type)) {
            return type;
        }
        if (StringUtils.isNotEmpty(blackType)) {
            return blackType;
        }
        return "Other";
    }
}
