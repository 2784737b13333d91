package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;

/**
 * commit 命令参数
 *
 */
public class CommitArg extends OperationArg {

    private long confirmTimeout = -1;

    private boolean confirmed;

    /**
     * A non-positive timeout is rejected here, so an object built this way always sends the
     * confirm-timeout form when confirmed is set.
     */
    public CommitArg(long confirmTimeout, boolean confirmed) throws NetconfException {
        if (confirmTimeout <= 0) {
            throw new NetconfException(-1);
        }
        this.confirmed = confirmed;
        this.confirmTimeout = confirmTimeout;
    }

    public CommitArg() {
    }

    /**
     * 设置超时时间
     *
     * @param timeout timeout
     */
    public void setConfirmTimeout(long timeout) {
        // Unlike the constructor, this does not check the range; zero or a negative value makes
        // toCommand leave out the confirm-timeout.
        this.confirmTimeout = timeout;
    }

    @Override
    public boolean capable(int deviceCapability) {
        if (!super.capable(deviceCapability)) {
            return false;
        }

        // Bit 4 is needed for any commit; bit 8 is needed only when confirmed is set.
        if ((4 & deviceCapability) == 0) {
            return false;
        }
        if (confirmed && (8 & deviceCapability) == 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toCommand() throws NetconfException {
        StringBuilder buf;
        // Without confirmed, a bare commit is sent; the timeout is added only when positive. E.g. 600 with
        // confirmed gives <commit><confirmed/><confirm-timeout>600</confirm-timeout></commit>.
        if (confirmed) {
            buf = new StringBuilder("<commit>");
            if (confirmed) {
                buf.append("<confirmed/>");
            }
            if (confirmTimeout > 0) {
                buf.append("<confirm-timeout>").append(confirmTimeout).append("</confirm-timeout>");
            }
            return buf.append("</commit>").toString();
        }
        return "<commit/>";
    }

    public long getConfirmTimeout() {
        return confirmTimeout;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
