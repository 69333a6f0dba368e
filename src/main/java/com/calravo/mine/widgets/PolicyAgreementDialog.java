/*
 * A dialog that shows a web page under a title, with cancel and confirm buttons. Callers set the
 * url and optional title through chained setters before show, because onCreate reads them once
 * when it builds the view. An optional BtnListener hears which button closed it.
 */
package com.calravo.mine.widgets;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calravo.mine.R;
import com.calravo.mine.R2;

public class PolicyAgreementDialog extends AppCompatDialog {

    @BindView(R2.id.xieyi_title)
    TextView xieyiTitle;
    @BindView(R2.id.web_view)
    WebView webView;
    private String url;
    private String title;
    private BtnListener listener;



    public PolicyAgreementDialog(Context context) {

        this(context, R.style.common_dialog);

    }

    private PolicyAgreementDialog(Context context, int styleId) {
        super(context, styleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_agreement);
        ButterKnife.bind(this);

        initView();

    }

    private void initView(){
        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for the loaded page.
        webSettings.setJavaScriptEnabled(true);

        // A null or empty title leaves the layout's own title text.
        if (title != null && !title.equals("")) {
            xieyiTitle.setText(title);
        }

        webView.loadUrl(url);

    }

    /**
     * Must be called before the first show; a later change is not loaded, since the page loads
     * only in onCreate.
     */
    public PolicyAgreementDialog setUrl(String url){
        this.url = url;
        return this;
    }

    public PolicyAgreementDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public PolicyAgreementDialog show(boolean canTouchOutside, boolean canCancle) {
        super.show();
        setCanceledOnTouchOutside(canTouchOutside);
        setCancelable(canCancle);
        return this;
    }


    public void setListener(BtnListener listener){
        this.listener = listener;
    }

    public interface BtnListener{
        void cancel();
        void sure();
    }

    /**
     * Both buttons dismiss first and then call the listener if one was set; with none set, they
     * just close.
     */
    @OnClick({R2.id.cancel, R2.id.sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
            if(listener!=null){
                listener.cancel();
            }
        } else if (id == R.id.sure) {
            dismiss();
            if(listener!=null){
                listener.sure();
            }
        }
    }
}
