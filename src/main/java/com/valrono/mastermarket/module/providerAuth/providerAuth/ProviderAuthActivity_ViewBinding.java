/*
 * Finds each view of ProviderAuthActivity under its window's decor view, assigns the bound fields
 * and wires click listeners to the activity's handler methods. Every handler is wrapped in
 * ButterKnife's DebouncingOnClickListener, which drops taps that come in quick succession. The
 * view2131558781-style fields keep the clicked views only so that unbind can remove their
 * listeners. unbind clears the fields and listeners in one pass and throws if it is called a
 * second time.
 */
package com.valrono.mastermarket.module.providerAuth.providerAuth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrono.mastermarket.R;

public class ProviderAuthActivity_ViewBinding implements Unbinder {
    private ProviderAuthActivity target;

    private View view2131558781;
    private View view2131558784;
    private View view2131558786;
    private View view2131558607;

    @UiThread
    public ProviderAuthActivity_ViewBinding(ProviderAuthActivity target) {
        // Uses the decor view as the root so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProviderAuthActivity_ViewBinding(final ProviderAuthActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout,
        // and the quoted text names the field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_card_auth_btn, "field 'idcardBtn' and method 'onIdCardBtnClick'");
        // idcardBtn is declared as a plain View, so no cast is needed.
        target.idcardBtn = view;
        view2131558781 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIdCardBtnClick(p0);
            }
        });
        target.idcardStateTv = Utils.findRequiredViewAsType(source, R.id.id_card_auth_state, "field 'idcardStateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.king_btn, "field 'kingBtn' and method 'onKingBtnClick'");
        // castView fails with the field name if the found view is not a TextView.
        target.kingBtn = Utils.castView(view, R.id.king_btn, "field 'kingBtn'", TextView.class);
        view2131558784 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKingBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lol_btn, "field 'lolBtn' and method 'onLolBtnClick'");
        target.lolBtn = Utils.castView(view, R.id.lol_btn, "field 'lolBtn'", TextView.class);
        view2131558786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLolBtnClick(p0);
            }
        });
        target.kingImageView = Utils.findRequiredViewAsType(source, R.id.king_logo, "field 'kingImageView'", ImageView.class);
        target.lolImageView = Utils.findRequiredViewAsType(source, R.id.lol_logo, "field 'lolImageView'", ImageView.class);
        // back has a click method but no field, so only its listener is stored.
        view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
        view2131558607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProviderAuthActivity target = this.target;
        // A second unbind fails at once instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.idcardBtn = null;
        target.idcardStateTv = null;
        target.kingBtn = null;
        target.lolBtn = null;
        target.kingImageView = null;
        target.lolImageView = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through them.
        view2131558781.setOnClickListener(null);
        view2131558781 = null;
        view2131558784.setOnClickListener(null);
        view2131558784 = null;
        view2131558786.setOnClickListener(null);
        view2131558786 = null;
        view2131558607.setOnClickListener(null);
        view2131558607 = null;
    }
}
