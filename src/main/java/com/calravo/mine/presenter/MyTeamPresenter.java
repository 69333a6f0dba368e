/*
 * Loads the whole team list in one request and keeps it in myTeamList, which the view reads
 * through getMyTeamList after update() fires. Each successful load replaces the list contents
 * rather than appending to them. Non-200 or null responses leave the previous list in place.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.MyTeamContract;
import com.calravo.mine.model.MyTeamModel;
import com.valdenex.common.bean.TeamBean;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyTeamPresenter extends BasePresenter<MyTeamContract.View> implements MyTeamContract.Presenter {
    private List<TeamBean> myTeamList = new ArrayList<>();
    private MyTeamModel model;
    public MyTeamPresenter() {
        model = new MyTeamModel();
    }
    @Override
    public void getData(){
        addDisposable(model.getData()
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (data.code == 200 && data.data != null) {
                        if (!isViewAttached()) return;
                        // Clearing and refilling in place keeps the same list instance, so any
                        // caller holding the reference from getMyTeamList sees the new data.
                        myTeamList.clear();
                        myTeamList.addAll(data.data);
                        mView.update();
                    }
                }));
    }
    @Override
    public List<TeamBean> getMyTeamList() {
        return myTeamList;
    }
}
