/*
 * Collects the REST paths, method names and action strings used for package operations; POST, PUT
 * and GET match the lowercase values callRest switches on.
 */
package com.huawei.nce.analyzer.dataflow.deploy.util.constant;

/**
 * ODAEConst
 */
public class ODAEConst {
    public static final String UPLOAD_PACKAGE = "/rest/nscfrtcatalogservice/v1/package";
    public static final String QUERY_PACKAGE = "/rest/nscfrtcatalogservice/v1/packages";

    /**
     * The path holds {pkg-id} as literal text, to be swapped for a package id before a request.
     */
    public static final String ACTIVE_PACKAGE = "/rest/nscfrtcatalogservice/v1/package/{pkg-id}";

    public static final String POST = "post";
    public static final String PUT = "put";
    public static final String GET = "get";

    public static final String ACTIVE_ACTION = "Active";
    public static final String ACTIVE_ACTION_LOWER_CASE = "active";
    public static final String DEACTIVE_ACTION = "Deactive";

    public static final String MODEL_FILE_TYPE = ".zip";
}
