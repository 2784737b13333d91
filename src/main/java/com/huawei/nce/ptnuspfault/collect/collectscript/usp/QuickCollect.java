/*
 * Runs three collection steps in a fixed order. First, for supported element types, it sends a FIB
 * debug command for every pairing of a static VRF with an ethernet board. Next, it reads the
 * tunnel OAM configuration and queries the state of each tunnel whose ENABLE value is "enable".
 * Last, it requests four performance history sets with a longer timeout. The command replies are
 * not examined after they are sent.
 */
package com.huawei.nce.ptnuspfault.collect.collectscript.usp;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.collectscript.PersonaliseCollect;
import com.huawei.nce.ptnuspfault.collect.parser.CommandResultParser;
import com.huawei.nce.ptnuspfault.collect.parser.ScriptConfigFileParser;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 快速采集<br>
 * 描述:支持的网元上，对每个VRF和每块以太板卡发送bdl3vpn::get-fib命令，并采集tunnel OAM状态和性能历史数据<br>
 * 依赖:管理命令[:ptn-l3vpn-get-staticvrf:0]的回显<br>
 */
public class QuickCollect implements PersonaliseCollect {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(QuickCollect.class);

    /**
     * Used only by collectTimeoutCmd for the four performance history queries.
     */
    private static final long MAX_TIMEOUT = 1800L;

    private static final String STATIC_VRF_COMMAND = ":ptn-l3vpn-get-staticvrf:0";

    private static final String TNL_OAM_INFO_COMMAND = ":ethn-cfg-get-tunneloamcfginfo:0";

    private static final String TNL_OAM_STATEINFO_COMMAND = ":ethn-cfg-get-tunneloamstateinfo:{0}";

    /**
     * The four history commands differ only in their period token: 30s, 30m, prdvar1 and prdvar2.
     */
    private static final String PM_GET_HISDATA_30S_COMMAND =
            ":pm-get-hisdata:pmall,30s,1990@0@0@0@0@0,1990@0@0@0@0@0,0xff,0,0,\"\"";

    private static final String PM_GET_HISDATA_30M_COMMAND =
            ":pm-get-hisdata:pmall,30m,1990@0@0@0@0@0,1990@0@0@0@0@0,0xff,0,0,\"\"";

    private static final String PM_GET_HISDATA_PRDVAR1_COMMAND =
            ":pm-get-hisdata:pmall,prdvar1,1990@0@0@0@0@0,1990@0@0@0@0@0,0xff,0,0,\"\"";

    private static final String PM_GET_HISDATA_PRDVAR2_COMMAND =
            ":pm-get-hisdata:pmall,prdvar2,1990@0@0@0@0@0,1990@0@0@0@0@0,0xff,0,0,\"\"";

    @Override
    public void run(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        collectBdl3vpnDebugInfo(neInfoBean, sendCmdSrv);

        collectTnlOamState(sendCmdSrv);

        collectTimeoutCmd(sendCmdSrv);
    }

    private void collectBdl3vpnDebugInfo(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        String supportNes = "PTN3900|PTN2900|PTN1900|PTN960|PTN950|PTN910|PTN910_F";
        if (ScriptConfigFileParser.isSupportNeContainsNe(supportNes, neInfoBean.getType())) {
            // Board identifiers come from the element's board info, not from a command. Without
            // ethernet boards, the VRF query is never sent.
            List<String> ethBdList = neInfoBean.getBoardInfo().get("m_EthBd");
            if (!CollectionUtil.isEmpty(ethBdList)) {
                doSendDebugCmd(sendCmdSrv, ethBdList);
            } else {
                LOGGER.warn("{} ,The result of the command is NULL", STATIC_VRF_COMMAND);
            }
        }
    }

    private void doSendDebugCmd(SendCmdSrv sendCmdSrv, List<String> ethBdList) {
        // One command is sent per VRF and board pair. For example, 2 VRFs and 3 boards give 6
        // commands.
        String cmdResStr = sendCmdSrv.sendCmd(STATIC_VRF_COMMAND);
        Map<String, List<String>> resultMap = CommandResultParser.parse(cmdResStr);
        if (resultMap.containsKey("VRF-ID")) {
            List<String> vrfList = resultMap.get("VRF-ID");
            for (String vrfId : vrfList) {
                for (String s : ethBdList) {
                    String cmd = ":ptn-debug:" + s + ",bd,\"bdl3vpn::get-fib" + vrfId + ",2,1,0.0.0.0,0.0.0.0\"";
                    sendCmdSrv.sendCmd(cmd);
                }
            }
        }
    }

    /**
     * tunnel OAM状态采集
     *
     * @param sendCmdSrv 发命令服务
     */
    private void collectTnlOamState(SendCmdSrv sendCmdSrv) {
        String cmdResStr = sendCmdSrv.sendCmd(TNL_OAM_INFO_COMMAND);
        if (StringUtils.isNotEmpty(cmdResStr)) {
            Map<String, List<String>> resultMap = CommandResultParser.parse(cmdResStr);
            if (resultMap.containsKey("TUNNEL-INDEX")) {
                // ENABLE may be missing and come back null; sendTnlOamStateCmd then sends nothing.
                List<String> enableList = resultMap.get("ENABLE");
                List<String> tnlIndexList = resultMap.get("TUNNEL-INDEX");
                sendTnlOamStateCmd(sendCmdSrv, enableList, tnlIndexList);
            }
        } else {
            LOGGER.warn("{} ,The result of the command is NULL", TNL_OAM_INFO_COMMAND);
        }
    }

    private void sendTnlOamStateCmd(SendCmdSrv sendCmdSrv, List<String> enableList, List<String> tnlIndexList) {
        // Lists are paired by position, and the size check keeps tnlIndexList.get(i) in range. The
        // match on "enable" is exact and case-sensitive.
        if (!CollectionUtil.isEmpty(enableList) && !CollectionUtil.isEmpty(tnlIndexList)
                && tnlIndexList.size() >= enableList.size()) {
            for (int i = 0; i < enableList.size(); i++) {
                if ("enable".equals(enableList.get(i))) {
                    // The tunnel index is a String, so MessageFormat inserts it unchanged, with no
                    // number grouping.
                    String cmd = MessageFormat.format(TNL_OAM_STATEINFO_COMMAND, tnlIndexList.get(i));
                    sendCmdSrv.sendCmd(cmd);
                }
            }
        }
    }

    private void collectTimeoutCmd(SendCmdSrv sendCmdSrv) {

        // One config object is shared by all four queries, each of which is allowed up to
        // MAX_TIMEOUT.
        CommandConfig commandConfigPara = new CommandConfig();
        commandConfigPara.setTimeout(MAX_TIMEOUT);
        commandConfigPara.setCacheValidTime(0L);
        // 1) 获取30s性能历史数据
        sendCmdSrv.sendCmd(PM_GET_HISDATA_30S_COMMAND, commandConfigPara);
        // 2) 获取30m性能历史数据
        sendCmdSrv.sendCmd(PM_GET_HISDATA_30M_COMMAND, commandConfigPara);
        // 3) 获取prdvar1性能历史数据
        sendCmdSrv.sendCmd(PM_GET_HISDATA_PRDVAR1_COMMAND, commandConfigPara);
        // 4) 获取prdvar2性能历史数据
        sendCmdSrv.sendCmd(PM_GET_HISDATA_PRDVAR2_COMMAND, commandConfigPara);
    }
}
