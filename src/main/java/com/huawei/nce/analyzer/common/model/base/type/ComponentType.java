/*
 * Describes one kind of board (component) and builds instances of it. The type's name is the board
 * type alone, or board type and subtype joined by an underscore, and it is registered under the
 * COMPONENT measurable kind with the given implementation class. create first looks for a board of
 * the same name on the node and returns it if found. Otherwise it calls the class's (String,
 * String, Node) constructor by reflection.
 */
package com.huawei.nce.analyzer.common.model.base.type;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.base.ObjectType;
import com.huawei.nce.analyzer.common.model.base.component.Component;
import com.huawei.nce.analyzer.common.model.base.node.Node;
import com.huawei.nce.analyzer.common.model.constant.EnumMeasurableType;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * ComponentType类
 *
 */
public final class ComponentType extends ObjectType {

    /**
     * subTypeName属性名称.
     */
    public static final String PROP_NAME_SUBTYPENAME = "subTypeName";

    private String typeName;

    private String subTypeName;

    /**
     * 构造方法
     *
     * @param typeName 板卡大类型
     * @param subTypeName 板卡子类型
     * @param clz 板卡实现类
     */
    public ComponentType(String typeName, String subTypeName, Class<? extends Component> clz) {
        // StringUtils.isEmpty is true for both null and "", so typeName "BOARD" with subtype null
        // gives "BOARD", and with subtype "X" gives "BOARD_X".
        super(StringUtils.isEmpty(subTypeName) ? typeName
            : String.format(Locale.ENGLISH, "%s_%s", typeName, subTypeName), EnumMeasurableType.COMPONENT.toString(), clz);
        this.typeName = typeName;
        this.subTypeName = subTypeName;
    }

    @Override
    public List<String> getTypePropertyNames() {
        // The literal "typeName" matches the field name, and the order is type first, then
        // subtype.
        return Arrays.asList("typeName", ComponentType.PROP_NAME_SUBTYPENAME);
    }

    /**
     * 创建板卡对象，网元上已存在同名板卡时直接返回该板卡
     *
     * @param name 板卡名称
     * @param uniqueId 板卡唯一标识
     * @param node 板卡所属网元
     * @return 板卡
     */
    public Component create(String name, String uniqueId, Node node) {
        // An existing board wins, so a repeated name returns the node's object and the given
        // uniqueId is ignored.
        Component component = node.getComponent(name);
        if (null != component) {
            return component;
        }
        Constructor<?> constructor = getConstructor(String.class, String.class, Node.class);
        Measurable measurable = newInstance(constructor, name, uniqueId, node);
        // Yields null if newInstance produced nothing or an object that is not a Component.
        return measurable instanceof Component ? (Component) measurable : null;
    }

    /**
     * getTypeName
     *
     * @return String
     */
    public String getTypeName() {
        return typeName;
    }

    public String getSubTypeName() {
        return subTypeName;
    }
}
