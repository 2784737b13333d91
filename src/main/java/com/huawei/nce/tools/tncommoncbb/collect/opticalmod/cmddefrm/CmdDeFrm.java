/*
 * Defines the shared base for decoding the text a module returns after a command. Subclasses
 * implement modMsaCmdDeFrm to pick a decoder by command type, and each decoder first runs
 * modCmdDeFrm to turn the raw reply into a status plus a space-separated token string, then slices
 * that string further. The module and NE descriptions given to the constructor are held for the
 * object's lifetime and read back by subclasses through the getters. modCmdDeFrm itself reads the
 * module's command format type to choose PTP or plain handling.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * <p>解帧基类</p>
 */
public abstract class CmdDeFrm {
    /**
     * Read here for the command format type, and by subclasses through getModuleInfo.
     */
    private final ModuleInfo moduleInfo;

    private final NeInfo neInfo;

    public CmdDeFrm(ModuleInfo moduleInfo, NeInfo neInfo) {
        this.moduleInfo = moduleInfo;
        this.neInfo = neInfo;
    }

    /**
     * modMsaCmdDeFrm
     *
     * @param cmdParas cmdParas
     * @param cmdRst   cmdRst
     * @return ModuleCmdResult
     */
    public abstract ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst);

    /**
     * modCmdDeFrm
     *
     * @param cmdResult cmdResult
     * @param isCmdRst  isCmdRst
     * @return ModuleCmdResult
     */
    public ModuleCmdResult modCmdDeFrm(String cmdResult, EnumConstValue isCmdRst) {
        // The result starts as ERR with empty data, so every early return below reports failure
        // without further setup.
        ModuleCmdResult cmdData = new ModuleCmdResult();
        cmdData.setCmdOprData("");
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        // Only two flag values are handled: YES extracts data from the reply, and NO only checks
        // it for failure. Any other value gives the ERR result.
        if (isCmdRst != EnumConstValue.DEF_VAL_YES && isCmdRst != EnumConstValue.DEF_VAL_NO) {
            return cmdData;
        }

        // Lowercasing first lets the later literal searches and the lowercase hex pattern work for
        // any input casing. A reply containing "fail" anywhere is rejected under both flags.
        String newCmdResult = cmdResult.toLowerCase(Locale.ENGLISH);
        if (StringUtils.containsIgnoreCase(newCmdResult, "fail")) {
            return cmdData;
        }
        if (isCmdRst == EnumConstValue.DEF_VAL_YES) {
            newCmdResult = processResult(newCmdResult);
            // The trailer is looked up in the processed text, whose indexes the cut below uses.
            int endIndex = newCmdResult.indexOf("total records");
            // A missing trailer gives -1, and a trailer at index 0 leaves nothing before it, so
            // both are errors. The cut ends one character before the trailer: e.g. "0x1a
            // 0x0000\ntotal records" has the trailer at 12 and keeps "0x1a 0x0000".
            if (endIndex < 1) {
                return cmdData;
            }
            newCmdResult = newCmdResult.substring(0, endIndex - 1);
            // Line breaks become spaces and runs of whitespace shrink to one space, so the text
            // can be split on single spaces below.
            newCmdResult = newCmdResult.replaceAll("(\r\n)|(\n\r)|(\n)|(\r)", " ");
            newCmdResult = newCmdResult.replaceAll("\\s{2,}", " ");

            // 非PTP格式时把0000替换为00，并去掉0x前缀
            if (moduleInfo.getModCmdType() != EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP) {
                // Continuing the example, "0x1a 0x0000" becomes "0x1a 0x00" and then "1a 00".
                newCmdResult = newCmdResult.replaceAll("0000", "00");
                newCmdResult = newCmdResult.replaceAll("0x", "");
            }
            // The cleaned text must begin with "optp cmd :" or a two-digit hex byte, otherwise ERR
            // is returned.
            if (!newCmdResult.matches("^((optp cmd :)|[0-9a-f]{2}).*")) {
                return cmdData;
            }
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
            String[] newCmdResultArr = newCmdResult.split(" ");
            // For PTP the first four space-separated tokens are dropped from the data; other
            // formats keep every token.
            if (moduleInfo.getModCmdType() == EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP) {
                cmdData.setCmdOprData(StringUtils.join(newCmdResultArr, " ", 4, newCmdResultArr.length));
            } else {
                cmdData.setCmdOprData(StringUtils.join(newCmdResultArr, " "));
            }
        } else {
            // With NO the reply is only checked for "fail", so the status is OK and the data stays
            // empty.
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        }
        return cmdData;
    }

    /**
     * Keeps the text from just after the first "]>" up to and including the last one, then trims;
     * e.g. "a]>x]>" gives "x]>". With zero or one occurrence both indexes are equal and only
     * trimming happens.
     */
    private String processResult(String cmdResult) {
        String result = cmdResult;
        int startIdx = cmdResult.indexOf("]>");
        int endIdx = cmdResult.lastIndexOf("]>");
        if (startIdx != endIdx) {
            // endIdx位置字符还需要使用，所以+2
            result = result.substring(startIdx + 2, endIdx + 2);
        }
        return result.trim();
    }

    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public NeInfo getNeInfo() {
        return neInfo;
    }
}
