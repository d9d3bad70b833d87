package com.zenvitec.buzzresource.bottomsheet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): an activity shown as a sheet
 * at the bottom of the screen, over a dimmed (dark mode) or light backdrop. Started with a
 * [ZenvitecBottomSheetFragmentProvider], it shows that provider's fragment; subclasses show their own
 * content. A cancelable sheet closes on a touch outside it.
 */
open class ZenvitecBottomSheet : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val cancelable = intent.getBooleanExtra(KEY_CANCELABLE, true)
        setFinishOnTouchOutside(cancelable)
        val providerName = intent.getStringExtra(KEY_PROVIDER) ?: return
        val sheet = FrameLayout(this).apply { id = View.generateViewId() }
        val backdrop = FrameLayout(this).apply {
            setBackgroundColor(if (intent.getBooleanExtra(KEY_DARK_MODE, false)) DARK_BACKDROP else LIGHT_BACKDROP)
            addView(sheet, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            if (cancelable) setOnClickListener { finish() }
        }
        setContentView(backdrop)
        if (savedInstanceState == null) {
            val provider = Class.forName(providerName).getDeclaredConstructor().newInstance() as ZenvitecBottomSheetFragmentProvider
            supportFragmentManager.beginTransaction()
                .add(sheet.id, provider.getFragment(this, intent.getBundleExtra(KEY_BUNDLE)))
                .commit()
        }
    }

    companion object {
        private const val KEY_PROVIDER = "com.zenvitec.buzzresource.bottomsheet.KEY_PROVIDER"
        private const val KEY_BUNDLE = "com.zenvitec.buzzresource.bottomsheet.KEY_BUNDLE"
        private const val KEY_DARK_MODE = "com.zenvitec.buzzresource.bottomsheet.KEY_DARK_MODE"
        private const val KEY_CANCELABLE = "com.zenvitec.buzzresource.bottomsheet.KEY_CANCELABLE"
        private val DARK_BACKDROP = Color.argb(0x99, 0, 0, 0)
        private val LIGHT_BACKDROP = Color.argb(0x33, 0, 0, 0)

        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            providerClass: Class<out ZenvitecBottomSheetFragmentProvider>,
            bundle: Bundle? = null,
            isDarkMode: Boolean = false,
            isCancelable: Boolean = true,
        ) {
            context.startActivity(
                Intent(context, ZenvitecBottomSheet::class.java)
                    .putExtra(KEY_PROVIDER, providerClass.name)
                    .putExtra(KEY_BUNDLE, bundle)
                    .putExtra(KEY_DARK_MODE, isDarkMode)
                    .putExtra(KEY_CANCELABLE, isCancelable)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
