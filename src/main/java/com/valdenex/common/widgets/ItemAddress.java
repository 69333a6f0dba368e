/*
 * A LinearLayout that inflates an address card and fills it from one of two bean types. Every
 * constructor goes through initView, which inflates the layout into this view and binds its
 * children. Each setter switches between an empty placeholder and the address block. setAddress
 * handles a single address, treating null or empty as no address. setAddressList also marks the
 * default address, masks the phone number and fills the region and zip fields.
 */
package com.valdenex.common.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valdenex.common.R;
import com.valdenex.common.R2;
import com.valdenex.common.bean.Address;
import com.valdenex.common.bean.AddressList;

public class ItemAddress extends LinearLayout {
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.mobile)
    TextView mobile;
    @BindView(R2.id.address)
    TextView address;
    @BindView(R2.id.ll_address)
    LinearLayout llAddress;
    @BindView(R2.id.address1)
    TextView address1;
    @BindView(R2.id.zipcode)
    TextView zipcode;
    @BindView(R2.id.empty)
    LinearLayout emptyTitle;
    @BindView(R2.id.moren_image)
    ImageView morenImage;

    /**
     * Holds the context passed to initView. The methods shown here do not read it.
     */
    private Context context;

    public ItemAddress(Context context) {
        super(context);
        initView(context);
    }

    public ItemAddress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ItemAddress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflates with this as the parent, so the layout's views become children of this view and
        // ButterKnife.bind(this) can find them.
        inflate(context, R.layout.layout_item_address, this);
        ButterKnife.bind(this);
    }

    public void setAddress(Address address){
        // A null address and an address that reports isEmpty are handled the same way: the
        // placeholder shows and the details are hidden.
        if(address == null || address.isEmpty()){
            emptyTitle.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }else {
            emptyTitle.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            name.setText(address.getDeliverOwner());
            mobile.setText(address.getDeliveryTelephone());
            // Only name, phone and detail are set on this path. The zip, region and default-marker
            // views keep whatever they showed before.
            this.address.setText(address.getDeliveryAddrDetail());
        }
    }

    public void setAddressList(AddressList address){
        // Here only null shows the placeholder. Unlike setAddress, this path has no emptiness
        // check.
        if(address == null){
            emptyTitle.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.GONE);
        }else {
            //"1" 为默认地址标识
            if(!TextUtils.isEmpty(address.getPrimaryFlag())&&(address.getPrimaryFlag().equals("1"))){
                morenImage.setVisibility(View.VISIBLE);
            }else {
                morenImage.setVisibility(View.GONE);
            }
            emptyTitle.setVisibility(View.GONE);
            llAddress.setVisibility(View.VISIBLE);
            name.setText(address.getDeliveryName());
            // 中间四位打码，号码过短时原样显示
            String telephone = address.getDeliveryTelephone();
            if(telephone != null && telephone.length() >= 7){
                // Keeps the first three characters and everything from index 7 on. For example,
                // "12345678901" becomes "123****8901", and a 7-character number becomes its first
                // three characters plus four stars.
                mobile.setText(telephone.substring(0,3)+"****"+telephone.substring(7,telephone.length()));
            }else {
                mobile.setText(telephone);
            }
            // Joins province, city and region with hyphens, so "P", "C" and "R" display as
            // "P-C-R".
            this.address.setText(address.getProvince() + "-" + address.getCity() + "-" + address.getRegion());
            address1.setText(address.getAddress());
            zipcode.setText(address.getZipCode());
        }
    }
}
