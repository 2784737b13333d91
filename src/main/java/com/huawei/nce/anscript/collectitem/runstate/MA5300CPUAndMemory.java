/*
 * Builds the result key from the third- and second-to-last dot-separated OID parts and ignores the
 * last, so an OID ending .0.4.1 gives 0/4.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.util.StringHelper;
import com.huawei.nce.script.java.ConfigCollectScript;

import org.apache.commons.lang3.ArrayUtils;

/**
 * MA5300 CPU,Memory
 */
public class MA5300CPUAndMemory extends ConfigCollectScript {
    @Override
    public String getIndex(String oid, String deviceType, String deviceVersion) {
        String[] temp = StringHelper.split(oid, ".");
        int tempLength = temp.length;

        // The end index is exclusive, so the last part is left out.
        return StringHelper.join(ArrayUtils.subarray(temp, tempLength - 3, tempLength - 1), "/");
    }
}
