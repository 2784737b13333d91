/*
 * Holds int command codes as named compile-time constants, grouped under comments by area:
 * inventory of sites, racks, shelves, boards and ports; fibers, jumpers and links; customers;
 * database backup; energy; alarms and project alarms; FTP accounts; and NE move tasks. There are
 * no methods and no mutable state; each field is implicitly public, static and final because it is
 * declared in an interface. Code that names one of these constants gets the literal value compiled
 * into its own class, so a changed value reaches other classes only when they are recompiled.
 * Declaration order does not follow numeric order, so check the whole file before choosing a new
 * value.
 */
package com.huawei.network.consts.cmdcode;

/**
 * Command codes used by the united management components.
 */
public interface UMCommandCode
{
	/** command code enumeration of Network Management */
	/**
	 *  get TNManger version information
	 */
	public static final int	CMDCODE_GET_NMVERSION = (0x00b00101);

	/**
	 * One of a few codes whose high part is not 0x00B0. The uppercase 0X prefix means the same as
	 * 0x in Java, and 0x002125C3 is 2172355 in decimal.
	 */
	public static final int TECMDCODE_CLIENT_QUERYFIBERALARMINFO	=	0X002125C3;

	/**
	 * Shares the 0x0034 high part with the two codes below. 0x0034000E is 3407872 + 14 = 3407886
	 * in decimal. The name is used here exactly as spelled.
	 */
	public static final int TEEVNET_FIBERATTRIBUTECHG_NOTIFY 	= 	0x0034000E;

		/***********Inventory Start*******************/
	public static final int TE_RELIEVENT_FIBER_CREATE					=	0x00340007;
	public static final int TE_RELIEVENT_FIBER_DELETE					=	0x00340008;

	/**
	 * These two statistics codes, 0x00B00131 and 0x00B00132, come directly before the inventory
	 * run that starts at 0x00B00133.
	 */
	public static final int TE_CMD_INVENTORY_STATISTIC 	  			 	= (0x00b00131);
	public static final int TE_CMD_INVENTORY_GET_STATISTICFIELD    	    = (0x00b00132);

	/**
	 * From here to UM_GET_SITE_INFO the values rise by one per line, from 0x00B00133 to
	 * 0x00B0015D, giving 43 consecutive codes. Because values are inlined into callers, editing
	 * one here does not change classes already compiled against it.
	 */
	public static final int INVCMDCODE_CREATE_SITE      =   0x00B00133;//创建站点
	public static final int INVCMDCODE_DEL_SITE         =   0x00B00134;//删除站点
	public static final int INVCMDCODE_MODIFY_SITE      =   0x00B00135;//修改站点
	public static final int INVCMDCODE_QUERY_SITELIST   =   0x00B00136;//查询站点列表
	public static final int INVCMDCODE_ADD_RACKLIST     =   0x00B00137;//添加机架列表
	public static final int INVCMDCODE_DEL_RACKLIST     =   0x00B00138;//删除机架列表
	public static final int INVCMDCODE_QUERY_EXIT_RACKLIST  =   0x00B00139;//获取现存机架列表
	public static final int INVCMDCODE_QUERY_ADD_RACKLIST   =   0x00B0013A;//获取可添加机架列表
	public static final int INVCMDCODE_SET_SITE_MARKER      =   0x00B0013B;//设置站点标签
	public static final int INVCMDCODE_CREATE_RACK          =   0x00B0013C;//创建机架
	public static final int INVCMDCODE_DEL_RACK             =   0x00B0013D;//删除机架
	public static final int INVCMDCODE_MODIFY_RACK          =   0x00B0013E;//修改机架
	public static final int INVCMDCODE_QUERY_RACK           =   0x00B0013F;//机架查询
	public static final int INVCMDCODE_DEL_SLDWND           =   0x00B00140;//删除滑窗
	public static final int INVCMDCODE_QUERY_RACKTYPE       =   0x00B00141;//查询机架类型
	public static final int INVCMDCODE_ADD_SHELF            =   0x00B00142;//添加子架
	public static final int INVCMDCODE_DEL_SHELF            =   0x00B00143;//删除子架
	public static final int INVCMDCODE_QUERY_SHELFPOS       =   0x00B00144;//查询子架位置
	public static final int INVCMDCODE_QUERY_UNINSTALL_SHELF    =   0x00B00145;//查询未安装子架列表
	public static final int INVCMDCODE_SET_RACK_MARKER          =   0x00B00146;//设置机架标签
	/**
	 * The INVENTORY_CMD_ prefix does not mark a separate numeric range: 0x00B00147 directly
	 * follows INVCMDCODE_SET_RACK_MARKER at 0x00B00146.
	 */
	public static final int INVENTORY_CMD_QUERY_DEVICE          =   0x00B00147;//查询本地网所有网元信息
	public static final int INVENTORY_CMD_QUERY_SHELF           =   0x00B00148;//查询子架信息
	public static final int INVENTORY_CMD_QUERY_BOARD           =   0x00B00149;//查询单板信息
	/**
	 * Hex digits are case-insensitive in Java, so 0x00B0014a equals 0x00B0014A. Text searches for
	 * a value in this file must ignore case, because both spellings and both 0x and 0X prefixes
	 * occur.
	 */
	public static final int INVENTORY_CMD_QUERY_SUBCARD         =   0x00B0014a;//查询子卡信息
	public static final int INVENTORY_CMD_MODIFY_DEVICE_USERMAKER   =   0x00B0014b;//修改网元的易记名和备注
	public static final int INVENTORY_CMD_MODIFY_SHELF_USERMAKER    =   0x00B0014c;//修改子架的易记名和备注
	public static final int INVENTORY_CMD_MODIFY_BOARD_USERMAKER    =   0x00B0014d;//修改单板的易记名和备注
	public static final int INVENTORY_CMD_MODIFY_SUBCARD_USERMAKER  =   0x00B0014e;//修改子卡的易记名和备注
	public static final int INVCMDCODE_Q_ENUME_TYPE_LST          =   0x00B0014f;//查询网元类型列表
	public static final int INVCMDCODE_Q_ENUME_VER_LST           =   0x00B00150;//查询网元版本列表
	public static final int INVCMDCODE_Q_SHELF_TYPE_LST          =   0x00B00151;//查询子架类型列表
	public static final int INVCMDCODE_Q_SHELF_VER_LST           =   0x00B00152;//查询子架版本列表
	public static final int INVCMDCODE_Q_BOARD_TYPE_LST          =   0x00B00153;//查询单板类型列表
	public static final int INVCMDCODE_Q_BOARD_VER_LST           =   0x00B00154;//查询单板版本列表
	public static final int INVCMDCODE_Q_SUBBOARD_TYPE_LST       =   0x00B00155;//查询子卡类型列表
	public static final int INVCMDCODE_Q_SUBBOARD_VER_LST        =   0x00B00156;//查询子卡版本列表
	public static final int INVCMDCODE_Q_ALL_PORT_TYPE           =   0x00B00157;//查询所有端口类型列表
	public static final int INVCMDCODE_Q_ONE_PORT_TYPE_DEVLST    =   0x00B00158;//查询某种端口类型下所有设备列表
	public static final int INVENTORY_CMD_SETFIELDCUSTOMERNAME   =   0x00B00159;//设置滑窗字段的客户名称
	public static final int INVENTORY_CMD_GETFIELDCUSTOMERNAME   =   0x00B0015a;//获取滑窗字段的客户名称
	public static final int INV_SLIDEWINDOW_CMD_SHAKEHAND        =   0x00B0015b;//滑窗握手
	public static final int INV_SLIDEWINDOW_CMD_GETINDEXLIST     =   0x00B0015c;//获取滑窗列表区索引
	/**
	 * Ends the consecutive inventory run at 0x00B0015D. The values 0x00B0015E to 0x00B00166 do not
	 * appear in this interface, and numbering picks up again at 0x00B00167 on the next constant.
	 */
	public static final int UM_GET_SITE_INFO               	     =    0x00B0015D;

	/**
	 * The get and set site name pair takes 0x00B00167 and 0x00B00168. The same numbering continues
	 * further down with UM_INVCMDCODE_QUERY_NE_INDEX at 0x00B00169.
	 */
	public static final int INVCMDCODE_Q_GET_SITENM_REQ 		=		0x00B00167;//获取站点名称接口
	public static final int INVCMDCODE_Q_SET_SITENM_REQ 		=		0x00B00168;//设置站点名称接口
	/***********Inventory End*******************/

	public static final int TECMDCODE_QUERY_DSTINFO		=	0x00B00191;
	/**
	 * These two codes continue the group that starts with TECMDCODE_QUERY_DSTINFO. Together the
	 * three take consecutive values from 0x00B00191 to 0x00B00193.
	 */
	public static final int TECMDCODE_GET_DSTINFO		=	0x00B00192;
	public static final int TECMDCODE_SET_DSTINFO		=	0x00B00193;

	/**
	 * Neighbouring values are spread across the file: 0x00B00211 is U2K_SYNC_NE_ALL_ALARM_CMD and
	 * 0x00B00215 is UM_GET_LINK_TOOLTIPS, both declared further down, around these three codes.
	 */
	public static final int U2K_ALM_SET_SUPPRESS_CMD    =   0x00B00212;    //告警抑制
	public static final int U2K_OBJ_TREE_QUERY_CMD		=	0x00B00213;//统一分层树查询
    public static final int U2K_OBJ_TREE_DELAY_QUERY_CMD	=	0x00B00214;//分层树延迟查询
	public static final int SYN_LOCALNM_FAULT	= 0x00B00221;
	public static final int TECMDCODE_NTFT2K_DELNM  =	0x00B00225;
	
	/**
	 * These three codes take 0x00B00229 to 0x00B0022B. The next five NM codes continue the same
	 * sequence from 0x00B0022C to 0x00B00230, where the fiber run then begins.
	 */
	public static final int TECMDCODE_NTFCLIENT_SET_NMATTRIB  	= 	0x00B00229;
	public static final int TECMDCODE_NTFCLIENT_DELNM			=	0x00B0022A;
	public static final int TECMDCODE_NTFCLIENT_CREATENM		=	0x00B0022B;
	
	public static final int TECMDCODE_DELETE_NM         =   0x00B0022C;
	public static final int TECMDCODE_GET_NMATTRIB      =   0x00B0022D;
	public static final int TECMDCODE_LOAD_ALL_NM       =   0x00B0022E;
	public static final int TECMDCODE_SET_NMATTRIB      =   0x00B0022F;
	public static final int TECMDCODE_CREATE_NM         =   0x00B00230;
	/**
	 * The fiber and jumper codes rise from 0x00B00231 to 0x00B00253. Within that span the value
	 * 0x00B0023C does not appear, so TECMDCODE_ADDORREMOVEFIBER (0x00B0023B) is followed directly
	 * by TECMDCODE_NF_CREATEFIBER (0x00B0023D).
	 */
	public static final int TECMDCODE_NF_MODFIBER           =   0x00B00231;
	public static final int TECMDCODE_NF_GETSOMERANGEFIBER      =   0x00B00232;
	public static final int TECMDCODE_NF_FIBERRENAME            =   0x00B00233;
	public static final int TECMDCODE_NF_SAVEFIBERRENAME      	=   0x00B00234;
	public static final int TECMDCODE_NF_DELRENAMEFILE          =   0x00B00235;
	public static final int TECMDCODE_CREATEFIBERPIPE           =   0x00B00236;
	public static final int TECMDCODE_MODIFFIBERPIPE            =   0x00B00237;
	public static final int TECMDCODE_DELETEFIBERPIPE           =   0x00B00238;
	public static final int TECMDCODE_FILTERFIBERPIPE           =   0x00B00239;
	public static final int TECMDCODE_GETFIBERPIPE              =   0x00B0023A;
	public static final int TECMDCODE_ADDORREMOVEFIBER          =   0x00B0023B;
	public static final int TECMDCODE_NF_CREATEFIBER            =   0x00B0023D;
	public static final int TECMDCODE_NF_DELETEFIBER            =   0x00B0023E;
	public static final int TECMDCODE_NF_FILTERFIBER            =   0x00B0023F;
	public static final int TECMDCODE_NF_CHANGEFIBER            =   0x00B00240;
	public static final int TECMDCODE_NF_GETALLFIBER           =   0x00B00241;
	public static final int TECMDCODE_NF_CREATEJUMPER          =   0x00B00242;
	public static final int TECMDCODE_NF_DELETEJUMPER          =   0x00B00243;
	public static final int TECMDCODE_NF_CHANGEJUMPER          =   0x00B00244;
	public static final int TECMDCODE_NF_GETJUMPERBYFIBER      = 	0x00B00245;
	public static final int TECMDCODE_NF_GET_FIBEROTHEREND     = 	0x00B00246;
	public static final int TECMDCODE_NF_GET_FIBERPORT     	   = 	0x00B00247;
	/**
	 * The three notification codes take 0x00B00248 to 0x00B0024A. They sit in the same run as the
	 * create, delete and change fiber codes above them but have values of their own.
	 */
	public static final int TECMDCODE_NF_NOTIFY_CREATE_FIBER	=   0x00B00248;
	public static final int TECMDCODE_NF_NOTIFY_DELETE_FIBER	=   0x00B00249;
	public static final int TECMDCODE_NF_NOTIFY_CHANGE_FIBER	=   0x00B0024A;
	
	public static final int TECMDCODE_NF_GET_FILTER_FIBERPORT	=   0x00B0024B;
	public static final int TECMDCODE_NF_GET_FIBER_ATTR			=	0x00B0024C;
	public static final int TECMDCODE_NF_DELETEFIBERDIRECT      =   0x00B0024D;
	public static final int TECMD_QRY_FIBER_BY_PORT             =   0x00B0024E;
	public static final int TECMD_QRY_FIBER_BETWEEN_TWONE       =   0x00B0024F;
	public static final int TECMDCODE_CREATEFIBER_FROM_MAINTOPO =   0x00B00250;	
	public static final int TECMDCODE_NF_GET_VIRTUALFIBERPORT   = 	0x00B00251;
	public static final int TECMDCODE_NGWDM_CREATEFIBER_ON_NE		= 	0X00B00252;
	public static final int TECMDCODE_NGWDM_DELETEFIBER_ON_NE		= 	0X00B00253;
	/**
	 * The values jump from 0x00B00253 on the line above to 0x00B0025B here. None of the values in
	 * between appear in this interface.
	 */
	public static final int TECMDCODE_NML_CREATEFIBER			= 	0X00B0025B;
	public static final int TECMDCODE_NGWDM_GET_BATCH_CREATE_FIBERS_RES = 0X00B0025C;			//查询某个周期下批量修复光纤关系的结果
    public static final int TECMDCODE_NGWDM_CREATE_FIBERS_BATCH = 0X00B0025D;						//批量修复对接光纤关系
	
	/**
	 * Six consecutive codes, from 0X00B00266 to 0X00B0026B, one per line in declaration order.
	 */
	public static final int TECMDCODE_GETFIBERRELATEALMLIST		= 0X00B00266;
	public static final int TECMDCODE_SETFIBERRELATEALMLIST		= 0X00B00267;
	public static final int TECMDCODE_GETFIBER_BY_PORTINDEX		= 0X00B00268;	
	public static final int TECMDCODE_GETFIBERINFO_BY_ID 		= 0X00B00269;
	public static final int TECMDCODE_GETAVAILABLENE 			= 0X00B0026A;	
	public static final int TECMDCODE_GETONESHELFLIST			= 0X00B0026B;

	/**数据库备份*/
	public static final int TECMDCODE_DBBACKUP_PROCESSRPT		= 0X00B00324;
	/**
	 * The backup codes in this group run from 0X00B00324 to 0X00B0032B. The manual backup codes
	 * declared later with the UM_CMDCODE_DBBACKUP_ prefix take the next four values, 0x00b0032C to
	 * 0x00b0032F.
	 */
	public static final int TECMDCODE_DBBACKUP_AUTO 			= 0X00B00325;
    public static final int TECMDCODE_DBBACKUP_AUTO_START		= 0X00B00326;
    public static final int TECMDCODE_DBBACKUP_AUTO_END 		= 0X00B00327;
    public static final int TECMDCODE_DBBACKUP_AUTO_CANCEL		= 0X00B00328;
    public static final int TECMDCODE_DBBACKUP_SCHEDULE			= 0X00B00329;    
    	//查询默认备份路径
	public static final int TECMDCODE_DBBACKUP_GET_DEFAULT_PATH	= 0X00B0032A;
    //备份路径检测
	public static final int TECMDCODE_DBBACKUP_PATH_CHECK		= 0X00B0032B;

	/**
	 * The customer codes run from 0X00B00340 to 0X00B00349, but 0X00B00344 (MODIFY) is declared
	 * before 0X00B00343 (GET_ALL_CUSTOMER_NAME). Anything that expects declaration order to match
	 * numeric order, such as a generated table, should sort by value.
	 */
	public static final int TECMDCODE_NF_ADD_CUSTOMER		= 	0X00B00340;
	public static final int TECMDCODE_NF_DEL_CUSTOMER		= 	0X00B00341;
	public static final int TECMDCODE_NF_GET_ALL_CUSTOMER	=   0X00B00342;
	public static final int TECMDCODE_NF_MODIFY_CUSTOMER	=   0X00B00344;
	public static final int TECMDCODE_NF_GET_ALL_CUSTOMER_NAME	= 0X00B00343;
	public static final int TECMDCODE_NF_NOTIFY_MODIFY_CUSTOMERNAME = 0X00B00345;
	public static final int TECMDCODE_NF_NOTIFY_ADD_CUSTOMER	=   0X00B00346;
	public static final int TECMDCODE_NF_NOTIFY_DEL_CUSTOMER	=   0X00B00347;
	public static final int TNCMDCODE_GET_CUSTOMER      	=   0X00B00348;
	public static final int TNCMDCODE_UPDATE_CUSTOMER		=   0X00B00349;
	/**
	 * The digits are hex, so 0X00B00350 is seven above 0X00B00349, not one. The values 0x00B0034A
	 * to 0x00B0034F are unused in this interface.
	 */
	public static final int TNCMDCODE_GET_CUSTOMER_NAME		=	0X00B00350;

	/**
	 * Four consecutive customer rule codes, from 0X00B00360 to 0X00B00363.
	 */
	public static final int U2K_CMDCODE_UPDATE_CUSTOMERRULE			=   0X00B00360;
	public static final int U2K_CMDCODE_GET_CUSTOMERRULELIST		=	0X00B00361;
	public static final int U2K_CMDCODE_LOAD_CUSTOMERRULE			=	0X00B00362;
	public static final int U2K_CMDCODE_GET_RULEEXTTYPE				=	0X00B00363;

	/**
	 * Starts the link codes at 0X00B00400. Values 0x00B00401 to 0x00B00405 follow with the trunk
	 * and virtual node codes, and 0x00b00406 is UM_CUSTOMER_SET_VCN_STATUS.
	 */
	public static final int UM_GET_LINK_DETAIL                      = 0X00B00400;
	/**
	 * These four manual backup codes take 0x00b0032C to 0x00b0032F, directly after
	 * TECMDCODE_DBBACKUP_PATH_CHECK at 0X00B0032B. They are declared in the order 2E, 2F, 2C, 2D
	 * rather than by value.
	 */
	public static final int UM_CMDCODE_DBBACKUP_GET_MANUAL_PATH		= (0x00b0032E);
	public static final int UM_CMDCODE_DBBACKUP_MANUAL_END			= (0x00b0032F);
    public static final int UM_CMDCODE_DBBACKUP_MANUAL			    = (0x00b0032C);
    public static final int UM_CMDCODE_DBBACKUP_MANUAL_CANCEL		= (0x00b0032D);

    /**
     * Continues the inventory numbering with 0x00B00169 to 0x00B0016F, right after
     * INVCMDCODE_Q_SET_SITENM_REQ at 0x00B00168. The next value, 0x00B00170, is UM_LINK_SEARCH.
     */
    public static final int UM_INVCMDCODE_QUERY_NE_INDEX                = (0x00B00169);
    public static final int UM_INVCMDCODE_QUERY_BOARD_INDEX             = (0x00B0016a);
    public static final int UM_INVCMDCODE_QUERY_SHELF_INDEX             = (0x00B0016b);
    public static final int UM_INVCMDCODE_QUERY_SUBCARD_INDEX           = (0x00B0016c);
    public static final int UM_INVCMDCODE_SET_SHELFSERINO               = (0x00B0016d);
    public static final int UM_INVCMDCODE_QEURY_RACKSHELFPOSNO          = (0x00B0016e);
    public static final int UM_INVCMDCODE_MODIFY_SHELFPOSDES            = (0x00B0016f);


    public static final int UM_ALL_TRUNK_LINK_QEURY = (0x00B00401);
    public static final int UM_TRUNK_SUB_LINK_QEURY = (0x00B00402);
    public static final int UM_CREATE_VIRTUALNODE = (0x00B00403);
    public static final int UM_CREATE_SINGLE_LINK = (0x00B00404);
    public static final int UM_DELETE_VIRTUALNODE = (0x00B00405);
    /**
     * The customer codes here take 0x00B00183 to 0x00B00187, but they are declared in the order
     * 83, 84, 87, 86, 85. For example, UM_CUSTOMER_AUTHORIZE is the lowest of the last three even
     * though it is declared last.
     */
    public static final int UM_QUERY_ALL_CUSTOMERS = (0x00B00183);
    public static final int UM_OPERATE_GROUP = (0x00B00184);
    public static final int UM_CUSTOMER_GET_CUSTOMERS_OF_USER = (0x00B00187);
    public static final int UM_CUSTOMER_GET_USER_OF_CUSTOMER = (0x00B00186);
    public static final int UM_CUSTOMER_AUTHORIZE = (0x00B00185);

    /**
     * 0x00B00200 begins a span up to 0x00B0020B in which NEDT codes and backup schedule codes
     * share one sequence. After it come 0x00B0020D and 0x00B0020E; 0x00B0020C does not appear in
     * this interface.
     */
    public static final int UM_QUERY_SLOT_NUM = (0x00B00200);	
   
    public static final int U2KCMD_NEDT_QUERY_USR_PARAM		=	0x00B00201;
    public static final int U2KCMD_NEDT_SET_USR_PARAM		=	0x00B00202;
    public static final int U2KCMD_NEDT_QUERY_NEDATA			=	0x00B00203;
    public static final int U2KCMD_NEDT_CREATE_NE			=	0x00B00204;
    public static final int U2KCMD_NEDT_DEL_NERECORD			=	0x00B00205;
    public static final int U2KCMD_NEDT_NEUPDATE_NTF		=	0x00B00206;
    /**
     * These four backup codes fill 0x00B00207 to 0x00B0020a, between U2KCMD_NEDT_NEUPDATE_NTF
     * (0x00B00206) and U2KCMD_NEDT_FILTER_NERECORD (0x00B0020b).
     */
    public static final int TE_CMD_DBBAK_INTERNAL = (0x00B00207);
    public static final int TECMDCODE_DBBACKUP_SCHEDULE_NEW = (0x00B00208);
    public static final int TECMDCODE_DBBACKUP_CANCEL_SCHEDULE = (0x00B00209);
    public static final int TECMDCODE_DBBACKUP_QUERY_SCHEDULE = (0x00B0020a);
    
    public static final int U2KCMD_NEDT_FILTER_NERECORD		=	0x00B0020b;
    public static final int UM_REFRESH_LINKBINDWIDTH                = (0x00B0020d);
    public static final int UM_FIBER_GET_ANOTHER_PORT               = (0x00B0020e);
    /**
     * The values 0x00B00189 and 0x00B00188 belong next to the link group codes near 0x00B00180,
     * although they are declared here after 0x00B0020E.
     */
    public static final int UM_DELETE_LINK_FROM_GROUP = (0x00B00189);
    public static final int UM_QUERY_LINK_FROM_GROUP = (0x00B00188);

    /**
     * The values 0x00b0020f and 0x00b00210 complete the 0x00B002xx sequence up to 0x00b00211,
     * which is declared as U2K_SYNC_NE_ALL_ALARM_CMD a few lines below.
     */
    public static final int CONFIRM_FAULT_UM = (0x00b0020f);

    public static final int UM_REFRESH_LINKSTATUS = (0x00b00210);
    public static final int UM_CUSTOMER_SET_VCN_STATUS = (0x00b00406);

    public static final int UM_GET_LINK_TOOLTIPS                    = (0x00b00215);
    public static final int TECMDCODE_DBBACKUP_PATH_CHECK_FORSCHEDUL = 0X00B00407;

    public static final int UM_INVENTORY_SUBMAP_STATISTIC = (0x00b00409);
    public static final int U2K_SYNC_NE_ALL_ALARM_CMD = (0x00b00211);
    /**
     * From here to UM_GET_ALL_LINK_ID the values fall by one per line, from 0x00B00182 down to
     * 0x00B00171. UM_LINK_SEARCH then takes 0x00B00170, the bottom of that block.
     */
    public static final int UM_GET_IMPORT_LINK = (0x00B00182);
    public static final int UM_ADD_LINK_GROUP_TO_VIEW = (0x00B00181);
    public static final int UM_QUERY_LINK_VIEW = (0x00B00180);
    public static final int UM_DELETE_LINK_VIEW = (0x00B0017F);
    public static final int UM_MODIFY_LINK_VIEW = (0x00B0017E);
    public static final int UM_ADD_LINK_VIEW = (0x00B0017D);
    public static final int UM_ADD_LINK_TO_GROUP = (0x00B0017C);
    public static final int UM_QUERY_LINK_GROUP = (0x00B0017B);
    public static final int UM_DELETE_LINK_GROUP = (0x00B0017A);
    public static final int UM_MODIFY_LINK_GROUP = (0x00B00179);
    public static final int UM_CREATE_LINK_GROUP = (0x00B00178);
    public static final int UM_GET_AVILABALE_NE = (0x00B00177);
    public static final int UM_GET_PORT_INFO = (0x00B00176);
    public static final int UM_SET_LINK = (0x00B00175);
    public static final int UM_CREATE_LINK = (0x00B00174);
    public static final int UM_DELETE_LINK=(0x00B00173);
    public static final int UM_SYN_TRUNK_LINK = (0x00B00172);
    public static final int UM_GET_ALL_LINK_ID = (0x00B00171);

    public static final int UM_LINK_SEARCH = (0x00B00170);

	/**
	 * The three GETNEID_BYNEIP variants take 0X00B0040A, 0X00B0040B and 0X00B0040C.
	 * UM_CMD_FIBER_REFRESH_ALM, declared between them, uses the unrelated value 0X00B00745.
	 */
	public static final int UM_GETNEID_BYNEIP = 0X00B0040A;
	public static final int PHY_GETNEID_BYNEIP = 0X00B0040B;
    public static final int UM_CMD_FIBER_REFRESH_ALM = (0X00B00745);

    public static final int UMPHY_GETNEID_BYNEIP = 0X00B0040C;
	/**能耗指令定义*/
	public static final int CMD_ENERGY_SETNEMONSTATUS = 0X00B0040D;
	public static final int CMD_ENERGY_QUERYRESULT = 0X00B0040E;
	public static final int CMD_ENERGY_CANCEL_SPECSYNCRESULT = 0X00B0040F;
	public static final int CMD_ENERGY_MODIFY_SYNCLEVEL = 0X00B00410;
	public static final int CMD_ENERGY_QUERY_NECHILDREN_PWRESULT = 0X00B00411;
	public static final int CMD_ENERGY_GET_NE_CHILDDEVICE = 0X00B00412;
	public static final int CMD_ENERGY_CONFIG_SYNC = 0X00B00413;
	public static final int CMD_ENERGY_CONFIG_EDIT = 0X00B00414;

	public static final int CMD_ENERGY_TMP = 0X00B00415;
	public static final int UM_CMDCODE_QUERY_TRUNK_SUBLINK = 0X00B00416;		//查询子链路
	/**
	 * One of the codes outside the 0x00B0 high part: 0x00204074 is 2113652 in decimal. It is
	 * declared between 0X00B00416 and 0X00B00418, and 0X00B00417 does not appear in this
	 * interface.
	 */
	public static final int TECMD_QRY_TRAIL_BY_FIBER = 0x00204074;              //根据光纤查询业务信息
	public static final int UM_REVERSE_LINKS         = 0X00B00418;
	//新能耗指令定义
	public static final int CMD_ENERGY_NEW_SETNEMONSTATUS                  = 0X00B00419;
	public static final int CMD_ENERGY_NEW_QUERYRESULT                     = 0X00B0041a;
	public static final int CMD_ENERGY_NEW_CANCEL_SPECSYNCRESULT           = 0X00B0041B;
	public static final int CMD_ENERGY_NEW_MODIFY_SYNCLEVEL                = 0X00B0041c;
	public static final int CMD_ENERGY_NEW_QUERY_NECHILDREN_PWRESULT       = 0X00B0041D;
	public static final int CMD_ENERGY_NEW_GET_NE_CHILDDEVICE              = 0X00B0041E;
	public static final int CMD_ENERGY_NEW_CONFIG_SYNC                     = 0X00B0041F;
	public static final int CMD_ENERGY_NEW_CONFIG_EDIT                     = 0X00B00420;
	public static final int CMD_ENERGY_NEW_QUERY_THRESHOLD_ENUM           = 0X00B00421;
	public static final int CMD_ENERGY_NEW_SET_THRESHOLD                   = 0X00B00422;
	public static final int CMD_ENERGY_NEW_TMP_01                          = 0X00B00423;
	public static final int CMD_ENERGY_NEW_TMP_02                          = 0X00B00424;
	public static final int CMD_ENERGY_NEW_TMP_03                          = 0X00B00425;
	public static final int CMD_ENERGY_NEW_TMP_04                          = 0X00B00426;
	public static final int CMD_ENERGY_NEW_TMP_05                          = 0X00B00427;
	public static final int CMD_ENERGY_NEW_TMP_06                          = 0X00B00428;
	/**
	 * The port codes here take 0x00B0042A to 0x00B0042D. 0x00b0042e is
	 * TECMDCODE_SETFIBERPARA_TO_DEV further down, and 0x00B0042F to 0x00B00431 are the link style
	 * codes just below.
	 */
	public static final int INVENTORY_CMD_QUERY_PORT				= (0x00B0042A);
    public static final int INVENTORY_CMD_MODIFY_PORT_USERMAKER		= (0x00B0042B);
    public static final int UM_INVCMDCODE_QUERY_PORT_INDEX          = (0x00B0042C);
    public static final int UM_INVCMDCODE_QUERY_PORT_RATE           = (0x00B0042D);
	public static final int UMCMD_SET_FIBER_LINK_STYLE				= (0x00B0042F);
	public static final int UMCMD_GET_DEFAULT_LINK_STYLE			= (0x00B00430);
	public static final int UMCMD_SET_DEFAULT_LINK_STYLE			= (0x00B00431);

    public static final int UM_BATCHS_SECURITY              = (0x00B00432);
    // ip网段
    public static final int IPRANGE_CMD_CFG                 = (0x00B00433); //配置
    public static final int IPRANGE_CMD_GET                 = (0x00B00434);//查询
     /**
      * 0x00B007F0 lies far above its neighbours. The only other 0x00B007xx value in this interface
      * is UM_CMD_FIBER_REFRESH_ALM at 0X00B00745.
      */
     public static final int UNITEDMGR_GETPORTIP_REQ   = (0x00B007F0);

     public static final int UM_INVCMDCODE_QUERY_PORT_LEVEL = (0x00b00436);
     public static final int UM_DELFIBER_TRAILS_CMDCODE     = (0x00b00435);
     public static final int UM_NOTIFY_LINK_NEED_TO_SHOW    = (0x00b00437);
	// 工程告警相关指令
	public static final int UM_CMD_CREATE_PROJECT_ALM = (0x00b00439);
	public static final int UM_CMD_GET_PROJECT_ALM = (0x00b0043a);
	public static final int UM_CMD_MODIFY_PROJECT_ALM = (0x00b0043b);
	public static final int UM_CMD_DELETE_PROJECT_ALM = (0x00b0043c);
	public static final int UM_CMD_GET_PROJECT_OBJECT = (0x00b0043d);
	public static final int UM_CMD_ADD_PROJECT_OBJECT = (0x00b0043e);
	public static final int UM_CMD_REMOVE_PROJECT_OBJECT = (0x00b0043f);
	public static final int UM_CMD_SET_PROJECT_OBJECT = (0x00b00440);
	public static final int UM_CMD_FILTER_PROJECT_ALM = (0x00b00443);
	public static final int UM_CMD_CLEAN_ALM_MAINTANCE = (0x00b00444);
	public static final int UM_CMD_FILTER_PROJECT_OBJECT = (0x00b00445);
	public static final int UM_CMD_PROJECT_STATE_CHANGE = (0x00b00446);
    public static final int UM_INVCMDCODE_IS_PORTMEMO_UPDATABLE = (0x00b00438);
    public static final int UM_INPUT_LINK                  = (0x00b00449);


    public static final int UM_QUERY_PORT_LICENSE = (0x00b0044b);
    /**
     * Three consecutive customer group codes, from 0x00B0044C to 0x00B0044E. The export code that
     * follows takes 0x00b0044f.
     */
    public static final int TECMDCODE_ADD_CUSTOMERGRP = (0x00B0044C);

    public static final int TECMDCODE_MODIFY_CUSTOMERGRP = (0x00B0044D);
    public static final int TECMDCODE_DEL_CUSTOMERGRP = (0x00B0044E);
	//	规划信息导入/导出
	public static final int TECMDCODE_NF_EXPORT_CUSTOMER = (0x00b0044f);

    /**
     * 0x00b00450 is followed by the four ISIGHT codes at 0x00b00452 to 0x00b00455. 0x00b00451 does
     * not appear in this interface.
     */
    public static final int UM_CMD_TELNET_BATCH_TEST = (0x00b00450);
    public static final int UM_ISIGHT_LOCALNM = (0x00b00452);
    public static final int UM_ISIGHT_SUBNET  = (0x00b00453);
    public static final int UM_ISIGHT_EXPORTLINK = (0x00b00454);
    public static final int UM_ISIGHT_EXPORTFIBER = (0x00b00455);

    public static final int TECMDCODE_PRINT_CUSTOMER = (0x00b0045b);
    public static final int INVCMDCODE_STAT_NE_SLOT_NUM = (0x00b0045c);

            //设置光模块参数到设备

    public static final int TECMDCODE_SETFIBERPARA_TO_DEV = (0x00b0042e);

    /**
     * 0x00b0045d is the read counterpart by name of TECMDCODE_SETFIBERPARA_TO_DEV, but the two
     * values are not adjacent: the set code uses 0x00b0042e.
     */
    public static final int TECMDCODE_GETFIBERPARA_FROM_DEV = (0x00b0045d);
    public static final int FCmd_GetEmInfo = (0x00b0045f);

    // 同步本地、EM拓扑
    public static final int QCMD_SYN_NELIST = (0x00b00b0e);
    // 南向接口用于同步本地
    public static final int QCMD_TOPO_CMD_LOAD_SUBMAPS = (0x00b00b23);

    public static final int QCMD_TOPO_CMD_LOAD_NODES = (0x00b00b24);

    public static final int UM_GET_LIC_INFO = (0x00b00460);
    public static final int FCmd_GetEmNEs = (0x00b00463);
    public static final int FCmd_GET_NEINFO_BY_ONE = (0x00b00464);
    public static final int UM_GET_DEVICE_SUPPORT_LABLE = (0x00b00468);
    public static final int FCMD_QUERY_SPEC_INV_RES = (0x00b00469);
    public static final int FCMD_GET_ALL_INV_RES_MODEL = (0x00b0046a);
    public static final int FCMD_GET_INV_RES_MODEL = (0x00b0046b);                              // 根据资源id 查询资源类型及版本信息
    public static final int FCMD_INV_RES_PAGED_QUERY = (0x00b0046c);
    public static final int FCMD_QUERY_NE_BOARD4GRAPH = (0x00b0046f);
    public static final int UM_WHOLE_DISCONN_INFORM  = (0x00b00470);
    // 告警命令码定义
    public static final int NM_CMD_ALARM_SYN_EMS_ALM = (0X00B00474);
    /**
     * The alarm sync codes 0X00B00474 and 0X00B00476 are separated by UM_CMD_EXPORTSCRIPT_INTERNAL
     * at 0x00b00475. The alarm check and switch codes continue at 0X00B00478 to 0X00B0047B.
     */
    public static final int NM_CMD_ALARM_SYN_NE_ALM = (0X00B00476);
    public static final int UM_CMD_EXPORTSCRIPT_INTERNAL = (0x00b00475);	//导出公网IP地址分配信息内部接口
    public static final int NM_CMD_ALARM_CHECK_ALMREC = (0X00B00478);
    public static final int NM_CMD_ALARM_CHECK_NE_ALMREC = (0X00B00479);
    public static final int NM_CMD_ALARM_CHECK_EMS_ALMREC = (0X00B0047A);
    public static final int NM_CMD_ALARM_SET_SYNC_SWITCH = (0X00B0047B);
    public static final int QCMD_GET_NEINFO = (0x00b00b80);                      //网管北向接口，其中包含获取网元信息的回调
    public static final int UM_LOCALNM_QUERY_IBMSDEV = (0X00B0047C);
    public static final int UM_LOCALNM_EXPORT_IBMSINFO = (0X00B0047D);
    /**
     * Three consecutive remote backup parameter codes, from 0x00B00465 to 0x00B00467. They are
     * placed here although their values sit near the licence and resource codes.
     */
    public static final int UM_QUERY_DBBACKUPREMOTE_PARA = (0x00B00465);
    public static final int UM_CREATE_DBBACKUPREMOTE_PARA = (0x00B00466);
    public static final int UM_MODIFY_DBBACKUPREMOTE_PARA = (0x00B00467);
    public static final int INV_QUERY_SHELF_INFO_LST = (0x00B00477);

    public static final int FCmd_GetServiceType = (0x00b0047e);
    public static final int FCMD_INV_RES_TYPE_QUERY = (0x00b0047f);

    public static final int FCMD_INV_RES_VERSION_QUERY = (0x00b00480);
    public static final int FCMD_INV_PORT_RATE_QUERY = (0x00b00481);

    public static final int UM_GET_TRYOUTFUNC_INFO = (0x00b00482);
    public static final int UM_SET_TRYOUTFUNC_STATE = (0x00b00483);
    public static final int UM_GET_TRYOUTITEM_INFO = (0x00b00484);
    public static final int UM_TRYOUTFUN_STATE_INFORM = (0x00b00485);

	public static final int UM_CMD_STOP_PROJECT_ALM = (0X00B00486);
	public static final int UM_CMD_GET_ONE_PROJECT = (0X00B00487);
	public static final int UM_CMD_GET_ONE_PROJECT_OBJECT = (0X00B00488);

	/**
	 * These three take 0x00B00489 to 0x00B0048B but are declared in the order 8B, 89, 8A.
	 */
	public static final int UM_CUSTOMER_GET_USERGROUP_OF_CUSTOMER = (0x00B0048B);
	public static final int UM_CUSTOMER_GET_CUSTOMERS_OF_USERGROUP = (0x00B00489);
	public static final int UM_CUSTOMER_AUTHORIZE_CUSTOMER_TO_USERGROUP = (0x00B0048A);

    public static final int QCMD_DEL_EMTOPO_FROM_NM = (0X00B00BAE);
    public static final int QCMD_SET_AUTOSYNC_LIST = (0X00B00BD0);


    //adding ftp account and ftp application
	public static final int UM_GET_FTPACCOUNT = (0X00B0048F);
	/**
	 * The FTP account and application codes are consecutive, from 0X00B0048F to 0X00B00494, in
	 * declaration order.
	 */
	public static final int UM_ADD_FTPACCOUNT = (0X00B00490);
	public static final int UM_UPDATE_FTPACCOUNT = (0X00B00491);
	public static final int UM_DEL_FTPACCOUNT = (0X00B00492);
	public static final int UM_GET_FTPAPP = (0X00B00493);
	public static final int UM_UPDATE_FTPAPP = (0X00B00494);

	//全量同步命令码
	public static final int TN_CMD_STARTUPLOAD = (0X00B00495);
	/**
	 * TN_CMD_FINISHUPLOAD (0X00B00497) completes this trio below, after a QCMD_ constant declared
	 * in between.
	 */
	public static final int TN_CMD_CANCELUPLOAD = (0X00B00496);

    public static final int QCMD_SETNEEDAUTOSYNNE = (0X00B00BE6);

	public static final int TN_CMD_FINISHUPLOAD = (0X00B00497);
    /**
     * Here and in the next constants, values from 0X00B0048E to 0x00b004a0 appear in no numeric
     * order; for example, 0X00B00499 is declared before 0X00B00498.
     */
    public static final int FCMD_GET_ONE_SUBRACK_INFO = 0X00B00499;
    public static final int UM_GET_LINK_ID = 0X00B00498;
    public static final int UM_SUPPORT_IMPORT_LINK = 0X00B0048E; 
    // 逻辑ID范围向OSS汇报
    public static final int TN_CMD_INVTMGR_SYN_TOPO = 0X00B0049E;   
    // 根据光纤UniqueID获取光纤ID
    public static final int TECMDCODE_GET_FIBERID_BY_UNIQUEID = 0X00B0049A;
    //License信息更新
    public static final int UM_LIC_REFRESH_PORTLICITEM =  0X00B0049B;

    public static final int FCMD_INV_DEV_SYNCHRONIZED = 0X00B0049C;
    public static final int UM_GET_HELPID = 0X00B0049D;
    public static final int SYNC_EMAU_FILE = 0x00B0049F;
    public static final int EMAU_FILE_CHANGE_NOTIFY = 0x00b004a0;

    public static final int UM_GET_DEV_CAPABILITY = 0X00B004A1;//获取设备能力项接口码
    public static final int FCMD_INV_SITE_RACK_SYNC = 0X00B004A2;//逻辑ID范围同步
    public static final int FCMD_GET_INV_SYNC_STATUS = 0X00B004A3;  //查询逻辑id最近同步情况

    public static final int UM_QUERY_PORT_LICENSE_DETAIL = 0X00B004A4;
    public static final int UM_QRY_LIC_GIFT_VALUE = 0X00B004AB;
    public static final int UM_QRY_LIC_PORTLIC_DETAIL = 0X00B004AC;
    public static final int UM_GET_DEVRES_CAPABILITY = 0X00B004AA;
    public static final int FCMD_INV_DEV_CANCEL_SYN = 0X00B004A5;   //取消逻辑id向网元下发范围

    public static final int FCMD_INV_DATA_COUNT = 0x00B004A8;       // 设备PTN 端口数量rest 接口

    public static final int UM_QUERY_MISARA_SIGN = 0x00B004A6;    // 流量经验值弹窗提醒
    public static final int UM_NOTIFY_MISARA_SIGN = 0x00B004A7;

    // 设备seat 位
    public static final int FCMD_BATCH_GET_ONE_SUBRACK_INFO = 0x00B004A9;
    public static final int QCMD_LOCALNM_GETEM_IBMSINFO = 0x00B00D46;
    public static final int QCMD_NETRANSFER_GET_EMLOAD = 0x00b00d47;
    public static final int QCMD_GET_NETRANSFER_EMLOAD = 0x00b00d4a;
    public static final int QCMD_GET_ADDNE_LOAD_CFG    = 0X00B00D51;
    // 资源导出
    public static final int FCMD_INV_PRINT = 0x00B004B9;


    public static final int QCMD_QUERY_RIGHTINFO = 0x00B00D72;  //根据用户id查询其对应权限的所有EM

    public static final int UM_QUERY_LINK_BYGROUP = 0x00B0018E; //根据链路组获取链路
    public static final int UM_QUERY_PORTSTATUS = 0x00B0018F; //travelRoute上草图获取端口的是否畅通
    // 网元批量搬离
    public static final int FCMD_START_NEMOVE_TASK = 0X00B004BB;
    public static final int FCMD_DELETE_NEMOVE_TASK = 0X00B004BC;
    public static final int FCMD_STOP_NEMOVE_TASK = 0X00B004BD;
    public static final int FCMD_QUERY_NEMOVE_TASK_LIST = 0X00B004BE;
    public static final int FCMD_QUERY_NEMOVE_TASK_PROGRESS = 0X00B004BF;
    public static final int FCMD_QUERY_NEMOVE_TASK_DETAIL = 0X00B004C0;


	// 一组模拟链路数据获取链路对侧端口
	public static final int UM_FIBER_GET_BATCH_ANOTHER_PORT = 0X00B004CA;

    public static final int TECMDCODE_GET_OPTIPOWER_SUPPORT = 0X00B004C4;
    public static final int TECMDCODE_GET_OPTIPOWER_NAME = 0X00B004C5;
    public static final int TECMDCODE_GET_OPTIPOWER_DISPLAYINFO = 0X00B004C6;
    public static final int TECMDCODE_GET_PORT_IP_SUPPORT = 0X00B004C7;
    
    //危险操作接口
    public static final int UM_GET_DANGERCMD_INFO = 0X00B004C8;
    public static final int UM_SET_DANGERCMD_LEVEL = 0X00B004C9;
    // 任务导出
    public static final int INVCMDCODE_INVENTORY_EXPORT_ITM_RUN = 0X00B004AE;
    public static final int FCMD_PRE_CHECK_NEMOVE = 0X00B004C1;
    public static final int FCMD_GET_EM_ALL_SUBMAP = 0X00B004C2;
    public static final int FCMD_GET_NELIST_UNDER_SUBMAP = 0X00B004C3;
    // 一键唤醒设备
    public static final int UM_NM_NE_SNMP_PARA_TEST = (0x00b004ce);
    public static final int UM_NM_NE_SNMP_PARA_RESET = (0x00b004cf);
    public static final int UM_NM_NE_SNMP_PARA_MODIFY = (0x00b004d0);

    public static final int IPINFO_CMD_SYNC = 0X00B004D1;
    public static final int IPCONFLICTLIST_CMD_GET = 0X00B004D2;
    public static final int NENOTSYNCLIST_CMD_QUERY = (0x00b004d4);

    public static final int CMDCODE_GETALM_CLIENT  = (0x00b00442);
    public static final int UM_BATCHS_SECURITY_EXP = (0x00b004d6);
    public static final int U2K_SYNC_NE_ALL_ALARM_F_CMD = (0x00b004d7);    //周期同步告警指令
    // 任务导入
    public static final int FCMD_INV_SAVE_AS     = 0X00B004B1;
    /**
     * These three QCMD_ constants share their name endings with the three FCMD_ constants that
     * follow, but their values differ: for example, 0X00B00DF1 against 0X00B004CC for
     * ALARM_SUPPRESS. A code cannot stand in for its namesake.
     */
    public static final int QCMD_QUERY_SUPPORT_ALARM_FUNC = (0X00B00DEF);
    public static final int QCMD_GET_RES_NAME_BY_FDN = (0X00B00DF0);
    public static final int QCMD_ALARM_SUPPRESS = (0X00B00DF1);
    public static final int FCMD_ALARM_SUPPRESS = (0X00B004CC);
    public static final int FCMD_GET_RES_NAME_BY_FDN = (0X00B004CD);
    public static final int FCMD_QUERY_SUPPORT_ALARM_FUNC = (0X00B004D5);
    
    public static final int MANUAL_SYNC_USED_IP_ADDRESS = 0x00B004D8;

    // IP自动规划
    public static final int TECMDCODE_NF_IP_AUTO_ALLOT = 0X00B004DE;
    public static final int TECMDCODE_NF_IP_PREALLOT = 0X00B004DF;
    public static final int TECMDCODE_NF_ALLOT_IP_TODEV = 0X00B004E0;
    public static final int TECMDCODE_NF_IMPORT_LINK_TO_FIBER = 0X00B004E1;

    public static final int UM_NE_SNMP_PARA_TEST_BEFORE_RESET = 0X00B004E2;

    public static final int UM_REFRESH_LINK_SPEED = 0x00b004e5;
    public static final int QEVENT_INVENTORY_EXPORT_ITM_QUERY = (0x00b00eb8);     // 查询导出任务
    public static final int TECMDCODE_NF_IP_RELEASE = 0X00B004E7;
    public static final int UM_GET_NE_INFO = 0X00B004E8;
    public static final int UM_NOTIFY_SHOW_DATACONSIST_MODE_CHG = 0X00B004E6;
    public static final int QCMD_NM_SYN_EM_TOPO = (0x00b00f25);
    public static final int UM_SET_NE_SWITCH = 0x00b004eb;
    public static final int QCMD_NM_ACK_OR_CLEAR_ALARM = (0X00B00F4B);
    public static final int QCMD_EM_ACK_OR_CLEAR_ALARM = (0X00B00F4C);
    //根据em ip查询对应em名称
    public static final int UM_GET_EMNAME_BY_DEV = 0x00b004ec;
    // 北向oss命令码
    public static final int UM_TEST_OSSFTP_ACCOUNT    =  0x00b004e3;
    
    public static final int QEVENT_DELETE_UUID_FDN_RPT =  (0x00B00F77);
    public static final int QEVENT_CREATE_UUID_FDN_RPT =  (0x00B00F78);
    
    /**
     * Three consecutive codes, from 0x00B004ED to 0x00B004EF, for scheduling, cancelling and
     * querying.
     */
    public static final int TECMDCODE_DBFRAG_SCHEDULE = (0x00B004ED);
    public static final int TECMDCODE_DBFRAG_CANCEL = (0x00B004EE);
    public static final int TECMDCODE_DBFRAG_QUERY = (0x00B004EF);
    
    /**
     * The same name endings appear as TECMDCODE_NGWDM_CREATEFIBER_ON_NE and
     * TECMDCODE_NGWDM_DELETEFIBER_ON_NE, but those use 0X00B00252 and 0X00B00253, not these
     * values.
     */
    public static final int QCMD_CREATEFIBER_ON_NE = (0x00b00f99);
    public static final int QCMD_DELETEFIBER_ON_NE = (0x00b00f9a);
    
    // 统一EMS 备份还原
    public static final int TECMDCODE_UNIEPBACKUP_PROCESSRPT = (0X00B004F2);
    
    public static final int TECMDCODE_UNIEPBACKUP_RESULT = (0X00B004F3); 
    // 查询物理端口以及EPC端口信息 
    public static final int UM_CMD_QUERY_BOARD_DATA = (0x00B004F4);
    public static final int UM_CMD_UNITE_INF_USER_LOGIN = (0x00B004F7);
    public static final int UM_CMD_UNITE_INF_OPERATION = (0x00B004F8); 
    public static final int UM_CMD_QUERY_NE_DATA = (0x00B004F5); 
    public static final int UM_CMD_QUERY_SUBBOARD_DATA = (0x00B004F6); 
    // IP关联风险5G 响应网管通知
    public static final int FCMD_NOTIFY_CLIENT_CHANGE = (0x00B004FA);

    public static final int UM_CMD_QUERY_SHELF_DATA = (0x00B004FB); 
    //资源调度服务化，需要指令码获取mdD
    public static final int UM_GET_CMDCODE_INFO = (0x00B004FC);

    /**
     * The highest value in this interface: 0X00B02CF0 is 11534336 + 11504 = 11545840 in decimal.
     */
    public static final int QCMD_ALLOC_LSRID = (0X00B02CF0);
    /**
     * Outside the 0x00B0 high part: 0X00214B79 is 2182009 in decimal.
     */
    public static final int TE_CMD_DEL_ALM_CACHE = 0X00214B79;
    /**
     * From here to the end, the values 0x00B002D4 to 0x00B002DD are declared in the order D6, D4,
     * D5, D9, DA, D7, D8, DB, DC, DD, so the position of a line says nothing about its value.
     */
    public static final int IPALLOC_GET_IPOCCUPYINFO = (0X00B002D6);

    public static final int UM_IMPORT_LINKGROUP = 0X00B002D4;    

    public static final int TECMDCODE_GET_RESID = 0X00B002D5;

    public static final int TECMDCODE_FIBER_EXPORT_ITM_RUN  = 0X00B002D9;

    public static final int UM_CMD_GET_DUMP_TRANSFER_TASK_TYPE  =  0X00B002DA;
    public static final int UM_EXPORT_LINK_VIEW                 =  0X00B002D7;
    public static final int UM_CMD_GET_DEBACKUP_SAVEDCOUNT      = 0x00B002D8;//获取已保存的备份记录数和最大数量	
    /**
     * The three dump transfer codes take consecutive values from 0x00b002db to 0x00B002DD,
     * directly after UM_CMD_GET_DUMP_TRANSFER_TASK_TYPE at 0X00B002DA.
     */
    public static final int TECMDCODE_DUMP_TRANSFER_SCHEDULE    =  0x00b002db;	
    public static final int TECMDCODE_DUMP_TRANSFER_CANEL       =  0x00B002DC;
    public static final int TECMDCODE_DUMP_TRANSFER_QUERY       =  0x00B002DD;

}
