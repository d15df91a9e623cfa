/*
 * Looks up the donation list view in a source layout and assigns it to a DonateActivity field,
 * then clears that field on unbind, which may run only once per binding.
 */
package com.syvaro.alwayson.activities;

import android.support.v7.widget.ListViewCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvaro.alwayson.R;

public class DonateActivity_ViewBinding implements Unbinder {
    private DonateActivity target;

    public DonateActivity_ViewBinding(DonateActivity target, View source) {
        this.target = target;

        // Fails if the source has no donation_list view or it is not a ListViewCompat.
        target.donationList = Utils.findRequiredViewAsType(source, R.id.donation_list, "field 'donationList'", ListViewCompat.class);
    }

    public void unbind() {
        DonateActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Nulling the target first makes any second unbind call hit the exception above.
            this.target = null;
            target.donationList = null;
        }
    }
}
