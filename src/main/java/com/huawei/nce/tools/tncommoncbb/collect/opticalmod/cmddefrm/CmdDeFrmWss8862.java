/*
 * Unpacks the reply of a WSS8862 standard command. After the inherited modCmdDeFrm error check, it
 * looks up the sub-shelf type that NeInfo holds under this module's getDecBid() key. It uses that
 * type to pick a reply pattern and keeps the middle part of the reply as the result data.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WSS8862命令解帧
 */
public class CmdDeFrmWss8862 extends CmdDeFrm {
    /**
     * 构造方法
     *
     * @param moduleInfo 模块信息
     * @param neInfo     网元信息
     */
    public CmdDeFrmWss8862(ModuleInfo moduleInfo, NeInfo neInfo) {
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
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_WSS_8862) {
            return modCmdDeFrmWss8862(cmdRst);
        } else {
            return new ModuleCmdResult();
        }
    }

    /**
     * WSS8862命令解帧
     *
     * @param cmdRst MSA命令执行结果
     * @return MSA命令解帧结果
     */
    private ModuleCmdResult modCmdDeFrmWss8862(String cmdRst) {
        //判断是否发生错误
        ModuleCmdResult cmdResult = modCmdDeFrm(cmdRst, EnumConstValue.DEF_VAL_YES);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdResult;
        }
        // 获取shelfType，得到整个shelf的信息
        String decBid = super.getModuleInfo().getDecBid();
        String shelf = super.getNeInfo().getSubShelfType().get(decBid);
        Pattern rsExp;
        // A shelf type that has one of these model codes after at least one word character gets a
        // reply that ends in a field starting with 0a. All other shelf types get a reply that ends
        // in a 04 field.
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
            || shelf.matches("\\w+(9600P32|9800P32)\\w*")) {
            rsExp = Pattern.compile("^(01)\\s+(.+)\\s(0a.+)");
        } else {
            rsExp = Pattern.compile("^(01)\\s+(.+)\\s(04)");
        }
        // Both patterns need 01 as the first token. The greedy group 2 runs up to the last
        // matching terminator, so "01 12 34 04" yields "12 34". With no match the data is left
        // unchanged and the status becomes error.
        Matcher rsExpMatcher = rsExp.matcher(cmdResult.getCmdOprData());
        if (rsExpMatcher.find()) {
            cmdResult.setCmdOprData(rsExpMatcher.group(2));
        } else {
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        }
        return cmdResult;
    }
}
