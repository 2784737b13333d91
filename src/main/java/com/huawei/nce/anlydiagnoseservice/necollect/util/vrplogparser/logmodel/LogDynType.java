package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel;

import lombok.Data;

/**
 * 日志动态类型。
 * <p>
 * 日志动态类型_Bit28:不解析属性，0:日志头属性字段有效
 * 日志动态类型_Bit27:不解析属性，0:日志头属性字段无效
 * 日志动态类型_Bit26~Bit20:表示路由号(日志类型):0x0~0x7f:未分类路由号
 * 日志动态类型_Bit19~Bit0: 表示参数掩码
 * <p>
 * 日志头属性_Bit31~Bit29:时间戳类型:-1:默认日期时间，不解析:0:路由号掩码:1:默认日期时间
 * 日志头属性_Bit28:时间戳时区:0:当前时间:1:DST夏令时:
 * 日志头属性_Bit11~bit3:time zone信息:
 * 日志头属性_Bit2:时区正负:0:+:1:-:
 * 日志头属性_Bit1~Bit0:信息类型:0:ALL:1:LOG:2:TRAP:3:DEBUG:
 */
@Data
public class LogDynType {
    /**
     * 不解析属性，0:日志头属性字段有效
     * 不解析属性，0:日志头属性字段无效
     */
    private boolean isOffset;

    /**
     * 与日志记录中剩余空间长度关联的标志:1:有:0:剩余空间长度域有效
     */
    private boolean hasSlot;

    /**
     * Info type info type.
     */
    private InfoType infoType;

    /**
     * This can be null, since the pattern lookup returns null for unknown codes.
     */
    private LogDatetimePattern dateTimePattern;

    /**
     * Lombok generates isDst() and setDst() for this field.
     */
    private boolean isDst;
}
