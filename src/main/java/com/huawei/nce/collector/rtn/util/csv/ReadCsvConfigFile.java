/*
 * Resolves which command CSV file applies to the current collection item and parses that file into
 * CmdCsvBean rows. An index resource maps collection item names, upper-cased, to data file paths.
 * The path is looked up either through the ContextCache and CmdResultCache singletons or through a
 * given IContext and its common command cache. Either way the result is cached under the key
 * "csvFilePath", so later calls can skip reading the index. getCsvBeanData then loads the chosen
 * file from the classpath and keeps rows whose column count fits the file and whose first column
 * is a known command type. A missing resource or an empty header gives an empty list.
 */
package com.huawei.nce.collector.rtn.util.csv;

import com.alibaba.fastjson.util.IOUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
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
 * 读取关联命令配置指令
 *
 */
public final class ReadCsvConfigFile
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ReadCsvConfigFile.class);

    private ReadCsvConfigFile()
    {
    }

    /**
     * Singleton-based form: the item id comes from ContextCache, and an unresolved path is logged
     * and turned into an empty list, never null.
     */
    public static List<CmdCsvBean> getCsvBeanDataByCollectName()
    {
        String csvFilePath = getCsvFilePath();
        if (StringUtils.isEmpty(csvFilePath))
        {
            LOGGER.error("collection item does not exist.collection item name: {}",
                    new Object[] {ContextCache.getInstance().getCollectItemId()});
            return new ArrayList<CmdCsvBean>();
        }
        return getCsvBeanData(csvFilePath);
    }

    /**
     * Description: 根据集合项名称获取相应关联信息配置文件的路径
     *
     * @return 关联信息配置文件的路径
     */
    public static String getCsvFilePath()
    {
        String collectItemName = ContextCache.getInstance().getCollectItemId();
        LOGGER.info("current collection item name:{}", new Object[] {collectItemName});
        // This cache holds only the single resolved path, not the whole index map, so an empty
        // value means the index has to be read again.
        String csvFilePath = CmdResultCache.getInstance().getNeLevelCmdResult("csvFilePath");
        if (StringUtils.isEmpty(csvFilePath))
        {
            Map<String, String> csvConfigFilePathMap = getCsvConfigFilePath(FilePathConst.CSV_FILE_PATH_CONFIG);
            csvFilePath = csvConfigFilePathMap.get(collectItemName);
            // The looked-up value is stored even when the item is absent from the index (null), so
            // the next call finds it empty and re-reads the index.
            CmdResultCache.getInstance().saveNeLevelCmdResult("csvFilePath", csvFilePath);
        }
        return csvFilePath;
    }

    /**
     * The synchronous collection's form: the item is the given context's, and the mapping of item
     * names to data files is kept in the context's NE level cache.
     *
     * @param context 项目参数
     * @return List<CmdCsvBean> 指令对象
     */
    public static List<CmdCsvBean> getCsvBeanDataByCollectName(IContext context)
    {
        String csvFilePath = getCsvFilePath(context);
        if (StringUtils.isEmpty(csvFilePath))
        {
            LOGGER.error("collection item does not exist.collection item name: {}", context.getCollectItemName());
            return new ArrayList<CmdCsvBean>();
        }
        return getCsvBeanData(csvFilePath);
    }

    /**
     * Description: 根据上下文的采集项名称获取相应关联信息配置文件的路径
     *
     * @param context 项目参数
     * @return 关联信息配置文件的路径
     */
    public static String getCsvFilePath(IContext context)
    {
        String collectItemName = context.getCollectItemName();
        LOGGER.info("current collection item name:{}", collectItemName);
        // Unlike the singleton form, this cache keeps the whole name-to-path map, so any item of
        // the same context can be resolved from one read of the index.
        Map<String, String> csvFilePathCache = CacheUtil.getCommonCmdCacheData(context, "csvFilePath");
        String csvFilePath;
        // An empty cached map sends control to re-read the resource; this includes the case where
        // the index failed to load earlier and an empty map was cached.
        if (MapUtils.isNotEmpty(csvFilePathCache))
        {
            csvFilePath = csvFilePathCache.get(collectItemName);
        }
        else
        {
            Map<String, String> csvConfigFilePathMap = getCsvConfigFilePath(FilePathConst.CSV_FILE_PATH_CONFIG);
            csvFilePath = csvConfigFilePathMap.get(collectItemName);
            try
            {
                // A cache overflow is only logged; the path already found is still returned.
                CacheUtil.writeCache(context, "csvFilePath", csvConfigFilePathMap);
            }
            catch (OutOfCacheException e)
            {
                LOGGER.error("cache data failed");
            }
        }
        return csvFilePath;
    }

    /**
     * Description: 获取存储集合项名称和文件路径的csv文件，并将结果存储到Map中返回
     *
     * @param csvConfigFilePath csv文件的路径
     * @return Map key为集合项名称，值为相应的csv文件路径
     */
    public static Map<String, String> getCsvConfigFilePath(String csvConfigFilePath)
    {
        // Class.getResourceAsStream resolves a path without a leading "/" relative to this class's
        // package.
        InputStream input = ReadCsvConfigFile.class.getResourceAsStream(csvConfigFilePath);
        Map<String, String> csvConfigFilePathMap = new HashMap<String, String>();
        if (input == null)
        {
            LOGGER.error("[FAULT] read csv failed,csv file path is incorrect.error path.");
            return csvConfigFilePathMap;
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader csvBufferReader = new BufferedReader(csvStreamReader))
        {
            // The first line is a header and is discarded; an empty file or an empty header yields
            // an empty map.
            String rowContent = csvBufferReader.readLine();
            if (StringUtils.isEmpty(rowContent))
            {
                LOGGER.error("[FAULT] read csv failed, since row content is empty of file.");
                return csvConfigFilePathMap;
            }
            rowContent = csvBufferReader.readLine();
            while (rowContent != null)
            {
                // Each data row is "name,path", for example "ITEM_A,.\\item\\a.csv", which maps
                // "ITEM_A" to ".\\item\\a.csv". Keys are upper-cased, so lookups only match
                // upper-case item names, and a later duplicate name overwrites the earlier one.
                String[] rowValueArray = rowContent.split(",");
                csvConfigFilePathMap.put(rowValueArray[0].toUpperCase(Locale.ENGLISH), rowValueArray[1]);
                rowContent = csvBufferReader.readLine();
            }
        }
        catch (IOException e)
        {
            LOGGER.error("[FAULT] read csv file data failed since exception", e);
        }
        finally
        {
            IOUtils.close(input);
        }
        return csvConfigFilePathMap;
    }

    /**
     * Description: 获取关联信息配置文件中的数据，并将结果存储到List[CmdCsvBean]中并返回
     *
     * @param csvScriptFilePath 关联信息配置文件的路径
     * @return List[CmdCsvBean]
     */
    public static List<CmdCsvBean> getCsvBeanData(String csvScriptFilePath)
    {
        // The configured Windows-style path is converted to the platform separator before the
        // classpath lookup.
        InputStream input = ReadCsvConfigFile.class.getResourceAsStream(formatCsvFilePath(csvScriptFilePath));
        List<CmdCsvBean> cmdCsvBeanList = new ArrayList<CmdCsvBean>();
        if (input == null)
        {
            LOGGER.error("[FAULT] read csv failed,csv file path is incorrect.error path:{}",
                    new Object[] {csvScriptFilePath});
            return cmdCsvBeanList;
        }
        try (InputStreamReader csvStreamReader = new InputStreamReader(input, StandardCharsets.UTF_8);
             BufferedReader csvBufferReader = new BufferedReader(csvStreamReader))
        {
            // Unlike the index, the header line is not skipped here. It goes through the same
            // width and type checks and is kept only if its first column is a command type.
            String rowContent = csvBufferReader.readLine();
            if (StringUtils.isEmpty(rowContent))
            {
                LOGGER.error("[FAULT] get csv header failed since row content is empty of file:{}",
                        new Object[] {csvScriptFilePath});
                return cmdCsvBeanList;
            }
            CmdCsvBean cmdCsvBean;
            while (rowContent != null)
            {
                // String.split drops trailing empty strings, so the appended space keeps empty
                // trailing columns countable. For example, "mml,a,," gives 2 fields, while
                // "mml,a,, " gives 4; the last field then carries the extra space.
                String[] rowValueArray = (rowContent + " ").split(",");
                // Rows of the wrong width are skipped without logging.
                if (checkScriptCmdLength(csvScriptFilePath, rowValueArray.length))
                {
                    rowContent = csvBufferReader.readLine();
                    continue;
                }
                // Only rows whose first column names one of the accepted command types become
                // beans; every other row is dropped.
                if (isMmlOrLog(rowValueArray[0]))
                {
                    cmdCsvBean = new CmdCsvBean(rowValueArray);
                    cmdCsvBeanList.add(cmdCsvBean);
                    rowContent = csvBufferReader.readLine();
                    continue;
                }
                rowContent = csvBufferReader.readLine();
            }
        }
        catch (IOException e)
        {
            LOGGER.error("[FAULT] read csv file data failed since exception", e);
        }
        finally
        {
            IOUtils.close(input);
        }
        return cmdCsvBeanList;
    }

    /**
     * 判断命令行的列数是否不符合要求（频谱数据文件为20列，其余为19列）
     */
    private static boolean checkScriptCmdLength(String csvScriptFilePath, int scriptCmdLength)
    {
        // The comparison is an exact string match against the unformatted configured path. The
        // same file written with different separators is therefore held to 19 columns.
        if (!StringUtils.equals(".\\item\\RTN_Special_Frequency_Spectrum_Data.csv", csvScriptFilePath)
                && scriptCmdLength != 19)
        {
            return true;
        }
        return StringUtils.equals(".\\item\\RTN_Special_Frequency_Spectrum_Data.csv", csvScriptFilePath)
                && scriptCmdLength != 20;
    }

    private static boolean isMmlOrLog(String cmdType)
    {
        // The match is exact and case-sensitive, so "MML" is not accepted.
        return StringUtils.equalsAny(cmdType, new CharSequence[] {"mml", "hfcp",
                "eqx", "specialmml", "specialhfcp"});
    }

    /**
     * Description:csv文件路径格式化操作
     *
     * @param csvConfigFilePath csv 文件路径
     * @return 格式化后的csv路径
     */
    private static String formatCsvFilePath(String csvConfigFilePath)
    {
        String filePathStr = csvConfigFilePath;
        // On a "/" system, ".\\item\\a.csv" first becomes "/item\\a.csv" and then "/item/a.csv".
        // The leading separator makes the lookup absolute from the classpath root.
        filePathStr = StringUtils.replace(filePathStr, ".\\", File.separator);
        filePathStr = StringUtils.replace(filePathStr, "\\", File.separator);
        return filePathStr;
    }
}
