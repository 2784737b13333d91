/*
 * Reads the shared configuration from ConfigManager to decide two things about an MML command
 * about to be issued: whether it may be sent again, and what delays apply before and after it. For
 * both, the configured parameter string is split on ':' by CmdParamUtil.getSplitParamArray and
 * joined with ','. It is then compared with the parameters of the real command, where "ALL" or a
 * blank value matches anything. isRepeatCmd keeps no state of its own. The caller's set records
 * commands already sent, and each call adds the command to that set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdDelayCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RepeatableCmdCfg;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：命令配置工具类
 */
public final class CmdCfgUtil {

    /**
     * 命令执行下发下的延时配置
     */
    public static final String PRE_DELAY_TIME = "preDelayTime";

    /**
     * Key for the post-command delay in the map from getCmdDelayInfos; PRE_DELAY_TIME is the key
     * for the pre-command delay.
     */
    public static final String POST_DELAY_TIME = "postDelayTime";

    private CmdCfgUtil() {

    }

    /**
     * 判断该命令是否需要重复下发
     *
     * @param mmlCmd 待下发的mml命令
     * @param cmd 原始命令
     * @return 是否需要重复下发 true:需要下发 false:不需要下发
     */
    public static boolean isRepeatableCmd(String mmlCmd, String cmd) {
        // The repeatable-command config is keyed by the MML command name, not by the full issued
        // command.
        Map<String, RepeatableCmdCfg> repeatableCmdMap = ConfigManager.getInstance().getRepeatableCmdMap();
        if (repeatableCmdMap == null || !repeatableCmdMap.containsKey(mmlCmd)) {
            return false;
        }

        RepeatableCmdCfg repeatableCmdCfg = repeatableCmdMap.get(mmlCmd);
        if (repeatableCmdCfg == null) {
            return false;
        }

        String params = repeatableCmdCfg.getParams();
        // A blank or "ALL" params entry makes every issued form of this command repeatable,
        // whatever its parameter values.
        if (StringUtils.isBlank(params) || StringUtils.equalsIgnoreCase("ALL", params)) {
            return true;
        }

        // For example, params "1:2" becomes "1,2". The command built from it must then equal cmd,
        // ignoring case, so only that one parameter combination is repeatable.
        String paramValue = getParamStr(params);
        String generateMMLCmd = MMLCmdUtil.generateMMLCmd(mmlCmd, paramValue);
        return StringUtils.equalsIgnoreCase(generateMMLCmd, cmd);
    }

    /**
     * 获取拼接后的查询命令的参数值，每个参数以‘,’分隔
     *
     * @param params 组成查询命令的参数串
     * @return 查询命令的参数值
     */
    private static String getParamStr(String params) {
        String[] paramArray = CmdParamUtil.getSplitParamArray(params);
        return String.join(",", paramArray);
    }

    /**
     * 判断该命令是否需要重复下发
     *
     * @param mayRepeatCmdMap 可能重复的命令集合
     * @param mmlCmd 查询命令
     * @param cmd 需要执行的命令
     * @return 是否需要重复下发 true: 重复，不需要再发一次
     */
    public static boolean isRepeatCmd(Map<String, Set<String>> mayRepeatCmdMap, String mmlCmd, String cmd) {
        // Commands are grouped under a key derived from the MML command. Commands with no group
        // are never reported as repeats.
        String mayRepeatCmdKey = SortDataUtil.getMayRepeatCmdKey(mmlCmd);
        if (!mayRepeatCmdMap.containsKey(mayRepeatCmdKey)) {
            return false;
        }

        Set<String> mayRepeatCmdSet = mayRepeatCmdMap.get(mayRepeatCmdKey);
        // Set.add returns false when cmd is already present, so the first call for a command
        // records it and returns false, and later calls return true.
        return !mayRepeatCmdSet.add(cmd);
    }

    /**
     * 获取命令延时配置
     *
     * @param cmdCfg 命令配置
     * @param cmd 命令
     * @return 返回命令延时时间
     */
    public static Map<String, Long> getCmdDelayInfos(CollectAtomCfg cmdCfg, String cmd) {
        Map<String, List<CmdDelayCfg>> cmdDelayCfgMap = ConfigManager.getInstance().getCmdDelayCfgMap();
        if (MapUtils.isEmpty(cmdDelayCfgMap)) {
            return Collections.emptyMap();
        }

        // Delay configs are keyed by "<collectAtomId>_<mmlCmd>", both trimmed, so surrounding
        // spaces in the config model do not affect the lookup.
        String cmdDelayCfgKey = cmdCfg.getCollectAtomId().trim() + "_" + cmdCfg.getMmlCmd().trim();
        if (cmdDelayCfgMap.containsKey(cmdDelayCfgKey)) {
            List<CmdDelayCfg> cmdDelayCfgs = cmdDelayCfgMap.get(cmdDelayCfgKey);
            for (CmdDelayCfg cmdDelayCfg : cmdDelayCfgs) {
                String cfgDeviceType = cmdDelayCfg.getDeviceType();
                String deviceType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
                // Entries whose device-type pattern does not match the formatted device type held
                // in the context cache are skipped. Only device-compatible entries are tried
                // against the command.
                if (!MatchTypeUtil.isDeviceTypeMatchReg(cfgDeviceType, deviceType)) {
                    continue;
                }
                String params = cmdDelayCfg.getParams();
                String cmdName = cmdDelayCfg.getCmdName();
                Map<String, Long> cmdDelayInfoMap = new HashMap<>();
                // The first entry that matches both device type and parameters decides the result,
                // and later entries are not looked at.
                if (matchCfgCmdParams(cmd, params, cmdName)) {
                    String preDelayTime = cmdDelayCfg.getPreDelayTime().trim();
                    // isNumeric accepts only digits, so "NA", negative or decimal values leave
                    // that key out. A matched entry can therefore still produce an empty map.
                    if (!StringUtils.isEmpty(preDelayTime) && !StringUtils.equalsIgnoreCase("NA", preDelayTime)
                            && StringUtils.isNumeric(preDelayTime)) {
                        cmdDelayInfoMap.put(PRE_DELAY_TIME, Long.parseLong(preDelayTime));
                    }
                    String postDelayTime = cmdDelayCfg.getPostDelayTime().trim();
                    if (!StringUtils.isEmpty(postDelayTime) && !StringUtils.equalsIgnoreCase("NA", postDelayTime)
                            && StringUtils.isNumeric(postDelayTime)) {
                        cmdDelayInfoMap.put(POST_DELAY_TIME, Long.parseLong(postDelayTime));
                    }
                    return cmdDelayInfoMap;
                }
            }
        }

        // An empty map means no delay applies. This covers no config, no key for this atom and
        // command, or no entry matching.
        return Collections.emptyMap();
    }

    /**
     * 匹配原始命令和用户配置命令参数是否一致
     *
     * @param curCmd 原始命令
     * @param params 用户配置命令参数
     * @param cmdName 用户配置命令名称
     * @return 是一致，true: 一致
     */
    public static boolean matchCfgCmdParams(String curCmd, String params, String cmdName) {
        if (StringUtils.isBlank(params) || StringUtils.equalsIgnoreCase("ALL", params)) {
            return true;
        }

        //拼接配置的查询命令参数
        String cfgParamValue = getParamStr(params);

        String curCmdParam;
        // For "EQX" the whole current command is compared with the configured parameters.
        // Otherwise only the text after the first occurrence of cmdName is compared, with one
        // leading ':' dropped. For example, "Q-A:1,2" with cmdName "Q-A" gives "1,2".
        if (StringUtils.equalsIgnoreCase("EQX", cmdName)) {
            curCmdParam = curCmd;
        } else {
            curCmdParam = curCmd.substring(curCmd.indexOf(cmdName) + cmdName.length());
            if (curCmdParam.startsWith(":")) {
                curCmdParam = curCmdParam.substring(1);
            }
        }
        if (StringUtils.equalsIgnoreCase(cfgParamValue, curCmdParam)) {
            return true;
        }
        // 逐个比较参数，配置参数为ALL或包含$的部分视为匹配
        return compareRealAndCfgParams(cfgParamValue, curCmdParam);
    }

    /**
     * Compares the two comma lists position by position, so the counts must be equal. A configured
     * item matches when it is equal ignoring case or is "ALL". If it contains '$', its
     * space-separated words are compared one by one, and any word holding '$' matches anything.
     * For example, cfg "1,$slot,ALL" matches "1,3,5", and cfg "slot $s" matches "slot 7" but not
     * "slot 7 8".
     */
    private static boolean compareRealAndCfgParams(String cfgParamValue, String curCmdParam) {
        String[] cfgCmdParamArr = cfgParamValue.split(",");
        String[] curCmdParamArr = curCmdParam.split(",");
        if (cfgCmdParamArr.length != curCmdParamArr.length) {
            return false;
        }

        for (int i = 0; i < cfgCmdParamArr.length; i++) {
            if (StringUtils.equalsIgnoreCase(cfgCmdParamArr[i], curCmdParamArr[i])) {
                continue;
            }

            if (StringUtils.equalsIgnoreCase("ALL", cfgCmdParamArr[i])) {
                continue;
            }

            if (!cfgCmdParamArr[i].contains("$")) {
                return false;
            }

            String[] singleCfgParams = cfgCmdParamArr[i].trim().split("\\s+");
            String[] singleCurParams = curCmdParamArr[i].trim().split("\\s+");
            if (singleCfgParams.length != singleCurParams.length) {
                return false;
            }

            for (int j = 0; j < singleCfgParams.length; j++) {
                if (StringUtils.equalsIgnoreCase(singleCfgParams[j], singleCurParams[j])) {
                    continue;
                }
                if (singleCfgParams[j].contains("$")) {
                    continue;
                }
                return false;
            }
        }

        return true;
    }

}
