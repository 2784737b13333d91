package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.annotation;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.metadata.EntityMetaInfo;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.List;

/**
 * 注解有关处理，加载注解信息<br>
 * 
 */
public interface IEntityFieldReader {

    /**
     * 分别遍历每个字段，处理该字段上的注解
     * 
     * @param field 待处理的字段
     * @param entityMetaInfo 实体元数据信息
     */
    void read(Field field, EntityMetaInfo entityMetaInfo);

    /**
     * 支持的注解类型集合
     * 
     * @return 支持的注解类型列表
     */
    List<Class<? extends Annotation>> supportAnnotationTypes();

}
