// Stand-in for Pangle SDK (ad SDK, not served): PAGMSdk.init, which calls back success on the main Looper.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.bytedance.sdk.openadsdk.api.PAGMInitSuccessModel;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

public final class PAGMSdk {
    private PAGMSdk() {}

    public static void init(Context context, PAGMConfig config, PAGMInitCallback callback) {
        // Init always succeeds here, whatever the config, and fail is never called.
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new PAGMInitSuccessModel()));
    }

    public interface PAGMInitCallback {
        void success(PAGMInitSuccessModel model);

        void fail(PAGErrorModel error);
    }
}
