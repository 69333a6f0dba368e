/*
 * Loads one of three record lists for a tabbed view, chosen by tab index. Tab 0 asks the tenant
 * record endpoint, tab 1 the record list and tab 2 the abort-tenant list. Each request fetches
 * page 1 with size 999 and passes through CustomTransformer. On code 200 with a non-empty list,
 * every item is stamped with a flag naming its source before updateList is called. All
 * subscriptions go to addDisposable.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.ApplyContract;
import com.calravo.mine.requestbean.ApplyRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

import java.util.List;

public class ApplyPresenter extends BasePresenter<ApplyContract.View> implements ApplyContract.Presenter {

    private CompanyAuthInfo model;

    /**
     * 根据表格index加载对应数据
     * @param tabIndex 表格index
     */
    public void loadData(int tabIndex) {
        // An index other than 0, 1 or 2 matches no case, so nothing is loaded.
        switch (tabIndex) {
            case 0://商家认证
                requestCompanyAuth();
                break;
            case 1://签约记录
                requestNameAuth();
                break;
            case 2://解约记录
                requestNameOutAuth();
                break;
        }
    }

    /**
     * 商家认证
     */
    private void requestCompanyAuth() {
        // This tab differs from the other two only in its field values and endpoint: an empty
        // delStatus with recordFlag "1". The other tabs send delStatus "0" or "1" with an empty
        // recordFlag. Page 1 with size 999 fetches up to 999 records in one page.
        ApplyRequest request = new ApplyRequest();
        request.delStatus = "";
        request.pageNum = 1;
        request.pageSize = 999;
        request.recordFlag = "1";
        addDisposable(
                Api.get().getTenantRecordList(new BaseRequest<>(request))
                        .compose(new CustomTransformer<>())
                        .subscribe(data -> {
                            if (data.code == 200) {
                                // A null body or an empty list skips updateList, so a tab with no
                                // records keeps whatever the view was already showing.
                                if (data.data != null && data.data.list.size() > 0) {
                                    mView.updateList(
                                            addFlagInList(
                                                    data.data.list,
                                                    "user_auth"
                                            ));
                                }
                            }
                        })
        );
    }

    /**
     * 个人签约记录
     */
    private void requestNameAuth() {
        ApplyRequest request = new ApplyRequest();
        // delStatus "0" with an empty recordFlag. The tab-2 request below differs only in
        // delStatus "1" and the endpoint it calls.
        request.delStatus = "0";
        request.pageNum = 1;
        request.pageSize = 999;
        request.recordFlag = "";
        addDisposable(
                Api.get().getRecordList(new BaseRequest<>(request))
                        .compose(new CustomTransformer<>())
                        .subscribe(data -> {
                            if (data.code == 200) {
                                // The same non-empty rule applies; items are tagged "user_signin"
                                // before display.
                                if (data.data != null && data.data.list.size() > 0) {
                                    mView.updateList(
                                            addFlagInList(
                                                    data.data.list,
                                                    "user_signin"
                                            ));
                                }
                            }
                        })
        );
    }

    /**
     * 个人解约进度
     */
    private void requestNameOutAuth() {
        ApplyRequest request = new ApplyRequest();
        // delStatus "1" selects this tab's records; paging and recordFlag match tab 1.
        request.delStatus = "1";
        request.pageNum = 1;
        request.pageSize = 999;
        request.recordFlag = "";
        addDisposable(
                Api.get().getAbortTenantList(new BaseRequest<>(request))
                        .compose(new CustomTransformer<>())
                        .subscribe(data -> {
                            if (data.code == 200) {
                                // The same success and non-empty checks apply; items are tagged
                                // "user_out".
                                if (data.data != null && data.data.list.size() > 0) {
                                    mView.updateList(
                                            addFlagInList(
                                                    data.data.list,
                                                    "user_out"
                                            ));
                                }
                            }
                        })
        );
    }

    /**
     * 为每个item设置标记
     */
    private List<CompanyAuthInfo> addFlagInList(List<CompanyAuthInfo> list, String flag) {
        // Tags each item in place and returns the same list object, not a copy. A list of three
        // entries comes back with all three holding the given flag. Since each tab uses a
        // different flag string, every displayed item carries its source tab.
        for(CompanyAuthInfo ca : list) {
            ca.setFlag(flag);
        }
        return list;
    }

}
