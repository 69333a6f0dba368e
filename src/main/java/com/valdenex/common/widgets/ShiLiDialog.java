package com.valdenex.common.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

import com.valdenex.common.R;
import com.valdenex.core.imageload.DJImageView;

/**
 * Shows a sample picture (示例) of what to upload: a network image through show(url) and
 * loadImage(), or a drawable of the app through showLocal(resources, id) and loadLocalImage().
 * A tap on the picture or the close button dismisses it.
 */
public class ShiLiDialog extends AppCompatDialog {

    private DJImageView image;
    private ImageView localImage;

    private String url;
    private Resources resources;
    private int resId;

    public ShiLiDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_shili);
        image = findViewById(R.id.image);
        localImage = findViewById(R.id.local_image);
        image.setOnClickListener(v -> dismiss());
        localImage.setOnClickListener(v -> dismiss());
        findViewById(R.id.close).setOnClickListener(v -> dismiss());
    }

    /**
     * Shows the dialog for the picture at url; loadImage() then loads it.
     */
    public ShiLiDialog show(String url) {
        super.show();
        this.url = url;
        return this;
    }

    /**
     * Shows the dialog for the drawable resId of resources; loadLocalImage() then sets it.
     */
    public ShiLiDialog showLocal(Resources resources, int resId) {
        super.show();
        this.resources = resources;
        this.resId = resId;
        return this;
    }

    public void loadImage() {
        localImage.setVisibility(View.GONE);
        image.setVisibility(View.VISIBLE);
        image.load(url);
    }

    public void loadLocalImage() {
        image.setVisibility(View.GONE);
        localImage.setVisibility(View.VISIBLE);
        localImage.setImageDrawable(resources.getDrawable(resId, null));
    }
}
