/*
 * Holds the string constants used to label faults on the northbound interface. Each fault
 * appearance key has a Chinese and an English description, reason keys have bilingual texts, and
 * repair advice exists in both languages. As interface fields they are implicitly public, static
 * and final. Being string literals, they are compile-time constants that Java copies into the
 * classes that read them, so a changed value reaches those callers only after they are recompiled.
 */
package com.huawei.nce.analyzer.anlycommon.nbi;

/**
 * nbi接口使用的常量
 *
 */
public interface NbiConstants {
    /**
     * 接口丢包异常增长
     */
    String FAULT_APPEARANCE_001_KEY = "Fault.Appearance.001";
    /**
     * 接口丢包异常增长中文描述
     */
    String FAULT_APPEARANCE_001_VALUE_CN = "接口队列丢包异常增长";
    /**
     * 接口丢包异常增长英文描述
     */
    String FAULT_APPEARANCE_001_VALUE_EN = "Packet loss occurs in the queue on the interface";

    /**
     * 接口错包异常增长
     */
    String FAULT_APPEARANCE_002_KEY = "Fault.Appearance.002";
    /**
     * 接口错包异常增长中文描述
     */
    String FAULT_APPEARANCE_002_VALUE_CN = "接口错包异常增长";
    /**
     * 接口错包异常增长英文描述
     */
    String FAULT_APPEARANCE_002_VALUE_EN = "The interface has error packets";

    /**
     * 网元丢包
     */
    String FAULT_APPEARANCE_003_KEY = "Fault.Appearance.003";
    /**
     * 网元丢包中文描述
     */
    String FAULT_APPEARANCE_003_VALUE_CN = "网元有丢包";
    /**
     * 网元丢包英文描述
     */
    String FAULT_APPEARANCE_003_VALUE_EN = "NE packet loss";

    /**
     * 链路丢包
     */
    String FAULT_APPEARANCE_004_KEY = "Fault.Appearance.004";
    /**
     * 链路丢包中文描述
     */
    String FAULT_APPEARANCE_004_VALUE_CN = "链路有丢包";
    /**
     * 链路丢包英文描述
     */
    String FAULT_APPEARANCE_004_VALUE_EN = "Link packet loss";

    /**
     * 网元大时延
     */
    String FAULT_APPEARANCE_005_KEY = "Fault.Appearance.005";
    /**
     * 网元大时延中文描述
     */
    String FAULT_APPEARANCE_005_VALUE_CN = "网元时延大";
    /**
     * 网元大时延英文描述
     */
    String FAULT_APPEARANCE_005_VALUE_EN = "Long NE delay";

    /**
     * 链路大时延
     */
    String FAULT_APPEARANCE_006_KEY = "Fault.Appearance.006";
    /**
     * 链路大时延中文描述
     */
    String FAULT_APPEARANCE_006_VALUE_CN = "链路时延大";
    /**
     * 链路大时延英文描述
     */
    String FAULT_APPEARANCE_006_VALUE_EN = "Long link delay";


    /**
     * 故障原因key
     */
    String FAULT_REASON_001_KEY = "Fault.Reason.001";
    /**
     * Reason keys 002 through 007 each pair with a _CN_VALUE and an _EN_VALUE constant below; note
     * the language comes before VALUE here but after it in the appearance names. Reason numbers
     * are offset from appearance numbers. For example, reason 003 carries the same queue packet
     * loss text as appearance 001, reason 002 the same error packet text as appearance 002, and
     * reason 004 the same NE packet loss text as appearance 003. Match texts, not suffixes, when
     * pairing them.
     */
    String FAULT_REASON_002_KEY = "Fault.Reason.002";
    String FAULT_REASON_003_KEY = "Fault.Reason.003";
    String FAULT_REASON_004_KEY = "Fault.Reason.004";
    String FAULT_REASON_005_KEY = "Fault.Reason.005";
    String FAULT_REASON_006_KEY = "Fault.Reason.006";
    String FAULT_REASON_007_KEY = "Fault.Reason.007";

    /**
     * 接口错包的原因
     */
    String FAULT_REASON_002_CN_VALUE = "接口有错包";
    /**
     * 接口错包的原因
     */
    String FAULT_REASON_002_EN_VALUE = "The interface has error packets";
    /**
     * 接口丢包的原因
     */
    String FAULT_REASON_003_CN_VALUE = "接口有队列丢包";
    /**
     * 接口丢包的原因
     */
    String FAULT_REASON_003_EN_VALUE = "Packet loss occurs in the queue on the interface";
    /**
     * 网元丢包的原因
     */
    String FAULT_REASON_004_CN_VALUE = "网元丢包";
    /**
     * 网元丢包的原因
     */
    String FAULT_REASON_004_EN_VALUE = "NE packet loss";
    /**
     * 链路丢包的原因
     */
    String FAULT_REASON_005_CN_VALUE = "链路丢包";
    /**
     * 链路丢包的原因
     */
    String FAULT_REASON_005_EN_VALUE = "Link packet loss";
    /**
     * 网元大时延的原因
     */
    String FAULT_REASON_006_CN_VALUE = "网元时延大";
    /**
     * 网元大时延的原因
     */
    String FAULT_REASON_006_EN_VALUE = "Long NE delay";
    /**
     * 链路大时延的原因
     */
    String FAULT_REASON_007_CN_VALUE = "链路时延大";
    /**
     * 链路大时延的原因
     */
    String FAULT_REASON_007_EN_VALUE = "Long link delay";

    /**
     * 修复建议的描述
     */
    String FAULT_ADVISE_002_VALUE_CN = "建议检查光模块是否故障、检查光纤是否松动";
    /**
     * 修复建议的描述
     */
    String FAULT_ADVISE_002_VALUE_EN = "Check whether the optical module is faulty and whether the fiber is loose.";
    /**
     * 修复建议的描述
     */
    String FAULT_ADVISE_003_VALUE_CN = "建议扩容";
    /**
     * 修复建议的描述
     */
    String FAULT_ADVISE_003_VALUE_EN = "Capacity expansion is recommended";
}
