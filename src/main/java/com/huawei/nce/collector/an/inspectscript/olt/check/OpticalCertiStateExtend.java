/*
 * Sends the per-port diagnostic commands that OpticalCertiStateCheck needs over an existing
 * transparent session, and turns their echoes into the strings True, False, Unknown or Exception.
 * getOtrMsg reads a port's OTR init state and getPortOpticalInfo reads its static info. Each goes
 * through a retrying sender that records every echo in the shared ScriptResponse. checkRetMsg,
 * checkCmd and collectPortAndCore combine these reads and return true when the board check must
 * stop, having already switched transparent mode off.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Locale;

public class OpticalCertiStateExtend {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OpticalCertiStateExtend.class);
    private static final String EXCEPTION = "Exception";
    private static final String FAIL = "Failed";
    private static final String TRUE = "True";
    private static final String UNKNOWN = "Unknown";
    private static final String SSHFAIL = "send ssh exception: {}";
    private final ScriptResponse scriptResponse;
    private final IContext context;
    private final INeAgent agent;

    /**
     * Keeps the caller's response, context and agent, so echoes and error codes land in the
     * caller's result.
     */
    public OpticalCertiStateExtend(ScriptResponse scriptResponse, IContext context, INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * Switches to a core only the first time its switch command appears, using coretime, which the
     * caller keeps across the ports of one board. Returns true if the session check after the
     * switch fails, and in that case transparent mode has been closed.
     */
    public boolean checkCmd(List<String> coretime, String coreId) throws SendFailException, StopCollectExceptiopn {
        String cmd = String.format(Locale.ENGLISH, "switch core %s y", coreId);
        if (!coretime.contains(cmd)) {
            CommandHelper.switchCoreId(scriptResponse, context, agent, coreId);
            coretime.add(cmd);
            if (!CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads static info for every row whose port id matches, using the core-local port from column
     * 1. An Unknown or Exception result closes transparent mode and returns true.
     */
    public boolean collectPortAndCore(List<List<String>> portList, String port)
            throws SendFailException, StopCollectExceptiopn {
        for (List<String> portAndCoreid : portList) {
            String portId = portAndCoreid.get(0);
            if (!port.equals(portId)) {
                continue;
            }
            String innerPortStr = portAndCoreid.get(1);
            int innerPort = Integer.parseInt(innerPortStr);
            String data = getPortOpticalInfo(innerPort);
            if (UNKNOWN.equals(data)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return true;
            } else if (EXCEPTION.equals(data)) {
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return true;
            }

        }
        return false;
    }

    /**
     * Returns True unless the echo of otr display static-info contains Unknown. A send or
     * connection failure marks the response as a send failure and returns Exception instead of
     * throwing.
     */
    public String getPortOpticalInfo(int innerPort) throws StopCollectExceptiopn {
        try {
            String staticInfo = getCmdRetV2(String.format(Locale.ENGLISH, "otr display static-info %s", innerPort), "");
            if (!staticInfo.contains(UNKNOWN)) {
                return "True";
            }
            return UNKNOWN;
        } catch (IngestConnectionException | SendFailException e) {
            LOGGER.error(SSHFAIL, e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(FAIL);
        }
        return EXCEPTION;
    }

    /**
     * Sends an asynchronous command up to three times and records each echo. It stops early when
     * expectRet is non-empty and found, or when the echo matches END or coreid. It sleeps 2 s
     * after each unmatched try, including the last, so a silent device costs three sends and about
     * 6 s. The last echo is returned either way.
     */
    public String getCmdRetV2(String strCmd, String expectRet) throws SendFailException, StopCollectExceptiopn {
        int maxRetry = 3;
        String msg = "";
        String cmdMode = "-m 2 -c 15 -p END|coreid";
        for (int i = 0; i < maxRetry; i++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd, context, msg);
            if (!expectRet.isEmpty() && msg.contains(expectRet)) {
                break;
            }
            // The alternation reads as \bEND or coreid\b, so either word alone ends the loop.
            List<String> msgLst = Utils.findAllGroups(msg, "\\bEND|coreid\\b");
            if (!msgLst.isEmpty()) {
                break;
            }
            Utils.sleep(2000L);
        }
        return msg;
    }

    /**
     * Returns true when the board check must stop. A False from the OTR read triggers a
     * static-info read, and an Unknown or Exception from that read stops the check. An Unknown or
     * Exception from the OTR read itself stops it directly. True lets the caller go on.
     */
    public boolean checkRetMsg(int innerPort) throws SendFailException, StopCollectExceptiopn {
        String retMsg = getOtrMsg(innerPort);
        switch (retMsg) {
            case "False":
                String data = getPortOpticalInfo(innerPort);
                if (UNKNOWN.equals(data)) {
                    CommandHelper.transparentOff(scriptResponse, context, agent);
                    return true;
                } else if (EXCEPTION.equals(data)) {
                    CommandHelper.transparentOff(scriptResponse, context, agent);
                    return true;
                }
                break;
            case UNKNOWN:
            case EXCEPTION:
                CommandHelper.transparentOff(scriptResponse, context, agent);
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * An Unknown command echo gives Unknown. Otherwise the first field after Otr Init State
     * decides: aa gives False, and any other value or a missing line gives True. A send or
     * connection failure sets the response error and gives Exception.
     */
    public String getOtrMsg(int innerPort) throws StopCollectExceptiopn {
        String controlMsg;
        try {
            controlMsg = getCmdRet(String.format(Locale.ENGLISH, "oltcfg disp otr %s", innerPort), "");
            if (controlMsg.contains("Unknown command")) {
                return UNKNOWN;
            }
            List<String> controlLst = Utils.findAllGroups(controlMsg,
                    "(?i)\\bOtr\\s+Init\\s+State\\s*:\\s*(\\S+),\\s*\\S+,\\s*\\S+");
            if (controlLst.isEmpty()) {
                return "True";
            }
            if (!controlLst.get(0).equals("aa")) {
                return "True";
            }
            return "False";
        } catch (IngestConnectionException | SendFailException e) {
            LOGGER.error(SSHFAIL, e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(FAIL);
        }
        return EXCEPTION;
    }

    /**
     * Same retry loop as getCmdRetV2, but it waits for Otr Local Flag and sleeps 1 s between
     * tries, so it makes at most three sends with about 3 s of waiting.
     */
    public String getCmdRet(String strCmd, String expectRet) throws SendFailException, StopCollectExceptiopn {
        int maxRetry = 3;
        String msg = "";
        String cmdMode = "-m 2 -c 15 -p Otr Local Flag";
        for (int i = 0; i < maxRetry; i++) {
            msg = CommandHelper.sendAsyncCommandSB(context, agent, strCmd, cmdMode);
            AbsCollectItem.setEcho(scriptResponse, strCmd, context, msg);
            if (!expectRet.isEmpty() && msg.contains(expectRet)) {
                break;
            }
            List<String> msgLst = Utils.findAllGroups(msg, "\\bOtr Local Flag\\b");
            if (!msgLst.isEmpty()) {
                break;
            }
            Utils.sleep(1000L);
        }
        return msg;
    }
}
