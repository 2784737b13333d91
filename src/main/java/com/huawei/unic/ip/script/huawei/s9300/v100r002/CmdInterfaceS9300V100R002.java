/*
 * Gives CmdInterface its patterns. REGEX[0] selects a line with an interface name followed by
 * "current state". REGEX[1] captures that name and its number parts, an optional
 * "Administratively", and DOWN or UP.
 */
package com.huawei.unic.ip.script.huawei.s9300.v100r002;

import com.huawei.unic.ip.script.huawei.common.CmdInterface;

/**
 * Query Port State
 */
public class CmdInterfaceS9300V100R002 extends CmdInterface {

    /**
     * Re To Obtain Interface State
     */
    private static final String[] REGEX = {
        "^([A-Za-z-]+\\d+(/\\d+)?(/\\d+)?(/\\d+)?((:|.)\\d+)?\\s*current\\s*state.*)$",
        "((([A-Za-z-]+)(\\d+)(/(\\d+))?(/(\\d+))?(/(\\d+))?)((:|.)(\\d)+)?)\\s*current\\s*state\\s*:\\s*"
            + "(Administratively)?\\s*(DOWN|UP)"
    };

    @Override
    public String[] getRegex() {
        return REGEX.clone();
    }
}
