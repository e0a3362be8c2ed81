/*
 * Runs the quiz home screen: it shows either a logged-in panel (avatar, name, level, day-question
 * state) or a guest panel, and gates the normal quiz and the daily question behind login, a tap
 * debounce, a device permission check and, for the normal quiz, a strength check. The view model's
 * LiveData feeds the observers set up in initListener, and EventBus CommonEvents re-run the same
 * show/refresh methods after login, logout or profile changes. A one-second ad timer in mainScope
 * counts only while the fragment is both resumed and visible to the user. Because mVm is lateinit,
 * every method that touches it relies on setupViewModel having run first.
 */
package app.answer.view

import kotlinx.coroutines.Dispatchers
import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.quiz.bean.UserExpBean
import app.answer.dialog.ConfirmDialog
import app.databinding.AnswerRankBindingBase
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.orhanobut.hawk.Hawk
import com.priromex.yigua.R
import com.priromex.yigua.features.answer.api.AnswerNetHelper
import com.priromex.yigua.features.answer.view.AnswerActivity
import com.priromex.yigua.features.answer.viewmodel.AnswerRankViewModel
import com.priromex.yigua.features.answer.widgets.MineAnimProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.prinorio.lb_common.base.BaseVFragment
import com.prinorio.lb_common.utils.ToastUtils
import com.prinorio.lb_common.widget.CircleTransformation
import app.dialog.ClickListener
import app.dialog.TipsDialog
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import app.audio.PermissionManager
import app.login.state.LoginNavigator
import app.login.state.LoginStateManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 答题首页
 */
class AnswerFragment : BaseVFragment<AnswerRankBindingBase>() {

    /** 页面是否处于 resume 状态 */
    private var isFragmentResume = false

    /**
     * Assigned only in setupViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVm: AnswerRankViewModel

    /** 上次点击答题的时间 */
    private var lastAnswerClickTime = 0L

    /** 上次点击签到的时间 */
    private var lastSignClickTime = 0L

    /** 页面是否对用户可见 */
    private var isUserVisible = false

    /** 广告计时（秒） */
    private var adTime = 0

    /**
     * MainScope runs on the main dispatcher with a SupervisorJob, so onDestroyView can cancel only
     * its children and the scope stays usable for the next view's timer.
     */
    private val mainScope by lazy { MainScope() }

    private val layoutId = R.layout.fragment_answer

    /** 登录后刷新签到状态 */
    private fun refreshSignState() {
        // Skipped for guests, so the sign red point is left as showLogoutState set it.
        if (LoginStateManager.isLoggedIn()) {
            mVm.loadSignState()
        }
    }

    /** 体力值变化动画，结束后扣除体力 */
    private fun showStrengthAnim() {
        mView.findViewById<TextView>(R.id.tvStrengthAnim).visibility = View.VISIBLE
        // The fade-in and the 20px upward slide both last 500ms and run together; only the alpha
        // animator carries the listener, so the strength deduction waits for that animation to
        // end.
        val animator = ObjectAnimator.ofFloat(mView.findViewById<TextView>(R.id.tvStrengthAnim), "alpha", 0.0f, 1.0f)
        animator.duration = 500L
        animator.start()
        val translationAnimator = ObjectAnimator.ofFloat(mView.findViewById<TextView>(R.id.tvStrengthAnim), "translationY", 0.0f, -20.0f)
        translationAnimator.duration = 500L
        translationAnimator.start()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                mView.findViewById<TextView>(R.id.tvStrengthAnim).visibility = View.GONE
                mVm.consumeStrength()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {}
        })
    }

    /** 体力不足提示 */
    private fun showNoEnoughStrengthDialog() {
        // Strength is fetched fresh rather than read from mVm; the shortfall is max minus current,
        // e.g. max 20 and current 3 gives "17" plus the unit text. When the request fails, no
        // dialog is shown.
        AnswerNetHelper.requestStrength { success, _, current, max, _ ->
            if (success) {
                val dialog = TipsDialog(mContext)
                val content = String.format(
                    mContext.getString(R.string.answer_strength_not_enough),
                    "${max - current}${mContext.getString(R.string.strength_unit)}"
                )
                dialog.setContentText(content)
                dialog.setConfirm("确定", object : ClickListener {
                    override fun onClick() {}
                })
                dialog.show()
            }
        }
    }

    private fun initNormalContent() {
        mView.findViewById<TextView>(R.id.tvAnswerNormalContent).text =
            String.format(getString(R.string.answer_fragment_normal_content))
    }

    private fun refreshStrength() {
        mVm.loadStrength()
    }

    /** 每秒计时一次，页面可见时每 30 秒触发一次广告 */
    private fun startAdTime() {
        showAd()
        // flowOn moves only the emitting loop to IO; onEach still runs in mainScope on the main
        // thread, so adTime and the UI are touched from one thread. showAd fires once right away,
        // then adTime resets after passing 30, i.e. on the 31st counted tick; seconds spent paused
        // or hidden are not counted.
        flow {
            while (true) {
                emit(1)
                delay(1000L)
            }
        }.flowOn(Dispatchers.IO)
            .onEach {
                if (isFragmentResume && isUserVisible) {
                    adTime++
                    if (adTime > 30) {
                        adTime = 0
                        showAd()
                    }
                }
            }
            .launchIn(mainScope)
    }

    /** 用户等级信息 */
    private fun updateLevelInfo() {
        if (!LoginStateManager.isLoggedIn()) {
            return
        }
        // Level data comes from the Hawk cache under "exp_level", not from the network; with
        // nothing cached the views keep their old text. Progress is levelExp / upExp * 100
        // truncated by toInt, e.g. 30/120 gives 25; an upExp of 0 gives Infinity (Int.MAX_VALUE)
        // or NaN (0).
        val expBean = Hawk.get<UserExpBean>("exp_level")
        if (expBean != null) {
            mView.findViewById<TextView>(R.id.tvLevelNum).text = "Lv." + expBean.level
            mView.findViewById<TextView>(R.id.tvLevelDec).text = "${expBean.levelExp}/${expBean.upExp}"
            val progress = expBean.levelExp.toFloat() / expBean.upExp * 100
            mView.findViewById<MineAnimProgressBar>(R.id.apbLevel).setProgress(progress.toInt())
        }
    }

    /**
     * Used both at creation and after a login_success event, so it must be safe to call
     * repeatedly.
     */
    private fun showLoginState() {
        updateUserInfo()
        updateLevelInfo()
        mVm.loadDayQuestionState()
    }

    private fun checkLogin() {
        if (!LoginStateManager.isLoggedIn()) {
        }
    }

    /**
     * Puts the panel back to its guest look: login prompt shown, user group, red point and edit
     * icon hidden, default avatar.
     */
    private fun showLogoutState() {
        mView.findViewById<TextView>(R.id.tvToLogin).visibility = View.VISIBLE
        mView.findViewById<Group>(R.id.groupUserInfo).visibility = View.GONE
        mView.findViewById<ImageView>(R.id.ivAvatar)
            .setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.answer_avatar_normal))
        mView.findViewById<ImageView>(R.id.ivSignRedPoint).visibility = View.GONE
        mView.findViewById<ImageView>(R.id.ivUserInfoEdit).visibility = View.GONE
        mView.findViewById<TextView>(R.id.tvDayQuestionContent).text =
            String.format(getString(R.string.answer_fragment_day_content), "")
    }

    /**
     * Does nothing when no member is stored. The avatar is cropped to a circle by Glide; the name
     * falls back to the phone number when the nickname is empty.
     */
    private fun updateUserInfo() {
        val user = LoginStateManager.getMember()
        if (user != null) {
            mView.findViewById<TextView>(R.id.tvToLogin).visibility = View.GONE
            mView.findViewById<Group>(R.id.groupUserInfo).visibility = View.VISIBLE
            Glide.with(mContext).load(user.avatar)
                .apply(RequestOptions().transform(CircleTransformation(mContext)))
                .into(mView.findViewById<ImageView>(R.id.ivAvatar))
            if (!TextUtils.isEmpty(user.memberId)) {
                val memberId = if (user.memberId.length > 4) {
                    user.memberId.substring(0, 4) + "..."
                } else {
                    user.memberId
                }
            }
            if (!TextUtils.isEmpty(user.nickName)) {
                mView.findViewById<TextView>(R.id.tvName).text = user.nickName
            } else {
                mView.findViewById<TextView>(R.id.tvName).text = user.phone
            }
        }
    }

    override fun getResourceId(): Int {
        return layoutId
    }

    /**
     * Login state is read once here; later changes arrive through onEvent. Each new view starts
     * its own ad timer because onDestroyView cancels the previous one.
     */
    override fun initData() {
        initNormalContent()
        if (LoginStateManager.isLoggedIn()) {
            showLoginState()
        } else {
            showLogoutState()
        }
        startAdTime()
    }

    override fun initListener() {
        // The refresh spinner is closed in the dayQuestionState observer, so it only stops once
        // that LiveData emits again.
        mView.findViewById<SmartRefreshLayout>(R.id.srlRefresh).setOnRefreshListener {
            refreshStrength()
            checkLogin()
            mVm.loadDayQuestionState()
        }
        mView.findViewById<ImageView>(R.id.ivAvatar).setOnClickListener {
            if (!LoginStateManager.isLoggedIn()) {
                mView.findViewById<TextView>(R.id.tvToLogin).performClick()
            }
        }

        val tvToLogin = mView.findViewById<TextView>(R.id.tvToLogin)
        // The button is disabled for one second to block a second login launch; when the view has
        // no handler (detached), a Handler on the current thread's looper is used instead.
        tvToLogin.setOnClickListener {
            tvToLogin.isEnabled = false
            LoginNavigator.launch(mContext)
            (tvToLogin.handler ?: Handler()).postDelayed({ tvToLogin.isEnabled = true }, 1000L)
        }

        /* 签到 */
        val tvSign = mView.findViewById<TextView>(R.id.tvSign)
        // Disabled for one second after every tap; guests are sent to login.
        tvSign.setOnClickListener {
            tvSign.isEnabled = false
            if (!LoginStateManager.isLoggedIn()) {
                LoginNavigator.launch(mContext)
            } else if (System.currentTimeMillis() - lastSignClickTime >= 2000L) {
                lastSignClickTime = System.currentTimeMillis()
            }
            (tvSign.handler ?: Handler()).postDelayed({ tvSign.isEnabled = true }, 1000L)
        }

        /* 普通答题 */
        val ivBgNormalAnswer = mView.findViewById<ImageView>(R.id.ivBgNormalAnswer)
        // lastAnswerClickTime is shared with the daily-question button, so a tap on either within
        // 2s of the last accepted tap on either is ignored, though the button is still re-enabled
        // after one second.
        ivBgNormalAnswer.setOnClickListener {
            ivBgNormalAnswer.isEnabled = false
            if (System.currentTimeMillis() - lastAnswerClickTime > 2000L) {
                lastAnswerClickTime = System.currentTimeMillis()
                if (!LoginStateManager.isLoggedIn()) {
                    LoginNavigator.launch(mContext)
                } else {
                    // Result 0 continues, 1 and 2 show the refused and never-ask messages; any
                    // other value does nothing.
                    PermissionManager.checkAllowDevice(mContext) { result ->
                        when (result) {
                            0 -> {
                                // A null strength makes the tap do nothing. Each normal quiz costs
                                // 5 out of a shown maximum of 20: with 12 the text becomes "7/20"
                                // at once, while the real deduction happens in showStrengthAnim
                                // after the animation.
                                if (mVm.strengthInt.value != null) {
                                    if (mVm.strengthInt.value!! >= 5) {
                                        mVm.strengthText.postValue("${mVm.strengthInt.value!! - 5}/20")
                                        showStrengthAnim()
                                    } else {
                                        showNoEnoughStrengthDialog()
                                    }
                                }
                            }
                            1 -> showTips(getString(R.string.permission_device_refused))
                            2 -> showTips(getString(R.string.permission_device_never))
                        }
                    }
                }
            }
            (ivBgNormalAnswer.handler ?: Handler()).postDelayed({ ivBgNormalAnswer.isEnabled = true }, 1000L)
        }

        /* 每日一题 */
        val ivBgDayAnswer = mView.findViewById<ImageView>(R.id.ivBgDayAnswer)
        ivBgDayAnswer.setOnClickListener {
            ivBgDayAnswer.isEnabled = false
            // Shares the 2s debounce with the normal quiz button.
            if (System.currentTimeMillis() - lastAnswerClickTime > 2000L) {
                lastAnswerClickTime = System.currentTimeMillis()
                if (!LoginStateManager.isLoggedIn()) {
                    LoginNavigator.launch(mContext)
                } else if (mVm.dayQuestionState.value == false) {
                    ToastUtils.showSingleToast(getString(R.string.answer_day_done))
                } else {
                    PermissionManager.checkAllowDevice(mContext) { result ->
                        when (result) {
                            0 -> {
                                // The daily question opens AnswerActivity with type 1 only after
                                // the user confirms; cancelling does nothing.
                                val dialog = ConfirmDialog(mContext)
                                dialog.setContent(getString(R.string.answer_day_confirm))
                                dialog.setCancelButton(getString(R.string.no), object : ClickListener {
                                    override fun onClick() {}
                                })
                                dialog.setConfirmButton(getString(R.string.yes), object : ClickListener {
                                    override fun onClick() {
                                        startActivity(
                                            createIntent(mContext, AnswerActivity::class.java, "type" to 1)
                                        )
                                    }
                                })
                                dialog.show()
                            }
                            1 -> showTips(getString(R.string.permission_device_refused))
                            2 -> showTips(getString(R.string.permission_device_never))
                        }
                    }
                }
            }
            (ivBgDayAnswer.handler ?: Handler()).postDelayed({ ivBgDayAnswer.isEnabled = true }, 1000L)
        }

        // Only the exact string "yes" shows the red point; any other value hides it.
        mVm.signRedPoint.observe(this, Observer<String> {
            if (it == "yes") {
                mView.findViewById<ImageView>(R.id.ivSignRedPoint).visibility = View.VISIBLE
            } else {
                mView.findViewById<ImageView>(R.id.ivSignRedPoint).visibility = View.GONE
            }
        })
        // Bound to the fragment lifecycle, not the view's. True opens AnswerActivity with type 0;
        // false shows the strength-shortage dialog.
        mVm.startAnswerState.observe(this, Observer<Boolean> {
            if (it) {
                startActivity(createIntent(mContext, AnswerActivity::class.java, "type" to 0))
            } else {
                showNoEnoughStrengthDialog()
            }
        })
        // Bound to the view lifecycle, so it stops with the view that holds srlRefresh.
        mVm.dayQuestionState.observe(viewLifecycleOwner, Observer<Boolean> {
            val srlRefresh = mView.findViewById<SmartRefreshLayout>(R.id.srlRefresh)
            if (srlRefresh.isRefreshing) {
                srlRefresh.finishRefresh()
            }
            mView.findViewById<TextView>(R.id.tvDayQuestionContent).text =
                String.format(getString(R.string.answer_fragment_day_content))
        })
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the handlers may touch views directly;
     * unknown event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        when (event.type) {
            "update_account_info" -> updateUserInfo()
            "logout" -> showLogoutState()
            "login_success" -> {
                // After login the user panel, sign red point and strength are all reloaded, since
                // each showed guest or stale data.
                showLoginState()
                refreshSignState()
                refreshStrength()
            }
            "day_question_finish" -> mVm.loadDayQuestionState()
        }
    }

    override fun onPause() {
        super.onPause()
        // Together with isUserVisible, this gates the ad count and the refreshes in onResume and
        // setUserVisibleHint.
        isFragmentResume = false
    }

    override fun onDestroyView() {
        // The ad timer belongs to this view; initData starts a new one with the next view.
        mainScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        isFragmentResume = true
        // Strength and level are refreshed only when the page is also visible, so a resumed but
        // hidden page does no loading.
        if (isUserVisible) {
            updateLevelInfo()
            refreshStrength()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        isUserVisible = isVisibleToUser
        // Only level info is refreshed here; strength waits for the next onResume.
        if (isVisibleToUser && isFragmentResume) {
            updateLevelInfo()
        }
    }

    override fun setupViewModel() {
        // The view model is scoped to this fragment, so it outlives view recreation; the binding
        // gets it for layout expressions, and a null vdBinding throws here.
        mVm = ViewModelProvider(this).get(AnswerRankViewModel::class.java)
        initViewModeData(mVm)
        vdBinding!!.setViewModel(mVm)
    }

    private fun showAd() {}
}
