/*
 * Pairs a collect item id with a list of board name filters. The setter stores the list reference
 * itself and the getter returns that same reference, so later changes to it are seen on both
 * sides.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model.configfile;

import java.util.List;

/**
 * One entry of config/FeatureCollectBoardConfig.json: the board name filters of a collect item.
 */
public class FeatureBoardCfg {
    private String collectItemId;

    /**
     * Null until it is set. No empty default is supplied here.
     */
    private List<String> boardNameFilter;

    public String getCollectItemId() {
        return collectItemId;
    }

    public List<String> getBoardNameFilter() {
        return boardNameFilter;
    }

    public void setCollectItemId(String collectItemId) {
        this.collectItemId = collectItemId;
    }

    public void setBoardNameFilter(List<String> boardNameFilter) {
        this.boardNameFilter = boardNameFilter;
    }
}
