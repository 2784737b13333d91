/*
 * Filters command CSV rows down to those the current network element supports, by product version
 * and by device type. deleteNotSupportCmd splits the element's product version once and then, for
 * each bean, calls isNotSupportVersionOfCmdCsvBean and isNotSupportDeviceType.
 * isNotSupportVersionOfCmdCsvBean collects current, start and end version numbers through
 * HandleVersionUtil.findVersionInfo and compares them in isSuportVersion. isNotSupportDeviceType
 * matches the element's product type against the bean's listed types. Empty data on either side of
 * a comparison counts as supported.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.constant.DeviceConst;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 筛选出入参适合的指令
 */
public final class CommandFilterUtil {
    private CommandFilterUtil() {

    }

    /**
     * 删除部分不支持的指令
     * <p>剔除版本和设备类型不支持的指令，返回剩下的指令</p>
     *
     * @param olcCmdCsvBeanList 指令csv数据列表
     * @param iContext          上下文
     * @return 返回符合指令列表
     */
    public static List<CmdCsvBean> deleteNotSupportCmd(List<CmdCsvBean> olcCmdCsvBeanList, IContext iContext) {
        List<CmdCsvBean> newCmdCsvBeanList = new ArrayList<>();
        // The version is split once, outside the loop. iContext and its getNeInfo() result must be
        // non-null here.
        Map<String, String> currentVersion = HandleVersionUtil.splitProductVersion(iContext.getNeInfo()
                .getProductVersion());
        for (CmdCsvBean cmdCsvBean : olcCmdCsvBeanList) {
            if (isNotSupportVersionOfCmdCsvBean(cmdCsvBean, currentVersion)) {
                continue;
            }
            if (isNotSupportDeviceType(iContext.getNeInfo().getProductType(), cmdCsvBean.getDeviceType())) {
                continue;
            }
            // Kept beans stay in their input order in a new list, and the input list is not
            // modified.
            newCmdCsvBeanList.add(cmdCsvBean);
        }
        return newCmdCsvBeanList;
    }

    /**
     * 根据入参的版本信息，比较不支持的指令
     *
     * @param cmdCsvBean            指令csv数据列表
     * @param productCurretnVersion 入参的版本信息
     * @return true 说明版本不支持
     */
    public static boolean isNotSupportVersionOfCmdCsvBean(CmdCsvBean cmdCsvBean,
                                                          Map<String, String> productCurretnVersion) {
        // An empty split version leaves nothing to compare, so the command is kept.
        if (MapUtils.isEmpty(productCurretnVersion)) {
            return false;
        }
        // The three keys start as "" so that isSuportVersion can tell an unset bound from a set
        // one. findVersionInfo receives only the version parts present in the product version, in
        // VERSION_CHARACTER_LIST order.
        Map<String, String> versionMap = new HashMap<>();
        versionMap.put("currentVersion", "");
        versionMap.put("startVersion", "");
        versionMap.put("endVersion", "");
        for (String versionStr : DeviceConst.VERSION_CHARACTER_LIST) {
            if (!productCurretnVersion.containsKey(versionStr)) {
                continue;
            }
            HandleVersionUtil.findVersionInfo(cmdCsvBean, versionStr, productCurretnVersion.get(versionStr), versionMap);
        }
        return !isSuportVersion(versionMap);
    }

    /**
     * 判断是否版本支持
     *
     * @param versionMap 版本Map
     * @return true为版本支持
     */
    private static boolean isSuportVersion(Map<String, String> versionMap) {
        if (StringUtils.isNotEmpty(versionMap.get("startVersion")) && StringUtils.isNotEmpty(versionMap.get(
                "endVersion"))) {
            // Bounds are inclusive and compared as longs. For example, with start 100 and end 200,
            // a current value of 150 or 200 is supported and 201 is not. A set bound with an empty
            // currentVersion makes Long.parseLong throw NumberFormatException.
            return (Long.parseLong(versionMap.get("startVersion")) <= Long.parseLong(versionMap.get("currentVersion")))
                    && (Long.parseLong(versionMap.get("currentVersion")) <= Long.parseLong(versionMap.get("endVersion")));
        }
        if (StringUtils.isNotEmpty(versionMap.get("startVersion"))) {
            return Long.parseLong(versionMap.get("startVersion")) <= Long.parseLong(versionMap.get("currentVersion"));
        }
        if (StringUtils.isNotEmpty(versionMap.get("endVersion"))) {
            return Long.parseLong(versionMap.get("currentVersion")) <= Long.parseLong(versionMap.get("endVersion"));
        }
        // With no bound set, the command applies to every version.
        return true;
    }

    /**
     * 比较当前设备和csv中是否符合
     *
     * @param currentDeviceType 当前设备和类型
     * @param csvDeviceType     指令csv数据设备类型
     * @return 如果是true则设备类型不支持
     */
    public static boolean isNotSupportDeviceType(String currentDeviceType, String csvDeviceType) {
        if (StringUtils.isEmpty(currentDeviceType) || StringUtils.isEmpty(csvDeviceType)) {
            return false;
        }
        // The device is supported as soon as the current type contains any listed type as a
        // substring; for example, current "ABC-10X" matches a listed "ABC-10". No match among all
        // the listed types means unsupported.
        List<String> supportDeviceTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(csvDeviceType);
        for (String deviceType : supportDeviceTypeList) {
            if (StringUtils.contains(currentDeviceType, deviceType)) {
                return false;
            }
        }
        return true;
    }
}
