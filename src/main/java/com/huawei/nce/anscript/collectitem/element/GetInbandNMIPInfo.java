package com.huawei.nce.anscript.collectitem.element;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.java.SnmpScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.cimgr.enviroment.ResourceKey;
import com.huawei.nce.unic.device.Device;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A类脚本-收集带内ip地址
 *
 */
public class GetInbandNMIPInfo extends SnmpScript {
    private static final String INVALID_IP;

    static {
        INVALID_IP = String.format(Locale.ENGLISH, "%s.%s.%s.%s", "0", "0", "0", "0");
    }

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
                    ITaskEnviroment enviroment) {
        String elementClassName = NetworkElement.class.getName();
        List<Object> elements = neUtil.getResultByKey(elementClassName);
        if (elements == null || elements.isEmpty()) {
            return;
        }
        // Only the first NetworkElement receives the address list.
        NetworkElement element = (NetworkElement) elements.get(0);
        Device device = (Device) enviroment.getResource(ResourceKey.DEVICE);
        Map<String, String> oidInfoMap = walkOidInfo(deviceAgent, device, String.class.getName());
        // If the walk result is not a LinkedHashMap, the element is left unchanged.
        if (oidInfoMap instanceof LinkedHashMap) {
            LinkedHashMap<String, String> result = (LinkedHashMap<String, String>) oidInfoMap;
            StringBuilder networkStr = new StringBuilder(",");
            for (Map.Entry<String, String> entry : result.entrySet()) {
                String ip = entry.getValue();
                if (INVALID_IP.equals(ip)) {
                    continue;
                }
                networkStr.append(ip).append(',');
            }
            String ipsString = networkStr.toString();
            // A lone comma means every entry was skipped or the walk was empty, so an empty string
            // is stored.
            if (",".equals(ipsString)) {
                element.setInbandNMIP("");
            } else {
                String ips = StringHelper.formatString(ipsString, "");
                element.setInbandNMIP(ips);
            }
        }
    }
}
