/*
 * Opens the system share chooser with the given text as plain-text content, or shows an error
 * toast when there is nothing to share.
 */
package com.zenvitec.buzzad.benefit.presentation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.zenvitec.buzzad.benefit.base.R;

public class StringSharer {
    public void open(Context context, String url) {
        Intent intent = new Intent();
        intent.setType("text/plain");
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);

        // Null and empty text both take the toast branch, so the chooser never opens without text.
        if (!TextUtils.isEmpty(url)) {
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.buzz_base_launcher_share)));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.buzz_base_launcher_error_unknown), Toast.LENGTH_SHORT).show();
        }
    }
}
