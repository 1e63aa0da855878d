// Stand-in for Pangle SDK (ad SDK, not served): PAGMConfig and its Builder.
package com.bytedance.sdk.openadsdk.api.init;

public class PAGMConfig {
    private PAGMConfig() {}

    public static class Builder {
        /**
         * These arguments are ignored here, while Pangle's builder keeps them.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder debugLog(boolean debug) {
            return this;
        }

        public PAGMConfig build() {
            return new PAGMConfig();
        }
    }
}
