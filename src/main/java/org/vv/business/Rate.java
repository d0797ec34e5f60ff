/*
 * Holds one shared instance of rate tables, created on the first call to getInstance. Construction
 * expands six base tables of eight rows each into flat arrays of scaled rates. The element at
 * index 7 × row + column holds base[row] × scale[column]. Each flat array matches rateNames by
 * index.
 */
package org.vv.business;

public class Rate {

    public float tzckRate1 = 0.55f;
    public float tzckRate7 = 1.1f;

    public float hqRate = 0.35f;
    /**
     * Six values, indexed independently of the name table.
     */
    public float[] ckRates = {1.1f, 1.3f, 1.5f, 2.1f, 2.75f, 2.75f};

	/**
	 * Eight groups of seven names, ordered within each group like the scale array.
	 */
	public String[] rateNames = {
			"15年10月24日利率上限（1.1倍）",
			"15年10月24日利率上限（9折）",
			"15年10月24日利率上限（85折）",
			"15年10月24日利率上限（8折）",
			"15年10月24日利率上限（75折）",
			"15年10月24日利率上限（7折）",
			"15年10月24日基准利率",

			"15年8月26日利率上限（1.1倍）",
			"15年8月26日利率上限（9折）",
			"15年8月26日利率上限（85折）",
			"15年8月26日利率上限（8折）",
			"15年8月26日利率上限（75折）",
			"15年8月26日利率上限（7折）",
			"15年8月26日基准利率",

			"15年6月28日利率上限（1.1倍）",
			"15年6月28日利率上限（9折）",
			"15年6月28日利率上限（85折）",
			"15年6月28日利率上限（8折）",
			"15年6月28日利率上限（75折）",
			"15年6月28日利率上限（7折）",
			"15年6月28日基准利率",

			"15年5月11日利率上限（1.1倍）",
			"15年5月11日利率上限（9折）",
			"15年5月11日利率上限（85折）",
			"15年5月11日利率上限（8折）",
			"15年5月11日利率上限（75折）",
			"15年5月11日利率上限（7折）",
			"15年5月11日基准利率",

			"15年3月1日利率上限（1.1倍）",
			"15年3月1日利率上限（9折）",
			"15年3月1日利率上限（85折）",
			"15年3月1日利率上限（8折）",
			"15年3月1日利率上限（75折）",
			"15年3月1日利率上限（7折）",
			"15年3月1日基准利率",

			"14年11月22日利率上限（1.1倍）",
			"14年11月22日利率上限（9折）",
			"14年11月22日利率上限（85折）",
			"14年11月22日利率上限（8折）",
			"14年11月22日利率上限（75折）",
			"14年11月22日利率上限（7折）",
			"14年11月22日基准利率",

			"12年7月6日利率上限（1.1倍）",
			"12年7月6日利率上限（9折）",
			"12年7月6日利率上限（85折）",
			"12年7月6日利率上限（8折）",
			"12年7月6日利率上限（75折）",
			"12年7月6日利率上限（7折）",
			"12年7月6日基准利率",

			"12年6月8日利率上限（1.1倍）",
			"12年6月8日利率上限（9折）",
			"12年6月8日利率上限（85折）",
			"12年6月8日利率上限（8折）",
			"12年6月8日利率上限（75折）",
			"12年6月8日利率上限（7折）",
			"12年6月8日基准利率"
	};

    /**
     * Each base table has one row per name group, so 8 rows × 7 scales fill the 56 names.
     */
    public float[] basicRateGJJ0 = {2.75f, 2.75f, 3.00f, 3.25f, 3.50f, 3.75f, 4.00f, 4.20f};
    public float[] basicRateGJJ1 = {2.75f, 2.75f, 3.00f, 3.25f, 3.50f, 3.75f, 4.00f, 4.20f};
    public float[] basicRateGJJ2 = {3.25f, 3.25f, 3.50f, 3.75f, 4.00f, 4.25f, 4.50f, 4.70f};
    public float[] basicRateSY0 = {4.35f, 4.60f, 4.85f, 5.10f, 5.30f, 5.60f, 6.00f, 6.31f};
    public float[] basicRateSY1 = {4.75f, 5.00f, 5.25f, 5.50f, 5.75f, 6.00f, 6.15f, 6.40f};
    public float[] basicRateSY2 = {4.90f, 5.15f, 5.40f, 5.65f, 5.90f, 6.15f, 6.55f, 6.80f};

    /**
     * The last factor is 1.0, so index 7 × row + 6 holds the unscaled base rate.
     */
    float[] scale = {1.1f, 0.9f, 0.85f, 0.8f, 0.75f, 0.7f, 1.0f};
    /**
     * Sizes come from rateNames.length, so adding rows to a base table without adding seven names
     * overruns these arrays in initRates.
     */
    public float[] ratesGJJ0 = new float[rateNames.length];
    public float[] ratesGJJ1 = new float[rateNames.length];
    public float[] ratesGJJ2 = new float[rateNames.length];
    public float[] ratesSY0 = new float[rateNames.length];
    public float[] ratesSY1 = new float[rateNames.length];
    public float[] ratesSY2 = new float[rateNames.length];

    /**
     * Field initializers have already run here, so the arrays exist before initRates fills them.
     */
    private Rate() {
        initRates();
    }

    public static Rate getInstance() {
        return SingletonClassInstance.instance;
    }

    /**
     * The holder class is initialized only on first access, and the JVM runs class initialization
     * once, so one Rate is built even with concurrent callers.
     */
    private static class SingletonClassInstance {
        private static final Rate instance = new Rate();
    }

    private void initRates() {
        for (int i = 0; i < basicRateGJJ0.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                // Example: ratesSY0[0] = 4.35 × 1.1 ≈ 4.785 in float, and ratesSY0[6] = 4.35.
                ratesGJJ0[scale.length * i + j] = basicRateGJJ0[i] * scale[j];
            }
        }

        for (int i = 0; i < basicRateGJJ1.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                ratesGJJ1[scale.length * i + j] = basicRateGJJ1[i] * scale[j];
            }
        }
        for (int i = 0; i < basicRateGJJ2.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                ratesGJJ2[scale.length * i + j] = basicRateGJJ2[i] * scale[j];
            }
        }

        for (int i = 0; i < basicRateSY0.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                ratesSY0[scale.length * i + j] = basicRateSY0[i] * scale[j];
            }
        }

        for (int i = 0; i < basicRateSY1.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                ratesSY1[scale.length * i + j] = basicRateSY1[i] * scale[j];
            }
        }
        for (int i = 0; i < basicRateSY2.length; i++) {
            for (int j = 0; j < scale.length; j++) {
                ratesSY2[scale.length * i + j] = basicRateSY2[i] * scale[j];
            }
        }
    }
}
