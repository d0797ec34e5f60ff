/*
 * Creates a banner ad view for the given placement id and, during construction, adds it into the
 * activity's ad container layout.
 */
package org.vv.business;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;

import org.vv.tjcalctax.R;

public class BaiduBanner {
    private static final String TAG = "BaiduBannerAD";
    /**
     * Static, so each new instance replaces the view kept by the one before.
     */
    private static AdView adView;

    public BaiduBanner(Activity activity, String ADPlaceId) {

        AdSettings.setKey(new String[] { "baidu", "中国" });

        adView = new AdView(activity, ADPlaceId);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // With the ll_ad container as root, the inflated layout is attached to it and the
        // container is returned, so the search below finds ad_layout inside it.
        View layout = layoutInflater.inflate(R.layout.ad,
                (ViewGroup)activity.findViewById(R.id.ll_ad));
        LinearLayout adLayout = (LinearLayout)layout.findViewById(R.id.ad_layout);
        adLayout.addView(adView);
    }
}
