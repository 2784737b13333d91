/*
 * Wraps a list of performance solution messages as a query response. fromObject converts each
 * PerformanceSolution model into a new message, nested resource specs included, and appends it in
 * input order.
 */
package com.huawei.nce.analyzer.app.inv.nbi.modle.msg;

import com.misara.cbb.sysconfig.module.PerformanceSolution;

import java.util.ArrayList;
import java.util.List;

/**
 * 性能方案_解决方案列表查询响应
 */
public class MSG_NBI_RSP_SOLUTION_PREF_LIST_QUERY {
    private List<MSG_NBI_DAT_SOLUTION_PREF> solution_list = new ArrayList<>();
    
    public List<MSG_NBI_DAT_SOLUTION_PREF> getsolution_list() {
        return solution_list;
    }
    
    public void setsolution_list(List<MSG_NBI_DAT_SOLUTION_PREF> solution_list) {
        this.solution_list = solution_list;
    }
    
    //从模型对象生成NBI对象
    public void fromObject(List<PerformanceSolution> solutionList) {
        // Appends rather than replaces, so repeated calls add up. A null solutionList throws
        // NullPointerException.
        for (PerformanceSolution solution : solutionList) {
            MSG_NBI_DAT_SOLUTION_PREF dat = new MSG_NBI_DAT_SOLUTION_PREF();
            dat.fromObject(solution);
            this.solution_list.add(dat);
        }
    }
}
