/*
 * Resolves a collection item name to a CSV script resource and parses that script into CmdCsvBean
 * command rows. getCsvBeanDataByCollectName chains the two steps: getCsvFilePath looks the item up
 * in a name-to-path map, and getCsvBeanData reads the script. The map is read from the config CSV
 * on first use and stored in the context cache under "csvFilePath", so later lookups skip the
 * file. Both readers treat the first line as a header and return an empty result when the resource
 * is missing, empty or unreadable.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.alibaba.fastjson.util.IOUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.constant.FilePathConst;
import com.huawei.nce.collector.rtn.util.CacheUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述 : 读取配置文件
 *
 */
public final class ReadCsvConfigFile {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReadCsvConfigFile.class);

    private ReadCsvConfigFile() {
    }

    /**
     * 功能描述：根据采集项名称获取指定脚本文件数据
     *
     * @param context 项目参数
     * @return List<CmdCsvBean> 指令对象
     * {@link CmdCsvBean}
     */
    public static List<CmdCsvBean> getCsvBeanDataByCollectName(IContext context) {
        // 获取脚本路径
        String csvFilePath = getCsvFilePath(context);
        // An unknown item name yields a null path, which StringUtils.isEmpty also catches, so
        // callers get an empty list rather than null.
        if (StringUtils.isEmpty(csvFilePath)) {
            LOGGER.error("collection item does not exist.collection item name: {}", context.getCollectItemName());
            return new ArrayList<>();
        }

        // 获取脚本数据
        return getCsvBeanData(csvFilePath);
    }

    /**
     * 功能描述：抽取路径获取方法
     *
     * @param context 项目参数
     * @return String
     */
    public static String getCsvFilePath(IContext context) {
        // The name is used exactly as given, while the config keys are upper-cased with the
        // English locale, so only an upper-case name matches.
        String collectItemName = context.getCollectItemName();
        LOGGER.info("current collection item name:{}", collectItemName);
        Map<String, String> csvFilePathCache = CacheUtil.getCommonCmdCacheData(context, "csvFilePath");
        String csvFilePath;
        // An empty cached map counts as no cache, so a config that produced no entries is reread
        // on every call.
        if (MapUtils.isNotEmpty(csvFilePathCache)) {
            csvFilePath = csvFilePathCache.get(collectItemName);
        } else {
            Map<String, String> csvConfigFilePathMap = getCsvConfigFilePath(FilePathConst.CSV_FILE_PATH_CONFIG);
            csvFilePath = csvConfigFilePathMap.get(collectItemName);
            // A failed cache write is only logged; the path found in the freshly read map is still
            // returned.
            try {
                CacheUtil.writeCache(context, "csvFilePath", csvConfigFilePathMap);
            } catch (OutOfCacheException e) {
                LOGGER.error("cache data failed");
            }
        }
        return csvFilePath;
    }


    /**
     * <采集项名 与 脚本文件路径> 映射 详情 配置文件
     */
    public static Map<String, String> getCsvConfigFilePath(String csvConfigFilePath) {
        // When the resource does not exist, the method returns an empty map instead of failing,
        // and callers see the item as unknown.
        InputStream input = ReadCsvConfigFile.class.getResourceAsStream(csvConfigFilePath);
        Map<String, String> csvConfigFilePathMap = new HashMap<>();
        if (input == null) {
            LOGGER.error("[FAULT] read csv failed,csv file path is incorrect.error path.");
            return csvConfigFilePathMap;
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader csvBufferReader = new BufferedReader(csvStreamReader);) {
            // 逐行读取文本   读取第一行表头
            String rowContent = csvBufferReader.readLine();
            // A missing or blank header line means the file has no data, so no rows are read.
            if (StringUtils.isEmpty(rowContent)) {
                LOGGER.error("[FAULT] read csv failed, since row content is empty of file.");
                return csvConfigFilePathMap;
            }

            // 读取内容行 循环
            rowContent = csvBufferReader.readLine();
            while (rowContent != null) {
                // Each data row needs at least two comma-separated fields: key, then path. A later
                // row with the same upper-cased key overwrites an earlier one.
                String[] rowValueArray = rowContent.split(",");
                csvConfigFilePathMap.put(rowValueArray[0].toUpperCase(Locale.ENGLISH), rowValueArray[1]);
                rowContent = csvBufferReader.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("[FAULT] read csv file data failed since exception", e);
        } finally {
            IOUtils.close(input);
        }
        return csvConfigFilePathMap;
    }

    /**
     * 功能描述：根据脚本名称获取指定脚本文件数据
     *
     * @param csvScriptFilePath 脚本文件路径
     * @return 用来存储Csv文件相关属性数据
     * {@link CmdCsvBean}
     */
    public static List<CmdCsvBean> getCsvBeanData(String csvScriptFilePath) {
        // The configured path is converted to a classpath resource path first, for example
        // ".\item\x.csv" becomes "/item/x.csv" on a Unix-style separator.
        InputStream input = ReadCsvConfigFile.class.getResourceAsStream(formatCsvFilePath(csvScriptFilePath));
        List<CmdCsvBean> cmdCsvBeanList = new ArrayList<>();
        if (input == null) {
            LOGGER.error("[FAULT] read csv failed,csv file path is incorrect.error path:{}", csvScriptFilePath);
            return cmdCsvBeanList;
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader csvBufferReader = new BufferedReader(csvStreamReader);) {
            // 逐行读取文本   读取第一行表头
            String rowContent = csvBufferReader.readLine();
            if (StringUtils.isEmpty(rowContent)) {
                LOGGER.error("[FAULT] get csv header failed since row content is empty of file:{}", csvScriptFilePath);
                return cmdCsvBeanList;
            }

            // 从表头行开始循环，表头行由操作类型校验过滤
            while (rowContent != null) {
                // The appended space keeps trailing empty fields, which String.split would
                // otherwise drop. For example, "mml,a,," splits into 2 fields, but "mml,a,, "
                // splits into 4, so the column count stays stable. The last field keeps that extra
                // space.
                String[] rowValueArray = (rowContent + " ").split(",");
                // 脚本格式校验
                if (checkScriptCmdLength(csvScriptFilePath, rowValueArray.length)) {
                    rowContent = csvBufferReader.readLine();
                    continue;
                }
                // 操作类型校验
                if (isMmlOrLog(rowValueArray[0])) {
                    CmdCsvBean cmdCsvBean = new CmdCsvBean(rowValueArray);
                    cmdCsvBeanList.add(cmdCsvBean);
                }
                rowContent = csvBufferReader.readLine();
            }
        } catch (IOException e) {
            LOGGER.error("[FAULT] read csv file data failed since exception", e);
        } finally {
            IOUtils.close(input);
        }
        return cmdCsvBeanList;
    }

    /**
     * 功能描述 脚本格式校验
     *
     * @param csvScriptFilePath 脚本路径
     * @param scriptCmdLength   脚本长度
     * @return boolean 是否格式错误
     */
    private static boolean checkScriptCmdLength(String csvScriptFilePath, int scriptCmdLength) {
        // Returns true when the row is malformed. The special spectrum script must have 20 columns
        // and every other script 19. The comparison uses the path as written in the config, before
        // formatting.
        if (!StringUtils.equals(".\\item\\RTN_Special_Frequency_Spectrum_Data.csv", csvScriptFilePath)
                && scriptCmdLength != 19) {
            return true;
        }
        return StringUtils.equals(".\\item\\RTN_Special_Frequency_Spectrum_Data.csv", csvScriptFilePath)
                && scriptCmdLength != 20;
    }

    /**
     * 功能描述 校验操作类型是否合法
     *
     * @param cmdType 操作类型
     * @return 是否校验成功
     */
    private static boolean isMmlOrLog(String cmdType) {
        // The match is exact and case-sensitive, so "MML" is rejected.
        return StringUtils.equalsAny(cmdType,
                new CharSequence[]{"mml", "hfcp", "eqx", "specialmml", "specialhfcp"});
    }

    private static String formatCsvFilePath(String csvConfigFilePath) {
        String filePathStr = csvConfigFilePath;
        // Replacing ".\" first turns the leading relative marker into a single separator, so the
        // result begins with a separator and getResourceAsStream resolves it from the classpath
        // root.
        filePathStr = StringUtils.replace(filePathStr, ".\\", File.separator);
        filePathStr = StringUtils.replace(filePathStr, "\\", File.separator);
        return filePathStr;
    }
}
