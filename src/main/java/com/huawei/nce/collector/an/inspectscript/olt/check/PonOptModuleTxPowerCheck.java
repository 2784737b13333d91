/*
 * Records the per-port optical state on frame 0 PON boards, first for EPON and then for GPON
 * interfaces. Only ports that are online and not a protection-group standby member are queried.
 * execute reads the board list and returns early when no board is Active_normal or no Normal board
 * is listed. It then builds the GPON and EPON board-name lists and parses the protect-group echo
 * for standby slot and port pairs. eponTxPower and gponTxPower walk the same slot list; each
 * enters its own interface type for matching boards, queries each qualifying port and leaves the
 * view.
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

import java.util.List;
import java.util.Locale;

public class PonOptModuleTxPowerCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonOptModuleTxPowerCheck.class);
    /**
     * Single-port query that takes only the port number, because it is sent from inside the
     * board's interface view.
     */
    private static final String PORTSTATE = "display port state %s";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, " PonOptModuleTxPowerCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // 不存在Active_normal状态的主控板则不检查
            if (!boardMsg.contains("Active_normal")) {
                return;
            }
            // 用例准入条件：存在ponList
            List<List<String>> ponList = Utils
                .findAllGroupsList(boardMsg, "(?i)\\b([\\d]+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            if (ponList.isEmpty()) {
                return;
            }

            // 获取可以进行端口状态检查板卡
            final List<String> gponBoard = Utils
                .findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            final List<String> eponBoard = Utils
                .findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);

            String protectGroup = CommandHelper.sendCommand(context, agent, "display protect-group");
            setEcho("display protect-group", protectGroup);

            // Slot and port of protect-group members on frame 0 whose row ends in standby, e.g.
            // "0/3/1 ... standby" yields [3, 1]; both walks skip these ports.
            final List<List<String>> psPortList = Utils
                .findAllGroupsList(protectGroup,
                    "(?i)\\b0\\s{0,}/\\s{0,}(\\d+)\\s{0,}/\\s{0,}(\\d+)\\s+\\S+\\s+\\S+\\s+standby\\b");

            // Both the module status and the port state must be Online. The first group is the
            // port number, the last field of frame/slot/port, and only that group is read later.
            String portPattern = "(?i)\\bF\\s{0,}/\\s{0,}S/\\s{0,}P\\s+\\d+\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+Optical Module status\\s+(Online)\\s+Port state\\s+(Online)";
            // The EPON walk runs first, and the GPON walk reuses the same board, standby and
            // port-pattern inputs.
            eponTxPower(ponList, eponBoard, psPortList,portPattern);
            gponTxPower(ponList, gponBoard, psPortList,portPattern);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Enters interface gpon for every listed slot whose board is in the GPON list, queries each
     * qualifying port, then leaves the view.
     */
    private void gponTxPower(List<List<String>> ponList, List<String> ponBoard, List<List<String>> psPortList,String portPattern)
        throws SendFailException, StopCollectExceptiopn {
        // 获取端口信息
        for (final List<String> strings : ponList) {
            String slotId = strings.get(0);
            String boardName = strings.get(1);
            if (!ponBoard.contains(boardName)) {
                continue;
            }
            String info = String.format(Locale.ENGLISH, "interface gpon 0/%s", slotId);
            final String inter = CommandHelper.sendCommand(context, agent, info);
            setEcho(info, inter);
            // No config-if- prompt means the view was not entered, so nothing else is sent for
            // this slot.
            if (!inter.contains("config-if-")) {
                continue;
            }
            final String portStateAll = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", portStateAll);

            final List<List<String>> portList = Utils.findAllGroupsList(portStateAll, portPattern);
            // 获取单个端口，保护口类型不使用
            for (final List<String> stringList : portList) {
                String portId = stringList.get(0);
                boolean isProtect = false;
                // Linear scan of the standby pairs; a port counts as protected only when both the
                // slot and port strings are equal, so the match is textual.
                for (final List<String> list : psPortList) {
                    if (list.get(0).equals(slotId) && list.get(1).equals(portId)) {
                        isProtect = true;
                        break;
                    }
                }
                // 光模块和端口状态均为Online的非保护端口，逐个执行display port state
                if (!isProtect) {
                    info = String.format(Locale.ENGLISH, PORTSTATE, portId);
                    String msg = CommandHelper.sendCommand(context, agent, info);
                    setEcho(info, msg);
                }
            }
            // An empty line returns the prompt; quit is sent only while it still shows the gpon
            // interface view.
            String msg = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", msg);

            // 退出接口
            if (msg.contains("config-if-gpon")) {
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        }
    }

    /**
     * Same walk as gponTxPower but with interface epon and the EPON board list. Its quit step,
     * taken when the prompt still shows config-if-epon, leaves the epon view before gponTxPower
     * starts.
     */
    private void eponTxPower(List<List<String>> ponList, List<String> ponBoard, List<List<String>> psPortList,String portPattern)
        throws SendFailException, StopCollectExceptiopn {
        // 获取端口信息
        for (final List<String> strings : ponList) {
            String slotId = strings.get(0);
            String boardName = strings.get(1);
            if (!ponBoard.contains(boardName)) {
                continue;
            }
            String info = String.format(Locale.ENGLISH, "interface epon 0/%s", slotId);
            final String inter = CommandHelper.sendCommand(context, agent, info);
            setEcho(info, inter);
            // Without a config-if- prompt the slot is skipped with no port queries and no quit.
            if (!inter.contains("config-if-")) {
                continue;
            }
            final String portStateAll = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", portStateAll);

            final List<List<String>> portList = Utils.findAllGroupsList(portStateAll, portPattern);
            // 获取单个端口，保护口类型不使用
            for (final List<String> stringList : portList) {
                String portId = stringList.get(0);
                boolean isProtect = false;
                for (final List<String> list : psPortList) {
                    if (list.get(0).equals(slotId) && list.get(1).equals(portId)) {
                        isProtect = true;
                        break;
                    }
                }
                // 光模块和端口状态均为Online的非保护端口，逐个执行display port state
                if (!isProtect) {
                    info = String.format(Locale.ENGLISH, PORTSTATE, portId);
                    String msg = CommandHelper.sendCommand(context, agent, info);
                    setEcho(info, msg);
                }
            }
            String msg = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", msg);

            // 退出接口
            if (msg.contains("config-if-epon")) {
                msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
        }
    }

}
