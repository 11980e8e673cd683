// Stand-in for the JPay billing SDK (not served): no billing service is reached, and every charge
// answers unpaid through its callback.
package com.jpay.sdk;

import android.content.Context;

public class JPay {

	public interface IChargeResult {
		void onChargeResult(int recode, String retMsg);
	}

	private static JPay instance = new JPay();

	public static JPay getInstance() {
		return instance;
	}

	public void init(Context context, String appId, String appKey, String channelId, String productId) {
	}

	public void charge(String appId, String appKey, String price, String orderId, String extra,
			String itemName, String appName, IChargeResult callback) {
		callback.onChargeResult(1, "unpaid");
	}
}
