/*
 * Launcher screen showing a plain list of calculator names from the calc_names string array.
 * Tapping an entry starts the activity at the same position in screens and plays the left-move
 * animations.
 */
package org.vv.tjcalctax;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 启动界面：列出各个计算器，点击进入对应界面
 */
public class MainActivity extends ActionBarActivity {
    /** Same order as R.array.calc_names. */
    private static final Class<?>[] screens = {SQGZActivity.class, SHGZActivity.class,
            NZJActivity.class, LWBCActivity.class, GCSDActivity.class, TXQActivity.class,
            CCZLActivity.class, GTGSActivity.class, CBCZActivity.class, SBGJJActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView lvCalc = new ListView(this);
        lvCalc.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.calc_names)));
        lvCalc.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes screens directly, so the array must hold one class
                // per name in calc_names, in the same order; an extra name would index past the
                // array's end.
                startActivity(new Intent(MainActivity.this, screens[position]));
                overridePendingTransition(R.anim.view_move_left_show, R.anim.view_move_left_hide);
            }
        });
        setContentView(lvCalc);
    }
}
