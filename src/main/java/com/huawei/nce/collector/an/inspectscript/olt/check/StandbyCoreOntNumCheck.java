/*
 * Collects diagnostic echoes for the main-control boards, ending with debug-window print and send
 * commands aimed at the active and the standby control board. It first records the patch list, the
 * frame 0 board table and the PROTO component configuration. It then pairs each component id with
 * the slot of a board whose state is Active_normal or Standby_normal. After switching to su mode,
 * it sends the two debug-window commands once for the first active match and once for the first
 * standby match. Each command and its echo are stored through setEcho.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 作用：备用主控板上下ONT数
 * <p>
 *  1.display patch all
 *  2.display board 0
 *  3.diagnose
 *  4.display component cfg | include PROTO
 *  5.dbwin print cid %s 0xde 1
 *  6.dbwin send cid %s 0xde 1 1
 */
public class StandbyCoreOntNumCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(StandbyCoreOntNumCheck.class);
    /**
     * Format template whose single placeholder takes a component id from the PROTO table, for
     * example "0x10".
     */
    private static final String DBWINPRINT = "dbwin print cid %s 0xde 1";
    private static final String DBWINSEND = "dbwin send cid %s 0xde 1 1";
    /**
     * Passed unchanged as the second argument of every debug-window command send.
     */
    private static final String CMD_MODE = "-m 2 -i 10 -c 20";

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "StandbyCoreOntNumCheck start collect...", context);
        try {
            // Every command below assumes the session starts in config mode.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            String cidEcho = CommandHelper.sendCommand(context, agent, "display component cfg | include PROTO");
            setEcho("display component cfg | include PROTO", cidEcho);
            // Each match gives [componentId, slot]; for example "0x10 0x20 PROTO x 0/8" yields
            // ["0x10", "8"], the slot being the number after the slash.
            List<List<String>> cidList = Utils.findAllGroupsList(cidEcho, "(?i)\\b(0x\\S+)\\s+0x\\S+ .+ \\d+\\s{0,}/\\s{0,}(\\d+)");
            List<String> cidActive = new ArrayList<>();
            List<String> cidStandby = new ArrayList<>();
            // Each match gives [slot, boardName, state]; for example "8  BRD  Active_normal"
            // yields ["8", "BRD", "Active_normal"].
            List<List<String>> boardList = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s*(\\S+)\\s+(\\S+_normal)\\b");
            analyseCid(boardList, cidList, cidActive, cidStandby);

            // The dbwin commands are sent only after this switch, so both lists must already be
            // filled here.
            CommandHelper.enterSuMode(scriptResponse, context, agent);
            // With no active match, nothing is sent for the active side; the standby block still
            // runs on its own.
            if (!cidActive.isEmpty()) {
                // Only the first active id is used, even when several components map to active
                // slots.
                msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, DBWINPRINT, cidActive.get(0)), CMD_MODE);
                setEcho(String.format(Locale.ENGLISH, DBWINPRINT, cidActive.get(0)), msg);
                msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, DBWINSEND, cidActive.get(0)), CMD_MODE);
                setEcho(String.format(Locale.ENGLISH, DBWINSEND, cidActive.get(0)), msg);
            }
            if (!cidStandby.isEmpty()) {
                msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, DBWINPRINT, cidStandby.get(0)), CMD_MODE);
                setEcho(String.format(Locale.ENGLISH, DBWINPRINT, cidStandby.get(0)), msg);
                msg = sendAsyncCmdWeirdly(String.format(Locale.ENGLISH, DBWINSEND, cidStandby.get(0)), CMD_MODE);
                setEcho(String.format(Locale.ENGLISH, DBWINSEND, cidStandby.get(0)), msg);
            }

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Fills cidActive and cidStandby in cidList order by joining component slots to board slots;
     * each matching board adds the id again, so duplicates are possible.
     */
    private void analyseCid(List<List<String>> boardList, List<List<String>> cidList, List<String> cidActive,
                            List<String> cidStandby) {
        for (List<String> cidInfo : cidList) {
            for (List<String> boardInfo : boardList) {
                if (cidInfo.get(1).equals(boardInfo.get(0)) && "Active_normal".equals(boardInfo.get(2))) {
                    cidActive.add(cidInfo.get(0));
                }
                if (cidInfo.get(1).equals(boardInfo.get(0)) && "Standby_normal".equals(boardInfo.get(2))) {
                    cidStandby.add(cidInfo.get(0));
                }
            }
        }
    }
}
