package com.nd.sdp.star.starmodule.layout;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in (star module SDK): the children of a ViewGroup as a single choice. A click selects the child and
 * deselects the others; a click on the selected child clears the choice. Then the listener is told.
 */
public final class RadioSelectList {
    private RadioSelectList() {
    }

    /** Covers the children there now and those added later. */
    public static void register(final ViewGroup group, final View.OnClickListener listener) {
        final View.OnClickListener select = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean selected = !v.isSelected();
                for (int i = 0; i < group.getChildCount(); i++) {
                    group.getChildAt(i).setSelected(false);
                }
                v.setSelected(selected);
                listener.onClick(v);
            }
        };
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setOnClickListener(select);
        }
        group.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                child.setOnClickListener(select);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    /** Selects the child whose tag equals the tag, deselects the others; null selects none. */
    public static void selectByTag(ViewGroup group, Object tag) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setSelected(tag != null && tag.equals(child.getTag()));
        }
    }
}
