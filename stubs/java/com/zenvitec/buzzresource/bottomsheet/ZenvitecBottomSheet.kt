package com.zenvitec.buzzresource.bottomsheet

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.zenvitec.buzzresource.R

/**
 * A stand-in for the maker's UI resource library (com.zenvitec.buzzresource): an activity showing one
 * fragment in a sheet at the bottom of the screen, over a backdrop that is dimmed in dark mode. The
 * fragment comes from the [ZenvitecBottomSheetFragmentProvider] class in the intent, given the intent's
 * extras, or from a subclass overriding [fragment]. The sheet wraps its content when the intent says so,
 * else it fills the screen. A cancelable sheet closes on back and on a touch outside it.
 */
open class ZenvitecBottomSheet : AppCompatActivity() {
    private var created = false

    /** Read each time the sheet's container is refreshed. */
    open val fragment: Fragment
        get() {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val providerClass = intent.getSerializableExtra(KEY_VIEW_PROVIDER) as Class<out ZenvitecBottomSheetFragmentProvider>
            return providerClass.getDeclaredConstructor().newInstance().getFragment(this, intent.extras)
        }

    private val isCancelable: Boolean
        get() = intent.getBooleanExtra(KEY_CANCELABLE, true)

    override fun onCreate(savedInstanceState: Bundle?) {
        created = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zenvitec_bottom_sheet)
        val backdrop = ActivityCompat.requireViewById<View>(this, R.id.zenvitecBottomSheetBackdrop)
        if (intent.getBooleanExtra(KEY_DARK_MODE, false)) {
            backdrop.setBackgroundResource(R.color.zenvitec_benefit_hub_dimmed_background)
        }
        backdrop.setOnClickListener {
            if (isCancelable) finish()
        }
        if (!intent.getBooleanExtra(KEY_WRAP_CONTENT, false)) {
            ActivityCompat.requireViewById<View>(this, R.id.zenvitecBottomSheet).layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            ActivityCompat.requireViewById<View>(this, R.id.zenvitecBottomSheetContainer).layoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        // A recreated sheet gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            refreshBottomSheetContainer()
        }
    }

    /** Shows [fragment] in the sheet, in place of the one shown. */
    fun refreshBottomSheetContainer() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.zenvitecBottomSheetContainer, fragment)
            .commit()
    }

    /** Shows the view above the fragment, in place of any header shown. */
    fun setHeaderView(view: View) {
        val header = ActivityCompat.requireViewById<ViewGroup>(this, R.id.zenvitecBottomSheetHeader)
        if (view.parent === header) return
        (view.parent as? ViewGroup)?.removeView(view)
        header.removeAllViews()
        header.addView(view)
    }

    fun clearHeaderView() {
        ActivityCompat.requireViewById<ViewGroup>(this, R.id.zenvitecBottomSheetHeader).removeAllViews()
    }

    /**
     * Closes the sheet at once, past a subclass's finish(). A subclass may call it from onCreate before
     * calling super.onCreate (then it creates the activity bare, so that it can finish).
     */
    fun forceFinish() {
        if (!created) {
            created = true
            super.onCreate(null)
        }
        super.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isCancelable) finish()
    }

    companion object {
        private const val KEY_VIEW_PROVIDER = "com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER"
        private const val KEY_WRAP_CONTENT = "com.zenvitec.buzzresource.bottomsheet.KEY_WRAP_CONTENT"
        private const val KEY_DARK_MODE = "com.zenvitec.buzzresource.bottomsheet.KEY_DARK_MODE"
        private const val KEY_CANCELABLE = "com.zenvitec.buzzresource.bottomsheet.KEY_CANCELABLE"

        /** The bundle joins the intent's extras, which the provider gets. */
        @JvmStatic
        @JvmOverloads
        fun startActivity(
            context: Context,
            providerClass: Class<out ZenvitecBottomSheetFragmentProvider>,
            bundle: Bundle? = null,
            isDarkMode: Boolean = false,
            isCancelable: Boolean = true,
        ) {
            val intent = Intent(context, ZenvitecBottomSheet::class.java)
                .putExtra(KEY_VIEW_PROVIDER, providerClass)
                .putExtra(KEY_DARK_MODE, isDarkMode)
                .putExtra(KEY_CANCELABLE, isCancelable)
            bundle?.let { intent.putExtras(it) }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
