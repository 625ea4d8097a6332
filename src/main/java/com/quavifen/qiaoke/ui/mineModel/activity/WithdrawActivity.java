/*
 * Drives the withdrawal screen: bindView asks the presenter for withdraw info, and onSuccess fills
 * the card row and balance. On the first load only, onSuccess also adds a watcher that keeps the
 * amount to two decimals and no more than the wallet. A card picked elsewhere arrives as event 13,
 * and event 12 reloads the info. The withdraw button checks the card and amount before handing
 * both to the presenter; success posts event 3 and closes. The fields info and bankId carry state
 * between these paths: info gates the card row, the fill-all button and the watcher, and bankId
 * gates withdrawing.
 */
package com.quavifen.qiaoke.ui.mineModel.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.base.BaseActivity;
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.bean.WithdrawInfo;
import com.quavifen.qiaoke.constants.RefreshEvent;
import com.quavifen.qiaoke.constants.TextTipsComm;
import com.quavifen.qiaoke.ui.mineModel.contract.WithdrawContract;
import com.quavifen.qiaoke.ui.mineModel.presenter.WithdrawPresenter;
import com.quavifen.qiaoke.util.EditTextListenActivateBtnHelper;
import com.quavifen.qiaoke.util.ToastUtil;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

/**
 * 提现
 **/
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> implements WithdrawContract.View {
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.tv_bank_empty)
    TextView tvBankEmpty;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_money)
    EditText etMoney;
    /**
     * Created in bindView from the withdraw button and the amount field.
     */
    EditTextListenActivateBtnHelper mActivateHelper;

    /**
     * Id of the card the withdrawal goes to, set from the loaded info or from a card chosen
     * through event 13; while empty, the withdraw button only shows a toast.
     */
    String bankId;
    /**
     * Latest info from the presenter, null until the first onSuccess; the click handlers and the
     * text watcher read the wallet balance from here.
     */
    WithdrawInfo info;

    @Override
    protected void bindView() {
        setTitle("提现");
        mActivateHelper = new EditTextListenActivateBtnHelper(tvWithdraw, etMoney);
        etMoney.setFocusable(true);
        // The result arrives later in onSuccess, so info stays null until then.
        mPresenter.withdrawInfo();
        String withdrawal_note = TextTipsComm.text.getWithdrawal_note();
        if (!TextUtils.isEmpty(withdrawal_note)) {
            // The pattern is the literal four characters backslash, r, backslash, n, not a CR LF
            // pair; each such sequence in the tip text becomes a real line break. An empty tip
            // leaves the layout's own text.
            tvTips.setText(withdrawal_note.replace("\\r\\n", "\n"));
        }
    }

    @Override
    protected void createPresenter() {
        // Registers this activity as the presenter's view, so results come back through onSuccess
        // and onWithdrawSuccess.
        mPresenter.setView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler through
        // WithdrawActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_select_bank, R.id.tv_all, R.id.tv_withdraw})
    public void onViewClicked(View view) {
        // A new bundle per click carries only a flag key whose value equals its name.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_select_bank:
                // With no card on file this opens adding a card; otherwise it opens the list to
                // choose one, whose result the event-13 branch below handles. Nothing opens until
                // the withdraw info has loaded.
                if (info == null) {
                    break;
                }
                if (info.getBank_info() == null) {
                    bundle.putString("addBank", "addBank");
                    startActivity(AddBankActivity.class, bundle);
                } else {
                    bundle.putString("chooseBank", "chooseBank");
                    startActivity(BankActivity.class, bundle);
                }
                break;
            case R.id.tv_all:
                // Puts the whole balance string into the field; the cursor goes to the end so
                // further typing appends. Nothing is filled in until the withdraw info has loaded.
                if (info == null) {
                    break;
                }
                etMoney.setText(info.getWallet());
                etMoney.setSelection(etMoney.length());
                break;
            // Checks run in order: a card id, then a non-empty amount, then a nonzero amount; the
            // first to fail shows a toast and returns. For example, "0.00" parses to 0.0 and is
            // rejected, while "0.01" passes. The watcher has already capped the amount at the
            // balance.
            case R.id.tv_withdraw:
                if (TextUtils.isEmpty(bankId)) {
                    ToastUtil.showShort("您暂未添加银行卡，去添加后再试试吧");
                    return;
                }
                String money = etMoney.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showShort("请输入提现金额");
                    return;
                }
                if (Double.valueOf(money) == 0) {
                    ToastUtil.showShort("提现金额不能小于0");
                    return;
                }
                // The amount is sent as the typed string, not as the parsed double.
                mPresenter.withdraw(bankId, money);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void eventBus(RefreshEvent refreshEvent) {
        super.eventBus(refreshEvent);
        if (refreshEvent.what == 13) {
            //选择银行卡返回结果
            BankBean bankBean = (BankBean) refreshEvent.getData();
            if (bankBean == null) {
                llBank.setVisibility(View.GONE);
                tvBankEmpty.setVisibility(View.VISIBLE);
            } else {
                llBank.setVisibility(View.VISIBLE);
                tvBankEmpty.setVisibility(View.GONE);
                bankId = bankBean.getBank_id();
                tvBankName.setText(bankBean.getBank_name());
                tvBankNo.setText(bankBean.getBank_card());
            }
        } else if (refreshEvent.what == 12) {
            //重新获取提现信息
            mPresenter.withdrawInfo();
        }
    }

    @Override
    public void onSuccess(WithdrawInfo bean) {
        if (bean == null) {
            return;
        }
        // Must be read before info is replaced; otherwise it would always be true and the watcher
        // would never be added.
        boolean reloaded = info != null;
        info = bean;
        if (bean.getBank_info() == null) {
            llBank.setVisibility(View.GONE);
            tvBankEmpty.setVisibility(View.VISIBLE);
        } else {
            llBank.setVisibility(View.VISIBLE);
            tvBankEmpty.setVisibility(View.GONE);
            bankId = bean.getBank_info().getBank_id();
            tvBankName.setText(bean.getBank_info().getBank_name());
            tvBankNo.setText(bean.getBank_info().getBank_card());
        }

        // The wallet string is shown exactly as received, for example "可用余额 100.50".
        tvBalance.setText("可用余额 " + bean.getWallet());
        // The watcher below reads the latest info, so a reload adds no second one.
        if (reloaded) {
            return;
        }

        // Each setText below fires this watcher again with the new text, so every rewrite is
        // checked once more. The outer call then goes on with its own local value.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                //判断是否为空
                if (TextUtils.isEmpty(charSequence.toString())) {
                    return;
                }
                if (charSequence.toString().startsWith(".")) {//没有数字直接输入点就补成0.
                    // For example, ".5" becomes "0."; the typed digit is dropped. On re-entry,
                    // "0." passes the zero check and is then compared with the wallet as 0.0.
                    etMoney.setText("0.");
                    //将光标移动到最后
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                    return;
                }
                //如果包含"."，但是小数点后位数＞2
                if (charSequence.toString().contains(".") && charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                    // For example, with "12.345" the dot is at index 2, so 6 - 1 - 2 = 3 > 2 and
                    // the text is cut to "12.34". There is no return, so the checks below also run
                    // on the cut value.
                    charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                    //截取
                    etMoney.setText(charSequence);
                    etMoney.setSelection(charSequence.length());

                }
                //如果以 0 开头，第二个数不是 小数点
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    // A leading 0 must be followed by a dot: "05" becomes "0". The 0.01 floor
                    // applies only at exactly four characters, a zero, a dot and two digits, so
                    // "0.00" becomes "0.01" with a toast.
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(charSequence.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    } else {
                        if (charSequence.toString().length() == 4) {
                            if (Double.valueOf(charSequence.toString()) < 0.01) {
                                Toast.makeText(mContext, "最小提现金额0.01", Toast.LENGTH_SHORT).show();
                                etMoney.setText("0.01");
                                //将光标移动到最后
                                etMoney.setSelection(etMoney.getText().toString().trim().length());
                            }
                        }
                    }

                }
                //超过余额时改为余额
                if (Double.valueOf(charSequence.toString()) > Double.valueOf(info.getWallet())) {
                    etMoney.setText(info.getWallet());
                    //将光标移动到最后
                    etMoney.setSelection(etMoney.getText().toString().trim().length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onWithdrawSuccess() {
        // Other screens listening for event 3 receive it with no data; this screen then closes.
        RxBus.getDefault().post(new RefreshEvent<>(3, null));
        finish();
    }


}
