/*
 * Collects service interruption diagnostics from boards whose physical name is TMA1UND1, TMA1UND2
 * or TMA1PSND2 by sending a fixed sequence of MML queries. execute picks the matching boards from
 * the board cache, reads the NE version, queries the port service map once and groups its rows by
 * board id. For each board it sends a dump-level query, whose text later supplies the register
 * channels, and then, for each mapped port, sends the TCM queries and the chip register queries. A
 * final :pkt-get-sncpsbdmap:0 query closes the run. A StopCollectExceptiopn from any send is not
 * caught, so it ends the run early.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public class ServiceInterruptionCheckExecutor implements ICCPExecutor {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ServiceInterruptionCheckExecutor.class);

    @Override
    public void execute() throws StopCollectExceptiopn {
        List<BoardInfo> boardInfos = filterBoards();
        // An empty filter result ends the run before any command is sent, including the final map
        // query.
        if (CollectionUtils.isEmpty(boardInfos)) {
            LOGGER.info("no board matched in L5_150000142 case");
            return;
        }
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        // sendDumplevelCmd compares this version string, so without it nothing is sent. This
        // return is silent, unlike the no-board case.
        if (StringUtils.isEmpty(neVRCVer)) {
            return;
        }
        // The %s is always filled with "0", giving :cfg-get-port-servicemap:0,0xff,0. This single
        // query covers all boards, and its rows are split per board below.
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":cfg-get-port-servicemap:%s,0xff,0", "0"));
        MmlTableResultHandler handler = new MmlTableResultHandler();
        List<Map<String, String>> portResults = handler.parseSingleResult(cmdResponse.getResult(), Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID", "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"));
        // Rows lacking BOARD-ID are grouped under the empty key. Each board's slot id is the
        // lookup key into this map, so such rows are reached only by a board with an empty slot
        // id.
        Map<String, List<Map<String, String>>> portMaps = portResults.stream().collect(Collectors.groupingBy(map -> MapUtils.getString(map, "BOARD-ID", "")));
        for (BoardInfo boardInfo : boardInfos) {
            // The dump-level query is sent for each board before the port check, so a board with
            // no mapped ports still gets it. Its text is reused for every port of that board.
            String dumplevelResults = sendDumplevelCmd(boardInfo, neVRCVer);
            List<Map<String, String>> portInfos = portMaps.get(boardInfo.getSlotId());
            if (CollectionUtils.isEmpty(portInfos)) {
                continue;
            }
            sendOtherCmd(portInfos, boardInfo, dumplevelResults);
        }
        // Sent once, after all boards, whatever the per-board results were.
        MMLCmdUtil.sendMMLCmd(":pkt-get-sncpsbdmap:0");
    }

    /**
     * Missing PHY-PORT or ODUK-PATH values become empty strings. The TCM queries go out before the
     * register queries of the same port.
     */
    private void sendOtherCmd(List<Map<String, String>> portInfos, BoardInfo boardInfo, String dumplevelResults) throws StopCollectExceptiopn {
        for (Map<String, String> portInfo : portInfos) {
            String vpPort = MapUtils.getString(portInfo, "PHY-PORT", "");
            String vpPath = MapUtils.getString(portInfo, "ODUK-PATH", "");
            sendTcmCmds(boardInfo, vpPort, vpPath);
            sendChipregCmd(dumplevelResults, vpPort, vpPath);
        }
    }

    /**
     * sendDumplevelCmd also returns an empty string when the query fails. In either case no
     * channel can be found, so no register is read.
     */
    private void sendChipregCmd(String dumplevelResults, String vpPort, String vpPath) throws StopCollectExceptiopn {
        if (StringUtils.isEmpty(dumplevelResults)) {
            return;
        }
        String[] lines = dumplevelResults.split("\n");
        List<Integer> channels = getChannels(vpPort, vpPath, lines);
        for (Integer channel : channels) {
            for (int count = 1; count < 7; count++) {
                // Reads six registers per channel, at 0x5a00 (23040) + channel*8 + 2 through + 7.
                // For example, channel 3 gives 23066 to 23071, sent as
                // :cfg-get-chipreg:1,1,23066,1 and so on.
                int param = channel * 8 + (count + 1) + Integer.parseInt("0x5a00".substring(2), 16);
                MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", 1, 1, param, 1));
            }
            // One more read at 0xda00 (55808) + channel*8, with 8 as the last argument. For
            // example, channel 3 gives 55832.
            int param = channel * 8 + Integer.parseInt("0xda00".substring(2), 16);
            MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", 1, 1, param, 8));
        }
    }

    /**
     * Returns the third regex group of each dump-level line whose port equals vpPort and whose
     * channel number equals the ODUK path converted from hex to decimal. A channel found on
     * several matching lines is returned once per line, so its registers are read repeatedly.
     */
    private List<Integer> getChannels(String vpPort, String vpPath, String[] lines) {
        List<Integer> channels = new ArrayList<>();
        for (String line : lines) {
            String lineData = line.trim();
            Matcher matcher = RegexConst.CHANNEL_INFO_REG.matcher(lineData);
            if (matcher.find()) {
                String portId = matcher.group(1);
                String channelNum = matcher.group(2);
                Integer pl536Channel = Integer.valueOf(matcher.group(3));
                // Only a lower-case 0x prefix is stripped. For example, 0x1c01 becomes 1c01, which
                // is formatted below as 7169.
                String vpPathTemp = StringUtils.startsWith(vpPath, "0x") ? vpPath.substring(2) : vpPath;
                // Paths that are empty, or hold a non-hexadecimal digit after the prefix, are skipped
                // for every line.
                if (StringUtils.isEmpty(vpPathTemp) || !vpPathTemp.matches("[0-9a-fA-F]+")) {
                    continue;
                }
                String formatPath = String.format(Locale.ENGLISH, "%d", Integer.parseInt(vpPathTemp, 16));
                // Both comparisons are exact string matches, and %d never adds leading zeros, so a
                // channel number written with leading zeros never matches.
                if (StringUtils.equals(vpPort, portId)
                        && StringUtils.equals(formatPath, channelNum)) {
                    channels.add(pl536Channel);
                }
            }
        }
        return channels;
    }

    /**
     * Chooses an oxu type from the board name and the ODUK path. It then sends 24 queries: enable
     * and mode for source and then for sink, for each of tcm1 to tcm6. String.matches requires the
     * whole path to match in lower case, so 0x1C01 selects no type and no query is sent.
     */
    private void sendTcmCmds(BoardInfo boardInfo, String vpPort, String vpPath) throws StopCollectExceptiopn {
        /*
        :cfg-get-tcm-enable:<bid>,<PRID>,<OCHID>,<oxuid>,<tcmid>,<direction>
        :cfg-get-tcm-mode:<bid>,<PRID>,<OCHID>,<oxuid>,<tcmid>,<direction>

        0x110[1|2] oxu0 tcm1-tcm6;
        oxuflex 板卡 vppath为0x20*  PRID:*
         */
        String oxuType = "";
        // Board names are matched ignoring case here. Among the filtered boards, this branch takes
        // TMA1UND2 and TMA1PSND2 and leaves TMA1UND1 to the else branch.
        if (StringUtils.containsIgnoreCase(boardInfo.getPhysicalBoardName(), "UND2")
                || StringUtils.containsIgnoreCase(boardInfo.getPhysicalBoardName(), "PSND2")) {
            // The three path ranges do not overlap, so at most one type is set: 0x1c01 to 0x1c08
            // gives oxu0, 0x2201 to 0x2204 gives oxu1, and 0x2001 to 0x2008 gives oxuflex.
            if (vpPath.matches("0x1c0[1-8]")) {
                oxuType = "oxu0";
            }
            if (vpPath.matches("0x220[1-4]")) {
                oxuType = "oxu1";
            }
            if (vpPath.matches("0x200[1-8]")) {
                oxuType = "oxuflex";
            }
        } else {
            // For other boards, only paths matched by 0x110[1|2], such as 0x1101 and 0x1102, get
            // oxu0.
            if (vpPath.matches("0x110[1|2]")) {
                oxuType = "oxu0";
            }
        }
        if (StringUtils.isNotEmpty(oxuType)) {
            List<String> tcms = new ArrayList<>(Arrays.asList("tcm1", "tcm2", "tcm3", "tcm4", "tcm5", "tcm6"));
            for (String tcm : tcms) {
                String tcmEnableCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s", boardInfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "source");
                MMLCmdUtil.sendMMLCmd(tcmEnableCmd);
                String tcmModeCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s", boardInfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "source");
                MMLCmdUtil.sendMMLCmd(tcmModeCmd);
                tcmEnableCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-enable:%s,%s,%s,%s,%s,%s", boardInfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "sink");
                MMLCmdUtil.sendMMLCmd(tcmEnableCmd);
                tcmModeCmd = String.format(Locale.ENGLISH, ":cfg-get-tcm-mode:%s,%s,%s,%s,%s,%s", boardInfo.getSlotId(), vpPort, vpPath, oxuType, tcm, "sink");
                MMLCmdUtil.sendMMLCmd(tcmModeCmd);
            }
        }
    }

    /**
     * Picks the adapter class with a plain lexicographic, case-insensitive compare of the version
     * string. V100R008C10 sorts before V100R009C00SPC500 ('8' < '9'), so it gets a board-specific
     * class, while V100R010C00 sorts after it and gets CUNDXBDCFGAdapter. Returns the query text,
     * or an empty string when the response status is false.
     */
    private String sendDumplevelCmd(BoardInfo boardInfo, String neVRCVer) throws StopCollectExceptiopn {
        String dumplevelCmd;
        String dumpId = ParamUtil.supplyBid2FiveDigits(boardInfo.getSlotId());
        if (neVRCVer.compareToIgnoreCase("V100R009C00SPC500") < 0) {
            // These name checks are case-sensitive. A name containing neither UND2 nor PSND2 falls
            // through to the UND1 class.
            if (boardInfo.getPhysicalBoardName().contains("UND2")) {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1UND2BDCFGAdapter", dumpId);
            } else if (boardInfo.getPhysicalBoardName().contains("PSND2")) {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1PSND2BDCFGAdapter", dumpId);
            }else {
                dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CA1UND1BDCFGAdapter", dumpId);
            }
        } else {
            dumplevelCmd = formatDumplevelCmd(boardInfo.getSlotId(), "IBDCFGAdapter.CUNDXBDCFGAdapter", dumpId);
        }
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(dumplevelCmd);
        if (!cmdResponse.isStatus()) {
            return "";
        }
        return cmdResponse.getResult();
    }

    private String formatDumplevelCmd(String slotId, String classId, String dumpId) {
        // Produces :mon-get-dumplevel:<slot>,"<class>","<dumpId>",0x7,0,0,0,0, with the class and
        // the dump id quoted.
        return String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,%s,%s,%s",
                slotId, classId, dumpId, "0x7", "0", "0", "0", "0");
    }

    /**
     * Keeps the cached boards of the current task and NE whose logical name is non-empty and
     * equals the physical name, and whose physical name is TMA1UND2, TMA1UND1 or TMA1PSND2. Every
     * comparison ignores case, and the result keeps the cache order.
     */
    private List<BoardInfo> filterBoards() {
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        List<BoardInfo> boardInfos = new ArrayList<>();
        for (BoardInfo boardInfo : cachedBoardItem) {
            String logicBoardName = boardInfo.getLogicBoardName();
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            if (!StringUtils.isEmpty(logicBoardName) && StringUtils.equalsIgnoreCase(logicBoardName, physicalBoardName) && (StringUtils.equalsIgnoreCase("TMA1UND2", physicalBoardName) || StringUtils.equalsIgnoreCase("TMA1UND1", physicalBoardName) || StringUtils.equalsIgnoreCase("TMA1PSND2", physicalBoardName))) {
                boardInfos.add(boardInfo);
            }
        }
        return boardInfos;
    }
}
