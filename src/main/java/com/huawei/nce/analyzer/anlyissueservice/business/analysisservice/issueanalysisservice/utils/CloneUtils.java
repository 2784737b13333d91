/*
 * Deep-copies a list by serializing it to an in-memory byte array and reading it back, so the copy
 * holds newly read copies of the source's objects rather than references to them.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;

/**
 * 集合深拷贝工具类
 */
public final class CloneUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(CloneUtils.class);

    private CloneUtils() {
    }

    /**
     * 集合深拷贝
     *
     * @param source 待拷贝的集合
     * @param <T>    泛型
     * @return 深拷贝后的集合
     */
    public static <T> List<T> deepCopy(List<T> source) {
        // The result stays this immutable empty list if serialization fails, so a failed copy is
        // logged and returned empty instead of thrown.
        List<T> destination = Collections.emptyList();
        try {
            ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOutStream);
            // The list and every object it reaches must be Serializable; a
            // NotSerializableException is an IOException and ends in the empty result. A null
            // source serializes as null and comes back as null.
            out.writeObject(source);

            ByteArrayInputStream byteInStream = new ByteArrayInputStream(byteOutStream.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteInStream);
            destination = (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LOGGER.error("deepCopy failed");
        }
        return destination;
    }
}
