/*
 * Decides from firmware version strings and NE type whether module data can be collected on 1800
 * and 8800 devices, and which EnumModCmdType a 9800 or 8800 device uses. Versions are compared as
 * plain strings with compareTo, so the ordering is lexicographic and only holds for equal-width,
 * zero-padded values such as "06.15". A null version string throws NullPointerException.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;

import org.apache.commons.lang3.StringUtils;

final class ModuleCmdTypeHandler {
    private ModuleCmdTypeHandler(){

    }

    //是否支持1800的数据采集
    static boolean isSupportCollect1800(String ver , String devVersion , String neType) {
        // Starts permissive. The device-version rule below only survives for 1800V and 1832 types,
        // because the other branch always reassigns the flag.
        boolean checkSupport=true;
        if ((devVersion.compareTo("V100R005C20")>=0) && (ver.compareTo("06.15")<0)) {
            checkSupport= false;
        }
        // For these types the flag only drops below 03.62. For example, ver "05.00" with
        // devVersion "V100R006C00" stays false from the first rule, while ver "07.00" stays true.
        if(StringUtils.contains(neType, "1800V")||StringUtils.contains(neType, "1832")){
            if(ver.compareTo("03.62")<0){
                checkSupport= false;
            }
        }else{
            // For other types, the three listed versions, 01.27 and anything from 03.25 up are
            // supported, so "03.24" is refused and "03.30" is accepted.
            if(StringUtils.equals(ver, "03.12")||StringUtils.equals(ver, "03.23")
                    ||StringUtils.equals(ver, "03.22") ){
                checkSupport= true;
            }else{
                if (ver.compareTo("03.25") >=0 || StringUtils.equals(ver, "01.27")) {
                    checkSupport= true;
                } else {
                    checkSupport= false;
                }
            }
        }
        return checkSupport;
    }

    //是否支持8800的数据采集
    static   boolean isSupportCollect8800(String ver,String patchVersion) {
        boolean checkSupport;
        if (ver.compareTo("01.15")<=0) {
            checkSupport= false;
        } else if (StringUtils.equals(ver, "11.31")) {
            checkSupport= false;
        } else if (StringUtils.equals(ver, "10.32") && StringUtils.isNotEmpty(patchVersion)
                && StringUtils.compareIgnoreCase(patchVersion, "SPH210")<0) {
            checkSupport= false;
        } else {
            checkSupport= !StringUtils.equals(ver, "10.31");
        }
        return checkSupport;
    }

    //9800获取模块采集的类型
    static EnumModCmdType getModCmdType9800(String ver,String patchVersion) {
        EnumModCmdType modCmdType;
        // From 01.63 up the result is GENERIC, except 01.65 with a patch below SPH376, which gives
        // PTP. patchVersion is read only for 01.65 and must not be null then.
        if(ver.compareTo("01.63")>=0){
            modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            if(StringUtils.equals(ver, "01.65")){
                if(patchVersion.compareTo("SPH376")<0){
                    modCmdType= EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP;
                }
            }
        }else{
            modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_STRICT;
        }
        return modCmdType;
    }

    //8800获取模块采集的类型
    static EnumModCmdType getModCmdType8800(String ver,String patchVersion,String neType) {
        // PTP remains for versions under the thresholds below.
        EnumModCmdType modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP;
        // 9800 and 9600 types need a version strictly above 09.33, and on 10.33 a patch strictly
        // above SPH372. So "09.33" stays PTP, and "10.33" with "SPH372" gives UNKNOW.
        if (StringUtils.contains(neType, "9800")||StringUtils.contains(neType, "9600")) {
            if (ver.compareTo("09.33")>0) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }
            if (StringUtils.equals(ver, "10.33")) {
                if (patchVersion.compareTo("SPH372")>0) {
                    modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
                } else {
                    //暂不支持
                    modCmdType = EnumModCmdType.UNKNOW;
                }
            }
        } else if(StringUtils.contains(neType, "8800P")){
            if (ver.compareTo("09.33")>0) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }
            if (StringUtils.equals(ver, "10.33")) {
                if (patchVersion.compareTo("SPH310")>=0) {
                    modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
                } else {
                    //暂不支持
                    modCmdType = EnumModCmdType.UNKNOW;
                }
            }
        }else{
            // Remaining types already switch at 09.33 itself, and 8800P accepts 10.33 from SPH310
            // inclusive.
            if (ver.compareTo("09.33")>=0) {
                modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
            }
            if (StringUtils.equals(ver, "10.33")) {
                if (patchVersion.compareTo("SPH310")>=0) {
                    modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC;
                } else {
                    //暂不支持
                    modCmdType = EnumModCmdType.UNKNOW;
                }
            }
        }
        // Runs last, so 10.11 gets STRICT for every NE type.
        if (StringUtils.equals(ver, "10.11")) {
            //10.11使用严格模式
            modCmdType = EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_STRICT;
        }
        return modCmdType;
    }

}
