package com.huawei.network.consts.cmdcode;

/**
 * Command code constants for protection switching, clock synchronisation,
 * power and environment units, tributary and path protection groups,
 * software upgrades, and Ethernet and ATM configuration.
 */
public interface TransPubCmdCode {
		
	
	/** 62-POS部分 */

	/** W32处理结果 */
	/** 增加路径PP对 */
	//边极网元命令
	public static final int   TECMDCODE_W32_PathProtect_Add_PPPair                  = 0x202730;
	/** 删除路径PP对 */
	//边极网元命令
	public static final int   TECMDCODE_W32_PathProtect_Del_PPPair                  = 0x202731;
	/** 光纤OLP测试状态*/
	//边极网元命令
	public static final int   TECMDCODE_W32_OLP_Get_Protect_Switch                  = 0x202732;
	/** 光纤OLP切换*/
	//边极网元命令
    public static final int   TECMDCODE_W32_OLP_Set_Protect_Switch                  = 0x202733;
	
	
	/**62系列单板*/
	//边极网元命令
	public static final int   TECMDCODE_SET_APRCTRLPARA                       = 0x202734;
	//边极网元命令
	public static final int   TECMDCODE_GET_APRSTATE                          = 0x202735;
	//边极网元命令
    public static final int   TECMDCODE_SET_APRALMDELAY                       = 0x202736;
	//中心网元命令
	public static final int   TECMDCODE_GET_APRALMDELAY                       = 0x202737;
	//中心网元命令
	public static final int   TECMDCODE_W32_PATHPROTECT_QUERY	                    = 0x202738;
	//边极网元命令 从NM获取告警上报方式
	public static final int   TECMDCODE_GET_APRALMDELAY_FROM_NM	              = 0x202739;

    //边极网元命令*********Create 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_CREATE		                            = 0x202741;
	//边极网元命令*********Delete 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_DELETE                                 = 0x202742;
	//边极网元命令*********Modify 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_MODIFY                                 = 0x202743;
	//中心网元命令*********从NM 查询 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_QUERY_FROM_NM		                    = 0x202744;
	//边极网元命令*********从NE 查询 光线路保护组*************************************/
	public static final int   TECMDCODE_OWPG_QUERY_FROM_NE		                    = 0x202745;
	//边极网元命令*********光线路保护组 切换命令*************************************/
	public static final int   TECMDCODE_OWPG_COMMAND		                        = 0x202746;

	//边极网元命令*********查询告警信息*************************************/
	public static final int   TECMDCODE_QUERY_ALSINFO					            = 0x202747;
	
	
	/** 1VN单向波分保护组 */

	//边极网元命令*********Create 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_CREATE		                   = 0x202751;
	//边极网元命令*********Delete 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_DELETE 						   = 0x202752;
	//中心网元命令*********从NM 查询 1VN单向波分保护组 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_QUERY_FROMNM			           = 0x202754;
	//中心网元命令*********从NM 获取 1VN单向波分保护组可用端口 *************************************/
	public static final int   TECMDCODE_1VNWAVEPG_QUERY_AVAILABLE		           = 0x202755;
    
	//中心网元命令*********从NE Create 业务配对 *************************************/
	public static final int   TECMDCODE_CREATE_REGPAIR                             = 0x202756;
	//中心网元命令*********从NE 获取 业务配对 *************************************/
	public static final int   TECMDCODE_GET_REGPAIR                                = 0x202757;
	//中心网元命令*********从NE Delete 业务配对 *************************************/
	public static final int   TECMDCODE_DELETE_REGPAIR                             = 0x202758;
	//中心网元命令*********从NE 获取 业务配对终结端口 *************************************/
	public static final int   TECMDCODE_GET_REGPAIR_VALIDPORT                      = 0x202759;
	
    /** pmt3卡用 */
	//边极网元命令*********设置波长****************************/
	public static final int   TECMDCODE_SET_PDHBRDATTRIB     						= 0x202800;
	//边极网元命令*********获取波长********************************/
	public static final int   TECMDCODE_GET_PDHBRDATTRIB     						= 0x202801;
	//边极网元命令*********设置项目名********************************/
	public static final int   TECMDCODE_SET_PDHPATHATTRIB     						= 0x202802;
	//边极网元命令*********获取项目名********************************/
	public static final int   TECMDCODE_GET_PDHPATHATTRIB     						= 0x202803;
	//边极网元命令*********获取Fiber de Channel********************************/
	public static final int   TECMDCODE_GET_PDHPATHNAME								= 0x202804;
	//边极网元命令 设置板时钟参考源********************************/
	public static final int   TECMDCODE_SET_TDACLOCKSOURCE                          = 0x202805;
	//边极网元命令 获取板时钟参考源********************************/
	public static final int   TECMDCODE_GET_TDACLOCKSOURCE                          = 0x202806;
	//边极网元命令 设置FBC参数********************************/
	public static final int   TECMDCODE_SET_TDAFBCHOICE                             = 0x202807;
	//边极网元命令 获取FBC参数********************************/
	public static final int   TECMDCODE_GET_TDAFBCHOICE                             = 0x202808;
	//查询板时等参考源*/		
    //中心网元命令***************************/
	public static final int   TECMDCODE_QUERY_TDACLOCKSOURCE                        = 0x202809;
	//查询锁相来源**********************************/
	//中心网元命令***************************/
	public static final int   TECMDCODE_QUERY_TDAFBCHOICE                           = 0x20280A;

	
	
	/**SAM*/
  
    /**
	 * W系列单板属性
	 */

	
	//边极网元操作*********获取W系列控制单板属性********************************/
	public static final int   TECMDCODE_GET_W32CPATTRIB								= 0x202810;
	//边极或模拟网元操作*********设置W系列控制单板属性********************************/
	public static final int   TECMDCODE_SET_W32CPATTRIB								= 0x202811;
	//边极网元操作*********获取W系列端口属性********************************/
	public static final int   TECMDCODE_GET_W32PORTATTRIB							= 0x202812;
	//边极或模仿网元操作*********设置W系列端口属性********************************/
	public static final int   TECMDCODE_SET_W32PORTATTRIB							= 0x202813;
	/** W系列单板波长属性*/
	
	//边极网元操作*********获取W系列波长属性********************************/
	public static final int   TECMDCODE_GET_W32WAVEATTRIB							= 0x202814;
	//边极或模仿网元操作*********设置W系列波长属性********************************/
	public static final int   TECMDCODE_SET_W32WAVEATTRIB							= 0x202815;
	
	//边极或模仿网元操作*********获取波长上下行配置属性********************************/
	public static final int   TECMDCODE_GET_W32UPDOWNWAVELENGTHATTRIB  				= 0x202816;
	
	/** 光线路保护切换*/
	//边极网元命令
	public static final int   TECMDCODE_W32_OLP_Protect_Switch  					= 0x202817;
	/** 光线路保护查询*/
    //中心网元命令
    public static final int   TECMDCODE_W32_OLP_Get_FromNM  						= 0x20281A;
	
	
	/**高阶交叉连接模块 */

	/**
	 * 配置高阶交叉属性
	 */

	/** 获取PKIF命令码 */
	//边极或模拟网元操作*********获取PKIF********************************/
	public static final int   TECMDCODE_GET_ETHCPATTRIB							= 0x202820;
	/** 设置PKIF命令码 */
    //边极或模拟网元操作*********设置PKIF********************************/
	public static final int   TECMDCODE_SET_ETHCPATTRIB							= 0x202821;
	/** 获取M80命令码 */
	//边极网元操作*********获取M80********************************/
	public static final int   TECMDCODE_GET_ETHPORTATTRIB							= 0x202822;
	/** 设置M80命令码 */
	//边极或模仿网元操作*********设置M80********************************/

	public static final int   TECMDCODE_SET_ETHPORTATTRIB							= 0x202823;
	/**
	 * 配置高阶弹批属性
	 */

	public static final int   TECMDCODE_GET_ETHPATHATTRIB 							= 0x202824;
	/**
	 * Every field of this interface is implicitly public, static and final, and each is a
	 * compile-time constant, so code that uses it gets the number itself at compile time. After a
	 * value changes here, every class that refers to it has to be rebuilt, or it keeps sending the
	 * old code. Values must also stay distinct. Two names with one value cannot both be case
	 * labels in the same switch, and a receiver could not tell the two commands apart. This set
	 * closes the run 0x202820 to 0x202825, where each get code is even and its set code is the
	 * next odd number, as with 0x202824 and 0x202825 here.
	 */
	public static final int   TECMDCODE_SET_ETHPATHATTRIB 							= 0x202825;
 		
	//中心网元命令*********从NE获取电路板版本号********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKVERSION_FROMNE 				= 0x202830;
	//中心网元命令********* 从NM获取电路板版本号********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKVERSION_FROMNM 				= 0x202831;
	//中心网元命令*********从NE获取电路板主检信息********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKMANUINFO_FROMNE 			= 0x202832;
	//中心网元命令*********从NM获取电路板主检信息********************************/
 	public static final int   TECMDCODE_GET_CIRCUITPACKMANUINFO_FROMNM 		    = 0x202833;
	/** 设置电路板信息增加备注字段 */
	//中心网元命令
 	public static final int   TECMDCODE_SET_CIRCUITPACK_REMARK 		    			= 0x202834;

    /** SBRM */
	/** NM报做状态*/
	public static final int   TECMDCODE_GET_SYNINFOFROMNM						  = 0x202840;
	/** 8K同步模块 */
	//边极或模拟网元操作*********获取同步锁定状态********************************/
	
	public static final int   TECMDCODE_GET_SYNCLOCKATTR						  = 0x202841;
	//边极或模拟网元操作*******设置同步锁定状态********************************/
	
	public static final int   TECMDCODE_SET_SYNCLOCKATTR						  = 0x202842;
	
	//边极或模拟网元操作*******获取同步协议********************************/
	
	public static final int   TECMDCODE_GET_SYNCLASSATTR						  = 0x202843;
	//边极类网元操作*******设置同步协议********************************/
	
	public static final int   TECMDCODE_SET_SYNCLASSLIST						  = 0x202844;
	
	//边极或模拟网元操作*******设置DSP3的值********************************/
	
	public static final int   TECMDCODE_SET_LOCKOUTSYN						      	  = 0x202845;
	
	//边极或模拟网元操作*******设置内部时/线路时钟模式文件********************************/
	
	public static final int   TECMDCODE_SET_MANCONFIGS1BYTE						      = 0x202846;
	
	//边极或模拟网元操作*******设置外部时钟文件********************************/
	
	public static final int   TECMDCODE_SET_EXTERSYNATTR						      = 0x202847;
	
	//边极或模拟网元操作*******设置时钟切换状态********************************/
	
	public static final int   TECMDCODE_SET_SYNSWITCHSTATE						      = 0x202848;
	
	/** CSK模块 */
	//获取用户时钟属性********************************/
	
	public static final int   TECMDCODE_GET_INPUTCLK_ATTR						  = 0x202850;
	
	//从NM获取用户时钟属性********************************/
	
	public static final int   TECMDCODE_GET_INPUTCLK_ATTR_FROMNM				  = 0x202851;
	
	//设置用户时钟返回信息选项********************************/
	
	public static final int   TECMDCODE_SET_CLK_INMODE							  = 0x202852;
	
	//设置用户时钟使能命令********************************/
	
	public static final int   TECMDCODE_SET_CLKUSE								  = 0x202853;
	
	//设置SSM6和FF状态********************************/
	
	public static final int   TECMDCODE_SET_CLK_S1_AUTODISABLE					  = 0x202854;
	
	//获取用户时钟输出属性********************************/
	
	public static final int   TECMDCODE_GET_OUTPUTCLK_ATTR						  = 0x202855;
	
	//设置用户时钟输出方式********************************/
	
	public static final int   TECMDCODE_SET_CLK_OUTMODE							  = 0x202856;
	
	//从NM获取用户时钟输出属性********************************/
	
	public static final int   TECMDCODE_GET_OUTPUTCLK_ATTR_FROMNM				  = 0x202857;
	
	//获取MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_GET_ROUTE_INFO							  = 0x202858;
	
	//MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_SET_ROUTE								  = 0x202860;
	
	//从NM获取MSOH芯片新增处理参数********************************/
	
	public static final int   TECMDCODE_GET_ROUTE_INFO_FROMNM					  = 0x202861;
	
	//设置ECC命令*****************************/
	
	public static final int   TECMDCODE_CLEAR_SYNWTR						      = 0x202862;
	
	//设置ECC命令*****************************/
	
	public static final int   TECMDCODE_SET_SYNID						          = 0x202863;
	
	//获取光参考板SDH波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADSDHATTR               = 0x202864;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADSDHATTR               = 0x202865;
	
	//获取光参考板OTU波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOTUATTR               = 0x202866;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOTUATTR               = 0x202867;
	
	//获取光参考板ODUN波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADODUATTR               = 0x202868;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADODUATTR               = 0x202869;
	
	//获取光参考板ODU波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOPUATTR               = 0x20286A;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOPUATTR               = 0x20286B;
	
	//获取光参考板OTS外部波分载干信号的过载状态********************************/
	
	public static final int   TECMDCODE_GET_WDMOCHOVERLOADOTSATTR               = 0x20286C;
	
	//设置VC4号时隙Nm信号********************************/
	
	public static final int   TECMDCODE_SET_WDMOCHOVERLOADOTSATTR               = 0x20286D;

	/** 子框电源和环境监控板卡命令码 */
	
	//设置{PMU}板属性
	public static final int   TECMDCODE_SET_PMUATTRIB		      		     		  = 0x202880;
	
	//获取{PMU}板属性
	public static final int   TECMDCODE_GET_PMUATTRIB				      		 	  = 0x202881;

	//设置{PMU}板属性增加的电源切换阀值属性
	public static final int   TECMDCODE_SET_PMUCSKATTRIB		      		     	  = 0x202882;
	
	//获取{PMU}板属性增加的电源切换阀值属性
	public static final int   TECMDCODE_GET_PMUCSKATTRIB				      		  = 0x202883;

	//获取{PMU}板电源基本信息(电池组电流值,电池组电压值)命令码
	public static final int   TECMDCODE_GET_PMUCODESWSTATE 			    		  	  = 0x202884;

	//设置{PMU}螺栓数据
	public static final int   TECMDCODE_SET_PMUTEMPER_BOLT		         		  = 0x202885;

	//获取{PMU}螺栓数据
	public static final int   TECMDCODE_GET_PMUTEMPER_BOLT	       			 	  	  = 0x202886;

	//从CPE端获取PMU的类型
	public static final int   TECMDCODE_GET_PMUTYPE	       			 	  	  = 0x202889;
	//设置PMU输入、输出电压的门限
	public static final int   TECMDCODE_SET_PMUINPUTVOLTATTRIB	       			  	  = 0x20288A;

	//获取PMU输入、输出电压的门限
	public static final int   TECMDCODE_GET_PMUINPUTVOLTATTRIB	       			  	  = 0x20288B;

	//设置{EMU}板属性
	public static final int   TECMDCODE_SET_EMUATTRIB						          = 0x202890;
	
	//获取{EMU}板属性
	public static final int   TECMDCODE_GET_EMUATTRIB						          = 0x202891;
	
	//设置{EMU}板7个输入端子的工作方式及门限值或描述
	public static final int   TECMDCODE_SET_EMUINPUTCSKATTRIB			      		= 0x202892;
	
	//获取{EMU}板7个输入端子的工作方式及门限值或描述
	public static final int   TECMDCODE_GET_EMUINPUTCSKATTRIB			      		= 0x202893;
	
	//设置{EMU}板4个输出端子的工作模式及4个控制继电器的工作状态
	public static final int   TECMDCODE_SET_EMUOUTPUTCSKATTRIB			      		= 0x202894;	
	
	//获取{EMU}板4个输出端子的工作模式及4个控制继电器的工作状态
	public static final int   TECMDCODE_GET_EMUOUTPUTCSKATTRIB			      		= 0x202895;	
	
	
	//风扇控制模块****************************************************************************************
	//设置风扇的控制方式
	public static final int   TECMDCODE_SET_FAN_SPEEDMODE			      		= 0x2028A0;

	//获取风扇的控制方式
	public static final int   TECMDCODE_GET_FAN_SPEEDMODE			      		= 0x2028A1;

	//手动调整风扇转速
	public static final int   TECMDCODE_SET_FAN_SPEEDLEVEL			      		= 0x2028A2;

	//设置设备告警温度阀值
	public static final int   TECMDCODE_SET_BDTEMPERATURE_CT		      		= 0x2028A3;

	//获取设备的告警温度阀值
	public static final int   TECMDCODE_GET_BDTEMPERATURE_CT				      = 0x2028A4;
	
	//电用C码
	public static final int   TECMDCODE_Query_CAUInfo        =  0x2028B0;	
	//设置模拟电源参数K1~K21
	public static final int   TECMDCODE_SET_BATTERYPARA       =  0x2028B1;		
	//获取模拟电源参数K1~K21
    public static final int   TECMDCODE_GET_BATTERYPARA       =  0x2028B2;
	//设置交流相关参数
	public static final int   TECMDCODE_SET_ELECMODELPARA     =  0x2028B3;		
	//获取交流相关参数
	public static final int   TECMDCODE_GET_ELECMODELPARA     =  0x2028B4;
	/**
	 * The group from 0x2028B0 to 0x2028BF uses all sixteen values with no gap, and 0x2028C0
	 * already begins the ES port codes. A new code for this group cannot go inside this run
	 * without clashing with an existing value.
	 */
	public static final int   TECMDCODE_GET_MIMICPARA   	  =  0x2028B5;
	//设置模拟电源浮充电压  ;
	public static final int   TECMDCODE_SET_AVERFLOATV   	  =  0x2028B6;
	//获取模拟电源的浮充电压
	public static final int   TECMDCODE_GET_AVERFLOATV   	  =  0x2028B7;
	//设置模拟电源均充控制状态
	public static final int   TECMDCODE_SET_AVERFLOATCTRLSTATE   	  =  0x2028B8;
	//获取模拟电源均充控制状态
	public static final int   TECMDCODE_GET_AVERFLOATCTRLSTATE   	  =  0x2028B9;
	//设置直流配电模拟电源的控制参数K1裂解商K6
	public static final int   TECMDCODE_SET_DISTRIBUTIONPARA   	  =  0x2028BA;
	//获取直流配电模拟电源的控制参数K1裂解商K6
	public static final int   TECMDCODE_GET_DISTRIBUTIONPARA   	  =  0x2028BB;
	//设置直流下电参数
	public static final int   TECMDCODE_SET_DOWNELECTRICITYPARA       =  0x2028BC;
	//获取直流下电参数
	public static final int   TECMDCODE_GET_DOWNELECTRICITYPARA       =  0x2028BD;
	//直流调度方式
	public static final int   TECMDCODE_GET_STATE       =  0x2028BE;
	//返订命令
	public static final int   TECMDCODE_SHOTRBACK       =  0x2028BF;
	/** es  */
	//设置ES电口/光口板口属性
	public static final int   TECMDCODE_SET_ESCONPORTATTR             =0x2028C0;
	//获取ES电口/光口板口属性
	public static final int   TECMDCODE_QUERY_ESCONPORTATTR           =0x2028C1;
	
	/** dsl */
	//设置DSL板口属性
	public static final int   TECMDCODE_SET_DSLPORTATTR              =0x2028C2;
	//获取DSL板口属性
	public static final int   TECMDCODE_QUERY_DSLPORTATTR            =0x2028C3;
	
	//设备热复位
	public static final int   TECMDCODE_SET_EQUREBOOT	            =0x2028C4;
	//获取设备信息	
	public static final int   TECMDCODE_QUERY_EQUINFO            =0x2028C5;
	
	/** N64 支路IA32*/
	//设置N64支路板口属性
	public static final int   TECMDCODE_SET_N64PORTATTR             =0x2028C6;
	//获取N64支路板口属性
	public static final int   TECMDCODE_QUERY_N64PORTATTR           =0x2028C7;
	
	/** SONET 支路IA32 发信机 */
	//设置SONET OC3/STM1发信机参数
	public static final int   TECMDCODE_SET_SONETTUCPATTR             =0x2028C8;
	//获取SONET OC3/STM1发信机参数
	public static final int   TECMDCODE_QUERY_SONETTUCPATTR           =0x2028C9;
	
	/** SONET 支路IA32 发信口 */
	//设置SONET OC3/STM1发信口属性
	public static final int   TECMDCODE_SET_SONETTUPORTATTR           =0x2028CA;
	//获取SONET OC3/STM1发信口属性
	public static final int   TECMDCODE_QUERY_SONETTUPORTATTR         =0x2028CB;
	
	/** SONET 线路IA32 收信机*/
	//设置SONET OC3/STM1线路接收机参数
	public static final int   TECMDCODE_SET_SONETLUCPATTR             =0x2028CC;
	//获取SONET OC3/STM1线路接收机参数
	public static final int   TECMDCODE_QUERY_SONETLUCPATTR           =0x2028CD;
	
	/** SONET 线路IA32 收信口*/
	//设置SONET OC3/STM1线路接收口属性
	public static final int   TECMDCODE_SET_SONETLUPORTATTR           =0x2028CE;
	//获取SONET OC3/STM1线路接收口属性
	public static final int   TECMDCODE_QUERY_SONETLUPORTATTR         =0x2028CF;
	
	/** SONET 线路IA32 接收通道组 */
	//设置SONET OC3/STM1线路接收通道组属性
	public static final int   TECMDCODE_SET_SONETLUCHANNATTR           =0x2028D0;
	//获取SONET OC3/STM1线路接收通道组属性
	public static final int   TECMDCODE_QUERY_SONETLUCHANNATTR         =0x2028D1;
	
	/** N64	时钟偏差调整 */
	//时钟偏差调整
	public static final int   TECMDCODE_SET_N64CLKSOURCE             =0x2028D2;
	//获取时钟偏差调整
	public static final int   TECMDCODE_QUERY_N64CLKSOURCE           =0x2028D3;
	
	/**获取框内单板列表*/
	//从Cpe上查询单板
	public static final int   TECMDCODE_QUERY_EQUINFO_FROMCPE			=0x2028D4;
	
	/**N64 ES*/
	//设置N64ES电口属性
	public static final int   TECMDCODE_SET_N64FRAMEPORTATTR             =0x2028D5;
	//获取N64ES电口属性
	public static final int   TECMDCODE_QUERY_N64FRAMEPORTATTR           =0x2028D6;
	/** N64加电门限 */
	//设备SONET/SDH系列板卡加电
	public static final int   TECMDCODE_SET_ALLSTDPOW              =0x2028D7;
	
	/** N64	内部设置 */
	//设置N64内部配置
	public static final int   TECMDCODE_SET_N64INTERNAL        =0x2028D8;
	//获取N64内部配置
	public static final int   TECMDCODE_QUERY_N64INTERNAL      =0x2028D9;
	
	//板时钟偏差调整
	public static final int   TECMDCODE_SET_SONETTUCHANNATTR          =0x2028DA;
	//获取板对时情况
	public static final int   TECMDCODE_QUERY_SONETTUCHANNATTR        =0x2028DB;
	
	/*TPS*/
	// 创建单板通道保护组		
	public static final int   TECMDCODE_CREATE_TPSGROUP          =0x202901;
	// 修改保护组属性		
	public static final int   TECMDCODE_MODIFY_TPSGROUP          =0x202902;
	// 删除单板通道保护组		
	public static final int   TECMDCODE_DELETE_TPSGROUP          =0x202903;
	// 查询保护组属性		 
	public static final int   TECMDCODE_QUERY_TPSGROUP          =0x202904;
	// 获取单板通道保护组		
	public static final int   TECMDCODE_GET_TPSGROUP          =0x202905;
	// 执行保护组命令		
	public static final int   TECMDCODE_EXEC_TPSCMD           =0x202906; 
	// 查询保护组的状态		 
	public static final int   TECMDCODE_QUERY_TPSSTATE          =0x202907;
	/**
	 * This is the last of the TPS protection group codes, which run from 0x202901 to 0x202908. The
	 * next block starts at 0x202910, so no constant in this interface takes 0x202909 to 0x20290F.
	 */
	public static final int   TECMDCODE_GETALLUSE_TPSBD         =0x202908;
	
	
	/**
	 * wb dge
	 */
	/** 创建*/
	public static final int   TECMDCODE_DGE_CREATE     			=0x202910;
	/** 删除*/
	public static final int   TECMDCODE_DGE_DELETE			    =0x202911;	
	/** 获取dge信息*/
	public static final int   TECMDCODE_DGE_GET					=0x202912;
	/**查询dge*/
	public static final int   TECMDCODE_DGE_QUERY      		    =0x202913;
	//修改
	public static final int   TECMDCODE_DGE_MODIFY     		    =0x202914;
	//调整
	public static final int   TECMDCODE_DGE_STARTADJUST    		=0x202915;
	//不平衡
	public static final int   TECMDCODE_DGEENV_UNBALANCE     	=0x202916;
	//调整环境成功
	public static final int   TECMDCODE_DGEENV_ADJUSTSUCCEED	=0x202917;
	//调整环境失败
	public static final int   TECMDCODE_DGEENV_ADJUSTFAILED     =0x202918;	
	/**
	 * RPR
	 */	
	/** RPR 获取保护信息 */
	//边极网元命令
	public static final int   TECMDCODE_GET_RPRPROTECT							= 0x202968;
	/** RPR 保护控制*/
	public static final int   TECMDCODE_SET_RPRPROTECTSWITCH						= 0x202969;
	/** RPR 获取备注信息*/
	public static final int   TECMDCODE_GET_RPRNOTE							= 0x20296A;
	/** RPR 获修改备注信息*/
	public static final int   TECMDCODE_SET_RPRNOTE							= 0x20296B;	
	/** RPR 获取拓扑*/
	public static final int   TECMDCODE_GET_RPRTOPO							= 0x20296C;
	/** RPR 获取环的详细信息*/
	public static final int   TECMDCODE_GET_RPRRINGLINK							= 0x20296D;	
	/** RPR 获修改环的详细信息*/
	public static final int   TECMDCODE_SET_RPRRINGLINK							= 0x20296E;
	/** RPR 修改1pL1下1优先级模式*/
	public static final int   TECMDCODE_SET_RPREVPLPRI							= 0x20296F;
	/** RPR 修改1pL1下N优先级模式*/
	public static final int   TECMDCODE_SET_RPREVPLNPRI							= 0x202970;
	
	
	
	/** IP 设置以太网聚合配置*/
	public static final int   TECMDCODE_IP_SET_IFAGGREGATION						= 0x202971;
	/** IP 从NM获取以太网聚合配置*/
	public static final int   TECMDCODE_IP_GET_IFAGGREGATION_FROMNM				= 0x202972;
	/** IP 从NE获取以太网聚合配置*/
	public static final int   TECMDCODE_IP_GET_IFAGGREGATION_FROMNE				= 0x202973;
	
	
	
	/** QoS 查询以太网端口用户优先级映射表*/
	//中心网元命令
	public static final int   TECMDCODE_QUERY_QOSUAPRIORITYMAP					= 0x202974;
	/** QoS  获取以太网端口用户优先级映射表*/
	//边极网元命令
	public static final int   TECMDCODE_GET_QOSUAPRIORITYMAP					= 0x202975;
	/** QoS  设置以太网端口用户优先级映射表*/
	public static final int   TECMDCODE_SET_QOSUAPRIORITYMAP					= 0x202976;	
	
	/**
	 * SoftWare
	 */
	/** 软件版本管理（APP/FPGA) */
	//中心网元命令************从NE获取全部软件信息**************
	public static final int   TECMDCODE_GETALLSOFTWAREINFO        				   = 0x202B01;
	//边极单板命令************擦除软件**************
	public static final int   TECMDCODE_ERASESOFTWARE             				   = 0x202B02;
	//边极单板命令************申请软件************** 
	public static final int   TECMDCODE_APPLYSOFTWARE             				   = 0x202B03;
	//边极单板命令************开始软件下载**************
	public static final int   TECMDCODE_STARTSOFTWAREDOWNLOAD     				   = 0x202B04;
	//边极单板命令************继续软件下载***************************
	public static final int   TECMDCODE_CONTSOFTWAREDOWNLOAD      				   = 0x202B05;
	//边极单板命令************复位NE****************
	public static final int   TECMDCODE_RESETNESOFTWARE           				   = 0x202B06;


    /** VC12 ALS 命令码*/
	/** PMT3 */
	//边极/模拟网元命令	， 设置接口板参数
	public static final int   TECMDCODE_SETINTERFACEBD                  =0x202B07;

	/**ATM TRUNK属性***/
	//设置ATM TRUNK属性
	public static final int   TECMDCODE_SETATMTRUNKATTR                 =0x202B08;
	//获取ATM TRUNK属性
	public static final int   TECMDCODE_GETATMTRUNKATTR                 =0x202B09;
	/** ATM 端口属性*/
	//设置ATM 端口属性
	public static final int   TECMDCODE_SETATMPORTATTR                  =0x202B0A;
	//获取ATM 端口属性
	public static final int   TECMDCODE_GETATMPORTATTR                  =0x202B0B;
	/** LWX*/
	
	//设置速率变化告警门限值
	public static final int   TECMDCODE_SETLWXRATETHRESHOLD             =0x202B0C;	      
	//获取速率变化告警门限值
	public static final int   TECMDCODE_GETLWXRATETHRESHOLD             =0x202B0D;	      
	//获取LWx当前工作速率
	public static final int   TECMDCODE_GETLWXWORKRATE                  =0x202B0E;	      
	//删除接口板
	public static final int   TECMDCODE_DELINTERFACEBD                  =0x202B0F;	      
	//supervisor上查询接口板
	public static final int   TECMDCODE_GETINTERFACEBD_NM               =0x202B10;	      
	//CPE上查询接口板
	public static final int   TECMDCODE_GETINTERFACEBD_NE               =0x202B11;	      
	//获取端口环回类型
	public static final int   TECMDCODE_GETPORTLOOPBACK_NM              =0x202B12;	      
	//supervisor上获取下行速率
	public static final int   TECMDCODE_GETLWXRATETHRESHOLD_NM          =0x202B13;	      
	//supervisor上获取当前工作速率	
	public static final int   TECMDCODE_GETLWXWORKRATE_NM               =0x202B14;	      
	
	/** 软件版本管理板卡（APP/FPGA ） */
	//中心网元命令********* 从nm获取全部软件信息********************************/
	public static final int   TECMDCODE_BOARD_GETALLSOFTWAREINFO        		  = 0x202B15;
	//边极单板命令********* 擦除软件********************************/
	public static final int   TECMDCODE_BOARD_ERASESOFTWARE             		  = 0x202B16;
	//边极单板********* 申请软件********************************/
	public static final int   TECMDCODE_BOARD_APPLYSOFTWARE             		  = 0x202B17;
	//边极单板********* 开始软件下载********************************/
	public static final int   TECMDCODE_BOARD_STARTSOFTWAREDOWNLOAD     		  = 0x202B18;
	//边极单板********* 继续软件下载********************************/
	public static final int   TECMDCODE_BOARD_CONTSOFTWAREDOWNLOAD      		  = 0x202B19;
	//边极单板********* 复位NE********************************/
	public static final int   TECMDCODE_BOARD_RESETNESOFTWARE           		  = 0x202B1A;
	
	/** 加载nsfbios */
	public static final int   TECMDCODE_LOADNSFBIOS               				= 0x202B1B;
	
	/** 性能读取*/
	public static final int   TECMDCODE_GETLOAD                 				= 0x202B1C;
	
	/**get scc ver*/
	public static final int   TECMDCODE_GET_SCCVER               		    	= 0x202B1D;
	/**get load onetime*/
	public static final int   TECMDCODE_GETLOAD_ONTIME               		    	= 0x202B1E;
	
	
	/** 光功率的设置与恢复*/
	public static final int   TECMDCODE_GET_LASER_PER_THREHOLD               								= 0x202B20;
	/**
	 * Paired with the get code at 0x202B20. No constant in this interface takes 0x202B1F, the
	 * value just before this pair.
	 */
	public static final int   TECMDCODE_SET_LASER_PER_THREHOLD               								= 0x202B21;
	
	/** 单板自身运行状态上报 */
	public static final int   TECMDCODE_MAINTAIN_STATE_GET               								= 0x202B22;

	/**
	 * The maintenance-state codes for one item are not next to each other. Loop state uses
	 * 0x202B24 to set, 0x202B29 to get and 0x202B2D to query. Laser state uses 0x202B25, 0x202B2A
	 * and 0x202B2E. The payload indication codes 0x202B2B and 0x202B2C sit between them, so
	 * finding every code of one feature means searching by name, not by nearby values.
	 */
	public static final int   TECMDCODE_MAINTAIN_STATE_REPORT               								= 0x202B23;
	//设置loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_LOOPSTATE               						= 0x202B24;
	//设置激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_LASERSTATE               						= 0x202B25;
	//设置插告警
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINSERT               						= 0x202B26;
	//设置抑制告警
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINSUPPRESS            						= 0x202B27;
	//设置告警翻转
	public static final int   TECMDCODE_MAINTAIN_STATE_SET_ALMINVERSE               						= 0x202B28;
		
	//获取loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_GET_LOOPSTATE               						= 0x202B29;
	//获取激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_GET_LASERSTATE               						= 0x202B2A;

	/** STS-1 载荷指示*/
	public static final int   TECMDCODE_SET_PAYLOADINDICATION                                     			 = 0x202B2B;
	/**
	 * Here the set code 0x202B2B is one below the get code, while the laser threshold pair above
	 * has get at 0x202B20 and set at 0x202B21. Whether a value is odd or even therefore says
	 * nothing about its direction. The query code for payload indication is 0x202B2F, three values
	 * further on.
	 */
	public static final int   TECMDCODE_GET_PAYLOADINDICATION                                     			 = 0x202B2C;
	//查询loop状态
	public static final int   TECMDCODE_MAINTAIN_STATE_QUERY_LOOPSTATE               						= 0x202B2D;
	//查询激光器状态
	public static final int   TECMDCODE_MAINTAIN_STATE_QUERY_LASERSTATE               						= 0x202B2E;
    //SD  STM-1 的载荷标记
	public static final int   TECMDCODE_QUERY_PAYLOADINDICATION                                     			= 0x202B2F;
	//自动释放交叉
	public static final int   TECMDCODE_SET_NEAUTORELEASE                                     =0x202B30; 
	    //U3000上查看
	public static final int   TECMDCODE_GET_NEAUTORELEASE                                     =0x202B31; 
	      //设备上直接查看
	public static final int   TECMDCODE_QUERY_NEAUTORELEASE	                                  =0x202B32; 
	//光空口loop		
	public static final int   TECMDCODE_SET_LOOPBACK                                     =0x202B33; 
	//查询loop	
	public static final int   TECMDCODE_GET_LOOPBACK                                     =0x202B34; 
	/**
	 * I系列
	 */	
	
	/** ATM 部分*/
	//设置ATM 流量描述符  新增
	//边极网元处理
	public static final int   TECMDCODE_ADD_ATMTDESCR                           =0x202C00;
	//设置ATM 流量描述符 删除  
	public static final int   TECMDCODE_DEL_ATMTDESCR                           =0x202C01;
	/*激活流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_ACTIVE_ATMTDESCR                        =0x202C02;
	/*去激活流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_DEACTIVE_ATMTDESCR                      =0x202C03;
	/*从NM获取流量描述符*/
	//中心网元命令
	public static final int   TECMDCODE_GET_ATMTDESCR_FROMNM                        =0x202C04;
	/*从NE获取流量描述符*/
	//边极网元命令
	public static final int   TECMDCODE_GET_ATMTDESCR_FROMNE                        =0x202C05;
	//设置ATM 流量描述符 修改
	//边极网元处理
	public static final int   TECMDCODE_MODIFY_ATMTDESCR                           =0x202C06;
	/** ATM 帧处理模块*/
	public static final int   TECMDCODE_SET_ATMFRAMEDISCARD                        =0x202C07;
	/** ATM 透明点*/
	//设置
	public static final int   TECMDCODE_SET_ATMTTP                                 =0x202C08;
	//从NM获取
	public static final int   TECMDCODE_GET_ATMTTP_FROMNM                          =0x202C09;
	//从NE获取
	public static final int   TECMDCODE_GET_ATMTTP_FROMNE                          =0x202C0A;
	/** Ether 透明点*/
	//设置
	public static final int   TECMDCODE_SET_ETHERTTP                               =0x202C0B;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERTTP_FROMNM                        =0x202C0C;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERTTP_FROMNE                        =0x202C0D;
	//获取能力
	public static final int   TECMDCODE_GET_ETHERTTP_ATTRLIST                      =0x202C0E;
	
	/**ATM RS-OH  属性***/
	//获取ATM RS-OH属性
	public static final int   TECMDCODE_GETATMRSOVERHEADATTR                 =0x202C10;
	//设置ATM RS-OH属性
	public static final int   TECMDCODE_SETATMRSOVERHEADATTR                 =0x202C11;
	
	/**ATM HIGH  属性***/
	//获取ATM HIGH属性
	public static final int   TECMDCODE_GETATMHIGHOVERHEADATTR                 =0x202C12;
	//设置ATM HIGH属性
	public static final int   TECMDCODE_SETATMHIGHOVERHEADATTR                 =0x202C13;		
	
	/** Ether 静态路由配置*/
	//设置新增路由
	public static final int   TECMDCODE_ADD_ETHERROUTE                               =0x202C16;
	//设置删除路由
	public static final int   TECMDCODE_DEL_ETHERROUTE                               =0x202C17;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERROUTE_FROMNM                        =0x202C18;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERROUTE_FROMNE                        =0x202C19;
	/** Ether 以太网控制用户增加 */
	public static final int   TECMDCODE_SET_ETHERUSER                               =0x202C1A;
	//删除以太网控制用户
	public static final int   TECMDCODE_DEL_ETHERUSER                               =0x202C1B;
	//从NM获取
	public static final int   TECMDCODE_GET_ETHERUSER_FROMNM                        =0x202C1C;
	//从NE获取
	public static final int   TECMDCODE_GET_ETHERUSER_FROMNE                        =0x202C1D;
	/*以太网报文过滤表*/
	//设置MAC地址过滤表
	public static final int   TECMDCODE_SET_MACFILTERTBL                               =0x202C1E;
	//删除MAC地址过滤表
	public static final int   TECMDCODE_DEL_MACFILTERTBL                               =0x202C1F;
	//从NM获取
	public static final int   TECMDCODE_GET_MACFILTERTBL_FROMNM                        =0x202C20;
	//从NE获取
	public static final int   TECMDCODE_GET_MACFILTERTBL_FROMNE                        =0x202C21;
	/*VLAN过滤表*/
	//设置VLAN过滤表
	public static final int   TECMDCODE_SET_VLANFILTERTBL                               =0x202C22;
	//删除VLAN过滤表
	public static final int   TECMDCODE_DEL_VLANFILTERTBL                               =0x202C23;
	//从NM获取
	public static final int   TECMDCODE_GET_VLANFILTERTBL_FROMNM                        =0x202C24;
	//从NE获取
	public static final int   TECMDCODE_GET_VLANFILTERTBL_FROMNE                        =0x202C25;
	
	//以太网交换机增强功能－－－　基于报文类型的QOS（ToS）
	//设置IP报文ToS表
	public static final int   TECMDCODE_SET_IPTOS                               =0x202C26;
	//从NM获取IP报文ToS表
	public static final int   TECMDCODE_GET_IPTOS_FROMNM                        =0x202C27;
	//从NE获取IP报文ToS表
	public static final int   TECMDCODE_GET_IPTOS_FROMNE                        =0x202C28;
	
	//以太网交换机增强功能－－－　基于报文类型的QOS（TCP/UDP port和Eth_type）
	//设置报文ToS表
	public static final int   TECMDCODE_SET_PKTPRIORITY                               =0x202C29;
	//从NM获取报文ToS表
	public static final int   TECMDCODE_GET_PKTPRIORITY_FROMNM                        =0x202C2A;
	//从NE获取报文ToS表
	public static final int   TECMDCODE_GET_PKTPRIORITY_FROMNE                        =0x202C2B;
	
	//获取以太网端口交换机工作模式
	public static final int   TECMDCODE_GET_ETHSWITCH_GUI                        =0x202C2C;
	
	//进行以太网线缆测试
	public static final int   TECMDCODE_SET_ETHTEST                        =0x202C2D;
	//从NE获取进行以太网线缆测试结果
	public static final int   TECMDCODE_GET_ETHTEST                        =0x202C2E;
	//上报以太网线缆测试进度的计数	
	public static final int   TECMDCODE_REPORT_ETHTESTCOUNT                        =0x202C2F;
	
	//设置LTP共享属性
	public static final int   TECMDCODE_CREATEUMA_ETHTEST                                     =0x202C30;
	
	//从NM查询LTP共享属性
	public static final int   TECMDCODE_QUERYUMA_ETHTEST                                     =0x202C31;
	
	//设置LTP共享属性
	public static final int   TECMDCODE_SETUMA_ETHTEST                                     =0x202C32;
	
	//从NE获取LTP共享属性
	public static final int   TECMDCODE_GETUMA_ETHTEST                                     =0x202C33;
	
	//NM删除LTP共享属性
	public static final int   TECMDCODE_DELUMA_ETHTEST                                     =0x202C34;
	
	//设置透明虚接口属性
	public static final int   TECMDCODE_CREATEVUMA_ETHTEST                                     =0x202C35;

	//从NM查询透明虚接口属性
	public static final int   TECMDCODE_QUERYVUMA_ETHTEST                                     =0x202C36;

	//从NE获取透明虚接口属性
	public static final int   TECMDCODE_GETVUMA_ETHTEST                                     =0x202C37;

	
	//从NM删除透明虚接口属性
	public static final int   TECMDCODE_DELVUMA_ETHTEST                                     =0x202C38;
	
	//设置映射MAC范围
	public static final int   TECMDCODE_CREATEVMMA_ETHTEST                                     =0x202C39;
	
	//ＮＭ查询映射MAC范围
	public static final int   TECMDCODE_QUERYVMMA_ETHTEST                                     =0x202C3A;
	
}
