/*
 * Collect script that queries an element's boards with one MML command, turns the tabular reply
 * into NeBoardResource objects and queues them as one JSON message under /neresourceinfo in that
 * element's MsgDataMgr. run stops early with an error ScriptResponse when sending throws, when the
 * reply reports failure, or when the result text is empty. On success the response echo holds the
 * JSON of every message queued for that element, not only the board message.
 */
package com.huawei.nce.ptnuspfault.collect.collectscript;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnuspfault.collect.parser.CommandResultParser;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.NeBoardResource;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgData;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BoardCollect implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardCollect.class);

    /**
     * 采集单板的状态信息并加入上报列表
     */
    @Override
    public ScriptResponse run(IContext context, INeAgent agent, IUtil util) {
        ICmdResponse response;
        try {
            // The connection exception is mapped to SEND_COMMAND_FAIL so the caller receives a
            // response rather than an exception.
            response = agent.sendMml(":cfg-get-board");
        } catch (IngestConnectionException e) {
            LOGGER.error("{} sendMML {} error:", context.getNeInfo().getIp(), ":cfg-get-board", e);
            return new ScriptResponse(EnumScriptErrorCode.SEND_COMMAND_FAIL.toString(),
                    "execute sendMml method error===>>>throws IngestConnectionException");
        }
        if (! response.isStatus()) {
            LOGGER.error("{} send {} error===>>>{}===>>>{}"
                    , context.getNeInfo().getIp(), ":cfg-get-board", response.getErrorCode(), response.getErrorMsg());
            // A failed reply is passed through with the agent's own error code and message.
            return new ScriptResponse(response.getErrorCode(), response.getErrorMsg());
        }

        // 解析命令，获取到结构化的结果集
        String resMsg = response.getResult();
        // Null and empty result text both count as failure here, before any parsing is attempted.
        if (StringUtils.isEmpty(resMsg)) {
            LOGGER.error("The returned result of the board query command is null.");
            return new ScriptResponse(EnumScriptErrorCode.SEND_COMMAND_FAIL.toString(),
                    "The returned result of the board query command is null.");
        }
        List<NeBoardResource> boardList = new ArrayList<>();
        // The parser returns column name mapped to its values in row order, so the same index
        // across the three lists describes one board.
        Map<String, List<String>> boardResult = CommandResultParser.parse(response.getResult());
        List<String> bidList = boardResult.get("BID");
        List<String> bdTypeList = boardResult.get("BD-TYPE");
        List<String> activeStateList = boardResult.get("ACTIVE-STATE");

        // 按行组装单板资源列表
        for (int i = 0; i < bidList.size(); i++) {
            NeBoardResource boardResource = new NeBoardResource();
            boardResource.setBid(bidList.get(i));
            boardResource.setBoardType(bdTypeList.get(i));
            boardResource.setBoardState(activeStateList.get(i));
            boardList.add(boardResource);
        }
        // 保存到上报列表里面
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
                .getMsgDataMgr(context.getNeInfo().getUuid());
        // The whole board list goes out as one JSON array tagged with the /neresourceinfo path.
        msgDataMgr.addMsgData(new MsgData("", JSON.toJSONString(boardList), "", "/neresourceinfo"));
        ScriptResponse scriptResponse = new ScriptResponse();
        // The echo serialises all queued messages for this element UUID, including any added
        // earlier by other scripts.
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
        return scriptResponse;
    }

    @Override
    public ScriptResponse stop(IContext context) {
        // Stopping only logs; no state is held, so there is nothing to release.
        LOGGER.error("Manually stop a task.");
        return new ScriptResponse();
    }
}
