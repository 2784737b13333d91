/*
 * Holds shared keys for request fields and HTTP method names, the resource-source codes, and
 * numeric resource type codes.
 */
package com.misara.app.monitorinstance.common;

public final class ConstantValue
{
    public static final String PERIOD = "period";

    public static final String POST = "post";

    public static final String PUT = "put";

    public static final String GET = "get";

    public static final String DELETE = "delete";

    public static final String ACTION = "action";

    public static final String ID = "id";

    /**
     * The import service stamps RES_SOURCE_CREATE onto every converted resource before posting it.
     */
    public static final int RES_SOURCE_CREATE = 1;

    public static final int RES_SOURCE_IMPORT = 2;
    
    public static final int ACCESS_NE = 8001;
    public static final int ACCESS_CP = 8002;
    public static final int ACCESS_ETH_PORT = 8003;
    public static final int PONUNI = 8004;
    public static final int VLAN = 8006;
    public static final int ONU = 8017;
    public static final int K4_INTERFACE = 11013;

    private ConstantValue()
    {
    }
}
