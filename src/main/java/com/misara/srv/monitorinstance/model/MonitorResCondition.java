/*
 * Bundles a filter, a page and a list of uuids for a resource query; each field starts non-null.
 */
package com.misara.srv.monitorinstance.model;

import com.google.common.collect.Lists;
import com.huawei.classes.utils.Page;
import lombok.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Data
public class MonitorResCondition {
    private Filter filter = new Filter();
    private Page page = new Page();
    private List<String> uuids = Lists.newArrayList();


    /**
     * Copies into an ArrayList because Arrays.asList returns a fixed-size list; a null array
     * throws NullPointerException.
     */
    public MonitorResCondition(String[] uuids) {
        this.uuids = new ArrayList<>(Arrays.asList(uuids));
    }

    public MonitorResCondition() {
    }
}
