/*
 * Collects per-port traffic echoes for the uplink and control boards of an OLT. From the board
 * table of frame 0 it takes each slot whose state ends in "ormal", maps the board name to an
 * interface keyword with getPortType, and skips boards with no mapping. For a mapped board it
 * lists the online ports, enters the board's interface view, and sends display port traffic for
 * each port. It then leaves with an empty line and quit. Connection failures set a send-command
 * error on the script response.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

public class UpDevUpPortTrafficCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UpDevUpPortTrafficCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UpDevUpPortTrafficCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String ip = context.getNeInfo().getIp();
            String board0 = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", board0);
            if (Utils.isEmptyStr(board0)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }
            // \S{0,}ormal accepts both "Normal" and states like "Active_normal"; e.g. "7  H1ETHB
            // Active_normal" gives [7, H1ETHB].
            List<List<String>> boardMsg = Utils.findAllGroupsList(board0, "\\b(\\d+)\\s+(\\S+)\\s+\\S{0,}ormal");
            for (List<String> slotAndBrdName : boardMsg) {
                String portType = getPortType(slotAndBrdName.get(1));
                if (portType == null) {
                    continue;
                }
                String slotId = slotAndBrdName.get(0);
                String portEcho = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display board 0/%s", slotId));
                setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slotId), portEcho);
                // Captures the leading number of lines ending in Online or online, where \S stands
                // for the first letter, e.g. "0  GE  ...  online" gives "0"; these numbers are the
                // ports queried below.
                List<String> ports = Utils.findAllGroups(portEcho, "(?i)\\b(\\d+)\\s+.+\\s+\\Snline");
                //判断该板卡下是否存在在线端口，存在执行下列逻辑，不存在跳过
                if (ports.isEmpty()) {
                    continue;
                }
                // The keyword from getPortType picks the interface view, e.g. "interface eth  0/7"
                // for slot 7 of an eth board.
                String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "interface %s  0/%s", portType, slotId));
                setEcho(String.format(Locale.ENGLISH, "interface %s  0/%s", portType,
                        slotId), msg);
                //判断是否进入 config-if模式
                if (!msg.contains("config-if-")) {
                    continue;
                }
                // Traffic is read port by port inside the interface view, using only the port
                // numbers found online for this slot.
                for (String port : ports) {
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                            "display port traffic %s", port));
                    setEcho(String.format(Locale.ENGLISH, "display port traffic %s", port),
                            msg);
                }
                // The empty line is sent before quit, and quit leaves the interface view so the
                // next board's interface command starts from outside it; boards that never reached
                // config-if skip both.
                msg = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", msg);
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Checks the Constants lists in a fixed order and returns the first match, so a name in two
     * lists gets the earlier keyword; a name in none gives null, which the caller treats as a
     * board to skip.
     */
    private String getPortType(String boardName) {
        String portType;
        if (Constants.ETH_56T.contains(boardName)
                || Constants.ETH_5800.contains(boardName)) {
            portType = "eth";
        } else if (Constants.GIU_56T.contains(boardName)) {
            portType = "giu";
        } else if (Constants.OPF_56T.contains(boardName)) {
            portType = "opf";
        } else if (Constants.OPG_56T.contains(boardName)) {
            portType = "opg";
        } else if (Constants.SCU_56T.contains(boardName)) {
            portType = "scu";
        } else if (Constants.MCU_56T.contains(boardName)) {
            portType = "mcu";
        } else if (Constants.MPU_5800.contains(boardName)) {
            portType = "mpu";
        } else {
            return null;
        }
        return portType;
    }
}
