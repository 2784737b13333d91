package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 训练样本
 */
public class HandleSamples {
    /**
     * 样本数据
     */
    private Map<String, List<Double>> samples = new HashMap<>();

    /**
     * 训练原子的Id和子拓扑映射关系
     */
    private Map<String, SubTopo> subTopos;

    /**
     * 构造实例对象
     */
    public HandleSamples() {
        // Starts empty so that addSubTopo works without a prior setSubTopos call.
        subTopos = new HashMap<>();
    }

    /**
     * 增加样本
     *
     * @param id       样本ID
     * @param features 特征值
     */
    public void addSample(String id, List<Double> features) {
        // Features are copied into a new list, so later changes to the caller's list do not alter
        // the sample. An existing id is overwritten.
        samples.put(id, new ArrayList<>(features));
    }

    /**
     * 去除样本
     *
     * @param id 样本编号
     */
    public void removeSample(String id) {
        samples.remove(id);
    }

    /**
     * 增加训练的原子
     *
     * @param id           样本ID
     * @param deviceOfId   id对应的设备信息
     */
    public void addSubTopo(String id, SubTopo deviceOfId) {
        subTopos.put(id, deviceOfId);
    }

    /**
     * Get 机器学习的原始数据
     *
     * @return 机器学习的原始数据
     */
    public Map<String, List<Double>> getSamples() {
        return samples;
    }

    /**
     * Set 机器学习原始数据
     *
     * @param samples 机器学习原始数据
     */
    public void setSamples(Map<String, List<Double>> samples) {
        // Stored by reference. Unlike addSample, no copy is made.
        this.samples = samples;
    }

    /**
     * Get 原子的Id对应的设备信息
     *
     * @return 原子id对应的设备信息
     */
    public Map<String, SubTopo> getSubTopos() {
        return subTopos;
    }

    /**
     * Set 设备信息
     *
     * @param subTopos 设备信息
     */
    public void setSubTopos(Map<String, SubTopo> subTopos) {
        this.subTopos = subTopos;
    }
}
