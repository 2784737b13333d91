package com.huawei.nce.common.database.init.staticdata.bcp;

/**
 * DBDict help
 *
 */
public class DBDictHelp {
}
