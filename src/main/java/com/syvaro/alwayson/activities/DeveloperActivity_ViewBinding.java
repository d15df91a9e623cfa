/*
 * Links DeveloperActivity's fields to views inside a root view. The constructor assigns the
 * profile image and a collection built from four link layouts to the activity, and unbind clears
 * those fields exactly once.
 */
package com.syvaro.alwayson.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.b.a;

import com.syvaro.alwayson.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DeveloperActivity_ViewBinding implements Unbinder {
    private DeveloperActivity target;

    public DeveloperActivity_ViewBinding(DeveloperActivity developerActivity, View view) {
        this.target = developerActivity;
        developerActivity.profileImageView = a.c(view, R.id.profile_image, "field 'profileImageView'", CircleImageView.class);

        // The ids are listed in a fixed order (twitter, google_play, linkedin, github), and code
        // that indexes developerLinks depends on that order.
        developerActivity.developerLinks = a.a(
            new LinearLayout[]{
                a.c(view, R.id.twitter, "field 'developerLinks'", LinearLayout.class),
                a.c(view, R.id.google_play, "field 'developerLinks'", LinearLayout.class),
                a.c(view, R.id.linkedin, "field 'developerLinks'", LinearLayout.class),
                a.c(view, R.id.github, "field 'developerLinks'", LinearLayout.class)
            }
        );
    }

    @Override
    public void unbind() {
        DeveloperActivity target = this.target;
        // target is nulled below, so a second unbind call reaches this branch and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.profileImageView = null;
        target.developerLinks = null;
    }
}
