/*
 * Makes logged arguments of the listed exception and error classes appear only as their class
 * name, so their messages are not printed. Logger looks these classes up by exact runtime class,
 * so a subclass that is not in this list is logged as is.
 */
package com.huawei.nce.analyzer.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.MissingResourceException;
import java.util.jar.JarException;

import javax.naming.InsufficientResourcesException;

class ExceptionLoggerFilter implements ILoggerFilter {

    @Override
    public List<Class<?>> supportClazzes() {
        return Arrays
                .asList(FileNotFoundException.class, IOException.class, SQLException.class, BindException.class,
                        ConcurrentModificationException.class,
                        InsufficientResourcesException.class,
                        MissingResourceException.class, JarException.class, OutOfMemoryError.class,
                        StackOverflowError.class);
    }

    /**
     * Returns the fully qualified class name and drops the throwable's message. Because of this,
     * slf4j no longer sees a trailing Throwable to print a stack trace for.
     */
    @Override
    public Object getLogContent(Object object) {
        return object.getClass().getName();
    }

}
