/*
 * Reads the Google Play services advertising ID info on a background thread and reports it to a
 * listener when the task finishes. doInBackground turns any exception into null, and onPostExecute
 * maps null to onFail and a non-null Info to onSuccess, so null is the only failure signal passed
 * between the two steps.
 */
package com.zenvitec.buzzad.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * 인자값으로 받은 context로 구글 play services 의 AdvertistingIdClient 클래스를 이용해Advertisting ID 를
 * 읽어오는 것을 비동기적으로 처리한다.
 */
class AdvertisingIdClientAsyncTask extends AsyncTask<Void, Void, AdvertisingIdClient.Info> {
	Context context;
	TaskListener listener;


	/**
	 * 비동기 광고 아이디 요청 async task를 만든다.
	 * @param context 광고 아이디 클라이언트의 요청에 사용될 context.
	 * @param listener 광고 아이디 요청이 성공하면 성공 리스너를 호출하고 실패하면 에러 리스너를 호출한다.
	 */
	AdvertisingIdClientAsyncTask(Context context, TaskListener listener) {
		this.context = context;
		this.listener = listener;
	}


	@Override
	protected AdvertisingIdClient.Info doInBackground(Void... params) {
		try {
			// The lookup blocks, which is why it runs in doInBackground rather than on the
			// caller's thread.
			return AdvertisingIdClient.getAdvertisingIdInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	@Override
	protected void onPostExecute(AdvertisingIdClient.Info adInfo) {
		// With a null listener the result is dropped silently.
		if (null != listener) {
			if (null == adInfo) {
				listener.onFail();
			} else {
				listener.onSuccess(adInfo);
			}
		}
	}

	public interface TaskListener {
		void onSuccess(AdvertisingIdClient.Info adInfo);

		void onFail();
	}
}
