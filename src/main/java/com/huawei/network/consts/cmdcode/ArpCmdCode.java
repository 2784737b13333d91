/*
 * Groups int command codes for backup services and profiles, static and dynamic entries, and
 * multi-node backup. Interface fields are implicitly public static final constants.
 */
package com.huawei.network.consts.cmdcode;

public interface ArpCmdCode {

    int EML_ARP_CMD_BACKUP_SERVICE_ADD = 8454735;
    int EML_ARP_CMD_BACKUP_SERVICE_MODIFY = 8454736;
    int EML_ARP_CMD_BACKUP_SERVICE_DEL = 8454737;
    int EML_ARP_CMD_BACKUP_PROFILE_ADD = 8454739;
    int EML_ARP_CMD_BACKUP_PROFILE_MODIFY = 8454740;
    int EML_ARP_CMD_BACKUP_PROFILE_DEL = 8454741;
    int RT_CMD_ARP_BACKUP_SERVICE_FEATURSYNC = 8454743;
    int EML_ARP_CMD_BACKUP_SERVICE_DETAIL_QUERY = 8454744;
    int EML_ARP_CMD_STATIC_ADD = 8454861;
    int EML_ARP_CMD_STATIC_MODIFY = 8454892;
    int EML_ARP_CMD_STATIC_DEL = 8454893;
    int EML_ARP_CMD_STATIC_QUERY = 8454894;
    int EML_ARP_CMD_STATIC_FEATURSYNC = 8454895;	
    int EML_ARP_CMD_IFBACKUP_PROFILE_DELIFNOTIFY = 8454912;


    int EML_ARP_CMD_BACKUP = 8454947;

    int EML_ARP_CMD_DYNAMIC_MODIFY = 8454991;
    int EML_ARP_CMD_DYNAMIC_QUERY = 8454992;
   
    /**
     * These two queries fill the gaps at 8454738 and 8454742 in the 8454735 to 8454744 backup
     * block, so each service or profile add, modify, delete and query set stays contiguous.
     */
    int EML_ARP_CMD_BACKUP_SERVICE_QUERY = 8454738;
    int EML_ARP_CMD_BACKUP_PROFILE_QUERY = 8454742;
    
    int EML_MULTI_NODE_BACKUP_CMD_SYS_CONF = 8455062;
    int EML_MULTI_NODE_BACKUP_CMD_SYS_QUERY = 8455063;
}
