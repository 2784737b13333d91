/*
 * Reuses the parent's domain query flow and only swaps the pattern used to pick domain names.
 */
package com.huawei.unic.ip.script.huawei.ce12800;

import com.huawei.unic.ip.script.huawei.ce7800.CmdUserDomainCE78;

public class CmdUserDomainCE12808V1R5 extends CmdUserDomainCE78 {
    /**
     * Lines starting with a dash or "Domain" are skipped, and a line needs at least two tokens;
     * the parent uses only group 1.
     */
    private static final String[] REGEX = new String[] {"^(?!-)(?!Domain)(\\S+)\\s+(\\S+)"};

    @Override
    public String[] getRegex() {
        return REGEX.clone();
    }
}
