/*
 * Computes a flat 14% tax on an amount after a deduction, which is 800 up to 4000 and 20% of the
 * amount above 4000.
 */
package org.vv.business;

import java.math.BigDecimal;

public class GCSDCalc implements ICalc{
    @Override
    public String getTax(String money) {
        BigDecimal taxRate = new BigDecimal("0.14");
        // Zero, so the later subtraction leaves the gross tax unchanged.
        BigDecimal speedDeduction = new BigDecimal("0");
        BigDecimal t = new BigDecimal(money);
        BigDecimal calk;
        String tax;
        // Amounts up to 800 carry no tax.
        if (t.doubleValue() <= 800) {
            tax = "0.0";
        } else {
            BigDecimal deduction = new BigDecimal("800");
            if(t.doubleValue() > 4000) {
                // Example: 5000 gives a deduction of 1000, a taxable 4000 and a tax of "560.0".
                deduction = t.multiply(new BigDecimal("0.2"));
            }
            calk = t.subtract(deduction);
            BigDecimal grossTax = calk.multiply(taxRate);
            calk = grossTax.subtract(speedDeduction);
            tax = String.valueOf(calk.doubleValue());
        }
        return tax;
    }
}
