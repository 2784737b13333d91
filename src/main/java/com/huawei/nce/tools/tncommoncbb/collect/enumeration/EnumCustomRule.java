/*
 * Maps a custom rule item name to the IAsyncCmdInitializer class that handles it, and keeps a type
 * string with each entry. Callers look up a constant through valueOfParamRule, which walks the
 * constants in declaration order and returns the first whose item equals the given parameter. They
 * then read the handler class from getCustomImplClass. When no item matches, the lookup yields
 * UNSUPPORTED, whose type and item are empty and whose class is null, so code that instantiates
 * the returned class must handle that case separately. Several constants share one initializer
 * class, for example the three DCN parameter entries.
 */
package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.IAsyncCmdInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.APSIDRemainCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.Check1588V2TransmissionInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.CheckArpResidueInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.CheckM402DClock;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.CheckSQValueInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.CheckSingleRiskInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.CheckUndxSncpTcmnoTeffecitve;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5100001001Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5150000094Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5150000102Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5150000142Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5160000041Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5160000044Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5160000049Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5160000088Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5160000114Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L5170000016Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620011024Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013036Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013044Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013052Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013053Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013054Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013055Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620013061Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620015017Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620015026Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620015031Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620021012Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022011Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022013Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022014Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022016Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022017Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022018Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022064Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022072Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022090Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022202Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022226Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022274Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022276Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022280Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.L620022284Initializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1370486226728;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1413786285120;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1447157205327;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1462785160852;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1495766118629;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.R1601454115531;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ServiceInterruptionCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.MPLSPacketDMACIndexIsSameWithMemoryCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.Pex1BoardProblemCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.PktBoardOETimeOutATOMProblemCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.PktBoardPACIDProblemCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.TNF5HUNQ2VirtualPortTimeSlotsCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.TransiteNodeServiceARPDifferentCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug.VuniIngressproblemCheckInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.param.CustomDCNParamInitializer;

import org.apache.commons.lang3.StringUtils;

/**
 * make some special handlers
 *
 */
public enum EnumCustomRule {
    /**
     * dump ptc debug apsid
     */
    CMD_PTC_DEBUG_APSID("CCP", "cmdPtcDebugAPSID", APSIDRemainCheckInitializer.class),

    /**
     * dump lv service interruption check
     */
    CMD_DUMP_LV_SIC("CCP", "cmdDumpLvServiceInterrupt", ServiceInterruptionCheckInitializer.class),

    /**
     * dcn's BDnum
     */
    PARAM_DCN_BD_NUM("CPP", "dcnBdnum", CustomDCNParamInitializer.class),

    /**
     * dcn's PortId
     */
    PARAM_DCN_PORT_ID("CPP", "dcnPortId", CustomDCNParamInitializer.class),

    /**
     * dcn's dcnFpgaChanId
     */
    PARAM_DCN_FPGA_CHANID("CPP", "dcnFpgaChanId", CustomDCNParamInitializer.class),

    /**
     * MPLS数据匹配MAC索引与内存不一致告警自动化分析
     */
    MPLS_PACKET_DMAC_INDEX_CHECK("CCP", "mpls_packet_dmac_index_check",
            MPLSPacketDMACIndexIsSameWithMemoryCheckInitializer.class),
    /**
     * PEX备份板问题检查
     */
    PEX1_BOARD_PROBLEM_CHECK("CCP", "pex1_board_problem_check", Pex1BoardProblemCheckInitializer.class),
    /**
     * EX1/PEX备份板OE/TIMEOUT/ATOM错误包现网问题检查
     */
    PKT_BOARD_OE_TIMEOUT_ATOM_CHECK("CCP", "pkt_board_oe_timeout_atom_check",
            PktBoardOETimeOutATOMProblemCheckInitializer.class),
    /**
     * PKT/5HUNQ2备份板202支路PACID异常问题检查
     */
    PKT_BOARD_PACID_CHECK("CCP", "pkt_board_pacid_check", PktBoardPACIDProblemCheckInitializer.class),
    /**
     * Like the other ptcdebug checks around it, this entry pairs type "CCP" with a lowercase item
     * string. The item must differ from every other constant's item, because lookup stops at the
     * first item that equals the parameter.
     */
    TNF5HUNQ2_VIRTUAL_PORT_TIME_SLOTS_CHECK("CCP", "tnf5hunq2_virtual_port_time_slots_check",
            TNF5HUNQ2VirtualPortTimeSlotsCheckInitializer.class),
    // 透传节点业务一致性检查
    TRANSIT_NODE_SERVICE_ARP_DIFFERENT_CHECK("CCP", "transit_node_service_arp_different_check",
            TransiteNodeServiceARPDifferentCheckInitializer.class),
    /**
     * Items are compared case-sensitively, so a caller passing "VUNI_INGRESS_PROBLEM_CHECK"
     * instead of the lowercase item falls through to UNSUPPORTED.
     */
    VUNI_INGRESS_PROBLEM_CHECK("CCP", "vuni_ingress_problem_check", VuniIngressproblemCheckInitializer.class),

    /**
     * check 1588v2 transmission
     */
    CHECK_1588V2_TRANSMISSION("CCP", "check_1588v2_transmission", Check1588V2TransmissionInitializer.class),

    /**
     * check arp residue
     */
    CHECK_ARP_RESIDUE("CCP", "check_arp_residue", CheckArpResidueInitializer.class),

    /**
     * check single risk
     */
    CHECK_SINGLE_RISK("CCP", "check_single_risk", CheckSingleRiskInitializer.class),

    /**
     * Lookup compares only against the item string, never the constant name. Renaming the constant
     * therefore leaves lookup unchanged, while editing the item changes which parameter selects
     * this entry.
     */
    CHECK_SQ_VALUE("CCP", "check_sq_value", CheckSQValueInitializer.class),

    /**
     * L6_20011024
     */
    CASE_L6_20011024("CCP", "case_l6_20011024", L620011024Initializer.class),
    /**
     * Each case entry maps one item string to its own initializer class. Adding a case means
     * importing the class and adding a constant here whose item no other constant uses.
     */
    CASE_L6_20013036("CCP", "case_l6_20013036", L620013036Initializer.class),
    CASE_L6_20013044("CCP", "case_l6_20013044", L620013044Initializer.class),
    CASE_L6_20013052("CCP", "case_l6_20013052", L620013052Initializer.class),
    CASE_L6_20013053("CCP", "case_l6_20013053", L620013053Initializer.class),
    CASE_L6_20013054("CCP", "case_l6_20013054", L620013054Initializer.class),
    CASE_L6_20013055("CCP", "case_l6_20013055", L620013055Initializer.class),
    CASE_L6_20013061("CCP", "case_l6_20013061", L620013061Initializer.class),
    CASE_L6_20015017("CCP", "case_l6_20015017", L620015017Initializer.class),
    CASE_L6_20015026("CCP", "case_l6_20015026", L620015026Initializer.class),
    CASE_L6_20015031("CCP", "case_l6_20015031", L620015031Initializer.class),
    CASE_L6_20021012("CCP", "case_l6_20021012", L620021012Initializer.class),
    CASE_L6_20022011("CCP", "case_l6_20022011", L620022011Initializer.class),
    CASE_L6_20022013("CCP", "case_l6_20022013", L620022013Initializer.class),
    CASE_L6_20022014("CCP", "case_l6_20022014", L620022014Initializer.class),
    CASE_L6_20022016("CCP", "case_l6_20022016", L620022016Initializer.class),
    CASE_L6_20022017("CCP", "case_l6_20022017", L620022017Initializer.class),
    CASE_L6_20022018("CCP", "case_l6_20022018", L620022018Initializer.class),
    CASE_L6_20022064("CCP", "case_l6_20022064", L620022064Initializer.class),
    CASE_L6_20022072("CCP", "case_l6_20022072", L620022072Initializer.class),
    CASE_L6_20022090("CCP", "case_l6_20022090", L620022090Initializer.class),
    CASE_L6_20022202("CCP", "case_l6_20022202", L620022202Initializer.class),
    CASE_L6_20022226("CCP", "case_l6_20022226", L620022226Initializer.class),
    CASE_L6_20022274("CCP", "case_l6_20022274", L620022274Initializer.class),
    CASE_L6_20022276("CCP", "case_l6_20022276", L620022276Initializer.class),
    CASE_L6_20022280("CCP", "case_l6_20022280", L620022280Initializer.class),
    CASE_L6_20022284("CCP", "case_l6_20022284", L620022284Initializer.class),

    /**
     * L5_100001
     */
    CASE_L5_100001001("CCP", "case_l5_100001001", L5100001001Initializer.class),

    /**
     * L5_150000
     */
    CASE_L5_150000094("CCP", "case_l5_150000094", L5150000094Initializer.class),
    /**
     * The lookup does not parse the number in these items; it only compares the whole string, so
     * "case_l5_150000102" matches this entry and nothing else.
     */
    CASE_L5_150000102("CCP", "case_l5_150000102", L5150000102Initializer.class),
    CASE_L5_150000142("CCP", "case_l5_150000142", L5150000142Initializer.class),
    /**
     * L5_160000
     */
    CASE_L5_160000041("CCP", "case_l5_160000041", L5160000041Initializer.class),
    CASE_L5_160000044("CCP", "case_l5_160000044", L5160000044Initializer.class),
    CASE_L5_160000049("CCP", "case_l5_160000049", L5160000049Initializer.class),
    CASE_L5_160000088("CCP", "case_l5_160000088", L5160000088Initializer.class),
    CASE_L5_160000114("CCP", "case_l5_160000114", L5160000114Initializer.class),

    /**
     * L5_170000
     */
    CASE_L5_170000016("CCP", "case_l5_170000016", L5170000016Initializer.class),

    /**
     * These entries reference classes whose names lack the Initializer suffix. The constructor's
     * bound still requires each one to extend IAsyncCmdInitializer, so they go through the same
     * lookup and instantiation path.
     */
    CASE_R1370486226728("CCP", "case_r1370486226728", R1370486226728.class),
    CASE_R1413786285120("CCP", "case_r1413786285120", R1413786285120.class),
    CASE_R1447157205327("CCP", "case_r1447157205327", R1447157205327.class),
    CASE_R1462785160852("CCP", "case_r1462785160852", R1462785160852.class),
    CASE_R1495766118629("CCP", "case_r1495766118629", R1495766118629.class),
    CASE_R1601454115531("CCP", "case_r1601454115531", R1601454115531.class),

    /**
     * This entry and CMD_DUMP_LV_SIC share ServiceInterruptionCheckInitializer. The parameters
     * "service_interruption_check" and "cmdDumpLvServiceInterrupt" resolve to different constants
     * but the same handler class.
     */
    SERVICE_INTERRUPTION_CHECK("CCP", "service_interruption_check", ServiceInterruptionCheckInitializer.class),

    CHECK_M402D_CLOCK("CCP","check_m402d_clock",CheckM402DClock.class),

    /**
     * The item is matched exactly as written, so callers must send this string character for
     * character.
     */
    CHECK_UNDX_SNCP_TCMNOT_EFFECITVE("CCP","check_undx_sncp_tcmnot_effecitve",CheckUndxSncpTcmnoTeffecitve.class),

    /**
     * unsupported command
     */
    UNSUPPORTED("", "", null);

    /**
     * 命令类型
     */
    private final String customType;

    /**
     * 命令
     */
    private final String customItem;

    /**
     * 工作初始化器
     */
    private final Class<? extends IAsyncCmdInitializer> customImplClass;

    /**
     * The bounded wildcard makes the compiler reject any class that is not an
     * IAsyncCmdInitializer, so getCustomImplClass always returns a handler type or null. Only
     * UNSUPPORTED passes null.
     */
    EnumCustomRule(String customType, String customItem, Class<? extends IAsyncCmdInitializer> customImplClass) {
        this.customType = customType;
        this.customItem = customItem;
        this.customImplClass = customImplClass;
    }

    /**
     * get supported command by type
     *
     * @param cmd the mml command
     * @param param the custom item
     * @return return specified handler
     */
    public static EnumCustomRule valueOfParamRule(String cmd, String param) {
        // values() returns the constants in declaration order, so if two items could match, the
        // earlier constant wins. UNSUPPORTED, declared last, is tried only at the very end.
        for (EnumCustomRule enumCustomRule : EnumCustomRule.values()) {
            // The type comparison ignores case, but both branches return as soon as the item
            // equals param, so the result depends only on param. For example, cmd "xyz" with param
            // "dcnPortId" still returns PARAM_DCN_PORT_ID, whose type is "CPP".
            if (StringUtils.equalsIgnoreCase(cmd, enumCustomRule.getCustomType())
                    && StringUtils.equals(param, enumCustomRule.getCustomItem())) {
                return enumCustomRule;
            } else {
                // StringUtils.equals treats null as equal only to null, so a null param matches no
                // item and falls through to UNSUPPORTED. An empty param matches UNSUPPORTED's own
                // empty item and returns it as well.
                if (StringUtils.equals(param, enumCustomRule.getCustomItem())) {
                    return enumCustomRule;
                }
            }
        }
        // Returned for any param that equals no item, so callers can test for UNSUPPORTED instead
        // of null.
        return UNSUPPORTED;
    }

    /**
     * Lookup ignores this value when choosing a constant; it is kept only so callers can read it.
     */
    public String getCustomType() {
        return customType;
    }

    /**
     * The item is the only key valueOfParamRule effectively uses to pick a constant.
     */
    public String getCustomItem() {
        return customItem;
    }

    /**
     * Null for UNSUPPORTED, so callers that create a handler from this class must check for null
     * first.
     */
    public Class<? extends IAsyncCmdInitializer> getCustomImplClass() {
        return customImplClass;
    }
}
