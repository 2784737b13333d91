/*
 * Decides whether a chain of pre-check conditions passes. A condition string is parsed into items,
 * and each item is turned into an executor chosen by its check method. The items are then
 * evaluated left to right using each item's relation to the next one, "|" or "&", with early exits
 * instead of operator precedence. Command results gathered beforehand are passed through in
 * cmd2ResultMap to each executor.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumPreCheckMethod;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConditionCheckUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 数据采集前置检查工具类
 * 
 */
public final class CollectionPreChecker {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectionPreChecker.class);

    private CollectionPreChecker() {
        super();
    }

    /**
     * 检查是否满足前置条件
     *
     * @param preCheckCondition 前置检查条件
     * @return true:满足 false:不满足
     */
    public static boolean isPreCheckPass(String preCheckCondition) {
        // The one-argument and two-argument forms delegate with a null item id and an empty
        // immutable result map, so executors see no command results.
        return isPreCheckPass(preCheckCondition, null);
    }

    /**
     * 检查是否满足前置条件
     *
     * @param preCheckCondition 前置检查条件
     * @param checkItemId 检查项id
     * @return true:满足 false:不满足
     */
    public static boolean isPreCheckPass(String preCheckCondition, String checkItemId) {
        return isPreCheckPass(preCheckCondition, checkItemId, Collections.emptyMap());
    }

    /**
     * 检查是否满足前置条件
     *
     * @param preCheckCondition 前置检查条件
     * @param checkItemId 检查项id
     * @param cmd2ResultMap 命令与结果的字典
     * @return true:满足 false:不满足
     */
    public static boolean isPreCheckPass(String preCheckCondition, String checkItemId,
        Map<String, CmdResult> cmd2ResultMap) {
        // 1. 解析前置检验条件
        List<PreCheckItem> preCheckItemList = ConditionCheckUtil.parseCheckCondition(preCheckCondition);
        // Parsing and evaluation are split so callers that already hold parsed items can use the
        // list form directly.
        return isPreCheckPass(preCheckItemList, checkItemId, cmd2ResultMap);
    }

    /**
     * 检查是否满足前置条件
     *
     * @param preCheckItemList 前置条件检查列表
     * @param checkItemId 检查项id
     * @param cmd2ResultMap 命令与结果的字典
     * @return true:满足 false:不满足
     */
    public static boolean isPreCheckPass(List<PreCheckItem> preCheckItemList, String checkItemId,
        Map<String, CmdResult> cmd2ResultMap) {

        // 2.获取对应检查的类实体
        List<IPreCheckInf> preCheckInfList = getExecutorFromCondition(preCheckItemList, checkItemId);
        // No executors means nothing to check, so the condition passes; this includes an empty
        // condition.
        if (CollectionUtils.isEmpty(preCheckInfList)) {
            return true;
        }

        // 3.进行各项前置条件检查
        boolean bCurrentCheckResult = true;        
        // executeIndex may be moved forward inside the loop by the "&" failure branch, so this is
        // not a plain linear scan.
        for (int executeIndex = 0; executeIndex < preCheckInfList.size(); executeIndex++) {
            IPreCheckInf preCheckImpl = preCheckInfList.get(executeIndex);
            // Compared by identity with the shared sentinel; an unsupported method fails the whole
            // check once the loop reaches it, even if later items would pass.
            if (IPreCheckInf.INVALIDPRECHECK == preCheckImpl) {
                LOGGER.error("invalid preCheck config"
                    + ", condition:{}, extCondition:{}", preCheckImpl.getPreCheckItemInfo().getCheckCondition(),
                    checkItemId);
                return false;
            }

            // 4.获取检查结果
            PreCheckItem checkItem = preCheckImpl.getPreCheckItemInfo();
            // Relations are matched after trim and ignoring case; an item whose relation is
            // neither "|" nor "&" only records its result and the loop moves on.
            bCurrentCheckResult = ConditionCheckUtil.isPreCheckItemPass(preCheckImpl, cmd2ResultMap);            

            // 5. 若当前条件通过, 且与下一项条件是"|", 则前置条件通过
            if (bCurrentCheckResult && StringUtils.equalsIgnoreCase("|", checkItem.getNextItemRelation().trim())) {
                return true;
            }

            // 6. 若当前条件未通过, 且与下一项条件是"&", 则跳到下一个"|"条件, 不存在时前置条件未通过
            if (!bCurrentCheckResult && StringUtils.equalsIgnoreCase("&", checkItem.getNextItemRelation().trim())) {
                LOGGER.error("preCheck failed"
                    + ", method:{}, condition:{}", checkItem.getCheckMethod(), checkItem.getCheckCondition());
                // When there is no later "|" item, the failed "&" group ends the chain with false.
                int nextOrConditionIndex = ConditionCheckUtil.getNextOrConditionItemIndex(preCheckItemList, executeIndex);
                if (nextOrConditionIndex == -1) {
                    return false;
                }
                // The loop's increment then moves one past the returned index before the next
                // evaluation.
                executeIndex = nextOrConditionIndex;
            }         
        }

        // 7.进行各项前置条件检查结果判断，最终条件结果为各项检查结果按照关系操作后的最终结果
        return bCurrentCheckResult;
    }

    /**
     * 根据条件获取各检查项的执行者列表
     *
     * @param preCheckItemList 前置条件检查列表
     * @param extendedCondition 扩展条件，非空时作为检查项id
     * @return 检查项的执行者列表
     */
    public static List<IPreCheckInf> getExecutorFromCondition(List<PreCheckItem> preCheckItemList,
        String extendedCondition) {
        // Null or empty input gives an immutable empty list, which isPreCheckPass treats as a
        // pass.
        if (CollectionUtils.isEmpty(preCheckItemList)) {          
            return Collections.emptyList();
        }

        List<IPreCheckInf> preCheckInfList = new ArrayList<>(preCheckItemList.size());

        // 1.遍历检查项以获取相应的实体，初始化校验项
        for (PreCheckItem precheckItem : preCheckItemList) {
            // 2. 若传入了扩展条件，则更新检查项id
            if (StringUtils.isNotEmpty(extendedCondition)) {
                // This writes the id into the caller's items, so the change is visible to whoever
                // holds the list.
                precheckItem.setCheckItemId(extendedCondition);
            }

            // Stops at the first item whose pre-check status is false and returns only the
            // executors built before it; later items are neither built nor checked.
            if (!precheckItem.isPreCheckStatus()) {            	
                return preCheckInfList;
            }

            // 3. 根据前置检查方法名称获取对应的类实体
            EnumPreCheckMethod preCheckMethod = EnumPreCheckMethod.valueOfMethod(precheckItem.getCheckMethod());
            // Unsupported methods keep their place in the list as the sentinel, so evaluation
            // reaches them in order and fails there.
            if (EnumPreCheckMethod.NOT_SUPPORT_CHECK == preCheckMethod) {
                preCheckInfList.add(IPreCheckInf.INVALIDPRECHECK);
                continue;
            }

            // 4. 类实体初始化
            Class<? extends IPreCheckInf> checkInfClass = preCheckMethod.getCheckerClass();
            try {
                // The checker class needs an accessible no-argument constructor; each item gets
                // its own fresh instance.
                IPreCheckInf preCheckInf = checkInfClass.newInstance();
                preCheckInf.initPreCheckItem(precheckItem);
                preCheckInfList.add(preCheckInf);
            } catch (InstantiationException  | IllegalAccessException | IllegalArgumentException e) {
                // A checker that cannot be created is logged and left out of the list, so that
                // item is simply skipped during evaluation.
                LOGGER.error("init check instance failed of method:{}, condition:{} since ex:",
                    precheckItem.getCheckMethod(), precheckItem.getCheckCondition(), e);
            }
        }

        return preCheckInfList;
    }
}
