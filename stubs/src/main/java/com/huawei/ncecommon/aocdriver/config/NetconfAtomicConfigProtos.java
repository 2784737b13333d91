// Stand-in for the device-driver framework's NETCONF atomic-configuration message (outside
// platform code; a protobuf message there, an immutable value with a builder here).
package com.huawei.ncecommon.aocdriver.config;

public final class NetconfAtomicConfigProtos {
    private NetconfAtomicConfigProtos() {
    }

    public static final class NetconfAtomicConfig {
        private final String data;

        private NetconfAtomicConfig(Builder builder) {
            this.data = builder.data;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getData() {
            return data;
        }

        public static final class Builder {
            private String data = "";

            public Builder setData(String value) {
                this.data = value;
                return this;
            }

            public NetconfAtomicConfig build() {
                return new NetconfAtomicConfig(this);
            }
        }
    }
}
