// Stand-in for the InMobi ad SDK, which no registry here serves: it keeps nothing and reaches no ad
// network.
package com.inmobi.sdk;

import android.content.Context;

public class InMobiSdk {
	public enum LogLevel {
		DEBUG
	}

	public static void init(Context context, String accountId) {
	}

	public static void setLogLevel(LogLevel level) {
	}
}
