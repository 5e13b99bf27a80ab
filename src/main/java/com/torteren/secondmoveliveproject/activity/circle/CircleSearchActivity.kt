/*
 * Searches for a circle by the entered text, shows at most one result, and routes a tapped result
 * to the matching screen. Tapping search posts the user id and the trimmed text as JSON with
 * EasyHttp. The request callback is built around the CircleViewModel2 whose searchCircleLiveData
 * the observer turns into a one-item list or the empty state. The adapter reports each tap with a
 * code and the circle. A circle the user leads always opens in AnotherCircleActivity marked
 * "mine", and other circles are routed by code. The adapter is created after the observer and
 * click listener are registered. This works because LiveData delivers only once the activity is
 * started, and a click needs onCreate to have finished.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.activity.group.GroupJoinActivity
import com.torteren.secondmoveliveproject.adapter.circle.CircleCreateAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleByUser
import com.torteren.secondmoveliveproject.databinding.CircleSearchBinding
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2.SearchCircleCallback
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import java.util.HashMap

class CircleSearchActivity : BaseActivityNew() {

    private lateinit var adapter: CircleCreateAdapter
    private lateinit var viewModel: CircleViewModel2
    private lateinit var binding: CircleSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CircleSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)

        viewModel = CircleViewModel2()
        // A code of 0 with a circle id of 0 clears the list and shows the empty state. A found
        // circle replaces the earlier results.
        viewModel.searchCircleLiveData.observe(this) {
            if (it.code == 0) {
                val c = it.data as CircleBean
                // An id of 0 means no circle was found
                if (c.id == 0) {
                    adapter.list.clear()
                    adapter.notifyDataSetChanged()
                    binding.inNull.stateLayout.visibility = View.VISIBLE
                } else {
                    adapter.list.clear()
                    adapter.list.add(c)
                    adapter.notifyDataSetChanged()
                    binding.inNull.stateLayout.visibility = View.GONE
                }
            } else {
                ToastUtils.showToast(it.msg)
            }
        }

        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.tvSearch.setOnClickListener {
            // Blank or whitespace-only input clears the list and shows the empty state locally
            // without sending a request.
            if (binding.etContent.text.toString().trim().isBlank()) {
                adapter.list.clear()
                adapter.notifyDataSetChanged()
                binding.inNull.stateLayout.visibility = View.VISIBLE
            } else {
                val map = HashMap<String, Any>()
                map["userId"] = UserInfoHelper.getUserInfo(this).data.id
                map["content"] = binding.etContent.text.toString().trim()
                // The callback receives this screen's view model, so a reply ends up in the
                // observer registered above.
                EasyHttp.post(BaseNetWorkAllApi.APP_SEARCH_CIRCLE_BY_ID).upJson(Gson().toJson(map)).execute(
                    SearchCircleCallback(viewModel)
                )
            }
        }

        adapter = CircleCreateAdapter(this)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter.onSearchItemListener = object : CircleCreateAdapter.OnSearchItemListener {
            override fun onItemClick(code: Int, circle: CircleBean) {
                // The leader check comes before the codes, so the leader's own circle opens with
                // "mine" set whatever code the adapter passes.
                if (UserInfoHelper.getUserInfo(this@CircleSearchActivity).data.id == circle.leaderId) {
                    startActivity(
                        Intent(
                            this@CircleSearchActivity, AnotherCircleActivity::class.java
                        ).putExtra("mine", true)
                            .putExtra("data", circle)
                    )
                } else {
                    // Any code other than 200, -1 or -3 does nothing on tap.
                    when (code) {
                        200 -> {
                            // The circle is stamped with the current time in milliseconds before
                            // it is put in the Intent, which mutates the adapter's list item in
                            // place.
                            circle.requstTime = System.currentTimeMillis()
                            startActivity(
                                Intent(
                                    this@CircleSearchActivity, AnotherCircleActivity::class.java
                                ).putExtra("data", circle)
                            )
                        }

                        -1 -> {
                            // Opens the join screen with both the circle and its id as a string,
                            // so an id of 42 is sent as "42".
                            circle.requstTime = System.currentTimeMillis()
                            startActivity(
                                Intent(this@CircleSearchActivity, GroupJoinActivity::class.java).putExtra(
                                    "data", circle
                                ).putExtra("circle_id", circle.id.toString())
                            )
                        }

                        -3 -> {
                            // For -3 the tapped item must be a CircleByUser, since it is cast
                            // before its isPay field is read.
                            val circleByUser = circle as CircleByUser
                            circle.requstTime = System.currentTimeMillis()
                            // An isPay of 1 opens the circle directly, and any other value sends
                            // the user to CirclePayActivity first.
                            if (circleByUser.isPay == 1) {
                                startActivity(
                                    Intent(
                                        this@CircleSearchActivity, AnotherCircleActivity::class.java
                                    ).putExtra("data", circle)
                                )
                            } else {
                                startActivity(
                                    Intent(
                                        this@CircleSearchActivity, CirclePayActivity::class.java
                                    ).putExtra("data", circle)
                                )
                            }
                            // Only the -3 branch closes the search screen after starting the next
                            // one, so the other branches return here on back.
                            finish()
                        }
                    }
                }
            }
        }

        // The empty state is shown from the start, before any search has run.
        binding.inNull.stateLayout.showEmpty()

    }

}
