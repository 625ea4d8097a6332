/*
 * Shows the personal-center screen: avatar, name, spaced phone number, merchant status, order
 * count badges, unread-message dot and, for approved merchants, a list of grab orders, and sends
 * taps on its rows to other screens. initView sets up the list and pull-to-refresh and calls
 * setData once; setData reads the shared UserComm.userInfo and the unread count stored through
 * SpUtils and sets text and visibility from them. A pull posts a RefreshEvent with what 3 on
 * RxBus, and the views are filled again only when eventBus receives a RefreshEvent with what 6,
 * which also stops the spinner. setUserVisibleHint and onViewClicked both branch on App login
 * state, so a logged-out user sees the login prompt and any tapped row opens LoginActivity.
 */
package com.quavifen.qiaoke.ui.mineModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavifen.qiaoke.App;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseFragment;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.activity.AboutActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AchievementActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.BankActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.CompanyEnterActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.CouponActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.FeedBackActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.InviteActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.MessageActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.OrderActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.PersonalActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SettingActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SingleActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SingleDetailActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.WalletActivity;
import com.quavifen.qiaoke.ui.mineModel.adapter.RobOrderAdapter;
import com.quavifen.qiaoke.ui.user.LoginActivity;
import com.quavifen.qiaoke.util.SpUtils;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.statusBar.StatusBarUtils;
import com.quavifen.qiaoke.widget.dialog.CommonDialog;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 个人中心
 */
public class MineFragment extends BaseFragment {
    /**
     * Views bound by ButterKnife from fragment_mine; they are usable only after binding, so every
     * method here that touches them must run after the view exists.
     */
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_header)
    RelativeLayout llHeader;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.tv_to_login)
    TextView tvToLogin;
    @BindView(R.id.iv_msg_state)
    ImageView ivMsgState;
    @BindView(R.id.ll_msg)
    FrameLayout llMsg;
    @BindView(R.id.ll_setting)
    LinearLayout llSetting;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.riv_photo)
    RoundedImageView rivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_type)
    TextView tvUserType;
    @BindView(R.id.tv_sjrz_state)
    TextView tvSjrzState;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_grxx)
    LinearLayout llGrxx;
    @BindView(R.id.ll_sjrz)
    LinearLayout llSjrz;
    @BindView(R.id.ll_shdz)
    LinearLayout llShdz;
    @BindView(R.id.ll_gywm)
    LinearLayout llGywm;
    @BindView(R.id.ll_yj)
    LinearLayout llYj;
    @BindView(R.id.ll_yqyl)
    LinearLayout llYqyl;
    @BindView(R.id.ll_yjfk)
    LinearLayout llYjfk;
    @BindView(R.id.ll_yhq)
    LinearLayout llYhq;
    @BindView(R.id.ll_yhk)
    LinearLayout llYhk;
    @BindView(R.id.ll_qb)
    LinearLayout llQb;
    @BindView(R.id.ll_kfrx)
    LinearLayout llKfrx;

    /**
     * Count badges on the four order shortcuts; setData shows each only when its count is
     * non-empty and not "0".
     */
    @BindView(R.id.tv_dfk_num)
    TextView tvDfkNum;
    @BindView(R.id.tv_dfh_num)
    TextView tvDfhNum;
    @BindView(R.id.tv_dsh_num)
    TextView tvDshNum;
    @BindView(R.id.tv_ywc_num)
    TextView tvYwcNum;
    @BindView(R.id.robOrderRecycle)
    RecyclerView robOrderRecycle;
    @BindView(R.id.ll_rob_order_more)
    LinearLayout llRobOrderMore;
    @BindView(R.id.ll_rob_order)
    LinearLayout llRobOrder;
    @BindView(R.id.ll_order_dfk)
    LinearLayout llOrderDfk;
    @BindView(R.id.ll_order_dfh)
    LinearLayout llOrderDfh;
    @BindView(R.id.ll_order_dsh)
    LinearLayout llOrderDsh;
    @BindView(R.id.ll_order_ywc)
    LinearLayout llOrderYwc;
    @BindView(R.id.ll_order_more)
    LinearLayout llOrderMore;

    /**
     * Left empty: this screen has no presenter and reads user data straight from
     * UserComm.userInfo.
     */
    @Override
    protected void createPresenter() {

    }

    /**
     * Created in initView and refilled by setData for approved merchants, so setData must not run
     * before initView.
     */
    RobOrderAdapter robOrderAdapter;

    /**
     * Takes no arguments, which is why getBundleExtras has nothing to read.
     */
    public static Fragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // Pads the header by the status bar height so its content is not drawn under the status
        // bar.
        StatusBarUtils.setPaddingSmart(getContext(), llHeader);
        //抢单列表
        robOrderRecycle.setLayoutManager(new LinearLayoutManager(getContext()));
        // Items do not change the list's own size, so adapter updates skip a full relayout of the
        // RecyclerView.
        robOrderRecycle.setHasFixedSize(true);
        // Nested scrolling is off so the list does not consume scroll gestures itself and the
        // enclosing layout scrolls as one page.
        robOrderRecycle.setNestedScrollingEnabled(false);
        // Starts with no data; setData fills it later with setNewData.
        robOrderAdapter = new RobOrderAdapter(null);
        robOrderRecycle.setAdapter(robOrderAdapter);
        // Shown while the adapter holds no items, for example right after creation with null data
        // or when a merchant has no grab orders.
        robOrderAdapter.setEmptyView(View.inflate(getContext(), R.layout.layout_rob_order_empty, null));
        robOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //商家抢单文本详情
                Bundle bundle = new Bundle();
                // Reads the order id from the adapter's current data at the tapped position, so
                // the id always matches the row as last set by setData.
                bundle.putString("order_id", robOrderAdapter.getData().get(position).getOrder_id());
                startActivity(SingleDetailActivity.class, bundle);
            }
        });

        // Only pull-down refresh is used; there is no paging of this screen.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The pull itself changes no view; the spinner keeps running until an event with what
            // 6 reaches eventBus.
            RxBus.getDefault().post(new RefreshEvent(3, null));
        });

        // First fill of the views from whatever user info is already loaded.
        setData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible, so the login-dependent layout is rechecked each
        // time the user switches to this tab.
        if (isVisibleToUser) {
            if (!App.getInstance().isLogin()) {
                // Pull-to-refresh is off while logged out because there is no user data to reload.
                mRefreshLayout.setEnableRefresh(false);
                //账号未登录
                Glide.with(getContext()).load(R.drawable.ic_default_icon).into(rivPhoto);
                llRobOrder.setVisibility(View.GONE);
                llYj.setVisibility(View.GONE);
                tvDfkNum.setVisibility(View.GONE);
                tvDfhNum.setVisibility(View.GONE);
                tvDshNum.setVisibility(View.GONE);
                tvYwcNum.setVisibility(View.GONE);
                tvSjrzState.setVisibility(View.GONE);
                llUserInfo.setVisibility(View.GONE);
                // The login prompt replaces the user info block; taps on it open LoginActivity
                // through onViewClicked.
                tvToLogin.setVisibility(View.VISIBLE);
            } else {
                // When logged in this only toggles visibility; the actual text and counts come
                // from setData.
                mRefreshLayout.setEnableRefresh(true);
                //账号已登录
                tvSjrzState.setVisibility(View.VISIBLE);
                llUserInfo.setVisibility(View.VISIBLE);
                tvToLogin.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent event) {
        super.eventBus(event);
        // Only what 6 is handled here; other event codes pass to the base class call above and
        // change nothing in this method.
        switch (event.what) {
            case 6:
                // Stops the spinner started by the pull before refilling the views.
                mRefreshLayout.finishRefresh();
                setData();
                break;
        }
    }

    public void setData() {
        if (App.getInstance().isLogin()) {
            // If logged in but the user info has not loaded yet, the profile fields keep their
            // previous contents and only the message dot is updated.
            if (UserComm.userInfo != null) {
                tvSjrzState.setVisibility(View.VISIBLE);
                llUserInfo.setVisibility(View.VISIBLE);
                tvToLogin.setVisibility(View.GONE);

                // Falls back to the default icon when the avatar URL fails to load.
                Glide.with(getContext()).load(UserComm.userInfo.getAvatar()).
                        error(R.drawable.ic_default_icon).into(rivPhoto);
                tvName.setText(UserComm.userInfo.getNickname());

                String mobile = UserComm.userInfo.getMobile();
                // Inserts two spaces to group the number 3-4-4: "13812345678" becomes "138
                // 12345678" after the first insert, and the second insert at index 8 gives "138
                // 1234 5678". The number must hold at least 7 characters for the second insert to
                // have a valid index.
                StringBuffer sb = new StringBuffer(mobile);
                sb.insert(3, " ");
                sb.insert(8, " ");
                tvPhone.setText(sb.toString());
                // The user type label is hidden entirely when the text is null or empty, rather
                // than showing a blank label.
                if (!TextUtils.isEmpty(UserComm.userInfo.getSupplier_text())) {
                    tvUserType.setVisibility(View.VISIBLE);
                    tvUserType.setText(UserComm.userInfo.getSupplier_text());
                } else {
                    tvUserType.setVisibility(View.GONE);
                }
                tvSjrzState.setText(UserComm.userInfo.getVerify_status());

                // Status codes: "1" shows the achievement row and the grab-order list with its
                // data, "2", "3" and "0" hide both, and "1" and "2" use the yellow badge while "3"
                // and "0" use the gray one. Any other code leaves visibility and background as
                // they were.
                if (UserComm.userInfo.getIs_supplier().equals("1")) {
                    //已认证商家
                    llYj.setVisibility(View.VISIBLE);
                    llRobOrder.setVisibility(View.VISIBLE);
                    // Replaces the adapter's data; when the list is empty the empty view set in
                    // initView appears.
                    robOrderAdapter.setNewData(UserComm.userInfo.getSingle_info());
                    tvSjrzState.setBackground(getResources().getDrawable(R.drawable.shape_yellow_btn_radius_25));
                } else if (UserComm.userInfo.getIs_supplier().equals("2")) {
                    //审核中
                    llYj.setVisibility(View.GONE);
                    llRobOrder.setVisibility(View.GONE);
                    tvSjrzState.setBackground(getResources().getDrawable(R.drawable.shape_yellow_btn_radius_25));
                } else if (UserComm.userInfo.getIs_supplier().equals("3")) {
                    llYj.setVisibility(View.GONE);
                    llRobOrder.setVisibility(View.GONE);
                    tvSjrzState.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg_radius_25));
                } else if (UserComm.userInfo.getIs_supplier().equals("0")) {
                    llYj.setVisibility(View.GONE);
                    llRobOrder.setVisibility(View.GONE);
                    tvSjrzState.setBackground(getResources().getDrawable(R.drawable.shape_gray_bg_radius_25));
                }

                //订单待付款
                if (!TextUtils.isEmpty(UserComm.userInfo.getUnpaid()) && !UserComm.userInfo.getUnpaid().equals("0")) {
                    tvDfkNum.setVisibility(View.VISIBLE);
                    tvDfkNum.setText(UserComm.userInfo.getUnpaid());
                } else {
                    tvDfkNum.setVisibility(View.GONE);
                }

                //订单待发货
                if (!TextUtils.isEmpty(UserComm.userInfo.getUnsend()) && !UserComm.userInfo.getUnsend().equals("0")) {
                    tvDfhNum.setVisibility(View.VISIBLE);
                    tvDfhNum.setText(UserComm.userInfo.getUnsend());
                } else {
                    tvDfhNum.setVisibility(View.GONE);
                }

                //订单待收货
                if (!TextUtils.isEmpty(UserComm.userInfo.getUnreceiving()) && !UserComm.userInfo.getUnreceiving().equals("0")) {
                    tvDshNum.setVisibility(View.VISIBLE);
                    tvDshNum.setText(UserComm.userInfo.getUnreceiving());
                } else {
                    tvDshNum.setVisibility(View.GONE);
                }

                //订单已完成
                tvYwcNum.setVisibility(View.GONE);
            }
            if (App.getInstance().isLogin()) {
                //消息红点
                if (ivMsgState != null) {
                    // The unread count is stored as a string, with "0" as the default when nothing
                    // is saved; for example "3" shows the red dot, "0" hides it.
                    String msg_un_read_num = (String) SpUtils.getParam("msg_un_read_num", "0");
                    if (!TextUtils.isEmpty(msg_un_read_num)) {
                        if (Integer.valueOf(msg_un_read_num) > 0) {
                            ivMsgState.setVisibility(View.VISIBLE);
                        } else {
                            ivMsgState.setVisibility(View.GONE);
                        }
                    } else {
                        ivMsgState.setVisibility(View.GONE);
                    }
                }
            } else {
                ivMsgState.setVisibility(View.GONE);
            }
        } else {
            // Logged out: the profile block gives way to the login prompt.
            llUserInfo.setVisibility(View.GONE);
            tvToLogin.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_grxx, R.id.ll_order_more, R.id.ll_order_dfk, R.id.ll_order_dfh, R.id.ll_order_dsh, R.id.ll_order_ywc, R.id.ll_yj, R.id.ll_shdz,
            R.id.ll_rob_order_more, R.id.ll_yqyl, R.id.ll_gywm, R.id.ll_yjfk, R.id.ll_yhk, R.id.tv_to_login,
            R.id.ll_qb, R.id.ll_sjrz, R.id.ll_setting, R.id.ll_kfrx, R.id.ll_yhq, R.id.ll_user, R.id.ll_msg})
    public void onViewClicked(View view) {
        // Created up front so the order cases can put their tab index in it before starting
        // OrderActivity.
        Bundle bundle = new Bundle();
        // While logged out, every bound view, not only the login prompt, leads to LoginActivity,
        // so no screen below opens without a login.
        if (!App.getInstance().isLogin()) {
            //未登录
            startActivity(LoginActivity.class);
        } else {
            //已登录
            switch (view.getId()) {
                case R.id.tv_to_login:
                    //去登录
                    startActivity(LoginActivity.class);
                    break;
                // Falls through to the next case, so the personal-info row and the user header
                // both open PersonalActivity.
                case R.id.ll_grxx:
                    //个人信息
                case R.id.ll_user:
                    //头像点击
                    startActivity(PersonalActivity.class);
                    break;
                case R.id.ll_msg:
                    //消息列表
                    startActivity(MessageActivity.class);
                    break;
                case R.id.ll_setting:
                    //账号与设置
                    startActivity(SettingActivity.class);
                    break;
                case R.id.ll_sjrz:
                    //商家认证
                    // The form reads the user info, so nothing opens until it has loaded.
                    if (UserComm.userInfo == null) {
                        break;
                    }
                    // Code "2" shows a toast and opens nothing; every other code opens the
                    // merchant application form.
                    if (UserComm.userInfo.getIs_supplier().equals("2")) {
                        ToastUtil.showShort("您的资料正在申请中");
                    } else {
                        startActivity(CompanyEnterActivity.class);
                    }
                    break;
                case R.id.ll_shdz:
                    //收货地址
                    startActivity(AddressActivity.class);
                    break;
                case R.id.ll_gywm:
                    //关于我们
                    startActivity(AboutActivity.class);
                    break;
                case R.id.ll_yj:
                    //我的业绩
                    startActivity(AchievementActivity.class);
                    break;
                case R.id.ll_yqyl:
                    //邀请好友
                    startActivity(InviteActivity.class);
                    break;
                case R.id.ll_yjfk:
                    //意见反馈
                    startActivity(FeedBackActivity.class);
                    break;
                case R.id.ll_yhq:
                    //优惠券
                    startActivity(CouponActivity.class);
                    break;
                case R.id.ll_yhk:
                    //银行卡
                    startActivity(BankActivity.class);
                    break;
                case R.id.ll_qb:
                    //我的钱包
                    startActivity(WalletActivity.class);
                    break;
                case R.id.ll_kfrx:
                    //客服热线
                    if (!TextUtils.isEmpty(TextTipsComm.text.getService_tel())) {
                        CommonDialog commonDialog = new CommonDialog(getContext());
                        commonDialog.content("是否拨打电话" + TextTipsComm.text.getService_tel() + "联系客服?");
                        commonDialog.setOnCallBack(new CommonDialog.OnCallBack() {
                            @Override
                            public void onCancel() {
                                commonDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + TextTipsComm.text.getService_tel()));
                                startActivity(intent);
                                commonDialog.dismiss();
                            }
                        });
                        commonDialog.show();
                    }
                    break;

                // Opens the full grab-order list, while single rows in the embedded list open
                // SingleDetailActivity from the item listener in initView.
                case R.id.ll_rob_order_more:
                    //商家抢单列表
                    startActivity(SingleActivity.class);
                    break;
                case R.id.ll_order_more:
                    //全部订单
                    bundle.putInt("position", 0);
                    startActivity(OrderActivity.class, bundle);
                    break;
                case R.id.ll_order_dfk:
                    //待付款
                    bundle.putInt("position", 1);
                    startActivity(OrderActivity.class, bundle);
                    break;
                case R.id.ll_order_dfh:
                    //待发货
                    bundle.putInt("position", 2);
                    startActivity(OrderActivity.class, bundle);
                    break;
                case R.id.ll_order_dsh:
                    //待收货
                    bundle.putInt("position", 3);
                    startActivity(OrderActivity.class, bundle);
                    break;
                case R.id.ll_order_ywc:
                    //已完成
                    bundle.putInt("position", 4);
                    startActivity(OrderActivity.class, bundle);
                    break;
            }
        }
    }
}
