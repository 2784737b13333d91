/*
 * Runs an external command synchronously and reports success or failure in a CmdResult. Every
 * argument is first checked for shell metacharacters. If all pass, the process starts, two
 * StreamGobbler tasks on a shared pool drain its output and error streams, and the caller waits up
 * to the wait limit for the process to exit. A timeout, non-zero exit code, I/O error or interrupt
 * sets the failure message and code, and any started process is forcibly destroyed before the
 * method returns.
 */
package com.huawei.nce.collector.common.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 同步调用命令执行类
 *
 */
public final class SyncCmdExecutor
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SyncCmdExecutor.class);

    /**
     * Shared by all calls; each running command holds two threads while its streams are read, so
     * readers for further concurrent commands wait in the pool queue.
     */
    private static final ExecutorService EXECUTOR =
            Executors.newFixedThreadPool(CmdConstants.DEFAULT_EXECUTOR_POOL_SIZE);

    private SyncCmdExecutor()
    {
    }

    /**
     * 执行命令
     *
     * @param paramList 命令和参数
     * @return CmdResult 执行命令返回结果
     */
    public static CmdResult executeCommand(final List<String> paramList)
    {
        // The result starts as success and is overwritten only on a failure path.
        final CmdResult result = new CmdResult();
        result.setRetMessage(CmdConstants.CMD_EXE_SUCCEED);
        result.setRetCode(CmdConstants.CMD_EXE_SUCCESS_CODE);
        Process process = null;
        try
        {
            // Any blocked character in any element rejects the whole command before a process
            // starts.
            if (!validParam(paramList))
            {
                LOGGER.error("Param is invalid.");
                result.setRetMessage(CmdConstants.CMD_EXE_FAILED);
                result.setRetCode(CmdConstants.CMD_EXE_FAILED_CODE);
                return result;
            }
            // ProcessBuilder takes the first element as the program and the rest as its arguments,
            // with no shell in between.
            final ProcessBuilder processBuilder = new ProcessBuilder(paramList);
            process = processBuilder.start();
            // Both streams are drained in parallel while this thread waits, so a child with a lot
            // of output cannot fill a pipe and hang until the timeout.
            EXECUTOR.execute(new StreamGobbler(process.getInputStream(), false));
            EXECUTOR.execute(new StreamGobbler(process.getErrorStream(), true));

            // waitFor returns false if the process is still running after 3 minutes; exitValue is
            // read only once the process has exited.
            if (!process.waitFor(CmdConstants.DEFAULT_PROCESS_WAIT_MIN, TimeUnit.MINUTES))
            {
                LOGGER.error("the command run time out");
                result.setRetMessage(CmdConstants.CMD_EXE_FAILED);
                result.setRetCode(CmdConstants.CMD_EXE_FAILED_CODE);
            }
            else if (process.exitValue() != 0)
            {
                LOGGER.error("the return value is not 0, execute command failed. result: {}", process.exitValue());
                result.setRetMessage(CmdConstants.CMD_EXE_FAILED);
                result.setRetCode(CmdConstants.CMD_EXE_FAILED_CODE);
            }
        }
        catch (IOException e)
        {
            LOGGER.error("executeCommand IOException", e);
            result.setRetMessage(CmdConstants.CMD_EXE_FAILED);
            result.setRetCode(CmdConstants.CMD_EXE_FAILED_CODE);
        }
        catch (InterruptedException e)
        {
            LOGGER.error("executeCommand IOException", e.getMessage());
            result.setRetMessage(CmdConstants.CMD_EXE_FAILED);
            result.setRetCode(CmdConstants.CMD_EXE_FAILED_CODE);
            // 中断线程
            Thread.currentThread().interrupt();
        }
        finally
        {
            // Runs on every path after the start, success included, so no child outlives the call;
            // destroying a process that has already exited has no effect.
            if (process != null)
            {
                LOGGER.warn("executeCommand destroy localProcess");
                process.destroyForcibly();
            }
        }
        return result;
    }

    /**
     * 参数校验
     *
     * @param paramList 命令+参数列表
     * @return boolean 校验结果
     */
    private static boolean validParam(final List<String> paramList)
    {
        // An empty list passes because no element is checked.
        for (String param : paramList)
        {
            if (!isValid(param))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * 非法特殊符号校验
     *
     * @param param 校验参数
     * @return boolean 校验结果
     */
    private static boolean isValid(final String param)
    {
        final Set<Character> invalidChars = new HashSet<>();
        invalidChars.add('|');
        invalidChars.add(';');
        invalidChars.add('&');
        invalidChars.add('$');
        invalidChars.add('(');
        invalidChars.add(')');
        invalidChars.add('`');
        invalidChars.add('<');
        invalidChars.add('>');
        invalidChars.add('!');
        invalidChars.add('\\');
        invalidChars.add('\n');
        final char[] paramChars = param.toCharArray();
        // One blocked character anywhere rejects the argument: "a;b" fails at ';', while
        // "--name=x" passes.
        for (char paramChar : paramChars)
        {
            if (invalidChars.contains(paramChar))
            {
                return false;
            }
        }
        return true;
    }
}
