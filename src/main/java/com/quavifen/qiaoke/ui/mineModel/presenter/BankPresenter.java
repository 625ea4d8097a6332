package com.quavifen.qiaoke.ui.mineModel.presenter;

import android.text.TextUtils;

import com.quavifen.qiaoke.base.BaseObserver;
import com.quavifen.qiaoke.base.BaseResponse;
import com.quavifen.qiaoke.bean.BankBean;
import com.quavifen.qiaoke.ui.mineModel.contract.BankContract;
import com.quavifen.qiaoke.util.ToastUtil;
import com.quavifen.qiaoke.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads the user's bank cards page by page, accumulating them in mList and always passing the full
 * list to the view. It also saves or deletes a card. The cursor, the more-data flag and the list
 * persist between bankList calls, and a refresh resets them.
 */
public class BankPresenter extends BankContract.Presenter {
    /**
     * Cursor sent to bankList. It is "0" for the first page and afterwards the bank_id of the last
     * loaded card.
     */
    private String pages = "0";
    private boolean hasMoreData = true;
    private List<BankBean> mList = new ArrayList<>();

    @Override
    public void bankList(boolean refresh) {
        if (refresh) {
            pages = "0";
            hasMoreData = true;
        }
        // The cursor is passed directly as the argument, not in a parameter map.
        addDisposable(apiServer.bankList(pages), new BaseObserver<List<BankBean>>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<List<BankBean>> response) {
                if (refresh) {
                    getView().closeRefresh(true);
                    mList.clear();
                } else {
                    // Load-more first closes with the old flag. The branches below may close again
                    // with false.
                    getView().closeLoadMore(hasMoreData);
                }
                // A null or empty page, or one arriving after paging has ended, marks the end and
                // adds nothing.
                if (Utils.isNullOrEmpty(response.getData()) || !hasMoreData) {
                    hasMoreData = false;
                    getView().closeLoadMore(hasMoreData);
                } else {
                    mList.addAll(response.getData());
                    // Fewer than 10 cards ends paging. A full page moves the cursor to the last
                    // card's bank_id, for example "88" when that is the tenth card's id.
                    if (response.getData().size() < 10) {
                        hasMoreData = false;
                        getView().closeLoadMore(hasMoreData);
                    } else {
                        hasMoreData = true;
                        pages = mList.get(mList.size() - 1).getBank_id();
                    }
                }
                getView().onSuccess(mList);
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void edit_bank(String bank_id, String bank_name, String bank_branch, String card_no, String account) {
        HashMap<String, String> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so an absent bank_id or branch is left out
        // of the request entirely.
        if (!TextUtils.isEmpty(bank_id)) {
            params.put("bank_id", bank_id);
        }
        params.put("bank_name", bank_name);
        if (!TextUtils.isEmpty(bank_branch)) {
            params.put("bank_branch", bank_branch);
        }
        // card_no is sent as "bank_card" and account as "realname".
        params.put("bank_card", card_no);
        params.put("realname", account);
        addDisposable(apiServer.edit_bank(params), new BaseObserver<BankBean>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<BankBean> response) {
                ToastUtil.showShort(response.getMessage());
                getView().onEditSuccess(response.getData());
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    @Override
    public void del_bank(String bank_id) {
        HashMap<String, String> params = new HashMap<>();
        // With an empty bank_id the delete request goes out with no parameters.
        if (!TextUtils.isEmpty(bank_id)) {
            params.put("bank_id", bank_id);
        }
        addDisposable(apiServer.del_bank(params), new BaseObserver<Object>(getView(), true) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                ToastUtil.showShort(response.getMessage());
                getView().onDelSuccess();
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
}
