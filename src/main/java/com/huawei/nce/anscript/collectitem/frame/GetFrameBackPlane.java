/*
 * Pulls the backplane text out of a version dump value and stores it on a Frame.
 */
package com.huawei.nce.anscript.collectitem.frame;

import com.huawei.nce.anscript.model.entity.Frame;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 获取框FrameBackPlane指标值
 */
public class GetFrameBackPlane extends FrameInfoCollectScript {
    /**
     * Captures the three whitespace-separated tokens between "PCB Version:" and "MAB"; for "PCB
     * Version: A1 B2 C3 MAB", group 1 is "A1 B2 C3".
     */
    private static final String EXP = "PCB\\s+Version:\\s+(\\S+\\s+\\S+\\s+\\S+)\\s+MAB";

    @Override
    public void setFieldValue(Object entry, String key, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        Pattern pattern = Pattern.compile(EXP);
        Matcher matcher = pattern.matcher(value);
        // find matches anywhere in the value; when nothing matches, the frame is left unchanged.
        if (matcher.find()) {
            String backPlane = matcher.group(1);
            Frame frame = (Frame) entry;
            frame.setBackPlane(backPlane);
        }
    }
}
