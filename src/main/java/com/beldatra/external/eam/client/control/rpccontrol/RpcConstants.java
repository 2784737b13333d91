/*
 * Holds string constants for the client's RPC code, grouped in nested classes: Event names the
 * event types and the table and column keys that travel with them, ErrorInfo names the failure
 * table and its columns, and FdnDivider holds one more request key. The classes have no state and
 * no methods, so callers only compare or pass these strings. Several constants share a value, so
 * string equality alone cannot tell them apart.
 */
package com.beldatra.external.eam.client.control.rpccontrol;

public class RpcConstants {
    
    public static class Event {
        /**================== snmp events ===================================**/        
        public static final String SEARCH_SNMP_EVENT = "eam.ds.event";
        /**
         * These discovery keys from here to AUTO_FIND_EXCEPTION lack the "eam.ds" prefix, so a
         * check against CLIENT_EVENT_TYPE_PREFIX will not match them.
         */
        public static final String AUTO_SNMP_THIS_TIME = "discPlan";
        public static final String AUTO_FIND_DEV       = "discResult";
        public static final String AUTO_CREATE_RESULT_INFO = "resultInfo";
        public static final String AUTO_FIND_EXCEPTION = "discException";
        public static final String MODIFY_NE_SEQ = "eam.ds.modify_ne_seq";
        /**
         * Same value as MODIFY_SN, so both names resolve to one event type.
         */
        public static final String MODIFY_SN_SEQ = "eam.ds.modify_sn";
       /**=================  topo events start ======================**/
        //the event type table name
        public static final String EVENT_TYPE = "eam.ds.event";
        //the event type value's start flag
        public static final String LOCAL_EVENT_TYPE_PREFIX = "local.eam";
        
        /**
         * Prefix of the event-type strings below, for example "eam.ds.create_ne"; neither this
         * prefix nor LOCAL_EVENT_TYPE_PREFIX starts with the other, so a prefix test never puts a
         * key in both groups.
         */
        public static final String CLIENT_EVENT_TYPE_PREFIX = "eam.ds";
        
        public static final String EVENT_TYPE_NAME = "eventtype";
        
        public static final String CREAT_NE = "eam.ds.create_ne";
        
        public static final String MODIFY_NE = "eam.ds.modify_ne";
        
        public static final String DELETE_NE = "eam.ds.delete_ne";
        
        public static final String MOVE_COMPOUND_NE = "eam.ds.move_compound_ne";
        
        public static final String CREAT_SN = "eam.ds.create_sn";
        
        public static final String MODIFY_SN = "eam.ds.modify_sn";
        
        public static final String DELETE_SN = "eam.ds.delete_sn";
        
        public static final String MOVE_NE = "eam.ds.move_ne";
        
        public static final String CREAT_LK = "eam.ds.create_lk";
        
        public static final String MODIFY_LK = "eam.ds.modify_lk";
        
        public static final String DELETE_LK = "eam.ds.delete_lk";
        
        /**
         * Same value as MOVE_NE, while MODIFY_PARENT_SN uses its own "eam.ds.move_sn".
         */
        public static final String MODIFY_PARENT_NE = "eam.ds.move_ne";
        
        public static final String MODIFY_PARENT_SN = "eam.ds.move_sn";
        public static final String MODIFY_NE_SST = "eam.ds.modify_sec";
        public static final String MODIFY_NE_PST = "eam.ds.modify_pri";
        
        public static final String PING_TRACERT_NE_TYPE = "eam.ds.ping_tracert_dev";
        
        /**===================== ne add event coloum start ============================ */
        public static final String DN_LABEL = "DNLABEL";
        
        /**===================== ne add event coloum end ============================ */

        /**============== snmp coloum start =======*/
        
        //add
        public static final String ADD_DEFAULTSNMP = "eam.ds.add_defaultsnmp";
        
        //modify
        public static final String MODIFY_DEFAULTSNMP = "eam.ds.modify_defaultsnmp";
        
        //delete
        public static final String DEL_DEFAULTSNMP = "eam.ds.delete_defaultsnmp";
        
        
      //modify device snmp
       public static final String MODIFY_DEV_SNMP = "eam.ds.modify_devicesnmp";

                 //////////////Table name//////////
        public static final String ID_TABLE_NAME = "ID";
        
        /**
         * ID_TABLE_NAME above and the ID column key below share the value "ID".
         */
        public static final String NE_TABLE_NAME = "NE";
        
        public static final String SN_TABLE_NAME = "SN";
        
        public static final String LK_TABLE_NAME = "LK";
        
        public static final String SUBNET_TABLE_NAME = "SUBNET";
        
        public static final String LINK_TABLE_NAME = "LINK";
        
        /**
         * MOVETYPE and PARENTID are key names rather than table names, though they sit in this
         * group.
         */
        public static final String MOVE_TYPE = "MOVETYPE";
        
        public static final String PARENT_ID = "PARENTID";
                 //////////////coloum name//////////
        
        /**  
                 设备的公共字段包括设备ID和名字 
         */
        
        public static final String FAILED_TABLE = "FAILED_INFO";
        
        /**
         * Column values can differ from the constant names: NAME is "LABEL", COMM_ADDR is "IP",
         * DATA_STATUS is "DST" and IS_LINKSET is "BSET", so refer to these keys by constant, not
         * by the words in their names.
         */
        public static final String ID = "ID";  
        
        public static final String TYPE = "TYPE";  
        
        public static final String NAME = "LABEL";
        
        public static final String COMPOUND = "COMPOUND";
        
        /** 存放父子网元所在子网的id*/
        public static final String PARNET_SUBNET_ID = "PARENT_SN";
        
        /**父网元的id */
        public static final String PARENT_NODE_ID = "PARENT_NE";
        
        public static final String COMM_ADDR = "IP";
        
        /** 存放NEINFO,SUBNETINFO,LINKINFO等设备类型特有参数的id**/
        public static final String PARAS = "PARAS";

        public static final String REMARK = "REMARK";
        
        public static final String OWNER = "OWNER";
        
        public static final String LOCATION = "LOCATION";
        
        /**client time zone*/
        public static final String TIMEZONE = "TIMEZONE";
        
        public static final String VERSION = "VERSION";
        
        public static final String PST = "PST";
        
        public static final String SST = "SST";
        public static final String COMM_PARAS = "COMMPARAS";
        
        public static final String DATA_STATUS = "DST";
        
        public static final String LEFTID = "LEFTID";  
        
        public static final String RIGHTID = "RIGHTID";
        
        /** 链路保护父链路ID*/
        public static final String PLNK = "PLNK";
        
        public static final String DIR = "DIR";
        
        /**是否是复合链路*/
        public static final String IS_LINKSET = "BSET";
    }
    
    /**
     * Declared without static, yet its members are compile-time constants, so they are read
     * through the class name with no instance needed.
     */
    public class ErrorInfo {
        
        /**
         * Same value as Event.FAILED_TABLE, so either constant names the same table.
         */
        public static final String FAILED_TABLE = "FAILED_INFO";
        
        public static final String ID = "ID";
        
        /**  
                   错误代码
         */
        public static final String ERROR_ID = "ERROR_ID";
    }
    
    //获取以/切割的全名
    public class FdnDivider {
    	/**
    	 * Despite the class name, the value is an "eam.ds"-prefixed request key, not a divider
    	 * character.
    	 */
    	public static final String FDN_DIVIDER = "eam.ds.getConfigure";
    }


}
