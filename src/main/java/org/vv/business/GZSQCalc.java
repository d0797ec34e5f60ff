/*
 * Applies a seven-bracket progressive table to the whole tax base. It picks a rate and a quick
 * deduction by comparing the base as a double, then returns base × rate − deduction as a double's
 * string.
 */
package org.vv.business;

import java.math.BigDecimal;

public class GZSQCalc implements ICalc{
    @Override
    public String getTax(String money/*tax base*/) {
        BigDecimal taxRates;
        BigDecimal speedDeduction;
        BigDecimal calk;
        BigDecimal base /*tax base*/;
        base = new BigDecimal(money);
        // Non-positive bases skip the table and are returned unchanged, for example "0" gives
        // "0.0".
        if(base.doubleValue() <= 0) {
            return String.valueOf(base.doubleValue());
        }
        String tax;
        speedDeduction = new BigDecimal("0");
        calk = base;
        // Each upper bound belongs to the lower bracket: 1500 is taxed at 3%, and 1500.01 at 10%
        // minus 105.
        if (calk.doubleValue() <= 1500) {
            taxRates = new BigDecimal("0.03");
            speedDeduction = new BigDecimal("0");
        } else if (calk.doubleValue() > 1500 && calk.doubleValue() <= 4500) {
            taxRates = new BigDecimal("0.1");
            speedDeduction = new BigDecimal("105");
        } else if (calk.doubleValue() > 4500 && calk.doubleValue() <= 9000) {
            taxRates = new BigDecimal("0.2");
            speedDeduction = new BigDecimal("555");
        } else if (calk.doubleValue() > 9000 && calk.doubleValue() <= 35000) {
            taxRates = new BigDecimal("0.25");
            speedDeduction = new BigDecimal("1005");
        } else if (calk.doubleValue() > 35000 && calk.doubleValue() <= 55000) {
            taxRates = new BigDecimal("0.3");
            speedDeduction = new BigDecimal("2755");
        } else if (calk.doubleValue() > 55000 && calk.doubleValue() <= 80000) {
            taxRates = new BigDecimal("0.35");
            speedDeduction = new BigDecimal("5505");
        } else {
            taxRates = new BigDecimal("0.45");
            speedDeduction = new BigDecimal("13505");
        }
        BigDecimal grossTax = calk.multiply(taxRates);
        // Example: 5000 falls in the 20% bracket, 1000 − 555 gives "445.0".
        calk = grossTax.subtract(speedDeduction);
        tax = String.valueOf(calk.doubleValue());
        return tax;
    }

}
