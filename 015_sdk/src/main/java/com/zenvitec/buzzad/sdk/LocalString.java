/*
 * Holds the two error-page strings in a static table keyed by int, filled in Korean when the
 * default locale language is "ko" and in English otherwise.
 */
package com.zenvitec.buzzad.sdk;

import android.util.SparseArray;

import java.util.Locale;

class LocalString {
    static final int KEY_ERROR_PAGE_MSG = 9001;
    static final int KEY_ERROR_PAGE_BTN = 9002;

    static SparseArray<String> map = new SparseArray<>();

    /**
     * Clears and refills the table, so it follows the locale at the last call; BuzzAd.init calls
     * it only on first initialization.
     */
    static void init() {
        String language = Locale.getDefault().getLanguage();
        if (map.size()>0){
            map.clear();
        }

        if (language.equals("ko")){
            map.put(KEY_ERROR_PAGE_MSG,"페이지를 불러오는데 실패하였습니다.\n잠시 후 다시 시도해주세요.");
            map.put(KEY_ERROR_PAGE_BTN, "다시 시도");
        }else{
            map.put(KEY_ERROR_PAGE_MSG,"Page failed to load.\nPlease try again later");
            map.put(KEY_ERROR_PAGE_BTN, "Page reload");
        }
    }

    static String get(int key){
        return map.get(key);
    }

    /**
     * Turns line breaks into <br> for HTML, and returns null for a key that is not in the table.
     */
    static String getHtmlFormat(int key){
        String format = get(key);
        if (format!=null){
            return get(key).replace("\n","<br>");
        }
        return null;
    }
}
