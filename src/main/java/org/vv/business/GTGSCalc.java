/*
 * Applies a five-bracket progressive table to the whole tax base. The bracket picks a rate and a
 * quick deduction, and the tax is base × rate − deduction, returned as a double's string.
 */
package org.vv.business;

import java.math.BigDecimal;

public class GTGSCalc implements ICalc{
    @Override
    public String getTax(String money/*tax base*/){
        BigDecimal taxRates;
        BigDecimal speedDeduction;
        BigDecimal calk;
        BigDecimal base /*tax base*/;
        base = new BigDecimal(money);
        String tax;
        // Zero or negative bases are echoed back rather than taxed, so "-5" returns "-5.0".
        if(base.doubleValue() <= 0) {
            return String.valueOf(base.doubleValue());
        }
        speedDeduction = new BigDecimal("0");
        calk = base;
        // Upper bounds are inclusive: 15000 uses 5%, while 15000.01 moves to 10% minus 750.
        if (calk.doubleValue() <= 15000) {
            taxRates = new BigDecimal("0.05");
            speedDeduction = new BigDecimal("0");
        } else if (calk.doubleValue() > 15000 && calk.doubleValue() <= 30000) {
            taxRates = new BigDecimal("0.1");
            speedDeduction = new BigDecimal("750");
        } else if (calk.doubleValue() > 30000 && calk.doubleValue() <= 60000) {
            taxRates = new BigDecimal("0.2");
            speedDeduction = new BigDecimal("3750");
        } else if (calk.doubleValue() > 60000 && calk.doubleValue() <= 100000) {
            taxRates = new BigDecimal("0.3");
            speedDeduction = new BigDecimal("9750");
        } else {
            taxRates = new BigDecimal("0.35");
            speedDeduction = new BigDecimal("14750");
        }
        BigDecimal grossTax = calk.multiply(taxRates);
        calk = grossTax.subtract(speedDeduction);
        // Example: 20000 × 0.1 = 2000, minus 750 gives "1250.0".
        tax = String.valueOf(calk.doubleValue());
        return tax;
    }
}
