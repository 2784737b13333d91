/*
 * Collects static MPLS tunnel forwarding records from the master control board over a chain of
 * debug command rounds. init checks device type, version and master board, stores the debug target
 * pair in masterValue and masterXcsBd, and queues round 1, which enables debug state and lists the
 * static tunnels. handleResultBySendTimes turns each round's results into the next round. The
 * tunnel rows kept in tnlInfoList are matched against the 118/117 key dumps, the matches give
 * record queries, and those records give hex IPs for 402 lookups. turnSwitchOff records that the
 * disable command has been queued, so the chain ends after it instead of sending it again.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.DeviceTypeUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.init.BoardDataFilterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.RegExUtils;
import org.apache.commons.lang3.StringUtils;

public class L620013053Initializer extends AbstractBaseMultiCmdListInitializer {
    private static final int THIRTY_FOUR = 34;

    private static final int THIRTY_FIVE = 35;

    /**
     * Mask applied to the hex key slice of an ingress/egress record before it is compared with the
     * tunnel INDEX.
     */
    private static final int AND_OPERATION_NUM = 0xFFFFFF;

    /**
     * Debug target passed as the first ptc-debug argument in every generated command; set in
     * isDeviceMatchCondition together with masterValue's slot partner.
     */
    private String masterValue;

    /**
     * Slot number placed in every "slot ... bdmod cst" debug string; assigned in the same branches
     * as masterValue.
     */
    private String masterXcsBd;

    /**
     * True once a disable-debug-state command has been queued because a round produced nothing;
     * later empty rounds then finish instead of queuing another disable.
     */
    private boolean turnSwitchOff;

    /**
     * Rows of the static tunnel table parsed in round 1, with POS, INDEX, RSV-INLAB, IN-LABEL and
     * other columns; read in round 2 to choose which 118/117 records to fetch.
     */
    private List<Map<String, String>> tnlInfoList;

    /**
     * Dispatches on the round whose results just arrived and queues the follow-up under sendTimes
     * + 1. When a round yields no follow-up, the disable command is queued alone, and the next
     * round sees turnSwitchOff and finishes. Example: an empty tunnel table makes round 2 only the
     * disable command; round 2's handler then builds no record queries, and since turnSwitchOff is
     * already true the state becomes FINISHED.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
                                        Map<Integer, List<String>> needSendCmdMap) {
        switch (sendTimes) {
            case 1: {
                // 解析静态隧道表，拼接查询118/117表key的命令
                List<String> secondBatchCmds = handleFirstBatchResults(cmdResultList);
                // handleFirstBatchResults returns a mutable ArrayList in both of its return paths,
                // so adding to the empty result here is allowed.
                if (CollectionUtils.isEmpty(secondBatchCmds)) {
                    turnSwitchOff = true;
                    // 全为空则要关闭交互调试模式
                    secondBatchCmds.add(
                            ":ptc-set-dbgstate:null,disable");
                }
                needSendCmdMap.put(2, secondBatchCmds);
                break;
            }
            case 2: {
                // 针对静态隧道表的每一条隧道查询其对应的表记录
                List<String> thirdBatchCmds = handleSecondBatchCmds(cmdResultList);
                // The first empty round switches debug mode off; if it was already switched off,
                // an empty round means the disable result has come back and the chain ends.
                if (!turnSwitchOff && CollectionUtils.isEmpty(thirdBatchCmds)) {
                    turnSwitchOff = true;
                    // 全为空则要关闭交互调试模式
                    thirdBatchCmds.add(
                            ":ptc-set-dbgstate:null,disable");
                    needSendCmdMap.put(3, thirdBatchCmds);
                } else if (CollectionUtils.isEmpty(thirdBatchCmds)) {
                    this.initializerState = EnumInitializerState.FINISHED;
                } else {
                    needSendCmdMap.put(3, thirdBatchCmds);
                }
                break;
            }
            case 3: {
                // 根据解析出的IP查询402表
                List<String> fourthBatchCmds = handleThirdBatchCmds(cmdResultList);
                if (!turnSwitchOff && CollectionUtils.isEmpty(fourthBatchCmds)) {
                    turnSwitchOff = true;
                    // 全为空则要关闭交互调试模式
                    fourthBatchCmds.add(
                            ":ptc-set-dbgstate:null,disable");
                    needSendCmdMap.put(4, fourthBatchCmds);
                } else if (CollectionUtils.isEmpty(fourthBatchCmds)) {
                    this.initializerState = EnumInitializerState.FINISHED;
                } else {
                    needSendCmdMap.put(4, fourthBatchCmds);
                }
                break;
            }
            // Round 4 carries the 402 record results, which are not parsed; only the disable
            // command follows, unless it was already sent in round 4.
            case 4: {
                // 关闭交互调试模式
                if (!turnSwitchOff) {
                    needSendCmdMap.put(5, Collections.singletonList(
                            ":ptc-set-dbgstate:null,disable"));
                } else {
                    this.initializerState = EnumInitializerState.FINISHED;
                }
                break;
            }
            // Round 5, the disable sent after round 4, and any later round end the collection.
            default: {
                this.initializerState = EnumInitializerState.FINISHED;
            }
        }
    }

    /**
     * Extracts one hex IP per record result and builds a 402 record query for each. Results whose
     * IP cannot be found are skipped. The command text picks the layout: results of ", 118"
     * queries are read as transit records, all others as ingress/egress.
     */
    private List<String> handleThirdBatchCmds(List<CmdResult> cmdResultList) {
        List<String> fourthBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            String hexIpAddr;
            if (StringUtils.contains(command, ", 118")) {
                hexIpAddr = parseTransitIp(cmdResult.getResult());
            } else {
                hexIpAddr = parseGressIp(cmdResult.getResult());
            }
            if (StringUtils.isEmpty(hexIpAddr)) {
                continue;
            }
            fourthBatchCmds.add(String.format(Locale.ENGLISH,
                    ":ptc-debug:%s,\"%s\"", masterValue,
                    String.format(Locale.ENGLISH,
                            "slot %s bdmod cst get-rec, 402 %s",
                            masterXcsBd, hexIpAddr)));
        }
        return fourthBatchCmds;
    }

    /**
     * Reads the ingress/egress record layout: the eleventh line (index 10), trimmed, must have at
     * least 16 characters, and its characters 8 to 15 are returned, e.g. "abcdefgh0A0B0C0D" gives
     * "0A0B0C0D". Fewer lines or a shorter line give an empty string.
     */
    private String parseGressIp(String result) {
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        String[] rawDatas = result.split("\n");
        if (rawDatas.length <= 10) {
            return "";
        }
        String tempData = rawDatas[10].trim();
        if (tempData.length() < 16) {
            return "";
        }
        return tempData.substring(8, 16);
    }

    /**
     * Reads the transit record layout: the fifteenth line (index 14), trimmed, characters 2 to 9,
     * giving the same eight-character form as parseGressIp. Too few lines or a line under 10
     * characters give an empty string.
     */
    private String parseTransitIp(String result) {
        if (StringUtils.isEmpty(result)) {
            return "";
        }
        String[] rawDatas = result.split("\n");
        if (rawDatas.length <= 14) {
            return "";
        }
        String tempData = rawDatas[14].trim();
        if (tempData.length() < 10) {
            return "";
        }
        return tempData.substring(2, 10);
    }

    /**
     * Matches every static tunnel row against the parsed key dumps and queues a record query for
     * each match. If several results belong to one table, only the last one parsed is kept. Rows
     * whose POS is empty or is not transit, ingress or egress are skipped.
     */
    private List<String> handleSecondBatchCmds(List<CmdResult> cmdResultList) {
        List<String> tblmTransitInfoList = Collections.emptyList();
        List<String> tblmIngEgrInfoList = Collections.emptyList();
        List<String> thirdBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            // transit 118 ingress/egress 117
            if (StringUtils.contains(cmdResult.getCommand(), ", 118")) {
                tblmTransitInfoList = parseTblmInfo(cmdResult.getResult());
            } else {
                tblmIngEgrInfoList = parseTblmInfo(cmdResult.getResult());
            }
        }
        for (Map<String, String> tnlInfoMap : tnlInfoList) {
            String tnlPos = MapUtils.getString(tnlInfoMap, "POS", "");
            String rsvInlab = MapUtils.getString(tnlInfoMap, "RSV-INLAB", "");
            String inLabel = MapUtils.getString(tnlInfoMap, "IN-LABEL", "");
            String tnlIndex = MapUtils.getString(tnlInfoMap, "INDEX", "");
            if (StringUtils.isEmpty(tnlPos)) {
                continue;
            }
            if (StringUtils.equalsIgnoreCase(tnlPos, "transit")) {
                for (String lineData : tblmTransitInfoList) {
                    // Entries from parseTblmInfo are exactly 35 characters long, so these slices
                    // stay in range. Characters 12 to 19 are the low four key bytes; with "0x"
                    // added they are compared case-sensitively with RSV-INLAB or IN-LABEL, e.g.
                    // slice "00000401" matches "0x00000401".
                    String keyLow4Bytes = "0x" + lineData.substring(12, 20);
                    // 4字节key为rsv-inlab|inLabel,value为TblmRef
                    if (!StringUtils.equals(keyLow4Bytes, rsvInlab)
                            && !StringUtils.equals(keyLow4Bytes, inLabel)) {
                        continue;
                    }
                    // Characters 24 to 33 hold the record reference used as the get-rec argument.
                    String tblmRef = lineData.substring(24, 34);
                    thirdBatchCmds.add(String.format(Locale.ENGLISH,
                            ":ptc-debug:%s,\"%s\"", masterValue,
                            String.format(Locale.ENGLISH,
                                    "slot %s bdmod cst get-rec, "
                                            + "118 %s", masterXcsBd, tblmRef)));
                }
            } else if (StringUtils.equalsIgnoreCase(tnlPos,
                    "ingress") || StringUtils.equalsIgnoreCase(tnlPos, "egress")) {
                for (String lineData : tblmIngEgrInfoList) {
                    // 存在字符串截取，该值对应16进制key，以下为转10进制key
                    String keyHigh4Bytes = lineData.substring(6, 12);
                    // The parsed value is compared with INDEX as a decimal string, e.g. "00002A"
                    // gives 42 and matches INDEX "42". A slice that is not hex makes parseInt
                    // throw NumberFormatException, which is not caught here.
                    int tblTnlIndex = Integer.parseInt(keyHigh4Bytes, 16)
                            & AND_OPERATION_NUM;
                    if (StringUtils.equals(tnlIndex, String.valueOf(tblTnlIndex))) {
                        String tblmRef = lineData.substring(24, 34);
                        thirdBatchCmds.add(String.format(Locale.ENGLISH,
                                ":ptc-debug:%s,\"%s\"", masterValue,
                                String.format(Locale.ENGLISH,
                                        "slot %s bdmod cst get-rec, "
                                                + "117 %s", masterXcsBd, tblmRef)));
                    }
                }
            }
        }
        return thirdBatchCmds;
    }

    /**
     * Splits a key dump into 35-character records with all spaces removed. Only lines containing
     * the character with code 107 start a record. Such a line of exactly 35 characters is kept as
     * it is. A shorter one is buffered, and the following lines are appended until the buffer is
     * exactly 35 long, e.g. a 20-character line followed by a 15-character line gives one record.
     * An empty result gives an empty immutable list.
     */
    private List<String> parseTblmInfo(String result) {
        if (StringUtils.isEmpty(result)) {
            return Collections.emptyList();
        }
        String[] tblmInfos = result.split("\n");
        int count = 0;
        StringBuilder totalValue = new StringBuilder("");
        List<String> tblmInfoList = new ArrayList<>();
        for (String rawValue : tblmInfos) {
            // 去除所有空格，跨行的记录拼接到35个字符为止
            String value = RegExUtils.replaceAll(rawValue, " ", "");
            int length = value.length();
            // count is non-zero while a split record is being joined. The join runs before the
            // start checks below, so the line that starts a record is not appended a second time
            // in the same pass.
            if (count != 0) {
                totalValue.append(value);
                int tempLength = totalValue.length();
                if (tempLength == THIRTY_FIVE) {
                    tblmInfoList.add(totalValue.toString());
                    totalValue = new StringBuilder("");
                    count = 0;
                }
            }
            if (StringUtils.contains(rawValue, 107)
                    && length == THIRTY_FIVE) {
                tblmInfoList.add(value);
            }
            if (StringUtils.contains(rawValue, 107) && length < THIRTY_FIVE) {
                totalValue.append(value);
                count++;
            }
        }
        return tblmInfoList;
    }

    /**
     * Parses the tunnel listing result into tnlInfoList. Only if that table has rows does it queue
     * key dumps of tables 118 and 117 on the master board. An empty table returns an empty list at
     * once, which handleResultBySendTimes turns into the disable command.
     */
    private List<String> handleFirstBatchResults(List<CmdResult> cmdResultList) {
        List<String> secondBatchCmds = new ArrayList<>();
        for (CmdResult cmdResult : cmdResultList) {
            String command = cmdResult.getCommand();
            if (StringUtils.contains(command, "mpls-tnl-get-statictnl")) {
                // 解析静态隧道表
                tnlInfoList = new MmlTableResultHandler().parseSingleResult(
                        cmdResult.getResult(), Arrays.asList("POS", "INDEX", "RSV-INLAB",
                        "RSV-NHP", "TUNNEL-ID", "IN-LABEL", "OUT-NHP",
                        "IN-BID", "IN-SBID", "IN-PORT", "OUT-BID",
                        "OUT-SBID", "OUT-PORT"));
                if (CollectionUtils.isEmpty(tnlInfoList)) {
                    return new ArrayList<>();
                }
                // 上面的查询满足才往下继续
                // 查询118表（transit）的key
                secondBatchCmds.add(String.format(Locale.ENGLISH,
                        ":ptc-debug:%s,\"%s\"", masterValue,
                        String.format(Locale.ENGLISH,
                                "slot %s bdmod cst get-key, 118, 0", masterXcsBd)));
                // 查询117表（ingress/egress）的key
                secondBatchCmds.add(String.format(Locale.ENGLISH,
                        ":ptc-debug:%s,\"%s\"", masterValue,
                        String.format(Locale.ENGLISH,
                                "slot %s bdmod cst get-key, 117, 0", masterXcsBd)));
            }
        }
        return secondBatchCmds;
    }

    /**
     * Queues round 1 only for matching devices; otherwise marks itself FINISHED and queues
     * nothing.
     */
    @Override
    public void init() {
        if (isDeviceMatchCondition()) {
            List<String> firstBatchCmds = new ArrayList<>(8);
            firstBatchCmds.add(
                    ":ptc-set-dbgstate:null,enable"
            );
            // 查询系统中所有静态隧道表
            firstBatchCmds.add(":mpls-tnl-get-statictnl:0");
            needSendCmdMap.put(1, firstBatchCmds);
            this.initializerState = EnumInitializerState.INITIALIZED;
        } else {
            this.initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Checks device type, version and master board, and as a side effect sets masterValue and
     * masterXcsBd. Versions are compared as plain strings character by character, e.g.
     * "V100R007C10" is below "V100R008C00SPC600" because '7' sorts before '8'. StringUtils.compare
     * treats a null version as lower than any string.
     */
    private boolean isDeviceMatchCondition() {
        String formatDeviceType = DeviceTypeUtil.removeSpaceAndToUpperCase(
                DeviceTypeUtil.getFormatDeviceTypeByContextCache());
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(
                ContextCache.getInstance().getTaskId()).getNeVRCVer();
        BoardInfo masterBoard = BoardDataFilterUtil.getMasterBoard();
        // 8E/1800IIE 仅限V100R008C00SPC600以下版本
        if (StringUtils.equals(formatDeviceType, "OPTIXOSN1832X8E")
                || StringUtils.equals(formatDeviceType, "OPTIXOSN1800IIE")) {
            if (StringUtils.compare(neVRCVer, "V100R008C00SPC600") >= 0) {
                return false;
            }
            // 17槽位主控对应67/7，18槽位主控对应71/8
            if (StringUtils.equals(masterBoard.getSlotId(), "17")) {
                masterValue = "67";
                masterXcsBd = "7";
            } else if (StringUtils.equals(masterBoard.getSlotId(), "18")) {
                masterValue = "71";
                masterXcsBd = "8";
            }
            return true;
        }
        // 其他设备仅限z5scc主控板，且版本在V100R006C20与V100R008C00SPC600之间
        if (!StringUtils.equals(masterBoard.getPhysicalBoardName(), "z5scc")) {
            return false;
        }
        // The lower bound is inclusive and the upper bound exclusive: "V100R006C20" itself passes,
        // "V100R008C00SPC600" does not.
        if (StringUtils.compare(neVRCVer, "V100R006C20") >= 0
                && StringUtils.compare(neVRCVer, "V100R008C00SPC600") < 0) {
            if (StringUtils.equals(masterBoard.getSlotId(), "50")) {
                masterValue = "67";
                masterXcsBd = "51";
            } else if (StringUtils.equals(masterBoard.getSlotId(), "60")) {
                masterValue = "71";
                masterXcsBd = "61";
            }
            return true;
        }
        return false;
    }

}
