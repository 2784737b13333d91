/*
 * Queries a network element's physical boards with the MML command ":cfg-get-phybd", turns each
 * matching echo line into a NeBoardResource, and posts the list as JSON to that element's message
 * store. run first puts the context data into the shared ContextCache and clears the task's
 * current collect item. It then calls getNeBoardResourceList and wraps the list in a MsgData
 * routed to "/neresourceinfo". The returned echo is the JSON of every message the element's
 * MsgDataMgr holds, not only the one added here. stop does nothing.
 */
package com.huawei.nce.tools.tncommoncbb.resourcecollect.board;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.commons.lang3.StringUtils;

/**
 * board信息采集器
 *
 */
public class BoardResourceCollector implements ICollectScript {
    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil util) {
        // The context data is cached before any command is sent, with collect-item file generation
        // switched off for this item.
        ContextCacheData contextCacheData = new ContextCacheData(context, neAgent, util);
        contextCacheData.setGenerateCollectItemFile(false);
        ContextCache.getInstance().addData(contextCacheData);

        // The current collect item is cleared using the task id, physical NE id and collect item
        // name, before this run adds anything.
        TaskCache.getInstance().clearCurrentCollectItem(context.getTaskId(), context.getNeInfo().getPhyNeId(),
                context.getCollectItemName());
        ScriptResponse scriptResponse = new ScriptResponse();
        // The manager is looked up by NE UUID, so messages already added for the same element stay
        // in it.
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
                .getMsgDataMgr(context.getNeInfo().getUuid());
        // A failed or stopped query gives an empty list, which is still posted as the JSON text
        // "[]".
        List<NeBoardResource> neBoardResourceList = getNeBoardResourceList(context,neAgent);
        MsgData msgData = new MsgData(":cfg-get-phybd", JSON.toJSONString(neBoardResourceList),
                "", "/neresourceinfo");
        msgDataMgr.addMsgData(msgData);
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
        return scriptResponse;
    }

    /**
     * 发送命令：":cfg-get-phybd"并解析信息为网元Board资源bean
     *
     * @param context context
     * @param neAgent neAgent
     * @return List<NeBoardResource>
     */
    public static List<NeBoardResource> getNeBoardResourceList(IContext context, INeAgent neAgent) {
        LoggerUtil.logCommonInfo(context, "start");
        List<NeBoardResource> boardListInfo = new ArrayList<>();
        try {
            ICmdResponse boardQueryResponse = CmdSender.sendCmd(":cfg-get-phybd", CmdTypeEnum.MML, neAgent);
            // A false status returns the empty list at once, so the closing "success" log is not
            // written.
            if (!boardQueryResponse.isStatus()) {
                return boardListInfo;
            }
            String cmdResult = boardQueryResponse.getResult();
            // Any echo containing "failed!", in any letter case, is also treated as no boards.
            if (StringUtils.containsIgnoreCase(cmdResult, "failed!")) {
                return boardListInfo;
            }
            // Each line is trimmed and searched for the first match of BOARD_REG. Group 1 becomes
            // the board id and group 2 the board type, and lines with no match are skipped.
            String[] cmdResultList = cmdResult.split("\n");
            for (String resultList : cmdResultList) {
                String phyBoardStr = resultList.trim();
                Matcher boardRegex = RegexConst.BOARD_REG.matcher(phyBoardStr);
                if (boardRegex.find()) {
                    NeBoardResource eachBoard = new NeBoardResource();
                    eachBoard.setBid(boardRegex.group(1));
                    eachBoard.setBoardType(boardRegex.group(2));
                    boardListInfo.add(eachBoard);
                }
            }
        } catch (StopCollectExceptiopn e) {
            // A stop is only logged. Boards parsed before it are still returned and logged as
            // success.
            LoggerUtil.logCommonInfo(context, "board query stopped");
        }
        LoggerUtil.logCommonInfoWithSize(context, "success", boardListInfo.size());
        return boardListInfo;
    }

    @Override
    public ScriptResponse stop(IContext iContext) {
        // Stopping keeps no state and just answers with an empty response.
        return new ScriptResponse();
    }
}
