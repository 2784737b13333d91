/*
 * Finds baseline spreadsheets, files whose names end in xlsx, under the conf directory of the etc
 * path, and builds one InvBaseLineReader for each, keyed by file name. The single instance is
 * built eagerly when the class loads, so every file is parsed once, up front. getReader and
 * getCommonInvReader pick a reader by a fixed substring of the file name. InvNewBaseLineReader
 * also calls initBaselines to scan its own directory.
 */
package com.huawei.nce.analyzer.inv.collector.util;

import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;

public final class BaseLineFactory
{
    private static final String FILE_SUFFIX = "xlsx";

    private static BaseLineFactory instance = new BaseLineFactory();

    private static final Logger logger = Logger.getLogger(BaseLineFactory.class);

    public static BaseLineFactory getInstance()
    {
        return instance;
    }

    private BaseLineFactory()
    {
        String etcDir = SysEnvironment.getEtcPath() + File.separator + "conf" + File.separator;
        List<String> baselinefiles = initBaselines(etcDir);
        for (String fullName : baselinefiles)
        {
            File file = new File(fullName);
            // Instance fields are initialized before this constructor body runs, even though they
            // are declared below it. Two files with the same name in different folders share one
            // map key, so the later reader replaces the earlier one while both names stay in
            // baseKeys.
            baselineMap.put(file.getName(), new InvBaseLineReader(file));
            baseKeys.add(file.getName());
        }
    }

    /**
     * get baseline keys
     *
     * @return List<String>
     */
    public List<String> getBaseLineKeys()
    {
        return baseKeys;
    }

    private Map<String, InvBaseLineReader> baselineMap = new HashMap<>();

    /**
     * Keys are kept in scan order, and getReader and getCommonInvReader fall back to the first
     * one.
     */
    private List<String> baseKeys = new Vector<>();

    /**
     * get reader
     *
     * @return InvBaseLineReader
     */
    public InvBaseLineReader getReader()
    {
        String fileName = "U2000 INV Interface baseline";
        for (String baseKey : baseKeys)
        {
            // The first key containing the fixed interface-baseline name wins; otherwise the first
            // scanned file is used, and with no file at all baseKeys.get(0) throws
            // IndexOutOfBoundsException.
            if (baseKey.contains(fileName))
            {
                return baselineMap.get(baseKey);
            }
        }
        return baselineMap.get(baseKeys.get(0));

    }

    /**
     * get common inv reader
     *
     * @return InvBaseLineReader
     */
    public InvBaseLineReader getCommonInvReader()
    {
        String fileName = "U2000 NEW INV Interface baseline";
        for (String baseKey : baseKeys)
        {
            // Same lookup as getReader, but for the newer interface-baseline name.
            if (baseKey.contains(fileName))
            {
                return baselineMap.get(baseKey);
            }
        }
        return baselineMap.get(baseKeys.get(0));
    }

    /**
     * plugin files
     *
     * @param strPluginDir strPluginDir
     * @return List<String>
     */
    public List<String> initBaselines(String strPluginDir)
    {
        List<String> pluginFileList = new ArrayList<>(10);

        // get all directory
        File pluginDir = new File(strPluginDir);
        File[] pluginDirs = null;
        // A path that is missing or is not a directory gives an empty list.
        if (pluginDir.isDirectory())
        {
            pluginDirs = pluginDir.listFiles();

            if (null != pluginDirs && pluginDirs.length > 0)
            {
                try
                {
                    // Scans only one level deep: files whose names end in xlsx, either directly in
                    // the folder or in its immediate subfolders, in the unspecified order
                    // File.listFiles returns them.
                    for (File tempDir : pluginDirs)
                    {
                        // if it is directory, then check the files
                        if (tempDir.isDirectory())
                        {
                            File[] fileList = tempDir.listFiles();
                            if (null != fileList && fileList.length > 0)
                            {
                                for (File tempFile : fileList)
                                {
                                    if (tempFile.getName().endsWith(FILE_SUFFIX))
                                    {
                                        pluginFileList.add(tempFile.getCanonicalPath());
                                    }
                                }
                            }
                        }
                        else
                        { // if it is file, then trap it
                            if (tempDir.getName().endsWith(FILE_SUFFIX))
                            {
                                pluginFileList.add(tempDir.getCanonicalPath());
                            }
                        }
                    }
                }
                catch (IOException e)
                {
                    // An IOException from getCanonicalPath stops the scan, but paths already
                    // collected are still returned.
                    logger.error("tempDir.getCanonicalPath() error");
                }
            }
        }

        return pluginFileList;
    }
}
