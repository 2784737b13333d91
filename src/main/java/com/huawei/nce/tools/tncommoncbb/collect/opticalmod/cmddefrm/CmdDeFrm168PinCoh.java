/*
 * Decodes replies from 168-pin coherent modules by routing each command type to a handler that
 * builds on the base modCmdDeFrm. Register reads verify that the echoed command identifier matches
 * the request, then keep only the length token and its payload. Register writes are checked only
 * for success, and auxiliary commands return the base decoder's token string unchanged. A command
 * type other than the three handled yields a freshly constructed ModuleCmdResult with no fields
 * set here.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * <p>解帧168PIN相干</p>
 */
public class CmdDeFrm168PinCoh extends CmdDeFrm {
    public CmdDeFrm168PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        if (modMsaCmdType == EnumModMsaCmdType.REG_READ_CMD_COH_168PIN) {
            return modRegRdCmdDeFrm168PinCoh(cmdParas, cmdRst);
        } else if (modMsaCmdType == EnumModMsaCmdType.REG_WRITE_CMD_COH_168PIN) {
            return modRegWrCmdDeFrm168PinCoh(cmdRst);
        } else if (modMsaCmdType == EnumModMsaCmdType.AUX_CMD_COH_168PIN) {
            return modAuxCmdDeFrm168PinCoh(cmdRst);
        }
        return new ModuleCmdResult();
    }

    /**
     * Expects the tokens in this order: two identifier bytes, a length token, then the payload.
     * The low bytes of the first two tokens are concatenated and compared case-insensitively with
     * the low word of the requested id. A mismatch clears the data and sets ERR.
     */
    private ModuleCmdResult modRegRdCmdDeFrm168PinCoh(ModuleMsaCmdParas cmdParas, String cmdRst) {
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        String[] cmdRstDataArray = cmdResult.getCmdOprData().split(" ");
        String cmdId = Common.getLoWord(cmdParas.getCmdId());
        String newCmdId = Common.getLoByte(cmdRstDataArray[0]) + Common.getLoByte(cmdRstDataArray[1]);
        if (!StringUtils.equalsIgnoreCase(cmdId, newCmdId)) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            cmdResult.setCmdOprData("");
            return cmdResult;
        }
        // The length token is hex and counts pairs of tokens. The join keeps the length token plus
        // 2 * dataLen tokens; e.g. "02" keeps indexes 2 through 6, five tokens in all.
        int dataLen = Integer.parseInt(cmdRstDataArray[2], 16);
        cmdResult.setCmdOprData(StringUtils.join(cmdRstDataArray, " ", 2, 2 + 2 * dataLen + 1));
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        return cmdResult;
    }

    private ModuleCmdResult modRegWrCmdDeFrm168PinCoh(String cmdRst) {
        // NO makes the base decoder check only for "fail", so a successful write gives OK with
        // empty data.
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_NO);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        return cmdResult;
    }

    private ModuleCmdResult modAuxCmdDeFrm168PinCoh(String cmdRst) {
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        return cmdResult;
    }
}
