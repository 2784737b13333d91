/*
 * Sends a fixed series of device CLI commands to one network element and records each command's
 * output in a shared script response. The constructor stores the response, context and agent, and
 * both collection methods send every command through them. Each output is stored with setEcho
 * under a label. collectFirMsg gathers board data for each slot plus voice, clock and aggregation
 * settings. collectCommonMsg gathers time, logs, alarm and event history, and reset and reboot
 * records, works out the voice protocol from the protocol support output, and sends "config" as
 * its last command.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.List;
import java.util.Locale;

public class VoiceFaultCheckExtend {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VoiceFaultCheckExtend.class);

    private static final String SIP = "sip";

    private static final String H248 = "h248";

    /**
     * Shared sink for every echo from both collection methods, so their outputs build up in one
     * response in call order.
     */
    private final ScriptResponse scriptResponse;

    private final IContext context;

    private final INeAgent agent;

    public VoiceFaultCheckExtend(ScriptResponse scriptResponse, IContext context,
        INeAgent agent) {
        this.scriptResponse = scriptResponse;
        this.context = context;
        this.agent = agent;
    }

    /**
     * 采集第一阶段信息
     *
     * @param boardLst 单板列表
     * @throws SendFailException     向设备发送命令失败异常
     * @throws StopCollectExceptiopn 停止采集
     */
    public void collectFirMsg(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        // Each slot id is formatted after "0/", so slot "3" sends "display version 0/3" and then
        // "display board 0/3". An empty list skips straight to the global commands below.
        for (String slotId : boardLst) {
            // A SendFailException or StopCollectExceptiopn from any send leaves the method at
            // once. Echoes already set stay in the response, and the remaining commands are never
            // sent.
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display version 0/%s", slotId));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "display version 0/%s", slotId),
                    context, msg);
            msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display board 0/%s", slotId));
            AbsCollectItem.setEcho(scriptResponse, String.format(Locale.ENGLISH, "display board 0/%s", slotId),
                    context, msg);
        }

        String msg = CommandHelper.sendCommand(context, agent, "display voicefile info");
        AbsCollectItem.setEcho(scriptResponse, "display voicefile info", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display user define-ring");
        AbsCollectItem.setEcho(scriptResponse, "display user define-ring", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display local-digitmap-group all detail");
        AbsCollectItem.setEcho(scriptResponse, "display local-digitmap-group all detail", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display clock source");
        AbsCollectItem.setEcho(scriptResponse, "display clock source", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display link-aggregation all");
        AbsCollectItem.setEcho(scriptResponse, "display link-aggregation all", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        AbsCollectItem.setEcho(scriptResponse, "display io-packetfile information", context, msg);
    }

    /**
     * 采集通用信息
     *
     * @return 协议类型
     * @throws SendFailException     向设备发送命令失败异常
     * @throws StopCollectExceptiopn 停止采集
     */
    public String collectCommonMsg() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "display time");
        AbsCollectItem.setEcho(scriptResponse, "display time", context, msg);
        // Log, alarm history and event history are sent with sendAsyncCommandSB, and all three
        // pass the same option string.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display log all", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all detail", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display alarm history all detail", context, msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all detail", "-i 3 -c 150");
        AbsCollectItem.setEcho(scriptResponse, "display event history all detail", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display protocol support");
        AbsCollectItem.setEcho(scriptResponse, "dispaly protocol support", context, msg);

        // The protocol has to be derived here, because the next send replaces msg with the
        // diagnose output.
        String protocol = getProtocol(msg);
        LOGGER.info("VoiceFaultCheck, protocol is: {}", protocol);
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        AbsCollectItem.setEcho(scriptResponse, "diagnose", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        AbsCollectItem.setEcho(scriptResponse, "display reset-record", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        AbsCollectItem.setEcho(scriptResponse, "display reboot-record active", context, msg);
        // Only the standby reboot record uses sendAsyncCommand, which also receives the script
        // response.
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        AbsCollectItem.setEcho(scriptResponse, "display reboot-record standby", context, msg);
        msg = CommandHelper.sendCommand(context, agent, "display lastword all");
        AbsCollectItem.setEcho(scriptResponse, "display lastword all", context, msg);
        // "config" is sent after every display command, so none of the reads above run after it
        // within this method.
        msg = CommandHelper.sendCommand(context, agent, "config");
        AbsCollectItem.setEcho(scriptResponse, "config", context, msg);
        return protocol;
    }

    /**
     * Lowercases msg and tests for "sip" and "h248" as plain substrings. It returns "sip" or
     * "h248" when only that one appears, "all" when both appear, and "none" when neither does. For
     * example, "SIP enable" gives "sip", and "H248 and SIP" gives "all". Because the match is on
     * substrings, any word that contains one of these markers also counts. A null msg throws a
     * NullPointerException at the first toLowerCase call.
     */
    public String getProtocol(String msg) {
        String protocol;
        if (msg.toLowerCase(Locale.ENGLISH).contains(SIP)
            && !msg.toLowerCase(Locale.ENGLISH).contains(H248)) {
            protocol = SIP;
        } else {
            if (msg.toLowerCase(Locale.ENGLISH).contains(H248)
                && !msg.toLowerCase(Locale.ENGLISH).contains(SIP)) {
                protocol = H248;
            } else if (msg.toLowerCase(Locale.ENGLISH).contains(H248)
                && msg.toLowerCase(Locale.ENGLISH).contains(SIP)) {
                // Reached only when both markers are present, because the two single-protocol
                // cases have already been ruled out.
                protocol = "all";
            } else {
                // Covers output that contains neither marker, including an empty string.
                protocol = "none";
            }
        }
        return protocol;
    }

}
