/*
 * Supplies the NE20E pattern that captures the first token of lines with four columns ending in a
 * number.
 */
package com.huawei.unic.ip.script.huawei.ne20e;

import com.huawei.unic.ip.script.huawei.common.CmdUserDomainName;

/**
 * 解析出NE20E的Domainname信息
 */
public class CmdUserDomainUnicNE20ESName extends CmdUserDomainName {
    /**
     *正则名
     */
    private static final String[] REGEX = {
            "\\s*(\\S+)\\s+\\S+\\s+\\S+\\s+\\d+",
    };

    @Override
    public String[] getRegex() {
        return REGEX.clone();
    }
}
