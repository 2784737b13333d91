/*
 * Checks that the byte mode configured for this device equals the mode named in the precheck
 * condition. The device type from the context cache selects a list of ByteModeCfg entries held by
 * ConfigManager. The first entry whose version matches the NE version and whose SCC type matches
 * the real name of the board from getSccInfo supplies the mode, which is then compared ignoring
 * case. No command is sent, so cmdResultMap is ignored.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ByteModeCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 字节模式前置检查实现类
 *
 */
public class PreCheckModeImpl extends PreCheckBaseImpl {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PreCheckModeImpl.class);

    /**
     * PreCheckItem配置文件中字节模式的检查方法
     */
    private static final String BYTE_MODE = "ByteMode";

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        return Collections.emptyMap();
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        if (StringUtils.equalsIgnoreCase(BYTE_MODE, getPreCheckItemInfo().getCheckMethod())) {
            return checkByteMode(getPreCheckItemInfo().getCheckCondition());
        }
        return false;
    }

    private boolean checkByteMode(String byteMode) {
        // 设备类型
        String formatDeviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        // 设备类型支持的字节模式信息
        Map<String, List<ByteModeCfg>> deviceTypeByteModeMap =
                ConfigManager.getInstance().getDeviceTypeByteModeMap();
        // A missing config map or an unconfigured device type fails the check after logging.
        if (deviceTypeByteModeMap == null || !deviceTypeByteModeMap.containsKey(formatDeviceType)) {
            LOGGER.error("Config--byte mode config is null or device type:{} not configured!",
                    formatDeviceType);
            return false;
        }
        List<ByteModeCfg> byteModeCfgList =
                deviceTypeByteModeMap.getOrDefault(formatDeviceType, Collections.emptyList());
        String configByteMode = StringUtils.EMPTY;
        String neVersion = MMLCmdUtil.getNeVersion();
        String sccType = PlatformParamUtil.getSccInfo().getRealBoardName();
        // Only the first matching entry is used, so a specific entry must precede a broader one,
        // such as an entry whose SCC type is ALL.
        for (ByteModeCfg byteModeCfg : byteModeCfgList) {
            String configVersion = byteModeCfg.getDeviceVersion();
            String configSccType = byteModeCfg.getSccType();
            if (CompareUtil.isNeVersionMatched(configVersion, neVersion) &&
                    isSccTypeMatched(configSccType, sccType)) {
                configByteMode = byteModeCfg.getByteMode();
                break;
            }
        }
        // When no entry matched, configByteMode stays empty and cannot equal a non-empty
        // condition, so the check fails.
        return StringUtils.equalsIgnoreCase(configByteMode, byteMode);
    }

    private boolean isSccTypeMatched(String configSccType, String sccType) {
        // "ALL" in any case matches every SCC type; otherwise the config value is used as a
        // pattern through ParamUtil.isRegexMatched.
        if (StringUtils.equalsIgnoreCase("ALL", configSccType)) {
            return true;
        }
        return ParamUtil.isRegexMatched(sccType, configSccType);
    }
}
