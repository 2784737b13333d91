package com.huawei.nce.anscript.collectitem.board;

import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.Locale;

/**
 * BoardInfo
 * Get the board index
 */
public class BoardInfo extends ConfigCollectScript {
    /**
     * Logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(BoardInfo.class);

    /**
     * Get the index of board
     *
     * @param key indentifier has subindex
     * @param deviceType the type of device
     * @param deviceVersion the version of device
     * @return the index of board
     */
    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        try {
            // The last two dot-separated parts give the index, e.g. key "x.0.3" gives "0/3".
            String[] result = key.split("\\.");
            String frameId = result[result.length - 2];
            String boardId = result[result.length - 1];

            return frameId + "/" + boardId;
        } catch (IllegalArgumentException e) {
            LOGGER.error(String.format(Locale.ENGLISH, "get index failed: %s %s", key, e.getMessage()), e);
        }

        // Reached only when the split or formatting throws IllegalArgumentException.
        return "";
    }
}
