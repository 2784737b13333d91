package com.huawei.nce.analyzer.dataflow.deploy.util.constant;

public class SAXConst {
    /**
     * Setting this feature true makes the parser reject any DOCTYPE declaration.
     */
    public static final String SAX_READER_URL = "http://apache.org/xml/features/disallow-doctype-decl";
    public static final String VERSION_FILENAME = "pom.xml";

    /**
     * 版本号
     */
    public static final String ELEMENT_VERSION = "version";
    public static final String ARTIFACT_ID = "artifactId";

    public static final String CHART_SET = "UTF-8";

    /**
     * 2 * 1024 * 1024 = 2,097,152 bytes, a budget shared by all entries in one archive.
     */
    public static final int MAX_ZIP_FILE_SIZE = 1024 * 1024 * 2; // Maximum file size of 2M
    public static final int ZIP_FILE_TOO_MANY = 1024; // Stop unzipping after more than 1024 entries to protect the program

}
