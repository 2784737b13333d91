/*
 * A single instance, built eagerly when the class initializes, reads the setting once, so later
 * changes to it are not seen; isIgnored then only scans that fixed list of parts.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 按告警定位对象（moi）判断告警是否不参与聚类。忽略的定位对象片段由issue配置项
 * event.alarm.ignored.moi给出（逗号分隔），moi包含其中任一片段即忽略；未配置时不忽略任何告警。
 */
public final class AlarmClusterChecker {
    private static final String IGNORE_MOI_CONFIG = "event.alarm.ignored.moi";

    private static final AlarmClusterChecker INSTANCE = new AlarmClusterChecker();

    private final List<String> ignoredMoiParts;

    /**
     * Example: a value of " a, ,b" splits into " a", " " and "b", trims to "a", "" and "b", and
     * keeps [a, b]. An absent setting becomes "" and the blank check gives the empty list; ",," is
     * not blank yet also yields no parts.
     */
    private AlarmClusterChecker() {
        String config = IssueConfig.getProperty(IGNORE_MOI_CONFIG).orElse("");
        ignoredMoiParts = StringUtils.isBlank(config) ? Collections.emptyList()
            : Arrays.stream(config.split(",")).map(String::trim).filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
    }

    public static AlarmClusterChecker getInstance() {
        return INSTANCE;
    }

    /**
     * 告警定位对象是否被忽略
     *
     * @param moi 告警定位对象
     * @return 忽略时为true
     */
    public boolean isIgnored(String moi) {
        // A null or empty moi is never ignored; the guard also keeps the bound reference
        // moi::contains from being formed on null, which would throw.
        if (StringUtils.isEmpty(moi)) {
            return false;
        }
        // Plain substring match: part "b" ignores moi "x=b" and any other moi containing that
        // text; an empty part list always returns false.
        return ignoredMoiParts.stream().anyMatch(moi::contains);
    }
}
