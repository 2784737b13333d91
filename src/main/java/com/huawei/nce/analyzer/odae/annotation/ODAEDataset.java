package com.huawei.nce.analyzer.odae.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.stereotype.Component;

/**
 * name: the name of dataset
 * type: the dataset type such as: file, stream
 * format: the file format of dataset file, such as: csv, parquet, avro
 */


@Component
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ODAEDataset {

    String name() default "";

    /**
     * Defaults to "file"; ODAEDatasetClient.getTemplate accepts only "file" or "stream", ignoring
     * case.
     */
    String type() default "file";

    String format() default "csv";
}
