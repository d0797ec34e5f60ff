/*
 * Groups six Sub records, one per fund, in a mutable holder. Values go in through the six-argument
 * constructor, or through the setters after the no-argument constructor. The getters return the
 * stored Sub references directly.
 */
package org.bradavik.vo;

/**
 * 社保各项基金信息
 */
public class SBGJJ {
    /**
     * 养老保险
     */
    private Sub endowment;
    /**
     * 失业保险
     */
    private Sub unemploy;
    /**
     * 医疗保险
     */
    private Sub medical;
    /**
     * 生育保险
     */
    private Sub birth;
    /**
     * 工伤保险
     */
    private Sub injury;
    /**
     * 公积金
     */
    private Sub accumulation;


    public Sub getEndowment() {
        return endowment;
    }

    public void setEndowment(Sub endowment) {
        this.endowment = endowment;
    }

    public Sub getUnemploy() {
        return unemploy;
    }

    public void setUnemploy(Sub unemploy) {
        this.unemploy = unemploy;
    }

    public Sub getMedical() {
        return medical;
    }

    public void setMedical(Sub medical) {
        this.medical = medical;
    }

    public Sub getBirth() {
        return birth;
    }

    public void setBirth(Sub birth) {
        this.birth = birth;
    }

    public Sub getInjury() {
        return injury;
    }

    public void setInjury(Sub injury) {
        this.injury = injury;
    }

    public Sub getAccumulation() {
        return accumulation;
    }

    public void setAccumulation(Sub accumulation) {
        this.accumulation = accumulation;
    }

    /**
     * Arguments are assigned in field order: endowment, unemploy, medical, birth, injury,
     * accumulation. All six share the type Sub, so swapped positions still compile.
     */
    public SBGJJ(Sub endowment,Sub unemploy,Sub medical,Sub birth,Sub injury, Sub accumulation){
        this.endowment = endowment;
        this.unemploy = unemploy;
        this.medical = medical;
        this.birth = birth;
        this.injury = injury;
        this.accumulation = accumulation;
    }
    /**
     * Leaves every fund null until its setter runs.
     */
    public SBGJJ(){

    }
}
