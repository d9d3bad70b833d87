package com.zenvitec.buzzad.sdk;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferWallClient extends WebViewClient {
	static final String TAG = "OfferWallClient";
	static final String ERROR_PAGE_TITLE = "BuzzAd Error Page";


	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only the offerwall's own pages stay in the page, in reach of its BuzzAd interface: others open in the browser.
		Uri uri = Uri.parse(url);
		boolean web = "http".equals(uri.getScheme()) || "https".equals(uri.getScheme());
		if (!web || TextUtils.equals(uri.getHost(), Uri.parse(BuzzAd.baseUrl).getHost())) {
			return false;
		}
		view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
		return true;
	}


	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Log.i(TAG, String.format("onReceivedError %d %s", errorCode, description));

		if (errorCode == WebViewClient.ERROR_IO) {
			return;
		} else {
			String html = String.format(""
				+ "<!DOCTYPE HTML>"
				+ "<html><head><meta charset=\"UTF-8\">"
				+ "<meta name=\"viewport\" content=\"initial-scale=1\">"
				+ "<title>%s</title>"
				+ "<style>"
				+ "p {text-align:center;margin-top:10em;color:#999999;font-size:1em;}"
				+ "Button {display:block;margin:auto;color:#aaa;padding:0.4em 1em;font-size:1em;background-color:#fefefe;border:none;border-radius:4px;}"
				+ "Button:hover {background-color:#f9f9f9;}"
				+ "</style></head>"
				+ "<body style=\"background-color:#EEEEEE\">"
				+ "<p>%s</p><Button onclick=\"location.replace('%s')\">%s</Button>"
				+ "</body></html>",
				ERROR_PAGE_TITLE,
				LocalString.getHtmlFormat(LocalString.KEY_ERROR_PAGE_MSG),
				toJsStringContent(failingUrl),
				LocalString.getHtmlFormat(LocalString.KEY_ERROR_PAGE_BTN));

			view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
		}
	}


	private static String toJsStringContent(String value) {
		if (null == value) {
			return "";
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "/:._-~".indexOf(c) >= 0) {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
}
