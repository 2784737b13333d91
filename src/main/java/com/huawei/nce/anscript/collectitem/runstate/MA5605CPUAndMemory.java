/*
 * Builds the result key as frame 0 plus the last dot-separated OID part as slot, so an OID ending
 * .9 gives 0/9.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.script.java.ConfigCollectScript;

/**
 * MA5605 CPU
 */
public class MA5605CPUAndMemory extends ConfigCollectScript {
    @Override
    public String getIndex(String oid, String deviceType, String deviceVersion) {
        String[] temp = StringHelper.split(oid, ".");
        int tempLength = temp.length;
        String slot = temp[tempLength - 1];
        String frame = "0";
        return frame + "/" + slot;
    }
}
