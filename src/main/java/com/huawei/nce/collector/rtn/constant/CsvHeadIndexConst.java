/*
 * Zero-based column positions for one row of the command CSV, from command type at 0 through file
 * name at 19, plus two expected row lengths. The version columns run V, R, C, SPC, SPH for the
 * start range (5 to 9), matching DeviceConst.VERSION_CHARACTER_LIST. The end range (10 to 14)
 * follows the same order. A row of CSV_SRCIPT_ARRAY_LENGTH, 19 columns, ends at index 18. So
 * FILE_NAME at 19 exists only in rows of SPECIAL_FREQUENCY_SPECTRUM_CSV_ARRAY_LENGTH, 20 columns.
 */
package com.huawei.nce.collector.rtn.constant;

public final class CsvHeadIndexConst {

    /**
     * csv表头columnNumber的指令类型索引index
     */
    public static final int COMMANDTYPE = 0;
    /**
     * csv表头columnNumber的指令索引index
     */
    public static final int COMMAND = 1;
    /**
     * csv表头columnNumber的指令参数索引index
     */
    public static final int PARAMETER = 2;
    /**
     * csv表头columnNumber的设备类型索引index
     */
    public static final int DEVICETYPE = 3;
    /**
     * csv表头columnNumber的板卡类型索引index
     */
    public static final int BOARDTYPE = 4;
    /**
     * csv表头columnNumber的V版本起始值索引index值
     */
    public static final int STARTVERSIONV = 5;
    /**
     * csv表头columnNumber的R版本起始值索引index值
     */
    public static final int STARTVERSIONR = 6;
    /**
     * csv表头columnNumber的C版本起始值索引index值
     */
    public static final int STARTVERSIONC = 7;
    /**
     * csv表头columnNumber的SPC版本起始值索引index值
     */
    public static final int STARTVERSIONSPC = 8;
    /**
     * csv表头columnNumber的SPH版本起始值索引index值
     */
    public static final int STARTVERSIONSPH = 9;
    /**
     * csv表头columnNumber的V版本截至值索引index值
     */
    public static final int ENDVERSIONV = 10;
    /**
     * csv表头columnNumber的R版本截至值索引index值
     */
    public static final int ENDVERSIONR = 11;
    /**
     * csv表头columnNumber的C版本截至值索引index值
     */
    public static final int ENDVERSIONC = 12;
    /**
     * csv表头columnNumber的SPC版本截至值索引index值
     */
    public static final int ENDVERSIONSPC = 13;
    /**
     * csv表头columnNumber的SPH版本截至值索引index值
     */
    public static final int ENDVERSIONSPH = 14;
    /**
     * csv表头columnNumber的循环执行命令运行次数索引index
     */
    public static final int EXECUTECOUNT = 15;
    /**
     * csv表头columnNumber的延时索引index
     */
    public static final int DELAYTIME = 16;
    /**
     * csv表头columnNumber的涉及命令索引index
     */
    public static final int INVOLVEDCOMMAND = 17;
    /**
     * csv表头columnNumber的三方查询命令表头索引index
     */
    public static final int LISTHEADOFINVOLVEDCOMMAND = 18;
    /**
     * csv表头新增文件名称索引index
     */
    public static final int FILE_NAME = 19;
    /**
     * csv文件解析通用索引
     */
    public static final int CSV_SRCIPT_ARRAY_LENGTH = 19;

    /**
     * 特殊采集频谱命令文件csv文件解析索引
     */
    public static final int SPECIAL_FREQUENCY_SPECTRUM_CSV_ARRAY_LENGTH = 20;

    private CsvHeadIndexConst() {
    }
}
