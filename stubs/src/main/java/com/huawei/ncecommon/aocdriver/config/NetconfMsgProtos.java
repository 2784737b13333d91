// Stand-in for the device-driver framework's NETCONF message (outside platform code; a protobuf
// message there, an immutable value with a builder here).
package com.huawei.ncecommon.aocdriver.config;

public final class NetconfMsgProtos {
    private NetconfMsgProtos() {
    }

    public static final class NetconfMsg {
        private final String msg;

        private NetconfMsg(Builder builder) {
            this.msg = builder.msg;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getMsg() {
            return msg;
        }

        public static final class Builder {
            private String msg = "";

            public Builder setMsg(String value) {
                this.msg = value;
                return this;
            }

            public NetconfMsg build() {
                return new NetconfMsg(this);
            }
        }
    }
}
