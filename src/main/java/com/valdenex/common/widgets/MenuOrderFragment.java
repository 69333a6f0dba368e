/*
 * Offers three sort choices as text views and marks the tapped one as chosen. Each tap first
 * resets all three to the plain gray style, then gives the tapped view bold primary-colored text
 * and a check icon, records its number and posts a CloseFragmentEvent with the choice's label on
 * the default EventBus. getSelected exposes the last choice, while reClear resets only the
 * visuals.
 */
package com.valdenex.common.widgets;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.event.CloseFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class MenuOrderFragment extends Fragment {

    @BindView(R2.id.default_text)
    TextView defaultText;
    @BindView(R2.id.price_low)
    TextView priceLow;
    @BindView(R2.id.price_high)
    TextView priceHigh;

    /**
     * One check icon is shared by all three views and can show on only one at a time, which clear
     * ensures by removing it everywhere before it is attached again.
     */
    private Drawable drawable_2;

    /**
     * 0 until the first tap, then 1 for the default order, 2 for price low to high and 3 for price
     * high to low.
     */
    private int currentSelected = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_menu_order, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        drawable_2 = ContextCompat.getDrawable(getActivity(), R.drawable.icon_chosen);
        // setCompoundDrawables draws a drawable at its own bounds, so without these bounds (15 by
        // 11 dp) the icon would have an empty size and not appear.
        drawable_2.setBounds(0, 0, SizeUtils.dp2px(15), SizeUtils.dp2px(11));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick({R2.id.default_text, R2.id.price_low, R2.id.price_high})
    public void onViewClicked(View v) {
        // Clearing first keeps a single highlighted option: tapping low price after default leaves
        // only the low price view bold.
        clear();
        int i = v.getId();
        if (i == R.id.default_text) {
            currentSelected = 1;
            defaultText.setTypeface(Typeface.DEFAULT_BOLD);
            // Every choice posts code 1 with the option's label and two empty strings.
            EventBus.getDefault().post(new CloseFragmentEvent(1, "默认排序", "", ""));
            defaultText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            defaultText.setCompoundDrawables(null, null, drawable_2, null);
        } else if (i == R.id.price_low) {
            currentSelected = 2;
            priceLow.setTypeface(Typeface.DEFAULT_BOLD);
            EventBus.getDefault().post(new CloseFragmentEvent(1, "价格从低到高", "", ""));
            priceLow.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            priceLow.setCompoundDrawables(null, null, drawable_2, null);
        } else if (i == R.id.price_high) {
            currentSelected = 3;
            priceHigh.setTypeface(Typeface.DEFAULT_BOLD);
            EventBus.getDefault().post(new CloseFragmentEvent(1, "价格从高到低", "", ""));
            priceHigh.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            priceHigh.setCompoundDrawables(null, null, drawable_2, null);
        }
    }

    private void clear() {
        defaultText.setTypeface(Typeface.DEFAULT);
        priceLow.setTypeface(Typeface.DEFAULT);
        priceHigh.setTypeface(Typeface.DEFAULT);

        defaultText.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGray));
        priceLow.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGray));
        priceHigh.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGray));
        defaultText.setCompoundDrawables(null, null, null, null);
        priceLow.setCompoundDrawables(null, null, null, null);
        priceHigh.setCompoundDrawables(null, null, null, null);
    }

    public int getSelected() {
        return currentSelected;
    }

    /**
     * Resets all three views to the unchosen style but leaves currentSelected as it was, so
     * getSelected still returns the last choice.
     */
    public void reClear () {
        clear();
    }
}
