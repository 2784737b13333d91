/*
 * Holds the configuration file name, its parent directory and a subsystem name for one
 * configuration source. setFileName stores the name and derives the directory from it, so
 * getConfigFilePath returns something only after setFileName has been called with a path that has
 * a parent. The subsystem is set and read on its own, with no link to the file fields.
 */
package com.huawei.nce.common.database.init.staticdata.conf.common;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 配置信息类
 */
public class ConfigInfo {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigInfo.class);
    /**
     * 路径名
     */
    private String pathName;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 子系统名
     */
    private String subsystem;

    /**
     * 设置文件名
     *
     * @param fileName 文件名
     */
    public void setFileName(String fileName) {
        final File file = new File(fileName);
        this.fileName = fileName;
        try {
            // 获取父系路径名
            if (file.getParentFile() != null) {
                // The canonical path resolves "." and ".." segments and symbolic links; for a bare
                // name such as "a.conf" there is no parent, so pathName keeps its previous value,
                // which is null on a fresh instance.
                this.pathName = file.getParentFile().getCanonicalPath();
            }
        } catch (IOException e) {
            // On failure fileName has already been stored but pathName is left unchanged.
            LOGGER.error("the file {} path is not illegal", fileName);
        }
    }

    /**
     * 获取配置文件路径名
     *
     * @return String 路径名
     */
    public String getConfigFilePath() {
        return pathName;
    }

    /**
     * 获取文件名
     *
     * @return String 文件名
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 获取子系统名
     *
     * @return String 子系统名
     */
    public String getSubsystem() {
        return subsystem;
    }

    /**
     * 设置子系统名
     */
    public void setSubsystem(String subsystem) {
        this.subsystem = subsystem;
    }
}
