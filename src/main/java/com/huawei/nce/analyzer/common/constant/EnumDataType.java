/*
 * Defines the data types a metric or property can have, each bound to one Java class and given a
 * matched check that decides whether a value's runtime class fits that type. Numeric types also
 * accept some narrower numeric classes, so matching is looser than class equality and differs from
 * what getClazz reports. ConfigDomainService maps configured type name strings onto these
 * constants by name.
 */
package com.huawei.nce.analyzer.common.constant;

/**
 * 指标数据类型
 */
public enum EnumDataType {
    /**匹配统一资源ID类型*/
    ID(String.class){
        @Override
        public boolean matched(Class<?> clazz){
            // Matches String only, as IPV4, IPV6 and STRING do; only the class is checked, not the
            // text's format.
            return String.class.equals(clazz);
        }
    },
    /**匹配IPV4类型 */
    IPV4(String.class){
        @Override
        public boolean matched(Class<?> clazz){
            return String.class.equals(clazz);
        }
    },
    /**匹配IPV6类型*/
    IPV6(String.class){
        @Override
        public boolean matched(Class<?> clazz){
            return String.class.equals(clazz);
        }
    },

    /**匹配整数类型*/
    INT(Integer.class){
        @Override
        public boolean matched(Class<?> clazz){
            return Integer.class.equals(clazz);
        }
    },
    /**匹配长整型类型*/
    LONG(java.lang.Long.class){
        @Override
        public boolean matched(Class<?> clazz){
            // Also accepts Integer, since any int value fits in a long.
            return Long.class.equals(clazz) || Integer.class.equals(clazz);
        }
    },
    /**匹配双精度浮点型类型*/
    DOUBLE(Double.class){
        @Override
        public boolean matched(Class<?> clazz){
            // Accepts Double, Float, Integer and Long; other numeric classes such as Short or
            // BigDecimal do not match.
            return Double.class.equals(clazz) || Float.class.equals(clazz)
                    || Integer.class.equals(clazz) || Long.class.equals(clazz);
        }
    },
    /**匹配浮点型类型*/
    FLOAT(java.lang.Float.class){
        @Override
        public boolean matched(Class<?> clazz){
            // Accepts Float, Integer and Long but not Double, so a Double value fails here.
            return Float.class.equals(clazz) || Integer.class.equals(clazz)
                    || Long.class.equals(clazz);
        }
    },
    /**匹配字符串类型*/
    STRING(java.lang.String.class){
        @Override
        public boolean matched(Class<?> clazz){
            return String.class.equals(clazz);
        }
    },
    /**布尔值*/
    BOOL(Boolean.class){
        @Override
        public boolean matched(Class<?> clazz){
            return Boolean.class.equals(clazz);
        }
    };

    /**
     * Each constant passes the single class later returned by getClazz.
     */
    EnumDataType(Class<?> clazz){
        this.aClass = clazz;
    }

    /**类对象*/
    private Class<?> aClass;

    /**
     * 获取class对象
     */
    public Class<?> getClazz(){
        return aClass;
    }

    /**
     * 判断是否匹配类型
     * @param clazz 类对象
     * @return true为匹配，false为不匹配
     */
    public abstract boolean matched(Class<?> clazz);
}
