package com.huawei.nce.tools.tncommoncbb.collect.enumeration;

/**
 * the response data type
 */
public enum EnumMmlHandlerType {
    /**
     * custom response type
     */
    CUSTOM("CUSTOM"),
    TABLE("TABLE"),
    KEY_VALUE("KEYVALUE"),
    SPECIAL("SPECIAL"),
    ABNORMAL_TABLE("ABNORMALTABLE"),
    TXT("TXT");

    private String parserType;

    EnumMmlHandlerType(String parserType) {
        this.parserType = parserType;
    }

    /**
     * get enum data by string
     *
     * @param parserType parser type
     * @return returns the data you need
     */
    public static EnumMmlHandlerType valueOfType(String parserType) {
        for (EnumMmlHandlerType enumParserType : EnumMmlHandlerType.values()) {
            // The input is trimmed and compared ignoring case, so " table " gives TABLE.
            // "KEY_VALUE" falls through to CUSTOM, because the stored text is "KEYVALUE". A null
            // input throws NullPointerException.
            if (enumParserType.parserType.equalsIgnoreCase(parserType.trim())) {
                return enumParserType;
            }
        }
        return CUSTOM;
    }

    public String getParserType() {
        return parserType;
    }
}
