package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;
import java.util.regex.Matcher;

/**
 * Command Sending and Result Processing Tool Class.
 *
 */
public final class BlackBoxCmdSendUtil {
    private BlackBoxCmdSendUtil() {
    }


    /**
     * send error log.
     *
     * @param errlog error log file
     * @param iNeAgent neAgent
     * @throws StopCollectExceptiopn stop
     */
    public static void sendErrlogCmd(String errlog, INeAgent iNeAgent) throws StopCollectExceptiopn {
        // The response is discarded. Only a StopCollectExceptiopn from the sender reaches the
        // caller.
        CmdSender.sendCmd(errlog, CmdTypeEnum.MML, iNeAgent);
    }

    /**
     * send input mml.
     *
     * @param cmd cmd string.
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     * @return boolean
     */
    public static boolean sendMMLCommand(String cmd) throws StopCollectExceptiopn {
        // The agent comes from the context cache, so the collect context must be set before this
        // is called.
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        ICmdResponse cmdResponse = CmdSender.sendCmd(cmd, CmdTypeEnum.MML, iNeAgent);
        return isCmdSucceeded(cmdResponse);
    }

    /**
     * whether the command response reports success.
     *
     * @param cmdResponse command response
     * @return command status
     */
    public static boolean isCmdSucceeded(ICmdResponse cmdResponse) {
        // Only the status flag is checked, not the result text. copyFileToScc also scans the text
        // for "failed!".
        return cmdResponse.isStatus();
    }

    /**
     * send dump cmd.
     *
     * @param iNeAgent iNeAgent
     * @param sccId sccId
     * @throws StopCollectExceptiopn stop
     */
    public static void sendDumpCmd(INeAgent iNeAgent, String sccId) throws StopCollectExceptiopn {
        // Locale.ENGLISH keeps command formatting independent of the default locale.
        String mmlCmd = String.format(Locale.ENGLISH, ":mon-get-moduleinfo:%s", sccId);
        ICmdResponse iCmdResponse = CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
        boolean cmdSecceded = isCmdSucceeded(iCmdResponse);
        // If the module info query fails, no dump commands are sent.
        if (!cmdSecceded) {
            return;
        }
        String cmdResult = iCmdResponse.getResult();
        // Each line is trimmed below, which also removes a trailing "\r" from CRLF output.
        String[] cmdResultList = cmdResult.split("\n");
        for (String eachFuncId : cmdResultList) {
            String phybd = eachFuncId.trim();

            // match the function and submodule names.
            Matcher matcher = RegexConst.DUMP_PARAM_REG.matcher(phybd);
            // One dump command is sent per matching line, with group 1 as the last quoted
            // argument. Dump responses are not checked.
            if (matcher.find()) {
                mmlCmd = String.format(Locale.ENGLISH, ":mon-get-dump:%s,\"ECC.IECC_Drv.CEccDrvAdapt\",\"%s\"", sccId,
                        matcher.group(1));
                CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
            }
        }
    }

    /**
     * get mml command result.
     *
     * @param cmd cmd command.
     * @param defaultResult result returned when the command fails
     * @return command result
     * @throws StopCollectExceptiopn exception
     */
    public static String getMMLCmdResult(String cmd, String defaultResult) throws StopCollectExceptiopn {
        INeAgent iNeAgent = ContextCache.getInstance().getData().getINeAgent();
        ICmdResponse iCmdResponse = CmdSender.sendCmd(cmd, CmdTypeEnum.MML, iNeAgent);
        boolean isSuccess = isCmdSucceeded(iCmdResponse);
        // A failed command returns defaultResult as given, which may be null.
        if (!isSuccess) {
            return defaultResult;
        }
        return iCmdResponse.getResult();
    }

}
