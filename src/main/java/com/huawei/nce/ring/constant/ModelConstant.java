/*
 * Names the field keys, model names and owners used for model data from three sources told apart
 * by the id prefixes AI., RSS. and ANLY. Top-level constants cover prefixes, preset fields and tag
 * values, while nested interfaces group model names, owners and the static attributes of
 * particular models. Each Owner value equals the matching prefix without its trailing dot, so
 * Owner.LJ plus a dot gives PREFIX_LJ. Several groups repeat the same key text, such as cir, pir
 * and devID.
 */
package com.huawei.nce.ring.constant;

/**
 * 模型定义的常量
 */
public interface ModelConstant {

    // id前缀
    String PREFIX_AI = "AI.";

    String PREFIX_RSS = "RSS.";

    /**
     * Named LJ yet holding ANLY., the same text used by Owner.LJ.
     */
    String PREFIX_LJ = "ANLY.";

    // 与核心工程交互的解决方案id
    String IP_SOLUTION_TYPE_ID = "2";

    // 解决方案类型
    String SOLUTION_TYPE = "solutionType";

    // LJ模型预置字段
    // 长江各模型上的显示名称字段名
    String LJ_SHOW_NAME = "showName";

    // 原生系统id
    String LJ_DSRC_ID = "dsrcID";

    // 原生系统模型实例id
    String LJ_DSRC_RES_ID = "dsrcResID";

    // 长江内部模型实例id，所有通过长江的数据，LJ的模型都有该字段
    String LJ_UUID = "uuid";

    // 资源实例模型id
    String LJ_RES_INS_ID = "res_ins_id";

    // 是否监控的标记字段
    String LJ_IS_MONITORED = "ismonitored";

    // 解决方案类型
    String LJ_SOLUTION_TYPE = "solutionType";

    // 域分类
    String LJ_DOMAIN_TYPE = "domainType";

    // 静态属性代表的值，A省->B市
    String LJ_AREA3 = "area3";

    String LJ_AREA4 = "area4";

    // 地市
    String LJ_AREA2 = "area2";

    String LJ_AREA1 = "area1";

    // 长江实例属性的字段
    String LJ_CIR = "cir";
    String LJ_PIR = "pir";
    String LJ_IF_SPEED = "ifSpeed";
    /**
     * LJ_CIR, LJ_PIR and LJ_DEV_ID hold the same text as TunnelHop.CIR, PIR and DEVID.
     */
    String LJ_DEV_ID = "devID";

    // RSS模型预置字段
    // RSS uuid
    String RSS_UUID = "RESID";

    // 共用的，AI 设置的uuid 字段名
    String COMMON_UUID = "commonuuid";

    // 标签类型的字段名，原网元id
    String RES_ID = "resId";

    // 接入手机标签常量
    String G2 = "2G";

    /**
     * G2 and G3 put the letter first because a Java identifier cannot begin with a digit.
     */
    String G3 = "3G";

    String LTE = "LTE";

    // 集团客户类型
    String GROUP_CUSTOMER = "groupConsumer";

    /**
     * 各模型名
     */
    interface ModelName {
        // 长江专线模型
        String LJ_IP_INTERFACE = "IPInterface";

        String LJ_PW_TRAIL = "PWTrail";

        String LJ_PTN_VUNI = "PTN_VUNI";

        String LJ_CUSTOMER_PIPE = "CustomerPipe";

        String LJ_LOCATION_PIPE = "LocationPipe";

        String LJ_CITY_PIPE = "CityPipe";

        String LJ_PTN_LAYER_PIPE = "PTN_LayerPipe";

        String LJ_NE = "NE";

        // AI 专线模型
        String AI_L3VPN = "L3VPNService";

        // 泛化前模型
        String RSS_NE = "FixedNetworkElement";

        String RSS_TUNNELTRAIL = "TunnelTrail";

        String ANY = "AnyRes";
    }

    /**
     * 已拉取模型的归属者
     */
    interface Owner {
        // ANLY模型
        String LJ = "ANLY";

        // AI模型
        String AI = "AI";

        // RSS模型
        String RSS = "RSS";
    }

    /**
     * SAP_SERVICE_TYPE starts with the PREFIX_RSS text, unlike the plain key SERVICE_TYPE beside
     * it.
     */
    interface PtnVuniPortConstant {
        // 服务类型---长江与三包都有
        String SERVICE_TYPE = "serviceType";

        // 三包服务类型
        String SAP_SERVICE_TYPE = "RSS.ServiceAccessPoint.SAP.refServiceType";

        // VUNI L3VPN服务类型（长江需要）
        String L3VPN = "L3VPN";

        /**
         * Same text as ModelName.AI_L3VPN, while L3VPN above drops the Service suffix.
         */
        String L3VPN_SERVICE = "L3VPNService";
    }

    /**
     * 长江与RSS的静态属性常量在一起，静态属性
     */
    interface RssEthernetPort {
        String BANDWIDTH = "bandwidth";

        String LTP_ROLE = "ltpRole";
    }

    /**
     * 静态属性
     */
    interface TunnelHop {
        String CIR = "cir";

        String PIR = "pir";

        String ROLE = "role";

        String DEVID = "devID";

        String DIRECTION = "direction";
    }

    /**
     * PW静态属性
     */
    interface PWTrailConstant {
        // PW管道下VRF条数
        String NUM_OF_CUSTOMER = "numberOfCustomer";

        // 带QOS的
        String QOS_NUM = "qosNum";

        // 不带QOS
        String NO_QOS_NUM = "noQosNum";

        // 保护角色
        String PROTECT_ROLE = "protectRole";
    }

    /**
     * TunnelTrail静态属性
     */
    interface TunnelTrail {
        String A_END_DEV_UUID = "aEndDevUUID";

        /**
         * The two RSS_ keys below name the left and right end NE nativeId fields; both end in
         * NativeId, echoing the nativeId key in Constants.RssFieldName.FIELD_FDN.
         */
        String Z_END_DEV_UUID = "zEndDevUUID";

        /**
         * RSS的层关联管道相关字段
         */
        // 层链路管道--->左端网元nativeId
        String RSS_SRC_DEV_FDN = "srcNeNativeId";

        /**
         * RSS的层关联管道相关字段
         */
        // 层链路管道--->右端网元nativeId
        String RSS_SNK_DEV_FDN = "snkNeNativeId";
    }
}
