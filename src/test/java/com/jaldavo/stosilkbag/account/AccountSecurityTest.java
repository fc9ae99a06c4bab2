/*
 * Drives the account-security screen through WeChat binding and the trusted-device list, checking
 * both the screen text and the Backend rows behind it. The WeChat test binds by posting a
 * SendAuth.Resp on the default EventBus, then unbinds through the ConformDialog that confirm
 * answers. The device test adds a second device row for this host before the screen opens, so the
 * list loads two rows, one of them marked as current.
 */
package com.jaldavo.stosilkbag.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldavo.server.Backend;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.activity.user.AccountSecurityActivity;
import com.jaldavo.stosilkbag.activity.user.CommonDeviceManageActivity;
import com.jaldavo.stosilkbag.utils.DeviceIdHelper;
import com.jaldavo.stosilkbag.views.dialog.ConformDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The account-security hub's WeChat binding, and the trusted-device list. */
public class AccountSecurityTest extends AccountTest {

    /** The confirmation the screen asked for, answered "确定" as ConformDialog does. */
    private static void confirm(Activity screen) {
        // Waits up to 5000 for the dialog to be started, then hands its own intent back as the
        // result data with RESULT_CODE, so the screen sees the answer to that exact request.
        Intent dialog = nextStarted(5000);
        assertEquals(ConformDialog.class.getName(), dialog.getComponent().getClassName());
        shadowOf(screen).receiveResult(dialog, ConformDialog.RESULT_CODE, dialog);
    }

    @Test
    public void wechatIsBoundThenUnbound() {
        storedLogin("10001");
        AccountSecurityActivity screen = show(AccountSecurityActivity.class);
        // Polls until the unbound label appears rather than reading it once right after show.
        waitFor(() -> "立即绑定".equals(text(screen, R.id.tvIsBind)));
        assertEquals("当前账号:3101011001", text(screen, R.id.currCode));

        // no WeChat app on the host; WXEntryActivity posts what WeChat grants
        click(screen, R.id.bindWeChartAction);
        // With no WeChat app the tap only shows the install toast, so the auth response is posted
        // by hand next.
        waitForToast("请先安装微信");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-5c21";
        EventBus.getDefault().post(resp);
        // The bound label is checked by its 5c21 ending, and the binding row is looked up by the
        // posted code to prove it belongs to 10001.
        waitFor(() -> "微信用户5c21".equals(text(screen, R.id.tvIsBind)));
        assertEquals("10001", Backend.str(Backend.find("wechatBindings", "code", "wx-auth-5c21"), "employeeId"));

        // Tapping the same action once bound asks to unbind, which confirm answers.
        click(screen, R.id.bindWeChartAction);
        confirm(screen);
        waitFor(() -> "立即绑定".equals(text(screen, R.id.tvIsBind)));
        // Unbinding removes the row itself, not just the label.
        assertNull(Backend.find("wechatBindings", "employeeId", "10001"));
    }

    @Test
    public void devicesAreListedThisOneMarkedAndAnotherUnbound() {
        storedLogin("10005");
        // this phone logged in to 1005 earlier, besides the seeded HUAWEI P30
        JsonObject thisPhone = new JsonObject();
        // This row's deviceCode is the host's own id, so it is the one the screen should mark as
        // current.
        thisPhone.addProperty("employeeId", "10005");
        thisPhone.addProperty("deviceCode", DeviceIdHelper.getInstance().getDeviceId());
        thisPhone.addProperty("deviceName", "Robolectric");
        thisPhone.addProperty("lastLoginTime", "2024-05-01 09:30:00");
        Backend.table("devices").add(thisPhone);

        CommonDeviceManageActivity screen = show(CommonDeviceManageActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Two rows: the seeded device first, then the added one.
        waitFor(() -> list.getChildCount() == 2);
        View huawei = list.getChildAt(0);
        assertEquals("HUAWEI P30", ((TextView) huawei.findViewById(R.id.tipDeviceName)).getText().toString());
        assertEquals("2024-03-01 08:00:00", ((TextView) huawei.findViewById(R.id.tipLoginTime)).getText().toString());
        // The tip is hidden on the seeded row and shown only on the row with this host's
        // deviceCode.
        assertEquals(View.GONE, huawei.findViewById(R.id.tipIsCurrent).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.tipIsCurrent).getVisibility());

        // A long press asks to unbind the row; once confirmed, only this host's row is left, on
        // screen and in the devices table.
        huawei.findViewById(R.id.item_view).performLongClick();
        confirm(screen);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Robolectric", ((TextView) list.getChildAt(0).findViewById(R.id.tipDeviceName)).getText().toString());
        assertEquals(1, Backend.where("devices", "employeeId", "10005").size());
    }
}
