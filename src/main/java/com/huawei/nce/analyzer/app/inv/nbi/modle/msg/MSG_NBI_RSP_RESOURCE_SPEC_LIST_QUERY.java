/*
 * Wraps a list of resource specification messages as a query response. fromObject converts each
 * ResourceSpecification model into a new message and appends it to that list, keeping the input
 * order.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.module.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能方案_资源规格列表查询响应
 */
public class MSG_NBI_RSP_RESOURCE_SPEC_LIST_QUERY {
    private List<MSG_NBI_DAT_RESOURCE_SPEC> res_spec_list = new ArrayList<>();
    
    public List<MSG_NBI_DAT_RESOURCE_SPEC> getres_spec_list() {
        return res_spec_list;
    }
    
    public void setres_spec_list(List<MSG_NBI_DAT_RESOURCE_SPEC> res_spec_list) {
        this.res_spec_list = res_spec_list;
    }
    
    //从模型对象生成NBI对象
    public void fromObject(List<ResourceSpecification> resSpecList) {
        // Appends rather than replaces, so repeated calls add up. A null resSpecList throws
        // NullPointerException.
        for (ResourceSpecification resSpec : resSpecList) {
            MSG_NBI_DAT_RESOURCE_SPEC dat = new MSG_NBI_DAT_RESOURCE_SPEC();
            dat.fromObject(resSpec);
            this.res_spec_list.add(dat);
        }
    }
}
