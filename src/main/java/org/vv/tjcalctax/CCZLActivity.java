/*
 * Calculates tax on an entered income at a flat 20% rate after a deduction, and shows the working
 * on screen. The click handler reads the income field, calls getTax, writes the returned tax into
 * the first read-only field and hides the soft keyboard. getTax itself fills the deduction,
 * taxable amount, rate and net income views. The deduction is 800 for incomes up to 4000 and 20%
 * of the income above that, and incomes of 800 or less owe nothing.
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

/**
 * 房租租赁（城镇）
 *
 */
public class CCZLActivity extends ActionBarActivity {
	/** 收入A */
	EditText etIncome;
	/** 收入*税率-扣除数=应纳税额 */
	EditText et1;
	/** A-应纳税额=实际收入B */
	EditText et2;
	/** 扣除数800或A*20% */
	TextView tvDeduct;
	/** 应纳税所得额=A-扣除数 */
	TextView tvTaxableIncome;
	/** 税率20% */
	TextView tvR;

	Button btnCalc;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cczl);
		if (System.currentTimeMillis() > 1457968561077L) {
			new BaiduBanner(this, "YOUR_BAIDU_AD_PLACE_ID");
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		etIncome = (EditText) this.findViewById(R.id.et_income);
		et1 = (EditText) this.findViewById(R.id.et1);
		et2 = (EditText) this.findViewById(R.id.et2);
		et1.setKeyListener(null);//不可手动更改
		et2.setKeyListener(null);//不可手动更改
		tvTaxableIncome = (TextView) this.findViewById(R.id.tv_taxable_income);
		tvR = (TextView) this.findViewById(R.id.tv_r);
		tvDeduct = (TextView) this.findViewById(R.id.tv_deduct);
		btnCalc = (Button) this.findViewById(R.id.btn_calc);
		btnCalc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String income = etIncome.getText().toString();
				if (!"".equals(income)) {
					String tax;
					// Parsing happens before any view is written, so unparseable text leaves the
					// earlier results and the open keyboard unchanged.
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
		String tax = "0";
		// 最终所得额
		BigDecimal A = new BigDecimal(income);
		// 比例税率
		BigDecimal R = new BigDecimal("0.2");
		// 扣除数
		BigDecimal Q = new BigDecimal("800");
		// Zero, negative and amounts up to 800 owe no tax. The result stays "0", and net income
		// echoes A as parsed, without rounding.
		if (A.doubleValue() <= 800) {
			tvDeduct.setText("0");
			tvTaxableIncome.setText("0");
			tvR.setText("0");
			et2.setText(A.toString());
		} else {
			// Above 4000 the deduction switches from the fixed 800 to 20% of A. At exactly 4000 it
			// is still 800, which equals 20% of 4000, so the two rules meet there.
			if (A.doubleValue() > 4000) {
				Q = A.multiply(new BigDecimal("0.2"));
			}
			// 应纳税所得额
			BigDecimal B = A.subtract(Q);
			tvDeduct.setText(Q.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			// 应纳税所得额
			tvTaxableIncome.setText(B.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
			// 应纳税所得额*比例税率=应纳税额
			BigDecimal D = B.multiply(R);
			// Shows 20.0, the rate times 100 at the product's scale.
			tvR.setText(R.multiply(new BigDecimal(100)).toString());
			// 实际收入
			BigDecimal realIncome = A.subtract(D);
			et2.setText(realIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			tax = D.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		// Example: 3000 gives deduction 800.00, taxable 2200.00 and tax 440.00, with net 2560.00.
		// 5000 gives deduction 1000.00, taxable 4000.00 and tax 800.00, with net 4200.00.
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
			intent.putExtra("name", "cczl.html");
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
		// Returns the superclass result even when an item was handled above.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed so that it closes with the same animation as the home item.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
