/*
 * Holds one resource's indicator IDs as a list and turns them into a
 * ResourceCompressedIndicatorDO, copying the same-named properties with Spring's BeanUtils.
 */
package com.misara.srv.monitorinstance.telemetry.indicator.model;

import java.util.List;

import lombok.Data;
import org.apache.commons.compress.utils.Lists;
import org.springframework.beans.BeanUtils;

@Data
public class ResourceCompressedIndicatorBO {
    private String resType;
    private String period;
    private String neId;
    private String resId;
    private List<String> indicatorIdList = Lists.newArrayList();

    public ResourceCompressedIndicatorDO generateResourceCompressedIndicatorDO() {
        ResourceCompressedIndicatorDO output = new ResourceCompressedIndicatorDO();
        BeanUtils.copyProperties(this, output);
        // Joins the IDs after the copy, e.g. [a, b, c] becomes "a,b,c"; a list set to null makes
        // String.join throw NullPointerException.
        output.setCompressedIndicatorId(String.join(",", indicatorIdList));
        return output;
    }
}
