/*
 * Calculates tax on an amount entered for a chosen number of months and shows each step of the sum
 * on screen. The button's click handler reads the income field and calls getTax. getTax returns
 * the tax text and also writes the rate, quick deduction, taxable amount and net income into the
 * display views. The handler then puts the returned tax into the first read-only field and hides
 * the soft keyboard. The spinner supplies a month count from 1 to 12, which scales the deduction
 * taken before the bracket lookup.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.math.BigDecimal;

import org.vv.business.BaiduBanner;

public class CBCZActivity extends ActionBarActivity {
	/** 应纳税所得额（月）A */
	EditText etIncome;
	/** （应纳税所得额）*(比例税率)-速算扣除数=已纳税额 */
	EditText et1;
	/** A-已纳税额=实际收入 */
	EditText et2;
	
	/** 比例税率R */
	TextView tvR;
	/** 速算扣除数Q */
	TextView tvQ;
	/** 应纳税所得额 */
	TextView tvDeduct;
	
	Button btnCalc;
	Spinner spnMonth;
	ArrayAdapter<String> adapter;
	/**
	 * Spinner labels: the item at position p parses to p+1, so index 0 means one month and index
	 * 11 means twelve.
	 */
	private static final String[] names ={"1","2","3","4","5","6","7","8","9","10","11","12"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cbcz);
		// The banner is created only when the device clock is past this fixed millisecond value.
		if (System.currentTimeMillis() > 1457968561077L) {
			new BaiduBanner(this, "YOUR_BAIDU_AD_PLACE_ID");
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		etIncome = (EditText) this.findViewById(R.id.et_income);
		et1 = (EditText) this.findViewById(R.id.et1);
		et2 = (EditText) this.findViewById(R.id.et2);
		et1.setKeyListener(null);//不可手动更改
		et2.setKeyListener(null);//不可手动更改
		tvDeduct=(TextView)this.findViewById(R.id.tv_deduct);
		tvR = (TextView) this.findViewById(R.id.tv_r);
		tvQ = (TextView) this.findViewById(R.id.tv_q);
		btnCalc=(Button)this.findViewById(R.id.btn_calc);
		spnMonth=(Spinner)this.findViewById(R.id.spn_month);
		//适配器 
        adapter = new ArrayAdapter<String>(this, 
                android.R.layout.simple_spinner_item, names); 
        //设置样式 
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        //加载适配器 
        spnMonth.setAdapter(adapter); 
		btnCalc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String income=etIncome.getText().toString();
				// An empty field skips the calculation, and so does any other non-numeric text.
				if(!"".equals(income)){
					String tax;
					// getTax parses the text before it writes to any view, so unparseable input
					// leaves the previous results on screen and the keyboard open.
					try {
						tax=getTax(income);
					} catch (NumberFormatException e) {
						return;
					}
					// Writes "0" again in the non-positive case, and writes the empty string when
					// nothing was left after the deduction.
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
	/**
	 * Returns the tax rounded half-up to 2 places, "0" when the input is not positive, or an empty
	 * string when nothing is left after the monthly deduction.
	 */
	public String getTax(String income){
		String tax="";
		/** 最终**未结余所得**（月）*/
		BigDecimal A = new BigDecimal(income);
		/** 比例税率 */
		BigDecimal R = new BigDecimal("0");
		/** 速算扣除数 */
		BigDecimal Q = new BigDecimal("0");
		/** 应纳税所得额 */
		BigDecimal B = new BigDecimal("0");
		//已缴税额
		BigDecimal C=new BigDecimal("0");
		// Zero and negative amounts skip the month lookup; the test goes through double, so an
		// amount such as 0.0001 counts as positive.
		if(A.doubleValue()<=0){
			//金额不大于0时全部显示为0
			tvDeduct.setText("0");
			tvR.setText("0");
			tvQ.setText("0");
			et1.setText("0");
			et2.setText("0");
			tax="0";
		}
		else{
			int position=spnMonth.getSelectedItemPosition();
			// Example: with position 2 selected the month count is 3, so 3 × 3500 = 10500 is
			// deducted and an income of 20000 leaves 9500.
			BigDecimal MonthC=new BigDecimal(names[position]);
        	//减除费用
			B=A.subtract(MonthC.multiply(new BigDecimal(3500)));
			// When the deduction uses up the whole amount, every display is blanked and the empty
			// string is returned.
			if(B.doubleValue()<=0){
				//减除费用后不大于0时清空显示
				tvR.setText("");
				tvQ.setText("");
				tvDeduct.setText("");
				et2.setText("");
				et1.setText("");
				return tax;
			}
        	BigDecimal value = B;
        	// The bracket lookup and the tax both use this two-place amount, while net income
        	// below subtracts from the unrounded A. Each upper limit belongs to its own bracket,
        	// so exactly 15000 stays at 5%, and any positive value lands in exactly one branch.
        	value=value.setScale(2, BigDecimal.ROUND_HALF_UP);
        	// 根据 value 确定税率和速算扣除数
    		if (value.doubleValue() <= 15000) {
    			R = new BigDecimal("0.05");
    			Q = new BigDecimal("0");
    		} else if (value.doubleValue() > 15000
    				&& value.doubleValue() <= 30000) {
    			R = new BigDecimal("0.1");
    			Q = new BigDecimal("750");
    		} else if (value.doubleValue() > 30000
    				&& value.doubleValue() <= 60000) {
    			R = new BigDecimal("0.2");
    			Q = new BigDecimal("3750");
    		} else if (value.doubleValue() > 60000
    				&& value.doubleValue() <= 100000) {
    			R = new BigDecimal("0.3");
    			Q = new BigDecimal("9750");
    		} else if (value.doubleValue() > 100000) {
    			R = new BigDecimal("0.35");
    			Q = new BigDecimal("14750");
    		}
    		// 计算已缴税额 C=value*R-Q
    		C = value.multiply(R).subtract(Q);
    		// 计算比例税率和速算扣除数，赋值给控件
    		tvR.setText(R.multiply(new BigDecimal(100)).toString());
    		// The rate above is shown as a percentage at the product's scale, so 0.05 shows as
    		// 5.00 and 0.1 as 10.0. The quick deduction is shown with two decimals.
    		tvQ.setText(
    				Q.setScale(2,
    						BigDecimal.ROUND_HALF_UP)
    						.toString());
    		// 应纳税所得额
    		tvDeduct.setText(
    				value.toString());
    		// 根据已纳税计算实际收入金额
    		BigDecimal realIncome = A.subtract(C);
    		// Example: 20000 over 1 month leaves 16500, which uses R 0.1 and Q 750, so tax is 900
    		// and net income is 19100.00.
    		et2.setText(realIncome.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    		//计算已缴税额取两位小数显示
    		tax=C.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		}
		// Example: 20000 over 3 months leaves 9500.00 at 5% with no quick deduction, so the result
		// is 475.00 and net income shows 19525.00.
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
			intent.putExtra("name", "cbcz.html");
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
		// The superclass result is returned even after the intro or home item was handled here.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed so that it closes with the same right-slide animation as the home item,
        // not the default transition.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            overridePendingTransition(R.anim.view_move_right_show, R.anim.view_move_right_hide);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
