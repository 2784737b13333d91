/*
 * Decodes replies from 300-pin coherent modules for the STD, HW_STD and HW_EXT command types;
 * other types get a new ModuleCmdResult. After the base decoder runs, the reply is read as a
 * status token, a hex length token, then echoed command words and output bytes. The two HW types
 * first check that the two echoed command words match the requested ones. The output starts with
 * the status and length tokens, followed by a slice chosen by how many comma-separated parts the
 * command id has, with two specific two-part ids handled separately.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 *
 * <p>解帧300PIN相干</p>
 */
public class CmdDeFrm300PinCoh extends CmdDeFrm {
    public CmdDeFrm300PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_COH_300PIN
                || modMsaCmdType == EnumModMsaCmdType.HW_STD_CMD_COH_300PIN
                || modMsaCmdType == EnumModMsaCmdType.HW_EXT_CMD_COH_300PIN) {
            return modCmdDeFrm300PinCoh(cmdParas, cmdRst);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmdDeFrm300PinCoh(ModuleMsaCmdParas cmdParas, String cmdRst) {
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        String[] cmdRstDataArray = cmdResult.getCmdOprData().split(" ");
        // Only the two HW types are checked here. The low bytes of the first two comma parts of
        // the requested id must equal those of tokens 2 and 3, compared case-insensitively. The
        // STD type skips this check.
        if (cmdParas.getModMsaCmdType() != EnumModMsaCmdType.STD_CMD_COH_300PIN) {
            String[] cmdIdArr = cmdParas.getCmdId().split(",");
            String cmdId = Common.getLoByte(cmdIdArr[0]) + "," + Common.getLoByte(cmdIdArr[1]);
            String newCmdId = Common.getLoByte(cmdRstDataArray[2]) + "," + Common.getLoByte(cmdRstDataArray[3]);
            if (!StringUtils.equalsIgnoreCase(newCmdId, cmdId)) {
                cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                cmdResult.setCmdOprData("");
                return cmdResult;
            }
        }

        // 第0-1字节为状态和长度
        List<String> cmdRstDataList = new ArrayList<>();
        String cmdSts = cmdRstDataArray[0];
        // The length token is parsed as hex and bounds the output slices below, while its raw text
        // is kept in the output.
        int cmdOutLen = Integer.parseInt(cmdRstDataArray[1], 16);
        cmdRstDataList.add(cmdSts);
        cmdRstDataList.add(cmdRstDataArray[1]);
        int cmdIdLen = cmdParas.getCmdId().split(",").length;
        // With a one-part id, cmdOutLen tokens follow from index 2; e.g. a length of "03" keeps
        // tokens 2, 3 and 4.
        if (cmdIdLen == 1) {
            int temp = 2 + cmdOutLen;
            cmdRstDataList.addAll(Arrays.asList(cmdRstDataArray).subList(2, temp));
            cmdResult.setCmdOprData(String.join(" ", cmdRstDataList));
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        } else if (StringUtils.equals(cmdParas.getCmdId(), "fb,5f")) {
            cmdRstDataList.add(cmdRstDataArray[4]);
            cmdResult.setCmdOprData(String.join(" ", cmdRstDataList));
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        } else if (StringUtils.equals(cmdParas.getCmdId(), "fb,60")) {
            int temp = 2 + cmdOutLen;
            cmdRstDataList.addAll(Arrays.asList(cmdRstDataArray).subList(5, temp));
            cmdResult.setCmdOprData(String.join(" ", cmdRstDataList));
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        } else if (cmdIdLen == 2) {
            // 跳过两级命令字和参数后取输出数据
            int temp = 4 + cmdOutLen - 2;
            // The length counts the two command words, the argument bytes and the output, so the
            // end index 4 + cmdOutLen - 2 equals 2 + cmdOutLen. For example, length 6 with args
            // "01" starts at 5 and keeps tokens 5 to 7.
            int argLen = cmdParas.getArgs().isEmpty() ? 0 : cmdParas.getArgs().split(",").length;
            cmdRstDataList.addAll(Arrays.asList(cmdRstDataArray).subList(4 + argLen, temp));
            cmdResult.setCmdOprData(String.join(" ", cmdRstDataList));
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        } else {
            // Ids with three or more parts give ERR with empty data.
            cmdResult.setCmdOprData("");
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        }
        return cmdResult;
    }
}
