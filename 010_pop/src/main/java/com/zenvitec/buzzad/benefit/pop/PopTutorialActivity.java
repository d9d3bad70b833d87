/*
 * Screen that shows a tutorial page from the intent's URL in a WebView built in code. Any handled
 * click closes the screen. The "do not show again" button first turns the tutorial flag off
 * through TutorialUseCase. When a unit id was passed, finishing the screen also asks BuzzAdPop to
 * preload and show the pop.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.domain.Injection;
import com.zenvitec.buzzad.benefit.pop.domain.TutorialUseCase;

public class PopTutorialActivity extends AppCompatActivity {
    public static final String KEY_TUTORIAL_URL = "com.zenvitec.buzzad.benefit.pop.tutorial.KEY_TUTORIAL_URL";
    public static final String KEY_UNIT_ID = "com.zenvitec.buzzad.benefit.pop.tutorial.KEY_UNIT_ID";

    private TutorialUseCase tutorialUseCase;
    private BuzzAdPop pop;

    private WebView webView;
    private ViewGroup container;

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme);
    }

    private TutorialUseCase createTutorialUseCase(DataStore dataStore) {
        return new TutorialUseCase(Injection.getTutorialRepository(dataStore, PopRemoteConfig.getInstance()));
    }

    /**
     * Every view routed here closes the screen. Only the do-not-show-again id also stores the
     * preference.
     */
    public void onClick(View view) {

        if (view.getId() == R.id.bzPopTutorialDoNotShowAgain) {
            tutorialUseCase.setShouldShowTutorial(false);
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bz_activity_pop_tutorial);

        Context context = getApplicationContext();

        // The tutorial flag is kept in a PreferenceStore keyed by the app id.
        tutorialUseCase = createTutorialUseCase(new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()));

        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_TUTORIAL_URL);

        container = findViewById(R.id.webviewContainer);
        // Created with the activity context and added full width with wrapping height.
        webView = new WebView(this);
        container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        webView.getSettings().setJavaScriptEnabled(true);
        // setMixedContentMode exists from API 21 on, so older devices skip it.
        if (Build.VERSION.SDK_INT > 20) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Any other URL leaves the WebView empty.
        if (isWebUrl(url)) {
            webView.loadUrl(url);
        }

        String unitId = getIntent().getStringExtra(KEY_UNIT_ID);
        // Without a unit id no pop is created, and finish() shows nothing.
        if (unitId != null) {
            pop = new BuzzAdPop(this, unitId);
        }
    }

    @Override
    public void finish() {
        if (pop != null) {
            pop.preloadAndShowPop();
        }
        super.finish();
    }
}
