/*
 * Gathers shared constants into topic groups held as nested interfaces: a REST path for system
 * parameter configuration, inventory type names, result codes, request parameter keys, package
 * name prefixes, field names and fixed field values. Interface fields are implicitly public static
 * final, so callers read them as Constants.Url.SYS_CONFIG and so on, and nothing here holds
 * mutable state or runs code.
 */
package com.huawei.nce.ring.constant;

/**
 * 接口入参名称转换时所需的key对应的常量
 */
public interface Constants {
    String COMMA = ",";

    interface Url {
        /**
         * 系统参数配置接口
         */
        String SYS_CONFIG = "/rest/misara/svc-sysconfig/v1/paraconfig";
    }

    interface AnlyInvName {
        String SUBNET = "Subnet";
        String LASER = "Laser";
    }

    interface ErrorCode {
        int REQUEST_SUCCESS = 200;
        long ILLEGAL_LONG_ID = -1L;
    }

    interface Other {
        byte FIRSTONE = 0;

        String EMPTY_STR = "";

        /**
         * MONITORED and NO_MONITORED are boxed Integer values 1 and 0, and MONITORED holds the
         * same number as ONE below.
         */
        Integer MONITORED = 1;

        Integer NO_MONITORED = 0;

        Integer ONE = 1;

        String CH_OTHER = "其他";

        String INIT_PHASE = "init";

        String LOCATION = "Location";
    }

    interface ParamName {
        String DOMAIN_TYPE = "domain_Type";

        String RES_TYPE = "dstResType";

        String CUSTOM_RES_KEY = "customResKey";
    }

    interface ProcessFields {
        /**
         * Each package prefix ends with a dot, so appending a simple class name yields a fully
         * qualified name; the function prefix extends this process prefix by one more segment.
         */
        String PROC_FUNC_BASE_PKG = "com.huawei.nce.ring.process.";

        String PROC_IDGEN_BASE_PKG = "com.huawei.nce.ring.process.function.";

        String CUSTOM_PROC_BASE_PKG = "com.huawei.nce.ring.process.custom.";

        String CUSTOM_PROC_SUFFIX = "Proc";

        String EXP_PARAM_HOLDER = "param";

        String PROC_PARAM_FILTER_FIELD = "filterField";

        String CUSTOM_SRC_TYPE_NAME = "customSrcResType";
    }

    interface RssFieldName {
        String FIELD_FDN = "nativeId";

        String FIELD_IP_ADDR = "ip_address";
    }

    interface LongjingFieldName {
        String FIELD_RES_ID = "res_id";

        String FIELD_UUID = "uuid";

        String SHOW_NAME = "showName";

        String PARENT_SUBNETID = "parentSubnetID";
    }

    interface FieldValue {

        public static final String UNI_INTERFACE = "UNI";

        String U2000_CUSTOM = "U2000Custom";

        String INGRESS = "ingress";

        String EGRESS = "egress";

        String DIRECTION_BI = "bi";

        String PW_ROLE_WORK_CH = "工作";

        String PW_ROLE_WORK_EN = "work";
    }

}
