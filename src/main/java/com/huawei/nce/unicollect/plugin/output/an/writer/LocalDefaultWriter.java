/*
 * Writes strings to a plain local file through a buffered character writer and uses the path
 * exactly as given. The constructor creates any missing parent directories and the file itself,
 * then opens the file to append or to overwrite.
 */
package com.huawei.nce.unicollect.plugin.output.an.writer;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class LocalDefaultWriter implements ILegacyCommonWriter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultWriter.class);
    private final Writer bucketWriter;
    private final String hfsFileName;

    /**
     * 构造方法
     *
     * @param fileName 文件路径名
     * @param charset charset对象
     * @param append append
     * @throws IOException IOException 数据写入出错
     */
    public LocalDefaultWriter(String fileName, Charset charset, boolean append) throws IOException {
        this.hfsFileName = fileName;
        File file = new File(fileName);
        File parentFile = file.getParentFile();
        // Failures here only log a warning, and a real problem surfaces as an IOException when the
        // file is opened below.
        if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
            LOGGER.warn("{} create parent file error.", "output-annwdata-hfs:");
        }
        // The file must exist before it is opened, because APPEND without CREATE fails on a
        // missing file.
        if (!file.createNewFile()) {
            LOGGER.warn("{} create file({}) error.", "output-annwdata-hfs:", file.getName());
        }
        if (append) {
            bucketWriter = Files.newBufferedWriter(Paths.get(fileName), charset, StandardOpenOption.APPEND);
        } else {
            // With no options the file is created if needed and truncated, so earlier content is
            // lost.
            bucketWriter = Files.newBufferedWriter(Paths.get(fileName), charset);
        }
    }

    @Override
    public void writeCollectResult(String collectResult) throws IOException {
        // Output is buffered, so the text may reach the file only when the buffer fills or when
        // close flushes it.
        bucketWriter.write(collectResult);
    }

    /**
     * 关闭Writer
     */
    @Override
    public void close() {
        try {
            this.bucketWriter.close();
        } catch (IOException e) {
            LOGGER.error("{} close bucketWriter fail", "output-annwdata-hfs:");
        }
    }

    public String getHfsFileName() {
        return this.hfsFileName;
    }
}
