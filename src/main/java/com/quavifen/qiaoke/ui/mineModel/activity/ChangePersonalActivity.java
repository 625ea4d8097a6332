/*
 * Edits either the nickname or the real name, chosen by the changeStatus extra: "1" means
 * nickname, and any other value means real name. The field starts with the current value from
 * UserComm.userInfo. The 保存 button in the title bar sends the non-empty text to the presenter's
 * editUser, in the argument for that field. Real-name input is filtered against emoji and
 * punctuation and capped at 10 characters. On success a refresh event is posted and the screen
 * closes.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.UpLoadPhoto;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.mineModel.contract.PersonalContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.PersonalPresenter;
import com.quavifen.qiaoke.util.ToastUtil;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePersonalActivity extends BaseActivity<PersonalPresenter> implements
        PersonalContract.View {


    @BindView(R.id.et)
    EditText etText;

    String changeStatus;

    private Handler handler = new Handler();

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extra must be present, because bindView and the save handler call equals on this
        // value.
        changeStatus = extras.getString("changeStatus");
    }

    @Override
    protected void bindView() {
        //修改昵称  修改真实姓名
        if (changeStatus.equals("1")) {
            setTitle("修改昵称");
            etText.setText(UserComm.userInfo.getNickname());
        } else {
            setTitle("修改真实姓名");
            etText.setHint("请输入真实姓名");
            etText.setText(UserComm.userInfo.getRealname());
            // The filters are set after setText, so an existing real name is shown unfiltered even
            // if it is longer than 10 characters. Filters run in array order, and each one sees
            // the output of the one before it.
            etText.setFilters(new InputFilter[]{emojiFilter, punctuationFilter, new InputFilter.LengthFilter(10)});
        }

        setRightTextColor(R.color.color_333333);
        setBtnRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = etText.getText().toString();
                // Only a truly empty field is rejected, so text made only of spaces is sent as it
                // is.
                if (TextUtils.isEmpty(s)) {
                    if (changeStatus.equals("1")) {
                        ToastUtil.showShort("请输入昵称");
                    } else {
                        ToastUtil.showShort("请输入真实姓名");
                    }
                    return;
                }
                if (changeStatus.equals("1")) {
                    // The text goes in editUser's second argument for a nickname and in its third
                    // for a real name. The other arguments are empty strings.
                    mPresenter.editUser("", s, "", "");
                } else {
                    mPresenter.editUser("", "", s, "");
                }
            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_personal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A match anywhere in the inserted text rejects the whole insertion and shows a toast.
            // Returning null keeps the input unchanged.
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                ToastUtil.showShort("真实姓名不支持输入表情");
                return "";
            }
            return null;
        }
    };

    InputFilter punctuationFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            // Covers both ASCII and full-width punctuation. A match drops the whole inserted chunk
            // without a message, so pasting a name that contains one comma inserts nothing.
            Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) return "";
            return null;
        }
    };

    @Override
    public void onSuccess() {
        RxBus.getDefault().post(new RefreshEvent<>(3, null));
        // Unlike ChangeAccountActivity, this screen closes at once after posting event type 3.
        finish();
    }

    @Override
    public void onPhotoSuccess(UpLoadPhoto upLoadPhoto) {

    }

}
