/*
 * Fetches paged income records and accumulates them in myIncomeList, which the view reads through
 * getMyIncomeList. Page 0 replaces the list and later pages append to it. Each successful page
 * also pushes the total amount to the view as a string, and a page shorter than the page size
 * signals the end of data.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.MyIncomeContract;
import com.calravo.mine.model.MyIncomeModel;
import com.valdenex.common.Constants;
import com.valdenex.common.bean.PartnerOrderVosBean;
import com.valdenex.common.requestbean.MyEarningAllBean;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyIncomePresenter extends BasePresenter<MyIncomeContract.View> implements MyIncomeContract.Presenter {
    private List<PartnerOrderVosBean> myIncomeList = new ArrayList<>();
    /**
     * Every request uses this fixed size; callers choose only pageNum.
     */
    private int pageSize = Constants.PAGE_SIZE;
    private MyIncomeModel model;
    public MyIncomePresenter() {
        model = new MyIncomeModel();
    }
    @Override
    public void getData(int justLookSpor,int pageNum,int isGet ,String phone,String start,String end) {
        addDisposable(model.getData(justLookSpor,pageNum, pageSize, isGet,phone,start,end)
                .compose(new CustomTransformer<>())
                .subscribe(data -> {
                    if (!isViewAttached()) return;
                    // A null body or a null record list is ignored entirely: the list, the total
                    // and the end-of-data state all stay unchanged.
                    if (data.code == 200 && data.data != null && ((MyEarningAllBean)data.data).getList() != null) {
                        if (pageNum == 0) {
                            myIncomeList.clear();
                        }
                        myIncomeList.addAll((((MyEarningAllBean)data.data).getList()));
                        mView.update(""+(((MyEarningAllBean)data.data).getTotalAmount()));
                        // Example: if Constants.PAGE_SIZE is 10, a page of 7 records calls
                        // loadEnd, but a full page of 10 does not, so the next request returns an
                        // empty list, which then ends loading.
                        if((((MyEarningAllBean)data.data).getList()).size() < Constants.PAGE_SIZE){
                            mView.loadEnd();
                        }
                    }
                }));
    }
    @Override
    public List<PartnerOrderVosBean> getMyIncomeList() {
        return myIncomeList;
    }
}
