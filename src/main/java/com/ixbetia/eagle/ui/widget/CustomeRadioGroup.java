/*
 * Keeps a single selection across radio buttons that are direct children or sit one level down in
 * a RelativeLayout or LinearLayout child, and records the selected id itself in checkedId. Touch
 * listeners attached in addView select a button on ACTION_UP, uncheck the other buttons through
 * uncheckOthers and notify the group's own OnCheckedChangeListener. Direct radio buttons also get
 * a CheckedListener through HierarchyListener, which keeps checkedId in step when their state
 * changes; mProtectFromCheckedChange mutes it while the group unchecks the previous button itself.
 * check, clearCheck and getCheckedRadioButtonId all work on checkedId.
 */
package com.ixbetia.eagle.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

/**
 * Radio group that also handles radio buttons nested in RelativeLayout or LinearLayout children.
 */
public class CustomeRadioGroup extends RadioGroup {

    /**
     * A separate listener type from RadioGroup's; it is called only from the touch listeners, not
     * from check or clearCheck.
     */
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * -1 means nothing is selected.
     */
    private int checkedId = -1;
    /**
     * While true, CheckedListener ignores state changes, so unchecking the previous button from
     * inside it does not re-enter it.
     */
    private boolean mProtectFromCheckedChange = false;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    private HierarchyListener hierarchyListener;

    public CustomeRadioGroup(Context context) {
        super(context);
        init();
    }

    public CustomeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        checkedListener = new CheckedListener();

        hierarchyListener = new HierarchyListener();
        // Installed through super because this class's own setOnHierarchyChangeListener only
        // stores a caller's listener to be chained.
        super.setOnHierarchyChangeListener(hierarchyListener);

    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        // The caller's listener runs after the internal one, which stays in place.
        hierarchyListener.userListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // If an id was recorded before inflation finished, the button is checked again with
        // CheckedListener muted and the id recorded.
        if (checkedId != -1) {
            mProtectFromCheckedChange = true;
            setChildChecked(checkedId, true);
            mProtectFromCheckedChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Each touch listener returns true and so consumes every touch, which keeps the button's
        // own click handling from running; selection happens only on ACTION_UP.
        if (child instanceof RadioButton) {
            ((RadioButton) child).setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((RadioButton) child).setChecked(true);
                        // A direct button needs no setCheckedId call here: its CheckedListener,
                        // attached when super.addView reports the child, records the id as soon as
                        // setChecked(true) fires.
                        uncheckOthers((RadioButton) child);
                        if (onCheckedChangeListener != null) {
                            onCheckedChangeListener.onRadioChecked(CustomeRadioGroup.this, child.getId());
                        }
                    }
                    return true;
                }
            });
        } else if (child instanceof RelativeLayout) {
            // Only buttons already inside the container when it is added get a listener. Nested
            // buttons get no CheckedListener, so their listener sets checkedId explicitly.
            RelativeLayout container = (RelativeLayout) child;
            int size = container.getChildCount();
            for (int i = 0; i < size; i++) {
                final View view = container.getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton button = (RadioButton) view;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                button.setChecked(true);
                                uncheckOthers(button);
                                setCheckedId(button.getId());
                                if (onCheckedChangeListener != null) {
                                    onCheckedChangeListener.onRadioChecked(CustomeRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        } else if (child instanceof LinearLayout) {
            // Same wiring as for a RelativeLayout container.
            LinearLayout container = (LinearLayout) child;
            int size = container.getChildCount();
            for (int i = 0; i < size; i++) {
                final View view = container.getChildAt(i);
                if (view instanceof RadioButton) {
                    RadioButton button = (RadioButton) view;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // In LinearLayout containers the selection happens only on ACTION_UP,
                            // as in the other two cases.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                button.setChecked(true);
                                uncheckOthers(button);
                                setCheckedId(button.getId());
                                if (onCheckedChangeListener != null) {
                                    onCheckedChangeListener.onRadioChecked(CustomeRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }

        // Runs after the listeners are attached; for direct children it also triggers
        // HierarchyListener.
        super.addView(child, index, params);
    }

    /**
     * Walks the direct children and one level into RelativeLayout and LinearLayout children,
     * unchecking each radio button except checkedBtn; buttons nested deeper are not reached.
     */
    private void uncheckOthers(RadioButton checkedBtn) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            View v = getChildAt(i);
            if (v instanceof RadioButton) {
                if (v != checkedBtn) {
                    RadioButton rb = (RadioButton) v;
                    rb.setChecked(false);
                }
            } else if (v instanceof RelativeLayout) {

                RelativeLayout container = (RelativeLayout) v;
                int size = container.getChildCount();
                for (int j = 0; j < size; j++) {
                    final View view = container.getChildAt(j);
                    if (view instanceof RadioButton) {
                        RadioButton button = (RadioButton) view;
                        if (view != checkedBtn) {
                            button.setChecked(false);
                        }
                    }
                }

            } else if (v instanceof LinearLayout) {
                LinearLayout container = (LinearLayout) v;
                int size = container.getChildCount();
                for (int j = 0; j < size; j++) {

                    final View view = container.getChildAt(j);
                    if (view instanceof RadioButton) {
                        RadioButton button = (RadioButton) view;
                        if (view != checkedBtn) {
                            button.setChecked(false);
                        }
                    }

                }

            }
        }
    }

    @Override
    public void check(int id) {
        // Checking the id already recorded does nothing; -1 passes through and clears the
        // selection.
        if (id != -1 && (id == checkedId)) {
            return;
        }
        if (checkedId != -1) {
            // The previous button is unchecked before the new one is checked, so for direct
            // children CheckedListener sees checkedId already cleared and only records the new id.
            setChildChecked(checkedId, false);
        }
        if (id != -1) {
            setChildChecked(id, true);
        }
        setCheckedId(id);
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    private void setChildChecked(int id, boolean checked) {
        // findViewById searches this group's whole subtree, so nested buttons are found too; an id
        // that is missing or not a RadioButton is ignored.
        View child = findViewById(id);
        if (child != null && child instanceof RadioButton) {
            ((RadioButton) child).setChecked(checked);
        }
    }

    @Override
    public int getCheckedRadioButtonId() {
        // Returns checkedId as this class records it.
        return checkedId;
    }

    @Override
    public void clearCheck() {
        // The current button is unchecked and checkedId becomes -1.
        check(-1);
    }

    /**
     * An overload taking this class's listener type, not an override of RadioGroup's.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public RadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof RadioGroup.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility services are given this class's name.
        event.setClassName(CustomeRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(CustomeRadioGroup.class.getName());
    }

    public interface OnCheckedChangeListener {
        public void onRadioChecked(CustomeRadioGroup group, int button);
    }

    class HierarchyListener implements ViewGroup.OnHierarchyChangeListener {

        private OnHierarchyChangeListener userListener;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only direct radio buttons are handled. A button without an id gets its hashCode as
            // id so checkedId can refer to it.
            if (parent == CustomeRadioGroup.this && child instanceof RadioButton) {
                if (child.getId() == View.NO_ID) {
                    child.setId(child.hashCode());
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedListener);
            }

            if (userListener != null) {
                userListener.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching CheckedListener keeps a removed button from changing checkedId.
            if (parent == CustomeRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (userListener != null) {
                userListener.onChildViewRemoved(parent, child);
            }
        }
    }

    class CheckedListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            if (mProtectFromCheckedChange) {
                return;
            }

            // An unchecked button clears checkedId only if it was the recorded one.
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }

            // A newly checked button unchecks the previous one with the guard set, then becomes
            // checkedId. Example: with A recorded and B checked, A is unchecked without callback
            // handling and checkedId becomes B.
            mProtectFromCheckedChange = true;
            if (checkedId != -1) {
                setChildChecked(checkedId, false);
            }
            mProtectFromCheckedChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

}
