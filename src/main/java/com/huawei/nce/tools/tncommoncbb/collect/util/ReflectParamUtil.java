/*
 * Chooses the reflect rule that applies to a collection command on the current device and board.
 * It also expands a reflect expression into concrete parameter values. `filterReflectRuleCfg`
 * copies the configured rules and drops any that fail a device-type, SCC-type, board-type,
 * command, parameters or target-parameter check. It then asks `getReflectRuleCfg` to pick one.
 * `getParamReflectValue` parses a bracketed slot-to-values rule and appends one single-entry map
 * per resulting value to the caller's list. `getParamReflectValueList` then keeps only maps whose
 * value is a known logical board id.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 反射参数转换工具类
 *
 */
public final class ReflectParamUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReflectParamUtil.class);

    private ReflectParamUtil() {
    }

    /**
     * 根据当前CmdCfg，从配置列表中遍历符合的<br>
     * 由于按照当前单板匹配，可能会找到多个配置，这里选择配置最合适的（单板别名匹配）
     *
     * @param cmdCfg 当前CmdCfg
     * @param boardInfo board信息
     * @param param 反射的目标参数
     * @param reflectRuleCfgs 从配置文件读取的所有对使用当前命令反射数据
     * @return 当前cmdCfg所对应的反射规则数据
     */
    public static ReflectRuleCfg filterReflectRuleCfg(CollectAtomCfg cmdCfg, BoardInfo boardInfo, String param,
        List<ReflectRuleCfg> reflectRuleCfgs) {
        // The device type comes from the current context cache rather than from the arguments, so
        // rule matching depends on which device is being collected.
        String productType = DeviceTypeUtil.getFormatDeviceTypeByContextCache();
        String boardType = "";
        // With no board info, `boardType` stays empty, and this empty string is what the
        // board-type match and the alias lookup receive.
        if (boardInfo != null) {
            boardType = boardInfo.getRealBoardName();
        }
        // 不应该直接在原来的配置文件集上做改变，此处复制一份再移除
        List<ReflectRuleCfg> fullRuleCfgs = new ArrayList<>(reflectRuleCfgs);
        // Removing through the iterator is the only safe way to delete while traversing the copied
        // `ArrayList`. Calling `list.remove` inside the loop would throw
        // `ConcurrentModificationException`.
        Iterator<ReflectRuleCfg> iterator = fullRuleCfgs.iterator();
        while (iterator.hasNext()) {
            ReflectRuleCfg reflectRuleCfg = iterator.next();

            // 筛选出匹配设备类型的记录
            String deviceType = reflectRuleCfg.getDeviceType();
            if (!DeviceTypeUtil.isDeviceTypeRegMatched(productType, deviceType)) {
                iterator.remove();
                continue;
            }

            // The SCC check uses only the rule itself and no argument, so it runs the same test
            // for every command.
            if (!BoardInfoUtil.matchSccType(reflectRuleCfg)) {
                iterator.remove();
                continue;
            }

            // 筛选出匹配单板类型的记录
            if (!BoardInfoUtil.matchBoardType(boardType, reflectRuleCfg)) {
                iterator.remove();
                continue;
            }

            // 筛选出匹配命令的记录
            if (!reflectRuleCfg.getMmlCmd().equals(cmdCfg.getMmlCmd())) {
                iterator.remove();
                continue;
            }

            // 筛选出匹配命令参数的记录
            if (!cmdCfg.getParams().equals(reflectRuleCfg.getParams())) {
                iterator.remove();
                continue;
            }
            String targetParam = reflectRuleCfg.getTargetParam();

            // 筛选出匹配反射记录
            if (!matchTargetParam(param, targetParam)) {
                iterator.remove();
            }
        }
        // Every rule still in the copy has passed all six checks. The choice among them depends
        // only on the board alias.
        return getReflectRuleCfg(fullRuleCfgs, boardType);
    }

    private static boolean matchTargetParam(String param, String targetParam) {
        // `targetParam` may list several names separated by ':'. The rule matches if any one of
        // them, after `CmdParamUtil` strips its prefix, equals `param` exactly.
        String[] targetParamArr = targetParam.split(":");
        boolean matchCfg = false;
        // 筛选出匹配反射记录
        for (String eachTargetParam : targetParamArr) {
            String removedTargetParam = CmdParamUtil.removeParamPrefix(eachTargetParam);
            if (removedTargetParam.equals(param)) {
                matchCfg = true;
                break;
            }
        }
        return matchCfg;
    }

    // 选择最合适的配置信息
    private static ReflectRuleCfg getReflectRuleCfg(List<ReflectRuleCfg> reflectRuleCfgList, String boardType) {
        ReflectRuleCfg reflectRuleCfg = null;
        int size = reflectRuleCfgList.size();
        // If no rule survived filtering, the result is null, and callers must handle that.
        if (0 == size) {
            return reflectRuleCfg;
        }
        // A single survivor is returned without any alias check.
        if (1 == size) {
            reflectRuleCfg = reflectRuleCfgList.get(0);
        } else {
            // 存在多个配置时，按照单板别名匹配
            for (ReflectRuleCfg ruleCfg : reflectRuleCfgList) {
                // The short name is derived from the same `boardType` on every pass. With several
                // matches, the last rule in list order whose alias regex matches wins. If none
                // match, the result is null.
                String boardAlias = BoardInfoUtil.getBoardShortName(boardType);
                if (BoardInfoUtil.matchBoardAliasRegex(boardAlias, ruleCfg.getBoardAlias())) {
                    reflectRuleCfg = ruleCfg;
                }
            }
        }
        return reflectRuleCfg;
    }

    /**
     * 反射用作依赖的参数
     *
     * @param bindParamValueMap 初始依赖参数值
     * @param boardIdList 当前的单板
     * @param reflectRule 反射表达式
     * @param paramName 当前反射的参数
     * @return 返回添加反射参数后所有依赖参数值
     */
    public static List<Map<String, String>> getParamReflectValue(List<Map<String, String>> bindParamValueMap,
        List<String> boardIdList, String reflectRule, String paramName) {
        // A rule without both brackets is logged and ignored, and the caller's list comes back
        // unchanged.
        if (!reflectRule.startsWith("[") || !reflectRule.endsWith("]")) {
            LOGGER.error("The format of reflectRule:{} is incorrect! ignore it!", reflectRule);
            return bindParamValueMap;
        }
        // Every bracket is removed, not just the outer pair. The text is then split into
        // comma-separated `key:values` entries.
        String replaceStr = reflectRule.replace("[", "").replace("]", "");
        String[] reflectRuleKVs = replaceStr.split(",");
        Map<String, List<String>> reflectRuleMap = new HashMap<>();
        for (String reflectParamKV : reflectRuleKVs) {
            // 取出左边key，右边为这个key对应的逻辑槽位类型集合
            int index = reflectParamKV.indexOf(":");
            if (index < 0) {
                continue;
            }
            String key = reflectParamKV.substring(0, index);
            String value = reflectParamKV.substring(index + 1);
            // Values are split on '|', which must be escaped because `split` takes a regex. For
            // example, `[1:3|4,OTHER:NA]` parses to {1=[3, 4], OTHER=[NA]}. A later entry with the
            // same key overwrites an earlier one.
            String[] valueArr = value.split("\\|");
            List<String> ruleValueList = new ArrayList<>();
            Collections.addAll(ruleValueList, valueArr);
            reflectRuleMap.put(key, ruleValueList);
        }
        // The results are appended to the caller's own list, which is also the return value, so
        // the input list is changed in place.
        for (String boardId : boardIdList) {
            bindParamValueMap(reflectRuleMap, boardId, paramName, bindParamValueMap);
        }
        return bindParamValueMap;
    }

    private static void bindParamValueMap(Map<String, List<String>> reflectRuleMap, String slotId, String paramName,
        List<Map<String, String>> bindParamValueMap) {
        String shelfId = "";
        String bid;
        // A slot id of the form `shelf-slot` is split at its first '-'. For example, "2-5" gives
        // shelf "2" and slot "5"; an id without '-' is used whole as the slot.
        if (slotId.contains("-")) {
            int index = slotId.indexOf("-");
            shelfId = slotId.substring(0, index);
            bid = slotId.substring(index + 1);
        } else {
            bid = slotId;
        }
        List<String> valueList;
        // 如果当前槽位存在逻辑槽号到用作反射依赖的参数值的映射，则取对应的参数值
        if (reflectRuleMap.containsKey(bid)) {
            valueList = reflectRuleMap.get(bid);
        } else {
            // 不存在映射的取OTHER对应的参数值
            valueList = reflectRuleMap.get("OTHER");
        }
        // If neither the slot nor OTHER is mapped, or the list is empty, nothing is added for this
        // board.
        if (CollectionUtils.isEmpty(valueList)) {
            return;
        }
        for (String eachValue : valueList) {
            // An "NA" value means no parameter value for this slot and is skipped. With
            // OTHER=[NA], unmapped slots add nothing.
            if ("NA".equals(eachValue)) {
                continue;
            }
            String paramValue;
            // 和当前单板存在关联关系
            if (StringUtils.isNotEmpty(shelfId)) {
                paramValue = String.format(Locale.ENGLISH, "%s-%s", shelfId, eachValue);
            } else {
                paramValue = eachValue;
            }
            // 拆分为多条数据
            Map<String, String> paramValueMap = new HashMap<>();
            paramValueMap.put(paramName, paramValue);
            bindParamValueMap.add(paramValueMap);
        }
    }

    /**
     * 对于反射的参数，单独在这里进行反射替换<br>
     * 由于替换的值存在不是当前的值，所以需要进行筛选
     *
     * @param paramName 参数名称
     * @param reflectRule 反射规则
     * @param bindParamValueMap 当前的已经绑定的参数值
     * @param slotId 当前的单板id(logbid)
     * @return 返回反射计算后的参数值列表
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    public static List<Map<String, String>> getParamReflectValueList(String paramName, String reflectRule,
        List<Map<String, String>> bindParamValueMap, String slotId) throws StopCollectExceptiopn {
        // An empty slot id returns the caller's list untouched, without parsing the rule.
        if (StringUtils.isEmpty(slotId)) {
            return bindParamValueMap;
        }
        // Only the one given slot is expanded here, by wrapping it as a single-element board list.
        List<String> boardIdList = new ArrayList<>();
        boardIdList.add(slotId);
        List<Map<String, String>> paramReflectValueList =
            getParamReflectValue(bindParamValueMap, boardIdList, reflectRule, paramName);

        // 对反射填充的参数进行筛选
        Iterator<Map<String, String>> iterator = paramReflectValueList.iterator();
        // `BoardInfoUtil` supplies the known logical board ids. Reflected values that are not in
        // this set are dropped.
        Set<String> logbidSet = BoardInfoUtil.getLogbidSet();
        while (iterator.hasNext()) {
            Map<String, String> paramReflectValueMap = iterator.next();
            String xBidValue = paramReflectValueMap.get(paramName);
            // This pass covers the whole list, including maps that were already present on entry.
            // Any of those whose value for `paramName` is missing or unknown is removed as well.
            if (logbidSet.contains(xBidValue)) {
                continue;
            }
            // Removal goes through the iterator, so it shrinks the caller's list in place.
            iterator.remove();
        }
        return paramReflectValueList;
    }
}
