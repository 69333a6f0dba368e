/*
 * Shows one purchase request and the merchant quotes made against it. initView reads the request
 * from the intent and fills the header views through initItem. It then binds an adapter over the
 * activity's own list and fetches the quotes once. The network callback appends into that same
 * list and asks the adapter to redraw. The intent must carry the request under the "data" key, as
 * getIntent builds it, or the screen closes at once.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.adapter.ToBuyDetailAdapter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.ToBuyDetailBean;
import com.valdenex.common.bean.ToBuyHistory;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.ToBuyDetailListRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class ToBuyDetailActivity extends BaseTitleActivity {
    @BindView(R2.id.wood_name)
    TextView woodName;
    @BindView(R2.id.merchant_name)
    TextView merchantName;
    @BindView(R2.id.time)
    TextView time;
    @BindView(R2.id.amount)
    TextView amount;
    @BindView(R2.id.location)
    TextView location;
    @BindView(R2.id.params)
    TextView params;
    @BindView(R2.id.price)
    TextView price;
    @BindView(R2.id.note)
    TextView note;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    private ToBuyDetailAdapter adapter;
    private ToBuyHistory history;
    private List<ToBuyDetailBean> list = new ArrayList<>();
    @BindView(R2.id.status)
    TextView status;
    @BindView(R2.id.goodsInfo)
    TextView goodsInfo;

    /**
     * There is no presenter; this screen's only network call goes straight through Api in getData.
     */
    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_buy_detail;
    }

    /**
     * The request travels as a Serializable extra under "data", the same key initView reads back.
     */
    public static Intent getIntent(Context context, ToBuyHistory history) {
        return new Intent(context, ToBuyDetailActivity.class).putExtra("data", history);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("求购详情");
        history = (ToBuyHistory) getIntent().getSerializableExtra("data");
        // Without a request there is nothing to show or query, so the activity finishes and
        // returns before any adapter or network setup.
        if (history == null) {
            finish();
            return;
        }
        initItem(history);
        adapter = new ToBuyDetailAdapter(list);
        RecyclerViewUtils.setRecyclerViewAdapterWith8DP(this, recyclerView, adapter);
        // getData runs last because its callback writes into list and calls the adapter, so both
        // must already exist.
        getData();
    }

    private void getData() {
        ToBuyDetailListRequest request = new ToBuyDetailListRequest();
        request.buyId = history.getBuyId();
        addDisposable(Api.get().getToBuyDetailList(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(listBaseResult -> {
                    // The response can arrive after the user has left; this check keeps it from
                    // touching the views of a finishing activity.
                    if (isFinishing()) return;
                    // Only a 200 code with a non-null data.list fills the list. Any other result
                    // leaves the list empty and the quote count header as laid out.
                    if (listBaseResult.code == 200) {
                        if (listBaseResult.data != null && listBaseResult.data.list != null) {
                            list.addAll(listBaseResult.data.list);
                            adapter.notifyDataSetChanged();
                            // The count is the size of this response's list, so 3 quotes show as
                            // 商户报价信息（3）. getData runs once per screen, so this matches what the
                            // adapter holds.
                            goodsInfo.setText("商户报价信息（" + listBaseResult.data.list.size() + "）");
                        }
                    }
                }));
    }

    private void initItem(ToBuyHistory request) {
        woodName.setText(request.getGoodsName());
        merchantName.setText(request.getCompanyName());
        time.setText(request.getCreatedTime());
        // Number and unit are joined with no separator, so 10 and 吨 show as 10吨.
        amount.setText(request.getGoodsNum() + request.getUnit());
        location.setText(request.getShipTo());
        params.setText(request.getSpecification());
        // Produces text such as "100 - 200元/立方" from the start price, end price and unit.
        price.setText(request.getStartPrice() + " - " + request.getEndPrice() + "元/" + request.getUnit());
        note.setText(request.getNote());
        // Status "3" takes priority over the type. It shows 审核失败 with no background and returns
        // before the type is read.
        if ("3".equals(request.getStatus())) {
            status.setText("审核失败");
            status.setBackground(null);
            status.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
            return;
        }
        // An empty type leaves the status badge as the layout defines it.
        if (TextUtils.isEmpty(request.getType())) return;
        int type = Integer.valueOf(request.getType());
        // Only types 4, 5 and 6 restyle the badge. Type 4 keeps a drawable background with
        // primary-colour text, while 5 and 6 drop the background. Any other number leaves the
        // badge untouched.
        switch (type) {
            case 4:
                status.setText("取消求购");
                status.setBackgroundResource(R.drawable.shape_bg_to_buy_history_status);
                status.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                break;
            case 5:
                status.setText("已完成");
                status.setBackground(null);
                status.setTextColor(ContextCompat.getColor(this, R.color.colorDark));
                break;
            case 6:
                status.setText("已取消");
                status.setBackground(null);
                status.setTextColor(ContextCompat.getColor(this, R.color.colorOrange));
                break;
        }
    }
}
