/*
 * Decodes replies to C96 EDFA and Raman commands by matching the base decoder's token string
 * against a pattern built from the requested command words and arguments. Only ids with one or two
 * comma-separated parts are accepted. The output is the status byte followed by the tokens after
 * the echoed command and arguments. Three trailing tokens are dropped for certain shelf or board
 * types, looked up through the NE and module descriptions. Unhandled command types get a new
 * ModuleCmdResult.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>解帧C96 EDFA</p>
 */
public class CmdDeFrmC96Edfa extends CmdDeFrm {
    public CmdDeFrmC96Edfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
        switch (cmdParas.getModMsaCmdType()) {
            case STD_CMD_C96_EDFA:
            case EXT_CMD_C96_EDFA:
            case DEBUG_CMD_C96_EDFA:
            case EXT_CMD_C96_RAMAN:
            case DEBUG_CMD_C96_RAMAN:
                return modCmdDeFrmC96Edfa(cmdParas.getCmdId(), cmdParas.getArgs(), cmdRst);
            default:
                return new ModuleCmdResult();
        }
    }

    private ModuleCmdResult modCmdDeFrmC96Edfa(String cmdId, String args, String cmdRst) {
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }

        // 只支持2级命令字解帧
        int cmdIdLen = cmdId.split(",").length;
        // Rejecting more than two parts sets ERR but leaves the base decoder's data in the result.
        if (cmdIdLen > 2) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }
        cmdResult = processCmdResultC96Edfa(cmdId, args, cmdResult.getCmdOprData());
        return cmdResult;
    }

    private ModuleCmdResult processCmdResultC96Edfa(String cmdId, String args, String cmdRst) {
        // A new result is built here, so the caller's earlier data is replaced; on a failed match
        // only ERR is set.
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        String cmdIdArgs = cmdId;
        if (StringUtils.isNotEmpty(args)) {
            cmdIdArgs = String.format(Locale.ENGLISH, "%s,%s", cmdId, args);
        }
        // The id and args are joined, then commas become spaces; e.g. "01,02" with args "05"
        // becomes "01 02 05", matching the space-separated tokens.
        cmdIdArgs = StringUtils.replace(cmdIdArgs, ",", " ");

        // 状态|长度|命令字和参数|数据
        String regexpSts = "(00 )*(80|00)";
        String regexpLen = "(00 \\w{2,2})";
        String regexpData = "(.+)";
        // Groups are: 1 the whole match, 2 a repeated "00 " prefix, 3 the status 80 or 00, 4 "00"
        // plus a two-character length, 5 everything after the echoed id and args. find() lets the
        // match start anywhere; e.g. "80 00 05 01 02 aa bb" with id "01,02" gives group 3 "80" and
        // group 5 "aa bb".
        String regexpRst = String.format(Locale.ENGLISH, "(%s %s %s %s)", regexpSts, regexpLen, cmdIdArgs, regexpData);
        Pattern pattern = Pattern.compile(regexpRst, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(cmdRst);
        if (!matcher.find()) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }
        String sts;
        String data;
        String dataRst;
        data = matcher.group(5);
        String[] cmdRstDataArray = data.split(" ");

        // 这些子架类型和单板需去掉数据末尾3个字节
        int dataLen = cmdRstDataArray.length;
        // The shelf type is looked up in the NE's sub-shelf map, keyed by the module's decBid. The
        // last three data tokens are dropped when the shelf matches one of the listed patterns,
        // each needing at least one word character before the listed text. They are also dropped
        // when the board type is exactly tmb1dap or TMB1DAP.
        String shelf = super.getNeInfo().getSubShelfType().get(super.getModuleInfo().getDecBid());
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
                || shelf.matches("\\w+(9600P32|9800P32)\\w*") || shelf.matches("\\w+(908)\\w*")
                || super.getModuleInfo().getBdType().matches("tmb1dap|TMB1DAP")) {
            dataLen = cmdRstDataArray.length - 3;
        }

        // 状态字节(80或00)
        sts = matcher.group(3);
        // With three or fewer data tokens the end index is at most zero, so the join gives an
        // empty string and the data is just the status plus a trailing space.
        dataRst = StringUtils.join(cmdRstDataArray, " ", 0, dataLen);
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdResult.setCmdOprData(String.format(Locale.ENGLISH, "%s %s", sts, dataRst));
        return cmdResult;
    }
}
