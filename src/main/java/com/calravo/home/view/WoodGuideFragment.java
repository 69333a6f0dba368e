/*
 * Shows the header for one wood guide report and hosts a pager holding a single page that lists
 * that report's entries. init binds the views, sizes six column layouts as fractions of the screen
 * width, and reads the report passed as a Serializable under "data". It then fills in the title
 * and builds the pager. The pager's one page is a WoodGuideDetailRecyclerFragment that receives
 * the report id as an int, and the tab strip above it is hidden.
 */
package com.calravo.home.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.WoodGuideContract;
import com.calravo.home.presenter.WoodGuidePresenter;
import com.valdenex.common.bean.WoodGuideReportModel;
import com.valdenex.core.basemvp.BaseFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class WoodGuideFragment extends BaseFragment<WoodGuidePresenter> implements WoodGuideContract.View {


    @BindView(R2.id.smart)
    SmartTabLayout smart;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    private FragmentPagerItemAdapter mAdapter;
    @BindView(R2.id.layout1)
    LinearLayout layout1;
    @BindView(R2.id.layout2)
    LinearLayout layout2;
    @BindView(R2.id.layout3)
    LinearLayout layout3;
    @BindView(R2.id.layout4)
    LinearLayout layout4;
    @BindView(R2.id.layout5)
    LinearLayout layout5;
    @BindView(R2.id.layout6)
    LinearLayout layout6;
    @BindView(R2.id.title)
    TextView title;
    private View view;
    @BindView(R2.id.updateTime)
    TextView updateTime;

    private List<String> strings;
    private WoodGuideReportModel reportModel;


    @Override
    protected WoodGuidePresenter createPresenter() {
        return new WoodGuidePresenter();
    }

    @Override
    protected void init(View view) {
        this.view = view;
        ButterKnife.bind(this, view);
        // Widths are fractions of the full screen width, truncated by the int cast. For example,
        // on a 1000-pixel-wide screen, layouts 1 and 4 get 200, layouts 2, 3 and 6 get 300, and
        // layout 5 gets 100.
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) layout1.getLayoutParams();
        params1.width = (int) (ScreenUtils.getScreenWidth() * 0.2);
        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) layout6.getLayoutParams();
        params6.width = (int) (ScreenUtils.getScreenWidth() * 0.3);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) layout2.getLayoutParams();
        params2.width = (int) (ScreenUtils.getScreenWidth() * 0.3);
        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) layout3.getLayoutParams();
        params3.width = (int) (ScreenUtils.getScreenWidth() * 0.3);
        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) layout4.getLayoutParams();
        params4.width = (int) (ScreenUtils.getScreenWidth() * 0.2);
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) layout5.getLayoutParams();
        params5.width = (int) (ScreenUtils.getScreenWidth() * 0.1);
        // The params are set back after the widths change so that the layouts are measured again
        // with the new widths.
        layout1.setLayoutParams(params1);
        layout6.setLayoutParams(params6);
        layout2.setLayoutParams(params2);
        layout3.setLayoutParams(params3);
        layout4.setLayoutParams(params4);
        layout5.setLayoutParams(params5);
        // This must come before initTitle and initWoodIndex, because both read reportModel. If the
        // argument is absent, reportModel is null and they throw NullPointerException.
        reportModel = (WoodGuideReportModel) getArguments().getSerializable("data");

        initTitle();
        initWoodIndex();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_fragment_wood_guide;
    }


    private void initWoodIndex() {
        setData(getChildFragmentManager());
    }


    /**
     * init calls this with the child fragment manager, so the page fragment belongs to this
     * fragment. The report id goes into the page arguments under "data", the key the detail
     * fragment reads.
     */
    public void setData(FragmentManager fragmentManager) {
        FragmentPagerItems items = new FragmentPagerItems(getActivity());
        Bundle args = new Bundler()
                .putInt("data", Integer.valueOf(reportModel.getReportId()))
                .get();
        items.add(FragmentPagerItem.of("guide", WoodGuideDetailRecyclerFragment.class, args));
        mAdapter = new FragmentPagerItemAdapter(fragmentManager, items);
        viewPager.setAdapter(mAdapter);
        smart.setViewPager(viewPager);
        // The tab strip is attached to the pager before it is hidden, so a tab view still exists
        // at index 0 for setTabBold.
        smart.setVisibility(View.GONE);
        setTabBold(0);
    }


    /**
     * Resets tab 0 to the normal typeface and then bolds the tab at pos. With pos 0, as called
     * here, tab 0 ends up bold. Each tab view is assumed to be a TextView.
     */
    private void setTabBold(int pos) {
        TextView txt_title0 = (TextView) smart.getTabAt(0);
        txt_title0.setTypeface(Typeface.DEFAULT);
        TextView txt_title1 = (TextView) smart.getTabAt(pos);
        txt_title1.setTypeface(Typeface.DEFAULT_BOLD);
    }


    private void initTitle() {
        // The report time is parsed as year-month-day and shown as month and day. If parsing
        // fails, text stays empty and the title starts directly with the report name.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format2 = new SimpleDateFormat("MM月dd日");
        String text = "";
        try {
            text = format2.format(format.parse(reportModel.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        String appen = getProvinceByStr(reportModel.getShipTo());
        // The title combines the formatted day, the report name, a hyphen and the short province,
        // while updateTime shows the raw time string.
        title.setText(text + reportModel.getWoodReport() + "-" + appen);
        updateTime.setText(reportModel.getTime());
    }

    /**
     * Returns either of the two three-character region names it checks in full, and otherwise the
     * first two characters. A value shorter than two characters throws
     * StringIndexOutOfBoundsException, and a null value throws NullPointerException.
     */
    private String getProvinceByStr(String value) {
        if (value.contains("内蒙古")) return "内蒙古";
        if (value.contains("黑龙江")) return "黑龙江";
        return value.substring(0, 2);
    }


}
