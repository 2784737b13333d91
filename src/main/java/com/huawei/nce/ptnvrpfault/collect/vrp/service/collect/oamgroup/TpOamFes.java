/*
 * Reads the DOWN maintenance entities from the device and sends display fes table commands for
 * each ME index, without parsing their output. The shared helper enters the diagnose view, parses
 * the brief ME listing and returns up to a caller-chosen number of ME-Index strings.
 * collectTpOamFes79 and collectTpOamFes79E both query table 1138 but cap the list at 100 and 50
 * respectively. collectTpOamFesOther queries every table in FES_TABLELIST for each index.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.oamgroup;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * tp oam fes
 *
 */
public class TpOamFes {
    // FES数据采集命令
    private static final String CMD_DIS_MOMB_INC_DN = "display mpls-tp oam me brief | include DOWN";
    private static final String CMD_DIS_FES_T1138_MEIDX_V = "display fes table 1138 field-filter uimeindex {0} verbose";
    /**
     * Two placeholders: {0} takes a table number from FES_TABLELIST and {1} takes the ME index.
     */
    private static final String CMD_DIS_FES_TABLE_MEIDX_V = "display fes table {0} "
            + "field-filter uimeindex {1} verbose";

    private static final String FES_REGEX_HEADER = "ME-Index\\s+MEG-Name\\s+Type.+";
    private static final String FES_REGEX_RECORD = "\\d{1,2}.+DOWN.+";

    /**
     * These caps are passed to the helper: 100 for collectTpOamFes79 and 50 for the other two
     * collectors.
     */
    private static final int NUM_COLL_ACC_MAX_50 = 50;
    private static final int NUM_COLL_ACC_MAX_100 = 100;

    /**
     * Table numbers queried for each ME index by collectTpOamFesOther, in this order. There are 24
     * entries, so 50 indexes yield up to 1200 commands.
     */
    private static final String[] FES_TABLELIST = new String[] {"1138", "1268", "1269", "1139", "1140", "1141", "1371",
            "1372", "1144", "1145", "1147", "1148", "1149", "31", "38", "1114", "1115", "344", "347", "1220", "1223",
            "1226", "1724", "1725"};

    // 分析FES数据采集参数数据
    private List<Object> getTpOamMeIndexList(IContext iContext, INeAgent iNeAgent, int numColMax) {
        // 进入诊断视图
        CmdUtil.enterDiagnoseView(iContext, iNeAgent);

        // 查询"display mpls-tp oam me brief"命令的退表信息，并分析
        List<JSONObject> meIndexList = TableAnalyze.analyzeLongitudinalTable("\\s{2,}", FES_REGEX_HEADER,
                FES_REGEX_RECORD, CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_MOMB_INC_DN));

        // Keeps the first numColMax rows in output order. A cap of zero returns nothing, and a
        // negative cap makes limit throw IllegalArgumentException.
        return meIndexList.stream()
                .limit(numColMax)
                .map(record -> record.getString("ME-Index"))
                .collect(Collectors.toList());
    }

    /**
     * 采集命令clear 79 log
     * Description: 主控刷TABLE(1138表)
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamFes79(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        List<Object> tpOamMeIndexList = getTpOamMeIndexList(iContext, iNeAgent, NUM_COLL_ACC_MAX_100);

        // Sends one 1138 query per index; with 120 DOWN entries, only the first 100 are queried.
        tpOamMeIndexList.forEach(meIndex -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FES_T1138_MEIDX_V, meIndex)));

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集命令clear 79 log
     * Description:备控刷Audit表(1138表)
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamFes79E(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        // Sends the same 1138 query as collectTpOamFes79, but only for the first 50 indexes.
        List<Object> tpOamMeIndexList = getTpOamMeIndexList(iContext, iNeAgent, NUM_COLL_ACC_MAX_50);

        tpOamMeIndexList.forEach(meIndex -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                MessageFormat.format(CMD_DIS_FES_T1138_MEIDX_V, meIndex)));

        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

    /**
     * 采集命令clear 79 log
     * Description:主控刷Audit表以外的所有表(需采集)
     *
     * @return ScriptResponse 采集返回结果
     */
    public ScriptResponse collectTpOamFesOther(IContext iContext, INeAgent iNeAgent,
            List<CmdVo> cmdVoList) {
        List<Object> tpOamMeIndexList = getTpOamMeIndexList(iContext, iNeAgent, NUM_COLL_ACC_MAX_50);

        // The outer loop runs over indexes and the inner loop over tables, so all 24 tables for
        // one index are sent before the next index.
        tpOamMeIndexList.forEach(meIndex -> Arrays.stream(FES_TABLELIST)
                .forEach(fesTab -> CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                        MessageFormat.format(CMD_DIS_FES_TABLE_MEIDX_V, fesTab, meIndex))));

        // Returned even when no DOWN entries were found.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }
}
