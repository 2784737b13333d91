/*
 * Resolves command parameters whose values come from data-dictionary reflect rules into a list of
 * name-to-value maps. For a plain parameter, bindParams finds its dictionary entry and rule file,
 * picks the rule matching the command and board, and lets a reflect helper extend the values built
 * so far. For a parameter that embeds dynamic variables, each variable is resolved in dependency
 * order and the values are combined. The variables in the original text are then replaced to give
 * one value per combination. A StopCollectExceptiopn during any parameter ends binding with an
 * empty result.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ConfigMangerCache;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDataDictManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.DictRules;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.reflect.IReflectHelper;
import com.huawei.nce.tools.tncommoncbb.collect.param.reflect.ParamReflectHelperFactory;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ReflectParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 参数映射实现
 */
public class ReflectParamBinder implements IParamBinder {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReflectParamBinder.class);

    @Override
    public List<Map<String, String>> bindParams(List<String> params, CollectAtomCfg cmdCfg, BoardInfo boardInfo,
            Map<String, List<String>> dependCmdMap) {
        if (CollectionUtils.isEmpty(params)) {
            return Collections.emptyList();
        }
        List<Map<String, String>> paramValueList = new ArrayList<Map<String, String>>();

        for (String param : params) {
            // Whether to skip is decided against the values accumulated so far, not just the name.
            if (!ParamUtil.isParamNeedHandle(param, paramValueList)) {
                continue;
            }

            try {
                List<String> allDynamicParams = CmdParamUtil.getAllDynamicParam(param);
                if (CmdParamUtil.isVariableInParam(param, allDynamicParams)) { // 参数中存在动态参数
                    List<Map<String, String>> singleParamValueList = handleVariableInParam(param, allDynamicParams,
                            cmdCfg, boardInfo, dependCmdMap);
                    // The outer merge passes null linkage arguments, unlike the merges inside
                    // handleVariableInParam.
                    paramValueList = ParamUtil.combineParamValueMap(paramValueList, singleParamValueList, null, null);
                } else {
                    // The plain path hands the accumulated list to the reflect helper and takes
                    // its return as the new accumulated list instead of merging afterwards.
                    paramValueList = handleNormalParam(param, paramValueList, cmdCfg, boardInfo, dependCmdMap);
                }
            } catch (StopCollectExceptiopn e) {
                LoggerUtil.logOfCollectItem("collect item stopped");
                // Stopping discards the values already accumulated for earlier parameters.
                return Collections.emptyList();
            }
        }
        return paramValueList;
    }

    private List<Map<String, String>> handleNormalParam(String param, List<Map<String, String>> paramValueList,
            CollectAtomCfg cmdCfg, BoardInfo boardInfo, Map<String, List<String>> dependCmdMap)
            throws StopCollectExceptiopn {
        DictRules dictRules = ParamDataDictManager.getDictRulesByParam(param);
        // A parameter with no dictionary entry is skipped silently and the list comes back
        // unchanged.
        if (dictRules == null) {
            return paramValueList;
        }
        // 根据匹配条件，获取映射的目标字段及规则
        List<ReflectRuleCfg> reflectRuleCfgs = ConfigMangerCache.getInstance()
                .getReflectParamConfig(dictRules.getRuleFilePath());
        ReflectRuleCfg reflectRuleCfg = ReflectParamUtil.filterReflectRuleCfg(cmdCfg, boardInfo, param,
                reflectRuleCfgs);
        if (reflectRuleCfg == null) {
            LOGGER.error("Get param reflectRule config failed! param: {} ", param);
            return paramValueList;
        }

        // 从目标数据中反射出字段值
        IReflectHelper reflectHelper = ParamReflectHelperFactory.getReflectHelperByType(cmdCfg, param, reflectRuleCfg);
        return reflectHelper.reflectParamValues(boardInfo, paramValueList, dependCmdMap);
    }

    /**
     * 存在变量形式的参数，需要反射解析，然后再替换动态参数内容
     *
     * @param param 原参数
     * @param dynamicParams 参数中的动态参数列表
     * @param cmdCfg 命令配置
     * @param boardInfo 板卡信息
     * @param dependCmdMap 依赖命令的结果
     * @return 替换动态参数后的参数值列表
     * @throws StopCollectExceptiopn 采集项停止
     */
    public List<Map<String, String>> handleVariableInParam(String param, List<String> dynamicParams,
            CollectAtomCfg cmdCfg, BoardInfo boardInfo, Map<String, List<String>> dependCmdMap)
            throws StopCollectExceptiopn {
        // The rule file is found only from the first variable's dictionary entry, so every
        // variable in this parameter is matched against that one file.
        List<ReflectRuleCfg> reflectRuleCfgs = getConfigReflectRule(dynamicParams);
        if (CollectionUtils.isEmpty(reflectRuleCfgs)) {
            LOGGER.error("variable in param binder get param {} rule config failed!", dynamicParams.get(0));
            return Collections.emptyList();
        }

        List<Map<String, String>> allParamValueMapList = new ArrayList<Map<String, String>>();
        // handledParamSet holds variables already resolved; linkedParamSet holds variables in a
        // dependency relation and is passed to each merge.
        Set<String> handledParamSet = new HashSet<String>();
        Set<String> linkedParamSet = new HashSet<String>(); // 记录当前参数依赖的其它参数的set，用于后续参数合并计算
        // The size is re-read on each pass because deferred variables are appended. Example: with
        // $x and $y where x's rule refers to $y, pass 0 defers x and appends $x, pass 1 resolves
        // y, pass 2 resolves x.
        for (int index = 0; index < dynamicParams.size(); index++) {
            String dynamicParam = CmdParamUtil.removeParamPrefix(dynamicParams.get(index));
            ReflectRuleCfg reflectRuleCfg = ReflectParamUtil.filterReflectRuleCfg(cmdCfg, boardInfo, dynamicParam,
                    reflectRuleCfgs);
            if (reflectRuleCfg == null) {
                LOGGER.error("Get param reflectRule config failed! param: {}", param);
                return Collections.emptyList();
            }

            String reflectRule = reflectRuleCfg.getReflectRule();
            if (!StringUtils.isEmpty(reflectRule)) {
                List<String> dependencyParams = CmdParamUtil.getAllDynamicParam(reflectRule);
                if (!dependencyParams.isEmpty()) {
                    // Any variable whose rule refers to a variable, even only to itself, is marked
                    // linked.
                    linkedParamSet.add(dynamicParam);
                }
                boolean deparamHandled = isDeparamHandled(dynamicParams, handledParamSet, linkedParamSet, dynamicParam,
                        dependencyParams);
                // 当前参数需要后处理时，再次加入列表
                if (!deparamHandled) {
                    // This mutates the caller's list; the appended entry is handled at the end and
                    // also takes part in the final text substitution.
                    dynamicParams.add("$" + dynamicParam);
                    continue;
                } else {
                    if (LOGGER.isInfoEnabled()) {
                        LOGGER.info("index " + index + " param: " + param
                                + " has not linked dependency param or all handled!");
                    }
                }
            }

            // 从目标数据中反射出字段值
            IReflectHelper reflectHelper = ParamReflectHelperFactory.getReflectHelperByType(cmdCfg, dynamicParam,
                    reflectRuleCfg);
            // The helper receives the values combined so far, so a variable resolved later can
            // build on earlier ones.
            List<Map<String, String>> singleParamValueList = reflectHelper.reflectParamValues(boardInfo,
                    allParamValueMapList, dependCmdMap);
            handledParamSet.add(dynamicParam);

            // The linked set and the current name tell the merge how this variable relates to
            // those already combined.
            allParamValueMapList = ParamUtil.combineParamValueMap(allParamValueMapList, singleParamValueList,
                    linkedParamSet, dynamicParam);
        }

        return getUpdatedParamDynamicValue(param, dynamicParams, allParamValueMapList);
    }

    /**
     * 根据参数从config找到对应的reflectRule
     * 
     * @param dynamicParams 参数中的动态参数列表
     * @return reflectRule配置列表
     */
    private List<ReflectRuleCfg> getConfigReflectRule(List<String> dynamicParams) {
        // The prefix is stripped for the dictionary lookup, while the error log shows the prefixed
        // name.
        String paramWithoutPrefix = CmdParamUtil.removeParamPrefix(dynamicParams.get(0));
        DictRules dictRules = ParamDataDictManager.getDictRulesByParam(paramWithoutPrefix);
        if (dictRules == null) {
            LOGGER.error("variable in param binder get param {} rule config failed!", dynamicParams.get(0));
            return Collections.emptyList();
        }

        return ConfigMangerCache.getInstance().getReflectParamConfig(dictRules.getRuleFilePath());
    }

    /**
     * 判断当前参数的依赖参数是否都已处理
     * 
     * @param dynamicParams 参数中的动态参数列表
     * @param handledParamSet 已处理的参数
     * @param linkedParamSet 存在依赖关系的参数
     * @param dynamicParam 当前参数
     * @param dependencyParams 当前参数的依赖参数
     * @return 依赖参数是否都已处理
     */
    private boolean isDeparamHandled(List<String> dynamicParams, Set<String> handledParamSet, Set<String> linkedParamSet,
            String dynamicParam, List<String> dependencyParams) {
        boolean deparamHandled = true;
        for (String dependencyParam : dependencyParams) {
            // References to variables outside this parameter's list never delay the current
            // variable.
            if (!dynamicParams.contains(dependencyParam)) { // 若依赖参数并非当前动态参数列表中的，则不需要考虑后处理
                continue;
            }
            // A self-reference is ignored so a variable does not wait on itself.
            if (StringUtils.equals(dynamicParam, CmdParamUtil.removeParamPrefix(dependencyParam))) { // 自依赖的情况，不需要考虑依赖计算
                continue;
            } else {
                dependencyParam = CmdParamUtil.removeParamPrefix(dependencyParam);
                // The dependency is added to the linked set as a side effect, whether or not it is
                // already handled.
                linkedParamSet.add(dependencyParam);
            }
            // The first unresolved dependency ends the check with false.
            if (!handledParamSet.contains(dependencyParam)) {
                deparamHandled = false;
                break;
            }
        }
        return deparamHandled;
    }

    /**
     * 将原参数中动态参数替换为实际查询得到的值
     * 
     * @param param 原参数
     * @param dynamicParams 参数中的动态参数列表
     * @param allParamValueMapList 动态参数的值列表
     * @return 替换后的参数值列表
     */
    private List<Map<String, String>> getUpdatedParamDynamicValue(String param, List<String> dynamicParams,
            List<Map<String, String>> allParamValueMapList) {
        // When nothing was resolved the result is empty, not the raw parameter text.
        if (CollectionUtils.isEmpty(allParamValueMapList)) {
            return Collections.emptyList();
        }
        // 参数中存在动态变量，将值返给原参数动态引用的位置，size为结合参数引用处指定参数对应的可用值数量
        List<Map<String, String>> updatedParamValueMapList = new ArrayList<Map<String, String>>(); // 最后输出参数结果的构建
        for (Map<String, String> singleValueMap : allParamValueMapList) {
            // Each combination starts again from the raw text, so substitutions never carry over
            // between maps.
            String fullParamValue = param; // 为了处理参数中存在多个动态参数的情况，需要记录替换的过程参数
            for (String dynamicParam : dynamicParams) {
                String paramWithoutPrefix = CmdParamUtil.removeParamPrefix(dynamicParam);
                // A variable missing from this combination is replaced by an empty string.
                String dynamicValue = singleValueMap.getOrDefault(paramWithoutPrefix, StringUtils.EMPTY);

                // 注意：若是$|[a_b]这种形式，即参数中有动态参数的特殊字符，后续此处转一次正则表达式时会导致正则表达式无效,需要处理下存在正则表达式特殊字符的情况
                String toBeReplacedReg = String.format(Locale.ENGLISH, "\\%s", dynamicParam);
                // 替换当前动态参数字段为具体值
                fullParamValue = fullParamValue.replaceAll(toBeReplacedReg, dynamicValue);
            }

            Map<String, String> singleParamValueMap = new HashMap<String, String>();
            // Example: param port=$p with the combination {p=3} yields the value port=3, stored
            // under the prefix-stripped parameter name.
            singleParamValueMap.put(CmdParamUtil.removeParamPrefix(param), fullParamValue);
            updatedParamValueMapList.add(singleParamValueMap);
        }

        return updatedParamValueMapList;
    }
}
