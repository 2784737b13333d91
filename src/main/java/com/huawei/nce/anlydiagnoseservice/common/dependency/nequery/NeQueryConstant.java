/*
 * String constants for NE queries: operation names, map keys for protocol, port, user and password
 * entries, and protocol codes. The class holds no state and cannot be instantiated.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.nequery;

/**
 * 网元查询常量
 */
public final class NeQueryConstant {

    public static final String CREATE = "create";

    public static final String UPDATE = "update";

    public static final String DELETE = "delete";

    public static final String QOS = "2163";

    public static final String PERIOD = "period";

    public static final String ID = "id";

    public static final String EMPTY = "";

    public static final String PROTOCOL_KEY = "protocol";

    public static final String PORT_NUM_KEY = "port_number";

    public static final String USER_KEY = "user_name";

    public static final String USER_OLD_KEY = "user";

    public static final String VERIFY_KEY = "password";

    /**
     * Protocol codes are kept as strings, so they are compared as text, not as numbers.
     */
    public static final String PROTOCOL_SSH_KEY = "0";

    public static final String PROTOCOL_NETCONF_KEY = "3";


    private NeQueryConstant() {

    }

}
