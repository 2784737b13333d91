/*
 * Runs xDSL fault collection over one CLI session, recording each command and its reply through
 * setEcho into the shared scriptResponse. execute sends device-wide queries and parses the
 * "display board 0" reply into [slot, board name] pairs. collectXdslInfo then handles each pair:
 * it queries the slot and runs melt tests on its activated ports, and for boards in the ADSL, VDSL
 * or SHDSL 56T sets it enters the interface, queries each port and hands off to the matching type
 * collector before quitting. The session mode is the state all methods share, so each step depends
 * on the mode the step before it left. The diagnose stage and a closing "config" follow.
 */
package com.huawei.nce.collector.an.faultscript.olt;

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

/**
 * Collects xDSL line fault data in three parts: device-wide commands, per-port data for ADSL, VDSL
 * and SHDSL boards, and diagnose output.
 */
public class XDSLLineFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XDSLLineFaultCheck.class);

    /**
     * The single %s takes the type from getType, so a VDSL board gives "display vdsl
     * channel-profile". It is sent once per board, not per port.
     */
    private static final String CHANNELPRO = "display %s channel-profile";

    /**
     * The %s takes a bare port number, so port 4 gives "display statistics performance 4
     * line-showtime co current-15minutes". collectVdslInfo sends it twice per port.
     */
    private static final String ECO
        = "display statistics performance %s line-showtime co current-15minutes";

    /**
     * The far-end counterpart of ECO. It is sent in the same two places, each time directly after
     * ECO.
     */
    private static final String CPE
        = "display statistics performance %s line-showtime cpe current-15minutes";

    /**
     * Used only to build an echo key in collectAdslInfo. The key it produces has the same text as
     * the literal command sent there.
     */
    private static final String PERFORMANCE
        = "display statistics performance %s current-15minutes";

    /**
     * Only IngestConnectionException is caught and turned into SEND_COMMAND_FAIL plus its message.
     * SendFailException and StopCollectExceptiopn propagate to the caller unchanged.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "XDSLLineFaultCheck start collect...", context);
        // The try covers every send, so a connection failure at any step skips the rest, including
        // the board loop, the diagnose stage and the closing "config".
        try {
            // Starts from config mode, which the board, interface and quit steps below rely on.
            // The method also ends by sending "config" again.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);

            // The reply is kept in its own variable because the board regex parses it after the
            // other queries. msg is reused for those queries and would otherwise overwrite it.
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", msg);
            msg = CommandHelper.sendCommand(context, agent, "display version backplane 0");
            setEcho("display version backplane 0", msg);
            // The event, alarm, configuration and log queries use sendAsyncCommandSB with the same
            // "-i 3 -c 150" argument, while the short queries use sendCommand.
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display event history all", "-i 3 -c 150");
            setEcho("display event history all", msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display alarm history all", "-i 3 -c 150");
            setEcho("display alarm history all", msg);
            msg = CommandHelper.sendCommand(context, agent, "display alarm active alarmid 0x3d310043");
            setEcho("display alarm active alarmid 0x3d310043", msg);
            msg = CommandHelper.sendCommand(context, agent, "display xdsl frequent-retrain-control all");
            setEcho("display xdsl frequent-retrain-control all", msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
            setEcho("display current-configuration", msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
            setEcho("display log all", msg);
            msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log failure", "-i 3 -c 150");
            setEcho("display log failure", msg);

            // Each match yields [slot, board name]. For example, "3  H80BVDPM  Normal" gives ["3",
            // "H80BVDPM"]. The name must start with H and digits, and "\S+ormal" accepts "Normal"
            // and "Abnormal" alike. Boards with any other status are not collected.
            List<List<String>> boardLst = Utils
                .findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");

            // Runs before the diagnose stage. collectXdslInfo sends quit after every interface it
            // enters, so diagnose is sent from the mode execute set up at the start.
            collectXdslInfo(boardLst);
            collectDiagnoseInfo();

            // Only reached when no exception occurred. After a caught IngestConnectionException
            // the session is left in whatever mode the failing step had reached.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
            logInfo(LOGGER, "XDSLLineFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            // The failure is stored in scriptResponse, not rethrown, so execute returns normally.
            // Echoes recorded before the failure remain in the response.
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * The remaining queries follow "diagnose" in this order, and the caller sends "config" right
     * after this method returns.
     */
    private void collectDiagnoseInfo() throws SendFailException, StopCollectExceptiopn {
        String msg;
        // Every later command in this method is sent after "diagnose" and relies on the mode it
        // enters.
        msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active", msg);
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record", msg);
        msg = CommandHelper.sendCommand(context, agent, "display error active");
        setEcho("display error active", msg);
        // The two standby queries go through sendAsyncCommand, which also receives scriptResponse,
        // while the active-side queries use plain sendCommand.
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);
        msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
        setEcho("display error standby", msg);
    }

    /**
     * Walks the board pairs in their listed order. Each inner list must hold at least two entries,
     * because index 0 is the slot and index 1 is the name. An empty list sends nothing. For an
     * entered board the session receives a display interface command, the interface entry, one
     * "display inventory co", four commands per port, the type-specific set and one quit.
     */
    public void collectXdslInfo(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        String msg;
        for (List<String> slotAndName : boardLst) {
            // Both values are the regex groups from execute. For example, ["3", "H80BVDPM"] gives
            // slot "3" and builds "0/3" below.
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // Runs for every matched board, xDSL or not, and before the interface is entered. The
            // melt tests are therefore sent for all activated ports of the slot from the outer
            // mode.
            List<String> portLst = collectBrdSlotMsg(slot);
            LOGGER.error("portLst: {}", portLst);
            // Only boards in one of the three 56T sets are entered. Other boards have already had
            // the board query and melt tests in collectBrdSlotMsg.
            if (Constants.ADSL_56T.contains(brdName) || Constants.VDSL_56T.contains(brdName)
                || Constants.SHDSL_56T.contains(brdName)) {

                // 判断类型
                String type = getType(brdName);

                // Sent from the outer mode before the interface is entered, for example "display
                // interface vdsl 0/3".
                msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display interface %s 0/%s", type, slot));
                setEcho(String.format(Locale.ENGLISH, "display interface %s 0/%s", type, slot), msg);

                // 进入interface模式
                String interfaceMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot));
                setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot), interfaceMsg);

                // Every type from getType ends in "l", so "l-0/<slot>" finds, for example,
                // "adsl-0/3" or "shl-0/3" for slot 3 in the reply. Without it the session did not
                // enter interface mode, so the per-port commands and the closing quit are skipped.
                // Quit must only follow a successful entry.
                if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "l-0/%s", slot))) {
                    continue;
                }

                // Sent once per board, after entry and before the per-port loop, so it is recorded
                // even when the board has no activated ports.
                msg = CommandHelper.sendCommand(context, agent, "display inventory co");
                setEcho("display inventory co", msg);

                // 开始采集所有的端口的关联信息
                for (String port : portLst) {
                    // The port is the bare number from collectBrdSlotMsg, for example "display
                    // line operation 5". The slot comes from the interface entered above.
                    msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display line operation %s", port));
                    setEcho(String.format(Locale.ENGLISH, "display line operation %s", port), msg);

                    msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display inventory cpe %s", port));

                    setEcho(String.format(Locale.ENGLISH, "display inventory cpe %s", port), msg);

                    msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display parameter %s", port));
                    setEcho(String.format(Locale.ENGLISH, "display parameter %s", port), msg);

                    msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display port state %s", port));
                    setEcho(String.format(Locale.ENGLISH, "display port state %s", port), msg);
                }

                // 接下来判断类型进入采集
                if (Constants.VDSL_56T.contains(brdName)) {
                    // VDSL is tested first here, while getType tests ADSL first. The type string
                    // and the chosen collector come from separate checks against the same sets.
                    collectVdslInfo(portLst, type);
                } else if (Constants.ADSL_56T.contains(brdName)) {
                    collectAdslInfo(portLst, type);
                } else {
                    // Given the outer condition, this branch is reached only for SHDSL_56T names.
                    // Unlike the other two collectors, it takes no type and sends no
                    // channel-profile query.
                    collectShdslInfo(portLst);
                }
                // 退出到OLT层
                sendQuit();
            }
        }
    }

    /**
     * Sends a single "quit". It is called only after the interface reply was confirmed, so each
     * successful entry is matched by exactly one quit.
     */
    private void sendQuit() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
    }

    /**
     * Returns the port numbers as bare strings in reply order. If no row contains "Activated", the
     * list is empty. Then no melt tests are sent and the later per-port loops do nothing, but the
     * board-level commands in collectXdslInfo still run.
     */
    private List<String> collectBrdSlotMsg(String slot) throws SendFailException, StopCollectExceptiopn {
        String portMsg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display board 0/%s", slot));
        setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), portMsg);
        // Captures the number before a one-token column and "Activated", case-insensitively. For
        // example, "0  ADSL  Activated" gives "0". The melt test here needs the full
        // 0/<slot>/<port>, while the later interface-mode commands take the bare number.
        List<String> portLst = Utils.findAllGroups(portMsg, "(?i)(\\d+)\\s{0,}\\S+\\s{0,}Activated");
        // Each activated port gets one melt test. For slot "3" and port "0" this sends "xdsl melt
        // 0/3/0 measured-frequency 275Hz busy force fault-force-test", and the same text serves as
        // the echo key.
        for (String port : portLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH,
                    "xdsl melt 0/%s/%s measured-frequency 275Hz busy force fault-force-test", slot, port));
            setEcho(String.format(Locale.ENGLISH,
                "xdsl melt 0/%s/%s measured-frequency 275Hz busy force fault-force-test", slot, port), msg);
        }
        return portLst;
    }

    /**
     * SHDSL ports get only the current downstream and upstream statistics. There are no modem,
     * sub-carrier or 15-minute history queries.
     */
    private void collectShdslInfo(List<String> portLst) throws SendFailException, StopCollectExceptiopn {
        String msg;
        for (String port : portLst) {
            // Takes two samples per direction with Utils.sleep(1000L) between them. For 48 ports
            // this means 192 commands and 96 sleeps.
            for (int i = 0; i < 2; i++) {
                msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH,
                        "display statistics performance %s current downstream", port));
                setEcho(String.format(Locale.ENGLISH, "display statistics performance %s current downstream", port),
                    msg);
                msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH,
                        "display statistics performance %s current upstream", port));
                setEcho(String.format(Locale.ENGLISH, "display statistics performance %s current upstream", port), msg);
                // The sleep follows each pair, including the second, so every port adds about two
                // seconds to the run.
                Utils.sleep(1000L);
            }
        }
    }

    /**
     * The channel profile is queried once with the board type. Each port then gets six commands:
     * the 15-minute, 24-hour and ever-before statistics, both modem queries and the 15-minute
     * statistics again.
     */
    private void collectAdslInfo(List<String> portLst, String type)
        throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, CHANNELPRO, type));
        setEcho(String.format(Locale.ENGLISH, CHANNELPRO, type), msg);
        for (String port : portLst) {
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH,
                    "display statistics performance %s current-15minutes", port));
            // PERFORMANCE formats to the same text as the command sent above. For port 2 the key
            // is "display statistics performance 2 current-15minutes".
            setEcho(String.format(Locale.ENGLISH, PERFORMANCE, port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH,
                    "display statistics performance %s current-24hours", port));
            setEcho(String.format(Locale.ENGLISH, "display statistics performance %s current-24hours", port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH,
                    "display statistics performance %s ever-before", port));
            setEcho(String.format(Locale.ENGLISH, "display statistics performance %s ever-before", port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display modem atu-r %s", port));
            setEcho(String.format(Locale.ENGLISH, "display modem atu-r %s", port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display modem atu-c %s", port));
            setEcho(String.format(Locale.ENGLISH, "display modem atu-c %s", port), msg);
            // The same command as this port's first query, sent again after the modem queries.
            // Both replies use the same echo key.
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH,
                    "display statistics performance %s current-15minutes", port));
            setEcho(String.format(Locale.ENGLISH, "display statistics performance %s current-15minutes", port), msg);
        }
    }

    /**
     * After one channel-profile query, each port gets twenty commands: eight here, ten in
     * collectSubCarrierInfo and the two repeated showtime reads. For example, 48 ports send 961
     * commands in total.
     */
    private void collectVdslInfo(List<String> portLst, String type)
        throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, CHANNELPRO, type));
        setEcho(String.format(Locale.ENGLISH, CHANNELPRO, type), msg);

        for (String port : portLst) {
            // The line-initial statistics come in two windows, current 15 minutes and ever-before,
            // both keyed by the bare port number.
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display statistics performance %s line-initial current-15minutes", port));
            setEcho(String.format(Locale.ENGLISH,
                "display statistics performance %s line-initial current-15minutes", port), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display statistics performance %s line-initial ever-before", port));
            setEcho(String.format(Locale.ENGLISH,
                "display statistics performance %s line-initial ever-before", port), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, ECO, port));
            setEcho(String.format(Locale.ENGLISH, ECO, port), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, CPE, port));
            setEcho(String.format(Locale.ENGLISH, CPE, port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display channel operation cpe %s", port));
            setEcho(String.format(Locale.ENGLISH, "display channel operation cpe %s", port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display channel operation co %s", port));
            setEcho(String.format(Locale.ENGLISH, "display channel operation co %s", port), msg);
            // Only SNR is queried directly here. The other sub-carrier measurements follow in
            // collectSubCarrierInfo, between the two showtime readings.
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display sub-carrier snr port %s downstream", port));
            setEcho(String.format(Locale.ENGLISH, "display sub-carrier snr port %s downstream", port), msg);
            msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display sub-carrier snr port %s upstream", port));
            setEcho(String.format(Locale.ENGLISH, "display sub-carrier snr port %s upstream", port), msg);
            collectSubCarrierInfo(port);
            // Reads the line-showtime counters of both ends again after the sub-carrier queries,
            // giving a second reading per port.
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, ECO, port));
            setEcho(String.format(Locale.ENGLISH, ECO, port), msg);
            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, CPE, port));
            setEcho(String.format(Locale.ENGLISH, CPE, port), msg);
        }
    }

    /**
     * Queries five sub-carrier measurements: qln, bit-allocation, gain-allocation, hlog and psd.
     * Each one is sent downstream and then upstream, giving ten commands. It uses the bare port
     * number, so it is only called while the VDSL interface is entered.
     */
    private void collectSubCarrierInfo(String port) throws SendFailException, StopCollectExceptiopn {
        String msg;
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier qln port %s downstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier qln port %s downstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier qln port %s upstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier qln port %s upstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier bit-allocation port %s downstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier bit-allocation port %s downstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier bit-allocation port %s upstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier bit-allocation port %s upstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier gain-allocation port %s downstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier gain-allocation port %s downstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier gain-allocation port %s upstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier gain-allocation port %s upstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier hlog port %s downstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier hlog port %s downstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier hlog port %s upstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier hlog port %s upstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier psd port %s downstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier psd port %s downstream", port), msg);
        msg = CommandHelper.sendCommand(context, agent,
            String.format(Locale.ENGLISH, "display sub-carrier psd port %s upstream", port));
        setEcho(String.format(Locale.ENGLISH, "display sub-carrier psd port %s upstream", port), msg);
    }

    /**
     * Only called for names in one of the three sets, so the "shl" fallback covers SHDSL_56T. The
     * result goes into the interface command, and for ADSL and VDSL also into the channel-profile
     * query.
     */
    private String getType(String brdName) {
        String type;
        // ADSL is checked before VDSL, so a name present in both sets yields "adsl".
        if (Constants.ADSL_56T.contains(brdName)) {
            type = "adsl";
        } else if (Constants.VDSL_56T.contains(brdName)) {
            type = "vdsl";
        } else {
            type = "shl";
        }
        return type;
    }

}
