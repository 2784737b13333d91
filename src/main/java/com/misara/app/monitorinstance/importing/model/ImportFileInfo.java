/*
 * Holds one uploaded import file: its stream, name, timestamp, event ID and a type code that
 * setFileName derives from the extension, so book.xlsx gives XLSX.
 */
package com.misara.app.monitorinstance.importing.model;

import java.io.InputStream;
import java.util.Locale;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * Lombok generates the remaining accessors; setFileName is written by hand so fileType always
 * follows the name.
 */
@Data
public class ImportFileInfo {

    private String fileType;
    private String fileName;
    private String timeStamp;
    private InputStream inputStream;
    private String importEventID;

    /**
     * 设置fileName，并根据扩展名设置fileType
     * @param fileName String
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
        // 46 is the character code of '.'; with no dot the whole name becomes the type, and a
        // trailing dot gives an empty type.
        String type = fileName.substring(fileName.lastIndexOf(46) + 1);
        this.fileType = StringUtils.isEmpty(type) ? "" : type.toUpperCase(Locale.ENGLISH);
    }

}
