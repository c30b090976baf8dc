/*
 * Binds the dialog's two buttons by looking up required views by id in source and casting them
 * into the target's fields. The returned unbinder later nulls those fields, and unbinding a second
 * time throws IllegalStateException.
 */
package com.ixbetia.eagle.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixbetia.eagle.R;

@SuppressWarnings({"unchecked", "deprecation"})
public class ChooseTestTypeDialog$$ViewBinder<T extends ChooseTestTypeDialog> implements ViewBinder<T> {
	@Override public Unbinder bind(Finder finder, T target, Object source) {
		return bindViews(finder, target, source);
	}

	public Unbinder bindViews(Finder finder, T target, Object source) {
		DialogUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// The quoted field name is used in the error raised when the view is absent from the
		// layout.
		view = finder.findRequiredView(source, R.id.bt_test_with_sensor, "field 'bt_test_with_sensor'");
		target.bt_test_with_sensor = finder.castView(view, R.id.bt_test_with_sensor, "field 'bt_test_with_sensor'");
		view = finder.findRequiredView(source, R.id.bt_test_without_sensor, "field 'bt_test_without_sensor'");
		target.bt_test_without_sensor = finder.castView(view, R.id.bt_test_without_sensor, "field 'bt_test_without_sensor'");
		return unbinder;
	}

	// Overridable hook so a subclass can supply its own unbinder.
	protected DialogUnbinder<T> createUnbinder(T target) {
		return new DialogUnbinder<>(target);
	}

	public static class DialogUnbinder<T extends ChooseTestTypeDialog> implements Unbinder {
		private T target;

		protected DialogUnbinder(T target) {
			this.target = target;
		}

		@Override public final void unbind() {
			// The target is cleared after the first unbind, so a repeat call reaches this throw.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			clearViews(target);
			target = null;
		}

		protected void clearViews(T target) {
			target.bt_test_with_sensor = null;
			target.bt_test_without_sensor = null;
		}
	}
}
