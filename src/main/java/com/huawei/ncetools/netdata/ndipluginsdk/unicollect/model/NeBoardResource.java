/*
 * Board resource entry with an id, a board type and a board state, all stored as strings. Use the
 * no-arg constructor followed by setters, or the three-argument constructor.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model;

/**
 * 广播单板资源对象
 *
 */
public class NeBoardResource extends ResourceEntity {
    private String bid;
    private String boardType;
    private String boardState;

    public String getBid() {
        return this.bid;
    }

    public String getBoardType() {
        return this.boardType;
    }

    public String getBoardState() {
        return this.boardState;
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

    /**
     * The arguments are in the order id, type, state. All three are strings, so swapping two of
     * them still compiles.
     */
    public NeBoardResource(String bid, String boardType, String boardState) {
        this.bid = bid;
        this.boardType = boardType;
        this.boardState = boardState;
    }

    /**
     * Leaves all three fields null.
     */
    public NeBoardResource() {
    }
}
