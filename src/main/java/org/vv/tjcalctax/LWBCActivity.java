/*
 * Computes an income tax figure from a single income typed into the screen and shows the
 * intermediate steps. The button handler reads the income field, calls getTax, puts the returned
 * tax into the first result field and hides the keyboard. getTax works out the deduction, the
 * taxable amount, the rate and the quick-deduction amount, writes each to its own view, writes the
 * after-tax amount to the second result field, and returns the tax as text.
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

public class LWBCActivity extends ActionBarActivity {
	NZJCalc calc;
	EditText etIncome, et1, et2;
	TextView tvTaxableIncome, tvQ,tvR, tvDeduct;
	Button btnCalc;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lwbc);
		
		// The banner helper is attached only once the device clock passes this fixed millisecond
		// threshold.
		if (System.currentTimeMillis() > 1457968561077L) 
			new BaiduBanner(this, "2431267");

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		calc = new NZJCalc();
		
		etIncome = (EditText) this.findViewById(R.id.et_income);

		et1 = (EditText) this.findViewById(R.id.et1);
		et2 = (EditText) this.findViewById(R.id.et2);
		// Removing the key listeners stops keyboard editing, so the two result fields only ever
		// show what getTax writes.
		et1.setKeyListener(null);
		et2.setKeyListener(null);
		
		tvDeduct = (TextView) this.findViewById(R.id.tv_deduct);
		tvTaxableIncome = (TextView) this.findViewById(R.id.tv_taxable_income);
		tvR = (TextView) this.findViewById(R.id.tv_r);
		tvQ = (TextView) this.findViewById(R.id.tv_q);

		btnCalc = (Button) this.findViewById(R.id.btn_calc);
		btnCalc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String income = etIncome.getText().toString();
				// Empty text is skipped. Other non-numeric text throws in the BigDecimal parse in
				// getTax, and nothing is calculated either.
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
	 * Must run on the UI thread after onCreate has bound the views, because it writes to them
	 * directly.
	 */
	public String getTax(String strIncome) {
		
		// Text that is not a number throws NumberFormatException here, before any view changes;
		// the click handler catches it and leaves the screen as it was.
		BigDecimal income = new BigDecimal(strIncome);
		//扣除标准
		BigDecimal deduct = new BigDecimal("800");
		//月度税
		BigDecimal tax = new BigDecimal("0");
		//计税工资
		BigDecimal taxable_income = new BigDecimal("0");
		//速算扣除系数q
		BigDecimal q = new BigDecimal("0");
		//税率r
		BigDecimal r = new BigDecimal("0");
		tvTaxableIncome.setText(taxable_income.toString());

		// Incomes of 800 or less, including zero and negatives, pay no tax, and the whole income
		// is shown as what remains. The comparison uses the double value of the income.
		if (income.doubleValue()  <= 800) {
			tvDeduct.setText("0");
			tvTaxableIncome.setText("0");
			tvR.setText("0");
			tvQ.setText("0");
			tax =  new BigDecimal("0");
			et2.setText( String.valueOf(income.doubleValue()));
			return String.valueOf(tax);
		} else {
			// Above 4000 the deduction becomes 20% of the income instead of the flat 800. For
			// example, 10000 gives a deduction of 2000.
			if (income.doubleValue() > 4000) {
				deduct = income.multiply(new BigDecimal("0.2"));
			}
		}

		// Worked examples: 3000 gives 2200 taxable and 440.00 tax at 20%; 10000 gives 8000 taxable
		// and 1600.00 tax.
		taxable_income = income.subtract(deduct);
		tvDeduct.setText(deduct.setScale(2,BigDecimal.ROUND_HALF_UP).toString());
		tvTaxableIncome.setText(taxable_income.setScale(2,BigDecimal.ROUND_HALF_UP).toString());

		//计算速算扣除系数q及税率r
		r = new BigDecimal("0.2");
		q = new BigDecimal("0");

		// Taxable amounts above 20000 use 30% minus 2000, and above 50000 use 40% minus 7000. For
		// example, 40000 income gives 32000 taxable and 9600 − 2000 = 7600.00 tax.
		if (taxable_income.doubleValue() > 20000 &&
				taxable_income.doubleValue() <= 50000) {
			r = new BigDecimal("0.3");
			q = new BigDecimal("2000");

		} else if (taxable_income.doubleValue() > 50000){
			r = new BigDecimal("0.4");
			q = new BigDecimal("7000");
		}

		//月度税=计税工资*税率r-速算扣除系数q
		tax = taxable_income.multiply(r).subtract(q);
		// The rate is shown as a percentage, so 0.2 is shown as 20.0.
		tvR.setText(r.multiply(new BigDecimal(100)).toString());
		tvQ.setText(q.setScale(0,BigDecimal.ROUND_HALF_UP).toString());

		// The after-tax amount is the full income minus the tax, not the taxable amount minus the
		// tax.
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
		case R.id.action_intro:
			intent = new Intent(this, IntroActivity.class);
			intent.putExtra("name", "lwbc.html");
			startActivity(intent);
			this.overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
			break;
            case android.R.id.home:
                finish();
                this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
                break;
		}
		// Every item, whether handled or not, still passes on to the superclass, whose result is
		// returned.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes the screen with the same right-slide animation as the Up button, and
		// returning true consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
