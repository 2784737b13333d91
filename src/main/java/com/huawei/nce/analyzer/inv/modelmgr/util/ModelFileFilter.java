/*
 * Accepts file names that end with a given suffix, ignoring case. For example, with "XML" the
 * suffix becomes "xml" and "model.Xml" is accepted.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * ModelFileFilter
 * 
 */
public class ModelFileFilter implements FilenameFilter
{
    String extension;

    /**
     * public constructor
     * 
     * @param ext
     */
    public ModelFileFilter(final String ext)
    {
        // Lowering both sides under Locale.US keeps the match independent of the platform's
        // default locale.
        extension = ext.toLowerCase(Locale.US);
    }

    @Override
    public boolean accept(final File dir, final String name)
    {
        return name.toLowerCase(Locale.US).endsWith(extension);
    }
}
