/*
 * Inspects each Normal service board on frame 0 and records two things as command echoes for later
 * analysis: the per-port optical state in the board's EPON or GPON interface view, and the
 * protection-group details. execute drives the flow. It reads the board list and passes the slot
 * and board-name pairs to collectInterfacePortMsg, which asks checkTypeId for each board's
 * interface type. It then lists the protection groups and queries each one by ID. An empty echo or
 * an empty match at an early stage ends the run after a warning, and a connection failure becomes
 * a SEND_COMMAND_FAIL response instead of being thrown.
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
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class OpticalModeIntermixCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OpticalModeIntermixCheck.class);

    /**
     * Full board names matched exactly on devices outside the 5800/5801 branch of checkTypeId; a
     * hit here gives the epon interface type.
     */
    List<String> epon56 = Arrays
        .asList("H802EPBC", "H802EPBD", "H805EPBD", "H808EPSD", "H802EPFD", "H803EPFD", "H809EPBD", "H801XEBD",
            "H802XEBD");

    /**
     * Full board names that give the gpon interface type on those same devices; these are checked
     * only after epon56 misses, and a name in neither list is skipped.
     */
    List<String> gpon56 = Arrays
        .asList("H802GPBD", "H805GPBD", "H802GPFD", "H803GPFD", "H806GPBH", "H806GPBD", "H801GPMD", "H807GPBH",
            "H807GPBD", "H805GPFD", "H802XGBC", "H801XGBD", "H806GPFD");

    /**
     * Board-name suffixes (the name from its fifth character on) that give epon when the product
     * type contains 5800 or 5801.
     */
    List<String> epon58 = Arrays.asList("EPHF", "XEHD", "XELD", "XSED");

    /**
     * Suffixes that give gpon on 5800/5801 devices, checked only after epon58 misses.
     */
    List<String> gpon58 = Arrays.asList("GPHF", "GPHD", "GPSF", "XGRD", "XGHD");

    /**
     * 巡检业务逻辑
     *
     * @throws SendFailException SendFailException
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OpticalModeIntermixCheck start collect...", context);
        try {
            // Runs before any query so that the interface commands and config-if- prompt checks
            // later in the run start from config mode.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            final String ip = context.getNeInfo().getIp();
            // 获取板卡信息
            final String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }

            // Each match yields the slot number and the H-prefixed board name of a board whose
            // state is Normal, e.g. a row "3  H802GPBD  Normal" gives [3, H802GPBD]; boards in any
            // other state are ignored.
            final List<List<String>> boardLst = Utils
                .findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no board list, NE IP: {1}",
                    "display board 0", ip));
                return;
            }

            collectInterfacePortMsg(boardLst);

            // 获取保护组id信息
            final String protectMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
            setEcho("display protect-group", protectMsg);
            if (Utils.isEmptyStr(protectMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display protect-group", ip));
                return;
            } else if (protectMsg.contains("Failure")) {
                LOGGER.warn(MessageFormat.format("Command [{0}] contains Failure, NE IP: {1}",
                    "display protect-group", ip));
            }

            // Captures the number after each "Group ID:" label, so "Group ID : 1" yields "1".
            final List<String> groupList = Utils.findAllGroups(protectMsg, "(?i)\\bGroup\\s+ID\\s*:\\s*(\\d+)");
            if (groupList.isEmpty()) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo no group list, NE IP: {1}",
                    "display protect-group", ip));
                return;
            }

            for (final String groupId : groupList) {
                final String info = String.format(Locale.ENGLISH, "display protect-group %s", groupId);
                final String displayProtectOneMsg = CommandHelper.sendCommand(context, agent, info);
                setEcho(info, displayProtectOneMsg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Device type is the product type up to the first hyphen. For each board with a known type,
     * this enters the interface view, records the port states and leaves the view, so the next
     * board starts from the same mode. Boards for which checkTypeId returns null are skipped
     * without sending anything.
     */
    private void collectInterfacePortMsg(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        final String devType = context.getNeInfo().getProductType().split("-")[0];
        for (List<String> slotAndBdName : boardLst) {// 业务板卡接口进入
            String slotId = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            // Suffix from the fifth character on, e.g. H802EPBC gives EPBC; only the 5800/5801
            // branch of checkTypeId looks at it.
            String subBoardName = boardName.substring(4);
            // 根据板卡信息获取接口命令
            String typeId = checkTypeId(devType, boardName, subBoardName);
            if (typeId == null) {
                continue;
            }
            String info = String.format(Locale.ENGLISH, "interface %s 0/%s", typeId, slotId);
            final String msgs = CommandHelper.sendCommand(context, agent, info);
            setEcho(info, msgs);
            // A prompt without config-if- means the view was not entered, so no port commands and
            // no quit are sent for this slot.
            if (!msgs.contains("config-if-")) {
                continue;
            }
            // 获取所有端口信息
            String retMsg = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", retMsg);

            // Keeps only ports whose optical module is Online and captures the port number, the
            // last field of frame/slot/port; e.g. "F/S/P 0/3/5 Optical Module status Online"
            // yields 5.
            final List<String> portLst = Utils.findAllGroups(retMsg,
                "(?i)\\bF\\s{0,}/\\s{0,}S/\\s{0,}P\\s+\\d+\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+Optical Module status\\s+Online\\b");
            // There is nothing to query on this board, so the view is left at once before the next
            // slot.
            if (portLst.isEmpty()) {
                final String msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
                continue;
            }
            // 获取单个端口信息
            for (final String portId : portLst) {
                String cmd = String.format(Locale.ENGLISH, "display port state %s", portId);
                final String msg = CommandHelper.sendCommand(context, agent, cmd);
                setEcho(cmd, msg);
            }
            // An empty line returns the current prompt, which shows whether the session is still
            // in interface view before quit is sent.
            String spaceMsg = CommandHelper.sendCommand(context, agent, "\n");
            setEcho("\n", spaceMsg);

            // 退出接口
            if (spaceMsg.contains("config-if-")) {
                String msg = CommandHelper.sendCommand(context, agent, "quit");
                setEcho("quit", msg);
            }
            // Two-second pause between boards.
            Utils.sleep(2000);
        }
    }

    /**
     * Returns "epon", "gpon" or null. For 5800/5801 devices the board-name suffix is looked up in
     * epon58 and then gpon58; otherwise the full name is looked up in epon56 and then gpon56. A
     * name present in both lists of a pair therefore resolves to epon.
     */
    private String checkTypeId(String devType, String boardName, String subBoardName) {
        String typeId;
        if (devType.contains("5800") || devType.contains("5801")) {
            if (epon58.contains(subBoardName)) {
                typeId = "epon";
            } else if (gpon58.contains(subBoardName)) {
                typeId = "gpon";
            } else {
                return null;
            }
        } else {
            if (epon56.contains(boardName)) {
                typeId = "epon";
            } else if (gpon56.contains(boardName)) {
                typeId = "gpon";
            } else {
                return null;
            }
        }
        LOGGER.warn(String.format(Locale.ENGLISH,"typeId  %s", typeId) );
        return typeId;
    }

}
