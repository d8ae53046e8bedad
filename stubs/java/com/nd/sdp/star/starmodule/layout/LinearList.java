package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/** Stand-in (star module SDK): shows a collection as the children of a ViewGroup, one child an item. */
public final class LinearList {

    /** Makes and binds the child views. */
    public interface ViewController<T> {
        View createView(int index, ViewGroup parent);

        void onDataChange(int index, View view, ViewGroup parent, T item);
    }

    private LinearList() {
    }

    /** The group gets exactly one child an item: children are reused, made when missing, removed when extra. */
    public static <T> void init(ViewGroup group, Collection<T> data, ViewController<T> controller) {
        int index = 0;
        if (data != null) {
            for (T item : data) {
                View view = index < group.getChildCount() ? group.getChildAt(index) : null;
                if (view == null) {
                    view = controller.createView(index, group);
                    group.addView(view);
                }
                controller.onDataChange(index, view, group, item);
                index++;
            }
        }
        if (index < group.getChildCount()) {
            group.removeViews(index, group.getChildCount() - index);
        }
    }
}
