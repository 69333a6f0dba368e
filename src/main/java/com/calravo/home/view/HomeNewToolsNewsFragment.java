/*
 * Shows the news items of one category chosen at setup and opens an item's detail page in a web
 * view when it is tapped. update sets the adapter and click handler, then calls fetchNewsType.
 * fetchNewsType loads the category tree, picks a type code with getNewTypeCode and requests page 1
 * of that category, replacing the list. There is no paging or refresh; the list loads once per
 * update.
 */
package com.calravo.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.home.R;
import com.calravo.home.adapter.NewsAdapter;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.News;
import com.valdenex.common.bean.NewsType;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.NewsRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BaseFragment;
import com.valdenex.core.basemvp.BasePresenter;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeNewToolsNewsFragment extends BaseFragment {
    @BindView(2131427984)
    RecyclerView recyclerView;
    private NewsAdapter adapter;
    private List<News> data = new ArrayList<>();
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(View view) {
        ButterKnife.bind(this, view);
        update();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_new_tools_news;
    }

    public void update(){
        adapter = new NewsAdapter(data);
        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(), recyclerView, adapter);
        View inflate = View.inflate(getActivity(), R.layout.layout_empty, null);
        ImageView imageView = inflate.findViewById(R.id.image_view);
        imageView.setImageResource(R.drawable.bg_empty_message);
        TextView text = inflate.findViewById(R.id.text);
        text.setText("暂无内容");
        adapter.setEmptyView(inflate);
        // The click handler finds the item in data by adapter position, so data and the adapter
        // must stay in step.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            News news = data.get(position);
            // path stays empty unless the item's image is already in Fresco's main disk cache
            // under the key getFilePath().
            String path = "";
            try {
                // A cache miss returns null and fails at getFile, and any other failure ends in
                // the same catch; either way the page opens with an empty path.
                FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(news.getFilePath()));
                File file = resource.getFile();
                path = file.getAbsolutePath();
            }catch (Exception e){

            }
            // The detail address carries the item's info id. The title, release date and cached
            // image path go to the activity as extra arguments.
            startActivity(WebViewWithTitleActivity.getIntent(getActivity(), "https://news.example/h5/pages/news-detail/index?from=app&id="+data.get(position).getInfoId(), true,news.getInfoName(),news.getReleaseDate(),path));
        });
        fetchNewsType();
    }
    private void fetchNewsType() {
        // The two requests are chained: the list request is only sent after a type response with
        // code 200 and a non-empty list.
        Api.get().getNewsType(new BaseRequest<>()).compose(new CustomTransformer<>()).subscribe(o -> {
            if (o.code == 200 && o.data != null && !o.data.isEmpty()) {
                List<NewsType> newsTypeList = o.data;
                String newTypeCode = getNewTypeCode(newsTypeList);

                NewsRequest newsRequest = new NewsRequest();
                newsRequest.pageNum = 1;
                // If no subset matches, infoType is the empty string and the request is still
                // sent.
                newsRequest.infoType = newTypeCode;

                Api.get().getNewsList(new BaseRequest<>(newsRequest)).compose(new CustomTransformer<>())
                        .subscribe(listBaseResult -> {
                            // The response can arrive after the fragment is detached; in that case
                            // it is dropped rather than touching the adapter.
                            if (!isAdded()) {
                                return;
                            }
                            if (listBaseResult.code == 200 && listBaseResult.data != null&&listBaseResult.data.list!=null) {
                                // The list is always replaced, since only page 1 is ever
                                // requested.
                                data.clear();
                                data.addAll(listBaseResult.data.list);
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        });
    }
    /**
     * Scans each type's subsets in order and returns, as a string, the code of the first subset
     * whose name equals the fixed label; with no match it returns an empty string. Every
     * getSubset() must be non-null, since its size is read without a check.
     */
    private String getNewTypeCode(List<NewsType> newsTypeList) {
        for (int i = 0; i < newsTypeList.size(); i++) {
            for (int j = 0; j < newsTypeList.get(i).getSubset().size(); j++) {
                if (newsTypeList.get(i).getSubset().get(j).getTypeName().equals("小木动态")) {
                    return newsTypeList.get(i).getSubset().get(j).getTypeCode() + "";
                }
            }
        }
        return "";
    }
}
