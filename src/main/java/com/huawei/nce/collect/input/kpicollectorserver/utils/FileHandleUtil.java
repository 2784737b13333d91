/*
 * Writes configuration content delivered as a FileInfo to disk, then reloads the matching
 * in-memory data. For property files, the content is unmarshalled into Properties, stored at the
 * target path and re-read by file name through ItemMappingHelper. For interceptor rule files, the
 * raw text is written and the interceptor rules are cleared and reloaded. The public methods
 * synchronize on the singleton, so only one write-and-reload runs at a time, and the nested
 * writeProperties call re-enters that same lock.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.bsp.as.util.IOUtil;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.RecordInterceptorMap;
import com.huawei.nce.collect.input.kpicollectorserver.interceptor.manager.RulesLoadManager;
import com.huawei.nce.collector.common.model.FileInfo;
import com.huawei.nce.collector.common.util.JacksonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File Handle Util.
 */
public final class FileHandleUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileHandleUtil.class);
    private static final FileHandleUtil INSTANCE = new FileHandleUtil();

    private FileHandleUtil() {

    }

    public static FileHandleUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Handle Wlan Properties file.
     *
     * @param updateFile      update file.
     * @param updateFilePath  update file path.
     * @return item and item name Map
     */
    public synchronized Map<Integer, String> handleWlanProperties(final FileInfo updateFile,
                                                                  final String updateFilePath) {
        Map<Integer, String> itemMap = new HashMap<>();

        // Null or empty content returns an empty map without touching the file.
        String fileContext = updateFile.getFileContext();
        if (StringUtils.isEmpty(fileContext)) {
            LOGGER.info("fileContext is empty, return");
            return itemMap;
        }

        Properties properties;
        try {
            properties = JacksonUtils.unMarshal(updateFile.getFileContext(), Properties.class);
        } catch (IOException e) {
            LOGGER.error("convert to Wlan Properties exception");
            return itemMap;
        }
        // Any failure from here on returns the still-empty map.
        boolean isSucess = FileHandleUtil.getInstance().writeProperties(updateFilePath, properties);

        if (!isSucess) {
            LOGGER.error("update file failed, quit");
            return itemMap;
        }

        LOGGER.info("update file {} sucess, reload it.", updateFile.getFileName());
        Properties wlanProperties = new Properties();
        // The reload finds the file by name, in the task persistence directory and then in conf,
        // not by updateFilePath, and fills itemMap through a throwaway Properties. If no file is
        // found there, the map comes back empty even though the write succeeded.
        ItemMappingHelper.getInstance().iniPropertiesMap(updateFile.getFileName(), wlanProperties, itemMap);
        return itemMap;
    }

    /**
     * Handle interceptor xml file.
     *
     * @param updateFile      update file.
     * @param updateFilePath  update file path.
     */
    public synchronized void handleInterceptor(final FileInfo updateFile, final String updateFilePath) {
        String fileContext = updateFile.getFileContext();
        if (StringUtils.isEmpty(fileContext)) {
            LOGGER.info("fileContext is empty, return");
            return;
        }
        File pluginFile = FileUtils.getFile(updateFilePath);
        try {
            // Overwrites the whole file with the content as UTF-8, creating the file and its
            // parent directories as needed.
            FileUtils.writeStringToFile(pluginFile, fileContext, "UTF-8");

            LOGGER.info("update file {} sucess, reload it.", updateFile.getFileName());
            // Clearing and reloading under the RecordInterceptorMap class lock means code that
            // also locks on that class never sees the rules cleared but not yet reloaded. A write
            // failure skips the reload, so the old rules stay in place.
            synchronized (RecordInterceptorMap.class) {
                RecordInterceptorMap.clearInterceptorManager();
                RulesLoadManager.loadInterceptorRules(updateFile.getFileName());
            }
        } catch (IOException e) {
            LOGGER.error("Write xml file failed.");
        }
    }

    /**
     * write properties.
     *
     * @param filePath   file path.
     * @param properties properties.
     * @return true if the properties were written
     */
    public synchronized boolean writeProperties(final String filePath, final Properties properties) {
        OutputStream out = null;
        try {
            File file = new File(filePath);
            // Creates missing parent directories and the file. openOutputStream then truncates any
            // existing content before store writes all entries under a comment header.
            makeSureFileExist(file);

            out = FileUtils.openOutputStream(file);
            properties.store(out, "Update Properties value");
            return true;
        } catch (FileNotFoundException e) {
            LOGGER.error("Properties File Not Found.");
            return false;
        } catch (IOException e) {
            LOGGER.error("write Properties error.");
            return false;
        } finally {
            // Runs on every exit path, including the early returns, so the stream is closed once
            // the method finishes.
            IOUtil.closeIgnoringException(out);
        }
    }

    private void makeSureFileExist(File file) throws IOException {
        if (!file.exists()) {
            FileUtils.forceMkdirParent(file);
            // A failed createNewFile is only logged, and the caller still goes on to open the
            // stream.
            if (!file.createNewFile()) {
                LOGGER.error("create new file fail.");
            }
        }
    }
}
