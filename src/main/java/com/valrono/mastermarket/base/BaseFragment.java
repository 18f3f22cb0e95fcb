/*
 * Fragment counterpart of BaseActivity's error overlay: onViewCreated(View) finds
 * R.id.net_error_container, fills it with a NetErrorView and hides it, showNetError toggles it,
 * and a tap on it calls reTryLoad. onShow and onHide are empty hooks.
 */
package com.valrono.mastermarket.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.view.NetErrorView;

public class BaseFragment extends Fragment {
    private ViewGroup netErrorContainer;

    /**
     * This one-argument overload is not the framework's onViewCreated(View, Bundle), so a subclass
     * must call it itself; a layout without the container id leaves the overlay off.
     */
    protected void onViewCreated(View view) {
        netErrorContainer = (ViewGroup) view.findViewById(R.id.net_error_container);
        if (netErrorContainer != null) {
            NetErrorView netErrorView = new NetErrorView(getActivity());
            netErrorContainer.addView(netErrorView);
            netErrorContainer.setVisibility(View.GONE);
            netErrorContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reTryLoad();
                }
            });
        }
    }

    protected void showNetError(boolean netError) {
        if (netErrorContainer != null) {
            netErrorContainer.setVisibility(netError ? View.VISIBLE : View.GONE);
        }
    }

    protected void reTryLoad() {
    }

    public void onShow() {

    }

    public void onHide() {

    }

}
