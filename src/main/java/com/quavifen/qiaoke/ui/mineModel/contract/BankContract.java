/*
 * Pairs a bank card view, with callbacks for the list, ending a refresh or load-more, deletion and
 * editing, with an abstract presenter that lists, deletes and edits cards.
 */
package com.quavifen.qiaoke.ui.mineModel.contract;

import com.quavifen.qiaoke.base.BasePresenter;
import com.quavifen.qiaoke.base.BaseView;
import com.quavifen.qiaoke.bean.BankBean;

import java.util.List;

public interface BankContract {

    interface View extends BaseView  {
        //银行卡列表
        void onSuccess(List<BankBean> list);
        void closeRefresh(boolean success);

        void closeLoadMore(boolean hasMoreData);
        void onDelSuccess();
        void onEditSuccess(BankBean bankBean);


    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void bankList(boolean refresh);

        public abstract void del_bank(String bank_id);

        /**
         * All five card fields, card_no included, are passed as Strings.
         */
        public abstract void edit_bank(String bank_id, String bank_name, String bank_branch, String card_no, String account);

    }
}
