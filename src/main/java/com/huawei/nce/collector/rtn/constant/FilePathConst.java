/*
 * File locations for the collector: the config CSV, output folders for mml and hfcp results, a
 * special spectrum CSV and log file names. Most paths are built with File.separator, and the two
 * output folders end with one so a file name can be appended directly. The spectrum CSV path is a
 * literal relative path with backslashes.
 */
package com.huawei.nce.collector.rtn.constant;

import java.io.File;

/**
 * 说明：文件路径常量
 */
public final class FilePathConst {
    // csv文件的存放的路径
    public static final String CSV_FILE_PATH_CONFIG = File.separator + "config" + File.separator + "rtn_collect_item_path_rule.csv";

    // mml采集文件保存目录
    public static final String MML_COLLECT_FILE_PATH = "Script_Output" + File.separator;

    // hfcp采集文件保存目录
    public static final String HFCP_COLLECT_FILE_PATH = "File_Output" + File.separator;

    // 特殊频谱csv相对路径
    public static final String SPECIAL_FREQUENCY_SPECTRUM_DATA = ".\\item\\RTN_Special_Frequency_Spectrum_Data.csv";

    // 日志文件
    public static final String BB0LOG = "BB0.LOG";

    public static final String BB1LOG = "BB1.LOG";

    public static final String BB4LOG = "BB4.LOG";

    public static final String BB9LOG = "BB9.LOG";

    public static final String ETHLOG = "ETH.LOG";

    public static final String IMSLOG = "IMS.LOG";

    private FilePathConst() {
    }
}
