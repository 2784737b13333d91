/*
 * Holds the string keys that name event and flow attributes, so every user shares one spelling.
 * Each value is a camelCase key, and where a constant's name is spelled differently from its
 * value, the value is what matters.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

/**
 * 服务常量
 */
public interface EventConstance {
    String RESOURCETYPE = "resourceType";
    String OBJECT_TYPE = "objectType";
    String OBJECTID = "objectId";
    String PERIDO = "period";
    String HOPBYHOPISON = "hopByHopIsOn";
    String PROTOCOLID = "protocolId";
    String VPN = "vpn";
    String SRCNODEIP = "srcNodeIp";
    String DSTNODEIP = "dstNodeIp";
    String SRCIPADDMASK = "srcIpAddrMask";
    String DSTIPADDRMASK = "dstIpAddrMask";
    String OUTGOINGIFCID = "outgoingIfcId";
    String INCOMINGIFCID = "incomingIfcId";
    String SRCACCESSID = "srcAccessId";
    String SRCACCESSNATIVEID = "srcAccessNativeId";
    String SRCACCESSRSSUUID = "srcAccessRssUuid";
    String SRCACCESSIFCID = "srcAccessIfcId";
    String SRCACCESSIFCNAME = "srcAccessIfcName";
    String SRCACCESSIFCRSSUUID = "srcAccessIfcRssUuid";
    String SRCACCESSDETAILDEVICESUBTYPE = "srcAccessDetailDeviceSubType";
    String SRCACCESSDETAILPRODUCTVERSION = "srcAccessDetailProductVersion";
    String SRCACCESSREALPRODUCTVERSION = "srcAccessRealProductVersion";
    /**
     * These two constants separate words with underscores in their names, while their values stay
     * camelCase like the rest.
     */
    String STATIC_FLOW_TYPE = "staticFlowType";
    String DOMAIN_TYPE = "domainType";
}
