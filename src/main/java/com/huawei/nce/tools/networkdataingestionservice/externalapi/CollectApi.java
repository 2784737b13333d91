/*
 * Holds relative REST paths as string constants for the collection manager service, the resource
 * service and a platform authorization query, and the class cannot be instantiated. Each path
 * starts with /rest/ and has no host or port. Several paths contain a %s placeholder that must be
 * filled, for example with String.format, before a request is sent. The paths are grouped by
 * service prefix: unicollectmanagerservice v1 and v3 for collection, resource v3 for instance
 * objects, and plat priv v1 for authorization.
 */
package com.huawei.nce.tools.networkdataingestionservice.externalapi;

/**
 * 采集南向的API。
 *
 */
public final class CollectApi {
    /**
     * A private constructor with no other constructors, so the class only serves as a holder for
     * constants.
     */
    private CollectApi() {
    }

    /**
     * 查询采集支持的设备类型。
     */
    public static final String MANAGER_URL_CONNECTORS_V3 = "/rest/unicollectmanagerservice/v3/connectors/info";

    /**
     * 创建采集任务
     */
    public static final String MANAGER_URL_CREATE_COLLECTORINSTANCE_V3 =
            "/rest/unicollectmanagerservice/v3/collection";

    /**
     * 删除采集任务
     */
    public static final String MANAGER_URL_DELETE_COLLECTORINSTANCE_V3 =
            "/rest/unicollectmanagerservice/v3/collection/%s";

    /**
     * 根据抽象网元id 查询任务状态
     */
    public static final String MANAGER_URL_QUERY_COLLECTORINSTANCE_V3 =
            "/rest/unicollectmanagerservice/v3/collection/%s/status/detail-all";
    /**
     * 从资源管理查询设备类型接口的根路径
     */
    public static final String RESOURCE_URL_BASE = "/rest/resource/v3/instances/objects/";

    /**
     * 从资源管理查询FixedNetworkElement对象
     */
    public static final String FIXEDNETWORKELEMENT_URL = "/rest/resource/v3/instances/objects/FixedNetworkElement";

    /**
     * The paths below, up to the connection info path, share the v3 ne prefix of the collection
     * manager service and differ only in their trailing segments.
     */
    public static final String NE_BASE = "/rest/unicollectmanagerservice/v3/ne/base";

    public static final String NE_BASE_ALL = "/rest/unicollectmanagerservice/v3/ne/baseinfo/all";

    public static final String NE_CLI_PROTOCOL_ALL = "/rest/unicollectmanagerservice/v3/ne/cliprotocol/all";

    public static final String NE_SNMP_PROTOCOL_ALL = "/rest/unicollectmanagerservice/v3/ne/snmpprotocol/all";

    public static final String NE_BASE_FIELD = "/rest/unicollectmanagerservice/v3/ne/base/field";

    public static final String NE_BASE_CONNECTION = "/rest/unicollectmanagerservice/v3/ne/base/connection";

    /**
     * The connection check path sits under v3/ne/connection and not under v3/ne/base like the two
     * connection paths above it.
     */
    public static final String NE_BASE_CONNECTION_CHECK = "/rest/unicollectmanagerservice/v3/ne/connection/batchcheck";

    public static final String NE_BATCH_PROTOCOL = "/rest/unicollectmanagerservice/v3/ne/protocol";

    public static final String NE_BATCH_PROTOCOL_MRB = "/rest/unicollectmanagerservice/v3/ne/batchprotocol";

    public static final String TELNET_SSH_BATCH_CLEAN = "/rest/unicollectmanagerservice/v3/ne/telnetssh/batch/clean";

    /**
     * Contains one %s placeholder, so it must be formatted with exactly one argument before use,
     * unlike the plain protocol path above.
     */
    public static final String NE_PROTOCOL = "/rest/unicollectmanagerservice/v3/ne/protocol/%s";

    public static final String NE_BATCH_PROTOCOL_BATCH = "/rest/unicollectmanagerservice/v3/ne/protocol/batch";

    public static final String NE_BATCH_DEL_PROTOCOL = "/rest/unicollectmanagerservice/v3/ne/protocol/batch/clean";

    public static final String NE_PROTOCOL_CHECK = "/rest/unicollectmanagerservice/v3/ne/protocol/uuids/check";

    /**
     * Unlike the other paths, this one uses the v1 prefix and ends with '/', so any segment joined
     * to it must not begin with another slash.
     */
    public static final String MDT_OCD = "/rest/unicollectmanagerservice/v1/mdt/ocd/";

    public static final String NE_CONNECTION_INFO = "/rest/unicollectmanagerservice/v3/ne/connection/info";


    /**
     * Belongs to the platform service rather than the collection manager, and its single %s must
     * be filled before the path is used.
     */
    public static final String AUTH_QUERY_URL = "/rest/plat/priv/v1/operations/auth/%s";

    /**
     * 根据文件名列表查询网元主控板上文件的状态
     */
    public static final String MANAGER_URL_QUERY_HFS_LOCAL_FILE_V1 = "/rest/unicollectmanagerservice/v1/hfs-local-file/status";

    /**
     * 根据文件名列表删除网元主控板上的文件
     */
    public static final String MANAGER_URL_DELETE_HFS_LOCAL_FILE_V1 = "/rest/unicollectmanagerservice/v1/hfs-local-file";

}
