/*
 * Base class for DAOs that each bind to one mapper interface. At construction it reads the mapper
 * class from the subclass's generic type argument and stores it, so subclasses call the
 * no-argument getMapper() instead of passing a class on every call.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.db.dao;

import com.huawei.nce.anlydiagnoseservice.common.ServiceCommonDao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.springframework.stereotype.Component;

/**
 * 画像数据库连接对象聚合类
 *
 * @param <T> Mapper类型
 */
@Component
public abstract class PortraitCommonDao<T> extends ServiceCommonDao {
    /**
     * 子类泛型参数指定的Mapper类型
     */
    private Class<T> mapperType;

    /**
     * 构造器，从直接继承本类的子类的泛型参数中解析Mapper类型
     */
    PortraitCommonDao() {
        Class<?> clazz = getClass();
        // Climbs until clazz is the class that directly extends PortraitCommonDao, so a deeper
        // subclass still finds the declared argument; for PortraitDeviceTaskDao the loop runs zero
        // times.
        while (!PortraitCommonDao.class.equals(clazz.getSuperclass())) {
            clazz = clazz.getSuperclass();
        }
        if (clazz.getGenericSuperclass() instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) clazz.getGenericSuperclass();
            Type[] types = pt.getActualTypeArguments();
            // Only a concrete class argument is taken; a type variable or wildcard argument leaves
            // mapperType null.
            if (types != null && types.length != 0 && types[0] instanceof Class<?>) {
                mapperType = (Class<T>) types[0];
            }
        }
    }

    /**
     * 获取Mapper
     *
     * @return Mapper实例
     */
    protected T getMapper() {
        return getMapper(mapperType);
    }
}
