/*
 * Decides whether a command counts as risky, using the risky-command config from ConfigManager.
 * The one-argument isRiskCmd checks only that the name is configured. The three-argument form
 * walks that name's config entries and skips any whose condition is "NA", whose params do not
 * match the command text, or whose dependent parameters are missing from the supplied map. The
 * first entry that survives decides the result. Its condition is parsed into items joined by "&"
 * and "|", and IsRiskyProPerty is the only check method evaluated. That method compares a shelf's
 * work mode for the shelf holding the board named by the dependent parameter. Shelf data comes
 * from cached shelf items for the current task and NE ids in ContextCache.
 */
package com.huawei.nce.tools.tncommoncbb.collect.riskcheck;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.RiskyCmdCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdCfgUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ConditionCheckUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 风险命令检测器
 *
 */
public final class RiskyCmdChecker {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(RiskyCmdChecker.class);

    // 风险属性检查的条件检验方法名
    private static final String IS_RISKY_PROPERTY = "IsRiskyProPerty";

    private RiskyCmdChecker() {
        // hide the util class default constructor
    }

    /**
     * 是否是风险命令
     *
     * @param cmdName 命令名字
     * @return 如果命令属于风险命令, 返回true; 否则false
     */
    public static boolean isRiskCmd(String cmdName) {
        Map<String, List<RiskyCmdCfg>> riskyCmdCfgMap =
            ConfigManager.getInstance().getRiskyCmdCfgMap();

        // A null or empty config map makes every command non-risky.
        return MapUtils.isNotEmpty(riskyCmdCfgMap) && riskyCmdCfgMap.containsKey(cmdName);
    }

    /**
     * 是否是风险命令
     *
     * @param cmdName 命令名字
     * @param curCmd  原始命令
     * @return true if current command is risk command, false otherwise
     */
    public static boolean isRiskCmd(String cmdName, String curCmd) {
        // A fresh empty parameter map is passed, so the dependent-parameter check sees no values
        // at all.
        Map<String, String> paramValueMap = new HashMap<>();
        return isRiskCmd(cmdName, curCmd, paramValueMap);
    }

    /**
     * 是否是风险命令
     *
     * @param cmdName  命令名字
     * @param curCmd   原始命令
     * @param paramKey 参数
     * @return true if current command is risk command, false otherwise
     */
    public static boolean isRiskCmd(String cmdName, String curCmd, Map<String, String> paramKey) {
        Map<String, List<RiskyCmdCfg>> riskyCmdCfgMap =
            ConfigManager.getInstance().getRiskyCmdCfgMap();
        // A missing config, or a name that is not configured, means not risky.
        if (riskyCmdCfgMap == null || !riskyCmdCfgMap.containsKey(cmdName)) {
            return false;
        }

        List<RiskyCmdCfg> riskyCmdCfgs = riskyCmdCfgMap.get(cmdName);
        // Entry order matters. The first entry that passes all three filters returns its condition
        // result, even false, and later entries are never consulted.
        for (RiskyCmdCfg riskyCmdCfg : riskyCmdCfgs) {
            // 当配置的识别条件为NA时, 跳出规则
            String checkCondition = riskyCmdCfg.getRiskCheckCondition();
            // "NA" in any case means the entry can never mark the command risky.
            if (StringUtils.equalsIgnoreCase("NA", checkCondition)) {
                continue;
            }
            // 判断命令中的参数是否和配置的风险参数匹配
            if (!matchCfgCmdParam(curCmd, riskyCmdCfg)) {
                continue;
            }

            // 判断依赖参数是否存在
            if (!isParamAvailable(paramKey, riskyCmdCfg)) {
                continue;
            }
            // 判断风险条件是否满足
            return isCheckConditionMatch(riskyCmdCfg, paramKey);
        }
        return false;
    }

    /**
     * 判断依赖参数是否存在
     *
     * @param paramKey    参数
     * @param riskyCmdCfg 风险命令配置信息
     * @return 参数存在返回true, 否则false
     */
    private static boolean isParamAvailable(Map<String, String> paramKey, RiskyCmdCfg riskyCmdCfg) {
        String dependentParams = riskyCmdCfg.getDependentParams();
        // Dependent parameters are ":"-separated. Every one, after prefix removal, must be a key
        // of the map. A null or empty map fails on the first one.
        String[] dependentParamArr = dependentParams.split(":");
        for (String dependentParam : dependentParamArr) {
            String paramWithoutPrefix = CmdParamUtil.removeParamPrefix(dependentParam);
            if (MapUtils.isEmpty(paramKey) || !paramKey.containsKey(paramWithoutPrefix)) {
                LOGGER.error("get value of the dependent param {} failed while check risk cmd", paramWithoutPrefix);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断当前命令是否可以用该风险命令的配置信息识别
     *
     * @param curCmd      当前命令字符串
     * @param riskyCmdCfg 风险命令配置信息
     * @return 参数匹配返回true, 否则false
     */
    private static boolean matchCfgCmdParam(String curCmd, RiskyCmdCfg riskyCmdCfg) {
        String params = riskyCmdCfg.getParams();
        String cmdName = riskyCmdCfg.getMmlCmd();
        // Matching of the command text against the configured params and command name is delegated
        // to CmdCfgUtil.
        return CmdCfgUtil.matchCfgCmdParams(curCmd, params, cmdName);
    }

    /**
     * 判断同一条风险命令多个条件的组合逻辑
     *
     * @param riskyCmdCfg 风险命令配置信息
     * @param paramKey    参数
     * @return 条件匹配返回true, 否则false
     */
    private static boolean isCheckConditionMatch(RiskyCmdCfg riskyCmdCfg,
        Map<String, String> paramKey) {
        String riskCheckCondition = riskyCmdCfg.getRiskCheckCondition();
        // A blank or "ALL" condition marks the command risky without evaluating any items.
        if (StringUtils.isBlank(riskCheckCondition) || StringUtils.equalsIgnoreCase("ALL", riskCheckCondition)) {
            return true;
        }

        List<PreCheckItem> riskCheckItemList = ConditionCheckUtil.parseCheckCondition(riskCheckCondition);

        // Starts as true, so an empty item list yields true.
        boolean bCurrentCheckResult = true;
        for (int executeIndex = 0; executeIndex < riskCheckItemList.size(); executeIndex++) {
            PreCheckItem checkItem = riskCheckItemList.get(executeIndex);
            // Every item receives the whole dependent-params string as its id. isRiskyProperty
            // later extracts the parameter name from it.
            checkItem.setCheckItemId(riskyCmdCfg.getDependentParams());
            bCurrentCheckResult = isRiskCheckItem(checkItem, paramKey);

            // 当前条件检查为true,下一项是或,不再检查下面部分
            if (bCurrentCheckResult && StringUtils.equalsIgnoreCase("|",
                checkItem.getNextItemRelation().trim())) {
                // A true item followed by "|" settles the expression, for example "A | B" with A
                // true returns true without evaluating B.
                return true;
            }

            // 当前条件检查为false,下一项是&
            if (!bCurrentCheckResult && StringUtils.equalsIgnoreCase("&",
                checkItem.getNextItemRelation().trim())) {
                LOGGER.error("check risk condition not match, method:{}, condition:{}", checkItem.getCheckMethod(),
                    checkItem.getCheckCondition());
                // A false item followed by "&" fails its "&" group. Evaluation jumps to the next
                // "|" alternative, and -1 means none exists, so the whole expression is false.
                int nextOrConditionIndex = ConditionCheckUtil.getNextOrConditionItemIndex(riskCheckItemList,
                    executeIndex);
                if (nextOrConditionIndex == -1) {
                    // 条件表达式中不包含|时, 后续不用继续处理
                    return false;
                }
                // 继续从下一个|的条件开始检查
                executeIndex = nextOrConditionIndex;
            }
        }

        // Otherwise the last evaluated item decides, for example in "A & B" with A true, B's
        // result is returned.
        return bCurrentCheckResult;
    }

    /**
     * The method name is compared case-insensitively. Any other check method evaluates to false.
     */
    private static boolean isRiskCheckItem(PreCheckItem checkItem, Map<String, String> paramKey) {
        if (StringUtils.equalsIgnoreCase(IS_RISKY_PROPERTY, checkItem.getCheckMethod())) {
            return isRiskyProperty(checkItem, paramKey);
        }
        return false;
    }

    private static boolean isRiskyProperty(PreCheckItem checkItem, Map<String, String> paramKey) {
        String condition = checkItem.getCheckCondition();
        // An empty condition always matches.
        if (StringUtils.isEmpty(condition)) {
            return true;
        }

        // The condition is split at the first ":" only, so "SHELFWORKMODE:a:b" gives key
        // "SHELFWORKMODE" and value "a:b".
        String[] conditionArray = condition.split(":", 2);
        if (conditionArray.length < 2) { // 参数名和参数值
            return false;
        }

        String conditionValue = conditionArray[1];
        if (StringUtils.isEmpty(conditionValue)) {
            return false;
        }

        String conditionKey = conditionArray[0];
        // SHELFWORKMODE is the only supported property key.
        if (!StringUtils.equalsIgnoreCase(conditionKey, "SHELFWORKMODE")) {
            return false;
        }

        // 获取依赖参数
        String dependentParam = checkItem.getCheckItemId();
        // The name starts at the first "$", so "/${bid}" yields "${bid}". Without any "$", the
        // whole string is used.
        int dynamicIndex = dependentParam.indexOf("$"); // 避免前面有/${x}的情况
        int subIndex = Math.max(dynamicIndex, 0);

        String paramName = dependentParam.substring(subIndex);
        // A missing or empty board id makes the item false.
        String boardId = paramKey.getOrDefault(paramName, "");
        if (StringUtils.isEmpty(boardId)) {
            return false;
        }

        // 获取框信息
        String taskId = ContextCache.getInstance().getTaskId();
        String neId = ContextCache.getInstance().getNeId();
        // Shelves come from the cache for the task and NE currently held in ContextCache. With
        // none cached, the item is false.
        List<ShelfInfo> shelfList = CommonDataCacheUtil.getCachedShelfItem(taskId, neId);
        if (CollectionUtils.isEmpty(shelfList)) {
            return false;
        }
        // If two shelves share an id, the later one in the list wins.
        Map<String, ShelfInfo> shelfId2InfoMap = shelfList.stream()
            .collect(Collectors.toMap(ShelfInfo::getShelfId, Function.identity(), (k1, k2) -> k2));

        String shelfId = ParamSlotIdUtil.getShelfIdFromBoardId(boardId);
        ShelfInfo shelfInfo = shelfId2InfoMap.get(shelfId);

        // A board whose shelf is not cached gives false. Otherwise the configured value must equal
        // the shelf's work mode, ignoring case.
        if (shelfInfo == null) {
            return false;
        }

        // 判断框工作模式是否匹配
        return StringUtils.equalsIgnoreCase(conditionValue, shelfInfo.getShelfWorkMode());
    }
}
