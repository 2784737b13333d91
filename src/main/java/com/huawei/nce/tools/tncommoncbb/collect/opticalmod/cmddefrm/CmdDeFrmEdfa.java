/*
 * Decodes replies to standard, extended and debug EDFA commands after the base decoder has
 * produced a space-separated token string. The tokens are read as status, hex length, echoed
 * command words, echoed arguments and results. The echoes must equal the requested id and args,
 * and the output is the status token followed by the results. Ids with more than two
 * comma-separated parts, and mismatched echoes, set ERR while leaving the base data in place.
 * Other command types get a new ModuleCmdResult.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>解帧EDFA</p>
 */
public class CmdDeFrmEdfa extends CmdDeFrm {
    public CmdDeFrmEdfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_EDFA || modMsaCmdType == EnumModMsaCmdType.EXT_CMD_EDFA
                || modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_EDFA) {
            return modCmdDeFrmEdfa(cmdParas.getCmdId(), cmdParas.getArgs(), cmdRst);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmdDeFrmEdfa(String cmdId, String args, String cmdRst) {
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        // 只支持2级命令字解帧
        int cmdIdLen = cmdId.split(",").length;
        if (cmdIdLen > 2) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }

        // 状态|长度|命令字|参数|[结果1... 结果len]
        String[] cmdRstDataArray = cmdResult.getCmdOprData().split(" ");
        List<String> cmdRstDataList = new ArrayList<>();

        // 检查命令字和参数
        String cmdSts = cmdRstDataArray[0];
        cmdRstDataList.add(cmdSts);
        // The echoed words are rejoined with commas so they compare directly, case-insensitively,
        // with the comma-separated request id.
        int endCmdIdIndex = 2 + cmdIdLen;
        String cmdIdRst = StringUtils.join(cmdRstDataArray, ",", 2, endCmdIdIndex);
        if (!StringUtils.equalsIgnoreCase(cmdId, cmdIdRst)) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }
        int argsLen = 0;
        // The args are checked the same way, starting right after the command words. Empty or null
        // args skip the check and count as zero tokens.
        if (StringUtils.isNotEmpty(args)) {
            argsLen = args.split(",").length;
            int startArgsIndex = 2 + cmdIdLen;
            int endArgsIndex = startArgsIndex + argsLen;
            String argsRst = StringUtils.join(cmdRstDataArray, ",", startArgsIndex, endArgsIndex);
            if (!StringUtils.equalsIgnoreCase(argsRst, args)) {
                cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return cmdResult;
            }
        }
        // The hex length counts command words, arguments and results, so results run up to index
        // cmdOutLen + 2. For example, "00 04 01 02 aa bb" with id "01" and args "02" yields "00 aa
        // bb".
        int cmdOutLen = Integer.parseInt(cmdRstDataArray[1], 16);
        for (int start = 2 + cmdIdLen + argsLen; start < cmdOutLen + 2; ++start) {
            cmdRstDataList.add(cmdRstDataArray[start]);
        }
        // Unlike the 300-pin decoder, the length token is not kept. The OK status set by the base
        // decoder stays in place.
        cmdResult.setCmdOprData(StringUtils.join(cmdRstDataList, " "));
        return cmdResult;
    }
}
