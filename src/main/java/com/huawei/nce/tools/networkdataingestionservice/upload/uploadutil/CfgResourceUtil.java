/*
 * Reads per-file upload limits from the properties file at Const.CFG_FILE_PATH, using keys made of
 * a file ID plus "_max_size", "_file_suffix" or "_max_count". The file is loaded once into a
 * static Properties object that every getter shares. When a key is missing or empty, the getter
 * logs an error and returns 0 or an empty array.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 读取上传文件配置（大小、后缀、数量限制）<br>
 */
public final class CfgResourceUtil {

    private static final Logger LOGGER = NICLogFactory.getLogger(CfgResourceUtil.class);

    /**
     * Shared cache; whether it is empty is the only sign of whether the file has been loaded.
     */
    private static final Properties CFG_PRO = new Properties();

    /**
     * getCfgPro
     * @param filePath .
     * @return Properties .
     */
    private static Properties getCfgPro(String filePath) {
        // If the file could not be read or holds no entries, the cache stays empty and every later
        // call tries to load it again.
        if (!CFG_PRO.isEmpty()) {
            return CFG_PRO;
        }
        // Load errors are logged and not thrown, so callers receive an empty Properties and fall
        // back to the defaults.
        try (FileInputStream pis = FileUtils.openInputStream(FileUtils.getFile(filePath))) {
            CFG_PRO.load(pis);
        }
        catch(FileNotFoundException fileNotFoundExp)
        {
            LOGGER.error("CfgResourceUtil#getCfgPro: Load file exception! File not found.");
        }
        catch (IOException loadIOExp)
        {
            LOGGER.error("CfgResourceUtil#getCfgPro: Load file exception! {}", loadIOExp.getMessage());
        }
        return CFG_PRO;
    }

    /**
     * getMaxSize
     *
     * @param fileID .
     * @return int .
     */
    public static int getMaxSize(String fileID) {
        Properties pt = getCfgPro(Const.CFG_FILE_PATH);
        // A fileID of "f" looks up the key "f_max_size".
        String keyValue = pt.getProperty(fileID + "_max_size");
        if (StringUtils.isEmpty(keyValue)) {
            LOGGER.error("CfgResourceUtil#getMaxSize: Get {}_max_size is null!", fileID);
            return 0;
        }
        // A non-numeric value makes parseInt throw NumberFormatException, which is not caught
        // here.
        return Integer.parseInt(keyValue);
    }

    /**
     * getFileSuffix
     * @param fileID .
     * @return String[] .
     */
    public static String[] getFileSuffix(String fileID) {
        Properties pt = getCfgPro(Const.CFG_FILE_PATH);
        String keyValue = pt.getProperty(fileID + "_file_suffix");
        if (StringUtils.isEmpty(keyValue)) {
            LOGGER.error("CfgResourceUtil#getFileSuffix: Get {}_file_suffix is null!", fileID);
            return new String[0];
        }
        // Splits on commas without trimming, so "zip, jar" yields "zip" and " jar".
        return keyValue.split(",");
    }

    /**
     * getFileMaxCount
     * @param fileID .
     *
     * @return int .
     */
    public static int getFileMaxCount(String fileID) {
        Properties pt = getCfgPro(Const.CFG_FILE_PATH);
        String keyValue = pt.getProperty(fileID + "_max_count");
        if (StringUtils.isEmpty(keyValue)) {
            LOGGER.error("CfgResourceUtil#getFileMaxCount: Get {}_max_count is null!", fileID);
            return 0;
        }
        return Integer.parseInt(keyValue);
    }

    /**
     * The private constructor keeps the class static-only.
     */
    private CfgResourceUtil() {
    }

}
