/*
 * Creates and deletes CSV files in the application's share directory. Both methods build the path
 * as that directory, a slash, the name and ".csv". Only createCSV upper-cases the name, so
 * deleteCSV must be given the upper-case form to remove a file that createCSV made.
 */
package com.huawei.nce.analyzer.inventory.sync.output;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FileUtils;

/**
 * csv数据集文件助手类，创建和删除文件
 */
public final class CSVExporter {

    private static final Logger LOGGER = LoggerFactory.getLogger(CSVExporter.class);
    private static final String FILE_POSTFIX = ".csv";

    private CSVExporter() {
    }

    /**
     * 文件删除
     * @param fileName 文件名称
     */
    public static void deleteCSV(String fileName) {
        LOGGER.info("start file delete !");
        // There is no upper-casing here: deleteCSV("node") targets node.csv, not the NODE.csv that
        // createCSV("node") makes.
        String root = DefaultEnvUtil.getAppShareDir();
        String filePath = root + "/" + fileName + FILE_POSTFIX;
        File file = FileUtils.getFile(filePath);
        // File.delete returns false both for a missing file and for a failed delete, so both cases
        // log the error; nothing is thrown.
        if (Objects.nonNull(file) && file.delete()) {
            LOGGER.info("file delete success ");
        } else {
            LOGGER.error("file delete fail ");
        }
    }

    /**
     * 创建文件
     *@param schemaName 表名称
     * @return 文件对象
     */
    public static File createCSV(String schemaName) {
        // Locale.ENGLISH keeps case mapping the same in every default locale, so schema "node"
        // always maps to <shareDir>/NODE.csv.
        String filePath = DefaultEnvUtil.getAppShareDir() + "/" + schemaName.toUpperCase(Locale.ENGLISH) + FILE_POSTFIX;
        File file = FileUtils.getFile(filePath);
        Assert.notNull(file, "read file: get file fail!");

        try {
            // An existing file is left as it is, not truncated. A failed create or an IOException
            // is only logged, and the File object is still returned, so callers cannot tell from
            // the result whether the file exists.
            if (!file.exists() && !file.createNewFile()) {
                LOGGER.error("Create new file failed.filePath：{}", filePath);
            }
        } catch (IOException e) {
            LOGGER.error("create file error.filePath:{}", filePath);
        }
        return file;
    }
}
