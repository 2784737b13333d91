/*
 * Declares int error codes for frame, tunnel and interface-attribute checks as implicit public
 * static final constants, drawn from several separate hex ranges.
 */
package com.huawei.network.consts.errcode;

public interface Test
{
    /**
     * 通过网元的id查询进程失败。
     */
    int FRAME_QUERY_PROC_BY_NEID_FAILED = 0x42000058;

    /**
     * 在提供的ERM白名单上，无需判断ERM版本。
     */
    int FRAME_IS_MESSAGE_WHITE_LIST_CHECK_ERROR = 0x42000059;

    /**
     * 网元不支持EM和NM之间的协议。
     */
    int FRAME_IS_MESSAGE_NE_DOES_NOT_SUPPORT_NEMGR = 0x4200005a;

    /**
     * 通过网元的id查询到的EM错误。
     */

    int FRAME_QUERY_EM_BY_NEID_FAILED = 0x4200005b;
    /**
     * These five codes have no Javadoc, so the constant name is their only description, and upper-
     * and lower-case hex digits in this range mean the same value.
     */
    int ERROR_NMLIP_TUNNEL_NO_FIND_REV_TUNNEL = 0x4111A154;
    int ERROR_NMLIP_TUNNEL_TYPE = 0x4111A155;
    int NMLIP_TUNNEL_REV_TYPE_ERROR = 0x4111A156;
    int NMLIP_TRSHOOT_L2L3_MID_POINT = 0x4111A167;
    int NMLIP_TRSHOOT_CALC_MID_POINT_ERR = 0x4111A168;

    // tunnel sptn
    int ERRORCODE_SPTN_TUNNEL_TYPE_ERROR = 0x4111a229;

    /**
     * 接口属性不支持。
     */
    int ERROR_ATTRIBUTES_NOT_SUPPORT = 0x440000c2;
}
