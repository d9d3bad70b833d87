/*
 * A callback with one method that takes no arguments, for clicks on the overlay.
 */
package com.zenvitec.buzzad.benefit.nativead.presentation

interface OnOverlayClickListener {
    fun onOverlayClick()
}
