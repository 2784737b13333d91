/*
 * Mutable record of four strings (ifIndex, board, subBoard and port), filled by the constructor
 * and changeable through setters. It does not override equals or hashCode, so two instances with
 * identical values stay distinct in sets and maps.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.case20015026;

public class PortInfo {

    private String ifIndex;

    private String board;

    private String subBoard;

    private String port;

    /**
     * Stores the arguments unchecked; nulls are kept.
     */
    public PortInfo(String ifIndex, String board, String subBoard, String port) {
        this.ifIndex = ifIndex;
        this.board = board;
        this.subBoard = subBoard;
        this.port = port;
    }

    public String getIfIndex() {
        return ifIndex;
    }

    public String getBoard() {
        return board;
    }

    public String getSubBoard() {
        return subBoard;
    }

    public String getPort() {
        return port;
    }

    public void setIfIndex(String ifIndex) {
        this.ifIndex = ifIndex;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    public void setSubBoard(String subBoard) {
        this.subBoard = subBoard;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
