/*
 * Works back from an after-tax monthly salary to the income tax paid and the pre-tax salary.
 * onCreate binds the views, lets the spinner copy a baseline into the baseline field, and wires
 * the button to getTax. getTax parses the income it is given and reads the insurance and baseline
 * fields itself. It writes the pre-tax salary into et2 and returns the tax, which the click
 * handler puts into et1. The handler must reset an empty insurance field to "0" before calling
 * getTax, because getTax parses that field directly.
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

import java.math.BigDecimal;

import org.vv.business.BaiduBanner;

/**
 * 由税后工资反推税前工资及个人所得税
 * 思路：
 * （1）Z＝税后工资－起征点
 * （2）按Z查找税率R和速算扣除数Q，换算应纳税所得额Y＝（Z－Q）÷（1－R）
 * （3）按Y重新查找R和Q，应纳所得税税额＝Y×R－Q
 * （4）税前工资＝税后工资＋三险一金＋应纳所得税税额
 */
public class SHGZActivity extends ActionBarActivity {

    EditText etIncome;//税后工资
    EditText etInsure;//三险一金金额
    EditText etBaseline;//起征点
    EditText et1;//应纳所得税
    EditText et2;//税前工资
    Spinner spnBaseline;
    Button btnCalc;
    ArrayAdapter<String> adapter;
    /**
     * Choosing one of these copies its text into etBaseline, which stays editable, so getTax uses
     * whatever that field holds, not the spinner position.
     */
    private static final String[] names = {"3500", "4800"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shgz);

        // 超过该时间点后才显示广告
        long lgUsageTime = 1457968561077l;
        // The BaiduBanner is constructed only once the device clock passes this fixed
        // epoch-millisecond threshold.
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
        // With no key listener, et1 (tax) and et2 (pre-tax salary) cannot be typed into, so they
        // act purely as outputs.
        et1.setKeyListener(null);
        et2.setKeyListener(null);

        btnCalc = (Button) findViewById(R.id.btn_calc);

        // 建立Adapter并且绑定数据源
        adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, names);
        // 绑定 Adapter到控件
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnBaseline.setAdapter(adapter);
        spnBaseline.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                etBaseline.setText(adapter.getItem(position));
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        btnCalc.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                String strIncome = etIncome.getText().toString();
                String strInsure = etInsure.getText().toString();
                String strBaseline = etBaseline.getText().toString();
                // The insurance field is rewritten to "0" rather than passed in, because getTax
                // re-reads etInsure, so this write has to happen before the call.
                if("".equals(strIncome)){
                    strIncome = "0";
                    etIncome.setText("0");
                }
                if("".equals(strInsure)){
                    etInsure.setText("0");
                }
                // Nothing is calculated without a baseline, nor when a field holds non-numeric
                // text that the BigDecimal constructor in getTax rejects.
                if(!"".equals(strBaseline)){
                    String tax;
                    try {
                        tax = getTax(strIncome);
                    } catch (NumberFormatException e) {
                        // et1 and et2 stay unchanged, because every parse in getTax happens before
                        // its first setText.
                        return;
                    }
                    et1.setText(tax);
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                    if(imm != null){
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        });
    }

    /**
     * Also writes the pre-tax salary into et2 as a side effect; the tax is returned at scale 2. At
     * exactly the baseline (Z = 0) et2 is first set at the Z <= 0 check and then overwritten: Z =
     * 0 falls in the 3% band, so Y = 0.00, the tax is 0 and et2 ends as income plus insurance.
     */
    public String getTax(String income){
        BigDecimal decIncome = new BigDecimal(income);
        BigDecimal decQ = new BigDecimal("0");
        BigDecimal decR = new BigDecimal("0");
        BigDecimal decZ = new BigDecimal("0");
        BigDecimal decTax = new BigDecimal("0");
        BigDecimal decInsure = new BigDecimal(etInsure.getText().toString());
        BigDecimal decBaseline = new BigDecimal(etBaseline.getText().toString());//起征点
        decZ = decIncome.subtract(decBaseline);
        if(decZ.doubleValue() <=0 ) et2.setText(decIncome.add(decInsure).toString());
        // Below the baseline the tax is "0", and et2 keeps the unrounded sum of income and
        // insurance set just above.
        if(decZ.doubleValue() < 0){
            return "0";
        }
        // This first lookup brackets Z, which is already net of tax, so each bound is a pre-tax
        // bound minus the tax due at it: 1500 − 45 = 1455 and 4500 − (450 − 105) = 4155.
        if(decZ.doubleValue() <=1455){
            decR = new BigDecimal("0.03");
            decQ = new BigDecimal("0");
        }
        else if(decZ.doubleValue() >1455 && decZ.doubleValue() <=4155) {
            decR = new BigDecimal("0.1");
            decQ = new BigDecimal("105");
        }
        else if(decZ.doubleValue() >4155 && decZ.doubleValue() <=7755) {
            decR = new BigDecimal("0.2");
            decQ = new BigDecimal("555");
        }
        else if(decZ.doubleValue() >7755 && decZ.doubleValue() <=27255) {
            decR = new BigDecimal("0.25");
            decQ = new BigDecimal("1005");
        }
        else if(decZ.doubleValue() >27255 && decZ.doubleValue() <=41255) {
            decR = new BigDecimal("0.3");
            decQ = new BigDecimal("2755");
        }
        else if(decZ.doubleValue() >41255 && decZ.doubleValue() <=57505) {
            decR = new BigDecimal("0.35");
            decQ = new BigDecimal("5505");
        }
        else {
            decR = new BigDecimal("0.45");
            decQ = new BigDecimal("13505");
        }
        // Y = (Z − Q) ÷ (1 − R), rounded half-up to 2 decimals. For example, after-tax 8000 with
        // baseline 3500 gives Z = 4500, band 0.2/555, and Y = 3945 ÷ 0.8 = 4931.25.
        decZ = decZ.subtract(decQ).divide(new BigDecimal("1").subtract(decR),2,BigDecimal.ROUND_HALF_UP).setScale(2,BigDecimal.ROUND_HALF_UP);
        // Re-brackets Y against the pre-tax bounds to get the R and Q for the tax itself; Y =
        // 4931.25 again gives 0.2/555.
        if(decZ.doubleValue() <= 1500){
            decR = new BigDecimal("0.03");
            decQ = new BigDecimal("0");
        }
        else if(decZ.doubleValue() > 1500 && decZ.doubleValue() <= 4500){
            decR = new BigDecimal("0.1");
            decQ = new BigDecimal("105");
        }
        else if(decZ.doubleValue() > 4500 && decZ.doubleValue() <= 9000){
            decR = new BigDecimal("0.2");
            decQ = new BigDecimal("555");
        }
        else if(decZ.doubleValue() > 9000 && decZ.doubleValue() <= 35000){
            decR = new BigDecimal("0.25");
            decQ = new BigDecimal("1005");
        }
        else if(decZ.doubleValue() > 35000 && decZ.doubleValue() <= 55000){
            decR = new BigDecimal("0.3");
            decQ = new BigDecimal("2755");
        }
        else if(decZ.doubleValue() > 55000 && decZ.doubleValue() <= 80000){
            decR = new BigDecimal("0.35");
            decQ = new BigDecimal("5505");
        }
        else {
            decR = new BigDecimal("0.45");
            decQ = new BigDecimal("13505");
        }
        // 4931.25 × 0.2 − 555 = 431.25, and Y − tax gives back Z = 4500. With insurance 1000, et2
        // shows 8000 + 1000 + 431.25 = 9431.25.
        decTax = decZ.multiply(decR).subtract(decQ);
        BigDecimal decRealIncome = decIncome.add(decInsure).add(decTax);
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
                // IntroActivity receives the page to show under the "name" extra.
                intentIntro.putExtra("name","shgz.html");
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
        // Back is consumed by returning true after finishing, so the default back handling does
        // not also run; other keys go to the superclass.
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
