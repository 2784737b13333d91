/*
 * Shared constants for SSH connection defaults, an HTTP error status, a network element class name
 * and change-type keywords, plus private sets of role and relation names filled once at class
 * load.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.constant;

import java.util.HashSet;
import java.util.Set;

public class BusinessConstants {
    public static final int SSH_DEFAULT_PORT = 22;
    /**
     * ssh连接超时时间
     */
    public static final int SSH_TIMEOUT = 10000;

    public static final int HTTP_ERR_400 = 400;

    public static final String CLASSNAME = "FixedNetworkElement";

    public static final String ADD = "add";

    public static final String DELETE = "delete";

    public static final String MODIFY = "modify";

    /**
     * Filled once in the static block below with OLT, LSW, BRAS, SR and CR.
     */
    private static final Set<String> ROLES = new HashSet<>();

    /**
     * Holds the lower-case words "and" and "or".
     */
    private static final Set<String> RELATIONS = new HashSet<>();

    static {
        ROLES.add("OLT");
        ROLES.add("LSW");
        ROLES.add("BRAS");
        ROLES.add("SR");
        ROLES.add("CR");
        RELATIONS.add("and");
        RELATIONS.add("or");
    }
}
