/*
 * Builds DCN parameter rows (board number, port id, FPGA channel id) for a board from dump-level
 * query output. getSendCmdList binds dcnBdnum and dcnPortId from dependency commands and builds
 * one query per distinct board/port pair. It also adds a default row for each board and records
 * which pair each query belongs to. prepareSendCmd queues those queries as send round 1, or
 * reports the rows at once when no query could be built. handleResultBySendTimes maps each valid
 * result back to its pair, and handleDumpParams adds one row per channel read from the output. All
 * rows then go to notifyFinished in a single call.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.param;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.param.CmdDependencyParamBinder;
import com.huawei.nce.tools.tncommoncbb.collect.util.DumpParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.PlatformParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.match.CmdResultMatchUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * DCN 自定义参数初始化，通过dump命令结果解析各单板端口下的dcnFpgaChanId
 *
 */
public class CustomDCNParamInitializer extends AbstractCustomParamInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CustomDCNParamInitializer.class);

    private static final String CUSTOM_PARAM_DCNBDNUM = "dcnBdnum";

    private static final String CUSTOM_PARAM_DCNPORTID = "dcnPortId";

    private static final String CUSTOM_PARAM_DCNFPGACHANID = "dcnFpgaChanId";

    private static final String DCN_DUMPLEVEL_CLASSID = "DCN.IDcnMng.CDcnMng";

    /**
     * Rows shared by getSendCmdList (default rows) and handleDumpParams (channel rows); the whole
     * list goes to notifyFinished.
     */
    private final List<Map<String, String>> dcnParamValueList = new ArrayList<>();

    /**
     * Query text to [dcnBdNum, dcnPortId], filled while building the commands and read back to
     * attribute each result.
     */
    private final Map<String, List<String>> cmd2DcnBDPortIdMap = new HashMap<>();

    /**
     * CustomDCNParamInitializer constructor.
     *
     * @param cmdCfg       包含自定义参数的具体命令
     * @param boardInfo    采集单板
     * @param dependCmdMap 依赖命令map
     */
    public CustomDCNParamInitializer(CollectAtomCfg cmdCfg, BoardInfo boardInfo,
        Map<String, List<String>> dependCmdMap) {
        super(cmdCfg, boardInfo, dependCmdMap);
    }

    @Override
    public void prepareSendCmd(Map<Integer, List<String>> needSendCmdListMap) {
        List<String> sendCmdList = getSendCmdList();
        if (CollectionUtils.isEmpty(sendCmdList)) {
            notifyFinished(dcnParamValueList);
        } else {
            // Every query goes into the first send round under key 1.
            needSendCmdListMap.put(1, sendCmdList);
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdListMap) {
        // With no results, only the default rows built earlier are reported.
        if (CollectionUtils.isEmpty(cmdResultList)) {
            notifyFinished(dcnParamValueList);
            return;
        }
        for (CmdResult cmdResult : cmdResultList) {
            if (!CmdResultMatchUtil.isCmdResultValid(cmdResult)) {
                continue;
            }
            // The lookup needs the exact command text built in getSendCmdList; any other command
            // text yields null, and that result is skipped.
            List<String> dcnBdPortIdList = cmd2DcnBDPortIdMap.get(cmdResult.getCommand());
            // dump命令解析
            if (dcnBdPortIdList == null || dcnBdPortIdList.size() < 2) {
                continue;
            }
            String dcnBdNum = dcnBdPortIdList.get(0);
            String dcnPortId = dcnBdPortIdList.get(1);
            handleDumpParams(cmdResult, dcnBdNum, dcnPortId);
        }
        // Runs once after the loop, even if every result was invalid or skipped.
        notifyFinished(dcnParamValueList);
    }

    private List<String> getSendCmdList() {
        // Every query is addressed to this slot, so without a slot id no query can be built.
        String mSccBid = PlatformParamUtil.getSccInfo().getSlotId();
        if (mSccBid == null) {
            return Collections.emptyList();
        }
        Map<String, String> clsID2FunIDMap = DumpParamUtil.getClsID2FunIDMap(mSccBid);
        // Both the slot and this function id go into every query; if the class has no function id,
        // nothing is sent.
        String featureFunctionId = clsID2FunIDMap.get(DCN_DUMPLEVEL_CLASSID);
        if (featureFunctionId == null) {
            return Collections.emptyList();
        }
        Set<String> mmlCmdSet = new HashSet<>();
        Set<String> dcnBdNumSet = new HashSet<>();
        List<String> paramList = new ArrayList<>();
        paramList.add(CUSTOM_PARAM_DCNBDNUM);
        paramList.add(CUSTOM_PARAM_DCNPORTID);
        // Each returned map is one combination of bound dcnBdnum and dcnPortId values.
        List<Map<String, String>> valueList = new CmdDependencyParamBinder()
            .bindParams(paramList, getCollectCmdCfg(), getCollectBoard(), getCmd2FullCmdStrMap());
        List<String> sendCmdList = new ArrayList<>();
        for (Map<String, String> valueMap : valueList) {
            String dcnBdNum = valueMap.get(CUSTOM_PARAM_DCNBDNUM);
            // A board's first occurrence adds a row with port "0" and channel "0", so each board
            // has a row even if its dump yields no channels.
            if (dcnBdNumSet.add(dcnBdNum)) {
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_DCNBDNUM, dcnBdNum);
                paramValueMap.put(CUSTOM_PARAM_DCNPORTID, "0");
                paramValueMap.put(CUSTOM_PARAM_DCNFPGACHANID, "0");
                dcnParamValueList.add(paramValueMap);
            }
            String dcnPortId = valueMap.get(CUSTOM_PARAM_DCNPORTID);
            // Example: slot "5", function id "fid", board "3", port "1" give
            // :mon-get-dumplevel:5,"DCN.IDcnMng.CDcnMng","fid",3,1,0,0,0.
            String mmlCmd = String.format(Locale.ENGLISH, ":mon-get-dumplevel:%s,\"%s\",\"%s\",%s,%s,0,0,0", mSccBid,
                DCN_DUMPLEVEL_CLASSID, featureFunctionId, dcnBdNum, dcnPortId);
            // Repeated board/port pairs produce identical text and are queried and mapped only
            // once.
            if (!mmlCmdSet.add(mmlCmd)) {
                continue;
            }
            // The order matters: handleResultBySendTimes reads the board at index 0 and the port
            // at index 1.
            List<String> dcnBdPortIdList = new ArrayList<>(2);
            dcnBdPortIdList.add(0, dcnBdNum);
            dcnBdPortIdList.add(1, dcnPortId);
            cmd2DcnBDPortIdMap.put(mmlCmd, dcnBdPortIdList);
            sendCmdList.add(mmlCmd);
        }
        return sendCmdList;
    }

    private void handleDumpParams(CmdResult cmdResult, String dcnBdNum, String dcnPortId) {
        String cmdResultStr = cmdResult.getResult();
        // Splits the output into whitespace-separated tokens.
        String[] resultArr = cmdResultStr.trim().split("\\s+");
        int index = -1;
        // The loop does not stop at a match, so index ends at the last token that matches.
        for (int i = 0; i < resultArr.length; i++) {
            Matcher matcher = RegexConst.DUMPLEVEL_RESULT_REG.matcher(resultArr[i]);
            if (matcher.find()) {
                index = i;
            }
        }
        // With no match, index stays -1. A match needs at least two tokens before it.
        if (index - 2 < 0) {
            return;
        }
        String numStr = resultArr[index - 2];
        // The token must be at least 8 characters long so that position 7 can be read.
        if (numStr.length() <= 7) {
            return;
        }
        // The single character at position 7 gives the channel count. For example '3' makes numFla
        // 4, and the loop adds rows with channels "1", "2" and "3". '0' adds no rows.
        String numChar = resultArr[index - 2].substring(7, 8);
        if (StringUtils.isNumeric(numChar)) {
            int numFla = Integer.parseInt(numChar) + 1;
            for (int i = 1; i < numFla; i++) {
                String dcnFpgaChanId = String.valueOf(i);
                Map<String, String> paramValueMap = new HashMap<>();
                paramValueMap.put(CUSTOM_PARAM_DCNBDNUM, dcnBdNum);
                paramValueMap.put(CUSTOM_PARAM_DCNPORTID, dcnPortId);
                paramValueMap.put(CUSTOM_PARAM_DCNFPGACHANID, dcnFpgaChanId);
                dcnParamValueList.add(paramValueMap);
            }
        } else {
            // A non-digit character adds no rows; the board keeps only its default row.
            LOGGER.error("parse numStr {} failed since number format exception!", numStr);
        }
    }
}
