package com.huawei.network.consts.cmdcode;

/**
 * 文件摘要：
 * transPubCmdCode常量接口
 * 
 *  constant interface of TransPubCmdCode 
 */
public interface TransPubCmdCode
{
	    //Physical Flow Network Element Device Controls Instruction
		/**
		 *  Pw process add ip address command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_ADD_IPADDRESS            			= 2113952;
		
		/**
		 *  Pw process delete ip address command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_DEL_IPADDRESS            			= 2113953;
		
		/**
		 *  Pw process add CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_ADD_CE            				= 2113954;
		
		/**
		 *  Pw process delete CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_DEL_CE            				= 2113955;
		
		/**
		 *  Pw process set MAC command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_SET_MAC            				= 2113956;
		
		/**
		 * Pw process get port for CE command execution code
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_GET_PORT_FOR_CE            		= 2113957;
		
		/**
		 * VPN trail delete broadcast notification
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_BC_DELETE_NOTIFY      			= 2113958;
		
		/**
		 * VPN trail delete-all broadcast notification
		 */
		public static final int TECMDCODE_NF_PTN_VPNTRAIL_BC_DEL_ALL_NOTIFY      			= 2113959;
		
		/**
		 * Refresh (root node) network frame data
		 */
		public static final int TENOTIF_STATE_REFRESH_SDH_PSN      							= 2113960;
		
		/**
		 * Packet transport network tunnel fast rerouting status
		 */
		public static final int TECMDCODE_NF_PTN_GET_RSVPTUNNEL_FRRSTATE      				= 2113961;
		
		/**
		 *  Check the trail license
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CHK_LICENSE      					= 2113962;
		
		/**
		 *  Qry WdmTrail fault status
		 */
		public static final int TECMD_GET_WDMTRAIL_FAULT_STATUS                             = 2113984;

		/**
		 *  Qry sdhTrail fault status
		 */
		public static final int TECMD_GET_SDHTRAIL_FAULT_STATUS                             = 2113985;
		
		
		/**
		 *  Test multiplex segment protection ring to add node command restrictions
		 */
		public static final int TECMDCODE_EXPAND_VERIFY_MSPADDNODE                              = 2113988;
		
		
		/**
		 * 查询Ptn专网TD的信息
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_TD_QUERY							= 2113990;
		/**
		 * 查询Ptn专网低速inf信息
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_INF_QUERY							= 2113991;
		/**
		 * Ptn专网增加话音通路
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_VOICE_ADD							= 2113992;
		/**
		 * Ptn专网增加低速通道
		 */
		public static final int TECMDCODE_NF_PTN_TRAIL_CELTRO_DATA_ADD							= 2113993;
				
		/**
		 * 查询所有容器层Trail伪线业务各侧bfd、esi、esp网管配置是否一致
		 */
		public static final int TECMDCODE_NF_PTN_LSPPWLABEL_QUERY								= 2113994;
			
		/**
		 * 当拓扑发现导致IP层动态隧道属性变化后，向内核通知属性变化通知关联ETH层通道更新回切模式
		 */
		public static final int TECMDCODE_IPPTN_DYCTUNNEL_ATTR_CHG_NOTIFY						= 2113995;	
		
		/**
		 * Protection network rename notification
		 */
		public static final int TENOTIF_PN_RENAME                                           = 2114850;
		
		/**
		 * Access group change notification
		 */
		public static final int TENOTIF_CHANGE_ACCESSGROUP                                  = 2114851;
		
		/**
		 * Protection subnet creation notification
		 */
		public static final int TENOTIF_CREATE_PROTECT_SN                                   = 2114852;
		
		/**
		 * Subnet deletion notification
		 */
		public static final int TENOTIF_DELETE_SN                                           = 2114853;
		
		/**
		 * Topology state change notification
		 */
		public static final int TENOTIF_TOPO_ST_CHANGE                                      = 2114855;

		
		//Link management and angle trail configuration assist in obtaining station site information and port information
		/**
		 * link management configuration, angle trail configuration assisted instructions to execute codes
		 */
		public static final int TECMDCODE_GET_BOARD_AND_PORT                                = 2114866;		
			
		/**
		 * 获取MS_SERVER调倒换的速率
		 */
		public static final int TECMDCODE_GET_STMLEVEL_FOR_MSTRAIL						  	= 2114872;
		
		/**
		 * Cancel the subnet search
		 */
		public static final int TECMDCODE_CANCEL_SEARCH_SUBNETWORK                          = 2114914;
		
		/**
		 * Search finished notification
		 */
		public static final int TECMDCODE_NOTIF_SEARCH_FINISH                               = 2114915;
		
		/**
		 * Search progress notification
		 */
		public static final int TECMDCODE_NOTIF_SEARCH_PROCESS                              = 2114916;
		
		/**
		 * Get incomplete trails
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_GET_INCOMPLETE_TRAIL                               = 2116902;    
		
		/**
		 * Check the integrity of the route service
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_GET_IMCOMPLETE_ROUTE                               = 2116903;   
		
	    /**
	     *  Prompt to query cross-network wavelength fiber routes
	     */
		public static final int TECMDCODE_NF_SEARCHTRAIL_COMPLETE_SEARCH                                    = 2116904;
				
		
		/**
		 * Map trail configuration report
		 */
		public static final int TECMD_QRY_ETHER_TRAIL_CFG_REPORT                                    		= 2116905;
		
		
		/**
		 * Wavelength trail configuration report
		 */
		public static final int TECMD_QRY_WAVELEN_TRAIL_CFG_REPORT                                    		= 2116906;
		
		/**
		 * Delete impact wavelength services
		 */
		public static final int TECMDCODE_NF_SEARCHTRAIL_DELETE_CONFLICT_TRAIL							= 2116907;
		
		

	
		 /**
		 *  MSP parameter difference notification
		 */
	    public static final int TECMDCODE_MSP_PARA_DIFFERENCE_NTF                          =  2114922;

		/**
		 * Multiplex segment protection linear ring protection switching notification to synchronize up node parameters
		 */
	    public static final int TECMDCODE_MSP_STATE_CHANGE_NOTIFY                            =  2114934;
	    
	    /**
	     * Multiplexing segment protection query switching state 
	     */
	    public static final int TECMDCODE_MSP_STATE_CHANGE                            		=  2114935;
	
	    /**
	     * Coupling station spectrum dual optical port query signal fading flag
	     */
		public static final int TECMDCODE_GET_SQUELCH_AVAILABLE                             = 2114943;
		
		/**
		 * NE added cross-board configuration notification
		 */
		public static final int TECMDCODE_NE_CONFIG_CHANGE_NOFIFY                            = 2114945;
		
		/**
		 * Optical trail modification notification
		 */
		public static final int TECMD_MODIFY_NOTICE_OF_OPTICALTRAIL                          = 2115123;

		/**
		 * Cancel network capacity expansion
		 */
	    public static final int TECMDCODE_EXPAND_CANCEL                                     = 2115622;

		/**
		 * Get the fibers of the multiplex segment protection ring
		 */
		public static final int TECMDCODE_EXPAND_GETMSPRINGFIBER                            = 2115624;
	
		 /**
		  * Network capacity expansion obtains information on fiber-related terminals
		  */
		public static final int TECMDCODE_EXPAND_GETRELATEDFIBER                            = 2115625;

		/**	
		 *  Network capacity expansion acquisition of terminal station code information
		 */
		public static final int TECMDCODE_EXPAND_GETSNLISTINFIBER                           = 2115626;

		/**
		 *  Check whether a node can be added on the fiber
		 */
		public static final int TECMDCODE_EXPAND_CANFIBERADDNODE                            = 2115627;
      
		/**
		 *  Get the list of free NEs for network capacity expansion
		 */
		public static final int TECMDCODE_EXPAND_GETFREENELIST                              = 2115628;

		/**
		 *  Network capacity expansion verification replaces terminal connection fiber
		 */
		public static final int TECMDCODE_EXPAND_VERIFYFIBERCONN                            = 2115629;   			

		/**	
		 * Check the network capacity expansion board service type
		 */
		public static final int TECMDCODE_EXPAND_GETTRAFFICOFPORT                           = 2115630;
		
		
		/**
		 * These are compile-time constants, implicitly public static final as interface fields, so
		 * their values are inlined into every class that reads them. Changing a value therefore
		 * takes effect only in classes recompiled against it. This code closes the expansion run
		 * from TECMDCODE_EXPAND_CANCEL (2115622) to here (2115631); 2115623 is not declared in
		 * this interface.
		 */
		public static final int TECMDCODE_EXPAND_ISTRAFFICCONFIGCORR                        = 2115631;
	 
		
		/**
		 * This is 2115633; 2115632, between the previous code (2115631) and this one, is not
		 * declared in this interface.
		 */
		public static final int TECMDCODE_SENDNOTIF_MESSAGE_OF_SCHEDULE						= 2115633; 
		 
		/**
		 * Expansion step notifications run without gaps from 2115634 here to 2115647
		 * (TECMD_STEP_ModifyCircuitMo_EXPANDNE_NOTIFY), 14 codes in all (2115647 - 2115634 + 1). A
		 * new code placed inside this run would repeat an existing value. Used as case labels in
		 * one switch, two equal constants fail to compile as duplicate labels. Compared any other
		 * way, they compile and cannot be told apart.
		 */
		public static final int TECMD_STEP_RESULT_NOTIFY									= 2115634;
		/**
		 * Step codes that delete something (XCOFBOARD, SUBNET, BOARD) take 2115635 to 2115637. The
		 * add and modify step codes continue from 2115638 with no gap; the blank line below does
		 * not break the numbering.
		 */
		public static final int TECMD_STEP_DELXCOFBOARD_NOTIFY								= 2115635;
		public static final int TECMD_STEP_DELSUBNET_NOTIFY									= 2115636;
		/**
		 * Last of the delete step codes. TECMD_STEP_ADDBOARD_NOTIFY, the add counterpart for
		 * boards, is the very next value, 2115638.
		 */
		public static final int TECMD_STEP_DELBOARD_NOTIFY									= 2115637;
		
		/**
		 * Follows TECMD_STEP_DELBOARD_NOTIFY (2115637) directly, so the run of step codes is
		 * unbroken across the blank line.
		 */
		public static final int TECMD_STEP_ADDBOARD_NOTIFY      							= 2115638;
		public static final int TECMD_STEP_MODIFYLOGSYS_NOTIFY								= 2115639;
		public static final int TECMD_STEP_ADDXCOFBOARD_NOTIFY     						= 2115640;
		public static final int TECMD_STEP_MODIFYTRAIL_NOTIFY      							= 2115641;
		public static final int TECMD_STEP_MODIFYNETOFMOVEBRD_NOTIFY      					= 2115642;
		/**
		 * Main NE variant of CREATEXC. The EXPANDNE variant follows at 2115644 after the blank
		 * line.
		 */
		public static final int TECMD_STEP_CREATEXC_MAINNE_NOTIFY							= 2115643;
		
		/**
		 * Follows TECMD_STEP_CREATEXC_MAINNE_NOTIFY (2115643) directly. The main NE and EXPANDNE
		 * variants of CREATEXC are adjacent values.
		 */
		public static final int TECMD_STEP_CREATEXC_EXPANDNE_NOTIFY							= 2115644;
		public static final int TECMD_STEP_ADDFIBER_NOTIFY      							= 2115645;
		public static final int TECMD_STEP_ADDSUBSN_NOTIFY     								= 2115646;
		/**
		 * The mixed-case part of this name belongs to the identifier as declared. Java names are
		 * case sensitive, so every reference must spell it exactly this way.
		 */
		public static final int TECMD_STEP_ModifyCircuitMo_EXPANDNE_NOTIFY      			= 2115647;
		
		/**
		 * Pairs with TECMDCODE_MSPADD_NOTIFEND, one above at 2115650. The value 2115648, between
		 * the last step code (2115647) and this one, is not declared in this interface.
		 */
		public static final int TECMDCODE_MSPADD_NOTIFPROCESS                               = 2115649;
		
		/**
		 * MSP add-node end notification
		 */
		public static final int TECMDCODE_MSPADD_NOTIFEND                                   = 2115650;
		
		/**
		 * Network Expansion Error Code Reportback Notification Command Code
		 */
	    
		public static final int TECMDCODE_EXPAND_NOTIFERRCODE                             = 2115652;
	
		
	
		/**
		 * Get an Etherlink Trail Board
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETBOARDINFO							= 2116133;
		 
		/**
		 * Network Element Get Port Information Command
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETPORTINFO							= 2116134;
	
		/**
		 * Network element returns ASIP, ZSIP tunnel information for the specified tunnel
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_GETFITSERVERTRAIL				= 2116135;
		  
		/**
		 * Etherlink Trail Activate Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_ACTIVE							=2116180;
			
		/**
		 * Etherlink Deactive notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_DEACTIVE						=2116181;
			
		/**
		 *  Etherlink Trail Part Active notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_PART_ACTIVE					=2116182;
	   
		/**
		 * Etherlink Trail Delete notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_DELETE							=2116183;
		  
		/**
		 *  Etherlink Trail Create notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_NT_CREATE							=2116184;
			
		/**
		 *  Ethertrail deletes all children and clears the corresponding map data via MTI configuration
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_ADD_SERVER			= 2116202;	
			
		/**
		 * Etherlink Trail Active notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_ACTIVE_NOTIFY				= 2116205;
			
		/**
		 * Etherlink Trail Deactive Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DEACTIVE_NOTIFY			= 2116206;
			
		/**
		 * Etherlink Trail Delete Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_DELETE_NOTIFY				=2116207;
			
		/**
		 * Etherlink Trail Create Notify
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_CREATE_NOTIFY				= 2116208;
	    
		/**
		 * Etherlink Trail Pending Notify, using the notification of initializing map data
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_PENDING_NOTIFY			  	= 2116209;
		  
		/**
		 * Etherlink trail alarm notification
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_ALM_NOTIFY      	= 2116223;  
		                                             
	
		/**
		 * Broadcast management delete failure extension processing
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_SEARCH_DELETE_TRAIL_NOTIF      			= 2116228; 
			
		/**
		 *  Clear all Etherlink trails
		 */
		 public static final int TECMDCODE_NF_ETHER_TRAIL_CLEAR_ALL      						= 2116231;
			
		/**
		 * Trunk link clear-all takes 2116232, directly after the Ethernet trail clear-all at
		 * 2116231. The other trunk link codes start at 2116271. By value it belongs with the
		 * clear-all pair rather than with the trunk link block below.
		 */
		public static final int TECMDCODE_NF_TRUNKLINK_CLEAR_ALL      							= 2116232;
	
	
	   
		/**
		 * Etherlink Trunklink Bandwith Change notify
		 */
		 public static final int TECMDCODE_NF_TRUNKLINK_BC_TRUNKLINK_BANDWIDTH   =2116271;
			
		/**
		 * Trunklink Activate notify
		 */		
			public static final int TECMDCODE_NF_TRUNKLINK_BC_ACTIVATE	=2116272;
			
		/**
		 *  Trunklink Deactive notify
		 */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_DEACTIVATE				=2116273;
			
		/**
		 * Trunklink Part Active notify
		 */		
			public static final int TECMDCODE_NF_TRUNKLINK_BC_PARTLYACTIVATE			=2116274;
			
		/**
		 * Trunklink Create notify
		 */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_CREATE					=2116275;
			
	    /**
	     * Trunklink Delete notify
	     */
			public static final int TECMDCODE_NF_TRUNKLINK_BC_DELETE					=2116276;
	
			
		//Security Management Instruction Execution Codes
			/**
			 * User Login Successfully Executed Order Code
			 */
			public static final int TE_SMCMD_NEUSERLOGIN							= 2117633;
			
			/**
			 * NE login
			 */
			public static final int TE_SMCMD_NELOGIN								= 2117634;
			
			/**
			 * NE logout
			 */
			public static final int TE_SMCMD_NELOGOUT								= 2117635;
			
			/**
			 * NE login manager synchronization
			 */
			public static final int TE_SMCMD_NELOGINMGRSYN							= 2117636;
			
			/**
			 * NE login/logout report
			 */
			public static final int TE_SMCMD_NELOGINLOGOUTRPT						= 2117637;
			
			/**
			 * NE login state report
			 */
			public static final int TE_SMCMD_NELOGINSTATERPT						= 2117640;
	
	        //    User administration
			/**
			 * Query Login User Information
			 */
			public static final int TE_SMCMD_GETNEUSER								= 2117648;
			
			
			/**
			 * Add Users
			 */
			public static final int TE_SMCMD_ADDNEUSER								= 2117649;
			
			/**
			 * Set user information
			 */
			public static final int TE_SMCMD_SETNEUSER								= 2117650;
			
			/**
			 * Set user password
			 */
			public static final int TE_SMCMD_SETNEUSERPWD							= 2117651;
			
			/**
			 * Delete user
			 */
			public static final int TE_SMCMD_DELNEUSER								= 2117652;
			
			/**
			 * NM Get User Information
			 */
			public static final int TE_SMCMD_GETEUSER_NM							= 2117653;
			
			/**
			 * Delete user notification
			 */
			public static final int TE_SMCMD_DELNEUSERRPT							= 2117654;
			
			/**
			 * Get Login User Information
			 */
			public static final int TE_SMCMD_GETCURNEUSER							= 2117638;
			
			/**
			 *  Set Login User Information
			 */
			public static final int TE_SMCMD_SETCURNEUSER							= 2117639;
			
			/**
			 * GNE synchronizes remote user information
			 */
			public static final int TE_SMCMD_ADDREMOTEUSER                          = 2117655;			
			
			/**
			 * Get user information
			 */
			public static final int TE_SMCMD_GETUSERINFO                            = 2117656;
			
			/**
			 * Set user information
			 */
			public static final int TE_SMCMD_SETUSERINFO                            = 2117657;

	        // Security Management Directive Execution Codes
	        /**
	         * Get NE Shared and Exclusive Lock Information
	         */
	        public static final int TE_SMCMD_GETNESETTINGLOCK                       = 2117664; 
	        
	        /**
	         *  Add a sharing lock to the NE or get an exclusive lock
	         */
	        public static final int TE_SMCMD_NESETTINGADDLOCK                       = 2117665;
	        
	        /**
	         *  Unlock Exclusive Lock or Sharing Lock on NE
	         */
	        public static final int TE_SMCMD_NESETTINGUNLOCK                        = 2117666;    
	        
	        /**
	         *  Modify/Add ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_MODACLRULE                             = 2117667;   
	        
	        /**
	         *  Delete ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_DELACLRULE                             = 2117668;    
	        
	        /**
	         *  Query ACL Filtering Rules
	         */
	        public static final int TE_SMCMD_QUERYACLRULE                           = 2117669;    
	       	           
	     // Security management table data management directive execution code
	        public static final int TE_SMCMD_GETLCTCTRL                             = 2117712;
	        /**
	         * Set counterpart of TE_SMCMD_GETLCTCTRL, one above it. This pair does follow the
	         * get-then-set order, unlike TE_SMCMD_GETNESECUPARA and TE_SMCMD_SETNESECUPARA.
	         */
	        public static final int TE_SMCMD_SETLCTCTRL                             = 2117713;
	        /**
	         * The _NM variant sits two above TE_SMCMD_GETLCTCTRL (2117712), with the set code
	         * 2117713 between them.
	         */
	        public static final int TE_SMCMD_GETLCTCTRL_NM                          = 2117714;
	        /**
	         * The user group get code, 2117715, sits between the LCT control codes (2117712 to
	         * 2117714) and the security parameter get (2117716).
	         */
	        public static final int TE_SMCMD_GETNEUSERGROUP                         = 2117715;
	        /**
	         * Its set counterpart, TE_SMCMD_SETNESECUPARA, is not the next value but 2117722, at
	         * the end of this block.
	         */
	        public static final int TE_SMCMD_GETNESECUPARA                          = 2117716;
	        /**
	         * The _NM suffix implies no fixed offset. Here the _NM variant is 2117717, one below
	         * the plain TE_SMCMD_GETALLOG at 2117718. For the LCT control codes it is the other
	         * way round: the _NM variant (2117714) comes after the plain get (2117712).
	         */
	        public static final int TE_SMCMD_GETALLOG_NM                            = 2117717;
	        public static final int TE_SMCMD_GETALLOG                               = 2117718;
	        /**
	         * Paged, conditional and exit log codes run 2117719 to 2117721, consecutively after
	         * the two full-log getters (2117717, 2117718).
	         */
	        public static final int TE_SMCMD_GETLOG_PAGE                            = 2117719;
	        public static final int TE_SMCMD_GETLOG_CONDITION                       = 2117720;
	        /**
	         * Ends the consecutive log codes. The set code for security parameters then takes
	         * 2117722, closing this block.
	         */
	        public static final int TE_SMCMD_GETLOG_EXIT                            = 2117721;
	        /**
	         * Set and get codes for the same data are not always adjacent. This one is 2117722,
	         * while TE_SMCMD_GETNESECUPARA is 2117716, six lower. A set code therefore cannot be
	         * derived from its get code by adding 1, and each must be looked up by name.
	         */
	        public static final int TE_SMCMD_SETNESECUPARA                          = 2117722;
	        
	        //    操作对象锁定管理指令执行码
	        /**
	         *  Get NE login lock information
	         */
	        public static final int TE_SMCMD_GETNELOGINLOCK                         = 2117680;   
	        
	        /**
	         *  Obtain a shared or logout lock on NE
	         */
	        public static final int TE_SMCMD_NELOGINADDLOCK                          = 2117681;    
	        
	        /**
	         *  Unlock the shared or exclusive lock that the logged in user gets from the NE
	         */
	        public static final int TE_SMCMD_NELOGINUNLOCK                          =  2117682;   
	        
	   //    connection network element management directive execution code
	        /**
	         *  Query currently used NE user and connection
	         */
	        public static final int TE_SMCMD_GETNECURCONNECT                        = 2117696;  
	        
	        /**
	         *  Force NE user to logout
	         */
	        public static final int TE_SMCMD_FORCENEUSERLOGOUT                      = 2117697; 
	                    
	     //    Directive Execution Code for LCD Control
	        /**
	         *  Set LCD Password
	         */
	        public static final int TE_SMCMD_SETLCDPWD                             = 2117777;	  
	        
	        
	   // <<---登录登出命令 --------------------------
	        /**
	         * 登录命令
	         */
	        public static final int TE_SMCMD_NMLOGIN                                = 2117888;
	        /**
	         * 退出登录命令
	         */
	        public static final int TE_SMCMD_NMLOGOUT                               = 2117889;
	        
	        /**
	         * 获取NM的网元用户权限、组 、 一些安全配置
	         */
	        public static final int TE_SMCMD_GETNEUSER_MISSION                      = 2117906;
	        
	        
	        /**
	         * 修改用户密码
	         */
	    	public static final int TE_SMCMD_MODUSERPWD                        = 2117904;
	    	
	    	 /**
	         * 获取所有用户的信息
	         */
	        public static final int TE_SMCMD_GETALLUSER                      	= 2117905;
	    
	    	/**
	         *查询用户信息
	         */
	        public static final int TECMDCODE_TL1COMMON_QUERY_CURRUSERS         = 2117907;
	           
	        /**
	         * 查询syslog服务器配置信息
	         */
	        public static final int SL_GET_SYSLOGSERVER                     	= 2117908;
	        
	        /**
	         * 修改syslogserver配置信息
	         */
	        public static final int SL_MODIFY_SYSLOGSERVER                  	= 2117909;
	        
	        /**
	         * 添加syslogserver配置信息
	         */
	        public static final int SL_ADD_SYSLOGSERVER                     	= 2117910;
	        
	        /**
	         * 删除syslogserver配置信息
	         */
	        public static final int SL_DEL_SYSLOGSERVER                     	= 2117911;
	        
	        
	        /**
	         * GNE同步用户
	         */
	        public static final int TE_SMCMD_SYNCNEUSER                             = 2117912;
	        
	        // <<--增加syslog相关命令 --------------------------
	        /**
	         * 添加syslog服务器组
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOGGROUP                     	= 2117913; 
	        /**
	         * 删除syslog服务器组
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOGGROUP                     	= 2117914; 
	        /**
	         * 设置Syslog基础信息
	         */
	        public static final int TE_SM_CMD_SET_SYSLOG_BASEINFO                 	= 2117915;
	        /**
	         * 获取Syslog基础信息
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_BASEINFO                 	= 2117916;
	        /**
	         * 增加Syslog服务器
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOG_SERVER                   	= 2117917;
	        /**
	         * 获取Syslog服务器
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_SERVER                   	= 2117918;
	        /**
	         * 删除Syslog服务器
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOG_SERVER                  	= 2117919; 
	        /**
	         * 修改Syslog服务器
	         */
	        public static final int TE_SM_CMD_SET_SYSLOG_SERVER                   	= 2117920;
	        /**
	         * 获取Syslog网元
	         */
	        public static final int TE_SM_CMD_GET_SYSLOG_GNE                      	= 2117921; 
	        /**
	         * 添加Syslog网元
	         */
	        public static final int TE_SM_CMD_ADD_SYSLOG_GNE                      	= 2117922;
	        /**
	         * 删除Syslog网元
	         */
	        public static final int TE_SM_CMD_DEL_SYSLOG_GNE                      	= 2117923;
	        /**
	         * 修改高级防护ACL
	         */
	        public static final int TE_SM_CMD_MOD_ADVACL                          	= 2117924; 
	        /**
	         * 删除高级防护ACL
	         */
	        public static final int TE_SM_CMD_DEL_ADVACL                          	= 2117925; 
	        /**
	         * 查询高级防护ACL
	         */
	        public static final int TE_SM_CMD_QUERY_ADVACL                        	= 2117926; 
	        /**
	         * 增加高级防护ACL
	         */
	        public static final int TE_SM_CMD_ADD_ADVACL                          	= 2117927; 
	        
	        /**
	         * 增加高级防护ACL规则
	         */
	        public static final int TE_SM_CMD_ADD_ACLRULE                           = 2117928;
	        /**
	         * Highest code in the security management block at 2117929. The adapter code below
	         * starts at 2118144, and no value from 2117930 to 2118143 is declared in this
	         * interface. Declaration order is not value order here: TE_SMCMD_GETNEUSER_MISSION
	         * (2117906) is declared before codes 2117904 and 2117905.
	         */
	        public static final int TE_SMCMD_TOOLKITQUERYUSER                     	= 2117929;
	        
		//    适配器管理相关指令执行码
			/**
			 * 向网元发送同NE_ID命令
			 */
			public static final int TE_ADAPTER_SEND_SAME_NEID_CMD                   = 2118144;
	//    DCC参数管理和DCC通道关联与关断指令执行码
			/**
			 * 获取网元通讯属性指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_NE_COMMUATTRIB              = 2121729;
			/**
			 * 设置NE的IP地址指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_IPADDRESS                = 2121730;
			
			/**
			 * 设置NE的子网号指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNET                   = 2121731;
			
			/**
			 * 设置NE的网关IP地址指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_GATEWAY                  = 2121732;
			
			/**
			 * 设置NE的子网号掩码指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNETMASK              	= 2121733;
					
			/**
			 * 获取下挂子网GNE通讯参数指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_GNE_DATA                    = 2121736;

			/**
			 *获取下挂子网NE通讯参数指令执行码
			 */
			public static final int TECMDCODE_COMMU_GET_NE_DATA                     = 2121737;

			/**
			 * 设置NE主用GNE故障
			 */
			public static final int TECMDCODE_COMMU_SET_MAIN_GNE                	= 2121738;
			/**
			 * 设置NE备用GNE故障
			 */
			public static final int TECMDCODE_COMMU_SET_BACKUP_GNE                  = 2121739;

			/**
			 * 倒换DCN通道
			 */
			public static final int TECMDCODE_COMMU_MANUAL_DCN_TURN                 = 2121740;
						
			/**
			 * 恢复DCN通道
			 */
			public static final int TECMDCODE_COMMU_MANUAL_DCN_RESTORE              = 2121741;

			/**
			 * 测试DCN通道
			 */
			public static final int TECMDCODE_COMMU_NE_TEST                         = 2121743;
					
			/**
			 * 锁定DCN通道
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_LOCK                    = 2121744;

			/**
			 * 解锁DCN通道
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_RESTORE                 = 2121745;

			/**
			 * 作为GNE与NE建立连接
			 */
			public static final int TECMDCODE_COMMU_CONNECT_GNE                     = 2121748;
						
			/**
			 * GNE与NE断开连接
			 */
			public static final int TECMDCODE_COMMU_DISCONNECT_GNE                  = 2121749;

			/**
			 * GNE和NE测试连接
			 */
			public static final int TECMDCODE_COMMU_GNE_TEST                        = 2121750;
				
			/**
			 * 将GNE修改为NE
			 */
			public static final int TECMDCODE_COMMU_CHANGE_GNE_TO_NE                = 2121751;
					
			/**
			 *设置NE开始拓扑探测
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_START                = 2121752;
				
			/**	 
			 * 设置NE停止拓扑探测
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_STOP					= 2121753;
					
				
			/**
			 * 设置NE拓扑探测结果回给GUI
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_RSPTOGUI             = 2121754;
				
			/**
			 *设置NE拓扑探测数据的查询
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_DATA_QUERY           = 2121755;
				
			/**
			 *NE拓扑探测自动停止
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_AUTO_STOP            = 2121756;
					
			/**
			 *设置NE拓扑探测失败后向GUI发送信息	 
			 */
			public static final int TECMDCODE_COMMU_TOPOSEARCH_FAIL_RPT             = 2121757;	
				
			/**
			 *获取DCC通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_GET_DCC							= 2121758;

			/**
			 *设置DCC通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_SET_DCC							= 2121759;
				
			/**
			 *获取加挂式以太通道参数指令执行码	 
			 */
			public static final int TECMDCODE_COMMU_GET_ETHERNET_NM             	= 2121760;

			/**
			 *设置加挂式以太NE
			 */
			public static final int TECMDCODE_COMMU_SET_ETHERNET_NM                 = 2121761;
				
			/**	
			 *设置网元以太网模式
			 */
			public static final int TECMDCODE_COMMU_SET_ETHERNET_MODE               = 2121762;
					
			/**
			 *获取X25参数的执行码
			 */
			public static final int TECMDCODE_COMMU_GET_X25                         = 2121763;
						
			/**	 
			 * 设置NEX25参数
			 */
			public static final int TECMDCODE_COMMU_SET_X25                         = 2121764;	
				
			/**	
			 * 获取NEF&f参数的执行码
			 */
			public static final int TECMDCODE_COMMU_GET_F_AND_f                     = 2121765;	
					
			/**	
			 * 设置串口的波特率
			 */
			public static final int TECMDCODE_COMMU_SET_SERIAL_BAUDRATE             = 2121766;	
						
			/**	 
			 * 设置串口的用途（网管方式、orderwire）
			 */
			public static final int TECMDCODE_COMMU_SET_SERIAL_NMACCESS             = 2121767;	
					
			/**	
			 * 获取一个开墟网元某个端口上的所有ECC路由条目
			 */
			public static final int TECMDCODE_COMMU_GET_ECC                         = 2121768;		
					
			/**	
			 * 添加一条ECC路由
			 */
			public static final int TECMDCODE_COMMU_ADD_ECC                         = 2121769;	
					
			/**	
			 * 删除一条ECC路由
			 */
			public static final int TECMDCODE_COMMU_DEL_ECC                         = 2121770;

			/**
			 *  设置网元IP地址并复位指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_IP_AND_RESET = 2121771;
				
			/**
			 *  设置网元子网号掩码并复位指令执行码
			 */
			public static final int TECMDCODE_COMMU_SET_NE_SUBNETMASK_AND_RESET = 2121772;	
				
			/**	
			 * 设置网元的OSI CLNS参数
			 */
			public static final int TECMDCODE_COMMU_SET_OSI_CLNS                    = 2121773;	
					
			/**	
			 * 获取网元的OSI CLNS参数
			 */
			public static final int TECMDCODE_COMMU_GET_OSI_CLNS                    = 2121774;	
						
			/**	 
			 * 查询网元CLNS地址
			 */
			public static final int TECMDCODE_COMMU_QUERY_OSI_CLNS                  = 2121775;	
					
			/**	 
			 * 获取网元静态路由信息->G-NE
			 */
			public static final int TECMDCODE_COMMU_GET_OSI_ROUTE 					= 2121776;	
					
			/**	 
			 * 查询网元静态路由信息->G-NE
			 */
			public static final int TECMDCODE_COMMU_QUERY_OSI_ROUTE 		        = 2121777;	
					
			/**	 
			 * 获取以太网口监控功能
			 */
			public static final int TECMDCODE_COMMU_GET_MONITOR                     = 2121778;

			/**	 
			 * 设置以太网口监控功能
			 */
			public static final int TECMDCODE_COMMU_SET_MONITOR 			        = 2121779;	
					
			/**	 
			 * 获取SCC板所在的槽位信息
			 */
			public static final int TECMDCODE_COMMU_GET_SCCSLOT                     = 2121780;

			/**	 
			 * 获取NE的EMS上传参数
			 */
			public static final int TECMDCODE_COMMU_GET_EMSPARA                     = 2121782;

			/**	 
			 * 设置NE的EMS上传参数
			 */
			public static final int TECMDCODE_COMMU_SET_EMSPARA                     = 2121783;
				
				
				
			/**	 
			 * 设置GNE的X25 NSAP地址
			 */
			public static final int TECMDCODE_COMMU_SET_GNE_PARA                	= 2121784;
				

			/**	 
			 * 设置GNE的以太网参数 并切换为MS4-E1为以太网
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_ETH_GNE                = 2121785;
	
				
			/**	 
			 * 设置GNE的纯串口参数 并切换为MS4-E1为串口
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_SERIAL_GNE         	= 2121786;

			/**	 
			 * 配置站的经纬度信息
			 */
			public static final int TECMDCODE_COMMU_SET_DCN_NE_COORDINATE         	= 2121787;
				
			/**	 
			 *  获取站的经纬度信息
			 */
			public static final int TECMDCODE_COMMU_GET_DCN_NE_COORDINATE          	= 2121788;

			/**	 
			 *  光纤搜索指令字
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_CMD            		= 2121789;
			
			/**	 
			 *  给GUI的ECC路由数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_ECCROUTEDATA_RSPTOGUI 	= 2121790;

			/**	 
			 *  给GUI的光纤数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_FIBERDATA_RSPTOGUI		= 2121791;

			/**	 
			 * 给GUI的光纤查询数据
			 */
			public static final int TECMDCODE_COMMU_FIBERSEARCH_DATA_QUERY            	= 2121792;

			/**	 
			 * 切换GNE为TP4以太网
			 */
			public static final int TECMDCODE_COMMU_CHANGETO_TP4_GNE              		= 2121793;
				
			/**	 
			 * GNE连接断开指令执行码
			 */
			public static final int TECMDCODE_COMMU_GNE_CONN_BREAK       				= 2121829;
				
			/**	 
			 * 首次登陆连接失败程序主动断链指令执行码
			 */
			public static final int TECMDCODE_COMMU_CONN_FIRST       					= 2121830;
				
			/**	 
			 * 单站断网时，告知连接断开
			 */
			public static final int TECMDCODE_COMMU_NGNE_CONN_BREAK              		= 2121831;
				
			/**	 
			 * 临时网管返回ECC路由结果
			 */
			public static final int TECMDCODE_COMMU_TEMPGETECC_RPT     					= 2121832;
				
			/**	 
			 * 临时网管返回登陆结果			
			 */
			public static final int TECMDCODE_COMMU_TEMPLOGIN_RPT       				= 2121833;
				
			/**	 
			 * 上位机软件传输
			 *将完整交互结构体升级softchange的上位机软件，包括PDH/SDH/FC/WDM等所有产品线，兼容现有DCC信道上下传
			 */
			public static final int TECMDCODE_COMMU_HOSTCOMPUTERSOFTWARE_TRANSMIT 		= 2121834;
				
			/**	 
			 * DCN带宽测试指令执行码
			 */
			public static final int TECMDCODE_COMMU_DCNTEST_RPT            = 2121835;
				
			/**	 
			 * 光纤下ECC信息刷新
			 */
			public static final int TECMDCODE_COMMU_FIBERECC_RPT            			= 2121836;
				
			/**	 
			 * 光纤查询板卡信息
			 */
			public static final int TECMDCODE_COMMU_FIBERBDINFO_RPT            			= 2121837;
				
			/**	 
			 * NE网元带宽测试
			 */
			public static final int TECMDCODE_COMMU_NE_INTEST            				= 2121838;
				
			/**	 
			 * Ping测试
			 */
			public static final int TECMDCODE_COMMU_PING            					= 2121839;
				
			/**	 
			 *更换单板后通知首次登录成功后发送NMS ip地址
			 */
			public static final int TECMDCODE_COMMU_GET_NE_IP          					= 2121840;
				
				
	//    DCC扩展的配置指令执行码
							
			//添加光口业务伴随相关指令码
			/**	 
			 * 获取扩展DCC端口的通道信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_XPORTINFO         		= 2121848;
			/**	 
			 * 加挂式扩展DCC网元DCC速率调整
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_DCCRATE         	        = 2121849;
			/**	 
			 * 获取扩展DCC端口的物理层信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_PHYINFO         	        = 2121850;
			/**	 
			 * 设置扩展DCC端口的物理层信息
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_PHYINFO         	        = 2121851;
			/**	 
			 * 获取加挂式扩展DCC端口的QMC参数
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_QMCPARA         		   
			                                                                          = 2121852;
			/**	 
			 * 设置加挂式扩展DCC端口的QMC参数
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_QMCPARA         	        = 2121853;
			/**	 
			 * 获取ETHERNET的静态数据
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_STATICDATA         	    = 2121854;
			/**	 
			 * 设置NE的区域地址
			 */
			public static final int TECMDCODE_COMMU_SET_NE_AREAADDR         	        = 2121855;
			/**	 
			 * 设置扩板DCC端口的通道模式
			 */
			public static final int TECMDCODE_COMMU_DCCEX_SET_CHANMODE         	        = 2121856;
			/**	 
			 * 获取扩板DCC端口的通道模式
			 */
			public static final int TECMDCODE_COMMU_DCCEX_GET_CHANMODEINFO       	    = 2121857;
	        /**
	         * 加挂式以太NE/扩展板LMIC是否支持电源告警指令执行码
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_QUERY_ISSUPPORTEX             = 2121858;
	        /**	 
	         *增刪光口业务伴随，查询扩板板卡支持的通道类型
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_QUERY_AVAICHANTYPE            = 2121859;
	        /**	 
	         * 加挂式以太卡获取DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_GET_CHAN                      = 2121860;
	        /**	 
	         * 加挂式以太卡创建DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_ADD_CHAN                      = 2121861;
	        /**	 
	         * 加挂式以太卡删除DCC通道
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_DEL_CHAN                      = 2121862;
	        /**	 
	         * 加挂式以太卡直接下发DCC通道参数
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_ADD_DCCCHANNEL                = 2121863;
	        /**	 
	         * 加挂式以太卡删除下发DCC通道参数
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_DEL_DCCCHANNEL				= 2121864;
	        /**
	         * Modify for an add-on Ethernet card DCC channel is 2121865. It is not next to the
	         * get/add/delete channel codes at 2121860 to 2121862. The next value, 2121866, is
	         * already TECMDCODE_COMMU_ADD_STATIC_ROUTE, so any new code for this group needs a
	         * value that is free elsewhere.
	         */
	        public static final int TECMDCODE_COMMU_DCCEX_MOD_CHAN						= 2121865;

	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的下发
	         */
	        public static final int TECMDCODE_COMMU_ADD_STATIC_ROUTE				    = 2121866;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的删除
	         */
	        public static final int TECMDCODE_COMMU_DEL_STATIC_ROUTE					= 2121867;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_STATIC_ROUTE				    = 2121868;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSPF							= 2121869;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_OSPF						    = 2121870;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议OSPF配置的获取以太网口的工作模式
	         */
	        public static final int TECMDCODE_COMMU_GET_ETHERNET_PORTSPEED			    = 2121871;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议配置是否设置代理ARP，OSI二层VLAN下发
	         */
	        public static final int TECMDCODE_COMMU_SET_PROXYARP						= 2121872;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议配置是否设置代理ARP，OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_PROXYARP						= 2121873;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN下发
	         */
	        public static final int TECMDCODE_COMMU_ADD_OSI_TUNNEL					    = 2121874;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN删除
	         */
	        public static final int TECMDCODE_COMMU_DEL_OSI_TUNNEL					    = 2121875;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSI_TUNNEL					    = 2121876;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI tunnel,OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_QUERY_OSI_TUNNEL					= 2121877;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置业务口与DCC口连通,OSI二层VLAN设置
	         */
	        public static final int TECMDCODE_COMMU_SET_OSI_LANSTATE				    = 2121878;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置业务口与DCC口连通,OSI二层VLAN查询
	         */
	        public static final int TECMDCODE_COMMU_GET_OSI_LANSTATE					= 2121879;
	        /**
	         * 网元静态路由，点对点隧道，OSI协议点对点隧道配置OSI以太网口可用情况
	         */
	        public static final int TECMDCODE_COMMU_GET_OSI_AVAILABLEPORT				= 2121880;	
		}
