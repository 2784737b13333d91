/*
 * Describes each supported resource type: its type id, a resource name, the device property number
 * used when importing monitoring objects, and, for the PON instance kinds, an instance type and
 * legacy collect type. getEnumByResTypeId and getEnumByResName turn a type id or an external name
 * into a constant. Anything unrecognised comes back as NUL and never as null, so callers can
 * switch on the result. NE shares name and property number with ACCESS_NE, but neither lookup ever
 * returns NE. The legacy support checker uses getResTypeName to ask its DAO for collector types.
 */
package com.huawei.nce.pm.auto.resource;

import com.misara.cbb.monitorinstance.model.EnumPonInstanceCollectType;
import com.misara.cbb.monitorinstance.model.EnumPonInstanceType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 资源类型、名称、监控对象导入中使用的设备属性数字标识符
 */
public enum ResourceEnum {
    /**
     * 物流网元
     */
    NE("1010", "NE", "1004", null, null),

    /**
     * 接入网网元
     */
    ACCESS_NE("8001", "NE", "1004", null, null),

    /**
     * 物理端口
     */
    ETHERNETPORT("8003", "EthernetPort", "1007", EnumPonInstanceType.EthernetPort, EnumPonInstanceCollectType.SNMP),

    /**
     * UNI
     */
    PONUNI("8004", "GPONUNI", "1020", EnumPonInstanceType.GPONUNI, EnumPonInstanceCollectType.SNMP),

    /**
     * 转发端口
     */
    CP("8002", "CP", "1009", EnumPonInstanceType.CP, EnumPonInstanceCollectType.SNMP),

    /**
     * VLAN
     */
    VLAN("8006", "VLAN", "1006", EnumPonInstanceType.VLAN, EnumPonInstanceCollectType.SNMP),

    /**
     * K4
     */
    K4("11013", "4KInterface", "1016", null, null),

    /**
     * ONU
     */
    ONU("8017", "GPONONU", "1011", EnumPonInstanceType.GPONONU, EnumPonInstanceCollectType.BULK),

    /**
     * 未支持的资源
     */
    NUL(null, null, null, null, null);

    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceEnum.class);
    /**
     * The type id and property number repeat the ResInfoConst values. The last two fields are null
     * for NE, ACCESS_NE, K4 and NUL, and every field is null for NUL.
     */
    private final String resTypeId;
    private final String resName;
    private final String devPropertyNum;
    private final EnumPonInstanceType rType;
    private final EnumPonInstanceCollectType legacyCollectType;

    ResourceEnum(String resType, String resName, String devPropertyNum,
                 EnumPonInstanceType rType, EnumPonInstanceCollectType legacyCollectType) {
        this.resTypeId = resType;
        this.resName = resName;
        this.devPropertyNum = devPropertyNum;
        this.rType = rType;
        this.legacyCollectType = legacyCollectType;
    }

    public String getResTypeId() {
        return resTypeId;
    }

    public String getResTypeName() {
        return resName;
    }

    public String getDevPropertyNum() {
        return devPropertyNum;
    }

    public EnumPonInstanceType getRTypeEnum() {
        return rType;
    }

    public EnumPonInstanceCollectType getCTypeEnum() {
        return legacyCollectType;
    }

    /**
     * 通过资源类型获取资源枚举
     *
     * @param typeId 资源类型
     * @return 资源枚举
     */
    public static ResourceEnum getEnumByResTypeId(String typeId) {
        ResourceEnum rEnum;
        // The argument must not be null, because a switch on a null String throws
        // NullPointerException. For example, "8003" gives ETHERNETPORT, while "1010", the NE type
        // id, has no case and gives NUL.
        switch (typeId) {
            case ResInfoConst.ETH_RES_TYPE_ID:
                rEnum = ETHERNETPORT;
                break;
            case ResInfoConst.UNI_RES_TYPE_ID:
                rEnum = PONUNI;
                break;
            case ResInfoConst.CP_RES_TYPE_ID:
                rEnum = CP;
                break;
            case ResInfoConst.VLAN_RES_TYPE_ID:
                rEnum = VLAN;
                break;
            case ResInfoConst.K4_RES_TYPE_ID:
                rEnum = K4;
                break;
            case ResInfoConst.ONU_RES_TYPE_ID:
                rEnum = ONU;
                break;
            case ResInfoConst.ACCESS_NE_RES_TYPE_ID:
                rEnum = ACCESS_NE;
                break;
            default:
                rEnum = NUL;
                break;
        }
        return rEnum;
    }

    /**
     * 通过资源名称获取资源枚举
     *
     * @param resName 资源名称
     * @return 资源枚举
     */
    public static ResourceEnum getEnumByResName(String resName) {
        ResourceEnum rEnum;
        // The accepted names differ from the constants' own resName values. For example,
        // "Access_Ethernetport" gives ETHERNETPORT, whose resName is "EthernetPort". "NE" gives
        // ACCESS_NE, not NE, and a null name throws NullPointerException.
        switch (resName) {
            case "Access_Ethernetport":
                rEnum = ETHERNETPORT;
                break;
            case "PONUNI":
                rEnum = PONUNI;
                break;
            case "Access_CP":
                rEnum = CP;
                break;
            case "VLAN":
                rEnum = VLAN;
                break;
            case "4KInterface":
                rEnum = K4;
                break;
            case "ONU":
                rEnum = ONU;
                break;
            case "NE":
                rEnum = ACCESS_NE;
                break;
            default:
                rEnum = NUL;
                break;
        }
        return rEnum;
    }
}
