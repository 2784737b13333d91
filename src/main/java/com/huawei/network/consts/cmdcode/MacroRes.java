/*
 * Declares integer codes as hexadecimal literals for DCN domains, CPRI mode, Wi-Fi, frequency
 * scanning, antenna alignment, DHCP, licensing, air-port encryption and network-element work mode.
 * The interface holds only compile-time constants and no behaviour. The letter case of the hex
 * digits has no effect, so 0x21462d and 0x21462D denote the same int.
 */
package com.huawei.network.consts.cmdcode;

public interface MacroRes {


	/***************************************macro********************************/
	public static final int TECMDCODE_QUERY_DCNAPP_DOMAIN=0xB0111A;
	
	
	
	/**
	 * The DCNAPP modify code (0xB0111B) follows its query code, while the DCNAPPLY pair sits in
	 * the separate 0x2145xx range.
	 */
	public static final int TECMDCODE_MODIFY_DCNAPP_DOMAIN=0xB0111B;
	public static final int TECMDCODE_QUERY_DCNAPPLY_DOMAIN= 0x2145C4;
	public static final int TECMDCODE_MODIFY_DCNAPPLY_DOMAIN=0x2145C5;
	
	public static final int TECMDCODE_SET_CPRI_MODE = 0x2145FE;
	public static final int TECMDCODE_GET_CPRI_MODE = 0x2145FF;
	
	public static final int TECMDCODE_MODIFY_WIFI_PASSWORD = 0x21463C;
	public static final int TECMDCODE_SET_WIFI_MANAGEMENT = 0x21463D;
	public static final int TECMDCODE_GET_WIFI_MANAGEMENT = 0x21463E;
	public static final int TECMDCODE_RTN_RESTORE_PEER_DATA = 0x214641;
	public static final int TECMDCODE_RTN_START_FREQSCAN = 0x214644;
	public static final int TECMDCODE_RTN_STOP_FREQSCAN = 0x214645;
	public static final int TECMDCODE_GET_FREQSCAN_RESULT = 0x214646;
	public static final int TECMDCODE_GET_FREQSCAN_AVAILABLE_FREQ = 0x214649;
	public static final int TECMDCODE_GET_FREQSCAN_INTERFERENCE_INFO = 0x21464A;

	/**
	 * Get and set for antenna alignment are 0x214629 and 0x21462d, and the values between them are
	 * taken by the scan, frequency and activation codes below.
	 */
	public static final int TECMDCODE_GET_ALIGN_ANTENNA = 0x214629;
	public static final int TECMDCODE_SET_ALIGN_ANTENNA = 0x21462d;
	
	public static final int TECMDCODE_GET_WIFI_PORT_CONFIGURATION = 0x21464C;
	public static final int TECMDCODE_SET_WIFI_PORT_CONFIGURATION = 0x21464D;
	
	public static final int TECMDCODE_GET_DHCP_SERVICE_MANAGEMENT = 0x21464E;
	public static final int TECMDCODE_SET_DHCP_SERVICE_MANAGEMENT = 0x21464F;
	
	
	//光电质量测试
	public static final int TECMDCODE_FIBERQUAL_TEST = 0x214654;
	//1+1同步高低阈值查询
	public static final int TECMDCODE_GET_IF1J1_PG_ALMINHI=0x21465C;
	//1+1同步高低阈值设置
	public static final int TECMDCODE_SET_IF1J1_PG_ALMINHI=0x21465D;
	//1+1配置同步校验
	public static final int TECMDCODE_CFG_1J1CFGSYN_CHECKCFG = 0x21467D;
	
    public static final int TECMDCODE_RSL_RESULT = 0x214696;

    /**
     * RSL_SCAN lies in the 0x21462x group, far from RSL_RESULT at 0x214696.
     */
    public static final int TECMDCODE_RSL_SCAN = 0x21462c;
    // 获取所有频率
    public static final int TECMDCODE_GET_ALL_FRE = 0x21462b;
    // 设置频率范围
    public static final int TECMDCODE_SET_FRERANGE = 0x21462e;
    // 人工激活
    public static final int TECMDCODE_MANUAL_ACTIVE = 0x21462f;
    
    public static final int TECMDCODE_GET_LICENSE_INFO = 0x2146A6;
	
	public static final int TECMDCODE_GET_RADIO_SYNSTATUS = 0x2146B3;

	public static final int TECMDCODE_GET_LICENSE_SALE_INFO = 0x2146C2;

	public static final int TECMDCODE_GET_ENCRYPT_KEY_HIS = 0x2146d7;
	public static final int TECMDCODE_GET_AIRPORT_ENCRYPT = 0x2146d8;
	
	public static final int TECMDCODE_SET_AIRPORT_ENCRYPT = 0x2146da;
	
	
	public static final int TECMDCODE_GET_IFPORT_INFO = 0x2146F0;
	
	
	public static final int TECMDCODE_XPD_QRY_XPIC_GROUP = 0x21471D;
	/**
	 * The three LH scan codes are listed in the order result, interference, start, although start
	 * has the lowest value.
	 */
	public static final int TECMDCODE_GET_FREQSCAN_RESULT_LH = 0x214ad6;
	public static final int TECMDCODE_GET_FREQSCAN_INTERFERENCE_INFO_LH = 0x214AD7;
	public static final int TECMDCODE_RTN_START_FREQSCAN_LH = 0x214ad5;
	
	/**
	 * final static and static final mean the same in Java, so these fields are constants like the
	 * rest.
	 */
	public final static int TECMDCODE_GET_DHCP_CLIENT_MANAGEMENT = 0x214C1E; 
	public final static int TECMDCODE_SET_DHCP_CLIENT_MANAGEMENT = 0x214C1F; 
	
	public final static int TECMDCODE_GET_NE_WORK_MODE = 0x214C53;

	
	public final static int TECMDCODE_SET_NE_WORK_MODE = 0x214C54;
}
