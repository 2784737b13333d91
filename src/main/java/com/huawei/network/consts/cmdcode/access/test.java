/*
 * Declares integer command codes for test and diagnostic operations as compile-time constants in
 * an interface. Fifteen of the seventeen values lie between 0x35e0 and 0x371F, and two lie in the
 * 0xa0076d range. In names of the form ACCESS_CMD_n, n is the decimal form of the hex value, for
 * example 0x35e0 = 3*4096 + 5*256 + 14*16 = 13792.
 */
package com.huawei.network.consts.cmdcode.access;

/**
 * 测试常用命令字接口
 */
public interface test
{
    // 以下接口未找到
	public static final int ACCESS_CMD_13792 =  0x35e0;      
	/**
	 * This value is adjacent to 0x35e0 above.
	 */
	public static final int ACCESS_CMD_13793 =  0x35e1;   //与以上顺序未知，未用到  
	/**
	 * 0x35e4 is 13796, so codes 13794 and 13795 are not declared here.
	 */
	public static final int ACCESS_CMD_13796 =  0x35e4;
	
    //INFO:      PRE_WPON_CMD（查询ONT设备版本）
	public static final int ACCESS_CMD_13905 = 0x3651;
  
    /* 以下测试命令未使用 */
    public static final int ACCESS_CMD_13855 = 0x361f;      
    /**
     * 0x360d is 13837, and the constants in this group are not in numeric order.
     */
    public static final int ACCESS_CMD_13837 = 0x360d;  
    public static final int ACCESS_CMD_13852 = 0x361c;   
    
    /* 该命令APON存在 */
	public static final int ACCESS_CMD_14045 = 0x36dd;   
        
    /**
     * 0x36e6 = 13824 + 230 = 14054, matching the name.
     */
    public static final int ACCESS_CMD_14054 = 0x36e6;   
	
	/* 查询光模块, 此命令字替换LST OPTMOD */
	public static final int ACCESS_CMD_14078 = 0x36fe;  
	
	/*Melted check*/
	public static final int ACCESS_CMD_MELT_CHIP_FAULT_CHECK = 0x371F;
	
	/* LST ONTUSR输出勾选PC口信息，MOD ONTUSR直接修改RSTP的PVID */
	public static final int ACCESS_CMD_STD_USER_RIGHT = 0xa0076e;
	
	/* LST ONTUSR输出勾选PC口信息，MOD ONTUSR直接修改RSTP的PVID */
	public static final int ACCESS_CMD_PCCW_USER_RIGHT = 0xa0076d; 
	
    /* 引入1680-1999的的新术语,且实现向后兼容IPv4和IPv6地址的有效性检测 */
	public static final int ACCESS_CMD_14080 = 0x3700;
	/* 增加若干IPv6的地址检测函数 */
    public static final int ACCESS_CMD_14081 = 0x3701;
    /* 增加网络过程命令:查询ARP,NDP,SCALE标签的里程碑信息 */
    public static final int ACCESS_CMD_14082 = 0x3702;
    /* 网络过程命令:查询ARP,NDP,SCALE标签的里程碑信息 */
    public static final int ACCESS_CMD_14092 = 0x370c;
}
