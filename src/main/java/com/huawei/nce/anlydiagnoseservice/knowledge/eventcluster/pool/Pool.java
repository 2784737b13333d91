package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.pool;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.ListIterator;
import java.util.Spliterator;

/**
 * 提供Pool的增删改功能
 */
public interface Pool<T> {
    /**
     * 向Pool中添加新元素
     *
     * @param element - 新元素
     */
    void add(T element);

    /**
     * pool是否为空
     *
     * @return 若为空，返回true；否则，返回false
     */
    boolean isEmpty();

    /**
     * 对Pool中指定元素的删除操作
     *
     * @param identifier - 删除对象的identifier
     * @return 被删除的元素
     */
    Situation delete(String identifier);

    /**
     * 获取Pool的Spliterator对象
     *
     * @return Pool调用spliterator方法后生成的新Spliterator对象
     */
    Spliterator<T> spliterator();

    /**
     * 获取Pool的ListIterator对象
     *
     * @return Pool调用iterator方法后生成的ListIterator对象
     */
    ListIterator<T> iterator();
}
