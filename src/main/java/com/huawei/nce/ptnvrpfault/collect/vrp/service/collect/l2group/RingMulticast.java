/*
 * Collects ring multicast diagnostics from a device through a chain of CLI commands, where each
 * step parses earlier output to build the next command. Both public entry points enter the
 * diagnose view and keep only the registered slots that appear as east or west out-interface slots
 * in the MPLS ring display. They then call fillList to gather leaf ids from table 352, and tunnel
 * ids and VC labels from table 347, for VSIs with mrps-protect enabled. Those three lists drive
 * per-slot linear table dumps for NHLFE_EXT, MIB, NST and four ring status tables. The two entry
 * points differ only in the sm and tm leaf commands used in the MIB step, and most command output
 * is sent but not parsed here.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l2group;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * 功能描述 环网组播信息采集
 *
 */
public class RingMulticast {
    /**
     * 按关键字查询当前配置
     */
    private static final String CMD_DIS_CFG_INC_VSINAME = "display current-configuration | section include {0}";
    /**
     * fes表352详细信息
     */
    private static final String CMD_DIS_FES_T352_INSID_V = "display fes table 352 field-filter uiInstanceId {0} verbose";

    /**
     * fes表347详细信息
     */
    private static final String CMD_DIS_FES_T347_V = "display fes table 347 verbose";

    /**
     * fe表命令
     */
    private static final String CMD_DIS_FE_SLOT_TAB_LI = "display fe slot {0} fe-id 0 table linear {1} {2}";

    /**
     * 查询NHLFE_EXT表信息
     */
    private static final String CMD_DIS_FE_SLOT_TAB_INF_INC_NHLFE_EXT =
        "display fe slot {0} fe-id 0 table information | include NHLFE_EXT";

    /**
     * 查询MIB表信息
     */
    private static final String CMD_DIS_FE_SLOT_TAB_INF_INC_MIB =
        "display fe slot {0} fe-id 0 table information | include MIB";

    /**
     * sm表命令
     */
    private static final String CMD_DIS_SM_SLOT_DEV_MUL_LEAFS_MGID =
        "display sm slot {0} dev 0 multicast show-leafs mgid {1}";

    /**
     * sm表命令
     */
    private static final String CMD_DIS_SM_SLOT_CHIP_MUL_LEAFS_MGID =
        "display sm slot {0} chip-id 0 multicast show-leafs {1}";

    /**
     * tm组播叶子查询
     */
    private static final String CMD_DIS_TM_SLOT_DEV_MUL_LEAF = "display tm slot {0} dev 0 multicast show-leaf {1}";

    /**
     * tm组播叶子查询
     */
    private static final String CMD_DIS_TM_SLOT_CHIP_MUL_LEAF =
        "display tm slot {0} chip-id 0 config multicast leaf-show mid {1}";

    /**
     * 查询NST表信息
     */
    private static final String CMD_DIS_FE_SLOT_TAB_INC_NST =
        "display fe slot {0} fe-id 0 table information | include NST";

    /**
     * fe表l2vpn pw查询
     */
    private static final String CMD_DIS_FE_SLOT_TAB_L2VPN_PW = "display fe slot {0} fe-id 0 table l2vpn pw {1}";

    /**
     * 查询vsi相关配置
     */
    private static final String CMD_DIS_CFG_INC_VSI = "display current-configuration | section include vsi";

    /**
     * fe命令
     */
    private static final String CMD_DIS_FE_SLOT_TAB_INF_INC =
        "display fe slot {0} fe-id 0 table information | include {1}";

    /**
     * 查询mpls环信息
     */
    private static final String CMD_DIS_MPLS_RING = "display mpls ring";

    /**
     * 查询vsi详细信息
     */
    private static final String CMD_DIS_VSI_NAME_V = "display vsi name {0} verbose";

    /**
     * Captures the slot of the east and west out-interfaces on one line: group 1 and group 2 are
     * the digits between the last letter and the first slash of each interface name. The leading
     * and trailing \\s+ require whitespace around the match.
     */
    private static final String EAST_WEST_INTER_REGX =
        "\\s+East Out Intf\\s+:\\s.+[a-zA-Z]+(\\d+)/\\d+/\\d+\\s+West Out Intf\\s+:\\s.+[a-zA-Z]+(\\d+)/\\d+/\\d+\\s+";

    /**
     * 匹配vsi编号.
     */
    private static final Pattern PAT_VSI_ID = Pattern.compile("vsi\\s+([0-9]+)");

    /**
     * 匹配表347中的隧道ID.
     */
    private static final Pattern PAT_TNL_NAME = Pattern.compile("uiPwTunnelId:\\s*([0-9a-zA-Z]+)");

    /**
     * 匹配表347中的入VC标签.
     */
    private static final Pattern PAT_VCL_NAME = Pattern.compile("uiInVcLabel:\\s*([0-9a-zA-Z]+)");

    /**
     * 匹配NstIndex.
     */
    private static final Pattern PAT_NST_IDX_ID = Pattern.compile("NstIndex\\s*=\\s*([0-9]+)");

    /**
     * Regex group index of the west slot in EAST_WEST_INTER_REGX.
     */
    private static final int WEST_SLOT_INDEX = 2;

    private static final int TABID_INDEX = 3;

    /**
     * Radix for parsing the hexadecimal identifiers read from device output.
     */
    private static final int HEXADECIAL = 16;

    /**
     * Start (inclusive) and end (exclusive) of the leaf id inside aucPdtInfo, so that value must
     * be at least 24 characters long or substring throws.
     */
    private static final int LEAFID_INDEX20 = 20;

    private static final int LEAFID_INDEX24 = 24;

    /**
     * Returns each slot that is an east or west out-interface slot on a ring line and is also in
     * slotList, in first-seen order and without duplicates. Lines the regex does not find are
     * skipped. Example: a line with East Out Intf GigabitEthernet3/0/1 and West Out Intf
     * GigabitEthernet5/0/2 yields 3 and 5, each kept only if registered.
     */
    private List<String> findEastWestBoard(List<String> slotList, List<String> interList) {
        List<String> boardList = new ArrayList<>();
        for (String line : interList) {
            Matcher matcher = Pattern.compile(RingMulticast.EAST_WEST_INTER_REGX).matcher(line);
            if (!matcher.find()) {
                continue;
            }
            String eastSlot = matcher.group(1);
            String westSlot = matcher.group(WEST_SLOT_INDEX);
            if (slotList.contains(eastSlot) && !boardList.contains(eastSlot)) {
                boardList.add(eastSlot);
            }
            if (slotList.contains(westSlot) && !boardList.contains(westSlot)) {
                boardList.add(westSlot);
            }
        }
        return boardList;
    }

    /**
     * Reads only the first line of the sm or tm leaf output, takes the hex mlid from it and dumps
     * that entry of the slot's MIB linear table. Nothing is sent when the output is empty or the
     * first line has no mlid. Example: mlid:0x1f gives 31, so the command is display fe slot
     * <slot> fe-id 0 table linear <mibId> 31.
     */
    private void mibInfoCollect(IContext iContext, INeAgent iNeAgent, String leafmgidInfo, String slot, String mibId) {
        List<String> infoList = TableAnalyze.filterLineData(leafmgidInfo);
        if (!infoList.isEmpty()) {
            Matcher matcher = Pattern.compile("\\s+mlid:0x([a-zA-z0-9]+)\\sleaf_type:.+").matcher(infoList.get(0));
            if (matcher.find()) {
                // Converting to a decimal String before formatting keeps MessageFormat from adding
                // grouping separators, as it would for an Integer such as 4096.
                String mlib = Integer.toString(Integer.parseInt(matcher.group(1), HEXADECIAL));
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_LI,
                    slot, mibId, mlib));
            }
        }
    }

    /**
     * 采集R10C00及以上版本的环网组播信息
     *
     * @param iContext 采集上下文
     * @param iNeAgent 网元代理
     * @param cmdVoList 采集命令
     * @return ScriptResponse
     */
    public ScriptResponse collectMulticastHighEqualR10C00(IContext iContext, INeAgent iNeAgent,
        List<CmdVo> cmdVoList) {
        // No later step changes the view, so every following command runs in the diagnose view.
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> registeredSlotList =
            DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV);
        List<String> interList = TableAnalyze.filterLineData(RingMulticast.EAST_WEST_INTER_REGX,
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, RingMulticast.CMD_DIS_MPLS_RING));
        // Only these boards are probed by the handlers below; an empty list means no per-slot
        // commands are sent.
        List<String> bdList = findEastWestBoard(registeredSlotList, interList);

        List<String> table352List = new ArrayList<>();
        List<String> table347TnlID = new ArrayList<>();
        List<String> table347VcLable = new ArrayList<>();
        // fillList must run before the handlers because it fills the three lists they read.
        fillList(iContext, iNeAgent, table352List, table347TnlID, table347VcLable);
        handle347VcLable(iContext, iNeAgent, bdList, table347VcLable);
        handleMibHighEqualR10C00(iContext, iNeAgent, bdList, table352List);
        handle347TnlID(iContext, iNeAgent, bdList, table347TnlID);
        handleRingStatus(iContext, iNeAgent, bdList);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * For each board, looks up the id of each of four ring tables in the table information listing
     * and dumps linear entries 0 to 3 of it. The id is the first blank-separated column of the
     * first matching line, and a table that is not listed is skipped. Example: on slot 3 with
     * RING_BLOCK id 57, it sends table linear 57 0 through 57 3.
     */
    private void handleRingStatus(IContext iContext, INeAgent iNeAgent, List<String> boardList) {
        boardList.forEach(slot -> {
            String[] tableNameList = new String[] {"RING_MULTIERR_STATUS", "RING_BLOCK", "RINGMC_MASTERSTATUS_BITMAP",
                "RINGMC_SLAVESTATUS_BITMAP"};
            for (String tableName : tableNameList) {
                // The .+ after the name lets a longer name that begins with tableName match too;
                // only the first matching line sets the id.
                List<String> tbibInfo = TableAnalyze.filterLineData("\\d+\\s+" + tableName + ".+\\s+\\d+.+",
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_INF_INC, slot, tableName)));
                if (!tbibInfo.isEmpty()) {
                    String tbId = TableAnalyze.getColumnBySplitBlank(tbibInfo.get(0))[0];
                    IntStream.range(0, 4).forEach(tabIndex -> {
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_LI, slot, tbId, tabIndex));
                    });
                }
            }

        });
    }

    /**
     * For each board, finds the NHLFE_EXT table id and dumps its linear entry at every VC label
     * from table 347, each converted from hex to decimal. A slot without an NHLFE_EXT line is
     * skipped. Example: label 3e8 becomes entry 1000. A label that is not valid hex makes parseInt
     * throw NumberFormatException, which leaves the collection.
     */
    private void handle347VcLable(IContext iContext, INeAgent iNeAgent, List<String> boardList,
        List<String> table347VcLable) {
        for (String slot : boardList) {
            List<String> nhlpeInfo = TableAnalyze.filterLineData("\\d+\\s+NHLFE_EXT.+\\s+\\d+.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_INF_INC_NHLFE_EXT, slot)));
            if (!nhlpeInfo.isEmpty()) {
                String nxtId = TableAnalyze.getColumnBySplitBlank(nhlpeInfo.get(0))[0];
                table347VcLable.forEach(vcLable -> {
                    // The label becomes a decimal String before formatting, for the same grouping
                    // reason as in mibInfoCollect.
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_LI, slot, nxtId,
                            Integer.toString(Integer.parseInt(vcLable, RingMulticast.HEXADECIAL))));
                });
            }
        }
    }

    /**
     * Two-step lookup for each board and tunnel: the tunnel id is converted from hex to decimal,
     * the l2vpn pw entry with that index is read, and the NstIndex found in it selects the NST
     * linear entry to dump. Slots without an NST table line, and tunnels whose pw output has no
     * NstIndex, are skipped. Example: tunnel 1a queries pw 26, and NstIndex = 7 in the reply sends
     * table linear <nstId> 7.
     */
    private void handle347TnlID(IContext iContext, INeAgent iNeAgent, List<String> boardList,
        List<String> table347TnlID) {
        for (String slot : boardList) {
            List<String> nstIdInfo = TableAnalyze.filterLineData("\\d+\\s+NST.+\\s+\\d+.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_INC_NST, slot)));
            if (nstIdInfo.isEmpty()) {
                continue;
            }
            String nstId = TableAnalyze.getColumnBySplitBlank(nstIdInfo.get(0))[0];

            for (String tnlId : table347TnlID) {
                String tnlIdId = Integer.toString(Integer.parseInt(tnlId, RingMulticast.HEXADECIAL));
                String cmdRes =
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_L2VPN_PW, slot, tnlIdId));
                List<String> lineData = TableAnalyze.filterLineData(".*NstIndex\\s*=\\s*\\d+.*", cmdRes);
                if (lineData.isEmpty()) {
                    continue;
                }
                String line = lineData.get(0);
                // The digits are passed on as text, already decimal, with no radix conversion.
                Matcher matcher = RingMulticast.PAT_NST_IDX_ID.matcher(line);
                if (matcher.find()) {
                    CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_LI, slot, nstId, matcher.group(1)));
                }
            }
        }
    }

    /**
     * For each board with a MIB table, queries the sm and tm multicast leaves of each leaf id in
     * their chip-id forms and passes both outputs to mibInfoCollect, so each leaf id can produce
     * up to two MIB dumps.
     */
    private void handleMibHighEqualR10C00(IContext iContext, INeAgent iNeAgent, List<String> boardList,
        List<String> table352List) {
        for (String slot : boardList) {
            List<String> mibInfo = TableAnalyze.filterLineData("\\d+\\s+MIB.+\\s+\\d+.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_INF_INC_MIB, slot)));
            if (!mibInfo.isEmpty()) {
                String mibId = TableAnalyze.getColumnBySplitBlank(mibInfo.get(0))[0];
                table352List.forEach(leafId -> {
                    String smleafmgidInfo =
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat
                            .format(RingMulticast.CMD_DIS_SM_SLOT_CHIP_MUL_LEAFS_MGID, slot, leafId));
                    mibInfoCollect(iContext, iNeAgent, smleafmgidInfo, slot, mibId);
                    String tmleafmgidInfo =
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(RingMulticast.CMD_DIS_TM_SLOT_CHIP_MUL_LEAF, slot, leafId));
                    mibInfoCollect(iContext, iNeAgent, tmleafmgidInfo, slot, mibId);
                });
            }
        }
    }

    /**
     * Same flow as handleMibHighEqualR10C00, but with the dev 0 forms of the sm and tm leaf
     * commands.
     */
    private void handleMibLowR10C00(IContext iContext, INeAgent iNeAgent, List<String> boardList,
        List<String> table352List) {
        for (String slot : boardList) {
            List<String> mibInfo = TableAnalyze.filterLineData("\\d+\\s+MIB.+\\s+\\d+.+",
                CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(RingMulticast.CMD_DIS_FE_SLOT_TAB_INF_INC_MIB, slot)));
            if (!mibInfo.isEmpty()) {
                String mibId = TableAnalyze.getColumnBySplitBlank(mibInfo.get(0))[0];
                table352List.forEach(leafId -> {
                    String smleafmgidInfo =
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent, MessageFormat
                            .format(RingMulticast.CMD_DIS_SM_SLOT_DEV_MUL_LEAFS_MGID, slot, leafId));
                    mibInfoCollect(iContext, iNeAgent, smleafmgidInfo, slot, mibId);
                    String tmleafmgidInfo = CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(RingMulticast.CMD_DIS_TM_SLOT_DEV_MUL_LEAF, slot, leafId));
                    mibInfoCollect(iContext, iNeAgent, tmleafmgidInfo, slot, mibId);
                });

            }
        }
    }

    /**
     * Reads the full table 347 dump and appends the uiPwTunnelId and uiInVcLabel of each line to
     * the two lists. A line may feed one list, both or neither. The lists are never cleared, so
     * each call appends the whole table again.
     */
    private void fillTable347TnlIDVcLable(IContext iContext, INeAgent iNeAgent, List<String> table347TnlID,
        List<String> table347VcLable) {
        List<String> fesTable347Info = TableAnalyze
            .filterLineData(CmdUtil.sendCmdOnVrp(iContext, iNeAgent, RingMulticast.CMD_DIS_FES_T347_V));
        fesTable347Info.forEach(festable -> {
            Matcher patTnlNameMatcher = RingMulticast.PAT_TNL_NAME.matcher(festable);
            Matcher patVclNameMatcher = RingMulticast.PAT_VCL_NAME.matcher(festable);
            if (patTnlNameMatcher.find()) {
                table347TnlID.add(patTnlNameMatcher.group(1).trim());
            }
            if (patVclNameMatcher.find()) {
                table347VcLable.add(patVclNameMatcher.group(1).trim());
            }
        });

    }

    /**
     * Walks the running vsi configuration split into blocks and keeps the blocks that contain
     * mrps-protect enable and a numeric vsi token. For each such block it queries the config
     * sections of every peer tunnel and resolves the VSI Index from the verbose VSI display. It
     * then reads aucPdtInfo from table 352 for that index, stores characters 20 to 23 as a leaf id
     * and reloads the table 347 ids. A block without a VSI Index or aucPdtInfo adds nothing.
     */
    private void fillList(IContext iContext, INeAgent iNeAgent, List<String> table352List, List<String> table347TnlID,
        List<String> table347VcLable) {
        String result =
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, RingMulticast.CMD_DIS_CFG_INC_VSI);
        // '#' separates sections in the configuration display, so each block is tested on its own.
        String[] split = result.split("#");
        for (String block : split) {
            if (!block.contains("mrps-protect enable")) {
                continue;
            }
            Matcher vsiIdMatcher = RingMulticast.PAT_VSI_ID.matcher(block);
            if (vsiIdMatcher.find()) {
                // Each peer line bound to an interface such as Tunnel1/0/3 triggers a query for
                // the config sections that include that tunnel; the output is not parsed.
                TableAnalyze.filterLineData(block).forEach(line -> {
                    Matcher matcher =
                        Pattern.compile("\\s+peer\\s.+interface\\s(Tunnel\\d+/\\d+/\\d+).*").matcher(line);
                    if (matcher.find()) {
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(RingMulticast.CMD_DIS_CFG_INC_VSINAME, matcher.group(1)));
                    }
                });
                // The first vsi token followed by digits in the block is used as the VSI name in
                // the verbose display.
                String vsiId = vsiIdMatcher.group(1);
                List<JSONObject> jsonObjects =
                    TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+", "\\s+VSI\\sIndex\\s+:\\s+\\d+.*",
                        CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                            MessageFormat.format(RingMulticast.CMD_DIS_VSI_NAME_V, vsiId)));
                if (!jsonObjects.isEmpty()) {
                    String vsiIndex = jsonObjects.get(0).getString("VSI Index");
                    List<JSONObject> aucPdtObjects =
                        TableAnalyze.analyzeLatitudinalTable("\\s+:\\s+", "\\s+aucPdtInfo:\\s*([0-9a-zA-Z]+)",
                            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                                MessageFormat.format(RingMulticast.CMD_DIS_FES_T352_INSID_V, vsiIndex)));
                    if (!aucPdtObjects.isEmpty()) {
                        String pdtInfo = aucPdtObjects.get(0).getString("aucPdtInfo");
                        // The trimmed leaf id is later passed unchanged to the sm and tm leaf
                        // commands.
                        String leafID = pdtInfo.substring(LEAFID_INDEX20, LEAFID_INDEX24).trim();
                        table352List.add(leafID);
                        fillTable347TnlIDVcLable(iContext, iNeAgent, table347TnlID, table347VcLable);
                    }
                }
            }
        }
    }

    /**
     * 采集低于R10C00版本的环网组播信息
     *
     * @param iContext 采集上下文
     * @param iNeAgent 网元代理
     * @param cmdVoList 采集命令
     * @return ScriptResponse
     */
    public ScriptResponse collectMulticastLowR10C00(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVoList) {
        // Same sequence as collectMulticastHighEqualR10C00, except that the MIB step uses
        // handleMibLowR10C00.
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);
        List<String> registeredSlotList =
            DeviceTableUtil.getRegisteredSlotList(iContext, iNeAgent, DeviceTableUtil.CMD_DIS_DEV);
        List<String> interList = TableAnalyze.filterLineData(RingMulticast.EAST_WEST_INTER_REGX,
            CmdUtil.sendCmdOnVrp(iContext, iNeAgent, RingMulticast.CMD_DIS_MPLS_RING));
        List<String> boardList = findEastWestBoard(registeredSlotList, interList);
        List<String> table352List = new ArrayList<>();
        List<String> table347TnlID = new ArrayList<>();
        List<String> table347VcLable = new ArrayList<>();
        fillList(iContext, iNeAgent, table352List, table347TnlID, table347VcLable);
        handle347VcLable(iContext, iNeAgent, boardList, table347VcLable);
        handleMibLowR10C00(iContext, iNeAgent, boardList, table352List);
        handle347TnlID(iContext, iNeAgent, boardList, table347TnlID);
        handleRingStatus(iContext, iNeAgent, boardList);
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
