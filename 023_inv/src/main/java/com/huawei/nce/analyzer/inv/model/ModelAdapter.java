/*
 * Static converters between the local model classes and the SDK types, copying one field at a time
 * through the getters and setters. The list form maps each element in order through the
 * single-element form. PerformanceSolution goes the other way, from the SDK type to the local
 * MPerformanceSolution. The private constructor stops anyone from creating an instance.
 */
package com.huawei.nce.analyzer.inv.model;

import com.misara.cbb.sysconfig.model.sdk.PerformanceSolution;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义模型到SDK接口模型的转换适配器.
 * 
 */
public final class ModelAdapter {
    // 私有的构造函数
    private ModelAdapter() {
    }

    // 自定义模型到SDK接口模型的方法适配
    public static List<ResourceSpecification> adaptToResourceSpecification(
            final List<MResourceSpecification> mlstResSpec) {
        // A null list gives null back, not an empty list, so callers must check the result; an
        // empty list gives an empty list.
        if (null == mlstResSpec) {
            return null;
        }

        // The new list is sized to the input, so it does not grow while elements are added.
        List<ResourceSpecification> lstResSpec = new ArrayList<ResourceSpecification>(mlstResSpec.size());
        for (MResourceSpecification mresspec : mlstResSpec) {
            // A null element throws NullPointerException inside the single-element form when its
            // first getter is called.
            lstResSpec.add(adaptToResourceSpecification(mresspec));
        }

        return lstResSpec;
    }

    /**
     * Copies the scalar fields and the name=value string only; the property and indicator lists of
     * MResourceSpecification are not carried over.
     */
    public static ResourceSpecification adaptToResourceSpecification(final MResourceSpecification mresspec) {
        ResourceSpecification resspec = new ResourceSpecification();
        resspec.setDescription(mresspec.getDescription());
        resspec.setGenerationRule(mresspec.getGenerationRule());
        resspec.setID(mresspec.getId());
        resspec.setKind(mresspec.getKind());
        resspec.setInheritanceResSpecID(mresspec.getInheritanceResSpecID());
        resspec.setName(mresspec.getName());
        resspec.setOwner(mresspec.getOwner());
        resspec.setSolutionID(mresspec.getSolutionID());
        resspec.setNameValueList(mresspec.getNameValueList());
        return resspec;
    }

    /**
     * Throws NullPointerException if ps is null, because ps.getID() is called without a check.
     */
    public static MPerformanceSolution adaptToMPerformanceSolution(final PerformanceSolution ps) {
        MPerformanceSolution perfsolution = new MPerformanceSolution();
        perfsolution.setId(ps.getID());
        perfsolution.setName(ps.getName());
        perfsolution.setPublishVersion(ps.getPublishVersion());
        perfsolution.setCustomizedVersion(ps.getCustomizedVersion());
        perfsolution.setDescription(ps.getDescription());
        perfsolution.setProvider(ps.getProvider());
        perfsolution.setType(ps.getType());
        perfsolution.setDependencies(ps.getDependencies());
        return perfsolution;
    }
}
