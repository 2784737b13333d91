/*
 * Checks shelf types from the cached shelf list against conditions such as "1:REG&!0:REG2", with
 * no command sent. Entries split on '&' are tried in order. Each names a shelf id (default "0")
 * and a case-insensitive pattern, and the first entry whose shelf type contains a match makes the
 * check pass. An id carrying '!' ends the loop on a miss, testing the pattern against every other
 * shelf instead.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 前置检查是否指定机框类型
 *
 */
public class PreCheckShelfTypeImpl extends PreCheckBaseImpl {
    /**
     * PreCheckItem配置文件中判断是否配置了某种机框类型的前置检查方法
     */
    private static final String CHECK_IS_SHELF_TYPE = "IsShelfType";

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        return Collections.emptyMap();
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        if (StringUtils.equalsIgnoreCase(CHECK_IS_SHELF_TYPE, getPreCheckItemInfo().getCheckMethod())) {
            return checkShelfTypeResult(getPreCheckItemInfo().getCheckCondition());
        }
        return false;
    }

    private boolean checkShelfTypeResult(String shelfIdType) {
        List<ShelfInfo> shelfInfoList = PlatformParamUtil.getAllShelfList();
        if (CollectionUtils.isEmpty(shelfInfoList)) {
            return false;
        }
        // Shelves are keyed by id; a duplicate id does not throw, and only one entry per id is
        // kept.
        Map<String, ShelfInfo> shelfInfoListMap = shelfInfoList.parallelStream().collect(Collectors.toMap
                (ShelfInfo::getShelfId, shelfInfo -> shelfInfo, (k1, k2) -> k1));
        String[] conditionArray = shelfIdType.split("&");

        for (String singleCondition : conditionArray) {
            if (StringUtils.isEmpty(singleCondition)) {
                continue;
            }
            // The split has no limit, so in "1:A:B" only "A" is the pattern; a bare "REG" applies
            // to shelf "0".
            String[] split = singleCondition.split(":");
            String shelfId;
            String shelfConditionReg;
            if (split.length == 1) {
                shelfId = "0";
                shelfConditionReg = split[0];
            } else {
                shelfId = split[0];
                shelfConditionReg = split[1];
            }
            String needCheckShelfType = getShelfType(shelfInfoListMap, shelfId);
            // 以条件中的id先进行机框类型匹配，如果匹配到，则返回true
            if (isShelfTypeFullMatched(shelfConditionReg, needCheckShelfType)) {
                return true;
            } else {
                // 前条件1匹配失败时，如果匹配条件1为非num时，再循环与其他机框进行匹配，如果全部机框类型都不匹配，则返回false
                if (shelfId.contains("!")) {
                    shelfId = shelfId.replace("!", "");
                    return isNonNumShelfTypeMatched(shelfInfoListMap, shelfConditionReg, shelfId);
                }
            }
        }
        return false;
    }

    private String getShelfType(Map<String, ShelfInfo> shelfInfoListMap, String shelfId) {
        // An unknown id gives an empty type, which only a pattern able to match empty text will
        // match.
        if (shelfInfoListMap.get(shelfId) == null) {
            return StringUtils.EMPTY;
        }
        String needCheckShelfType;
        // The physical type is used unless it is exactly empty, in which case the logical type is
        // checked.
        if (shelfInfoListMap.get(shelfId).getPhysicalShelfType().equals("")) {
            needCheckShelfType = shelfInfoListMap.get(shelfId).getLogicShelfType();
        } else {
            needCheckShelfType = shelfInfoListMap.get(shelfId).getPhysicalShelfType();
        }
        return needCheckShelfType;
    }

    private boolean isNonNumShelfTypeMatched(Map<String, ShelfInfo> shelfInfoListMap, String shelfReg, String num) {
        Set<Map.Entry<String, ShelfInfo>> entries = shelfInfoListMap.entrySet();
        boolean flag = false;
        for (Map.Entry<String, ShelfInfo> shelfInfo : entries) {
            String shelfId = shelfInfo.getKey();
            String logicShelfType = shelfInfo.getValue().getLogicShelfType();
            String physicalShelfType = shelfInfo.getValue().getPhysicalShelfType();
            // Unlike getShelfType, both the logical and the physical types are tested here, and
            // the excluded id is compared exactly.
            flag = flag || (!shelfId.equals(num) && isShelfTypeFullMatched(shelfReg, logicShelfType, physicalShelfType));
        }
        return flag;
    }

    private boolean isShelfTypeFullMatched(String shelfTypeCondition, String... targetShelfTypeArray) {
        // find() matches anywhere in the text, so "AB" matches "XAB2"; an invalid pattern throws
        // PatternSyntaxException.
        Pattern shelfTypePattern = Pattern.compile(shelfTypeCondition, Pattern.CASE_INSENSITIVE);
        return Arrays.stream(targetShelfTypeArray)
                .anyMatch(targetShelfType -> shelfTypePattern.matcher(targetShelfType).find());
    }
}
