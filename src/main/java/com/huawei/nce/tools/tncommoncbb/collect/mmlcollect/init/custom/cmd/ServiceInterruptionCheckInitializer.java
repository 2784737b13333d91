/*
 * Builds three rounds of MML query commands for the current NE, covering only boards of three
 * fixed types. init picks the boards and reads the NE version, then queues round one: the port
 * service map and an sncp map query. handleResultBySendTimes groups the round-one port table by
 * board id and queues one dumplevel command per board for round two, recording each command in
 * boardToCmd. After round two it matches each board's dumplevel output against its ports to queue
 * chipreg commands, plus tcm enable and mode commands, as round three; any later call finishes.
 * The fields carry state between these calls, so init must run before any result is handled.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * L5_150000142 业务中断检查初始化器
 * 用途:按单板与端口生成dumplevel、tcm及chipreg查询命令
 */
public class ServiceInterruptionCheckInitializer extends AbstractBaseMultiCmdListInitializer {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ServiceInterruptionCheckInitializer.class);

    // boards matched for collection
    private List<BoardInfo> boardInfos;

    // build boardInfo and dumpCmd map for reading dumplevel response
    private final Map<String, String> boardToCmd = new HashMap<>();

    /**
     * NE version string, compared lexicographically ignoring case in setDumplevelCmd; init
     * finishes early when it is empty.
     */
    private String neVRCVer;

    // port info grouped by board id
    private Map<String, List<Map<String, String>>> portMaps;

    /**
     * Either board selection or the version lookup can end initialisation as FINISHED with no
     * commands queued; only when both succeed is round one queued and the state set to
     * INITIALIZED.
     */
    @Override
    public void init() {
        // filter out boards to collect
        boardInfos = filterBoards();
        if (CollectionUtils.isEmpty(boardInfos)) {
            //no board matched in L5_150000142,finished
            LOGGER.info("no board matched in L5_150000142 case");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        // get neVRCVer from ne base cache
        final String taskId = ContextCache.getInstance().getTaskId();
        // Read here because round two needs it, and that round is built only after round one's
        // result arrives.
        neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        if (StringUtils.isEmpty(neVRCVer)) {
            initializerState = EnumInitializerState.FINISHED;
            return;
        }

        prepareSendCmdList();
        initializerState = EnumInitializerState.INITIALIZED;
    }

    /**
     * Keeps a board only when its logic and physical names are equal ignoring case and the
     * physical name is one of the three listed types; e.g. logic "TMA1UND2" with physical
     * "tma1und2" is kept, while logic "TMA1UND2" with physical "TMA1UND1" is dropped.
     */
    private List<BoardInfo> filterBoards() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
                ContextCache.getInstance().getNeId());
        List<BoardInfo> localBoardInfos = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            final String logicBoardName = boardInfo.getLogicBoardName();
            final String physicalBoardName = boardInfo.getPhysicalBoardName();
            if (StringUtils.isEmpty(logicBoardName)) {
                continue;
            }
            if (!StringUtils.equalsIgnoreCase(logicBoardName, physicalBoardName)) {
                continue;
            }
            if (StringUtils.equalsIgnoreCase("TMA1UND2", physicalBoardName)
                    || StringUtils.equalsIgnoreCase("TMA1UND1", physicalBoardName)
                    || StringUtils.equalsIgnoreCase("TMA1PSND2", physicalBoardName)) {
                localBoardInfos.add(boardInfo);
            }
        }
        return localBoardInfos;
    }

    private void prepareSendCmdList() {
        final List<String> firstSendCmdList = new ArrayList<>();
        // The port map is asked of all boards (board id 0), and step one's result is recognised by
        // this exact string.
        firstSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", "0"));
        firstSendCmdList.add(":pkt-get-sncpsbdmap:0");
        // Key 1 is the first send round; rounds 2 and 3 are added later from
        // handleResultBySendTimes.
        needSendCmdMap.put(1, firstSendCmdList);
    }

    /**
     * Dispatches on the round number: round 1 builds round 2, round 2 builds round 3, and any
     * other value ends the initializer.
     */
    @Override
    public void handleResultBySendTimes(final int sendTimes, final List<CmdResult> cmdResultList,
                                        final Map<Integer, List<String>> localNeedSendCmdMap) {
        if (sendTimes == 1) {
            for (CmdResult cmdResult : cmdResultList) {
                // The result is matched by the command text, so this string must stay identical to
                // the one added in prepareSendCmdList.
                if (cmdResult.getCommand()
                        .equals(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", "0"))) {
                    final List<Map<String, String>> portResults = new MmlTableResultHandler().parseSingleResult(
                            cmdResult.getResult(),
                            Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID",
                                    "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"));
                    // Rows are grouped by BOARD-ID, with rows lacking it under ""; round two looks
                    // these groups up by slot id, so BOARD-ID text must equal the slot id text.
                    portMaps = portResults.stream()
                            .collect(Collectors.groupingBy(map -> MapUtils.getString(map, "BOARD-ID", "")));

                    // One dumplevel command per filtered board, built only once the port table has
                    // arrived.
                    List<String> secondSendCmdList = new ArrayList<>();
                    for (BoardInfo boardInfo : boardInfos) {
                        setDumplevelCmd(boardInfo, neVRCVer, secondSendCmdList);
                    }
                    needSendCmdMap.put(2, secondSendCmdList);
                }
            }
        } else if (sendTimes == 2) {
            // Indexes round-two output by command text so each board can find its own dumplevel
            // result; if a command repeats, the later result wins.
            final Map<String, String> cmdResultMap = new HashMap<>();
            for (CmdResult cmdResult : cmdResultList) {
                final String cmdStr = cmdResult.getCommand();
                cmdResultMap.put(cmdStr, cmdResult.getResult());
            }

            List<String> thirdCmdList = new ArrayList<>();
            for (BoardInfo boardInfo : boardInfos) {
                // Must be built the same way as the key in setDumplevelCmd, e.g. "TMA1UND2#3".
                String cmdKey = boardInfo.getPhysicalBoardName() + "#" + boardInfo.getSlotId();
                // May be null when the board's dumplevel produced no result; sendChipregCmd then
                // adds nothing, but tcm commands are still built.
                final String dumplevelResults = cmdResultMap.get(boardToCmd.get(cmdKey));
                final List<Map<String, String>> portInfos = portMaps.get(boardInfo.getSlotId());
                if (CollectionUtils.isEmpty(portInfos)) {
                    // no port info on this board
                    continue;
                }
                sendOtherCmd(portInfos, boardInfo, dumplevelResults, thirdCmdList);
            }
            // Queued even when empty, for example when no filtered board has port rows.
            needSendCmdMap.put(3, thirdCmdList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * For each port row of the board, appends that port's tcm commands first and then its chipreg
     * commands, so round three stays grouped by port.
     */
    private void sendOtherCmd(List<Map<String, String>> portInfos, BoardInfo boardInfo, String dumplevelResults,
                              List<String> thirdCmdList) {
        for (Map<String, String> portInfo : portInfos) {
            final String vpPort = MapUtils.getString(portInfo, "PHY-PORT", "");
            final String vpPath = MapUtils.getString(portInfo, "ODUK-PATH", "");

            // send tcm enable and mode cmds
            sendTcmCmds(boardInfo, vpPort, vpPath, thirdCmdList);

            // send chipreg cmds from dumplevel result
            sendChipregCmd(dumplevelResults, vpPort, vpPath, thirdCmdList);
        }
    }

    /**
     * Each matching channel yields seven commands: six at channel*8 + 2 through channel*8 + 7
     * above 0x5a00 with last argument 1, then one at channel*8 above 0xda00 with last argument 8.
     * For channel 3, the first six use 0x5a00 + 26 to 0x5a00 + 31 and the last uses 0xda00 + 24.
     */
    private void sendChipregCmd(String dumplevelResults, String vpPort, String vpPath, List<String> thirdCmdList) {
        if (StringUtils.isEmpty(dumplevelResults)) {
            return;
        }
        // split dumplevel result by line
        final String[] lines = dumplevelResults.split("\n");
        final List<Integer> channels = getChannels(vpPort, vpPath, lines);
        for (Integer channel : channels) {
            // 每个channel查询6个寄存器
            for (int j = 1; j < 7; j++) {
                // j runs 1..6, so the offset j + 1 runs 2..7; the base is parsed from hex text
                // after dropping "0x".
                int param = channel * 8 + (j + 1) + Integer.parseInt("0x5a00".substring(2), 16);
                final String chipregCmd = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", 1, 1, param,
                        1);
                thirdCmdList.add(chipregCmd);
            }
            int param = channel * 8 + Integer.parseInt("0xda00".substring(2), 16);
            final String chipregCmd = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", 1, 1, param, 8);
            thirdCmdList.add(chipregCmd);
        }
    }

    /**
     * Scans every dumplevel line with CHANNEL_INFO_REG and collects group 3 wherever group 1
     * equals the port and group 2 equals the ODUk path written in decimal. E.g. path "0x1c01"
     * becomes "1c01", then 7169, so a line with port equal to vpPort and channel number "7169"
     * contributes its group 3 value.
     */
    private List<Integer> getChannels(String vpPort, String vpPath, String[] lines) {
        List<Integer> channels = new ArrayList<>();
        for (String line : lines) {
            final String lineData = line.trim();
            final Matcher matcher = RegexConst.CHANNEL_INFO_REG.matcher(lineData);
            if (matcher.find()) {
                final String portId = matcher.group(1);
                final String channelNum = matcher.group(2);
                final Integer pl536Channel = Integer.valueOf(matcher.group(3));
                String vpPathTemp = StringUtils.startsWith(vpPath, "0x") ? vpPath.substring(2)
                        : vpPath;
                // Only paths whose digits after "0x" are all hex digits are compared. Other
                // paths never yield a channel.
                if (StringUtils.isEmpty(vpPathTemp) || !vpPathTemp.matches("[0-9a-fA-F]+")) {
                    continue;
                }
                // The path is hex while the dumplevel line shows it in decimal, so it is converted
                // before comparing.
                final String formatPath = String.format(Locale.ENGLISH, "%d",
                        Integer.parseInt(vpPathTemp, 16));
                if (StringUtils.equals(vpPort, portId) && StringUtils.equals(formatPath, channelNum)) {
                    channels.add(pl536Channel);
                }
            }
        }
        return channels;
    }

    /**
     * build tcm enable and mode cmds for the port path
     *
     * @param boardinfo 单板
     * @param vpPort 主端口
     * @param vpPath oduk索引
     * @param thirdCmdList 发送命令列表
     */
    private void sendTcmCmds(BoardInfo boardinfo, String vpPort, String vpPath, List<String> thirdCmdList) {
        // Stays empty unless the path matches a pattern for the board type, and an empty type
        // means no tcm commands for this port.
        String oxuType = "";

        //get oxuType
        if (StringUtils.containsIgnoreCase(boardinfo.getPhysicalBoardName(), "UND2")
                || StringUtils.containsIgnoreCase(boardinfo.getPhysicalBoardName(), "PSND2")) {
            if (vpPath.matches("0x1c0[1-8]")) {
                oxuType = "oxu0";
            } else if (vpPath.matches("0x220[1-4]")) {
                oxuType = "oxu1";
            } else if (vpPath.matches("0x200[1-8]")) {
                oxuType = "oxuflex";
            }
        } else {
            if (vpPath.matches("0x110[1|2]")) {
                oxuType = "oxu0";
            }
        }

        if (StringUtils.isNotEmpty(oxuType)) {
            // Six tcm levels times four commands (enable and mode, for source and sink) gives 24
            // commands for each port whose path is recognised.
            List<String> tcms = new ArrayList<>(Arrays.asList("tcm1", "tcm2", "tcm3", "tcm4", "tcm5", "tcm6"));

            // build enable and mode cmds
            for (String tcm : tcms) {
                String tcmEnableCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s",
                        boardinfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "source");
                thirdCmdList.add(tcmEnableCmd);

                String tcmModeCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s",
                        boardinfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "source");
                thirdCmdList.add(tcmModeCmd);

                tcmEnableCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s",
                        boardinfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "sink");
                thirdCmdList.add(tcmEnableCmd);

                tcmModeCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s",
                        boardinfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "sink");
                thirdCmdList.add(tcmModeCmd);
            }
        }
    }

    /**
     * build dumplevel cmd depending on boardInfo
     *
     * @param boardInfo 单板
     * @param localNeVRCVer neVRCVer
     * @param secondSendCmdList 第二次发送命令列表
     */
    private void setDumplevelCmd(BoardInfo boardInfo, final String localNeVRCVer, List<String> secondSendCmdList) {
        // The padded id goes into the command as the quoted dump id, while the raw slot id is the
        // first argument.
        final String dumpId = ParamUtil.supplyBid2FiveDigits(boardInfo.getSlotId());
        String dumplevelCmd;
        // A lexicographic comparison, so "V100R009C00" sorts below the threshold and picks a
        // board-specific adapter, while "V100R009C00SPC600" does not and picks the common one.
        if (localNeVRCVer.compareToIgnoreCase("V100R009C00SPC500") < 0) {
            // board specific adapter for older versions
            if (boardInfo.getPhysicalBoardName().contains("UND2")) {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1UND2BDCFGAdapter", dumpId);
            } else if (boardInfo.getPhysicalBoardName().contains("PSND2")) {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1PSND2BDCFGAdapter", dumpId);
            } else {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1UND1BDCFGAdapter", dumpId);
            }
        } else {
            // common adapter for all boards
            dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CUNDXBDCFGAdapter", dumpId);
        }
        // Remembered so round two can find this board's output by command text.
        boardToCmd.put(boardInfo.getPhysicalBoardName() + "#" + boardInfo.getSlotId(), dumplevelCmd);
        secondSendCmdList.add(dumplevelCmd);
    }

    /**
     * Produces, for slot "3", `:mon-get-dumplevel:3,"<class>","<dumpId>",0x7,0,0,0,0`, with the
     * last five arguments fixed.
     */
    private String formatDumplevelCmd(String slotId, String classId, String dumpId) {
        return String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s", slotId, classId,
                dumpId, "0x7", "0", "0", "0", "0");
    }
}
