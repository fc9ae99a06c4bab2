/*
 * Edits the personal-data screen and checks each edit twice: in the employees row for 10001 and,
 * after restart reloads the stored login, on a fresh screen. Pickers are reached through
 * Robolectric's latest dialog; the birthday WheelViews are found by walking the dialog's views,
 * and the e-mail code is typed on a RecyclerView keypad through key. The avatar test logs
 * TeamDataCache in first and writes a small file named picked.jpg as the chosen image. The last
 * test covers refusals: a wrong e-mail code and a landline that is too short.
 */
package com.jaldavo.stosilkbag.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.EmailValidationActivity;
import com.jaldavo.stosilkbag.activity.user.MachineNumberActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalDataActivity;
import com.jaldavo.stosilkbag.activity.user.PersonalizedSignatureActivity;
import com.jaldavo.stosilkbag.app.STOApplication;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.common.media.picker.PickImageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Personal data edits (gender, birthday, landline, avatar) and the e-mail change by code. */
public class PersonalDataTest extends AccountTest {

    private static String employee(String field) {
        // Reads one field of employee 10001 as a string.
        return Backend.str(Backend.find("employees", "id", "10001"), field);
    }

    /** The stored login read back, as the app does when it starts again. */
    private static void restart() throws Exception {
        // restoreLoginUser is private, so it is called by reflection after the bean is cleared;
        // the screen then shows what was persisted, not what was held in memory.
        STOApplication.loginBean = null;
        Method restore = STOApplication.class.getDeclaredMethod("restoreLoginUser");
        restore.setAccessible(true);
        restore.invoke(STOApplication.getInstance());
    }

    private static void wheels(View view, List<WheelView> found) {
        // Depth-first in child order, so wheels come out in layout order; the birthday test takes
        // them as year, month and day.
        if (view instanceof WheelView) found.add((WheelView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** A tap on the e-mail code keypad. */
    private static void key(Activity screen, int digit) {
        RecyclerView keypad = screen.findViewById(R.id.rv_pay);
        // Digits 1 to 9 sit at positions 0 to 8 and 0 sits at position 10, so position 9 is never
        // tapped; digit 3 taps position 2, digit 0 taps position 10.
        keypad.findViewHolderForAdapterPosition(digit == 0 ? 10 : digit - 1).itemView.performClick();
    }

    @Test
    public void genderBirthdayAndLandlineAreSavedAndShownAfterARestart() throws Exception {
        storedLogin("10001");
        PersonalDataActivity screen = show(PersonalDataActivity.class);
        assertEquals("男", notes(screen, R.id.commonGender));

        click(screen, R.id.commonGender);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvWoman).performClick();
        // Choosing the option saves at once: both the row and the stored gender change.
        waitFor(() -> "女".equals(notes(screen, R.id.commonGender)));
        assertEquals("女", employee("gender"));

        click(screen, R.id.commonBirthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelView> ymd = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), ymd);
        // Each item index is the value minus the wheel's first value: year item 90 gives 1990 when
        // the first year is 1900, month item 4 gives 05 and day item 16 gives 17.
        ymd.get(0).setCurrentItem(1990 - 1900);
        ymd.get(1).setCurrentItem(4);
        ymd.get(2).setCurrentItem(16);
        picker.getWindow().getDecorView().findViewWithTag("btnSubmit").performClick();
        waitFor(() -> "1990-05-17".equals(notes(screen, R.id.commonBirthday)));
        assertEquals("1990-05-17", employee("birthday"));

        click(screen, R.id.commonMachineNumber);
        // The started intent is kept so the landline screen's result can be handed back to that
        // same request.
        Intent started = nextStarted(5000);
        Activity landline = follow(started);
        assertTrue(landline instanceof MachineNumberActivity);
        type(landline, R.id.etMachineNumber, "02112345678");
        click(landline, R.id.toolbar_right);
        // returnResult passes the landline screen's result to the personal-data screen, which
        // saves it.
        returnResult(landline, started, screen);
        // The typed 02112345678 is stored with a dash after the three-digit area code, as
        // 021-12345678, and shown that way on the row.
        waitFor(() -> "021-12345678".equals(employee("telephone")));
        assertEquals("021-12345678", notes(screen, R.id.commonMachineNumber));

        // the signature screen only shows itself
        click(screen, R.id.commonPersonallizedSignature);
        assertTrue(follow() instanceof PersonalizedSignatureActivity);

        restart();
        PersonalDataActivity again = show(PersonalDataActivity.class);
        assertEquals("女", notes(again, R.id.commonGender));
        assertEquals("1990-05-17", notes(again, R.id.commonBirthday));
        // After the restart the row shows the digits without the dash, unlike before the restart.
        assertEquals("02112345678", notes(again, R.id.commonMachineNumber));
    }

    @Test
    public void avatarIsUploadedAndShownAfterARestart() throws Exception {
        storedLogin("10001");
        TeamDataCache.login(new LoginInfo("10001", "10001"), null);
        PersonalDataActivity screen = show(PersonalDataActivity.class);
        // With no avatar the short-name text stands in for the header image.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shortName).getVisibility());
        assertEquals("张伟", text(screen, R.id.shortName));

        click(screen, R.id.shortName);
        Intent pick = nextStarted(5000);
        assertEquals(PickImageActivity.class.getName(), pick.getComponent().getClassName());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // The picker's answer is given as RESULT_OK with a file_path extra pointing at the written
        // file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file_path", picked.getPath()));
        waitForToast("头像更新成功");
        String avatar = NIMClient.getService(UserService.class).getUserInfo("10001").getAvatar();
        assertTrue(avatar, avatar.startsWith("file://") && new File(avatar.substring(7)).isFile());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivHeader).getVisibility());

        restart();
        PersonalDataActivity again = show(PersonalDataActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivHeader).getVisibility());
        // After the restart the image shows and the short name is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.shortName).getVisibility());
    }

    @Test
    public void emailIsChangedWithTheEmailedCode() throws Exception {
        storedLogin("10001");
        PersonalDataActivity screen = show(PersonalDataActivity.class);
        assertEquals("zhangwei@mail.example", notes(screen, R.id.commonEmail));
        click(screen, R.id.commonEmail);
        Activity change = follow();
        assertEquals("当前邮箱账号是：zhangwei@mail.example", text(change, R.id.tvCurrentEmail));
        type(change, R.id.etEmail, "zhangwei@corp.example");
        click(change, R.id.toolbar_right);
        // a company address has to be verified
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Activity check = follow();
        assertTrue(check instanceof EmailValidationActivity);
        assertEquals("zhangwei@corp.example", text(check, R.id.tvEmail));
        waitFor(() -> Backend.lastCode("zhangwei@corp.example") != null);
        // Each code character becomes a digit by subtracting '0' and is tapped; the screen
        // finishes after the last digit with no submit tap.
        for (char c : Backend.lastCode("zhangwei@corp.example").toCharArray()) key(check, c - '0');
        waitFor(check::isFinishing);
        assertEquals("zhangwei@corp.example", employee("email"));
        // A new PersonalDataActivity shows the changed address, read back from the stored data.
        assertEquals("zhangwei@corp.example", notes(show(PersonalDataActivity.class), R.id.commonEmail));
    }

    @Test
    public void wrongEmailCodeAndBadLandlineAreRefused() {
        storedLogin("10001");
        // Opened directly with the address extra; the code is then requested with the resend tap.
        Activity check = show(EmailValidationActivity.class, new Intent(RuntimeEnvironment.getApplication(), EmailValidationActivity.class)
                .putExtra("email", "zhangwei@corp.example"));
        click(check, R.id.tvAgainGetCode);
        waitFor(() -> Backend.lastCode("zhangwei@corp.example") != null);
        // 1 when the real code is 000000, else 0, so six taps of that digit never match.
        int wrong = Backend.lastCode("zhangwei@corp.example").equals("000000") ? 1 : 0;
        for (int i = 0; i < 6; i++) key(check, wrong);
        waitForToast("验证码错误");
        assertFalse(check.isFinishing());
        assertEquals("zhangwei@mail.example", employee("email"));

        Activity landline = show(MachineNumberActivity.class);
        // Five digits are refused as a contact number, and the screen stays open.
        type(landline, R.id.etMachineNumber, "12345");
        click(landline, R.id.toolbar_right);
        waitForToast("请输入正确的联系电话");
        assertFalse(landline.isFinishing());
    }
}
