/*
 * Binds a list of Address items to item_address rows showing owner, phone and address detail, and
 * marks at most one row as chosen. The chosen index is set from outside through
 * setLastClickPosition. convert compares each row's adapter position with that index to pick the
 * checked or plain checkbox icon, and getSelected returns the address at that index or null.
 */
package com.calravo.shoppingcart.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.calravo.shoppingcart.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valdenex.common.bean.Address;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {


    /**
     * Minus one means no row is chosen.
     */
    private int lastClickPosition = -1;

    public AddressAdapter(List<Address> data) {
        super(R.layout.item_address, data);
    }

    /**
     * Only stores the index; rows keep their old icons until the adapter rebinds them.
     */
    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    public Address getSelected() {
        if (lastClickPosition == -1) {
            return null;
        }
        // An index past the end of a shrunken list yields null instead of throwing.
        if (getData().size() > lastClickPosition) {
            return getData().get(lastClickPosition);
        }
        return null;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Address item) {
        helper.setText(R.id.name, "收货人：" + item.getDeliverOwner())
                .setText(R.id.mobile, item.getDeliveryTelephone())
                .setText(R.id.address, item.getDeliveryAddrDetail());
        ImageView addressImageView = helper.getView(R.id.checkbox);
        addressImageView.setImageResource(lastClickPosition == helper.getAdapterPosition() ?
                R.drawable.icon_checkbox_checked : R.drawable.icon_checkbox_primary);
    }

}
