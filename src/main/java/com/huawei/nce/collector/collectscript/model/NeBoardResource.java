/*
 * Board entry that is an AbsResourceEntity subtype, so it can appear in the lists
 * IContext.getResources returns; bid, type and state are plain strings that start null, and no
 * setter checks its input.
 */
package com.huawei.nce.collector.collectscript.model;

import com.huawei.nce.collector.collectscript.api.AbsResourceEntity;

/**
 * 网元单板
 */
public class NeBoardResource extends AbsResourceEntity {

    private String bid;

    private String boardType;

    private String boardState;

    public String getBid() {
        return bid;
    }

    public String getBoardType() {
        return boardType;
    }

    public String getBoardState() {
        return boardState;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBoardState(String boardState) {
        this.boardState = boardState;
    }
}
