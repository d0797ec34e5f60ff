/*
 * Robolectric tests for SBGJJActivity: picking a city fills its rate fields, a typed base is
 * clamped to that city's bounds, and calculate fills the per-item amounts and the totals. Further
 * cases cover rates pushed high, empty and non-numeric input, a comma-decimal locale and the
 * loading of all thirty cities.
 */
package org.vv.tjcalctax;

import static org.junit.Assert.assertEquals;
import static org.vv.tjcalctax.Screens.calc;
import static org.vv.tjcalctax.Screens.idle;
import static org.vv.tjcalctax.Screens.open;
import static org.vv.tjcalctax.Screens.read;
import static org.vv.tjcalctax.Screens.type;

import android.app.Activity;
import android.widget.Spinner;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SBGJJActivityTest {

    /**
     * The idle lets the selection's effects reach the rate fields before a test reads them.
     */
    private static Activity city(int position) {
        Activity a = open(SBGJJActivity.class);
        Spinner spinner = (Spinner) a.findViewById(R.id.spn_city);
        spinner.setSelection(position);
        idle();
        return a;
    }

    private static void base(Activity a, String je) {
        type(a, R.id.et_je, je);
        calc(a);
    }

    @Test
    public void cityRatesAndABaseGiveRowsAndTotals() {
        // Shanghai: bases 3271..16353, fund base from 2020; 8/21, 2/11, 0.5/1.5, 0/0.5, 0/1, 7/7 %.
        Activity a = city(1);
        assertEquals("21.00", read(a, R.id.et_7));
        assertEquals("0.50", read(a, R.id.et_2));
        base(a, "10000");
        assertEquals("10000.00", read(a, R.id.et_sbjs));
        assertEquals("3271.00", read(a, R.id.et_sbjs_min));
        assertEquals("16353.00", read(a, R.id.et_sbjs_max));
        assertEquals("10000.00", read(a, R.id.et_gjjjs));
        assertEquals("2020.00", read(a, R.id.et_gjjjs_min));
        assertEquals("16353.00", read(a, R.id.et_gjjjs_max));
        // Each row is base × rate: 8% of 10000 = 800 and 21% of 10000 = 2100.
        assertEquals("800.00", read(a, R.id.tv_0));
        assertEquals("2100.00", read(a, R.id.tv_7));
        // Personal 8 + 2 + 0.5 + 0 + 0 + 7 = 17.5% gives 1750; employer 21 + 11 + 1.5 + 0.5 + 1 +
        // 7 = 42% gives 4200; fund 7 + 7 = 14% gives 1400; and 1750 + 4200 = 5950.
        assertEquals("1750.00", read(a, R.id.et_14));
        assertEquals("4200.00", read(a, R.id.et_15));
        assertEquals("1400.00", read(a, R.id.et_gjjze));
        assertEquals("5950.00", read(a, R.id.et_gjjsbze));
    }

    @Test
    public void basesAreClampedToTheEndowmentAndFundBounds() {
        // Beijing: endowment 2585..19389, housing fund 1720..19389.
        Activity a = city(0);
        base(a, "30000");
        assertEquals("19389.00", read(a, R.id.et_sbjs));
        assertEquals("19389.00", read(a, R.id.et_gjjjs));
        base(a, "1000");
        assertEquals("2585.00", read(a, R.id.et_sbjs));
        assertEquals("1720.00", read(a, R.id.et_gjjjs));
        // Rows use the clamped bases: 8% of 2585 = 206.80, and 206.40 is 12% of the 1720 fund
        // base.
        assertEquals("206.80", read(a, R.id.tv_0));
        assertEquals("206.40", read(a, R.id.tv_5));
    }

    @Test
    public void ratesPast100PercentLeaveTheLastResults() {
        Activity a = city(0);
        base(a, "10000");
        String personal = read(a, R.id.et_14);
        // Raising one rate to 95, and later another to 99, must leave the earlier 10000-base
        // results in place instead of recalculating for 20000.
        type(a, R.id.et_0, "95");
        base(a, "20000");
        assertEquals(personal, read(a, R.id.et_14));
        type(a, R.id.et_0, "8");
        type(a, R.id.et_7, "99");
        base(a, "20000");
        assertEquals(personal, read(a, R.id.et_14));
    }

    @Test
    public void emptyRateBecomesZeroAndEmptyBaseCalculatesNothing() {
        Activity a = city(0);
        calc(a);
        assertEquals("", read(a, R.id.et_sbjs));
        assertEquals("", read(a, R.id.et_14));
        type(a, R.id.et_0, "");
        base(a, "10000");
        // An emptied rate is written back as 0, and its row becomes 0.00.
        assertEquals("0", read(a, R.id.et_0));
        assertEquals("0.00", read(a, R.id.tv_0));
        assertEquals("0", read(a, R.id.et_6));
    }

    @Test
    public void aBaseThatIsNoNumberCalculatesNothing() {
        Activity a = city(0);
        base(a, ".");
        assertEquals("", read(a, R.id.et_sbjs));
        type(a, R.id.et_0, ".");
        base(a, "10000");
        assertEquals("", read(a, R.id.et_14));
    }

    @Test
    public void ratesReadBackWhereTheDecimalSeparatorIsAComma() {
        Locale locale = Locale.getDefault();
        // The default locale is JVM-wide, so finally restores it to keep other tests from running
        // under the German one.
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity a = city(1);
            // Rate fields stay dot-formatted under the German locale while result rows use a
            // comma, so the screen has to read the dot form back to reach 2100,00.
            assertEquals("21.00", read(a, R.id.et_7));
            base(a, "10000");
            assertEquals("2100,00", read(a, R.id.tv_7));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void everyCityLoads() {
        Activity a = open(SBGJJActivity.class);
        Spinner spinner = (Spinner) a.findViewById(R.id.spn_city);
        // All 30 cities must load, and each must show an 8.00 first rate.
        assertEquals(30, spinner.getCount());
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            idle();
            assertEquals("8.00", read(a, R.id.et_0));
        }
    }
}
