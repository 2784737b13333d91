/*
 * Unpacks the reply of a RAMAN pass-through command. modMsaCmdDeFrm sends only the two RAMAN
 * command types to modCmdDeFrmRaman. That method runs the inherited modCmdDeFrm error check, then
 * makes sure the reply echoes the sent command ID and arguments. It then keeps the status token
 * followed by the output tokens.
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
 * RAMAN模块命令解帧
 */
public class CmdDeFrmRaman extends CmdDeFrm {
    /**
     * 构造方法
     *
     * @param moduleInfo 模块信息
     * @param neInfo     网元信息
     */
    public CmdDeFrmRaman(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * MSA命令解帧
     *
     * @param cmdParas MSA命令参数
     * @param cmdRst   MSA命令执行结果
     * @return MSA命令解帧结果
     */
    @Override
    public ModuleCmdResult modMsaCmdDeFrm(ModuleMsaCmdParas cmdParas, String cmdRst) {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Any other command type gets a fresh ModuleCmdResult that this class does not fill in.
        if ((modMsaCmdType == EnumModMsaCmdType.EXT_CMD_RAMAN)
                || (modMsaCmdType == EnumModMsaCmdType.STD_CMD_RAMAN)) {
            return modCmdDeFrmRaman(cmdParas.getCmdId(), cmdParas.getArgs(), cmdRst);
        } else {
            return new ModuleCmdResult();
        }
    }

    /**
     * RAMAN网元透传命令解帧
     *
     * @param cmdId  命令ID
     * @param args   命令参数
     * @param cmdRst MSA命令执行结果
     * @return MSA命令解帧结果
     */
    private ModuleCmdResult modCmdDeFrmRaman(String cmdId, String args, String cmdRst) {
        //判断是否发生错误
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        //拆分cmdId看是否正确
        int cmdIdLen = cmdId.split(",").length;
        if (cmdIdLen > 2) { //cmdId超过2个视为错误
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }
        // The reply is space-separated: token 0 is the status and token 1 is a hex count of the
        // tokens after it. Then come the echoed ID fields, the echoed arguments and the output.
        // Tokens 2 up to 2+cmdIdLen are rejoined with commas so they can be compared with cmdId,
        // ignoring case.
        String[] cmdRstDataArray = cmdResult.getCmdOprData().split(" ");
        List<String> cmdRstDataList = new ArrayList<>();
        String cmdSts = cmdRstDataArray[0];
        cmdRstDataList.add(cmdSts);
        String cmdIdRst = StringUtils.join(cmdRstDataArray, ",", 2, 2 + cmdIdLen);
        if (!StringUtils.equalsIgnoreCase(cmdId, cmdIdRst)) {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdResult;
        }
        //看参数列表是否能对上
        int argsLen = 0;
        // When args is empty no echo is checked and argsLen stays 0, so the output starts right
        // after the ID.
        if (StringUtils.isNotEmpty(args)) {
            argsLen = args.split(",").length;
            String argsRst = StringUtils.join(cmdRstDataArray, ",", 2 + cmdIdLen, 2 + cmdIdLen + argsLen);
            if (!StringUtils.equalsIgnoreCase(argsRst, args)) {
                cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return cmdResult;
            }
        }
        //处理返回数据
        int cmdOutLen = Integer.parseInt(cmdRstDataArray[1], 16);
        // Copies tokens from the first one after the echoed arguments through index cmdOutLen+1.
        // Example: data "00 04 a1 b2 ff 10", cmdId "a1" and args "b2" give cmdOutLen 4. Tokens 4
        // and 5 are copied, and the data becomes "00 ff 10".
        for (int i = 2 + cmdIdLen + argsLen; i < (cmdOutLen + 2); i++) {
            cmdRstDataList.add(cmdRstDataArray[i]);
        }
        cmdResult.setCmdOprData(StringUtils.join(cmdRstDataList, " "));
        return cmdResult;
    }
}
