/*
 * For IsCmdSuccess items, turns the condition into an MML command, declares it as the item's
 * dependency, and later treats the item as matched when the command did not fail and its output
 * mentions "Total records". getSendCmdList and executePreCheck both build the key with convertCmd,
 * so the result map lookup finds the command that was sent. Any other check method requests
 * nothing and never matches.
 */
package com.huawei.nce.tools.tncommoncbb.collect.precheck;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumCmdSendState;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.PreCheckInitializerUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * cmd 预检查方法实现
 * <br>
 *
 */
public class PreCheckCmdImpl extends PreCheckBaseImpl {
    private static final String CHECK_IS_CMD_SUCCESS = "IsCmdSuccess";

    /**
     * 获取当前检查方法所依赖的数据
     *
     * @return 交互命令
     */
    @Override
    public Map<CmdTypeEnum, List<String>> getSendCmdList() {
        if (!StringUtils.equalsIgnoreCase(CHECK_IS_CMD_SUCCESS, this.getPreCheckItemInfo().getCheckMethod())) {
            return Collections.emptyMap();
        }

        String sendCmd = this.convertCmd(this.getPreCheckItemInfo().getCheckCondition());
        // The single converted command is registered under the MML command type.
        return PreCheckInitializerUtil.formatSendCmdList2Map(CmdTypeEnum.MML, sendCmd);
    }

    /**
     * 执行预检查方法
     *
     * @param cmd2ResultMap 所依赖的数据
     * @return 匹配返回 true；否则返回 false
     */
    @Override
    public boolean executePreCheck(Map<String, CmdResult> cmd2ResultMap) {
        // IsCmdSuccess: 根据下发命令的执行结果判断是否匹配
        if (StringUtils.equalsIgnoreCase(CHECK_IS_CMD_SUCCESS, this.getPreCheckItemInfo().getCheckMethod())) {
            String sendCmd = this.convertCmd(this.getPreCheckItemInfo().getCheckCondition());
            return this.checkCmdResult(sendCmd, cmd2ResultMap);
        }
        return false;
    }

    private boolean checkCmdResult(String mmlCmd, Map<String, CmdResult> cmd2ResultMap) {
        // A missing result or a FAILED send state fails the check. Otherwise the output must
        // contain "Total records", ignoring case.
        CmdResult cmdResult = cmd2ResultMap.get(mmlCmd);
        if (cmdResult == null || cmdResult.getSendState() == EnumCmdSendState.FAILED) {
            return false;
        }
        final String cmdResultStr = cmdResult.getResult();
        return StringUtils.containsIgnoreCase(cmdResultStr, "Total records");
    }

    /**
     * Traced example: "lst-cfg:bid=1:pid=2" becomes "lst-cfg,bid=1,pid=2" and then
     * ":lst-cfg:bid=1,pid=2". The same input with a leading colon gives the same result. A command
     * with no colon ends up with only ":" added in front.
     */
    private String convertCmd(String mmlCmd) {
        // 对传入的命令进行处理
        String tempCmd = mmlCmd;
        // 去掉开头的 ":"
        if (mmlCmd.startsWith(":")) {
            tempCmd = tempCmd.substring(1);
        }
        // 将 ":" 替换为 ","
        tempCmd = tempCmd.replaceAll(":", ",");
        // 在命令开头添加 ":" 并替换第一个 "," 为 ":"
        return ":" + tempCmd.replaceFirst(",", ":");
    }
}
