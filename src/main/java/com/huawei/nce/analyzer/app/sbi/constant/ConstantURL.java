/*
 * Holds the REST paths for bulk import of topology links and of ME resources.
 */
package com.huawei.nce.analyzer.app.sbi.constant;

public class ConstantURL {

    public static final String BATCH_IMPORT_TL_URL = "/rest/pmeresmgmt/v1/resources/TopologyLink/import";

    public static final String BATCH_IMPORT_ME_URL = "/rest/pmeresmgmt/v1/resources/ME/import";
}
