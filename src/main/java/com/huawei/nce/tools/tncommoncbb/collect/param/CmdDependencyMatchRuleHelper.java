/*
 * Filters the rows produced by a dependency command by the match rules configured in its
 * DependencyCfg. The rule string is parsed recursively into an ordered list of conditions. Each
 * condition holds a field name, a comparison operator, a value and the logic operator that follows
 * it. Every result row is then tested against that list left to right with short-circuit
 * evaluation, and only rows that pass are kept, in their original order. All methods are static
 * and share no state.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CmdDepMatchRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DependencyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.switchvalue.SwitchValueHelper;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 操作命令关联关系匹配的辅助类
 * 用于解析配置的匹配规则，判断上一条命令的执行结果是否满足
 */
public final class CmdDependencyMatchRuleHelper {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdDependencyParamBinder.class);

    private CmdDependencyMatchRuleHelper() {
    }

    /**
     * A null or empty result list is logged and yields an empty list. An empty rule string, or one
     * that parses to no conditions, keeps every row, and the given list instance itself is
     * returned.
     */
    public static List<Map<String, String>> filterCmdResultByDependencyCfg(List<Map<String, String>> cmdResultList,
        DependencyCfg dependencyCfg) {
        // 如果依赖命令执行后的输出为空则直接报错无法获取源命令下的关联参数值
        if (CollectionUtils.isEmpty(cmdResultList)) {
            LOGGER.error("filter dependency cmd result failed since it's empty, ne:{} cmd:{}",
                ContextCache.getInstance().getNeId(), dependencyCfg.getMmlCmd());
            return Collections.emptyList();
        }

        // 如果配置的关联关系匹配规则为空，则表示对依赖命令输出的结果有效并返回
        if (StringUtils.isEmpty(dependencyCfg.getMatchRules())) {
            return cmdResultList;
        }

        // 获取命令依赖关系匹配规则对配置文件中的值
        List<CmdDepMatchRuleCfg> allMatchConditionList = formatMatchRuleCfg(dependencyCfg);

        // 如果格式化后的配置值为空，则表示对依赖命令输出的结果有效并返回
        if (CollectionUtils.isEmpty(allMatchConditionList)) {
            return cmdResultList;
        }

        // 依次遍历多条依赖命令的结果，并找到满足匹配规则的依赖关系
        List<Map<String, String>> matchedResultList = new ArrayList<>();
        for (Map<String, String> singleResultMap : cmdResultList) {
            if (isCmdResultMatched(singleResultMap, allMatchConditionList)) {
                matchedResultList.add(singleResultMap);
            }
        }

        return matchedResultList;
    }

    private static boolean isCmdResultMatched(Map<String, String> singleResultMap, List<CmdDepMatchRuleCfg>
        allMatchConditionList) {
        // 逐个判断每一个条件的结果
        boolean matchResult = true;
        // Conditions are combined strictly left to right, with no precedence. A true condition
        // followed by | ends with true, a false one followed by & ends with false, and otherwise
        // the last evaluated condition decides. For A&B|C with A false the result is false without
        // evaluating C; with A true and B false the result is that of C.
        for (CmdDepMatchRuleCfg cmdDepMatchRuleCfg : allMatchConditionList) {
            String fieldName = cmdDepMatchRuleCfg.getMatchFieldName();

            // 这里获取名称对应的值不使用列号，而是直接使用列的名称，可以稳定获取到对应的正确值，不会因为列序号变化而变化
            List<String> valueList = SwitchValueHelper.getSwitchValue("", "", fieldName, singleResultMap);
            // Every value the field yields must pass. An empty value list leaves matchResult as
            // carried over from the previous condition, which is true for the first condition.
            for (String value : valueList) {
                // 多值需要全部满足条件，有一个不满足即结束判断
                matchResult = isSingleConditionSuccess(value, cmdDepMatchRuleCfg);
                if (!matchResult) {
                    break;
                }
            }

            // 这里添加了短路运算的逻辑，有一次条件是或者值为真，那么整条规则就不再继续判断，直接认为整条规则匹配成功
            if (matchResult && StringUtils.equals("|", cmdDepMatchRuleCfg.getNextLogicOperator())) {
                return matchResult;
            }

            // 与同样如此，一个条件是与并且值为假，那么整条规则肯定是假，就没有必要继续匹配其他条件了
            if (!matchResult && StringUtils.equals("&", cmdDepMatchRuleCfg.getNextLogicOperator())) {
                return matchResult;
            }
        }
        return matchResult;
    }

    private static boolean isSingleConditionSuccess(String resultFieldValue,
        CmdDepMatchRuleCfg cmdDepMatchRuleCfg) {
        // 判断单个条件是否成功，注意命令返回结果进来一次转换即可
        String conditionOperator = cmdDepMatchRuleCfg.getConditionOperator();

        // 对比的值，需要指定类型的初始值，如果下面真用不到为空即可
        String resultValue = resultFieldValue;

        // 对资源返回的SLOT的值，做真正的单板比较时获取单板并进行替换
        if (StringUtils.equals("REFLECTREALBOARD", conditionOperator)) {
            // The row value is read as a slot id, replaced by the real name of the board in that
            // slot, and then compared with =. If there is no board list the condition fails, and
            // if no board has that slot the raw slot value is compared.
            List<BoardInfo> boardInfoList = PlatformParamUtil.getAllBoardList();
            if (CollectionUtils.isEmpty(boardInfoList)) {
                return false;
            }

            // 只需要将命令输出值中SLOT对应的真实SLOT和配置文件中填写的值相比较即可
            for (BoardInfo boardInfo: boardInfoList) {
                if (StringUtils.equals(boardInfo.getSlotId(), resultValue)) {
                    resultValue = boardInfo.getRealBoardName();
                    break;
                }
            }
            conditionOperator = "=";
        }

        String conditionValue = cmdDepMatchRuleCfg.getMatchFieldValue();
        // = and != compare ignoring case, and CONTAINS and NOTCONTAINS test for a case-insensitive
        // substring. REGEX needs the whole value to match the pattern, and a null value fails both
        // REGEX and !REGEX.
        if (StringUtils.equals("=", conditionOperator)) {
            return StringUtils.equalsIgnoreCase(resultValue, conditionValue);
        } else if (StringUtils.equals("!=", conditionOperator)) {
            return !StringUtils.equalsIgnoreCase(resultValue, conditionValue);
        } else if (StringUtils.equals("CONTAINS", conditionOperator)) {
            return StringUtils.containsIgnoreCase(resultValue, conditionValue);
        } else if (StringUtils.equals("NOTCONTAINS", conditionOperator)) {
            return !StringUtils.containsIgnoreCase(resultValue, conditionValue);
        } else if (StringUtils.equals("REGEX", conditionOperator)) {
            return resultValue != null && resultValue.matches(conditionValue);
        } else if (StringUtils.equals("!REGEX", conditionOperator)) {
            return resultValue != null && !resultValue.matches(conditionValue);
        } else {
            // Any other operator is logged and counts as satisfied.
            LOGGER.error("not supported condition operator:", conditionOperator);
            return true;
        }
    }

    private static List<CmdDepMatchRuleCfg> formatMatchRuleCfg(DependencyCfg dependencyCfg) {
        // 手写递归的时候，不要忘记检查边界条件
        String matchRuleCfgStr = dependencyCfg.getMatchRules();
        // A null or empty rule string yields an empty list, which the caller treats as no
        // filtering.
        if (StringUtils.isEmpty(matchRuleCfgStr)) {
            return Collections.emptyList();
        }

        List<CmdDepMatchRuleCfg> cmdDepMatchRuleCfgList = new ArrayList<>();
        // Conditions are collected in rule order, which the left-to-right evaluation depends on.
        recurGetMatchRuleCfg(matchRuleCfgStr, cmdDepMatchRuleCfgList);
        return cmdDepMatchRuleCfgList;
    }

    /**
     * Each call splits off one condition at the earlier of the first & or | and recurses on the
     * rest, so recursion depth equals the number of conditions. For SLOT=3&TYPE CONTAINS
     * ETH|NAME!=X the items are SLOT=3 with &, TYPE CONTAINS ETH with |, and NAME!=X with an empty
     * operator.
     */
    private static void recurGetMatchRuleCfg(String matchRuleCfgStr,
        List<CmdDepMatchRuleCfg> cmdDepMatchRuleCfgList) {

        // 递归的时候最好不要用数量来卡退出递归的条件，因为配置可能接下来就错了，而是字符串长度不够了在退出递归
        if (StringUtils.isEmpty(matchRuleCfgStr)) {
            return;
        }

        String nextLogicOperator;
        int currentFieldPairEndIndex;

        // 从剩余的字符串中找与和或的下一个位置，取靠前的那个作为下一个逻辑运算符
        int nextAndOperatorIndex = matchRuleCfgStr.indexOf("&");
        int nextOrOperatorIndex = matchRuleCfgStr.indexOf("|");

        // An operator at index 0 is not treated as a separator. So the remainder &B=2, left over
        // from A=1&&B=2, becomes one item whose field name is &B. Any & or | inside a value also
        // cuts the condition at that point.
        if (nextAndOperatorIndex > 0 && (nextOrOperatorIndex < 0 || nextAndOperatorIndex < nextOrOperatorIndex)) {
            // 下一个匹配的逻辑关系为与
            nextLogicOperator = "&";
            currentFieldPairEndIndex = nextAndOperatorIndex;
        } else if (nextOrOperatorIndex > 0 && (nextAndOperatorIndex < 0 || nextOrOperatorIndex < nextAndOperatorIndex)) {
            // 下一个匹配的逻辑关系为或
            nextLogicOperator = "|";
            currentFieldPairEndIndex = nextOrOperatorIndex;
        } else {
            // 没有下一个匹配的逻辑关系表示去掉当前的匹配项后，后面不再有其他匹配项
            nextLogicOperator = "";
            currentFieldPairEndIndex = matchRuleCfgStr.length();
        }

        String currentFieldPairStr = matchRuleCfgStr;
        // Only a non-final item is trimmed here; getMatchRuleCfgItem trims the name and value in
        // every case.
        if (StringUtils.isNotEmpty(nextLogicOperator)) {
            // 当前字段匹配结合起关系的字符串，去掉前后的空格避免影响开头字符类型判断
            currentFieldPairStr = currentFieldPairStr.substring(0, currentFieldPairEndIndex).trim();
        }

        // An item without a recognised operator, or without a value, is dropped along with its
        // logic operator. The preceding condition's operator then links straight to the following
        // condition.
        CmdDepMatchRuleCfg cmdDepMatchRuleCfg = getMatchRuleCfgItem(currentFieldPairStr, nextLogicOperator);
        if (cmdDepMatchRuleCfg != null) {
            cmdDepMatchRuleCfgList.add(cmdDepMatchRuleCfg);
        }

        if (currentFieldPairEndIndex < matchRuleCfgStr.length()) {
            // 后面还有其他匹配项，跳过当前的逻辑运算符继续解析
            String nextFieldPairStr = matchRuleCfgStr.substring(currentFieldPairEndIndex + 1);
            recurGetMatchRuleCfg(nextFieldPairStr, cmdDepMatchRuleCfgList);
        }
    }

    private static CmdDepMatchRuleCfg getMatchRuleCfgItem(String fieldPairStr, String nextLogicOperator) {
        String matchFieldName;
        String matchFieldValue;
        String conditionOperator;

        // 按条件运算符切分字符串
        String[] fieldValueArray = new String[0];
        // Operators are tried in a fixed order: != before =, since != contains =, and for the same
        // reason NOTCONTAINS before CONTAINS and !REGEX before REGEX. Because = is tried before
        // the word operators, a REGEX or CONTAINS value holding = is split on = instead.
        if (fieldPairStr.contains("!=")) {
            fieldValueArray = fieldPairStr.split("!=");
            conditionOperator = "!=";
        } else if (fieldPairStr.contains("=")) {
            fieldValueArray = fieldPairStr.split("=");
            conditionOperator = "=";
        } else if (fieldPairStr.contains("NOTCONTAINS")) {
            // 处理不包括要写在前面处理包括之前，否则不包括总会被包括的方式先切分掉
            fieldValueArray = fieldPairStr.split("NOTCONTAINS");
            conditionOperator = "NOTCONTAINS";
        } else if (fieldPairStr.contains("CONTAINS")) {
            fieldValueArray = fieldPairStr.split("CONTAINS");
            conditionOperator = "CONTAINS";
        } else if (fieldPairStr.contains("REFLECTREALBOARD")) {
            // 处理槽位的判断，仅限于本次使用的单板
            fieldValueArray = fieldPairStr.split("REFLECTREALBOARD");
            conditionOperator = "REFLECTREALBOARD";
        } else if (fieldPairStr.contains("!REGEX")) {
            // 处理不匹配要写在前面处理匹配之前，否则不匹配总会被匹配的方式先切分掉
            fieldValueArray = fieldPairStr.split("!REGEX");
            conditionOperator = "!REGEX";
        } else if (fieldPairStr.contains("REGEX")) {
            fieldValueArray = fieldPairStr.split("REGEX");
            conditionOperator = "REGEX";
        } else {
            conditionOperator = "";
            LOGGER.error("unsupported field pair str:{}", fieldPairStr);
        }

        // 切分出来的数组长度不唯一，防止越界错误
        if (fieldValueArray.length <= 1) {
            return null;
        }

        matchFieldName = fieldValueArray[0].trim();
        matchFieldValue = fieldValueArray[1].trim();

        CmdDepMatchRuleCfg matchRuleCfg = new CmdDepMatchRuleCfg();
        matchRuleCfg.setMatchFieldName(matchFieldName);
        matchRuleCfg.setMatchFieldValue(matchFieldValue);
        matchRuleCfg.setConditionOperator(conditionOperator);
        matchRuleCfg.setNextLogicOperator(nextLogicOperator);
        return matchRuleCfg;
    }
}
