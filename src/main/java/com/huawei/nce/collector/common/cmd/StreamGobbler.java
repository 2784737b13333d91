/*
 * Reads one child-process stream to its end on a pool thread, then logs its length and the start
 * of its text. Output goes to the error log for the error stream and to the info log otherwise.
 * Reading every byte keeps the child from stalling on a full output pipe. The stream is closed
 * when run finishes.
 */
package com.huawei.nce.collector.common.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p>
 * 流Gobbler类，此类使用多个线程读取这些流
 *
 */
public class StreamGobbler implements Runnable
{

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(StreamGobbler.class);

    /**
     * Caps how many characters are kept for the log; later bytes are counted but not stored.
     */
    private static final int STRING_BUILDER_SIZE = 512;

    private final InputStream in;

    private final boolean isError;

    /**
     * 构造方法
     *
     * @param in 输入流
     * @param isError 是否为标准错误输出流
     */
    public StreamGobbler(final InputStream in, final boolean isError)
    {
        this.in = in;
        this.isError = isError;
    }

    @Override
    public void run()
    {
        final StringBuilder sb = new StringBuilder(STRING_BUILDER_SIZE);
        // try-with-resources closes the process stream whether reading ends normally or fails.
        try (final InputStream inputStream = in)
        {
            int count = 0;
            for (int data = inputStream.read(); data != -1; data = inputStream.read())
            {
                // count keeps the full length past the cap: a 600-byte output logs count=600 with
                // only its first 512 characters as text.
                count++;
                if (count <= STRING_BUILDER_SIZE)
                {
                    // Each byte read is stored as one char.
                    sb.append((char)data);
                }
            }

            if (isError)
            {
                LOGGER.error("Execute error output. count={}. output message: {}", count, sb.toString());
            }
            else
            {
                LOGGER.info("Execute standard output. count={}. output message: {}", count, sb.toString());
            }
        }
        catch (IOException e)
        {
            LOGGER.error("waitFor stream error occurs!!!", e);
        }
    }
}
