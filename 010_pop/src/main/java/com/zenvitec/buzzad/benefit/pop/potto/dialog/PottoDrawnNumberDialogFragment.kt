/*
 * Shows the drawn lottery number in a title-less dialog with a transparent background. Callers
 * build it with newInstance, which stores the number in the arguments bundle. onCreate reads that
 * number back before onViewCreated binds it to the view. Tapping OK removes the fragment through
 * the activity's fragment manager, and onDismiss forwards any dismissal to the listener set by
 * setDissmissListener.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.R

class PottoDrawnNumberDialogFragment : DialogFragment() {
    interface PottoDialogDissmissListner {
        fun onDismissed()
    }

    /**
     * Null only when there is no arguments bundle; a bundle lacking the key yields 0 from getInt
     * instead.
     */
    private var drawnNumber: Int? = null
    private var dismissListener: PottoDialogDissmissListner? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            drawnNumber = getInt(DRAWN_NUMBER)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window changes happen before inflation, because requestFeature must be called before the
        // dialog's content is set.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.bz_fragment_potto_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvLotteryNumber: TextView = requireView().findViewById(R.id.lotteryNumber)
        // With no number passed, the text stays empty.
        tvLotteryNumber.text = drawnNumber?.toString() ?: ""
        val btnOk: TextView = requireView().findViewById(R.id.okButton)
        btnOk.setOnClickListener {
            // commitAllowingStateLoss lets the removal run even after state is saved; if the
            // fragment has no activity, the safe calls make the tap do nothing.
            activity?.supportFragmentManager?.beginTransaction()?.remove(this@PottoDrawnNumberDialogFragment)?.commitAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is optional; without one, dismissal only runs the superclass behaviour.
        dismissListener?.onDismissed()
    }

    fun setDissmissListener(listner: PottoDialogDissmissListner) {
        this.dismissListener = listner
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = "PottoDrawnNumberDialogFragment"
        private const val DRAWN_NUMBER = "DRAWN_NUMBER"

        @JvmStatic
        fun newInstance(number: Int): PottoDrawnNumberDialogFragment {
            return PottoDrawnNumberDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt(DRAWN_NUMBER, number)
                }
            }
        }
    }
}
