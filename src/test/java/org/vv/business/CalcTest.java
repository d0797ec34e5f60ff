/*
 * Unit tests that feed amounts to each tax calculator's getTax and compare the returned strings
 * exactly. They also check that the Rate singleton's tables are the base rates times the group
 * multipliers.
 */
package org.vv.business;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalcTest {

    /**
     * Arguments alternate amount and expected tax, and the amount doubles as the failure message;
     * an odd count would read past the array's end.
     */
    private static void assertTaxes(ICalc calc, String... amountsAndTaxes) {
        for (int i = 0; i < amountsAndTaxes.length; i += 2) {
            assertEquals(amountsAndTaxes[i], amountsAndTaxes[i + 1], calc.getTax(amountsAndTaxes[i]));
        }
    }

    @Test
    public void salaryBands() {
        // Each pair sits in a band: 4500 gives 4500 × 10% − 105 = 345, and 5000 gives 5000 × 20% −
        // 555 = 445.
        assertTaxes(new GZSQCalc(), "-5", "-5.0", "1500", "45.0", "4500", "345.0", "5000", "445.0",
                "100000", "31495.0");
    }

    @Test
    public void individualBusinessBands() {
        assertTaxes(new GTGSCalc(), "0", "0.0", "15000", "750.0", "20000", "1250.0",
                "40000", "4250.0", "200000", "55250.0");
    }

    @Test
    public void yearEndBonusBandsFromTheMonthlyShare() {
        // The monthly share picks the band: 18000 / 12 = 1500 stays at 3% (540), while 18000.01
        // moves to 10%, and 18000.01 × 10% − 105 = 1695.001 comes back unrounded.
        assertTaxes(new NZJCalc(), "0", "0.0", "18000", "540.0", "18000.01", "1695.001",
                "36000", "3495.0", "1200000", "526495.0");
    }

    @Test
    public void labourRemunerationDeductionsAndBands() {
        assertTaxes(new LWBCCalc(), "500", "0.0", "3000", "440.0", "30000", "5200.0",
                "100000", "25000.0");
    }

    @Test
    public void authorsRemunerationDeductions() {
        assertTaxes(new GCSDCalc(), "500", "0.0", "2000", "168.0", "5000", "560.0");
    }

    @Test
    public void rateTablesAreBaseRatesTimesMultipliers() {
        Rate rate = Rate.getInstance();
        assertEquals(56, rate.rateNames.length);
        assertEquals(8 * 7, rate.ratesSY0.length);
        // A delta of 0 demands bit-equal floats, so each stored rate must equal this float product
        // exactly.
        assertEquals(4.35f * 0.9f, rate.ratesSY0[1], 0f);
        assertEquals(4.70f, rate.ratesGJJ2[55], 0f);
        assertEquals(6.31f * 1.1f, rate.ratesSY0[49], 0f);
        // The oldest group's base rate for long commercial loans.
        assertEquals(6.80f, rate.ratesSY2[55], 0f);
    }
}
