/*
 * Collects tunnel resource details tied to PW configuration. It first sends the static MPLS tunnel
 * query to every element. Only for PTN3900, PTN2900 and PTN1900 types does it keep the tunnels
 * with any bandwidth field set. For each kept tunnel it asks for the cross-connect indexes and
 * then the resource info of the first index.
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

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 采集PW相关配置采集
 */
public class PwRelatedConfig implements PersonaliseCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PwRelatedConfig.class);

    @Override
    public void run(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        collectTnlResourceInfo(neInfoBean, sendCmdSrv);
    }

    private void collectTnlResourceInfo(NeInfoBean neInfoBean, SendCmdSrv sendCmdSrv) {
        String cmd = ":mpls-tnl-get-statictnl:{0}";
        // The query is sent before the type check, so unsupported element types also receive it;
        // its reply is just not used for them.
        String resultStr = sendCmdSrv.sendCmd(MessageFormat.format(cmd, "0"));

        String supportNes = "PTN3900|PTN2900|PTN1900";
        if (ScriptConfigFileParser.isSupportNeContainsNe(supportNes, neInfoBean.getType())) {
            List<String> configTnlBandIndexList = getTnlIndexWithBandwidth(resultStr);

            // getTnlIndexWithBandwidth returns null when the reply has no INDEX column, so a null
            // list and an empty list both reach this log.
            if (!CollectionUtil.isEmpty(configTnlBandIndexList)) {
                sendTnlResourceCmd(sendCmdSrv, configTnlBandIndexList);
            } else {
                LOGGER.error("{} Tunnel not config bandwidth", neInfoBean.getIp());
            }
        }
    }

    /**
     * The parsed reply maps each column header to its values, and rows are matched by position
     * across INDEX, CIR, PIR, CBS and PBS. A tunnel is kept when any of the four differs from the
     * string "0". For example, CIR 0, PIR 0, CBS 0, PBS 100 keeps the row. Because the comparison
     * is on strings, a value such as "0.0" also counts as set.
     */
    private List<String> getTnlIndexWithBandwidth(String resultStr) {
        List<String> configTnlBandIndexList = null;
        Map<String, List<String>> resultMap = CommandResultParser.parse(resultStr);

        if (resultMap.containsKey("INDEX")) {
            String noneBandwidth = "0";
            configTnlBandIndexList = new ArrayList<>();
            List<String> tnlIndexList = resultMap.get("INDEX");
            List<String> cirList = resultMap.get("CIR");
            List<String> pirList = resultMap.get("PIR");
            List<String> cbsList = resultMap.get("CBS");
            List<String> pbsList = resultMap.get("PBS");

            for (int i = 0; i < tnlIndexList.size(); i++) {
                if (!noneBandwidth.equals(cirList.get(i)) || !noneBandwidth.equals(pirList.get(i))
                        || !noneBandwidth.equals(cbsList.get(i)) || !noneBandwidth.equals(pbsList.get(i))) {
                    configTnlBandIndexList.add(tnlIndexList.get(i));
                }
            }
        }
        return configTnlBandIndexList;
    }

    /**
     * Sends two commands per tunnel. An empty reply, or one without an XcIndex column, skips the
     * resource query for that tunnel, and only the first XcIndex is queried.
     */
    private void sendTnlResourceCmd(SendCmdSrv sendCmdSrv, List<String> configTnlBandIndexList) {
        for (String configTnlBandIndex : configTnlBandIndexList) {
            String getXcIndexCmd = ":psu-tnl-get-allxc:{0}";
            String xcIndexCmdResponse = sendCmdSrv.sendCmd(MessageFormat.format(getXcIndexCmd, configTnlBandIndex));
            if (StringUtils.isNotEmpty(xcIndexCmdResponse)) {
                List<String> xcIndexList = CommandResultParser.parse(xcIndexCmdResponse).get("XcIndex");
                if (!CollectionUtil.isEmpty(xcIndexList)) {
                    String resourceCmd = ":psu-tnl-get-resourceinfo:{0}";
                    sendCmdSrv.sendCmd(MessageFormat.format(resourceCmd, xcIndexList.get(0)));
                }
            }
        }
    }
}
