/*
 * Runs a keyword search screen that keeps a search history in shared preferences. A keyword comes
 * from the keyboard's search action or from a ClickHistoryEvent. Either way, loadData first moves
 * the keyword to the front of the comma-separated "history" string and refreshes the history
 * widget, then requests the goods list and shows or hides the goods widget from the result. The
 * keyword field is shared state: the goods widget's "more" click reads it to open
 * SearchGoodsResultActivity.
 */
package com.calravo.home.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.calravo.home.R;
import com.calravo.home.R2;
import com.calravo.home.widgets.ItemSearchGoods;
import com.calravo.home.widgets.ItemSearchHistory;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.adapter.MerchantListAdapter;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.Merchant;
import com.valdenex.common.event.ClickHistoryEvent;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.SearchRequest;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeSearchActivity extends BaseTitleActivity {


    private List<Merchant> merchants = new ArrayList<>();
    @BindView(R2.id.edit_text)
    EditText editText;
    @BindView(R2.id.cancel)
    TextView cancel;
    @BindView(R2.id.search_goods)
    ItemSearchGoods searchGoods;
    @BindView(R2.id.search_history)
    ItemSearchHistory searchHistory;
    @BindView(R2.id.search_empty)
    LinearLayout searchEmpty;
    @BindView(R2.id.hide_layout)
    LinearLayout hideLayout;
    private MerchantListAdapter adapter;

    private int minSize = 10;
    private String keyword;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        hideToolbar();
        ButterKnife.bind(this);

        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the default editor handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(HomeSearchActivity.this);
                keyword = editText.getText().toString();
                loadData();
                return true;
            }
            return false;
        });

        // The keyword is read when the click happens, so it is whatever the last search stored, or
        // null if no search has run yet.
        searchGoods.setMoreClick(v -> {
            startActivity(SearchGoodsResultActivity.getIntent(this, keyword));
        });

        getHistory();
    }



    /**
     * Splits the stored string on commas, so "b,a" shows as ["b", "a"]; a missing or empty value
     * hides the history widget instead.
     */
    private void getHistory() {
        String history = SPUtils.getInstance().getString("history");
        if (!TextUtils.isEmpty(history)) {
            searchHistory.setVisibility(View.VISIBLE);
            String[] array = history.split(",");
            List<String> h = Arrays.asList(array);
            searchHistory.setData(h);
        } else {
            searchHistory.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a launch intent that carries the given merchants under the extra key "data".
     */
    public static Intent getIntent(Context context, ArrayList<Merchant> data) {
        return new Intent(context, HomeSearchActivity.class).putExtra("data", data);
    }


    /**
     * Both the edit text and the cancel button are routed here, but only cancel acts, by closing
     * the screen.
     */
    @OnClick({R2.id.edit_text, R2.id.cancel})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.cancel) {
            finish();
        }
    }

    private void loadData() {
        // History is saved before the request is sent, so a keyword is recorded even if the
        // network call fails.
        saveHistory();
        SearchRequest request = new SearchRequest();

        request.keyword = keyword;
        addDisposable(Api.get().getGoodsList(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe(data -> {

                    // Skips view updates once the activity is closing, because the response can
                    // arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }

                    // Any code other than 200 leaves the goods widget as it was, but the merchant
                    // step below still runs.
                    if (data.code == 200) {

                        if (data.data != null && data.data.content != null && data.data.content.size() > 0) {

                            searchGoods.setData(data.data.content);

                            searchGoods.setVisibility(View.VISIBLE);
                        } else {
                            searchGoods.setVisibility(View.GONE);
                        }
                    }

                    loadMerchantData();
                }));
    }

    /**
     * Moves the keyword to the front without duplicates, e.g. stored "a,b,c" with keyword "b"
     * gives [a,c], then "b,a,c"; an empty keyword returns without writing anything.
     */
    private void saveHistory() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        String history = SPUtils.getInstance().getString("history");
        String result;
        if (TextUtils.isEmpty(history)) {
            result = keyword;
        } else {
            String[] array = history.split(",");
            List<String> h = Arrays.asList(array);
            // The split result is copied into an ArrayList because the Arrays.asList view is
            // fixed-size, and remove or add on it would throw UnsupportedOperationException.
            ArrayList<String> historyList = new ArrayList<>();
            for (int i = 0; i < h.size(); i++) {
                historyList.add(h.get(i));
            }
            if (historyList.contains(keyword)) {
                historyList.remove(keyword);
            }
            historyList.add(0, keyword);
            result = "";
            for (int i = 0; i < historyList.size(); i++) {
                result = result + historyList.get(i);
                if (i != historyList.size() - 1) {
                    result = result + ",";
                }
            }
        }

        SPUtils.getInstance().put("history", result);

        // Re-reading the stored string right away shows the new order in the history widget.
        getHistory();
    }

    private void loadMerchantData() {
    }

    /**
     * Delivered on the main thread because it writes to the edit text and starts a search that
     * updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickHistory(ClickHistoryEvent e) {
        keyword = e.keyword;
        editText.setText(keyword);
        loadData();
    }
}
