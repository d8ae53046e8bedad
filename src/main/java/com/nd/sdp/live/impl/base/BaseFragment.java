package com.nd.sdp.live.impl.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/** Base of the component's fragments: act is the activity while attached. */
public class BaseFragment extends Fragment {
    protected FragmentActivity act;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        act = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        act = null;
    }
}
