package com.huawei.nce.analyzer.common.model.type.parser;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the template files of a suffix (for example "_type.csv") and every directory, so that
 * the template directories are walked down.
 */
public class TmplFileFilter implements FileFilter {
    private final String suffix;

    public TmplFileFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() || file.getName().endsWith(suffix);
    }
}
