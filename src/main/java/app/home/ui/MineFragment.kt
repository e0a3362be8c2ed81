/*
 * Shows the signed-in member's avatar and nickname, or a guest state, and wires taps on the page's
 * rows to login, feedback, settings, copying the user id, and two agreement web pages. initData
 * draws the header once through refreshUserInfo. onEvent redraws it when a "logout" or
 * "login_success" event arrives, so the header follows LoginStateManager without the fragment
 * being rebuilt. Every click handler disables its view, acts, then re-enables the view 1000 ms
 * later so rapid repeat taps are dropped. All views are looked up through mView, so both initData
 * and initListener need the layout to be inflated first.
 */
package app.home.ui

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.AnswerCardsBindingBase
import app.event.CommonEvent
import com.prinorio.lb_common.utils.createIntent
import app.login.state.LoginNavigator
import app.login.state.LoginStateManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.priromex.yigua.R
import com.priromex.yigua.features.feedback.view.FeedbackActivity
import com.priromex.yigua.features.home.view.SettingActivity
import com.brimeto.commonui.views.web.WebViewActivity
import com.prinorio.lb_common.LbCommon
import com.prinorio.lb_common.base.BaseVFragment
import com.prinorio.lb_common.utils.StringUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseVFragment<AnswerCardsBindingBase>(){

    // layout resource of this fragment
    val layoutId = R.layout.fragment_my


    override fun getResourceId(): Int = layoutId
    /**
     * Nothing is set up here because the fragment reads login and member state straight from
     * LoginStateManager and LbCommon.
     */
    override fun setupViewModel() {

    }

    override fun initData() {
        refreshUserInfo()
    }

    /**
     * Each call looks the views up again and overwrites them, so it can safely run many times. If
     * the user is logged in but getMember returns null, only the copy-id visibility changes and
     * the previous avatar and name stay on screen.
     */
    fun refreshUserInfo() {
        val tvCopyId = mView.findViewById<TextView>(R.id.tvCopyId)
        // The copy-id label is shown only to logged-in users, and its click handler checks login
        // again in case the state changed after this refresh.
        if (LoginStateManager.isLoggedIn()) {
            tvCopyId.visibility = View.VISIBLE
        } else {
            tvCopyId.visibility = View.GONE
        }
        if (LoginStateManager.isLoggedIn()) {
            val memberInfo = LoginStateManager.getMember()

            if (memberInfo != null) {
                // TextUtils.isEmpty is true for both null and "", so a member with either kind of
                // avatar value gets the default drawable instead.
                if (!TextUtils.isEmpty(memberInfo.avatar)) {
                    val imageUrl = memberInfo.avatar
                    val ivHead =
                        mView.findViewById<ImageView>(R.id.ivHead)
                    // circleCrop is applied to the remote avatar and to both default-image loads,
                    // so the header keeps the same round shape in every state.
                    Glide.with(mContext)
                        .load(imageUrl)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                        )
                        .into(ivHead)
                } else {
                    val ivHead =
                        mView.findViewById<ImageView>(R.id.ivHead)
                    // default avatar image resource
                    Glide.with(mContext)
                        .load(R.drawable.mine_avatar_default)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                        )
                        .into(ivHead)
                }
                mView.findViewById<TextView>(R.id.tvName).text =
                    memberInfo.nickName
            }
        } else {
            val ivHead =
                mView.findViewById<ImageView>(R.id.ivHead)
            // default avatar image resource
            Glide.with(mContext)
                .load(R.drawable.mine_avatar_default)
                .apply(
                    RequestOptions()
                        .circleCrop()
                )
                .into(ivHead)
            // For a guest, the name slot becomes a fixed login/register prompt, which pairs with
            // llBody opening the login flow on tap.
            mView.findViewById<TextView>(R.id.tvName).text = "登录/注册"
        }
    }

    override fun initListener() {

        // Tapping the header opens login only for guests. For a logged-in user the tap does
        // nothing beyond the one-second lockout.
        val llBody = mView.findViewById<LinearLayout>(R.id.llBody)
        llBody.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A disabled view receives no clicks, so a second tap 300 ms after the first
                    // is ignored, and taps work again once the runnable fires at 1000 ms.
                    llBody.setEnabled(false)
                    if (!LoginStateManager.isLoggedIn()) {
                        LoginNavigator.launch(mContext)
                    }

                    (if (llBody.getHandler() != null) llBody.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {

                                llBody.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )
        val clCustom = mView.findViewById<ConstraintLayout>(R.id.clCustom)
        clCustom.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    clCustom.setEnabled(false)

                    // Feedback needs a logged-in user, so guests are sent to the login flow
                    // instead.
                    if (LoginStateManager.isLoggedIn()) {
                        val destination =
                            createIntent(requireActivity(), FeedbackActivity::class.java)
                        startActivity(destination)
                    } else {
                        LoginNavigator.launch(activity)
                    }

                    (if (clCustom.getHandler() != null) clCustom.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {

                                clCustom.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )
        val clSeting = mView.findViewById<ConstraintLayout>(R.id.clSeting)
        clSeting.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    clSeting.setEnabled(false)

                    // Settings is gated the same way as feedback: logged-in users open
                    // SettingActivity, and guests are routed to login.
                    if (LoginStateManager.isLoggedIn()) {
                        val destination = createIntent(requireActivity(), SettingActivity::class.java)
                        startActivity(destination)
                    } else {
                        LoginNavigator.launch(activity)
                    }

                    (if (clSeting.getHandler() != null) clSeting.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {

                                clSeting.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )
        val tvCopyId = mView.findViewById<TextView>(R.id.tvCopyId)
        tvCopyId.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    tvCopyId.setEnabled(false)

                    // The id comes from LbCommon, not from the member object, and it is copied and
                    // confirmed with a tip only when the user is logged in. For a guest, the tap
                    // only triggers the lockout.
                    if (LoginStateManager.isLoggedIn()) {
                        val userId = LbCommon.getUserId()
                        StringUtils.copyToClipboard(mContext, userId)
                        showTips("复制成功")
                    }

                    (if (tvCopyId.getHandler() != null) tvCopyId.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {

                                tvCopyId.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )

        val mYszc = mView.findViewById<TextView>(R.id.mYszc)
        mYszc.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    mYszc.setEnabled(false)
                    // The privacy page opens without a login check, titled with the
                    // privacy_agreement string.
                    WebViewActivity.start(mContext, mContext.getString(R.string.privacy_agreement), "http://docs.example/privacy.html")
                    (if (mYszc.getHandler() != null) mYszc.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {

                                mYszc.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )

        val mYhxy = mView.findViewById<TextView>(R.id.mYhxy)
        mYhxy.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    mYhxy.setEnabled(false)
                    // The terms page likewise opens for any user, titled with the user_agreement
                    // string.
                    WebViewActivity.start(mContext, mContext.getString(R.string.user_agreement), "http://docs.example/terms.html")
                    (if (mYhxy.getHandler() != null) mYhxy.getHandler() else Handler()).postDelayed(
                        object : Runnable {
                            override fun run() {
                                mYhxy.setEnabled(true)
                            }
                        },
                        1000
                    )
                }
            }
        )
    }

    /**
     * Delivery on the main thread lets refreshUserInfo touch views directly. Event types other
     * than the two listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CommonEvent) {
        val type = event.type
        when (type) {
            "logout", "login_success" -> refreshUserInfo()
        }
    }
}
