/*
 * Shows how many points the user has gathered toward the next redeemable amount, with a close
 * button that finishes the host activity. On view creation it obtains the PointManager, subscribes
 * to its app config and applies styling from the optional BridgePointConfig in the arguments. Each
 * config emission then subscribes to the balance, which fills the point layout and replaces the
 * progress bar. All subscriptions share one CompositeDisposable, which is cleared when the view or
 * the fragment is destroyed.
 */
package com.zenvitec.buzzad.benefit.presentation.bridgepoint

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.util.StateSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.core.point.BuzzAdPointConfig
import com.zenvitec.buzzad.benefit.core.point.PointManager
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecButton
import com.zenvitec.buzzresource.toBitmap
import com.zenvitec.lib.BuzzLog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class BridgePointFragment : Fragment() {

    companion object {
        const val EXTRA_CONFIG = "com.zenvitec.buzzad.benefit.presentation.bridgepoint.EXTRA_CONFIG"

        private val grayGiftIconRes: Int = R.drawable.bzv_ic_bridge_point_gift_gray

        fun newInstance(): BridgePointFragment {
            return BridgePointFragment()
        }
    }

    private val tag = BridgePointFragment::class.java.simpleName

    private lateinit var pointManager: PointManager
    private lateinit var pointConfig: BuzzAdPointConfig
    private val disposables = CompositeDisposable()

    /**
     * This is read again from the arguments on every access and yields null when the extra is
     * missing or holds another type.
     */
    private val config: BridgePointConfig?
        get() = arguments?.getSerializable(EXTRA_CONFIG) as? BridgePointConfig

    /**
     * The component may return no PointManager. In that case the host activity is finished and the
     * lateinit field stays unset, which onViewCreated checks before going on.
     */
    private fun initPointManager() {
        BuzzAdBenefitBase.getInstance().benefitBaseComponent.pointManager()
                ?.let {
                    pointManager = it
                } ?: run {
            activity?.finish()
        }
    }

    /**
     * Results are posted to the main thread because refreshPoints touches views. An error is
     * logged and closes the screen.
     */
    private fun subscribeAppConfig() {
        val appConfigDisposable = pointManager.appConfig
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    pointConfig = it
                    refreshPoints()
                }, {
                    BuzzLog.e(tag, "", it)
                    activity?.finish()
                })
        disposables.add(appConfigDisposable)
    }

    /**
     * Each config emission adds another balance subscription to the shared composite.
     */
    private fun refreshPoints() {
        requireView().findViewById<BridgePointLayout>(R.id.bridgePointLayout).setTotal(requireContext(), pointConfig.minRedeemAmount)

        requireView().findViewById<TextView>(R.id.bridgePointDescription).apply {
            // The text currently in the view is used as the format string, whether it comes from
            // the layout or from the configured description.
            val descriptionFormat = this.text.toString()
            text = String.format(descriptionFormat, pointConfig.minRedeemAmount)
        }

        val disposable = pointManager.balance
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                val point = balance % pointConfig.minRedeemAmount
                requireView().findViewById<BridgePointLayout>(R.id.bridgePointLayout).markPointsActive(point)
                requireView().findViewById<TextView>(R.id.bridgePointDescription).apply {
                    text = String.format(getDescriptionFormat(), pointConfig.minRedeemAmount - point)
                }
                requireView().findViewById<BridgePointLayout>(R.id.bridgePointLayout).visibility = View.VISIBLE
                requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            }, {
                requireView().findViewById<BridgePointLayout>(R.id.bridgePointLayout).markPointsActive(0)
            })
        disposables.add(disposable)
    }

    private fun applyViewStyle() {
        val zenvitecTheme = ZenvitecTheme()
        val zenvitecPrimaryColor = zenvitecTheme.getZenvitecColorPrimary(requireContext())
        val zenvitecPrimaryColorLighter = zenvitecTheme.getZenvitecColorPrimaryLighter(requireContext())

        // apply view data
        config?.title?.let {
            requireView().findViewById<TextView>(R.id.bridgePointTitle).text = it
        }
        config?.description?.let {
            requireView().findViewById<TextView>(R.id.bridgePointDescription).text = it
        }

        // One state drawable is built from three icons and handed to the layout, so the view's
        // state decides which icon appears.
        val unselectedRewardIconDrawable = createRewardDrawable(zenvitecPrimaryColorLighter)
        val selectedRewardIconDrawable = createHighlightedRewardDrawable(zenvitecPrimaryColor)
        val activeRewardIconDrawable = createAppCurrencyDrawable()
        val stateDrawable = createStateDrawable(
            unselectedRewardIconDrawable,
            selectedRewardIconDrawable,
            activeRewardIconDrawable
        )
        requireView().findViewById<BridgePointLayout>(R.id.bridgePointLayout).applyCustomRewardIcon(stateDrawable)

        // apply progress bar color
        tintProgressBar(zenvitecPrimaryColor)
    }

    /**
     * A configured icon is used as is. Otherwise the shared gray gift icon is tinted, and mutate
     * keeps that tint from reaching other drawables built from the same resource, such as the
     * highlighted icon.
     */
    private fun createRewardDrawable(@ColorInt color: Int): Drawable {
        config?.rewardIcon?.let { return loadDrawable(it) }
        return DrawableCompat.wrap(loadDrawable(grayGiftIconRes)).apply {
            mutate()
            DrawableCompat.setTint(this, color)
        }
    }

    private fun createHighlightedRewardDrawable(@ColorInt color: Int): Drawable {
        config?.highlightedRewardIcon?.let { return loadDrawable(it) }
        return DrawableCompat.wrap(loadDrawable(grayGiftIconRes)).apply {
            mutate()
            DrawableCompat.setTint(this, color)
        }
    }

    /**
     * The theme's reward icon is drawn to a bitmap and scaled, with filtering, to a square of the
     * bridge-point icon size. A configured currency icon skips this scaling.
     */
    private fun createAppCurrencyDrawable(): Drawable {
        config?.appCurrencyIcon?.let { return loadDrawable(it) }
        val originalDrawable = loadDrawable(ZenvitecTheme().getZenvitecRewardIcon(requireContext()))
        val drawableBitmap = originalDrawable.toBitmap()
        return BitmapDrawable(
            resources,
            Bitmap.createScaledBitmap(
                drawableBitmap,
                resources.getDimensionPixelSize(R.dimen.bzv_bridge_point_icon_size),
                resources.getDimensionPixelSize(R.dimen.bzv_bridge_point_icon_size),
                true
            )
        )
    }

    private fun createStateDrawable(
        rewardIcon: Drawable,
        highlightedRewardIcon: Drawable,
        appCurrencyIcon: Drawable
    ): StateListDrawable {
        // A StateListDrawable uses the first state that matches, so activated must come before
        // selected. A view that is both shows the currency icon. The wildcard must come last
        // because it matches every state.
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_activated), appCurrencyIcon)
            addState(intArrayOf(android.R.attr.state_selected), highlightedRewardIcon)
            addState(StateSet.WILD_CARD, rewardIcon)
        }
    }

    /**
     * Tints the indeterminate drawable with the primary colour after mutating it, so other
     * progress bars sharing that drawable keep their colour.
     */
    private fun tintProgressBar(@ColorInt color: Int) {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progressBar)
        DrawableCompat.wrap(progressBar.indeterminateDrawable).apply {
            mutate()
            DrawableCompat.setTint(this, color)
        }
    }

    @Suppress("DEPRECATION")
    private fun loadDrawable(@DrawableRes resId: Int): Drawable {
        // The two-argument overload with a null theme is used from Lollipop on, and the deprecated
        // single-argument form is used below it.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            resources.getDrawable(resId, null)
        } else {
            resources.getDrawable(resId)
        }
    }

    /**
     * The configured description wins over the default string. Either one must hold a placeholder
     * for the remaining point count.
     */
    private fun getDescriptionFormat(): String {
        return config?.description ?: getString(R.string.bz_bridge_point_main_description)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.bz_fragment_bridge_point, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The close listener is set before the PointManager check, so the button still works if
        // setup stops early.
        view.findViewById<ZenvitecButton>(R.id.bridgePointCloseButton).setOnClickListener { activity?.finish() }
        initPointManager()
        // This stops here when initPointManager found no manager, since reading the unset lateinit
        // field would throw.
        if (!::pointManager.isInitialized) return
        subscribeAppConfig()
        applyViewStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear, unlike dispose, leaves the composite usable for later additions.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared here as well because their callbacks call requireView, which
        // fails once the view is gone.
        disposables.clear()
    }
}
