/*
 * Renders three kinds of application records, chosen by item.getFlag(): user_signin, user_auth and
 * user_out. Each kind sets a status badge, fills a different set of text lines and opens its own
 * detail screen on click. convert keeps the row's views in shared fields that are reassigned on
 * every bind, and showPop routes a click to the matching activity by flag. Records with any other
 * flag are left unbound.
 */
package com.calravo.mine.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calravo.mine.R;
import com.calravo.mine.view.CompanyAuthorizationActivity;
import com.calravo.mine.view.NameAuthorizationActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.CompanyAuthInfo;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<CompanyAuthInfo, BaseViewHolder> {

    /**
     * These hold views of whichever row was bound last; they are valid only inside the current
     * convert call.
     */
    ImageView statusImage;
    TextView parms3, parms4;
    /**
     * Set only by the two-argument constructor, and convert decodes the badge through it, so that
     * constructor is the one convert relies on.
     */
    private Resources resources;

    public ApplyAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public ApplyAdapter(List<CompanyAuthInfo> data, Resources resources) {
        super(R.layout.layout_apply_item, data);
        this.resources = resources;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CompanyAuthInfo item) {
        parms3 = helper.getView(R.id.parms3);
        parms4 = helper.getView(R.id.parms4);
        statusImage = helper.getView(R.id.statusImage);
        // getFlag and getAuditStatus must be non-null. A status outside the listed values leaves
        // whatever background the recycled view already had.
        if (item.getFlag().equals("user_signin")) {
            LinearLayout.LayoutParams l_btn_Params = (LinearLayout.LayoutParams) statusImage.getLayoutParams();
            // Here 0 shows apply_status1, 1 shows apply_status2 and 2 shows apply_status3.
            if (item.getAuditStatus().equals("1")) {
                statusImage.setBackgroundResource(R.drawable.apply_status2);
            } else if (item.getAuditStatus().equals("2")) {
                statusImage.setBackgroundResource(R.drawable.apply_status3);
            } else if (item.getAuditStatus().equals("0")) {
                statusImage.setBackgroundResource(R.drawable.apply_status1);
            }
            // Every badge is sized from apply_status1, whatever image is shown. For example, a
            // 40x20 bitmap gives a 60x30 view.
            Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.apply_status1);
            l_btn_Params.width = (int) (1.5 * bm.getWidth());
            l_btn_Params.height = (int) (1.5 * bm.getHeight());
            statusImage.setLayoutParams(l_btn_Params);

            // A userSource of "tenant" shows the self-certified label; any other value shows the
            // platform label.
            helper.setText(R.id.merchant_name, item.getTenantName())
                    .setText(R.id.parms1, "用户姓名：" + item.getUserName())
                    .setText(R.id.parms2, "用户手机号：" + item.getUserMobile())
                    .setText(R.id.parms3, "类型：" + (item.getUserSource().equals("tenant") ? "自主认证" : "平台认证"))
                    .setText(R.id.parms4, "申请时间：" + item.getCreateTime());


            helper.getView(R.id.ll_item).setOnClickListener(v -> showPop(item, v, "user_signin"));

        } else if (item.getFlag().equals("user_auth")) {
            LinearLayout.LayoutParams l_btn_Params = (LinearLayout.LayoutParams) statusImage.getLayoutParams();
            if (item.getAuditStatus().equals("1")) {
                statusImage.setBackgroundResource(R.drawable.apply_status2);
            } else if (item.getAuditStatus().equals("2")) {
                statusImage.setBackgroundResource(R.drawable.apply_status3);
            } else if (item.getAuditStatus().equals("3")) {
                // For company authorization, apply_status1 corresponds to status 3 rather than 0.
                statusImage.setBackgroundResource(R.drawable.apply_status1);
            }
            Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.apply_status1);
            l_btn_Params.width = (int) (1.5 * bm.getWidth());
            l_btn_Params.height = (int) (1.5 * bm.getHeight());
            statusImage.setLayoutParams(l_btn_Params);

            helper.setText(R.id.merchant_name, item.getTenantName());
            helper.setText(R.id.parms1, "类型：" + (item.getTenantSource().equals("tenant") ? "自主认证" : "平台认证"));
            // Masks characters 4 to 7 of the tax ID, so "ABCDEFGHIJ" becomes "ABCD****IJ". An ID
            // shorter than 8 is masked from index 4 to its end. One shorter than 4 throws
            // StringIndexOutOfBoundsException, and a null ID throws as well.
            StringBuilder sb = new StringBuilder(item.getTenantScc());
            sb.replace(4, 8, "****");
            helper.setText(R.id.parms2, "税号：" + sb.toString());
            helper.setText(R.id.parms3, "申请时间：" + item.getCreatedTime());
            // Company rows have only three text lines, so the fourth is hidden.
            parms4.setVisibility(View.GONE);

            helper.getView(R.id.ll_item).setOnClickListener(v -> showPop(item, v, "user_auth"));

        } else if (item.getFlag().equals("user_out")) {
            LinearLayout.LayoutParams l_btn_Params = (LinearLayout.LayoutParams) statusImage.getLayoutParams();
            if (item.getAuditStatus().equals("1")) {
                statusImage.setBackgroundResource(R.drawable.apply_status2);
            } else if (item.getAuditStatus().equals("2")) {
                statusImage.setBackgroundResource(R.drawable.apply_status3);
            } else if (item.getAuditStatus().equals("0")) {
                statusImage.setBackgroundResource(R.drawable.apply_status1);
            }

            Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.apply_status1);
            l_btn_Params.width = (int) (1.5 * bm.getWidth());
            l_btn_Params.height = (int) (1.5 * bm.getHeight());
            statusImage.setLayoutParams(l_btn_Params);

            helper.setText(R.id.merchant_name, item.getTenantName())
                    .setText(R.id.parms1, "类型：" + (item.getUserSource().equals("tenant") ? "自主认证" : "平台认证"))
                    .setText(R.id.parms2, "申请时间：" + item.getCreateTime());


            // Exit rows use only two text lines.
            parms3.setVisibility(View.GONE);
            parms4.setVisibility(View.GONE);
            helper.getView(R.id.ll_item).setOnClickListener(v -> showPop(item, v, "user_out"));
        }


    }


    /**
     * The flag passed from convert selects the screen. Company authorization gets mode 1 and the
     * record id. The other two kinds get the whole record, and exit rows also get tenantName and
     * auditStatus extras.
     */
    private void showPop(CompanyAuthInfo item, View anchorView, String userAuth) {
        if (userAuth.equals("user_auth")) {

            mContext.startActivity(CompanyAuthorizationActivity.getIntent(mContext, 1, item.getId()));

        } else if (userAuth.equals("user_signin")) {

            mContext.startActivity(NameAuthorizationActivity.getIntent(mContext, true, item));

        } else if (userAuth.equals("user_out")) {

            mContext.startActivity(NameAuthorizationActivity.getIntent(mContext, true, item).putExtra("tenantName", item.getTenantName()).putExtra("auditStatus", item.getAuditStatus()));

        }
    }


}
