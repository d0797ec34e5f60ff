/*
 * Computes income tax on a single payment at a flat 20% after a deduction. The click handler
 * passes the income text to getTax only when it is non-empty. getTax picks the deduction and fills
 * the deduction, taxable-income and rate labels plus et2 (income after tax). It returns the tax,
 * which the handler puts into et1.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import org.vv.business.BaiduBanner;

/**
 * 按次收入计算个人所得税
 * 思路：
 * （1）收入不超过800时不纳税
 * （2）收入不超过4000时扣除800，超过4000时扣除收入的20%
 * （3）应纳税所得额按20%税率计税
 */
public class TXQActivity extends ActionBarActivity {

    EditText etIncome;
    EditText et1;
    EditText et2;
    TextView tvTaxableIncome;//应缴纳税收入
    TextView tvR;//税率
    TextView tvDeduct;//扣除额
    Button btnCalc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txq);

        // 超过该时间点后才显示广告
        long lgUsageTime = 1457968561077l;
        if (System.currentTimeMillis() > lgUsageTime) {
            new BaiduBanner(this, "YOUR_BAIDU_AD_ID");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        etIncome = (EditText) findViewById(R.id.et_income);
        et1 = (EditText) findViewById(R.id.et1);
        et2 = (EditText) findViewById(R.id.et2);
        // Key listeners are removed so et1 and et2 act only as outputs.
        et1.setKeyListener(null);
        et2.setKeyListener(null);

        tvTaxableIncome = (TextView) findViewById(R.id.tv_taxable_income);
        tvR = (TextView) findViewById(R.id.tv_r);
        tvDeduct = (TextView) findViewById(R.id.tv_deduct);
        btnCalc = (Button) findViewById(R.id.btn_calc);

        btnCalc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String strIncome = etIncome.getText().toString();
                // Unlike the salary screens, an empty income is not defaulted to 0; nothing is
                // calculated. Nor is non-numeric text, which the BigDecimal constructor in getTax
                // rejects.
                if (!"".equals(strIncome)) {
                    String tax;
                    try {
                        tax = getTax(strIncome);
                    } catch (NumberFormatException e) {
                        // No output changes, because the only parse in getTax precedes every
                        // setText.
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
     * Returns the tax at scale 2; the labels and et2 are written as side effects.
     */
    public String getTax(String strIncome) {
        BigDecimal decIncome = new BigDecimal(strIncome);
        BigDecimal decTaxableIncome = null;//应纳税所得额
        BigDecimal decR = new BigDecimal("0.2");
        BigDecimal decTax = null;
        BigDecimal decDeduct = new BigDecimal("800");//扣除额
        // Up to 800 inclusive, no tax is due and et2 echoes the income text unchanged.
        if (decIncome.doubleValue() <= 800) {
            tvDeduct.setText("0");
            tvTaxableIncome.setText("0");
            tvR.setText("0");
            et2.setText(decIncome.toString());
            return "0";
        } else if (decIncome.doubleValue() > 4000) {
            decDeduct = decIncome.multiply(new BigDecimal("0.2"));//扣除20%，按所得的八成缴纳
        }
        // Example: 3000 − 800 = 2200 taxable, tax 440, net 2560; 5000 − 1000 = 4000 taxable, tax
        // 800, net 4200.
        decTaxableIncome = decIncome.subtract(decDeduct);
        tvDeduct.setText(decDeduct.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        tvTaxableIncome.setText(decTaxableIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        decTax = decTaxableIncome.multiply(decR);
        // 0.2 × 100 carries one decimal place, so the label reads "20.0".
        tvR.setText(decR.multiply(new BigDecimal(100)).toString());
        BigDecimal decRealIncome = decIncome.subtract(decTax);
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
                intentIntro.putExtra("name","txq.html");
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
        // Returning true consumes back after finishing; other keys go to the superclass.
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
