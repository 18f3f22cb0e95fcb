/*
 * Shows a contact-service screen. A static launcher opens it with an explicit intent, and `init`
 * sets the title and makes the back row close it. Its presenter gets this activity as both context
 * and view, and the screen reuses the about-us view contract.
 */
package com.valrono.mastermarket.module.mine.ContactService;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.valrono.mastermarket.R;
import com.valrono.mastermarket.base.BaseMVPActivity;
import com.valrono.mastermarket.module.mine.MineSet.AboutUs.IAboutUs;

public class ContactService extends BaseMVPActivity<ContactServicePresenter>implements IAboutUs {
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;

    /**
     * Opens this screen from the given activity, using that activity as the intent's context; no
     * extras are added.
     */
    public static void toServiceActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactService.class);
        activity.startActivity(intent);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.contact_service;
    }

    @Override
    protected ContactServicePresenter getPresenter() {
        return new ContactServicePresenter(this, this);
    }

    @Override
    public void init() {
        // The title comes from a string resource, so it follows the app's locale resources.
        title.setText(getResources().getString(R.string.contact_service));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only this activity, which returns the user to the screen that launched
                // it.
                finish();
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }
}
