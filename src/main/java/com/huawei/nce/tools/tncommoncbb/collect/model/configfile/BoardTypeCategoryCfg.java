/*
 * Holds one board category row as five text fields, each stored exactly as given with no
 * validation and null until set.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

/**
 * One row of static/boardtypecategory.csv: the category, sub type and product group of a board
 * type, and whether it is a passive board.
 */
public class BoardTypeCategoryCfg {
    private String boardType;

    private String boardSubType;

    private String boardCategory;

    private String productGroup;

    /**
     * The passive-board flag is text rather than a boolean, so whatever value the row holds is
     * passed on unchanged for the caller to interpret.
     */
    private String bePassiveBoard;

    public String getBoardType() {
        return boardType;
    }

    public String getBoardSubType() {
        return boardSubType;
    }

    public String getBoardCategory() {
        return boardCategory;
    }

    public String getProductGroup() {
        return productGroup;
    }

    /**
     * Returns the raw flag text, which is null if the row never set it.
     */
    public String getBePassiveBoard() {
        return bePassiveBoard;
    }

    public void setBoardType(String boardType) {
        this.boardType = boardType;
    }

    public void setBoardSubType(String boardSubType) {
        this.boardSubType = boardSubType;
    }

    public void setBoardCategory(String boardCategory) {
        this.boardCategory = boardCategory;
    }

    public void setProductGroup(String productGroup) {
        this.productGroup = productGroup;
    }

    public void setBePassiveBoard(String bePassiveBoard) {
        this.bePassiveBoard = bePassiveBoard;
    }
}
