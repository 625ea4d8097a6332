/*
 * Edits the profile from PersonalActivity and the login phone from ChangeAccountActivity. Each
 * change is checked on the editing screen and on the Mine tab, which stays alive behind it. The
 * avatar is changed by building the picture selector from the intent the screen asked for, then
 * handing that selector's result back with receiveResult. Nickname and real-name rules are checked
 * through toasts and through the text the field keeps. The phone change needs one code for the old
 * number and one for the new, both read from the test server.
 */
package com.quavifen.qiaoke.mine;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.quavifen.qiaoke.R;
import com.quavifen.qiaoke.constants.UserComm;
import com.quavifen.qiaoke.ui.MainActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.ChangeAccountActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.ChangePersonalActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.PersonalActivity;
import com.quavifen.qiaoke.ui.mineModel.activity.SettingActivity;
import com.zyyoona7.wheel.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends MineTestCase {

    /**
     * Only a RoundedDrawable yields a source bitmap; any other drawable gives null, so the wait
     * below keeps polling.
     */
    private static Bitmap bitmap(ImageView view) {
        return view.getDrawable() instanceof RoundedDrawable ? ((RoundedDrawable) view.getDrawable()).getSourceBitmap() : null;
    }

    @Test
    public void editAvatarNicknameRealNameAndSexShowsOnMine() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        waitFor("the profile", () -> text(mine, R.id.tv_name).equals("小乔"));
        click(mine.findViewById(R.id.ll_grxx));
        PersonalActivity personal = next(main, PersonalActivity.class);
        View screen = personal.findViewById(android.R.id.content);
        assertEquals("小乔", text(screen, R.id.tv_nickname));
        assertEquals("乔小乔", text(screen, R.id.tv_realname));
        assertEquals("女", text(screen, R.id.tv_sex));

        // The image view comes from Mine, not from the personal screen, so the wait proves the new
        // avatar reached the tab.
        ImageView photo = mine.findViewById(R.id.riv_photo);
        click(personal.findViewById(R.id.ll_avatar));
        // The intent the personal screen started for a result, used both to build the selector and
        // to match the reply.
        ShadowActivity.IntentForResult pick = shadowOf(personal).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // Feeds the selector's own result code and intent back to the personal screen, as if the
        // selector had returned.
        shadowOf(personal).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Compares one pixel against a fixed ARGB value, which tells the picked picture apart from
        // the avatar shown before.
        waitFor("the picked picture on Mine", () -> bitmap(photo) != null && bitmap(photo).getPixel(10, 10) == 0xff4285f4);
        // After the change, the cached user's avatar path ends in ".png".
        assertTrue(UserComm.userInfo.getAvatar().endsWith(".png"));

        click(personal.findViewById(R.id.ll_nickname));
        ChangePersonalActivity nickname = next(personal, ChangePersonalActivity.class);
        // The editor opens filled with the current nickname.
        assertEquals("小乔", text(nickname.findViewById(android.R.id.content), R.id.et));
        type(nickname, R.id.et, "乔乔新名");
        // base_right_text is the title bar's right-hand action, used here as save.
        click(nickname.findViewById(R.id.base_right_text));
        waitFor("the new nickname on Mine", () -> text(mine, R.id.tv_name).equals("乔乔新名"));
        assertTrue(nickname.isFinishing());
        assertEquals("乔乔新名", text(screen, R.id.tv_nickname));

        click(personal.findViewById(R.id.ll_realname));
        ChangePersonalActivity realname = next(personal, ChangePersonalActivity.class);
        type(realname, R.id.et, "乔大乔");
        click(realname.findViewById(R.id.base_right_text));
        waitFor("the new real name", () -> text(screen, R.id.tv_realname).equals("乔大乔"));

        click(personal.findViewById(R.id.ll_sex));
        ((WheelView<?>) personal.findViewById(R.id.wheelView)).setValue(0);
        click(personal.findViewById(R.id.tv_submit));
        waitFor("the new sex", () -> text(screen, R.id.tv_sex).equals("男"));
    }

    @Test
    public void nicknameAndRealNameInputChecks() throws Exception {
        login(BUYER);
        MainActivity main = startOnMine().get();
        click(mine(main).findViewById(R.id.ll_grxx));
        PersonalActivity personal = next(main, PersonalActivity.class);
        click(personal.findViewById(R.id.ll_nickname));
        ChangePersonalActivity nickname = next(personal, ChangePersonalActivity.class);
        type(nickname, R.id.et, "");
        click(nickname.findViewById(R.id.base_right_text));
        waitForToast("请输入昵称");

        click(personal.findViewById(R.id.ll_realname));
        ChangePersonalActivity realname = next(personal, ChangePersonalActivity.class);
        // The escape is a surrogate pair forming an emoji character. It is refused as soon as it
        // is typed, with a toast, not on save.
        type(realname, R.id.et, "乔\uD83D\uDE00");
        waitForToast("真实姓名不支持输入表情");
        // Eleven characters are typed and the field keeps the first ten, so real names are limited
        // to ten characters.
        type(realname, R.id.et, "一二三四五六七八九十壹");
        assertEquals("一二三四五六七八九十", text(realname.findViewById(android.R.id.content), R.id.et));
        type(realname, R.id.et, "");
        click(realname.findViewById(R.id.base_right_text));
        waitForToast("请输入真实姓名");
    }

    @Test
    public void changeTheLoginPhoneWithTwoSmsCodes() throws Exception {
        login(SELLER);
        MainActivity main = startOnMine().get();
        View mine = mine(main);
        // The seller's number is shown grouped with spaces, as on Mine.
        waitFor("the profile", () -> text(mine, R.id.tv_phone).equals("139 0000 0001"));
        click(mine.findViewById(R.id.ll_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting.findViewById(R.id.tv_change_account));
        ChangeAccountActivity change = next(setting, ChangeAccountActivity.class);
        View screen = change.findViewById(android.R.id.content);
        assertEquals("139 0000 0001", text(screen, R.id.tv_old_phone));
        assertTrue(text(screen, R.id.tv_account_change_tip).contains("原手机号将无法再登录本账号"));

        click(change.findViewById(R.id.btnOldCode));
        // After a code is sent, the button turns into a countdown whose text ends with "s后重新发送".
        waitFor("the old number's countdown", () -> text(screen, R.id.btnOldCode).endsWith("s后重新发送"));
        // server.smsCode returns the code the server issued for that number and kind; "2" is used
        // for the old number and "1" for the new one.
        type(change, R.id.et_old_code, server.smsCode(SELLER, "2"));
        type(change, R.id.et_new_phone, "123");
        click(change.findViewById(R.id.btnNewCode));
        waitForToast("请输入正确的新手机号");
        type(change, R.id.et_new_phone, "13700000000");
        click(change.findViewById(R.id.btnNewCode));
        waitFor("the new number's countdown", () -> text(screen, R.id.btnNewCode).endsWith("s后重新发送"));
        // Appending a digit makes the code wrong, so commit fails with "验证码错误" and can be retried
        // with the right code.
        type(change, R.id.et_new_code, server.smsCode("13700000000", "1") + "0");
        click(change.findViewById(R.id.btn_commit));
        waitForToast("验证码错误");
        type(change, R.id.et_new_code, server.smsCode("13700000000", "1"));
        click(change.findViewById(R.id.btn_commit));
        waitForToast("手机号修改成功");
        waitFor("the new number on Mine", () -> text(mine, R.id.tv_phone).equals("137 0000 0000"));
        // The screen finishes only after a delay. Advancing the main looper by two seconds lets
        // that delayed step run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(change.isFinishing());
    }
}
