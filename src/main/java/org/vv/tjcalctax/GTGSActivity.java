/*
 * Calculates tax on an entered taxable amount through a five-bracket progressive table, and shows
 * the working on screen. The click handler reads the income field, calls getTax, writes the
 * returned tax into the first read-only field and hides the soft keyboard. getTax fills the
 * taxable amount, rate, quick deduction and net income views itself. No allowance is subtracted
 * first, so the whole entered amount goes through the bracket table. That table has the same
 * limits, rates and deductions as the one in CBCZActivity, but is a separate copy.
 */
package org.vv.tjcalctax;

import android.content.Context;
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
import org.vv.business.NZJCalc;

/**
 * 个体工商
 *
 */
public class GTGSActivity extends ActionBarActivity {
	/** 应纳税所得额A */
	EditText etIncome;
	/** 应纳税所得额*税率=应纳税额 */
	EditText et1;
	/** 应纳税所得额-应纳税额=实际收入 */
	EditText et2;
	/** 应纳税所得额=A */
	TextView tvTaxableIncome;
	/** 速算扣除额 */
	TextView tvQ;
	/** 比例税率 */
	TextView tvR;

	Button btnCalc;
	NZJCalc calc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gtgs);
		if (System.currentTimeMillis() > 1457968561077L) {
			new BaiduBanner(this, "YOUR_BAIDU_AD_PLACE_ID");
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		calc = new NZJCalc();
		etIncome = (EditText) this.findViewById(R.id.et_income);
		et1 = (EditText) this.findViewById(R.id.et1);
		et2 = (EditText) this.findViewById(R.id.et2);
		et1.setKeyListener(null);//不可手动更改
		et2.setKeyListener(null);//不可手动更改
		tvTaxableIncome = (TextView) this.findViewById(R.id.tv_taxable_income);
		tvR = (TextView) this.findViewById(R.id.tv_r);
		tvQ = (TextView) this.findViewById(R.id.tv_q);
		btnCalc = (Button) this.findViewById(R.id.btn_calc);
		btnCalc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String income = etIncome.getText().toString();
				if (!"".equals(income)) {
					String tax;
					// Parsing comes first in getTax, so unparseable input changes no view and
					// leaves the keyboard open.
					try {
						tax = getTax(income);
					} catch (NumberFormatException e) {
						return;
					}
					et1.setText(tax);
					//关闭软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
				}
			}
		});
	}

	public String getTax(String income) {
		String tax = "";
		// 应纳税所得额
		BigDecimal A = new BigDecimal(income);
		// 比例税率
		BigDecimal R = new BigDecimal("0");
		// 速算扣除数
		BigDecimal Q = new BigDecimal("0");
		// 应纳税额
		BigDecimal T = new BigDecimal("0");
		// On zero or negative input no tax is due: the result is "0.0", and net income shows 0.
		if (A.doubleValue() <= 0) {
			tvTaxableIncome.setText("0");
			tvR.setText("0");
			tvQ.setText("0");
			et1.setText("0");
			et2.setText("0");
			// et1 was just given "0", but the click handler then overwrites it with this "0.0".
			tax = "0.0";
		} else {
			// 中间值应纳税所得额B
			BigDecimal B = A
					.setScale(2, BigDecimal.ROUND_HALF_UP);
			// 根据应纳税所得额 B 确定行间位置
			if (B.doubleValue() <= 15000) {
				// B of 15000 or less, the limit included, takes 5% with no quick deduction; each
				// later branch likewise includes its upper limit.
				R = new BigDecimal("0.05");
				Q = new BigDecimal("0");
			} else if (B.doubleValue() > 15000
					&& B.doubleValue() <= 30000) {
				R = new BigDecimal("0.1");
				Q = new BigDecimal("750");
			} else if (B.doubleValue() > 30000
					&& B.doubleValue() <= 60000) {
				R = new BigDecimal("0.2");
				Q = new BigDecimal("3750");
			} else if (B.doubleValue() > 60000
					&& B.doubleValue() <= 100000) {
				R = new BigDecimal("0.3");
				Q = new BigDecimal("9750");
			} else if (B.doubleValue() > 100000) {
				R = new BigDecimal("0.35");
				Q = new BigDecimal("14750");
			}
			// 计算应纳税金额 T=B*R-Q
			T = B.multiply(R).subtract(Q);
			// 计算比例税率和速算扣除数，赋值给控件
			tvTaxableIncome.setText(
					B.toString());
			// The rate shows as a percentage at the product's scale, for example 20.0 for 0.2 and
			// 35.00 for 0.35.
			tvR.setText(R.multiply(new BigDecimal(100)).toString());
			// Unlike CBCZActivity, the quick deduction is shown with no decimals, for example
			// 3750.
			tvQ.setText(
					Q.setScale(0,
							BigDecimal.ROUND_HALF_UP)
							.toString());
			// 根据已纳税计算实际收入金额
			BigDecimal realIncome = A.subtract(T);
			// Net income subtracts the tax from the entered A, not from the rounded B.
			et2.setText(realIncome.setScale(2, BigDecimal.ROUND_HALF_UP)
					.toString());

			tax = T.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		// Example: 50000 falls in the 20% bracket with quick deduction 3750, so tax is 50000.00 ×
		// 0.2 − 3750 = 6250.00 and net income is 43750.00.
		return tax;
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
		switch (id) {
		case R.id.action_intro:
			Intent intent = new Intent(this, IntroActivity.class);
			intent.putExtra("name", "gtgs.html");
			this.startActivity(intent);
			this.overridePendingTransition(R.anim.view_move_left_show,
					R.anim.view_move_left_hide);
			break;
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.view_move_right_show,
					R.anim.view_move_right_hide);
			break;
		}
		// Returns the superclass result even after an item was handled above.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed so that it closes with the same right-slide animation as the home item.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
