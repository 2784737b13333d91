/*
 * Pairs a list of doubles with a SubTopo; Lombok generates getters, setters and toString, and both
 * fields stay null until set.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model;

import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopo;

import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 流评估向量及子图信息
 *
 */
@Getter
@Setter
@ToString
@SuppressWarnings("checkstyle:JavadocVariable")
public class FlowVectorAndSubTopo {
    private List<Double> vector;
    private SubTopo subTopo;
}
