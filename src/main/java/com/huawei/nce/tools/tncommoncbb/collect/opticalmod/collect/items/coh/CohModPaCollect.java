/*
 * Collects TX PA algorithm parameters for a coherent module, gated by a validity flag that is read
 * once and cached under "validFlag" in inspectModInfo. The flag is read from the control-algorithm
 * register only when the module's Arm version compares at or above V210T01; otherwise it stays
 * "NA". Only the flag value 0x5A5A5A5A unlocks the per-key reads in getPaValueFor8860Ext. InitTime
 * must be collected before DetTimeDiff, because DetTimeDiff reads the millisecond timestamp that
 * InitTime stores.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 相干光模块PA采集模型
 *
 */
public class CohModPaCollect extends CohModBaseItemCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    public CohModPaCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 获取光模块TX PA算法参数，针对8860通过csv的命令自行解析拼接
     *
     * @param params 关键字(validFlag/InitTime/DetTimeDiff/InitTemp/InitPACur/ModulatorPDExt/ModulatorPDInt/PaPDInitVal)
     * @return TX PA算法采集数值 返回单个关键字的内容
     */
    public String getPaValueFor8860(String params) throws PipelineTaskRunException {
        // 解析csv中配置的参数个数为1个，且是字母或数字
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getPaValueFor8860 params error");
            return "Err";
        }

        String validFlag = "NA";
        String validFlagName = "validFlag";
        // The flag and version check run only on the first call; later calls reuse the cached
        // flag.
        if (inspectModInfo.containsKey(validFlagName)) {
            validFlag = inspectModInfo.get(validFlagName);
        } else {
            // compareModVer returns a signed number as text, where zero or above means at least
            // V210T01; "Err" skips the flag read and leaves "NA".
            String verCompare = Common.compareModVer(getModuleVer("Arm"), "V210T01");
            // 版本不低于V210T01
            if (!StringUtils.equals(verCompare, "Err") && Integer.parseInt(verCompare) >= 0) {
                validFlag = getModuleCtrlAlgReg("f0|0|b0");
            }
            // "NA" and "Err" are cached as well, so the version comparison is not repeated.
            inspectModInfo.put(validFlagName, validFlag);
        }

        // The flag itself is returned when it is "NA" or "Err", or when the key asked for is
        // "validFlag"; any other key reaches the per-key read only with the 0x5A5A5A5A value and
        // otherwise gives "NA".
        if (!StringUtils.equals(validFlag, "NA") && !StringUtils.equals(validFlag, "Err") &&
                !StringUtils.equalsIgnoreCase(params, validFlagName)) {
            if (StringUtils.equalsIgnoreCase(validFlag, "0x5A5A5A5A")) {
                return getPaValueFor8860Ext(params);
            }

            return "NA";
        }

        return validFlag;
    }

    /**
     * PA算法采集 扩展函数，若有新增采集项目，在此方法中进行追加(已经等于0x5A5A5A5A的内容)
     *
     * @param params params
     * @return 采集结果
     */
    private String getPaValueFor8860Ext(String params) throws PipelineTaskRunException {
        String intTimeName = "InitTime";
        // Keys are lower-cased with an English locale so they match in any case; unknown keys give
        // "Err".
        switch (StringUtils.lowerCase(params, Locale.ENGLISH)) {
            case "inittime": {
                // F0|0|B1
                String initTime = getModuleCtrlAlgReg("f0|0|b1");
                // Storing "Err" under InitTime makes a later DetTimeDiff call return "Err".
                if (StringUtils.equals(initTime, "Err")) {
                    inspectModInfo.put(intTimeName, initTime);
                    return "Err";
                }
                // The register holds seconds and is scaled to milliseconds (0x3C becomes 60000),
                // which are cached and then formatted as year.month.day hour:minute:second in the
                // JVM's default time zone.
                long initTime1 = Long.parseUnsignedLong(initTime.replaceAll("0x|0X", ""), 16) * 1000L;

                // 暂存上电时间，给DetTimeDiff做计算
                inspectModInfo.put(intTimeName, Long.toString(initTime1));
                // 将时间戳转换对应的时间
                return String.format(Locale.ENGLISH, "%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", initTime1);
            }

            case "dettimediff":
                // DetTimeDiff needs a cached InitTime that is not "Err", so the InitTime key must
                // be collected first in the same run.
                if (!inspectModInfo.containsKey(intTimeName) ||
                        StringUtils.equals(inspectModInfo.get(intTimeName), "Err")) {
                    return "Err";
                }

                // The age is given in days with two decimals: a difference of 129,600,000 ms gives
                // 129600 / 86400 = "1.50".
                long initTime1 = Long.parseUnsignedLong(inspectModInfo.get(intTimeName));
                long curTime = System.currentTimeMillis();
                // 保留两位小数点
                return String.format(Locale.ENGLISH, "%.2f",
                        (double) (curTime - initTime1) / 1000 / 86400);
            case "inittemp":
                return getModuleCtrlAlgReg("f0|0|b2");
            case "initpacur":
                return getModuleCtrlAlgReg("f0|0|b3");
            case "modulatorpdext":
                return getModuleCtrlAlgReg("f0|0|b4");
            case "modulatorpdint":
                return getModuleCtrlAlgReg("f0|0|b5");
            case "papdinitval":
                return getModuleCtrlAlgReg("f0|0|b6");
            default:
                return "Err";
        }


    }
}
