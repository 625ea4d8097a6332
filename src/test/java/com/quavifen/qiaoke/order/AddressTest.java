/*
 * Drives the buyer's address book through Robolectric. addressBook reaches it from the Mine tab,
 * and open taps a view and returns the AddAddressActivity that the tap starts. add also waits for
 * the form's default box to be checked before a test types into it. The asserted strings are each
 * row's views read as text and joined with " | ", such as name, spaced phone and the 默认 marker.
 * The picker is reached by view tags on the form's window, and the last test shows no picker
 * appears when the region data failed to load.
 */
package com.quavifen.qiaoke.order;

import android.view.View;
import android.widget.CheckBox;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddAddressActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.AddressActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The address book from the Mine tab: list, add with the region picker, edit, default, delete. */
public class AddressTest extends OrderTestCase {

    /**
     * The controller is returned instead of the activity because back() takes it; the tests keep
     * using views found through book.get() after returning from the form.
     */
    private ActivityController<AddressActivity> addressBook() throws Exception {
        login(BUYER);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_tab_mine));
        click(main.findViewById(R.id.ll_shdz));
        return nextController(main, AddressActivity.class);
    }

    private static AddAddressActivity open(AddressActivity book, View trigger) {
        click(trigger);
        return next(book, AddAddressActivity.class);
    }

    private static AddAddressActivity add(AddressActivity book) {
        AddAddressActivity form = open(book, book.findViewById(R.id.tv_address_add));
        // The form is used only once its default box turns checked, which the wait's label treats
        // as the sign that the region data has arrived.
        waitFor("the regions", () -> ((CheckBox) form.findViewById(R.id.cb_default)).isChecked());
        return form;
    }

    @Test
    public void listsTheDefaultAddressAndAddsOneWithTheRegionPicker() throws Exception {
        ActivityController<AddressActivity> book = addressBook();
        RecyclerView list = book.get().findViewById(R.id.rv_address);
        // The seeded default address comes in asynchronously, so the list is polled before any row
        // is looked up in it.
        waitFor("the seeded address", () -> text(list).contains("天河路100号1栋1001"));
        assertTrue(text(row(list, "天河路100号1栋1001")).contains("乔小乔 | 138 0000 0000 | 默认"));

        AddAddressActivity form = add(book.get());
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_phone, "13700001111");
        type(form, R.id.et_address, "江南大道1号");
        // Commit stays disabled with name, phone and street all filled until an area has been
        // picked.
        assertFalse(form.findViewById(R.id.tv_commit).isEnabled());
        click(form.findViewById(R.id.tv_pcc));
        // The picker is in the form's window, so its wheels and submit button are looked up by tag
        // on the decor view; options1 and options3 set to index 1, with options2 left as it is,
        // give the area asserted below.
        View decor = form.getWindow().getDecorView();
        ((NumberPicker) decor.findViewWithTag("options1")).setValue(1);
        ((NumberPicker) decor.findViewWithTag("options3")).setValue(1);
        click(decor.findViewWithTag("btnSubmit"));
        assertEquals("浙江省 杭州市 滨江区", shown(form, R.id.tv_pcc));
        assertTrue(form.findViewById(R.id.tv_commit).isEnabled());
        click(form.findViewById(R.id.tv_commit));
        waitForToast("地址已添加");
        assertTrue(form.isFinishing());

        // After back, the new row carries the default marker and the seeded row loses it, since
        // the form opened with its default box checked; 13700001111 shows grouped 3-4-4 as 137
        // 0000 1111.
        back(book);
        waitFor("the new address", () -> text(list).contains("江南大道1号"));
        assertTrue(text(row(list, "江南大道1号")).contains("李四 | 137 0000 1111 | 默认"));
        assertFalse(text(row(list, "天河路100号1栋1001")).contains("默认"));
    }

    @Test
    public void editsAnAddressMakesItTheDefaultAndDeletesIt() throws Exception {
        login(BUYER);
        // The second address is created through the API before the book opens and is not the
        // default, as the unchecked box below confirms.
        addAddress("王五", "13600002222", "440300", "440305", "科技园2号");
        ActivityController<AddressActivity> book = addressBook();
        RecyclerView list = book.get().findViewById(R.id.rv_address);
        waitFor("the addresses", () -> text(list).contains("科技园2号") && text(list).contains("天河路100号1栋1001"));

        AddAddressActivity form = open(book.get(), row(list, "科技园2号"));
        // An edit form fills the area from the saved address without spaces, unlike the picker's
        // spaced text; waiting on it means the form has loaded its data.
        waitFor("the form filled", () -> shown(form, R.id.tv_pcc).equals("广东省深圳市南山区"));
        assertEquals("王五", shown(form, R.id.et_name));
        assertEquals("136 0000 2222", shown(form, R.id.et_phone));
        assertFalse(((CheckBox) form.findViewById(R.id.cb_default)).isChecked());
        type(form, R.id.et_name, "王小五");
        // Ticking default on the edit makes this address the default and takes the marker from the
        // seeded one once back on the list.
        click(form.findViewById(R.id.cb_default));
        click(form.findViewById(R.id.tv_commit));
        waitForToast("地址已保存");
        back(book);
        waitFor("the new name", () -> text(list).contains("王小五 | 136 0000 2222 | 默认"));
        assertFalse(text(row(list, "天河路100号1栋1001")).contains("默认"));

        // The same row opens a new form; its edit title is awaited before the right-hand title
        // action is tapped to delete.
        AddAddressActivity doomed = open(book.get(), row(list, "科技园2号"));
        waitFor("the edit form", () -> shown(doomed, R.id.base_title).equals("编辑地址"));
        click(doomed.findViewById(R.id.base_right_text));
        confirmDialog("是否删除该地址？");
        waitForToast("地址已删除");
        assertTrue(doomed.isFinishing());
        back(book);
        waitFor("the address gone", () -> !text(list).contains("科技园2号"));
    }

    @Test
    public void refusesABlankNameAWrongPhoneAndABlankStreet() throws Exception {
        ActivityController<AddressActivity> book = addressBook();
        AddAddressActivity form = add(book.get());
        // Submitting the picker untouched takes the first entry of every wheel.
        click(form.findViewById(R.id.tv_pcc));
        click(form.getWindow().getDecorView().findViewWithTag("btnSubmit"));
        assertEquals("广东省 广州市 天河区", shown(form, R.id.tv_pcc));
        // Each commit below fixes the last error and breaks the next field, so the toasts show the
        // checks run name, then phone, then street; whitespace-only input counts as blank and a
        // seven-digit phone is refused.
        type(form, R.id.et_name, "  ");
        type(form, R.id.et_phone, "13700001111");
        type(form, R.id.et_address, "江南大道1号");
        click(form.findViewById(R.id.tv_commit));
        waitForToast("请输入收货人姓名");
        type(form, R.id.et_name, "李四");
        type(form, R.id.et_phone, "1370000");
        click(form.findViewById(R.id.tv_commit));
        waitForToast("请输入正确的手机号");
        type(form, R.id.et_phone, "13700001111");
        type(form, R.id.et_address, "   ");
        click(form.findViewById(R.id.tv_commit));
        waitForToast("请输入详细地址");
        // Three refused commits leave the form open.
        assertFalse(form.isFinishing());
    }

    @Test
    public void areaFieldDoesNothingWithoutTheRegions() {
        // With the network down, the failure toast is awaited first so the tap on the area comes
        // after the region load failed.
        networkDown();
        AddAddressActivity form = start(AddAddressActivity.class);
        waitForToast("网络连接失败，请稍后重试");
        click(form.findViewById(R.id.tv_pcc));
        // No options1 wheel in the window means the tap opened no picker.
        assertNull(form.getWindow().getDecorView().findViewWithTag("options1"));
    }
}
