/*
 * Collects static FRR state: it reads the "display static-frr brief" table and, for each FRR row,
 * sends one "display static-frr state" command filled with that row's VPN name and its master and
 * backup interface and next hop. A plain "tunnel-group" interface is rewritten into the master- or
 * backup-specific keyword before the command is built. The response is always a success built from
 * the context.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.l3group;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;

/**
 * frr查询
 *
 */
public class L3Frr {
    /**
     * Matched exactly and case-sensitively against the MasterIf and BackupIf cells.
     */
    private static final String TUNNEL_GROUP = "tunnel-group";

    private static final String MASTER_TUNNEL_GROUP = "master-tunnel-group";

    private static final String BACKUP_TUNNEL_GROUP = "backup-tunnel-group";


    // 展示static-frr简要信息
    private static final String CMD_DIS_STATIC_FRR_BRIEF = "display static-frr brief";


    // 查询Static-frr状态
    private static final String CMD_DIS_STA_VPNFRR_INS =
            "display static-frr state vpn-instance {0} frr-instance {1} {2} {3} {4}";


    /**
     * FRR
     *
     * @return 采集结果
     */
    public ScriptResponse collectL3Frr(IContext iContext, INeAgent iNeAgent,
                                       List<CmdVo> cmdVoList) {
        CmdUtil.enterUserView(iContext, iNeAgent);
        // 查询前缀、下一跳和接口
        String result = CmdUtil.sendCmdOnVrp(iContext, iNeAgent, CMD_DIS_STATIC_FRR_BRIEF);
        // The header regex finds the column-name row, and the row regex keeps the lines that start
        // with a number; each kept row becomes a JSONObject keyed by the header names.
        List<JSONObject> jsonObjs = TableAnalyze.analyzeLongitudinalTable("\\s+",
                "FrrId\\s+MasterIf.*", "^\\s*\\d+\\s+\\S+.*", result);
        jsonObjs.forEach(jsonObj -> {
            String masterIf = jsonObj.getString("MasterIf");
            String masterNHIP = jsonObj.getString("MasterNHIP");
            String backupIf = jsonObj.getString("BackupIf");
            String backupNHIP = jsonObj.getString("BackupNHIP");
            // A column missing from a row gives null from getString, and MessageFormat then writes
            // the text "null" into that slot of the command.
            String vpnName = jsonObj.getString("Vpn-name");

            // Example: MasterIf "tunnel-group" becomes "master-tunnel-group", while a BackupIf of
            // "tunnel-group" becomes "backup-tunnel-group"; any other interface name is passed
            // through unchanged.
            if (TUNNEL_GROUP.equals(masterIf)) {
                masterIf = MASTER_TUNNEL_GROUP;
            }
            if (TUNNEL_GROUP.equals(backupIf)) {
                backupIf = BACKUP_TUNNEL_GROUP;
            }

            CmdUtil.sendCmdOnVrp(iContext, iNeAgent,
                    MessageFormat.format(CMD_DIS_STA_VPNFRR_INS, vpnName, masterIf, masterNHIP,
                            backupIf, backupNHIP));
        });


        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
