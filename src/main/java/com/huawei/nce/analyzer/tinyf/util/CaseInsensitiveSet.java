/*
 * HashSet that lowercases String elements on add and on contains, so "ABC" and "abc" count as one
 * element. Elements that are not Strings are stored and looked up unchanged.
 */
package com.huawei.nce.analyzer.tinyf.util;

import java.util.HashSet;
import java.util.Locale;

/**
 * Set集合中元素的大小写不敏感
 * <p>
 *
 */
public class CaseInsensitiveSet<E> extends HashSet<E> {

    private static final long serialVersionUID = 1439259492330351902L;

    @Override
    public boolean add(E obj) {
        if (obj instanceof String) {
            // Locale.ENGLISH keeps the case folding the same whatever the default locale is.
            String str = obj.toString().toLowerCase(Locale.ENGLISH);
            return super.add((E) str);
        } else {
            return super.add(obj);
        }
    }

    @Override
    public boolean contains(Object obj) {
        if (obj instanceof String) {
            String str = obj.toString().toLowerCase(Locale.ENGLISH);
            return super.contains(str);
        } else {
            return super.contains(obj);
        }
    }
}
