/*
 * Provides one static histogram adjustment that lowers bins by the histogram's smallest value.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model;

import java.util.Arrays;

/**
 * 模型微调辅助类
 *
 */
public final class ModelTuner {
    private ModelTuner() {
    }

    /**
     * 直方图全局最小值滤波
     *
     * @param distribution 直方图
     * @return 滤波后的直方图
     */
    public static long[] filterByGlobalMin(long[] distribution) {
        long minVal = Arrays.stream(distribution).min().isPresent() ? Arrays.stream(distribution).min().getAsLong() : 0;
        long[] result = distribution.clone();
        // Bin 0 absorbs minVal once for every other bin, while bins 1 onward each drop by minVal:
        // [10, 2, 3] has minimum 2 and becomes [6, 0, 1].
        result[0] -= minVal * (distribution.length - 1);
        for (int i = 1; i < result.length; i++) {
            result[i] -= minVal;
        }

        return result;
    }
}
