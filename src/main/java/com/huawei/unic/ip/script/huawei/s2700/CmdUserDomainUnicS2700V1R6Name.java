/*
 * Reuses the S5700 domain collection, but takes as the name the first token that is followed by a
 * number, e.g. "default  0" gives "default".
 */
package com.huawei.unic.ip.script.huawei.s2700;

import com.huawei.unic.ip.script.huawei.s5700.CmdUserDomainUnicS5700Name;

/**
 * Domain name parsing rules for S2700 V1R6
 */
public class CmdUserDomainUnicS2700V1R6Name extends CmdUserDomainUnicS5700Name {
    private static final String[] REGEX = {
        "^\\s*-",
        "\\s*(\\S+)\\s+\\d+"
    };

    @Override
    public String[] getRegex() {
        return REGEX.clone();
    }

}
