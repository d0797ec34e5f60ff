/*
 * Computes monthly income tax and take-home pay from a pre-tax salary. The click handler sets an
 * empty income or insurance field to 0. It calls getTax only when the baseline field, filled from
 * the spinner or typed in, is non-empty. getTax reads insurance and baseline from their fields and
 * picks the rate R and quick deduction Q by bracket. It fills the taxable-income, rate and
 * deduction labels and et2 (after-tax pay), and returns the tax that goes into et1.
 */
package org.vv.tjcalctax;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;

import org.vv.business.BaiduBanner;

/**
 * 由税前工资计算个人所得税：
 * 应纳税所得额＝工资－三险一金－起征点
 * 个税＝应纳税所得额×R－Q
 * R为税率，Q为速算扣除数
 */
public class SQGZActivity extends ActionBarActivity {

    EditText etIncome;
    EditText etInsure;
    EditText etBaseline;
    EditText et1;
    EditText et2;
    Spinner spnBaseline;
    TextView tvTaxableIncome;//应缴纳税收入
    TextView tvR;//税率
    TextView tvQ;//速算扣除数
    Button btnCalc;
    ArrayAdapter<String> adapter;
    /**
     * Selecting a spinner entry copies its text into etBaseline; getTax parses that field, not the
     * spinner.
     */
    private static final String[] names = {"3500", "4800"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqgz);

        // 超过该时间点后才显示广告
        long lgUsageTime = 1457968561077l;
        if (System.currentTimeMillis() > lgUsageTime) {
            new BaiduBanner(this, "YOUR_BAIDU_AD_ID");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etIncome = (EditText) findViewById(R.id.et_income);
        etInsure = (EditText) findViewById(R.id.et_insure);
        etBaseline = (EditText) findViewById(R.id.et_baseline);
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        spnBaseline = (Spinner) findViewById(R.id.spn_baseline);
        // Key listeners are removed so et1 (tax) and et2 (after-tax pay) cannot be typed into.
        et1.setKeyListener(null);
        et2.setKeyListener(null);

        tvTaxableIncome = (TextView) findViewById(R.id.tv_taxable_income);
        tvR = (TextView) findViewById(R.id.tv_r);
        tvQ = (TextView) findViewById(R.id.tv_q);

        btnCalc = (Button) findViewById(R.id.btn_calc);

        // 建立Adapter并且绑定数据源
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, names);
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnBaseline.setAdapter(adapter);
        spnBaseline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                etBaseline.setText(adapter.getItem(position));

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btnCalc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String strIncome = etIncome.getText().toString();
                String strInsure = etInsure.getText().toString();
                String strBaseline = etBaseline.getText().toString();
                if ("".equals(strIncome)) {
                    strIncome = "0";
                    etIncome.setText("0");
                }
                // The field itself must hold "0" before getTax runs, because getTax parses
                // etInsure rather than strInsure.
                if ("".equals(strInsure)) {
                    etInsure.setText("0");
                }
                // No calculation runs without a baseline, nor when a field holds non-numeric text
                // that the BigDecimal constructor in getTax rejects.
                if (!"".equals(strBaseline)) {
                    String tax;
                    try {
                        tax = getTax(strIncome);
                    } catch (NumberFormatException e) {
                        // The labels, et1 and et2 keep their previous values, since every parse in
                        // getTax precedes its first setText.
                        return;
                    }
                    et1.setText(tax);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Returns the tax at scale 2 and, as a side effect, writes the after-tax pay into et2 and the
     * bracket details into the three labels.
     */
    public String getTax(String strIncome) {
        BigDecimal decIncome = new BigDecimal(strIncome);
        BigDecimal decTaxableIncome = new BigDecimal("0");
        BigDecimal decR = new BigDecimal("0");
        BigDecimal decQ = new BigDecimal("0");
        BigDecimal decTax = new BigDecimal("0");
        BigDecimal decInsure = new BigDecimal(etInsure.getText().toString());
        BigDecimal decBaseline = new BigDecimal(etBaseline.getText().toString());
        decTaxableIncome = decIncome.subtract(decInsure).subtract(decBaseline);
        // Shown unscaled here; the non-positive branch below replaces it with "0.00".
        tvTaxableIncome.setText(decTaxableIncome.toString());
        // At or below zero no tax is due, and et2 shows income minus insurance, e.g. 3000 − 500 =
        // 2500.00 with any baseline of at least 2500.
        if (decTaxableIncome.doubleValue() <= 0) {
            tvQ.setText("0");
            tvR.setText("0.00");
            tvTaxableIncome.setText("0.00");
            et2.setText(decIncome.subtract(decInsure).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            return "0";
        }
        // Brackets are compared through doubleValue with inclusive upper bounds, so exactly 1500
        // stays at 3% and 1500.01 moves to 10%.
        if (decTaxableIncome.doubleValue() <= 1500) {
            decR = new BigDecimal("0.03");
            decQ = new BigDecimal("0");
        } else if (decTaxableIncome.doubleValue() > 1500 && decTaxableIncome.doubleValue() <= 4500) {
            decR = new BigDecimal("0.1");
            decQ = new BigDecimal("105");
        } else if (decTaxableIncome.doubleValue() > 4500 && decTaxableIncome.doubleValue() <= 9000) {
            decR = new BigDecimal("0.2");
            decQ = new BigDecimal("555");
        } else if (decTaxableIncome.doubleValue() > 9000 && decTaxableIncome.doubleValue() <= 35000) {
            decR = new BigDecimal("0.25");
            decQ = new BigDecimal("1005");
        } else if (decTaxableIncome.doubleValue() > 35000 && decTaxableIncome.doubleValue() <= 55000) {
            decR = new BigDecimal("0.3");
            decQ = new BigDecimal("2755");
        } else if (decTaxableIncome.doubleValue() > 55000 && decTaxableIncome.doubleValue() <= 80000) {
            decR = new BigDecimal("0.35");
            decQ = new BigDecimal("5505");
        } else {
            decR = new BigDecimal("0.45");
            decQ = new BigDecimal("13505");
        }
        // Example: income 10000, insurance 1000, baseline 3500 gives a taxable amount of 5500,
        // band 0.2/555, and tax 1100 − 555 = 545. The after-tax pay is 10000 − 1000 − 545 =
        // 8455.00.
        decTax = decTaxableIncome.multiply(decR).subtract(decQ);
        BigDecimal decRealIncome = decIncome.subtract(decInsure).subtract(decTax);
        // Shown as a percentage: 0.2 becomes 0.20 × 100 = "20.00", and 0.03 becomes "3.00".
        tvR.setText(decR.setScale(2, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100")).toString());
        tvQ.setText(decQ.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        et2.setText(decRealIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        return decTax.setScale(2, BigDecimal.ROUND_HALF_UP).toString();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.calc_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            // Up navigation closes the screen with the same right-slide transition as the back
            // key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
                break;
            case R.id.action_intro:// 模式与方法说明
                Intent intentIntro = new Intent(this, IntroActivity.class);
                intentIntro.putExtra("name","sqgz.html");
                startActivity(intentIntro);
                overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide); //切换动画效果
                break;
        }
        // Handled items still fall through to the superclass for the return value.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        // Returning true consumes back after finishing, so the default handling does not run as
        // well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 当拦截返回键按下时，执行逻辑
            finish();
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
            bRet = true;
        }
        else
        {
            bRet = super.onKeyDown(keyCode, event);
        }
        return bRet;
    }
}
