/*
 * Holds one fund's base range as whole numbers and its individual and company rates as doubles,
 * all changeable through setters.
 */
package org.bradavik.vo;

/**
 * 社保各项基金具体信息
 */
public class Sub {
    /**
     * 社保基数最大值
     */
    private int max;
    /**
     * 社保基数最小值
     */
    private int min;
    /**
     * 个人缴纳比例
     */
    private double individual;
    /**
     * 公司缴纳比例
     */
    private double company;


    /**
     * Order is max, min, individual, company. Both limits and both rates share a type, so swapped
     * arguments still compile.
     */
    public Sub(int max,int min,double individual,double company){
        this.max = max;
        this.min = min;
        this.individual = individual;
        this.company = company;
    }

    public int getMax() {
        return max;
    }

    /**
     * Changes only the upper limit; min is left as it is.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public double getIndividual() {
        return individual;
    }

    public void setIndividual(double individual) {
        this.individual = individual;
    }

    public double getCompany() {
        return company;
    }

    public void setCompany(double company) {
        this.company = company;
    }
}
