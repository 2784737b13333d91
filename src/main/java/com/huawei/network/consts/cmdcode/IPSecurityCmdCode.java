/*
 * Holds the int operation codes for the IPSecurity module, covering MAC filter, ARP security, DHCP
 * snooping, attack defense, and ACL and port-mirror commands. They are implicitly public static
 * final interface constants that javac inlines into the classes using them.
 */
package com.huawei.network.consts.cmdcode;

/**
 * 模块(ID.EML_MODULE.IPSecurity)的操作码全局静态常量
 */
public interface IPSecurityCmdCode
{
    /**
     * EML-IPSecurity，Mac地址控制操作相关的操作码
     */
    int EML_SECURITY_CMD_QUERY_MACFILTER = 0x00810175;

    /**
     * One above the list query 0x00810175; the create code follows at 0x00810177.
     */
    int EML_SECURITY_CMD_QUERY_MACFILTER_DETAIL = 0x00810176;

    int EML_SECURITY_CMD_CREATE_MACFILTER = 0x00810177;

    /**
     * Modify and delete skip to 0x0081017B and 0x0081017C, leaving 0x00810178 to 0x0081017A unused
     * in this interface.
     */
    int EML_SECURITY_CMD_MODIFY_MACFILTER = 0x0081017B;

    int EML_SECURITY_CMD_DELETE_MACFILTER = 0x0081017C;

    /**
     * Sync and IFDEL take the adjacent values 0x00810183 and 0x00810184.
     */
    int EML_SECURITY_CMD_SYNC_MACFILTER = 0x00810183;

    int EML_SECURITY_CMD_IFDEL_MACFILTER = 0x00810184;
    
    /**
     * EML-IPSecurity，ARPSecu操作相关的操作码
     */
    int EML_SECURITY_CMD_QUERY_ARPSECU_IF_DETAIL = 0x008101CC;

    /**
     * 0x008101D3 to 0x008101D5 run consecutively for modify, sync and IFDEL, after the detail
     * query 0x008101CC.
     */
    int EML_SECURITY_CMD_MODIFY_ARPSECU_IF = 0x008101D3;

    int EML_SECURITY_CMD_SYNC_ARPSECU_IF = 0x008101D4;

    int EML_SECURITY_CMD_IFDEL_ARPSECU = 0x008101D5;

    /**
     * EML-IPSecurity，DHCPSnooping相关的操作码
     */
    int EML_SECURITY_CMD_QUERY_DHCP_SNP_GLOBAL_INFO = 0x008102F5;

    int EML_SECURITY_CMD_QUERY_DHCP_SNP_IF_INFO = 0x008102F6;

    int EML_SECURITY_CMD_MODIFY_DHCPSNP_GLOBAL_INFO = 0x008102F7;

    int EML_SECURITY_CMD_MODIFY_DHCP_SNP_IF_INFO = 0x008102F8;

    int EML_SECURITY_CMD_DHCP_SNP_RESET_BIND_INFO = 0x008102FA;

    int EML_SECURITY_CMD_SYNC_DHCPSNP = 0x008102FF;

    /**
     * EML-IPSecurity，AttackDefense操作相关的操作码
     */
    int EML_SECURITY_CMD_QUERY_ATTACKDEFENSE_IF_DETAIL = 0x008103A5;

    int EML_SECURITY_CMD_MODIFY_ATTACKDEFENSE_IF = 0x008103A6;
    
    /**
     * EML-IPSecurity，IP地址过滤和端口镜像，IPC转发命令
     */
    int EML_SEC_ADD_USER_DEFINE_ACL = 0X00830451;

    /**
     * The ACL and mirror codes run consecutively from 0X00830451 to 0X00830457 and carry a 0x0083
     * prefix, unlike the 0x0081 prefix of the groups above.
     */
    int EML_SEC_DEL_USER_DEFINE_ACL = 0X00830452;

    int EML_SEC_SET_PORT_MIRROR = 0X00830453;

    int EML_SEC_DEL_PORT_MIRROR = 0X00830454;

    int EML_SEC_ENABLE_MIRROR_STATISTIC = 0X00830455;

    int EML_SEC_DISABLE_MIRROR_STATISTIC = 0X00830456;

    int EML_SEC_GET_PORT_MIRROR_STATISTIC = 0X00830457;
}
