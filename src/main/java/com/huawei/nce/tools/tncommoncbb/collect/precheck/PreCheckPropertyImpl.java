/*
 * Checks that a device property reported by an MML query equals the value given in the condition.
 * The condition has the form KEY:VALUE, and KEY selects a PreCheckPropertyCfg from ConfigManager
 * that names the query, its parameters, the table columns to parse and the column to check.
 * getSendCmdList must run before executePreCheck, because it fills sendCmd, preCheckPropertyCfg
 * and conditionPropertyValue, which the check reads. executePreCheck then parses the stored result
 * as a table and passes if any row's column equals VALUE.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultProvider;
import com.huawei.nce.tools.tncommoncbb.collect.config.ConfigManager;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.PreCheckItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.PreCheckPropertyCfg;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 前置检查是否满足指定特性Property实现类
 *
 */
public class PreCheckPropertyImpl extends PreCheckBaseImpl {
    /**
     * PreCheckItem配置文件中判断是否满足某种特性Property的检查方法
     */
    private static final String CHECK_IS_PROPERTY_MATCH = "IsPropertyMatch";

    /**
     * Chosen by the condition key and left unset when the key is unknown; in that case sendCmd is
     * empty and executePreCheck returns before using it.
     */
    private PreCheckPropertyCfg preCheckPropertyCfg;

    private String conditionPropertyValue;

    private String sendCmd;

    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        sendCmd = getSendCmdFromCondition();
        if (StringUtils.isEmpty(sendCmd)) {
            return Collections.emptyMap();
        }
        Map<CmdTypeEnum, List<String>> cmdType2CmdListMap = new HashMap<>();
        List<String> sendCmdList = new ArrayList<>(1);
        sendCmdList.add(sendCmd);
        cmdType2CmdListMap.put(CmdTypeEnum.MML, sendCmdList);
        return cmdType2CmdListMap;
    }

    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmdResultMap) {
        if (StringUtils.equalsIgnoreCase(CHECK_IS_PROPERTY_MATCH, getPreCheckItemInfo().getCheckMethod())) {
            // An empty sendCmd means the condition or its config was unusable, so the check fails
            // without reading any result.
            if (StringUtils.isEmpty(sendCmd)) {
                return false;
            }
            String cmdResult = CmdResultProvider.getCmdResultStr(cmdResultMap.get(sendCmd));
            return checkProperty(cmdResult);
        }
        return false;
    }

    private boolean checkProperty(String cmdResult) {
        if (StringUtils.isEmpty(cmdResult)) {
            return false;
        }
        String returnInfo = preCheckPropertyCfg.getReturnInfo();
        // Return info holds the column titles separated by colons, which are passed in that order
        // to the table parser.
        String[] tableTitles = returnInfo.split(":");
        MmlTableResultHandler tableResultHandler = new MmlTableResultHandler();
        List<Map<String, String>> parsedResultList = tableResultHandler.parseSingleResult(cmdResult, Arrays.asList(tableTitles));
        String preCheckProperty = preCheckPropertyCfg.getPreCheckProperty();
        return checkPropertyValue(parsedResultList, preCheckProperty, conditionPropertyValue);
    }

    private boolean checkPropertyValue(List<Map<String, String>> parsedResultList, String propertyKey,
                                       String propertyValue) {
        if (CollectionUtils.isEmpty(parsedResultList)) {
            return false;
        }
        for (Map<String, String> resultKVMap : parsedResultList) {
            String resultValue = resultKVMap.getOrDefault(propertyKey, StringUtils.EMPTY);
            // Both sides are trimmed and compared ignoring case, so " Enable " matches "enable"; a
            // row without the column gives an empty value.
            if (StringUtils.equalsIgnoreCase(resultValue.trim(), propertyValue.trim())) {
                return true;
            }
        }
        return false;
    }

    private String getSendCmdFromCondition() {
        PreCheckItem preCheckItem = getPreCheckItemInfo();
        if (preCheckItem == null || StringUtils.isEmpty(preCheckItem.getCheckCondition())) {
            return StringUtils.EMPTY;
        }

        String condition = preCheckItem.getCheckCondition();
        // Splitting with limit 2 keeps later colons in the value: "Mode:a:b" gives key "Mode" and
        // value "a:b".
        String[] conditionArray = condition.split(":", 2);
        if (conditionArray.length < 2) {
            return StringUtils.EMPTY;
        }
        String conditionValue = conditionArray[1];
        if (StringUtils.isEmpty(conditionValue)) {
            return StringUtils.EMPTY;
        }
        // The value is stored before the key lookup, so it is set even when the config lookup
        // below fails.
        conditionPropertyValue = conditionValue;
        String conditionKey = conditionArray[0];
        Map<String, PreCheckPropertyCfg> preCheckPropertyMap = ConfigManager.getInstance().getPreCheckPropertyMap();
        if (preCheckPropertyMap == null || !preCheckPropertyMap.containsKey(conditionKey)) {
            return StringUtils.EMPTY;
        }
        preCheckPropertyCfg = preCheckPropertyMap.get(conditionKey);
        String params = preCheckPropertyCfg.getDependentCmdParams();
        // The parameters are split by CmdParamUtil and rejoined with commas, with no trailing
        // comma, before the MML command is built.
        if (StringUtils.isNotBlank(params)) {
            String[] paramArray = CmdParamUtil.getSplitParamArray(params);
            StringBuffer paramValueBuffer = new StringBuffer();
            for (String param : paramArray) {
                paramValueBuffer.append(param).append(",");
            }
            params = StringUtils.removeEnd(paramValueBuffer.toString(), ",");
        }
        String cmdName = preCheckPropertyCfg.getDependentCmdName();
        return MMLCmdUtil.generateMMLCmd(cmdName, params);
    }
}
