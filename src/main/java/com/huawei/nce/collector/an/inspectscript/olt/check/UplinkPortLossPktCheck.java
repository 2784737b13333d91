/*
 * Gathers command echoes for an uplink port packet-loss check over a device CLI session. It reads
 * the version and board table, then, for each normally running board whose model maps to an
 * interface type, lists its online GE/FE ports. For each such board it enters interface mode,
 * records port state and statistics, and quits back. Slots and ports seen on the way are kept so
 * that, when the version reports a 5800 product, extra diagnose-mode queue and priority statistics
 * are collected. Each output is stored through setEcho, and a connection failure marks the
 * response with SEND_COMMAND_FAIL.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UplinkPortLossPktCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(UplinkPortLossPktCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "UplinkPortLossPktCheck start collect...", context);
        try {
            // The interface and quit pairs below assume the session starts in config mode, so this
            // must run before any other command.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // 所有状态正常的板卡（槽位号、板卡型号）
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");
            // uplinkSlot gets every slot with a known type id, even one with no online ports,
            // while uplinkPort gets full 0/slot/port names only for ports on boards whose
            // interface mode was entered.
            List<String> uplinkSlot = new ArrayList<>();
            List<String> uplinkPort = new ArrayList<>();
            for (List<String> slotAndBdName : boardLst) {
                // Group 1 is the slot number and group 2 the model beginning with H and digits;
                // the status only has to end in "ormal", matched case-insensitively.
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                // 根据板卡型号确定类型id
                String typeId = getTypeId(boardName);
                // A board whose model is in none of the known lists is skipped completely, so it
                // is also left out of the 5800 queries.
                if (typeId == null) {
                    continue;
                }
                uplinkSlot.add(slot);
                // 查询ETH板卡上联口
                List<String> portLst = getPortLst(slot);
                if (portLst.isEmpty()) {
                    continue;
                }
                // 进入板卡接口模式
                String interfaceMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "interface %s 0/%s", typeId, slot));
                setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", typeId, slot), interfaceMsg);
                // 进入成功后查询端口信息
                if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "config-if-%s-0/%s", typeId, slot))) {
                    quit();
                    continue;
                }
                for (String port : portLst) {
                    uplinkPort.add(String.format(Locale.ENGLISH, "0/%s/%s", slot, port));
                    collectPortMsg(port);
                }
                // Leaves interface mode so the next board's interface command is issued from the
                // same mode as the first.
                quit();
            }
            // Only a PRODUCT field containing 5800 leads on to the extra diagnostics; any other
            // product ends execute here.
            String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)");
            if (!product.contains("5800")) {
                return;
            }
            collect58(uplinkSlot, uplinkPort);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    private void quit() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
    }

    // 查询网络侧端口
    private void collectPortMsg(String port) throws SendFailException, StopCollectExceptiopn {
        // The port is a bare port number, so this is only meaningful while the session is inside
        // the board's interface mode.
        String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display port state %s", port));
        setEcho(String.format(Locale.ENGLISH, "display port state %s", port), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display port statistics %s", port));
        setEcho(String.format(Locale.ENGLISH, "display port statistics %s", port), msg);
    }

    // 5800特有命令
    private void collect58(List<String> uplinkSlot, List<String> uplinkPort)
            throws SendFailException, StopCollectExceptiopn {
        // Must run after every board has been quit, because it enters diagnose mode and relies on
        // the final config command to return.
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        // 上联口队列信息
        collectUplinkPortInfo(uplinkPort);
        //下行优先级报文统计
        for (String upSlot : uplinkSlot) {
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "display statistics ptype 0/%s", upSlot));
            setEcho(String.format(Locale.ENGLISH, "display statistics ptype 0/%s", upSlot), msg);
        }
        msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    // 查询ETH板卡上联口
    private List<String> getPortLst(String slot) throws SendFailException, StopCollectExceptiopn {
        String onlineMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display board 0/" +
                "%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), onlineMsg);
        // 所有online的GE/FE以太网端口
        List<String> portLst = Utils.findAllGroups(onlineMsg, "(?i)\\b(\\d+)\\s+(?:\\d{0,}GE|" +
                "\\d{0,}FE)\\s+\\S+ .+? online\\b");
        if (portLst.isEmpty()) {
            return new ArrayList<>();
        }
        return portLst;
    }

    // 上联口队列信息
    private void collectUplinkPortInfo(List<String> uplinkPort) throws SendFailException, StopCollectExceptiopn {
        for (String onlineUplinkPort : uplinkPort) {
            // Each port is sampled 10 times with a 2 s pause after every sample, including the
            // last, so 4 ports add about 80 s.
            for (int i = 0; i < 10; i++) {
                String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display statistics %s queue all", onlineUplinkPort));
                setEcho(String.format(Locale.ENGLISH, "display statistics %s queue all", onlineUplinkPort), msg);
                Utils.sleep(2000);
            }
        }
    }

    /**
     * Checks the model against the constant lists in order and returns the interface keyword of
     * the first match, or null for an unsupported board.
     */
    private String getTypeId(String boardName) {
        String typeId = null;
        // 是否为ETH板卡
        if (Constants.ETH_56T.contains(boardName) || Constants.ETH_5800.contains(boardName)) {
            typeId = "eth";
        } else if (Constants.GIU_56T.contains(boardName)) {
            typeId = "giu";
        } else if (Constants.SCU_56T.contains(boardName)) {
            typeId = "scu";
        } else if (Constants.MCU_56T.contains(boardName)) {
            typeId = "mcu";
        } else if (Constants.MPU_5800.contains(boardName)) {
            typeId = "mpu";
        }
        return typeId;
    }
}
