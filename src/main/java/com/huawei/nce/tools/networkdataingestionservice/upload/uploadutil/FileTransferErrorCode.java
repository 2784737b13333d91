/*
 * Defines string result codes in the 91xxx range. Codes from 91000 to 91015 describe upload
 * outcomes. The 911xx, 913xx and 914xx pairs describe query outcomes, with success ending in 00
 * and failure in 01.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

/**
 * The error code definition of file transfer.
 *
 */
public final class FileTransferErrorCode {
    public static final String UPLOAD_SUCCESS = "91000";

    /**
     * exceed disk max size
     */
    public static final String UPLOAD_MAX_DISK = "91001";
    /**
     * Codes run from 91001 to 91007, then 91011 to 91013, then 91015. There is no constant here
     * for 91008 to 91010 or for 91014.
     */
    public static final String UPLOAD_HTTP = "91002";
    public static final String UPLOAD_CONTENT_LENGTH_MAX = "91003";
    public static final String UPLOAD_CONGIF_NOT_EXIST = "91004";
    public static final String UPLOAD_CONGIF_PARAM_NULL = "91005";
    public static final String UPLOAD_FILENAME_INVAILD = "91006";
    public static final String UPLOAD_SUFFIX_INVAILD = "91007";
    public static final String UPLOAD_EXCEPTION = "91011";
    public static final String UPLOAD_SIZE_MAX = "91012";
    public static final String UPLOAD_FILEPATH_INVAILD = "91013";
    public static final String UPLOAD_FILEPATH_UPLOADING = "91015";


    /**
     * Each query kind has its own hundred-block: 91100 for paths, 91300 for configuration and
     * 91400 for file names.
     */
    public static final String UPLOAD_QUERY_PATH_SUCCESS = "91100";
    public static final String UPLOAD_QUERY_PATH_FAILURE = "91101";
    public static final String UPLOAD_QUERY_CFG_SUCCESS = "91300";
    public static final String UPLOAD_QUERY_CFG_FAILURE = "91301";
    public static final String UPLOAD_QUERY_FILENAME_SUCCESS = "91400";
    public static final String UPLOAD_QUERY_FILENAME_FAILURE = "91401";


    /**
     * Construct a FileTransferErrorCode instance
     */
    private FileTransferErrorCode() {
    }

}
