/*
 * Turns a pre-check condition string into a list of PreCheckItem objects and evaluates items with
 * results cached per task, NE and collect item. parseCheckCondition cuts the text at '&' or '|'
 * while keeping parenthesised arguments whole, so each piece becomes an item holding its method,
 * its argument and its relation to the next item. isPreCheckItemPass reads the task, NE and
 * collect item ids from ContextCache for its cache key and its log line. isCheckBd re-parses an
 * atom's condition and hands only the board-match items to CollectionPreChecker, with the board's
 * slot id and no command results.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CmdResultCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.CollectionPreChecker;
import com.huawei.nce.tools.tncommoncbb.collect.precheck.IPreCheckInf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * check condition util
 */
public final class ConditionCheckUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ConditionCheckUtil.class);

    /**
     * Board-match check methods: isPreCheckItemPass never looks up a cached result for them, and
     * when written with an argument they start with pre-check status false, which is how isCheckBd
     * picks them out.
     */
    private static final List<String> NOT_PRECHECK_KEY = Collections.unmodifiableList(
        Arrays.asList("CheckBDType", "CheckBDManufactured", "CheckBDSoftVer"));

    private ConditionCheckUtil() {
    }

    /**
     * 从当前下标之后查找第一个与下一项为或关系的条件项下标
     *
     * @param preCheckItemList 所检测的条件项列表
     * @param curExecuteIndex 当前下标位置
     * @return 条件项下标，找不到返回-1
     */
    public static int getNextOrConditionItemIndex(List<PreCheckItem> preCheckItemList, int curExecuteIndex) {
        // The scan starts after the current item, so an '|' on the current item itself is not
        // found; for relations ['&', '&', '|'] and index 0 the result is 2.
        int nextIndex = curExecuteIndex + 1;
        for (; nextIndex < preCheckItemList.size(); nextIndex++) {
            PreCheckItem preCheckItem = preCheckItemList.get(nextIndex);
            if (preCheckItem == null) {
                continue;
            }
            // Items parsed with no following relation hold an empty string here and never match.
            if ("|".equalsIgnoreCase(preCheckItem.getNextItemRelation())) {
                return nextIndex;
            }
        }

        return -1;
    }

    /**
     * 将配置的检测条件拆成条件项列表
     *
     * @param preCheckCondition 检测条件 原子对应的preCheck
     * @return PreCheckItem列表
     */
    public static List<PreCheckItem> parseCheckCondition(String preCheckCondition) {
        List<PreCheckItem> preCheckItemList = new ArrayList<PreCheckItem>();
        if (StringUtils.isEmpty(preCheckCondition)) {
            return preCheckItemList;
        }

        // 将条件字符串转换成中间类对象
        String tempCondition = preCheckCondition;
        // Each pass removes one item and its relation from the front of tempCondition, so the loop
        // ends once the text is used up; a piece rejected below is still consumed.
        while (StringUtils.isNotEmpty(tempCondition)) {
            // 获取第一个关系符（"&"或"|"）的位置
            String subCondition;
            String relationStr;
            // Example: in "CheckA(x|y)&CheckB" the first '|' is inside parentheses, so the text is
            // cut after the ')' that closes the first '('. This gives "CheckA(x|y)" with relation "&",
            // then "CheckB" with no relation.
            int relationStrIndex = getConditionFirstRelationIndex(tempCondition);
            // No '&' or '|' is left, so the rest of the text is the final item with an empty
            // relation.
            if (relationStrIndex < 0) {
                subCondition = tempCondition;
                relationStr = "";
                tempCondition = "";
            } else {
                // 如果条件复杂，中间包含括号分隔，则按照不同括号分为多块处理
                int leftBraceIndex = tempCondition.indexOf("(");
                // Only the first '(' is considered; without one, the first ')' is used, and if
                // neither exists both indexes are -1.
                int rightBraceIndex = getMatchingRightBraceIndex(tempCondition, leftBraceIndex);
                if (leftBraceIndex >= 0 || rightBraceIndex >= 0) {
                    // The relation comes before the first '(', so it lies outside any argument and
                    // the text is cut there: "CheckA&CheckB(x)" gives "CheckA" and "&".
                    if (relationStrIndex < leftBraceIndex) {
                        subCondition = tempCondition.substring(0, relationStrIndex);
                        relationStr = tempCondition.substring(relationStrIndex, relationStrIndex + 1);
                        tempCondition = tempCondition.substring(relationStrIndex + 1);
                    } else {
                        // The cut falls just after the closing ')', and the next character is
                        // taken as the relation; when ')' is the last character,
                        // subStringByBeginEndIndex gives an empty relation and an empty rest.
                        if (rightBraceIndex > 0) {
                            int betweenIndex = (rightBraceIndex + 1);
                            subCondition = tempCondition.substring(0, (betweenIndex));
                            relationStr = subStringByBeginEndIndex(tempCondition, betweenIndex, betweenIndex + 1);
                            tempCondition = subStringByBeginEndIndex(tempCondition, betweenIndex + 1,
                                tempCondition.length());
                        } else {
                            // In every case that reaches here, checkConditionFormat rejects the
                            // piece, because a '(' has no ')' after index 0 or a ')' stands alone.
                            subCondition = tempCondition;
                            relationStr = "";
                            tempCondition = "";
                        }
                    }
                } else {
                    // There are no parentheses at all, so the text is cut at the first relation
                    // character.
                    subCondition = tempCondition.substring(0, relationStrIndex);
                    relationStr = tempCondition.substring(relationStrIndex, relationStrIndex + 1);
                    tempCondition = tempCondition.substring(relationStrIndex + 1);
                }
            }
            // 检测PreCheck条件项，条件项下一项的关系"&"或"|"
            if (StringUtils.isEmpty(subCondition) || !checkConditionFormat(subCondition)) {
                LOGGER.error("preCheck:{} configuration has invalid check item! ignore it!", new Object[]{subCondition});
                continue;
            }
            preCheckItemList.add(parseSingleCheckItem(subCondition, relationStr));
        }

        return preCheckItemList;
    }

    /**
     * Clamps instead of throwing: for "abc", a begin of 3 gives "", and begin 1 with end 5 gives
     * "bc".
     */
    private static String subStringByBeginEndIndex(String originalStr, int beginIndex, int endIndex) {
        if (beginIndex >= originalStr.length()) {
            return "";
        } else if (endIndex > originalStr.length()) {
            return originalStr.substring(beginIndex);
        } else {
            return originalStr.substring(beginIndex, endIndex);
        }
    }

    /**
     * Returns the index of the ')' closing the '(' at leftBraceIndex, else the first ')'.
     */
    private static int getMatchingRightBraceIndex(String condition, int leftBraceIndex) {
        if (leftBraceIndex < 0) {
            return condition.indexOf(")");
        }
        // Counting starts at the '(' itself; for "A(b(c))&D" with leftBraceIndex 1 the depth runs
        // 1, 2, 1, 0 and 6 is returned.
        int depth = 0;
        for (int i = leftBraceIndex; i < condition.length(); i++) {
            char ch = condition.charAt(i);
            if (ch == '(') {
                depth++;
            } else if (ch == ')') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        // With unbalanced parentheses the result falls back to the first ')', which may be -1.
        return condition.indexOf(")");
    }

    private static int getConditionFirstRelationIndex(String condition) {
        // Both relation characters rank equally; the earlier one wins, and -1 means neither
        // occurs.
        int orRelationIndex = condition.indexOf("|");
        int andRelationIndex = condition.indexOf("&");
        // 没有或项，以且项分隔，取且项位置
        if (orRelationIndex < 0) {
            return andRelationIndex;
        }

        // 没有且项，以或项分隔，取或项位置
        if (andRelationIndex < 0) {
            return orRelationIndex;
        }

        // 取最小的下标位置
        return Math.min(orRelationIndex, andRelationIndex);
    }

    private static PreCheckItem parseSingleCheckItem(String checkItemStr, String relationStr) {
        PreCheckItem preCheckItem = new PreCheckItem();
        preCheckItem.setNextItemRelation(relationStr);

        // 解析PreCheck条件项，生成CheckItem检测对象
        int conditionBeginIndex = checkItemStr.indexOf("(");
        // Without '(' the piece is a bare method name with an empty argument, and its pre-check
        // status is left as PreCheckItem sets it.
        if (conditionBeginIndex == -1) {
            // 无条件,表示无条件检测，无需填充条件参数
            preCheckItem.setCheckMethod(checkItemStr.trim());
            preCheckItem.setCheckCondition("");
            return preCheckItem;
        }

        String checkMethod = checkItemStr.substring(0, conditionBeginIndex);
        // The argument runs from the first '(' to the last ')', so nested parentheses stay inside
        // it: "CheckX(a(b))" gives method "CheckX" and argument "a(b)".
        int conditionEndIndex = checkItemStr.lastIndexOf(")");
        String checkCondition = checkItemStr.substring(conditionBeginIndex + 1, conditionEndIndex);
        preCheckItem.setCheckMethod(checkMethod.trim());
        preCheckItem.setCheckCondition(checkCondition.trim());
        // BD匹配相关校验项初始状态设置为false
        if (NOT_PRECHECK_KEY.contains(checkMethod.trim())) {
            preCheckItem.setPreCheckStatus(false);
        }
        return preCheckItem;
    }

    /**
     * Accepts a piece with no parentheses, or one whose first '(' and first ')' both lie after
     * index 0; a piece with only one kind of parenthesis, or one starting with a parenthesis, is
     * rejected.
     */
    private static boolean checkConditionFormat(String checkItemStr) {
        int conditionBeginIndex = checkItemStr.indexOf("(");
        int conditionEndIndex = checkItemStr.indexOf(")");
        if (conditionBeginIndex == -1 && conditionEndIndex == -1) {
            return true;
        }

        if (conditionBeginIndex > 0 && conditionEndIndex > 0) {
            return true;
        }

        return false;
    }

    /**
     * 检测条件项是否检测通过
     *
     * @param preCheckInf 条件项
     * @param cmd2ResultMap 命令与结果的映射
     * @return 是否通过，true为通过，否则为不通过
     */
    public static boolean isPreCheckItemPass(IPreCheckInf preCheckInf, Map<String, CmdResult> cmd2ResultMap) {
        PreCheckItem preCheckItem = preCheckInf.getPreCheckItemInfo();
        String checkMethod = preCheckItem.getCheckMethod();

        // 先取缓存，不存在再执行检测逻辑
        Boolean cacheResult = null;
        // Other methods reuse a result stored under the same task, NE, collect item and
        // method#argument key.
        if (!NOT_PRECHECK_KEY.contains(checkMethod)) {
            cacheResult = getPreCheckResultFromCache(preCheckItem);
        }
        // Null means nothing was cached or the method is a board-match one; the check then runs
        // and its result is stored in either case.
        if (cacheResult == null) {
            cacheResult = preCheckInf.executePreCheck(cmd2ResultMap);
            savePreCheckResultToCache(preCheckItem, cacheResult);
        }

        String neId = ContextCache.getInstance().getNeId();
        String collectItem = ContextCache.getInstance().getCollectItemId();
        boolean checkResult = cacheResult.booleanValue();
        LOGGER.info("neId:{}, collectItem:{} preCheck method:{} condition:{}, result:{}", new Object[]{neId,
            collectItem, checkMethod, preCheckItem.getCheckCondition(), Boolean.valueOf(checkResult)});
        return checkResult;
    }

    private static void savePreCheckResultToCache(PreCheckItem preCheckItem, boolean result) {
        String cacheCmd = getCacheKey(preCheckItem);
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        // Stored as the text "true" or "false", the form getPreCheckResultFromCache parses back.
        CmdResultCache.getInstance().saveCmdResult(taskId, neId, collectItemId, cacheCmd, String.valueOf(result));
    }

    private static Boolean getPreCheckResultFromCache(PreCheckItem preCheckItem) {
        Boolean cacheResult = null;
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        String collectItemId = ContextCache.getInstance().getCollectItemId();
        String cacheResultStr = CmdResultCache.getInstance()
            .getCmdResult(taskId, neId, collectItemId, getCacheKey(preCheckItem));
        // An empty or missing entry stays null, which makes isPreCheckItemPass run the check;
        // other text counts as true only when it is "true" ignoring case.
        if (StringUtils.isNotEmpty(cacheResultStr)) {
            cacheResult = Boolean.parseBoolean(cacheResultStr);
        }
        return cacheResult;
    }

    /**
     * "CheckBDType" with argument "x" gives "CheckBDType#x", so items with equal method and
     * argument share one cache entry.
     */
    private static String getCacheKey(PreCheckItem preCheckItem) {
        return preCheckItem.getCheckMethod() + "#" + preCheckItem.getCheckCondition();
    }

    /**
     * A missing pre-check text or a null board counts as a pass, so true is returned before any
     * parsing.
     */
    public static boolean isCheckBd(CollectAtomCfg collectAtomCfg, BoardInfo boardInfo) {
        String preCheckCondition = collectAtomCfg.getPreCheck();
        if (StringUtils.isEmpty(preCheckCondition) || boardInfo == null) {
            return true;
        }
        List<PreCheckItem> preCheckItemList = parseCheckCondition(preCheckCondition);
        List<PreCheckItem> uncheckConditions = new ArrayList<>();
        // Status serves as a selector here: items parsed with status false, such as board-match
        // methods with an argument, are set to true and collected, while items that were true are
        // set to false and left out; collected items keep the relations they had in the full list.
        for (PreCheckItem preCheckItem : preCheckItemList) {
            if (preCheckItem.isPreCheckStatus()) {
                preCheckItem.setPreCheckStatus(false);
            } else {
                preCheckItem.setPreCheckStatus(true);
                uncheckConditions.add(preCheckItem);
            }
        }
        // Only the collected items are checked, against the board's slot id and an empty
        // command-result map, so no command output reaches them.
        return CollectionPreChecker
            .isPreCheckPass(uncheckConditions, boardInfo.getSlotId(), Collections.<String, CmdResult>emptyMap());
    }
}
