package com.huawei.nce.analyzer.ptn.srtp.inv;

import java.util.Map;

/**
 * base of the inventory readers that load a dataset from hdfs
 */
public abstract class AbstractInvRead {
    /**
     * hdfs config used by loadAll
     */
    protected Map<String, String> hadoopConf;
}
