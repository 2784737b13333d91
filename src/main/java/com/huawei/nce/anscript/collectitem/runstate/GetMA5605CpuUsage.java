/*
 * Keys every board as frame 0 with the last OID part as slot, so an OID ending .7 gives 0/7.
 */
package com.huawei.nce.anscript.collectitem.runstate;

/**
 * get MA5605 CPU
 */
public class GetMA5605CpuUsage extends GetCpuUsage {
    @Override
    protected String getBoardIndex(final String[] temp) {
        int tempLength = temp.length;
        String slot = temp[tempLength - 1];
        String frame = "0";
        return frame + "/" + slot;
    }
}
