/*
 * Shows a group's join page (cover, intro, online members, sign-in list and a diamond jackpot) and
 * lets the user join free, pay to join by Alipay or WeChat, or quit. onCreate reads the intent
 * extras and requests group info by short id. The info observer keeps the result in groupInfo,
 * works out isFree, and either jumps straight into the group chat or requests the preview that
 * fills both lists. A tap on the save button calls a free or a paid join. A paid join comes back
 * through payLiveData, and a successful payment, reported by the WxPayEvent subscriber or by
 * mHandler, reloads the group info and posts a circle refresh event. The selected state of ivZfb
 * is the only record of which payment method was chosen.
 */
package com.torteren.secondmoveliveproject.activity.group

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.by.im.event.QuitGroupEvent
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.adapter.group.SignInAdapter
import com.torteren.secondmoveliveproject.adapter.group.UserAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WXPayBean
import com.torteren.secondmoveliveproject.bean.WxPayEvent
import com.torteren.secondmoveliveproject.bean.circle.CircleRefreshListEvent
import com.torteren.secondmoveliveproject.bean.group.GroupInfoBean
import com.torteren.secondmoveliveproject.bean.group.GroupPreviewBean
import com.torteren.secondmoveliveproject.databinding.GroupJoinBinding
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PayResult
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.WxPayHelper
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper
import com.torteren.secondmoveliveproject.viewmodel.CircleViewModel2
import com.torteren.secondmoveliveproject.viewmodel.GroupViewModel
import com.tencent.qcloud.tuicore.TUICore
import com.tencent.qcloudnew.tim.uikit.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupJoinActivity : BaseActivityNew() {

    private lateinit var binding: GroupJoinBinding
    private lateinit var groupViewModel: GroupViewModel
    private lateinit var userAdapter: UserAdapter
    private lateinit var signAdapter: SignInAdapter

    /**
     * Set from the "circle_from" extra; when false, a group the user has already joined is opened
     * as a chat instead of this page.
     */
    private var fromCircle = false
    /**
     * Set from the "circle_role" extra; role 2 hides both the quit and the pay sections.
     */
    private var role = 0
    private var groupInfo: GroupInfoBean? = null
    private var page = 1
    /**
     * Recomputed on every group-info result and read by the save button to choose between a free
     * join and a paid join.
     */
    private var isFree = false

    private var wxPayHelper: WxPayHelper? = null
    private var circleViewModel: CircleViewModel2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GroupJoinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initRootView(binding.llRoot)

        EventBus.getDefault().register(this)
        // Alipay starts out selected, so a payment method is chosen before the user taps either
        // option.
        binding.ivZfb.isSelected = true

        wxPayHelper = WxPayHelper(this)
        circleViewModel = CircleViewModel2()
        binding.ivBack.setOnClickListener { finish() }

        groupViewModel = GroupViewModel()

        groupViewModel.previewLiveData.observe(this) { result ->
            if (result.code == 0) {
                val data = result.data as GroupPreviewBean
                // Only users whose onlinestatus is 1 are shown in the member grid; every other
                // status is dropped.
                val allUsers = data.allGroupUser.filter { it.onlinestatus == 1 }
                userAdapter.list.clear()
                userAdapter.list.addAll(allUsers)
                userAdapter.notifyDataSetChanged()

                data.rongMinGroupJackpot?.let {
                    // Task type 1 and task type 3 each get their own label, and every other value
                    // gets the third label.
                    when (it.taskType) {
                        1 -> binding.tvModel.text = "发布图文帖子"
                        3 -> binding.tvModel.text = "发布语音帖子"
                        else -> binding.tvModel.text = "发布视频帖子"
                    }
                    binding.tvBrowserNum.text = it.visitNum.toString()
                    binding.tvSignInNum.text = it.signinNum.toString()
                    binding.tvOnlienNum.text = it.onlineNum.toString()
                    binding.tvDiamond.text = it.surplusDia.toString()
                    // Users whose sex is 2 see woManDia as the prize; every other value sees
                    // manDia.
                    if (UserInfoHelper.getUserInfo(this).data.sex == 2) {
                        binding.tvPrizePool.text = it.woManDia.toString()
                    } else {
                        binding.tvPrizePool.text = it.manDia.toString()
                    }

                    // The bar shows the remaining share of the pool: with surplusDia 30 and
                    // receiveDia 70 the max is 100 and the progress is 30.
                    binding.pbDiamond.max = it.surplusDia + it.receiveDia
                    binding.pbDiamond.progress = it.surplusDia
                }

                // On page 1 the sign-in list is replaced; on any other page new rows are appended.
                if (page == 1) signAdapter.list.clear()
                signAdapter.list.addAll(data.signInList)
                signAdapter.notifyDataSetChanged()

            } else {
                ToastUtils.showToast(result.msg)
            }
        }

        groupViewModel.groupInfoLiveData.observe(this) { result ->
            if (result.code == 0) {
                // A null result leaves groupInfo null, which makes the save and quit buttons do
                // nothing.
                groupInfo = result.data as GroupInfoBean?
                val data = groupInfo ?: return@observe

                if (!fromCircle) {
                    // The user is already a member, so the saved user info gets this society short
                    // id if it had none, this page returns RESULT_OK, and the group chat opens
                    // with chatType 2 and the numeric id. Returning skips the preview load.
                    if (data.isJoin == 2) {
                        val info = UserInfoHelper.getUserInfo(this@GroupJoinActivity).data
                        if (info.societyShortId.isNullOrBlank()) {
                            val userInfo = UserInfoHelper.getUserInfo(this@GroupJoinActivity)
                            userInfo.data.societyShortId = data.shortId
                            UserInfoHelper.saveUserInfo(this@GroupJoinActivity, userInfo)
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                        val bundle = Bundle()
                        bundle.putInt("chatType", 2)
                        bundle.putString("chatId", data.id.toString())
                        bundle.putString("chatName", data.minGroupName)
                        bundle.putString("faceUrl", data.groupHeads)
                        TUICore.startActivity("GroupChatActivity", bundle)
                        return@observe
                    }
                } else {
                    if (role == 2) {
                        binding.llQuit.visibility = View.GONE
                        binding.llPay.visibility = View.GONE
                    } else {
                        // For members the pay section is swapped for the quit section; for
                        // non-members both keep their layout state.
                        if (data.isJoin == 2) {
                            binding.llQuit.visibility = View.VISIBLE
                            binding.llPay.visibility = View.GONE
                        }
                    }
                }

                // The preview is keyed by the user's id and the group's numeric id, not by the
                // short id used to load the info.
                groupViewModel.loadGroupPreview(
                    UserInfoHelper.getUserInfo(this@GroupJoinActivity).data.id.toString(),
                    data.id.toString(),
                    page
                )

                ImageLoader.load(data.groupHeads, binding.ivCover)
                binding.tvIntro.text = data.content
                binding.tvTitle.text = data.minGroupName
                binding.tvCircleId.text = "ID: ${data.shortId}"

                isFree = false
                // isMoney 1 makes the group free. Otherwise the price field for the user's sex
                // decides: sex 2 with nvMoney "0.0" is free, and with "9.9" it is paid. A sex
                // other than 1 or 2 is always free.
                if (data.isMoney != 1) {
                    when (UserInfoHelper.getUserInfo(this).data.sex) {
                        1 -> if (data.nanMoney.isNullOrBlank() || data.nanMoney == "0" || data.nanMoney == "0.0") isFree = true
                        2 -> if (data.nvMoney.isNullOrBlank() || data.nvMoney == "0" || data.nvMoney == "0.0") isFree = true
                        else -> isFree = true
                    }
                } else {
                    isFree = true
                }
                if (isFree) {
                    binding.tvPrice.visibility = View.GONE
                    binding.llEarnings.visibility = View.GONE
                } else {
                    binding.tvPrice.visibility = View.VISIBLE
                    binding.llEarnings.visibility = View.VISIBLE
                    // Only sexes 1 and 2 reach this branch, so any user who is not sex 1 sees
                    // nvMoney.
                    if (UserInfoHelper.getUserInfo(this).data.sex == 1) {
                        binding.tvPrice.text = data.nanMoney
                    } else {
                        binding.tvPrice.text = data.nvMoney
                    }
                }

            } else {
                ToastUtils.showToast(result.msg)
            }
        }
        groupViewModel.payLiveData.observe(this) { result ->
            if (result.code == 0) {
                try {
                    val gson = Gson()
                    // The server's data is read according to the current selection. For WeChat it
                    // goes back through JSON into a WXPayBean.DataBean, whose six fields go to
                    // WxPayHelper.
                    if (!binding.ivZfb.isSelected) {
                        val bean = gson.fromJson(Gson().toJson(result.data), WXPayBean.DataBean::class.java)
                        wxPayHelper?.pay(
                            bean.partnerid.toString(),
                            bean.prepayid.toString(),
                            bean.packageX.toString(),
                            bean.noncestr.toString(),
                            bean.timestamp.toString(),
                            bean.sign.toString()
                        )
                    } else if (binding.ivZfb.isSelected) {
                        // For Alipay, data.toString() is the order string. PayTask.payV2 blocks
                        // until the user finishes, so it runs on its own thread and hands the
                        // result map to mHandler as message 10001.
                        val runnable = Runnable {
                            val alipay = PayTask(this@GroupJoinActivity)
                            val payResult: Map<String, String> =
                                alipay.payV2(result.data.toString(), true)
                            val msg = Message()
                            msg.what = 10001
                            msg.obj = payResult
                            mHandler.sendMessage(msg)
                        }
                        val payThread = Thread(runnable)
                        payThread.start()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                ToastUtils.showToast(result.msg)
            }
        }
        groupViewModel.applyJoinLiveData.observe(this) { result ->
            if (result.code == 0) {
                // The info is reloaded after a successful join, but finish() follows at once.
                val group = groupInfo
                if (group != null) groupViewModel.loadGroupInfo(group.shortId)
                ToastUtils.showToast("已申请加入店铺")
                finish()
            } else {
                ToastUtils.showToast(result.msg)
            }
        }
        groupViewModel.quitLiveData.observe(this) { result ->
            ToastUtils.showToast(result.msg)
            if (result.code == 0) {
                finish()
                // QuitGroupEvent is posted after finish() so other subscribers can react to
                // leaving the group.
                EventBus.getDefault().post(QuitGroupEvent())
            }
        }

        binding.tvSave.setOnClickListener {
            if (groupInfo == null) return@setOnClickListener
            if (isFree) {
                // The join request uses the short id, while the quit at 256 uses the numeric id.
                groupViewModel.applyFreeJoin(groupInfo!!.shortId.toString())
            } else {
                // A payWay of 1 means Alipay and 2 means WeChat, matching the branch that
                // payLiveData takes later.
                val payWay = if (binding.ivZfb.isSelected) 1 else 2
                if (binding.ivZfb.isSelected || binding.ivWchat.isSelected) {
                    groupViewModel.applyPayJoin(groupInfo!!.shortId.toString(), payWay)
                } else {
                    ToastUtils.showToast("请选择支付方式")
                }
            }
        }

        // The two options are kept mutually exclusive; the value of ivZfb.isSelected is what later
        // decides the payment flow.
        binding.llWchat.setOnClickListener {
            binding.ivWchat.isSelected = true
            binding.ivZfb.isSelected = false
        }
        binding.llZfb.setOnClickListener {
            binding.ivWchat.isSelected = false
            binding.ivZfb.isSelected = true
        }

        binding.llQuit.setOnClickListener {
            if (groupInfo == null) return@setOnClickListener
            groupViewModel.quitGroup(groupInfo!!.id.toString())
        }

        // The adapters must be assigned before the request at 271, because the preview observer
        // uses these lateinit fields.
        userAdapter = UserAdapter()
        binding.rvUser.adapter = userAdapter
        binding.rvUser.layoutManager = GridLayoutManager(this, 5)

        signAdapter = SignInAdapter(this)
        binding.rvSign.adapter = signAdapter
        binding.rvSign.layoutManager = LinearLayoutManager(this)


        // The extras are read before the request so the info observer sees the right fromCircle
        // and role.
        fromCircle = intent.getBooleanExtra("circle_from", false)
        role = intent.getIntExtra("circle_role", 0)
        // Without a "circle_id" extra nothing is loaded and the page stays empty.
        val circleId: String = intent.getStringExtra("circle_id") ?: return
        groupViewModel.loadGroupInfo(circleId)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so the destroyed activity no longer receives
        // WxPayEvent.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun WxPayEvent(event: WxPayEvent) {
        if (event.isResult()) {
            // A payment result that arrives before groupInfo is loaded is ignored.
            val data = groupInfo ?: return
            groupViewModel.loadGroupInfo(data.shortId)
            EventBus.getDefault().post(CircleRefreshListEvent(data.id.toString()))
        }
    }

    // Receives the Alipay result posted from the pay thread
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Only message 10001, sent by the Alipay thread, is handled.
            if (msg.what == 10001) {
                val payResult = PayResult(msg.obj as Map<String?, String?>)
                val resultStatus = payResult.resultStatus
                // Status "9000" counts as success and refreshes the group the same way as the
                // WeChat path; every other status is logged and a failure toast is shown.
                if (TextUtils.equals(resultStatus, "9000")) {
                    val group = groupInfo ?: return
                    groupViewModel.loadGroupInfo(group.shortId)
                    EventBus.getDefault().post(CircleRefreshListEvent(group.id.toString()))
                } else {
                    Log.e("===支付失败===", "==${payResult}")
                    ToastUtil.toastLongMessage("支付失败")
                }
            }
        }
    }
}
