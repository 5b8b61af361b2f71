/*
 * Drives several small dialogs and a popup in Robolectric by tapping their views as a user would,
 * then checks that they close, report through their callbacks, or start the dialer. Each test
 * builds its own host activity, shows a dialog, and drains the main looper with MainLoop.idle() so
 * the dialog's views exist and have a size before Screen.tap reaches them. The results are read
 * back from the dialog's showing state, from lists that the callback lambdas fill, or from the
 * intents that the activity shadow recorded. The contact test also sends raw touch events to a
 * screen point, to reach the popup's backdrop.
 */
package com.telrerel.yxg.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.telrerel.yxg.MainLoop;
import com.telrerel.yxg.R;
import com.telrerel.yxg.callback.TwoStepCallback;
import com.telrerel.yxg.data.CustomerInfoCallback;
import com.telrerel.yxg.Screen;
import com.telrerel.yxg.module.bean.MedalListRespBean;
import com.telrerel.yxg.module.bean.PersonCardInfoHBean;
import com.telrerel.yxg.module.bean.UserBean;
import com.telrerel.yxg.utils.AppUtil;
import com.telrerel.yxg.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The close and contact entries of the small dialogs, tapped as a user does. */
@RunWith(RobolectricTestRunner.class)
public class DialogButtonTapsTest {

    /**
     * setup() takes a fresh FragmentActivity through create, start and resume, so each test's
     * dialogs attach to a resumed window and share no host with another test.
     */
    private static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void closeAreasCloseTheCustomerCardAndThePackageDetail() {
        FragmentActivity activity = host();
        // The card is parsed from JSON so that its nested user carries the real name the cancel
        // callback is expected to report back.
        PersonCardInfoHBean card = new Gson().fromJson("{\"user\":{\"realName\":\"Li Ming\",\"mobile\":\"13800000001\"}}", PersonCardInfoHBean.class);
        List<String> cancelled = new ArrayList<>();
        CustomerInfoDialog customer = CustomerInfoDialog.create(activity);
        customer.show(card, new CustomerInfoCallback() {
            @Override
            public void onCustomerInfoUpdated(UserBean user) {
            }

            @Override
            public void onCustomerInfoCancelled(UserBean user) {
                // The assertion below expects exactly one entry, so no cancel call, a second
                // cancel call, or one with another user would all fail it.
                cancelled.add(user.getRealName());
            }
        });
        // Runs the posted show and layout work so the close view is laid out before it is tapped.
        MainLoop.idle();
        Screen.tap(customer.findViewById(R.id.fl_close));
        assertFalse(customer.isShowing());
        assertEquals(List.of("Li Ming"), cancelled);

        PackageDetailDialog detail = new PackageDetailDialog(activity);
        // Only the close area is exercised here, so an empty URL is enough and no page needs to
        // load.
        detail.showUrl("");
        MainLoop.idle();
        Screen.tap(detail.findViewById(R.id.close_relative));
        assertFalse(detail.isShowing());
    }

    @Test
    public void anEarnedMedalOpenedWithoutTheWearOptionHasNoWearButton() {
        MedalDetailDialog dialog = MedalDetailDialog.newInstance(host());
        // The medal is marked as earned and no wear option is passed anywhere, which is the case
        // the assertion covers.
        dialog.setGet(true);
        dialog.setShowClose(true);
        MedalListRespBean medal = new MedalListRespBean();
        medal.setMedalName("Early bird");
        dialog.showMedal(medal, (bean, position) -> { });
        MainLoop.idle();

        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText gathers every view under the decor view whose text contains the label,
        // ignoring case; an empty result means no such button was rendered.
        dialog.getWindow().getDecorView().findViewsWithText(shown, "佩戴", View.FIND_VIEWS_WITH_TEXT);
        assertEquals("visible wear buttons", 0, shown.size());
    }

    @Test
    public void theContactPopupDialsTheHotlineAndItsBackdropClosesIt() {
        FragmentActivity activity = host();
        // The permission is granted on the application shadow before the popup opens, so any
        // permission check that the hotline tap runs passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppUtil.showSubscribeDialog(activity, activity.getWindow().getDecorView());
        // showSubscribeDialog does not return its popup, so the test takes the latest popup that
        // the application shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        MainLoop.idle();

        Screen.tap(content.findViewById(R.id.layout_contract_hd));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the dialer opens", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The full data string is the failure message, so a failing run shows which number was put
        // in the dial intent.
        assertTrue(dial.getDataString(), dial.getDataString().contains("5550 0002"));

        View backdrop = content.findViewById(R.id.layout_contact_us);
        // The work-time view sits inside the card, so this tap must not count as a tap outside it.
        Screen.tap(content.findViewById(R.id.work_time_id)); // a tap on the card keeps it open
        assertTrue(popup.isShowing());
        // A backdrop taller than 1000 pixels covers the top of the screen, so the point (540, 20)
        // used below lands on the backdrop and not on the card.
        assertTrue("the backdrop fills the screen", backdrop.getHeight() > 1000);
        long now = SystemClock.uptimeMillis() + 1000; // a tap on the backdrop above the card closes it
        View root = content.getRootView();
        // The down and up events go to the popup's root view at a screen point rather than through
        // Screen.tap, because the target is a spot on the backdrop and not a particular child; the
        // up comes 50 ms after the down, which makes one short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 540, 20, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 540, 20, 0));
        MainLoop.idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void theConfirmDialogsButtonsTakeTheColorsGivenAndTheConfirmButtonConfirms() {
        FragmentActivity activity = host();
        // The colours are resolved from resources so the assertions compare the same ints the
        // dialog was given.
        int grey = activity.getResources().getColor(R.color.color_999999);
        int blue = activity.getResources().getColor(R.color.color_0A9DFF);
        List<String> chosen = new ArrayList<>();
        // onPrepare records "remove" and onFinish records "cancel", so after a tap on the confirm
        // button only onPrepare is expected to have run.
        DialogUtils.showSimpleDialog(activity, "Tips", "Remove this stock?", "Cancel", grey, "Remove", blue, new TwoStepCallback() {
            @Override
            public void onPrepare() {
                chosen.add("remove");
            }

            @Override
            public void onFinish() {
                chosen.add("cancel");
            }
        });
        MainLoop.idle();
        // The helper does not return its dialog, so the latest one shown is taken from
        // ShadowDialog and cast to AlertDialog to reach the two buttons.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView cancel = dialog.findViewById(R.id.cancel_tv);
        TextView confirm = dialog.findViewById(R.id.confirm_tv);

        assertEquals(grey, cancel.getCurrentTextColor());
        assertEquals(blue, confirm.getCurrentTextColor());
        Screen.tap(confirm);
        assertEquals(List.of("remove"), chosen);
        // A confirm tap must also dismiss the dialog, not only report the choice.
        assertFalse(dialog.isShowing());
    }
}
