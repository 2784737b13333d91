/*
 * Lists known VRP version series, each with a numeric rank, plus ALL (rank 0) and NONE (rank
 * Long.MAX_VALUE) as sentinels. getVersion turns a version string into a constant, and the range
 * helpers filter all constants by rank. The three handle methods turn an optional begin and end
 * string into versions appended to a caller's list. Every range helper excludes ALL and NONE and
 * returns matches in declaration order, not rank order.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.bean;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Description:vrp版本系列
 *
 */

public enum VrpVersionSeries {
    V100R006C10("V100R006C10", 610000),
    V100R006C20("V100R006C20", 620000),
    V100R007C00("V100R007C00", 700000),
    V100R007C10("V100R007C10", 710000),
    V100R007C10SPC100("V100R007C10SPC100", 710100),
    V100R008C00("V100R008C00", 800000),
    V100R008C08("V100R008C08", 808000),
    V100R008C10("V100R008C10", 810000),
    V100R008C10SPC200("V100R008C10SPC200", 810200),
    V100R008C10SPC500("V100R008C10SPC500", 810500),
    V100R008C10SPC700("V100R008C10SPC700", 810700),
    V100R009C00("V100R009C00", 900000),
    V100R009C00SPC100("V100R009C00SPC100", 900100),
    V100R009C10("V100R009C10", 910000),
    V100R009C10SPC100("V100R009C10SPC100", 910100),
    V100R010C00("V100R010C00", 1000000),
    V100R010C00SPC100("V100R010C00SPC100", 1000100),
    V100R010C10SPC100("V100R010C10SPC100", 1010100),
    V100R010C10SPC200("V100R010C10SPC200", 1010200),
    /**
     * Rank, not declaration order, drives every comparison: this entry (1000600) is declared after
     * V100R010C10SPC200 (1010200) but ranks below it.
     */
    V100R010C00SPC600("V100R010C00SPC600", 1000600),
    V100R011C00("V100R011C00", 1100000),
    V100R011C00SPC200("V100R011C00SPC200", 1100200),
    V100R011C00SPC300("V100R011C00SPC300", 1100300),
    V100R011C00SPC500("V100R011C00SPC500", 1100500),
    V100R011C00SPC600("V100R011C00SPC600", 1100600),
    V100R011C00SPC700("V100R011C00SPC700", 1100700),
    V100R012C00("V100R012C00", 1200000),
    V100R012C00SPC100("V100R012C00SPC100", 1200100),
    V100R012C00SPC200("V100R012C00SPC200", 1200200),
    V100R012C00SPC300("V100R012C00SPC300", 1200300),
    V100R012C00SPC500("V100R012C00SPC500", 1200500),
    V100R012C00SPC600("V100R012C00SPC600", 1200600),
    V100R012C00SPC700("V100R012C00SPC700", 1200700),
    V100R012C00SPC800("V100R012C00SPC800", 1200800),
    V100R012C00SPC900("V100R012C00SPC900", 1200900),
    V800R021C00("V800R021C00", 2100000),
    V800R021C00SPC100("V800R021C00SPC100", 2100100),
    V800R021C00SPC200("V800R021C00SPC200", 2100200),
    V800R021C00SPC300("V800R021C00SPC300", 2100300),
    V800R021C00SPC500("V800R021C00SPC500", 2100500),

    /**
     * 全部
     */
    ALL("ALL", 0),
    /**
     * 默认无此产品
     */
    NONE("NONE", Long.MAX_VALUE),
    ;

    private final String productVersion;

    private final long versionNum;

    VrpVersionSeries(String productVersion, long versionNum) {
        this.productVersion = productVersion;
        this.versionNum = versionNum;
    }

    /**
     * 根据传入版本获取vrpVersionSeries
     *
     * @param productVersion 传入版本
     * @return vrpVersionSeries
     */
    public static VrpVersionSeries getVersion(String productVersion) {
        // Exact, case-sensitive match on productVersion; a null, unknown or lower-case string
        // falls through to NONE. ALL and NONE are also found by their own names.
        for (VrpVersionSeries vrpVersionSeries : VrpVersionSeries.values()) {
            if (Objects.equals(vrpVersionSeries.productVersion, productVersion)) {
                return vrpVersionSeries;
            }
        }
        return NONE;
    }

    /**
     * 获取指定版本的低版本列表
     *
     * @param vrpVersionSeries 指定版本
     * @return 版本列表
     */
    public static List<VrpVersionSeries> getLowerVersion(VrpVersionSeries vrpVersionSeries) {
        // Keeps strictly lower ranks only. Passing NONE selects every real version and passing ALL
        // selects none, which is why the handle methods below check for NONE first.
        return Arrays.stream(values()).filter(item -> vrpVersionSeries.getVersionNum() > item.getVersionNum()
                && item != NONE && item != ALL).collect(Collectors.toList());
    }

    /**
     * 获取指定版本的低版本列表（包含自己）
     *
     * @param vrpVersionSeries 指定版本
     * @return 版本列表
     */
    public static List<VrpVersionSeries> getLowerEqualVersion(VrpVersionSeries vrpVersionSeries) {
        // Same as getLowerVersion but keeps the given version, because >= also matches its own
        // rank.
        return Arrays.stream(values()).filter(item -> vrpVersionSeries.getVersionNum() >= item.getVersionNum()
                && item != NONE && item != ALL).collect(Collectors.toList());
    }


    /**
     * 获取指定版本的高版本列表（包含自己）
     *
     * @param vrpVersionSeries 指定版本
     * @return 版本列表
     */
    public static List<VrpVersionSeries> getHighEqualVersion(VrpVersionSeries vrpVersionSeries) {
        // Includes the given version; passing ALL (rank 0) returns every real version.
        return Arrays.stream(values()).filter(item -> vrpVersionSeries.getVersionNum() <= item.getVersionNum()
                && item != NONE && item != ALL).collect(Collectors.toList());
    }

    /**
     * 获取指定版本的高版本列表
     *
     * @param vrpVersionSeries 指定版本
     * @return 版本列表
     */
    public static List<VrpVersionSeries> getHighVersion(VrpVersionSeries vrpVersionSeries) {
        // Keeps strictly higher ranks; for V800R021C00SPC500, the highest rank, the result is
        // empty.
        return Arrays.stream(values()).filter(item -> vrpVersionSeries.getVersionNum() < item.getVersionNum()
                && item != NONE && item != ALL).collect(Collectors.toList());
    }

    /**
     * 获取指定范围的版本列表（包含最小版本，不包含最大版本）
     *
     * @param minVersionSeries 最小版本
     * @param maxVersionSeries 最大版本
     * @return 版本列表
     */
    public static List<VrpVersionSeries> getRangeVersion(VrpVersionSeries minVersionSeries,
                                                         VrpVersionSeries maxVersionSeries) {
        // Half-open range [min, max): min V100R011C00 (1100000) and max V100R012C00 (1200000) give
        // the six V100R011C00 entries and leave out V100R012C00. If min ranks at or above max, the
        // list is empty.
        return Arrays.stream(values()).filter(item -> minVersionSeries.getVersionNum() <= item.getVersionNum()
                && maxVersionSeries.getVersionNum() > item.getVersionNum()
                && item != NONE && item != ALL).collect(Collectors.toList());
    }

    /**
     * 将开始版本（包含）到结束版本（不包含）之间的版本加入列表
     *
     * @param begin 开始版本
     * @param end   结束版本
     * @param versionSeriesList 待添加的版本列表
     */
    public static void handleHighEqualAndLowVersion(String begin, String end,
                                                    List<VrpVersionSeries> versionSeriesList) {
        // Empty or null strings resolve to NONE, so nothing is added unless both bounds name known
        // versions.
        VrpVersionSeries beginVersion = getVersion(begin);
        VrpVersionSeries endVersion = getVersion(end);
        if (beginVersion != NONE && endVersion != NONE) {
            // Appends without removing duplicates, so the list passed in must be mutable.
            versionSeriesList.addAll(getRangeVersion(beginVersion, endVersion));
        }
    }

    /**
     * 仅有结束版本时，将低于结束版本的版本加入列表
     *
     * @param begin 开始版本
     * @param end   结束版本
     * @param versionSeriesList 待添加的版本列表
     */
    public static void handleLowVersion(String begin, String end,
                                        List<VrpVersionSeries> versionSeriesList) {
        // Runs only when begin is null or empty and end is set; end stays exclusive, as in
        // getRangeVersion, and an unknown end adds nothing.
        if (StringUtils.isEmpty(begin) && !StringUtils.isEmpty(end)) {
            VrpVersionSeries endVersion = getVersion(end);
            if (endVersion != NONE) {
                versionSeriesList.addAll(getLowerVersion(endVersion));
            }
        }
    }

    /**
     * 仅有开始版本时，将不低于开始版本的版本加入列表
     *
     * @param begin 开始版本
     * @param end   结束版本
     * @param versionSeriesList 待添加的版本列表
     */
    public static void handleHighEqualVersion(String begin, String end,
                                              List<VrpVersionSeries> versionSeriesList) {
        // Runs only when begin is set and end is null or empty; begin is inclusive. For the same
        // begin and end, at most one of the three handle methods adds anything, because each needs
        // a different combination of empty bounds.
        if (!StringUtils.isEmpty(begin) && StringUtils.isEmpty(end)) {
            VrpVersionSeries beginVersion = getVersion(begin);
            if (beginVersion != NONE) {
                versionSeriesList.addAll(getHighEqualVersion(beginVersion));
            }
        }
    }

    public String getProductVersion() {
        return productVersion;
    }

    public long getVersionNum() {
        return versionNum;
    }
}
