/*
 * Lists the signed-in user's team members with a head count, and opens a member's income details
 * when a row is tapped. The presenter owns the team list and the adapter is built from the list
 * that getMyTeamList returns. Once the presenter has data it calls update(), which refreshes the
 * rows and the count. initView builds the adapter before asking for data, because update() uses
 * the adapter.
 */
package com.calravo.mine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calravo.mine.R;
import com.calravo.mine.adapter.MyTeamAdapter;
import com.calravo.mine.contract.MyTeamContract;
import com.calravo.mine.presenter.MyTeamPresenter;
import com.valdenex.common.activity.BaseTitleActivity;
import com.valdenex.common.utils.RecyclerViewUtils;

/**
 * @ClassName : MyTeamActivity
 * @description : 我的团队
 */
public class MyTeamActivity extends BaseTitleActivity<MyTeamPresenter> implements MyTeamContract.View {

    @BindView(2131427811)
    RecyclerView recyclerView;
    @BindView(2131427922)
    TextView teamNumber;

    /**
     * Created in initRecyclerView; update() uses it, so it must exist before any presenter
     * callback.
     */
    private MyTeamAdapter adapter;

    @Override
    @Nullable
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        getToolbar().setTitle("我的团队");
        getToolbar().rightImage1Click(view -> {

        }).setRightImage1(R.drawable.icon_question);
        // Must run before getData so the adapter exists when the presenter calls update().
        initRecyclerView();
        mPresenter.getData();
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, MyTeamActivity.class);
    }

    public void initRecyclerView() {
        adapter = new MyTeamAdapter(mPresenter.getMyTeamList());
        RecyclerViewUtils.setRecyclerViewAdapter(this, recyclerView, adapter);
        // The lambda's adapter parameter shadows the field; the row is looked up in the
        // presenter's list by position, not through the adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            //用户个人收益明细
            if (!mPresenter.getMyTeamList().isEmpty() && mPresenter.getMyTeamList().get(position) != null) {
                startActivity(UserIncomeActivity.getIntent(this, mPresenter.getMyTeamList().get(position).getPhoneNumber()));
            }

        });
    }

    @Override
    public void update() {
        adapter.notifyDataSetChanged();
        // The count is the adapter's data size after the refresh, e.g. 4 loaded members shows 4.
        teamNumber.setText("团队人数：" + adapter.getData().size());
    }
}
