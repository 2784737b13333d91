/*
 * String constants shared by the training code: a model version, the underscore used to split file
 * names, and the folder names for the zip, dat and csv processing stages plus the wave and
 * fingerprint output folders.
 */
package com.huawei.nce.analyzer.train;

@SuppressWarnings("PMD.AvoidUsingVolatile")
public final class Constant {

    public static final String MODEL_VERSION = "1.0.0";

    public static final String SPLITTER_WITHIN_FILENAME = "_";

    public static final String ZIP_FOLDER = "zip";

    public static final String DAT_FOLDER = "dat";

    public static final String CSV_FOLDER = "csv";

    public static final String PREPROCESSED_CSV_FOLDER = "preprocessed_csv";

    public static final String ZIPPED_CSV_FOLDER = "csv_zip";

    public static final String UNZIPPED_CSV_FOLDER = "unzipped_csv";

    public static final String MERGED_CSV_FOLDER = "merged_csv";

    public static final String SERIALIZED_CSV_FOLDER = "processed_csv";

    public static final String WAVE_OUTPUT = "wave_output";

    public static final String FINGERPRINT_OUTPUT = "fingerprint_output";

    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private Constant() {

    }
}
