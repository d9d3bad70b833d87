/*
 * Shows a looping animated throbber while the login waits. Once the view exists, the drawable is
 * put into R.id.throbber, and a callback restarts it each time it ends. onResume registers that
 * callback and starts the drawable, and onPause unregisters and stops it, so the loop runs only
 * while the fragment is resumed. Both fields stay null until onViewCreated, and start and stop do
 * nothing while either is null.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.zenvitec.buzzad.benefit.extauth.R

class ExternalAuthLoadingFragment : Fragment() {
    var throbberAnimation: AnimatedVectorDrawableCompat? = null
    var throbberAnimationCallback: Animatable2Compat.AnimationCallback? = null

    private fun setupThrobberAnimation() {
        throbberAnimation = AnimatedVectorDrawableCompat.create(context!!, R.drawable.bz_external_auth_loading_animated).also {
            requireView().findViewById<ImageView>(R.id.throbber).setImageDrawable(it)
        }
        // Restarts the animation when it ends, as long as the view still exists.
        throbberAnimationCallback = object : Animatable2Compat.AnimationCallback() {
            override fun onAnimationEnd(drawable: Drawable?) {
                // Once the view or its throbber is gone, the callback unregisters itself, which
                // ends the loop.
                if (view?.findViewById<ImageView>(R.id.throbber) == null) {
                    throbberAnimation?.unregisterAnimationCallback(this)
                } else {
                    // The restart is posted to the view's message queue, so it runs after this end
                    // callback has returned.
                    view!!.findViewById<ImageView>(R.id.throbber).post(object : Runnable {
                        override fun run() {
                            throbberAnimation?.start()
                        }
                    })
                }
            }
        }
    }

    private fun startThrobber() {
        throbberAnimation?.let {
            throbberAnimationCallback?.let {
                // The callback is registered on each resume and unregistered on each pause, so
                // repeated resume and pause cycles never stack duplicate callbacks.
                throbberAnimation!!.registerAnimationCallback(throbberAnimationCallback!!)
                throbberAnimation!!.start()
            }
        }
    }

    private fun stopThrobber() {
        throbberAnimation?.let {
            throbberAnimationCallback?.let {
                throbberAnimation!!.unregisterAnimationCallback(throbberAnimationCallback!!)
                throbberAnimation!!.stop()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bz_external_auth_loading_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupThrobberAnimation()
    }

    override fun onResume() {
        super.onResume()
        startThrobber()
    }

    override fun onPause() {
        super.onPause()
        stopThrobber()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
