package com.valdenex.common.widgets.picker.entity;

import java.util.List;

/**
 * An item of a linkage picker's first wheel, holding the items of the second.
 */
public interface LinkageFirst<Snd> {

    Object getId();

    String getName();

    List<Snd> getSeconds();
}
