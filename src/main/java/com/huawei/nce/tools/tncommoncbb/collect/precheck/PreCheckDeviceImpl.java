/*
 * Answers device-level checks against the current NE's formatted device type from DeviceTypeUtil.
 * IsVrpDevice requires the type to have a VRP version entry in ConfigManager, and the NE version
 * from MMLCmdUtil must match that entry through CompareUtil. IsDeviceType matches the condition,
 * after DeviceTypeUtil processing, against the type with MatchTypeUtil. Other methods never match,
 * and no commands are requested, so the result map passed in is not used.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.VrpDeviceVersionCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MatchTypeUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 设备信息预检查方法实现
 * <br>
 *
 */
public class PreCheckDeviceImpl extends PreCheckBaseImpl {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreCheckDeviceImpl.class);

    private static final String IS_VRP_DEVICE = "IsVrpDevice";

    private static final String IS_DEVICE_TYPE = "IsDeviceType";

    /**
     * 获取当前检查方法所依赖的数据
     *
     * @return 交互命令
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        return Collections.emptyMap();
    }

    /**
     * 执行预检查方法
     *
     * @param cmd2ResultMap 所依赖的数据
     * @return 匹配返回 true；否则返回 false
     */
    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap) {
        // Delegates to the private overload with the configured item, since no command results are
        // needed.
        return this.executePreCheck(this.getPreCheckItemInfo());
    }

    private boolean executePreCheck(PreCheckItem checkItem) {
        // The device type is resolved once before the method is chosen, even when the method turns
        // out to be unknown and the result is false.
        String formatDeviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        String condition = checkItem.getCheckCondition();
        if (StringUtils.equalsIgnoreCase(IS_VRP_DEVICE, checkItem.getCheckMethod())) {
            return this.isVrpDevice(formatDeviceType);
        } else if (StringUtils.equalsIgnoreCase(IS_DEVICE_TYPE, checkItem.getCheckMethod())) {
            return this.isDeviceType(formatDeviceType, condition);
        }
        return false;
    }

    private boolean isDeviceType(String deviceType, String condition) {
        // The condition goes through removeSpaceAndToUpperCase and is then passed to MatchTypeUtil
        // as the pattern, with the device type as the value tested.
        String cfgDevType = DeviceTypeUtil.removeSpaceAndToUpperCase(condition);
        return MatchTypeUtil.isDeviceTypeMatchReg(cfgDevType, deviceType);
    }

    private boolean isVrpDevice(String formatDeviceType) {
        Map<String, VrpDeviceVersionCfg> vrpDeviceVersionMap = ConfigManager.getInstance()
            .getVrpDeviceVersionMap();
        // A null config map, or a device type with no entry, logs an error and fails without
        // comparing versions.
        if (vrpDeviceVersionMap == null
            || !vrpDeviceVersionMap.containsKey(formatDeviceType)) {
            LOGGER.error("Config--vrp version config is null or device type:{} not configured!",
                formatDeviceType);
            return false;
        }

        VrpDeviceVersionCfg vrpDeviceVersionCfg = vrpDeviceVersionMap.get(formatDeviceType);
        String neVersion = MMLCmdUtil.getNeVersion();
        String configVersion = vrpDeviceVersionCfg.getVrpDeviceVersion();
        // The configured version is passed first and the NE version second, in the same argument
        // order as the version comparisons in the compare check.
        return CompareUtil.isNeVersionMatched(configVersion, neVersion);
    }
}
