/*
 * Collects optical-module maintenance data for GPON boards of three matched board types whose
 * state is Normal. execute lists patches and boards, then getSlotPortAllList enters each matching
 * board's gpon interface. There it finds ports with an online optical module and records each one
 * as a 0/slot/port string. Back in execute, diagnose mode is entered and board maintenance info is
 * read for each recorded port before returning to config. An empty board echo or no matching board
 * ends the item early.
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
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 【ComboOpticRssiErrCheck】光纤强度偏低
 */
public class ComboOpticRssiErrCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ComboOpticRssiErrCheck.class);

    /**
     * 执行命令逻辑，实现类需要实现
     * <p>
     * 脚本代码逻辑流程入口
     *
     * @throws SendFailException
     * @throws StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "ComboOpticRssiErrCheck start collect...", context);

        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // The NE address is used only in the warning logs below.
            String ip = context.getNeInfo().getIp();

            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            // An empty echo leaves nothing to parse, so the item stops after logging; the patch
            // and board echoes are already stored.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Captures only the slot number of boards named H, digits, then CGHF, CGUF or CGHD,
            // with state Normal. A line such as 3 H901CGHF Normal yields 3.
            List<String> boardList = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+(?:CGHF|CGUF|CGHD)\\s"
                    + "+Normal\\b");

            if (boardList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Runs while the session is still in config mode, before diagnose is entered below;
            // this step enters and leaves interface views itself.
            List<List<String>> slotPortAllLst = getSlotPortAllList(boardList);

            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // Each inner list holds a single 0/slot/port string, so strings.get(0) is the whole
            // target, for example display board maintenance-info 0/3/5.
            for (List<String> strings : slotPortAllLst) {
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display board maintenance-info %s", strings.get(0)));
                setEcho(String.format(Locale.ENGLISH, "display board maintenance-info %s", strings.get(0)), msg);
                Utils.sleep(1000L);
            }

            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Builds the list of 0/slot/port targets. For each slot it enters interface gpon 0/<slot>,
     * reads the port states there and leaves the interface view again. A slot whose interface
     * cannot be entered adds nothing.
     */
    private List<List<String>> getSlotPortAllList(List<String> boardList) throws SendFailException,
            StopCollectExceptiopn {
        List<List<String>> slotPortAllLst = new ArrayList<>();

        for (String slotId : boardList) {
            String msgs = CommandHelper
                    .sendCommand(context, agent, String.format(Locale.ENGLISH, "interface gpon 0/%s", slotId));
            setEcho(String.format(Locale.ENGLISH, "interface gpon 0/%s", slotId), msgs);

            // The prompt text config-if- in the echo marks a successful switch into interface
            // view. Without it the slot is skipped and no quit is sent.
            if (!msgs.contains("config-if-")) {
                continue;
            }

            String retMsg = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", retMsg);
            // Matches the F/S/P line of a port when the text after it reads Optical Module status
            // Online, and captures the port number. Spaces around the slashes are optional.
            String regex = "\\bF\\s{0,}/\\s{0,}S/\\s{0,}P\\s+\\d+\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s"
                    + "+Optical Module status\\s+Online\\b";

            List<String> portList = Utils.findAllGroups(retMsg, regex);
            // No online port means the code leaves the interface view right away and moves on to
            // the next slot.
            if (portList.isEmpty()) {
                String msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
                continue;
            }

            for (String portId : portList) {
                List<String> slotAndPortLst = new ArrayList<>();
                // For slot 3 and port 5 this builds 0/3/5.
                String slotAndPort = String.format(Locale.ENGLISH, "0/%s/%s", slotId, portId);
                slotAndPortLst.add(slotAndPort);
                slotPortAllLst.add(slotAndPortLst);

                Utils.sleep(1000L);

                String msg = CommandHelper
                        .sendCommand(context, agent, String.format(Locale.ENGLISH, "display port state %s", portId));
                setEcho(String.format(Locale.ENGLISH, "display port state %s", portId), msg);
            }

            // A bare newline prints the prompt again, so the current view can be checked before
            // deciding whether to send quit.
            msgs = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", msgs);

            // quit is sent only while the prompt still shows interface view.
            if (msgs.contains("config-if-")) {
                String msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
            Utils.sleep(2000L);
        }
        return slotPortAllLst;
    }
}
