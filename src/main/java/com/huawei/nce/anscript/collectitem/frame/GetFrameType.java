/*
 * Sets a Frame's type from the part of the walked value before the first underscore, and also
 * fills the frame index from the key when it is absent.
 */
package com.huawei.nce.anscript.collectitem.frame;

import com.huawei.nce.anscript.model.entity.Frame;
import com.huawei.nce.util.MathUtils;

/**
 * 获取框FrameType指标值
 */
public class GetFrameType extends FrameInfoCollectScript {
    @Override
    public void setFieldValue(Object entry, String key, String value) {
        // Example: "12_X" yields "12" and frame type 12; "_X" or "" gives an empty first part, and
        // the frame is not changed.
        String[] arrayFrameType = value.split("_");
        String frameType = arrayFrameType[0];
        if (frameType == null || frameType.isEmpty()) {
            return;
        }
        Frame frame = (Frame) entry;
        frame.setFrameType(MathUtils.toInt(frameType));
        if (frame.getFrameIndex() == null) {
            frame.setFrameIndex(MathUtils.toInt(key));
        }

    }
}
