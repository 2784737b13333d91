package com.huawei.nce.tools.networkdataingestionservice.upload.uploadutil;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import java.io.File;

/**
 * The file contains all the const are used in file transfer feature.
 *
 */
public final class FileTransferConstant {
    /**
     * No suffix mark "NULL"
     */
    public static final String NO_SUFFIX_MARK = "NULL";
    /**
     * 8 * 1024 = 8192.
     */
    public static final int SIZE_THRESHOLD = 8 * 1024;
    public static final int MAX_READ_BYTE = 1024;
    public static final String UTF_8 = "UTF-8";

    public static final int ONE_THOUSAND = 1000;

    /**
     * long, so products such as NUM_1024 * NUM_1024 * NUM_1024 do not overflow int.
     */
    public static final long NUM_1024 = 1024;

    /**
     * Milliseconds: 60_000 ms = 1 minute.
     */
    public static final int ONE_MINUTE = 60_000;

    /**
     * 24 * 3_600_000 = 86_400_000 ms; this fits in int.
     */
    public static final int ONE_DAY = 24 * 3_600_000;

    public static final int ZERO = 0;

    public static final int TWO = 2;

    public static final int FOUR = 4;

    public static final int FIVE = 5;

    public static final int SIX = 6;

    public static final int SEVEN = 7;

    public static final int TEN = 10;

    /**
     * Mask to 0..255.
     */
    public static final int BYTE_OXFF = 0xFF;

    /**
     * file path max length
     */
    public static final int FILE_PATH_MAX_LENGTH = 255;

    public static final int UPLOADFILE_MAP_MAX_SIZE = 1000;

    public static final int FILE_TO = 8;

    public static final int MAX_INDEX = 24;

    /**
     * "1" marks the last part; UPLOADING_FILE and FIRST_PACKAGE_FILE share "0".
     */
    public static final String UPLOAD_FILE_END = "1";

    public static final String UPLOADING_FILE = "0";

    public static final String FIRST_PACKAGE_FILE = "0";

    /**
     * Read once at class init, under the program's app root (setting nce.app.root / APP_ROOT).
     */
    public static final String UPLOAD_CONFIG_PATH = DefaultEnvUtil.getAppRoot() + File.separator + "etc" + File.separator
            + "fileconfig" + File.separator;

    public static final String CONFIG_PATH = UPLOAD_CONFIG_PATH + "fileTransfer.properties";

    /**
     * Construct a FileTransferConstant instance
     */
    private FileTransferConstant() {
    }
}
