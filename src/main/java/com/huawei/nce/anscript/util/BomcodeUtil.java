/*
 * Pulls two fields out of fixed-length barcode strings: a BOM segment, and a two-character hex
 * production-date code that DateTimeUtils turns into a running time. Only lengths 20 and 16 are
 * handled, each with its own substring offsets. Any other length yields "unsupport" or -1048578,
 * and a null barcode fails on length().
 */
package com.huawei.nce.anscript.util;

/**
 * BOM码工具类
 *
 * 
 */
public final class BomcodeUtil
{
    /**
     * 20位长度的BOM码
     */
    private static final int BARCODELENGTH_20 = 20;
    
    /**
     * 16位BOM码补齐的起始位
     */
    private static final String BOMSTART = "03";
    
    /**
     * 16位长度的BOM码
     */
    public static final int BARCODELENGTH_16 = 16;
    
    /**
     * 16位BOM码截取起始位
     */
    private static final int BOM_BEGININDEX_16 = 0;
    
    /**
     * 16位BOM码截取结束位
     */
    private static final int BOM_ENDINDEX_16 = 6;
    
    /**
     * 20位BOM码截取起始位
     */
    private static final int BOM_BEGININDEX_20 = 2;
    
    /**
     * 20位BOM码截取结束位
     */
    private static final int BOM_ENDINDEX_20 = 10;
    
    /**
     * 16位生产日期截取起始位
     */
    private static final int DATE_BEGININDEX_16 = 8;
    
    /**
     * 16位生产日期截取结束位
     */
    private static final int DATE_ENDINDEX_16 = 10;
    
    /**
     * 20位生产日期截取起始位
     */
    private static final int DATE_BEGININDEX_20 = 12;
    
    /**
     * 20位生产日期截取结束位
     */
    private static final int DATE_ENDINDEX_20 = 14;
    
    /**
     * BOM码默认有效数据
     */
    public static final String BARCODE_VALIDDATA = "00.00.00.00.00.00.00.00.00.00.00.00.00.00.00.00";

    /**
     * 工具类
     */
    private BomcodeUtil()
    {
        
    }
    
    /**
     * 获取BOM编码
     * @param barCode  条码
     * @return BOM编码，不支持的长度返回"unsupport"
     */
    public static String getBomcode(final String barCode)
    {
        // Stays "unsupport" for any length other than 20 or 16. Both supported lengths give eight
        // characters: a 16-character code starting "ABCDEF" becomes "03ABCDEF", and a 20-character
        // code yields its characters 2 through 9.
        String bomCode = "unsupport";
        int barCodeLeng = barCode.length();
        if (BARCODELENGTH_20 == barCodeLeng)
        {
            // 20位的编码直接截取BOM段
            bomCode = barCode.substring(BOM_BEGININDEX_20, BOM_ENDINDEX_20);
        }
        else if (BARCODELENGTH_16 == barCodeLeng)
        {
            // 16位的编码截取BOM段后在前面加上03
            bomCode = BOMSTART + barCode.substring(BOM_BEGININDEX_16, BOM_ENDINDEX_16);
        }
        return bomCode;
    }
    
    /**
     * 获取设备运行时间
     * @param barCode  条码
     * @return 根据生产日期计算的运行时间，无法计算时返回-1048578
     */
    public static int getRunningTime(final String barCode)
    {
        Integer runningTime = -1048578;
        int barCodeLeng = barCode.length();
        String dateHexCode; // 生产日期hex码
        // A 20-character code takes characters 12 and 13 as the date code, and a 16-character code
        // takes characters 8 and 9. The two lengths go through different DateTimeUtils parsers.
        if (BARCODELENGTH_20 == barCodeLeng)
        {
            // 截取20位编码中的生产日期
            dateHexCode = barCode.substring(DATE_BEGININDEX_20, DATE_ENDINDEX_20);
            runningTime = DateTimeUtils.calculateRunningtimeByHexStr20(dateHexCode);
        }
        else if (BARCODELENGTH_16 == barCodeLeng)
        {
            // 截取16位编码中的生产日期
            dateHexCode = barCode.substring(DATE_BEGININDEX_16, DATE_ENDINDEX_16);
            runningTime = DateTimeUtils.calculateRunningtimeByHexStr(dateHexCode);
        }
        // A null parser result is mapped back to -1048578, the same value as
        // BoardRunStatus.UNSUPPORT_NUMERIC, so unboxing on return cannot throw.
        if (runningTime == null)
        {
            runningTime = -1048578;
        }
        return runningTime;
    }
}
