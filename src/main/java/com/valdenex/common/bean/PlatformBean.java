/*
 * Represents a node in a two-level picker tree: a code, a name and an optional list of children of
 * the same type. getSeconds returns the children and getThirds a new empty list on each call, so
 * the tree stops at the second level; getId gives the code, while getName and getTypeName both
 * give the name.
 */
package com.valdenex.common.bean;

import com.valdenex.common.widgets.picker.entity.LinkageFirst;
import com.valdenex.common.widgets.picker.entity.LinkageSecond;

import java.util.ArrayList;
import java.util.List;

public class PlatformBean implements LinkageFirst<PlatformBean>, LinkageSecond<PlatformBean> {
    private String code;
    private String name;
    private List<PlatformBean> children;

    /**
     * Sets only the name, so code and children stay null until their setters run and getSeconds
     * returns null for a leaf built this way.
     */
    public PlatformBean(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTypeName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PlatformBean> getChildren() {
        return children;
    }

    public void setChildren(List<PlatformBean> children) {
        this.children = children;
    }

    @Override
    public List<PlatformBean> getSeconds() {
        return children;
    }

    @Override
    public List<PlatformBean> getThirds() {
        // A new empty list on every call, so items added to it are lost and never stored on this
        // bean.
        return new ArrayList<>();
    }

    @Override
    public Object getId() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }
}
