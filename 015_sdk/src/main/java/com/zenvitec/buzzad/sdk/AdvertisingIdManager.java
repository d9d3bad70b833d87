/*
 * Returns the advertising ID through a callback, reusing the ID cached in preferences while fewer
 * than PERIOD seconds have passed since the last request. Otherwise it stores the new request time
 * first, then runs AdvertisingIdClientAsyncTask and caches a non-empty ID on success. On the
 * cached path the callback comes synchronously; on the fetch path it comes later, from the task.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Advertising ID를 가져와서 넌달한다.
 * 반복적인 요청을 방지하는 역할을 수행한다.
 * SharedPreferences를 사용하여 하루 1번의 요청을 하도록 제한한다.
 */
class AdvertisingIdManager {
	static final String TAG = "AdvertisingIdManager";
	/**
	 * Counted in seconds, matching the epoch-second timestamps compared in loadInfo.
	 */
	static final int PERIOD = 60 * 60 * 24; // 1 day
	Context context;


	public AdvertisingIdManager(Context context) {
		this.context = context;
	}


	/**
	 * 이전 요청으로부터 PERIOD 보다 적은 시간이 지났다면 이전에 읽어온 AdvertisingId 를 리턴한다.
	 * @param listener 광고 ID 요청 결과를 전달받을 리스너
	 */
	public void loadInfo(final AdidListener listener) {
		int currentTimeStamp = (int)(System.currentTimeMillis() / 1000);
		String adid = PreferenceHelper.getString(PrefKey.ADID, "");
		int adidLastRequestTime = PreferenceHelper.getInt(PrefKey.ADID_LAST_REQUEST_TIME, 0);

		// Example: last request at 1000 with a cached ID; a call at 87399 returns the cache, while
		// a call at 87400 fetches again. An empty cached ID always triggers a fetch.
		if (currentTimeStamp < adidLastRequestTime + PERIOD && !adid.equals("")) {
			listener.onLoaded(adid);
			return;
		}

		// shared preference 에서 얻은 결과가 없다면 현재시간 갱신
		PreferenceHelper.putInt(PrefKey.ADID_LAST_REQUEST_TIME, currentTimeStamp);

		// The time is stored before fetching, so if this fetch fails, any older cached ID is
		// served again until the new period ends.
		AdvertisingIdClientAsyncTask task = new AdvertisingIdClientAsyncTask(context, new AdvertisingIdClientAsyncTask.TaskListener() {
			@Override
			public void onSuccess(AdvertisingIdClient.Info adInfo) {
				try {
					// If getId returns null, equals throws and the catch reports onFail.
					String id = adInfo.getId();

					if (!id.equals("")) {
						// 광고 ID 저장하고 결과 알려줌
						PreferenceHelper.putString(PrefKey.ADID, id);
						listener.onLoaded(id);
					} else {
						listener.onFail();
					}
				} catch (Exception e) {
					e.printStackTrace();
					listener.onFail();
				}
			}

			@Override
			public void onFail() {
				listener.onFail();
			}
		});
		// An AsyncTask runs only once, which is why each call builds a new task.
		task.execute();
	}


	interface AdidListener {
		void onLoaded(String adid);

		void onFail();
	}
}
