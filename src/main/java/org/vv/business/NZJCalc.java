/*
 * Chooses a bracket from one twelfth of the amount, but applies that bracket's rate and quick
 * deduction to the whole amount.
 */
package org.vv.business;

import java.math.BigDecimal;

public class NZJCalc implements ICalc {
    @Override
    public String getTax(String money) {
        BigDecimal calk;
        BigDecimal t;
        t = new BigDecimal(money);
        // ROUND_UP rounds away from zero to two places, so 18000.01 / 12 = 1500.0008… becomes
        // 1500.01 and lands in the 10% bracket.
        calk = t.divide(new BigDecimal("12"),2, BigDecimal.ROUND_UP);
        // Stays 0.0 when the monthly share is zero or negative, since no branch matches.
        String tax = "0.0";
        if (calk.doubleValue() > 0 && calk.doubleValue() <= 1500) {
            // The lowest bracket has no deduction: 12000 (1000 a month) gives "360.0".
            tax = String.valueOf(t.multiply(new BigDecimal("0.03")).doubleValue());
        } else if (calk.doubleValue() > 1500 && calk.doubleValue() <= 4500) {
            // Example: 24000 is 2000 a month, so 24000 × 0.10 − 105 gives "2295.0".
            calk = t.multiply(new BigDecimal("0.10")).subtract(new BigDecimal("105"));
            tax = String.valueOf(calk.doubleValue());
        } else if (calk.doubleValue() > 4500 && calk.doubleValue() <= 9000) {
            calk = t.multiply(new BigDecimal("0.20")).subtract(new BigDecimal("555"));
            tax = String.valueOf(calk.doubleValue());
        } else if (calk.doubleValue() > 9000 && calk.doubleValue() <= 35000) {
            calk = t.multiply(new BigDecimal("0.25")).subtract(new BigDecimal("1005"));
            tax = String.valueOf(calk.doubleValue());
        } else if (calk.doubleValue() > 35000 && calk.doubleValue() <= 55000) {
            calk = t.multiply(new BigDecimal("0.30")).subtract(new BigDecimal("2755"));
            tax = String.valueOf(calk.doubleValue());
        } else if (calk.doubleValue() > 55000 && calk.doubleValue() <= 80000) {
            calk = t.multiply(new BigDecimal("0.35")).subtract(new BigDecimal("5505"));
            tax = String.valueOf(calk.doubleValue());
        } else if (calk.doubleValue() > 80000) {
            calk = t.multiply(new BigDecimal("0.45")).subtract(new BigDecimal("13505"));
            tax = String.valueOf(calk.doubleValue());
        }
        return tax;
    }
}
