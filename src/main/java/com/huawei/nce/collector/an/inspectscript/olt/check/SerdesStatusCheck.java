/*
 * Runs a serdes inspection on an OLT over the agent's command session, recording every command
 * echo in the script response. execute reads "display board 0" and continues only when the active
 * control board is MPLA or MPLB and at least one board shows Normal. It then reads the product and
 * version through collectDevProduct. R016, R017 and R018C00 devices get per-board driver-shell
 * checks in SU mode through the SerdesStatusCheckExtend helper; other versions get an alarm query.
 * Both paths then run collectSerdesRetV5, which runs the drv-cli serdes queries on the active
 * board and, after logging on, on the standby board.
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

import java.util.Arrays;
import java.util.List;

/**
 * Serdes状态检查
 *
 */
public class SerdesStatusCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SerdesStatusCheck.class);

    /**
     * Exact board names that send a board in collectSerdersRetR678 to checkSerdesRet5121; matching
     * is by string equality, so "H901MPSA" and "H901MPSA-G" need separate entries.
     */
    List<String> sd5121Brd = Arrays.asList(
            "H901EDSH", "H902CRED", "H805GPFD", "H803EPFD",
            "H801XGBD", "H802XEBD", "H807GPBD", "H901GPHF", "H901CPCA", "H901XGHD", "H809EPBD", "H901XEHD",
            "H901EPHF", "H901GPSF", "H901TWED", "H901XGSF", "H901CGID", "H902GPHF", "H902XEHD", "H806GPFD",
            "H902XELD", "H901XGLF", "H901GPLF", "H901GPUF", "H901XELD", "H901XGLD", "H902GPLF", "H902GPUF",
            "H901OGHK", "H902MPLA", "H901MPLB", "H901NXED", "H901MPSC", "H901CPCB", "H903MPLA",
            "H902MPLB", "H902NXED", "H901MPSA", "H901GPSFE", "H901GPHD", "H921GPHD", "H901CVEC",
            "H921GPHDE", "H901XGHDE", "H901XSED", "H901TWEDE", "H901CGCD", "H921CGHC", "H921CGHCE",
            "H903GPHF", "H902GPHFE", "H902GPSF", "H901CGUD", "H901NXLC", "H901OXHD", "H902OXHD",
            "H902EPHF", "H902EPHFE", "H902OGHK", "H901MPSA-G", "H901MPSA-G01", "H901MPSAE",
            "H901MPSAE-G", "H901MPSB");

    /**
     * Rebuilt at the start of each execute with this item's scriptResponse, context and agent, so
     * commands sent through it are echoed into the same response.
     */
    SerdesStatusCheckExtend extend;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        extend = new SerdesStatusCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "SerdesStatusCheck start collect...", context);
        // Send SSH command.
        try {
            // Config mode is required before the first command, because every later step assumes
            // it and several steps return to it with "config".
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Each match is read as slot, name without the "H" and digits, and status; for example
            // "0  H902MPLA  Active_normal" yields ["0", "MPLA", "Active_normal"].
            List<List<String>> ctrlBoardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+H\\d+(\\S+)\\s+(\\S+_normal)\\b");
            String mainBrd = getMainBrd(ctrlBoardLst);
            // When no row is Active_normal, mainBrd is null and both equalsIgnoreCase calls are
            // false, so the check ends without collecting.
            if (!"MPLA".equalsIgnoreCase(mainBrd) && !"MPLB".equalsIgnoreCase(mainBrd)) {
                return;
            }
            // Service boards are read as slot and full name; for example "1  H901XGHD  Normal"
            // yields ["1", "H901XGHD"].
            List<List<String>> brdLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
            if (brdLst.isEmpty() || !boardMsg.contains("Active_normal")) {
                return;
            }
            //1，判断设备版本 2.执行采集项
            List<String> frameRet = collectDevProduct();
            // A flag of "Exception" means the version or product could not be read, and "true"
            // marks X2 or an unlisted product; only the "pass" products X7, X15 and X17 go on.
            if ("Exception".equals(frameRet.get(0)) || "true".equals(frameRet.get(0))) {
                return;
            }
            String devVersion = frameRet.get(2);
            // The version is the part after V100, so "...V100R017C10" gives "R017C10", which takes
            // the per-board path.
            if (devVersion.contains("R016") || devVersion.contains("R017") || devVersion.contains("R018C00")) {
                // A true result means SU mode could not be entered, and the check ends before the
                // V5 collection.
                if (collectSerdersRetR678(brdLst)) return;
            } else {
                collectSerdesRetV7(devVersion);
            }
            collectSerdesRetV5(brdLst, ctrlBoardLst);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends each Normal board in either 5121 or 5122 list to its driver-shell check and pauses 2
     * seconds after each one; boards in neither list are skipped without a pause. Ends by going
     * back to config mode. Returns true only when SU mode entry fails.
     */
    private boolean collectSerdersRetR678(List<List<String>> brdLst)
            throws SendFailException, StopCollectExceptiopn {
        if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
            return true;
        }
        for (List<String> slotAndName : brdLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            if (sd5121Brd.contains(brdName)) {
                extend.checkSerdesRet5121(slot, brdName);
            } else if (Constants.SD_5122.contains(brdName)) {
                extend.checkSerdesRet5122(slot, brdName);
            } else {
                continue;
            }
            Utils.sleep(2000);
        }
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
        return false;
    }

    /**
     * Returns the short name of the last Active_normal row, or null when there is none.
     */
    private String getMainBrd(List<List<String>> ctrlBoardLst) {
        String mainBrd = null;
        for (List<String> slotAndNameAndStatus : ctrlBoardLst) {
            String brdSatus = slotAndNameAndStatus.get(2);
            if ("Active_normal".equals(brdSatus)) {
                mainBrd = slotAndNameAndStatus.get(1);
            }
        }
        return mainBrd;
    }

    /**
     * Enters diagnose mode and walks the control boards: the active board runs collectSerdesRetV6
     * directly, and a Standby_normal board runs it only after a confirmed logon. The method
     * finishes in config mode.
     */
    public void collectSerdesRetV5(List<List<String>> brdLst, List<List<String>> ctrlBoardLst)
            throws SendFailException, StopCollectExceptiopn {
        // Board list is read again only for its prompt, which later builds the standby prompt
        // marker.
        String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
        setEcho("display board 0", boardMsg);
        //查找备板的槽位，进入Debagging模式
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        boolean inStandby = false;
        for (List<String> slotAndNameAndStatus : ctrlBoardLst) {
            String status = slotAndNameAndStatus.get(2);
            if ("Standby_normal".equals(status)) {
                // Up to three logon attempts with 3 seconds between them; an attempt succeeds only
                // when the device asks for confirmation, which is answered with "y".
                for (int i = 0; i < 3; i++) {
                    msg = CommandHelper.sendCommand(context, agent, "logonstandby");
                    setEcho("logonstandby", msg);
                    if (msg.contains("Are you sure to continue")) {
                        msg = CommandHelper.sendCommand(context, agent, "y");
                        setEcho("y", msg);
                        inStandby = true;
                        break;
                    }
                    Utils.sleep(3000);
                }
                if (inStandby) {
                    extend.collectSerdesRetV6(brdLst, ctrlBoardLst);
                }
                //进入备板的debagging模式，查看配置模式
                for (int i = 0; i < 3; i++) {
                    msg = CommandHelper.sendCommand(context, agent, "\n");
                    setEcho("\n", msg);
                    // Builds the standby prompt from the text before "(config" in the board echo;
                    // a prompt of "OLT(config)#" gives "OLT(S)".
                    String standbyFlag = Utils.find(boardMsg, "(?i)(.+?)\\(config") + "(S)";
                    // Once the echo no longer shows the standby prompt, the loop stops; otherwise
                    // diagnose and logonstandby are sent again, for at most three rounds.
                    if (!msg.contains(standbyFlag)) {
                        break;
                    }
                    msg = CommandHelper.sendCommand(context, agent, "diagnose");
                    setEcho("diagnose", msg);
                    msg = CommandHelper.sendCommand(context, agent, "logonstandby");
                    setEcho("logonstandby", msg);
                }
            } else {
                // 是主板
                extend.collectSerdesRetV6(brdLst, ctrlBoardLst);
            }
        }
        //退出driver shell模式
        msg = CommandHelper.sendCommand(context, agent, "config");
        // Leaves the driver shell for config mode, so the session ends in the mode execute started
        // from.
        setEcho("config", msg);
    }

    /**
     * Sends nothing for R016, R017 and R018C00 versions; for any other version it queries the
     * active alarms with the given alarm id.
     */
    public void collectSerdesRetV7(String devVersion) throws SendFailException, StopCollectExceptiopn {
        if (devVersion.contains("R016") || devVersion.contains("R017") || devVersion.contains("R018C00")) {
            return;
        }
        String msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmid 0x02310018");
        setEcho("display alarm active alarmid 0x02310018", msg);
    }

    /**
     * Returns [flag, product tag, version]. "Exception" is returned when either lookup is empty,
     * and product tests run in the order X2, X7, X15, X17. For example, product "X7" with version
     * text "...V100R019C10" gives ["pass", "X7", "R019C10"].
     */
    public List<String> collectDevProduct() throws SendFailException, StopCollectExceptiopn {
        String verMsg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", verMsg);
        String verion = Utils.find(verMsg, "(?i)\\bVERSION\\s*:\\s*\\S+V100(R\\d+\\S+)");
        String product = Utils.find(verMsg, "(?i)\\bPRODUCT\\s*:\\s*(\\S+)");
        // 根据版本和产品，给出是否跳过此采集项的标识
        if (verion.isEmpty() || product.isEmpty()) {
            return Arrays.asList("Exception", "", "");
        } else {
            if (product.contains("X2")) {
                return Arrays.asList("true", "X2", verion);
            }
            if (product.contains("X7")) {
                return Arrays.asList("pass", "X7", verion);
            }
            if (product.contains("X15")) {
                return Arrays.asList("pass", "X15", verion);
            }
            if (product.contains("X17")) {
                return Arrays.asList("pass", "X17", verion);
            }
            return Arrays.asList("true", "", verion);
        }
    }
}
