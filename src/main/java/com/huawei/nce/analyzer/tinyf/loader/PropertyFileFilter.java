/*
 * Selects every directory except one named BASE in any letter case, plus files whose names end in
 * _property.csv. The suffix check is case-sensitive.
 */
package com.huawei.nce.analyzer.tinyf.loader;

import java.io.File;
import java.io.FileFilter;

/**
 * PropertyFileFilter
 *
 **/
public class PropertyFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        if (file.isDirectory()) {
            return !file.getName().equalsIgnoreCase("BASE");
        } else if (file.getName().endsWith("_property.csv")) {
            return true;
        }
        return false;
    }
}
