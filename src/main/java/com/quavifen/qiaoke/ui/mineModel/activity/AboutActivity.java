/*
 * Shows the app's about screen: a version label built from the locally installed version name,
 * rows that open the user agreement and privacy policy in WebActivity, and an update check.
 * Tapping the update row calls mPresenter.update_info(), and the reply is handled in onUpdateInfo.
 * That method uses compareVersion to compare the server version with the local one. It then either
 * shows an UpdataVersionPopupView or a toast saying the app is already the latest version. A
 * mandatory update makes the popup impossible to close with back or an outside touch.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.CartNum;
import com.quavifen.qiaoke.bean.UpdateInfo;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.MainContract;
import com.quavifen.qiaoke.ui.MainPreseter;
import com.quavifen.qiaoke.ui.web.WebActivity;
import com.quavifen.qiaoke.util.LogUtils;
import com.quavifen.qiaoke.util.SystemUtil;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.widget.popup.UpdataVersionPopupView;
import com.lxj.xpopup.XPopup;

public class AboutActivity extends BaseActivity<MainPreseter> implements MainContract.View {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.ll_rank)
    LinearLayout llRank;
    @BindView(R.id.ll_agreement)
    LinearLayout llAgreement;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.tv_updata_status)
    TextView tvUpdataStatus;
    @BindView(R.id.ll_updata)
    LinearLayout llUpdata;

    @Override
    protected void bindView() {
        setTitle("关于我们");
        // Two-line label: the app name, then "Version " followed by the local version name string.
        tvVersion.setText("巧麦客"+"\n"+"Version "+ SystemUtil.getAPPLocalVersionName(this));
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void createPresenter() {
        // Registers this activity as the presenter's view so replies such as onUpdateInfo are
        // delivered here.
        mPresenter.setView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires @OnClick after the base class setup in
        // super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onCartNum(CartNum data) {

    }

    /**
     * Holds the most recently shown update popup; each newer-version reply that is online replaces
     * it with a new instance.
     */
    UpdataVersionPopupView versionPopupView;

    @Override
    public void onUpdateInfo(UpdateInfo data) {
        // A null reply is ignored silently, with no toast.
        if (data == null){return;}
        // Only a result of 1 (server strictly newer) continues; equal or older versions fall to
        // the toast below. For example, server "1.2.0" against local "1.1.9" gives 1.
        if (compareVersion(data.getVersion(),SystemUtil.getAPPLocalVersionName(this))==1){
            // When is_mandatory is "1", isShow is true, and both dismiss flags below become false,
            // so the user cannot close the popup by back press or outside touch.
            boolean isShow = data.getIs_mandatory().equals("1");
            // A newer version still shows the "already latest" toast unless is_online is "1".
            if (data.getIs_online().equals("1")){
                versionPopupView = new UpdataVersionPopupView(this,data);
                new XPopup.Builder(this)
                        .dismissOnBackPressed(!isShow)
                        .dismissOnTouchOutside(!isShow)
                        .asCustom(versionPopupView).show();
            }else{
                ToastUtil.showShort("当前已是最新版本");
            }
        }else{
            ToastUtil.showShort("当前已是最新版本");
        }
    }

    /**
     * 解析版本比较
     * @param version1 串1（如1.0.1）
     * @param version2 串2（如1.0.1）
     * @return 0两版本相等,1 version1 大于version2 ,-1 version1小于version2
     * */
    public static int compareVersion(String version1, String version2) {
        // Identical strings return 0 at once, so "1.0" against "1.0" never reaches the split or
        // parse steps.
        if (version1.equals(version2)) {
            return 0;
        }
        // Splits on a literal dot (escaped for the regex). Every segment compared must parse as an
        // int, so a segment like "0-beta" makes Integer.parseInt throw NumberFormatException.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        LogUtils.logd("version1Array=="+version1Array.length);
        LogUtils.logd("version2Array=="+version2Array.length);
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);//取最小长度值
        int diff = 0;
        LogUtils.logd("verTag2=2222="+version1Array[0]);
        // Walks the shared segments and stops at the first one that differs, leaving that
        // difference in diff. The comparison is numeric, so "1.10" against "1.9" stops at index 1
        // with diff 10-9=1.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {//逐段比较数值
            index++;
        }
        // When all shared segments are equal, the longer string is greater only if one of its
        // extra segments is positive. "1.0.1" against "1.0" returns 1, while "1.0.0" against "1.0"
        // returns 0.
        if (diff == 0) {//如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            // Only the sign of the first differing segment matters: "2.0" against "1.9" gives diff
            // 1, so the result is 1.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * One handler serves all four rows; a fresh Bundle is built per click.
     */
    @OnClick({R.id.ll_rank, R.id.ll_agreement, R.id.ll_privacy, R.id.ll_updata})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_rank:
                // The rank row has no action.
                break;
            case R.id.ll_agreement:
                // Opens the page only when the URL in the static TextTipsComm.text is non-empty;
                // otherwise the tap does nothing. The URL is passed under the key "url".
                if (!TextUtils.isEmpty(TextTipsComm.text.getUser_service_protocol())){
                    bundle.putString("url",TextTipsComm.text.getUser_service_protocol());
                    startActivity(WebActivity.class,bundle);
                }
                break;
            case R.id.ll_privacy:
                if (!TextUtils.isEmpty(TextTipsComm.text.getPrivacy_policy())){
                    bundle.putString("url",TextTipsComm.text.getPrivacy_policy());
                    startActivity(WebActivity.class,bundle);
                }
                break;
            case R.id.ll_updata:
                // Requests update info; the answer comes back through onUpdateInfo.
                mPresenter.update_info();
                break;
        }
    }
}
