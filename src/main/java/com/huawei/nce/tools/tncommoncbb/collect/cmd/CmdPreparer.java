/*
 * Builds the command strings to send for one collect atom, and records the sent commands so that
 * later atoms can depend on them. getCollectCmd emits the bare command when the atom has no
 * parameters. Otherwise it expands the command once per parameter value map from
 * ParamValueCollector and filters each result through isCmdNeedToSend. saveCmdToSendCmdMap files a
 * sent list under a dependency key, in a map of the same shape as the dependCmdMap parameter.
 */
package com.huawei.nce.tools.tncommoncbb.collect.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.exception.ScriptParamException;
import com.huawei.nce.tools.tncommoncbb.collect.manager.ParamDependentCmdManager;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.flow.ParamValueCollector;
import com.huawei.nce.tools.tncommoncbb.collect.riskcheck.RiskyCmdChecker;
import com.huawei.nce.tools.tncommoncbb.collect.util.CmdCfgUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamFormatUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * Description: 负责相关对命令执行的准备工作
 * </p>
 */
public final class CmdPreparer {
    private CmdPreparer() {
    }

    /**
     * 获取组装好的原子采集项，不保存到“待发送的命令”的缓存里
     *
     * @param collectAtomCfg      采集原子模板
     * @param boardInfo           单板信息
     * @param dependCmdMap        命令依赖参数缓存
     * @param customParamValueMap 自定义依赖项
     * @return 待发送的命令信息
     * @throws ScriptParamException 脚本参数异常
     */
    public static List<String> getCollectCmd(CollectAtomCfg collectAtomCfg,
                                              BoardInfo boardInfo,
                                              Map<String, List<String>> dependCmdMap,
                                              List<Map<String, String>> customParamValueMap)
            throws ScriptParamException {
        List<String> cmds = new ArrayList<>();
        String cmdName = collectAtomCfg.getMmlCmd();

        String params = collectAtomCfg.getParams();

        // With no parameters a single command is generated and returned, unless the risky-command
        // check rejects it, in which case the list is empty.
        if (StringUtils.isBlank(params)) {
            String cmd = MMLCmdUtil.generateMMLCmd(cmdName);
            if (!RiskyCmdChecker.isRiskCmd(cmdName, cmd)) {
                cmds.add(cmd);
            }

            return cmds;
        }

        // 被替换的命令参数列表
        List<String> collectAtomCmdParamList = new ArrayList<>();

        // 获取采集项参数对应的参数值
        List<Map<String, String>> paramValueList = ParamValueCollector.getParamValueList(collectAtomCfg,
                boardInfo, dependCmdMap, customParamValueMap, collectAtomCmdParamList);
        // An empty parameter value list is logged as a config error and yields an empty command
        // list, not a parameterless command.
        if (CollectionUtils.isEmpty(paramValueList)) {
            LoggerUtil.logOfCollectItem("collect atom cfg error.param value is empty.cmd name:{}",
                    cmdName);

            return cmds;
        }

        // Each parameter value map yields one candidate; for example, three maps that produce two
        // equal strings give two commands unless the command is repeatable.
        for (Map<String, String> paramsValue : paramValueList) {
            // 拼接MML命令
            String cmd = ParamFormatUtil.assembleCmd(cmdName, collectAtomCmdParamList, paramsValue);

            // 命令加入待发送列表
            boolean isCmdNeedToSend = isCmdNeedToSend(cmds, cmdName, paramsValue, cmd);
            if (isCmdNeedToSend) {
                cmds.add(cmd);
            }
        }

        return cmds;
    }

    /**
     * 判断某一条业务命令是否应该被发送给设备执行
     *
     * @param cmdList        命令列表
     * @param cmdName        命令名
     * @param paramsValueMap 命令参数的参数map<参数项ID，参数值>
     * @param cmdStr         命令字符串
     * @return true:不存在相同的命令参数或重复执行该命令；false:不合法，或存在相同的命令参数并不需要重复执行该命令
     */
    private static boolean isCmdNeedToSend(List<String> cmdList, String cmdName, Map<String, String> paramsValueMap,
                                           String cmdStr) {
        // Blank assembled strings and risky commands are dropped before the duplicate check.
        if (StringUtils.isBlank(cmdStr)
                || RiskyCmdChecker.isRiskCmd(cmdName, cmdStr, paramsValueMap)) {
            return false;
        }

        // A duplicate string is kept only when the command is configured as repeatable; contains
        // is a linear scan, so checking N candidates costs O(N squared) comparisons.
        return !cmdList.contains(cmdStr) || CmdCfgUtil.isRepeatableCmd(cmdName, cmdStr);
    }


    /**
     * 保存发送过的命令到结果中，以后在采集项平面配置模板中有依赖时，会有用
     *
     * @param cmdCfg         采集项原子模板
     * @param sendCmdList    实际已经或即将发送给网元的命令列表
     * @param cmd2SendCmdMap 有依赖关系的命令，以及相关发送给设备的具体命令，供后续平面发送命令时会使用到这些信息
     */
    public static void saveCmdToSendCmdMap(CollectAtomCfg cmdCfg, List<String> sendCmdList,
                                            Map<String, List<String>> cmd2SendCmdMap) {
        String cmd = cmdCfg.getMmlCmd();
        // For EQX commands the params string, not the command name, forms the dependency key.
        if (StringUtils.equalsIgnoreCase("EQX", cmd)) {
            cmd = cmdCfg.getParams();
        }

        String dependCacheKey = ParamDependentCmdManager.getDependCmdCacheKey(cmd, cmdCfg.getCollectAtomId());
        // An existing list is appended to in place, so it must be mutable.
        if (cmd2SendCmdMap.containsKey(dependCacheKey)) {
            List<String> cmdList = cmd2SendCmdMap.get(dependCacheKey);
            cmdList.addAll(sendCmdList);
        } else {
            // A new key stores sendCmdList itself, so later additions under this key also change
            // the caller's list.
            cmd2SendCmdMap.put(dependCacheKey, sendCmdList);
        }
    }
}
