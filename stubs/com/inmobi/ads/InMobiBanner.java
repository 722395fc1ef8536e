// Stand-in for the InMobi ad SDK's banner view, which no registry here serves: load() reaches no ad
// server and tells the listener that the load failed, so the banner stays as it was inflated.
package com.inmobi.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Map;

public class InMobiBanner extends View {
	public enum AnimationType {
		ROTATE_HORIZONTAL_AXIS
	}

	public interface BannerAdListener {
		void onAdLoadSucceeded(InMobiBanner inMobiBanner);

		void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus inMobiAdRequestStatus);

		void onAdDisplayed(InMobiBanner inMobiBanner);

		void onAdDismissed(InMobiBanner inMobiBanner);

		void onAdInteraction(InMobiBanner inMobiBanner, Map<Object, Object> map);

		void onUserLeftApplication(InMobiBanner inMobiBanner);

		void onAdRewardActionCompleted(InMobiBanner inMobiBanner, Map<Object, Object> map);
	}

	private BannerAdListener listener;

	public InMobiBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAnimationType(AnimationType animationType) {
	}

	public void setListener(BannerAdListener bannerAdListener) {
		listener = bannerAdListener;
	}

	public void load() {
		if (listener != null) {
			listener.onAdLoadFailed(this, new InMobiAdRequestStatus());
		}
	}
}
