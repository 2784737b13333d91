/*
 * Decides from a network element's version string, type, and patch or package version whether
 * optical-module data is collected, which command format applies, and whether WSS 8862 commands
 * are supported. Each method splits the version at its dots into the first two fields, the family
 * such as "5.111", and the next two. That second pair is compared as text against thresholds. Some
 * families are resolved by ModuleCmdTypeHandler, the rest inline.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;

import org.apache.commons.lang3.StringUtils;

/**
 * 模块采集类型获取
 *
 */
public final class ModuleCmdType {

    private ModuleCmdType() {
    }

    /**
     * @param neInfo 网元信息
     * @return true: 需要继续采集，false:该网元无需采集
     */
    public static boolean isSupportCollect(NeInfo neInfo) {
        boolean checkSupport = true;
        String verFrist = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 0, 2);
        String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
        if (StringUtils.equals(verFrist, "5.111")) {
            // 5.111的版本剔除01.32以前的版本及02.31
            if ((verLast.compareTo("01.32") < 0) || StringUtils.equals(verLast,
                    "02.31")) {
                checkSupport = false;
            }
        } else if (StringUtils.equals(verFrist, "5.51")) {
            // 5.51.11.12版本的9600P/9800P网元不支持采集
            String patchVer = neInfo.getNePatchVer();
            checkSupport = ModuleCmdTypeHandler.isSupportCollect8800(verLast, patchVer);
            if (neInfo.getNeType().matches("\\w+(9[68]00[Pp])\\w*")
                    && StringUtils.equals(neInfo.getNeVer(), "5.51.11.12")) {
                checkSupport = false;
            }
        } else {
            String neType = neInfo.getNeType();
            // In every other family only 1800 and 1832 types go to the handler; all other types
            // keep the default of true.
            if (neType.matches("\\w+(1800|1832)\\w*")) {
                String pkgVer = neInfo.getNePkgVer();
                checkSupport = ModuleCmdTypeHandler.isSupportCollect1800(verLast, pkgVer, neType);
            }
        }

        return checkSupport;
    }

    /**
     * @param neInfo 网元信息
     * @return 模块采集类型
     */
    public static EnumModCmdType getModCmdType(NeInfo neInfo) {
        // PTP is the default, kept whenever no branch below chooses another format.
        EnumModCmdType modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP;
        String verFrist = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 0, 2);
        String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
        String patchVer = neInfo.getNePatchVer();
        if (StringUtils.equals(verFrist, "5.111")) {
            modCmdType = ModuleCmdTypeHandler.getModCmdType9800(verLast, patchVer);
        } else if (StringUtils.equals(verFrist, "5.171")) {
            modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
        } else if (StringUtils.equals(verFrist, "5.51")) {
            String neType = neInfo.getNeType();
            modCmdType = ModuleCmdTypeHandler.getModCmdType8800(verLast, patchVer, neType);
        } else if (StringUtils.equals(verFrist, "5.200")
                || StringUtils.equals(verFrist, "5.174")) {
            modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
        } else {
            // Each check in this branch can only switch to GENERIC, never back, so their order
            // does not matter; "06.15" and later count for 1800/1832 types.
            if ((neInfo.getNeType().matches("\\w+(1800|1832)\\w*"))
                    && (verLast.compareTo("06.15") >= 0)) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }

            if (neInfo.getNeType().matches("\\w+(902)\\w*")
                    || neInfo.getNeType().matches("\\w+(908)\\w*")) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }

            if (neInfo.getNeType()
                    .matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }
        }

        return modCmdType;
    }

    /**
     * @param neInfo    网元信息
     * @param modMsaType 模块MSA类型
     * @return true: 支持该MSA类型的模块命令
     */
    public static boolean isSupportModCmdForMsa(NeInfo neInfo, EnumModMsaType modMsaType) {
        boolean isSupportCmd = true;
        // Only the WSS 8862 type is restricted: on family 5.51 a verLast below "11.32", such as
        // "11.20", turns support off, while every other type or family stays supported.
        if (modMsaType == EnumModMsaType.WSS_MOD_8862) {
            String verFrist = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 0, 2);
            String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
            if (StringUtils.equals(verFrist, "5.51")){
                if(verLast.compareTo("11.32") < 0){
                    isSupportCmd = false;
                }
            }

        }

        return isSupportCmd;
    }
}
