/*
 * Runs the first verification step for a company. The tenant's social credit code, name and legal
 * person are sent to the threeFactors check, and the view is told whether the check passed.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.ESCompanyContract;
import com.calravo.mine.requestbean.ESCompanyRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.bean.CompanyAuthInfo;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class ESCompanyPresenter extends BasePresenter<ESCompanyContract.View> implements ESCompanyContract.Presenter {




    @Override
    public void nextStep(CompanyAuthInfo tenant) {
        ESCompanyRequest request = new ESCompanyRequest();
        // The credit code goes into idNumber and the legal person into orgLegalName, so the
        // request carries the company's identity, not a person's.
        request.idNumber = tenant.getTenantScc();
        request.name = tenant.getTenantName();
        request.orgLegalName = tenant.getLegalPerson();

        addDisposable(Api.get().threeFactors(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.nextStep1Success();
                        } else {
                            // On failure the view callback runs first and the server message is
                            // then toasted. An exception thrown in this handler is caught, and
                            // then neither of them happens.
                            mView.nextStep1Fail();
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
            ));
    }

}
