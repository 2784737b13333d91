/*
 * Describes one kind of port and creates ports of that kind by reflection. The type name is the
 * port type and subtype joined by an underscore. The implementation class falls back to Interface
 * when none is given. One create overload builds a top-level port from a (String, String, String)
 * constructor that takes the network element id. The other builds a sub-port under a parent from a
 * (String, String, Interface) constructor, but refuses a duplicate name.
 */
package com.huawei.nce.analyzer.common.model.base.type;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.interfaces.Interface;
import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;

/**
 * InterfaceType类
 *
 */
public final class InterfaceType extends ObjectType {
    /**
     * 端口类型名称.
     */
    public static final String PROP_NAME_IFCTYPENAME = "ifcTypeName";

    /**
     * 端口子类型名称.
     */
    public static final String PROP_NAME_IFCSUBTYPENAME = "ifcSubTypeName";

    private String ifcTypeName;

    private String ifcSubTypeName;

    /**
     * 构造方法
     *
     * @param ifcClassName 端口类型名称
     * @param ifcSubClassName 端口子类型名称
     * @param clz 端口实现类，为空时使用Interface
     */
    public InterfaceType(String ifcClassName, String ifcSubClassName, Class<? extends Interface> clz) {
        // Plain concatenation always adds the underscore, so a null subtype gives a name such as
        // "ETH_null".
        super(ifcClassName + "_" + ifcSubClassName, EnumMeasurableType.INTERFACE.toString(),
            clz != null ? clz : Interface.class);
        this.ifcTypeName = ifcClassName;
        this.ifcSubTypeName = ifcSubClassName;
    }

    /**
     * 创建端口对象
     *
     * @param name 端口名称
     * @param uniqueId 端口唯一标识
     * @param nodeId 网元唯一标识
     * @return 端口对象
     */
    public Interface create(String name, String uniqueId, String nodeId) {
        Constructor<?> constructor = getConstructor(String.class, String.class, String.class);
        Measurable measurable = newInstance(constructor, name, uniqueId, nodeId);
        return measurable instanceof Interface ? (Interface) measurable : null;
    }

    /**
     * 创建子端口，父端口上已存在同名子端口时返回null
     *
     * @param name 子端口名称
     * @param uniqueId 子端口唯一标识
     * @param parent 父端口
     * @return 子端口对象
     */
    public Interface create(String name, String uniqueId, Interface parent) {
        // Unlike ComponentType.create, a name already present on the parent yields null, not the
        // existing sub-port. Callers must treat null as "already exists or could not build".
        Interface ifc = parent.getSubInterface(name);
        if (null != ifc) {
            return null;
        }
        Constructor<?> constructor = getConstructor(String.class, String.class, Interface.class);
        Measurable measurable = newInstance(constructor, name, uniqueId, parent);
        return measurable instanceof Interface ? (Interface) measurable : null;
    }

    /**
     * 判断当前端口是否为子端口
     */
    public boolean isSubInterfaceType() {
        // Case-insensitive, so "sub_interface" also matches. A null type name gives false rather
        // than throwing.
        return "SUB_INTERFACE".equalsIgnoreCase(this.ifcTypeName);
    }

    /**
     * 获取端口类型属性名称
     *
     * @return 相关属性名称
     */
    @Override
    public List<String> getTypePropertyNames() {
        return Arrays.asList(InterfaceType.PROP_NAME_IFCTYPENAME, InterfaceType.PROP_NAME_IFCSUBTYPENAME);
    }

    public String getIfcTypeName() {
        return ifcTypeName;
    }

    public String getIfcSubTypeName() {
        return ifcSubTypeName;
    }

    /**
     * The setters change only the stored names. The combined type name given to the superclass at
     * construction stays as it was.
     */
    public void setIfcTypeName(String ifcTypeName) {
        this.ifcTypeName = ifcTypeName;
    }

    public void setIfcSubTypeName(String ifcSubTypeName) {
        this.ifcSubTypeName = ifcSubTypeName;
    }
}
