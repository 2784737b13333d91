/*
 * Serves as the base of the alarm CSV parsers, giving them a recursive directory scan that picks
 * files by the ending of their name and by their extension.
 */
package com.huawei.nce.analyzer.alarmmgmt.parser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlarmParser{

    /**
     * Returns an empty list for a null or non-directory argument, or when listing fails; the
     * result order follows listFiles, which gives no fixed order.
     */
    protected List<File> filterFileBySuffix(File directory, String nameSuffix,String fileSuffix, boolean includeSub) {
        List<File> fileLst = new ArrayList<>();
        if (null == directory || !directory.isDirectory()) {
            return fileLst;
        }
        File[] files = directory.listFiles();
        if(null == files) {
            return fileLst;
        }
        for (File file : files) {
            if (file.isFile()) {
                String fileName = file.getName();
                int pos = fileName.lastIndexOf('.');
                // files without an extension cannot match
                if (pos < 0) {
                    continue;
                }
                // The extension keeps its dot and is compared ignoring case, while the name part
                // must end with nameSuffix exactly; for example "x_alarm_threshold.CSV" matches
                // ("alarm_threshold", ".csv").
                String suffixStr = fileName.substring(pos);
                String name = fileName.substring(0, pos);
                if (suffixStr.equalsIgnoreCase(fileSuffix) && name.endsWith(nameSuffix)) {
                    fileLst.add(file);
                }
            } else if (includeSub) {
                // Entries that are not files are searched only when includeSub is set, and the
                // flag is passed on so the whole tree is walked.
                fileLst.addAll(filterFileBySuffix(file, nameSuffix, fileSuffix,includeSub));
            }
        }
        return fileLst;
    }
}
