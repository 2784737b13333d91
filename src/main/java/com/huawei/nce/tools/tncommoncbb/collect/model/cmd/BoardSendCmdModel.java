package com.huawei.nce.tools.tncommoncbb.collect.model.cmd;

import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;

import java.util.List;

/**
 * A board and the collect atoms whose commands are still to be sent to it, in sending order.
 */
public class BoardSendCmdModel {
    private final BoardInfo boardInfo;

    private final List<CollectAtomCfg> sendCmdCfgList;

    public BoardSendCmdModel(BoardInfo boardInfo, List<CollectAtomCfg> sendCmdCfgList) {
        this.boardInfo = boardInfo;
        this.sendCmdCfgList = sendCmdCfgList;
    }

    public BoardInfo getBoardInfo() {
        return boardInfo;
    }

    public List<CollectAtomCfg> getSendCmdCfgList() {
        return sendCmdCfgList;
    }
}
