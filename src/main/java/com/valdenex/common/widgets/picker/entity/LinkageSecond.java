package com.valdenex.common.widgets.picker.entity;

import java.util.List;

/**
 * An item of a linkage picker's second wheel, holding the items of the third.
 */
public interface LinkageSecond<Trd> {

    Object getId();

    String getName();

    List<Trd> getThirds();
}
