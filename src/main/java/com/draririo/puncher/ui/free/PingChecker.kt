/*
 * Runs a one-time HTTP check against a URL from AssetStrings and stores the outcome through
 * SettingsStore. pingServer skips the check when a nonzero status is already stored or the URL is
 * empty, and otherwise passes a PingTask to TaskExecutor. The task sends up to three GET requests.
 * It stores 1 for a 204 reply, and -1 for a 200 reply or when no attempt succeeds.
 */
package com.draririo.puncher.ui.free

import com.android.launcher3.StringFog
import com.blankj.utilcode.util.LogUtils
import okhttp3.OkHttpClient
import okhttp3.Request

object PingChecker {
    val logTag = StringFog.decrypt("", "")

    fun pingServer() {
        // A stored status other than 0 means the check already ran
        if (SettingsStore.getPingStatus() != 0) return

        val url = AssetStrings.value()

        if (url.isEmpty()) {
            LogUtils.dTag(logTag, String.format(StringFog.decrypt("", ""), url))
            return
        }

        TaskExecutor.execute(PingTask(url))
    }

    private class PingTask(private val url: String) : TaskExecutor.Task<Unit>() {
        /**
         * Each task owns its client, so the cancelAll calls in the callbacks touch only this
         * task's calls.
         */
        private val client = OkHttpClient()

        override fun onSuccess(result: Unit) {
            onDone(result)
        }

        override fun onError(e: Throwable?) {
            LogUtils.dTag(
                StringFog.decrypt("", ""),
                String.format(StringFog.decrypt("", ""), e?.message ?: "")
            )
            client.dispatcher.cancelAll()
        }

        override fun doInBackground() {
            val maxAttempts = 3
            val delayTime = 3000L

            val request = Request.Builder().url(url).build()

            // Any other status code or any exception falls through to the three-second sleep and
            // the next try, so three 503 replies end the loop after about nine seconds of
            // sleeping.
            for (attempt in 0 until maxAttempts) {
                try {
                    val response = client.newCall(request).execute()

                    LogUtils.dTag(
                        StringFog.decrypt("", ""), String.format(
                            StringFog.decrypt("", ""),
                            url, attempt, response.code, response.message
                        )
                    )
                    response.close()

                    // 200 and 204 end the retries with different results
                    if (response.code == 200) {
                        SettingsStore.setPingStatus(-1)
                        return
                    } else if (response.code == 204) {
                        SettingsStore.setPingStatus(1)
                        return
                    }
                } catch (e: Exception) {
                    LogUtils.dTag(
                        StringFog.decrypt("", ""),
                        String.format(StringFog.decrypt("", ""), url, attempt, e.message)
                    )
                }
                Thread.sleep(delayTime)
            }

            // Reached only when no attempt got 200 or 204, and stored the same as a 200 reply. Any
            // nonzero value makes later pingServer calls return at once.
            SettingsStore.setPingStatus(-1)

            LogUtils.dTag(
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")
            )
        }

        fun onDone(result: Unit) {
            LogUtils.dTag(StringFog.decrypt("", ""), String.format(StringFog.decrypt("", ""), result))
            client.dispatcher.cancelAll()
        }
    }
}
