package com.huawei.nce.analyzer.app.sbi.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An ObjectInputStream that only creates the classes the temp files of BigDataIteration hold: the
 * DataWritePool, the lists in it and string rows. Any other class in the stream stops the read
 * with InvalidClassException before the class is loaded, so a crafted file cannot run code.
 */
public class SecureObjectInputStream extends ObjectInputStream {
    private static final Set<String> ALLOWED = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
        DataWritePool.class.getName(), "java.util.ArrayList", "java.lang.String", "[Ljava.lang.String;",
        "java.lang.Number", "java.lang.Integer", "java.lang.Long")));

    public SecureObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!ALLOWED.contains(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "class not allowed in a data pool file");
        }
        return super.resolveClass(desc);
    }
}
