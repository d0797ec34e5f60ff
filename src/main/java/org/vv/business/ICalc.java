package org.vv.business;

public interface ICalc {
    /**
     * Takes an amount as a decimal string and returns the tax as a string.
     */
    public String getTax(String money/*tax base*/);
}
