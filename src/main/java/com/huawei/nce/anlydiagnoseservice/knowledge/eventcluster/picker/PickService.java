package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.picker;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.List;

/**
 * 提取目标Situation的服务
 */
public interface PickService {
    /**
     * 提取Situation的方法，策略由子类自定义
     *
     * @return 若没有足够的成熟Situation则返回空列表，否则返回成熟Situation
     */
    List<Situation> pick();
}
