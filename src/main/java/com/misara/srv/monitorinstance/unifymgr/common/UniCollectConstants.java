package com.misara.srv.monitorinstance.unifymgr.common;

/**
 * 实例化下发UniCollect常量定义
 */
public class UniCollectConstants {

    //创建采集实例位置
    //URL CollectorInstance POST
    public static final String CREATE_INSTANCE_URI = "/rest/unicollectmanagerservice/v2/collector-instance";
    //URL CollectorInstance {collectorInstanceId}替换
    public static final String COLLECTOR_INSTANCE_ID_KEY = "{collectorInstanceId}";

    /**
     * Placeholders are replaced in the URLs below. Deleting by resource gives
     * ".../collection/{collectorInstanceId}/ne/{neUuid}/res/{neResId}".
     */
    public static final String COLLECTOR_NE_UUID_KEY = "{neUuid}";

    /**
     * Deleting by NE has no "ne" segment: ".../collection/{collectorInstanceId}/{neUuid}".
     */
    public static final String COLLECTOR_NE_RESID_KEY = "{neResId}";

    //URL CollectorInstance DELETE
    public static final String DELETE_INSTANCE_URI = "/rest/unicollectmanagerservice/v2/collector-instance/" + COLLECTOR_INSTANCE_ID_KEY;

    //URL CollectorInstance GET
    public static final String GET_MATCHED_NE_INFO_URI = "/rest/unicollectmanagerservice/v2/metric/matched-ne-info";

    //URL UniCollect POST
    public static final String START_UNI_COLLECT_URL = "/rest/unicollectmanagerservice/v3/collection";

    //URL UniCollect DELETE by Res
    public static final String DELETE_UNI_COLLECT_BY_RES_URL = "/rest/unicollectmanagerservice/v3/collection/"
            + COLLECTOR_INSTANCE_ID_KEY + "/ne/" + COLLECTOR_NE_UUID_KEY + "/res/" + COLLECTOR_NE_RESID_KEY;

    //URL UniCollect DELETE by Ne
    public static final String DELETE_UNI_COLLECT_BY_NE_URL = "/rest/unicollectmanagerservice/v3/collection/"
            + COLLECTOR_INSTANCE_ID_KEY + "/" + COLLECTOR_NE_UUID_KEY;

    //URL UniCollect DELETE by AppName
    public static final String DELETE_UNI_COLLECT_BY_APP_NAME = "/rest/unicollectmanagerservice/v3/collection/action/delete-ne-by-app";

    //URL ALL GET
    public static final String PROGRESS_ALL_UNI_COLLECT_URL = "/rest/unicollectmanagerservice/v3/collection/"
            + COLLECTOR_INSTANCE_ID_KEY + "/status/all";

    public static final String USE_TOPN = "1";

}
