/*
 * Runs a command check of up to three rounds on boards whose lowercased physical name contains
 * tng1m402d. It skips the whole check on certain NE version combinations or when no cached board
 * has a physical name. Round one asks each matching slot for its sub-board type, and the reply
 * text sorts slots into bidirectional optical relay mode or transponder mode. Relay-mode slots get
 * two chip-register reads in round two. Transponder slots get a payload-type query, and its OTU4
 * rows on sub-port 3 or 4 lead to a register read in round three. The two command-to-board maps
 * carry each slot from the sent command to its reply, and any round that yields no commands ends
 * the initializer.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class CheckM402DClock extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CheckM402DClock.class);
    private static final String CMD_GET_SUBBOARD_INFO = ":cfg-get-subbdtype:%s";
    private static final String OPTSUPPRT_VERSION = "V100R007C00SPC700";
    private static final String OPTSUPRRT_SPH = "SPH736";
    private static final String R019_VERSION = "V100R019C10SPC700";
    private static final String CMD_IF_OTU4 = ":cfg-get-payloadtype:%s,%s,%s";
    private static final String OTUK_SUBPORT = "3";
    private static final String OTN_IF = "0";
    private static final String ASS_PORT3 = "3";
    private static final String ASS_PORT4 = "4";
    private static final String OPT_JUDGMENT1 = "bidirectional_optrelaymode";
    private static final String OTN_BLOCK_JUDGMENT = "transponder";
    private static final String OPTSUPPRT_CMD1 = ":cfg-get-chipreg:%s,%s,%s,%s";
    private static final String ASS_PORT3_REG = "0x85902a";
    private static final String ASS_PORT4_REG = "0x859029";
    private static final String BLOCK_SIZE = "1";
    private static final String OPT_BYPASS_HEADER1 = "0x85901d";
    private static final String PAYLOAD_REG = "0x859029";
    private static final String CONTENT_REG = "2";
    private static final String BOARD_NAME_ID = "Bid";
    private static final String PORT_NUM_ID = "Port";
    private static final String PATH_NUM_ID = "Path";
    private static final String PAYLOAD_TYPE = "Payload";

    /**
     * Cached boards with a non-empty physical name, filled by init; the filter lets
     * prepareSendCmdList lowercase each name directly.
     */
    private List<BoardInfo> phyBoardList = new ArrayList<>();
    /**
     * Maps each round-one sub-board command string to its board, so handleFirstCmdResult can
     * recover the slot from a reply's command text.
     */
    private final Map<String, BoardInfo> firstCmdToBoardMap = new HashMap<>();
    /**
     * Same lookup for round-two payload-type commands only, so the register-read replies of
     * relay-mode boards find no board in handleSecondCmdResult and are passed over.
     */
    private final Map<String, BoardInfo> secondCmdToBoardMap = new HashMap<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        String neSPHVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSPHVer();
        List<BoardInfo> cachedBoardItem =
            CommonDataCacheUtil.getCachedBoardItem(
            ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        phyBoardList = cachedBoardItem.stream().filter(boardInfo -> !StringUtils.isEmpty(
                boardInfo.getPhysicalBoardName())).collect(Collectors.toList());
        // The check finishes without queuing anything when the NE runs OPTSUPPRT_VERSION together
        // with the OPTSUPRRT_SPH patch, when it runs R019_VERSION with any patch, or when no
        // cached board has a physical name.
        if ((OPTSUPPRT_VERSION.equals(neVRCVer) && OPTSUPRRT_SPH.equals(neSPHVer)) || R019_VERSION.equals(neVRCVer)
            || CollectionUtil.isEmpty(phyBoardList)) {
            LOGGER.info("CheckM402DClock init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
        } else {
            // Commands are queued before the state turns INITIALIZED, and round one may be an
            // empty list if no board name matches.
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {
        // sendTimes is the round whose replies are in cmdResultList; each handler queues the next
        // round under sendTimes + 1, and replies from round three or later end the check.
        if (sendTimes == 1) {
            handleFirstCmdResult(cmdResultList, needSendCmdMap);
        } else if (sendTimes == 2) {
            handleSecondCmdResult(cmdResultList, needSendCmdMap);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleSecondCmdResult(List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        List<String> thirdSendCmdList = new ArrayList<>();
        // Replies are keyed by command text, and if the same command came back twice the later
        // reply wins.
        Map<String, CmdResult> resultCollect =
            cmdResultList.stream().collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
        Set<Map.Entry<String, CmdResult>> entrySet = resultCollect.entrySet();
        for (Map.Entry<String, CmdResult> entry : entrySet) {
            String cmd = entry.getKey();
            String result = entry.getValue().getResult();
            List<Map<String, String>> parseSingleResult = new MmlTableResultHandler().parseSingleResult(result,
                Arrays.asList(BOARD_NAME_ID, PORT_NUM_ID, PATH_NUM_ID, PAYLOAD_TYPE));
            // Replies to the relay-mode register reads arrive here too, but they have no entry in
            // secondCmdToBoardMap and are skipped.
            BoardInfo boardInfo = secondCmdToBoardMap.get(cmd);
            if (boardInfo == null) {
                continue;
            }
            String slotId = boardInfo.getSlotId();
            for (Map<String, String> resultStringMap : parseSingleResult) {
                String port = resultStringMap.get(PORT_NUM_ID);
                String payload = resultStringMap.get(PAYLOAD_TYPE).toUpperCase(Locale.ENGLISH);
                // Example: on slot 5, a row with Port 3 and an OTU4 payload yields
                // :cfg-get-chipreg:5,3,0x85902a,1, while Port 4 swaps in 0x859029; the second
                // argument is ASS_PORT3 for both ports.
                if ((OTUK_SUBPORT.equals(port) || ASS_PORT4.equals(port)) && payload.contains("OTU4")) {
                    String para;
                    if (OTUK_SUBPORT.equals(port)) {
                        para = ASS_PORT3_REG;
                    } else {
                        para = ASS_PORT4_REG;
                    }
                    thirdSendCmdList.add(String.format(Locale.ENGLISH, OPTSUPPRT_CMD1, slotId, ASS_PORT3,
                        para, BLOCK_SIZE));
                }
            }
        }
        // If no transponder board reports an OTU4 port, the check ends after round two.
        if (CollectionUtil.isEmpty(thirdSendCmdList)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            needSendCmdMap.put(3, thirdSendCmdList);
        }
    }

    private void handleFirstCmdResult(List<CmdResult> cmdResultList, Map<Integer, List<String>> needSendCmdMap) {
        List<String> secondSendCmdList = new ArrayList<>();
        ConcurrentMap<String, CmdResult> resultCollect =
            cmdResultList.stream().collect(Collectors.toConcurrentMap(CmdResult::getCommand, Function.identity(),
            (k1, k2) -> k2));
        Set<Map.Entry<String, CmdResult>> entrySet = resultCollect.entrySet();
        List<BoardInfo> optRelayMode = new ArrayList<>();
        List<BoardInfo> transPonder = new ArrayList<>();
        for (Map.Entry<String, CmdResult> entry : entrySet) {
            String cmd = entry.getKey();
            // The reply is lowercased before matching. A reply containing both markers counts only
            // as relay mode because that test comes first, and a reply with neither marker puts
            // the board in no list.
            String result = entry.getValue().getResult().toLowerCase(Locale.ENGLISH);
            BoardInfo boardInfo = firstCmdToBoardMap.get(cmd);
            if (result.contains(OPT_JUDGMENT1)) {
                optRelayMode.add(boardInfo);
            } else if (result.contains(OTN_BLOCK_JUDGMENT)) {
                transPonder.add(boardInfo);
            }
        }

        if (!CollectionUtil.isEmpty(optRelayMode)) {
            for (BoardInfo boardInfo : optRelayMode) {
                String slotId = boardInfo.getSlotId();
                // For slot 5 this queues :cfg-get-chipreg:5,3,0x85901d,2 and
                // :cfg-get-chipreg:5,3,0x859029,2. Neither command is added to
                // secondCmdToBoardMap.
                secondSendCmdList.add(String.format(Locale.ENGLISH, OPTSUPPRT_CMD1, slotId, ASS_PORT3, OPT_BYPASS_HEADER1,
                    CONTENT_REG));
                secondSendCmdList.add(String.format(Locale.ENGLISH, OPTSUPPRT_CMD1, slotId, ASS_PORT3, PAYLOAD_REG,
                    CONTENT_REG));
            }
        }
        if (!CollectionUtil.isEmpty(transPonder)) {
            for (BoardInfo boardInfo : transPonder) {
                String slotId = boardInfo.getSlotId();
                // For slot 5 this gives :cfg-get-payloadtype:5,0,0, and the board is recorded so
                // round two can recover its slot.
                String cmd = String.format(Locale.ENGLISH, CMD_IF_OTU4, slotId, OTN_IF, OTN_IF);
                secondSendCmdList.add(cmd);
                secondCmdToBoardMap.put(cmd, boardInfo);
            }
        }

        if (CollectionUtil.isEmpty(secondSendCmdList)) {
            initializerState = EnumInitializerState.FINISHED;
        } else {
            needSendCmdMap.put(2, secondSendCmdList);
        }
    }

    /**
     * Builds round one with one sub-board-type query per matching board, e.g. :cfg-get-subbdtype:5
     * for slot 5, and records each command's board for the reply lookup.
     */
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        for (BoardInfo boardInfo : phyBoardList) {
            String slotId = boardInfo.getSlotId();
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            if (physicalBoardName.toLowerCase(Locale.ENGLISH).contains("tng1m402d")
                || physicalBoardName.toLowerCase(Locale.ENGLISH).contains("tng1m402dm")) {
                String cmd = String.format(Locale.ENGLISH, CMD_GET_SUBBOARD_INFO, slotId);
                firstSendCmdList.add(cmd);
                firstCmdToBoardMap.put(cmd, boardInfo);
            }
        }
        // The list goes in under key 1 even when no board matched.
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
