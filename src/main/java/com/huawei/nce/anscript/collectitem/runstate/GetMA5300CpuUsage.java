/*
 * Keys boards by the third- and second-to-last OID parts and drops the last, so an OID ending
 * .0.4.1 gives 0/4, while frameId reads 4.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.util.StringHelper;

import org.apache.commons.lang3.ArrayUtils;

/**
 * get MA5300 CPU
 */
public class GetMA5300CpuUsage extends GetCpuUsage {
    @Override
    protected String getBoardIndex(final String[] temp) {
        int tempLength = temp.length;
        return StringHelper.join(ArrayUtils.subarray(temp, tempLength - 3, tempLength - 1), "/");
    }
}
