/*
 * Shows a circle's sign-in summary as one centred text view. The text is filled from the "data"
 * argument when the view is made, and again on each updateSignInInfo call; subclasses change only
 * the wording, through describe.
 */
package com.torteren.secondmoveliveproject.fragment.circle

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torteren.secondmoveliveproject.bean.circle.CircleSignInInfoBean

/** A circle's sign-in summary ("data"), for a member: whether the user signed in today and how many did. */
open class CircleSignInFragment : Fragment() {
    /**
     * Null until onCreateView runs, so an updateSignInInfo call made before then changes nothing.
     */
    private var summary: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        summary = TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            textSize = 15f
        }
        (arguments?.getSerializable("data") as CircleSignInInfoBean?)?.let { updateSignInInfo(it) }
        return summary!!
    }

    fun updateSignInInfo(info: CircleSignInInfoBean) {
        summary?.text = describe(info)
    }

    /**
     * With isSign 1, signNum 3 and diamond 5, the text says the user signed in today, that 3
     * people did, and that each sign-in earns 5 diamonds.
     */
    open fun describe(info: CircleSignInInfoBean) = (if (info.isSign == 1) "今日已签到" else "今日未签到") +
            "\n今日 ${info.signNum} 人签到，每次签到得 ${info.diamond} 钻石"
}
