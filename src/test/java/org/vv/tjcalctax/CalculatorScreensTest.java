/*
 * Robolectric tests that drive each calculator screen as a user would: open it from the launcher,
 * type into its fields, press calculate and read the result fields. Each test pins exact display
 * strings, including the differing formats screens use for zero and low results, so a change to
 * rounding or formatting shows up here. The last tests check that back and up close every screen
 * with the right-move animations, and that the year-end bonus settings screen opens and closes.
 */
package org.vv.tjcalctax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.vv.tjcalctax.Screens.calc;
import static org.vv.tjcalctax.Screens.idle;
import static org.vv.tjcalctax.Screens.open;
import static org.vv.tjcalctax.Screens.read;
import static org.vv.tjcalctax.Screens.type;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorScreensTest {

    /**
     * Opens the screen, enters only the income and calculates; callers read the outcome from the
     * returned activity.
     */
    private static Activity calcIncome(Class<? extends Activity> screen, String income) {
        Activity a = open(screen);
        type(a, R.id.et_income, income);
        calc(a);
        return a;
    }

    private static void assertResults(Activity a, String tax, String net) {
        assertEquals(tax, read(a, R.id.et1));
        assertEquals(net, read(a, R.id.et2));
    }

    /**
     * Idles the main looper after the selection so that any work it posts has run before the
     * caller types or calculates.
     */
    private static void select(Activity a, int spinnerId, int position) {
        ((Spinner) a.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    @Test
    public void preTaxSalary() {
        Activity a = open(SQGZActivity.class);
        assertEquals("3500", read(a, R.id.et_baseline));
        type(a, R.id.et_income, "10000");
        type(a, R.id.et_insure, "1000");
        calc(a);
        // 10000 − 1000 insurance − 3500 baseline = 5500 taxable; 5500 × 20% − 555 = 545 tax, and
        // 10000 − 1000 − 545 = 8455 net.
        assertResults(a, "545.00", "8455.00");
        assertEquals("5500", read(a, R.id.tv_taxable_income));
        assertEquals("20.00", read(a, R.id.tv_r));
        assertEquals("555.00", read(a, R.id.tv_q));
    }

    @Test
    public void afterTaxSalaryBackToPreTax() {
        Activity a = open(SHGZActivity.class);
        type(a, R.id.et_income, "5000");
        type(a, R.id.et_insure, "0");
        calc(a);
        // A net of 5000 with no insurance maps back to 5050 pre-tax, which is 1550 over the
        // baseline, and 1550 × 10% − 105 = 50.
        assertResults(a, "50.00", "5050.00");
        // Y = (2000 - 105) / 0.9 = 2105.555..., kept to two places, not rounded up to 2106.
        type(a, R.id.et_income, "5500");
        calc(a);
        assertResults(a, "105.56", "5605.56");
    }

    @Test
    public void yearEndBonus() {
        Activity a = calcIncome(NZJActivity.class, "60000");
        // 60000 / 12 = 5000 sets the band, so 60000 × 0.20 − 555 = 11445 tax and 48555 net; the
        // quick deduction reads "555" without decimals.
        assertEquals("5000.00", read(a, R.id.tv_average));
        assertEquals("0.20", read(a, R.id.tv_r));
        assertEquals("555", read(a, R.id.tv_q));
        assertResults(a, "11445.00", "48555.00");
    }

    @Test
    public void labourRemuneration() {
        Activity a = calcIncome(LWBCActivity.class, "30000");
        // 20% of 30000 is deducted, and the tax on the remaining 24000 is 5200.
        assertEquals("6000.00", read(a, R.id.tv_deduct));
        assertEquals("24000.00", read(a, R.id.tv_taxable_income));
        assertResults(a, "5200.00", "24800.00");
    }

    @Test
    public void authorsRemuneration() {
        Activity a = calcIncome(GCSDActivity.class, "5000");
        // 5000 less its 20% deduction leaves 4000, taxed at 14% to 560.
        assertEquals("1000.00", read(a, R.id.tv_deduct));
        assertEquals("14.00", read(a, R.id.tv_r));
        assertResults(a, "560.00", "4440.00");
    }

    @Test
    public void royalties() {
        Activity a = calcIncome(TXQActivity.class, "3000");
        // A flat 800 comes off 3000, and 2200 × 20% = 440.
        assertEquals("800.00", read(a, R.id.tv_deduct));
        assertResults(a, "440.00", "2560.00");
    }

    @Test
    public void propertyRental() {
        Activity a = calcIncome(CCZLActivity.class, "5000");
        // 5000 less 20% leaves 4000, and 4000 × 20% = 800.
        assertEquals("1000.00", read(a, R.id.tv_deduct));
        assertResults(a, "800.00", "4200.00");
    }

    @Test
    public void individualBusiness() {
        Activity a = calcIncome(GTGSActivity.class, "40000");
        // 40000 × 20% − 3750 = 4250. The rate reads "20.0" and the quick deduction "3750", unlike
        // the two-decimal results.
        assertEquals("20.0", read(a, R.id.tv_r));
        assertEquals("3750", read(a, R.id.tv_q));
        assertResults(a, "4250.00", "35750.00");
    }

    @Test
    public void contractedOperationTaxesWhatIsLeftAfterTheMonths() {
        Activity a = calcIncome(CBCZActivity.class, "20000");
        // The deduct field shows what is left to tax: 20000 − 3500 = 16500 at spinner position 0,
        // taxed 16500 × 10% − 750 = 900.
        assertEquals("16500.00", read(a, R.id.tv_deduct));
        assertResults(a, "900.00", "19100.00");
        select(a, R.id.spn_month, 1);
        calc(a);
        // Position 1 takes 3500 more: 20000 − 7000 = 13000, and 13000 × 5% = 650.
        assertEquals("13000.00", read(a, R.id.tv_deduct));
        assertResults(a, "650.00", "19350.00");
    }

    @Test
    public void lowBranchesTaxNothing() {
        Activity a = open(SQGZActivity.class);
        type(a, R.id.et_income, "3000");
        type(a, R.id.et_insure, "0");
        calc(a);
        // Zero branches format differently per screen ("0", "0.0", "800.0", "800", "3000"), so
        // each expected string is matched exactly rather than as 0.00.
        assertResults(a, "0", "3000.00");
        assertEquals("0.00", read(a, R.id.tv_taxable_income));
        a = open(SHGZActivity.class);
        type(a, R.id.et_income, "3000");
        type(a, R.id.et_insure, "0");
        calc(a);
        assertResults(a, "0", "3000");
        assertEquals("0", read(calcIncome(NZJActivity.class, "0"), R.id.et1));
        assertResults(calcIncome(LWBCActivity.class, "800"), "0", "800.0");
        assertResults(calcIncome(GCSDActivity.class, "800"), "0", "800");
        assertResults(calcIncome(TXQActivity.class, "500"), "0", "500");
        assertResults(calcIncome(CCZLActivity.class, "800"), "0", "800");
        assertEquals("0.0", read(calcIncome(GTGSActivity.class, "0"), R.id.et1));
        assertEquals("0", read(calcIncome(CBCZActivity.class, "0"), R.id.et1));
        // Twelve months' deduction leaves nothing to tax: the last results are cleared.
        a = calcIncome(CBCZActivity.class, "20000");
        // Position 11 deducts twelve months, 42000, which is more than the 20000 income.
        select(a, R.id.spn_month, 11);
        calc(a);
        assertResults(a, "", "");
        assertEquals("", read(a, R.id.tv_deduct));
        assertEquals("", read(a, R.id.tv_r));
    }

    @Test
    public void topBands() {
        Activity a = open(SQGZActivity.class);
        type(a, R.id.et_income, "100000");
        type(a, R.id.et_insure, "0");
        calc(a);
        // 100000 is 96500 over the baseline: 96500 × 45% − 13505 = 29920.
        assertResults(a, "29920.00", "70080.00");
        a = open(SHGZActivity.class);
        type(a, R.id.et_income, "70000");
        type(a, R.id.et_insure, "0");
        calc(a);
        // A net of 70000 maps back to 99854.55 pre-tax, and the tax is the 29854.55 difference.
        assertResults(a, "29854.55", "99854.55");
        a = calcIncome(NZJActivity.class, "1200000");
        assertEquals("13505", read(a, R.id.tv_q));
        // The 100000 monthly share is in the top band: 1200000 × 45% − 13505 = 526495.
        assertResults(a, "526495.00", "673505.00");
        assertResults(calcIncome(LWBCActivity.class, "100000"), "25000.00", "75000.00");
        assertResults(calcIncome(GTGSActivity.class, "200000"), "55250.00", "144750.00");
        // 200000 − 3500 leaves 196500, and 196500 × 35% − 14750 = 54025.
        assertResults(calcIncome(CBCZActivity.class, "200000"), "54025.00", "145975.00");
    }

    @Test
    public void baseline4800FromTheSpinner() {
        Activity a = open(SQGZActivity.class);
        // Position 1 switches the baseline field to 4800: 10000 − 1000 − 4800 = 4200, and 4200 ×
        // 10% − 105 = 315.
        select(a, R.id.spn_baseline, 1);
        assertEquals("4800", read(a, R.id.et_baseline));
        type(a, R.id.et_income, "10000");
        type(a, R.id.et_insure, "1000");
        calc(a);
        assertResults(a, "315.00", "8685.00");
        a = open(SHGZActivity.class);
        select(a, R.id.spn_baseline, 1);
        type(a, R.id.et_income, "5000");
        type(a, R.id.et_insure, "0");
        calc(a);
        // 5006.19 pre-tax is 206.19 over 4800, and 206.19 × 3% ≈ 6.19.
        assertResults(a, "6.19", "5006.19");
    }

    @Test
    public void yearEndBonusAverageRoundsUpIntoTheNextBand() {
        Activity a = calcIncome(NZJActivity.class, "18000");
        assertEquals("0.03", read(a, R.id.tv_r));
        assertEquals("540.00", read(a, R.id.et1));
        // 18000.01 / 12 = 1500.0008…, shown rounded up to 1500.01, which crosses into the 10%
        // band; the 1695.001 tax displays as 1695.00.
        a = calcIncome(NZJActivity.class, "18000.01");
        assertEquals("1500.01", read(a, R.id.tv_average));
        assertEquals("0.10", read(a, R.id.tv_r));
        assertEquals("1695.00", read(a, R.id.et1));
    }

    @Test
    public void flat800DeductionUpTo4000() {
        // At or below 4000 the deduction is a flat 800: 3200 × 20% = 640 for labour and rental
        // income, and 3200 × 14% = 448 for authors.
        Activity a = calcIncome(LWBCActivity.class, "4000");
        assertEquals("800.00", read(a, R.id.tv_deduct));
        assertResults(a, "640.00", "3360.00");
        assertResults(calcIncome(GCSDActivity.class, "4000"), "448.00", "3552.00");
        assertResults(calcIncome(CCZLActivity.class, "4000"), "640.00", "3360.00");
    }

    @Test
    public void emptyIncome() {
        Class<?>[] skip = {NZJActivity.class, LWBCActivity.class, GCSDActivity.class,
                TXQActivity.class, CCZLActivity.class, GTGSActivity.class, CBCZActivity.class};
        for (Class<?> screen : skip) {
            assertEquals(screen.getName(), "", read(calcIncome(screen.asSubclass(Activity.class), ""), R.id.et1));
        }
        // The two salary screens instead write 0 back into the empty income and insurance fields
        // and show a zero tax.
        for (Class<? extends Activity> screen : new Class[] {SQGZActivity.class, SHGZActivity.class}) {
            Activity a = calcIncome(screen, "");
            assertEquals("0", read(a, R.id.et_income));
            assertEquals("0", read(a, R.id.et_insure));
            assertEquals("0", read(a, R.id.et1));
        }
    }

    @Test
    public void textThatIsNoNumberCalculatesNothing() {
        Class<?>[] screens = {SQGZActivity.class, SHGZActivity.class, NZJActivity.class,
                LWBCActivity.class, GCSDActivity.class, TXQActivity.class, CCZLActivity.class,
                GTGSActivity.class, CBCZActivity.class};
        for (Class<?> screen : screens) {
            // A lone "." is not a number, and every calculator must leave the tax field empty
            // without the test failing on an exception.
            assertEquals(screen.getName(), "", read(calcIncome(screen.asSubclass(Activity.class), "."), R.id.et1));
        }
    }

    @Test
    public void backAndUpLeaveEveryScreen() {
        Class<?>[] screens = {SQGZActivity.class, SHGZActivity.class, NZJActivity.class,
                LWBCActivity.class, GCSDActivity.class, TXQActivity.class, CCZLActivity.class,
                GTGSActivity.class, CBCZActivity.class, SBGJJActivity.class};
        for (Class<?> screen : screens) {
            Activity a = open(screen.asSubclass(Activity.class));
            // Each screen is opened twice because the first exit finishes it: one pass covers the
            // back key, the other the up arrow.
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertLeft(a);
            a = open(screen.asSubclass(Activity.class));
            shadowOf(a).clickMenuItem(android.R.id.home);
            assertLeft(a);
        }
    }

    /**
     * A screen counts as left when it is finishing and has the right-move enter and exit
     * animations pending.
     */
    private static void assertLeft(Activity a) {
        assertTrue(a.getClass().getName(), a.isFinishing());
        ShadowActivity shadow = shadowOf(a);
        assertEquals(R.anim.view_move_right_show, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.view_move_right_hide, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void yearEndBonusSettingsOpenAndClose() {
        Activity a = open(NZJActivity.class);
        // The peek reads the started intent without consuming it, so getNextStartedActivity can
        // still hand the same intent to the build below.
        shadowOf(a).clickMenuItem(R.id.action_settings);
        ShadowActivity shadow = shadowOf(a);
        assertEquals(NZJSettingActivity.class.getName(),
                shadow.peekNextStartedActivity().getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(NZJSettingActivity.class,
                shadow.getNextStartedActivity()).setup().get();
        settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertLeft(settings);
    }
}
