/*
 * Sends batches of display tm diagnostic commands to a device through CmdUtil.sendCmdOnVrp,
 * filling each MessageFormat template with a slot and a queue, port or interface id. The collect
 * methods first check the board type in DeviceInfo and then walk fixed id lists, calling one of
 * two seven-command helpers per id: the D1 methods and those ending in HighEqualR10C00 use the
 * chip-id 0 helper, while those ending in LowR10C00 use the dev 0 helper. The handle methods
 * instead start from one state or flow query for a given sq, pull related gq, vi, pq, dp,
 * interface or port ids out of the returned lines by regex or column position, and send follow-up
 * queries for them. findSQ extracts an Sqid value from a command's output. The class holds no
 * mutable state, and most command outputs are not read here.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.common.util;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * QosTmdefgUtil
 *
 */
public final class QosTmdefgUtil {
    /**
     * Zero-based column positions of the gq, vi and pq ids in the first FSC line that handleJ2CXP
     * splits on blanks.
     */
    private static final int PQ_INDEX = 12;
    private static final int GQ_INDEX = 6;
    private static final int VI_INDEX = 8;
    /**
     * Bounds of the tm ids walked by the collect methods. IntStream.range stops one short of
     * PQ_ID_86 or PQ_ID_89, and that last value is swapped for PQ_ID_110. The stepped loops run
     * below PQ_ID_120 in steps of PQ_ID_INCR_46, which from 64 gives only 64 and 110.
     */
    private static final int PQ_ID = 64;
    private static final int PQ_ID_86 = 86;
    private static final int PQ_ID_89 = 89;
    private static final int PQ_ID_120 = 120;
    private static final int PQ_ID_INCR_46 = 46;
    /**
     * Interface ids skipped by the A1MPA methods (3, 9 and a literal 1), plus the bounds of the
     * interface walks. INTERFACE_ID_11 or INTERFACE_ID_12 ends a range whose last value becomes
     * INTERFACE_ID_48. The stepped loop from 0 by INTERFACE_ID_INCR_48 below INTERFACE_ID_50 gives
     * 0 and 48.
     */
    private static final int INTERFACE_ID_3 = 3;
    private static final int INTERFACE_ID_9 = 9;
    private static final int INTERFACE_ID_11 = 11;
    private static final int INTERFACE_ID_12 = 12;
    private static final int INTERFACE_ID_48 = 48;
    private static final int INTERFACE_ID_50 = 50;
    private static final int INTERFACE_ID_INCR_48 = 48;
    private static final int PQ_ID_110 = 110;
    /**
     * MessageFormat templates for the chip-id 0 command set: {0} takes the slot and {1} an id.
     * Integer ids are formatted with the default locale's number format, which adds no grouping
     * separator for the values below 1000 used here.
     */
    private static final String DIS_TM_SLOT_CFG_INTERF = "display tm slot {0} chip-id 0 config interface {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_INTERFACE = "display tm slot {0} chip-id 0 config interface {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_SQ = "display tm slot {0} chip-id 0 config sq {1} number 1";
    private static final String CMD_DIS_TM_SLOT_CH0_PORT = "display tm slot {0} chip-id 0 config port {1} number 1";
    private static final String CMD_DIS_TM_SLOT_CH0_TEMP_SQ = "display tm slot {0} chip-id 0 template config sq entity {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_TEMP_GQ = "display tm slot {0} chip-id 0 template config gq entity {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_TEMP_VI = "display tm slot {0} chip-id 0 template config vi entity {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_TEMP_DP = "display tm slot {0} chip-id 0 template config dp entity {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_QOS_FLOW_SQ = "display tm slot {0} chip-id 0 qos flow sq {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_GQ = "display tm slot {0} chip-id 0 config gq {1} number 1";
    private static final String CMD_DIS_TM_SLOT_CH0_VI = "display tm slot {0} chip-id 0 config vi {1}";
    private static final String CMD_DIS_TM_SLOT_CH0_PQ = "display tm slot {0} chip-id 0 config pq {1}";
    private static final String DIS_TM_SLOT_CQ_EG = "display tm slot {0} chip-id 0 config cq {1} number 1 egress";
    private static final String DIS_TM_SLOT_SQ_EG = "display tm slot {0} chip-id 0 config sq {1} number 1 egress";
    private static final String DIS_TM_SLOT_GQ_EG = "display tm slot {0} chip-id 0 config gq {1} number 1 egress";
    private static final String DIS_TM_SLOT_CFG_VI = "display tm slot {0} chip-id 0 config vi {1}";
    private static final String DIS_TM_SLOT_CFG_PQ = "display tm slot {0} chip-id 0 config pq {1}";
    private static final String DIS_TM_SLOT_STAT_SQTREE = "display tm slot {0} chip-id 0 state sq-tree {1}";
    private static final String DIS_TM_SLOT_STAT_DPTREE = "display tm slot {0} chip-id 0 state dp-tree {1}";
    /**
     * The dev 0 forms used by the LowR10C00 methods. The cq, sq and gq forms put a bare 1 where
     * the chip-id 0 forms say number 1, and the second state query reads pq-tree instead of
     * dp-tree.
     */
    private static final String CMD_DIS_TM_SLOT_DEV_IF = "display tm slot {0} dev 0 config interface {1}";
    private static final String CMD_DIS_TM_SLOT_DEV_CONF_CQ_NUM_1 = "display tm slot {0} dev 0 config cq {1} 1 egress";
    private static final String CMD_DIS_TM_SLOT_DEV_CONF_SQ_NUM_1 = "display tm slot {0} dev 0 config sq {1} 1 egress";
    private static final String CMD_DIS_TM_SLOT_DEV_CONF_GQ_NUM_1 = "display tm slot {0} dev 0 config gq {1} 1 egress";
    private static final String CMD_DIS_TM_SLOT_DEV_CONF_VI = "display tm slot {0} dev 0 config vi {1}";
    private static final String CMD_DIS_TM_SLOT_DEV_CONF_PQ = "display tm slot {0} dev 0 config pq {1}";
    private static final String CMD_DIS_TM_SLOT_DEV_STATE_SQ = "display tm slot {0} dev 0 state sq-tree {1}";
    private static final String CMD_DIS_TM_SLOT_DEV_STATE_PQ = "display tm slot {0} dev 0 state pq-tree {1}";
    /**
     * Selects the sq-tree lines that handleJ1CXP parses: GqId, ViId and PqId must appear in that
     * order, followed later by Port.
     */
    private static final Pattern PAT_J1CXP = Pattern.compile("GqId:.+ViId:.+PqId:.+Port");
    /**
     * Selects the qos flow lines read by handleJ3CXP and handle980B990B: a GQ label, then later a
     * number, whitespace and a closing bracket, then a DP label with text after it.
     */
    private static final Pattern PAT_J3CXP = Pattern.compile("GQ.+\\d+\\s+].+DP.+");

    /**
     * QosTmdefgUtil
     *
     */
    private QosTmdefgUtil() {
    }

    /**
     * findId
     *
     * @param regex regex
     * @param info info
     * @return String
     */
    public static String findId(String regex, String info) {
        // Returns the first capture group of the first match anywhere in info, so regex must
        // contain at least one group or group(1) throws IndexOutOfBoundsException. With no match
        // the result is an empty string. The pattern is compiled again on each call. For example,
        // the regex GqId:\s+(\d+),\s+.+ on "GqId: 5, ViId: 2" gives 5.
        Matcher matcher = Pattern.compile(regex).matcher(info);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * findSQ
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param interName interName
     * @param slot slot
     * @param cmdTm cmdTm
     * @return String
     */
    public static String findSQ(IContext iContext, INeAgent iNeAgent, String interName, String slot, String cmdTm) {
        // cmdTm is a MessageFormat pattern whose {0} gets the slot and {1} the interface name. The
        // Sqid pattern needs text, whitespace, "Sqid:", exactly one space, digits and then another
        // whitespace character.
        List<String> sqidInfos = TableAnalyze
            .filterLineData(".+\\s+Sqid:\\s\\d+\\s.*",
                            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(cmdTm, slot, interName)));
        // Takes the text between the first and second colon of the first selected line, trimmed.
        // For example, "Eth0 Sqid: 1024 " gives 1024. When no line is selected, the result is an
        // empty string.
        return !sqidInfos.isEmpty() ? sqidInfos.get(0).split(":")[1].trim() : "";
    }

    /**
     * collectD1EG24
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectD1EG24(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Does nothing unless the board type is exactly D1EG24. A null type simply fails the
        // equals check.
        if ("D1EG24".equals(deviceInfo.getType())) {
            // the last id of each range is replaced by a fixed id
            IntStream.range(PQ_ID, PQ_ID_89).forEach(d1eg24SlotId -> {
                // Reassigning the lambda parameter is legal in Java and changes only this
                // iteration's value: 88 becomes 110. That gives ids 64 to 87 plus 110, 25 calls in
                // all.
                if (d1eg24SlotId == PQ_ID_89 - 1) {
                    d1eg24SlotId = PQ_ID_110;
                }
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), d1eg24SlotId);
            });
            // Interface ids 0 to 9 and then 48 in place of 10, each sent with the chip-id 0
            // interface command.
            IntStream.range(0, INTERFACE_ID_11).forEach(d1eg24interfaceId -> {
                if (d1eg24interfaceId == INTERFACE_ID_11 - 1) {
                    d1eg24interfaceId = INTERFACE_ID_48;
                }
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE,
                                                          deviceInfo.getSlot(),
                                                          d1eg24interfaceId));
            });
        }
    }

    /**
     * sendQosTmdefg79HighEqualR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param tmSlotId tmSlotId
     */
    public static void sendQosTmdefg79HighEqualR10C00(IContext iContext, INeAgent iNeAgent, String slot,
        int tmSlotId) {
        // Sends seven chip-id 0 queries for the same id, in this order: cq, sq and gq egress
        // config, vi and pq config, then sq-tree and dp-tree state. For example, slot 3 and id 110
        // start with display tm slot 3 chip-id 0 config cq 110 number 1 egress.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_CQ_EG, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_SQ_EG, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_GQ_EG, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_CFG_VI, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_CFG_PQ, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_STAT_SQTREE, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_STAT_DPTREE, slot, tmSlotId));
    }

    /**
     * collectD1CQ1
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectD1CQ1(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Same shape as collectD1EG24 with shorter ranges, and runs only for type D1CQ1.
        if ("D1CQ1".equals(deviceInfo.getType())) {
            // The range is 64 to 85, with 85 replaced by 110: ids 64 to 84 plus 110, 22 calls.
            IntStream.range(PQ_ID, PQ_ID_86).forEach(tmSlotId -> {
                if (tmSlotId == PQ_ID_86 - 1) {
                    tmSlotId = PQ_ID_110;
                }
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), tmSlotId);
            });
            // Interfaces 0 to 10 plus 48 in place of 11, for 12 commands.
            IntStream.range(0, INTERFACE_ID_12).forEach(interfaceId -> {
                if (interfaceId == INTERFACE_ID_12 - 1) {
                    interfaceId = INTERFACE_ID_48;
                }
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE,
                                                          deviceInfo.getSlot(),
                                                          interfaceId));
            });
        }
    }

    /**
     * collectD1MQ1
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectD1MQ1(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Runs only for D1MQ1. The stepped loops reach just two tm ids, 64 and 110, because the
        // next step of 156 passes PQ_ID_120. They likewise reach two interfaces, 0 and 48.
        if ("D1MQ1".equals(deviceInfo.getType())) {
            for (int i = PQ_ID; i < PQ_ID_120; i += PQ_ID_INCR_46) {
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), i);
            }
            for (int i = 0; i < INTERFACE_ID_50; i += INTERFACE_ID_INCR_48) {
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE,
                                                          deviceInfo.getSlot(),
                                                          i));
            }
        }
    }

    /**
     * handleJ1CXP
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param sq sq
     */
    public static void handleJ1CXP(IContext iContext, INeAgent iNeAgent, String slot, String sq) {
        // Queries the sq-tree state for the given sq and keeps the lines selected by PAT_J1CXP.
        // Each such line carries the gq, vi, pq, interface and port ids that are queried next.
        List<String> lineData = TableAnalyze
            .filterLineData(PAT_J1CXP, CmdUtil
                .sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(DIS_TM_SLOT_STAT_SQTREE, slot, sq)));
        for (String info: lineData) {
            // Each id regex needs digits followed by a comma and more text, except the port, which
            // may end the line. For example, "GqId: 5, ViId: 2, PqId: 70, Interface Id: 3, Port
            // Id: 12" gives 5, 2, 70, 3 and 12. An absent field yields an empty id, and its
            // command is still sent with {1} left blank.
            String gq = findId("GqId:\\s+(\\d+),\\s+.+", info);
            String vi = findId("ViId:\\s+(\\d+),\\s+.+", info);
            String pq = findId("PqId:\\s+(\\d+),\\s+.+", info);
            String interfaceId = findId("Interface\\sId:\\s+(\\d+),\\s+.+", info);
            String port = findId("Port\\sId:\\s+(\\d+).*", info);
            // The sq config query is repeated once per selected line. It is followed by one query
            // each for the parsed gq, vi, pq, interface and port.
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_SQ, slot, sq));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_GQ, slot, gq));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_VI, slot, vi));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_PQ, slot, pq));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE, slot,
                                                                          interfaceId));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_PORT, slot, port));
        }
    }

    /**
     * handleJ2CXP
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param sq sq
     */
    public static void handleJ2CXP(IContext iContext, INeAgent iNeAgent, String slot, String sq) {
        // Sends the same sq-tree query as handleJ1CXP, but keeps only lines selected by FSC.* and
        // uses only the first of them.
        List<String> lineData = TableAnalyze.filterLineData("FSC.*", CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                                                                                          MessageFormat.format(DIS_TM_SLOT_STAT_SQTREE,
                                                                                                               slot, sq)));
        // Without an FSC line no follow-up query is sent, not even the sq config query.
        if (lineData.isEmpty()) {
            return;
        }
        // Splits the first line into blank-separated columns and reads ids by position: column 6
        // is the gq, 8 the vi and 12 the pq. A line with fewer than 13 columns makes the array
        // access throw ArrayIndexOutOfBoundsException.
        String[] idArray = TableAnalyze.getColumnBySplitBlank(lineData.get(0));
        String gq = idArray[GQ_INDEX];
        String vi = idArray[VI_INDEX];
        String pq = idArray[PQ_INDEX];
        // Unlike handleJ1CXP, no interface or port queries follow.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_SQ, slot, sq));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_GQ, slot, gq));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_VI, slot, vi));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_PQ, slot, pq));
    }

    /**
     * handleJ3CXP
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param sq sq
     */
    public static void handleJ3CXP(IContext iContext, INeAgent iNeAgent, String slot, String sq) {
        // Reads the qos flow output for the sq, rather than its sq-tree state, and keeps the lines
        // selected by PAT_J3CXP.
        List<String> lineData = TableAnalyze
            .filterLineData(PAT_J3CXP, CmdUtil
                .sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_QOS_FLOW_SQ, slot, sq)));
        // The sq template query is sent once, after the flow query and before any parsing, so it
        // goes out even when no line is selected.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_SQ, slot, sq));
        for (String info: lineData) {
            // The bracket regexes need whitespace on both sides of the number: "GQ[ 12 ]" gives
            // 12, while "GQ[12]" gives an empty id that is then sent as a blank entity.
            String gq = findId("GQ\\[\\s+(\\d+)\\s+\\]", info);
            String vi = findId("VI\\[\\s+(\\d+)\\s+\\]", info);
            String dp = findId("DP\\[\\s+(\\d+)\\s+\\]", info);
            // Each selected line yields one template query per entity kind, in the order gq, vi,
            // then dp.
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_GQ, slot, gq));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_VI, slot, vi));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_DP, slot, dp));
        }
    }

    /**
     * handle980B990B
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param sq sq
     */
    public static void handle980B990B(IContext iContext, INeAgent iNeAgent, String slot, String sq) {
        // Uses the same flow query and line selection as handleJ3CXP.
        List<String> lineData = TableAnalyze
            .filterLineData(PAT_J3CXP, CmdUtil
                .sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_QOS_FLOW_SQ, slot, sq)));
        // As in handleJ3CXP, the sq template query goes out once whether or not any line was
        // selected.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_SQ, slot, sq));
        // Differs from handleJ3CXP only by skipping the vi id: each line produces template queries
        // for its gq and dp alone.
        for (String info: lineData) {
            String gq = findId("GQ\\[\\s+(\\d+)\\s+\\]", info);
            String dp = findId("DP\\[\\s+(\\d+)\\s+\\]", info);
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_GQ, slot, gq));
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_CH0_TEMP_DP, slot, dp));
        }
    }

    /**
     * collectA1MQ1HighEqualR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA1MQ1HighEqualR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Same sequence as collectD1MQ1, but for type A1MQ1: tm ids 64 and 110 with the chip-id 0
        // helper, then interfaces 0 and 48.
        if ("A1MQ1".equals(deviceInfo.getType())) {
            for (int i = PQ_ID; i < PQ_ID_120; i += PQ_ID_INCR_46) {
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), i);
            }
            for (int i = 0; i < INTERFACE_ID_50; i += INTERFACE_ID_INCR_48) {
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE,
                                                          deviceInfo.getSlot(),
                                                          i));
            }
        }
    }

    /**
     * collectA1MQ1LowR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA1MQ1LowR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Uses the same ids as collectA1MQ1HighEqualR10C00, but every query takes the dev 0 form.
        // sendQosTmdefg79LowR10C00 handles tm ids 64 and 110, and CMD_DIS_TM_SLOT_DEV_IF handles
        // interfaces 0 and 48. Both methods test for A1MQ1, so the caller decides which one runs.
        if ("A1MQ1".equals(deviceInfo.getType())) {
            for (int i = PQ_ID; i < PQ_ID_120; i += PQ_ID_INCR_46) {
                sendQosTmdefg79LowR10C00(iContext, iNeAgent, deviceInfo.getSlot(), i);
            }
            for (int i = 0; i < INTERFACE_ID_50; i += INTERFACE_ID_INCR_48) {
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_DEV_IF, deviceInfo.getSlot(), i));
            }
        }
    }

    /**
     * collectA1MPALowR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA1MPALowR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Runs only for A1MPA. Tm ids 64 to 84 plus 110 go through the dev 0 helper.
        if ("A1MPA".equals(deviceInfo.getType())) {
            IntStream.range(PQ_ID, PQ_ID_86).forEach(tmSlotId -> {
                if (tmSlotId == PQ_ID_86 - 1) {
                    tmSlotId = PQ_ID_110;
                }
                sendQosTmdefg79LowR10C00(iContext, iNeAgent, deviceInfo.getSlot(), tmSlotId);
            });
            // Interfaces 0 to 10 plus 48 in place of 11.
            IntStream.range(0, INTERFACE_ID_12).forEach(interfaceId -> {
                if (interfaceId == INTERFACE_ID_12 - 1) {
                    interfaceId = INTERFACE_ID_48 ;
                }
                // Ids 1, 3 and 9 are skipped, leaving 0, 2, 4, 5, 6, 7, 8, 10 and 48, so nine dev
                // 0 interface queries are sent. The check runs after the swap to 48, and 48 is not
                // excluded.
                if (interfaceId != INTERFACE_ID_3 && interfaceId != INTERFACE_ID_9 && interfaceId != 1) {
                    CmdUtil.sendCmdOnVrp(iContext,
                                         iNeAgent,
                                         MessageFormat.format(CMD_DIS_TM_SLOT_DEV_IF, deviceInfo.getSlot(),
                                                              interfaceId));
                }
            });

        }
    }

    /**
     * collectA2EG24HighEqualR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA2EG24HighEqualR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Uses the same ids as collectD1EG24, for type A2EG24: tm 64 to 87 plus 110, and
        // interfaces 0 to 9 plus 48, all with chip-id 0 commands.
        if ("A2EG24".equals(deviceInfo.getType())) {
            IntStream.range(PQ_ID, PQ_ID_89).forEach(tmSlotId -> {
                if (tmSlotId == PQ_ID_89 - 1) {
                    tmSlotId = PQ_ID_110;
                }
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), tmSlotId);
            });
            IntStream.range(0, INTERFACE_ID_11).forEach(interfaceId -> {
                if (interfaceId == INTERFACE_ID_11 - 1) {
                    interfaceId = INTERFACE_ID_48;
                }
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE,
                                                          deviceInfo.getSlot(),
                                                          interfaceId));
            });
        }
    }

    /**
     * collectA2EG24LowR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA2EG24LowR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Mirror of collectA2EG24HighEqualR10C00 that uses the dev 0 helper and the dev 0
        // interface command for the same 25 tm ids and 11 interfaces.
        if ("A2EG24".equals(deviceInfo.getType())) {
            IntStream.range(PQ_ID, PQ_ID_89).forEach(tmSlotId -> {
                if (tmSlotId == PQ_ID_89 - 1) {
                    tmSlotId = PQ_ID_110;
                }
                sendQosTmdefg79LowR10C00(iContext, iNeAgent, deviceInfo.getSlot(), tmSlotId);
            });
            IntStream.range(0, INTERFACE_ID_11).forEach(interfaceId -> {
                if (interfaceId == INTERFACE_ID_11 - 1){
                    interfaceId = INTERFACE_ID_48;
                }
                CmdUtil.sendCmdOnVrp(iContext,
                                     iNeAgent,
                                     MessageFormat.format(CMD_DIS_TM_SLOT_DEV_IF,  deviceInfo.getSlot(),
                                                          interfaceId));
            });
        }
    }

    /**
     * collectA1MPAHighEqualR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param deviceInfo deviceInfo
     */
    public static void collectA1MPAHighEqualR10C00(IContext iContext, INeAgent iNeAgent, DeviceInfo deviceInfo) {
        // Counterpart of collectA1MPALowR10C00 that uses chip-id 0 commands. It sends tm 64 to 84
        // plus 110, and the same nine interfaces left after skipping 1, 3 and 9.
        if ("A1MPA".equals(deviceInfo.getType())) {
            IntStream.range(PQ_ID, PQ_ID_86).forEach(tmSlotId -> {
                if (tmSlotId == PQ_ID_86 - 1) {
                    tmSlotId = PQ_ID_110;
                }
                sendQosTmdefg79HighEqualR10C00(iContext, iNeAgent, deviceInfo.getSlot(), tmSlotId);
            });
            IntStream.range(0, INTERFACE_ID_12).forEach(interfaceId -> {
                if (interfaceId == INTERFACE_ID_12 - 1) {
                   interfaceId = INTERFACE_ID_48;
                }
                if (interfaceId != INTERFACE_ID_3 && interfaceId != INTERFACE_ID_9 && interfaceId != 1) {
                    CmdUtil.sendCmdOnVrp(iContext,
                                         iNeAgent,
                                         MessageFormat.format(CMD_DIS_TM_SLOT_CH0_INTERFACE, deviceInfo.getSlot(),
                                                              interfaceId));
                }
            });
        }
    }

    /**
     * sendQosTmdefg79LowR10C00
     *
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @param slot slot
     * @param tmSlotId tmSlotId
     */
    public static void sendQosTmdefg79LowR10C00(IContext iContext, INeAgent iNeAgent, String slot,
        int tmSlotId) {
        // Sends seven dev 0 queries for one id in the same order as the chip-id 0 helper. The one
        // difference is the last query, which reads pq-tree state where that helper reads dp-tree.
        // The outputs are not read here.
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_CONF_CQ_NUM_1, slot,
                                                                      tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_CONF_SQ_NUM_1, slot,
                                                                      tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_CONF_GQ_NUM_1, slot,
                                                                      tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_CONF_VI, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_CONF_PQ, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_STATE_SQ, slot, tmSlotId));
        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(CMD_DIS_TM_SLOT_DEV_STATE_PQ, slot, tmSlotId));
    }
}
