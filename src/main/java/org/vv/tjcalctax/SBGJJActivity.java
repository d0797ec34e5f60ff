/*
 * Estimates social-insurance and housing-fund contributions for a monthly amount entered on one
 * screen. Picking a city in the spinner calls getData, which reads that city's limits and
 * individual and company rates from a bundled JSON resource into sbgjj and fills the rate fields
 * as percentages. The calculate button clamps the amount to two sets of limits to get two bases,
 * multiplies each rate by its base, and writes per-item amounts and totals into read-only fields.
 * The button therefore depends on sbgjj having been loaded by a city selection first. Back and the
 * home arrow both close the screen with the same slide animation.
 */
package org.vv.tjcalctax;

import android.content.Context;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.vv.business.BaiduBanner;
import org.bradavik.vo.SBGJJ;
import org.bradavik.vo.Sub;

public class SBGJJActivity extends ActionBarActivity {
    /**
     * et0 to et6 hold individual rates and et7 to et13 company rates, all in percent; each field
     * feeds the TextView with the same number. et14 and et15 receive the individual and company
     * totals, and etJe is the amount entered by the user.
     */
    EditText et0, et1, et2, et3, et4, et5, et6, et7, et8, et9, et10, et11, et12, et13, et14, et15, etJe;
    TextView tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12, tv13;
    /**
     * etSBJS and etGJJJS show the two clamped bases, etGjjze the accumulation individual plus
     * company amount, and etGjjsbze the sum of every individual and company amount.
     */
    EditText etGjjze, etGjjsbze, etSBJS, etGJJJS;
    /**
     * These show the endowment and accumulation min and max from sbgjj, so the user can see why a
     * base was clamped.
     */
    EditText etSBJSMin, etSBJSMax, etGJJJSMin, etGJJJSMax;
    Button btnCalc;

    Spinner spnCity;
    /**
     * Parallel to cityNames: the spinner shows cityNames, and the selected position indexes this
     * array to get the key for the top-level JSON object. Both arrays hold 30 entries in matching
     * order, and adding a city means editing both at the same index.
     */
    private String[] cityIds =
            {
                    "beijing", "shanghai", "guangzhou", "shenzhen",
                    "chongqing", "tianjin", "hangzhou", "suzhou",
                    "ningbo", "nanjing", "chengdu", "wuhan",
                    "changsha", "dongguan", "haikou", "xiamen", "zhengzhou",
                    "wuxi", "nanchang", "fuzhou", "haerbin", "xian", "jinan",
                    "hefei", "changchun", "shenyang", "qingdao", "kunming", "zhuhai",
                    "qita"
            };
    private String[] cityNames =
            {
                    "北京", "上海", "广州", "深圳", "重庆", "天津", "杭州", "苏州",
                    "宁波", "南京", "成都", "武汉", "长沙", "东莞", "海口", "厦门", "郑州",
                    "无锡", "南昌", "福州", "哈尔滨", "西安", "济南", "合肥", "长春",
                    "沈阳", "青岛", "昆明", "珠海", "其他"
            };

    /**
     * Holds the limits and rates for the selected city. It stays null until getData has run, and
     * each new selection replaces it.
     */
    SBGJJ sbgjj = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sbgjj);

        // The banner is created only once the device clock passes this fixed millisecond
        // threshold, so before then no ad view is added.
        if (System.currentTimeMillis() > 1457968561077L) {
            // 显示广告横幅
            new BaiduBanner(this, "YOUR_BAIDU_AD_ID");
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // 显示返回按钮

	/* 获得输入框和显示框 */
        etJe = (EditText) findViewById(R.id.et_je);
        et0 = (EditText) findViewById(R.id.et_0);
        tv0 = (TextView) findViewById(R.id.tv_0);
        et7 = (EditText) findViewById(R.id.et_7);
        tv7 = (TextView) findViewById(R.id.tv_7);
        et1 = (EditText) findViewById(R.id.et_1);
        tv1 = (TextView) findViewById(R.id.tv_1);
        et8 = (EditText) findViewById(R.id.et_8);
        tv8 = (TextView) findViewById(R.id.tv_8);
        et2 = (EditText) findViewById(R.id.et_2);
        tv2 = (TextView) findViewById(R.id.tv_2);
        et9 = (EditText) findViewById(R.id.et_9);
        tv9 = (TextView) findViewById(R.id.tv_9);
        et3 = (EditText) findViewById(R.id.et_3);
        tv3 = (TextView) findViewById(R.id.tv_3);
        et10 = (EditText) findViewById(R.id.et_10);
        tv10 = (TextView) findViewById(R.id.tv_10);
        et4 = (EditText) findViewById(R.id.et_4);
        tv4 = (TextView) findViewById(R.id.tv_4);
        et11 = (EditText) findViewById(R.id.et_11);
        tv11 = (TextView) findViewById(R.id.tv_11);
        et5 = (EditText) findViewById(R.id.et_5);
        tv5 = (TextView) findViewById(R.id.tv_5);
        et12 = (EditText) findViewById(R.id.et_12);
        tv12 = (TextView) findViewById(R.id.tv_12);
        et6 = (EditText) findViewById(R.id.et_6);
        tv6 = (TextView) findViewById(R.id.tv_6);
        et13 = (EditText) findViewById(R.id.et_13);
        tv13 = (TextView) findViewById(R.id.tv_13);
        btnCalc = (Button) findViewById(R.id.btn_calc);
        et14 = (EditText) findViewById(R.id.et_14);
        et15 = (EditText) findViewById(R.id.et_15);
        etGjjze = (EditText) findViewById(R.id.et_gjjze);
        etGjjsbze = (EditText) findViewById(R.id.et_gjjsbze);
        spnCity = (Spinner) findViewById(R.id.spn_city);

        etSBJS = (EditText) findViewById(R.id.et_sbjs);
        etGJJJS = (EditText) findViewById(R.id.et_gjjjs);
        etSBJSMin = (EditText) findViewById(R.id.et_sbjs_min);
        etSBJSMax = (EditText) findViewById(R.id.et_sbjs_max);
        etGJJJSMin = (EditText) findViewById(R.id.et_gjjjs_min);
        etGJJJSMax = (EditText) findViewById(R.id.et_gjjjs_max);

        // 结果框只读
        et14.setKeyListener(null);
        et15.setKeyListener(null);
        etSBJS.setKeyListener(null);
        etGJJJS.setKeyListener(null);
        etSBJSMin.setKeyListener(null);
        etSBJSMax.setKeyListener(null);
        etGJJJSMin.setKeyListener(null);
        etGJJJSMax.setKeyListener(null);
        etGjjze.setKeyListener(null);
        etGjjsbze.setKeyListener(null);

        btnCalc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty amount ends the click with no field changed.
                String strJe = etJe.getText().toString();
                if (strJe == null || "".equals(strJe)) {
                    return;
                }
                // Nor is anything calculated for a base or a rate that is not a number.
                float je;
                try {
                    je = Float.parseFloat(strJe);
                } catch (NumberFormatException e) {
                    return;
                }
                // Example: with endowment limits min 3000 and max 20000, an entry of 25000 becomes
                // a base of 20000 and an entry of 1000 becomes 3000.
                if (je > sbgjj.getEndowment().getMax()) {
                    je = sbgjj.getEndowment().getMax();
                }
                if (je < sbgjj.getEndowment().getMin()) {
                    je = sbgjj.getEndowment().getMin();
                }
                // sbjs is the base for every row except the accumulation rows 5 and 12.
                float sbjs = je;
                etSBJS.setText(String.format("%.2f", sbjs));
                etSBJSMin.setText(String.format("%.2f", sbgjj.getEndowment().getMin() * 1f));
                etSBJSMax.setText(String.format("%.2f", sbgjj.getEndowment().getMax() * 1f));
                // je was overwritten by the endowment clamp, so the raw entry is parsed again
                // before the accumulation limits are applied. The same string parsed without error
                // above, so this cannot throw.
                je = Float.parseFloat(strJe);
                if (je > sbgjj.getAccumulation().getMax()) {
                    je = sbgjj.getAccumulation().getMax();
                }
                if (je < sbgjj.getAccumulation().getMin()) {
                    je = sbgjj.getAccumulation().getMin();
                }
                float gjjjs = je;
                etGJJJS.setText(String.format("%.2f", gjjjs));
                etGJJJSMin.setText(String.format("%.2f", sbgjj.getAccumulation().getMin() * 1f));
                etGJJJSMax.setText(String.format("%.2f", sbgjj.getAccumulation().getMax() * 1f));

                // Each blank rate field is written back as "0", so the screen shows the value
                // actually used. The same step repeats for all fourteen rate fields.
                String s0 = et0.getText().toString();
                if ("".equals(s0)) {
                    et0.setText("0");
                    s0 = "0";
                }
                String s1 = et1.getText().toString();
                if ("".equals(s1)) {
                    et1.setText("0");
                    s1 = "0";
                }
                String s2 = et2.getText().toString();
                if ("".equals(s2)) {
                    et2.setText("0");
                    s2 = "0";
                }
                String s3 = et3.getText().toString();
                if ("".equals(s3)) {
                    et3.setText("0");
                    s3 = "0";
                }
                String s4 = et4.getText().toString();
                if ("".equals(s4)) {
                    et4.setText("0");
                    s4 = "0";
                }
                String s5 = et5.getText().toString();
                if ("".equals(s5)) {
                    et5.setText("0");
                    s5 = "0";
                }
                String s6 = et6.getText().toString();
                if ("".equals(s6)) {
                    et6.setText("0");
                    s6 = "0";
                }

                String s7 = et7.getText().toString();
                if ("".equals(s7)) {
                    et7.setText("0");
                    s7 = "0";
                }
                String s8 = et8.getText().toString();
                if ("".equals(s8)) {
                    et8.setText("0");
                    s8 = "0";
                }
                String s9 = et9.getText().toString();
                if ("".equals(s9)) {
                    et9.setText("0");
                    s9 = "0";
                }
                String s10 = et10.getText().toString();
                if ("".equals(s10)) {
                    et10.setText("0");
                    s10 = "0";
                }
                String s11 = et11.getText().toString();
                if ("".equals(s11)) {
                    et11.setText("0");
                    s11 = "0";
                }
                String s12 = et12.getText().toString();
                if ("".equals(s12)) {
                    et12.setText("0");
                    s12 = "0";
                }
                String s13 = et13.getText().toString();
                if ("".equals(s13)) {
                    et13.setText("0");
                    s13 = "0";
                }

                float f0, f1, f2, f3, f4, f5, f6, f7, f8, f9, f10, f11, f12, f13;
                try {
                    // The fields hold percentages, so 8.00 becomes 0.08 here. This is the inverse
                    // of the ×100 applied in getData.
                    f0 = Float.parseFloat(s0) / 100;
                    f1 = Float.parseFloat(s1) / 100;
                    f2 = Float.parseFloat(s2) / 100;
                    f3 = Float.parseFloat(s3) / 100;
                    f4 = Float.parseFloat(s4) / 100;
                    f5 = Float.parseFloat(s5) / 100;
                    f6 = Float.parseFloat(s6) / 100;

                    f7 = Float.parseFloat(s7) / 100;
                    f8 = Float.parseFloat(s8) / 100;
                    f9 = Float.parseFloat(s9) / 100;
                    f10 = Float.parseFloat(s10) / 100;
                    f11 = Float.parseFloat(s11) / 100;
                    f12 = Float.parseFloat(s12) / 100;
                    f13 = Float.parseFloat(s13) / 100;
                } catch (NumberFormatException e) {
                    return;
                }

                // If either the individual rates or the company rates sum to more than 100%, the
                // click stops here. The bases and limits written above stay updated, but the
                // amounts and totals keep their previous values.
                if (f0 + f1 + f2 + f3 + f4 + f5 + f6 > 1
                        || f7 + f8 + f9 + f10 + f11 + f12 + f13 > 1) {
                    // 超出100%，不允许计算
                    return;
                }

                // t5 and t12 multiply by gjjjs, the accumulation base; every other row multiplies
                // by sbjs. Example: a base of 10000 at 8.00% gives t0 = 10000 × 0.08 = 800.00.
                double t0 = sbjs * f0, t1 = sbjs * f1, t2 = sbjs * f2, t3 = sbjs * f3, t4 = sbjs * f4, t5 = gjjjs * f5, t6 = sbjs * f6, t7 = sbjs * f7, t8 = sbjs * f8, t9 = sbjs * f9, t10 = sbjs * f10, t11 = sbjs * f11, t12 = gjjjs * f12, t13 = sbjs * f13;
                tv0.setText(String.format("%.2f", t0));
                tv1.setText(String.format("%.2f", t1));
                tv2.setText(String.format("%.2f", t2));
                tv3.setText(String.format("%.2f", t3));
                tv4.setText(String.format("%.2f", t4));
                tv5.setText(String.format("%.2f", t5));
                tv6.setText(String.format("%.2f", t6));

                tv7.setText(String.format("%.2f", t7));
                tv8.setText(String.format("%.2f", t8));
                tv9.setText(String.format("%.2f", t9));
                tv10.setText(String.format("%.2f", t10));
                tv11.setText(String.format("%.2f", t11));
                tv12.setText(String.format("%.2f", t12));
                tv13.setText(String.format("%.2f", t13));

                // gr sums the individual column t0 to t6 and dw the company column t7 to t13. The
                // grand total is gr + dw.
                double ze = t5 + t12;
                etGjjze.setText(String.format("%.2f", ze));
                double gr = t0 + t1 + t2 + t3 + t4 + t5 + t6;
                et14.setText(String.format("%.2f", gr));
                double dw = t7 + t8 + t9 + t10 + t11 + t12 + t13;
                et15.setText(String.format("%.2f", dw));
                etGjjsbze.setText(String.format("%.2f", gr + dw));

                // 收起键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

        });

        // 设置Spinner
        spnCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // 切换城市时加载该城市的费率和基数
                String cityId = cityIds[position];
                getData(cityId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Spinner items come from cityNames. The first city becomes the initial selection, which
        // Android reports through onItemSelected, and that is what first fills sbgjj.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, cityNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnCity.setAdapter(adapter);
    }

    private void getData(String cityId) {
        // The resource is read line by line and joined without separators, which JSON tolerates
        // because newlines are only whitespace. A read failure is only printed, leaving sb empty
        // or partial; parsing it then throws a JSONException, which is caught below.
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(this.getClass()
                    .getClassLoader().getResourceAsStream(
                            "org/vv/data/sbgjj.json"), "utf-8"));
            String s;
            while ((s = br.readLine()) != null) {
                sb.append(s);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }

        try {
            // Expects a top-level object keyed by city id. Each city holds six objects: endowment,
            // unemploy, medical, birth, injury and accumulation. Each of those has integer max and
            // min plus fractional individual and company rates.
            JSONObject o = new JSONObject(sb.toString()).getJSONObject(cityId);

            JSONObject os0 = o.getJSONObject("endowment");
            JSONObject os1 = o.getJSONObject("unemploy");
            JSONObject os2 = o.getJSONObject("medical");
            JSONObject os3 = o.getJSONObject("birth");
            JSONObject os4 = o.getJSONObject("injury");
            JSONObject os5 = o.getJSONObject("accumulation");
            sbgjj = new SBGJJ();
            // Sub takes max, min, individual and company in that order. Rates are stored ×100, so
            // a JSON rate of 0.08 is kept as 8.0 and later shown as "8.00".
            sbgjj.setEndowment(new Sub(os0.getInt("max"), os0.getInt("min"), os0
                    .getDouble("individual") * 100, os0.getDouble("company") * 100));
            sbgjj.setUnemploy(new Sub(os1.getInt("max"), os1.getInt("min"), os1
                    .getDouble("individual") * 100, os1.getDouble("company") * 100));
            sbgjj.setMedical(new Sub(os2.getInt("max"), os2.getInt("min"), os2
                    .getDouble("individual") * 100, os2.getDouble("company") * 100));
            sbgjj.setBirth(new Sub(os3.getInt("max"), os3.getInt("min"), os3
                    .getDouble("individual") * 100, os3.getDouble("company") * 100));
            sbgjj.setInjury(new Sub(os4.getInt("max"), os4.getInt("min"), os4
                    .getDouble("individual") * 100, os4.getDouble("company") * 100));
            sbgjj.setAccumulation(new Sub(os5.getInt("max"), os5.getInt("min"), os5
                    .getDouble("individual") * 100, os5.getDouble("company") * 100));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Locale.US forces a '.' decimal point, so Float.parseFloat in the click handler can read
        // these fields back. The field order is endowment, medical, unemploy, injury, birth,
        // accumulation, which differs from the order of the setters above. et6 and et13 are not
        // written here, so they keep what the user typed.
        et0.setText(String.format(Locale.US, "%.2f", sbgjj.getEndowment().getIndividual()));
        et7.setText(String.format(Locale.US, "%.2f", sbgjj.getEndowment().getCompany()));
        et1.setText(String.format(Locale.US, "%.2f", sbgjj.getMedical().getIndividual()));
        et8.setText(String.format(Locale.US, "%.2f", sbgjj.getMedical().getCompany()));
        et2.setText(String.format(Locale.US, "%.2f", sbgjj.getUnemploy().getIndividual()));
        et9.setText(String.format(Locale.US, "%.2f", sbgjj.getUnemploy().getCompany()));
        et3.setText(String.format(Locale.US, "%.2f", sbgjj.getInjury().getIndividual()));
        et10.setText(String.format(Locale.US, "%.2f", sbgjj.getInjury().getCompany()));
        et4.setText(String.format(Locale.US, "%.2f", sbgjj.getBirth().getIndividual()));
        et11.setText(String.format(Locale.US, "%.2f", sbgjj.getBirth().getCompany()));
        et5.setText(String.format(Locale.US, "%.2f", sbgjj.getAccumulation().getIndividual()));
        et12.setText(String.format(Locale.US, "%.2f", sbgjj.getAccumulation().getCompany()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu appear even though no items are added to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home arrow, turned on in onCreate, closes the screen with the same slide
        // animation that the back key uses.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.view_move_right_show,
                    R.anim.view_move_right_hide);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here replaces the default transition with the slide-right
        // animation. Any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
