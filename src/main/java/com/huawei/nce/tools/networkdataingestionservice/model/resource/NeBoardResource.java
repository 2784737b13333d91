/*
 * Holds one board of a network element device on top of the inherited resource fields. The board's
 * id, type and state are stored as raw strings, and the getters and setters read and write them
 * without any checks.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.resource;

/**
 * 网元设备对应的单板资源
 **/
public class NeBoardResource extends ResourceEntity {
    /**
     * 单板唯一标识
     */
    private String bid;

    /**
     * 单板类型
     */
    private String boardType;

    /**
     * 单板状态
     */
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
