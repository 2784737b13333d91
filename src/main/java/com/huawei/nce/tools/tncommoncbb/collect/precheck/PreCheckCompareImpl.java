/*
 * Checks NE versions against the item's condition. An empty condition matches. Otherwise the
 * condition is split on & and the first part picks a comparison by its prefix. SoftVer, VRCVer and
 * SPHVer strip the prefix and pass the rest, with the NE's cached version, to CompareUtil. The
 * AsonVer forms pull a version field out of the cached ":ver" command result, put it into the
 * condition and evaluate it through ParamCalculateUtil. NE information is looked up by the task id
 * held in ContextCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.CompareUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamCalculateUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.AsonCheckUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 版本比对预检查方法实现
 * <br>
 *
 */
public class PreCheckCompareImpl extends PreCheckBaseImpl {
    private static final String COMPARE_RESULT_TRUE = "true";

    private static final String COMPARE_ASON_VER = "AsonVer";

    private static final String COMPARE_ASON_VER_C = "AsonVerC";

    private static final String COMPARE_SOFT_VER = "SoftVer";

    private static final String COMPARE_VRC_VER = "VRCVer";

    private static final String COMPARE_SPH_VER = "SPHVer";

    private static final ContextCache CONTEXT_CACHE = ContextCache.getInstance();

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
        String compareCondition = this.getPreCheckItemInfo().getCheckCondition();
        // 配置为空,则不进行比较
        if (StringUtils.isEmpty(compareCondition)) {
            return true;
        }

        // Every branch returns, so only the first &-separated part is evaluated. A part with an
        // unknown prefix fails.
        String[] compareArray = compareCondition.split("&");
        NeBaseInfoMode neBaseInfoMode = CommonNeBaseCache.getInstance()
            .getNeBaseInfoMode(CONTEXT_CACHE.getTaskId());
        for (String singleCompareCondition : compareArray) {
            // The AsonVer prefix also covers AsonVerC, and getAsonVerCompareStr tells the two
            // apart.
            if (StringUtils.startsWithIgnoreCase(singleCompareCondition, COMPARE_ASON_VER)) {
                return this.isAsonVerCompare(singleCompareCondition);
            } else if (StringUtils.startsWithIgnoreCase(singleCompareCondition, COMPARE_SOFT_VER)) {
                String softVer = neBaseInfoMode.getNeSoftVer();
                // StringUtils.remove deletes every occurrence of the prefix text and leaves the
                // comparison part for CompareUtil.
                return CompareUtil.isNeVersionMatched(StringUtils.remove(singleCompareCondition,
                    COMPARE_SOFT_VER), softVer);
            } else if (StringUtils.startsWithIgnoreCase(singleCompareCondition, COMPARE_VRC_VER)) {
                String vrcVer = neBaseInfoMode.getNeVRCVer();
                return CompareUtil.isNeVersionMatched(StringUtils.remove(singleCompareCondition,
                    COMPARE_VRC_VER), vrcVer);
            } else if (StringUtils.startsWithIgnoreCase(singleCompareCondition, COMPARE_SPH_VER)) {
                String sphVer = neBaseInfoMode.getNeSPHVer();
                return CompareUtil.isNeVersionMatched(StringUtils.remove(singleCompareCondition,
                    COMPARE_SPH_VER), sphVer);
            } else {
                return false;
            }
        }
        return false;
    }

    private boolean isAsonVerCompare(String singleCompareCondition) {
        // Appends ":true" to the condition after substitution. Any non-empty value from
        // ParamCalculateUtil counts as a match, and an empty value counts as no match.
        String singleCompareValue = this.getAsonVerCompareStr(singleCompareCondition)
            + ":" + PreCheckCompareImpl.COMPARE_RESULT_TRUE;
        String compareResult = ParamCalculateUtil.getCalculateValue(singleCompareValue);
        return StringUtils.isNotEmpty(compareResult);
    }

    private String getAsonVerCompareStr(String singleCompareCondition) {
        String cmdResult = CmdResultCache.getInstance().getNeLevelCmdResult(":ver");
        // AsonVerC is tested first because "AsonVer" is its prefix. Replacing only "AsonVer" would
        // leave a stray "C" in the condition.
        if (StringUtils.startsWithIgnoreCase(singleCompareCondition, COMPARE_ASON_VER_C)) {
            // This pattern captures the fourth dotted field after AosSoft or GSPSoft, so "AosSoft
            // 1.2.3.a1.b2" yields "a1".
            String aosVerMatchReg = "AosSoft[^0-9]*[0-9]+\\.[0-9]+\\.[0-9]+\\"
                + ".([0-9a-z]+)\\.[0-9a-z]+";
            String gspVerMatchReg = "GSPSoft[^0-9]*[0-9]+\\.[0-9]+\\.[0-9]+\\"
                + ".([0-9a-z]+)\\.[0-9a-z]+";
            String asonVer = AsonCheckUtil.getAsonVerByResult(cmdResult, aosVerMatchReg,
                gspVerMatchReg);
            return singleCompareCondition.replace(COMPARE_ASON_VER_C, asonVer);
        } else {
            // This pattern captures the third dotted field instead, so the same text yields "3".
            String aosVerMatchReg = "AosSoft[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\"
                + ".[0-9a-z]+\\.[0-9a-z]+";
            String gspVerMatchReg = "GSPSoft[^0-9]*[0-9]+\\.[0-9]+\\.([0-9]+)\\"
                + ".[0-9a-z]+\\.[0-9a-z]+";
            String asonVer = AsonCheckUtil.getAsonVerByResult(cmdResult, aosVerMatchReg,
                gspVerMatchReg);
            return singleCompareCondition.replace(COMPARE_ASON_VER, asonVer);
        }
    }
}
