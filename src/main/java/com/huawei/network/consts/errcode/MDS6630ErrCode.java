/*
 * Holds integer result and error codes as named constants, grouped by name prefix into runs that
 * mostly rise by one per declaration. Most values sit in one run that starts at 1107566591 and a
 * second that starts at 1140850688; a few are declared out of order or lie outside either run.
 * There are no methods and no mutable state, so reading these constants cannot change anything.
 * Several names are spelled almost alike but carry different values, so each must be matched by
 * its own constant.
 */
package com.huawei.network.consts.errcode;

/**
 * Because the codes are declared in an interface, every field is implicitly public, static and
 * final, so the modifiers written on each line change nothing, and a class that implements the
 * interface can use the names unqualified. Each field is a compile-time constant set from a
 * literal. The compiler therefore copies its value into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled against this file.
 */
public interface MDS6630ErrCode
{
	//error code based
	public static final int GEN_NOT_LOGIN               = 1107566591;
	public static final int GEN_OPEN_FAIL                = 1107566592;
	public static final int GEN_DELETE_FAIL            = 1107566593;
	public static final int GEN_NOT_EXIST                  = 1107566594;
	public static final int GEN_CREATE_FILE_FAIL       = 1107566595;
	public static final int GEN_EXEC_TIMEOUT            = 1107566596;
	public static final int GEN_NULL_POINTER             = 1107566597;
	public static final int GEN_WRONG_FORMAT              = 1107566598;
	public static final int GEN_STRING_EMPTY                = 1107566599;
	public static final int GEN_SENDMSG_FAILED      = 1107566600;
	public static final int GEN_DATABASE_ERROR       = 1107566601;
	public static final int GEN_NEDATA_NO_EXIST      = 1107566602;
	/**
	 * GEN_NOT_LOGIN_EX is 1107566603, twelve above GEN_NOT_LOGIN at 1107566591. A comparison
	 * against one does not match the other, so code that must treat both alike has to test both.
	 */
	public static final int GEN_NOT_LOGIN_EX             = 1107566603;
	public static final int GEN_FILE_EXIST                   = 1107566604;
	public static final int GEN_WAITTING_USER_CONFIRM_TIMEOUT= 1107566605;
	public static final int GEN_E2EDATA_NOT_INTEGRITY = 1107566606;

	
	/**
	 * The PROTADP_ block begins one above the last GEN_ code and runs without gaps to
	 * PROTADP_GET_AID_FAILED. Since 1107566649 - 1107566607 + 1 = 43, there is one code per line
	 * from here to there.
	 */
	public static final int PROTADP_OUTOF_RANGE   = 1107566607;
	public static final int PROTADP_SIGNAL_FAIL  = 1107566608;
	public static final int PROTADP_MATCH_MSG   = 1107566609;
	public static final int PROTADP_TRANSFORM_FAIL = 1107566610;
	public static final int PROTADP_GET_NESOFT_VER = 1107566611;
	public static final int PROTADP_GET_DEVICE_TYPE = 1107566612;
	public static final int PROTADP_GET_BD           = 1107566613;
	public static final int PROTADP_GET_PHY_BD  = 1107566614;
	public static final int PROTADP_GET_ALM_TH     = 1107566615;
	public static final int PROTADP_GET_NODEPARA = 1107566616;
	public static final int PROTADP_GET_PAIR  = 1107566617;
	public static final int PROTADP_GET_LASER_STATUS  = 1107566618;
	public static final int PROTADP_GET_FEC_ENABLE = 1107566619;
	public static final int PROTADP_GET_FECMODE  = 1107566620;
	public static final int PROTADP_GET_WAVEBLOCK  = 1107566621;
	public static final int PROTADP_GET_BEFORE_FEC_TH = 1107566622;
	public static final int PROTADP_GET_ATTENUATION_RANGE = 1107566623;
	public static final int PROTADP_GET_ATTENUATION  = 1107566624;
	public static final int PROTADP_GET_ANALYDATA  = 1107566625;
	public static final int PROTADP_GET_SWITCHSTATE = 1107566626;
	public static final int PROTADP_GET_GAIN_RANGE = 1107566627;
	public static final int PROTADP_GET_AUTOSTART = 1107566628;
	public static final int PROTADP_GET_FECTYPE  = 1107566629;
	public static final int PROTADP_GET_BDINFO    = 1107566630;
	public static final int PROTADP_GET_STDGAIN = 1107566631;
	public static final int PROTADP_GET_WORKBAND = 1107566632;
	public static final int PROTADP_GET_OUTPWR  = 1107566633;
	public static final int PROTADP_GET_GAIN     = 1107566634;
	public static final int PROTADP_OXC_GET_E2EOXC = 1107566635;
	public static final int PROTADP_OXC_GET_INTRAOXC = 1107566636;
	public static final int PROTADP_GET_GOAL_PWR = 1107566637;
	public static final int PROTADP_GET_GROUP  = 1107566638;
	public static final int PROTADP_PER_GET_CURDATA = 1107566639;
	public static final int PROTADP_GET_MDWAVE  = 1107566640;
	public static final int PROTADP_GET_WAVELEN  = 1107566641;
	public static final int PROTADP_GET_ATTENACC = 1107566642;
	public static final int PROTADP_GET_PROTPAIR = 1107566643;
	/**
	 * PROTADP_GET_PROTPAIR_BDPARA (1107566644) and PROTADP_GET_PROTPAIR (1107566643) are adjacent
	 * but separate codes, like every neighbouring pair in this block.
	 */
	public static final int PROTADP_GET_PROTPAIR_BDPARA =1107566644;
	public static final int PROTADP_GET_PATH_SWSTATE = 1107566645;
	public static final int PROTADP_GET_BD_PORT_AID = 1107566646;
	public static final int PROTADP_GET_GET_XC_EX = 1107566647;
	public static final int PROTADP_GET_OPA_WASTAGE = 1107566648;
	public static final int PROTADP_GET_AID_FAILED = 1107566649;

	/**
	 * The TOPOMGR_ block follows straight on at 1107566650 and ends at TOPOMGR_INTERFACE_NULL with
	 * 1107566722, giving 73 consecutive values. A new TOPOMGR_ code cannot take the next number
	 * here, because 1107566723 already belongs to WDMCMS_ASON_OA_DONE_BETTER further down.
	 */
	public static final int TOPOMGR_DUELOGINFORCE_LOGOUT = 1107566650;
	public static final int TOPOMGR_ERROR_SYNC_CONFLICTS  = 1107566651;
	public static final int TOPOMGR_SUB_EXIST   = 1107566652;
	public static final int TOPOMGR_SUB_NONEXIST = 1107566653;
	public static final int TOPOMGR_SUBFIBER_EXIST = 1107566654;
	public static final int TOPOMGR_SUBFIBER_NONEXIST = 1107566655;	
	public static final int TOPOMGR_SUBNET_QUERY_FAIL = 1107566656;	
	public static final int TOPOMGR_SITE_EXIST      = 1107566657;	
	public static final int TOPOMGR_SITE_NONEXIST  = 1107566658;	
	/**
	 * The _EX variants are separate codes. TOPOMGR_SITE_NONEXIST_EX is 1107566659 against
	 * 1107566658 for TOPOMGR_SITE_NONEXIST, and the same split holds for TOPOMGR_NE_NONEXIST_EX
	 * (1107566665 against 1107566662) and TOPOMGR_BOARD_NOTEXIST_EX (1107566674 against
	 * 1107566673).
	 */
	public static final int TOPOMGR_SITE_NONEXIST_EX= 1107566659;
	public static final int TOPOMGR_SITE_QUERY_FAIL = 1107566660;	
	public static final int TOPOMGR_NE_EXIST      = 1107566661;	
	public static final int TOPOMGR_NE_NONEXIST   = 1107566662;	
	public static final int TOPOMGR_NE_HAS_FIBER  = 1107566663;	
	public static final int TOPOMGR_NEUSED_OTHERSITE  = 1107566664;	
	public static final int TOPOMGR_NE_NONEXIST_EX = 1107566665;
	public static final int TOPOMGR_NELOGIN_NOTSET_ADDR= 1107566666;
	public static final int TOPOMGR_NEAMOUNT_OVER     = 1107566667;
	public static final int TOPOMGR_NE_NOT_SUPPORT     = 1107566668;
	public static final int TOPOMGR_SOURCE_NE_NO_BOARD = 1107566669;
	public static final int TOPOMGR_SRC_NE_HAS_FIBER = 1107566670;
	public static final int TOPOMGR_USER_CANNOT_EMPTY = 1107566671;
	public static final int TOPOMGR_NE_NOTLOGIN   = 1107566672;	
	public static final int TOPOMGR_BOARD_NOTEXIST = 1107566673;	
	public static final int TOPOMGR_BOARD_NOTEXIST_EX = 1107566674;	
	public static final int TOPOMGR_BOARD_NOTMATCH = 1107566675;
	/**
	 * Two more board codes, 1107566676 and 1107566677, sit next to TOPOMGR_BOARD_NOTEXIST and its
	 * _EX form. A caller that handles every "board not exist" result the same way has to list all
	 * four values.
	 */
	public static final int TOPOMGR_BOARD_NOTEXIST_NO_PARAM = 1107566676;
	public static final int TOPOMGR_BOARD_NOTEXIST_IN_DB = 1107566677;
	public static final int TOPOMGR_SITEFIBER_EXIST   = 1107566678;
	public static final int TOPOMGR_FIBER_EXIST   = 1107566679;
	public static final int TOPOMGR_BDPORT_USED  = 1107566680;
	public static final int TOPOMGR_IMPORT_CONFLICT   = 1107566681;
	public static final int TOPOMGR_CANNOT_USE  = 1107566682;
	public static final int TOPOMGR_DELBD_FORBID  = 1107566683;
	public static final int TOPOMGR_WORKBAND_NOTMATCH  = 1107566684;
	public static final int TOPOMGR_PARITY_NOTMATCH  = 1107566685;
	/**
	 * Source and sink variants come in adjacent pairs with the source first: NE
	 * 1107566686/1107566687, site 1107566688/1107566689 and board 1107566690/1107566691. In each
	 * pair the SNK code is the SRC code plus one.
	 */
	public static final int TOPOMGR_SRCNENOTEXIST   = 1107566686;
	public static final int TOPOMGR_SNKNENOTEXIST   = 1107566687;
	public static final int TOPOMGR_SRCSITE_NONEXIST   = 1107566688;
	public static final int TOPOMGR_SNKSITE_NONEXIST   = 1107566689;
	public static final int TOPOMGR_SRCBOARD_NONEXIST   = 1107566690;	
	public static final int TOPOMGR_SNKBOARD_NONEXIST   = 1107566691;
	public static final int TOPOMGR_FIBER_NONEXIST   = 1107566692;
	public static final int TOPOMGR_FIBER_USED   = 1107566693;
	public static final int TOPOMGR_DB_NOT_SUPPORT   = 1107566694;
	public static final int TOPOMGR_DB_CONFLICT   = 1107566695;
	public static final int TOPOMGR_INITDB_CONFLICT   = 1107566696;
	public static final int TOPOMGR_BACKUPDB_CONFLICT   = 1107566697;
	public static final int TOPOMGR_CANNOT_CANCEL = 1107566698;
	public static final int TOPOMGR_IGNORE_ERROR   = 1107566699;
	public static final int TOPOMGR_IMPORTDB_CONFLICT   = 1107566700;
	public static final int TOPOMGR_NO_PRE_N_NE_NOT_LOGIN = 1107566701;
	public static final int TOPOMGR_IMPORTDB_NEWER_DB   = 1107566702;	
	public static final int TOPOMGR_FIBER_CONFLICT   = 1107566703;
	public static final int TOPOMGR_OADATA_EXIST   = 1107566704;
	public static final int TOPOMGR_OADATA_NOTEXIST   = 1107566705;
	public static final int TOPOMGR_ATNDATA_EXIST   = 1107566706;
	public static final int TOPOMGR_OPTMODULE_ALREADY_EXIST   = 1107566707;
	public static final int TOPOMGR_GET_BOARD_PRE_CFG_NULL   = 1107566708;
	public static final int TOPOMGR_CONFLICT_ERROR   = 1107566709;
	/**
	 * This constant continues the TOPOMGR_ numbering at 1107566710, but its prefix is spelled
	 * TOPTMGR_. A search for the TOPOMGR_ prefix does not find it.
	 */
	public static final int TOPTMGR_ALLTOPO_CONFLICT_ERROR   = 1107566710;
	public static final int TOPOMGR_WRITE_FILE_FAIL   = 1107566711;
	public static final int TOPOMGR_CLEAN_DIR_FAIL   = 1107566712;
	public static final int TOPOMGR_ILLEAGAL_NEID  = 1107566713;
	public static final int TOPOMGR_ILLEAGAL_NE_TYPE_NAME =1107566714;
	public static final int TOPOMGR_NOT_SPT_NE_TYPE  = 1107566715;
	public static final int TOPOMGR_ILLEAGAL_SUBRACK_TYPE = 1107566716;
	public static final int TOPOMGR_ILLEAGAL_FREQUENCY =1107566717;
	public static final int TOPOMGR_ILLEAGAL_BOARD_PORT =1107566718;
	public static final int TOPOMGR_ILLEAGAL_BOARD_NO_PORT_INFO =1107566719;
	public static final int TOPOMGR_ILLEAGAL_TRAIL_INFO=1107566720;
	public static final int TOPOMGR_PARSE_FAILED=1107566721;
	/**
	 * TOPOMGR_INTERFACE_NULL closes the block. The other INTERFACE_NULL codes each have their own
	 * value: SECMGR_INTERFACE_NULL is 1107567060, NETCFG_INTERFACE_NULL is 1107567187 and
	 * WAVELINK_INTERFACE_NULL is 1107567205.
	 */
	public static final int TOPOMGR_INTERFACE_NULL=1107566722;
	
	//result code for OA adjust-cms begin
	public static final int WDMCMS_ASON_OA_DONE_BETTER = 1107566723;
		//error code:
	public static final int WDMCMS_EVENT_SITE_NOSPT           = 1107566724;
	/**
	 * Numbering carries on without a gap. WDMCMS_ASON_OA_DONE_BETTER takes 1107566723,
	 * WDMCMS_EVENT_SITE_NOSPT takes 1107566724, this code takes 1107566725, and the sequence goes
	 * on one per line, across blank lines and section comments, up to 1107566952 at
	 * WDMCMS_MSG_TEND_CANNOT_COM.
	 */
	public static final int WDMCMS_EVENT_CMSSTATE_NOSPT      = 1107566725;
	public static final int WDMCMS_EVENT_NEDEVTYPE_NOSPT   = 1107566726;
	public static final int WDMCMS_EVENT_SYSTEMWAVE_NOSPT = 1107566727;
	/**
	 * WDMCMS_EVENT_GETOATYPE (1107566728), WDMCMS_EVENT_GET_OATYPE (1107566765) and
	 * WDMCMS_ERROR_GETOATYPE (1107566812) are three distinct values despite the close spelling.
	 */
	public static final int WDMCMS_EVENT_GETOATYPE             = 1107566728;
	public static final int WDMCMS_EVENT_SUBNETID_NOEX      = 1107566729;
	public static final int WDMCMS_EVENT_STOPCMS_FAIL         = 1107566730;
	public static final int WDMCMS_EVENT_STOPCMS_SUCCEED =     1107566731;
	public static final int WDMCMS_EVENT_BACKCMS_FAIL           =  1107566732;
	public static final int WDMCMS_EVENT_BACKCMS_SUCCEED   =   1107566733;
	public static final int WDMCMS_EVENT_AUTOCMS_FAIL            =  1107566734;
	public static final int WDMCMS_EVENT_AUTOCMS_SUCCEED    =  1107566735;
	public static final int WDMCMS_EVENT_CMS_INIT_START        =  1107566736;
	public static final int WDMCMS_EVENT_GET_OAPWR                =  1107566737;
	public static final int WDMCMS_EVENT_GET_EVOAATTE           =  1107566738;
	public static final int WDMCMS_EVENT_RECOVER_OAEVOA      = 1107566739;
	public static final int WDMCMS_EVENT_NOBACK_NOCMS         =  1107566740;
	public static final int WDMCMS_EVENT_NOSTOP_NOCMS        = 1107566741;
	public static final int WDMCMS_EVENT_NOBACK_NORCD      = 1107566742;
	/**
	 * WDMCMS_ERROR_DATABASE_ERROR on the next line is 1107566744, not GEN_DATABASE_ERROR at
	 * 1107566601, so a database failure reported with one code does not match a check for the
	 * other.
	 */
	public static final int WDMCMS_ERROR_GET_OTU_WAVELEN = 1107566743;
	public static final int WDMCMS_ERROR_DATABASE_ERROR      = 1107566744;
	//result code
	public static final int WDMCMS_EVENT_CMS_INIT_END         =  1107566745;
	/**
	 * The result codes continue directly from the error codes above, at 1107566745 to 1107566748,
	 * and the error section below resumes at 1107566749. No numeric range separates results from
	 * errors; only the names and the section comments mark the boundary.
	 */
	public static final int WDMCMS_EVENT_CMSLINEPWR_START = 1107566746;
	public static final int WDMCMS_EVENT_CMSSINGLE_END       = 1107566747;
	public static final int WDMCMS_EVENT_CMSLINEPWR_END   = 1107566748;
	//error code
	public static final int WDMCMS_ERROR_WAVEBAND_NOSPT   = 1107566749;
	public static final int WDMCMS_ERROR_GET_OAPORT           = 1107566750;
	/**
	 * WDMCMS_ERROR_OA_NOEXIST is 1107566751. The wave-link form, WDMCMS_ERROR_WAVELINK_OA_NOEXIST,
	 * is a different code at 1107566925.
	 */
	public static final int WDMCMS_ERROR_OA_NOEXIST            =  1107566751;
	public static final int WDMCMS_ERROR_EVOA_NOEXIST      = 1107566752;
	public static final int WDMCMS_ERROR_QUERY_EVOATH           = 1107566753;
	public static final int WDMCMS_ERROR_QUERY_OAINPWR      = 1107566754;
	public static final int WDMCMS_ERROR_QUERY_OAOUTPWR    = 1107566755;
	public static final int WDMCMS_EVENT_NESOFTVER_NOSPT    = 1107566756;
	public static final int WDMCMS_ERROR_GET_OASTD                    =1107566757;
	public static final int WDMCMS_ERROR_GET_BDATTE              =1107566758;
	/**
	 * These EVOA limit codes (1107566759 and 1107566760) are not the same as WDM_ERROR_CMS_EVOAMIN
	 * and WDM_ERROR_CMS_EVOAMAX at 1107566813 and 1107566814. The names differ only in the WDMCMS_
	 * versus WDM_ prefix.
	 */
	public static final int WDMCMS_ERROR_CMS_EVOAMIN           = 1107566759;
	public static final int WDMCMS_ERROR_CMS_EVOAMAX          = 1107566760;
	public static final int WDMCMS_ERROR_GET_NETYPE            = 1107566761;
	public static final int WDMCMS_ERROR_GET_NEVER              = 1107566762;
	public static final int WDMCMS_ERROR_GET_INPWR             = 1107566763;
	public static final int WDMCMS_EVENT_JDG_SUBNETSPT     = 1107566764;
	public static final int WDMCMS_EVENT_GET_OATYPE          = 1107566765;
	public static final int WDMCMS_EVENT_CHECK_OASTD        = 1107566766;
	public static final int WDMCMS_EVENT_PROCESS_ALC_APE    = 1107566767;
	public static final int WDMCMS_ERROR_QUERY_EVOAATTE  = 1107566768;
	public static final int WDMCMS_ERROR_QUERY_EVOAINPWR = 1107566769;
	public static final int WDMCMS_ERROR_ERROR_CAL_OTUINPWR =  1107566770;
	public static final int WDMCMS_ERROR_ERROR_OAINPWR_LOS = 1107566771;
	public static final int WDMCMS_ERROR_SUBNET_NO_NES             = 1107566772;
	/**
	 * WDMCMS_ERROR_ERROR_OAINPWR_NOCHG is 1107566773. WDMCMS_ERROR_OAINPWR_NOCHG (1107566837) and
	 * WDMCMS_ERROR_OAINPWR_NOCHG_FAIL (1107566838) are two further codes, so the three names map
	 * to three values.
	 */
	public static final int WDMCMS_ERROR_ERROR_OAINPWR_NOCHG =  1107566773;
	public static final int WDMCMS_ERROR_ERROR_OAEVOA_CHG     = 1107566774;
	public static final int WDMCMS_ERROR_SET_EVOA                      = 1107566775;
	public static final int WDMCMS_ERROR_SET_OAGAIN                   = 1107566776;
	public static final int WDMCMS_ERROR_ERROR_NOOTU                   =1107566777;
	public static final int WDMCMS_EVENT_CMSSTATE_NOBACK      = 1107566778;
	public static final int WDMCMS_ERROR_GET_OANOISE                 =  1107566779;
	public static final int WDMCMS_ERROR_CALOAOSNR_GAIN      =      1107566780;
	public static final int WDMCMS_ERROR_CALOAOSNR_INPWR      =     1107566781;
	public static final int WDMCMS_EVENT_CHECK_OAINPWR           =    1107566782;
	public static final int WDMCMS_EVENT_CHECK_OAOUTPWR       =    1107566783;
	public static final int WDMCMS_EVENT_CMS_EVERYLINK_TWO   =     1107566784;
	public static final int WDMCMS_EVENT_RCD_CMSDATA                    =1107566785;
	public static final int WDMCMS_ERROR_GET_PORTNO                     =1107566786;
	public static final int WDMCMS_ERROR_CMSERMAX                         =1107566787;
	public static final int WDMCMS_ERROR_LINKOVER                               =1107566788;
	public static final int WDMCMS_ERROR_CYCOA                                        =1107566789;
	public static final int WDMCMS_ERROR_CYCOAOVER                              =1107566790;
	public static final int WDMCMS_ERROR_BE_BACK_BY_STEP                                        =1107566791;
	public static final int WDMCMS_ERROR_STOP_OPTIMIZE                              =1107566792;
	/**
	 * WDMCMS_ERROR_OVER_ATTEN_MAX (1107566793) and WDMCMS_ERROR_BELOW_ATTEN_MIN (1107566794) have
	 * OPTIMIZE_ counterparts at 1107566861 and 1107566862, and neither pair matches the other.
	 */
	public static final int WDMCMS_ERROR_OVER_ATTEN_MAX                               =1107566793;
	public static final int WDMCMS_ERROR_BELOW_ATTEN_MIN                  =1107566794;
	public static final int WDMCMS_ERROR_NO_WAVE_ADJUST_POINT                               =1107566795;
	public static final int WDMCMS_ERROR_OTU_IN_POWER_WILL_OVER                               =1107566796;
	public static final int WDMCMS_ERROR_CREATE_THREAD                              =1107566797;
	public static final int WDMCMS_ERROR_VERIFYING_SEC                              =1107566798;
	public static final int WDMCMS_ERROR_INIT_ROADM_ATTE                              =1107566799;
	/**
	 * Begin and end events sit at adjacent values with the end one higher: CHECK_ESC is
	 * 1107566800/1107566801 and RECOVER_ESC is 1107566802/1107566803.
	 */
	public static final int WDMCMS_EVENT_CHECK_ESC_BEGIN                              =1107566800;
	public static final int WDMCMS_EVENT_CHECK_ESC_END                              =1107566801;
	public static final int WDMCMS_EVENT_RECOVER_ESC_BEGIN                              =1107566802;
	public static final int WDMCMS_EVENT_RECOVER_ESC_END                              =1107566803;
	public static final int WDMCMS_ERROR_INIT_PLC_GOALPWR          =1107566804;
	public static final int WDMCMS_ERROR_SET_PLC_GOALPWR    =1107566805;
	public static final int WDMCMS_EVENT_NOSTOP_STOPING    =1107566806;
	public static final int WDMCMS_ERROR_GET_FIBERS_BTW_BD    =1107566807;
	public static final int WDMCMS_ERROR_GET_PRIOR_OA    =1107566808;
	public static final int WDMCMS_EVENT_SITE_NO_OA    =1107566809;
	public static final int WDMCMS_EVENT_NEXTNODE_NO_PRIOA    =1107566810;

	/**
	 * WDM_CMS_ and WDM_ names from here on share the WDMCMS_ numbering, taking 1107566811,
	 * 1107566813 and so on. A search by the WDMCMS_ prefix alone misses part of this run.
	 */
	public static final int WDM_CMS_EVENT_TIMEOUT_EXECOPER    =1107566811;
	public static final int WDMCMS_ERROR_GETOATYPE    =1107566812;
	public static final int WDM_ERROR_CMS_EVOAMIN    =1107566813;
	public static final int WDM_ERROR_CMS_EVOAMAX    =1107566814;
	public static final int WDM_ERROR_CMS_MCANOPWR    =1107566815;
	public static final int WDM_ERROR_CMS_OABUDINPWR    =1107566816;
	public static final int WDM_ERROR_CMS_BDOUTNOPWR    =1107566817;
	public static final int WDMCMS_EVENT_LASER_START     = 1107566818;
	public static final int WDM_ERROR_CMS_TDCVALUE    =1107566819;
	public static final int WDM_ERROR_CMS_RAMAN_LASER_CLOSE     = 1107566820;
	public static final int WDM_ERROR_CMS_NO_ATTEN_TO_CTR_POWER = 1107566821; 
	public static final int WDM_ERROR_CMS_NO_IN_POWER    =1107566822;
	public static final int WDM_ERROR_CMS_OUTINPWRERR   =   1107566823; 
	/**
	 * WDM_ERROR_GET_LASER_STATE_FAIL (1107566824) differs from NETCFG_GET_LASER_STATE_FAILED
	 * (1107567148), so a laser-state failure can arrive under either value.
	 */
	public static final int WDM_ERROR_GET_LASER_STATE_FAIL = 	1107566824;
	public static final int WDMCMS_EVENT_INIT_SITE     =  1107566825;
	public static final int WDMCMS_EVENT_INIT_WAVE_CHN_START     = 1107566826;
	public static final int WDMCMS_EVENT_INIT_WAVE_CHN_FINISHED     = 1107566827;
	public static final int WDMCMS_ERROR_OA_HAS_NO_WORKING_WAVE     = 1107566828;
	public static final int WDMCMS_ERROR_CMS_INTERRUPTED     = 1107566829;
	public static final int WDMCMS_EVENT_SYSTEM_WAVE_NOT_SET     = 1107566830;
	public static final int WDMCMS_EVENT_RCD_MCA_POWER     = 1107566831;
	public static final int WDMCMS_EVENT_EXPAND_WAVE_STATE_CHECK     = 1107566832;
	public static final int WDMCMS_EVENT_CHECK_WAVE_ATTEN     = 1107566833;
	public static final int WDMCMS_EVENT_OPEN_WAVE_LASER     = 1107566834;
	public static final int WDMCMS_EVENT_INIT_WAVE_ATTEN     = 1107566835;
	public static final int WDMCMS_ERROR_OA_VERSION_IS_NULL     = 1107566836;
	public static final int WDMCMS_ERROR_OAINPWR_NOCHG    =1107566837;
	public static final int WDMCMS_ERROR_OAINPWR_NOCHG_FAIL    =1107566838;
	/**
	 * WDMCMS_ERROR_SET_MONWAVE_FAILED is 1107566839, while NETCFG_SET_MONWAVE_FAILED is
	 * 1107567178.
	 */
	public static final int WDMCMS_ERROR_SET_MONWAVE_FAILED     = 1107566839;
	public static final int WDMCMS_EVENT_UPLOAD_CMSDATA    =1107566840;
	public static final int WDMCMS_ERROR_TOOMANY_NOSINK    =1107566841;
	
	/**
	 * After the blank line the numbering simply continues at 1107566842, one above
	 * WDMCMS_ERROR_TOOMANY_NOSINK. The blank line groups names but leaves no numeric gap.
	 */
	public static final int WDMCMS_ERROR_INIT_OPTWAVELINK_FAILED    =1107566842;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR_FAILED    =1107566843;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR    =1107566844;
	public static final int WDMCMS_ERROR_OPTIMIZE_PWR_INTH    =1107566845;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_GET_BEFERR    =1107566846;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_NOADJUSTNODE    =1107566847;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_WAVELINK_FAILED    =1107566848;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_OTU_OUTTH    = 1107566849;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_NOCHG    =1107566850;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_CHANNEL_FAILED    =1107566851;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_FAILED    =1107566852;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR_NOPWR    =1107566853;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR_MCA_FAILED    =1107566854;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR_NOTARGERPWR    =1107566855;
	public static final int WDMCMS_ERROR_OPTIMIZE_CHANNEL_FAILED    =1107566856;
	public static final int WDMCMS_ERROR_OPTIMIZE_OSNR_PWRNOFLAT    =1107566857;
	/**
	 * WDM_CMS_OVER_OK (1107566858) and WDM_CMS_OVER_FAILED (1107566859) are separate from
	 * WDMCMS_EVENT_CMS_OVER at 1107566898. All three are nonzero, like every code here.
	 */
	public static final int WDM_CMS_OVER_OK					=1107566858;
	public static final int WDM_CMS_OVER_FAILED                     =1107566859;
	public static final int WDMCMS_ERROR_INIT_ADJUSTFAC_FAILED                     =1107566860;
	public static final int WDMCMS_ERROR_OPTIMIZE_OVER_ATTEN_MAX                     =1107566861;
	public static final int WDMCMS_ERROR_OPTIMIZE_BELOW_ATTEN_MIN                     =1107566862;
	public static final int WDMCMS_ERROR_OPTIMIZE_WAVE_BER                     =1107566863;
	public static final int WDMCMS_ERROR_OPTIMIZE_NAGATIVE                     =1107566864;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_ONE_LOW                     =1107566865;
	public static final int WDMCMS_ERROR_OPTIMIZE_HAVE_WAVE_OUTOF_SUBNET      =1107566866;
	/**
	 * START and FINISH event pairs use adjacent values with the finish one higher: EQUAL_CUR is
	 * 1107566867/1107566868, CHECK_ALL_BER is 1107566882/1107566883, INIT_NET is
	 * 1107566886/1107566887 and RESUME_ALC_APE is 1107566896/1107566897.
	 */
	public static final int WDMCMS_EVENT_START_EQUAL_CUR = 1107566867;
	public static final int WDMCMS_EVENT_FINISH_EQUAL_CUR = 1107566868;
	public static final int WDMCMS_EVENT_NO_ADJUST_SURPLUS = 1107566869;
	public static final int WDMCMS_EVENT_POWER_NO_TO_STD=1107566870;	
	public static final int WDMCMS_EVENT_DETECT_NO_WAVE = 1107566871;
	public static final int WDMCMS_ERROR_OPTIMIZE_TDC_START = 1107566872;
	public static final int WDMCMS_ERROR_OPTIMIZE_TDC_PROTECT_START = 1107566873;
	public static final int WDMCMS_ERROR_OPTIMIZE_TDC_ERROR = 1107566874;
	public static final int WDMCMS_ERROR_OPTIMIZE_BER_LOW_NOT_OPT = 1107566875;
	public static final int WDMCMS_ERROR_BER_LOWER_THAN_CHECK_STANDARD = 1107566876;
	public static final int WDMCMS_ERROR_NO_FEC     = 1107566877;
	public static final int WDMCMS_ERROR_OPTIMIZE_POWER_FLAT_FAILED     = 1107566878;
	public static final int WDMCMS_ERROR_NE_NO_SPT_OPA   = 1107566879;
	public static final int WDMCMS_ERROR_LINK_NO_SPT_OPA    = 1107566880;
	public static final int WDMCMS_ERROR_GET_GIVEN_WAVE_POWER_FROM_MCA    = 1107566881;
	public static final int WDMCMS_EVENT_START_CHECK_ALL_BER    = 1107566882;
	public static final int WDMCMS_EVENT_FINISHED_CHECK_ALL_BER    = 1107566883;
	public static final int WDMCMS_EVENT_WAITING_TDC_FINETUNE    = 1107566884;
	public static final int WDMCMS_ERROR_MCA_SACN_WAVE_NO_POWER    = 1107566885;
	public static final int WDMCMS_EVENT_INIT_NET_BEGIN    = 1107566886;
	public static final int WDMCMS_EVENT_INIT_NET_END    = 1107566887;
	public static final int WDMCMS_ERROR_CHECK_CONDITION_FAILED    = 1107566888;
	public static final int WDMCMS_ERROR_PICK_DATA_FAILED    = 1107566889;
	public static final int WDMCMS_ERROR_INIT_NET_FAILED    = 1107566890;
	public static final int WDMCMS_ERROR_AGGRE_FAILED    = 1107566891;
	public static final int WDMCMS_ERROR_STOP_BY_USER    = 1107566892;
	public static final int WDMCMS_ERROR_TDC_SEARCH_FAILED    = 1107566893;
	public static final int WDMCMS_ERROR_BEROPT_FAILED    = 1107566894;
	public static final int WDMCMS_ERROR_ROLLBACK_FAILED    = 1107566895;
	public static final int WDMCMS_EVENT_RESUME_ALC_APE_BEGIN   = 1107566896;
	public static final int WDMCMS_EVENT_RESUME_ALC_APE_END    = 1107566897;
	public static final int WDMCMS_EVENT_CMS_OVER    = 1107566898;
	public static final int WDMCMS_EVENT_WAVELINK_NOT_COMPLETE = 1107566899;
	
	/**
	 * The rollback codes run 1107566900 to 1107566902, then pick up again at 1107566908 to
	 * 1107566910 for laser and auto open/shut. The values in between are taken by the other names
	 * in this group.
	 */
	public static final int WDMCMS_ERROR_ROLLBACK_ATTEN_VALUE   = 1107566900;
	public static final int WDMCMS_ERROR_ROLLBACK_GAIN_VALUE   = 1107566901;
	public static final int WDMCMS_ERROR_ROLLBACK_EMPTY_VALUE   = 1107566902;
	public static final int WDMCMS_ERROR_OA_FIBERS_NOT_CONSISTENT   = 1107566903;
	public static final int WDMCMS_ERROR_SINGLE_WAVE_CANNOT_ADJUST    = 1107566904;
	public static final int WDMCMS_NO_BER_BECAUSE_NO_LIGHT    = 1107566905;
	public static final int WDMCMS_NO_BER_BECAUSE_NO_LIGHT_OLD_DEV    = 1107566906;
	public static final int WDMCMS_EVENT_ENABLE_ROLLBACK    = 1107566907;
	public static final int WDMCMS_ERROR_ROLLBACK_LASER    = 1107566908;
	public static final int WDMCMS_ERROR_ROLLBACK_AUTO_OPEN    = 1107566909;
	public static final int WDMCMS_ERROR_ROLLBACK_AUTO_SHUT    = 1107566910;
	public static final int WDMCMS_ERROR_OFFSET_HIGH    = 1107566911;
	public static final int WDMCMS_ERROR_SINGLE_OFFSET_HIGH    = 1107566912;
	
	/**
	 * Each _FINAL code has its own value with no fixed offset: atten goes from 1107566900 to
	 * 1107566913 and gain from 1107566901 to 1107566914 (both plus 13), while laser goes from
	 * 1107566908 to 1107566915 (plus 7), auto open from 1107566909 to 1107566916 and auto shut
	 * from 1107566910 to 1107566917.
	 */
	public static final int WDMCMS_ERROR_ROLLBACK_ATTEN_VALUE_FINAL   = 1107566913;
	public static final int WDMCMS_ERROR_ROLLBACK_GAIN_VALUE_FINAL   = 1107566914;
	public static final int WDMCMS_ERROR_ROLLBACK_LASER_FINAL    = 1107566915;
	public static final int WDMCMS_ERROR_ROLLBACK_AUTO_OPEN_FINAL    = 1107566916;
	public static final int WDMCMS_ERROR_ROLLBACK_AUTO_SHUT_FINAL    = 1107566917;
	public static final int WDMCMS_RPC_GAIN_RANGE_DIFFERENT = 1107566918;
	/**
	 * Four related codes carry four values: WDMCMS_ERROR_IS_TRAIL_PER_BAD is 1107566919,
	 * LINK_OPTIMIZE_IS_TRAIL_PER_BAD is 1107567011, WDMCMS_ERROR_IS_OPTIMIZE_TRAIL_PER_BAD is
	 * 1140850802 and WDMCMS_ERROR_OOS_OPTIMIZE_TRAIL_PER_BAD is 1140850826.
	 */
	public static final int WDMCMS_ERROR_IS_TRAIL_PER_BAD = 1107566919;
	public static final int WDMCMS_ERROR_IS_TRAIL_CAN_NOT_NEW = 1107566920;
	public static final int WDMCMS_ERROR_IS_TRAIL_CAN_NOT_EXPAND = 1107566921;
	public static final int WDMCMS_ERROR_IS_TRAIL_CAN_NEW_RELATE = 1107566922;
	public static final int WDMCMS_ERROR_GET_WAVE_BLOCK = 1107566923;
	public static final int WDMCMS_ERROR_GET_OXC_GROUP = 1107566924;
	
	/**
	 * The wave-link codes continue the run from 1107566925 to 1107566935 across three blank-line
	 * groups. The WDMCMS_WAVELINK_ prefix used for most of them differs from the standalone
	 * WAVELINK_ codes, which start at 1107567188.
	 */
	public static final int WDMCMS_ERROR_WAVELINK_OA_NOEXIST = 1107566925;
	public static final int WDMCMS_WAVELINK_ERROR_FIBIER_OUT_SUBNET = 1107566926;
	public static final int WDMCMS_ERROR_GET_FIBTYPE = 1107566927;
	public static final int WDMCMS_WAVELINK_ERROR_OTU_IN_NOT_USED = 1107566928;
	public static final int WDMCMS_WAVELINK_ERROR_OTU_OUT_NOT_USED = 1107566929;
	public static final int WDMCMS_WAVELINK_ERROR_OA_WAVENO_NOT_MATCH = 1107566930;
	
	public static final int WDMCMS_WAVELINK_STATE_NO_DOWN_OTU = 1107566931;
	public static final int WDMCMS_WAVELINK_ERROR_BD_IN_NOT_USED   = 1107566932;
	public static final int WDMCMS_WAVELINK_ERROR_BD_OUT_NOT_USED   = 1107566933;
	
	public static final int WDMCMS_WAVELINK_ERROR_GET_WAVELINK = 1107566934;
	public static final int WDMCMS_WAVELINK_ERROR_NE_NOEXIST = 1107566935;
	
	public static final int WDMCMS_JUDGE_ERROR_SUBNETTYPE_NOSPT = 1107566936;
	public static final int WDMCMS_GET_NEIDS = 1107566937;
	
	public static final int WDMCMS_SUBNET_NOLINK = 1107566938;
	
	/**
	 * The RPT_ report codes fill 1107566945 to 1107566950. WDMCMS_ERROR_RPT_NO_MATCHWAVELEN
	 * carries the same prefix but sits far away at 1107567316.
	 */
	public static final int WDMCMS_ERROR_QUERYOSNR = 1107566939;
	public static final int WDMCMS_ERROR_QUERYWAELEN = 1107566940;
	public static final int WDMCMS_ERROR_GET_SITE = 1107566941;
	public static final int WDMCMS_ERROR_GET_OTU = 1107566942;
	public static final int WDMCMS_ERROR_CANCEL = 1107566943;
	public static final int WDMCMS_ERROR_NOT_FLAT = 1107566944;
	public static final int WDMCMS_ERROR_RPT_NO_OUTPOWER = 1107566945;
	public static final int WDMCMS_ERROR_RPT_NO_INPOWER = 1107566946;
	public static final int WDMCMS_ERROR_RPT_NOT_INPOWERTH = 1107566947;
	public static final int WDMCMS_ERROR_RPT_NOT_BER = 1107566948;
	public static final int WDMCMS_ERROR_RPT_NOT_STD_INPOWERTH = 1107566949;
	public static final int WDMCMS_ERROR_RPT_NEAR_INPOWERTH = 1107566950;
	
	public static final int WDMCMS_MSG_CANNOT_COM = 1107566951;
	public static final int WDMCMS_MSG_TEND_CANNOT_COM = 1107566952;
	/**
	 * LINK_OPTIMIZE_ numbering starts at 1107566953, one above WDMCMS_MSG_TEND_CANNOT_COM. The
	 * four whole-run outcomes take 1107566953 to 1107566956, and the per-link codes follow from
	 * 1107566957.
	 */
	public static final int LINK_OPTIMIZE_PART_SUCCEED = 1107566953;
	public static final int LINK_OPTIMIZE_ALL_SUCCEED = 1107566954;
	public static final int LINK_OPTIMIZE_ALL_FAILED  = 1107566955;
	public static final int LINK_OPTIMIZE_NO_WAIT_OPTIMIZE = 1107566956;

	public static final int LINK_OPTIMIZE_CONFLICT = 1107566957;
	public static final int LINK_OPTIMIZE_LINK_START = 1107566958;
	public static final int LINK_OPTIMIZE_LINK_SUCCEED = 1107566959;
	public static final int LINK_OPTIMIZE_LINK_FAILED = 1107566960;
	public static final int LINK_OPTIMIZE_LINK_STOP = 1107566961;
	public static final int LINK_OPTIMIZE_LINK_INIT_FAILED = 1107566962;
	public static final int LINK_OPTIMIZE_LINK_PRECHECK_FAILED = 1107566963;
	public static final int LINK_OPTIMIZE_LINK_PART_SUCCEED = 1107566964;
	
	public static final int LINK_OPTIMIZE_NO_SPT_PROTECT = 1107566965;
	public static final int LINK_OPTIMIZE_NO_SPT_INCOMPLETE = 1107566966;
	/**
	 * These two are declared out of numeric order: LINK_OPTIMIZE_LINK_NO_OPTIMIZE is 1107566968
	 * and the next line is 1107566967. Reading the values line by line therefore shows a step down
	 * here.
	 */
	public static final int LINK_OPTIMIZE_LINK_NO_OPTIMIZE = 1107566968;
	public static final int LINK_OPTIMIZE_LOCK_LINK_FAILED = 1107566967;
	/**
	 * The OMS start, finish and failed codes are adjacent at 1107566969, 1107566970 and
	 * 1107566971, in that order.
	 */
	public static final int LINK_OPTIMIZE_OMS_START = 1107566969;
	public static final int LINK_OPTIMIZE_OMS_FINISH = 1107566970;
	public static final int LINK_OPTIMIZE_OMS_FAILED = 1107566971;
	public static final int LINK_OPTIMIZE_OMS_NO_SUPPORT = 1107566972;
	public static final int LINK_OPTIMIZE_OMS_NO_SURPLUS = 1107566973;
	public static final int LINK_OPTIMIZE_IN_POWER_HIGH = 1107566974;
	public static final int LINK_OPTIMIZE_TOO_MUCH_NEW_WAVE = 1107566975;
	public static final int LINK_OPTIMIZE_BER_BAD = 1107566976;
	public static final int LINK_OPTIMIZE_MCA_FAIL_TO_RESTORE = 1107566977;
	
	public static final int LINK_OPTIMIZE_MCA_WAVE_NO_CONSISTENT = 1107566978;
	/**
	 * LINK_OPTIMIZE_OMS_SINGLE_WAVE_NO_SURPLUS (1107566979) and its _OTU form (1107566995) are
	 * distinct, as are LINK_OPTIMIZE_OMS_NO_SURPLUS (1107566973) and
	 * WDMCMS_EVENT_NO_ADJUST_SURPLUS (1107566869).
	 */
	public static final int LINK_OPTIMIZE_OMS_SINGLE_WAVE_NO_SURPLUS = 1107566979;
	public static final int LINK_OPTIMIZE_NO_OPTIMIZE_ALL_NEW_WAVE = 1107566980;
	public static final int LINK_OPTIMIZE_EXCEED_IN_POWER_THRESHOLD = 1107566981;
	public static final int LINK_OPTIMIZE_CUR_OMS_NO_MCA_NOT_SUPPORT = 1107566982;
	public static final int LINK_OPTIMIZE_NEXT_OMS_NO_MCA_NOT_SUPPORT = 1107566983;
	public static final int LINK_OPTIMIZE_NEXT_OMS_NO_DROP_ATTEN_NOT_SUPPORT = 1107566984;
	/**
	 * The NEED_OPTIMIZE codes for flatness, OTU power, send OA and OLA are consecutive from
	 * 1107566985 to 1107566988. The OSNR flatness one declared a few lines below does not follow
	 * them.
	 */
	public static final int LINK_OPTIMIZE_OMS_FLATNESS_NEED_OPTIMIZE = 1107566985;
	public static final int LINK_OPTIMIZE_OMS_OTUPOWER_NEED_OPTIMIZE = 1107566986;
	public static final int LINK_OPTIMIZE_OMS_SENDOA_NEED_OPTIMIZE = 1107566987;
	public static final int LINK_OPTIMIZE_OMS_OLA_NEED_OPTIMIZE = 1107566988;
	
	/**
	 * The ONE form is 1107566989 and the plain form is 1107566990, one apart even though the plain
	 * name is declared second.
	 */
	public static final int LINK_OPTIMIZE_OMS_NEW_WAVE_PWR_HIGHT_ONE = 1107566989;
	public static final int LINK_OPTIMIZE_OMS_NEW_WAVE_PWR_HIGHT  = 1107566990;
	public static final int LINK_OPTIMIZE_IGNORE_TRAIL_NOT_EXIST = 1107566991;
	/**
	 * Although declared among codes near 1107566991, this value is 1107567377, which lies between
	 * WDMCMS_ERR_ERROR_NEED_TO_ROLLBACK (1107567375) and WDMCMS_ERR_ERROR_OLD_WAVE_NOWAVE
	 * (1107567378). Someone choosing a new value from the neighbours lower down must know that
	 * 1107567377 is already taken here.
	 */
	public static final int LINK_OPTIMIZE_OMS_OSNR_FLATNESS_NEED_OPTIMIZE = 1107567377;
	
	/**
	 * Numbering resumes at 1107566992, one above LINK_OPTIMIZE_IGNORE_TRAIL_NOT_EXIST.
	 * ONLINE_PARAM_ERROR_SET_CONFLICTS and _READ_CONFLICTS are separate from the other conflict
	 * codes, such as TOPOMGR_ERROR_SYNC_CONFLICTS at 1107566651 and
	 * TRAIL_SEARCH_ERROR_READ_CONFLICTS at 1107567197.
	 */
	public static final int ONLINE_PARAM_ERROR_SET_CONFLICTS  = 1107566992;
	public static final int ONLINE_PARAM_ERROR_READ_CONFLICTS  = 1107566993;
	public static final int LINK_OPTIMIZE_OMS_OTU_NO_DROP_ATTEN = 1107566994;
	public static final int LINK_OPTIMIZE_OMS_SINGLE_WAVE_NO_SURPLUS_OTU = 1107566995;
	public static final int LINK_OPTIMIZE_OMS_OTU_WRONG_CONNECTION = 1107566996;
	/**
	 * Each ROLLBACK form is a separate code from its plain counterpart: BER_BAD goes from
	 * 1107566976 to 1107566997, IN_POWER_HIGH goes from 1107566974 to 1107566998, and
	 * MCANOPWR_ROLLBACK is 1107566999.
	 */
	public static final int LINK_OPTIMIZE_BER_BAD_ROLLBACK = 1107566997;
	public static final int LINK_OPTIMIZE_IN_POWER_HIGH_ROLLBACK = 1107566998;
	public static final int LINK_OPTIMIZE_MCANOPWR_ROLLBACK  = 1107566999;
	public static final int LINK_OPTIMIZE_OA_IN_POWER_NOT_TARGET = 1107567000;
	public static final int LINK_OPTIMIZE_OMS_FLATNESS_NOT_GOOD  = 1107567001;
	public static final int LINK_ONLINE_MONITOR_ERR_STARTTIME = 1107567002;
	/**
	 * These state and optimize codes run from 1107567003 to 1107567008. The EALC counterparts are
	 * in the second run (LINK_OPTIMIZE_EALC_STATE_ABNORMAL 1140850699, _OPTIMIZE_START 1140850700,
	 * _OPTIMIZE_END 1140850703), so no single offset maps one family onto the other.
	 */
	public static final int LINK_OPTIMIZE_ALC_STATE_ABNORMAL = 1107567003;
	public static final int LINK_OPTIMIZE_ALC_STATE_ABNORMAL_DETAIL = 1107567004;
	public static final int LINK_OPTIMIZE_ALC_OPTIMIZE_START = 1107567005;
	public static final int LINK_OPTIMIZE_ALC_OPTIMIZE_END = 1107567006;
	public static final int LINK_OPTIMIZE_ALC_OPTIMIZE_DISABLE = 1107567007;
	public static final int LINK_OPTIMIZE_ALC_OPTIMIZE_RESUME = 1107567008;
	public static final int LINK_OPTIMIZE_STOP_TRAIL_STATUS_WRONG = 1107567009;
	public static final int LINK_OPTIMIZE_STOP_TRAIL_NOT_EXIT = 1107567010;
	public static final int LINK_OPTIMIZE_IS_TRAIL_PER_BAD = 1107567011;
	/**
	 * LINK_OPTIMIZE_NEED_CONFIRM is 1107567012, but the two names after it take 1107567317 and
	 * 1107567318. Those values lie next to WDMCMS_ERROR_RPT_NO_MATCHWAVELEN (1107567316) and
	 * NETCFG_GET_NEBOARD_ERR (1107567319) further down.
	 */
	public static final int LINK_OPTIMIZE_NEED_CONFIRM = 1107567012;
	public static final int LINK_OPTIMIZE_NEED_MANUAL = 1107567317;
	public static final int LINK_OPTIMIZE_WAVEINFO_NEED_CONFIRM = 1107567318;
	
	/**
	 * Numbering drops back to 1107567013, one above LINK_OPTIMIZE_NEED_CONFIRM. The OPA_ codes
	 * fill 1107567013 to 1107567028 without gaps.
	 */
	public static final int OPA_EXPAND_WASTAGE_BEGIN = 1107567013;
	public static final int OPA_EXPAND_WASTAGE_EDN = 1107567014;
	public static final int OPA_EXPAND_WASTAGE_STOP_SUC = 1107567015;
	public static final int OPA_WASTAGE_ERROR_NOLIGHT = 1107567016;
	public static final int OPA_WASTAGE_ERROR_EXTERNAL_FIBER = 1107567017;
	public static final int OPA_WASTAGE_ERROR_POWER_OUTRANGE = 1107567018;
	public static final int OPA_WASTAGE_ERROR_OA2OA_NOTOXC = 1107567019;
	public static final int OPA_ROUTE_OXC_NOT_CONFIG = 1107567020;
	public static final int OPA_CFG_PARITY_NOT_MATCH_WAVENO = 1107567021;
	public static final int OPA_SNK_IS_OTU = 1107567022;
	public static final int OPA_PORT_WAST_NOT_FIND = 1107567023;
	public static final int OPA_UNKNOWN_OA_TYPE = 1107567024;
	public static final int OPA_MCA_NOT_FIND = 1107567025;
	public static final int OPA_OBJECT_NOT_FIND = 1107567026;
	public static final int OPA_CHANNEL_WAST_NOT_SET = 1107567027;
	public static final int OPA_GET_ROUTE_FAIL = 1107567028;
	
	/**
	 * This group takes 1107567033 to 1107567039, while the HFCP_ group declared below takes the
	 * lower values 1107567029 to 1107567032. Sorting by declaration order does not sort by value
	 * here.
	 */
	public static final int ERROR_NENAME_DIR    = 1107567033;
	public static final int ERROR_PATHFILE_OVER    = 1107567034;
	public static final int ERROR_HEADER_VERIFY    = 1107567035;
	public static final int ERROR_START_FAILED    = 1107567036;
	public static final int ERROR_UPLOAD_FILE_FIN    = 1107567037;
	/**
	 * GEN_HFCP_EXEC_TIMEOUT is 1107567038 and has nothing numerically in common with
	 * GEN_EXEC_TIMEOUT at 1107566596, even though the GEN_ prefix is shared.
	 */
	public static final int GEN_HFCP_EXEC_TIMEOUT    = 1107567038;
	public static final int LOG_NET_TYPE_ERROR    = 1107567039;

	/**
	 * These four values, 1107567029 to 1107567032, are the ones skipped between OPA_GET_ROUTE_FAIL
	 * (1107567028) and ERROR_NENAME_DIR (1107567033).
	 */
	public static final int HFCP_ALLOCATE_MEM                  =1107567029;
	public static final int HFCP_OPEN_FILE                            =1107567030;
	public static final int HFCP_READ_FILE                         =1107567031;
	public static final int HFCP_WRITE_FILE                          =1107567032;
	
	/**
	 * The FBRW_ codes run 1107567040 to 1107567046, directly after LOG_NET_TYPE_ERROR at
	 * 1107567039.
	 */
	public static final int FBRW_LOCAL_MKD_EXIST                          =1107567040;
	public static final int FBRW_LOCAL_MKD_NOENT                          =1107567041;
	public static final int FBRW_LOCAL_MKD_EACCES                          =1107567042;
	public static final int FBRW_MKD_FNAME_ERR                          =1107567043;
	public static final int FBRW_LOCAL_MKD_FAIL                          =1107567044;
	public static final int FBRW_LOCAL_DIR_NOEXIST                          =1107567045;
	public static final int FBRW_LOCAL_OPEN_DIR                          =1107567046;
	
	/**
	 * TPM_TRAILINFO_NONEXIST (1107567047) stands alone between the FBRW_ and SECMGR_ groups. Its
	 * value is distinct from LINK_OPTIMIZE_IGNORE_TRAIL_NOT_EXIST (1107566991) and
	 * TRAIL_NOT_EXIST_OR_INACTIVE (1140850843).
	 */
	public static final int TPM_TRAILINFO_NONEXIST        = 1107567047;
	
	/**
	 * The SECMGR_ codes fill 1107567048 to 1107567060 here. Two more SECMGR_ names appear much
	 * later, at 1107567314 and 1107567315.
	 */
	public static final int SECMGR_VER_DIFFERENT         =1107567048;
	/**
	 * A password error can be reported with three values: 1107567049 here, 1107567314 for
	 * SECMGR_USER_PSWERROR_SECOND and 1107567315 for SECMGR_USER_PSWERROR_THIRD.
	 */
	public static final int SECMGR_USER_PSWERROR         =1107567049;
	public static final int SECMGR_USER_NAMEEXIST        =1107567050;
	public static final int SECMGR_USER_NONEEXIST        =1107567051;
	public static final int SECMGR_USER_LOGIN             =1107567052;
	public static final int SECMGR_USERGROUP_NAMEEXIST   =1107567053;
	public static final int SECMGR_USERGROUP_NONEEXIST   =1107567054;
	public static final int SECMGR_NO_POWER                      =1107567055;
	public static final int SECMGR_GETGROUPINFO_ERROR    =1107567056;
	public static final int SECMGR_MODIFYTIME_ERROR    =1107567057;
	public static final int SECMGR_USERNOTLOGIN_ERROR   =1107567058;
	public static final int SECMGR_INIT_NOTACCOMPLISH   =1107567059;
	public static final int SECMGR_INTERFACE_NULL   =1107567060;
	
	/**
	 * The LICMGR_ codes come in two groups, 1107567061 to 1107567066 here and 1107567075 to
	 * 1107567079 below, with the ERROR_ALM_ codes in between.
	 */
	public static final int LICMGR_OPENFILE_FAIL   =1107567061;
	public static final int LICMGR_LICVERIFY_FAIL   =1107567062;
	public static final int LICMGR_READMACADDRESS_FAIL   =1107567063;
	public static final int LICMGR_TIMEVERIFY_FAIL   =1107567064;
	public static final int LICMGR_RESOURENUM_OVERFLOW   =1107567065;
	public static final int LICMGR_USERNUMBER_OVERFLOW   =1107567066;	
	
	/**
	 * The ERROR_ALM_ codes fill 1107567067 to 1107567074, one above LICMGR_USERNUMBER_OVERFLOW.
	 */
	public static final int ERROR_ALM_NO_MATCHED_SEGMENT = 1107567067;
	public static final int ERROR_ALM_MUTI_MATCHED_SEGMENTS = 1107567068;
	public static final int ERROR_ALM_LICENSE_FILE_FORMAT = 1107567069;	
	public static final int ERROR_ALM_RUN_TIME_GONE = 1107567070;
	public static final int ERROR_ALM_SWM_TIME_GONE = 1107567071;
	public static final int ERROR_ALM_HWM_TIME_GONE = 1107567072;	
	public static final int ERROR_ALM_SWUPDATE_TIME_GONE = 1107567073;	
	public static final int ERROR_ALM_SYSTEM_ERROR = 1107567074;
	 
	public static final int LICMGR_ERROR_VERSION = 1107567075;
	public static final int LICMGR_ERROR_PARTIAL_ESN = 1107567076;
	public static final int LICMGR_ERROR_VERSION_AND_PARTIAL_ESN = 1107567077;
	public static final int LICMGR_ERROR_ESN = 1107567078;
	public static final int LICMGR_ERROR_ESN_AND_VERSION = 1107567079;
	
	/**
	 * The EVA_ codes run 1107567080 to 1107567085.
	 */
	public static final int EVA_QRYDATA_FAIL = 1107567080;
	public static final int EVA_GET_SINGLE_WAVE_STD_POWER_FAIL = 1107567081;
	public static final int EVA_GET_SYS_WAVE_FAIL = 1107567082;
	public static final int EVA_GET_OAWAVENUM_FAILED = 1107567083;
	public static final int EVA_NO_OA_GAIN = 1107567084;
	public static final int EVA_NO_MCA_DATA = 1107567085;
	
	/**
	 * The NETCFG_ run starts here at 1107567086 and goes without gaps, across blank lines, to
	 * NETCFG_INTERFACE_NULL at 1107567187, which is 102 values. NETCFG_GET_NEBOARD_ERR
	 * (1107567319), its _EX form (1107567358) and the NETCFG_ codes from 1140850698 upward lie
	 * outside this run.
	 */
	public static final int NETCFG_QUERY_LSIOPCUR_ERR = 1107567086;
	public static final int NETCFG_QUERY_LSOOPCUR_ERR = 1107567087;
	public static final int NETCFG_QUERY_SUMIOPCUR_ERR = 1107567088;
	public static final int NETCFG_QUERY_SUMOOPCUR_ERR = 1107567089;
	public static final int NETCFG_QUERY_FEC_BEF_COR_ER_ERR = 1107567090;
	public static final int NETCFG_QUERY_FEC_AFT_COR_ER_ERR = 1107567091;

	public static final int NETCFG_PARSE_OA_TYPE_FAIL = 1107567092;
	
	public static final int NETCFG_NO_OPS_PROT_PAIR = 1107567093;
	public static final int NETCFG_NO_PPS_PROT_PAIR = 1107567094;
	/**
	 * These two BDCFG codes (1107567095 and 1107567096) are separated from the other NETCFG_BDCFG_
	 * codes, which sit at 1107567181 to 1107567185.
	 */
	public static final int NETCFG_BDCFG_ERROR_GET_DXC_FAIL = 1107567095;
	public static final int NETCFG_BDCFG_ERROR_GET_OASTDDATA_FAIL = 1107567096;
	public static final int NETCFG_SET_OPA_WASTAGE_FAILED = 1107567097;
	/**
	 * Four get-wastage failures have four values: NETCFG_GET_OPA_WASTAGE_FAILED 1107567098,
	 * _ACTUAL_ 1107567172, _LOGIC_ 1107567174 and _CHANNEL_ 1107567175.
	 */
	public static final int NETCFG_GET_OPA_WASTAGE_FAILED = 1107567098;
	public static final int NETCFG_CLEAR_OPA_WASTAGE_FAILED = 1107567099;
	public static final int NETCFG_CLEAR_ALL_OPA_WASTAGE_FAILED = 1107567100;
	
	public static final int NETCFG_GET_ALC_NODE_FAILED = 1107567101;
	public static final int NETCFG_START_ALC_FAILED=1107567102;
	public static final int NETCFG_STOP_ALC_FAILED=1107567103;
	public static final int NETCFG_GET_ALC_AUTOSTART_FAILED=1107567104;
	public static final int NETCFG_SET_ALC_AUTOSTART_FAILED=1107567105;
	public static final int NETCFG_START_OPA_FAILED = 1107567106;
	public static final int NETCFG_GET_INPOWER_FAILED = 1107567107;
	public static final int NETCFG_GET_INPOWER_TH_FAILED = 1107567108;
	public static final int NETCFG_GET_OUTPOWER_FAILED = 1107567109;
	public static final int NETCFG_GET_FEC_BC_BER_FAILED = 1107567110;
	public static final int NETCFG_GET_FEC_TYPE_FAILED = 1107567111;
	public static final int NETCFG_GET_OA_GAIN_FAILED = 1107567112;
	public static final int NETCFG_GET_OA_STDGAIN_FAILED = 1107567113;
	public static final int NETCFG_SET_OA_STDGAIN_FAILED = 1107567114;
	public static final int NETCFG_GET_OA_STDGAIN_TH_FAILED = 1107567115;
	/**
	 * SET and GET codes for the same item do not follow a fixed order. NETCFG_SET_ATTEN_FAILED
	 * (1107567116) comes before NETCFG_GET_ATTEN_FAILED (1107567117), while
	 * NETCFG_GET_GOAL_PWR_FAILED (1107567134) comes before NETCFG_SET_GOAL_PWR_FAILED
	 * (1107567135), so neither parity nor an offset converts one into the other.
	 */
	public static final int NETCFG_SET_ATTEN_FAILED = 1107567116;
	public static final int NETCFG_GET_ATTEN_FAILED = 1107567117;
	public static final int NETCFG_GET_ATTEN_TH_FAILED = 1107567118;
	public static final int NETCFG_GET_ANALY_DATA_FAILED = 1107567119;
	public static final int NETCFG_GET_BD_INFO_FAILED = 1107567120;
	public static final int NETCFG_GET_WAVELEN_FAILED = 1107567121;
	public static final int NETCFG_GET_PARITY_FAILED = 1107567122;
	public static final int NETCFG_GET_MD_WAVE_FAILED = 1107567123;
	public static final int NETCFG_GET_WORK_PORT_FAILED = 1107567124;
	public static final int NETCFG_SET_WORK_PORT_FAILED = 1107567125;
	public static final int NETCFG_GET_INTRA_OXC_FAILED = 1107567126;
	public static final int NETCFG_ADD_INTRA_OXC_FAILED = 1107567127;
	public static final int NETCFG_DEL_INTRA_OXC_FAILED = 1107567128;
	public static final int NETCFG_GET_E2E_OXC_FAILED = 1107567129;
	public static final int NETCFG_ADD_E2E_OXC_FAILED = 1107567130;
	public static final int NETCFG_DEL_E2E_OXC_FAILED = 1107567131;
	public static final int NETCFG_GET_OXC_GROUP_FAILED = 1107567132;
	public static final int NETCFG_GET_WAEV_BLOCK_FAILED = 1107567133;
	public static final int NETCFG_GET_GOAL_PWR_FAILED = 1107567134;
	public static final int NETCFG_SET_GOAL_PWR_FAILED = 1107567135;
	public static final int NETCFG_GET_PPS_PROTPAIR_FAILED = 1107567136;
	public static final int NETCFG_GET_PPS_BDPARA_FAILED = 1107567137;
	public static final int NETCFG_GET_PPS_SWSTATE_FAILED = 1107567138;
	public static final int NETCFG_SET_PPS_SWSTATE_FAILED = 1107567139;
	public static final int NETCFG_GET_OPS_PROTPAIR_FAILED = 1107567140;
	public static final int NETCFG_GET_OPS_BDPARA_FAILED = 1107567141;
	public static final int NETCFG_GET_OPS_SWSTATE_FAILED = 1107567142;
	public static final int NETCFG_GET_OA_TYPE_FAILED = 1107567143;
	public static final int NETCFG_OTU_MODLE_TYPE_FAILED = 1107567144;
	public static final int NETCFG_GET_AUTO_SHUT_FAILED = 1107567145;
	public static final int NETCFG_SET_AUTO_SHUT_FAILED = 1107567146;
	public static final int NETCFG_SET_AUTO_OPEN_FAILED = 1107567147;
	public static final int NETCFG_GET_LASER_STATE_FAILED = 1107567148;
	public static final int NETCFG_SET_LASER_STATE_FAILED = 1107567149;
	
	/**
	 * The TDC codes are consecutive from 1107567150 to 1107567157.
	 */
	public static final int NETCFG_START_TDC_SCAN_FAILED = 1107567150;
	public static final int NETCFG_STOP_TDC_SCAN_FAILED = 1107567151;
	public static final int NETCFG_GET_TDC_STATE_FAILED = 1107567152;
	public static final int NETCFG_SET_TDC_FINETUNE_STATE_FAILED = 1107567153;
	public static final int NETCFG_GET_TDC_FINETUNE_STATE_FAILED = 1107567154;
	public static final int NETCFG_SET_TDC_VALUE_FAILED = 1107567155;
	public static final int NETCFG_GET_TDC_VALUE_FAILED = 1107567156;
	public static final int NETCFG_GET_TDC_RANGE_FAILED = 1107567157;
	
	public static final int NETCFG_SET_LAMAN_LOCK_POWER_FAILED = 1107567158;
	
	public static final int NETCFG_CFG_VERIFY_FAILED = 1107567159;
	public static final int NETCFG_SET_OA_WORK_MODE_FAILED = 1107567160;
	public static final int NETCFG_GET_OA_WORK_MODE_FAILED = 1107567161;
	public static final int NETCFG_GET_TE_LINK_PORT_FAILED = 1107567162;
	public static final int NETCFG_GET_ASON_NODE_ID_FAILED = 1107567163;
	public static final int NETCFG_GET_ASON_NODE_LSP_FAILED = 1107567164;
	public static final int NETCFG_GET_ASON_ARNODE_FAILED = 1107567165;
	public static final int NETCFG_GET_ASON_E2E_OXC_FAILED = 1107567166;
	public static final int NETCFG_GET_ASON_STATE_FAILED = 1107567167;
	/**
	 * NETCFG_GET_PORT_POWER_NO_POWER takes 1107567168 inside the NETCFG_ run. It is a separate
	 * value from NETCFG_GET_INPOWER_FAILED (1107567107) and NETCFG_GET_OUTPOWER_FAILED
	 * (1107567109).
	 */
	public static final int NETCFG_GET_PORT_POWER_NO_POWER = 1107567168;
	
	public static final int NETCFG_ALC_SET_ADJSWITCH_FAILED = 1107567169;
	public static final int NETCFG_APE_SET_ADJSWITCH_FAILED = 1107567170;
	public static final int NETCFG_GET_AUTO_OPEN_FAILED = 1107567171;
	public static final int NETCFG_GET_OPA_ACTUAL_WASTAGE_FAILED = 1107567172;
	
	public static final int NETCFG_SET_OPA_LOGIC_WASTAGE_FAILED = 1107567173;
	public static final int NETCFG_GET_OPA_LOGIC_WASTAGE_FAILED = 1107567174;
	public static final int NETCFG_GET_OPA_CHANNEL_WASTAGE_FAILED = 1107567175;
	public static final int NETCFG_SET_OPA_CHANNEL_WASTAGE_FAILED = 1107567176;
	public static final int NETCFG_GET_AFT_FEC_BER_FAILED = 1107567177;
	public static final int NETCFG_SET_MONWAVE_FAILED = 1107567178;
	public static final int NETCFG_GET_IN_BAND_NOISE_FAILED = 1107567179;
	public static final int NETCFG_GET_ALC_NODE_STATE_FAILED = 1107567180;

	/**
	 * The BDCFG codes here take 1107567181 to 1107567185, after which NETCFG_OXC_GET_NULL and
	 * NETCFG_INTERFACE_NULL close the run at 1107567186 and 1107567187.
	 */
	public static final int NETCFG_BDCFG_NOT_SPT_ERR = 1107567181;
	public static final int NETCFG_BDCFG_NOT_EXSIT = 1107567182;
	public static final int NETCFG_BDCFG_UNABLE_CFG = 1107567183;
	public static final int NETCFG_BDCFG_BAND_NOTSUPPORT = 1107567184;
	public static final int NETCFG_BDCFG_WAVENUM_NOTSUPPORT = 1107567185;

	public static final int NETCFG_OXC_GET_NULL = 1107567186;
	public static final int NETCFG_INTERFACE_NULL = 1107567187;
	
	/**
	 * The WAVELINK_ and TRAIL_SEARCH_ codes share one run from 1107567188 to 1107567205. The blank
	 * line before WAVELINK_OA_NO_MCA leaves no numeric gap.
	 */
	public static final int WAVELINK_NO_END_MCA = 1107567188;	
	public static final int WAVELINK_SRC_PORT_NO_IN_LINK = 1107567189;
	public static final int WAVELINK_DST_PORT_NO_IN_LINK = 1107567190;
	public static final int WAVELINK_NO_FOUND_OA_BEF_OLP = 1107567191;	
	public static final int WAVELINK_OLP_PORT_NO_FIBER = 1107567192;		
	public static final int WAVELINK_EXT_WAVE_PROTECT_UNCHANGE = 1107567193;
	public static final int WAVELINK_EXT_WAVE_PROTECT_CHANGE = 1107567194;
	
	public static final int WAVELINK_OA_NO_MCA = 1107567195;	
	public static final int WAVELINK_ERROR_GENERATE_CONFLICTS  = 1107567196;
	public static final int TRAIL_SEARCH_ERROR_READ_CONFLICTS  = 1107567197;
	public static final int TRAIL_SEARCH_ERROR_WRITE_CONFLICTS  = 1107567198;
	/**
	 * The manual-stop success and failure outcomes are adjacent, at 1107567199 and 1107567200.
	 * Both carry the ERROR name and both are nonzero.
	 */
	public static final int TRAIL_SEARCH_ERROR_MANUAL_STOP_SUCCES  = 1107567199;
	public static final int TRAIL_SEARCH_ERROR_MANUAL_STOP_FAIL  = 1107567200;
	public static final int TRAIL_SEARCH_ERROR_NO_FULL_TRAIL  = 1107567201;
	public static final int TRAIL_SEARCH_ERROR_NO_NO_TRAIL = 1107567202;
	public static final int TRAIL_SEARCH_ERROR_HAVE_NOEND_TRAIL = 1107567203;	
	public static final int TRAIL_SEARCH_ERROR_UPLOAD_STATICDATA = 1107567204;
	public static final int WAVELINK_INTERFACE_NULL = 1107567205;
	
	/**
	 * GET_BOARD_ATTRI_ERROR is a single code at 1107567206, between the wave-link run and the
	 * fiber verification run.
	 */
	public static final int GET_BOARD_ATTRI_ERROR = 1107567206;
	
	/**
	 * The FIBER_VF_ codes begin at 1107567207. The WDMFCV_EVENT_ codes from 1107567237 to
	 * 1107567247 and from 1107567249 to 1107567253 are interleaved in the same run, so the prefix
	 * alone does not give a contiguous range.
	 */
	public static final int FIBER_VF_ERROR_NO_LASER  = 1107567207;
	public static final int FIBER_VF_ERROR_NO_MONITER = 1107567208;
	public static final int FIBER_VF_ERROR_NO_BOTH = 1107567209;		
	public static final int FIBER_VF_ERROR_NO_POWER = 1107567210;	
	public static final int FIBER_VF_ERROR_LASER_MON_NO_MATCH = 1107567211;	
	public static final int FIBER_VF_ERROR_CMD_ERROR = 1107567212;	
	public static final int FIBER_VF_ERROR_HAVE_POWER = 1107567213;					
	public static final int FIBER_VF_ERROR_ATN_ERROR = 1107567214;	
	public static final int FIBER_VF_ERROR_ESC = 1107567215;		
	/**
	 * FIBER_VF_ERROR_OK (1107567216), FIBER_VF_ERROR_NO_ERROR (1107567221), FIBER_VF_ERROR_ATN_OK
	 * (1107567227) and FIBER_VF_ERROR_STOP_OK (1107567228) are nonzero like every other code here,
	 * so none of them is matched by a test against zero.
	 */
	public static final int FIBER_VF_ERROR_OK = 1107567216;	
	public static final int FIBER_VF_ERROR_OTHER_EXECING = 1107567217;	
	public static final int FIBER_VF_ERROR_ATN_NO_POWER = 1107567218;	
	public static final int FIBER_VF_ERROR_RAMAN_CLOSE = 1107567219;	
	public static final int FIBER_VF_ERROR_NO_FIBER = 1107567220;	
	public static final int FIBER_VF_ERROR_NO_ERROR = 1107567221;
	public static final int FIBER_VF_ERROR_HAVE_ERROR = 1107567222;
	public static final int FIBER_VF_ERROR_EQUIP_NO_SUPPORT = 1107567223;
	public static final int FIBER_VF_ERROR_OTU_NO_MATCHING     = 1107567224;	
	public static final int FIBER_VF_ERROR_OTU_MATCHING = 1107567225;	
	public static final int FIBER_VF_ERROR_OA_OUT_NO_POWER = 1107567226;	
	public static final int FIBER_VF_ERROR_ATN_OK = 1107567227;	
	public static final int FIBER_VF_ERROR_STOP_OK = 1107567228;	
	public static final int FIBER_VF_ERROR_INITING = 1107567229;	
	public static final int FIBER_VF_ERROR_START = 1107567230;	
	public static final int FIBER_VF_ERROR_RECOVERING = 1107567231;	
	public static final int FIBER_VF_ERROR_ENDING = 1107567232;	
	public static final int FIBER_VF_ERROR_UPHAVEPOWER = 1107567233;	
	public static final int FIBER_VF_ERROR_NOSITECANBE = 1107567234;	
	public static final int FIBER_VF_ERROR_EQUIP_NO_SUPPORT_VER = 1107567235;	
	public static final int FIBER_VF_ERROR_EQUIP_NO_SUPPORT_VERIFY =1107567236;	
	public static final int WDMFCV_EVENT_BEGIN_VERIFY =1107567237;	
	public static final int WDMFCV_EVENT_CHECK_CONFIG =1107567238;	
	public static final int WDMFCV_EVENT_INIT_ROADM_ATTE =1107567239;	
	public static final int WDMFCV_EVENT_PROCESS_ALC_APE =1107567240;	
	public static final int WDMFCV_EVENT_NE_VERIFYING =1107567241;	
	public static final int WDMFCV_EVENT_NE_VERIFYED =1107567242;	
	public static final int WDMFCV_EVENT_NE_WRONG_CONNECTION =1107567243;	
	public static final int WDMFCV_EVENT_NE_VERIFY_FAILED =1107567244;	
	public static final int WDMFCV_EVENT_RESTORE_NETWORK_CONFIG =1107567245;	
	public static final int WDMFCV_EVENT_VERIFY_END =1107567246;	
	public static final int WDMFCV_EVENT_USER_CANCEL =1107567247;	
	/**
	 * FIBER_VF_ERROR_EXCEED_TRAIL_NUM takes 1107567248, the one gap between the two WDMFCV_EVENT_
	 * groups.
	 */
	public static final int FIBER_VF_ERROR_EXCEED_TRAIL_NUM = 1107567248;
	public static final int WDMFCV_EVENT_PORT_MCA_WRONG = 1107567249;
	public static final int WDMFCV_EVENT_BD_OA_NO_OLD_WAVW            = 1107567250;
	public static final int WDMFCV_EVENT_CHECK_CONFIG_BEGIN = 1107567251;
	public static final int WDMFCV_EVENT_CHECK_CONFIG_END = 1107567252;
	public static final int WDMFCV_EVENT_GOOD_TRAIL = 1107567253;
	/**
	 * FIBER_VF_TRAIL_NOT_ACTIVATE is 1107567254. TRAIL_NOT_ACTIVATE (1140850828) and
	 * TRAIL_NOT_EXIST_OR_INACTIVE (1140850843) are separate codes in the second run.
	 */
	public static final int FIBER_VF_TRAIL_NOT_ACTIVATE = 1107567254;
	public static final int FIBER_VF_PREPARE_DATA = 1107567255;
	public static final int FIBER_VF_CHECK_OLD_WAVE = 1107567256;
	
	public static final int FIBER_VF_CHECK_MCA_IN_OLD_WAVE = 1107567257;
	public static final int FIBER_VF_CHECK_NE_LOGIN = 1107567258;
	
	/**
	 * After a blank line the FIBER_VF_ numbering continues from 1107567259 to 1107567267.
	 * FIBER_OPA_ takes 1107567268 to 1107567271 straight after.
	 */
	public static final int FIBER_VF_LOCK_TRAILROUTE         = 1107567259;
	public static final int FIBER_VF_RESTORE_PARTIAL_FAIL      = 1107567260;
	public static final int FIBER_VF_OTU_SEND_PWR_FAIL      = 1107567261;
	public static final int FIBER_VF_OTU_CLOSE_LASER_CHECK     = 1107567262;
	public static final int FIBER_VF_PARTIAL_DETECT_NO_WAVE  = 1107567263;
	public static final int FIBER_VF_NOT_SUPPORT  = 1107567264;
	public static final int FIBER_VF_ERROR_RELATYTRAILHAVEPOWER              = 1107567265;		
	public static final int FIBER_VF_ERROR_UPOA_NOINPUTPOW    = 1107567266;
	public static final int FIBER_VF_ERROR_RELATION_OACLOSE_NOOK   = 1107567267;	
	public static final int FIBER_OPA_ERROR_WAVE_NOPOWER = 1107567268;	
	public static final int FIBER_OPA_ERROR_WAVE_NOPOWER_IN_SRC = 1107567269;	
	public static final int FIBER_OPA_ERROR_WAVE_NOPOWER_IN_SNK = 1107567270;	
	public static final int FIBER_OPA_ERROR_NOT_OPA_FOR_WASTAGE = 1107567271;	
	/**
	 * The NEPROXY_ codes run from 1107567272 to 1107567285 across the blank line. The one spelled
	 * NEPRXOY_ at 1107567279 belongs to the same run but is missed by a search for the NEPROXY_
	 * prefix.
	 */
	public static final int NEPROXY_NE_DISCONNECTED = 1107567272;
	public static final int NEPROXY_NE_NOT_EXIST = 1107567273;
	public static final int NEPROXY_GNE_NOT_EXIST = 1107567274;
	public static final int NEPROXY_NOT_SUPPORT_QX4 = 1107567275;
	public static final int NEPROXY_LOGIN_PARA_INVALID = 1107567276;
	public static final int NEPROXY_QX5CMD_HEAD_INVALID = 1107567277;
	public static final int NEPROXY_QX5CMD_PARA_INVALID = 1107567278;
	public static final int NEPRXOY_QX5CMD_RESULT_INVALID = 1107567279;
	public static final int NEPROXY_CONNECT_GNE_FAILED = 1107567280;
	public static final int NEPROXY_COM_HEADER_ERROR = 1107567281;
	
	public static final int NEPROXY_LOGIN_PARA_ERROR  = 1107567282;
	public static final int NEPROXY_SEND_NE_MSG_FAILED  = 1107567283;
	public static final int NEPROXY_GET_SID_TIME_OUT = 1107567284;
	public static final int NEPROXY_NE_SID_NOT_EXIST  = 1107567285;
	/**
	 * The NESEARCH_ codes (1107567286 and 1107567287) and the STATICDATA_ codes (1107567288 to
	 * 1107567292) continue the run without a gap.
	 */
	public static final int NESEARCH_ERROR_MUTLICONFLICT = 1107567286;
	public static final int NESEARCH_ERROR_PORT_ERR = 1107567287;
	public static final int STATICDATA_BD_OPTMODTYPE_NOT_CONFIG = 1107567288;
	public static final int STATICDATA_PARSE_OPT_TYPE_FAIL = 1107567289;	
	public static final int  STATICDATA_GET_BMD_WAVE_INFO_FAIL = 1107567290;	
	public static final int  STATICDATA_GET_DEVICE_BASE_INFO_FAIL = 1107567291;	
	public static final int  STATICDATA_NO_RAU_RPC_GAIN = 1107567292;	
	
	/**
	 * ASONMONITOR_ takes 1107567293 and 1107567294. The PRETRAIL_ codes that follow fill
	 * 1107567295 to 1107567312 across four blank-line groups.
	 */
	public static final int ASONMONITOR_ERROR_FIRSTSETTESTPRA = 1107567293;
	public static final int ASONMONITOR_SYSTEM_ERROR = 1107567294;
	
	public static final int PRETRAIL_BREAKPOINT_NULL = 1107567295;
	public static final int PRETRAIL_CHECK_STOPED = 1107567296;
	public static final int PRETRAIL_BREAKPOINT_NOT_EXIST = 1107567297;
	public static final int PRETRAIL_SIM_CREATE_LINK_TIMEOUT = 1107567298;
	public static final int PRETRAIL_WAIE_CMS_TIMEOUT = 1107567299;
	public static final int PRETRAIL_RCV_CREATE_LINK_TIMEOUT = 1107567300;
	
	public static final int PRETRAIL_GET_ORIGINAL_INFO_FAILED = 1107567301;
	public static final int PRETRAIL_GET_ORIGINAL_PATH_FAILED = 1107567302;
	public static final int PRETRAIL_GET_NEW_PATH_FAILED = 1107567303;
	public static final int PRETRAIL_RECOVER_PATH_FAILED = 1107567304;
	
	public static final int PRETRAIL_SIMULATOR_BREAK_FIBER_FAILED = 1107567305;
	public static final int PRETRAIL_RECOVER_BREAK_FIBER_FAILED = 1107567306;
	public static final int PRETRAIL_SIM_REROUTE_TIMEOUT = 1107567307;
	
	/**
	 * PRETRAIL_MSG_START and PRETRAIL_MSG_END are adjacent at 1107567308 and 1107567309, with the
	 * stopping and retry messages following at 1107567310 to 1107567312.
	 */
	public static final int PRETRAIL_MSG_START = 1107567308;
	public static final int PRETRAIL_MSG_END = 1107567309;
	public static final int PRETRAIL_MSG_STOPPING = 1107567310;
	public static final int PRETRAIL_MSG_RECOVER_PATH_RETRY = 1107567311;
	public static final int PRETRAIL_MSG_WAIT_RECOVER_PATH = 1107567312;
	
	/**
	 * TOPOMGR_SCRIPT_IMPORT_ERR_BEGIN is 1107567313, far from the TOPOMGR_ block at 1107566650 to
	 * 1107566722, so a range test over that block does not include it.
	 */
	public static final int TOPOMGR_SCRIPT_IMPORT_ERR_BEGIN = 1107567313;
	
	public static final int SECMGR_USER_PSWERROR_SECOND         =1107567314;
	public static final int SECMGR_USER_PSWERROR_THIRD         =1107567315;
	public static final int WDMCMS_ERROR_RPT_NO_MATCHWAVELEN = 1107567316;
	
	/**
	 * NETCFG_GET_NEBOARD_ERR is 1107567319 and its _EX form is 1107567358. Likewise
	 * TOPOMGR_GNE_IP_EXIST is 1107567320 and its _EX form is 1107567500, so the _EX values do not
	 * follow from the base values.
	 */
	public static final int NETCFG_GET_NEBOARD_ERR = 1107567319;
	public static final int TOPOMGR_GNE_IP_EXIST = 1107567320;
	public static final int WDMCMS_ERROR_NO_FLATNESS_MONITOR_POINT = 1107567321;
	public static final int FIBER_VF_ERROR_DELETE_NE_FIBER_FAILED = 1107567322;
	
	/**
	 * The NE fiber codes take 1107567322 to 1107567324 in delete, add, query order. Delete is
	 * declared before the blank line and the other two after it.
	 */
	public static final int FIBER_VF_ERROR_ADD_NE_FIBER_FAILED = 1107567323;
	public static final int FIBER_VF_ERROR_QUERY_NE_FIBER_FAILED = 1107567324;
	public static final int WAVELINK_TRAIL_CMS_TYPE_NOT_MATCH = 1107567325;
	public static final int FIBER_ERROR_NE_OUTER_SELECTED = 1107567326;
	public static final int FIBER_ERROR_CHECK_BOARD_CFG_ERROR = 1107567327;
	/**
	 * The FIBER_CHECK_ERR_ codes run consecutively from 1107567328 to 1107567349.
	 * FIBER_CHECK_ERR_NO_NEED_CHECK is declared apart from them at 1107567359.
	 */
	public static final int FIBER_CHECK_ERR_PRE_NO_CHECK = 1107567328;//上次未可靠检测
	public static final int FIBER_CHECK_ERR_PRE_NO_LIGHT = 1107567329;//上次检测断纤
	public static final int FIBER_CHECK_ERR_GET_MCA_POWER = 1107567330;// 获取MCA功率失败
	public static final int FIBER_CHECK_ERR_QUARTER_HOUR_MONITOR = 1107567331;
	public static final int FIBER_CHECK_ERR_INCONSISTENT_FIBER = 1107567332;//纤芯不一致
	public static final int FIBER_CHECK_ERR_NO_OA_STD_POWER = 1107567333;//前放无基准功率
	public static final int FIBER_CHECK_ERR_AD_INCORRECT_FIBER = 1107567334;//纤芯接错
	public static final int FIBER_CHECK_ERR_DROP_OUT_NO_WAVE = 1107567335;//无波上路
	public static final int FIBER_CHECK_ERR_OUT_NO_WAVE = 1107567336;//无波下路
	public static final int FIBER_CHECK_ERR_CORRECT_IF_DCM = 1107567337;//请检查是是DCM无波上路
	public static final int FIBER_CHECK_ERR_DIRTY_FIBER = 1107567338;//纤芯脏
	public static final int FIBER_CHECK_ERR_MANIFODE_FIBER = 1107567339;//歧管
	public static final int FIBER_CHECK_ERR_LESSENED_FIBER = 1107567340;// 滤波器
	public static final int FIBER_CHECK_ERR_MCA_DIRTY_FIBER = 1107567341;
	public static final int FIBER_CHECK_ERR_NO_MCA_CONFIG = 1107567342;//非MCA站
	public static final int FIBER_CHECK_ERR_MDS_NE_NO_MATCH = 1107567343;//mds网元不匹配
	public static final int FIBER_CHECK_ERR_WAVE_NOMATCH_PORT = 1107567344;//波与端口不匹配
	public static final int FIBER_CHECK_ERR_INVALID_WAVE = 1107567345;//无效通道
	public static final int FIBER_CHECK_ERR_WASTAGE_DISTINCETION = 1107567346;//波损大于设定波损
	public static final int FIBER_CHECK_ERR_UNCHECK = 1107567347;//未检测
	/**
	 * FIBER_CHECK_ERR_CHECK_SUCCESS is 1107567348, a nonzero value in the same run as the failure
	 * codes around it.
	 */
	public static final int FIBER_CHECK_ERR_CHECK_SUCCESS = 1107567348;//检查成功
	public static final int FIBER_CHECK_ERR_FIXED_ATTEN_TOO_LARGE = 1107567349;//固定波损过大
	/**
	 * The WDMCMS_ERR_OSNR_ codes take 1107567350 to 1107567356. The section-related codes are
	 * split elsewhere: WDMCMS_ERR_SECTION_NOT_EQUAL is 1107567363, and the WDMCMS_ERR_SECTION_
	 * group in the second run starts at 1140850804.
	 */
	public static final int WDMCMS_ERR_OSNR_PORTSIZE_NOT_EQUAL = 1107567350;//窄带OSNR获取机架个数不对
	public static final int WDMCMS_ERR_OSNR_PORTINFO_NOT_EQUAL = 1107567351;//窄带OSNR获取端口信息不对
	public static final int WDMCMS_ERR_OSNR_MCA_PORTSIZE_NOT_EQUAL = 1107567352;//窄带OSNR获取MCA槽位个数不对
	public static final int WDMCMS_ERR_OSNR_MCA_NOT_EXIST_IN_NE = 1107567353;//窄带OSNR获取当前无MCA
	public static final int WDMCMS_ERR_OSNR_MCA_TARGET_POSITION_NOT_EQUAL = 1107567354;//窄带OSNR获取MCA端口个数不对
	public static final int WDMCMS_ERR_OSNR_MCA_TARGET_PORT_NOT_EQUAL = 1107567355;//窄带OSNR获取MCA端口个数不对
	public static final int WDMCMS_ERR_OSNR_NO_SECTION_NE = 1107567356;
	/**
	 * This value, 1090615248, is lower than every other code in the file, including GEN_NOT_LOGIN
	 * at 1107566591 (16951343 below it). A check that assumes all codes are at least GEN_NOT_LOGIN
	 * will not include it.
	 */
	public static final int WAVELINK_TRAIL_CMS_TYPE_NOT_SET = 1090615248;
	/**
	 * WDMCMS_ERROR_SPAN_ATTEN_OVERRANGE_WITH_PARAM continues the run at 1107567357, one above
	 * WDMCMS_ERR_OSNR_NO_SECTION_NE, even though it is declared after the 1090615248 value.
	 */
	public static final int WDMCMS_ERROR_SPAN_ATTEN_OVERRANGE_WITH_PARAM = 1107567357;
	/**
	 * At 1107567500 this value is the highest in the main run, well past the neighbouring
	 * 1107567357 and 1107567358, so the main run's highest value cannot be derived by counting
	 * consecutive declarations.
	 */
	public static final int TOPOMGR_GNE_IP_EXIST_EX = 1107567500;
	public static final int NETCFG_GET_NEBOARD_ERR_EX = 1107567358;
	
	public static final int FIBER_CHECK_ERR_NO_NEED_CHECK = 1107567359;

	//ASON触发光纤核查资源不足
	public static final int ASON_FIBER_CHECK_BOARD_CFG_ERROR = 1107567360;
	
	/**
	 * The EOL check begin and end events are adjacent at 1107567361 and 1107567362, straight after
	 * ASON_FIBER_CHECK_BOARD_CFG_ERROR at 1107567360.
	 */
	public static final int WDMCMS_EVENT_CMS_BEGIN_EOL_CHECK     = 1107567361;
	public static final int WDMCMS_EVENT_CMS_END_EOL_CHECK     = 1107567362;
	
	/**
	 * The WDMCMS_ERR_ codes run from 1107567363 to 1107567375. TOPO_ERR_GET_IN_FIBER_FAIL takes
	 * 1107567364 in the middle of them.
	 */
	public static final int WDMCMS_ERR_SECTION_NOT_EQUAL = 1107567363;
	public static final int TOPO_ERR_GET_IN_FIBER_FAIL = 1107567364;
	public static final int WDMCMS_ERR_NO_ENOUGH_OFFSET = 1107567365;
	public static final int WDMCMS_ERR_CHECK_ENV = 1107567366;
	public static final int WDMCMS_ERR_NOT_POISE = 1107567367;
	public static final int WDMCMS_ERR_TRUNCAT_FAIL = 1107567368;
	public static final int WDMCMS_ERR_TRUNCAT_FAIL_NO_RET = 1107567369;
	public static final int WDMCMS_ERR_SOURCE_NO_POWER = 1107567370;
	public static final int WDMCMS_ERR_DOWN_RIVER_NO_POWER = 1107567371;
	public static final int WDMCMS_ERR_RECV_NO_POWER = 1107567372;
	public static final int WDMCMS_ERR_OTU_IN_POWER_EXCEED_OPTIMIZE_THRESHOLD = 1107567373;
	public static final int WDMCMS_ERR_OPTIMIZE_GIVE_UP = 1107567374;
	public static final int WDMCMS_ERR_ERROR_NEED_TO_ROLLBACK = 1107567375;
	/**
	 * Numbering resumes at 1107567378, two above WDMCMS_ERR_ERROR_NEED_TO_ROLLBACK. 1107567377
	 * belongs to LINK_OPTIMIZE_OMS_OSNR_FLATNESS_NEED_OPTIMIZE, which is declared much higher up.
	 */
	public static final int WDMCMS_ERR_ERROR_OLD_WAVE_NOWAVE = 1107567378;
	public static final int WDMCMS_ERR_INPOWER_LESS_THAN_NOISE = 1107567379;
	public static final int WDMCMS_ERR_WAVELENGTH_NOT_SAME = 1107567380;
	public static final int WDMCMS_ERR_CMS_TYPE_MISMATCH = 1107567381;
	public static final int WDMCMS_ERROR_OOS_TRAIL_CAN_NOT_MAINTAIN = 1107567382;
	
	/**
	 * The second run starts here at 1140850688 and climbs by one through
	 * MDS_MUX_POWER_EXCEED_TH_FAILED at 1140850697. From here on, declaration order and value
	 * order often diverge.
	 */
	public static final int MDS_GET_WAVE_POWER_FAILED            = 1140850688;
	public static final int MDS_GET_WAVE_OSNR_FAILED        = 1140850689;
	public static final int MDS_GET_WAVE_OSNR_LOSS_FAILED        = 1140850690;
	public static final int MDS_POWER_FLATNESS_ANALYSIS_FAILED        = 1140850691;
	public static final int MDS_OSNR_FLATNESS_ANALYSIS_FAILED            = 1140850692;
	public static final int MDS_POWER_FLATNESS_EXCEED_TH            = 1140850693;
	public static final int MDS_OSNR_LOSS_FLATNESS_EXCEED_TH        = 1140850694;
	public static final int MDS_TRAIL_ROUTE_ERRER                   = 1140850695;
	public static final int MDS_CALCULATE_MUX_POWER_TH_FAILED       = 1140850696;
	public static final int MDS_MUX_POWER_EXCEED_TH_FAILED           = 1140850697;
	/**
	 * These two rating power codes take 1107567383 and 1107567384 from the main run, one above
	 * WDMCMS_ERROR_OOS_TRAIL_CAN_NOT_MAINTAIN, even though they are declared among second-run
	 * codes.
	 */
	public static final int MDS_GET_RATING_PWR_FAILED       	=		1107567383;
	public static final int MDS_SET_RATING_PWR_FAILED        =         1107567384;
	/**
	 * The second run resumes at 1140850698. NETCFG_ and LINK_OPTIMIZE_EALC_ names alternate up to
	 * NETCFG_GET_SENDOA_MON_FAILED at 1140850707.
	 */
	public static final int NETCFG_GET_EALC_NODE_FAILED = 1140850698;
	public static final int LINK_OPTIMIZE_EALC_STATE_ABNORMAL = 1140850699;
	public static final int LINK_OPTIMIZE_EALC_OPTIMIZE_START = 1140850700;
	public static final int NETCFG_GET_EALC_STATE_FAILED = 1140850701;
	public static final int NETCFG_START_EALC_FAILED=1140850702;
	public static final int LINK_OPTIMIZE_EALC_OPTIMIZE_END = 1140850703;
	public static final int ERROR_OD_OPTIMIZED_TRAIL_DELETE_NOT_FIND=1140850704;
	public static final int NETCFG_GET_POWFLAT_MON_FAILED=1140850705;
	public static final int NETCFG_GET_OSNRFLAT_MON_FAILED=1140850706;
	public static final int NETCFG_GET_SENDOA_MON_FAILED=1140850707;
	
	/**
	 * The ERROR_OD_ codes take 1140850708 to 1140850713 and then 1140850715. 1140850714 goes to
	 * MDS_PER_OTU_BER_EXCEED_TH, which is declared after it.
	 */
	public static final int ERROR_OD_ALARM_TRAIL_ROUTE_NOT_MATCH=1140850708;
	public static final int ERROR_OD_LINE_ATTEN_EXCEED_EOL=1140850709;
	public static final int ERROR_OD_LINE_ATTEN_COMPENSATE_ABNORMAL=1140850710;
	public static final int ERROR_OD_SENDING_PWR_EXCEED_RANGE=1140850711;
	public static final int ERROR_OD_PWR_FLATNESS_UNBALANCE=1140850712;
	public static final int ERROR_OD_OSNRLOSS_FLATNESS_UNBALANCE=1140850713;
	public static final int ERROR_OD_OPTIMIZE_DB_INCONSISTENT=1140850715;
	public static final int MDS_PER_OTU_BER_EXCEED_TH = 1140850714;
	public static final int MDS_PER_OTU_POWER_EXCEED_TH = 1140850716;
	public static final int MDS_PER_OTU_POWER_EXCEED_LESS_TH = 1140850717;
	public static final int MDS_NO_MCA_FOR_MUX_POWER_TH                 = 1140850718;
	/**
	 * MDS_UNSET_IN_FIBER_POWER (1140850727) and MDS_PER_OTU_BER_EMPTY (1140850728) are declared
	 * before the codes from 1140850719 to 1140850726 that come next.
	 */
	public static final int MDS_UNSET_IN_FIBER_POWER                 = 1140850727;
	public static final int MDS_PER_OTU_BER_EMPTY=1140850728;
	public static final int ERROR_OD_OTS_SPAN_ATTEN_EXCEED_HIGH = 1140850719;
	public static final int ERROR_OD_OTS_SPAN_ATTEN_EXCEED_LOW = 1140850720;
	public static final int MDS_PER_FIBER_ATN_EXCEED_DESIGN = 1140850721;
	public static final int LINK_ODALARM_CONTROL_ABNORMAL = 1140850722;
	public static final int MDS_POWER_FLAT_HAVE_NOPOWER_WAVE = 1140850723;
	public static final int EMCA_ERR_QUERY_OSNR_FAILED = 1140850724;
	public static final int MDS_NO_INPUT_MUX_POWER = 1140850725;
	public static final int MDS_NO_OUTPUT_MUX_POWER = 1140850726;
	/**
	 * Three board-note codes have three values: OD_BOARD_NOTES_MODIFIED 1140850729,
	 * ERROR_OD_BOARD_NOTES_MODIFIED 1140850742 and ERROR_OD_BOARD_MEMO_MODIFIED 1140850750.
	 */
	public static final int OD_BOARD_NOTES_MODIFIED = 1140850729;
	public static final int MDS_BACKUP_TERMINAL_LIMITED = 1140850730;
	public static final int MDS_TERMINAL_BACKUP_NO_FINISH = 1140850731;
	public static final int MDS_TRAIL_BACKUP_FAILED = 1140850732;
	/**
	 * The HISTORY names (1140850733 to 1140850741) and the HISTORICAL names declared below
	 * (1140850751 to 1140850759) are parallel sets with different values. OPEN_FILE_FAILED is
	 * 1140850735 and OPEN_FILE_FAIL is 1140850753, and neither is GEN_OPEN_FAIL at 1107566592.
	 */
	public static final int OPEN_HISTORY_DIR_FAILED =1140850733;
	public static final int GET_TRAIL_HISTORICAL_DATA_FAIL=1140850734;
	public static final int OPEN_FILE_FAILED=1140850735;
	public static final int GET_REMARK_HISTORY_DATA_FAIL=1140850736;
	public static final int NO_POWER_FROM_HISTORY_FILE=1140850737;
	public static final int NO_ATTEN_FROM_HISTORY_FILE=1140850738;
	public static final int NO_LINELOSS_FROM_HISTORY_FILE=1140850739;
	public static final int NO_WAVE_COUNT_FROM_HISTORY_FILE=1140850740;
	public static final int NO_OSNR_FROM_HISTORY_FILE=1140850741;
	public static final int ERROR_OD_BOARD_NOTES_MODIFIED = 1140850742;
	public static final int ERROR_OD_OTU_R_LOS = 1140850743;
	public static final int ERROR_OD_OTU_IN_PWR_HIGH =1140850744;
	public static final int ERROR_OD_OTU_IN_PWR_LOW = 1140850745;
	public static final int ERROR_OD_MUT_LOS = 1140850746;
	public static final int ERROR_OD_ALARM_CFG_ERROR = 1140850747;
	public static final int ERROR_OD_ALARM_GET_RELATED_LONG_FIBER = 1140850748;
	public static final int ERROR_OD_PROTECTED_FAILED_GET_WORKPORT = 1140850749;
	public static final int ERROR_OD_BOARD_MEMO_MODIFIED = 1140850750;
	
	public static final int OPEN_HISTORICAL_DIR_FAILED =1140850751;
	public static final int GET_TRAIL_HISTORICAL_DATA_FAILED=1140850752;
	public static final int OPEN_FILE_FAIL=1140850753;
	public static final int GET_REMARK_HISTORY_DATA_FAILED=1140850754;
	public static final int NO_POWER_FROM_HISTORICAL_FILE=1140850755;
	public static final int NO_ATTEN_FROM_HISTORICAL_FILE=1140850756;
	public static final int NO_LINELOSS_FROM_HISTORICAL_FILE=1140850757;
	public static final int NO_WAVE_COUNT_FROM_HISTORICAL_FILE=1140850758;
	public static final int NO_OSNR_FROM_HISTORICAL_FILE=1140850759;
	/**
	 * The codes continue one per line from 1140850760 to 1140850769 and mix the OD_, HISTORY_FILE,
	 * OLP and FIBER_ names.
	 */
	public static final int OD_ERROR_OPERATE_NOT_SUPPORT = 1140850760;
	public static final int NO_BER_FROM_HISTORY_FILE=1140850761;
	public static final int NO_OASTDGAIN_FROM_HISTORY_FILE=1140850762;
	public static final int NO_PORT_FROM_HISTORY_FILE=1140850763;
	public static final int MDS_ERR_OLP_INPUT_UNBALENCE=1140850764;
	public static final int MDS_INFO_START_CHECK_OLP_POWER=1140850765;
	public static final int MDS_INFO_FINISHED_CHECK_OLP_POWER=1140850766;
	public static final int NO_SING_POWER_FROM_HISTORICAL_FILE=1140850767;
	public static final int FIBER_ERROR_ATTEN_CALC=1140850768;
	public static final int NO_SPECTRUM_DATA_FROM_HISTORICAL_FILE=1140850769;
	
	/**
	 * ERROR_ODV2_ starts at 1140850770. The later ODV2 names (1140850791 to 1140850794) do not
	 * follow on from these four.
	 */
	public static final int ERROR_ODV2_IN_PWR_LOW = 1140850770;
	public static final int ERROR_ODV2_IN_PWR_HIGH = 1140850771;
	public static final int ERROR_ODV2_R_LOS = 1140850772;
	public static final int ERROR_ODV2_MUT_LOS = 1140850773;
	public static final int MDS_PROTECT_POWER_NO_FLAT = 1140850774;
	public static final int TRAIL_COMMISSIONED_STATE_IS_NOT_IS = 1140850775;
	public static final int THE_SUBNET_DATA_IS_NULL = 1140850776;
	public static final int ERROR_OD_REPORT_EMPTY=1140850777;
	/**
	 * The run skips from 1140850777 to 1140850782 here. It also skips from WDMCMS_ERROR_SET_INPWR
	 * (1140850785) to ERROR_ODV2_LOS_MUT (1140850791), so these values are not consecutive with
	 * the line above.
	 */
	public static final int MDS_GET_WAVE_POWER_INVALID_POWER=1140850782;
	public static final int MDS_GET_WAVE_OSNR_INVALID_ONSR=1140850783;
	public static final int MDS_GET_OTU_WAVE_POWER_INVALID=1140850784;
	
	public static final int WDMCMS_ERROR_SET_INPWR=1140850785;
	public static final int ERROR_ODV2_LOS_MUT = 1140850791;
	public static final int ERROR_ODV2_LOS = 1140850792;
	public static final int ERROR_ODV2_IN_PWR_HIGH_NA = 1140850793;
	public static final int ERROR_ODV2_IN_PWR_LOS_NA = 1140850794;
	/**
	 * The OTDR status codes take 1140850795 to 1140850797 and the lock and licence codes take
	 * 1140850799 and 1140850800. The other ERR_OTDR_ codes are scattered up to 1140850852.
	 */
	public static final int ERR_OTDR_STATUS_NULL = 1140850795;
	public static final int ERR_OTDR_STATUS_FAILED = 1140850796;
	public static final int ERR_OTDR_STATUS_TERMINATED = 1140850797;
	public static final int FIBER_ATTEN_QUERY_ERROR = 1140850798;
	public static final int ERR_OTDR_LOCK_CONFICT = 1140850799;
	public static final int ERR_OTDR_LIC_NOT_ENOUGH = 1140850800;
	
	public static final int ERROR_CONFIG_NOT_SUPPORT_ASSO_WAVETH = 1140850801;
	public static final int WDMCMS_ERROR_IS_OPTIMIZE_TRAIL_PER_BAD = 1140850802;
	public static final int ERR_OTDR_ENABLE_CHECK_FAILED           = 1140850803;
	
	/**
	 * The section codes from 1140850804 to 1140850809 are distinct from
	 * WDMCMS_ERR_SECTION_NOT_EQUAL at 1107567363 in the main run, so a section check has to name
	 * the exact constant it expects.
	 */
	public static final int WDMCMS_ERR_SECTION_NOT_EXIST = 1140850804;  		// 窄带OSNR--OSNR检测使用的section未找到
	public static final int WDMCMS_ERR_SECTION_PORTSIZE_NOT_EQUAL = 1140850805;// 窄带OSNR--OSNR检测使用的section存在封包内部的不同端口间段
	public static final int WDMCMS_ERR_SECTION_PORT_NOT_EQUAL = 1140850806;	// 窄带OSNR--OSNR检测使用当前section存在封包外部的相同端口间段(可能同一网元不同端口，也可能不同网元)
	public static final int WDMCMS_ERR_SECTION_NMS_BDTYPE_ERROR = 1140850807;	// 窄带OSNR--OSNR检测使用当前section存在保护倒换，一侧使用的是窄带板块，另一侧使用的是宽带板块
	public static final int WDMCMS_ERR_SECTION_NE_BDTYPE_ERROR = 1140850808;	// 窄带OSNR--OSNR检测使用当前section的两个端口（可能是同一网元，也可能是不同网元）使用的是宽带板块或非双MCA宽带版本
	public static final int WDMCMS_ERR_SECTION_BDTYPE_NOT_EQUAL = 1140850809;// 窄带OSNR--OSNR检测使用的section的两部分端口存在板卡类型不同的情况
	public static final int MDS_BULID_SECTION_FAIL = 1140850810;// 窄带OSNR--获取OSNR获取服务时建立section处理时调用
	public static final int WDMCMS_ERR_FEC_AUTO_ERROR = 1140850811;//窄带OSNR--cms进行收敛的时候发现TIB板的FEC是auto,不进行收敛
	public static final int MDS_SECTION_OVER_MAX_LIMIT = 1140850812;//窄带OSNR--OSNR入口处的section超过了上限
	/**
	 * IN_FIBER_POWER_INVALID is 1140850814 and is declared before
	 * TRAIL_SMART_OPTIMIZE_STATUS_DISABLE at 1140850813.
	 */
	public static final int IN_FIBER_POWER_INVALID = 1140850814;
	public static final int TRAIL_SMART_OPTIMIZE_STATUS_DISABLE = 1140850813;
	public static final int WDMCMD_ERROR_NO_ROUTE_DATA = 1140850815;
	/**
	 * The QUERY_REFER and SET_REFER failures are adjacent at 1140850816 and 1140850817.
	 * ERR_OTDR_SET_REFER_OFFLINE is a separate code at 1140850847.
	 */
	public static final int WDMCMS_ERROR_QUERY_REFER_ERROR = 1140850816;
	public static final int WDMCMS_ERROR_SET_REFER_ERROR = 1140850817;
	public static final int WDMCMS_EVENT_CHECK_ALM_EXIST = 1140850818;
	public static final int WDMCMS_ERROR_QUERY_CMSOBJ_NULL = 1140850819;
	/**
	 * WDMCMS_EVENT_NOBACK_TIMEOUT (1140850820) and _CONFLICT (1140850821) add to the NOBACK codes
	 * in the main run at 1107566740 and 1107566742.
	 */
	public static final int WDMCMS_EVENT_NOBACK_TIMEOUT = 1140850820;
	public static final int WDMCMS_EVENT_NOBACK_CONFLICT = 1140850821;
	public static final int WDMCMS_CANNOT_CLEAR_ALM = 1140850822;
	public static final int WDMCMS_ERROR_QUERY_OD_DATA = 1140850823;
	public static final int WDMCMS_ERR_SINGLE_WAVE_NO_POWER = 1140850824;
	/**
	 * Three lock-conflict codes carry three values: OPA_ERR_LOCK_CONFICT is 1140850825,
	 * ERR_OTDR_LOCK_CONFICT is 1140850799 and ERR_OTDR_OMS_LOCK_CONFICT is 1140850840.
	 */
	public static final int OPA_ERR_LOCK_CONFICT=1140850825;
	public static final int WDMCMS_ERROR_OOS_OPTIMIZE_TRAIL_PER_BAD = 1140850826;
	public static final int WDMCMD_ERROR_POWEREQ_ROUTE_NULL = 1140850827;
	public static final int TRAIL_NOT_ACTIVATE	=							1140850828;
	public static final int ERROR_NOCMSFIBER_MCA = 1140850829;
	public static final int ERROR_NOCMSFIBER_SC = 1140850830;
	public static final int WDMCMS_ERR_NO_CMS_SECTION = 1140850831;
	public static final int WDMCMS_QUERY_CURRENT_CURVE_ERROR = 1140850832;
	/**
	 * WDMCMS_ERROR_ROLLBACK_FINISHED is 1140850834, and the next declaration,
	 * WDMCMS_OTDR_MODE_UNSUPPORT_ERROR, takes the lower value 1140850833.
	 */
	public static final int WDMCMS_ERROR_ROLLBACK_FINISHED = 1140850834;

	public static final int WDMCMS_OTDR_MODE_UNSUPPORT_ERROR = 1140850833;
	public static final int WDMCMS_SCENE_NOT_SUPPORT = 1140850835;
	public static final int WDMCMS_ERROR_GAIN_RANGE_INVALID_VALUE = 1140850836;
	/**
	 * MDS_POWER_EXCEED_TH_FAILED (1140850837) and MDS_CALCULATE_SINGLE_POWER_TH_FAILED
	 * (1140850838) differ from the mux forms MDS_MUX_POWER_EXCEED_TH_FAILED (1140850697) and
	 * MDS_CALCULATE_MUX_POWER_TH_FAILED (1140850696).
	 */
	public static final int MDS_POWER_EXCEED_TH_FAILED		=1140850837;
	public static final int MDS_CALCULATE_SINGLE_POWER_TH_FAILED       = 1140850838;
	/**
	 * The values in this closing stretch are declared out of order: 1140850847, 1140850848,
	 * 1140850839, 1140850849, 1140850842, 1140850846, 1140850841, 1140850840, 1140850843,
	 * 1140850844 and 1140850845. Together they cover 1140850839 to 1140850849.
	 */
	public static final int ERR_OTDR_SET_REFER_OFFLINE 				= 1140850847;
	public static final int ERR_OTDR_ALARM_CHECK         			 = 1140850848;
    public static final int ERROR_ODV2_CHAN_PWR_ABN = 1140850839;
	
    public static final int ERR_OTDR_OPPO_PORT_IS_DETECTING = 1140850849;
	public static final int ERR_OTDR_POWER_LOWER = 1140850842;
	public static final int ERR_OTDR_CIRCLE_CHECK   = 1140850846;
	public static final int ERR_OTDR_OMS_OLD_STG= 1140850841;
	public static final int ERR_OTDR_OMS_LOCK_CONFICT=1140850840;
	public static final int	TRAIL_NOT_EXIST_OR_INACTIVE = 1140850843;
	public static final int	ERROR_COLORLESS_TRAIL_NOT_SUPPORT = 1140850844;
	public static final int LINK_OPTIMIZE_EALC_EXIST_ALARM = 1140850845;
	
	/**
	 * The final three codes take 1140850850 to 1140850852, the highest values in the file.
	 */
	public static final int ERROR_SMT_USERNUM_OVERFLOW        =1140850850;
	public static final int ERROR_SMT_PWD_EXCHANGE_FORBID        =1140850851;
	public static final int ERR_OTDR_USER_NO_PERMISSION  = 1140850852;

}
