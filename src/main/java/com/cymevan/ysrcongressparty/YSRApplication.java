/*
 * Initializes the InMobi SDK once at app startup with an account id and debug-level logging.
 */
package com.cymevan.ysrcongressparty;

import android.app.Application;

import com.inmobi.sdk.InMobiSdk;

public class YSRApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		InMobiSdk.init(this, "YOUR_INMOBI_ACCOUNT_ID");
		InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
	}

}
