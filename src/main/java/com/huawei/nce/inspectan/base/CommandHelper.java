package com.huawei.nce.inspectan.base;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.SSHCommandConfig;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.constant.CmdConstants;
import com.huawei.nce.inspectan.util.CollectScriptUtil;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Locale;

/**
 * <p>Helper for collect items of send command</p>
 */
public final class CommandHelper {
    /**
     * logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommandHelper.class);

    private CommandHelper() {
    }

    /**
     * <p>short connect to send command</p>
     * short connect return and Long connection return the same;
     *
     * @param context context
     * @param agent   agent
     * @param cmd     command
     * @return String echo of short connected
     * @throws SendFailException send failed
     */
    public static String sendCommand(IContext context, INeAgent agent, String cmd)
            throws SendFailException, StopCollectExceptiopn {
        // Checked before sending, so a stopped task sends no further command.
        CollectScriptUtil.checkStopSignal(context);
        StringBuilder sb = new StringBuilder();
        String res = dispatchSSh(context, agent, cmd);
        sb.append(res);
        String retStr = sb.toString();

        // Keeps full current and saved configuration dumps out of the log.
        if (!cmd.contains("display current-configuration") && !cmd.contains("display save-configuration")) {
            LOGGER.info("cmd = ({}), [echo] = ({})", cmd, retStr);
        }

        return retStr;
    }

    /**
     * <p>
     * echo sshWeirdly command, send command to NE and return result
     * default is the way of echo result
     * <br> -c: command timeout
     * <br> -i: wait timeout after received a new frame
     * <br> -m: is weirdly return result，and value is 1, wait log end with return end tag.
     * is weirdly return result，and value is 2, return result directly when received a match result
     * other values keep the default action

     * </p>
     *
     * @param context context
     * @param agent   agent
     * @param cmd     command
     * @return String result of AsyncSSh
     * @throws SendFailException    send failed
     */
    public static String sendAsyncCommand(IContext context, INeAgent agent, String cmd,
                                          ScriptResponse scriptResponse) throws SendFailException, StopCollectExceptiopn {
        CollectScriptUtil.checkStopSignal(context);

        // Returns null on IngestConnectionException, with only the generic message "Failed"
        // recorded.
        String retStr = null;
        StringBuilder sb = new StringBuilder();
        try {
            String res = dispatchAsyncSSh(context, agent, cmd);
            sb.append(res);
            retStr = sb.toString();

            LOGGER.info("[command]: ({}) and [echo]: ({})", cmd, retStr);

        } catch (IngestConnectionException e) {
            LOGGER.error("sendAsyncCommand failed", e);
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("Failed");
        }

        return retStr;
    }

    /**
     * <p>
     * echo sshWeirdly command, send command to NE and return result
     * default is the way of echo result
     * <br> -c: command timeout
     * <br> -i: wait timeout after received a new frame
     * <br> -m: is weirdly return result，and value is 1, wait log end with return end tag.
     * is weirdly return result，and value is 2, return result directly when received a match result
     * other values keep the default action

     * </p>
     *
     * @param context context
     * @param agent   agent
     * @param cmd     command
     * @return String result of AsyncSSh
     * @throws SendFailException    send failed
     */
    public static String sendAsyncCommandSB(IContext context, INeAgent agent, String cmd)
            throws SendFailException, StopCollectExceptiopn {
        // Uses the fixed "-i 5 -c 100" settings, and unlike sendAsyncCommand every failure
        // propagates to the caller.
        CollectScriptUtil.checkStopSignal(context);
        String res = dispatchAsyncSSh(context, agent, cmd);

        LOGGER.info("[cmd]=({}) -> [echo]=({})", cmd, res);
        return res;
    }

    /**
     * <p>
     * echo sshWeirdly command, send command to NE and return result
     * </p>
     *
     * @param context context
     * @param agent   agent
     * @param cmd     command
     * @return String result of AsyncSSh
     * @throws SendFailException  send failed
     */
    public static String sendAsyncCommandSB(IContext context, INeAgent agent, String cmd, String argsStr)
            throws SendFailException, StopCollectExceptiopn {
        CollectScriptUtil.checkStopSignal(context);

        // Both the HFS path and the result are logged before the status check, so failed attempts
        // are logged too.
        SSHCommandConfig cmdConfig = AbsCollectItem.parseSSHCommandConfig(argsStr);
        ICmdResponse response = agent.sendAsyncSSHWeirdly(cmd, cmdConfig);

        LOGGER.info("[response.getHfsFilePath()]= {}", response.getHfsFilePath());
        LOGGER.info("[response.getResult()]= {}", response.getResult());
        if (!response.isStatus()) {
            String msg = String.format(Locale.ENGLISH, "Ne[%s] send command [%s] failed", context.getNeInfo().getIp(),
                    cmd);
            throw new SendFailException(msg);
        }
        return response.getResult();
    }

    /**
     * make sure ne is in config mode
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @throws SendFailException send exception
     */
    public static void beSureConfigMode(ScriptResponse scriptResponse, IContext context, INeAgent agent)
            throws SendFailException, StopCollectExceptiopn {

        // A bare newline probes the current prompt; "(config)#" in the echo means the NE is
        // already in config mode.
        String echoAnswer = sendCommand(context, agent, "\n");
        if (echoAnswer.contains("(config)#")) {
            return;
        }
        if (echoAnswer.contains("USER")) {
            echoAnswer = sendCommand(context, agent, "quit");
            AbsCollectItem.setEcho(scriptResponse, "quit", context, echoAnswer);
        }
        // Tries the configured commands in order until an echo shows the config prompt. After
        // "Unknown command!", it is the "transparent off" echo that gets checked. If no command
        // reaches config mode, the method returns silently.
        for (String cmd : CmdConstants.CONFIG_COMMAND) {
            echoAnswer = sendCommand(context, agent, cmd);
            AbsCollectItem.setEcho(scriptResponse, cmd, context, echoAnswer);
            if (echoAnswer.contains("Unknown command!")) {
                echoAnswer = sendCommand(context, agent, "transparent off");
                AbsCollectItem.setEcho(scriptResponse, "transparent off", context, echoAnswer);
            }
            if (echoAnswer.contains("(config)#")) {
                return;
            }
        }
    }

    /**
     * enter su mode
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @return success or failed, failed maybe to input verification code
     * @throws SendFailException send failed
     */
    public static boolean enterSuMode(ScriptResponse scriptResponse, IContext context, INeAgent agent)
            throws SendFailException, StopCollectExceptiopn {
        // diagnose must come before su; the su echo decides the result.
        String retMsg = sendCommand(context, agent, "diagnose");
        AbsCollectItem.setEcho(scriptResponse, "diagnose", context, retMsg);
        boolean flag = false;

        String allMsg = sendCommand(context, agent, "su");
        AbsCollectItem.setEcho(scriptResponse, "su", context, allMsg);
        // On a verification code prompt, three quits are sent to back out, and false is returned.
        if (allMsg.contains("Please input verification code")) {
            for (int i = 0; i < 3; i++) {
                allMsg = sendCommand(context, agent, "quit");
                AbsCollectItem.setEcho(scriptResponse, "quit", context, allMsg);
            }
            return flag;
        }
        // Success only when the echo shows the "(su)%%" prompt.
        if (allMsg.contains("(su)%%")) {
            flag = true;
        }
        return flag;

    }

    /**
     * transparent on
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @param curSlot        slot
     * @return success or failed
     * @throws SendFailException send failed
     */
    public static boolean transparentOn(ScriptResponse scriptResponse, IContext context, INeAgent agent,
                                        String curSlot)
            throws SendFailException, StopCollectExceptiopn {

        boolean flag = false;

        // Up to 3 attempts. It stops early when redirect is enabled or the board is unsupported;
        // otherwise it sleeps 3 s after each failure, up to 9 s in total.
        for (int i = 0; i < 3; i++) {

            String echoAnswer = sendAsyncCommandSB(context, agent,
                    String.format(Locale.ENGLISH, "transparent on 0/%s", curSlot), "-i 5");
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "transparent on 0/%s", curSlot),
                    context, echoAnswer);
            if (echoAnswer.contains("Serial redirect function is enabled")
                    || echoAnswer.contains("Serial redirect is enabled")) {
                flag = true;
                break;
            }
            if (echoAnswer.contains("Failure: The board type does not support transparent")) {
                break;
            }

            Utils.sleep(3000);
        }
        return flag;
    }

    /**
     * transparent off
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @throws SendFailException send failed
     */
    public static void transparentOff(ScriptResponse scriptResponse, IContext context, INeAgent agent)
            throws SendFailException, StopCollectExceptiopn {

        // Up to 3 attempts with 3 s pauses. The outcome is not returned, so callers cannot tell
        // whether redirect was disabled.
        for (int i = 0; i < 3; i++) {
            String echoAnswer = sendAsyncCommandSB(context, agent, "transparent off", "-i 5");

            AbsCollectItem.setEcho(scriptResponse, "transparent off", context, echoAnswer);
            if (echoAnswer.contains("Serial redirect function is disabled")) {
                break;
            }
            Utils.sleep(3000);
        }
    }

    /**
     * check invalid message
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @return true or false
     * @throws SendFailException send failed
     */
    public static boolean transInvalidMsgCheck(ScriptResponse scriptResponse, IContext context, INeAgent agent)
            throws SendFailException, StopCollectExceptiopn {
        // Returns true only if none of up to three newline echoes shows an ONU login or logout
        // line or "Temperature Query is NULL". The first match returns false at once.
        boolean flag = true;
        for (int i = 0; i < 3; i++) {
            String echoAnswer = sendCommand(context, agent, "\n");
            AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);

            Utils.sleep(1000);
            List<String> loginLines = Utils.findAllGroups(echoAnswer, "\\bPON\\d+ ONU\\d+ login");
            List<String> logoutLines = Utils.findAllGroups(echoAnswer, "\\bPON\\d+ ONU\\d+ logout\\s+\\S+");
            List<String> tempNullLines = Utils.findAllGroups(echoAnswer, "(?i)\\bTemperature Query is NULL");
            if (!loginLines.isEmpty()) {
                flag = false;
                break;
            }
            if (!logoutLines.isEmpty()) {
                flag = false;
                break;
            }
            if (!tempNullLines.isEmpty()) {
                flag = false;
                break;
            }
        }
        return flag;
    }

    /**
     * switch core
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @param curCoreId      coreId
     * @return success or false
     * @throws SendFailException send failed
     */
    public static boolean switchCoreId(ScriptResponse scriptResponse, IContext context, INeAgent agent,
                                       String curCoreId)
            throws SendFailException, StopCollectExceptiopn {
        // sleep 1 sec
        Utils.sleep(1000);
        String echoAnswer = sendCommand(context, agent, "\n");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);
        echoAnswer = sendCommand(context, agent, "\n");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);

        // Parses to timeout 30 (both -c 25 and -d 10 are below the default), inter-frame timeout
        // 20, expired time 0 from -m 2, and end pattern "Redirect".
        echoAnswer = sendAsyncCommandSB(context, agent, String.format(Locale.ENGLISH, "switch core %s y", curCoreId),
                "-m 2 -i 20 -c 25 -p Redirect -d 10");
        AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "switch core %s y", curCoreId), context,
                echoAnswer);
        boolean flag = true;
        // Without "Redirect" the switch counts as failed, but the "user" and newline steps below
        // still run.
        if (!echoAnswer.contains("Redirect")) {
            // sleep 1 sec
            Utils.sleep(1000);
            echoAnswer = sendCommand(context, agent, "\n");
            AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);
            echoAnswer = sendCommand(context, agent, "\n");
            AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);
            flag = false;
        }

        // Always sent, whether or not the switch succeeded.
        echoAnswer = sendCommand(context, agent, "user");
        AbsCollectItem.setEcho(scriptResponse, "user", context, echoAnswer);
        Utils.sleep(1000);

        echoAnswer = sendCommand(context, agent, "\n");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);
        echoAnswer = sendCommand(context, agent, "\n");
        AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);

        return flag;
    }

    /**
     * check invalid message
     *
     * @param scriptResponse scriptResponse
     * @param context        context
     * @param agent          agent
     * @return false or true
     * @throws SendFailException send failed
     */
    public static boolean dbwinInvalidMsgCheck(ScriptResponse scriptResponse, IContext context, INeAgent agent)
            throws SendFailException, StopCollectExceptiopn {
        boolean flag = true;
        // Matches, for example, "usBoardLogicName 3 , ucBNameIndex 12"; spaces around the comma
        // are optional.
        String regEX = "\\busBoardLogicName\\s{0,}\\d+\\s{0,},\\s{0,}ucBNameIndex\\s+\\d+";
        for (int i = 0; i < 3; i++) {
            String echoAnswer = sendCommand(context, agent, "\n");
            AbsCollectItem.setEcho(scriptResponse, "\n", context, echoAnswer);

            Utils.sleep(1000);
            List<String> boardNameLines = Utils.findAllGroups(echoAnswer, regEX);
            if (!boardNameLines.isEmpty()) {
                flag = false;
                break;
            }
        }
        return flag;

    }


    /**
     * echo sshWeirdly command, send command to NE and return result
     *
     * @param context context
     * @param agent   agent
     * @param command command
     * @return String
     * @throws SendFailException send failed
     */
    private static String dispatchAsyncSSh(IContext context, INeAgent agent, String command)
            throws SendFailException, StopCollectExceptiopn {
        // "-i 5 -c 100" parses to timeout 100, inter-frame timeout 5, expired time 5 and the
        // default end pattern.
        ICmdResponse response = agent.sendAsyncSSHWeirdly(command, AbsCollectItem.parseSSHCommandConfig("-i 5 -c 100"));

        // The result is logged before the status check, including for failed sends.
        LOGGER.info("AsyncSSh:[command]: ({}) and [echo]: ({})", command, response.getResult());
        if (!response.isStatus()) {
            String msg = String.format(Locale.ENGLISH, "Ne[%s] send command [%s] failed", context.getNeInfo().getIp(),
                    command);
            throw new SendFailException(msg);
        }
        return response.getResult();
    }

    /**
     * short connect to send command
     *
     * @param context context
     * @param agent   agent
     * @param command command
     * @return String echo of short connected
     * @throws SendFailException send failed
     */
    private static String dispatchSSh(IContext context, INeAgent agent, String command)
            throws SendFailException, StopCollectExceptiopn {

        CommandConfig commandConfig = new CommandConfig();
        // Every short-connection command uses the same timeout of 20.
        commandConfig.setTimeout(20);
        ICmdResponse response = agent.sendSsh(command, commandConfig);
        if (!response.isStatus()) {
            String msg = String.format(Locale.ENGLISH, "Ne[%s] send long time command [%s] failed",
                    context.getNeInfo().getIp(), command);
            throw new SendFailException(msg);
        }
        return response.getResult();
    }


}
