package com.misara.app.monitorinstance.importing.fileparser;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One cell, merged region or hidden-sheet mark of an exported sheet: position, size, content and
 * the merged region's bounds.
 */
@Data
@NoArgsConstructor
public class ItemModel {
    private int x;

    private int y;

    private int width;

    private int height;

    private String content;

    private int belongSheetIndex;

    private int mergeFirstRow;

    private int mergeLastRow;

    private int mergeFirstColumn;

    private int mergeLastColumn;
}
