/*
 * Holds shared string and number constants for the upload utilities, and the class cannot be
 * instantiated. FileOperation.getFileCharsetName matches ENCODING_PATTERN against a file's first
 * line, so a line such as "#encoding=UTF-8" gives group 1 as "UTF-8". LOCAL_CHARSET is read once
 * from the JVM property sun.jnu.encoding and is the default charset in getPropertiesAndEncoding.
 * CFG_FILE_PATH is built from FileTransferConstant.UPLOAD_CONFIG_PATH, so it ends in the
 * etc/fileconfig folder under the app root.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

/**
 * Define common variables.
 *
 *
 */
public final class Const {

    /**
     * ENCODING_FLAG
     */
    public static final String ENCODING_FLAG = "#encoding=";

    /**
     * ENCODING_PATTERN
     */
    public static final String ENCODING_PATTERN = "#encoding=(\\S*)[ \t]*";

    /**
     * SPLIT_DOUBLESLASH
     */
    public static final String SPLIT_DOUBLESLASH = "\\\\";

    /**
     * EMPTY_STRING
     */
    public static final String EMPTY_STRING = "";

    /**
     * CHECK_FILE_NAME_REGEX
     */
    public static final String CHECK_FILE_NAME_REGEX = "^[0-9a-zA-Z\\-\\._() ]{1,100}$";

    /**
     * CHECK_PACKAGE
     */
    public static final String CHECK_PACKAGE = "checkPackage";

    /**
     * crl file suffix
     */
    public static final String SUFFIX_CRL = ".crl";

    /**
     * cms file suffix
     */
    public static final String SUFFIX_CMS = ".cms";

    /**
     * zip file suffix
     */
    public static final String SUFFIX_ZIP = ".zip";

    /**
     * file count
     */
    public static final int FILE_COUNT = 3;

    /**
     * DOT
     */
    public static final String DOT = ".";

    /**
     * CFG FILE PATH
     */
    public static final String CFG_FILE_PATH = FileTransferConstant.UPLOAD_CONFIG_PATH + "unzipFileCfg.cfg";

    /**
     * cfg key value
     */
    public static final String PACKAGE_MAX_SIZE = "_max_size";

    /**
     * cfg value key
     */
    public static final String PACKAGE_MAX_COUNT = "_max_count";

    /**
     * cfg key
     */
    public static final String PACKAGE_FILE_SUFFIX = "_file_suffix";

    /**
     * cfg value
     */
    public static final String COMMA_SEPARATOR = ",";

    /**
     * local charset
     */
    public static final String LOCAL_CHARSET = System.getProperty("sun.jnu.encoding");

    /**
     * over path string
     */
    public static final String OVER_PATH_STRING = "../";

    /**
     * across path string
     */
    public static final String ACROSS_PATH_STRING = "\\..";

    /**
     * Same value as FileTransferConstant.ONE_THOUSAND but a separate field, so changing one does
     * not change the other.
     */
    public static final int ONE_THOUSAND = 1000;

    /**
     * package info
     */
    public static final String PACKAGEINFO = "packageInfo";

    /**
     * GBK
     */
    public static final String GBK = "GBK";

    /**
     * error message
     */
    public static final String ERROR_MESSAGE_UFAD_UPLOAD_GETFILE_FAIL = "ufad.upload.getfile.fail";

    /**
     * Holds a dotted ufad. key, like ERROR_MESSAGE_UFAD_UPLOAD_GETFILE_FAIL, rather than readable
     * text.
     */
    public static final String UFAD_FILETRANSFER_ERRORMSG = "ufad.filetransfer.errormsg.httpcontext.error";

    public static final String UPLOAD_FILE_PATH = "filePath";

    public static final String UPLOAD_FILE_NAME = "fileName";

    /**
     * Its value is an operation log key ending in scriptUpdate, and the plain-text
     * SCRIPT_UPDATE_FAILED follows it.
     */
    public static final String OPERATIONLOG_OPERATION_UPDATEONFIG = "operationlog.operation.scriptUpdate";

    /**
     * Unlike the keys around it, this value is literal English text with spaces, not a dotted key.
     */
    public static final String SCRIPT_UPDATE_FAILED = "script update failed";

    /**
     * Shares the ufad.filetransfer.errormsg prefix with UFAD_FILETRANSFER_ERRORMSG.
     */
    public static final String UNZIP_FAILED = "ufad.filetransfer.errormsg.unzip.failed";

    public static final String NONE_CHECK_FILE_HEAD = "nonecheck";

    /**
     * 私有构造函数
     */
    private Const() {
    }
}
