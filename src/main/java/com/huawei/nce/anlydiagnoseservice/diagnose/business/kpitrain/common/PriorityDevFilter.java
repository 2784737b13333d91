/*
 * Picks out high-priority devices from a list. A device is kept when its show name or its IP
 * address fully matches any regular expression from HighPriorityDevicesConf. The patterns are
 * compiled once, when this class loads.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.common;

import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf.HighPriorityDevicesConf;

import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * 高优先级设备过滤器
 *
 */
public final class PriorityDevFilter {
    /**
     * Compiled at class load, so configuration read later is not seen.
     */
    private static List<Pattern> namePatterns = HighPriorityDevicesConf.getShowNameList().stream().map(Pattern::compile)
            .collect(Collectors.toList());

    private static List<Pattern> ipPatterns = HighPriorityDevicesConf.getIpAddressList().stream().map(Pattern::compile)
            .collect(Collectors.toList());

    private PriorityDevFilter() {

    }

    private static boolean regexMatch(List<Pattern> patterns, String target) {
        return patterns.stream().anyMatch(pattern -> pattern.matcher(target).matches());
    }

    /**
     * 过滤匹配到高优先级的设备
     *
     * @param neInfoList 网元列表
     * @return 高优先级设备的网元列表
     */
    public static List<NeInfo> filter(List<NeInfo> neInfoList) {
        // The IP patterns are tried only when the name misses. The result is a new list in the
        // input's order.
        return neInfoList.stream()
                .filter(neInfo -> regexMatch(namePatterns, neInfo.getShowName()) || regexMatch(ipPatterns,
                        neInfo.getIpAddress())).collect(Collectors.toList());
    }
}
