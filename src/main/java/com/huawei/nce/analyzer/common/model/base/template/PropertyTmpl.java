/*
 * Describes one property of an object type: its data type, length, default value text and display
 * flags. The constructor registers it in its container under its name, and getValue turns the
 * stored default text into a value of the declared type.
 */
package com.huawei.nce.analyzer.common.model.base.template;

import com.huawei.nce.analyzer.common.constant.EnumDataType;
import com.huawei.nce.analyzer.common.model.base.Named;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import lombok.Getter;

/**
 * 类描述：对象属性模板
 */
@Getter
public class PropertyTmpl extends Named {

    private static Logger logger = LoggerFactory.getLogger(PropertyTmpl.class);

    private EnumDataType dataType;
    private int length = 0;
    private String defaultValue;
    private String description;
    private boolean isSupportSort = false;
    private boolean isVisible = false;


    public PropertyTmpl(String name, EnumDataType dataType, PropertyContainerTmpl container) {
        super(name);
        this.dataType = dataType;
        container.setPropertyTmpl(this);
    }

    /**
     * Default text that AnlyStringUtils.isEmpty accepts yields null for BOOL, DOUBLE, INT, LONG
     * and FLOAT, while other types get the text unchanged. A null dataType makes the switch throw
     * NullPointerException, which is not caught here.
     */
    public Object getValue() {
        try {
            switch (dataType) {
                case BOOL:
                    // Boolean.valueOf never throws: only "true" in any letter case gives TRUE, so
                    // "yes" becomes FALSE.
                    return AnlyStringUtils.isEmpty(defaultValue) ? null : Boolean.valueOf(defaultValue);
                case DOUBLE:
                    return AnlyStringUtils.isEmpty(defaultValue) ? null : Double.valueOf(defaultValue);
                case INT:
                    return AnlyStringUtils.isEmpty(defaultValue) ? null : Integer.valueOf(defaultValue);
                case LONG:
                    return AnlyStringUtils.isEmpty(defaultValue) ? null : Long.valueOf(defaultValue);
                case FLOAT:
                    return AnlyStringUtils.isEmpty(defaultValue) ? null : Float.valueOf(defaultValue);
                default:
                    return defaultValue;
            }
        } catch (NumberFormatException e) {
            // Numeric text that does not parse, such as "12x" for INT, is logged and returns null
            // instead of propagating the exception.
            logger.error("parse default value ex. name={}, dataType={}, defaultValue={}", getName(), dataType, defaultValue);
            return null;
        }
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSupportSort(boolean isSupportSort) {
        this.isSupportSort = isSupportSort;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
