/*
 * Represents one collection table: a name, the InvCollectModel entries collected for it, and a
 * list of Target results. copy() gives a new Schema whose model list can be changed apart from the
 * source, while the target list stays shared. toString lists the fields by reflection.
 */
package com.huawei.nce.anly.collector.modelsupt.model;

import com.huawei.nce.anly.collector.modelsupt.schema.model.Target;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 *数据采集表
 */
public class Schema
{
    /**
     * 主机采集数据模型名称
     */
    protected String name;

    /**
     * 采集数据模型列表
     */
    protected List<InvCollectModel> invCollectModelList;

    /**
     * 转换后的模型
     */
    protected List<Target> target;

    /**
     * 重载
     */
    @Override
    public String toString()
    {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
    /**
     * 复制
     * @return  Schema 数据采集表
     */
    public Schema copy()
    {
        // Each entry is copied through InvCollectModel.copy(), which also copies its
        // DevCollectModel list, so changing a copied entry leaves the source untouched. A null or
        // empty source list yields an empty list rather than null.
        List<InvCollectModel> invCollectModelListTmp = new ArrayList<InvCollectModel>();
        
        if (CollectionUtils.isNotEmpty(this.invCollectModelList))
        {
            for (InvCollectModel invCollectModel : invCollectModelList)
            {
                invCollectModelListTmp.add(invCollectModel.copy());
            }
        }
        
        // The target list is passed by reference, so both Schema objects see the same Target list,
        // and adding to one shows in the other.
        return new Schema(this.name, invCollectModelListTmp, this.target);
    }
    /**
     * 获取主机采集模型名称
     * @return 主机采集模型名称
     */
    public String getName()
    {
        return name;
    }

    /**
     * 获取采集数据模型列表
     * @return 采集数据模型列表
     */
    public List<InvCollectModel> getInvCollectModelList()
    {
        return invCollectModelList;
    }

    /**
     * 获取转换后的模型
     * @return 转换后的模型
     */
    public List<Target> getTarget()
    {
        return target;
    }

    /**
     * 设置主机采集数据模型名称
     * @param name 主机采集数据模型名称
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * 设置采集数据模型列表
     * @param invCollectModelList 采集数据模型列表
     */
    public void setInvCollectModelList(List<InvCollectModel> invCollectModelList)
    {
        this.invCollectModelList = invCollectModelList;
    }

    /**
     * 设置转换后的模型
     * @param target 转换后的模型
     */
    public void setTarget(List<Target> target)
    {
        this.target = target;
    }

    /**
     * 构造
     */
    public Schema()
    {

    }

    /**
     * 构造
     * @param name  主机采集数据模型名称
     * @param invCollectModelList  采集数据模型列表
     * @param target  转换后的模型
     */
    public Schema(String name, List<InvCollectModel> invCollectModelList, List<Target> target)
    {
        // The given lists are stored as they are, with no copy or null check.
        this.name = name;
        this.invCollectModelList = invCollectModelList;
        this.target = target;
    }
}
