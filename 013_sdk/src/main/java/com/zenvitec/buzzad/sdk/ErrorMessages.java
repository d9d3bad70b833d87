/*
 * Holds the two texts of the load-error page: key 9001 is the message and key 9002 is the button
 * label. They are in Korean when the default language is "ko" and in English otherwise.
 */
package com.zenvitec.buzzad.sdk;

import android.util.SparseArray;

import java.util.Locale;

class ErrorMessages {
    static SparseArray<String> messages = new SparseArray<String>();

    static void loadMessages() {
        String lang = Locale.getDefault().getLanguage();
        if (messages.size() > 0) {
            messages.clear();
        }
        if (lang.equals("ko")) {
            messages.put(9001, "페이지를 불러오는데 실패하였습니다.\n잠시 후 다시 시도해주세요.");
            messages.put(9002, "다시 시도");
        } else {
            messages.put(9001, "Page failed to load.\nPlease try again later");
            messages.put(9002, "Page reload");
        }
    }

    static String getMessage(int code) {
        return messages.get(code);
    }

    static String getMessageHtml(int code) {
        // Turns line breaks into <br> for use inside HTML, and returns null for a code with no
        // message, for example before loadMessages runs.
        return getMessage(code) != null ? getMessage(code).replace("\n", "<br>") : null;
    }
}
