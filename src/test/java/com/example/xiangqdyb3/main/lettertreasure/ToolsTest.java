/*
 * Drives three tool screens under Robolectric and checks what the user sees or gets back. The bank
 * hotline list asks before dialling and dials only with the call permission. The installment
 * calculator is checked for both payment types with one amount and rate. The rate picker returns a
 * preset or a typed rate as its result. Each helper acts on the latest dialog Robolectric
 * recorded, so it works on whichever dialog the previous click opened.
 */
package com.example.xiangqdyb3.main.lettertreasure;

import static com.example.xiangqdyb3.TestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.xiangqdyb3.R;
import com.example.xiangqdyb3.main.lettertreasure.activity.BankTelActivity;
import com.example.xiangqdyb3.main.lettertreasure.activity.CreditCardActivity;
import com.example.xiangqdyb3.main.lettertreasure.activity.InterestRateSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * AlertDialog hands button clicks to its listener through a queued main-looper message, so the
     * looper is idled here; without that the listener has not run yet when the test checks.
     */
    private static void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bankHotlineDialsOnlyWithThePermission() throws Exception {
        BankTelActivity activity = Robolectric.buildActivity(BankTelActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(31, list.getAdapter().getItemCount());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(list, 0).performClick();
        // Row 0 asks about 95588 first; no call intent exists until the dialog is confirmed.
        assertEquals("是否确定拨打95588客服电话", ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        confirm();
        // getNextStartedActivity removes the intent it returns, so the null check after the denial
        // sees only what the second confirmation started.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:95588", call.getDataString());

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        row(list, 1).performClick();
        confirm();
        assertEquals("需要授予拨打电话的权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the picker dialog behind a spinner view, marks the option at index and confirms, so
     * the activity receives that index through its select listener.
     */
    private static void pick(Activity activity, int spinner, int index) {
        activity.findViewById(spinner).performClick();
        latestDialog().getListView().performItemClick(null, index, index);
        confirm();
    }

    @Test
    public void installmentCalculatorForBothPaymentTypes() {
        CreditCardActivity activity = Robolectric.buildActivity(CreditCardActivity.class).setup().get();
        assertEquals("一次性支付", text(activity, R.id.spinner_zffs));
        assertEquals("2期", text(activity, R.id.spinner_fqqs));
        // Each press of js checks the inputs in order: empty amount, then empty rate, then values
        // that can't be read as numbers, such as a lone dot; each has its own toast.
        activity.findViewById(R.id.js).performClick();
        assertEquals("请输入分期金额", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.fqje)).setText("12000");
        activity.findViewById(R.id.js).performClick();
        assertEquals("请输入分期费率", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.fqfl)).setText(".");
        activity.findViewById(R.id.js).performClick();
        assertEquals("请输入正确的分期金额和费率", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.fqfl)).setText("0.6");

        // The period is picked before the payment type, and the 12期 check shows that switching the
        // payment type keeps the chosen period.
        pick(activity, R.id.spinner_fqqs, 5);
        pick(activity, R.id.spinner_zffs, 1);
        assertEquals("12期", text(activity, R.id.spinner_fqqs));
        activity.findViewById(R.id.js).performClick();
        // The expected values fit a fee of 0.6% of 12000 per period over 12 periods: 12000 × 0.006
        // × 12 = 864, a total of 12864 and 1000 principal per period. Payment type 1 spreads the
        // fee as 72 a period, so the first two fields both show 1072.
        assertEquals("1,072.00 1,072.00 864.00 12,864.00", text(activity, R.id.yqhk) + " " + text(activity, R.id.mqhk)
                + " " + text(activity, R.id.sxf) + " " + text(activity, R.id.hkze));

        // Payment type 0 puts the whole 864 fee on the first payment, 1000 + 864 = 1864, while the
        // later payment stays 1000; the fee and total are unchanged.
        pick(activity, R.id.spinner_zffs, 0);
        activity.findViewById(R.id.js).performClick();
        assertEquals("1,864.00 1,000.00 864.00 12,864.00", text(activity, R.id.yqhk) + " " + text(activity, R.id.mqhk)
                + " " + text(activity, R.id.sxf) + " " + text(activity, R.id.hkze));

        activity.findViewById(R.id.reset).performClick();
        assertEquals("", text(activity, R.id.fqje) + text(activity, R.id.fqfl) + text(activity, R.id.yqhk) + text(activity, R.id.hkze));
    }

    @Test
    public void ratePickerReturnsAPresetOrATypedRate() throws Exception {
        Intent intent = new Intent().putExtra("title", "商业利率");
        InterestRateSelectActivity business = Robolectric.buildActivity(InterestRateSelectActivity.class, intent).setup().get();
        RecyclerView presets = business.findViewById(R.id.recyclerView);
        assertEquals(8, presets.getAdapter().getItemCount());
        row(presets, 0).performClick();
        // A tapped preset comes back as result code 9, with the rate text and its percent sign in
        // the lv extra, and the picker finishes itself.
        assertEquals(9, shadowOf(business).getResultCode());
        assertEquals("3.43%", shadowOf(business).getResultIntent().getStringExtra("lv"));
        assertTrue(business.isFinishing());

        // putExtra replaces the title on the same intent, so the second activity sees only the
        // fund title, which gives the shorter preset list.
        intent.putExtra("title", "公积金利率");
        InterestRateSelectActivity fund = Robolectric.buildActivity(InterestRateSelectActivity.class, intent).setup().get();
        assertEquals(2, ((RecyclerView) fund.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With neither a typed nor a chosen rate, save only shows a toast and leaves the picker
        // open.
        fund.findViewById(R.id.save).performClick();
        assertEquals("请输入自定义利率或选择常用利率", ShadowToast.getTextOfLatestToast());
        assertFalse(fund.isFinishing());
        ((TextView) fund.findViewById(R.id.edit_zdylv)).setText("3.5");
        fund.findViewById(R.id.save).performClick();
        assertEquals(9, shadowOf(fund).getResultCode());
        assertEquals("3.5%", shadowOf(fund).getResultIntent().getStringExtra("lv"));
        assertTrue(fund.isFinishing());
    }
}
