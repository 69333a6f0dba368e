// Stand-in for the Alipay SDK (com.alipay.sdk), not the library: the SDK is not served on Maven
// Central, and payment is billing. Written from the project's calls and the library's
// documentation; it never pays: every payment answers a failed status.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs one Alipay payment. payV2 blocks, so call it off the main thread.
 */
public class PayTask {

    private static final String TAG = "PayTask";

    public PayTask(Activity activity) {
    }

    /**
     * Returns resultStatus, result and memo; the stand-in answers 4000 (payment failed).
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Log.d(TAG, "payV2: Alipay stand-in, nothing paid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build");
        return result;
    }
}
