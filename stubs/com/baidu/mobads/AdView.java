// Stand-in for Baidu's ad SDK (not served by any registry): an empty view for one ad place;
// it loads and shows no ad.
package com.baidu.mobads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private final String adPlaceId;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }
}
