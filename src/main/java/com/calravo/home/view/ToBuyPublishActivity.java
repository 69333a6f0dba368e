/*
 * A form for publishing a new purchase request. Name, prices, amount, specification and note are
 * typed. Origin area, unit, goods type and ship-to address come from pickers, whose results go
 * into views or into the province, city, first and second fields. Two watchers keep the lower
 * price from exceeding the upper one. Submit copies every view and field into one PublishBean and
 * posts it; on a 200 response it shows a toast and closes the screen.
 */
package com.calravo.home.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.contract.ToBuyPublishContract;
import com.calravo.home.presenter.ToBuyPublishPresenter;
import com.valdenex.common.MyTextWatcher;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.OriginArea;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.PublishBean;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.utils.ConfigUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.common.widgets.picker.CustomPicker;

import java.util.ArrayList;
import java.util.List;

public class ToBuyPublishActivity extends BaseTitleActivity<ToBuyPublishPresenter>
        implements ToBuyPublishContract.View {
    @BindView(R2.id.originArea)
    TextView originArea;
    @BindView(R2.id.location)
    TextView location;
    @BindView(R2.id.wood_name)
    EditText woodName;
    @BindView(R2.id.price1)
    EditText price1;
    @BindView(R2.id.price2)
    EditText price2;
    @BindView(R2.id.amount)
    EditText amount;
    @BindView(R2.id.unit)
    TextView unit;
    @BindView(R2.id.specification)
    EditText specification;
    @BindView(R2.id.wood_type)
    TextView woodType;
    @BindView(R2.id.note)
    EditText note;
    @BindView(R2.id.submit)
    TextView submit;
    /**
     * The last picked province and city are kept here so that reopening the address picker
     * preselects them. Only the location text, "province city", is submitted.
     */
    private String province = "";
    private String city = "";
    /**
     * These hold the two goods-type levels chosen in the picker. They are sent as goodsTypeValue
     * and goodsTypeTwoValue, separately from woodType's display text.
     */
    private String first = "";
    private String second = "";

    @Nullable
    @Override
    protected ToBuyPublishPresenter createPresenter() {
        return new ToBuyPublishPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_buy;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("发布求购");
        // A minimum above the maximum is pulled down to the maximum. With max 50, typing "6" is
        // kept, but typing "60" turns the field into 50. That setText fires this watcher again,
        // but the values are now equal, so it stops. Either field empty means no check, and text
        // that fails to parse as a float is left as typed.
        price1.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price_1 = price1.getText().toString();
                String price_2 = price2.getText().toString();
                if (TextUtils.isEmpty(price_1) || TextUtils.isEmpty(price_2))
                    return;
                try {
                    float p1 = Float.valueOf(price_1);
                    float p2 = Float.valueOf(price_2);
                    if (p1 > p2) {
                        price1.setText(price2.getText().toString());
                    }
                } catch (Exception e) {
                }
            }
        });
        // This mirrors the minimum watcher, but as each digit is typed. With min 80, typing "1" on
        // the way to "100" turns the maximum into 80 at once, because 1 is below 80.
        price2.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String price_1 = price1.getText().toString();
                String price_2 = price2.getText().toString();
                if (TextUtils.isEmpty(price_1) || TextUtils.isEmpty(price_2))
                    return;
                try {
                    float p1 = Float.valueOf(price_1);
                    float p2 = Float.valueOf(price_2);
                    if (p1 > p2) {
                        price2.setText(price1.getText().toString());
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R2.id.ll_unit, R2.id.ll_location, R2.id.ll_origin_area, R2.id.ll_wood_name, R2.id.ll_wood_type, R2.id.submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_wood_type) {
            // The goods-type picker is preselected with the goods type chosen before. Its
            // third value is ignored.
            CustomPicker.showGoodsTypePicker(this, (first, second, third) -> {
                this.first = first;
                this.second = second;
                woodType.setText(first + " - " + second);
            }, first, second, "");
        } else if (id == R.id.ll_wood_name) {

        } else if (id == R.id.ll_unit) {
            // The picker opens on the unit currently shown, and the chosen label replaces it. The
            // label text itself is what gets submitted as unit.
            String[] u = {"立方", "平方", "吨", "张", "包", "根"};
            CustomPicker.showOptionPicker(this, u, unit.getText().toString(), (c) -> unit.setText(c));
        } else if (id == R.id.ll_origin_area) {
            // Origin areas come from stored config. A null list gives an empty array, so the
            // picker opens with no options.
            List<OriginArea> list = ConfigUtils.getOriginArea(this);
            List<String> strings = new ArrayList<>();
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    strings.add(list.get(i).itemValue);
                }
            }
            String[] u = strings.toArray(new String[strings.size()]);
            CustomPicker.showOptionPicker(this, u, originArea.getText().toString(), (c) -> originArea.setText(c));
        } else if (id == R.id.ll_location) {
            // The area value from the picker is ignored; only the province and city are kept and
            // shown.
            CustomPicker.showAddressPicker(this, (province, city, area) -> {
                this.province = province;
                this.city = city;
                location.setText(province + " " + city);
            }, province, city, "", true);

        } else if (id == R.id.submit) {
            // Every view is sent as read, empty text included. first and second stay "" if the
            // goods-type picker was never used.
            PublishBean request = new PublishBean();
            request.originArea = originArea.getText().toString();
            request.shipTo = location.getText().toString();
            request.goodsName = woodName.getText().toString();
            // price2 is the upper bound and price1 the lower, as the two watchers enforce.
            request.endPrice = price2.getText().toString();
            request.goodsNum = amount.getText().toString();
            request.specification = specification.getText().toString();
            request.startPrice = price1.getText().toString();
            request.unit = unit.getText().toString();
            request.goodsTypeValue = first;
            request.goodsTypeTwoValue = second;
            request.note = note.getText().toString();
            addDisposable(Api.get().publishBuy(new BaseRequest<>(request))
                    .compose(new CustomTransformer<>())
                    .subscribe(listBaseResult -> {
                        // The response can arrive after the screen is closing; this skips the
                        // toast and finish in that case.
                        if (isFinishing()) return;
                        // Only a 200 code closes the form. Any other result leaves the form open
                        // with its input intact.
                        if (listBaseResult.code == 200) {
                            CommonToast.showShort("发布成功");
                            finish();
                        }
                    }));
        }
    }
}
