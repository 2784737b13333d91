/*
 * Decides from the cached NE software and patch versions whether to run a two-round MML check, and
 * builds the commands for each round. init filters on version, then prepareSendCmdList walks each
 * physical shelf in the cached shelf and board data. For each shelf it records the neighbouring
 * service boards to check and the cross-connect boards, and queues round 1: the shelf-wide map
 * query plus one DPS switch-state query per shelf with exactly two cross-connect boards.
 * handleResultBySendTimes then parses round 1, finds each shelf's master cross-connect board
 * through getmXch, and queues chip-register reads as round 2. The per-shelf maps must be filled
 * before results are handled.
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
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * L5150000094 命令初始化类
 * 仅对5.67.07.33至5.67.19.13之间的版本下发命令（5.67.08.13补丁SPH606及以后、5.67.19.13补丁SPH713及以后除外），
 * 按物理机框查询交叉单板及其相邻业务单板的芯片寄存器
 */
public class L5150000094Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(L5150000094Initializer.class);
    private static final String PG_ID = "PG-ID";
    private static final String PRE_NE_VER = "5.67.";
    // key ： 机框号 value ： 需要检查的物理单板的bid集合
    private final Map<String, List<String>> initShelfIdBoardMap = new HashMap<>();
    // key ： 机框号 value ： 需要下发的命令
    private final Map<String, String> cmdShelfIdMap = new HashMap<>();
    // key ： 机框号 value ： 交叉单板list
    private final Map<String, List<BoardInfo>> xchListShelfIdMap = new HashMap<>();
    // key ： 机框号 value ： 交叉单板类型
    private final Map<String, String> mTypeMap = new HashMap<>();
    // key ： 机框号 value ： 交叉单板bid
    private final Map<String, String> mBidMap = new HashMap<>();
    /**
     * Physical shelves kept by prepareSendCmdList; the same list drives the per-shelf loop when
     * round 1 results are handled, so both steps see the same shelves.
     */
    private List<ShelfInfo> phyShelfItem = new ArrayList<>();

    @Override
    public void init() {
        // The NE version and patch come from the base-info cache for the current task; an empty
        // software version ends the initializer without sending anything.
        String taskId = ContextCache.getInstance().getTaskId();
        String neSoftVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSoftVer();
        if (StringUtils.isEmpty(neSoftVer)) {
            initializerState = EnumInitializerState.FINISHED;
            LOGGER.info("neSoftVer is empty");
            return;
        }
        Pattern pattern = Pattern.compile("^5\\.67\\.");
        Matcher matcher = pattern.matcher(neSoftVer);
        boolean checkFlag = false;
        String neSPHVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSPHVer();
        if (matcher.find()) {
            if (neSoftVer.compareTo("5.67.07.33") >= 0 && neSoftVer.compareTo("5.67.19.13") <= 0) {
                checkFlag = true;
                if ("5.67.08.13".equals(neSoftVer) && neSPHVer.compareTo("SPH606") >= 0) {
                    checkFlag = false;
                } else {
                    if ("5.67.19.13".equals(neSoftVer) && neSPHVer.compareTo("SPH713") >= 0) {
                        checkFlag = false;
                    }
                }
            }
        }
        // INITIALIZED signals that needSendCmdMap holds round 1; FINISHED means nothing is sent.
        if (checkFlag) {
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // The map query is always the first entry of round 1; handleResultBySendTimes looks its
        // result up by this exact command string.
        firstSendCmdList.add(":ops-get-sncpsbdmap-ex:0");
        List<ShelfInfo> cachedShelfItem = CommonDataCacheUtil.getCachedShelfItem(ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil.getCachedBoardItem(ContextCache.getInstance().getTaskId(),
            ContextCache.getInstance().getNeId());
        // Only shelves and boards with a physical type or name count; logical entries without one
        // are dropped here.
        this.phyShelfItem =
            cachedShelfItem.stream()
                .filter(shelfInfo -> !StringUtils.isEmpty(shelfInfo.getPhysicalShelfType()))
                .collect(Collectors.toList());
        List<BoardInfo> phyBoardItem =
            cachedBoardItem.stream()
                .filter(boardInfo1 -> !StringUtils.isEmpty((boardInfo1).getPhysicalBoardName()))
                .collect(Collectors.toList());
        if (CollectionUtil.isEmpty(phyBoardItem) || CollectionUtil.isEmpty(this.phyShelfItem)) {
            this.initializerState = EnumInitializerState.FINISHED;
            return;
        }
        for (ShelfInfo shelfInfo : this.phyShelfItem) {
            List<String> needBdList = new ArrayList<>();
            String shelfId = shelfInfo.getShelfId();
            List<BoardInfo> shelfBdList = getShelfPhybd(shelfId, phyBoardItem);
            // A shelf needs at least two boards, because the checks pair each board with the next
            // one in the list.
            if (shelfBdList.size() < 2) {
                continue;
            }
            handleNeedBdList(needBdList, shelfBdList);
            // The map is filled even when the list is empty, so later lookups by shelf id return a
            // list for every shelf that reached this point.
            this.initShelfIdBoardMap.put(shelfId, needBdList);
            // Cross-connect boards are collected only for shelves that have at least one neighbour
            // board to check.
            if (!CollectionUtil.isEmpty(needBdList)) {
                sendFirstCmd(shelfBdList, shelfId, firstSendCmdList);
            }
        }
        // Round 1 is stored under key 1 of the inherited command map; the caller passes that round
        // number back as sendTimes.
        this.needSendCmdMap.put(1, firstSendCmdList);
    }

    private void handleNeedBdList(List<String> needBdList, List<BoardInfo> shelfBdList) {
        Pattern pattern =
            Pattern.compile("tnf5hsnq2|tnf5hunq2|tnf5nd2|tnf5tdx|tnf5toa|tnf6toa|tnf5tqx|tnf6tta",
                Pattern.CASE_INSENSITIVE);
        // Boards are compared pairwise in list order. A board is selected when the board just
        // before it in the list contains "tnf5hsnq2", its own name matches one of the listed types
        // (case-insensitive), and its slot number is exactly one higher. Example: "1-3" TNF5HSNQ2
        // followed by "1-4" TNF5TDX adds "1-4".
        for (int i = 0; i < shelfBdList.size() - 1; i++) {
            BoardInfo boardInfo = shelfBdList.get(i);
            BoardInfo nextBoardInfo = shelfBdList.get(i + 1);
            String bdItembid = boardInfo.getSlotId();
            String bdNextItembid = nextBoardInfo.getSlotId();
            String bdItemType = boardInfo.getPhysicalBoardName().toLowerCase(Locale.ENGLISH);
            String bdNextItemType = nextBoardInfo.getPhysicalBoardName();
            // The slot is the part after the dash, or the whole id when there is no dash, and must
            // parse as an integer.
            String bdItemSlot = bdItembid.contains("-") ? bdItembid.split("-")[1] : bdItembid;
            String bdNextItemSlot = bdNextItembid.contains("-") ? bdNextItembid.split("-")[1] : bdNextItembid;
            Matcher matcher = pattern.matcher(bdNextItemType);
            if (bdItemType.contains("tnf5hsnq2") && matcher.find() && Integer.parseInt(bdNextItemSlot) == Integer.parseInt(
                bdItemSlot) + 1) {
                needBdList.add(bdNextItembid);
            }
        }
    }

    private void sendFirstCmd(List<BoardInfo> shelfBdList, String shelfId, List<String> sendCmdList) {
        List<BoardInfo> xchList = new ArrayList<>();
        for (BoardInfo boardInfo : shelfBdList) {
            String phytype = boardInfo.getPhysicalBoardName().toUpperCase(Locale.ENGLISH);
            // Names containing any of the three cross-connect type strings are collected, compared
            // in upper case.
            if (phytype.contains("TNF5UXCME") || phytype.contains("TNF5UXCM") || phytype.contains("TNF5XCH")) {
                xchList.add(boardInfo);
            }
        }
        if (CollectionUtil.isEmpty(xchList)) {
            return;
        }
        // With two cross-connect boards the master is unknown until the DPS switch-state result
        // arrives, so a query is queued. Its id is shelf × 2 + 2; for shelf "1" this gives
        // ":cfg-get-dpsswitchstate:4".
        if (2 == xchList.size()) {
            Integer dpsId = Integer.parseInt(shelfId) * 2 + 2;
            String cmdDpsId = String.format(Locale.ENGLISH, ":cfg-get-dpsswitchstate:%s", dpsId);
            this.cmdShelfIdMap.put(shelfId, cmdDpsId);
            this.xchListShelfIdMap.put(shelfId, xchList);
            sendCmdList.add(cmdDpsId);
            return;
        }
        // With a single cross-connect board it is the master. With more than two, both the bid and
        // the type stay empty, and the type check in handleResultBySendTimes then matches no type,
        // so that shelf gets no chip-register reads.
        String mXchbid = "";
        String mXchType = "";
        if (1 == xchList.size()) {
            mXchbid = xchList.get(0).getSlotId();
        }
        this.mBidMap.put(shelfId, mXchbid);
        for (BoardInfo boardInfo : xchList) {
            if (!StringUtils.isEmpty(mXchbid) && mXchbid.equals(boardInfo.getSlotId())) {
                mXchType = boardInfo.getPhysicalBoardName();
                break;
            }
        }
        this.mTypeMap.put(shelfId, mXchType);
    }

    private List<BoardInfo> getShelfPhybd(String shelfId, List<BoardInfo> phyBoardItem) {
        List<BoardInfo> boardInfos = new ArrayList<>();
        for (BoardInfo boardInfo : phyBoardItem) {
            String bid = boardInfo.getSlotId();
            // The shelf number is the part of the slot id before the dash; ids without a dash
            // belong to shelf "0". For example, "2-5" maps to shelf "2" and "7" maps to shelf "0".
            String shelfnum = bid.contains("-") ? bid.split("-")[0] : "0";
            if (shelfnum.equals(shelfId)) {
                boardInfos.add(boardInfo);
            }
        }
        return boardInfos;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            List<String> secondSendCmdList = new ArrayList<>();
            // Results are keyed by command text; if the same command appears twice, the later
            // result wins.
            Map<String, CmdResult> cmdToResultMap = cmdResultList.stream()
                .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> {
                    return k2;
                }));
            String cmdResultSNCPSBDMAP = cmdToResultMap.get(":ops-get-sncpsbdmap-ex:0").getResult();
            List<Map<String, String>> mapList = handleSncpsbdMap(cmdResultSNCPSBDMAP);
            for (ShelfInfo shelfInfo : this.phyShelfItem) {
                String shelfId = shelfInfo.getShelfId();
                List<String> mXch = getmXch(shelfId, cmdToResultMap);
                String mXchType = mXch.get(0);
                String mXchbid = mXch.get(1);
                List<String> needBdList = this.initShelfIdBoardMap.get(shelfId);
                // The bid in each map row carries its shelf prefix, so needBdList.contains matches
                // only rows for boards on the current shelf.
                for (Map<String, String> mapItem : mapList) {
                    String pathNo = mapItem.get("PG-ID");
                    String bid = mapItem.get("SRC-BID");
                    if (!StringUtils.isEmpty(pathNo) && !StringUtils.isEmpty(bid) && !CollectionUtil.isEmpty(
                        needBdList)) {
                        if (needBdList.contains(bid)) {
                            String bdSlotStr = bid.contains("-") ? bid.split("-")[1] : bid;
                            Integer bdSlotInt = Integer.parseInt(bdSlotStr);
                            // The register address is 0x380000 + 0x1000 + (slot − 1) × 256 + path
                            // number. For slot 3 and PG-ID 5: 3670016 + 4096 + 512 + 5 = 3674629.
                            Integer cmdInt =
                                Integer.parseInt("380000", 16) + Integer.parseInt("1000", 16) + (bdSlotInt - 1) * 256
                                    + Integer.parseInt(pathNo);
                            // The second argument of the read depends on the master board type: 4
                            // for TNF5UXCME or TNF5UXCM, 2 for TNF5XCH. Any other type, including
                            // an empty one, adds nothing.
                            if ("TNF5UXCME".equalsIgnoreCase(mXchType) || "TNF5UXCM".equalsIgnoreCase(mXchType)) {
                                secondSendCmdList.add(
                                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", mXchbid, 4, cmdInt,
                                        1));
                            }
                            if ("TNF5XCH".equalsIgnoreCase(mXchType)) {
                                secondSendCmdList.add(
                                    String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", mXchbid, 2, cmdInt,
                                        1));
                            }
                        }
                    }
                }
            }
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Returns a two-element list, [type, bid], of the master cross-connect board. The defaults
     * come from the single-board maps filled by sendFirstCmd, and for two-board shelves the DPS
     * result overrides them.
     */
    private List<String> getmXch(String shelfId, Map<String, CmdResult> cmdToResultMap) {
        String mXchType = "";
        String mXchbid = "";
        if (this.mBidMap.containsKey(shelfId)) {
            mXchbid = this.mBidMap.get(shelfId);
        }
        if (this.mTypeMap.containsKey(shelfId)) {
            mXchType = this.mTypeMap.get(shelfId);
        }
        if (this.cmdShelfIdMap.containsKey(shelfId)) {
            String cmdDpsId = this.cmdShelfIdMap.get(shelfId);
            String cmdResult = cmdToResultMap.get(cmdDpsId).getResult();
            // Only a result that contains "Total records" is parsed; the MASTER-BOARD of its first
            // row becomes the master bid.
            if (cmdResult.contains("Total records")) {
                List<Map<String, String>> parseSingleResult =
                    new MmlTableResultHandler().parseSingleResult(cmdResult,
                        Arrays.asList(new String[] {"PG-ID", "MASTER-BOARD", "SWITCH-STATE"}));
                mXchbid = parseSingleResult.get(0).get("MASTER-BOARD");
            }
            List<BoardInfo> xchList = this.xchListShelfIdMap.get(shelfId);
            Iterator iterator = xchList.iterator();
            // Searches the shelf's cross-connect list for the board whose slot id equals the
            // master bid and takes its physical name as the type. If none matches, the type stays
            // empty for a two-board shelf.
            while (true) {
                if (iterator.hasNext()) {
                    BoardInfo boardInfo = (BoardInfo) iterator.next();
                    if (StringUtils.isEmpty(mXchbid) || !mXchbid.equals(boardInfo.getSlotId())) {
                        continue;
                    }
                    mXchType = boardInfo.getPhysicalBoardName();
                    break;
                }
                break;
            }
        }
        return Arrays.asList(new String[] {mXchType, mXchbid});
    }

    private List<Map<String, String>> handleSncpsbdMap(String cmdResultSNCPSBDMAP) {
        List<Map<String, String>> singleSncpsbdResult = new ArrayList<>();
        List<String> containKeyList = new ArrayList<>();
        List<Map<String, String>> singleResult =
            new MmlTableResultHandler().parseSingleResult(cmdResultSNCPSBDMAP,
                Arrays.asList(new String[] {"PG-ID", "PU-ID", "XCLEVEL", "SRC-BID", "SRC-PID"}));
        for (Map<String, String> singleResultMap : singleResult) {
            // Rows are deduplicated on PG-ID plus SRC-BID and the first occurrence is kept, so
            // each path of a board produces at most one register read.
            String singleResultKey = singleResultMap.get("PG-ID") + "#" + singleResultMap.get("SRC-BID");
            if (containKeyList.contains(singleResultKey)) {
                continue;
            }
            containKeyList.add(singleResultKey);
            singleSncpsbdResult.add(singleResultMap);
        }
        return singleSncpsbdResult;
    }
}
