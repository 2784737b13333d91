/*
 * Holds function IDs as interface constants between 0x00B00000 and 0x00B1008A. Lines written
 * without final are still constants, since interface fields are implicitly public static final.
 */
package com.huawei.network.consts.funcid;

public interface UMFuncID {

    // um基础功能相关
    public int U2K_INVENTORY_PORT_STAT = 0x00B00000;// 11534336
    public int U2K_DATA_SYC = 0x00B00280;
    public int U2K_LOCAL_TIME = 0x00B00281;
    public int U2K_ALARM_SOURCE = 0x00B00282;
    public int NE_QUERY_ALL = 0x00B00283;
    public int UM_LINK_SEARCH = 0x00B00284;
    public int U2K_NE_CHARSET_MGR = 0x00B00285;
    /**
     * 0xB00287 is declared before 0xB00286, so entries here are not in numeric order either.
     */
    public int UM_PROJECT_ALARM = 0x00B00287;
    public int UM_ALARM_MASK = 0x00B00286;
    public int UM_TELNET_MGR = 0x00B00288;
    public int UM_FIBERMGR_TREE = 0x00B00289;
    

    public int UM_EXPORTIBMSDOC = 0x00B10080;
    public int UM_SCRIPT_EXPORT_IMPORT = 0x00B0028A;
    public final static int UM_IP_ALLOC = 0x00B10086;// Function id for IP device manage
    public int UM_ALARM_SUPPRESS = 0x00B1008A;
    public int UM_PORT_IP_USE = 0x00B10088;// Function id for port ip use
    
}
