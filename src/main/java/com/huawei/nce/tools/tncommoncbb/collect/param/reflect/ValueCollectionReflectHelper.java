/*
 * Expands a reflect rule that holds a JSON list of values into one single-entry map per value,
 * keyed by the parameter name and kept in list order. A value equal to the placeholder "$vBid" is
 * replaced by the slot id of the given board, so a rule can mix fixed values with the current
 * board's slot.
 */
package com.huawei.nce.tools.tncommoncbb.collect.param.reflect;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.ReflectRuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 反射值收集处理类
 *
 */
public final class ValueCollectionReflectHelper extends AbstractReflectHelper {
    /**
     * Placeholder name; a rule value matches only when it is written with a leading "$", as
     * "$vBid".
     */
    private static final String V_BID = "vBid";

    /**
     * 构造函数
     *
     * @param cmdCfg 子命令
     * @param paramName 参数名
     * @param reflectRuleCfg 反射计算规则
     */
    public ValueCollectionReflectHelper(CollectAtomCfg cmdCfg, String paramName, ReflectRuleCfg reflectRuleCfg) {
        super(cmdCfg, paramName, reflectRuleCfg);
    }

    /**
     * 获取反射值
     *
     * @param boardInfo board info
     * @param bindParamValueMap 绑定参数名和数值的Map
     * @param dependCmdMap 依赖命令Map
     * @return 返回数据List
     */
    @Override
    public List<Map<String, String>> getParamReflectValues(BoardInfo boardInfo,
        List<Map<String, String>> bindParamValueMap, Map<String, List<String>> dependCmdMap) {
        // The rule text is parsed as a JSON string list; for example ["1","$vBid"] gives two
        // entries.
        List<String> valueList = CmdParamUtil.getListFromJsonStr(getReflectRuleCfg().getReflectRule());
        if (CollectionUtils.isEmpty(valueList)) {
            // An empty or null list yields an immutable empty list, so callers must not add to the
            // result.
            return Collections.emptyList();
        }

        List<Map<String, String>> paramValueList = new ArrayList<>();
        for (String value : valueList) {
            Map<String, String> paramValueMap = new HashMap<>();
            // With rule ["1","$vBid"], parameter name p and a board in slot 3, the result is
            // [{p=1},{p=3}]; duplicate values give duplicate maps.
            paramValueMap.put(getParamName(), getParamValue(value, boardInfo));
            paramValueList.add(paramValueMap);
        }

        return paramValueList;
    }

    private String getParamValue(String originalValue, BoardInfo boardInfo) {
        String boardIdParamName = "$" + V_BID;
        // The match is exact and case-sensitive; with a null board the placeholder text itself is
        // returned as the value.
        if (boardIdParamName.equals(originalValue) && boardInfo != null) {
            return boardInfo.getSlotId();
        }

        return originalValue;
    }
}
