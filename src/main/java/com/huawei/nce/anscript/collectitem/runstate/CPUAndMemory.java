/*
 * Builds the result key for a walked CPU or memory OID from its last two dot-separated parts
 * joined by a slash, so an OID ending .0.3 gives 0/3.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.script.java.ConfigCollectScript;

import org.apache.commons.lang3.ArrayUtils;

/**
 * CPU,Memory
 */
public class CPUAndMemory extends ConfigCollectScript {
    @Override
    public String getIndex(String oid, String deviceType, String deviceVersion) {
        String[] temp = StringHelper.split(oid, ".");
        int tempLength = temp.length;

        // ArrayUtils.subarray clamps a negative start to 0, so a one-part OID yields just that
        // part.
        return StringHelper.join(ArrayUtils.subarray(temp, tempLength - 2, tempLength), "/");
    }
}
