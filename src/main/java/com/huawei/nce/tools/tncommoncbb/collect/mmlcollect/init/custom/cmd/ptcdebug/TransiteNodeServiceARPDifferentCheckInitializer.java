/*
 * Walks one device through a numbered chain of command batches to read the forwarding records
 * behind each static tunnel that passes through the device, checked against the ARP entry of its
 * next hop. init runs only on matching boards, versions and device types, and queues batch 1.
 * handleResultBySendTimes gets each batch's results by its number, parses them and puts the next
 * numbered batch into needSendCmdMap. Parsed tables and the parameters of every sent command live
 * in fields, so batches must be handled in order from 1 upward. A batch that yields no follow-up
 * commands goes to sendDbgStateDisableCmd, and any number past 14 marks the initializer finished.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述:虚拟化中间节点静态隧道arp存在问题
 *
 */

public class TransiteNodeServiceARPDifferentCheckInitializer extends PtcDebugCmdCollectParentInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TransiteNodeServiceARPDifferentCheckInitializer.class);

    private static final String GOOD = "Good";

    /**
     * Rows from the static tunnel query of batch 3; only rows whose pos is transit are used in
     * batch 4.
     */
    private List<Map<String, String>> tunnels; // Tunnel数据

    /**
     * Maps IPv4 address to MAC as parsed in batch 3; it stays null if the ARP result never
     * arrives, which counts as empty.
     */
    private Map<String, String> arps;//arp表

    /**
     * Replaced for each get-key result in batch 4, so checkMac always matches against the table of
     * the board that result came from.
     */
    private Map<String, String> softTable;//版本软表数据

    /**
     * Filled only by analysisBoardInfo in batch 1; each entry is [control slot, bId, ifbId].
     */
    private final List<List<String>> boardList = new ArrayList<>();  //被管控的单板信息， inx:bId:ifbId

    /**
     * Values hold bId and ifbId, and later bank and offset as well; commands derived from one
     * another share the same list instance, so adding to it in batch 6 is seen under every key
     * that holds it.
     */
    private final Map<String, List<String>> alreadySendCmds = new HashMap<>(); // key: 已发送的命令  value:单板号列表

    /**
     * Seeded with 3 in batch 6; a value of 0 means answered or out of retries.
     */
    private final Map<String, Integer> firstGroupEedbBankCmds = new HashMap<>(); // key: 命令(第一批次)  value: 剩余重试次数

    /**
     * Seeded with 4 by analysisSecondGroupEedbBankCmds; these commands are queued only in a round
     * where no first-group command needs resending.
     */
    private final Map<String, Integer> secondGroupEedbBankCmds = new HashMap<>(); // key: 命令(第二批次)  value: 剩余重试次数


    @Override
    public void init() {
        // A device that fails any check is marked finished before anything is queued, so no batch
        // is ever sent for it.
        if (!preHandle()) {
            LOGGER.info("The device {} does not involve the current check.", ContextCache.getInstance().getNeId());
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        sendFirstBatchCmd();
        initializerState = EnumInitializerState.INITIALIZED;
    }


    /**
     * Batch 1 asks which control boards are working; its result decides which slots the later
     * debug commands target.
     */
    private void sendFirstBatchCmd() {
        List<String> firstBatchCmds = new ArrayList<>();
        firstBatchCmds.add(":hsc-get-work");
        needSendCmdMap.put(1, firstBatchCmds);
    }

    /**
     * 检测是否需要执行现在的数据采集
     *
     * @return 是否需要处理
     */
    private boolean preHandle() {
        List<String> boardIds = BoardDataFilterUtil.filterPhyBoard("z5scc");
        if (CollectionUtils.isEmpty(boardIds)) {
            LOGGER.info("The device {} has no z5scc board , not need to collect. ", ContextCache.getInstance().getNeId());
            return false;
        }

        // 满足版本为以下任意一个可继续处理
        // 检测版本 V100R006C10SPC200,V100R006C10SPC300，V100R006C20SPC200
        String taskId = ContextCache.getInstance().getTaskId();
        // Each test is a case-insensitive substring match, so a version string that only contains
        // one of the three listed versions still passes.
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            LOGGER.info("The device {} version is blank.", ContextCache.getInstance().getNeId());
            return false;
        }

        // 判断版本是否满足要求
        if (!(StringUtils.containsIgnoreCase(neVRCVer, "V100R006C10SPC200") || StringUtils.containsIgnoreCase(neVRCVer, "V100R006C10SPC300")
                || StringUtils.containsIgnoreCase(neVRCVer, "V100R006C20SPC200"))) {
            LOGGER.info("The device {} version does not meet the requirements.", ContextCache.getInstance().getNeId());
            return false;
        }

        NeBaseInfoMode neInfo = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId);
        String deviceType = neInfo.getDeviceType();
        if (StringUtils.isBlank(deviceType)) {
            LOGGER.info("The device {} have no type. ", ContextCache.getInstance().getNeId());
            return false;
        }

        // The device type must contain one of two type markers, compared without regard to case.
        if (!(StringUtils.containsIgnoreCase(deviceType, "OptiXOSN1800V") || StringUtils.containsIgnoreCase(deviceType, "OptiXOSN1832X16"))) {
            LOGGER.info("The device {} type not support. ", ContextCache.getInstance().getNeId());
            return false;
        }
        return true;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList, Map<Integer, List<String>> localNeedSendCmdMap) {
        // Batches 7 to 13 repeat the EEDB bank reads, so each command gets a bounded number of
        // retries; batch 14 only closes the debug state, and its results are not read.
        switch (sendTimes) {
            case 1: {
                handleFirstBatchCmdResult(cmdResultList);
                break;
            }
            case 2: {
                handleSecondBatchCmdResult(cmdResultList);
                break;
            }
            case 3: {
                handleThirdBatchCmdResult(cmdResultList);
                break;
            }
            case 4: {
                handleFourthBatchCmdResult(cmdResultList);
                break;
            }
            case 5: {
                handleFifthBatchCmdResult(cmdResultList);
                break;
            }
            case 6: {
                handleSixthBatchCmdResult(cmdResultList);
                break;
            }
            case 7: {
                repeatSendEedbBankCmd(cmdResultList, 8);
                break;
            }
            case 8: {
                repeatSendEedbBankCmd(cmdResultList, 9);
                break;
            }
            case 9: {
                repeatSendEedbBankCmd(cmdResultList, 10);
                break;
            }
            case 10: {
                repeatSendEedbBankCmd(cmdResultList, 11);
                break;
            }
            case 11: {
                repeatSendEedbBankCmd(cmdResultList, 12);
                break;
            }
            case 12: {
                repeatSendEedbBankCmd(cmdResultList, 13);
                break;
            }
            case 13: {
                repeatSendEedbBankCmd(cmdResultList, 14);
                break;
            }
            case 14: {
                sendDbgStateDisableCmd(15);
                break;
            }
            default: {
                initializerState = EnumInitializerState.FINISHED;
                break;
            }
        }
    }

    private void handleFirstBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":hsc-get-work".equals(cmdResult.getCommand())) {
                analysisHscWorkFromFirst(cmdResult.getResult());
            }
        }
    }

    private void analysisHscWorkFromFirst(String cmdResultStrPara) {
        // The expected form is a prefix, a colon, then slot and state tokens; with no colon no
        // board can be chosen, so the check ends.
        String cmdResultStr = cmdResultStrPara.trim();
        if (!cmdResultStr.contains(":")) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        String masterBoard = null;
        String slaveBoard = null;

        // Splits on single whitespace characters, so runs of spaces yield empty tokens that shift
        // positions. Example: "x: 50 Good 60 Bad" gives [50, Good, 60, Bad], so master is 50 and
        // slave stays null.
        String[] boards = cmdResultStr.split(":")[1].trim().split("\\s");
        if(boards.length<4){
            // The test is reversed: it passes when the state token is a case-insensitive substring
            // of "Good", so "GOOD" and "good" both match.
            if(StringUtils.containsIgnoreCase(GOOD,boards[1])){
                masterBoard = boards[0];
            }
        }else {
            if(StringUtils.containsIgnoreCase(GOOD,boards[1])){
                masterBoard = boards[0];
            }

            if(StringUtils.containsIgnoreCase(GOOD,boards[3])){
                slaveBoard = boards[2];
            }
        }

        analysisBoardInfo(masterBoard, slaveBoard);

        // No recognised working board in slot 50 or 60 means there is no slot to debug.
        if (CollectionUtils.isEmpty(boardList)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        sendDbgStateEnableCmd(2);
    }


    private void analysisBoardInfo(String masterBoard, String slaveBoard) {
        // Slot 50 maps to bId 67 and ifbId 51, and slot 60 maps to 71 and 61; whether the slot was
        // master or slave does not matter here.
        if ("50".equals(masterBoard) || "50".equals(slaveBoard)) {
            List<String> tempList = new ArrayList<>();
            tempList.add("50");// 需要判断主备控
            tempList.add("67");// bId
            tempList.add("51");// ifbId
            boardList.add(tempList);
        }
        if ("60".equals(masterBoard) || "60".equals(slaveBoard)) {
            List<String> tempList = new ArrayList<>();
            tempList.add("60");// 需要判断主备控
            tempList.add("71");// bId
            tempList.add("61");// ifbId
            boardList.add(tempList);
        }

    }

    private void handleSecondBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            // Batch 3 is queued only when the enable command's result is present; its content is
            // not checked.
            if (":ptc-set-dbgstate:null,enable".equals(cmdResult.getCommand())) {
                needSendCmdMap.put(3, Arrays.asList(new String[]{":ethn-cfg-get-arptable:all", ":mpls-tnl-get-statictnl:0"}));
            }
        }
    }

    private void handleThirdBatchCmdResult(List<CmdResult> cmdResultList) {
        for (CmdResult cmdResult : cmdResultList) {
            if (":ethn-cfg-get-arptable:all".equals(cmdResult.getCommand())) {
                arps = analysisArp(cmdResult.getResult());
            }
            if (":mpls-tnl-get-statictnl:0".equals(cmdResult.getCommand())) {
                tunnels = analysisTunnelData(cmdResult.getResult());
            }
        }

        // Both tables are needed, because every later key is built from a transit tunnel and its
        // next hop's ARP entry.
        if (MapUtils.isEmpty(arps) || CollectionUtils.isEmpty(tunnels)) {
            sendDbgStateDisableCmd(4);
            return;
        }

        List<String> fourthCmds = new ArrayList<>();
        for (List<String> boards : boardList) {
            String bId = boards.get(1);
            String ifBId = boards.get(2);
            // Example: board [50, 67, 51] gives ":ptc-debug:67,\"slot 51 bdmod cst get-key 118 0
            // 0\"". The command string is stored with its ids, so batch 4 can find the board from
            // the echoed command.
            String cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"slot %s bdmod cst get-key 118 0 0\"", bId, ifBId);
            alreadySendCmds.put(cmd, new ArrayList<>(Arrays.asList(new String[]{bId, ifBId})));
            fourthCmds.add(cmd);
        }
        needSendCmdMap.put(4, fourthCmds);
    }

    private Map<String, String> analysisArp(String cmdResultStr) {
        // Keeps only rows whose IP matches the dotted-number pattern, so header or summary rows
        // with other text are dropped; a repeated IP keeps its last MAC.
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(cmdResultStr, Arrays.asList("IP-addr", "MAC-addr", "TYPE"));

        Map<String, String> arpMap = new HashMap<>();

        for (Map<String, String> result : results) {
            String ip = MapUtils.getString(result, "IP-addr", "");
            String mac = MapUtils.getString(result, "MAC-addr", "");
            if (ip.matches("\\d+.\\d+.\\d+.\\d+")) {
                arpMap.put(ip, mac);
            }
        }
        return arpMap;
    }

    private void handleFourthBatchCmdResult(List<CmdResult> cmdResultList) {
        List<String> fifthCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // Skips results of other commands, results that CmdResultMatchUtil rejects, and blank
            // output.
            if (!cmdResult.getCommand().contains(":ptc-debug:") || !CmdResultMatchUtil.isCmdResultValid(cmdResult)
                    || StringUtils.isBlank(cmdResult.getResult())) {
                continue;
            }
            analysisFourthBatchCmdResult(fifthCmds, cmdResult);
        }
        // Every board's table and tunnels may produce no matching key; batch 5 is then skipped and
        // the debug state is closed.
        if (CollectionUtils.isEmpty(fifthCmds)) {
            sendDbgStateDisableCmd(5);
            // 发送dbgstate,false
            return;
        }
        needSendCmdMap.put(5, fifthCmds);
    }

    private void analysisFourthBatchCmdResult(List<String> fifthCmds, CmdResult cmdResult) {
        softTable = new HashMap<>();
        String lineLast = "";
        List<String> lines = CmdResultMatchUtil.cmdResultToLines(cmdResult.getResult());
        for (String line : lines) { // eg: ey, 0: 0x00000000 80000000  c00bde 00000000

            // The output can wrap: a short line containing "k" is saved as a prefix, and the next
            // short line without it is joined to that prefix before it is parsed.
            if (line.length() < 38) {
                if (line.contains("k")) { // 这行只有index
                    lineLast = line;
                    continue;
                } else {
                    line = lineLast + " " + line;
                }
            }
            // Single-whitespace split, so double spaces create empty tokens; token 1 becomes the
            // key and token 3 the value only when token 0 contains "ey".
            String[] tempArray = line.split("\\s");
            String title = tempArray[0];
            if (title.contains("ey") && tempArray.length >= 4) {
                softTable.put(tempArray[1], tempArray[3]);
            }
        }
        if (MapUtils.isEmpty(softTable)) {
            return;
        }

        List<String> params = alreadySendCmds.get(cmdResult.getCommand());
        if (CollectionUtils.isEmpty(params)) {
            return;
        }
        String bId = params.get(0);
        String ifBId = params.get(1);

        for (Map<String, String> tunnel : tunnels) {
            String index = MapUtils.getString(tunnel, "index", "");
            String pos = MapUtils.getString(tunnel, "pos", "");
            String inLabel = MapUtils.getString(tunnel, "inLabel", "");
            String outNhp = MapUtils.getString(tunnel, "outNhp", "");
            String rsvInlab = MapUtils.getString(tunnel, "rsvInlab", "");
            String rsvNhp = MapUtils.getString(tunnel, "rsvNhp", "");
            if (!"transit".equalsIgnoreCase(pos)) {
                continue;
            }

            // Each transit tunnel is checked twice: the working path with prefix flag 0 and the
            // reserve path with flag 1.
            fifthCmds.addAll(checkMac(bId + ":" + ifBId, index, inLabel, outNhp, 0));
            fifthCmds.addAll(checkMac(bId + ":" + ifBId, index, rsvInlab, rsvNhp, 1));
        }

    }

    private List<String> checkMac(String bIdInfos, String transitIndexPara, String transitLabelPara, String ipAddr, int rsvFlag) {
        String arpMac = null;
        // The MAC found here only proves that the next hop has an ARP entry; with no entry the
        // path adds no commands.
        for (Map.Entry<String, String> entry : arps.entrySet()) {
            String arpIp = entry.getKey();
            if (arpIp.equals(ipAddr)) {
                arpMac = entry.getValue().replace("-", "");
                break;
            }
        }
        if (arpMac == null) {
            return Collections.emptyList();
        }
        // Both inputs must be decimal integer strings, or parseInt throws. Example: index "5" and
        // label "16" give "00000005" and "000010", so the key is "0000001000000005", or
        // "8000001000000005" for the reserve path.
        String transitLabel = String.format(Locale.ENGLISH, "%08x", Integer.parseInt(transitIndexPara));
        String transitIndex = String.format(Locale.ENGLISH, "%06x", Integer.parseInt(transitLabelPara));
        String softKey = "00" + transitIndex + transitLabel;
        if (rsvFlag == 1) {
            softKey = "80" + transitIndex + transitLabel;
        }

        String[] tempArray = bIdInfos.split(":");
        String bId = tempArray[0];
        String ifBId = tempArray[1];

        List<String> cmds = new ArrayList<>();

        for (Map.Entry<String, String> entry : softTable.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            if (!softKey.equals(key)) {
                continue;
            }

            // The matched soft-table value names the record to fetch in table 118 on the same
            // board.
            String cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"slot %s bdmod cst get-rec 118 %s\"", bId, ifBId, value);
            cmds.add(cmd);
            alreadySendCmds.put(cmd, new ArrayList<>(Arrays.asList(new String[]{bId, ifBId})));
        }
        return cmds;
    }

    private void handleFifthBatchCmdResult(List<CmdResult> cmdResultList) {
        List<String> sixthCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:") || !CmdResultMatchUtil.isCmdResultValid(cmdResult)
                    || StringUtils.isBlank(cmdResult.getResult())) {
                continue;
            }
            List<String> lines = CmdResultMatchUtil.cmdResultToLines(cmdResult.getResult());
            // Only the twelfth line, index 11, is read, so results with 11 or fewer lines add
            // nothing; characters 8 to 15 of the trimmed line are taken as the global LIF id in
            // hex.
            for (int i = 1; i < lines.size(); i++) {
                if (i == 11) {
                    String line = lines.get(i).trim();
                    String globalLif = line.substring(8, 16);
                    List<String> params = alreadySendCmds.get(cmdResult.getCommand());
                    String cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"slot %s bdmod dm bcmsh diag pp lif_show type=out id=0x%s gl=1\"", params.get(0), params.get(1), globalLif);
                    sixthCmds.add(cmd);
                    // The same params list is stored, so this lif_show command stays tied to its
                    // board.
                    alreadySendCmds.put(cmd, params);
                    break;
                }
            }
        }
        if (CollectionUtils.isEmpty(sixthCmds)) {
            sendDbgStateDisableCmd(6);
            return;
        }
        needSendCmdMap.put(6, sixthCmds);
    }

    private void handleSixthBatchCmdResult(List<CmdResult> cmdResultList) {
        List<String> seventhCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:") || !CmdResultMatchUtil.isCmdResultValid(cmdResult)
                    || StringUtils.isBlank(cmdResult.getResult())) {
                continue;
            }
            List<String> lines = CmdResultMatchUtil.cmdResultToLines(cmdResult.getResult());
            for (int i = 0; i < lines.size(); i++) {
                String line = lines.get(i).trim();
                // On a line starting with "Global ", token 7 gives characters 5 to 10 as the bank
                // and token 8 gives characters 7 to 20 as the offset; the line must have at least
                // nine tokens this long.
                if (line.startsWith("Global ")) {
                    String[] tempArray = line.split("\\s");
                    String bankAll = tempArray[7];
                    String offsetAll = tempArray[8];

                    String bank = bankAll.substring(5, 11);
                    String offset = offsetAll.substring(7, 21);
                    List<String> params = alreadySendCmds.get(cmdResult.getCommand());
                    params.add(bank);
                    params.add(offset);
                    String cmd = String.format(Locale.ENGLISH, ":ptc-debug:%s,\"slot %s bdmod dm bcmsh d EDB_EEDB_BANK\\[%s\\] %s 1\"",
                            params.get(0), params.get(1), bank, offset);
                    // First send happens in batch 7; a value of 3 allows up to three resends in
                    // later batches.
                    firstGroupEedbBankCmds.put(cmd, 3);
                    seventhCmds.add(cmd);
                    alreadySendCmds.put(cmd, params);
                }
            }
        }
        if (CollectionUtils.isEmpty(seventhCmds)) {
            sendDbgStateDisableCmd(7);
            return;
        }

        needSendCmdMap.put(7, seventhCmds);
    }

    private void repeatSendEedbBankCmd(List<CmdResult> cmdResultList, int nextBatch) {
        List<String> nextBatchCmd = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            if (!cmdResult.getCommand().contains(":ptc-debug:") || (
                    !firstGroupEedbBankCmds.containsKey(cmdResult.getCommand()) && !secondGroupEedbBankCmds.containsKey(cmdResult.getCommand()))) {
                continue;
            }

            // A command found in both maps is counted against the second group.
            Map<String, Integer> cmdMap = secondGroupEedbBankCmds.containsKey(cmdResult.getCommand()) ? secondGroupEedbBankCmds : firstGroupEedbBankCmds;
            handleEedbBankCmd(nextBatchCmd, cmdResult, cmdMap);
        }

        List<String> unCompleteSecondGroupEedbBankCmds = getUnCompleteSecondGroupEedbBankCmd();
        // Resends take priority: second-group commands go out only in a round with no pending
        // resends, and when both are empty the debug state is closed at nextBatch.
        if (CollectionUtils.isEmpty(nextBatchCmd)) {
            if (CollectionUtils.isEmpty(unCompleteSecondGroupEedbBankCmds)) {
                sendDbgStateDisableCmd(nextBatch);
                return;
            }
            delay(1L);
            needSendCmdMap.put(nextBatch, unCompleteSecondGroupEedbBankCmds);
        } else {
            delay(1L);
            needSendCmdMap.put(nextBatch, nextBatchCmd);
        }
    }

    private void handleEedbBankCmd(List<String> nextBatchCmd, CmdResult cmdResult, Map<String, Integer> cmdMap) {
        // Output of 20 or more characters counts as an answer and stops retries; for a first-group
        // command it also seeds the second group.
        if (cmdResult.getResult().length() >= 20) {
            if (firstGroupEedbBankCmds.containsKey(cmdResult.getCommand())) {
                analysisSecondGroupEedbBankCmds(cmdResult);
            }
            cmdMap.put(cmdResult.getCommand(), 0);
            return;
        }

        Integer remainingTimes = cmdMap.get(cmdResult.getCommand());
        // Out of retries: a first-group result is still parsed, so a second-group read can come
        // from the last short output.
        if (remainingTimes == 0) {
            if (firstGroupEedbBankCmds.containsKey(cmdResult.getCommand())) {
                // 最后一次
                analysisSecondGroupEedbBankCmds(cmdResult);
            }
            return;
        }
        nextBatchCmd.add(cmdResult.getCommand());
        // Example: a first-group command starts at 3, is sent in batch 7 and, if never answered,
        // resent in batches 8, 9 and 10, reaching 0.
        remainingTimes--;
        cmdMap.put(cmdResult.getCommand(), remainingTimes);
    }

    private List<String> getUnCompleteSecondGroupEedbBankCmd() {
        List<String> unCompleteSecondGroupEedbBankCmds = new ArrayList<>();
        for (Map.Entry<String, Integer> remainingTimes : secondGroupEedbBankCmds.entrySet()) {
            // Second-group commands are not decremented when sent from this list, only when a
            // short result comes back, so one can be sent five times in total.
            if (remainingTimes.getValue() > 0) {
                unCompleteSecondGroupEedbBankCmds.add(remainingTimes.getKey());
            }
        }
        return unCompleteSecondGroupEedbBankCmds;
    }

    private void analysisSecondGroupEedbBankCmds(CmdResult cmdResult) {
        if (!cmdResult.getCommand().contains(":ptc-debug:")) {
            return;
        }
        if (!CmdResultMatchUtil.isCmdResultValid(cmdResult) || StringUtils.isBlank(cmdResult.getResult())) {
            return;
        }
        List<String> lines = CmdResultMatchUtil.cmdResultToLines(cmdResult.getResult());
        for (String line : lines) {
            if (line.startsWith("EDB_EEDB_BANK") && line.contains(",")) {
                line = line.split(",")[0];

                // The last four hex digits before the first comma pack bank and offset. Example:
                // "3a05" is 14853, giving bank 3 (14853 / 4096) and offset 2565 (the remainder),
                // both written in decimal.
                String bankOffset = line.substring(line.length() - 4);
                int blank = Integer.parseInt(bankOffset, 16) / 4096;
                int offset = Integer.parseInt(bankOffset, 16) % 4096;
                List<String> params = alreadySendCmds.get(cmdResult.getCommand());
                // The new command is not added to alreadySendCmds; it takes bId and ifbId from the
                // first-group command's params, and re-parsing the same line resets its retry
                // count to 4.
                secondGroupEedbBankCmds.put(String.format(Locale.ENGLISH, ":ptc-debug:%s,\"slot %s bdmod dm bcmsh d EDB_EEDB_BANK\\[%s\\] %s 1\"",
                        params.get(0), params.get(1), blank, offset), 4);
            }
        }
    }
}
