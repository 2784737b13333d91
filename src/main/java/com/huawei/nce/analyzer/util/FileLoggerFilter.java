/*
 * Shortens logged File arguments to at most their parent directory name and their own name, so
 * full paths stay out of the log.
 */
package com.huawei.nce.analyzer.util;

import java.io.File;
import java.util.Collections;
import java.util.List;

class FileLoggerFilter implements ILoggerFilter {

    @Override
    public List<Class<?>> supportClazzes() {
        return Collections.singletonList(File.class);
    }

    @Override
    public Object getLogContent(Object object) {
        // For example, /x/data/out.csv becomes "data/out.csv", and a file without a parent gives
        // just its name. Non-File input gives null.
        if (object instanceof File) {
            File file = (File) object;
            File parentFile = file.getParentFile();

            return parentFile == null ? file.getName()
                    : parentFile.getName() + File.separator + file.getName();
        }

        return null;
    }
}
