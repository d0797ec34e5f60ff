/*
 * Computes tax on a yearly income entered on the screen, choosing the bracket from the monthly
 * average. The button handler reads the income, calls getTax, shows the returned tax in the first
 * result field and hides the keyboard. getTax divides the income by 12, picks a rate and a
 * quick-deduction amount from that average, writes them and the after-tax income to the views, and
 * returns the tax as text. The settings and intro menu items open other screens with a left-slide
 * animation.
 */
package org.vv.tjcalctax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.math.BigDecimal;

import org.vv.business.BaiduBanner;
import org.vv.business.NZJCalc;

public class NZJActivity extends ActionBarActivity {
	NZJCalc calc;
	EditText etIncome, et1, et2;
	TextView tvAverage, tvQ,tvR;
	Button btnCalc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nzj);
		
		if (System.currentTimeMillis() > 1457968561077L) 
			new BaiduBanner(this, "2431267");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		calc = new NZJCalc();
		
		etIncome = (EditText) this.findViewById(R.id.et_income);

		et1 = (EditText) this.findViewById(R.id.et1);
		et2 = (EditText) this.findViewById(R.id.et2);
		// With no key listener these fields cannot be typed into, so they act as output only.
		et1.setKeyListener(null);
		et2.setKeyListener(null);
		
		tvAverage = (TextView) this.findViewById(R.id.tv_average);
		tvR = (TextView) this.findViewById(R.id.tv_r);
		tvQ = (TextView) this.findViewById(R.id.tv_q);

		btnCalc = (Button) this.findViewById(R.id.btn_calc);
		btnCalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String income = etIncome.getText().toString();
				// Empty text is skipped. Other non-numeric text throws in the BigDecimal parse
				// inside getTax, and nothing is calculated either.
				if (!"".equals(income)) {
					String tax;
					try {
						tax = getTax(income);
					} catch (NumberFormatException e) {
						return;
					}
					et1.setText(tax);

					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
			}
		});
	}
	
	/**
	 * Only call this after onCreate has bound the views. Input that is not a number throws
	 * NumberFormatException before any view is updated.
	 */
	public String getTax(String strIncome) {
		BigDecimal income = new BigDecimal(strIncome);

		BigDecimal average_income = new BigDecimal("0");
		
		BigDecimal r = new BigDecimal("0");
		BigDecimal q = new BigDecimal("0");
		BigDecimal tax = new BigDecimal("0");

		// The average is rounded up at two decimals, so a remainder of any size moves it up one
		// cent. For example, 10000 / 12 becomes 833.34.
		average_income = income.divide(new BigDecimal("12"),2,BigDecimal.ROUND_UP);
		tvAverage.setText(average_income.toString());

		// Each upper bound is inclusive. For example, a yearly 18000 averages exactly 1500 and
		// stays in the 3% band.
		double ai = average_income.doubleValue();
		//根据月均收入计算税率及速算扣除数
		if (ai > 0 && ai <= 1500) {
			r = new BigDecimal("0.03");
			q = new BigDecimal("0");
		} else if (ai >1500 && ai <= 4500) {
			r = new BigDecimal("0.1");
			q = new BigDecimal("105");
		} else if (ai >4500 && ai <= 9000) {
			r = new BigDecimal("0.2");
			q = new BigDecimal("555");
		}  else if (ai >9000 && ai <= 35000) {
			r = new BigDecimal("0.25");
			q = new BigDecimal("1005");
		}  else if (ai >35000 && ai <= 55000) {
			r = new BigDecimal("0.30");
			q = new BigDecimal("2755");
		}  else if (ai >55000 && ai <= 80000) {
			r = new BigDecimal("0.35");
			q = new BigDecimal("5505");
		}  else if (ai >80000) {
			r = new BigDecimal("0.45");
			q = new BigDecimal("13505");
		} else {
			tvR.setText("0");
			tvQ.setText("0");
			et2.setText("0");
			return "0";
		}

		// The rate applies to the whole yearly income, and the quick deduction is subtracted only
		// once. For example, 60000 averages 5000, giving 60000 × 0.2 − 555 = 11445.00 tax and
		// 48555.00 remaining.
		tax = income.multiply(r).subtract(q);

		// The rate is shown as a two-place fraction, so 0.1 appears as 0.10.
		tvR.setText(r.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		tvQ.setText(q.setScale(0,BigDecimal.ROUND_HALF_UP).toString());

		BigDecimal rI = income.subtract(tax);
		et2.setText(rI.setScale(2,BigDecimal.ROUND_HALF_UP).toString());

		return tax.setScale(2,BigDecimal.ROUND_HALF_UP).toString();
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
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.calc_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		Intent intent;
		switch(id) {
		// The settings and intro items open their screens with a left slide, and Up closes this
		// one with a right slide.
		case R.id.action_settings:
			intent = new Intent(this, NZJSettingActivity.class);
			startActivity(intent);
			this.overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
			break;
		case R.id.action_intro:
			intent = new Intent(this, IntroActivity.class);
			intent.putExtra("name", "nzj.html");
			startActivity(intent);
			this.overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
			break;
            case android.R.id.home:
                finish();
                this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
                break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the right-slide animation and consumes the event, so
		// the default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
