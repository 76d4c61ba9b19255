/*
 * Checks MainActivity's tab bar. The app starts on the wealth tab. A tap on the loan tab shows
 * LoanFragment and gives its label the primary color. A tap back restores the wealth tab. The
 * final count shows that going there and back leaves just two fragments in fl_content.
 */
package com.example.xiangqdyb3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.xiangqdyb3.backend.BackendStandIn;
import com.example.xiangqdyb3.main.cfd.fragment.WealthFragment;
import com.example.xiangqdyb3.main.jk.fragment.LoanFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        BackendStandIn.start();
    }

    @Test
    public void tabBarSwitchesToLoansAndBack() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestSupport.shown(activity) instanceof WealthFragment);
        // The selected label takes the theme's primary color, so every color check compares
        // against this value and not a fixed number.
        int selected = ContextCompat.getColor(activity, R.color.colorPrimary);

        activity.findViewById(R.id.ll_loan).performClick();
        // The switch may only happen after a looper pass, so the test waits instead of asserting
        // right after the click.
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof LoanFragment);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_loan)).getCurrentTextColor());
        assertTrue(selected != ((TextView) activity.findViewById(R.id.tv_wealth)).getCurrentTextColor());

        activity.findViewById(R.id.ll_wealth).performClick();
        TestSupport.waitFor(() -> TestSupport.shown(activity) instanceof WealthFragment);
        assertEquals(selected, ((TextView) activity.findViewById(R.id.tv_wealth)).getCurrentTextColor());
        // Two fragments after two switches means each tab still has a single fragment in
        // fl_content.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment.getId() == R.id.fl_content).count());
    }
}
