/*
 * Starts activities for a result with shared-element transitions on API 16 and up, and with a
 * plain startActivityForResult below that. A snapshot of an optional background view is put into
 * the intent first.
 */
package com.elsatro.stadion.ui.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.elsatro.stadion.util.BitmapUtil;

public class BaseNavigator {
	private Activity mActivity;

	public BaseNavigator(Activity activity) {
		mActivity = activity;
	}

	public void startActivityForResult(Intent intent, View bgImageView,
			int requestCode, PairScope... pairs) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			startActivityWithTransitionResult(intent, bgImageView, requestCode,
					pairs);
		} else {
			startActivityBaseResult(intent, requestCode);
		}
	}

	public void startActivityWithTransitionResult(Intent intent,
			View bgImageView, int requestCode, PairScope... pairs) {
		ActivityOptionsCompat options = ActivityOptionsCompat
				.makeSceneTransitionAnimation(mActivity,
						PairScope.getPairs(pairs));

		// A null bgImageView skips the snapshot, and the transition still runs.
		if (bgImageView != null) {
			BitmapUtil.storeBitmapInIntent(BitmapUtil.createBitmap(bgImageView),
					intent);
		}
		// ActivityCompat passes the options bundle so the PairScope views animate into the new
		// screen.
		ActivityCompat.startActivityForResult(mActivity, intent, requestCode,
				options.toBundle());
	}

	public void startActivityBaseResult(Intent intent, int requestCode) {
		mActivity.startActivityForResult(intent, requestCode);
	}
}
