package com.huawei.nce.common.database.init.staticdata.bcp;

/**
 * Info of bcp file and table key file
 *
 */
public final class BcpInfo {
    /**
     * Both paths are kept exactly as given; nothing here checks that either file exists.
     */
    private String bcpFilePath;
    private String tableKeyListFile;

    /**
     * Constructor
     *
     * @param bcpFilePath bcp file
     * @param tableKeyListFile table name file
     */
    public BcpInfo(String bcpFilePath, String tableKeyListFile) {
        this.bcpFilePath = bcpFilePath;
        this.tableKeyListFile = tableKeyListFile;
    }

    public String getBcpFilePath() {
        return bcpFilePath;
    }


    public String getTableKeyListFile() {
        return tableKeyListFile;
    }
}
