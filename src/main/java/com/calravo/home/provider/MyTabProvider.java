/*
 * Builds the tab views for a SmartTabLayout by inflating one layout per tab and setting a fixed
 * title and icon chosen by the tab's position. Positions 0, 1 and 2 each get their own title and
 * selector icon. Any other position keeps whatever the layout defines.
 */
package com.calravo.home.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.calravo.home.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyTabProvider implements SmartTabLayout.TabProvider {

    private Context context;

    public MyTabProvider(Context context) {
        this.context = context;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {

        // attachToRoot is false so the tab layout adds the view itself. The adapter argument is
        // never read, so the pager's page titles never reach the tabs.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_tab_icon, container, false);
        AppCompatImageView image = view.findViewById(R.id.image);
        TextView title = view.findViewById(R.id.title);
        // This order must match the page order in ChartActivity, since tabs and pages are paired
        // only by index.
        switch (position) {
            case 0:
                title.setText("木材指数");
                image.setImageResource(R.drawable.selector_icon_wood_index);
                break;
            case 1:
                title.setText("价格走势");
                image.setImageResource(R.drawable.selector_icon_price_index);
                break;
            case 2:
                title.setText("地域价格走势");
                image.setImageResource(R.drawable.selector_icon_region_index);
                break;
            default:
                break;
        }
        return view;
    }
}
