/*
 * Covers bank cards, the wallet balance and its records, and withdrawals, all against the test
 * server that credits users and keeps their cards. Cards are added and edited in AddBankActivity,
 * which is reached both from the card list and from the withdraw screen. The card list is opened
 * with open() so that comeBack can resume it and it reloads after each change. openWithdraw sets
 * up a new user holding 500.00 and stores MainActivity in the main field for tests that return to
 * Mine. Rules for the withdraw amount are checked through toasts and through the text the field is
 * rewritten to.
 */
package com.quavifen.qiaoke.mine;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.http.utils.RetrofitUtil;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddBankActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.BankActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.WalletActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.WithdrawActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletTest extends MineTestCase {

    /**
     * Only the bank name and card number vary between calls; branch and holder name are fixed.
     * Every call retypes all four fields, so a second call on the same screen replaces the earlier
     * input.
     */
    private static void fillCard(AddBankActivity add, String bank, String card) {
        type(add, R.id.et_bank_name, bank);
        type(add, R.id.et_bank_branch, "天河支行");
        type(add, R.id.et_bank_card, card);
        type(add, R.id.et_realname, "乔小乔");
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.mRecycle);
    }

    /**
     * Set by openWithdraw for tests that go back to Mine after withdrawing; tests that do not call
     * it use a local main.
     */
    private MainActivity main;

    /** A new user with 500.00 opens Wallet, then Withdraw. */
    private WithdrawActivity openWithdraw(String mobile) throws Exception {
        newUser(mobile);
        server.credit(mobile, "500.00");
        main = startOnMine().get();
        // A new user's default name is "用户" plus the last four digits: substring(7) of an 11-digit
        // number, so "13700000012" gives "用户0012".
        waitFor("the profile", () -> text(mine(main), R.id.tv_name).equals("用户" + mobile.substring(7)));
        click(mine(main).findViewById(R.id.ll_qb));
        WalletActivity wallet = next(main, WalletActivity.class);
        click(wallet.findViewById(R.id.tv_withdraw));
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        waitForText(withdraw, "可用余额 500.00");
        return withdraw;
    }

    @Test
    public void addEditAndDeleteABankCard() throws Exception {
        newUser("13700000011");
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_yhk));
        // open() is used instead of next() to keep the controller, so comeBack can pause and
        // resume the list to reload it.
        ActivityController<BankActivity> cards = open(main, BankActivity.class);
        BankActivity bank = cards.get();
        waitForText(bank, "暂无银行卡~");

        click(bank.findViewById(R.id.base_right_text));
        AddBankActivity add = next(bank, AddBankActivity.class);
        // Submit stays disabled until the fields are filled.
        assertFalse(add.findViewById(R.id.tv_submit).isEnabled());
        fillCard(add, "招商银行", "6225880112345678");
        click(add.findViewById(R.id.tv_submit));
        waitForToast("银行卡已添加");
        assertTrue(add.isFinishing());
        comeBack(cards);
        waitForText(bank, "招商银行");
        // The list masks the card number and shows only its last four digits.
        assertTrue(screenText(bank).contains("**** **** **** 5678"));

        click(list(bank).getChildAt(0));
        AddBankActivity edit = next(bank, AddBankActivity.class);
        assertTrue(screenText(edit).contains("编辑银行卡"));
        // The editor is filled with the full, unmasked number.
        assertEquals("6225880112345678", text(edit.findViewById(android.R.id.content), R.id.et_bank_card));
        type(edit, R.id.et_bank_name, "建设银行");
        click(edit.findViewById(R.id.tv_submit));
        waitForToast("银行卡已保存");
        comeBack(cards);
        waitForText(bank, "建设银行");
        // Saving an edit replaces the card, so the list still holds one row.
        assertEquals(1, rows(list(bank)));

        click(list(bank).getChildAt(0));
        AddBankActivity delete = next(bank, AddBankActivity.class);
        click(delete.findViewById(R.id.base_right_text));
        // Delete uses the title bar's right-hand action followed by the shared confirm dialog.
        confirmDialog();
        waitForToast("银行卡已删除");
        assertTrue(delete.isFinishing());
        comeBack(cards);
        waitForText(bank, "暂无银行卡~");
    }

    @Test
    public void serverRefusesABadCardNumberOrABlankBankName() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_yhk));
        BankActivity bank = next(main, BankActivity.class);
        click(bank.findViewById(R.id.base_right_text));
        AddBankActivity add = next(bank, AddBankActivity.class);
        // A four-digit card number is refused by the server. The next fill leaves the bank name as
        // spaces, and the screen stays open after both refusals.
        fillCard(add, "招商银行", "1234");
        click(add.findViewById(R.id.tv_submit));
        waitForToast("银行卡号格式不正确");
        fillCard(add, "  ", "6225880112345678");
        click(add.findViewById(R.id.tv_submit));
        waitForToast("请输入开户银行");
        assertFalse(add.isFinishing());
    }

    @Test
    public void walletShowsTheBalanceAndPagedRecords() throws Exception {
        login(SELLER);
        // The balance is read straight from the API before crediting, so the expected total does
        // not depend on the seller's starting amount.
        BigDecimal balance = new BigDecimal(RetrofitUtil.getApiServer().userInfo().blockingFirst().getData().getWallet_balance());
        // Eleven credits of 1.00 to 11.00 add up to 66, so a starting balance of 10.50 would be
        // expected to show as "76.50".
        for (int i = 1; i <= 11; i++) server.credit(SELLER, i + ".00");
        MainActivity main = startOnMine().get();
        waitFor("the profile", () -> text(mine(main), R.id.tv_name).equals("鲜果小铺"));
        click(mine(main).findViewById(R.id.ll_qb));
        WalletActivity wallet = next(main, WalletActivity.class);
        assertEquals(balance.add(new BigDecimal(66)).setScale(2).toPlainString(),
                text(wallet.findViewById(android.R.id.content), R.id.tv_wallet_balance));
        RecyclerView records = wallet.findViewById(R.id.mRecycler);
        waitFor("the first page", () -> rows(records) == 10);
        // Records are listed newest first, so the last credit of 11.00 is on top with its remark.
        assertEquals("+11.00", text(records.getChildAt(0), R.id.tv_amount));
        assertEquals("平台充值", text(records.getChildAt(0), R.id.tv_remark));
        loadMore(wallet.findViewById(R.id.mRefreshLayout), records);
        // The test expects twelve rows in all: ten on the first page and two after loading the
        // next.
        waitFor("the second page", () -> rows(records) == 12);
        waitForText(wallet, "没有更多数据了");
    }

    @Test
    public void withdrawToAPickedCardLowersTheBalance() throws Exception {
        WithdrawActivity withdraw = openWithdraw("13700000012");
        // A new user has no card, so the empty-card hint shows.
        assertTrue(shown(withdraw.findViewById(android.R.id.content), R.id.tv_bank_empty));

        // With no card, the bank row opens AddBankActivity directly, and the saved card then
        // appears on the withdraw screen.
        click(withdraw.findViewById(R.id.ll_select_bank));
        AddBankActivity first = next(withdraw, AddBankActivity.class);
        fillCard(first, "招商银行", "6225880112345678");
        click(first.findViewById(R.id.tv_submit));
        waitForText(withdraw, "招商银行");
        click(withdraw.findViewById(R.id.ll_select_bank));
        // With a card saved, the same row opens BankActivity as a picker. open() keeps its
        // controller so it can be resumed after the second card is added.
        ActivityController<BankActivity> picker = open(withdraw, BankActivity.class);
        click(picker.get().findViewById(R.id.base_right_text));
        AddBankActivity second = next(picker.get(), AddBankActivity.class);
        fillCard(second, "建设银行", "6217000011112222");
        click(second.findViewById(R.id.tv_submit));
        waitFor("the second card saved", second::isFinishing);
        // Waits until the withdraw screen's loading indicator is gone, after it reloads its info
        // following the second card.
        waitFor("the withdraw info reloaded", () -> !shown(withdraw.getWindow().getDecorView(), R.id.base_loading));
        comeBack(picker);
        waitFor("both cards", () -> rows(list(picker.get())) == 2);
        // Tapping a row picks that card and closes the picker; the first row is the card just
        // added.
        click(list(picker.get()).getChildAt(0));
        assertTrue(picker.get().isFinishing());
        assertEquals("建设银行", text(withdraw.findViewById(android.R.id.content), R.id.tv_bank_name));

        type(withdraw, R.id.et_money, "100");
        click(withdraw.findViewById(R.id.tv_withdraw));
        waitForToast("提现申请已提交");
        assertTrue(withdraw.isFinishing());
        // Withdrawing 100 of 500 leaves "400.00" in the cached user info, which the wallet then
        // shows.
        waitFor("the new balance", () -> "400.00".equals(UserComm.userInfo.getWallet_balance()));
        click(mine(main).findViewById(R.id.ll_qb));
        WalletActivity after = next(main, WalletActivity.class);
        assertEquals("400.00", text(after.findViewById(android.R.id.content), R.id.tv_wallet_balance));
        waitForText(after, "-100.00");
        View row = ((RecyclerView) after.findViewById(R.id.mRecycler)).getChildAt(0);
        assertEquals("提现", text(row, R.id.tv_remark));
        assertEquals("-100.00", text(row, R.id.tv_amount));
        // The record's note gives the bank and the last four digits of card 6217000011112222.
        assertEquals("建设银行（尾号2222）", text(row, R.id.tv_note));
    }

    @Test
    public void withdrawAmountChecks() throws Exception {
        WithdrawActivity withdraw = openWithdraw("13700000013");
        View screen = withdraw.findViewById(android.R.id.content);
        type(withdraw, R.id.et_money, "1");
        click(withdraw.findViewById(R.id.tv_withdraw));
        // The missing card is the first refusal, before any check on the amount.
        waitForToast("您暂未添加银行卡，去添加后再试试吧");
        click(withdraw.findViewById(R.id.ll_select_bank));
        AddBankActivity add = next(withdraw, AddBankActivity.class);
        fillCard(add, "招商银行", "6225880112345678");
        click(add.findViewById(R.id.tv_submit));
        waitFor("the card", () -> shown(screen, R.id.ll_bank));
        type(withdraw, R.id.et_money, "0");
        click(withdraw.findViewById(R.id.tv_withdraw));
        // An amount of zero is refused on submit.
        waitForToast("提现金额不能小于0");
        type(withdraw, R.id.et_money, "0.00");
        // "0.00" is corrected while typing to the minimum of 0.01, with a toast.
        waitForToast("最小提现金额0.01");
        assertEquals("0.01", text(screen, R.id.et_money));
        type(withdraw, R.id.et_money, "12.345");
        // Extra decimals are cut off, not rounded: "12.345" becomes "12.34".
        assertEquals("12.34", text(screen, R.id.et_money));
        type(withdraw, R.id.et_money, "99999");
        // An amount above the balance is capped at the available 500.00.
        assertEquals("500.00", text(screen, R.id.et_money));
        type(withdraw, R.id.et_money, "");
        // With the field empty, "All" fills in the whole balance.
        click(withdraw.findViewById(R.id.tv_all));
        assertEquals("500.00", text(screen, R.id.et_money));
    }

    @Test
    public void bankRowAndAllDoNothingWithoutTheWithdrawInfo() throws Exception {
        login(BUYER);
        networkDown();
        // The screen is started directly with the network down, so its withdraw info never loads.
        // The bank row and "All" then start nothing and leave the field empty.
        WithdrawActivity withdraw = start(WithdrawActivity.class);
        waitForToast("网络连接失败，请稍后重试");
        click(withdraw.findViewById(R.id.ll_select_bank));
        click(withdraw.findViewById(R.id.tv_all));
        assertNull(started(withdraw));
        assertEquals("", text(withdraw.findViewById(android.R.id.content), R.id.et_money));
    }
}
