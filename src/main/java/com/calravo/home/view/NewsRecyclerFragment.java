/*
 * Lists the articles of one news subtype, named by the string argument data, and opens an
 * article's web page when a row is tapped. onViewCreated finds the RecyclerView, and update,
 * called later from onActivityCreated, attaches an adapter with an empty-state view. update then
 * requests page 1 of that subtype once, and a successful reply replaces the list.
 */
package com.calravo.home.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calravo.home.R;
import com.calravo.home.adapter.NewsAdapter;
import com.valdenex.common.activity.WebViewWithTitleActivity;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.News;
import com.valdenex.common.http.Api;
import com.valdenex.common.requestbean.NewsRequest;
import com.valdenex.common.utils.RecyclerViewUtils;
import com.valdenex.common.widgets.CustomTransformer;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewsRecyclerFragment extends Fragment {
    /**
     * Set in onViewCreated, which runs before onActivityCreated calls update, where the view is
     * first used.
     */
    RecyclerView recyclerView;
    private List<News> data = new ArrayList<>();
    private NewsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_item_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        update();
    }

    public void update() {
        String key = getArguments().getString("data");

        // The adapter wraps the data field itself, so refilling that list and calling
        // notifyDataSetChanged is enough to show new rows.
        adapter = new NewsAdapter(data);

        RecyclerViewUtils.setRecyclerViewAdapter(getActivity(),recyclerView,adapter);

        View empty = View.inflate(getActivity(),R.layout.layout_empty,null);

        ((ImageView)empty.findViewById(R.id.image_view)).setImageResource(R.drawable.bg_empty_message);
        ((TextView)empty.findViewById(R.id.text)).setText("暂无内容");
        // Shown by the adapter while the list has no rows.
        adapter.setEmptyView(empty);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Holds a path only when the article image's file is found in Fresco's main disk
            // cache, under a key built from the article's file path. Any exception during that
            // lookup leaves this initial value in place.
            String fileCachePath = "";
            News news = data.get(position);
            try {
                FileBinaryResource resource = (FileBinaryResource) Fresco.getImagePipelineFactory().getMainFileCache().getResource(
                        new SimpleCacheKey(news.getFilePath()));
                File file = resource.getFile();
                fileCachePath = file.getAbsolutePath();
            }catch (Exception e){
                // image not cached; open the page without a local image path
            }
            // The article id is appended to a fixed detail address. The intent also carries the
            // article name, its release date and the cached image path.
            startActivity(WebViewWithTitleActivity.getIntent(getActivity(),
                    "https://www.shop.example/h5/pages/news-detail/index?from=app&id="
                            + data.get(position).getInfoId(),true,news.getInfoName(),news.getReleaseDate(),fileCachePath));
        });

        NewsRequest request = new NewsRequest();
        request.pageNum = 1;
        request.infoType = key;
        // Only page 1 is requested. A non-200 code or a missing list leaves the current rows, and
        // the isAdded check skips replies that arrive after the fragment is detached.
        Api.get().getNewsList(new BaseRequest<>(request)).compose(new CustomTransformer<>()).subscribe(
                listBaseResult -> {
                    if (!isAdded()) {
                        return;
                    } else {
                        if (listBaseResult.code == 200 && listBaseResult.data != null && listBaseResult.data.list != null) {
                            data.clear();
                            data.addAll(listBaseResult.data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                });
    }
}
