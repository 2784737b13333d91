/*
 * Reuses the S5700 domain collection with the same patterns as its base: the name is the token
 * after a number, e.g. "0 default" gives "default".
 */
package com.huawei.unic.ip.script.huawei.s2700;

import com.huawei.unic.ip.script.huawei.s5700.CmdUserDomainUnicS5700Name;

/**
 * Domain name parsing rules for S2700 V2R7
 */
public class CmdUserDomainUnicS2700V2R7Name extends CmdUserDomainUnicS5700Name {
    private static final String[] REGEX = {
        "^\\s*-",
        "\\s*\\d+\\s+(\\S+)"
    };

    @Override
    public String[] getRegex() {
        return REGEX.clone();
    }

}
