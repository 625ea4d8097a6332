/*
 * Tests for the buyer's application to become a seller. The server's seller state is set directly,
 * and the Mine tab's status text shows the state the app read. Each test fills the form through
 * its text fields, the region picker found by view tags, and photo slots. For a photo slot, a real
 * picker activity's result is fed back and the slot is awaited until it hides. The tests then
 * check submission, the read-only views while pending and once approved, input checks, and the
 * region row when the network is down.
 */
package com.quavifen.qiaoke.seller;

import android.view.View;
import android.widget.NumberPicker;

import com.luck.picture.lib.PictureSelectorActivity;
import com.quavifen.qiaoke.AppTestCase;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.MineFragment;
import com.quavifen.qiaoke.ui.mineModel.activity.CompanyEnterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static com.quavifen.qiaoke.seller.Ui.fragment;
import static com.quavifen.qiaoke.seller.Ui.pull;
import static com.quavifen.qiaoke.seller.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyEnterTest extends AppTestCase {

    private static MainActivity mineTab(String state) {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        // Waits until the status text equals the expected state, so the tab's seller-state load
        // has finished.
        waitFor("seller state " + state, () -> state.equals(text(main, R.id.tv_sjrz_state)));
        return main;
    }


    private static void pickRegion(CompanyEnterActivity form, int province, int city, int county) {
        click(form.findViewById(R.id.ll_pcc));
        // The region picker's wheels and button are found by tag in the window's decor view, not
        // in the form's own layout.
        View decor = form.getWindow().getDecorView();
        ((NumberPicker) decor.findViewWithTag("options1")).setValue(province);
        ((NumberPicker) decor.findViewWithTag("options2")).setValue(city);
        ((NumberPicker) decor.findViewWithTag("options3")).setValue(county);
        click(decor.findViewWithTag("btnSubmit"));
    }

    /** Taps a photo slot, lets the picker answer and waits for the upload to replace the slot. */
    private static void pickPhoto(CompanyEnterActivity form, int slot) {
        click(form.findViewById(slot));
        // Tapping a slot must start a screen for a result. Its intent is used to build the picker.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(request.intent, shadowOf(form).getNextStartedActivity());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, request.intent).setup().get();
        // Sends the picker's own result code and data back to the form, as if the user had picked
        // and returned.
        shadowOf(form).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The slot view is hidden once its upload has finished, so its GONE state marks the upload
        // as done.
        waitFor("upload of a photo", () -> form.findViewById(slot).getVisibility() == View.GONE);
    }

    private static void fillForm(CompanyEnterActivity form) {
        type(form, R.id.et_company_name, "乔记果蔬店");
        type(form, R.id.et_deputy, "乔小乔");
        type(form, R.id.et_deputy_mobile, "13700000000");
        type(form, R.id.et_address, "体育西路1号");
        // Region indexes 0, 0, 1 are expected to read "广东省 广州市 越秀区", as asserted in
        // buyerBecomesSeller.
        pickRegion(form, 0, 0, 1);
    }

    /** The buyer applies, sees the pending state with the application read-only, and after approval the same. */
    @Test
    public void buyerBecomesSeller() throws Exception {
        server.setSupplier(BUYER, "0");
        login(BUYER);
        MainActivity main = mineTab("未认证");
        click(main.findViewById(R.id.ll_sjrz));
        CompanyEnterActivity form = next(main, CompanyEnterActivity.class);
        fillForm(form);
        assertEquals("广东省 广州市 越秀区", text(form, R.id.tv_pcd));
        pickPhoto(form, R.id.ll_card_front);
        pickPhoto(form, R.id.ll_card_back);
        pickPhoto(form, R.id.ll_yyzz);
        pickPhoto(form, R.id.ll_spjyxkz);
        // Submit becomes enabled only after all four photos and the text fields are filled.
        assertTrue(form.findViewById(R.id.tv_submit).isEnabled());
        click(form.findViewById(R.id.tv_submit));
        waitForToast("提交成功，请等待审核");
        assertTrue(form.isFinishing());

        waitFor("pending state", () -> "审核中".equals(text(main, R.id.tv_sjrz_state)));
        click(main.findViewById(R.id.ll_sjrz));
        waitForToast("您的资料正在申请中");
        // While the application is pending, the entry shows a toast and opens no screen. The form
        // is therefore started directly to check that it is read-only.
        assertNull(shadowOf(main).getNextStartedActivity());
        CompanyEnterActivity pending = start(CompanyEnterActivity.class);
        waitFor("the application under review", () -> "乔记果蔬店".equals(text(pending, R.id.et_company_name)));
        assertFalse(pending.findViewById(R.id.ll_pcc).isEnabled());

        server.setSupplier(BUYER, "1");
        // Pulling the Mine fragment to refresh makes it read the new seller state set on the
        // server.
        pull(fragment(main, MineFragment.class, 0).getView());
        waitFor("approved state", () -> "已认证".equals(text(main, R.id.tv_sjrz_state)));
        click(main.findViewById(R.id.ll_sjrz));
        CompanyEnterActivity shown = next(main, CompanyEnterActivity.class);
        waitFor("saved application", () -> "乔记果蔬店".equals(text(shown, R.id.et_company_name)));
        // Once approved, the saved mobile is shown grouped as 3-4-4 and the region without spaces,
        // unlike the form's spaced picker text.
        assertEquals("137 0000 0000", text(shown, R.id.et_deputy_mobile));
        assertEquals("广东省广州市越秀区", text(shown, R.id.tv_pcd));
        assertEquals(View.GONE, shown.findViewById(R.id.tv_submit).getVisibility());
        assertFalse(shown.findViewById(R.id.et_company_name).isFocusable());
        assertFalse(shown.findViewById(R.id.ll_pcc).isEnabled());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.riv_card_front).getVisibility());
    }

    /** Submit stays off while a field is empty; a wrong mobile or a missing photo is refused. */
    @Test
    public void formRefusesIncompleteApplication() throws Exception {
        server.setSupplier(BUYER, "0");
        login(BUYER);
        MainActivity main = mineTab("未认证");
        click(main.findViewById(R.id.ll_sjrz));
        CompanyEnterActivity form = next(main, CompanyEnterActivity.class);
        fillForm(form);
        type(form, R.id.et_company_name, "");
        assertFalse(form.findViewById(R.id.tv_submit).isEnabled());
        type(form, R.id.et_company_name, "乔记果蔬店");
        assertTrue(form.findViewById(R.id.tv_submit).isEnabled());
        // This number fails the form's mobile check even though it has eleven digits.
        type(form, R.id.et_deputy_mobile, "12345678901");
        click(form.findViewById(R.id.tv_submit));
        waitForToast("请输入正确的手机号");
        type(form, R.id.et_deputy_mobile, "13700000000");
        pickPhoto(form, R.id.ll_card_front);
        // With only the front photo picked, the first complaint is about the back photo.
        click(form.findViewById(R.id.tv_submit));
        waitForToast("请选择法人身份证反面照");
        assertFalse(form.isFinishing());
        // The state stays unverified because nothing was sent.
        assertEquals("未认证", text(main, R.id.tv_sjrz_state));
    }

    /** With the network down the city list never arrives, and the region row opens no picker. */
    @Test
    public void regionRowDoesNothingWithoutTheCityList() throws Exception {
        server.setSupplier(BUYER, "0");
        login(BUYER);
        MainActivity main = mineTab("未认证");
        // The network goes down after the Mine tab has loaded, so only the form's own city list
        // request fails.
        networkDown();
        click(main.findViewById(R.id.ll_sjrz));
        CompanyEnterActivity form = next(main, CompanyEnterActivity.class);
        waitForToast("网络连接失败，请稍后重试");
        click(form.findViewById(R.id.ll_pcc));
        // No picker wheel is attached after tapping the region row.
        assertNull(form.getWindow().getDecorView().findViewWithTag("options1"));
    }
}
