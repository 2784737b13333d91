/*
 * Keeps the default board key: the last two OID parts joined by a slash, so an OID ending .1.5
 * gives 1/5.
 */
package com.huawei.nce.anscript.collectitem.runstate;

import com.huawei.nce.anscript.util.StringHelper;

import org.apache.commons.lang3.ArrayUtils;

/**
 * MA5100 CPU
 */
public class GetMA5100CpuUsage extends GetCpuUsage {
    @Override
    protected String getBoardIndex(final String[] temp) {
        int tempLength = temp.length;
        return StringHelper.join(ArrayUtils.subarray(temp, tempLength - 2, tempLength), "/");
    }
}
