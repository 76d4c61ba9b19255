/*
 * Base for fragments that only supply a layout ID. onCreateView inflates that layout without
 * attaching it, passes the new view to initView, then calls initListener, so subclasses find their
 * views before wiring listeners to them.
 */
package com.example.xiangqdyb3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutID(), then calls initView with the new view and initListener.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutID();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        initView(view);
        initListener();
        return view;
    }

    protected void initView(View view) {
    }

    protected void initListener() {
    }
}
