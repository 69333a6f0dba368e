package com.valdenex.common.widgets.picker.picker;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.valdenex.common.widgets.picker.entity.LinkageFirst;
import com.valdenex.common.widgets.picker.entity.LinkageSecond;
import com.valdenex.common.widgets.picker.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two or three linked wheels: the second shows the children of the first's selection, the third
 * those of the second's. Choosing on a wheel sends the wheels after it back to their first item.
 */
public abstract class LinkagePicker<Fst extends LinkageFirst<Snd>, Snd extends LinkageSecond<Trd>, Trd> extends WheelPicker {

    private final List<Fst> firsts;
    private int firstIndex;
    private int secondIndex;
    private int thirdIndex;
    private boolean hideCounty;
    private String firstLabel = "";
    private String secondLabel = "";
    private String thirdLabel = "";
    private OnAddressPickListener<Fst, Snd, Trd> listener;
    private WheelView secondWheel;
    private WheelView thirdWheel;

    public LinkagePicker(Activity activity, List<Fst> firsts) {
        super(activity);
        this.firsts = firsts;
    }

    /**
     * Shows only the first two wheels; the selected third is then null.
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setLabel(String firstLabel, String secondLabel, String thirdLabel) {
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    /**
     * Preselects by names, each within the one before; a name not found selects the first item
     * of its wheel and of those after it.
     */
    public void setSelectedItem(String first, String second, String third) {
        firstIndex = indexOf(firsts, first);
        secondIndex = indexOf(seconds(), second);
        thirdIndex = indexOf(thirds(), third);
    }

    private int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(name, nameOf(items.get(i)))) return i;
        }
        return 0;
    }

    public void setOnAddressPickListener(OnAddressPickListener<Fst, Snd, Trd> listener) {
        this.listener = listener;
    }

    /**
     * Null when there are no items.
     */
    public Fst getSelectedProvince() {
        return firsts.isEmpty() ? null : firsts.get(firstIndex);
    }

    /**
     * Null when the selected first item has no children.
     */
    public Snd getSelectedCity() {
        List<Snd> seconds = seconds();
        return seconds.isEmpty() ? null : seconds.get(secondIndex);
    }

    /**
     * Null when hidden or when the selected second item has no children.
     */
    public Trd getSelectedCounty() {
        if (hideCounty) return null;
        List<Trd> thirds = thirds();
        return thirds.isEmpty() ? null : thirds.get(thirdIndex);
    }

    private List<Snd> seconds() {
        Fst first = getSelectedProvince();
        return first == null || first.getSeconds() == null ? new ArrayList<>() : first.getSeconds();
    }

    private List<Trd> thirds() {
        Snd second = getSelectedCity();
        return second == null || second.getThirds() == null ? new ArrayList<>() : second.getThirds();
    }

    private List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(nameOf(item));
        return names;
    }

    /**
     * The text of an item of any of the wheels.
     */
    protected abstract String nameOf(Object item);

    @Override
    protected View makeCenterView() {
        LinearLayout row = makeRow();
        WheelView firstWheel = makeWheel(row);
        makeLabel(row, firstLabel);
        secondWheel = makeWheel(row);
        makeLabel(row, secondLabel);
        if (!hideCounty) {
            thirdWheel = makeWheel(row);
            makeLabel(row, thirdLabel);
        }
        firstWheel.setItems(names(firsts), firstIndex);
        secondWheel.setItems(names(seconds()), secondIndex);
        if (thirdWheel != null) {
            thirdWheel.setItems(names(thirds()), thirdIndex);
        }
        firstWheel.setOnWheelListener(index -> {
            firstIndex = index;
            secondIndex = 0;
            secondWheel.setItems(names(seconds()), 0);
            resetThird();
        });
        secondWheel.setOnWheelListener(index -> {
            secondIndex = index;
            resetThird();
        });
        if (thirdWheel != null) {
            thirdWheel.setOnWheelListener(index -> thirdIndex = index);
        }
        return row;
    }

    private void resetThird() {
        thirdIndex = 0;
        if (thirdWheel != null) {
            thirdWheel.setItems(names(thirds()), 0);
        }
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onAddressPicked(getSelectedProvince(), getSelectedCity(), getSelectedCounty());
        }
    }

    public interface OnAddressPickListener<Fst, Snd, Trd> {
        void onAddressPicked(Fst first, Snd second, Trd third);
    }
}
