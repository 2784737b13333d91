/*
 * Describes one kind of link and builds links of that kind. It is registered under the LINK
 * measurable kind with the given class. create calls the class's (String, String, String, String)
 * constructor by reflection with name, unique id and the two end port ids, and it returns only
 * Point2PointLink results.
 */
package com.huawei.nce.analyzer.common.model.base.type;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.link.Link;
import com.huawei.nce.analyzer.common.model.base.link.Point2PointLink;
import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

import java.lang.reflect.Constructor;

/**
 * LinkType类.
 *
 */
public final class LinkType extends ObjectType {

    /**
     * 构造方法
     *
     * @param name 链路类型名称
     * @param clz 链路实现类
     */
    public LinkType(String name, Class<? extends Link> clz) {
        super(name, EnumMeasurableType.LINK.toString(), clz);
    }

    /**
     * 创建链路对象
     *
     * @param name 链路名称
     * @param uniqueId 链路唯一标识
     * @param srcIfcId 发送端端口id
     * @param dstIfcId 接收端端口id
     * @return 包含端口数据的链路对象
     */
    public Point2PointLink create(String name, String uniqueId, String srcIfcId, String dstIfcId) {
        // Both end ids are required, and a missing one returns null before any reflective call.
        if (null == srcIfcId || null == dstIfcId) {
            return null;
        }
        Constructor<?> constructor =
            getConstructor(String.class, String.class, String.class, String.class);
        Measurable measurable = newInstance(constructor, name, uniqueId, srcIfcId, dstIfcId);
        // Any other Link subclass passed as clz still makes this return null.
        return measurable instanceof Point2PointLink ? (Point2PointLink) measurable : null;
    }
}
