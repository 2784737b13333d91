package com.huawei.nce.analyzer.odae.deploy.model;

/**
 * Pipeline package operation URI
 */
public class PipelinePackageConstant {
    // Upload a pipeline package
    public static final String UPLOADPACKAGE = "/rest/nscfrtcatalogservice/v1/package";
    // Query all of the pipeline packages
    public static final String QUERYPACKAGES = "/rest/nscfrtcatalogservice/v1/packages";
    // Active a pipeline package
    public static final String ACTIVEPACKAGE = "/rest/nscfrtcatalogservice/v1/package/{pkg-id}";
    // five minute
    public static final long FIVEMIN = 1000 * 60 * 5;
    // five second
    public static final long FIVESEC = 1000 * 5;
}
