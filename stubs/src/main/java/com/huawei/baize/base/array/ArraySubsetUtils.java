// Stand-in for the Baize base library's array helper (outside platform code): finds a sub-array.
package com.huawei.baize.base.array;

public final class ArraySubsetUtils {
    private ArraySubsetUtils() {
    }

    /**
     * Position of the first occurrence of des in src at or after fromIndex, or -1.
     */
    public static int indexOf(char[] src, char[] des, int fromIndex) {
        if (src == null || des == null) {
            return -1;
        }
        int start = Math.max(fromIndex, 0);
        if (des.length == 0) {
            return start <= src.length ? start : -1;
        }
        for (int i = start; i <= src.length - des.length; i++) {
            int j = 0;
            while (j < des.length && src[i + j] == des[j]) {
                j++;
            }
            if (j == des.length) {
                return i;
            }
        }
        return -1;
    }
}
