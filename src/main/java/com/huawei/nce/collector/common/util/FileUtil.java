/*
 * File and folder helpers for the collector: creating files and folders, loading properties files,
 * copying, listing a tree recursively and checking existence. Most methods report failure as
 * false, an empty result or a log entry instead of throwing. Several route input through
 * PathUtil.pathStringNormalize, which yields an empty string rather than null when normalisation
 * fails.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.baize.base.io.FileListUtils;
import com.huawei.baize.resource.properties.PropertiesUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 文件处理类
 */
@SuppressWarnings("javadoc")
public final class FileUtil
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FileUtil.class);
    
    private FileUtil()
    {
    }
    
    /**
     * 根据路径构建一个新文件
     * 
     * @param foderPath 路径
     * @return 新文件
     */
    public static File newFile(String foderPath)
    {
        // Because pathStringNormalize returns "" for null, empty or failing input, the path passed
        // on is never null, and such input gives a File with an empty path.
        return FileUtils.getFile(new String[]{PathUtil.pathStringNormalize(foderPath)});
    }
    
    /**
     * Returns true without touching an existing file when overwrite is false; with overwrite, an
     * existing file is deleted first and then recreated. False means an empty or unnormalisable
     * path, a failed delete or a failed creation.
     */
    public static boolean newFile(String filePath, boolean overwrite)
    {
        if (StringUtils.isEmpty(filePath))
        {
            return false;
        }
        String path = PathUtil.pathStringNormalize(filePath);
        if (StringUtils.isEmpty(path))
        {
            return false;
        }
        File file = FileUtils.getFile(new String[]{path});
        if (!overwrite && file.exists())
        {
            return true;
        }
        if (file.exists() && !file.delete())
        {
            return false;
        }
        
        try
        {
            // Creation uses the path string as passed in, while the existence check and deletion
            // above use the normalised path.
            com.huawei.baize.base.io.FileUtils.createFile(Paths.get(filePath));
            return true;
        }
        catch (IOException e)
        {
            LOGGER.error("create file failed: {}", file.getName());
            return false;
        }
        
    }
    
    /**
     * 获取properties文件内容
     * 
     * @param path 路径
     * @return 文件内容
     */
    public static Properties getInformationFile(String path)
    {
        
        return getInformationFile(path, "UTF-8");
        
    }
    
    /**
     * 获取properties文件内容
     * 
     * @param path 路径
     * @param encoding 解码格式
     * @return 文件内容
     */
    public static Properties getInformationFile(String path, String encoding)
    {
        Properties property = new Properties();
        
        // A null path and a read failure both give an empty Properties object. An unknown encoding
        // name makes Charset.forName throw an unchecked exception that is not caught here.
        if (null == path)
        {
            return property;
        }
        try
        {
            property = PropertiesUtils.load(Paths.get(path),
                    Charset.forName(encoding));
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage(), e);
        }
        return property;
    }
    
    /**
     * 关闭
     * 
     * @param res 流
     */
    public static void closeStream(Closeable res)
    {
        // Close failures are logged and swallowed, so this can be called in finally blocks without
        // masking an earlier exception.
        try
        {
            if (res != null)
                res.close();
        }
        catch (IOException e)
        {
            LOGGER.error(e.getMessage(), e);
        }
    }
    
    /**
     * 创建文件夹
     * 
     * @param folderPath 路径
     * @return 是否成功
     */
    
    public static boolean newFolder(String folderPath)
    {
        if (StringUtils.isEmpty(folderPath))
        {
            return false;
        }
        boolean success = true;
        File folder = new File(folderPath);
        // An existing directory counts as success; mkdirs also creates missing parents and returns
        // false when a regular file already has this path.
        if (!folder.isDirectory())
        {
            success = (folder.mkdirs());
        }
        return success;
    }
    
    /**
     * 文件复制(OverWrite)
     */
    public static boolean copyFile(String from, String to) {
        return copyFile(from, to, true);
    }
    
    /**
     * 文件复制
     * 
     * @param from    原文件
     * @param to      目标文件
     * @param override 是否覆盖
     */
    public static boolean copyFile(String from, String to, boolean override) {
        if (null == from || null == to) {
            return false;
        }
        File sourceFile = new File(from);
        if (!sourceFile.exists()) {
            return false;
        }
        File targetFile = new File(to);
        // This pre-check makes the non-override branch return false for an existing target. A
        // target that appears after it still makes Files.copy throw, which is caught below and
        // also gives false.
        if (!override && targetFile.exists()) {
            return false;
        }
        try {
            if (override) {
                Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
            } else {
                Files.copy(Paths.get(from), Paths.get(to));
            }
            return true;
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return false;
        }
    }
    
    public static List<File> getAllFiles(String path)
    {
        List<File> allFileList = new ArrayList<>();
        List<Path> allPaths;
        try
        {
            // Any listing failure is logged and answered with an empty list, the same result as an
            // empty directory.
            allPaths = FileListUtils.listFilesRecursive(Paths.get(path));
        }
        catch (IOException e)
        {
            LOGGER.error("get all files for {} fail", new File(path).getName(), e);
            return allFileList;
        }
        for (Path filePath : allPaths)
        {
            allFileList.add(filePath.toFile());
        }
        return allFileList;
    }
    
    /**
     * 检测路径下的文件是否存在，空路径视为存在
     * @param filePath 文件路径
     * @return 是否存在
     */
    public static boolean isFileExist(String filePath)
    {
        if(StringUtils.isEmpty(filePath))
        {
            return true;
        }
        // Normalisation happens in newFile, so a path that fails to normalise becomes an empty
        // path and is reported as missing.
        File file = newFile(filePath);
        if(!file.exists())
        {
            LOGGER.error("file not exist: {}", file.getName());
            return false;
        }
        return true;
    }
}
