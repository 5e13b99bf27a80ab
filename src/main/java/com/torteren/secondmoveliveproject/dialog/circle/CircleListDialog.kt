/*
 * Shows a list of CircleBean entries in a RecyclerView inside an AlertDialog built by DialogUtils.
 * The constructor sets up the adapter and layout manager. Selection is handled in the adapter, so
 * a caller attaches its OnCircleSelectedListener through setOnItemSelectedListener and shows the
 * dialog itself.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.circle.CircleListAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

class CircleListDialog (
    context: AppCompatActivity,
    circles: ArrayList<CircleBean>
) {

    private lateinit var adapter: CircleListAdapter
    private lateinit var activityContext: AppCompatActivity
    private lateinit var binding : CircleListBinding
    lateinit var dialog: AlertDialog

    init {
        this.activityContext = context
        val view = activityContext.layoutInflater.inflate(R.layout.dialog_circle_list,null,false)
        binding = CircleListBinding.bind(view)
        dialog = DialogUtils.createAlertDialog(activityContext, binding.root,20,true)

        adapter = CircleListAdapter(activityContext,circles)
        binding.rvCircle.layoutManager = LinearLayoutManager(activityContext)
        binding.rvCircle.adapter = adapter
    }

    /**
     * Stores the listener on the adapter and replaces any earlier one; the dialog code itself adds
     * no dismiss on selection.
     */
    fun setOnItemSelectedListener(listener: CircleListAdapter.OnCircleSelectedListener) {
        adapter.listener = listener
    }

}
