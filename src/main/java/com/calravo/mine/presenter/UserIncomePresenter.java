/*
 * Loads a user's income records in a single request, passing isGet, phone, start and end through
 * to the model. Each successful load replaces userIncomeList and sends getAllSpor to the view's
 * update method. The view then reads the records through getUserIncomeList.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.UserIncomeContract;
import com.calravo.mine.model.UserIncomeModel;
import com.valdenex.common.bean.PartnerOrderVosBean;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class UserIncomePresenter extends BasePresenter<UserIncomeContract.View> implements UserIncomeContract.Presenter {
    private List<PartnerOrderVosBean> userIncomeList = new ArrayList<>();
    private UserIncomeModel model;

    public UserIncomePresenter() {
        model = new UserIncomeModel();
    }
    @Override
    public void getData(int isGet ,String phone,String start,String end) {
        addDisposable(model.getData( isGet,phone,start,end)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    // A null body or a null record list leaves both the list and the view
                    // unchanged.
                    if (data.code == 200 && data.data != null && data.data.getPartnerOrderVos() != null) {

                        // There is no paging here: every response replaces the whole list, so
                        // repeated calls never accumulate records.
                        userIncomeList.clear();
                        userIncomeList.addAll(data.data.getPartnerOrderVos());
                        mView.update(data.data.getAllSpor());
                    }
                }));
    }
    @Override
    public List<PartnerOrderVosBean> getUserIncomeList() {
        return userIncomeList;
    }
}
