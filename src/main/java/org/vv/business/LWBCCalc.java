/*
 * Computes tax after an 800 or 20% deduction, like the flat calculator. The taxable remainder then
 * decides between 20%, 30% minus 2000, and 40% minus 7000.
 */
package org.vv.business;

import java.math.BigDecimal;

public class LWBCCalc implements ICalc {
    @Override
    public String getTax(String money) {
        BigDecimal taxRate = new BigDecimal("0.2");
        BigDecimal speedDeduction = new BigDecimal("0");
        BigDecimal t = new BigDecimal(money);
        BigDecimal calk;
        String tax;
        // Amounts up to 800 return "0.0" without any arithmetic.
        if (t.doubleValue() <= 800) {
            tax = "0.0";
        } else {
            BigDecimal deduction = new BigDecimal("800");
            if(t.doubleValue() > 4000) {
                deduction = t.multiply(new BigDecimal("0.2"));
            }
            calk = t.subtract(deduction);
            // Taxable amounts up to 20000 keep the initial 20% rate and zero deduction.
            if (calk.doubleValue() > 20000 && calk.doubleValue() <= 50000) {
                taxRate = new BigDecimal("0.3");
                speedDeduction = new BigDecimal("2000");
            } else if (calk.doubleValue() > 50000) {
                taxRate = new BigDecimal("0.4");
                speedDeduction = new BigDecimal("7000");
            }
            BigDecimal grossTax = calk.multiply(taxRate);
            // Example: 40000 has a deduction of 8000, taxable 32000 × 0.3 = 9600, minus 2000 gives
            // "7600.0".
            calk = grossTax.subtract(speedDeduction);
            tax = String.valueOf(calk.doubleValue());
        }
        return tax;
    }
}
