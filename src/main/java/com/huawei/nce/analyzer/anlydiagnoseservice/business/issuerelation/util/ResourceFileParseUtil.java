/*
 * Reads a JSON array from a classpath resource and converts it into a list of string-keyed maps
 * through a Jackson type reference. readJsonFile opens the resource stream and wraps it in a UTF-8
 * reader, a buffered reader and a line iterator, then appends every line. It closes the four
 * wrappers innermost first and hands the collected text to JsonUtil. The class keeps no state
 * besides the logger and the reused type reference, and its private constructor prevents
 * instantiation.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.LineIterator;

public final class ResourceFileParseUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(ResourceFileParseUtil.class);
    /**
     * An anonymous subclass, so the generic type List<Map<String, Object>> survives erasure and
     * Jackson builds a map for each array element; it is created once and reused by every call.
     */
    private static final TypeReference<List<Map<String, Object>>> TYPE_REFERENCE_LIST_TO_MAP = new TypeReference<List<Map<String, Object>>>() {
    };

    private ResourceFileParseUtil() {
    }

    public static List<Map<String,Object>> readJsonFile(String fileName) {
        // Accumulates the whole file; 16 is only the starting capacity and grows as needed.
        StringBuilder stringBuilder = new StringBuilder(16);

        try {
            // The class loader resolves fileName relative to the classpath root.
            InputStream inputStream = ResourceFileParseUtil.class.getClassLoader().getResourceAsStream(fileName);
            Throwable streamError = null;

            try {
                InputStreamReader sr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                Throwable readerError = null;

                try {
                    BufferedReader br = new BufferedReader(sr);
                    Throwable bufferedReaderError = null;

                    try {
                        LineIterator lineItr = new LineIterator(br);
                        Throwable lineIteratorError = null;

                        try {
                            while (lineItr.hasNext()) {
                                // Lines are joined with no separator, so line breaks vanish; the
                                // lines "[{" and "\"a\": 1}]" become "[{\"a\": 1}]". JSON treats
                                // line breaks as whitespace between tokens, so this still parses
                                // the same.
                                stringBuilder.append(lineItr.next());
                            }
                        } catch (Throwable throwable) {
                            // Records the body's failure so the finally block can attach any close
                            // error to it as suppressed rather than letting the close error
                            // replace it. Each outer wrapper repeats this pattern.
                            lineIteratorError = throwable;
                            throw throwable;
                        } finally {
                            if (lineItr != null) {
                                if (lineIteratorError != null) {
                                    try {
                                        lineItr.close();
                                    } catch (Throwable closeError) {
                                        lineIteratorError.addSuppressed(closeError);
                                    }
                                } else {
                                    // With no earlier failure, an exception from close propagates
                                    // and the enclosing layers handle it like any other read
                                    // error.
                                    lineItr.close();
                                }
                            }
                        }
                    } catch (Throwable throwable) {
                        bufferedReaderError = throwable;
                        throw throwable;
                    } finally {
                        if (br != null) {
                            if (bufferedReaderError != null) {
                                try {
                                    br.close();
                                } catch (Throwable closeError) {
                                    bufferedReaderError.addSuppressed(closeError);
                                }
                            } else {
                                br.close();
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    readerError = throwable;
                    throw throwable;
                } finally {
                    if (sr != null) {
                        if (readerError != null) {
                            try {
                                sr.close();
                            } catch (Throwable closeError) {
                                readerError.addSuppressed(closeError);
                            }
                        } else {
                            sr.close();
                        }
                    }
                }
            } catch (Throwable throwable) {
                streamError = throwable;
                throw throwable;
            } finally {
                if (inputStream != null) {
                    if (streamError != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable closeError) {
                            streamError.addSuppressed(closeError);
                        }
                    } else {
                        inputStream.close();
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught. After logging, execution falls through and parses
            // whatever text was collected so far.
            LOGGER.error("ResourceFileHander[readJsonFile], read fail, fileName : {}", new Object[]{fileName});
        }

        // Casts the parsed result to the list type named by the type reference; the cast is
        // unchecked.
        return (List<Map<String,Object>>)JsonUtil.fromJson(stringBuilder.toString(), TYPE_REFERENCE_LIST_TO_MAP);
    }
}
