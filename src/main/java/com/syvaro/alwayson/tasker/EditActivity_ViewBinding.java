/*
 * Fills an EditActivity's two radio-group fields from a view when constructed, and nulls them in
 * unbind, which may run only once per binding.
 */
package com.syvaro.alwayson.tasker;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.b.a;

import com.syvaro.alwayson.R;

public final class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    public EditActivity_ViewBinding(EditActivity target, View view) {
        this.target = target;
        target.groupToggle = a.c(view, R.id.tasker_radio_group,
                "field 'groupToggle'", RadioGroup.class);
        target.groupOrientation = a.c(view, R.id.tasker_radio_group_orientation,
                "field 'groupOrientation'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        EditActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind call fail at the check above.
        this.target = null;
        target.groupToggle = null;
        target.groupOrientation = null;
    }

}
