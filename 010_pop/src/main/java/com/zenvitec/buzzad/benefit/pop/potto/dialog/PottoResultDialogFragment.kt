/*
 * Shows an entry's result in a dialog: newInstance packs the type, numbers and completion flag
 * into arguments, onCreate reads them into fields, and onViewCreated renders them. applyResult
 * sets the title and description by type, then applyBallStatuses gives each number to a mapper
 * whose status goes to the ball view at that index. WIN shows Active balls, LOSE shows Disabled
 * balls over a grayed background, and DRAWING shows six Pending balls. The OK button removes the
 * fragment.
 */
package com.zenvitec.buzzad.benefit.pop.potto.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.zenvitec.buzzad.benefit.pop.R
import com.zenvitec.buzzad.benefit.pop.potto.PottoBallView
import com.zenvitec.buzzresource.setImageViewSaturation

/**
 * 응모 결과를 보여주는 `DialogFragment`입니다.
 */
class PottoResultDialogFragment : DialogFragment() {

    enum class PottoResultType {
        DRAWING,  // 당첨/낙첨 미확정
        WIN,  // 당첨
        LOSE  // 낙첨
    }

    /**
     * Filled from arguments in onCreate; a null here makes onViewCreated skip all result
     * rendering.
     */
    private var resultNumbers: IntArray? = null  // 결과 번호
    private var resultType: PottoResultType? = null
    private var isComplete: Boolean? = null // 미긁은 쿠폰이 모두 사라졌는지 여부

    /**
     * Must run after onCreateView, because every branch looks views up through requireView, which
     * throws while no view exists.
     */
    private fun applyResult(resultType: PottoResultType, numbers: List<Int?>) {
        when (resultType) {
            PottoResultType.WIN -> {
                requireView().findViewById<TextView>(R.id.titleView).text =
                    context?.getString(R.string.pop_potto_dialog_result_title_win)
                requireView().findViewById<TextView>(R.id.descriptionView).text =
                    context?.getString(R.string.pop_potto_dialog_result_description_win)

                applyBallStatuses(numbers, ActiveStatusMapper)
            }
            PottoResultType.LOSE -> {
                // Comparing with true treats a null flag like false, so that case gets the
                // uncollected texts.
                if (isComplete == true) {
                    // 모두 긁었을 때
                    requireView().findViewById<TextView>(R.id.titleView).text =
                        context?.getString(R.string.pop_potto_dialog_result_title_lose)
                    requireView().findViewById<TextView>(R.id.descriptionView).text =
                        context?.getString(R.string.pop_potto_dialog_result_description_lose)
                } else {
                    // 미긁은 쿠폰이 사라졌을 때
                    requireView().findViewById<TextView>(R.id.titleView).text =
                        context?.getString(R.string.pop_potto_dialogue_result_title_uncollected)
                    requireView().findViewById<TextView>(R.id.descriptionView).text =
                        context?.getString(R.string.pop_potto_dialogue_result_description_uncollected)
                }

                val imageView: ImageView = requireView().findViewById(R.id.pottoBackground)
                imageView.setImageViewSaturation(0.0f) // 회색 배경으로 설정

                applyBallStatuses(numbers, DisabledStatusMapper)
            }
            PottoResultType.DRAWING -> {
                requireView().findViewById<TextView>(R.id.titleView).text =
                    context?.getString(R.string.pop_potto_dialogue_result_title_pending)
                requireView().findViewById<TextView>(R.id.descriptionView).text =
                    context?.getString(R.string.pop_potto_dialogue_result_description_pending)

                // The given numbers are not used here; 0..5 is inclusive and yields six nulls, so
                // the first six ball views become Pending.
                val list = mutableListOf<Int?>()
                for (i in 0..5) list.add(null)

                applyBallStatuses(list, PendingStatusMapper)
            }
        }
    }

    private fun applyBallStatuses(numbers: List<Int?>, pottoStatus:(Int?) -> PottoBallView.PottoBallStatus) {
        // A number's position in the list selects the child with the same index, so the list order
        // sets which ball shows which value; an empty list changes no ball.
        numbers.forEachIndexed { i, number ->
            getBallView(i).setStatus(pottoStatus(number))
        }
    }

    private fun getBallView(i: Int): PottoBallView {
        // The cast needs the child of resultNumbersView at the given index to be a PottoBallView.
        return requireView().findViewById<LinearLayout>(R.id.resultNumbersView).getChildAt(i) as PottoBallView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments all three fields stay null and onViewCreated returns before drawing
        // anything.
        arguments?.also {
            resultNumbers = it.getIntArray(ARGUMENT_RESULT_NUMBERS)
            resultType = it.getSerializable(ARGUMENT_RESULT_TYPE) as PottoResultType
            // getBoolean returns false when the key is absent, which sends LOSE to the uncollected
            // texts.
            isComplete = it.getBoolean(ARGUMENT_RESULT_COMPLETE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the window's default background with transparency; the no-title request is made
        // here, before the inflated view becomes the dialog's content, since Window.requestFeature
        // must precede setting content.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return inflater.inflate(R.layout.bz_fragment_potto_result_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type = resultType
        val nums = resultNumbers

        // Without a type or numbers the layout keeps its inflated texts and the OK button gets no
        // listener.
        if (type == null || nums == null) {
            return
        }


        applyResult(type, nums.toList())


        view.findViewById<TextView>(R.id.okButton).setOnClickListener {
            // Removal goes through the activity's supportFragmentManager; commitAllowingStateLoss
            // lets a tap still dismiss the dialog after the activity has saved its state.
            activity?.also {
                it.supportFragmentManager.beginTransaction().apply {
                    remove(this@PottoResultDialogFragment)
                }.commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        val TAG = "PottoResultDialog"
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them
         * back.
         */
        private const val ARGUMENT_RESULT_NUMBERS = "RESULT_NUMBERS"
        private const val ARGUMENT_RESULT_TYPE = "RESULT_TYPE"
        private const val ARGUMENT_RESULT_COMPLETE = "RESULT_COMPLETE"

        /**
         * 새로운 [PottoResultDialogFragment] 인스턴스를 생성하여 반환합니다.
         */
        @JvmStatic
        fun newInstance(
            resultType: PottoResultType,
            resultNumbers: List<Int>,
            isComplete: Boolean
        ): PottoResultDialogFragment {
            // Keeping the values in arguments rather than fields lets them survive fragment
            // recreation, since the framework restores the arguments bundle and onCreate runs
            // again.
            return PottoResultDialogFragment().apply {
                arguments = Bundle().apply {
                    val integerArray = resultNumbers.toIntArray()
                    putIntArray(ARGUMENT_RESULT_NUMBERS, integerArray)
                    putSerializable(ARGUMENT_RESULT_TYPE, resultType)
                    putBoolean(ARGUMENT_RESULT_COMPLETE, isComplete)
                }
            }
        }
    }
}
