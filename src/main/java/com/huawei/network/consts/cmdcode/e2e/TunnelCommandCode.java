/*
 * Holds tunnel command codes. Most sit in a 0x2AF7xx block and others in the 0x2AA block. The 0X
 * prefix and the mixed-case digits on two lines are ordinary Java hex literals, equal to their
 * lower-case forms.
 */
package com.huawei.network.consts.cmdcode.e2e;

public interface TunnelCommandCode
{
    int TECMDCODE_TUNNEL_QUERY_COPY_CRTNL = 0x2af736;
    int TECMDCODE_TUNNEL_ALLOT_RESOURCE = 0x2af737;
    
    int TECMDCODE_TUNNEL_GET_TNL_LINK_ROUTE = 0x2af739;
    
    int TECMDCODE_TUNNEL_QUERY_TNL_FROM_FIBER = 0x2af73d;
    
    int FCMD_VPN_QRYTNLANDPWBWSTAT = 0X2AF7d7;
    int FCMD_VPN_QRYPWBWSTATBYTNL = 0X2AF7d8;
    int TECMDCODE_TUNNEL_AUTOFILL = 0x2AA046;
    int TECMDCODE_TUNNEL_GET_TNL_UNIRESID = 0x2af73f;
    
    int TECMDCODE_NF_NMLIP_QUERY_STATICCRTUNNEL = 0x2AA089;
    
    int TECMDCODE_NMLIP_TUNNEL_QUERY_EXPORT_RELATION = 0x2AA240;
    
    int F_CMD_COMMON_REFRESH_ALARM = 0x2AA258;  //查询关联告警
    
    int F_CMD_COMMON_REFRESH_ALARMSTATUS = 0x2AA259;  //告警变更标记
    
     int TECMDCODE_TUNNEL_QUERY_TNL_FROM_L2LINK = 0x2aa2aa;   //查询手工级联隧道列表
     int TECMDCODE_NMLIP_PG_GET_COMROUTE_REPORT = 0x2aa2b9;   //上报隧道查询comroute读取
     /**
      * This has the same trailing description as the code two lines above but its own value, so
      * callers pick between them by constant name.
      */
     int TECMDCODE_TUNNEL_QUERY_TNL_FROM_L2LINK_FOR_NMVPNDRIVER = 0x2aa70f;   //查询手工级联隧道列表
     int TECMDCODE_TUNNEL_QUERYBASELIST_TUNNEL_FOR_NMVPNDRIVER = 0x2aa710;    //查询隧道基本信息
}
