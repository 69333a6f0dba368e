/*
 * Handles personal identity verification. Two methods send a name, id number and mobile to the
 * same telecom3Factors check, and a third sends a single code to checkPersonCode. nextStep and
 * nextStep2 build identical requests and differ only in their callbacks: nextStep reports both
 * success and failure to the view, while nextStep2 reports only success and leaves failures to a
 * toast. nextStep2_2 passes the server message to the view on failure as well as toasting it.
 */
package com.calravo.mine.presenter;

import com.calravo.mine.contract.ESPersonContract;
import com.calravo.mine.requestbean.ESPersonRequest;
import com.valdenex.common.basebean.BaseRequest;
import com.valdenex.common.http.Api;
import com.valdenex.common.utils.CommonToast;
import com.valdenex.common.widgets.CustomTransformer;
import com.valdenex.core.basemvp.BasePresenter;

public class ESPersonPresenter extends BasePresenter<ESPersonContract.View> implements ESPersonContract.Presenter {



    @Override
    public void nextStep(final String username, final String shenfenzheng, final String phone) {
        ESPersonRequest request = new ESPersonRequest();
        // The id number argument fills idNumber, the user name fills name and the phone fills
        // mobile.
        request.idNumber = shenfenzheng;
        request.name = username;
        request.mobile = phone;

        addDisposable(Api.get().telecom3Factors(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.nextStepSuccess();
                        } else {
                            // Failure is reported to the view before the server message is
                            // toasted.
                            mView.nextStepFail();
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
            ));
    }

    @Override
    public void nextStep2(String username, String shenfenzheng, String phone) {
        // Same request as nextStep; only the result callbacks differ.
        ESPersonRequest request = new ESPersonRequest();
        request.idNumber = shenfenzheng;
        request.name = username;
        request.mobile = phone;

        addDisposable(Api.get().telecom3Factors(new BaseRequest<>(request))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.nextStepSuccess2();
                        } else {
                            // This path has no failure callback, so the view learns of a failed
                            // check only through the toast.
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
            ));
    }

    //校验授权码
    @Override
    public void nextStep2_2(String yzm) {
        // The code is sent as the bare request body, with no other fields.
        addDisposable(Api.get().checkPersonCode(new BaseRequest<>(yzm))
                .compose(new CustomTransformer<>())
                .subscribe((o -> {
                    try {
                        if (o.code == 200) {
                            mView.nextStepSuccess2_2();
                        } else {
                            // The failure message is handed to the view as well as shown as a
                            // toast.
                            mView.nextStepFail2_2(o.msg);
                            CommonToast.showShort(o.msg);
                        }
                    } catch (Exception e) {

                    }
                })
        ));
    }
}
