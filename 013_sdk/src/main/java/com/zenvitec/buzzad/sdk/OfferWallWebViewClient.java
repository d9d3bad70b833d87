/*
 * Keeps every link inside the offer wall WebView and replaces failed loads with a generated error
 * page. The page is titled "BuzzAd Error Page", the title OfferWallActivity's back handling checks
 * for. It shows the texts from ErrorMessages and has a button that retries the failing url.
 */
package com.zenvitec.buzzad.sdk;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferWallWebViewClient extends WebViewClient
{
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url)
    {
        // Returning false lets this WebView load every url itself.
        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Log.i("OfferWallClient", String.format("onReceivedError %d %s", errorCode, description));

        // An ERROR_IO failure leaves the current page in place, with no error page.
        if (errorCode == android.webkit.WebViewClient.ERROR_IO) {
            return;
        }

        // The failing url sits in a single-quoted script string inside a double-quoted onclick
        // attribute, so it is escaped for both. location.replace loads it over the error page. A
        // null message or url is formatted as the text null.
        String html = String.format("<!DOCTYPE HTML><html>" +
                "<head>" +
                "<meta charset=\"UTF-8\">" +
                "<meta name=\"viewport\" content=\"initial-scale=1\">" +
                "<title>%s</title>" +
                "<style>" +
                "p {" +
                    "text-align:center;" +
                    "margin-top:10em;" +
                    "color:#999999;" +
                    "font-size:1em;" +
                "}" +
                "Button {" +
                    "display:block;" +
                    "margin:auto;" +
                    "color:#aaa;" +
                    "padding:0.4em 1em;" +
                    "font-size:1em;" +
                    "background-color:#fefefe;" +
                    "border:none;" +
                    "border-radius:4px;" +
                "}" +
                "Button:hover {" +
                    "background-color:#f9f9f9;" +
                "}" +
                "</style>" +
                "</head>" +
                "<body style=\"background-color:#EEEEEE\">" +
                "<p>%s</p>" +
                "<Button onclick=\"location.replace('%s')\">%s</Button>" +
                "</body></html>",
                "BuzzAd Error Page",
                ErrorMessages.getMessageHtml(9001),
                escapeForAttributeScript(failingUrl),
                ErrorMessages.getMessageHtml(9002));

        // The error page is loaded into the same view, so it becomes a history entry that
        // onBackPressed skips.
        view.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

    }

    // Escapes a value placed in a single-quoted script string inside an HTML attribute.
    private static String escapeForAttributeScript(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped before quotes so the backslash added for a quote is not doubled;
        // it's becomes it\'s. The HTML entities are decoded back by the browser before the script
        // runs.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("&", "&amp;").replace("\"", "&quot;")
                .replace("<", "&lt;").replace(">", "&gt;");
    }
}
