/*
 * Builds the parameter strings for a synchronous collect command whose configured parameter holds
 * "@field" placeholders. The item's involved-command config comes from PreparedInvolvedUtil, and
 * MMLCmdCommonUtil selects the entries for this command. Each entry adds value rows:
 * ":cfg-get-board" takes its board ids from the cache, and any other command is sent to the NE and
 * its parsed output is merged into the rows. Each final row then fills the placeholders in order.
 * haveInvolvedData separately checks that cached data covers every needed header.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.SendCmd;
import com.huawei.nce.collector.rtn.util.bean.InvolvedCmdBean;
import com.huawei.nce.collector.rtn.util.collect.MMLCmdCommonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 同步采集中"@field"参数的取值：按采集项的关联命令配置（PreparedInvolvedUtil）向网元查询关联命令，
 * 解析出各列的值并依次替换参数中的"@field"
 */
public final class InvolvedCmdUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(InvolvedCmdUtil.class);

    private InvolvedCmdUtil() {
    }

    /**
     * 获取命令参数：每一行关联数据生成一个参数
     *
     * @param iContext 上下文
     * @param cmdCsvBean 命令配置
     * @param senCmdType 命令类型
     * @param iNeAgent 设备代理
     * @return 替换"@field"后的参数列表
     */
    public static List<String> getParamsInvolvedData(IContext iContext, CmdCsvBean cmdCsvBean, String senCmdType,
        INeAgent iNeAgent) {
        // Gives an empty map when the item has no configuration.
        Map<String, List<InvolvedCmdBean>> involvedMap =
            PreparedInvolvedUtil.prepareCmdData(iContext.getCollectItemName());
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("commondCmd", cmdCsvBean.getCommand());
        List<List<String>> rows = new ArrayList<>();
        for (InvolvedCmdBean involvedCmdBean : MMLCmdCommonUtil.getInvolvedMap(paramMap, involvedMap)) {
            String cmd = involvedCmdBean.getCmd();
            if (StringUtils.equals(cmd, ":cfg-get-board")) {
                // each board id of the row's board types is one row
                for (String boardIds : CommonUtil.getInvoledBoardId(iContext, cmd, cmdCsvBean.getBoardType())) {
                    // Each value is a non-empty comma-separated id list, because getAllBoardId
                    // drops empty ones, so split never sees null; "3,5" adds the rows ["3"] and
                    // ["5"].
                    for (String boardId : StringUtils.split(boardIds, ",")) {
                        List<String> row = new ArrayList<>();
                        row.add(boardId);
                        rows.add(row);
                    }
                }
                // Board rows are appended directly, and no command is sent for them.
                continue;
            }
            ICmdResponse response = SendCmd.sendCmd(cmd, senCmdType, iNeAgent);
            // A send failure, or "failed!" in any letter case anywhere in the output, drops the
            // rows built so far and gives the caller no parameters at all.
            if (response == null || !response.isStatus()
                || StringUtils.containsIgnoreCase(response.getResult(), "failed!")) {
                LOGGER.error("send involved cmd {} failed", cmd);
                return new ArrayList<>();
            }
            List<Map<String, String>> cmdResponseList = InvolvedCmdParseUtil.parseDataOfInvolved(
                involvedCmdBean.getFields(), involvedCmdBean.getConditions(), response.getResult());
            // rows is replaced by the merged result, so each later entry builds on the rows of the
            // earlier ones.
            rows = InvolvedCmdHanderUtil.concatResponse(rows, cmdResponseList, involvedCmdBean.isParalleled());
        }
        // An empty rows list gives an empty parameter list.
        List<String> paramsList = new ArrayList<>();
        for (List<String> row : rows) {
            String params = cmdCsvBean.getParameter();
            for (String value : row) {
                // Placeholders are filled left to right: "board=@field,port=@field" with row
                // ["3","1"] gives "board=3,port=1". Surplus values change nothing, and missing
                // values leave "@field" in place.
                params = StringUtils.replaceOnce(params, "@field", value);
            }
            paramsList.add(params);
        }
        return paramsList;
    }

    /**
     * 缓存的关联命令数据是否包含所有需要的表头
     *
     * @param involvedHeadMap 需要的表头
     * @param involvedDataByCmd 缓存的关联命令数据（表头 -> 以逗号拼接的值）
     * @return 都包含时为true
     */
    public static boolean haveInvolvedData(Map<String, String> involvedHeadMap, Map<String, String> involvedDataByCmd) {
        // The needed header names are the map's values, not its keys, and an empty map gives true.
        for (String head : involvedHeadMap.values()) {
            if (!involvedDataByCmd.containsKey(head)) {
                return false;
            }
        }
        return true;
    }
}
