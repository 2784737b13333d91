/*
 * File helpers for the collector: they resolve paths under the system var directory, prune stale
 * files, create output files, pick a change-type prefix from a path, and copy comparison CSVs into
 * the collection folder for models that failed. Overdue pruning holds one class-wide lock, so only
 * one pruning pass runs at a time across threads. Each pass judges every file against a single
 * timestamp taken before the walk. The other methods keep no shared state.
 */
package com.huawei.nce.anly.collector.common;

import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 文件操作工具类.
 *
 */
public final class FileUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileUtil.class);

    /**
     * The age limit in days used by the one-argument deleteOverdueFile: 3 days is 259,200,000 ms.
     */
    private static final int DEFAULT_OVERDUE_TIME = 3;

    /**
     * A static lock shared by every pruning call, so two prunes never walk and delete at the same
     * time.
     */
    private static final Lock LOCK = new ReentrantLock();

    /**
     * 私有构造函数.
     */
    private FileUtil() {
        // do nothing
    }

    /**
     * 获取用户目录下一个文件.
     *
     * @param path 相对路径
     * @return 用户目录下的一个文件
     */
    public static File getUserDirFile(String path) {
        Validate.notEmpty(path);
        // The path is appended after the var directory and a separator, e.g. logs/a.txt becomes
        // <var>/logs/a.txt; Validate.notEmpty throws first for null or "".
        return new File(SysEnvironment.getVarPath() + File.separator + path);
    }

    /**
     * 删除过期的文件，默认三天前的文件.
     *
     * @param file 文件或目录
     */
    public static void deleteOverdueFile(File file) {
        try {
            // IO failures are logged, not thrown, so callers of this overload never see them.
            deleteOverdueFile(file, DEFAULT_OVERDUE_TIME, TimeUnit.DAYS);
        } catch (IOException ex) {
            LOGGER.error("Delete overdue file failed, fileDir = {}", file, ex);
        }
    }

    /**
     * 删除在overdue以前的文件.
     *
     * @param file 文件或目录
     * @param overdue 过期时长
     * @param overdueUnit 过期时长单位
     */
    public static void deleteOverdueFile(File file, long overdue, TimeUnit overdueUnit) throws IOException {
        Validate.notNull(file);
        Validate.notNull(overdueUnit);

        // 不存在文件则不处理
        if (!file.exists()) {
            LOGGER.info("File not exist: {}", file.getCanonicalPath());
            return;
        }

        // The time and limit are fixed once here, so every file in the tree is judged against the
        // same moment.
        long curTime = System.currentTimeMillis();
        long overdueMills = overdueUnit.toMillis(overdue);

        LOCK.lock();

        try {
            // exists is checked again after taking the lock because another pass may have removed
            // the file while this one waited.
            if (file.exists()) {
                deleteOverdueFile(file, overdueMills, curTime);
            }
        } finally {
            LOCK.unlock();
        }
    }

    private static void deleteOverdueFile(File file, long overdueMills, long curTimeMills) throws IOException {
        // 文件是目录
        if (file.isDirectory()) {
            // The directory's age is read before its children are removed, because deleting
            // entries updates a directory's modification time on common file systems and would
            // make it look fresh.
            boolean dirOverdue = isOverdue(file, overdueMills, curTimeMills);

            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    deleteOverdueFile(subFile, overdueMills, curTimeMills);
                }
            }

            // 删除过期的空目录
            if (dirOverdue && ArrayUtils.isEmpty(file.list())) {
                // A directory is removed only if it was overdue itself and is now empty; a stale
                // directory that still holds a fresh file is kept.
                FileUtils.forceDelete(file);
            }
        } else {
            // 文件是普通文件
            if (isOverdue(file, overdueMills, curTimeMills)) {
                FileUtils.forceDelete(file);
            } else {
                return;
            }
        }
    }

    private static boolean isOverdue(File file, long overdueMills, long curTimeMills) {
        long modifyTime = file.lastModified();
        // The test is strictly greater: with the 3-day limit, a file modified exactly 259,200,000
        // ms ago is kept, and one modified 4 days (345,600,000 ms) ago is deleted.
        return (curTimeMills - modifyTime) > overdueMills;
    }

    /**
     * 创建输出文件.
     *
     * @param path
     *            文件路径
     * @return 文件
     * @throws IOException
     *             文件操作异常
     */
    public static File createFile(String path) throws IOException {
        File file = new File(path);
        // Missing parent directories are created first; an existing file is returned as is,
        // without truncation.
        if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) { // NOSONAR
            throw new IOException("create file failed: make parent dir failed.");
        }
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("create file failed.");
        }
        return file;
    }
    
    /**
     * 根据文件路径得到文件名前缀
     * @param filePath
     * @return
     */
    public static String getFileName(String filePath) {
    	if (StringUtils.isBlank(filePath)) {
    		return "";
    	} else if (filePath.indexOf("/update/") != -1 && filePath.indexOf("UPDATE_") == -1) {
    		return "UPDATE_";
    	} else if (filePath.indexOf("/del/") != -1 && filePath.indexOf("DELETE_") == -1) {
    		return "DELETE_";
    	} else if (filePath.indexOf("/new/") != -1 && filePath.indexOf("INSERT_") == -1) {
    		return "INSERT_";
    	} else if (filePath.indexOf("/curr/") != -1) {
    		return "INSERT_";
    	} else {
    		return "";
    	}
    }
    
    
    /**
     * 删除单个文件 .
     *
     * @param filePath
     *            要删除的文件的路径
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            LOGGER.warn("input file path is null. delete failed");
            return false;
        }
        File file = new File(filePath);
        try {
            // 待删除文件必须是文件，不是目录,而且存在
            if (file.exists() && file.isFile()) {
                FileUtils.forceDelete(file);
                return true;
            }
        } catch (IOException ex) {
            LOGGER.error("delete file failed!", ex);
            return false;
        }
        return false;
    }
    
    
    public static void copyCompFile2ColPath(String compareFolder,
            String colFolder,
            String invObjectId,
            Map<String, Boolean> colModelStatus){
    	for(Map.Entry<String, Boolean> entry: colModelStatus.entrySet()){
    		String modelName = entry.getKey();
    		boolean isCollectSuccess = entry.getValue();
    		// Entries marked true are skipped; only models with false get the comparison file
    		// copied over.
    		if(isCollectSuccess){
    			continue;
    		}
    		//compareFolder\modelName\invObjectId\invObjectId.csv
    		String compFilePath = compareFolder + File.separator 
    				+ modelName + File.separator + invObjectId + File.separator + invObjectId + CollectConstants.FILE_CSV_SUFFIX;
    		File compFile = new File(compFilePath);
    		// The target drops the per-object folder: for model m and object o the copy goes from
    		// <compare>/m/o/o.csv to <col>/m/o.csv.
    		String colFilePath = colFolder + File.separator 
    				+ modelName + File.separator + invObjectId + CollectConstants.FILE_CSV_SUFFIX;
    		if(compFile.exists()){
    			try{
    				// Files.copy with no options fails if the target already exists or its folder
    				// is missing; such errors are logged, and the next model is still processed.
    				Files.copy(compFile.toPath(), new File(colFilePath).toPath());
    				LOGGER.warn("copy comp file: {} to colFile: {} success.", compFilePath,colFilePath);
    			}catch (IOException e){
    				LOGGER.error("copy comp file: {} failed.", compFilePath, e);
                }
    		}else{
    			LOGGER.warn("comp file: {} is not exists.",compFilePath);
    		}
    	}
    }
}
